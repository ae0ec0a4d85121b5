/*
 * Robolectric tests for two helpers in this package. PreferenceUtils values start as empty strings
 * and false, read back what was set, and return to those defaults after clearAll. PackResolver
 * maps a messenger key to an installed package name, or to "nosoft" when none of its packages is
 * installed. Packages are added to Robolectric's shadow package manager.
 */
package org.telsavik.news.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.telsavik.news.Application;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void preferencesReadBackAndClear() {
        // Application.onCreate has already initialized PreferenceUtils, and Robolectric gives each
        // test fresh preferences, so the defaults show here.
        assertEquals("", PreferenceUtils.getClientUUID());
        assertFalse(PreferenceUtils.getYearsOld());

        PreferenceUtils.setClientUUID("c-1");
        PreferenceUtils.setYearsOld(true);
        PreferenceUtils.setUserId("u-2");
        PreferenceUtils.setNickname("nick");
        PreferenceUtils.setConnected(true);
        assertEquals("c-1", PreferenceUtils.getClientUUID());
        assertTrue(PreferenceUtils.getYearsOld());
        assertEquals("u-2", PreferenceUtils.getUserId());
        assertEquals("nick", PreferenceUtils.getNickname());
        assertTrue(PreferenceUtils.getConnected());

        PreferenceUtils.clearAll();
        assertEquals("", PreferenceUtils.getClientUUID());
        assertEquals("", PreferenceUtils.getUserId());
        assertEquals("", PreferenceUtils.getNickname());
        assertFalse(PreferenceUtils.getYearsOld());
        assertFalse(PreferenceUtils.getConnected());
    }

    @Test
    public void resolvesInstalledMessenger() {
        // Application.getContext returns the context stored in onCreate, so the resolver sees the
        // same package manager that install changes.
        PackResolver resolver = new PackResolver(Application.getContext());
        assertEquals("nosoft", resolver.resolveMessageTarget("vk"));
        assertEquals("nosoft", resolver.resolveMessageTarget("tg"));

        // The same resolver instance answers differently after these installs, so it looks
        // packages up on each call rather than when it is built.
        install("org.thunderdog.challegram");
        install("com.vkontakte.android");
        install("org.telegram.messenger");
        assertEquals("com.vkontakte.android", resolver.resolveMessageTarget("vk"));
        // The package manager's order decides, not the tg array's.
        assertEquals("org.thunderdog.challegram", resolver.resolveMessageTarget("tg"));
        // A null key gets the same answer as tg here.
        assertEquals("org.thunderdog.challegram", resolver.resolveMessageTarget(null));
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The package exists only in Robolectric's shadow package manager, for this test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
