package com.valmelor.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.api_tj.ad_tj.ADTJ;
import com.valmelor.android.common.AppContext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * What the tests share: an activity on a screen 1080 px wide at density 3, set as the app's
 * context, listeners that record the names of their calls, and the events that ADTJ recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AdTestSupport {

    /**
     * xxhdpi is density 3, so the 360 dp width is 1080 px, and every dp in the tests' numbers is 3
     * px.
     */
    protected AppCompatActivity activity;
    protected FrameLayout container;
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppContext keeps this activity's application context for any code that asks for it.
        AppContext.setContext(activity);
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * A listener of the given interface that adds the name of each call to calls.
     */
    protected <T> T recorder(Class<T> type) {
        // Listener methods are void, so returning null is enough. A method returning a primitive
        // would throw NullPointerException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals, hashCode and toString are answered here and not recorded. equals is by
            // identity, which setLoadListener's same-instance check relies on.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : type.getSimpleName();
            }
            calls.add(method.getName());
            return null;
        }));
    }

    /**
     * The messages logged under the tag.
     */
    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The first word of each event that ADTJ recorded: req, full, show, click, close or fail.
     */
    protected static List<String> adEvents() {
        // Relies on ADTJ putting the event word first, before a space.
        return log(ADTJ.TAG).stream().map(msg -> msg.split(" ")[0]).collect(Collectors.toList());
    }

    /**
     * Runs what the main looper has due after the given time.
     */
    protected static void idle(long millis) {
        // Advances the looper's clock by millis and runs the tasks due by then; 0 runs only what
        // is due now.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Taps the view under root that shows the word, as a user would.
     */
    protected static void tap(View root, String word) {
        View view = find(root, word);
        if (view == null) throw new AssertionError("no view shows " + word);
        // performClick runs the click listener at once, on this thread.
        view.performClick();
    }

    private static View find(View view, String word) {
        // contentEquals takes any CharSequence, so styled text matches too. The search is depth
        // first, and the first match in child order wins.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), word);
            if (found != null) return found;
        }
        return null;
    }
}
