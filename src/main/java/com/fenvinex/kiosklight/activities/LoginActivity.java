/*
 * Connects the device in two chained server calls and then hands off to the printer settings. The
 * connect button checks the trimmed code, shows the shared progress dialog in RightQ.appDialog and
 * asks for the public address; with that address it sends the code, the device name and the
 * address to connectDevice. A non-empty answer is saved as the device infos, the cached services
 * and areas are cleared, and SettingFragment opens with the scanned printers plus the Epson ones
 * reported by the background scan. Any failure shows an error under the code field instead.
 * Confirming the settings starts MainActivity and closes this screen.
 */
package com.fenvinex.kiosklight.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.dialogs.CustomMaterialDialog;
import com.fenvinex.kiosklight.fragments.SettingFragment;
import com.fenvinex.kiosklight.printer.EpsonScan;
import com.fenvinex.kiosklight.printer.Printer;
import com.fenvinex.kiosklight.printer.PrinterScan;
import com.fenvinex.kiosklight.server.IDataManager;
import com.fenvinex.kiosklight.server.requests.ConnectDeviceRequest;
import com.fenvinex.kiosklight.server.requests.PublicAddressRequest;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponseServer;
import com.fenvinex.kiosklight.server.responses.PublicAddressResponse;
import com.fenvinex.kiosklight.utils.PMLog;
import com.fenvinex.kiosklight.utils.PrefUtils;

import java.util.ArrayList;

/**
 * Connects the kiosk to its office by the kiosk code, then shows the first-time settings with the
 * printers found; confirming them opens the kiosk.
 */
public class LoginActivity extends AppCompatActivity implements SettingFragment.OnSettingListener, EpsonScan.EpsonListenner {

    /** The office category of a smart store, whose kiosk lists areas before services. */
    private static final String SMART_STORE = "SMARTSTORE";

    /**
     * Bound in onCreate; connect and refuse write their errors to inputLayoutCode.
     */
    TextInputLayout inputLayoutCode;
    EditText editCode;
    Button buttonConnect;

    /**
     * Filled by epsonDeviceActive with one entry per target; only printers reported before the
     * connect answer arrives are copied into the settings list.
     */
    private final ArrayList<Printer> epsonPrinters = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inputLayoutCode = (TextInputLayout) findViewById(R.id.input_layout_code);
        editCode = (EditText) findViewById(R.id.editCode);
        buttonConnect = (Button) findViewById(R.id.buttonConnect);

        buttonConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a code of only spaces counts as empty and is refused without a
                // request.
                connect(editCode.getText().toString().trim());
            }
        });
        // Epson printers on the network are reported while the code is typed.
        EpsonScan.scan(this, this);
    }

    private void connect(final String code) {
        if (TextUtils.isEmpty(code)) {
            inputLayoutCode.setError(getString(R.string.error_empty_code));
            return;
        }
        inputLayoutCode.setError(null);
        // Kept in RightQ.appDialog and left open across both requests until refuse or a successful
        // connect dismisses it.
        RightQ.appDialog = CustomMaterialDialog.createDialog(this, getString(R.string.connecting));
        RightQ.appDialog.show();

        // Only the three-argument callback acts. A null response ends in refuse, with the server's
        // message if one was given.
        RightQ.getDataManager().getAddressIP(this, new PublicAddressRequest(), new IDataManager.IResultLitener<PublicAddressResponse>() {
            @Override
            public void onResultObtained(PublicAddressResponse response) {
            }

            @Override
            public void onResultObtained(PublicAddressResponse response, String errorMessage, int errorCode) {
                if (response == null) {
                    refuse(errorMessage);
                    return;
                }
                // For example, a device whose manufacturer is X and model is Y is sent as "X Y",
                // and Uri.encode turns the space into %20.
                String device = Build.MANUFACTURER + " " + Build.MODEL;
                RightQ.getDataManager().connectDevice(LoginActivity.this,
                        new ConnectDeviceRequest(Uri.encode(code), Uri.encode(device), Uri.encode(response.getPublicIP())),
                        connectListener);
            }
        });
    }

    /**
     * Shared by every connect attempt; it reaches the activity through LoginActivity.this.
     */
    private final IDataManager.IResultLitener<ArrayList<ConnectDeviceResponseServer>> connectListener
            = new IDataManager.IResultLitener<ArrayList<ConnectDeviceResponseServer>>() {
        @Override
        public void onResultObtained(ArrayList<ConnectDeviceResponseServer> result) {
        }

        @Override
        public void onResultObtained(ArrayList<ConnectDeviceResponseServer> result, String errorMessage, int errorCode) {
            // A null list and an empty list are both refused; otherwise only the first server
            // record is used.
            if (result == null || result.isEmpty()) {
                refuse(errorMessage);
                return;
            }
            RightQ.appDialog.dismiss();
            ConnectDeviceResponseServer server = result.get(0);
            // Once PrefUtils.setDeviceInfos saves them, these infos are what MainActivity checks
            // to skip the login screen.
            ConnectDeviceResponse infos = new ConnectDeviceResponse();
            infos.setCompanyId(server.getCompanyId());
            infos.setCompanyName(server.getCompanyName());
            infos.setCountryId(server.getCountryId());
            infos.setCountryName(server.getCountryName());
            infos.setPhoneCode(server.getPhoneCode());
            infos.setOfficeId(server.getOfficeId());
            infos.setOfficeName(server.getOfficeName());
            infos.setCode(server.getCode());
            infos.setConnected(server.getConnected());
            infos.setHomePic(server.getHomePic());
            infos.setPrintingIP(server.getPrintingIP());
            infos.setPreferredLanguage(server.getPreferredLanguage());
            infos.setApiKey(server.getApiKey());
            infos.setPicEncodedBase64(server.getPicEncodedBase64());
            // The category is compared without regard to case, so smartstore or SmartStore also
            // marks a smart store; a null category gives false.
            infos.setSmartstore(SMART_STORE.equalsIgnoreCase(server.getmAgenceCategory()));
            PrefUtils.setDeviceInfos(infos);
            // Services and areas fetched for another office are not this one's.
            RightQ.setCompanyServices(null);
            RightQ.setCompanyAreas(null);
            PMLog.d("Connected to " + infos.getCompanyName() + " - " + infos.getOfficeName());

            // The Epson printers are appended after the scanned ones and are not checked against
            // them for duplicates.
            ArrayList<Printer> printers = PrinterScan.runScan(LoginActivity.this);
            printers.addAll(epsonPrinters);
            SettingFragment.newInstance(printers).show(getSupportFragmentManager(), "settings");
        }
    };

    /**
     * Dismisses the dialog if one was created, then shows the server's message, or the generic
     * connect error when that message is null or empty.
     */
    private void refuse(String message) {
        if (RightQ.appDialog != null) {
            RightQ.appDialog.dismiss();
        }
        inputLayoutCode.setError(TextUtils.isEmpty(message) ? getString(R.string.error_connect) : message);
    }

    @Override
    public void epsonDeviceActive(String epsonTarget, int deviceType, int position) {
        // A target reported more than once is added only once.
        for (Printer printer : epsonPrinters) {
            if (printer.getTarget().equals(epsonTarget)) {
                return;
            }
        }
        // EPSON is the brand that RightQ and InfoPersoFragment look for with contains when picking
        // the Epson driver.
        epsonPrinters.add(new Printer(0, "EPSON", "EPSON [" + epsonTarget + "]", epsonTarget));
    }

    @Override
    public void activateSetting() {
        // finish removes the login screen, so going back from the kiosk does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
