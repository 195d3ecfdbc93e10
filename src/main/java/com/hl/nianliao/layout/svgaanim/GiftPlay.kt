/*
 * Common control contract that gift animation views implement for stopping and resuming.
 */
package com.hl.nianliao.layout.svgaanim

interface GiftPlay {

    fun resume()

    fun stop()

}
