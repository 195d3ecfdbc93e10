package com.hl.nianliao.game

internal object GameActivityGameViewModelClosure2 : () -> QuickStartGameViewModel {

    override fun invoke(): QuickStartGameViewModel = QuickStartGameViewModel()

}
