package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.InvoiceSettlementActivity;
import com.lorvario.kuaitu.activity.MyInvoiceActivity;
import com.lorvario.kuaitu.activity.MyInvoiceDetailActivity;
import com.lorvario.kuaitu.activity.MyInvoiceHistoryActivity;
import com.lorvario.kuaitu.utils.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InvoiceTest extends AppTestBase {

  @Test
  public void appliesForAnInvoiceAndFindsItInTheHistory() throws Exception {
    MyApplication app = (MyApplication) login("13800000040").getApplication();
    String orderId = CouponTest.rideBike(server, app, 70);
    CouponTest.post(server, app, "v/order/pay-by-ali-or-wechat.json", "orderId", orderId, "style", "2");
    server.markPaid(server.lastTradeNo());

    // Nothing in the app opens this screen: it is started as the user would find it.
    MyInvoiceActivity invoices = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
    idleUntil(() -> invoices.findViewById(R.id.invoice_pBar).getVisibility() == View.GONE, 5000);
    assertEquals(View.GONE, invoices.findViewById(R.id.invoice_pBar).getVisibility());
    click(invoices, R.id.invoice_tv_next);
    InvoiceSettlementActivity form = Robolectric.buildActivity(InvoiceSettlementActivity.class,
        shadowOf(invoices).getNextStartedActivity()).setup().get();
    ((EditText) form.findViewById(R.id.invoice_et_companyName)).setText("示例公司");
    ((EditText) form.findViewById(R.id.invoice_et_receive)).setText("李四");
    ((EditText) form.findViewById(R.id.invoice_et_phone)).setText("13800000040");
    ((EditText) form.findViewById(R.id.invoice_et_address)).setText("中心区广场路1号");
    click(form, R.id.invoice_tv_commit);
    // The form shows nothing when the application is accepted: the server's history shows it.
    idleUntil(() -> historySize(app) == 1, 5000);
    assertEquals(1, historySize(app));

    click(invoices, R.id.invoice_tv_history);
    MyInvoiceHistoryActivity history = Robolectric.buildActivity(MyInvoiceHistoryActivity.class,
        shadowOf(invoices).getNextStartedActivity()).setup().get();
    ListView list = history.findViewById(R.id.invoice_lv_history);
    idleUntil(() -> list.getChildCount() == 1, 5000);
    View row = list.getChildAt(0);
    assertEquals("未发出", ((TextView) row.findViewById(R.id.invoice_lv_history_item_tvStatus)).getText().toString());
    assertEquals("3.00", ((TextView) row.findViewById(R.id.invoice_lv_history_item_tvMoney)).getText().toString());
    assertEquals(View.GONE, history.findViewById(R.id.layout_noInvoice).getVisibility());

    list.performItemClick(row, 0, 0);
    Intent detail = shadowOf(history).getNextStartedActivity();
    assertEquals(MyInvoiceDetailActivity.class.getName(), detail.getComponent().getClassName());
    String invoiceId = CouponTest.post(server, app, "v/invoice/invoice-history.json").getAsJsonObject("attachment")
        .getAsJsonArray("invoiceApplyModels").get(0).getAsJsonObject().get("id").getAsString();
    assertEquals(invoiceId, detail.getStringExtra("invoiceId"));
    Robolectric.buildActivity(MyInvoiceDetailActivity.class, detail).setup();
  }

  private int historySize(MyApplication app) {
    try {
      return CouponTest.post(server, app, "v/invoice/invoice-history.json").getAsJsonObject("attachment")
          .getAsJsonArray("invoiceApplyModels").size();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
