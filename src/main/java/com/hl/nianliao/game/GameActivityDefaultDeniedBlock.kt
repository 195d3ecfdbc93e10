/*
 * A single shared function object taking no arguments; invoking it does nothing.
 */
package com.hl.nianliao.game

internal object GameActivityDefaultDeniedBlock : () -> Unit {
    override fun invoke() {}
}
