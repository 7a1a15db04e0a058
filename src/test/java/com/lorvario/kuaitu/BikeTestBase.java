package com.lorvario.kuaitu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.inuker.bluetooth.library.SimulatedLock;
import com.lorvario.kuaitu.activity.InputSNActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.ScanBikeQrActivity;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.bean.UnFinishOrderBean;

import java.io.IOException;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The bike jobs' common steps: a rider who may ride bikes, the QR scanner and the BLE locks. */
public abstract class BikeTestBase extends AppTestBase {
    /**
     * A scanned code must be this prefix followed by the bike number. Any other code is refused.
     */
    static final String QR = "https://qr.bks.example/app/qrcode.html?bike=";

    /** The ride screen asks for storage as well as location before it tracks the phone; the user has allowed it. */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A logged-in user who has paid the bike deposit and passed real-name, on the home map. */
    MainActivity rider(String phone) throws IOException {
        LoginActivity login = login(phone);
        // Deposit and real-name are settled on the server before the home screen opens.
        qualifyForBikes();
        return home(login);
    }

    /** Taps the home map's scan button and follows the screen it starts. */
    static Intent tapScan(MainActivity main) {
        click(main, R.id.button_search_scan);
        return next(main);
    }

    /** Starts the bike scanner from this intent. */
    static ScanBikeQrActivity scanner(Intent intent) {
        return scanner(ScanBikeQrActivity.class, intent, R.id.preview_view);
    }

    /** Opens manual entry from the scanner and types this bike number. */
    static InputSNActivity typeNumber(ScanBikeQrActivity scan, String number) {
        click(scan, R.id.lin_scan_input);
        InputSNActivity input = follow(scan, InputSNActivity.class);
        type(input, number);
        return input;
    }

    /**
     * The number field is the grid's second child. setText replaces the whole text, so a second
     * call overwrites the first number.
     */
    static void type(InputSNActivity input, String text) {
        ((EditText) ((ViewGroup) input.findViewById(R.id.grid_input_use_sn)).getChildAt(1)).setText(text);
    }

    /** Confirms the typed number and follows the screen that the unlock opens. */
    static Intent confirmNumber(InputSNActivity input) {
        click(input, R.id.tv_input_use_ok);
        return next(input);
    }

    /** The open order's status on the server (0 when none). */
    static int openOrderStatus() throws IOException {
        UnFinishOrderBean.AttachmentBean open = api().getUnfinishedOrders(params()).execute().body().getAttachment();
        // When the server reports no unfinished order, its status field is ignored, so callers
        // compare against 0 for none.
        return open.getIsUnfinished() == 0 ? 0 : open.getStatus();
    }

    /** Puts the bike's lock in range, with the MAC, key and password the server holds for it. */
    static SimulatedLock placeLock(String bikeId) throws IOException {
        QueryLockBean.AttachmentBean lock = api().queryBikeLockStatus(params(), bikeId, "0").execute().body().getAttachment();
        return SimulatedLock.place(lock.getBikeMachineUnique(), bytes(lock.getBikeMachineKey()), bytes(lock.getBikeMachinePassword()));
    }

    /**
     * The server sends the key and password as comma-separated signed decimal bytes, e.g.
     * "1,-2,127" becomes {1, -2, 127}. An empty part, or a value outside -128..127, throws
     * NumberFormatException.
     */
    private static byte[] bytes(String csv) {
        String[] parts = csv.split(",");
        byte[] b = new byte[parts.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = Byte.parseByte(parts[i]);
        }
        return b;
    }
}
