/*
 * Turns a queue Ticket into printer bytes and sends them to a Star Micronics receipt printer
 * through StarIO. printTicket builds one block per copy, with header fields, a localised
 * people-ahead line, an optional waiting-time line and a paper feed, and hands the whole list to
 * sendCommand. sendCommand joins the pieces into one array, opens the port named at construction,
 * writes it between a begin and end status check and releases the port in a finally block. It
 * returns true only when the closing status shows no open cover, empty paper or offline printer,
 * and reports each failure it detects through the listener.
 */
package com.fenvinex.kiosklight.printer;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.Ticket;
import com.fenvinex.kiosklight.utils.PrefUtils;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class StarMicronicsPrinter {

    private String portName;

    public StarMicronicsPrinter(String portName) {
        this.portName = portName;
    }

    public static StarMicronicsPrinter init(String portName) {
        return new StarMicronicsPrinter(portName);
    }

    public String getPortName() {
        return portName;
    }

    /**
     * Builds the commands for every copy first and sends them in a single port session, so all
     * copies go out in one write.
     */
    public boolean printTicket(Context context, String model, Ticket ticket, StarMicronicsPrinterListener listener) {


        ArrayList<byte[]> commands = new ArrayList<>();

        // Number of copies from preferences; with zero or less the loop never runs, yet
        // sendCommand still opens the port and writes an empty array, which can end in success.
        int numberTicket = PrefUtils.getNumberTiket();

        for (int i = 0; i < numberTicket; i++) {
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            //company
            commands.add((ticket.getCompany() + "\n\n\n").getBytes());
            //agence
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            // Text fields use getBytes() with the platform default charset; the trailing newlines
            // space the sections on the receipt.
            commands.add((ticket.getAgence() + "\n\n\n").getBytes());
            //date hour
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            commands.add((ticket.getArrivalDate() + "        " + ticket.getArrivalHour() + "\n\n").getBytes());
            //destination service
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            commands.add((ticket.getService() + "\n\n").getBytes());
            //ticket number
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            commands.add(new byte[]{});
            commands.add((ticket.getTicket() + "\n\n").getBytes());
            commands.add(new byte[]{});
            //people number
            commands.add(new byte[]{});


            // Defaults before the locale branches: the English no-one-ahead sentence and no
            // waiting line. The English branches keep that default when nobody is waiting, while
            // the other languages set their own zero message.
            String peopleNumber = "There are no people before you";
            String timeWaiting = "";
            // The locale picks which language branch runs; branches are compared in order, the
            // first match wins, and English is the fallback.
            String typePrint = RightQ.getLocale();
            if (typePrint.equalsIgnoreCase("")) {

                // With the preference on and three people waiting this gives "There are 3 people
                // before you"; with it off the text is emptied, though a blank line is still
                // printed below.
                if (PrefUtils.isPrinterShowPeopleWaiting()) {
                    if (ticket.getPeopleWaiting() > 0) {
                        peopleNumber = "There are " + ticket.getPeopleWaiting() + " people before you";
                    }
                } else {
                    peopleNumber = "";
                }
                // The waiting line is set only when the average is above zero, so a zero average
                // leaves it empty and it is skipped when commands are added.
                if (PrefUtils.isPrinterShowTimeWaiting()) {
                    if (ticket.getAverageWaiting() > 0)
                        timeWaiting = "Waiting time : " + ticket.getAverageWaiting();
                } else {
                    timeWaiting = "";
                }

            } else if (typePrint.equalsIgnoreCase("")) {

                if (PrefUtils.isPrinterShowPeopleWaiting()) {
                    if (ticket.getPeopleWaiting() > 0) {
                        peopleNumber = ticket.getPeopleWaiting() + " personne(s) avant vous";

                    } else {
                        peopleNumber = "Il n'y a personne avant vous";

                    }

                } else {
                    peopleNumber = "";
                }

                if (PrefUtils.isPrinterShowTimeWaiting()) {
                    if (ticket.getAverageWaiting() > 0) {
                        timeWaiting = "Attente moyenne : " + ticket.getAverageWaiting();
                    }
                } else {
                    timeWaiting = "";
                }
            } else if (typePrint.equalsIgnoreCase("")) {

                if (PrefUtils.isPrinterShowPeopleWaiting()) {
                    if (ticket.getPeopleWaiting() > 0) {
                        peopleNumber = " أشخاص قبل " + ticket.getPeopleWaiting() + "";

                    } else {
                        peopleNumber = "لا يوجد أشخاص أمامك";

                    }

                } else {
                    peopleNumber = "";
                }

                if (PrefUtils.isPrinterShowTimeWaiting()) {
                    if (ticket.getAverageWaiting() > 0) {
                        timeWaiting = ticket.getAverageWaiting() + " وقت الانتظار : ";
                    }
                } else {
                    timeWaiting = "";
                }
            } else if (typePrint.equalsIgnoreCase("")) {
                if (PrefUtils.isPrinterShowPeopleWaiting()) {
                    if (ticket.getPeopleWaiting() > 0) {
                        peopleNumber = ticket.getPeopleWaiting() + " pessoas antes de você ";

                    } else {
                        peopleNumber = "Não há pessoas antes de você";
                    }
                } else {
                    peopleNumber = "";
                }
                if (PrefUtils.isPrinterShowTimeWaiting()) {
                    if (ticket.getAverageWaiting() > 0) {
                        timeWaiting = "Tempo de espera : " + ticket.getAverageWaiting();
                    }
                } else {
                    timeWaiting = "";
                }
            } else if (typePrint.equalsIgnoreCase("")) {

                if (PrefUtils.isPrinterShowPeopleWaiting()) {
                    if (ticket.getPeopleWaiting() > 0) {
                        peopleNumber = ticket.getPeopleWaiting() + " Leit ier Dir";

                    } else {
                        peopleNumber = "Et gi keng Leit ier Dir";
                    }

                } else {
                    peopleNumber = "";
                }
                if (PrefUtils.isPrinterShowTimeWaiting()) {
                    if (ticket.getAverageWaiting() > 0) {
                        timeWaiting = "akut Zäit : " + ticket.getAverageWaiting();
                    }
                } else {
                    timeWaiting = "";
                }
            } else {
                if (PrefUtils.isPrinterShowPeopleWaiting()) {
                    if (ticket.getPeopleWaiting() > 0) {
                        peopleNumber = "There are " + ticket.getPeopleWaiting() + " people before you";
                    }
                } else {
                    peopleNumber = "";
                }
                if (PrefUtils.isPrinterShowTimeWaiting()) {
                    if (ticket.getAverageWaiting() > 0)
                        timeWaiting = "Waiting time : " + ticket.getAverageWaiting();
                } else {
                    timeWaiting = "";
                }
            }

            // For the locale matched here the people line is encoded as UTF-16, which in Java
            // writes a byte-order mark before the text; if encoding throws, it falls back to the
            // default charset.
            if (RightQ.getLocale().equals("")) {

                try {
                    commands.add((peopleNumber + "\n\n").getBytes("UTF-16"));
                    Log.e("Charset", Charset.availableCharsets().keySet().toString());


                } catch (Exception e) {
                    Log.e("Encode", e.toString());
                    commands.add((peopleNumber + "\n\n").getBytes());

                }
            } else {
                commands.add((peopleNumber + "\n\n").getBytes());

            }

            //time waiting
            if (!timeWaiting.equals("") && RightQ.getLocale().equals("")) {
                try {
                    commands.add((timeWaiting + " \n\n").getBytes("UTF-16"));

                } catch (Exception e) {
                    Log.e("Encode", e.toString());
                    commands.add((timeWaiting + " \n\n").getBytes());

                }
            } else if (!timeWaiting.equals("") && !RightQ.getLocale().equals("")) {
                // Only this path appends the " min" unit: an average of 12 in the English fallback
                // prints "Waiting time : 12 min", while the UTF-16 path prints no unit.
                commands.add((timeWaiting + " min\n\n").getBytes());

            }
            //feed
            commands.add("\n\n".getBytes());
            commands.add("".getBytes());
            commands.add("\n\n\n".getBytes());

        }
        return sendCommand(context, portName, "mini", commands, listener);
    }

    /**
     * Concatenates the arrays in list order in two passes: the first sums lengths so the result is
     * allocated once, the second copies each piece at a running offset. Lengths 3, 0 and 5 give an
     * 8-byte array with pieces at offsets 0, 3 and 3; empty pieces add nothing.
     */
    private static byte[] convertFromListByteArrayTobyteArray(List<byte[]> byteArrays) {
        int dataLength = 0;
        for (int i = 0; i < byteArrays.size(); i++) {
            dataLength += byteArrays.get(i).length;
        }

        int distPosition = 0;
        byte[] byteArray = new byte[dataLength];
        for (int i = 0; i < byteArrays.size(); i++) {
            System.arraycopy(byteArrays.get(i), 0, byteArray, distPosition, byteArrays.get(i).length);
            distPosition += byteArrays.get(i).length;
        }

        return byteArray;
    }

    /**
     * Opens the port, waits, checks status, writes, waits for the printer to finish and checks
     * status again; the portName argument, not the field, chooses the port.
     */
    private boolean sendCommand(Context context, String portName, String portSettings, ArrayList<byte[]> byteList, StarMicronicsPrinterListener listener) {
        StarIOPort port = null;
        try {
            // 30 * 10000 evaluates to 300000, passed as getPort's timeout argument.
            port = StarIOPort.getPort(portName + "", portSettings, 30 * 10000, context);


            try {
                // Pauses 500 ms between opening the port and reading its status; an interruption
                // is only logged and printing goes on.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Crashlytics.logException(e);
            }

            // An offline printer at this point stops the job before anything is written; the
            // finally block still releases the port.
            StarPrinterStatus status = port.beginCheckedBlock();

            if (true == status.offline) {
                listener.onPrintErrorStatus("PRINTER_OFF", "Print ticket");
                return false;
            }

            byte[] commandToSendToPrinter = convertFromListByteArrayTobyteArray(byteList);
            port.writePort(commandToSendToPrinter, 0, commandToSendToPrinter.length);

            // Must be set before endCheckedBlock, which then waits up to 30000 ms for the printer
            // to finish the job and report its status.
            port.setEndCheckedBlockTimeoutMillis(30000);// Change the timeout time of endCheckedBlock method.

            status = port.endCheckedBlock();

            // Checked in this order, so a printer with its cover open and no paper reports only
            // PRINTER_COVER_OPEN.
            if (true == status.coverOpen) {
                listener.onPrintErrorStatus("PRINTER_COVER_OPEN", "Print ticket");
                return false;
            } else if (true == status.receiptPaperEmpty) {
                listener.onPrintErrorStatus("PRINTER_PAPER_FINISH", "Print ticket");

                return false;
            } else if (true == status.offline) {
                listener.onPrintErrorStatus("PRINTER_OFF", "Print ticket");

                return false;
            }
        } catch (StarIOPortException e) {
            // Any StarIOPortException from opening, status checks or writing lands here and is
            // reported as PRINTER_OFF through onPrintError, whatever its cause; status problems go
            // to onPrintErrorStatus instead.
            Crashlytics.log(Log.ERROR, "STAR_PRINT_TICKET_ERROR", e.getMessage() == null ? "error when connecting to the printer" : e.getMessage());
            Crashlytics.logException(e);
            listener.onPrintError("PRINTER_OFF", "Print ticket");

            return false;
        } finally {
            // Runs on every exit, including the early false returns; a failure to release is only
            // logged and does not change the result.
            if (port != null) {
                try {
                    StarIOPort.releasePort(port);
                } catch (StarIOPortException e) {
                    Crashlytics.log(Log.ERROR, "STAR_PRINT_TICKET_ERROR", e.getMessage() == null ? "error when releasing the port" : e.getMessage());
                    Crashlytics.logException(e);
                }
            }
        }

        // Reached only when no status check returned early and no StarIOPortException was thrown.
        listener.onPrintSuccess("Print done", "Print ticket");
        return true;
    }



    /**
     * Callbacks for sendCommand's outcome; in this class the task argument is always "Print
     * ticket".
     */
    public interface StarMicronicsPrinterListener {
        void onPrintError(String errorCode, String task);
        void onPrintErrorStatus(String statusCode, String task);
        void onPrintSuccess(String msg, String task);
    }
}
