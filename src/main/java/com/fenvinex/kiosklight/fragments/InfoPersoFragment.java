/*
 * Takes the chosen service and area id from its arguments and issues a ticket for them. Save
 * checks the name and phone that the settings require, shows the shared progress dialog in
 * RightQ.appDialog and sends a ticket request. An error answer shows a toast; a ticket is printed
 * and sent by SMS as the settings allow, and its number is then shown in a dialog. The dialog's OK
 * and the back button reach the host through OnInfoPersoFragmentListener, which is set in onAttach
 * only when the host implements it and cleared in onDetach. Printer errors go to the server
 * through logPrinter, including from the Star print thread.
 */
package com.fenvinex.kiosklight.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.dialogs.CustomMaterialDialog;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.model.Settings;
import com.fenvinex.kiosklight.model.Ticket;
import com.fenvinex.kiosklight.printer.EpsonPrinter;
import com.fenvinex.kiosklight.printer.Printer;
import com.fenvinex.kiosklight.printer.StarMicronicsPrinter;
import com.fenvinex.kiosklight.server.IDataManager;
import com.fenvinex.kiosklight.server.requests.GenerateTicketRequest;
import com.fenvinex.kiosklight.server.requests.PrinterLogRequest;
import com.fenvinex.kiosklight.server.requests.SendSMSTicketRequest;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.server.responses.GenerateTicketResponse;
import com.fenvinex.kiosklight.server.responses.SendSMSTicketResponse;
import com.fenvinex.kiosklight.utils.PMLog;
import com.fenvinex.kiosklight.utils.PrefUtils;

/**
 * The ticket form of the chosen service: name, phone and slip number. Save asks the server for a
 * ticket, prints it and sends it by SMS as the settings say, then shows its number.
 */
public class InfoPersoFragment extends Fragment {

    /**
     * Argument keys that newInstance writes and onCreate reads.
     */
    private static final String SERVICE = "SERVICE";
    private static final String AREA = "AREA";

    /**
     * These views are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.editPhone)
    EditText mEditPhone;
    @BindView(R.id.textPhone)
    TextView mTextPhone;
    @BindView(R.id.requiremessage)
    TextView requiremessage;
    @BindView(R.id.textName)
    TextView mTextName;
    @BindView(R.id.requiremessage1)
    TextView requiremessage1;
    @BindView(R.id.editFullname)
    EditText mEditFullname;
    @BindView(R.id.requiremessage2)
    TextView requiremessage2;
    @BindView(R.id.editBordereau)
    EditText editBordereau;
    @BindView(R.id.textBordereau)
    TextView textBordereau;
    @BindView(R.id.bordereauView)
    LinearLayout bordereauView;
    @BindView(R.id.buttonBack)
    Button mButtonBack;
    @BindView(R.id.serviceName)
    TextView mServiceName;
    @BindView(R.id.scroll)
    ScrollView mScrollView;
    @BindView(R.id.llPhone)
    LinearLayout mllPhone;
    @BindView(R.id.llContainer)
    LinearLayout mllContainer;
    @BindView(R.id.buttonSave)
    Button mButtonSave;

    private Service service;
    private String areaId;
    /**
     * Null when the host does not implement the interface, and again after onDetach.
     */
    private OnInfoPersoFragmentListener mListener;

