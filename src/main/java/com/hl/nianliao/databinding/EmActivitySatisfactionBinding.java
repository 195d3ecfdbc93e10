/*
 * Binds the views of the em_activity_satisfaction layout to typed final fields, so callers reach
 * each widget without their own lookups. Callers either call inflate, which builds the view tree
 * from the layout and hands its root to bind, or call bind directly on a tree that already exists.
 * bind looks up sixteen ids under the root in a fixed order and wraps the rl_back view in an
 * EmCommomBackBtnBinding. It builds the instance only when every lookup succeeds, and otherwise
 * throws naming the first missing id. Every field is final, so the binding keeps the same views
 * for its whole life.
 */
package com.hl.nianliao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hl.nianliao.R;
import com.hl.nianliao.view.kefu.widget.RatingBar;
import com.hl.nianliao.view.kefu.widget.flow.FlowTagLayout;

public final class EmActivitySatisfactionBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the view it receives to LinearLayout, so the layout's top
     * element has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edittext;

    @NonNull
    public final FlowTagLayout idFlowlayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout pingJiaOneLlt;

    @NonNull
    public final TextView pingJiaOneTv;

    @NonNull
    public final TextView pingJiaTv;

    @NonNull
    public final LinearLayout pingJiaTwoLlt;

    @NonNull
    public final TextView pingJiaTwoTv;

    @NonNull
    public final LinearLayout pintJiaCLlt;

    @NonNull
    public final RatingBar ratingBar1;

    /**
     * Not a view but the nested binding built from the view with id rl_back, so that view is
     * reached through rlBack.getRoot().
     */
    @NonNull
    public final EmCommomBackBtnBinding rlBack;

    @NonNull
    public final Button submit;

    @NonNull
    public final FrameLayout toolbarLayout;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvLevelName;

    /**
     * Private, so instances come only from bind, which passes each argument only after its null
     * check.
     */
    private EmActivitySatisfactionBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext,
            @NonNull FlowTagLayout idFlowlayout, @NonNull TextView name,
            @NonNull LinearLayout pingJiaOneLlt, @NonNull TextView pingJiaOneTv, @NonNull TextView pingJiaTv,
            @NonNull LinearLayout pingJiaTwoLlt, @NonNull TextView pingJiaTwoTv,
            @NonNull LinearLayout pintJiaCLlt, @NonNull RatingBar ratingBar1,
            @NonNull EmCommomBackBtnBinding rlBack, @NonNull Button submit,
            @NonNull FrameLayout toolbarLayout, @NonNull RelativeLayout topBar,
            @NonNull TextView tvDescription, @NonNull TextView tvLevelName) {
        this.rootView = rootView;
        this.edittext = edittext;
        this.idFlowlayout = idFlowlayout;
        this.name = name;
        this.pingJiaOneLlt = pingJiaOneLlt;
        this.pingJiaOneTv = pingJiaOneTv;
        this.pingJiaTv = pingJiaTv;
        this.pingJiaTwoLlt = pingJiaTwoLlt;
        this.pingJiaTwoTv = pingJiaTwoTv;
        this.pintJiaCLlt = pintJiaCLlt;
        this.ratingBar1 = ratingBar1;
        this.rlBack = rlBack;
        this.submit = submit;
        this.toolbarLayout = toolbarLayout;
        this.topBar = topBar;
        this.tvDescription = tvDescription;
        this.tvLevelName = tvLevelName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so nothing is attached and the layout_ attributes on the
     * layout's root element do not become layout params.
     */
    @NonNull
    public static EmActivitySatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; when attachToParent is true, parent must be non-null or
     * the addView call throws a NullPointerException.
     */
    @NonNull
    public static EmActivitySatisfactionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here: parent only supplies layout params for the root, and
        // attaching is done by hand below so the returned view is the inflated root rather than
        // parent.
        View root = inflater.inflate(R.layout.em_activity_satisfaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById also matches rootView itself, so each id may sit on the root or on any
     * descendant. A view whose id matches but whose class differs from the local's type makes the
     * assignment throw ClassCastException instead of taking the missing-view path.
     */
    @NonNull
    public static EmActivitySatisfactionBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so the error can name the one that is missing.
        int id;
        // A failed lookup breaks out of this block and skips the constructor call, so control
        // falls through to the throw; only the first missing id in this order is reported, even
        // when several are missing.
        missingId: {
            id = R.id.edittext;
            EditText edittext = rootView.findViewById(id);
            if (edittext == null) {
                break missingId;
            }

            id = R.id.id_flowlayout;
            FlowTagLayout idFlowlayout = rootView.findViewById(id);
            if (idFlowlayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pingJiaOneLlt;
            LinearLayout pingJiaOneLlt = rootView.findViewById(id);
            if (pingJiaOneLlt == null) {
                break missingId;
            }

            id = R.id.pingJiaOneTv;
            TextView pingJiaOneTv = rootView.findViewById(id);
            if (pingJiaOneTv == null) {
                break missingId;
            }

            id = R.id.pingJiaTv;
            TextView pingJiaTv = rootView.findViewById(id);
            if (pingJiaTv == null) {
                break missingId;
            }

            id = R.id.pingJiaTwoLlt;
            LinearLayout pingJiaTwoLlt = rootView.findViewById(id);
            if (pingJiaTwoLlt == null) {
                break missingId;
            }

            id = R.id.pingJiaTwoTv;
            TextView pingJiaTwoTv = rootView.findViewById(id);
            if (pingJiaTwoTv == null) {
                break missingId;
            }

            id = R.id.pintJiaCLlt;
            LinearLayout pintJiaCLlt = rootView.findViewById(id);
            if (pintJiaCLlt == null) {
                break missingId;
            }

            id = R.id.ratingBar1;
            RatingBar ratingBar1 = rootView.findViewById(id);
            if (ratingBar1 == null) {
                break missingId;
            }

            id = R.id.rl_back;
            View rlBack = rootView.findViewById(id);
            if (rlBack == null) {
                break missingId;
            }
            // The nested bind casts the rl_back view to RelativeLayout, so the element carrying
            // that id has to be a RelativeLayout.
            EmCommomBackBtnBinding binding_rlBack = EmCommomBackBtnBinding.bind(rlBack);

            id = R.id.submit;
            Button submit = rootView.findViewById(id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            FrameLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.top_bar;
            RelativeLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_level_name;
            TextView tvLevelName = rootView.findViewById(id);
            if (tvLevelName == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null; the cast of rootView throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new EmActivitySatisfactionBinding((LinearLayout) rootView, edittext, idFlowlayout,
                    name, pingJiaOneLlt, pingJiaOneTv, pingJiaTv, pingJiaTwoLlt, pingJiaTwoTv,
                    pintJiaCLlt, ratingBar1, binding_rlBack, submit, toolbarLayout, topBar,
                    tvDescription, tvLevelName);
        }
        // getResourceName turns the numeric id into its package:type/entry name; for example, if
        // only tv_level_name is absent, the fifteen earlier lookups succeed, id ends as
        // R.id.tv_level_name, and the message ends with id/tv_level_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
