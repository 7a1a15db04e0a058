package com.lorvario.kuaitu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.inuker.bluetooth.library.SimulatedLock;
import com.lorvario.kuaitu.activity.InputSNActivity;
import com.lorvario.kuaitu.activity.LoginActivity;
import com.lorvario.kuaitu.activity.MainActivity;
import com.lorvario.kuaitu.activity.ScanBikeQrActivity;
import com.lorvario.kuaitu.api.ApiClient;
import com.lorvario.kuaitu.api.KuaituApi;
import com.lorvario.kuaitu.bean.QueryLockBean;
import com.lorvario.kuaitu.bean.UnFinishOrderBean;
import com.lorvario.kuaitu.utils.MyApplication;
import com.lorvario.kuaitu.utils.zxing.camera.CameraManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bike jobs' common steps: a rider who may ride bikes, the home map, the QR scanner and the BLE locks. */
public abstract class BikeTestBase extends AppTestBase {
  static final String QR = "https://qr.bks.example/app/qrcode.html?bike=";

  @Before
  @After
  public void clearDevices() {
    SimulatedLock.PRESENT.clear();
    WXAPIFactory.answerPaid(false);
  }

  /** The ride screen asks for storage as well as location before it tracks the phone; the user has allowed it. */
  @Before
  public void grantStorage() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  static KuaituApi api() {
    return ApiClient.getInstance().getService("https://api.bks.example/");
  }

  static MyApplication app() {
    return (MyApplication) RuntimeEnvironment.getApplication();
  }

  /** The home map of a freshly logged-in user, once the city and the open orders are loaded. */
  MainActivity home(LoginActivity login) {
    Intent started = shadowOf(login).getNextStartedActivity();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
    idleUntil(() -> app().getTripMode() == 2, 5000);
    return main;
  }

  /** A logged-in user who has paid the bike deposit and passed real-name, on the home map. */
  MainActivity rider(String phone) throws IOException {
    LoginActivity login = login(phone);
    api().payBailWeChat(app().buildRequestParams(), "29900", "2", "2").execute();
    server.markPaid(server.lastTradeNo());
    api().submitIdentityExamination(app().buildRequestParams(), "张三", "11010519491231002X").execute();
    return home(login);
  }

  /** The next screen this one starts, once the calls it waits for have answered. */
  static Intent next(Activity screen) {
    idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000);
    return shadowOf(screen).getNextStartedActivity();
  }

  /** Taps the home map's scan button and follows the screen it starts. */
  static Intent tapScan(MainActivity main) {
    click(main, R.id.button_search_scan);
    return next(main);
  }

  /** Starts the scanner from this intent, with its preview surface created and its position fixed. */
  static ScanBikeQrActivity scanner(Intent intent) {
    ScanBikeQrActivity scan = Robolectric.buildActivity(ScanBikeQrActivity.class, intent).setup().get();
    SurfaceView preview = scan.findViewById(R.id.preview_view);
    SurfaceHolder holder = preview.getHolder();
    for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
      callback.surfaceCreated(holder);
    }
    shadowOf(Looper.getMainLooper()).idle();
    return scan;
  }

  /** Opens manual entry from the scanner and types this bike number. */
  static InputSNActivity typeNumber(ScanBikeQrActivity scan, String number) {
    click(scan, R.id.lin_scan_input);
    InputSNActivity input = Robolectric.buildActivity(InputSNActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
    type(input, number);
    return input;
  }

  static void type(InputSNActivity input, String text) {
    ((EditText) ((ViewGroup) input.findViewById(R.id.grid_input_use_sn)).getChildAt(1)).setText(text);
  }

  /** Confirms the typed number and follows the screen that the unlock opens. */
  static Intent confirmNumber(InputSNActivity input) {
    click(input, R.id.tv_input_use_ok);
    return next(input);
  }

  static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /** The open order's status on the server (0 when none). */
  static int openOrderStatus() throws IOException {
    UnFinishOrderBean.AttachmentBean open = api().getUnfinishedOrders(app().buildRequestParams()).execute().body().getAttachment();
    return open.getIsUnfinished() == 0 ? 0 : open.getStatus();
  }

  /** Shows the camera an NV21 preview frame, holding this text as a QR code in its middle (null: no code). */
  static void showFrame(ScanBikeQrActivity scan, String text) throws Exception {
    CameraManager manager = scan.getCameraManager();
    Field field = CameraManager.class.getDeclaredField("camera");
    field.setAccessible(true);
    Camera camera = (Camera) field.get(manager);
    Camera.Size size = camera.getParameters().getPreviewSize();
    byte[] frame = new byte[size.width * size.height * 3 / 2];
    Arrays.fill(frame, 0, size.width * size.height, (byte) 200);
    Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
    if (text != null) {
      Rect box = manager.getFramingRectInPreview();
      int side = Math.min(box.width(), box.height());
      BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
      int left = (size.width - side) / 2, top = (size.height - side) / 2;
      for (int y = 0; y < side; y++) {
        for (int x = 0; x < side; x++) {
          frame[(top + y) * size.width + left + x] = code.get(x, y) ? (byte) 10 : (byte) 240;
        }
      }
    }
    shadowOf(camera).invokePreviewCallback(frame);
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (thread.isAlive() && thread instanceof HandlerThread && thread.getName().equals("decode")) {
        shadowOf(((HandlerThread) thread).getLooper()).idle();
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits until the latest dialog's text view shows this; the clock moves on by the step while waiting. */
  static Dialog awaitDialog(int textId, String message, Duration step) {
    idleUntil(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(step);
      return message.equals(dialogText(textId));
    }, 5000);
    assertEquals(message, dialogText(textId));
    return ShadowDialog.getLatestDialog();
  }

  private static String dialogText(int id) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    TextView text = dialog == null ? null : dialog.findViewById(id);
    return text == null ? null : text.getText().toString();
  }

  /** Puts the bike's lock in range, with the MAC, key and password the server holds for it. */
  static SimulatedLock placeLock(String bikeId) throws IOException {
    QueryLockBean.AttachmentBean lock = api().queryBikeLockStatus(app().buildRequestParams(), bikeId, "0").execute().body().getAttachment();
    return SimulatedLock.place(lock.getBikeMachineUnique(), bytes(lock.getBikeMachineKey()), bytes(lock.getBikeMachinePassword()));
  }

  private static byte[] bytes(String csv) {
    String[] parts = csv.split(",");
    byte[] b = new byte[parts.length];
    for (int i = 0; i < b.length; i++) {
      b[i] = Byte.parseByte(parts[i]);
    }
    return b;
  }
}
