/*
 * Takes tickets end to end on a kiosk connected with GARE. pick opens a service's form from the
 * list, and takeTicket fills and saves the form and reads the number from the Your ticket dialog.
 * Each test then checks what reached the server, the Epos2Printer log tag or PMLog; requested
 * looks only at PMLog lines added after a count taken earlier. Printers come either from the
 * system property epos2.targets, cleared after every test, or from a paired device on
 * Robolectric's Bluetooth adapter.
 */
package com.fenvinex.kiosklight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvinex.kiosklight.activities.MainActivity;
import com.fenvinex.kiosklight.activities.SettingsActvity;
import com.fenvinex.kiosklight.fragments.InfoPersoFragment;
import com.fenvinex.kiosklight.fragments.KioskServicesFragment;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.utils.PMLog;
import com.fenvinex.kiosklight.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/** Taking a ticket: the form, the server's ticket, printing and SMS. */
public class TicketTest extends KioskTestBase {

    @After
    public void forgetPrinters() {
        // System properties outlive a single test in the same JVM, so the target is cleared and
        // never leaks into the next test.
        System.clearProperty("epos2.targets");
    }

    /** Picks the service of the given tile on the list, which opens its ticket form. */
    private static void pick(MainActivity main, int tile) {
        // Goes through home so the list shows. tiles waits for it and lays it out, which creates
        // the child views clicked next.
        main.findViewById(R.id.imgHome).performClick();
        tiles(main);
        main.<RecyclerView>findViewById(R.id.recyclerServices).getChildAt(tile).performClick();
        // The form may appear only after more looper work, so the test polls instead of checking
        // once.
        waitFor("the ticket form", () -> shown(main) instanceof InfoPersoFragment);
    }

    /** Fills the form, saves it and returns the ticket number that the kiosk shows; OK closes it. */
    private static String takeTicket(MainActivity main, String name, String phone) {
        // A fixed comment, so the comment field is never empty in tests that don't care about it.
        return takeTicket(main, name, phone, "BX-77");
    }

    private static String takeTicket(MainActivity main, String name, String phone, String comment) {
        main.<EditText>findViewById(R.id.editFullname).setText(name);
        main.<EditText>findViewById(R.id.editPhone).setText(phone);
        main.<EditText>findViewById(R.id.editBordereau).setText(comment);
        main.findViewById(R.id.buttonSave).performClick();
        // Waits for a dialog that is showing and titled Your ticket, so an older dialog still
        // returned by latestDialog is not taken.
        waitFor("the ticket", () -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing()
                && "Your ticket".equals(((MaterialDialog) latestDialog()).getTitleView().getText().toString()));
        MaterialDialog ticket = (MaterialDialog) latestDialog();
        // The dialog's content is the number itself, which the tests compare with what was
        // printed, sent or recorded.
        String number = ticket.getContentView().getText().toString();
        click(ticket, DialogAction.POSITIVE);
        return number;
    }

    /**
     * Matches only lines from fromLine on, and only a method name that fills a whole path segment
     * between slashes.
     */
    private static boolean requested(String method, int fromLine) {
        return PMLog.getLines().subList(fromLine, PMLog.getLines().size()).stream().anyMatch(l -> l.contains("/method/" + method + "/"));
    }

    @Test
    public void twoTicketsInARowHaveConsecutiveNumbers() {
        MainActivity main = connect(GARE);
        pick(main, 0);
        String first = takeTicket(main, "Ana Silva", "");
        assertTrue("OK goes back to the list", shown(main) instanceof KioskServicesFragment);
        tiles(main);
        main.<RecyclerView>findViewById(R.id.recyclerServices).getChildAt(0).performClick();
        waitFor("the ticket form", () -> shown(main) instanceof InfoPersoFragment);
        String second = takeTicket(main, "Luc Weber", "");
        assertEquals(first.charAt(0), second.charAt(0));
        // Numbers are a letter then digits: B41 followed by B42 passes, with the same letter and a
        // number one higher.
        assertEquals(Integer.parseInt(first.substring(1)) + 1, Integer.parseInt(second.substring(1)));
    }

