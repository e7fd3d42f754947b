/*
 * Holds one shared m_2 instance built with 0, readable from Java as a plain field without a
 * getter.
 */
package app.delivery.ui

import androidx.recyclerview.widget.m_2

object AppUtils {
    @JvmField
    val defaultState = m_2(0)
}
