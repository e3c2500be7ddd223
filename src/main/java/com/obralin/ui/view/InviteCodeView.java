/*
 * Callbacks that return the invite code string or an error.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;

public interface InviteCodeView extends ProgressView {
    void getInviteCodeSuccess(String inviteCode);

    void getInviteCodeFailed(String error);
}
