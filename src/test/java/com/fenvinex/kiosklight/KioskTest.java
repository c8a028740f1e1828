/*
 * Robolectric tests that drive the kiosk's activities through KioskTestBase helpers: typing a
 * code, connecting to an office, setting the kiosk's services, reading the tiles and waiting on
 * conditions. Each test sets any stored preferences first, then connects, acts through clicks on
 * views, and checks what is shown or stored. Results that depend on a server answer are awaited
 * with waitFor before the asserts.
 */
package com.fenvinex.kiosklight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvinex.kiosklight.activities.LoginActivity;
import com.fenvinex.kiosklight.activities.MainActivity;
import com.fenvinex.kiosklight.activities.SettingsActvity;
import com.fenvinex.kiosklight.adapters.ServicesAdapter;
import com.fenvinex.kiosklight.fragments.HomeFragment;
import com.fenvinex.kiosklight.fragments.InfoPersoFragment;
import com.fenvinex.kiosklight.fragments.KioskServicesFragment;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.utils.PMLog;
import com.fenvinex.kiosklight.utils.PrefUtils;
import com.kennyc.view.MultiStateView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/** Connecting the kiosk, its home screen, its service list and its languages. */
public class KioskTest extends KioskTestBase {

    @Test
    public void emptyAndWrongCodesAreRefused() {
        // Comparing the PMLog line count before and after shows that a blank code, here two
        // spaces, logs nothing.
        int lines = PMLog.getLines().size();
        LoginActivity login = typeCode("  ");
        TextInputLayout code = login.findViewById(R.id.input_layout_code);
        assertEquals("Please enter the kiosk code", code.getError().toString());
        assertEquals("no request for an empty code", lines, PMLog.getLines().size());

        LoginActivity wrong = typeCode("KL-0000-NONE");
        TextInputLayout wrongCode = wrong.findViewById(R.id.input_layout_code);
        // The refusal comes with the server's answer, so the error is awaited; afterwards no
        // device is stored.
        waitFor("the refusal", () -> wrongCode.getError() != null);
        assertEquals("Unknown kiosk code", wrongCode.getError().toString());
        assertNull(PrefUtils.getDeviceInfos());
    }

    @Test
    public void connectingOpensTheHomeScreenOfTheOffice() {
        MainActivity main = connect(GARE);
        assertTrue(shown(main) instanceof HomeFragment);
        ConnectDeviceResponse device = PrefUtils.getDeviceInfos();
        // The stored device holds the connect answer for GARE.
        assertEquals("Gare Centrale", device.getOfficeName());
        assertEquals("http://127.0.0.1:18080/pictures/gare.png", device.getHomePic());
        assertFalse(device.isSmartstore());
    }

    @Test
    public void aTapShowsTheServicesChosenForTheKiosk() {
        // Only ids 3 and 7 are in the kiosk string, so the tap lists Accounts and Cards and leaves
        // out service 5, Loans.
        setKiosk("3-7-", false);
        MainActivity main = connect(GARE);
        main.findViewById(R.id.imgHome).performClick();
        assertEquals(Arrays.asList("Accounts", "Cards"), tiles(main));
        ServicesAdapter adapter = (ServicesAdapter) main.<RecyclerView>findViewById(R.id.recyclerServices).getAdapter();
        // The second tile maps back to global position 1 of the adapter.
        assertEquals(1, adapter.getGlobalPositionOf(adapter.getItem(1)));
    }

    @Test
    public void aServiceIdInsideAnotherIdIsNotTaken() {
        // Service 3 sits inside "13-". Utils.isKioskService adds a leading dash, so "-13-5-7-" has
        // no "-3-", and Accounts is neither checked nor listed.
        setKiosk("13-5-7-", false);
        MainActivity main = connect(GARE);
        main.findViewById(R.id.settingButton).performLongClick();
        LinearLayout switches = next(main).findViewById(R.id.serviceList);
        // The switches appear only after the services request answers, so the test waits for all
        // three.
        waitFor("the services", () -> switches.getChildCount() == 3);
        assertFalse(((Switch) switches.getChildAt(0)).isChecked());
        main.findViewById(R.id.imgHome).performClick();
        assertEquals(Arrays.asList("Loans", "Cards"), tiles(main));
    }

    /**
     * The qualifiers give a 540dp-wide screen; with no kiosk string set, all three services are
     * tiles.
     */
    @Test
    @Config(qualifiers = "sw540dp-w540dp-h900dp")
    public void aMidSizeScreenShowsTheList() {
        MainActivity main = connect(GARE);
        main.findViewById(R.id.imgHome).performClick();
        assertEquals(Arrays.asList("Accounts", "Loans", "Cards"), tiles(main));
    }

