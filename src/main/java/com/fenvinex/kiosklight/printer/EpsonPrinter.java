/*
 * Prints queue tickets on an Epson receipt printer through the ePOS2 SDK and reports each stage's
 * outcome to an EpsonPrinterListener. printTicket runs a fixed sequence: it creates the SDK
 * printer object with its receive callback, buffers the commands for every copy of the ticket,
 * then connects, opens a transaction, checks the status and sends. The SDK object lives in the
 * printer field and is shared by every step, and the helpers that null-check it stop once
 * finalizeObject has cleared it. After a successful send the connection stays open until the
 * receive callback ends the transaction and disconnects on a new thread, so some listener calls
 * arrive off the caller's thread.
 */
package com.fenvinex.kiosklight.printer;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.PrinterStatusInfo;
import com.epson.epos2.printer.ReceiveListener;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.model.Ticket;
import com.fenvinex.kiosklight.utils.PrefUtils;

/**
 * One instance can run printTicket many times, and each call builds a fresh SDK printer object
 * from the current model and target.
 */
public class EpsonPrinter  {

    /**
     * Handed to the SDK printer constructor in initializePrinter.
     */
    Context context;
    /**
     * Read by connectPrinter on every print, so a value given to setTarget takes effect from the
     * next printTicket.
     */
    private String target;
    /**
     * Read only when initializePrinter builds the SDK object.
     */
    private int model;
    /**
     * Current SDK object: null before the first print and after finalizeObject has released it.
     */
    private com.epson.epos2.printer.Printer printer;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    /**
     * Same as calling the constructor; nothing is created or connected until printTicket.
     */
    public static EpsonPrinter init(Context context, String target, int model){
       return  new EpsonPrinter(context, target, model);
    }



    public EpsonPrinter(Context context, String target, int model) {
        this.context = context;
        this.target = target;
        this.model = model;
    }


    /**
     * Callbacks for one print. The step argument of onPrinterErrorStatus names the phase:
     * "initialization", "connection", "print", "ending transaction", "disconnecting", "warning",
     * or the SDK method name when buffering throws.
     */
    public interface EpsonPrinterListener {

        void onPrinterStatusInfo(Printer.PrinterMessage printerMessage);

        void onPrinterErrorStatus(String message, String step);

        void onPrintSuccess();
    }

    /**
     * Stops at the first stage that returns false, and that stage has already told the listener
     * why. An initialization failure returns without finalizeObject, while buffering or sending
     * failures clear the command buffer so the copies are not sent by a later call.
     */
    public void printTicket(Ticket ticket, EpsonPrinterListener listener) {

        if(!initializePrinter(listener))
        {
            return;
        }


        if(!createTicketData(ticket, listener))
        {
            finalizeObject(printer);
            return;
        }

        if(!printData(listener))
        {
            finalizeObject(printer);
            return;
        }

        // Reached as soon as sendData returns without an exception; it does not wait for the
        // receive callback to report how the job ended.
        listener.onPrintSuccess();
    }

