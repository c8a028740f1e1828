/*
 * Shows the five language switches and the kiosk-language spinner filled from the stored settings,
 * then saves each change as it happens. onCreateView fills the views from PrefUtils before
 * onViewCreated adds the listeners, so restoring the stored state saves nothing. Switch changes go
 * to the KioskSettings object, and the spinner's choice goes to Settings and then to
 * RightQ.setLocale.
 */
package com.fenvinex.kiosklight.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.KioskSettings;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.utils.PrefUtils;

import java.util.Arrays;

/**
 * Settings section of the languages: which language buttons the service list shows, and the
 * kiosk's own language. Each change is saved at once.
 */
public class LangueFragment extends Fragment {

    /** The kiosk languages in the order of the spinner, as in the first-time settings dialog. */
    private static final String[] CODES = {"en", "fr", "ar", "lb", "pt"};
    /**
     * Must keep the same length and order as CODES: a spinner position indexes NAMES for the label
     * and CODES for the saved code, so position 1 shows "Français" and saves "fr".
     */
    private static final String[] NAMES = {"English", "Français", "عربي", "Lëtzebuerger", "Português"};

    /**
     * Set in onCreateView; the switch listener reads all five of them on every change.
     */
    Switch english, french, arab, luxembourg, portuguese;
    Spinner spinnerLangue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_langue, container, false);
        english = (Switch) view.findViewById(R.id.enableEnglish);
        french = (Switch) view.findViewById(R.id.enableFrench);
        arab = (Switch) view.findViewById(R.id.enableArab);
        luxembourg = (Switch) view.findViewById(R.id.enableLu);
        portuguese = (Switch) view.findViewById(R.id.enablePort);
        spinnerLangue = (Spinner) view.findViewById(R.id.spinnerLangue);

        KioskSettings kioskSettings = PrefUtils.getKiosSettings();
        english.setChecked(kioskSettings.isEnableEnglish());
        french.setChecked(kioskSettings.isEnableFrench());
        arab.setChecked(kioskSettings.isEnableArab());
        luxembourg.setChecked(kioskSettings.isEnableLu());
        portuguese.setChecked(kioskSettings.isEnablePort());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, NAMES);
        spinnerLangue.setAdapter(adapter);
        // A stored code missing from CODES gives indexOf -1, which Math.max turns into 0, so the
        // spinner falls back to English; a stored "pt" selects position 4.
        spinnerLangue.setSelection(Math.max(0, Arrays.asList(CODES).indexOf(PrefUtils.getSettings().getLangue())));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One listener serves all five switches. It rebuilds every flag from the current switch
        // states rather than from the changed button. It also reads KioskSettings fresh, so its
        // other fields, such as the kiosk's services, keep their stored values.
        CompoundButton.OnCheckedChangeListener save = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                KioskSettings kioskSettings = PrefUtils.getKiosSettings();
                kioskSettings.setEnableEnglish(english.isChecked());
                kioskSettings.setEnableFrench(french.isChecked());
                kioskSettings.setEnableArab(arab.isChecked());
                kioskSettings.setEnableLu(luxembourg.isChecked());
                kioskSettings.setEnablePort(portuguese.isChecked());
                PrefUtils.setKiosSettings(kioskSettings);
            }
        };
        english.setOnCheckedChangeListener(save);
        french.setOnCheckedChangeListener(save);
        arab.setOnCheckedChangeListener(save);
        luxembourg.setOnCheckedChangeListener(save);
        portuguese.setOnCheckedChangeListener(save);

        // A Spinner may report its current selection once after layout, which saves and applies
        // the language already shown; later calls follow the user's choice.
        spinnerLangue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Settings is read fresh and written back whole, so only langue changes and the
                // other settings keep their stored values.
                Settings settings = PrefUtils.getSettings();
                settings.setLangue(CODES[position]);
                PrefUtils.setSettings(settings);
                RightQ.setLocale(CODES[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