    @Test
    public void aSmartStoreListsItsAreasFirst() {
        // The MALL device is a smart store, so areas are the first tiles; tapping the second area
        // loads its services, which is awaited.
        MainActivity main = connect(MALL);
        assertTrue(PrefUtils.isSmartStore());
        main.findViewById(R.id.imgHome).performClick();
        assertEquals(Arrays.asList("Ground floor", "First floor"), tiles(main));
        main.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recyclerServices).getChildAt(1).performClick();
        waitFor("the services of the area", () -> tiles(main).equals(Arrays.asList("Phones", "Repairs")));
    }

    @Test
    public void aRetryAfterTheAreasFailedListsTheAreas() {
        MainActivity main = connect(MALL);
        ConnectDeviceResponse device = PrefUtils.getDeviceInfos();
        String key = device.getApiKey();
        // getDeviceInfos returns a new object, so the changed key counts only once it is written
        // back with setDeviceInfos.
        device.setApiKey("revoked");
        PrefUtils.setDeviceInfos(device);
        main.findViewById(R.id.imgHome).performClick();
        waitFor("the error", () -> state(main) == MultiStateView.ViewState.ERROR);
        // The key is restored before the retry, so the retried request succeeds and lists the
        // areas again.
        device.setApiKey(key);
        PrefUtils.setDeviceInfos(device);
        MultiStateView states = main.findViewById(R.id.multiStateView);
        states.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.tap_to_retry).performClick();
        assertEquals(Arrays.asList("Ground floor", "First floor"), tiles(main));
    }

    @Test
    public void aLanguageButtonReloadsTheListInThatLanguage() {
        // The empty kiosk string lists every service; the French button then turns both the tiles
        // and the header into French.
        setKiosk("", true);
        MainActivity main = connect(GARE);
        main.findViewById(R.id.imgHome).performClick();
        assertEquals(Arrays.asList("Accounts", "Loans", "Cards"), tiles(main));
        main.findViewById(R.id.french).performClick();
        assertEquals(Arrays.asList("Comptes", "Prêts", "Cartes"), tiles(main));
        assertEquals("Veuillez choisir un service", main.<android.widget.TextView>findViewById(R.id.textHeader).getText().toString());
    }

    @Test
    public void aLongPressOnTheSettingsButtonOpensTheSettings() {
        MainActivity main = connect(GARE);
        main.findViewById(R.id.settingButton).performLongClick();
        assertEquals(SettingsActvity.class, next(main).getClass());
    }

    @Test
    public void theListGoesBackHomeAfterTheDelay() {
        MainActivity main = connect(GARE);
        main.findViewById(R.id.imgHome).performClick();
        tiles(main);
        assertTrue(shown(main) instanceof KioskServicesFragment);
        // Advances the main looper by the delay in seconds, 30 by default, which runs the return
        // to the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(PrefUtils.getSettings().getDelayTime()));
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void withoutTheWelcomeScreenTheCornerImageOpensTheSettings() {
        // Set before connect, so the app opens straight on the service list and the corner image
        // takes the long press that opens the settings.
        PrefUtils.setShowWelcome(false);
        MainActivity main = connect(GARE);
        assertTrue(shown(main) instanceof KioskServicesFragment);
        tiles(main);
        main.findViewById(R.id.imgParam).performLongClick();
        assertEquals(SettingsActvity.class, next(main).getClass());
    }

    @Test
    public void aSingleServiceGoesStraightToTheTicketForm() {
        // With one service in the kiosk string, the tap skips the list, and the test waits for the
        // ticket form.
        setKiosk("5-", false);
        MainActivity main = connect(GARE);
        main.findViewById(R.id.imgHome).performClick();
        waitFor("the ticket form", () -> shown(main) instanceof InfoPersoFragment);
    }

    @Test
    public void anOfficeThatTheServerRefusesShowsARetry() {
        MainActivity main = connect(GARE);
        ConnectDeviceResponse device = PrefUtils.getDeviceInfos();
        // A revoked key makes the office's request fail; the error view must then offer the retry.
        device.setApiKey("revoked");
        PrefUtils.setDeviceInfos(device);
        main.findViewById(R.id.imgHome).performClick();
        waitFor("the error", () -> state(main) == MultiStateView.ViewState.ERROR);
        MultiStateView states = main.findViewById(R.id.multiStateView);
        assertTrue(visible(states.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.tap_to_retry)));
    }
}
