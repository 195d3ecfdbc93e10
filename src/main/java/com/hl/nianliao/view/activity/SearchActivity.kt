/*
 * Builds people-search filters from six rows and shows the results in a SearchListFragment inside
 * this same activity. choose wires a row to a bottom list whose picked index maps to a fixed
 * value. type wires a row to a text input. Both store their result in mFilters under an
 * arg_dynamic key. showResult swaps in the detail layout and adds the fragment, and mShowingResult
 * then makes back remove the fragment and restore the filter layout instead of finishing.
 */
package com.hl.nianliao.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.bririra.storage.Key
import com.bririra.storage.Storage
import com.hl.nianliao.databinding.ActivitySearchBinding
import com.hl.nianliao.databinding.ActivitySearchDetailBinding
import com.hl.nianliao.view.ViewExt.setOnClick
import com.hl.nianliao.view.fragment.SearchListFragment
import com.lxj.xpopup.XPopup

/**
 * Find people by keyword and filters (auth, city, age, height, education, hometown); the results are a
 * SearchListFragment.
 */
class SearchActivity : BaseStatusBarFragmentActivity() {

    companion object {
        @JvmStatic
        fun toSearchActivity(activity: Activity?) {
            activity?.startActivity(Intent(activity, SearchActivity::class.java))
        }
    }

    private val mBinding by lazy { ActivitySearchBinding.inflate(layoutInflater) }
    private val mDetail by lazy { ActivitySearchDetailBinding.inflate(layoutInflater) }
    /**
     * An absent key means no filter; showResult turns a missing key into an empty string.
     */
    private val mFilters = HashMap<String, String>()
    private var mShowingResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // names and values are parallel arrays, and the picked index selects the value, with ""
        // meaning no limit. For example, the age entry 26-30 stores "26-30" and 40以上 stores "40-".
        choose(mBinding.rlAuth, mBinding.tvAuth, "arg_dynamic_auth", "认证", arrayOf("不限", "已认证"), arrayOf("", "1"))
        choose(mBinding.rlAge, mBinding.tvAge, "arg_dynamic_age", "年龄", arrayOf("不限", "18-25", "26-30", "31-40", "40以上"),
            arrayOf("", "18-25", "26-30", "31-40", "40-"))
        choose(mBinding.rlHeight, mBinding.tvHeight, "arg_dynamic_height", "身高", arrayOf("不限", "160以下", "160-170", "170-180", "180以上"),
            arrayOf("", "-160", "160-170", "170-180", "180-"))
        choose(mBinding.rlEdu, mBinding.tvEdu, "arg_dynamic_edu", "学历", arrayOf("不限", "高中", "大专", "本科", "硕士", "博士"),
            arrayOf("", "高中", "大专", "本科", "硕士", "博士"))
        // The city row pre-fills its input with the stored city, but it shows the no-limit label
        // and sets no filter until the user confirms.
        type(mBinding.rlLocal, mBinding.tvLocal, "arg_dynamic_local", "所在城市", Storage.instance().getString(Key.CITY))
        type(mBinding.rlHome, mBinding.tvHome, "arg_dynamic_home", "家乡", "")
        mBinding.btnReset.setOnClick {
            mFilters.clear()
            // Clears the filters and the labels but not the initial text of the type rows, so the
            // city input still offers the stored city.
            mBinding.etSearch.setText("")
            listOf(mBinding.tvAuth, mBinding.tvLocal, mBinding.tvAge, mBinding.tvHeight, mBinding.tvEdu, mBinding.tvHome)
                .forEach { it.text = "不限" }
        }
        mBinding.btnSearch.setOnClick { showResult() }
    }

    private fun choose(row: android.view.View, label: TextView, key: String, title: String, names: Array<String>, values: Array<String>) {
        label.text = names[0]
        row.setOnClick {
            XPopup.Builder(this).asBottomList(title, names) { i, text ->
                label.text = text
                mFilters[key] = values[i]
            }.show()
        }
    }

    private fun type(row: android.view.View, label: TextView, key: String, title: String, initial: String) {
        label.text = "不限"
        row.setOnClick {
            XPopup.Builder(this).asInputConfirm(title, null, mFilters[key] ?: initial, title, { text ->
                mFilters[key] = text?.trim() ?: ""
                // An empty entry keeps the key with an empty value and shows the no-limit label
                // again.
                label.text = mFilters[key].takeUnless { it.isNullOrEmpty() } ?: "不限"
            }, null, 0).show()
        }
    }

    private fun showResult() {
        val f = { key: String -> mFilters[key] ?: "" }
        val fragment = SearchListFragment.newInstance(f("arg_dynamic_auth"), f("arg_dynamic_local"), f("arg_dynamic_age"),
            f("arg_dynamic_height"), f("arg_dynamic_edu"), f("arg_dynamic_home"), mBinding.etSearch.text.toString().trim())
        // The filter views leave the window, but mBinding is kept so that back can reattach its
        // root.
        setContentView(mDetail.root)
        supportFragmentManager.beginTransaction().replace(mDetail.content.id, fragment).commit()
        mShowingResult = true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mShowingResult) {
            // commitNow removes each fragment right away, before the filter layout returns.
            supportFragmentManager.fragments.forEach { supportFragmentManager.beginTransaction().remove(it).commitNow() }
            setContentView(mBinding.root)
            mShowingResult = false
        } else {
            super.onBackPressed()
        }
    }
}
