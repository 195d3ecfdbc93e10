/*
 * Shows a bottom popup that lists games and reports the tapped game to the caller. addInnerContent
 * adds the lazily inflated binding to the bottom container. onCreate then attaches the lazily
 * built adapter. The adapter's click listener hands this popup and the tapped entity to itemClick,
 * so the caller decides whether to dismiss the popup.
 */
package com.hl.nianliao.game

import android.content.Context
import android.view.LayoutInflater
import com.hl.nianliao.databinding.LayoutChatGameEnterListBinding
import com.hl.nianliao.game.model.GameItemEntity
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

class GameEnterPopup(
    context: Context,
    private val gameList: List<GameItemEntity>,
    private val itemClick: (BasePopupView, GameItemEntity) -> Unit
) : BottomPopupView(context) {

    private val mBinding by lazy {
        // attachToParent is false because addInnerContent adds the root to the container itself.
        LayoutChatGameEnterListBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
    }

    override fun addInnerContent() {
        bottomPopupContainer.addView(mBinding.root)
    }

    private val mAdapter by lazy {
        GameEnterPopupAdapter(gameList).apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    itemClick.invoke(this@GameEnterPopup, it)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        mBinding.gameListView.adapter = mAdapter
    }

}
