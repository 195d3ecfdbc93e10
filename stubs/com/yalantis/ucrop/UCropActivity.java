/* Stand-in for uCrop (com.yalantis.ucrop), not served by any registry: only the members this app calls. */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the input image to the requested aspect ratio (centred), scales it down to the max result size, writes
 * it to the output Uri and returns RESULT_OK with the output extras, or UCrop.RESULT_ERROR with the error.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent request = getIntent();
        // Unlike uCrop, which shows an editing screen and waits for the user, this stub starts
        // cropping at once on a background thread and finishes with the result, so the caller sees
        // no screen to act on.
        new Thread(() -> {
            Intent result = new Intent();
            int code;
            try {
                crop(request, result);
                code = RESULT_OK;
            } catch (Exception e) {
                result.putExtra(UCrop.EXTRA_ERROR, e);
                code = UCrop.RESULT_ERROR;
            }
            int resultCode = code;
            runOnUiThread(() -> {
                setResult(resultCode, result);
                finish();
            });
        }, "ucrop").start();
    }

    private void crop(Intent request, Intent result) throws IOException {
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            throw new IOException("input and output Uri are required");
        }
        ContentResolver resolver = getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("cannot decode " + input);
        }
        int maxBitmap = request.getIntExtra(UCrop.Options.EXTRA_MAX_BITMAP_SIZE, 4096);
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > maxBitmap) {
            decode.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = resolver.openInputStream(input)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) {
            throw new IOException("cannot decode " + input);
        }
        int rotation;
        try (InputStream in = resolver.openInputStream(input)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }

        int w = source.getWidth();
        int h = source.getHeight();
        float ax = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ay = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        float ratio = ax > 0 && ay > 0 ? ax / ay : (float) w / h;
        int cropW = Math.min(w, Math.round(h * ratio));
        int cropH = Math.min(h, Math.round(cropW / ratio));
        int maxW = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxH = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        float scale = maxW > 0 && maxH > 0 ? Math.min(1f, Math.min((float) maxW / cropW, (float) maxH / cropH)) : 1f;
        int outW = Math.max(1, Math.round(cropW * scale));
        int outH = Math.max(1, Math.round(cropH * scale));
        // The crop box is always centred, where in uCrop the user places it. For example, a
        // 4000x3000 image at 1:1 gives a 3000x3000 box starting at x 500, y 0.
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        cropped = Bitmap.createScaledBitmap(cropped, outW, outH, true);

        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(request.hasExtra(
                UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME) ? request.getStringExtra(
                UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME) : Bitmap.CompressFormat.JPEG.name());
        int quality = request.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        OutputStream target;
        if ("file".equals(output.getScheme())) {
            File file = new File(output.getPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            target = new FileOutputStream(file);
        } else {
            target = resolver.openOutputStream(output);
        }
        try (OutputStream out = target) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IOException("cannot write " + output);
            }
        }
        result.putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, ratio)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, outW)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, outH);
    }
}
