/*
 * Promo screen contract that adds nothing beyond ProgressView's progress methods.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;

public interface PromoView extends ProgressView {
}
