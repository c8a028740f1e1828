package com.epson.epos2.printer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.epson.epos2.Epos2Exception;

/**
 * Stand-in for the Epson ePOS2 SDK printer (a device that can't be had here). It buffers the text
 * and cuts that it is given; sendData writes the buffered ticket to the Android log under the tag
 * "Epos2Printer" and then tells the receive listener that the printer is online.
 */
public class Printer {

    public static final String TAG = "Epos2Printer";
    public static final String CUT = "-------- cut --------\n";

    private final StringBuilder buffer = new StringBuilder();
    private ReceiveListener receiveListener;
    private String target;

    public Printer(int series, int lang, Context context) {
    }

    public void setReceiveEventListener(ReceiveListener listener) {
        receiveListener = listener;
    }

    public void connect(String target, int timeout) throws Epos2Exception {
        if (TextUtils.isEmpty(target)) {
            throw new Epos2Exception(Epos2Exception.ERR_PARAM);
        }
        this.target = target;
    }

    public void disconnect() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        target = null;
    }

    public void beginTransaction() throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
    }

    public void endTransaction() throws Epos2Exception {
    }

    public void addTextAlign(int align) throws Epos2Exception {
    }

    public void addTextSize(int width, int height) throws Epos2Exception {
    }

    public void addTextStyle(int reverse, int ul, int em, int color) throws Epos2Exception {
    }

    public void addText(String text) throws Epos2Exception {
        buffer.append(text);
    }

    public void addCut(int type) throws Epos2Exception {
        buffer.append(CUT);
    }

    public PrinterStatusInfo getStatus() {
        return new PrinterStatusInfo(target != null);
    }

    public void sendData(int timeout) throws Epos2Exception {
        if (target == null) {
            throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        }
        Log.i(TAG, target + "\n" + buffer);
        buffer.setLength(0);
        if (receiveListener != null) {
            receiveListener.onPtrReceive(this, 0, getStatus(), "job");
        }
    }

    public void clearCommandBuffer() {
        buffer.setLength(0);
    }
}
