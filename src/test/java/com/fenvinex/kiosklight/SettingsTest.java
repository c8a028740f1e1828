/*
 * Drives the settings activity of a kiosk connected with GARE, opened by a long press on the main
 * screen's settings button. Each test clicks a section button, changes switches, spinners or
 * fields, and checks the fragment shown, what PrefUtils stores, or what the kiosk list shows
 * afterwards. Going back finishes settings, replays main's lifecycle through backTo and taps home,
 * so the list is built again from the changed settings. Switch changes are read back at once,
 * while a spinner's choice is read only after a layout pass.
 */
package com.fenvinex.kiosklight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.fenvinex.kiosklight.activities.LoginActivity;
import com.fenvinex.kiosklight.activities.MainActivity;
import com.fenvinex.kiosklight.activities.SettingsActvity;
import com.fenvinex.kiosklight.fragments.AboutFragment;
import com.fenvinex.kiosklight.fragments.LangueFragment;
import com.fenvinex.kiosklight.fragments.LogsFragment;
import com.fenvinex.kiosklight.fragments.ServiceFragment;
import com.fenvinex.kiosklight.fragments.TicketSettingFragment;
import com.fenvinex.kiosklight.fragments.UserSettingFragment;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings screen and its sections. */
public class SettingsTest extends KioskTestBase {

    /**
     * Kept in the same order as the sections array in the first test, so index i of one matches
     * index i of the other.
     */
    private static final int[] BUTTONS = {R.id.kioskServiceSettingButton, R.id.ticketSettingButton, R.id.userSettingButton,
            R.id.kiosKLanguageSettingButton, R.id.logSettingButton, R.id.about};

    /** A connected kiosk whose staff opened the settings with a long press. */
    private static SettingsActvity openSettings(MainActivity main) {
        // A long press opens settings. next then starts the activity that main asked for and fails
        // if there is none.
        main.findViewById(R.id.settingButton).performLongClick();
        return (SettingsActvity) next(main);
    }

    private static void section(SettingsActvity settings, int button) {
        // shown idles the looper, which lets the fragment transaction commit before the test looks
        // at the frame.
        settings.findViewById(button).performClick();
        shown(settings);
    }

    /** Back to the kiosk, which starts again on its home screen, then a tap on it. */
    private static void backToTheList(SettingsActvity settings, MainActivity main) {
        // Back must finish settings. backTo then runs pause, stop, restart, start and resume on
        // main, as a return to it would.
        settings.findViewById(R.id.buttonBack).performClick();
        assertTrue(settings.isFinishing());
        backTo(main);
        // The tap leaves the home screen for the service list, which tiles then waits for.
        main.findViewById(R.id.imgHome).performClick();
    }

