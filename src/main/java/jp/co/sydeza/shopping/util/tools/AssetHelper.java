/*
 * Reads a whole text file from the app's assets into one String, line by line.
 */
package jp.co.sydeza.shopping.util.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public final class AssetHelper {
    private AssetHelper() {

    }

    /**
     * Each line gets "\n" appended, so a file holding "a", a newline and "b" yields "a\nb\n".
     * Returns null if opening or reading throws an IOException, which is logged. The reader uses
     * the platform default charset.
     */
    public static String fromAsset(Context context, String filename) {
        String result = null;
        try {
            InputStream inputStream = context.getAssets().open(filename);
            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
                result = builder.toString();

            } finally {
                // Closing the BufferedReader also closes the wrapped reader and asset stream, even
                // when a read fails.
                reader.close();
            }

        } catch (IOException e) {
            Timber.e(e, "error in reading assets");
        }

        return result;
    }
}
