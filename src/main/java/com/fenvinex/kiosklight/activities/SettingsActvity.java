/*
 * Hosts a settings screen where a column of buttons picks which settings fragment fills the
 * R.id.frame container, and the button for the shown fragment is highlighted. onCreate applies the
 * saved language, inflates the layout, binds the button fields through ButterKnife, then shows the
 * service fragment with its button already highlighted. Each section listener does the same two
 * steps: it replaces the fragment in the frame, then repaints all seven buttons. After that, only
 * the clicked button has white text on round_corner_button_color, and the rest, back included,
 * have black text on round_corner_button. The back button only finishes the activity.
 */
package com.fenvinex.kiosklight.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.fragments.AboutFragment;
import com.fenvinex.kiosklight.fragments.LangueFragment;
import com.fenvinex.kiosklight.fragments.LogsFragment;
import com.fenvinex.kiosklight.fragments.ServiceFragment;
import com.fenvinex.kiosklight.fragments.TicketSettingFragment;
import com.fenvinex.kiosklight.fragments.UserSettingFragment;
import com.fenvinex.kiosklight.utils.LocaleUtils;
import com.fenvinex.kiosklight.utils.PrefUtils;

public class SettingsActvity extends AppCompatActivity {

    /**
     * Each button field is package-private and non-final because SettingsActvity_ViewBinding, in
     * this package, assigns it from the layout when binding and sets it back to null on unbind, so
     * renaming a field means changing that class too.
     */
    @BindView(R.id.ticketSettingButton)
    Button ticketSettingButton;
    @BindView(R.id.userSettingButton)
    Button userSettingButton;
    @BindView(R.id.logSettingButton)
    Button logSettingButton;
    /**
     * The layout id keeps its own spelling, kiosKLanguageSettingButton, which differs from the
     * field name, and the binding class pairs the two.
     */
    @BindView(R.id.kiosKLanguageSettingButton)
    Button kioskLangSettingButton;
    @BindView(R.id.kioskServiceSettingButton)
    Button kioskServiceSettingButton;
    @BindView(R.id.buttonBack)
    Button back;
    @BindView(R.id.about)
    Button aboutSettingButton;



