/*
 * Pairs a tab title with the fragment shown on that page.
 */
package com.hl.nianliao.view.adapter

import androidx.fragment.app.Fragment

data class BaseViewPagerInfo(val title:String,val fragment : Fragment)
