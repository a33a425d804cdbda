/*
 * Holds the search condition edited on the option screen and changes it as the user picks values.
 * Row clicks ask the screen to show a picker seeded with the condition's current value, picker
 * selections and flag toggles write into the same SearchCondition object, and a navigation event
 * for the search URL hands that object to the screen. onCreateScreen must run before any method
 * that reads searchCondition, since they use it without a null check.
 */
package jp.co.sydeza.shopping.screen.search.option;

import jp.co.sydeza.shopping.model.search.SearchCondition;
import jp.co.sydeza.shopping.model.search.SearchMediaFormat;
import jp.co.sydeza.shopping.model.search.SearchOptionFlag;
import jp.co.sydeza.shopping.model.search.SearchRelease;
import jp.co.sydeza.shopping.model.search.SearchSalePrice;
import jp.co.sydeza.shopping.navigation.NavigationHost;
import jp.co.sydeza.shopping.presenter.ErrorPresenter;
import jp.co.sydeza.shopping.screen.base.Controller;

import rx.Observable;
import rx.functions.Action1;

public class SearchOptionController extends Controller<SearchOptionScreen> {
    /**
     * Set in onCreateScreen and then changed in place; the same object is what onNavigateToSearch
     * receives.
     */
    public SearchCondition searchCondition;

    public final ErrorPresenter errorPresenter;

    public SearchOptionController(ErrorPresenter errorPresenter) {
        this.errorPresenter = errorPresenter;
    }

    public void onCreateScreen(SearchCondition searchCondition) {
        this.searchCondition = searchCondition;
    }

    public void onPauseScreen() {
        unSubscribe();
    }

    /**
     * Only a URL equal to the search host's URL acts; other URLs are ignored, and stream errors
     * are logged with the label subscribeNavigation. The subscription is passed to register, and
     * onPauseScreen calls unSubscribe.
     */
    public void subscribeNavigation(Observable<String> observableNavigation) {
        register(observableNavigation.subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                if (NavigationHost.Search.getUrl().equals(url)) {
                    getScreen().onNavigateToSearch(searchCondition);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errorPresenter.log(throwable, "subscribeNavigation");
            }
        }));

    }

    public void onClickMediaFormatRow() {
        getScreen().showMediaFormatPicker(searchCondition.getMediaFormat());
    }

    public void onClickSalePriceRow() {
        getScreen().showSalePricePicker(searchCondition.getSalePrice());
    }

    public void onClickReleaseRow() {
        getScreen().showReleasePicker(searchCondition.getRelease());
    }

    public void onSelectMediaFormat(SearchMediaFormat mediaFormat) {
        searchCondition.setMediaFormat(mediaFormat);
    }

    public void onSelectSalePrice(SearchSalePrice salePrice) {
        searchCondition.setSalePrice(salePrice);
    }

    public void onSelectRelease(SearchRelease release) {
        searchCondition.setRelease(release);
    }

    /**
     * A checked flag is added to the condition and an unchecked one removed.
     */
    public void changeOptionFlags(SearchOptionFlag item, boolean isChecked) {
        if (isChecked) {
            searchCondition.addOptionFlag(item);
        } else {
            searchCondition.removeOptionFlag(item);
        }
    }
}
