/*
 * Keeps one loading dialog per context and shows, updates or dismisses it on the main thread,
 * posting there when called from another thread. The map holds its context keys weakly and its
 * dialogs through WeakReference, so a destroyed screen or dialog is not kept alive by this class.
 * showDialogLoading reuses or builds the dialog and sets its optional message.
 * dismissDialogLoading removes the entry, so the next show for that context builds a fresh dialog.
 */
package com.hl.nianliao.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/** A modal loading dialog per screen: show it while work runs, dismiss it (from any thread) when done. */
public class TransferLoadingUtil {
    private static final WeakHashMap<Context, WeakReference<Dialog>> DIALOGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showDialogLoading(Context context) {
        showDialogLoading(context, null);
    }

    public static void showDialogLoading(Context context, String message) {
        onMain(() -> {
            // The request is dropped for an activity that is finishing; any other kind of context
            // skips this check.
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            WeakReference<Dialog> ref = DIALOGS.get(context);
            // The weak value can be cleared while its key is still alive, so a null here means the
            // dialog must be built again.
            Dialog dialog = ref == null ? null : ref.get();
            if (dialog == null) {
                dialog = create(context);
                DIALOGS.put(context, new WeakReference<>(dialog));
            }
            // The message view is found by the android.R.id.message id that create assigns to it;
            // a null or empty message hides it, leaving only the spinner.
            TextView text = (TextView) dialog.findViewById(android.R.id.message);
            text.setText(message);
            text.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
            // Calling again while the dialog is showing only changes its text, so repeated shows
            // don't open a second dialog.
            if (!dialog.isShowing()) dialog.show();
        });
    }

    public static void dismissDialogLoading(Context context) {
        onMain(() -> {
            // The entry is removed rather than read, so a dismiss with no matching show does
            // nothing.
            WeakReference<Dialog> ref = DIALOGS.remove(context);
            Dialog dialog = ref == null ? null : ref.get();
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
    }

    private static Dialog create(Context context) {
        int pad = DisplayUtil.dipToPixels(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DisplayUtil.dipToPixels(context, 8));
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setId(android.R.id.message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // Back presses and outside touches don't close it; it stays until dismissDialogLoading
        // closes it.
        dialog.setCancelable(false);
        // A transparent window background leaves the rounded translucent box as the only visible
        // panel.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    private static void onMain(Runnable r) {
        // Runs inline when already on the main thread so the dialog changes at once; otherwise the
        // work waits in the main queue.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else MAIN.post(r);
    }
}
