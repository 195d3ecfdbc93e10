/*
 * Chooses the first screen of the withdrawal navigation flow from the user's account list.
 * onCreate registers the account observer, requests the accounts and shows a loading dialog. The
 * first emission inflates the graph, sets its start destination and dismisses the dialog.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.gyf.immersionbar.ImmersionBar
import com.hl.nianliao.R
import com.hl.nianliao.view.viewmodel.WithdrawViewModel

/**
 * 提现ポータルActivity
 */
class WithdrawActivity : BaseStatusBarFragmentActivity() {
    private val viewModel: WithdrawViewModel by viewModels()



    /**
     * Makes later account-list emissions skip the block, so the graph is set only once.
     */
    private var firstNav: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_withdraw)
        initStatusBar()
        viewModel.accountList.observe(this) {account ->
            if (firstNav) {
                firstNav = false
                val navController = findNavController(R.id.frameContainer)
                val navGraph = navController.navInflater.inflate(R.navigation.nav_withdraw)
                // A list containing any account of type 1 starts at withdrawInfoFragment. A null
                // or empty list, or one like types [2, 3], starts at bindAlipayFragment.
                navGraph.setStartDestination(
                    if (account.isNullOrEmpty()) {
                        R.id.bindAlipayFragment
                    } else if (account.map { it.type }.contains(1)) {
                        R.id.withdrawInfoFragment
                    } else {
                        R.id.bindAlipayFragment
                    }
                )
                navController.setGraph(navGraph, Bundle())
                dismissDialogLoading()
            }
        }
        viewModel.getAccountList_2()
        showDialogLoading()
    }


    private fun initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }

}
