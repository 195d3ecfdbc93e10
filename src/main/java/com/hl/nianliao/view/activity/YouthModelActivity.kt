/*
 * Hosts the youth-mode navigation flow and picks its start screen from the is_child flag in the
 * cached user info.
 */
package com.hl.nianliao.view.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.hl.nianliao.R
import com.hl.nianliao.databus.DataBus
import com.hl.nianliao.view.ViewExt.setOnClick

// 青少年模式
class YouthModelActivity : BaseStatusBarFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_youth_model)

        // The graph is inflated and set once the activity first reaches resumed.
        lifecycleScope.launchWhenResumed {
            val navController = findNavController(R.id.frameContainer)
            val navGraph = navController.navInflater.inflate(R.navigation.nav_youth_model)

            // 1已开启
            val isStartChildMode = DataBus.instance().userInfo.value?.data?.is_child == 1
            navGraph.setStartDestination(
                if (isStartChildMode) R.id.closeYouthModelFragment else R.id.explainFragment
            )
            navController.setGraph(navGraph, Bundle())
        }

        // The back icon goes through the normal back handling instead of calling finish directly.
        findViewById<View>(R.id.ivBack).setOnClick {
            onBackPressed()
        }
    }
}
