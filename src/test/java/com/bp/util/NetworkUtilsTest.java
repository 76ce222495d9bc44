package com.bp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void setNetwork(int type, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    @Test
    public void wifiLoadsFreely() {
        setNetwork(ConnectivityManager.TYPE_WIFI, true);

        assertEquals(1, NetworkUtils.getNetworkType(context));
        assertTrue(NetworkUtils.canLoad(context));
    }

    @Test
    public void mobileDataLoadsOnlyOnceAllowed() {
        setNetwork(ConnectivityManager.TYPE_MOBILE, true);

        assertEquals(0, NetworkUtils.getNetworkType(context));
        assertFalse(NetworkUtils.canLoad(context));
        PrefsUtils.putBoolean(context, "can_load_mobie", true);
        assertTrue(NetworkUtils.canLoad(context));
    }

    @Test
    public void noConnectionIsNone() {
        setNetwork(ConnectivityManager.TYPE_WIFI, false);
        assertEquals(-1, NetworkUtils.getNetworkType(context));
        assertFalse(NetworkUtils.isNetworkAvailable(context));

        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(-1, NetworkUtils.getNetworkType(context));
        assertFalse(NetworkUtils.canLoad(context));
    }
}
