/*
 * The host part of the start command: Robolectric stands in for Android. It starts the backend
 * stand-in, boots the app's own Application from the manifest, launches the manifest's launcher
 * activity (and the screens it goes on to, back to the one under a screen that finishes, with its result),
 * and prints what the screen shows.
 * Run: mvn -q test -Dtest=StartApp [-Dstart.user=PHONE] [-Dstart.steps='tap:TEXT;type:TEXT;...'] [-Dstart.bracelet=NAME@MAC] [-Dstart.refuse=file/upload]
 * Steps: tap:X clicks what shows X on screen (or the view with the id name X that has a size there), as a finger
 * would; type:X types into the focused field of the topmost window,
 * longpress:X long-presses it, scroll:X swipes up over it (the list or scroll view holding it), allow: taps Allow on the system's permission dialog, pick:PATH picks that file in the
 * system picker the screen opened, page:{json} hands the JSON to the screen's `webkit` JS interface as the
 * page's script sends it (sendAction), for the page's buttons and text selection (no JavaScript runs here).
 * The launch as the phone gives it: -Dstart.url=https://app.example/#/share?info=BASE64 opens the app from that link
 * (ACTION_VIEW); -Dstart.push='{"path":"note_todolist"}' as a tapped push (the push receivers' "extradata" extra).
 * -Dstart.note=TITLE stores a finished recording note of start.user's first (on a fresh stand-in its id is 1001).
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
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.Comparator;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import app.webbridge.PrefKeys;
import backend.BackendServer;
import backend.Notes;
import ble.SimulatedBracelet;
import qf.AlarmDetailBean;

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
            user.setUid(server.uidOf(phone));
            user.setSession_id(server.addUser(phone));
            MMKVUtil.INSTANCE.put("APP_PRIVACY_AGREEMENT", true);
            MMKVUtil.INSTANCE.put(PrefKeys.userInfoKey, user);
            String note = System.getProperty("start.note", "");
            if (!note.isEmpty()) {
                Notes.addNote(server, user.getSession_id(), 1, note, note);
            }
        }

        if (!System.getProperty("start.refuse", "").isEmpty()) {
            server.refuseOnce(System.getProperty("start.refuse"));
        }

        String bracelet = System.getProperty("start.bracelet", "");
        if (!bracelet.isEmpty()) {
            placeBracelet(app, bracelet);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String url = System.getProperty("start.url", "");
        if (!url.isEmpty()) {
            launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        }
        String push = System.getProperty("start.push", "");
        if (!push.isEmpty()) {
            launch.putExtra("extradata", URLEncoder.encode(push, "UTF-8"));
        }
        follow(app, launch);
        for (String step : System.getProperty("start.steps", "").split(";")) {
            if (step.isBlank()) {
                continue;
            }
            System.out.println("-> " + step);
            String[] action = step.split(":", 2);
            String arg = action[1].replace("$CODE", String.valueOf(server.lastLoginCode()));
            if (action[0].equals("tap")) {
                tap(arg);
            } else if (action[0].equals("longpress")) {
                longPress(arg);
            } else if (action[0].equals("page")) {
                page(arg);
            } else if (action[0].equals("scroll")) {
                scroll(arg);
            } else if (action[0].equals("allow")) {
                allow(app);
            } else if (action[0].equals("pick")) {
                pick(arg);
            } else {
                type(arg);
            }
            settle();
            current = controller.get(); // a screen that recreated itself (a language switch) is a new instance
            follow(app, shadowOf(app).getNextStartedActivity());
        }
        settle(); // a moment's look before the screen is read: what the last step set going may still open a screen
        follow(app, shadowOf(app).getNextStartedActivity());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<View> roots = screenRoots();
        for (View root : roots) {
            printTexts(root);
        }
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(base.getWidth(), 1), Math.max(base.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : roots) {
            int[] at = new int[2]; // each window where it stands on the screen (a popup by its anchor)
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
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
        if (intent != null) { // what the system opens for it: a share sheet, a picker, a browser
            System.out.println("== system: " + intent.getAction() + (intent.hasExtra(Intent.EXTRA_INTENT)
                    ? " " + intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction() : ""));
        }
        back();
    }

    /** A finished screen gives way to the one under it, which comes back and gets its result if it asked for one, as on a phone. */
    private void back() throws Exception {
        if (!current.isFinishing() || screens.size() < 2) {
            return;
        }
        while (controller.get().isFinishing() && screens.size() > 1) {
            Activity done = screens.pop().pause().stop().destroy().get();
            controller = screens.peek();
            for (ShadowActivity.IntentForResult asked; (asked = shadowOf(controller.get()).getNextStartedActivityForResult()) != null; ) {
                if (asked.requestCode >= 0 && asked.intent.filterEquals(done.getIntent())) {
                    shadowOf(controller.get()).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    break;
                }
            }
        }
        controller.pause().stop().restart().start().resume();
        settle();
        current = controller.get(); // it may have recreated itself on resume (a language switch)
        System.out.println("== " + current.getClass().getSimpleName());
    }

    /** Bluetooth on, its permissions granted and a bracelet NAME@MAC within reach of scans (stubs/blesdk), holding two alarms (off). */
    private static void placeBracelet(Application app, String nameAtMac) {
        String[] parts = nameAtMac.split("@", 2);
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE");
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(parts[1]);
        shadowOf(device).setName(parts[0]);
        SimulatedBracelet.place(device).alarms = new AlarmDetailBean(2, new ArrayList<>(List.of(
                new AlarmDetailBean.Item(0x7E, 7 * 60 + 30, null), new AlarmDetailBean.Item(0x7E, 21 * 60, null))));
    }

    /** Clicks the topmost view on screen showing this text (or with this id name), as a finger would. */
    private void tap(String label) throws Exception {
        List<View> roots = screenRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), label);
            if (view != null && view.isFocusable() && !view.hasOnClickListeners()) {
                view.requestFocus();
                return;
            }
            // A touch goes to the nearest clickable view, or to the list that holds the row (a popup menu's item).
            view = nearest(view, v -> v.hasOnClickListeners() || v.getParent() instanceof AdapterView);
            if (view != null && !view.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            } else if (view != null) {
                view.performClick();
                return;
            }
        }
        System.out.println("   nothing shows " + label);
    }

    /** Long-presses the topmost view on screen showing this text (or with this id name), or its nearest long-clickable parent. */
    private void longPress(String label) throws Exception {
        List<View> roots = screenRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), label);
            if (view instanceof WebView && shadowOf(view).getOnLongClickListener() != null) {
                // Robolectric's WebView hands a long click to a provider that drops it; a phone's
                // web view hands it back to the view's long-click listener.
                shadowOf(view).getOnLongClickListener().onLongClick(view);
                return;
            }
            view = nearest(view, View::isLongClickable);
            if (view != null) {
                view.performLongClick();
                return;
            }
        }
        System.out.println("   nothing shows " + label);
    }

    /** Swipes up over the view showing this text (or with this id name): the list or scroll view holding it shows what lies below. */
    private void scroll(String label) throws Exception {
        List<View> roots = screenRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), label);
            view = nearest(view, v -> v.canScrollVertically(1));
            if (view != null) {
                view.scrollBy(0, view.getHeight() * 2 / 3);
                return;
            }
        }
        System.out.println("   nothing scrolls at " + label);
    }

    /** Taps Allow on the system's permission dialog: the screen's open request is granted and answered as the system does. */
    private void allow(Application app) {
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction())) {
                String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(app).grantPermissions(names);
                shadowOf(current).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length])); // all granted (0)
                return;
            }
        }
        System.out.println("   no permission asked");
    }

    /** Picks the file in the system's picker that the screen opened (for a picture, a file or a photo). */
    private void pick(String path) {
        for (ShadowActivity.IntentForResult asked; (asked = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            if (asked.requestCode >= 0 && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction())) {
                shadowOf(current).receiveResult(asked.intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(path).getAbsoluteFile())));
                return;
            }
        }
        System.out.println("   no picker open");
    }

    /** Hands the JSON to the current screen's web view's `webkit` interface, as the page's sendAction does. */
    private void page(String json) throws Exception {
        Object webkit = webkit(current.getWindow().getDecorView());
        if (webkit != null) {
            webkit.getClass().getMethod("sendAction", String.class).invoke(webkit, json);
        } else {
            System.out.println("   no page takes " + json);
        }
    }

    private static Object webkit(View view) {
        if (view instanceof WebView && shadowOf((WebView) view).getJavascriptInterface("webkit") != null) {
            return shadowOf((WebView) view).getJavascriptInterface("webkit");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object found = webkit(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into the focused field of the topmost window that has one (a dialog's, else the screen's), a key at a time. */
    private void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            List<View> roots = screenRoots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View focused = roots.get(i).findFocus();
                if (focused instanceof TextView) {
                    ((TextView) focused).append(String.valueOf(c));
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view itself or its nearest parent that is what a touch looks for, or null. */
    private static View nearest(View view, Predicate<View> wanted) {
        while (view != null && !wanted.test(view)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A finger finds only what has a size on screen (Robolectric's WebView, with no engine, measures itself 0x0
        // where a phone's fills its parent: its parent's size stands for it).
        View sized = view instanceof WebView ? (View) view.getParent() : view;
        if (sized.getGlobalVisibleRect(new Rect()) && (view instanceof TextView && label.contentEquals(((TextView) view).getText())
                || view.getId() > 0 && label.equals(view.getResources().getResourceEntryName(view.getId())))) {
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

    /** The screen's windows, bottom to top: its own and its dialogs (the activity's token), the popups over them (their window's). */
    private List<View> screenRoots() throws Exception {
        List<View> all = roots();
        Set<IBinder> tokens = new HashSet<>(List.of(current.getWindow().getAttributes().token));
        List<View> roots = new ArrayList<>();
        for (boolean more = true; more; ) {
            more = false;
            for (View root : all) {
                if (!roots.contains(root) && tokens.contains(((WindowManager.LayoutParams) root.getLayoutParams()).token)) {
                    roots.add(root);
                    more |= root.getWindowToken() != null && tokens.add(root.getWindowToken());
                }
            }
        }
        roots.sort(Comparator.<View>comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type)
                .thenComparingInt(all::indexOf));
        return roots;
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
