/*
 * Contract for a code entry widget built from several boxes. It covers the box count, the bottom
 * line colors and thickness, the spacing, the selected background, and a listener for each change
 * and for completion. Colors are passed as color resource ids, as the @ColorRes annotations mark.
 */
package com.obralin.widget;

import android.support.annotation.ColorRes;

public interface VerificationCodeInput {

    /**
     * 设置验证码输入框个数
     */
    void setFigures(int count);

    /**
     * 选中时底部的颜色
     */
    void setBottomSelectedColor(@ColorRes int color);

    /**
     * 正常情况下的颜色
     */
    void setBottomNormalColor(@ColorRes int color);

    /**
     * 底部粗细
     */
    void setBottomLineHeight(int height);

    /**
     * 输入框间的左右间距
     */
    void setVerCodeMargin(int margin);

    /**
     * 选中时的背景颜色
     */
    void setSelectedBackgroundColor(@ColorRes int color);

    void setOnVerificationCodeChangedListener(VerificationCodeChangedListener listener);

    interface VerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);
        void onInputCompleted(CharSequence s);
    }
}
