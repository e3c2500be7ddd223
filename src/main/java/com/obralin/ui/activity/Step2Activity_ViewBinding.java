/*
 * Binds Step2Activity's layout views to its fields by id, forwards their clicks, and later undoes
 * both. The two-argument constructor looks up each required view under source and casts it to the
 * field's type; for the eight clickable views it also keeps its own reference and installs a
 * DebouncingOnClickListener that calls onViewClicked, or back for the title image. unbind must run
 * once after construction: it nulls the activity's view fields, removes the click listeners and
 * drops the kept references, and a second call throws IllegalStateException.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

public class Step2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  private Step2Activity target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the activity's
   * own fields have been nulled.
   */
  private View schoolEtView;

  private View birthdayTvView;

  private View addStudentCardRlView;

  private View addIdCardRlView;

  private View leftDeleteImgView;

  private View rightDeleteImgView;

  private View btnSubmitView;

  private View backImgView;

  @UiThread
  public Step2Activity_ViewBinding(Step2Activity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Step2Activity_ViewBinding(final Step2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.mTitleBackIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", CustomEditTextView.class);
    // Found as a plain View first, because the same view is kept and given a listener before and
    // after the typed cast.
    view = Utils.findRequiredView(source, R.id.school_et, "field 'schoolEt' and method 'onViewClicked'");
    target.schoolEt = Utils.castView(view, R.id.school_et, "field 'schoolEt'", CustomTextView.class);
    schoolEtView = view;
    // Debouncing drops a click that arrives while an earlier one is still pending, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.studentIdEt = Utils.findRequiredViewAsType(source, R.id.et_student_id, "field 'studentIdEt'", CustomEditTextView.class);
    target.maleRb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'maleRb'", RadioButton.class);
    target.femaleRb = Utils.findRequiredViewAsType(source, R.id.female_rb, "field 'femaleRb'", RadioButton.class);
    // The birthday view forwards to onViewClicked like the other clickable fields.
    view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'onViewClicked'");
    target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", CustomTextView.class);
    birthdayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addStudentCardRl, "field 'addStudentCardRl' and method 'onViewClicked'");
    target.addStudentCardRl = Utils.castView(view, R.id.addStudentCardRl, "field 'addStudentCardRl'", RelativeLayout.class);
    addStudentCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addIdCardRl, "field 'addIdCardRl' and method 'onViewClicked'");
    target.addIdCardRl = Utils.castView(view, R.id.addIdCardRl, "field 'addIdCardRl'", RelativeLayout.class);
    addIdCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addStudentCardImg = Utils.findRequiredViewAsType(source, R.id.img_add_student_card, "field 'addStudentCardImg'", ImageView.class);
    target.addIdCardImg = Utils.findRequiredViewAsType(source, R.id.img_add_id_card, "field 'addIdCardImg'", ImageView.class);
    target.addIdCardCt = Utils.findRequiredViewAsType(source, R.id.addIdCardCt, "field 'addIdCardCt'", CustomTextView.class);
    target.addStudentCardCt = Utils.findRequiredViewAsType(source, R.id.addStudentCardCt, "field 'addStudentCardCt'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.img_left_delete, "field 'leftDeleteImg' and method 'onViewClicked'");
    target.leftDeleteImg = Utils.castView(view, R.id.img_left_delete, "field 'leftDeleteImg'", ImageView.class);
    leftDeleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_delete, "field 'rightDeleteImg' and method 'onViewClicked'");
    target.rightDeleteImg = Utils.castView(view, R.id.img_right_delete, "field 'rightDeleteImg'", ImageView.class);
    rightDeleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_submit_error_msg, "field 'authErrorMsg'", CustomTextView.class);
    // The submit button's clicks go to onViewClicked, where its id selects the validate-and-submit
    // branch.
    view = Utils.findRequiredView(source, R.id.btn_step_2_ok, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_step_2_ok, "field 'btnSubmit'", CustomTextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title image calls back() rather than onViewClicked, matching the separate @OnClick on
    // that method.
    view = Utils.findRequiredView(source, R.id.title_user_iv, "field 'mBackImg' and method 'back'");
    target.mBackImg = Utils.castView(view, R.id.title_user_iv, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Step2Activity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above instead of reaching the null
    // listener views below.
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.nameEt = null;
    target.schoolEt = null;
    target.studentIdEt = null;
    target.maleRb = null;
    target.femaleRb = null;
    target.birthdayTv = null;
    target.addStudentCardRl = null;
    target.addIdCardRl = null;
    target.addStudentCardImg = null;
    target.addIdCardImg = null;
    target.addIdCardCt = null;
    target.addStudentCardCt = null;
    target.leftDeleteImg = null;
    target.rightDeleteImg = null;
    target.authErrorMsg = null;
    target.btnSubmit = null;
    target.mBackImg = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through its views.
    schoolEtView.setOnClickListener(null);
    schoolEtView = null;
    birthdayTvView.setOnClickListener(null);
    birthdayTvView = null;
    addStudentCardRlView.setOnClickListener(null);
    addStudentCardRlView = null;
    addIdCardRlView.setOnClickListener(null);
    addIdCardRlView = null;
    leftDeleteImgView.setOnClickListener(null);
    leftDeleteImgView = null;
    rightDeleteImgView.setOnClickListener(null);
    rightDeleteImgView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