    @Test
    public void anEpsonPrinterPrintsEachCopyWithTheWaitingLines() {
        // Set before connecting, so the first-time dialog lists this single Epson target and the
        // lambda can check that it is selected.
        System.setProperty("epos2.targets", "TCP:epson-lobby");
        PrefUtils.setNumberTicket(2);
        MainActivity main = connect(GARE, settings -> {
            ((Switch) settings.findViewById(R.id.checkEnablePrint)).setChecked(true);
            Spinner printers = (Spinner) settings.findViewById(R.id.spinnerPrint);
            assertEquals("EPSON [TCP:epson-lobby]", printers.getSelectedItem().toString());
        });

        pick(main, 0);
        String number = takeTicket(main, "Ana Silva", "");
        String printed = ShadowLog.getLogsForTag("Epos2Printer").stream().map(l -> l.msg).reduce("", String::concat);
        // A split with limit -1 keeps trailing empty pieces, so the piece count minus one is how
        // often the number occurs: two copies give three pieces, and 3 - 1 = 2.
        assertEquals(2, printed.split(number, -1).length - 1);
        assertTrue(printed.contains("Fenvinex Bank"));
        assertTrue(printed.contains("Gare Centrale"));
        // (?s) lets .* cross line breaks, so the waiting count and the waiting time may sit on
        // different printed lines.
        assertTrue(printed.matches("(?s).*There are \\d+ people before you.*Waiting time : 12 min.*"));
    }

