/*
 * Shows every hobby the server returns as a selectable tag and preselects the ones already in the
 * current user's profile. initData reads the user's hobby names from DataBus, observes
 * EditProfileViewModel.hobbyModelMutableLiveData and then requests the list. The loading dialog
 * opened in onCreate is closed when that list arrives. Each arrival rebuilds AllHobbyList, the
 * adapter and the preselection, so tag positions always index the latest list. On publish, the
 * selected positions are turned back into names, joined with commas and posted on the "sava_hobby"
 * event channel before the screen closes.
 */
package com.hl.nianliao.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hl.nianliao.R;
import com.hl.nianliao.biz2.model.HobbyModel;
import com.hl.nianliao.biz2.user.UserInfo;
import com.hl.nianliao.databus.DataBus;
import com.hl.nianliao.utils.TransferLoadingUtil;
import com.hl.nianliao.view.ViewExt;
import com.hl.nianliao.view.viewmodel.EditProfileViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HobbySelectActivity extends BaseStatusBarFragmentActivity implements View.OnClickListener {


    private LayoutInflater mInflater;
    private TagFlowLayout mFlowLayout;
    /**
     * Hobby names in server order. Positions reported by the flow layout are indexes into this
     * list, both in setItem and in praseHobby.
     */
    private ArrayList<String> AllHobbyList = new ArrayList<>();

    private List<String> myHobby = new ArrayList<>();
    /**
     * Indexes in AllHobbyList of the user's existing hobbies, collected by setItem and handed to
     * the adapter as its initial selection.
     */
    private List<Integer> myHobbyInt = new ArrayList<>();
    private TagAdapter mAdapter;


    private EditProfileViewModel editProfileViewModel;
    private TextView tvPublish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hobby_select);
        initView();
        initData();
        // The dialog is opened after getHobbys has been requested in initData and is dismissed in
        // the LiveData observer once the list has been applied.
        TransferLoadingUtil.showDialogLoading(this);
    }

    private void initData() {
        UserInfo userInfo = DataBus.instance().getUserInfo().getValue();
        myHobby = userInfo.data.hobby;
        editProfileViewModel = obtainStreamViewModel(HobbySelectActivity.this);

        editProfileViewModel.hobbyModelMutableLiveData.observe(this, new Observer<HobbyModel>() {
            @Override
            public void onChanged(HobbyModel hobbyModel) {
                // Both lists are emptied first, so a repeated emission does not append duplicate
                // names or stale indexes.
                AllHobbyList.clear();
                myHobbyInt.clear();
                for (HobbyModel.DataBean hobbyBean : hobbyModel.data) {
                    AllHobbyList.add(hobbyBean.name);
                }
                // The adapter must be created before setItem, because setItem calls
                // mAdapter.setSelectedList.
                initFlowlayout();
                setItem(AllHobbyList);
                TransferLoadingUtil.dismissDialogLoading(HobbySelectActivity.this);
            }
        });
        editProfileViewModel.getHobbys();


    }

    /**
     * Compares each profile name with every list entry by exact equals. A name that matches twice
     * selects both positions, and a name not in the list is skipped. For example, profile [b]
     * against list [a, b, c] gives index 1.
     */
    private void setItem(ArrayList<String> AllHobbyList) {
        // With no saved hobbies, no tag is preselected.
        if (myHobby.size() == 0) {
            return;
        }
        for (String myHobbyName : myHobby) {
            for (int i = 0; i < AllHobbyList.size(); i++) {
                if (myHobbyName.equals(AllHobbyList.get(i))) {
                    myHobbyInt.add(i);
                }
            }
        }
        mAdapter.setSelectedList(toArray(myHobbyInt));
    }

    /**
     * Unboxes the indexes in list order; an empty list gives an empty array.
     */
    public static int[] toArray(List<Integer> lis) {
        int[] ret = new int[lis.size()];
        for (int i = 0; i < lis.size(); i++) {
            ret[i] = lis.get(i).intValue();
        }
        return ret;
    }

    private void initView() {
        mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        tvPublish = findViewById(R.id.tv_dynamic_publish);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvPublish.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);

    }

    private void initFlowlayout() {
        // The adapter reads AllHobbyList directly and inflates a new item_hobby TextView for each
        // tag.
        mAdapter = new TagAdapter<String>(AllHobbyList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_hobby,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        mFlowLayout.setAdapter(mAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Counts the tags already selected and shows the limit toast once 14 or more are
                // selected. This listener itself does not change the selection.
                if (mFlowLayout.getSelectedList().size() >= 14) {
                    Toast.makeText(HobbySelectActivity.this, "最多选中15个", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    /**
     * Scoped to the given activity, so repeated calls from the same activity return the same view
     * model instance.
     */
    public static EditProfileViewModel obtainStreamViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(EditProfileViewModel.class);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (ViewExt.isFastClick(v)) return;
        int id = v.getId();
        if (id == R.id.tv_dynamic_publish) {
            Set<Integer> integers = mFlowLayout.getSelectedList();
            // Publishing needs at least one selected tag; otherwise only a toast is shown and the
            // screen stays open.
            if (integers.size() == 0) {
                Toast.makeText(HobbySelectActivity.this, "请选择爱好", Toast.LENGTH_SHORT).show();
            } else {
                LiveEventBus.get("sava_hobby").post(praseHobby(integers));
                finish();
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Joins names in the set's iteration order. For example, {0, 2} over [a, b, c] gives "a,c"
     * after deleteCharAt removes the trailing comma. The empty check returns "" before
     * deleteCharAt could be called with index -1.
     */
    private String praseHobby(Set<Integer> selectPosSet) {
        if (selectPosSet.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Integer in : selectPosSet) {
            sb.append(AllHobbyList.get(in));
            sb.append(",");
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }
}
