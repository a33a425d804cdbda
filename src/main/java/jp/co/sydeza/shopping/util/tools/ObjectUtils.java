package jp.co.sydeza.shopping.util.tools;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * 等価性を判定する
     * <p/>
     * 判定は以下の通り。
     * <pre>
     * 両方ともnullの場合はtrue
     * 片方のみ値がnullのときはfalse
     * 両方ともnullでない場合は{@link Object#equals(Object)}の結果
     * </pre>
     *
     * @param left  比較される値
     * @param right 比較する値
     * @return 等式成立するときtrue
     */
    public static <T> boolean equals(T left, T right) {
        // left == right covers both null and the same instance. equals is never called on a null
        // left.
        return left == right || (left != null && right != null && left.equals(right));
    }
}
