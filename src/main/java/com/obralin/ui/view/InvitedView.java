/*
 * Callbacks for promo listing, sending an invite and checking invite status.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.HaveInvitedBean;
import com.obralin.bean.MyPromoBean;

import java.util.List;

public interface InvitedView extends ProgressView {
    void getMyPromoSuccess(List<MyPromoBean> list);

    void getMyPromoFailed(String error);

    void inviteSuccess();

    void inviteFailed(String error);

    /**
     * Unlike the other failure callbacks, it carries no error message.
     */
    void checkInvitedFailed();

    void isInvited(HaveInvitedBean haveInvitedBean);
}
