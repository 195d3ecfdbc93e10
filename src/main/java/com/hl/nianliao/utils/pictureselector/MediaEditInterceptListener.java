/*
 * Builds the source and destination URIs for a preview edit and launches uCrop with the options
 * given at construction, returning the crop result to the fragment under requestCode.
 */
package com.hl.nianliao.utils.pictureselector;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/** The edit button of PictureSelector's preview: opens the picture in uCrop, writing the result to a new file. */
public class MediaEditInterceptListener implements OnMediaEditInterceptListener {
    private final UCrop.Options options;

    public MediaEditInterceptListener(UCrop.Options options) {
        this.options = options;
    }

    @Override
    public void onStartMediaEdit(Fragment fragment, LocalMedia media, int requestCode) {
        String path = media.getAvailablePath();
        // Content and http paths already carry a scheme and are parsed as URIs; anything else is
        // treated as a filesystem path and wrapped as a file URI.
        Uri source = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Output goes to the app's cache directory under a generated CROP_ name, so the source
        // file is left untouched.
        File dest = new File(fragment.requireContext().getCacheDir(), DateUtils.getCreateFileName("CROP_") + ".jpeg");
        UCrop.of(source, Uri.fromFile(dest)).withOptions(options).start(fragment.requireActivity(), fragment, requestCode);
    }
}