    /**
     * The service is stored as a Serializable; the area id may be null and is stored as given.
     */
    public static InfoPersoFragment newInstance(Service service, String areaId) {
        InfoPersoFragment fragment = new InfoPersoFragment();
        Bundle args = new Bundle();
        args.putSerializable(SERVICE, service);
        args.putString(AREA, areaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newInstance; a fragment created another way has none and
        // fails here.
        service = (Service) getArguments().getSerializable(SERVICE);
        areaId = getArguments().getString(AREA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_perso, container, false);
        ButterKnife.bind(this, view);
        mServiceName.setText(service.getName());

        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBackToServices();
            }
        });
        mButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    private void save() {
        Settings settings = PrefUtils.getSettings();
        // All three fields are trimmed, so entries of only spaces count as empty and are sent
        // empty.
        String fullname = mEditFullname.getText().toString().trim();
        final String phone = mEditPhone.getText().toString().trim();
        String bordereau = editBordereau.getText().toString().trim();

        // Both flags are worked out before returning so both messages are updated together. With
        // name and phone both required and both empty, both messages show, and a message from an
        // earlier try is hidden once its field is filled.
        boolean nameMissing = settings.isEnableRequiredName() && fullname.isEmpty();
        boolean phoneMissing = settings.isEnableRequiredPhone() && phone.isEmpty();
        requiremessage1.setVisibility(nameMissing ? View.VISIBLE : View.GONE);
        requiremessage.setVisibility(phoneMissing ? View.VISIBLE : View.GONE);
        if (nameMissing || phoneMissing) {
            return;
        }

        ConnectDeviceResponse infos = PrefUtils.getDeviceInfos();
        // The office phone code goes before the number, e.g. 33 and 612 give 33612; with no phone
        // the value stays empty rather than the bare code.
        String mobileWithPrefix = phone.isEmpty() ? "" : infos.getPhoneCode() + phone;
        // Every value taken from the form and the stored infos is URL-encoded; the empty strings
        // go into the request as they are.
        GenerateTicketRequest request = new GenerateTicketRequest(Uri.encode(infos.getApiKey()), Uri.encode(service.getId()),
                Uri.encode(areaId), "", "", "", "", Uri.encode(fullname), Uri.encode(phone), Uri.encode(bordereau), "",
                Uri.encode(mobileWithPrefix));

        // Replaces whatever dialog RightQ.appDialog held, so DefaultDataManager dismisses this one
        // on a network error.
        RightQ.appDialog = CustomMaterialDialog.createDialog(getActivity(), getString(R.string.ticket_in_progress));
        RightQ.appDialog.show();
        RightQ.getDataManager().generateTicket(getActivity(), request, new IDataManager.IResultLitener<GenerateTicketResponse>() {
            @Override
            public void onResultObtained(GenerateTicketResponse response) {
            }

            @Override
            public void onResultObtained(GenerateTicketResponse response, String errorMessage, int errorCode) {
                // Dismissed first, so the dialog closes even when the fragment has already left
                // its activity.
                RightQ.appDialog.dismiss();
                // getString and the toast need an attached activity, so an answer that arrives
                // after detaching ends here.
                if (getActivity() == null) {
                    return;
                }
                if (response == null) {
                    Toast.makeText(getActivity(), TextUtils.isEmpty(errorMessage) ? getString(R.string.error_ticket) : errorMessage,
                            Toast.LENGTH_LONG).show();
                    return;
                }
                // Whether an SMS may be sent depends on the trimmed phone captured when Save was
                // pressed.
                onTicket(response, !phone.isEmpty());
            }
        });
    }

    /**
     * The printed ticket takes its waiting count and average wait from the Service passed in, not
     * from the server's answer.
     */
    private void onTicket(GenerateTicketResponse response, boolean hasPhone) {
        Settings settings = PrefUtils.getSettings();
        PMLog.d("Ticket " + response.getTicket() + " issued");
        if (settings.isEnablePrintTicket()) {
            print(new Ticket(response.getCompany(), response.getAgence(), response.getArrivalDate(), response.getArrivalHour(),
                    response.getService(), response.getTicket(), service.getPeopleWaiting(), service.getAverageWaiting()), settings);
        }
        // Printing and the SMS are started without waiting for their results, and the number
        // dialog opens at once.
        if (settings.isEnableSMSTicket() && hasPhone) {
            sendSMS(response.getTicketId());
        }
        // The dialog cannot be cancelled, so only OK leaves it; OK reports onTicketDone when a
        // host listener is attached.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.your_ticket)
                .content(response.getTicket())
                .positiveText(R.string.label_ok)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mListener != null) {
                            mListener.onTicketDone();
                        }
                    }
                })
                .show();
    }

    /** Prints through the driver of the stored brand; the Star driver works away from the main thread. */
    private void print(final Ticket ticket, final Settings settings) {
        // The brand is matched with contains, as in RightQ.onCreate. When the matching driver is
        // not held in RightQ, or the brand is neither EPSON nor STAR, nothing is printed.
        String brand = settings.getBrand();
        if (brand != null && brand.contains("EPSON") && RightQ.getEpsonPrinter() != null) {
            RightQ.getEpsonPrinter().printTicket(ticket, new EpsonPrinter.EpsonPrinterListener() {
                @Override
                public void onPrinterStatusInfo(Printer.PrinterMessage printerMessage) {
                    logPrinter(printerMessage.getErrorMesssage(), printerMessage.getErrorDetail());
                }

                @Override
                public void onPrinterErrorStatus(String message, String step) {
                    PMLog.e("Printer " + step + ": " + message);
                }

                @Override
                public void onPrintSuccess() {
                    PMLog.d("Ticket " + ticket.getTicket() + " sent to the printer");
                }
            });
        } else if (brand != null && brand.contains("STAR") && RightQ.getStarMicronicsPrinter() != null) {
            // The application context is taken before the thread starts, because getActivity may
            // return null once the fragment detaches.
            final Context context = getActivity().getApplicationContext();
            final StarMicronicsPrinter printer = RightQ.getStarMicronicsPrinter();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // String.valueOf turns the stored model into the text form that the Star
                    // driver's printTicket takes.
                    printer.printTicket(context, String.valueOf(settings.getModel()), ticket, new StarMicronicsPrinter.StarMicronicsPrinterListener() {
                        @Override
                        public void onPrintError(String errorCode, String task) {
                            // Star error codes and error statuses both reach the server; a success
                            // is only logged.
                            logPrinter(errorCode, task);
                        }

                        @Override
                        public void onPrintErrorStatus(String statusCode, String task) {
                            logPrinter(statusCode, task);
                        }

                        @Override
                        public void onPrintSuccess(String msg, String task) {
                            PMLog.d(task + ": " + msg);
                        }
                    });
                }
            }).start();
        }
    }

    /** Sends a printer error to the server with the stored printer's name and target. */
    private static void logPrinter(String event, String detail) {
        // Static and using the application context, so it still works after the fragment is
        // detached; no listener is passed for the server's answer.
        PMLog.e("Printer error " + event + ": " + detail);
        // In the call below, only the printer name keeps its spaces; every other character that
        // Uri.encode escapes is still escaped, e.g. a slash becomes %2F.
        Settings settings = PrefUtils.getSettings();
        // Spaces stay in the name: DefaultDataManager turns them into underscores.
        RightQ.getDataManager().sendPrinterLog(RightQ.getContext(), new PrinterLogRequest(Uri.encode(PrefUtils.getDeviceInfos().getApiKey()),
                Uri.encode(event), Uri.encode(detail), Uri.encode(settings.getFullprinterName(), " "), Uri.encode(settings.getTarget())), null);
    }

    private void sendSMS(String ticketId) {
        // The SMS answer, or the error message, is only logged; the ticket dialog does not wait
        // for it.
        RightQ.getDataManager().sendSMSTicket(getActivity(), new SendSMSTicketRequest(Uri.encode(PrefUtils.getDeviceInfos().getApiKey()),
                Uri.encode(ticketId)), new IDataManager.IResultLitener<SendSMSTicketResponse>() {
            @Override
            public void onResultObtained(SendSMSTicketResponse response) {
            }

            @Override
            public void onResultObtained(SendSMSTicketResponse response, String errorMessage, int errorCode) {
                PMLog.d("SMS: " + (response == null ? errorMessage : response.getIsSent() + " " + response.getMessage()));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the interface, mListener stays null.
        if (context instanceof OnInfoPersoFragmentListener) {
            mListener = (OnInfoPersoFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the ticket dialog's OK does not call a host the fragment has already left.
        mListener = null;
    }

    /**
     * Implemented by the host activity: onBackToServices answers the back button, and onTicketDone
     * follows OK on the ticket dialog.
     */
    public interface OnInfoPersoFragmentListener {
        void onBackToServices();

        void onTicketDone();
    }
}
