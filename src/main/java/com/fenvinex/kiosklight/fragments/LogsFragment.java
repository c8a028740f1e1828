/*
 * Shows the log lines kept by PMLog in a text view, one per line.
 */
package com.fenvinex.kiosklight.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.utils.PMLog;

/**
 * Settings section of the app's log lines of this run, newest last.
 */
public class LogsFragment extends Fragment {

    TextView logs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logs, container, false);
        logs = (TextView) view.findViewById(R.id.logs);
        // This is a snapshot taken when the view is created. PMLog.getLines returns a copy, so
        // lines logged afterwards appear only when the view is created again. Each line starts
        // with its level, "D" or "E".
        logs.setText(TextUtils.join("\n", PMLog.getLines()));
        return view;
    }
}
