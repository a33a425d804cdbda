/*
 * Product entry used in shop content lists. Its validate checks the common fields, while movie and
 * audio ranking lists add checks on extra fields through two further methods that
 * ShopContent.validate calls according to the list type.
 */
package jp.co.sydeza.shopping.model.shopinfo;

import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.model.Navigatable;
import jp.co.sydeza.shopping.util.tools.StringUtils;

public class Product implements ShopContentItem, Navigatable {
    public String image;
    public String title;
    public String price;
    public String url;
    public String media;
    /**
     * No validation method here checks discount.
     */
    public int discount;

    // Movie Ranking用
    public String movieUrl;

    // Audio Ranking用
    public String artist;
    public String sampleUrl;

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean validate() throws InvalidDataException {
        if (StringUtils.isEmpty(media)) {
            throw new InvalidDataException("media is empty");
        }
        if (image == null) {
            throw new InvalidDataException("image is null");
        }
        if (StringUtils.isEmpty(title)) {
            throw new InvalidDataException("title is empty");
        }
        if (StringUtils.isEmpty(url)) {
            throw new InvalidDataException("url is empty");
        }
        if (StringUtils.isEmpty(price)) {
            throw new InvalidDataException("price is empty");
        }
        return true;
    }

    /**
     * Checks only movieUrl and does not repeat the base field checks, so validate still has to be
     * run separately for those.
     */
    public boolean validateForMovieRanking() throws InvalidDataException {
        if (StringUtils.isEmpty(movieUrl)) {
            throw new InvalidDataException("movieUrl is empty");
        }
        return true;
    }

    public boolean validateForAudioRanking() throws InvalidDataException {
        if (StringUtils.isEmpty(sampleUrl)) {
            throw new InvalidDataException("sampleUrl is empty");
        }
        return true;
    }
}
