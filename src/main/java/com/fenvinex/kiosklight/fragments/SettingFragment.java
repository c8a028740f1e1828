/*
 * Builds a modal settings dialog for the kiosk and stores its choices through PrefUtils.
 * newInstance puts a printer list in the arguments, onCreate reads it back, and onCreateDialog
 * builds the dialog and passes it to buildDialog. buildDialog fills the spinners and switches from
 * stored Settings and attaches the listeners. Most listeners save their change at once by reading
 * the whole Settings, changing one field and writing it back. The confirm button reads Settings
 * again, validates, saves, sets up the chosen printer brand and notifies the host. buildDialog
 * reaches its views through mDialog.getView(), so it must run after the dialog is built.
 */
package com.fenvinex.kiosklight.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.activities.LoginActivity;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.printer.EpsonPrinter;
import com.fenvinex.kiosklight.printer.Printer;
import com.fenvinex.kiosklight.printer.StarMicronicsPrinter;
import com.fenvinex.kiosklight.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingFragment extends DialogFragment {

    /**
     * Kept as fields because the listeners and the confirm callback read them after buildDialog
     * returns.
     */
    private Switch checkBoxEnablePrint;
    private Spinner spinnerPrint;
    private TextView selectPrinter;
    private TextView textError;

    /**
     * Built in onCreateDialog; it stays null when there is no activity, and then buildDialog never
     * runs.
     */
    MaterialDialog mDialog;
    /**
     * Result of the confirm-button checks. When it is false, dismiss is skipped and the dialog
     * stays open, because autoDismiss is off.
     */
    private boolean validateSettings;
    /**
     * Candidate printers from the arguments. The printer spinner shows each one through its
     * toString, which is what ArrayAdapter uses by default.
     */
    private ArrayList<Printer> printers;

    /**
     * Display names for the language spinner. Their order must match the codes array in the
     * language listener: position 0 is en and position 4 is pt.
     */
    private ArrayList<String> langues= new ArrayList<>();
    /**
     * Called on the host after a confirmed save that passed validation.
     */
    public interface OnSettingListener {
        public void activateSetting();
    }
    /**
     * Set only when the host is a LoginActivity. Otherwise it stays null and the confirm button
     * skips the callback.
     */
    private OnSettingListener mListener;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the list as a Serializable argument, so it is restored with the fragment. onCreate
     * reads it back under the same key, so an instance made without this factory has no arguments
     * to read.
     */
    public static SettingFragment newInstance(ArrayList<Printer> data) {
        SettingFragment fragment = new SettingFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putSerializable("PRINTER", data);
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginActivity) {
            // The cast assumes LoginActivity implements OnSettingListener; a host of any other
            // type is never cast.
            mListener = (OnSettingListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, so printers is already set when buildDialog hands it to the
        // adapter.
        printers = (ArrayList<Printer>) getArguments().getSerializable("PRINTER");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            // autoDismiss(false) stops the buttons from closing the dialog on their own, so each
            // callback decides when to dismiss. Passing true to customView wraps the settings
            // layout in a scroll view.
            mDialog = new MaterialDialog.Builder(getActivity())
                    .autoDismiss(false)
                    .title(R.string.title_dialog_settings)
                    .customView(R.layout.settings, true)
                    .positiveText(R.string.label_confirm)
                    .negativeText(R.string.label_cancel)
                    .build();
            buildDialog();
        }
        return mDialog;
    }

    private void buildDialog() {

        // This order fixes the code mapping: index 0 en, 1 fr, 2 ar, 3 lb, 4 pt.
        langues.add("English");
        langues.add("Français");
        langues.add("عربي");
        langues.add("Lëtzebuerger");
        langues.add("Português");


        checkBoxEnablePrint = (Switch) mDialog.getView().findViewById(R.id.checkEnablePrint);
        Switch checkBoxEnableSMS = (Switch) mDialog.getView().findViewById(R.id.checkEnableSMS);
        Switch checkBoxRequiredName = (Switch) mDialog.getView().findViewById(R.id.checkRequiredName);
        Switch checkBoxRequiredPhone = (Switch) mDialog.getView().findViewById(R.id.checkRequiredPhone);
        Switch checkBoxShowWelcome = (Switch) mDialog.getView().findViewById(R.id.showWelcome);

        textError = (TextView) mDialog.getView().findViewById(R.id.textError);
        spinnerPrint = (Spinner) mDialog.getView().findViewById(R.id.spinnerPrint);
        selectPrinter = (TextView) mDialog.getView().findViewById(R.id.selectPrinter);

         Spinner spinnerLangue = (Spinner) mDialog.getView().findViewById(R.id.spinnerLangue);

        EditText editTime = (EditText) mDialog.getView().findViewById(R.id.editTime);

        final ArrayAdapter<Printer> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, printers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPrint.setAdapter(adapter);
        // Stays hidden until print is switched on and printers exist.
        spinnerPrint.setVisibility(View.GONE);

         final ArrayAdapter<String> langueAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, langues);
         langueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         spinnerLangue.setAdapter(langueAdapter);
         spinnerLangue.setVisibility(View.VISIBLE);

        Settings config = PrefUtils.getSettings();
        // Each time the dialog is built, the stored language is replaced with the device default
        // and the app locale is set to it.
        config.setLangue(Locale.getDefault().getLanguage());
        RightQ.setLocale(config.getLangue());

        // Maps the code back to a display name. Any code other than fr, pt, lb or en (for example
        // de) falls to the third entry, whose code is ar.
        String langue = config.getLangue().equals("fr") ? "Français" : config.getLangue().equals("pt") ? "Português" : config.getLangue().equals("lb")? "Lëtzebuerger" : config.getLangue().equals("en") ? "English" :"عربي";
        spinnerLangue.setSelection(langues.indexOf(langue));
        // Saves the device language chosen above, even if the user later cancels.
        PrefUtils.setSettings(config);

        // The switches start from what is stored, before their listeners are set, so confirming
        // without touching them keeps it.
        checkBoxEnablePrint.setChecked(config.isEnablePrintTicket());
        checkBoxEnableSMS.setChecked(config.isEnableSMSTicket());
        checkBoxRequiredName.setChecked(config.isEnableRequiredName());
        checkBoxRequiredPhone.setChecked(config.isEnableRequiredPhone());
        checkBoxShowWelcome.setChecked(PrefUtils.isShowWelcome());

        // Turning print on only shows the printer spinner. The spinner listener saves the brand,
        // and the printer is set up on confirm.
        checkBoxEnablePrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // With no printers the switch is refused. The error shows and print is saved
                    // as off. One second later the switch is set off, which runs this listener's
                    // off branch and hides the error, so the message shows for about one second.
                    if (printers.isEmpty()) {
                        textError.setText(getString(R.string.empty_printer));
                        textError.setVisibility(View.VISIBLE);
                        Settings config = PrefUtils.getSettings();
                        config.setEnablePrintTicket(false);
                        config.setBrand(null);
                        PrefUtils.setSettings(config);

                        spinnerPrint.setVisibility(View.GONE);
                        // Handler() binds to the current thread's looper, here the main thread
                        // where listeners run.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                checkBoxEnablePrint.setChecked(false);
                                Settings config = PrefUtils.getSettings();
                                config.setEnablePrintTicket(false);
                                PrefUtils.setSettings(config);
                            }
                        }, 1000);
                    } else {
                        spinnerPrint.setVisibility(View.VISIBLE);
                        ContextCompat.getDrawable(getActivity(), R.drawable.ic_expand_more_color_24dp);
                    }
                } else {
                    textError.setVisibility(View.GONE);
                    spinnerPrint.setVisibility(View.GONE);
                    Settings config = PrefUtils.getSettings();
                    config.setEnablePrintTicket(false);
                    config.setBrand(null);
                    PrefUtils.setSettings(config);
                }
            }
        });

        // Copies brand, model, target and full name from the chosen printer into Settings at once.
        // Print itself is only switched on in Settings by confirm.
        spinnerPrint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Printer printer = adapter.getItem(position);
                Settings config = PrefUtils.getSettings();
                config.setBrand(printer.getBrand());
                config.setModel(printer.getModel());
                config.setTarget(printer.getTarget());
                config.setFullprinterName(printer.getFullname());
                PrefUtils.setSettings(config);
                textError.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // This listener and the next three save each change at once, so cancelling does not undo
        // them.
        checkBoxEnableSMS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Settings config = PrefUtils.getSettings();
                config.setEnableSMSTicket(isChecked);
                PrefUtils.setSettings(config);
            }
        });

        checkBoxRequiredName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Settings config = PrefUtils.getSettings();
                config.setEnableRequiredName(isChecked);
                PrefUtils.setSettings(config);
            }
        });

        checkBoxShowWelcome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefUtils.setShowWelcome(isChecked);
            }
        });

        checkBoxRequiredPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Settings config = PrefUtils.getSettings();
                config.setEnableRequiredPhone(isChecked);
                PrefUtils.setSettings(config);
            }
        });

        spinnerLangue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index order matches langues; position 2 stores ar.
                String[] country = { "en", "fr", "ar", "lb", "pt"};

                Settings config = PrefUtils.getSettings();
                config.setLangue(country[position]);
                PrefUtils.setSettings(config);
                // The locale is applied straight away, before confirm.
                RightQ.setLocale(country[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The callback is attached to the builder the dialog was built from, after the build; the
        // dialog looks it up when the button is clicked.
        mDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Reads Settings again, which now holds the printer fields the spinner listener
                // saved, and copies the four switch states over them.
                Settings config = PrefUtils.getSettings();
                config.setEnablePrintTicket(checkBoxEnablePrint.isChecked());
                config.setEnableSMSTicket(checkBoxEnableSMS.isChecked());
                config.setEnableRequiredPhone(checkBoxRequiredPhone.isChecked());
                config.setEnableRequiredName(checkBoxRequiredName.isChecked());
                validateSettings = true;
                // A checked print switch needs a selected printer; getSelectedItem returns null
                // when the adapter is empty.
                if (checkBoxEnablePrint.isChecked() && spinnerPrint.getSelectedItem() == null) {
                    validateSettings = false;
                    textError.setText(getString(R.string.error_select_printer));
                    textError.setVisibility(View.VISIBLE);
                }
                // Accepts a delay of at most two characters. "45" passes; "120" fails without a
                // message and leaves the dialog open.
                if (editTime.getText().toString().length() < 0 || editTime.getText().toString().length() > 2) {
                    validateSettings = false;
                }
                // An empty field keeps the stored delay.
                if (!TextUtils.isEmpty(editTime.getText().toString())) {
                    config.setDelayTime(Integer.valueOf(editTime.getText().toString()));
                }
                config.setPassword(getString(R.string.settings_password));
                // On failure nothing more is saved and the switch values copied above are dropped,
                // but anything the listeners already saved remains.
                if (!validateSettings)
                    return;
                PrefUtils.setSettings(config);

                // The driver is chosen by a substring of the brand. A null brand, as after print
                // was switched off, sets up neither driver.
                if (config.getBrand() != null && config.getBrand().contains("EPSON")) {
                    RightQ.setEpsonPrinter(EpsonPrinter.init(getActivity(), config.getTarget(), config.getModel()));
                } else if (config.getBrand() != null && config.getBrand().contains("STAR")) {
                    RightQ.setStarMicronicsPrinter(StarMicronicsPrinter.init(config.getTarget()));
                }
                if (mListener != null) {
                    mListener.activateSetting();
                }
                dialog.dismiss();
            }
        });

        mDialog.getBuilder().onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        // Only the buttons can close the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        // The fragment sets its own flag on the dialog again when it starts
        setCancelable(false);
        mDialog.show();
        // Keeps the keyboard hidden when the dialog opens, even though it has a text field.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
