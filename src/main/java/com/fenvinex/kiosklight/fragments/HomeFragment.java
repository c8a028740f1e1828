/*
 * Shows the connected device's home picture and forwards taps to the hosting activity. When the
 * view is created, ButterKnife binds the annotated views and then init checks PrefUtils. If device
 * info is stored, its home picture URI is loaded; if not, LoginActivity is launched and the host
 * is finished. A tap on the image or the settings button calls onEnterClick on the listener, and a
 * long press on the settings button calls onEnterSettings. The listener is the host activity, when
 * it implements OnHomeFragmentListener.
 */
package com.fenvinex.kiosklight.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.activities.LoginActivity;
import com.fenvinex.kiosklight.server.responses.ConnectDeviceResponse;
import com.fenvinex.kiosklight.utils.PrefUtils;

public class HomeFragment extends Fragment {

    private OnHomeFragmentListener mListener;

    @BindView(R.id.imgHome)
    SimpleDraweeView mImage;

    @BindView(R.id.rLayout)
    RelativeLayout mRLayout;

    @BindView(R.id.frameImage)
    FrameLayout mFrameImage;

    public HomeFragment() {
    }

    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before init, because init uses mImage.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        ConnectDeviceResponse readDeviceInfos = PrefUtils.getDeviceInfos();
        if (readDeviceInfos != null) {
            PrefUtils.setDeviceInfos(readDeviceInfos);
            // The home picture string from the stored info is parsed into a URI, and the image
            // view loads from that URI.
            mImage.setImageURI(Uri.parse(readDeviceInfos.getHomePic()));
        }else{

            // With no stored device info this screen cannot show anything, so it is replaced by
            // the login screen.
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }


        /**
         * Reads the stored info again on each call so that a newly saved picture is picked up. It
         * needs stored info to be present and the views to be bound.
         */
        public void updateHomePic() {
           mImage.setImageURI(Uri.parse(PrefUtils.getDeviceInfos().getHomePic()));
        }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape stretches the image to fill the view, and portrait crops it around the center
        // while keeping its aspect ratio. Any other orientation value leaves the scale type
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mImage.setScaleType(ImageView.ScaleType.FIT_XY);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void onButtonPressed(Uri uri) {
    }

    @OnClick({R.id.settingButton,R.id.imgHome})
    public void onClickSetting(View v) {
        // mListener is set only in onAttach, and only when the host implements
        // OnHomeFragmentListener, so the host must implement it for taps to be handled.
        mListener.onEnterClick();
    }


    @OnLongClick(R.id.settingButton)
    public boolean onLongClickSetting(View view) {
        mListener.onEnterSettings();
        // Returning true consumes the long press, so the settings button's ordinary click handler
        // does not also fire for it.
        return true;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnHomeFragmentListener) {
            mListener = (OnHomeFragmentListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding the activity it was attached to.
        mListener = null;
    }

    public interface OnHomeFragmentListener {
         void onEnterClick();
         void onEnterSettings();
    }
}
