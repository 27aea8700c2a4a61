/*
 * The host's part for a test or the start command: starts the backend stand-in, points the app's one
 * backend setting (the system property notes.backend) at it, and gives the Robolectric device an
 * online network, as a phone on Wi-Fi has. Use as a JUnit @Rule inside a Robolectric test.
 */
package host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

public class BackendRule extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start();
        System.setProperty("notes.backend", server.url());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // FileProvider keeps its roots per authority across tests, but each test has its own data
        // directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Override
    protected void after() {
        server.stop();
        // The setting stays on the stopped stand-in: a request still running after the test finds nothing
        // there, rather than going to the host that the code names.
    }
}
