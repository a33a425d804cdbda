/*
 * Decides whether a search string may be used: it must be non-empty and must not consist only of
 * whitespace.
 */
package jp.co.sydeza.shopping.util;

import java.util.regex.Pattern;

import jp.co.sydeza.shopping.util.tools.StringUtils;

public final class SearchInputValidator {

    /**
     * Zs also covers no-break spaces that javaWhitespace leaves out, so a string made only of
     * U+00A0 is rejected too.
     */
    public static final Pattern SPACE_ONLY = Pattern.compile("\\A[\\p{javaWhitespace}\\p{Zs}\\p{Space}]+\\z");

    public static boolean validate(String input) {
        return !StringUtils.isEmpty(input) && !SPACE_ONLY.matcher(input).matches();
    }
}
