/*
 * Coupon detail view contract: it gets a possibly null detail on success, or an error message.
 */
package com.obralin.ui.view2

import com.obralin.base.ProgressView
import com.obralin.bean.CouponsDetailBean

interface CouponsDetailKtView : ProgressView {
    fun getCouponsDetailSuccess(detail: CouponsDetailBean?)
    fun getCouponsDetailFailed(errorMsg: String)

}
