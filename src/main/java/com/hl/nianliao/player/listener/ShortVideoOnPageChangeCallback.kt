/*
 * ViewPager2 page callback extended with empty bindPlayer and unBindPlayer hooks that subclasses
 * may override.
 */
package com.hl.nianliao.player.listener

import androidx.viewpager2.widget.ViewPager2

abstract class ShortVideoOnPageChangeCallback:ViewPager2.OnPageChangeCallback(){

     open fun bindPlayer(position: Int){

     }

    open fun unBindPlayer(position: Int){

    }


}
