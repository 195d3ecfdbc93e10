/*
 * Returns a new QuickStartGameViewModel instance each time it is invoked.
 */
package com.hl.nianliao.game

internal object GameActivityGameViewModelInitializer : () -> QuickStartGameViewModel {

    override fun invoke(): QuickStartGameViewModel = QuickStartGameViewModel()

}
