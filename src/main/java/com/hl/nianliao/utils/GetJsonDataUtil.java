/*
 * Reads a file from the app's assets as UTF-8 text in a single string.
 */
package com.hl.nianliao.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class GetJsonDataUtil {

    /** The text of an asset file, or "" when it can't be read. */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        // readLine strips line breaks and the lines are appended with nothing between them, so the
        // result contains no newlines.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
        } catch (IOException e) {
            // On a read failure the text gathered so far is returned, which is empty when the file
            // cannot be opened at all.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
