/*
 * Inflates the game screen's view binding with the activity's own layout inflater, returning a new
 * binding on each call.
 */
package com.hl.nianliao.game

import com.hl.nianliao.databinding.ActivityGameBinding

internal class GameActivityBindingInflater(private val activity : GameActivity) : () -> ActivityGameBinding {

    override fun invoke(): ActivityGameBinding =
        ActivityGameBinding.inflate(activity.layoutInflater)

}