    @Test
    public void eachButtonOpensItsSectionAndTakesTheHighlight() {
        SettingsActvity settings = openSettings(connect(GARE));
        // The services section shows before any button is pressed.
        assertTrue(shown(settings) instanceof ServiceFragment);
        Class<?>[] sections = {ServiceFragment.class, TicketSettingFragment.class, UserSettingFragment.class,
                LangueFragment.class, LogsFragment.class, AboutFragment.class};
        // Walks the buttons from last to first, so the first click (About) changes the section
        // instead of reopening the services already shown.
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            section(settings, BUTTONS[i]);
            assertEquals(sections[i], shown(settings).getClass());
            for (int button : BUTTONS) {
                int color = settings.<Button>findViewById(button).getCurrentTextColor();
                // Only the chosen button is white and all five others black, so the highlight
                // moves rather than being added.
                assertEquals(button == BUTTONS[i] ? Color.WHITE : Color.BLACK, color);
            }
        }
    }

    @Test
    public void aServiceSwitchedOffLeavesTheKioskList() {
        MainActivity main = connect(GARE);
        SettingsActvity settings = openSettings(main);
        LinearLayout services = settings.findViewById(R.id.serviceList);
        // The switches appear only once the services have come from the server, so the test waits
        // for all three.
        waitFor("the services", () -> services.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            Switch service = (Switch) services.getChildAt(i);
            assertFalse(service.isChecked());
            service.setChecked(true);
        }
        ((Switch) services.getChildAt(1)).setChecked(false);
        assertEquals("3-7-", PrefUtils.getKiosSettings().getKiosks());
        backToTheList(settings, main);
        // Only the two kept services remain as tiles, still in their list order.
        assertEquals(Arrays.asList("Accounts", "Cards"), tiles(main));
    }

    @Test
    public void aLanguageSwitchedOffHidesItsButton() {
        MainActivity main = connect(GARE);
        SettingsActvity settings = openSettings(main);
        section(settings, R.id.kiosKLanguageSettingButton);
        settings.<Switch>findViewById(R.id.enableEnglish).setChecked(true);
        settings.<Switch>findViewById(R.id.enableFrench).setChecked(true);
        // French is switched on and then off, so the test shows that switching off hides the
        // button, not just that it was never on.
        settings.<Switch>findViewById(R.id.enableFrench).setChecked(false);
        backToTheList(settings, main);
        tiles(main);
        assertTrue(visible(main.findViewById(R.id.english)));
        assertFalse(visible(main.findViewById(R.id.french)));
    }

    @Test
    public void anotherKioskLanguageShowsTheListInIt() {
        MainActivity main = connect(GARE);
        SettingsActvity settings = openSettings(main);
        section(settings, R.id.kiosKLanguageSettingButton);
        // Position 4 of the language spinner stores pt, as the next assertion shows.
        settings.<Spinner>findViewById(R.id.spinnerLangue).setSelection(4);
        // A spinner reports its selection during layout, so the language is stored only after this
        // pass.
        layout(settings.getWindow().getDecorView(), 1280, 800);
        assertEquals("pt", PrefUtils.getSettings().getLangue());
        backToTheList(settings, main);
        // The tiles and the header now use the Portuguese texts that came with the services.
        assertEquals(Arrays.asList("Contas", "Empréstimos", "Cartões"), tiles(main));
        assertEquals("Escolha um serviço", main.<TextView>findViewById(R.id.textHeader).getText().toString());
    }

    @Test
    public void theLogsShowTheRequestsWithTheKeyMasked() {
        SettingsActvity settings = openSettings(connect(GARE));
        section(settings, R.id.logSettingButton);
        String logs = settings.<TextView>findViewById(R.id.logs).getText().toString();
        assertTrue(logs.contains("/call/method/checkKioskLightCode/code/" + GARE));
        // The logs keep the full request paths but write *** in place of the key, so the key
        // itself, checked just below, must appear nowhere.
        assertTrue(logs.contains("/getservices/apikey/***/office/21/"));
        assertFalse(logs.contains("k21-7fa3c9"));
    }

    @Test
    public void aboutShowsTheOfficeAndDisconnectGoesBackToLogin() {
        SettingsActvity settings = openSettings(connect(GARE));
        section(settings, R.id.about);
        assertEquals("Fenvinex Bank", settings.<TextView>findViewById(R.id.company).getText().toString());
        assertEquals("Gare Centrale", settings.<TextView>findViewById(R.id.office).getText().toString());
        assertEquals("Luxembourg", settings.<TextView>findViewById(R.id.country).getText().toString());
        assertEquals("1.0", settings.<TextView>findViewById(R.id.version).getText().toString());
        // Logout clears the stored device and starts the login screen, which next picks up.
        settings.findViewById(R.id.logout).performClick();
        Activity login = next(settings);
        assertEquals(LoginActivity.class, login.getClass());
        assertNull(PrefUtils.getDeviceInfos());
    }

    @Test
    public void confirmingTheFirstSettingsKeepsWhatWasStored() {
        // Values stored before the first connect must survive confirming the first-time dialog
        // unchanged, and a field never set stays false.
        Settings stored = PrefUtils.getSettings();
        stored.setEnableSMSTicket(true);
        stored.setEnableRequiredName(true);
        PrefUtils.setSettings(stored);
        PrefUtils.setShowWelcome(false);
        connect(GARE);
        assertTrue(PrefUtils.getSettings().isEnableSMSTicket());
        assertTrue(PrefUtils.getSettings().isEnableRequiredName());
        assertFalse(PrefUtils.getSettings().isEnableRequiredPhone());
        assertFalse(PrefUtils.isShowWelcome());
    }

    @Test
    public void leavingDuringThePrinterScanClosesItsProgress() {
        List<Runnable> scans = new ArrayList<>();
        // Tasks handed to the AsyncTask executor are only collected and never run, so the printer
        // scan stays in progress and its dialog stays open.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        SettingsActvity settings = openSettings(connect(GARE));
        section(settings, R.id.ticketSettingButton);
        Dialog progress = latestDialog();
        assertTrue(progress.isShowing());
        settings.findViewById(R.id.buttonBack).performClick();
        // Destroying settings while the scan is still pending must dismiss that progress dialog.
        destroy(settings);
        assertFalse(progress.isShowing());
    }

    @Test
    public void theTicketSectionKeepsItsSwitchesAndCopies() {
        SettingsActvity settings = openSettings(connect(GARE));
        section(settings, R.id.ticketSettingButton);
        settings.<Switch>findViewById(R.id.checkEnableSMS).setChecked(true);
        settings.<Switch>findViewById(R.id.peopleWaiting).setChecked(false);
        settings.<EditText>findViewById(R.id.numberTicket).setText("3");
        // Opening the same section again must show the values just changed, read back from what
        // was stored.
        section(settings, R.id.ticketSettingButton);
        assertTrue(settings.<Switch>findViewById(R.id.checkEnableSMS).isChecked());
        assertFalse(settings.<Switch>findViewById(R.id.peopleWaiting).isChecked());
        // waitingTime was never touched and stays on, so changing one switch leaves the others as
        // they were.
        assertTrue(settings.<Switch>findViewById(R.id.waitingTime).isChecked());
        assertEquals("3", settings.<EditText>findViewById(R.id.numberTicket).getText().toString());
        // The copies field is saved as a number as soon as it is typed.
        assertEquals(3, PrefUtils.getNumberTiket());
    }
}
