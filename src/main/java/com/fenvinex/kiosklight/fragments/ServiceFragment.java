/*
 * Asks the server for the office's services when the view is created, then adds one switch per
 * service to the list. A switch starts checked when its service id is in the stored kiosk string.
 * Any switch change rebuilds the id and name strings from all switches and saves them. The
 * switches list and the services list share positions, and the save listener relies on that. A
 * failed request shows an error text instead of switches.
 */
package com.fenvinex.kiosklight.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.KioskSettings;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.server.IDataManager;
import com.fenvinex.kiosklight.server.requests.ServicesRequest;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.utils.PrefUtils;
import com.fenvinex.kiosklight.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings section of the services this kiosk offers: a switch for each of the office's services,
 * saved at once as the kiosk's ids ("3-7-") and names. All off means every service.
 */
public class ServiceFragment extends Fragment {

    LinearLayout serviceList;
    TextView textError;
    /**
     * Holds the switches in the order of the services, so switch i belongs to service i.
     */
    private final List<Switch> switches = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_setting, container, false);
        serviceList = (LinearLayout) view.findViewById(R.id.serviceList);
        textError = (TextView) view.findViewById(R.id.textError);

        ConnectDeviceResponse infos = PrefUtils.getDeviceInfos();
        // The api key and office id come from the stored device. The answer arrives later through
        // the callback below, possibly after the fragment is gone.
        RightQ.getDataManager().getServices(getActivity(), new ServicesRequest(infos.getApiKey(), infos.getOfficeId(), 1),
                new IDataManager.IResultLitener<ArrayList<Service>>() {
                    @Override
                    public void onResultObtained(ArrayList<Service> services) {
                    }

                    @Override
                    public void onResultObtained(ArrayList<Service> services, String errorMessage, int errorCode) {
                        // Once the fragment is no longer attached, getString and the views can't
                        // be used, so a late answer is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        // A null list is the failure case. The server's message is shown, or the
                        // network error string when that message is null or empty.
                        if (services == null) {
                            textError.setText(TextUtils.isEmpty(errorMessage) ? getString(R.string.error_network) : errorMessage);
                            textError.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Only a successful list is handed to RightQ, before the switches are
                        // built.
                        RightQ.setCompanyServices(services);
                        showServices(services);
                    }
                });
        return view;
    }

    private void showServices(final List<Service> services) {
        // Read once, before any switch exists, to give each switch its first state.
        String kiosks = PrefUtils.getKiosSettings().getKiosks();
        CompoundButton.OnCheckedChangeListener save = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Walks all services, not just the changed switch. Take services 3, 5 and 7 with 3
                // and 7 on: ids becomes "3-7-" and names gets the two names, each followed by "-".
                // With all switches off, both strings are empty.
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < services.size(); i++) {
                    if (switches.get(i).isChecked()) {
                        ids.append(services.get(i).getId()).append("-");
                        names.append(services.get(i).getName()).append("-");
                    }
                }
                KioskSettings kioskSettings = PrefUtils.getKiosSettings();
                kioskSettings.setKiosks(ids.toString());
                kioskSettings.setKioskNames(names.toString());
                PrefUtils.setKiosSettings(kioskSettings);
            }
        };
        for (Service service : services) {
            Switch serviceSwitch = new Switch(getActivity());
            serviceSwitch.setText(service.getName());
            // setChecked runs before the listener is set, so building the list saves nothing. With
            // kiosks "13-5-7-", service 3 stays off because "-13-5-7-" holds no "-3-".
            serviceSwitch.setChecked(Utils.isKioskService(kiosks, service.getId()));
            serviceSwitch.setOnCheckedChangeListener(save);
            switches.add(serviceSwitch);
            serviceList.addView(serviceSwitch);
        }
    }
}
