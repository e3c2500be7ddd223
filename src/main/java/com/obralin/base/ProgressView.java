/*
 * Contract for views that can show and hide a progress dialog.
 */
package com.obralin.base;

public interface ProgressView {

    /**
     * 展示进度对话框
     */
    void showProgress();

    /**
     * 隐藏进度对话框
     */
    void hideProgress();

}
