/*
 * Shows the stored device details (country, company and office) and the app's version name, and
 * offers a disconnect button. Disconnecting clears the stored device info through PrefUtils,
 * starts LoginActivity, and then finishes every activity sharing the task affinity, so the user
 * cannot go back to the earlier screens.
 */
package com.fenvinex.kiosklight.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.activities.LoginActivity;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.utils.PrefUtils;

public class AboutFragment extends Fragment {

    TextView country, company, office, version;
    Button disconnect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        country = (TextView) view.findViewById(R.id.country);
        company = (TextView) view.findViewById(R.id.company);
        office = (TextView) view.findViewById(R.id.office);
        version = (TextView) view.findViewById(R.id.version);
        disconnect = (Button) view.findViewById(R.id.logout);
        // The result is used directly below, so device info must already have been stored before
        // this screen is shown.
        ConnectDeviceResponse responses = PrefUtils.getDeviceInfos();
        // Null names are shown as empty text, so a device without a country, company or office
        // gets a blank field.
        country.setText(responses.getCountryName()==null ? "" : responses.getCountryName());
        company.setText(responses.getCompanyName()==null ? "" : responses.getCompanyName());
        office.setText(responses.getOfficeName()==null ?  "" : responses.getOfficeName());
        version.setText(getVersionName());

        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the info first means that screens that check PrefUtils, such as
                // HomeFragment's init, will send the user to login.
                PrefUtils.setDeviceInfos(null);
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // finishAffinity runs after startActivity, so the login screen is already
                // launched. The null check covers a fragment that is no longer attached.
                if(getActivity() != null)
                    getActivity().finishAffinity();
            }
        });
        return view;
    }


      /**
       * Looks up this app's own package info. If the lookup fails, the stack trace is printed and
       * an empty string is returned, so the version field stays blank.
       */
      private String getVersionName() {
        String versionName = "";
        try {
            String packageName = getActivity().getPackageName();
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(packageName, 0);

            versionName = packageInfo.versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
