package com.obralin.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralin.AppTestCase;
import com.obralin.R;
import com.obralin.server.OperatorServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the wallet job tests (issue 13): the wallet from the drawer, dialogs, the server's log and data. */
public abstract class WalletTestCase extends AppTestCase {

    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    /** Keeps what the server logs (each request it answers, each prepay order it makes). */
    @Before
    public void keepServerLog() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                log.write(b, off, len);
            }
        }, true));
    }

    @After
    public void restore() {
        System.setOut(out);
        PayTask.answerPaidForTests = false;
    }

    protected synchronized String serverLog() {
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Restarts the stand-in server on stubs/server/data.json as changed by edit (a fresh state). */
    protected void serverData(Consumer<JsonObject> edit) throws Exception {
        File file = new File("../../stubs/server/data.json").getCanonicalFile();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File changed = File.createTempFile("data", ".json");
        Files.write(changed.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = OperatorServer.start("127.0.0.1", 0, changed, Files.createTempDirectory("uploads").toFile(), "tcp://127.0.0.1:1883");
        System.setProperty("obralin.server", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Logged in, from the map screen's drawer (its first row) to the wallet, once the deposit state is shown. */
    protected MyWalletActivity openWallet(String phone) {
        startLoggedIn(phone).finish();
        Activity main = startApp();
        RecyclerView nav = main.findViewById(R.id.nav_rv);
        nav.getChildAt(0).findViewById(R.id.item_nav_ll).performClick();
        MyWalletActivity wallet = (MyWalletActivity) next(main);
        TextView deposit = wallet.findViewById(R.id.my_wallet_deposit_tv);
        waitUntil("the deposit state", () -> deposit.length() > 0 || deposit.getVisibility() == View.GONE);
        return wallet;
    }

    /** Refunds the deposit from the wallet: the button, then the confirm dialog. */
    protected void refundDeposit(MyWalletActivity wallet) {
        click(wallet, R.id.to_pay_deposit_tv);
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) wallet).getSupportFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.ios_dialog_confirm_tv).performClick();
        waitUntil("the refund", () -> text(wallet, R.id.my_wallet_deposit_tv).equals("Deposit not paid"));
    }

    /** From the wallet to the riding card list, once the cards are shown. */
    protected RidingCardActivity openRidingCards(MyWalletActivity wallet) {
        click(wallet, R.id.transaction_ridingcard_ll);
        RidingCardActivity cards = (RidingCardActivity) next(wallet);
        waitUntil("the cards", () -> screenText(cards).contains("[Month card]"));
        return cards;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog last shown, while it shows ("" otherwise). */
    protected static String dialogText() {
        Dialog d = dialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        collectTexts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Taps a view of the dialog last shown. */
    protected void clickInDialog(int id) {
        View view = dialog().findViewById(id);
        assertNotNull(view);
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
