/*
 * A single shared View click callback that ignores every click.
 */
package com.free.fast.secure.supervpn.ui.main

import android.view.View

internal object ReconnectDialogCancelClick : (View) -> Unit {
    override fun invoke(it: View) {
        // No-op.
    }
}
