/*
 * Opens MyReputationActivity and checks that its title, 我的信誉, appears among the texts on screen.
 * texts walks the view tree depth first from the content root and joins every TextView's text with
 * newlines, so contains finds the title whichever view holds it.
 */
package com.lorvario.kuaitu;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvario.kuaitu.activity.MyReputationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReputationTest extends AppTestBase {

    // The screen has no caller and no logic in the app: it only shows its title.
    @Test
    public void showsTheReputationTitle() {
        MyReputationActivity screen = Robolectric.buildActivity(MyReputationActivity.class).setup().get();
        assertTrue(texts(screen.findViewById(android.R.id.content)).contains("我的信誉"));
    }

    private static String texts(View view) {
        // A TextView ends the recursion with its own text. A view that is neither a TextView nor a
        // group gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }
}
