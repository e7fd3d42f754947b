/*
 * Opens the phone dialer for the first entry that contacts.a returns for the given index, and does
 * nothing when that list is empty.
 */
package com.application.dairy.diary.paddock.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import u1.*

class DialPhoneCall(
    val contacts: u1.e_2,
    val context: Context,
    val kind: Int,
) : Function1<Int, Unit> {

    override fun invoke(p1: Int) {
        val number = contacts.a(
            p1,
            p1
        ).firstOrNull() as u1.d_2?
        if (number != null) {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.a}")))
        }
    }
}