    /** A paired Bluetooth printer; the kiosk's settings open on their ticket section once it is found. */
    private static SettingsActvity ticketSectionWithPairedPrinter(MainActivity main) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The device is given a name and a class, and the adapter is enabled and holds it as
        // bonded, all before settings open, since the scan runs once the ticket section shows.
        BluetoothDevice paired = ShadowBluetoothDevice.newInstance("00:01:90:AB:CD:EF");
        shadowOf(paired).setName("TM-m30 counter");
        shadowOf(paired).setBluetoothClass(new BluetoothClass(1664));
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        main.findViewById(R.id.settingButton).performLongClick();
        SettingsActvity settings = (SettingsActvity) next(main);
        settings.findViewById(R.id.ticketSettingButton).performClick();
        shown(settings);
        Spinner printers = settings.findViewById(R.id.spinnerPrint);
        // The scan ends after the section is shown, so the test waits until the spinner holds
        // exactly this one printer.
        waitFor("the printer scan", () -> printers.getAdapter() != null && printers.getAdapter().getCount() == 1);
        return settings;
    }

    @Test
    public void aPairedBluetoothPrinterIsFoundAndChosenInTheTicketSection() {
        MainActivity main = connect(GARE);
        SettingsActvity settings = ticketSectionWithPairedPrinter(main);
        Spinner printers = settings.findViewById(R.id.spinnerPrint);
        // The entry is a brand plus the address in brackets, not the name set on the device.
        assertEquals("EPSON TM-m10 [00:01:90:AB:CD:EF]", printers.getAdapter().getItem(0).toString());
        settings.<Switch>findViewById(R.id.checkEnablePrint).setChecked(true);
        // Layout delivers the spinner's selection to its listener, and only then is the address
        // stored as the target.
        layout(settings.getWindow().getDecorView(), 1280, 800);
        assertEquals("00:01:90:AB:CD:EF", PrefUtils.getSettings().getTarget());

        settings.findViewById(R.id.buttonBack).performClick();
        backTo(main);
        // Tile 2 is the third service, so printing is checked for a service other than the first.
        pick(main, 2);
        String number = takeTicket(main, "Ana Silva", "");
        // A Bluetooth print is logged starting with the device's address and contains the ticket
        // number.
        assertTrue(ShadowLog.getLogsForTag("Epos2Printer").stream().anyMatch(l -> l.msg.startsWith("00:01:90:AB:CD:EF") && l.msg.contains(number)));
    }

    @Test
    public void theSavedPrinterStaysWhenTheScanFindsAnother() {
        MainActivity main = connect(GARE);
        Settings saved = PrefUtils.getSettings();
        saved.setEnablePrintTicket(true);
        saved.setBrand("EPSON TM-m10");
        saved.setFullprinterName("EPSON TM-m10 [00:01:90:11:22:33]");
        saved.setTarget("00:01:90:11:22:33");
        // A different printer is stored first. The scan then finds the paired one, and even after
        // the layout that fires the spinner, the stored target and name must stay.
        PrefUtils.setSettings(saved);
        SettingsActvity settings = ticketSectionWithPairedPrinter(main);
        layout(settings.getWindow().getDecorView(), 1280, 800);
        assertEquals("00:01:90:11:22:33", PrefUtils.getSettings().getTarget());
        assertEquals("EPSON TM-m10 [00:01:90:11:22:33]", PrefUtils.getSettings().getFullprinterName());
    }

    @Test
    public void aCommentWithSlashesReachesTheServerWhole() {
        MainActivity main = connect(GARE);
        pick(main, 0);
        String number = takeTicket(main, "Ana Silva", "", "Box 12/B #3?");
        // The server records number, name and comment joined by |. The slash, # and ? must arrive
        // unchanged, so the comment is neither cut into path segments nor read as a query.
        assertTrue(server.getTicketsIssued().contains(number + "|Ana Silva|Box 12/B #3?"));
    }

    @Test
    public void theTicketIsSentBySmsOnlyToAPhoneNumber() {
        MainActivity main = connect(GARE, settings -> ((Switch) settings.findViewById(R.id.checkEnableSMS)).setChecked(true));
        pick(main, 1);

        int lines = PMLog.getLines().size();
        takeTicket(main, "", "");
        // SMS is on but the phone is empty, so no sendsmsticket request may follow the ticket.
        assertFalse(requested("sendsmsticket", lines));

        tiles(main);
        main.<RecyclerView>findViewById(R.id.recyclerServices).getChildAt(1).performClick();
        waitFor("the ticket form", () -> shown(main) instanceof InfoPersoFragment);
        String number = takeTicket(main, "Luc Weber", "691 000 333");
        // The number sent is the phone code +352 in front of the typed number with its spaces
        // kept, and the text starts with Your ticket and the number.
        waitFor("the SMS", () -> server.getSmsSent().stream().anyMatch(s -> s.startsWith("+352691 000 333: Your ticket " + number)));
    }

    @Test
    public void aStarPrinterThatIsNotThereIsLoggedToTheServer() {
        MainActivity main = connect(GARE);
        Settings settings = PrefUtils.getSettings();
        settings.setEnablePrintTicket(true);
        settings.setBrand("STAR MICRONICS SM-S220");
        settings.setFullprinterName("STAR MICRONICS SM-S220 [00:11:22:33:AA:BB]");
        settings.setTarget("00:11:22:33:AA:BB");
        // A Star printer is stored after connecting; with no such device the print fails, and the
        // server gets a PRINTER_OFF log with the name's spaces turned to _.
        PrefUtils.setSettings(settings);
        // the app starting again takes the stored printer
        RuntimeEnvironment.getApplication().onCreate();
        pick(main, 0);
        takeTicket(main, "Ana Silva", "");
        waitFor("the printer log", () -> server.getPrinterLogs().stream()
                .anyMatch(l -> l.startsWith("PRINTER_OFF|STAR_MICRONICS_SM-S220_[00:11:22:33:AA:BB]|00:11:22:33:AA:BB|")));
    }

    @Test
    public void anEmptyRequiredNameSendsNoRequest() {
        MainActivity main = connect(GARE, settings -> ((Switch) settings.findViewById(R.id.checkRequiredName)).setChecked(true));
        pick(main, 0);
        int lines = PMLog.getLines().size();
        main.findViewById(R.id.buttonSave).performClick();
        // With the name required and the form empty, only the name's message shows and no
        // generate_ticket request is made.
        assertTrue(visible(main.findViewById(R.id.requiremessage1)));
        assertFalse(visible(main.findViewById(R.id.requiremessage)));
        assertFalse(requested("generate_ticket", lines));

        // Back from the form returns to the service list.
        main.findViewById(R.id.buttonBack).performClick();
        assertTrue(shown(main) instanceof KioskServicesFragment);
    }
}