    private boolean initializePrinter(final EpsonPrinterListener listener) {
            try {
                // A new SDK object for every print; any earlier object is replaced in the field,
                // not released here.
                printer = new com.epson.epos2.printer.Printer(model, 0, context);
                printer.setReceiveEventListener(new ReceiveListener() {
                    @Override
                    public void onPtrReceive(final com.epson.epos2.printer.Printer printerObj, final int code, final PrinterStatusInfo status, final String printJobId) {
                        // The callback carries the job's final status. An unprintable status is
                        // reported, but the disconnect below runs in both cases.
                        if (!isPrintable(status)) {
                            listener.onPrinterStatusInfo(makeErrorMessage(status));
                        }

                        // Release the printer of this job once its result has arrived
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                disconnectPrinter(printerObj, listener);
                            }
                        }).start();
                    }
                });
                return true;
            }
           catch (Exception e)
           {
               // Same message shape used by every stage: a prefix, the SDK error name when the
               // exception is an Epos2Exception, then the exception text if there is one.
               StringBuilder builder = new StringBuilder();
               builder.append("Error when initialisation : ");
               if(e instanceof Epos2Exception)
               {
                   builder.append(getEposExceptionText(((Epos2Exception) e).getErrorStatus()));
               }
               if(e.getMessage() != null)
               {
                   builder.append("  - Error : "+e.getMessage());
               }
               listener.onPrinterErrorStatus(builder.toString(), "initialization");
               // The status callback gets PRINTER_OFF here whatever the cause was.
               listener.onPrinterStatusInfo(new Printer.PrinterMessage("PRINTER_OFF", builder.toString()));
               Crashlytics.getInstance();
               Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR", e.getMessage() == null ? "Error when connecting initialize the printer" : e.getMessage() );
               Crashlytics.logException( e );
               return false;
           }

    }

    /**
     * Connects to target and, when transaction is true, opens a transaction so that all buffered
     * copies go out as one job. Returns false if there is no printer object, the connect call
     * throws or the transaction does not begin.
     */
    private boolean connectPrinter(EpsonPrinterListener listener, Boolean transaction) {

        if(printer == null)
        {
            return false;
        }

        try {

            // On an exception the error is reported with step "connection" and nothing else is
            // attempted.
            printer.connect(target, 100000);
        }
        catch (Exception e)
        {
            StringBuilder builder = new StringBuilder();
            builder.append("Error when connecting : ");
            if(e instanceof Epos2Exception)
            {

                builder.append(getEposExceptionText(((Epos2Exception) e).getErrorStatus()));
            }
            if(e.getMessage() != null)
            {
                builder.append("  - Error : "+e.getMessage());
            }
            listener.onPrinterErrorStatus(builder.toString(), "connection");
            listener.onPrinterStatusInfo(new Printer.PrinterMessage("PRINTER_OFF", builder.toString()));
            Crashlytics.getInstance();
            Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR", e.getMessage() == null ? "Error when connecting the printer" : e.getMessage() );
            Crashlytics.logException( e );
            return false;
        }

        // printData always passes true, so every copy buffered by createTicketData goes out inside
        // one transaction.
        if(transaction)
        {
            boolean transactionSuccess = true;

            try {

                printer.beginTransaction();

            }
            catch (Exception e) {

                transactionSuccess = false;
                StringBuilder builder = new StringBuilder();
                builder.append("Error when transaction : ");
                if(e instanceof Epos2Exception)
                {

                    builder.append(getEposExceptionText(((Epos2Exception) e).getErrorStatus()));
                }
                if(e.getMessage() != null)
                {
                    builder.append("  - Error : "+e.getMessage());
                }
                // A transaction error is reported under the same "connection" step as a connect
                // error.
                listener.onPrinterErrorStatus(builder.toString(), "connection");
                listener.onPrinterStatusInfo(new Printer.PrinterMessage("PRINTER_OFF", builder.toString()));
            }
            if (!transactionSuccess) {

                // Disconnects before returning so the failed attempt does not leave the printer
                // connected; an error from disconnect is ignored because false is returned either
                // way.
                try {

                    printer.disconnect();
                }
                catch (Epos2Exception e) {
                    return false;
                }
                return false;
            }
        }
        return  true;
    }


    private boolean createTicketData(Ticket ticket, EpsonPrinterListener listener) {
        // method always holds the name of the SDK call being made, so a failure reports that call
        // as the step, for example "addCut" if the cut command throws.
        String method = "addTextStyle";
        // The locale is read once, before the loop, and applies to every copy.
        String locale = RightQ.getLocale();
        StringBuilder textData = new StringBuilder();
        if(printer == null)
        {
            return false;
        }
        int i=0;

        try {
            // One pass per copy; the count is re-read from PrefUtils each pass. A count of 0 or
            // less buffers nothing, and the method still returns true.
            while (i<PrefUtils.getNumberTiket()){
                method = "addTextAlign";
                printer.addTextAlign(1);

                method = "addTextSize";
                printer.addTextSize(2, 2);

                method = "addTextStyle";
                printer.addTextStyle(0, 0, 1, 1);
                // Fields are joined with string concatenation, so a null field is printed as the
                // text "null".
                textData.append(ticket.getCompany() + "\n\n\n");

                method = "addText";
                printer.addText(textData.toString());
                // textData is emptied after each addText so that no segment is sent twice.
                textData.delete(0, textData.length());

                method = "addTextSize";
                printer.addTextSize(1, 1);
                method = "addTextStyle";
                printer.addTextStyle(0, 0, 1, 1);
                textData.append(ticket.getAgence() + "\n\n\n");
                method = "addText";
                printer.addText(textData.toString());
                textData.delete(0, textData.length());


                method = "addTextSize";
                printer.addTextSize(1, 1);
                method = "addTextStyle";
                printer.addTextStyle(0, 0, 0, 1);
                // Date and hour share one line, separated by eight spaces.
                textData.append(ticket.getArrivalDate() + "        " + ticket.getArrivalHour() + "\n\n");
                method = "addText";
                printer.addText(textData.toString());
                textData.delete(0, textData.length());

                method = "addTextSize";
                printer.addTextSize(1, 1);
                method = "addTextStyle";
                printer.addTextStyle(0, 0, 1, 1);
                textData.append(ticket.getService() + "\n\n");
                method = "addText";
                printer.addText(textData.toString());
                textData.delete(0, textData.length());

                method = "addTextSize";
                printer.addTextSize(2, 2);

                method = "addTextStyle";
                printer.addTextStyle(0, 0, 1, 1);
                // Ticket number uses the same 2,2 size as the company line.
                textData.append(ticket.getTicket() + "\n\n");

                method = "addText";
                printer.addText(textData.toString());
                textData.delete(0, textData.length());

                method = "addTextSize";
                printer.addTextSize(1, 1);

                method = "addTextStyle";
                printer.addTextStyle(0, 0, 0, 1);



                // Both texts start empty. Each stays empty when its setting is off, and
                // timeWaiting also stays empty when the average is 0 or less.
                String peopleBeforeYou ="";
                String timeWaiting = "";
                // Only en, fr, ar, pt and lb have texts of their own; any other locale uses the
                // English texts of the last branch.
                if (locale.equalsIgnoreCase("en")) {
                    if(PrefUtils.isPrinterShowPeopleWaiting()) {
                        // For example, 3 people waiting gives "There are 3 people before you", and
                        // 0 gives "There are no people before you".
                        if (ticket.getPeopleWaiting() > 0)
                            peopleBeforeYou = "There are " + ticket.getPeopleWaiting() + " people before you";
                         else
                            peopleBeforeYou = "There are no people before you";
                    }
                    if(PrefUtils.isPrinterShowTimeWaiting()) {
                        if (ticket.getAverageWaiting() > 0)
                            timeWaiting = "Waiting time : " + ticket.getAverageWaiting();
                    }
                } else if (locale.equalsIgnoreCase("fr")) {
                    if(PrefUtils.isPrinterShowPeopleWaiting()) {
                        if (ticket.getPeopleWaiting() > 0)
                            peopleBeforeYou = "Il y a " + ticket.getPeopleWaiting() + " personne(s) avant vous";
                        else
                            peopleBeforeYou = "Il n\'y a personne avant vous";
                    }
                    if(PrefUtils.isPrinterShowTimeWaiting()) {
                        if (ticket.getAverageWaiting() > 0)
                            timeWaiting = "Attente moyenne : " + ticket.getAverageWaiting();
                    }
                } else if (locale.equalsIgnoreCase("ar")) {
                    if(PrefUtils.isPrinterShowPeopleWaiting()) {
                        if (ticket.getPeopleWaiting() > 0)
                            peopleBeforeYou = " أشخاص قبل " + ticket.getPeopleWaiting() + " هناك ";
                        else
                            peopleBeforeYou = "لا يوجد أشخاص أمامك";
                    }
                    if(PrefUtils.isPrinterShowTimeWaiting())
                    {
                        if(ticket.getAverageWaiting()>0)
                        {
                            timeWaiting = ticket.getAverageWaiting()+" وقت الانتظار : ";
                        }
                    }
                }else if(locale.equalsIgnoreCase("pt")){
                    if(PrefUtils.isPrinterShowPeopleWaiting()) {
                        if (ticket.getPeopleWaiting() > 0)
                            peopleBeforeYou = "Há " + ticket.getPeopleWaiting() + " pessoas antes de você ";
                        else
                            peopleBeforeYou = "Não há pessoas antes de você";
                    }
                    if(PrefUtils.isPrinterShowTimeWaiting())
                    {
                        if(ticket.getAverageWaiting()>0)
                            timeWaiting = "Tempo de espera : "+ticket.getAverageWaiting();
                    }
                }
                else if (locale.equalsIgnoreCase("lb")) {
                    if(PrefUtils.isPrinterShowPeopleWaiting()) {
                        if (ticket.getPeopleWaiting() > 0)
                            peopleBeforeYou = "Et gi " + ticket.getPeopleWaiting() + " Leit ier Dir";
                        else
                            peopleBeforeYou = "Et gi keng Leit ier Dir";
                    }
                    if(PrefUtils.isPrinterShowTimeWaiting()) {
                        if (ticket.getAverageWaiting() > 0)
                            timeWaiting = "akut Zäit : " + ticket.getAverageWaiting();
                    }
                }else
                {
                    if(PrefUtils.isPrinterShowPeopleWaiting()) {
                        if (ticket.getPeopleWaiting() > 0)
                            peopleBeforeYou = "There are " + ticket.getPeopleWaiting() + " people before you";
                        else
                            peopleBeforeYou = "There are no people before you";
                    }
                    if(PrefUtils.isPrinterShowTimeWaiting())
                    {
                        if(ticket.getAverageWaiting()>0)
                            timeWaiting = "Waiting time : "+ticket.getAverageWaiting();
                    }
                }
                // Appended even when empty, which leaves a blank gap on the slip.
                textData.append(peopleBeforeYou + "\n\n");
                // The unit is added here for every locale, so an average of 12 in English prints
                // "Waiting time : 12 min".
                if(!timeWaiting.equals("")) {
                    textData.append(timeWaiting + " min\n\n");
                }

                textData.append("\n");
                textData.append("www.kiosk-tickets.example" + "\n\n");

                method = "addText";

                printer.addText(textData.toString());
                textData.delete(0, textData.length());
                method = "addCut";
                // Every copy ends with its own cut, so a count of 2 gives two separate slips.
                printer.addCut(1);
                i++;
            }
        }
        catch (Exception e)
        {
            // Any exception stops the remaining copies; printTicket then clears what was already
            // buffered.
            Crashlytics.getInstance();
            Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR", e.getMessage() == null ? "Error when creating the ticket paper" : e.getMessage() );
            StringBuilder builder = new StringBuilder();
            builder.append("Error when creating ticket : ");
            if(e instanceof Epos2Exception)
            {
                builder.append(getEposExceptionText(((Epos2Exception) e).getErrorStatus()));
            }
            if(e.getMessage() != null)
            {
                builder.append("  - Error : "+e.getMessage());
            }
            listener.onPrinterErrorStatus(builder.toString(), method);
            listener.onPrinterStatusInfo(new Printer.PrinterMessage("PRINTER_OFF", builder.toString()));
            Crashlytics.logException( e );
            return false;
        }

        return true;

    }



    /**
     * Expects createTicketData to have filled the buffer; this only connects, checks the status
     * and sends.
     */
    private boolean printData(EpsonPrinterListener listener) {
        if(printer == null)
        {
            return false;
        }

        if(!connectPrinter(listener, true))
        {
            return false;
        }

        // Status is read after the transaction opens, and warnings are sent out even if the
        // printer then turns out not to be printable.
        PrinterStatusInfo status = printer.getStatus();

        dispPrinterWarnings(status, listener);

        // Not printable: report, disconnect and return false, after which printTicket clears the
        // buffer.
        if (!isPrintable(status)) {
            listener.onPrinterStatusInfo(makeErrorMessage(status));
            try {
                printer.disconnect();
            } catch (Exception ex) {
                Crashlytics.getInstance();
                Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR", ex.getMessage() == null ? "Error when disconnect printer" : ex.getMessage() );
                Crashlytics.logException( ex );
            }
            return false;
        }

        try {
            // On success both the connection and the transaction stay open; the receive callback
            // closes them.
            printer.sendData(-2);
        }
        catch (Exception ex) {

            Crashlytics.getInstance();
            Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR", ex.getMessage() == null ? "Error when send data to printer" : ex.getMessage() );

            StringBuilder builder = new StringBuilder();
            builder.append("Error when print ticket : ");
            if(ex instanceof Epos2Exception)
            {
                builder.append(getEposExceptionText(((Epos2Exception) ex).getErrorStatus()));
            }
            if(ex.getMessage() != null)
            {
                builder.append("  - Error : "+ex.getMessage());
            }
            listener.onPrinterErrorStatus(builder.toString(), "print");
            listener.onPrinterStatusInfo(new Printer.PrinterMessage("PRINTER_OFF", builder.toString()));

            try {

                // An error here is only logged, because the send error has already been reported.
                printer.disconnect();
            }
            catch (Exception ex2) {

                Crashlytics.getInstance();
                Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR",  ex2.getMessage() == null ? "Error when disconnect" : ex2.getMessage());

            }
            Crashlytics.logException( ex );
            return  false;
        }

        return true;
    }

    /**
     * False for a null status, a lost connection or an offline printer. Any other status counts as
     * printable, including a cover or paper problem.
     */
    private boolean isPrintable(PrinterStatusInfo status) {
        boolean isPrintable = false;

        if (status == null) {
            return isPrintable;
        }
        else if(status.getConnection() == 0){
            isPrintable = false;
        }
        else if(status.getOnline() == 0){
            isPrintable = false;
        }
        else{
            isPrintable = true;
        }

        return isPrintable;
    }

    /**
     * Ends the transaction of the given SDK printer and then disconnects it. A failure in either
     * step is reported but does not skip the next one, and finalizeObject always runs at the end.
     */
    private void disconnectPrinter(com.epson.epos2.printer.Printer printer, EpsonPrinterListener listener) {
        if (printer == null) {
            return;
        }
        try {
            // Ends the transaction that connectPrinter opened for this job.
            printer.endTransaction();
        }
        catch(final Exception ex) {

            Crashlytics.getInstance();
            Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR", ex.getMessage() == null ? "Error when end  transaction" :ex.getMessage());
            StringBuilder builder = new StringBuilder();
            builder.append("Error when ending transaction : ");
            if(ex instanceof Epos2Exception)
            {
                builder.append(getEposExceptionText(((Epos2Exception) ex).getErrorStatus()));
            }
            if(ex.getMessage() != null)
            {
                builder.append("  - Error : "+ex.getMessage());
            }
            listener.onPrinterErrorStatus(builder.toString(), "ending transaction");
            listener.onPrinterStatusInfo(new Printer.PrinterMessage("PRINTER_OFF", builder.toString()));

        }

        try {
            printer.disconnect();
        }
        catch (final Exception ex) {

            Crashlytics.getInstance();
            Crashlytics.log( Log.ERROR, "EPSON_PRINT_TICKET_ERROR",  ex.getMessage() == null ? "Error when disconnect printer" : ex.getMessage());
            StringBuilder builder = new StringBuilder();
            builder.append("Error when disconnecting : ");
            if(ex instanceof Epos2Exception)
            {
                builder.append(getEposExceptionText(((Epos2Exception) ex).getErrorStatus()));
            }
            if(ex.getMessage() != null)
            {
                builder.append("  - Error : "+ex.getMessage());
            }
            listener.onPrinterErrorStatus(builder.toString(), "disconnecting");
            listener.onPrinterStatusInfo(new Printer.PrinterMessage("PRINTER_OFF", builder.toString()));
        }

        finalizeObject(printer);
    }

    /**
     * Empties the command buffer of the given SDK printer so no copies are sent again, detaches
     * the callback, and drops the reference when it is still the current one. Afterwards every
     * helper that checks printer returns early until the next printTicket. Calling it a second
     * time does nothing.
     */
    private void finalizeObject(com.epson.epos2.printer.Printer printer) {
        if (printer == null) {
            return;
        }

        printer.clearCommandBuffer();

        printer.setReceiveEventListener(null);

        // The identity check keeps a late callback for an earlier job from clearing the object
        // that a newer printTicket call is using.
        if (this.printer == printer) {
            this.printer = null;
        }
    }

    /**
     * Warnings only: they go to onPrinterErrorStatus with step "warning" and do not stop the
     * print.
     */
    private void dispPrinterWarnings(PrinterStatusInfo status, EpsonPrinterListener listener) {

        if (status == null) {
            return;
        }
        // Paper near end
        if(status.getPaper() == 1){
            listener.onPrinterErrorStatus("PRINTER_PAPER_FINISH", "warning");
        }
        // Low battery level
        if(status.getBatteryLevel() == 1){
            listener.onPrinterErrorStatus("BATTERY_LEVEL_DOWN", "warning");
        }
    }

    /**
     * Turns an SDK error code into the name of its constant. A code that is not listed, for
     * example -1, comes back as its decimal text "-1".
     */
    private static String getEposExceptionText(int state) {
        String return_text = "";
        switch (state) {
            case Epos2Exception.ERR_PARAM:
                return_text = "ERR_PARAM";
                break;
            case Epos2Exception.ERR_CONNECT:
                return_text = "ERR_CONNECT";
                break;
            case Epos2Exception.ERR_TIMEOUT:
                return_text = "ERR_TIMEOUT";
                break;
            case Epos2Exception.ERR_MEMORY:
                return_text = "ERR_MEMORY";
                break;
            case Epos2Exception.ERR_ILLEGAL:
                return_text = "ERR_ILLEGAL";
                break;
            case Epos2Exception.ERR_PROCESSING:
                return_text = "ERR_PROCESSING";
                break;
            case Epos2Exception.ERR_NOT_FOUND:
                return_text = "ERR_NOT_FOUND";
                break;
            case Epos2Exception.ERR_IN_USE:
                return_text = "ERR_IN_USE";
                break;
            case Epos2Exception.ERR_TYPE_INVALID:
                return_text = "ERR_TYPE_INVALID";
                break;
            case Epos2Exception.ERR_DISCONNECT:
                return_text = "ERR_DISCONNECT";
                break;
            case Epos2Exception.ERR_ALREADY_OPENED:
                return_text = "ERR_ALREADY_OPENED";
                break;
            case Epos2Exception.ERR_ALREADY_USED:
                return_text = "ERR_ALREADY_USED";
                break;
            case Epos2Exception.ERR_BOX_COUNT_OVER:
                return_text = "ERR_BOX_COUNT_OVER";
                break;
            case Epos2Exception.ERR_BOX_CLIENT_OVER:
                return_text = "ERR_BOX_CLIENT_OVER";
                break;
            case Epos2Exception.ERR_UNSUPPORTED:
                return_text = "ERR_UNSUPPORTED";
                break;
            case Epos2Exception.ERR_FAILURE:
                return_text = "ERR_FAILURE";
                break;
            default:
                return_text = String.format("%d", state);
                break;
        }
        return return_text;
    }

    /**
     * errorMessage is a short code that starts as PRINTER_OFF and is replaced by the last matching
     * cover or paper check. errorDetail joins the hints of every matching check, mostly with no
     * separator. For example, an offline printer with its cover open gives the code
     * PRINTER_COVER_OPEN and the detail "Printer error.Please close roll paper cover."
     */
    private  Printer.PrinterMessage makeErrorMessage(PrinterStatusInfo status) {
        String msg = "";
        Printer.PrinterMessage printerMessage = new Printer.PrinterMessage();
        printerMessage.setErrorMesssage("PRINTER_OFF");

        if (status.getOnline() == 0) {
            msg += "" ;
            msg += "Printer error.";
            printerMessage.setErrorMesssage("PRINTER_OFF");

        }
        if (status.getConnection() == 0) {
            msg += "Please check the connection of the printer and the mobile terminal. ";
            msg += "Connection get lost.";
        }
        if (status.getCoverOpen() == 1) {
            msg += "Please close roll paper cover.";
            printerMessage.setErrorMesssage("PRINTER_COVER_OPEN");

        }
        // Paper empty
        if (status.getPaper() == 2) {
            msg += "Please check roll paper.";
            // Checked after the cover, so a status with the cover open and the paper empty reports
            // PRINTER_PAPER_FINISH.
            printerMessage.setErrorMesssage("PRINTER_PAPER_FINISH");

        }
        if (status.getPaperFeed() == 1 || status.getPanelSwitch() == 1) {
            msg += "Please release a paper feed switch";
        }
        // Mechanical or autocutter error
        if (status.getErrorStatus() == 1 || status.getErrorStatus() == 2) {
            msg += "Please remove jammed paper and close roll paper cover. ";
            msg += "Remove any jammed paper or foreign substances in the printer, ";
            msg += "and then turn the printer off and turn the printer on again.";
            msg += "Then, If the printer doesn't recover from error, please cycle the power switch.";

        }
        // Unrecoverable error
        if (status.getErrorStatus() == 3) {
            msg += "Please cycle the power switch of the printer.";
            msg += "\nIf same errors occurred even power cycled, the printer may out of order.";
        }
        // Auto-recoverable error
        if (status.getErrorStatus() == 4) {
            // Each value adds its own hint, and a value outside 0 to 3 adds nothing.
            if (status.getAutoRecoverError() == 0) {
                msg += "Please wait until error LED of the printer turns off.";
                msg += "Print head of printer is hot.";
            }
            if (status.getAutoRecoverError() == 1) {
                msg += "Please wait until error LED of the printer turns off.";
                msg += "Motor Driver IC of printer is hot";
            }
            if (status.getAutoRecoverError() == 2) {
                msg += "Please wait until error LED of the printer turns off.";
                msg += "Battery of printer is hot";
            }
            if (status.getAutoRecoverError() == 3) {
                msg += "Please set correct roll paper.";
            }
        }
        if (status.getBatteryLevel() == 0) {
                msg += "Please connect AC adapter or change the battery. ";
                msg += "Battery of printer is almost empty.";
        }
        printerMessage.setErrorDetail(msg);
        return printerMessage;
    }

}
