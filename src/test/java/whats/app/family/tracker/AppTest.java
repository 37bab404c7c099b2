/*
 * Checks, under Robolectric, the state the App shares with its activities and with Dart. It covers
 * which activity is current, how calls arriving from Dart on plugins.flutter.io/app are routed to
 * handlers in FlutterModule.ChannelRegistry.channels, and which calls the app sends to Dart. The
 * engine stub records every outgoing call, and sentToDart filters that record for the assertions.
 */
package whats.app.family.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The arguments of each call the app sent to Dart with this method on this channel.
     */
    static List<Object> sentToDart(App app, String channel, String method) {
        // Each record is {channel name, MethodCall} in send order, so the result lists matching
        // arguments in the order sent and is empty when none match.
        List<Object> args = new ArrayList<>();
        for (Object[] sent : app.getFlutterEngine().sentToDart) {
            MethodCall call = (MethodCall) sent[1];
            if (sent[0].equals(channel) && call.method.equals(method)) {
                args.add(call.arguments);
            }
        }
        return args;
    }

    @After
    public void tearDown() {
        // The registry is static, so a handler put by one test would otherwise still answer calls
        // in the next.
        FlutterModule.ChannelRegistry.channels.clear();
    }

    @Test
    public void currentActivityIsTheLastResumed() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> older = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> newer = Robolectric.buildActivity(MainActivity.class).setup();
        // setup runs create, start and resume, so the second activity, resumed last, is the
        // current one.
        assertSame(newer.get(), app.getCurrentActivity());

        older.pause();
        // Pausing an activity that is not current leaves the current one unchanged.
        assertSame(newer.get(), app.getCurrentActivity());

        newer.pause();
        // With both paused, no activity is current; the app does not fall back to the older one.
        assertNull(app.getCurrentActivity());
    }

    @Test
    public void callsFromDartReachTheRegisteredHandler() {
        App app = (App) RuntimeEnvironment.getApplication();
        List<Object> reached = new ArrayList<>();
        List<String> notImplemented = new ArrayList<>();
        // The handler is keyed by the method name, so only getLocation calls should reach it.
        FlutterModule.ChannelRegistry.channels.put("getLocation", (call, result) -> reached.addAll(Arrays.asList(call, result)));
        MethodCall known = new MethodCall("getLocation", null);
        MethodChannel.Result knownResult = () -> notImplemented.add("getLocation");

        app.getFlutterEngine().fromDart("plugins.flutter.io/app", known, knownResult);
        app.getFlutterEngine().fromDart("plugins.flutter.io/app", new MethodCall("unknown", null), () -> notImplemented.add("unknown"));

        // The known call reaches the handler with the very call and result objects, and only the
        // unknown one is answered as not implemented.
        assertEquals(Arrays.asList(known, knownResult), reached);
        assertEquals(Arrays.asList("unknown"), notImplemented);
    }

    @Test
    public void eventsGoToDartOnTheirChannel() {
        App app = (App) RuntimeEnvironment.getApplication();
        MethodChannel other = new MethodChannel(app.getFlutterEngine(), "plugins.flutter.io/other");

        app.sendEvent("onLocation", "51.5,-0.1");
        app.invokeChannelMethod("onAlert", "sos", other);

        assertEquals(Arrays.asList("51.5,-0.1"), sentToDart(app, "plugins.flutter.io/app", "onLocation"));
        assertEquals(Arrays.asList("sos"), sentToDart(app, "plugins.flutter.io/other", "onAlert"));
    }
}
