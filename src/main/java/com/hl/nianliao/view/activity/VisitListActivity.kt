/*
 * Shows VisitListFragment in a container below a back button. The fragment is added only on first
 * creation, since after recreation the fragment manager restores it itself and adding again would
 * stack a duplicate.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import com.hl.nianliao.R
import com.hl.nianliao.databinding.ActivityVisitListBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.fragment.VisitListFragment

class VisitListActivity : BaseActivity() {

    private val mBinding by lazy { ActivityVisitListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        mBinding.ivPublishBack.setOnClick {
            finish()
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameContainer, VisitListFragment.getInstance()).commitAllowingStateLoss()
        }
    }
}
