package com.hl.nianliao.game

internal object GameActivityRequestPermissionClosure : () -> Unit {
    override fun invoke() {}
}
