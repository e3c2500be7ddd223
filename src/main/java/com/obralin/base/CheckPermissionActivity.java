/*
 * Abstract base activity declaring the support permission-result callback; it adds nothing beyond
 * BaseActivity.
 */
package com.obralin.base;

import android.support.v4.app.ActivityCompat;

public abstract class CheckPermissionActivity extends BaseActivity
    implements ActivityCompat.OnRequestPermissionsResultCallback {

  @Override
  protected void onResume() {
    super.onResume();
  }
}
