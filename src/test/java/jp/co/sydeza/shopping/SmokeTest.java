package jp.co.sydeza.shopping;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import jp.co.sydeza.shopping.screen.gate.GateActivity;
import jp.co.sydeza.shopping.screen.top.TopActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launch() throws Exception {
        System.setProperty("sydeza.api.url", "http://127.0.0.1:8089");
        GateActivity gate = Robolectric.buildActivity(GateActivity.class).setup().get();
        Intent next = shadowOf(gate).getNextStartedActivity();
        System.out.println("NEXT " + next);
        ActivityController<TopActivity> top = Robolectric.buildActivity(TopActivity.class, next).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("ITEMS " + top.get().shopContentAdapter.getItemCount());
    }
}
