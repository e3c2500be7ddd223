/*
 * Binds PersonalInfoActivity's fields to its layout, sends the back view's clicks to back, and
 * clears all of it in unbind. The back view is the only one given a listener, so it is the only
 * view kept in a field; the other eight lookups just cast and assign. Each lookup throws if the
 * layout lacks the id or the view has a different type.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check at the start of unbind relies on that.
   */
  private PersonalInfoActivity target;

  private View titleBackView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    // The same looked-up view serves both the field and the click binding.
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // Taps in quick succession are filtered by the debouncing listener, so back is not triggered
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mUserIv = Utils.findRequiredViewAsType(source, R.id.personal_info_user_iv, "field 'mUserIv'", ImageView.class);
    target.mPhoneNumberTv = Utils.findRequiredViewAsType(source, R.id.personal_info_phone_number_tv, "field 'mPhoneNumberTv'", TextView.class);
    target.mHavePersonalInfoLl = Utils.findRequiredViewAsType(source, R.id.layout_have_personal_info, "field 'mHavePersonalInfoLl'", LinearLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.personal_info_name_tv, "field 'mNameTv'", TextView.class);
    target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.personal_info_gender_tv, "field 'mGenderTv'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.personal_info_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.personal_info_email_tv, "field 'mEmailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views once bindings are cleared.
    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mUserIv = null;
    target.mPhoneNumberTv = null;
    target.mHavePersonalInfoLl = null;
    target.mNameTv = null;
    target.mGenderTv = null;
    target.mBirthdayTv = null;
    target.mEmailTv = null;

    // Detaching the listener releases the reference from the view back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