    /**
     * Setup runs in a fixed order: locale, layout, view binding, initial fragment and button
     * styles, then listeners. The button fields are null until the bind step, so nothing that
     * touches them may move above it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //changer le language au level des ressources
        LocaleUtils.setLocale(this,PrefUtils.getSettings().getLangue());
        // The layout is inflated only after the locale call, so the text it loads from resources
        // follows whatever that call changed.
        setContentView(R.layout.activity_settings);

        // Binding fills the annotated fields by finding views under the window's decor view, so it
        // has to follow setContentView or the required-view lookup fails.
        ButterKnife.bind(this);
        // The service section is the start page, and its button is the one painted white on
        // round_corner_button_color just below, so these two must change together.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame ,new ServiceFragment()).commit();
        // All buttons start unselected, with black text, except the service button that matches
        // the fragment just placed.
        ticketSettingButton.setTextColor(getResources().getColor(android.R.color.black));
        userSettingButton.setTextColor(getResources().getColor(android.R.color.black));
        logSettingButton.setTextColor(getResources().getColor(android.R.color.black));
        aboutSettingButton.setTextColor(getResources().getColor(android.R.color.black));
        back.setTextColor(getResources().getColor(android.R.color.black));
        kioskLangSettingButton.setTextColor(getResources().getColor(android.R.color.black));
        kioskServiceSettingButton.setTextColor(getResources().getColor(android.R.color.white));

        // Backgrounds follow the same split: round_corner_button marks an unselected button and
        // round_corner_button_color the selected one.
        ticketSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
        logSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
        aboutSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
        back.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
        userSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
        kioskLangSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
        kioskServiceSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button_color));






        // Finishing ends the activity and returns to whatever screen was below it in the task.
        // This button is styled like an unselected section but never becomes highlighted.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each section listener follows one pattern: replace the frame's fragment with a fresh
        // instance, then set all seven buttons. For a ticket click, this gives the ticket button
        // white text on round_corner_button_color and turns the service button, highlighted since
        // onCreate, back to black on round_corner_button. A new section button has to be added to
        // every listener, or an old highlight can stay on it.
        ticketSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace removes whatever fragment is in R.id.frame and adds this new one.
                // Nothing is added to the back stack, so the system back key leaves the activity
                // instead of returning to the previous section. commit only schedules the swap,
                // while the restyling below happens right away.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame ,new TicketSettingFragment()).commit();

                ticketSettingButton.setTextColor(getResources().getColor(android.R.color.white));
                userSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                logSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                aboutSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                back.setTextColor(getResources().getColor(android.R.color.black));
                kioskLangSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskServiceSettingButton.setTextColor(getResources().getColor(android.R.color.black));


                ticketSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button_color));
                userSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                logSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                aboutSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                back.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskLangSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskServiceSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));


            }
        });

        // Same pattern for the user section; only the user button ends white on the colored
        // background.
        userSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame ,new UserSettingFragment()).commit();
                ticketSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                logSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                userSettingButton.setTextColor(getResources().getColor(android.R.color.white));
                aboutSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                back.setTextColor(getResources().getColor(android.R.color.black));
                kioskLangSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskServiceSettingButton.setTextColor(getResources().getColor(android.R.color.black));


                userSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button_color));
                ticketSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                logSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                aboutSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                back.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskLangSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskServiceSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));


            }
        });

        // Same pattern for the language section, highlighting kioskLangSettingButton.
        kioskLangSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame ,new LangueFragment()).commit();
                ticketSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                logSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskLangSettingButton.setTextColor(getResources().getColor(android.R.color.white));
                aboutSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                back.setTextColor(getResources().getColor(android.R.color.black));
                userSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskServiceSettingButton.setTextColor(getResources().getColor(android.R.color.black));


                kioskLangSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button_color));
                ticketSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                logSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                aboutSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                back.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskServiceSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                userSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));


            }
        });

        // Clicking service again while its fragment is showing still builds a new ServiceFragment
        // and replaces the shown one, so that instance is dropped along with anything it held.
        kioskServiceSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame ,new ServiceFragment()).commit();
                ticketSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                logSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskServiceSettingButton.setTextColor(getResources().getColor(android.R.color.white));
                aboutSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                back.setTextColor(getResources().getColor(android.R.color.black));
                userSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskLangSettingButton.setTextColor(getResources().getColor(android.R.color.black));


                kioskServiceSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button_color));
                ticketSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                logSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                aboutSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                back.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskLangSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                userSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));


            }
        });



        // Same pattern for the logs section.
        logSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frame ,new LogsFragment()).commit();
                logSettingButton.setTextColor(getResources().getColor(android.R.color.white));
                userSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                ticketSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                aboutSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                back.setTextColor(getResources().getColor(android.R.color.black));
                kioskLangSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskServiceSettingButton.setTextColor(getResources().getColor(android.R.color.black));


                logSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button_color));
                userSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                ticketSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                aboutSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                back.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskLangSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskServiceSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));

            }
        });

        // Same pattern for the about section, the last of the six.
        aboutSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getSupportFragmentManager().beginTransaction().replace(R.id.frame ,new AboutFragment()).commit();
                aboutSettingButton.setTextColor(getResources().getColor(android.R.color.white));
                userSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                ticketSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                logSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                back.setTextColor(getResources().getColor(android.R.color.black));
                kioskLangSettingButton.setTextColor(getResources().getColor(android.R.color.black));
                kioskServiceSettingButton.setTextColor(getResources().getColor(android.R.color.black));


                aboutSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button_color));
                userSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                ticketSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                back.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                logSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskLangSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
                kioskServiceSettingButton.setBackground(getResources().getDrawable(R.drawable.round_corner_button));
            }
        });
    }

    /**
     * The platform calls this only for configuration changes the activity is declared to handle
     * itself. onCreate does not rerun for those, so the locale and button highlight set there stay
     * as they were.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
