/*
 * Swaps the kiosk's screens inside R.id.frame in answer to its fragments' callbacks. When no
 * device infos are stored, onCreate sends the device to LoginActivity and finishes. Otherwise
 * onStart picks the first screen from the welcome setting each time the activity starts. The
 * fragments reach this activity through their listener interfaces: home leads to the services, the
 * services lead to the ticket form, and the form leads back to the services or home.
 */
package com.fenvinex.kiosklight.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.fragments.HomeFragment;
import com.fenvinex.kiosklight.fragments.InfoPersoFragment;
import com.fenvinex.kiosklight.fragments.KioskServicesFragment;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.utils.PrefUtils;

/**
 * The kiosk: the home screen (when the welcome screen is on), the service list and the ticket
 * form, one at a time. A kiosk that is not connected opens the login screen instead.
 */
public class MainActivity extends AppCompatActivity implements HomeFragment.OnHomeFragmentListener,
        KioskServicesFragment.OnKioskServiceFragmentListener, InfoPersoFragment.OnInfoPersoFragmentListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing before setContentView leaves no layout; onStart then sees isFinishing and
        // shows nothing.
        if (PrefUtils.getDeviceInfos() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
    }

    /** The kiosk starts on its first screen, and again with the settings applied when the settings screen closes. */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isFinishing()) {
            showKiosk();
        }
    }

    private void showKiosk() {
        if (PrefUtils.isShowWelcome()) {
            show(new HomeFragment());
        } else {
            show(new KioskServicesFragment());
        }
    }

    private void show(Fragment fragment) {
        // Each call replaces the current fragment and adds nothing to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    @Override
    public void onEnterClick() {
        show(new KioskServicesFragment());
    }

    @Override
    public void onEnterSettings() {
        startActivity(new Intent(this, SettingsActvity.class));
    }

    @Override
    public void onServiceClicked(Service service, String area) {
        show(InfoPersoFragment.newInstance(service, area));
    }

    @Override
    public void onLangueFromServices() {
        // The services fragment is rebuilt with the locale RightQ holds at this moment.
        show(KioskServicesFragment.newInstance(RightQ.getLocale()));
    }

    @Override
    public void onBacktoHomeFromServices() {
        show(new HomeFragment());
    }

    @Override
    public void onBackToServices() {
        show(KioskServicesFragment.newInstance(RightQ.getLocale()));
    }

    @Override
    public void onTicketDone() {
        // isCloseHome decides where a finished ticket leads: back to the home screen, or straight
        // to the services.
        if (PrefUtils.isCloseHome()) {
            show(new HomeFragment());
        } else {
            show(new KioskServicesFragment());
        }
    }
}
