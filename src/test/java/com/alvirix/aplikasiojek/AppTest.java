package com.alvirix.aplikasiojek;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.OjekBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Each test runs the app against a fresh backend stand-in, reached as the README says: through the proxy setting.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private OjekBackend backend;

    @Before
    public void startBackend() throws IOException {
        backend = new OjekBackend(0, "admin:admin:1", "member:rahasia:0");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.port()));
        HttpsURLConnection.setDefaultSSLSocketFactory(OjekBackend.sslContext().getSocketFactory());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    // posts to the backend through the app's own JSONParser
    static JSONObject post(String url, String... namesAndValues) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        return new JSONParser().makeHttpRequest(url, "POST", params);
    }

    static JSONArray ojekRows() throws Exception {
        return post(ConstantValue.CEK).getJSONArray("login");
    }

    static void addOjek(String nama, String alamat, String longtitude, String latitude) {
        post(ConstantValue.ADDOJEK, "nama", nama, "alamat", alamat, "longtitude", longtitude, "latitude", latitude);
    }

    // a tap on the page's map, dx, dy pixels from its centre
    static void tapMap(FragmentActivity page, float dx, float dy) {
        View map = page.getSupportFragmentManager().findFragmentById(R.id.map_tekan).getView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2f + dx, map.getHeight() / 2f + dy, 0));
        }
    }

    static void type(Activity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static MainActivity loginPage() {
        HalamanUtama menu = Robolectric.setupActivity(HalamanUtama.class);
        click(menu, R.id.button2);
        return (MainActivity) follow(menu);
    }

    static Activity logIn(MainActivity page, String name, String password) {
        type(page, R.id.etusername, name);
        type(page, R.id.etpassword, password);
        click(page, R.id.btnlogin);
        return follow(page);
    }

    // the text a list row shows in the view with this id
    static String shown(ListView rows, int position, int id) {
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    // clicks a view and lets the work it starts finish
    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the page that `from` opened last, started as Android starts it; null when it opened none
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        try {
            Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(page, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
