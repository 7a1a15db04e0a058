package com.lorvario.kuaitu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/**
 * Starts the stand-in backend for each test and points ApiClient at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected BackendServer server;

  @Before
  public void startServer() throws Exception {
    server = BackendServer.start(0);
    System.setProperty("kuaitu.api.url", "http://127.0.0.1:" + server.getPort() + "/");
    // A click that ended the previous test leaves ButterKnife's static debounce flag off.
    Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
    enabled.setAccessible(true);
    enabled.setBoolean(null, true);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Idles the main looper until the condition holds, for work that ends on another thread. */
  public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
    long end = System.currentTimeMillis() + timeoutMs;
    shadowOf(Looper.getMainLooper()).idle();
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
