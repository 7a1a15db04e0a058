package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvario.kuaitu.activity.InvoiceSettlementActivity;
import com.lorvario.kuaitu.activity.MyInvoiceActivity;
import com.lorvario.kuaitu.activity.MyInvoiceDetailActivity;
import com.lorvario.kuaitu.activity.MyInvoiceHistoryActivity;
import com.lorvario.kuaitu.bean.MyInvoiceHistoryBean;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InvoiceTest extends AppTestBase {

    @Test
    public void appliesForAnInvoiceAndFindsItInTheHistory() throws Exception {
        login("13800000040");
        qualifyForBikes();
        String orderId = rideBike("201", 70, 30.0, 120.0);
        assertEquals(200, api().payOrderByWeChat(params(), "", orderId, "2").execute().body().getStatus());
        assertTrue(server.markPaid(server.lastTradeNo()));

        // Nothing in the app opens this screen: it is started as the user would find it.
        MyInvoiceActivity invoices = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        idleUntil(() -> invoices.findViewById(R.id.invoice_pBar).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, invoices.findViewById(R.id.invoice_pBar).getVisibility());
        click(invoices, R.id.invoice_tv_next);
        InvoiceSettlementActivity form = follow(invoices, InvoiceSettlementActivity.class);
        ((EditText) form.findViewById(R.id.invoice_et_companyName)).setText("示例公司");
        ((EditText) form.findViewById(R.id.invoice_et_receive)).setText("李四");
        ((EditText) form.findViewById(R.id.invoice_et_phone)).setText("13800000040");
        ((EditText) form.findViewById(R.id.invoice_et_address)).setText("中心区广场路1号");
        click(form, R.id.invoice_tv_commit);
        // The form shows nothing when the application is accepted: the server's history shows it.
        idleUntil(() -> heldInvoices().size() == 1, 5000);
        assertEquals(1, heldInvoices().size());

        click(invoices, R.id.invoice_tv_history);
        MyInvoiceHistoryActivity history = follow(invoices, MyInvoiceHistoryActivity.class);
        ListView list = history.findViewById(R.id.invoice_lv_history);
        idleUntil(() -> list.getChildCount() == 1, 5000);
        View row = list.getChildAt(0);
        assertEquals("未发出", text(row, R.id.invoice_lv_history_item_tvStatus));
        assertEquals("3.00", text(row, R.id.invoice_lv_history_item_tvMoney));
        assertEquals(View.GONE, history.findViewById(R.id.layout_noInvoice).getVisibility());

        list.performItemClick(row, 0, 0);
        Intent detail = started(history, MyInvoiceDetailActivity.class);
        assertEquals(heldInvoices().get(0).getId(), detail.getStringExtra("invoiceId"));
        Robolectric.buildActivity(MyInvoiceDetailActivity.class, detail).setup();
    }

    /** The invoices the server holds for the user. */
    private static List<MyInvoiceHistoryBean.AttachmentBean.InvoiceApplyModelsBean> heldInvoices() {
        try {
            return api().getInvoiceHistory(params()).execute().body().getAttachment().getInvoiceApplyModels();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
