/*
 * Shows a kiosk grid of office areas or of services, and passes the visitor's picks to the hosting
 * activity through OnKioskServiceFragmentListener. On start it fixes the locale and highlights the
 * matching language button. In smart-store mode it lists areas first, otherwise it lists services
 * directly. Each list comes from the copy cached on RightQ, or from the data manager when nothing
 * is cached. Picking an area stores its id and moves on to services, and a single matching service
 * is forwarded without a grid. isOnService records which list is current and steers retry,
 * re-layout and span lookup, while a handler timer returns to home after content has been shown.
 */
package com.fenvinex.kiosklight.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.kennyc.view.MultiStateView;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.adapters.AreasAdapter;
import com.fenvinex.kiosklight.adapters.ServicesAdapter;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.components.AutofitRecyclerView;
import com.fenvinex.kiosklight.model.Areas;
import com.fenvinex.kiosklight.model.KioskSettings;
import com.fenvinex.kiosklight.model.Service;
import com.fenvinex.kiosklight.server.IDataManager;
import com.fenvinex.kiosklight.server.requests.OfficeAreasRequest;
import com.fenvinex.kiosklight.server.requests.ServicesRequest;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.utils.LocaleUtils;
import com.fenvinex.kiosklight.utils.PrefUtils;
import com.fenvinex.kiosklight.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class KioskServicesFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the language code that onCreate reads back.
     */
    private static final String LANGUAGE = "LANGUE";
    @BindView(R.id.recyclerServices)
    AutofitRecyclerView mRecylerServices;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.textHeader)
    TextView textHeader;
    @BindView(R.id.imgParam)
    ImageView mImageParam;

    @BindView(R.id.english)
    Button english;
    @BindView(R.id.arab)
    Button arab;
    @BindView(R.id.french)
    Button french;
    @BindView(R.id.luxembourg)
    Button luxembourg;
    @BindView(R.id.portuguese)
    Button portuguese;
    /**
     * Id of the area picked in the area grid, sent with every service choice; it stays empty when
     * the kiosk goes straight to services.
     */
    String areaId = "";


    /**
     * Each language button only sets the app locale and hands control to the host through
     * onLangueFromServices; nothing in this fragment is redrawn here.
     */
    @OnClick(R.id.french)
    void changeLocaleToFr() {
        RightQ.setLocale("fr");
        mListener.onLangueFromServices();
    }

    @OnClick(R.id.english)
    void changeLocaleToEn() {


        RightQ.setLocale("en");
        mListener.onLangueFromServices();

    }

    @OnClick(R.id.arab)
    void changeLocaleToAr() {

        RightQ.setLocale("ar");
        mListener.onLangueFromServices();

    }


    @OnClick(R.id.portuguese)
    void changeLocaleToPt() {

        RightQ.setLocale("pt");
        mListener.onLangueFromServices();
    }


    @OnClick(R.id.luxembourg)
    void changeLocaleToLb() {

        RightQ.setLocale("lb");
        mListener.onLangueFromServices();
    }


    /**
     * Set true by processServices and false by processAreas, before any request is made, so a
     * retry after a failed request repeats the same list.
     */
    boolean isOnService = false;

    private ServicesAdapter mAdapter;
    private AreasAdapter mAreasAdapter;

    /**
     * Shared lists cached on RightQ; when one is null, the next process call fetches it from the
     * server instead.
     */
    private List<Areas> mCurrentAreas;
    private List<Service> mCurrentServices;

    /**
     * Adapter-facing copies of the shown lists; click handlers index them by adapter position, so
     * each must stay the list its adapter was built with.
     */
    private List<AbstractFlexibleItem> mServices;
    private List<AbstractFlexibleItem> mAreas;


    private OnKioskServiceFragmentListener mListener;


    /**
     * Because this always attaches arguments, onCreateView never falls back to the language saved
     * in settings for fragments made here.
     */
    public static KioskServicesFragment newInstance(String langue) {
        KioskServicesFragment fragment = new KioskServicesFragment();
        Bundle args = new Bundle();
        args.putString(LANGUAGE, langue);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            RightQ.setLocale(getArguments().getString(LANGUAGE));

        }

    }

    /**
     * Kiosk id filter from kiosk settings; an empty string means every service is shown, otherwise
     * only the ones Utils.isKioskService accepts. kioskNames is only written to the log.
     */
    String kiosk;
    String kioskNames;


    /**
     * The locale is settled and applied before inflation, and the kiosk filter is read here
     * because init may call processServices, which needs kiosk to be non-null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() == null) {
            RightQ.setLocale(PrefUtils.getSettings().getLangue());
        }

        LocaleUtils.initialize(getActivity(), RightQ.getLocale());
        kiosk = PrefUtils.getKiosSettings().getKiosks();
        kioskNames = PrefUtils.getKiosSettings().getKioskNames();


        View view = inflater.inflate(R.layout.fragment_kiosk_services, container, false);
        // Binding must come before init, which touches every bound view.
        ButterKnife.bind(this, view);

        init();


        return view;
    }


    /**
     * Sets up the language bar and state views, then starts loading areas or services; the grid
     * itself is only built once a list is available.
     */
    private void init() {
        KioskSettings kioskSettings = PrefUtils.getKiosSettings();

        // A language the kiosk settings disable is removed from the bar entirely (GONE) rather
        // than greyed out.
        english.setVisibility(kioskSettings.isEnableEnglish() ? View.VISIBLE : View.GONE);
        french.setVisibility(kioskSettings.isEnableFrench() ? View.VISIBLE : View.GONE);
        arab.setVisibility(kioskSettings.isEnableArab() ? View.VISIBLE : View.GONE);
        luxembourg.setVisibility(kioskSettings.isEnableLu() ? View.VISIBLE : View.GONE);
        portuguese.setVisibility(kioskSettings.isEnablePort() ? View.VISIBLE : View.GONE);


        // The current locale's button gets the primary colour and the other four turn grey; an
        // unrecognised locale, such as "de", highlights English.
        if (RightQ.getLocale().equals("en")) {
            activateLangueButton(english, french, arab, luxembourg, portuguese);

        } else if (RightQ.getLocale().equals("fr")) {
            activateLangueButton(french, english, arab, luxembourg, portuguese);

        } else if (RightQ.getLocale().equals("pt")) {
            activateLangueButton(portuguese, english, arab, luxembourg, french);

        } else if (RightQ.getLocale().equals("lb")) {
            activateLangueButton(luxembourg, english, arab, portuguese, french);

        } else if (RightQ.getLocale().equals("ar")) {
            activateLangueButton(arab, french, english, luxembourg, portuguese);

        } else {
            activateLangueButton(english, french, arab, luxembourg, portuguese);

        }

        // Stops multi-touch from pressing two grid items at once, since touches are no longer
        // split between children.
        mRecylerServices.setMotionEventSplittingEnabled(false);

        // State views for the recycler view
        mMultiStateView.setViewForState(R.layout.layout_state_empty_view, MultiStateView.ViewState.EMPTY);
        mMultiStateView.setViewForState(R.layout.layout_state_error_network, MultiStateView.ViewState.ERROR_NETWORK);
        mMultiStateView.setViewForState(R.layout.layout_state_error_unknown, MultiStateView.ViewState.ERROR);
        mMultiStateView.setViewForState(R.layout.layout_state_loading, MultiStateView.ViewState.LOADING);
        // NO_CONTENT_VIEW reuses the empty layout, so both states look the same.
        mMultiStateView.setViewForState(R.layout.layout_state_empty_view, MultiStateView.ViewState.NO_CONTENT_VIEW);
        // The view starts in LOADING and stays there until a list is shown or a request fails;
        // when a single service is forwarded straight to the host, it is never moved out of
        // LOADING.
        mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);

        // Supplies the API key and office id that the area and service requests send.
        final ConnectDeviceResponse info = PrefUtils.getDeviceInfos();

        english.setText(R.string.english);
        french.setText(R.string.french);
        arab.setText(R.string.arab);
        luxembourg.setText(R.string.luxembourg);
        portuguese.setText(R.string.portugese);

        // Both error layouts share one retry, which requests the list that failed again.
        mMultiStateView.getView(MultiStateView.ViewState.ERROR_NETWORK).findViewById(R.id.tap_to_retry).
                setOnClickListener(onRetryListener);
        mMultiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.tap_to_retry).
                setOnClickListener(onRetryListener);

        // Smart-store kiosks start at the area grid; other kiosks go straight to services, with
        // areaId still empty.
        if (PrefUtils.isSmartStore()) {
            processAreas(info);

        } else {
            processServices(info);

        }


        // Long press opens the settings when the welcome screen is disabled
        mImageParam.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The settings screen opens only when the welcome screen is off; the long press is
                // consumed either way.
                if (!(PrefUtils.isShowWelcome())) {
                    mListener.onEnterSettings();
                }


                return true;
            }
        });

    }

    View.OnClickListener onRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // Device info is read again on every retry rather than reused from init.
            final ConnectDeviceResponse info = PrefUtils.getDeviceInfos();

            if (isOnService) {
                processServices(info);
            } else {
                processAreas(info);
            }


        }
    };

    /**
     * Shows services from the RightQ cache, or requests them when the cache is empty, with the
     * answer handled by ServiceListener.
     */
    private void processServices(ConnectDeviceResponse info) {
        isOnService = true;

        mCurrentServices = RightQ.getCompanyServices();

        if (mCurrentServices != null) {

            List<Service> services = new ArrayList<>();
            // With an empty filter the cached list is used as is; otherwise it is filtered one by
            // one. For example, if two of five cached services pass isKioskService, two cards are
            // shown.
            if (kiosk.equals("")) {

                services = mCurrentServices;

            } else {
                Log.e("KioskIds Details", kiosk);
                Log.e("KioskName Details", kioskNames);
                for (int i = 0; i < mCurrentServices.size(); i++) {
                    // A service is kept when its id is one of the kiosk's
                    if (Utils.isKioskService(kiosk, mCurrentServices.get(i).getId())) {
                        services.add(mCurrentServices.get(i));
                    }
                }

            }

            mServices = new ArrayList<>(services);
            // Exactly one match skips the grid and picks that service for the visitor; zero
            // matches still build an empty grid and show CONTENT.
            if (mServices.size() == 1) {

                Service service = (Service) mServices.get(0);
                mListener.onServiceClicked(service, areaId);

            } else {

                initializeRecyclerView();

                mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                postPoneBackToHome();
            }


        } else {

            // The fragment context and device info are passed along; the result comes back on
            // ServiceListener.
            RightQ.getDataManager().getServices(KioskServicesFragment.this.getContext(),
                    new ServicesRequest(info.getApiKey(), info.getOfficeId(), 1), ServiceListener);
        }


    }

    /**
     * Areas get no kiosk filtering: every cached or fetched area is shown, even when there is only
     * one.
     */
    private void processAreas(ConnectDeviceResponse info) {
        isOnService = false;


        mCurrentAreas = RightQ.getCompanyAreas();

        if (mCurrentAreas != null) {
            mAreas = new ArrayList<AbstractFlexibleItem>(mCurrentAreas);
            initializeAreaRecyclerView();

            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            postPoneBackToHome();


        } else {

            RightQ.getDataManager().getOfficeAreas(KioskServicesFragment.this.getContext(), new OfficeAreasRequest(info.getApiKey(), info.getOfficeId()), AreaListener);

        }

    }

    /**
     * Colours one button as active and the other four grey; which of the four comes in which slot
     * makes no difference.
     */
    private void activateLangueButton(TextView buttonActive, TextView button2, TextView button3, TextView button4, TextView button5) {

        buttonActive.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        button2.setBackgroundColor(Color.parseColor("#757575"));
        button3.setBackgroundColor(Color.parseColor("#757575"));
        button4.setBackgroundColor(Color.parseColor("#757575"));
        button5.setBackgroundColor(Color.parseColor("#757575"));

    }

    /**
     * A new adapter is made on each call, so the click listener below always indexes the current
     * mAreas.
     */
    private void initializeAreaRecyclerView() {

        textHeader.setText(R.string.labelSelectArea);

        // Connect the adapter with the recycler view

        mAreasAdapter = new AreasAdapter(getActivity(), mAreas);
        mAreasAdapter
                // Enable Animations and set Interpolator
                .setAnimationOnForwardScrolling(true)
                .setAnimationOnReverseScrolling(false)
                .setAnimationInterpolator(new DecelerateInterpolator())
                .setAnimationInitialDelay(500L)
                .setAnimationDelay(150L);


        // Clicking an area saves its id and loads services, which puts a services adapter into
        // this same recycler view and sets isOnService.
        mAreasAdapter.mItemClickListener =
                new FlexibleAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position) {
                        Areas area = (Areas) mAreas.get(position);

                        // Select Area
                        areaId = area.getmAreaId();

                        // Load Services
                        ConnectDeviceResponse info = PrefUtils.getDeviceInfos();
                        processServices(info);


                        return true;
                    }
                };


        // The two checks split on smallest width below or from 600 dp and on orientation, so
        // exactly one of the four layout methods runs.
        Configuration configuration = getResources().getConfiguration();


        // Smallest widths under 600 dp take the small grids, and from 600 dp the big ones.
        if ((configuration.smallestScreenWidthDp < 600) && (!Utils.isLandscape(KioskServicesFragment.this.getContext()))) {

            smallInPortAreaLayout();


        } else if ((configuration.smallestScreenWidthDp < 600) && (Utils.isLandscape(KioskServicesFragment.this.getContext()))) {

            smallInLandAreaLayout();


        }

        if ((configuration.smallestScreenWidthDp >= 600) && (Utils.isLandscape(KioskServicesFragment.this.getContext()))) {

            bigInLandAreaLayout();

        } else if ((configuration.smallestScreenWidthDp >= 600) && (!Utils.isLandscape(KioskServicesFragment.this.getContext()))) {

            bigInPortAreaLayout();
        }


        mRecylerServices.setAdapter(mAreasAdapter);
        mRecylerServices.setHasFixedSize(true);
        // Enable LongPress (and the Drag&Drop)
        mAreasAdapter.setLongPressDragEnabled(true);


    }


    private void initializeRecyclerView() {

        // Services replace areas in the same recycler view, so the header changes too.
        textHeader.setText(R.string.labelSelectService);

        // Connect the adapter with the recycler view

        mAdapter = new ServicesAdapter(getActivity(), mServices);
        mAdapter
                // Enable Animations and set Interpolator
                .setAnimationOnForwardScrolling(true)
                .setAnimationOnReverseScrolling(false)
                .setAnimationInterpolator(new DecelerateInterpolator())
                .setAnimationInitialDelay(500L)
                .setAnimationDelay(150L);


        // The service and the current areaId go to the host, which decides what follows; for
        // non-smart-store kiosks areaId is empty.
        mAdapter.mItemClickListener =
                new FlexibleAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position) {
                        Service service = (Service) mServices.get(position);

                        mListener.onServiceClicked(service, areaId);


                        return false;
                    }
                };


        Configuration configuration = getResources().getConfiguration();

        if ((configuration.smallestScreenWidthDp < 600) && (!Utils.isLandscape(KioskServicesFragment.this.getContext()))) {


            smallInPortServiceLayout();


        } else if ((configuration.smallestScreenWidthDp < 600) && (Utils.isLandscape(KioskServicesFragment.this.getContext()))) {


            smallInLandServiceLayout();


        }

        if ((configuration.smallestScreenWidthDp >= 600) && (Utils.isLandscape(KioskServicesFragment.this.getContext()))) {


            bigInLandServiceLayout();


        } else if ((configuration.smallestScreenWidthDp >= 600) && (!Utils.isLandscape(KioskServicesFragment.this.getContext()))) {


            bigInPortServiceLayout();


        }


        mRecylerServices.setAdapter(mAdapter);
        mRecylerServices.setHasFixedSize(true);
        // Enable LongPress (and the Drag&Drop)
        mAdapter.setLongPressDragEnabled(true);


    }

    /**
     * Small screens: exactly 2 items give 1 column, 3 to 6 items give 2 columns, and everything
     * else gives 3 columns, including 0, 1 and 7 or more. For example, 5 services give 2 columns
     * and 8 give 3.
     */
    private void smallInPortServiceLayout() {
        if (mServices != null && mServices.size() == 2) {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(1));


        } else if (mServices != null && mServices.size() >= 2 && mServices.size() < 7) {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(2));


        } else {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(3));

        }

    }

    /**
     * Same thresholds as the small service layouts, applied to mAreas.
     */
    private void smallInPortAreaLayout() {
        if (mAreas != null && mAreas.size() == 2) {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(1));


        } else if (mAreas != null && mAreas.size() >= 2 && mAreas.size() < 7) {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(2));


        } else {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(3));

        }

    }

    /**
     * Identical to the portrait small layout, so rotating a small screen never changes the column
     * count.
     */
    private void smallInLandServiceLayout() {
        if (mServices != null && mServices.size() == 2) {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(1));


        } else if (mServices != null && mServices.size() >= 2 && mServices.size() < 7) {

            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(2));


        } else {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(3));

        }

    }

    private void smallInLandAreaLayout() {
        if (mAreas != null && mAreas.size() == 2) {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(1));


        } else if (mAreas != null && mAreas.size() >= 2 && mAreas.size() < 7) {

            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(2));


        } else {
            mRecylerServices.setLayoutManager(
                    createNewGridLayoutManager(3));

        }

    }

    /**
     * Large portrait: under 11 items give 2 columns, 11 to 15 give 3 (the first branch has already
     * taken 10), and 16 or more give 4. For example, 12 services give 3 columns; a null list gives
     * 4.
     */
    private void bigInPortServiceLayout() {
        if (mServices != null && mServices.size() < 11) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(2));

        } else if (mServices != null && mServices.size() >= 10 && mServices.size() < 16) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(3));

        } else {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(4));

        }

    }

    private void bigInPortAreaLayout() {
        if (mAreas != null && mAreas.size() < 11) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(2));

        } else if (mAreas != null && mAreas.size() >= 10 && mAreas.size() < 16) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(3));

        } else {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(4));

        }

    }

    /**
     * Large landscape services: under 5 items give 2 columns, 5 to 9 give 3, and 10 or more give
     * 4.
     */
    private void bigInLandServiceLayout() {
        if (mServices != null && mServices.size() < 5) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(2));

        } else if (mServices != null && mServices.size() >= 5 && mServices.size() < 10) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(3));

        } else {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(4));

        }

    }

    /**
     * Large landscape areas: the middle band runs up to 10, so 10 areas give 3 columns where 10
     * services would give 4.
     */
    private void bigInLandAreaLayout() {
        if (mAreas != null && mAreas.size() < 5) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(2));

        } else if (mAreas != null && mAreas.size() >= 5 && mAreas.size() < 11) {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(3));

        } else {
            mRecylerServices.setLayoutManager(createNewGridLayoutManager(4));

        }

    }

    /**
     * Rotation only swaps the layout manager of the list that is shown, chosen by isOnService; the
     * adapter and its items are kept.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        if ((newConfig.smallestScreenWidthDp < 600) && (!Utils.isLandscape(KioskServicesFragment.this.getContext()))) {


            if (isOnService) {

                //// Services
                smallInPortServiceLayout();


            } else {
                //// Service Areas
                smallInPortAreaLayout();


            }


        } else if ((newConfig.smallestScreenWidthDp < 600) && (Utils.isLandscape(KioskServicesFragment.this.getContext()))) {

            if (isOnService) {

                //// Services
                smallInLandServiceLayout();

            } else {
                //// Service Areas

                smallInLandAreaLayout();

            }
        }


        if ((newConfig.smallestScreenWidthDp >= 600) && (Utils.isLandscape(KioskServicesFragment.this.getContext()))) {

            if (isOnService) {

                bigInLandServiceLayout();

            } else {
                bigInLandAreaLayout();

            }
        } else if ((newConfig.smallestScreenWidthDp >= 600) && (!Utils.isLandscape(KioskServicesFragment.this.getContext()))) {


            if (isOnService) {

                bigInPortServiceLayout();

            } else {


                bigInPortAreaLayout();
            }
        }


    }


    protected GridLayoutManager createNewGridLayoutManager(int spanCount) {

        // The smooth-scroll grid manager comes from FlexibleAdapter's common package.
        GridLayoutManager layoutManager = new SmoothScrollGridLayoutManager(getActivity(), spanCount);

        // Because each item spans one column, the column count equals spanCount; a spanCount of 3
        // puts three cards on each row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Every item takes a single span
                if (isOnService) {
                    mAdapter.getItemViewType(position);
                    return 1;
                }
                mAreasAdapter.getItemViewType(position);
                return 1;
            }
        });
        return layoutManager;
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements the interface.
        if (context instanceof OnKioskServiceFragmentListener) {
            mListener = (OnKioskServiceFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public void onResume() {

        super.onResume();


    }

    /**
     * Created with the fragment and used only to delay the return to the home screen.
     */
    Handler myHandler = new Handler();

    /**
     * Result of the services request: a null list or a missing activity ends in an error state.
     * Otherwise the list is filtered as in processServices and then shown or forwarded.
     */
    private final IDataManager.IResultLitener<ArrayList<Service>> ServiceListener
            = new IDataManager.IResultLitener<ArrayList<Service>>() {
        @Override
        public void onResultObtained(ArrayList<Service> obj, String requestId, int requestStatus) {
            final FragmentActivity activity = getActivity();

            // Check if view is available
            if (obj == null || activity == null) {
                // OFFICE_INVALID shows the generic error and logs a content-view event to Answers;
                // every other failure shows the network error, whose retry repeats the request.
                if (TextUtils.equals(requestId, "OFFICE_INVALID")) {
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName("Fragment")
                            .putContentType("KioskServices")
                            .putCustomAttribute("message", "OFFICE_INVALID"));
                    return;
                }
                mMultiStateView.setViewState(MultiStateView.ViewState.ERROR_NETWORK);
                return;
            }
            List<Service> services = new ArrayList<>();

            // Same kiosk filter as processServices, applied to the fresh server list.
            if (kiosk.equals("")) {

                services = obj;

            } else {
                for (int i = 0; i < obj.size(); i++) {
                    if (Utils.isKioskService(kiosk, obj.get(i).getId())) {
                        services.add(obj.get(i));
                    }
                }

            }

            mServices = new ArrayList<AbstractFlexibleItem>(services);

            // The unfiltered list is cached, so a later processServices call skips the request and
            // filters it again.
            RightQ.setCompanyServices(obj);

            // As in processServices, a single match is sent to the host without building a grid.
            if (mServices.size() == 1) {


                Service service = (Service) mServices.get(0);
                mListener.onServiceClicked(service, areaId);

            } else {
                initializeRecyclerView();

                mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                postPoneBackToHome();
            }


        }

        // Only the three-argument callback is handled; this variant does nothing.
        @Override
        public void onResultObtained(ArrayList<Service> resultObject) {
        }
    };

    /**
     * Result of the area request, with the same error handling as ServiceListener; a successful
     * list is cached on RightQ and shown without filtering.
     */
    private final IDataManager.IResultLitener<ArrayList<Areas>> AreaListener
            = new IDataManager.IResultLitener<ArrayList<Areas>>() {
        @Override
        public void onResultObtained(ArrayList<Areas> obj, String requestId, int requestStatus) {
            final FragmentActivity activity = getActivity();

            // Check if view is available
            if (obj == null || activity == null) {
                if (TextUtils.equals(requestId, "OFFICE_INVALID")) {
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    Answers.getInstance().logContentView(new ContentViewEvent()
                            .putContentName("Fragment")
                            .putContentType("KioskAreas")
                            .putCustomAttribute("message", "OFFICE_INVALID"));
                    return;
                }
                mMultiStateView.setViewState(MultiStateView.ViewState.ERROR_NETWORK);
                return;
            }


            mAreas = new ArrayList<AbstractFlexibleItem>(obj);
            RightQ.setCompanyAreas(obj);
            initializeAreaRecyclerView();

            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            postPoneBackToHome();


        }

        @Override
        public void onResultObtained(ArrayList<Areas> resultObject) {
        }
    };

    /**
     * Goes back to home only while the fragment is resumed and added, content is on screen and the
     * welcome screen is enabled; loading and error states keep the kiosk here.
     */
    Runnable myRunnable = new Runnable() {

        @Override
        public void run() {
            if (isResumed() && isAdded()) {

                if (mMultiStateView.getViewState() == MultiStateView.ViewState.CONTENT && PrefUtils.isShowWelcome()) {
                    mListener.onBacktoHomeFromServices();
                }


            }
        }
    };

    /**
     * Removing the pending run first keeps a single timer, restarted each time content is shown;
     * the settings delay is in seconds, so 30 gives 30000 ms.
     */
    private void postPoneBackToHome() {

        myHandler.removeCallbacks(myRunnable);

        int delaytime = PrefUtils.getSettings().getDelayTime();

        myHandler.postDelayed(myRunnable, delaytime * 1000);


    }

    /**
     * Callbacks the host activity must implement to receive this fragment's events.
     */
    public interface OnKioskServiceFragmentListener {

        void onEnterSettings();

        void onServiceClicked(Service service, String area);

        void onLangueFromServices();

        void onBacktoHomeFromServices();


    }
}
