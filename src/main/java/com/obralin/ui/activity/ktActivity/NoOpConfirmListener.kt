/*
 * Confirm listener that does nothing, for dialogs that need no follow-up action.
 */
package com.obralin.ui.activity.ktActivity

import com.obralin.callback.ConfirmListener

internal object NoOpConfirmListener : ConfirmListener {
    override fun onConfirm() {
    }
}
