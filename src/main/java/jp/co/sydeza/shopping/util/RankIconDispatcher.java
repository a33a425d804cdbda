/*
 * Maps a rank number to its rank badge drawable.
 */
package jp.co.sydeza.shopping.util;

import jp.co.sydeza.shopping.R;

public final class RankIconDispatcher {
    /**
     * A straight switch, so 1 gives rank1 and 20 gives rank20. Zero, negatives and anything above
     * 20 return 0 instead of throwing, and 0 is not a valid resource id.
     */
    public static int getRankIconId(final int rank) {
        switch (rank) {
            case 1: return R.drawable.rank1;
            case 2: return R.drawable.rank2;
            case 3: return R.drawable.rank3;
            case 4: return R.drawable.rank4;
            case 5: return R.drawable.rank5;
            case 6: return R.drawable.rank6;
            case 7: return R.drawable.rank7;
            case 8: return R.drawable.rank8;
            case 9: return R.drawable.rank9;
            case 10: return R.drawable.rank10;
            case 11: return R.drawable.rank11;
            case 12: return R.drawable.rank12;
            case 13: return R.drawable.rank13;
            case 14: return R.drawable.rank14;
            case 15: return R.drawable.rank15;
            case 16: return R.drawable.rank16;
            case 17: return R.drawable.rank17;
            case 18: return R.drawable.rank18;
            case 19: return R.drawable.rank19;
            case 20: return R.drawable.rank20;
            default: return 0;
        }
    }
}
