/*
 * Helpers for image paths and files: relative paths get the CDN base prepended, a file's image
 * format is read from its header, and a picked gallery item is resolved to a local path only if it
 * is a jpg, jpeg or png file that exists. getAlbumImageUrl chains the lookups in that order and
 * shows a toast for each rejection.
 */
package com.bririra.chatlive.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;

public final class ImageUrlUtils {

    /**
     * Base prefix joined directly to relative paths by getFullUrl, with no separator inserted, so
     * relative paths must start with the separator they need.
     */
    private static String OssBathPath = "https://cdn.example";

    public static boolean isHttpImageUrl(String url) {
        return !TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }

    public static String getFullUrl(String url) {
        // Absolute http/https URLs pass through unchanged; anything else, including null or empty,
        // is appended to OssBathPath.
        return isHttpImageUrl(url) ? url : (OssBathPath + url);
    }


    public static String getImageType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outMimeType without allocating pixel memory.
        options.inJustDecodeBounds = true;
        // 16 * 128 * 1024 = 2,097,152 bytes of scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 128 * 1024];
        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            return "";
        }
        String mimeType = options.outMimeType;
        String type = "";
        if (!TextUtils.isEmpty(mimeType)) {
            try {
                // Strips the first six characters, so "image/png" yields "png"; a shorter MIME
                // string throws inside the try and leaves the result empty.
                type = mimeType.substring("image/".length(), mimeType.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    public static boolean isSupportImageType(String imageType) {
        // Suffix matching accepts "jpg", "jpeg" and "png"; any other format such as "gif" or
        // "webp" is rejected.
        return !TextUtils.isEmpty(imageType) && (imageType.endsWith("jpg") || imageType.endsWith("jpeg") || imageType.endsWith("png"));
    }


    public static String getAlbumImageUrl(Context context, Uri data) {
        String file = null;
        File savedImage = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // Asks the content resolver for the file-path column of the picked item.
            Cursor cursor = context.getContentResolver().query(data, proj, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndexOrThrow(proj[0]);
                cursor.moveToFirst();
                file = cursor.getString(index);
                cursor.close();
            } else {
                // With no cursor, the URI's own path is taken as the file path.
                file = data.getPath();
            }
            String typeIsSupport = getImageType(file);
            if (isSupportImageType(typeIsSupport)) {
                savedImage = new File(file);
                if (!savedImage.exists()) {
                    Toast.makeText(context, "选择图片文件出错", Toast.LENGTH_LONG).show();
                } else {
                    return file;
                }
            } else {
                Toast.makeText(context, "请选择正确格式jpg,png", Toast.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            Toast.makeText(context, "选择图片文件出错", Toast.LENGTH_LONG).show();
        }
        return null;
    }
}
