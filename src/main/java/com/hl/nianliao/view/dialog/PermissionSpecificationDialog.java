/*
 * A PermissionX rationale dialog. The constructor copies the permissions to ask for, and onCreate
 * builds the view and lists one readable label per permission group. PermissionX reads the buttons
 * and the permission list back through the three getters. The binding exists only after onCreate,
 * so the dialog must have been created before those getters are called.
 */
package com.hl.nianliao.view.dialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hl.nianliao.databinding.PermissionDialogBinding;
import com.permissionx.guolindev.dialog.RationaleDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限说明弹窗（PermissionX 的说明框）：列出要申请的权限，"允许"继续申请，"拒绝"放弃。
 */
public class PermissionSpecificationDialog extends RationaleDialog {
    private final List<String> permissions;
    private final String message;
    private PermissionDialogBinding binding;

    public PermissionSpecificationDialog(@NonNull Context context, List<String> permissions, String message) {
        super(context);
        // A null list becomes an empty one; otherwise the list is copied, so later changes to the
        // caller's list do not change what is requested.
        this.permissions = permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PermissionDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.diyDialogTitle.setText("权限申请");
        binding.diyDialogMsg.setText(message);
        binding.diyDialogOk.setText("允许");
        binding.diyDialogCancle.setText("拒绝");
        // The container is cleared before rows are added, so running onCreate again does not stack
        // duplicate rows.
        binding.diyDialogMsgLl.removeAllViews();
        for (String label : labels()) {
            TextView item = new TextView(getContext());
            item.setText("· " + label);
            binding.diyDialogMsgLl.addView(item);
        }
    }

    /**
     * The LinkedHashSet drops repeated labels but keeps the request order. For example, asking for
     * READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE shows a single storage row.
     */
    private Set<String> labels() {
        Set<String> labels = new LinkedHashSet<>();
        for (String permission : permissions) {
            labels.add(label(permission));
        }
        return labels;
    }

    /**
     * Several permissions share one label, so each group appears once. Unlisted ones fall back to
     * the part after the last dot: android.permission.BODY_SENSORS gives BODY_SENSORS. A name with
     * no dot is shown whole, because lastIndexOf returns -1 and the substring starts at 0.
     */
    private static String label(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
            case Manifest.permission.READ_MEDIA_AUDIO:
                return "存储";
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return "悬浮窗";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            default:
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    @NonNull
    @Override
    public View getPositiveButton() {
        return binding.diyDialogOk;
    }

    @Override
    public View getNegativeButton() {
        return binding.diyDialogCancle;
    }

    /**
     * Returns the constructor's copy, the same list that was turned into labels.
     */
    @NonNull
    @Override
    public List<String> getPermissionsToRequest() {
        return permissions;
    }
}
