/*
 * Walks a new user through the two checks the scan button enforces before a ride: paying the
 * deposit through the WeChat flow, then submitting a name and ID number. While a step is missing,
 * the scan tap gives an intent for the certificate screen and a toast naming that step; the screen
 * is built from that intent. Once both steps pass, the same tap starts the QR scanner instead.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorvario.kuaitu.activity.BikeCertificateActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.ScanBikeQrActivity;
import com.lorvario.kuaitu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BikeQualifyTest extends BikeTestBase {

    @Test
    public void paysTheBikeDepositAndPassesRealName() {
        MainActivity main = home(login("13800000011"));
        Intent cert = tapScan(main);
        assertEquals("您还未缴纳保证金", ShadowToast.getTextOfLatestToast());
        BikeCertificateActivity screen = Robolectric.buildActivity(BikeCertificateActivity.class, cert).setup().get();
        assertEquals("299", text(screen, R.id.deposit_money));

        // The WeChat call is set to report a successful payment. The server's last trade is then
        // marked paid before the pay result screen is built from the intent that the commit
        // started.
        WXAPIFactory.answerPaid(true);
        click(screen, R.id.deposit_bike_commit);
        Intent wechat = next(screen);
        assertTrue(server.markPaid(server.lastTradeNo()));
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).setup();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_deposit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_name).getVisibility());

        ((EditText) screen.findViewById(R.id.activity_idName)).setText("张三");
        ((EditText) screen.findViewById(R.id.activity_idNum)).setText("11010519491231002X");
        click(screen, R.id.activity_idCommit);
        // The submission completes asynchronously, so the test waits up to five seconds for the
        // screen to close itself.
        idleUntil(screen::isFinishing, 5000);
        assertTrue(screen.isFinishing());
        assertEquals(ScanBikeQrActivity.class.getName(), tapScan(main).getComponent().getClassName());
    }

    @Test
    public void theNameAndAValidIdNumberAreRequired() throws Exception {
        MainActivity main = home(login("13800000012"));
        // With the deposit already paid, the scan check moves on to the real-name step.
        payDeposit("2");
        Intent cert = tapScan(main);
        assertEquals("您还未实名认证", ShadowToast.getTextOfLatestToast());
        BikeCertificateActivity screen = Robolectric.buildActivity(BikeCertificateActivity.class, cert).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_name).getVisibility());

        click(screen, R.id.activity_idCommit);
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.activity_idName)).setText("张三");
        click(screen, R.id.activity_idCommit);
        assertEquals("请输入身份证号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.activity_idNum)).setText("110105194912310021");
        click(screen, R.id.activity_idCommit);
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        // The progress bar stays hidden, so none of the refused submissions got as far as showing
        // progress.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }
}
