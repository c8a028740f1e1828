/*
 * Shows the ticket printing and SMS options as an embedded screen and saves each change at once
 * through PrefUtils. onCreate starts with an empty printer list and a copy of the stored Settings.
 * onCreateView fills the views from stored values before any listener exists; onViewCreated starts
 * a background printer scan and then attaches the listeners. The scan result replaces the printer
 * list and adapter and reselects the saved printer. Picking a printer saves it, turns printing on
 * and sets up the matching driver immediately, with no confirm step.
 */
package com.fenvinex.kiosklight.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.printer.EpsonPrinter;
import com.fenvinex.kiosklight.printer.Printer;
import com.fenvinex.kiosklight.printer.PrinterScan;
import com.fenvinex.kiosklight.printer.StarMicronicsPrinter;
import com.fenvinex.kiosklight.utils.PrefUtils;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class TicketSettingFragment extends Fragment {

    /**
     * Views are bound in onCreateView and used by the listeners and the scan callback.
     */
    Switch checkBoxEnablePrint;
    Switch checkBoxEnableSMS;
    Switch printWaitingTimeMessage;
    Switch printWaitingPeopleMessage;
    Spinner spinnerPrint;
    TextView selectPrinter;
    TextView textError;
    /**
     * Indeterminate dialog shown during the scan. It is created in onPreExecute and dismissed by
     * onPostExecute or onDestroyView.
     */
    MaterialDialog progress;
    EditText numberTicket;
    TextInputLayout input_layout_number;
    /**
     * Read once in onCreate and used only to restore the saved printer and switch states. The
     * listeners read PrefUtils again instead, so this copy goes stale after any change.
     */
    Settings currentSettings;

    /**
     * Empty until a scan finishes, then holds the scan result; the empty check in the print
     * listener reads it.
     */
    ArrayList<Printer> printers;
    /**
     * Replaced by each scan. The spinner listener reads this field, so positions are resolved
     * against the current list.
     */
    ArrayAdapter<Printer> adapter;
    /**
     * Set while the spinner's own selection of the scanned list is still to come: that one is not
     * the user's choice.
     */
    boolean restoringPrinter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printers = new ArrayList<>();
        currentSettings = PrefUtils.getSettings();
    }

    private void printerDectection() {
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so the progress dialog stays responsive during the scan.
        new AsyncTask<Void, Void, ArrayList<Printer>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress = new MaterialDialog.Builder(getActivity()).content(R.string.printer_detection).progress(true, 0).build();
                progress.show();
            }

            @Override
            protected ArrayList<Printer> doInBackground(Void... params) {
                return PrinterScan.runScan(getActivity());
            }

            @Override
            protected void onPostExecute(ArrayList<Printer> scannedPrinters) {
                super.onPostExecute(scannedPrinters);
                printers = scannedPrinters;
                // If the fragment has been detached, the list is still stored but no view is
                // touched. The progress dialog is dismissed in both cases.
                if (getActivity() != null) {
                    adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, printers);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerPrint.setAdapter(adapter);
                    // Reselects the saved printer by full name. If no name matches, the spinner
                    // keeps its default position. Either way the saved printer stays until the
                    // user picks one.
                    if (currentSettings.isEnablePrintTicket() && currentSettings.getFullprinterName() != null) {
                        // With an empty result no item can be selected, so the flag is left false.
                        restoringPrinter = !printers.isEmpty();
                        for (int i = 0; i < printers.size(); i++) {
                            if (printers.get(i).getFullname().equals(currentSettings.getFullprinterName())) {
                                spinnerPrint.setSelection(i);
                                break;
                            }
                        }
                        spinnerPrint.setVisibility(View.VISIBLE);
                        selectPrinter.setVisibility(View.VISIBLE);
                    }
                }
                progress.dismiss();
            }

        }.execute();
    }

    @Override
    public void onDestroyView() {
        // The progress belongs to this screen's window, which may be gone when the scan ends
        if (progress != null) {
            progress.dismiss();
        }
        super.onDestroyView();
    }

    public TicketSettingFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_printer_sms, container, false);
        checkBoxEnablePrint = (Switch) view.findViewById(R.id.checkEnablePrint);
        checkBoxEnableSMS = (Switch) view.findViewById(R.id.checkEnableSMS);
        printWaitingTimeMessage = (Switch) view.findViewById(R.id.waitingTime);
        printWaitingPeopleMessage = (Switch) view.findViewById(R.id.peopleWaiting);
        textError = (TextView) view.findViewById(R.id.textError);
        selectPrinter = (TextView) view.findViewById(R.id.selectPrinter);
        spinnerPrint = (Spinner) view.findViewById(R.id.spinnerPrint);
        numberTicket = (EditText) view.findViewById(R.id.numberTicket);
        input_layout_number = (TextInputLayout) view.findViewById(R.id.input_layout_number);


        // The adapter starts on the list from onCreate, which is empty on first creation. The loop
        // below can only match when the view is rebuilt after a scan has filled the list.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, printers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPrint.setAdapter(adapter);
        spinnerPrint.setVisibility(View.GONE);
        selectPrinter.setVisibility(View.GONE);

        // Switches get their stored values here, before onViewCreated attaches the listeners, so
        // restoring them saves nothing.
        checkBoxEnablePrint.setChecked(currentSettings.isEnablePrintTicket());
        checkBoxEnableSMS.setChecked(currentSettings.isEnableSMSTicket());


        if (currentSettings.isEnablePrintTicket() && currentSettings.getFullprinterName() != null) {
            for (int i = 0; i < printers.size(); i++) {
                if (printers.get(i).getFullname().equals(currentSettings.getFullprinterName())) {
                    spinnerPrint.setSelection(i);
                    break;
                }
            }
            spinnerPrint.setVisibility(View.VISIBLE);
            selectPrinter.setVisibility(View.VISIBLE);
        }
        // Shows the stored number as text. The watcher added later checks only edits, so a stored
        // 12 shows without an error.
        numberTicket.setText(PrefUtils.getNumberTiket()+"");
        printWaitingPeopleMessage.setChecked(PrefUtils.isPrinterShowPeopleWaiting());

        printWaitingTimeMessage.setChecked(PrefUtils.isPrinterShowTimeWaiting());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The scan starts before the listeners below are attached, but its result arrives
        // asynchronously. By then they are in place; the spinner listener lets the reselection in
        // onPostExecute pass.
        printerDectection();

        numberTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only a single character other than 0 is saved. "5" stores 5 and clears the
                // error; "", "0" or "12" show the error and keep the stored number.
                if (s.length() == 1 && !s.toString().equals("0")) {
                    PrefUtils.setNumberTicket(Integer.valueOf(numberTicket.getText().toString()));
                    input_layout_number.setError(null);
                } else {
                    input_layout_number.setError(getString(R.string.error_msg_ticket));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        checkBoxEnablePrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With no scanned printers the switch is refused: print, brand and target are
                    // saved as cleared. One second later the switch is turned off, which runs the
                    // off branch and hides the error.
                    if(printers.isEmpty()){
                        textError.setText(getString(R.string.empty_printer));
                        textError.setVisibility(View.VISIBLE);
                        Settings settings = PrefUtils.getSettings();
                        settings.setEnablePrintTicket(false);
                        settings.setBrand(null);
                        settings.setTarget(null);
                        PrefUtils.setSettings(settings);

                        spinnerPrint.setVisibility(View.GONE);
                        selectPrinter.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                checkBoxEnablePrint.setChecked(false);
                            }
                        }, 1000);
                    } else {
                        spinnerPrint.setVisibility(View.VISIBLE);
                        selectPrinter.setVisibility(View.VISIBLE);
                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_expand_more_color_24dp);
                    }
                } else {
                    // Switching off clears target and brand but keeps model and full name stored.
                    // The restore in onPostExecute uses the name only while print is enabled.
                    textError.setVisibility(View.GONE);
                    spinnerPrint.setVisibility(View.GONE);
                    selectPrinter.setVisibility(View.GONE);
                    Settings settings = PrefUtils.getSettings();
                    settings.setEnablePrintTicket(false);
                    settings.setTarget(null);
                    settings.setBrand(null);
                    PrefUtils.setSettings(settings);
                }
            }
        });
        spinnerPrint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (restoringPrinter) {
                    restoringPrinter = false;
                    return;
                }
                // A user's pick saves the printer, turns print on and sets up its driver by brand
                // substring at once.
                Printer printer = adapter.getItem(position);
                Settings settings = PrefUtils.getSettings();
                settings.setBrand(printer.getBrand());
                settings.setModel(printer.getModel());
                settings.setTarget(printer.getTarget());
                settings.setFullprinterName(printer.getFullname());
                settings.setEnablePrintTicket(true);
                PrefUtils.setSettings(settings);
                textError.setVisibility(View.GONE);
                if (settings.getBrand() != null && settings.getBrand().contains("EPSON")) {
                    RightQ.setEpsonPrinter(EpsonPrinter.init(getActivity(), settings.getTarget(), settings.getModel()));
                } else if (settings.getBrand() != null && settings.getBrand().contains("STAR")) {
                    RightQ.setStarMicronicsPrinter(StarMicronicsPrinter.init(settings.getTarget()));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // These three switches save each change directly. The last two write separate PrefUtils
        // flags rather than Settings.
        checkBoxEnableSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Settings settings = PrefUtils.getSettings();
                settings.setEnableSMSTicket(isChecked);
                PrefUtils.setSettings(settings);
            }
        });
        printWaitingPeopleMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              PrefUtils.setPrinterShowPeopleWaiting(isChecked);
            }
        });
        printWaitingTimeMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.setPrinterShowTimeWaiting(isChecked);
            }
        });
    }
}
