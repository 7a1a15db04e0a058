/*
 * Robolectric test of the invoice flow end to end. It rides two paid bike trips of 70 and 100
 * minutes, opens the invoice screen directly, and sees the two orders listed at 4.00 and 3.00. It
 * fills and submits the settlement form, finds one history entry for 7.00 marked 未发出, and opens
 * its detail to see the entered fields and an order count of 2. It ends by checking that the
 * return arrows and the done button finish their screens.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvario.kuaitu.activity.InvoiceSettlementActivity;
import com.lorvario.kuaitu.activity.MyInvoiceActivity;
import com.lorvario.kuaitu.activity.MyInvoiceDetailActivity;
import com.lorvario.kuaitu.activity.MyInvoiceHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InvoiceTest extends AppTestBase {

    @Test
    public void appliesForAnInvoiceAndFindsItInTheHistory() throws Exception {
        login("13800000040");
        qualifyForBikes();
        for (int minutes : new int[]{70, 100}) {
            String orderId = rideBike("201", minutes, 30.0, 120.0);
            // Each ride is paid by a WeChat call on its orderId. markPaid on the newest trade
            // number then settles it on the server and must report true.
            assertEquals(200, api().payOrderByWeChat(params(), "", orderId, "2").execute().body().getStatus());
            assertTrue(server.markPaid(server.lastTradeNo()));
        }

        // Nothing in the app opens this screen: it is started as the user would find it.
        MyInvoiceActivity invoices = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        ListView orders = ((PullToRefreshListView) invoices.findViewById(R.id.invoice_lv)).getRefreshableView();
        // The pull-to-refresh ListView can hold header and footer rows. Rows are therefore offset
        // by the header count, and the wait counts only data rows, which must be exactly two.
        int first = orders.getHeaderViewsCount();
        idleUntil(() -> orders.getCount() - first - orders.getFooterViewsCount() == 2, 5000);
        // The amounts 4.00 and 3.00 add up to the 7.00 invoiced below, and the detail counts the
        // same 2 orders.
        assertEquals("4.00", text(orders.getChildAt(first), R.id.item_invoice_money));
        assertEquals("3.00", text(orders.getChildAt(first + 1), R.id.item_invoice_money));

        click(invoices, R.id.invoice_tv_next);
        InvoiceSettlementActivity form = follow(invoices, InvoiceSettlementActivity.class);
        ((EditText) form.findViewById(R.id.invoice_et_companyName)).setText("示例公司");
        ((EditText) form.findViewById(R.id.invoice_et_content)).setText("客运服务费");
        ((EditText) form.findViewById(R.id.invoice_et_receive)).setText("李四");
        ((EditText) form.findViewById(R.id.invoice_et_phone)).setText("13800000040");
        ((EditText) form.findViewById(R.id.invoice_et_address)).setText("中心区广场路1号");
        click(form, R.id.invoice_tv_commit);
        awaitToast("申请已提交");
        assertTrue(form.isFinishing());

        click(invoices, R.id.invoice_tv_history);
        MyInvoiceHistoryActivity history = follow(invoices, MyInvoiceHistoryActivity.class);
        ListView list = history.findViewById(R.id.invoice_lv_history);
        idleUntil(() -> list.getChildCount() == 1, 5000);
        View row = list.getChildAt(0);
        assertEquals("未发出", text(row, R.id.invoice_lv_history_item_tvStatus));
        assertEquals("7.00", text(row, R.id.invoice_lv_history_item_tvMoney));

        // performItemClick only records the started intent. The detail screen is then built by
        // hand from that intent.
        list.performItemClick(row, 0, 0);
        Intent started = started(history, MyInvoiceDetailActivity.class);
        MyInvoiceDetailActivity detail = Robolectric.buildActivity(MyInvoiceDetailActivity.class, started).setup().get();
        awaitText(detail, R.id.invoice_detail_tv_money, "7.00");
        assertEquals("示例公司", text(detail, R.id.invoice_detail_tv_company));
        assertEquals("客运服务费", text(detail, R.id.invoice_detail_tv_content));
        assertEquals("李四", text(detail, R.id.invoice_detail_tv_name));
        assertEquals("13800000040", text(detail, R.id.invoice_detail_tv_phone));
        assertEquals("中心区广场路1号", text(detail, R.id.invoice_detail_tv_address));
        assertEquals("2", text(detail, R.id.invoice_detail_tv_num));

        // The return arrows and the detail's 确定 close their screens.
        click(detail, R.id.return_myInvoice_detail);
        assertTrue(detail.isFinishing());
        // The first detail has finished, so a second one built from the same intent is needed to
        // check the 确定 button separately.
        MyInvoiceDetailActivity again = Robolectric.buildActivity(MyInvoiceDetailActivity.class, started).setup().get();
        click(again, R.id.invoice_detail_tv_done);
        assertTrue(again.isFinishing());
        click(invoices, R.id.invoice_tv_next);
        InvoiceSettlementActivity back = follow(invoices, InvoiceSettlementActivity.class);
        click(back, R.id.return_myInvoice_commit);
        assertTrue(back.isFinishing());
    }
}
