package jp.co.sydeza.shopping.util.tools;

/**
 * 文字列処理ユーティリティ
 */
public class StringUtils {

    /**
     * 与えられた値が null または空文字列か判定します。
     *
     * @param cs 文字列または null
     * @return null または空文字列のときに true
     */
    public static boolean isEmpty(CharSequence cs) {
        return !(cs != null && cs.length() > 0);
    }

    /**
     * 与えられた値が null でも空文字列でもないか判定します。
     *
     * @param cs 文字列または null
     * @return null でも空文字列でもないときに true
     */
    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * 文字列の等価性を判定します。
     *
     * @param cs1 1つ目の文字列または null
     * @param cs2 2つ目の文字列または null
     * @return 等しいと判定された場合に true
     */
    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        } else if (cs1 == null || cs2 == null) {
            return false;
        }
        final int length = cs1.length();
        // Checking the lengths first keeps charAt within range for both sequences in the loop.
        if (length != cs2.length()) {
            return false;
        } else if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        } else {
            for (int i = 0; i < length; i ++) {
                if (cs1.charAt(i) != cs2.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
    }
}
