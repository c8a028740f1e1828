package com.epson.epos2.printer;

/**
 * Stand-in for the Epson ePOS2 SDK: a printer's status. The stand-in printer is always connected
 * and online, its cover closed, its paper and battery fine.
 */
public class PrinterStatusInfo {

    private final int connection;
    private final int online;

    public PrinterStatusInfo(boolean connected) {
        this.connection = connected ? 1 : 0;
        this.online = connected ? 1 : 0;
    }

    public int getConnection() {
        return connection;
    }

    public int getOnline() {
        return online;
    }

    public int getCoverOpen() {
        return 0;
    }

    public int getPaper() {
        return 0;
    }

    public int getPaperFeed() {
        return 0;
    }

    public int getPanelSwitch() {
        return 0;
    }

    public int getErrorStatus() {
        return 0;
    }

    public int getAutoRecoverError() {
        return 0;
    }

    /** 6: full. */
    public int getBatteryLevel() {
        return 6;
    }
}
