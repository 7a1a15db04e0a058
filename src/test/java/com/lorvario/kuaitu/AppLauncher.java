/*
 * Uses the AppTestBase setup to start the backend and launch the app, then prints the server's
 * port, the first activity's class name and an indented tree of its visible views.
 */
package com.lorvario.kuaitu;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app under Robolectric against the stand-in backend and prints what its first screen
 * shows. Not a test: run it with the README's start command.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Backend stand-in: http://127.0.0.1:" + server.getPort() + "/");
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app package's resource range, are looked up by
        // name; any other id prints no name.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view with neither a named id nor text gets no line of its own, but its children are
        // still visited. A ViewPager's line also shows its adapter's page count.
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && !text.isEmpty() ? " \"" + text + "\"" : "")
                    + (view instanceof ViewPager ? " (" + ((ViewPager) view).getAdapter().getCount() + " pages)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
