package com.fenvinex.kiosklight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvinex.kiosklight.activities.LoginActivity;
import com.fenvinex.kiosklight.activities.MainActivity;
import com.fenvinex.kiosklight.model.KioskSettings;
import com.fenvinex.kiosklight.utils.PrefUtils;
import com.kennyc.view.MultiStateView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.KioskServer;

import java.net.BindException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server stand-in of stubs/server, which the first
 * test starts on the port of the system property kiosk.port (the pom's 18080).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KioskTestBase {

    protected static final String GARE = "KL-2024-GARE";
    protected static final String MALL = "KL-2024-MALL";

    protected static KioskServer server;

    static {
        try {
            server = new KioskServer(Integer.getInteger("kiosk.port", 18080), System.getProperty("kiosk.data", "stubs/server/kiosk-data.json"));
            server.start();
        } catch (BindException e) {
            System.out.println("Using the server stand-in already on the port");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: server answers come on it. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to an activity from the one that it started. */
    protected static void backTo(Activity activity) {
        controllers.get(activity).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity goes away, as when the user leaves it or turns the screen. */
    protected static void destroy(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return start(startedClass(intent), intent);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> startedClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the kiosk code on the login screen and presses connect. */
    protected static LoginActivity typeCode(String code) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.editCode)).setText(code);
        login.findViewById(R.id.buttonConnect).performClick();
        return login;
    }

    protected static MaterialDialog settingsDialog(LoginActivity login) {
        waitFor("the settings dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString().equals("Kiosk settings"));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Connects the kiosk as a new user does and confirms the first-time settings: the kiosk opens. */
    protected static MainActivity connect(String code) {
        return connect(code, dialog -> { });
    }

    /** The same, with what the user sets in the first-time settings before confirming them. */
    protected static MainActivity connect(String code, Consumer<MaterialDialog> settings) {
        LoginActivity login = typeCode(code);
        MaterialDialog dialog = settingsDialog(login);
        settings.accept(dialog);
        layout(dialog.getWindow().getDecorView(), 1200, 2000);
        click(dialog, DialogAction.POSITIVE);
        return (MainActivity) next(login);
    }

    /** Measures and lays out a view as a screen of that size would, then runs what that posted. */
    protected static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(MaterialDialog dialog, DialogAction action) {
        dialog.getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    protected static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The names on the tiles of the service list once it shows them, in their order. */
    protected static List<String> tiles(Activity activity) {
        waitFor("the list", () -> state(activity) == MultiStateView.ViewState.CONTENT);
        RecyclerView list = activity.findViewById(R.id.recyclerServices);
        layout(list, 1200, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView service = list.getChildAt(i).findViewById(R.id.textName);
            TextView area = list.getChildAt(i).findViewById(R.id.areaName);
            names.add(visible(area) ? area.getText().toString() : service.getText().toString());
        }
        return names;
    }

    protected static MultiStateView.ViewState state(Activity activity) {
        MultiStateView states = activity.findViewById(R.id.multiStateView);
        return states == null ? null : states.getViewState();
    }

    protected static void setKiosk(String services, boolean languages) {
        KioskSettings settings = PrefUtils.getKiosSettings();
        settings.setKiosks(services);
        settings.setEnableEnglish(languages);
        settings.setEnableFrench(languages);
        settings.setEnableArab(languages);
        settings.setEnableLu(languages);
        settings.setEnablePort(languages);
        PrefUtils.setKiosSettings(settings);
    }
}
