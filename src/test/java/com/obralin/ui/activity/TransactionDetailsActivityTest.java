/*
 * Checks the transaction list's server-side filter and its paging. openTransactions reaches the
 * list from the wallet, optionally refunding the deposit first so a Deposit refund row exists next
 * to the recharge; each radio button then reloads the list, and the server log shows which
 * searchType and page were asked for.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obralin.R;
import com.obralin.bean.TransactionBean;
import com.obralin.adapter.KtAdapter.TransactionDetailsKtAdapter;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** Job 24: the transactions, filtered all / recharge / consumption by the server, paged within the filter. */
public class TransactionDetailsActivityTest extends WalletTestCase {

    private TransactionDetailsActivity openTransactions(String phone, boolean refundFirst) {
        MyWalletActivity wallet = openWallet(phone);
        if (refundFirst) {
            // The refund adds the Deposit refund row the filter test needs.
            refundDeposit(wallet);
        }
        click(wallet, R.id.transaction_detail_ll);
        return (TransactionDetailsActivity) next(wallet);
    }

    @Test
    public void filterShowsOnlyRechargesOrOnlyConsumption() {
        TransactionDetailsActivity tx = openTransactions("13913000031", true);
        // Both kinds must show before a filter is picked, so their later absence comes from the
        // filter and not from a slow load.
        waitUntil("all transactions", () -> screenText(tx).contains("[Deposit refund]") && screenText(tx).contains("[Wallet recharge]"));

        click(tx, R.id.transaction_recharge_rb);
        waitUntil("the recharges", () -> screenText(tx).contains("[Wallet recharge]") && !screenText(tx).contains("[Deposit refund]"));
        assertTrue(screenText(tx).contains("[+20.00 yuan]"));
        // Recharges are asked for as searchType 2, first page of 10.
        assertTrue(serverLog().contains("{\"searchType\":2,\"page\":1,\"pageSize\":10}"));

        click(tx, R.id.transaction_consumption_rb);
        waitUntil("the consumption", () -> screenText(tx).contains("[Deposit refund]") && !screenText(tx).contains("[Wallet recharge]"));
        // The deposit refund counts as consumption, shown as -99.00.
        assertTrue(screenText(tx).contains("[-99.00 yuan]"));
    }

    @Test
    public void filteredListPagesByItsOwnCount() throws Exception {
        // Twelve rides (money 101 to 112) are added to the new user's history before the app
        // starts, two more than one page.
        restartServer(d -> {
            JsonArray history = d.getAsJsonObject("newUser").getAsJsonArray("transactions");
            for (int i = 1; i <= 12; i++) {
                JsonObject ride = new JsonObject();
                ride.addProperty("businessName", "Ride " + i);
                ride.addProperty("businessCode", "ddzf");
                ride.addProperty("money", 100 + i);
                history.add(ride);
            }
        });
        TransactionDetailsActivity tx = openTransactions("13913000032", false);
        RecyclerView rv = tx.findViewById(R.id.transaction_detail_rv);
        TransactionDetailsKtAdapter adapter = (TransactionDetailsKtAdapter) rv.getAdapter();
        waitUntil("the first page", () -> adapter.getData().size() >= 10);

        click(tx, R.id.transaction_consumption_rb);
        // After the filter the list holds exactly one page of 10 rides, already including Ride 12,
        // so the unfiltered rows were replaced rather than appended to.
        waitUntil("the first page of rides", () -> adapter.getData().size() == 10 && screenText(tx).contains("[Ride 12]"));
        // Scrolling to the last row triggers the load of the next page.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("the second page of rides", () -> adapter.getData().size() >= 12);

        Set<String> names = new HashSet<>();
        for (TransactionBean.RecordsBean row : adapter.getData()) {
            assertTrue(row.getBusinessName().startsWith("Ride "));
            names.add(row.getBusinessName());
        }
        // 10 rows from page 1 plus 2 from page 2 give 12, and 12 distinct names mean no page was
        // loaded twice; page 2 is asked for with searchType 3, the consumption filter.
        assertEquals(12, adapter.getData().size());
        assertEquals(12, names.size());
        assertTrue(serverLog().contains("{\"searchType\":3,\"page\":2,\"pageSize\":10}"));
    }
}
