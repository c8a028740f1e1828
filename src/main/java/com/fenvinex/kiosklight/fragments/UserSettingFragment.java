/*
 * Shows a settings screen with four switches and a delay field, and saves every change as soon as
 * the user makes it. The name switch, the phone switch and the delay go through one Settings
 * object: it is read from PrefUtils, changed and stored back whole. The welcome and close switches
 * use their own PrefUtils getters and setters. onCreateView fills the views first and
 * onViewCreated then attaches the listeners, so that order matters.
 */
package com.fenvinex.kiosklight.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.utils.PrefUtils;

public class UserSettingFragment extends Fragment {

    Switch checkBoxRequiredName;

    Switch checkBoxRequiredPhone;

    Switch showWelcome;
    Switch closeOk;
    EditText editTime;

    /**
     * Wraps editTime and shows its validation error; the text watcher sets and clears that error.
     */
    TextInputLayout editTimeLayout;

    public UserSettingFragment() {

    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_vue, container, false);
        checkBoxRequiredName = (Switch) view.findViewById(R.id.checkRequiredName);
        checkBoxRequiredPhone = (Switch) view.findViewById(R.id.checkRequiredPhone);
        showWelcome = (Switch) view.findViewById(R.id.showWelcome);
        closeOk = (Switch) view.findViewById(R.id.closeOk);
        editTime = (EditText) view.findViewById(R.id.editTime);

        editTimeLayout = (TextInputLayout) view.findViewById(R.id.input_layout_edittime);

        //get settings
        Settings settings = PrefUtils.getSettings();
        // Initial states are set here, before onViewCreated adds the listeners, so loading them
        // does not fire listeners that would write the same values back.
        checkBoxRequiredName.setChecked(settings.isEnableRequiredName());
        closeOk.setChecked(PrefUtils.isCloseHome());
        checkBoxRequiredPhone.setChecked(settings.isEnableRequiredPhone());
        showWelcome.setChecked(PrefUtils.isShowWelcome());
        // Concatenating with "" turns the int delay into text; for example 30 becomes "30".
        editTime.setText("" + settings.getDelayTime());


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each change reads Settings again before saving, so a value stored just before by another
        // listener (such as the phone flag or the delay) is kept rather than overwritten by a
        // stale copy.
        checkBoxRequiredName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Settings settings = PrefUtils.getSettings();
                settings.setEnableRequiredName(b);
                PrefUtils.setSettings(settings);
            }
        });

        showWelcome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PrefUtils.setShowWelcome(b);

            }
        });

        checkBoxRequiredPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Settings settings = PrefUtils.getSettings();
                settings.setEnableRequiredPhone(b);
                PrefUtils.setSettings(settings);

            }
        });

        closeOk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PrefUtils.setCloseHome(b);

            }
        });


        editTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only one or two characters are parsed and saved; for example "15" stores 15,
                // while "" or "120" takes the else branch.
                if(charSequence.length()>0 && charSequence.length()<3) {
                    Settings s = PrefUtils.getSettings();
                    s.setDelayTime(Integer.valueOf(editTime.getText().toString()));
                    PrefUtils.setSettings(s);
                    editTimeLayout.setError(null);
                }else{
                    // On the error path nothing is saved, so the previously stored delay stays in
                    // effect.
                    editTimeLayout.setError(getString(R.string.error_msg_delaytime));
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

    }
}
