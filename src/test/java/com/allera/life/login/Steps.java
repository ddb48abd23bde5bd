package com.allera.life.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import android.content.Intent;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPrefs;
import app.viewmodel.LoginViewModel;
import backend.BackendServer;

/** What the cart-part tests share: a fresh backend, waiting for answers, typing and tapping. */
public final class Steps {
    private Steps() {
    }

    /** A stand-in backend with fresh state; the app's ApiClient follows api.base.url. */
    public static void freshBackend() {
        System.setProperty("api.base.url", BackendServer.start());
    }

    /** Stops the backend and forgets the stored token and area: the app's preferences outlive a test. */
    public static void done() {
        BackendServer.stop();
        AppPrefs.instance.getFlutterPrefs().edit().clear().commit();
        AppPrefs.instance.getConfigPrefs().edit().clear().commit();
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp threads). */
    public static void await(BooleanSupplier condition) {
        await(condition, () -> "condition not reached");
    }

    public static void await(BooleanSupplier condition, java.util.function.Supplier<String> failure) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue(failure.get(), condition.getAsBoolean());
    }

    /** Logs in through the app's own view model. */
    public static void logIn(String user, String password) {
        AppPrefs.instance.clearToken();
        new LoginViewModel().loginWithPassword(user, password);
        await(() -> AppPrefs.instance.hasToken());
    }

    /** The page of the Flutter container started last, or null. */
    public static String nextFlutterPage() {
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("flutterboost.url");
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()), () -> "last toast: " + ShadowToast.getTextOfLatestToast());
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
