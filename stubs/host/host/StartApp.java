/*
 * The host part of the start command: Robolectric stands in for Android. It starts the backend
 * stand-in, boots the app's own Application from the manifest, launches the manifest's launcher
 * activity (and the screens it goes on to), and prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp [-Dstart.user=PHONE] [-Dstart.steps='tap:TEXT;type:TEXT;...'] [-Dstart.bracelet=NAME@MAC]
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valmevio.notes.bean.UserBean;
import com.valmevio.notes.util.MMKVUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Comparator;
import java.time.Duration;
import java.util.List;

import app.webbridge.PrefKeys;
import backend.BackendServer;
import ble.SimulatedBracelet;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        BackendServer server = backend.server;
        Application app = RuntimeEnvironment.getApplication();
        String phone = System.getProperty("start.user", "");
        if (!phone.isEmpty()) {
            UserBean user = new UserBean();
            user.setPhone(phone);
            user.setUid(phone);
            user.setSession_id(server.addUser(phone));
            MMKVUtil.INSTANCE.put("APP_PRIVACY_AGREEMENT", true);
            MMKVUtil.INSTANCE.put(PrefKeys.userInfoKey, user);
        }

        String bracelet = System.getProperty("start.bracelet", "");
        if (!bracelet.isEmpty()) {
            placeBracelet(app, bracelet);
        }

        follow(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isBlank()) {
                continue;
            }
            System.out.println("-> " + step);
            String[] action = step.split(":", 2);
            String arg = action[1].replace("$CODE", String.valueOf(server.lastLoginCode()));
            if (action[0].equals("tap")) {
                tap(arg);
            } else {
                type(arg);
            }
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && controller.get().isFinishing()) {
                back();
                settle();
            }
            current = controller.get(); // a screen that recreated itself (a language switch) is a new instance
            follow(app, next);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<View> roots = roots();
        roots.removeIf(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).token
                != current.getWindow().getAttributes().token);
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        for (View root : roots) {
            printTexts(root);
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            root.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private Activity current;
    private ActivityController<? extends Activity> controller;
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** Launches the screen the intent names and each screen that one starts in turn. */
    private void follow(Application app, Intent intent) throws Exception {
        for (int hop = 0; intent != null && intent.getComponent() != null && hop < 5; hop++) {
            controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            current = controller.get();
            screens.push(controller);
            settle();
            System.out.println("== " + current.getClass().getSimpleName());
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** A screen closed without starting another: the one under it comes back, as on a phone. */
    private void back() {
        while (controller.get().isFinishing() && screens.size() > 1) {
            screens.pop().pause().stop().destroy();
            controller = screens.peek();
        }
        controller.pause().stop().restart().start().resume();
        System.out.println("== " + controller.get().getClass().getSimpleName());
    }

    /** Bluetooth on, its permissions granted and a bracelet NAME@MAC within reach of scans (stubs/blesdk). */
    private static void placeBracelet(Application app, String nameAtMac) {
        String[] parts = nameAtMac.split("@", 2);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE");
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(parts[1]);
        shadowOf(device).setName(parts[0]);
        SimulatedBracelet.place(device);
    }

    /** Clicks the topmost visible view showing this text (or with this id name), as a finger would. */
    private void tap(String label) throws Exception {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), label);
            if (view != null && view.isFocusable() && !view.hasOnClickListeners()) {
                view.requestFocus();
                return;
            }
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
                return;
            }
        }
        System.out.println("   nothing shows " + label);
    }

    /** Types the text into the focused field, a key at a time. */
    private void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            for (View root : roots()) {
                View focused = root.findFocus();
                if (focused instanceof TextView && focused.getContext() == current) {
                    ((TextView) focused).append(String.valueOf(c));
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())
                || view.getId() > 0 && label.equals(view.getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets time pass as the phone would, drawing a frame each tick (a drawer's slide moves only as it is drawn). */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (View root : roots()) {
                root.draw(new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888)));
            }
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
