/*
 * Opens the invite screen from the map's drawer and checks that it shows the code the server
 * issued for this rider. It also checks that the WEIXIN_CIRCLE share button hands on a link built
 * from that code, then toasts a failure and dismisses its loading dialog. HelpTest also uses
 * tapDrawerRow to reach its own drawer row.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obralin.AppTestCase;
import com.obralin.R;
import com.umeng.socialize.ShareAction;

import org.junit.Test;

/** Job 27: the drawer's "Invite friends" shows the code the server issued; each share button hands its link on. */
public class InviteFriendsTest extends AppTestCase {

    /** Opens the drawer from the map screen and taps its row (0 wallet, 1 trips, 2 invite, 3 help, 4 settings). */
    static void tapDrawerRow(Activity main, int position) {
        main.findViewById(R.id.title_user_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The rows live in the navigation view's header, not in the activity layout, so they are
        // looked up through getHeaderView.
        RecyclerView rows = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nav_rv);
        // Exact 800x1600 specs followed by a layout give the list real bounds, so a holder exists
        // for the requested row before it is clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1600);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_nav_ll).performClick();
        // Idling lets the click start the next screen, which the caller then fetches with next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsIssuedCodeAndAShareButtonHandsTheLinkOnAndReportsFailure() throws InterruptedException {
        startLoggedIn("13914000001").finish(); // a new rider lands on real-name verification: left for later
        Activity main = startApp();
        tapDrawerRow(main, 2);
        Activity invite = next(main);
        assertEquals(InviteFriendsActivity.class, invite.getClass());
        // The code is asked of the server for the same phone number, so the test doesn't depend on
        // how codes are made.
        String issued = server.inviteCode("13914000001");
        waitUntil("the invite code", () -> issued.equals(text(invite, R.id.invite_friends_code_tv)));

        slowClick(invite, R.id.share_wx_room);
        // lastSharedForTests holds the platform and the link of the last share, joined by a space.
        assertEquals("WEIXIN_CIRCLE http://wx.carshare.example/leadPage.html?inviteCode=" + issued, ShareAction.lastSharedForTests);
        assertEquals("Sharing failed", lastToast());
        assertNull("the loading dialog closed", ((FragmentActivity) invite).getSupportFragmentManager()
                .findFragmentByTag("InviteFriendsActivity"));
    }
}
