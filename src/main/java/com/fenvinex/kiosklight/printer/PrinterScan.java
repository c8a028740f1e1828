/*
 * Collects the phone's already paired Bluetooth devices of one device class and turns those whose
 * names match a known printer into Printer entries. Without a Bluetooth adapter it shows an alert
 * whose button ends the process, and it returns an empty list. Otherwise it may ask the user to
 * switch Bluetooth on and to grant coarse location, then reads bonded devices only if the adapter
 * is already on. Both requests are asynchronous, so a call that triggers them returns before the
 * user answers, and devices appear only on a later call.
 */
package com.fenvinex.kiosklight.printer;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Set;

public class PrinterScan {

    private static BluetoothAdapter BTAdapter;
    /**
     * Holds the last Activity passed to runScan for the dialog, intent and permission calls; each
     * call overwrites it.
     */
    static Activity activity;

    public static ArrayList<Printer> runScan(Activity activity) {
        PrinterScan.activity = activity;
        ArrayList<Printer> printers = new ArrayList<>();
        BTAdapter = BluetoothAdapter.getDefaultAdapter();
        if(BTAdapter == null) {
            new AlertDialog.Builder(PrinterScan.activity).setTitle("Not compatible").setMessage("Your phone does not support Bluetooth")
                    .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            System.exit(0);
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).show();
            // No Bluetooth on this device: nothing to scan
            return printers;
        }
        if(!BTAdapter.isEnabled() && PrinterScan.activity != null) {
            Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // startActivityForResult returns at once, so the isEnabled check below still sees the
            // adapter off during this call.
            PrinterScan.activity.startActivityForResult(enableBT, 1);
        }
        if (ContextCompat.checkSelfPermission(PrinterScan.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No request is made when the system suggests showing a rationale, because no
            // rationale is shown here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(PrinterScan.activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(PrinterScan.activity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        10000);
            }
        }
        if (BTAdapter.isEnabled()) {
            Set<BluetoothDevice> pairedDevices = BTAdapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    // 1664 = imaging/printer device class
                    if (device.getBluetoothClass().getDeviceClass() == 1664) {
                        // Branches are tried in order and the first match wins; devices with a
                        // null name, or a name matching no branch, are left out of the list.
                        if ((device.getName() != null) && device.getName().contains("")) {
                            // The third argument is the display label, the model name followed by
                            // the Bluetooth address in brackets; the last is the address by
                            // itself.
                            printers.add(new Printer(0,"EPSON TM-m10", "EPSON TM-m10" + " [" + device.getAddress() + "]", "" + device.getAddress()));
                        } else if ((device.getName() != null) && device.getName().contains("")) {
                            printers.add(new Printer(1,"EPSON TM-m30", "EPSON TM-m30" + " [" + device.getAddress() + "]", "" + device.getAddress()));
                        } else if ((device.getName() != null) && device.getName().contains("Star")) {
                            printers.add(new Printer(0,"STAR MICRONICS SM-S220", "STAR MICRONICS SM-S220" + " [" + device.getAddress() + "]", device.getAddress()));
                        }
                    }
                }
            }
        }
        return printers;
    }

}
