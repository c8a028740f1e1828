/*
 * Searches for Epson devices with the ePOS2 Discovery API and passes the target of each accepted
 * device to a caller-supplied listener. All state is static, so a new scan replaces the activity
 * and the listener that results from any earlier scan are delivered to.
 */
package com.fenvinex.kiosklight.printer;

import android.app.Activity;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;

public class EpsonScan {
    static EpsonListenner epsonlistenner;
    private static Activity mContext;
    private static FilterOption mFilterOption;

    public static void scan(Activity activity, EpsonListenner epsonlistenners){
      mContext=activity;
        epsonlistenner=epsonlistenners;
      mFilterOption = new FilterOption();
        mFilterOption.setPortType(0);
        mFilterOption.setDeviceType(1);
        mFilterOption.setEpsonFilter(0);
        mFilterOption.setBroadcast("255.255.255.255");

        try {
            // Any error from starting discovery is swallowed, so the caller gets neither results
            // nor an error.
            Discovery.start(mContext, mFilterOption, mDiscoveryListener);
        }
        catch (Exception e) {

        }
    }


    private static DiscoveryListener mDiscoveryListener = new DiscoveryListener()  {

        @Override
        public void onDiscovery(final DeviceInfo deviceInfo) {
            // Results are moved onto the activity's UI thread before the listener is called.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public synchronized void run() {
                    if (deviceInfo.getDeviceType() == 0||deviceInfo.getDeviceType() == 1 ) {
                        String target = deviceInfo.getTarget();
                        // position is always passed as 0.
                        epsonlistenner.epsonDeviceActive(target,deviceInfo.getDeviceType(),0);
                    }

                }
            });

        }



    };




   public interface EpsonListenner{
     void epsonDeviceActive(String epsonTarget, int deviceType, int position);

   }


}
