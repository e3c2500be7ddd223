/*
 * Checks the student verification form. A rider fills in name, school (from a wheel picker),
 * student number and sex, adds two photos through a registered camera app, and submits. On
 * reopening, the form shows the saved data locked under review. A second test sends an application
 * directly through DealerModelImpl and has the server reject it with a reason, which the form must
 * show while staying editable. The helpers openStudentForm, pickSchool and takePhoto go the same
 * way a rider does and wait at each step for the asynchronous answer.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.obralin.R;
import com.obralin.base.BaseObjectBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.dialog.TakePhotoDialog;
import com.obralin.ui.dialog.WheelDialog;
import com.obralin.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 8: student verification with a school from the picker and two photos; under review (2) locks the form, rejected (3) shows why. */
public class Step2ActivityTest extends AccountTestCase {

    /**
     * Both tests use this one rider, so each builds the state it needs itself.
     */
    private static final String PHONE = "13909000041";

    @Test
    public void studentVerificationSubmittedThenLocked() throws Exception {
        Activity form = openStudentForm();
        type(form, R.id.name_et, "Han Meimei");
        pickSchool(form, 1);
        assertEquals("Southern University of Science and Technology", text(form, R.id.school_et));
        type(form, R.id.et_student_id, "2020123456");
        click(form, R.id.female_rb);
        takePhoto(form, R.id.addStudentCardRl, R.id.img_left_delete);
        takePhoto(form, R.id.addIdCardRl, R.id.img_right_delete);
        // Once the student card photo is in, its "add" hint is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.addStudentCardCt).getVisibility());
        click(form, R.id.btn_step_2_ok);
        // The success dialog is a fragment, so it is found by its tag.
        waitUntil("the success dialog", () -> ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("SuccessfulDialog") != null);
        clickInDialog(form, R.id.success_dialog_button);
        assertEquals(app.getString(R.string.student_auth_verify), text(form, R.id.tv_submit_error_msg));
        assertFalse(form.findViewById(R.id.btn_step_2_ok).isEnabled());

        // Opened again, the form shows what was sent, under review and locked.
        click(form, R.id.title_user_iv);
        // The token is removed so that the second startLoggedIn starts without the first session's
        // token.
        SpUtils.removeKey(app, "token");
        Activity again = openStudentForm();
        // The saved data arrives after the screen opens, so the name field is waited on before
        // anything is compared.
        waitUntil("the saved form", () -> text(again, R.id.name_et).length() > 0);
        assertEquals("Han Meimei", text(again, R.id.name_et));
        assertEquals("Southern University of Science and Technology", text(again, R.id.school_et));
        assertEquals("2020123456", text(again, R.id.et_student_id));
        // The visible delete button on the right slot shows that the ID card photo was restored.
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_right_delete).getVisibility());
        assertTrue(((RadioButton) again.findViewById(R.id.female_rb)).isChecked());
        assertEquals(app.getString(R.string.student_auth_verify), text(again, R.id.tv_submit_error_msg));
        // Under review the fields, the photo slot and the submit button are all disabled.
        assertFalse(again.findViewById(R.id.name_et).isEnabled());
        assertFalse(again.findViewById(R.id.addIdCardRl).isEnabled());
        assertFalse(again.findViewById(R.id.btn_step_2_ok).isEnabled());
    }

    @Test
    public void rejectedApplicationShowsTheReason() {
        Activity auth = startLoggedIn(PHONE);
        // An application sent earlier, which the operator rejects.
        boolean[] sent = {false};
        // A one-element array lets the anonymous callback set a flag the wait can read; the
        // application must reach the server before it can be reviewed.
        new DealerModelImpl().studentAuth("Han Meimei", "2", "1", "2020123456", "/a.jpg,/b.jpg", new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                sent[0] = true;
            }
        });
        waitUntil("the application", () -> sent[0]);
        // A status of 3 with a reason puts the application into the rejected state.
        server.reviewStudentAuth(PHONE, 3, "The student card photo is unreadable");

        click(auth, R.id.tv_to_student_auth);
        Activity form = next(auth);
        waitUntil("the review", () -> text(form, R.id.tv_submit_error_msg).length() > 0);
        // The screen shows its fixed rejection prefix followed by the operator's reason as given.
        assertEquals("审核不通过，原因：The student card photo is unreadable", text(form, R.id.tv_submit_error_msg));
        assertEquals("Shenzhen University", text(form, R.id.school_et));
        assertTrue(form.findViewById(R.id.name_et).isEnabled());
        assertTrue(form.findViewById(R.id.btn_step_2_ok).isEnabled());
    }

    /** The way a new rider reaches it: login, then "student verification" on the real-name screen. */
    private Activity openStudentForm() {
        Activity auth = startLoggedIn(PHONE);
        click(auth, R.id.tv_to_student_auth);
        Activity form = next(auth);
        assertEquals(Step2Activity.class, form.getClass());
        return form;
    }

    /** Taps the school field until the college list has arrived, then picks one on the wheel. */
    private void pickSchool(Activity form, int position) {
        // The click is repeated inside the wait because the picker opens only once the college
        // list has loaded; each retry taps the field again.
        waitUntil("the school picker", () -> {
            click(form, R.id.school_et);
            return ShadowDialog.getLatestDialog() instanceof WheelDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog wheel = ShadowDialog.getLatestDialog();
        ListView list = wheel.findViewById(R.id.identifyWheel);
        // No row view is passed; the list position is also used as the item id.
        list.performItemClick(null, position, position);
        wheel.findViewById(R.id.confirmBtn).performClick();
    }

    /** Takes a photo through the camera app the device has and waits for the upload. */
    private void takePhoto(Activity form, int slot, int deleteButton) throws Exception {
        // A camera activity is registered for ACTION_IMAGE_CAPTURE and external storage is
        // mounted, so the form can find a camera and a place to store the picture.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Intents already started for a result are drained, so the next one read is the capture
        // request.
        while (shadowOf(form).getNextStartedActivityForResult() != null) {
            // screens opened before this one
        }
        click(form, slot);
        TakePhotoDialog dialog = (TakePhotoDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.takePhotoBtn).performClick();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names, in EXTRA_OUTPUT, the file the picture must be written to.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes the picture into the file the uri names (the app's external Pictures folder).
        assertEquals("com.obralin.fileProvider", output.getAuthority());
        // The file is built from the app's external Pictures folder plus the uri's last segment,
        // standing where the camera would write.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        // The result carries no data, since the picture is already in the output file.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        // The slot's delete button becoming visible marks the end of the upload.
        waitUntil("the upload", () -> form.findViewById(deleteButton).getVisibility() == View.VISIBLE);
    }
}
