/*
 * Stand-in for the device: runs the app in Robolectric, its host here, against the stub back end.
 * Starts the stub server on a free loopback port, points the app at it (stationmaster.host), opens the
 * launcher activity and prints each screen. Commands on standard input: "<viewId> <text>" types into a
 * view, "<viewId>" clicks it, "back" presses back, "quit" ends; without input it ends after the first
 * screens.
 */
package stationhost;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.stationmaster.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("stationmaster.host", StubServer.start(0).baseUrl());
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    private String lastToast;

    @Test
    public void run() throws Exception {
        System.out.println("stub server: " + System.getProperty("stationmaster.host"));
        stack.push(Robolectric.buildActivity(WelcomeActivity.class).setup());
        intents.push(new Intent());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+", 2);
            Activity top = stack.peek().get();
            if (words[0].equals("back")) {
                top.onBackPressed();
            } else {
                View view = top.findViewById(top.getResources().getIdentifier(words[0], "id", top.getPackageName()));
                if (view == null) {
                    System.out.println("no view " + words[0]);
                } else if (words.length > 1) {
                    ((TextView) view).setText(words[1]);
                } else {
                    // performClick runs the click listener directly, so it fires here even for a
                    // disabled or hidden view, while on a device a tap on such a view never
                    // reaches the listener.
                    view.performClick();
                }
            }
            settle();
        }
    }

    /** 等待页面跳转与网络请求，随后打印当前页面。 */
    private void settle() throws Exception {
        for (int i = 0; i < 150 && !stack.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = stack.peek().get();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Only the new activity is created and resumed here, and the one below it stays
                // resumed, while on a device starting an activity pauses and stops the one below
                // it.
                stack.push(Robolectric.buildActivity(cls, next).setup());
                intents.push(next);
                print();
            } else if (top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                Intent started = intents.pop();
                if (!stack.isEmpty()) {
                    shadowOf(stack.peek().get()).receiveResult(started, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                    stack.peek().resume();
                    print();
                }
            }
            Thread.sleep(20);
        }
        print();
    }

    private void print() {
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
        if (stack.isEmpty()) {
            return;
        }
        Activity top = stack.peek().get();
        System.out.println("== " + top.getClass().getSimpleName());
        print(top.getWindow().getDecorView());
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
