/*
 * A FlexibleAdapter list item that shows one queue service, filled by Gson from the server keys in
 * its annotations. Binding resolves the shown name the same way Areas does: a non-empty
 * translation for the current RightQ locale from the t_service_name JSON, or the plain
 * Service_name otherwise, with decode failures reported to Crashlytics. It then shows the waiting
 * count and average minutes, a ColorMap background and a white clock icon. The adapter must be a
 * ServicesAdapter, because binding takes its Context from one. Equality uses the id field.
 */
package com.fenvinex.kiosklight.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.adapters.ServicesAdapter;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.utils.ColorMap;
import com.fenvinex.kiosklight.utils.PrefUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;
import java.util.List;

public class Service extends AbstractModelItem<Service.ServiceViewHolder> implements Serializable {

    /**
     * The server's "Id", which equals compares.
     */
    @SerializedName("Id")
    private String id;

    @SerializedName("Code")
    private String code;

    @SerializedName("Service_name")
    private String name;

    /**
     * A count from the server, shown as plain text in the row.
     */
    @SerializedName("Peoplewaiting")
    private int peopleWaiting;

    /**
     * Shown with a " min" suffix in the row.
     */
    @SerializedName("Averagewaiting")
    private int averageWaiting;

    @SerializedName("Category")
    private int category;

    /**
     * A key looked up in ColorMap; when the lookup returns null the row is black.
     */
    @SerializedName("ServiceColour")
    private String serviceColour;

    @SerializedName("t_service_name")
    private String tServiceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeopleWaiting() {
        return peopleWaiting;
    }

    public void setPeopleWaiting(int peopleWaiting) {
        this.peopleWaiting = peopleWaiting;
    }

    public int getAverageWaiting() {
        return averageWaiting;
    }

    public void setAverageWaiting(int averageWaiting) {
        this.averageWaiting = averageWaiting;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getServiceColour() {
        return serviceColour;
    }

    public void setServiceColour(String serviceColour) {
        this.serviceColour = serviceColour;
    }

    public String gettServiceName() {
        return tServiceName;
    }

    public void settServiceName(String tServiceName) {
        this.tServiceName = tServiceName;
    }

    @Override
    public Service.ServiceViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ServiceViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, Service.ServiceViewHolder holder, int position, List payloads) {
        // The cast throws ClassCastException if this item is bound by any adapter other than
        // ServicesAdapter.
        final Context context = ((ServicesAdapter) adapter).getContext();

        String mServiceName = getName();

        // A null or empty t_service_name skips decoding, so mServiceName stays the plain name.
        if (gettServiceName() != null && !gettServiceName().equals("")) {
            Gson gson = new Gson();
            try {
                TService translatedNames = gson.fromJson(gettServiceName(), TService.class);
                // Only the branch for the current locale can take effect. For example, with locale
                // "pt" and Pt null, the plain name stays and no other language is used.
                if (RightQ.getLocale().equals("fr") && (translatedNames.getFr()!=null) && !TextUtils.isEmpty(translatedNames.getFr())) {
                    mServiceName = translatedNames.getFr();
                } else if (RightQ.getLocale().equals("en") && (translatedNames.getEn()!=null) && !TextUtils.isEmpty(translatedNames.getEn())) {
                    mServiceName = translatedNames.getEn();
                } else if (RightQ.getLocale().equals("pt") && (translatedNames.getPt()!=null) && !TextUtils.isEmpty(translatedNames.getPt())) {
                    mServiceName = translatedNames.getPt();
                } else if (RightQ.getLocale().equals("lb") && (translatedNames.getLb()!=null) && !TextUtils.isEmpty(translatedNames.getLb())) {
                    mServiceName = translatedNames.getLb();
                } else if (RightQ.getLocale().equals("ar") && (translatedNames.getAr()!=null) && !TextUtils.isEmpty(translatedNames.getAr())) {
                    mServiceName = translatedNames.getAr();

                    // Arabic text detected in U+0600–U+06E0 is aligned to START, and other text to
                    // END; gravity is changed only in this branch.
                    if(Service.isProbablyArabic(mServiceName)) {

                        holder.mTextName.setGravity(Gravity.START);

                    }else{
                        holder.mTextName.setGravity(Gravity.END);
                    }
                }
            }catch (JsonSyntaxException e){
                String error_message = PrefUtils.getDeviceInfos().getCompanyName() +" ["+ PrefUtils.getDeviceInfos().getCode() + "] : JSON Content : " + gettServiceName();

                Crashlytics.getInstance();
                Crashlytics.logException(e);


                Crashlytics.getInstance();

                Crashlytics.log(Log.ERROR, "SERVICE JSON DECODE ERROR", error_message);
            }catch (Exception e){
                String error_message = PrefUtils.getDeviceInfos().getCompanyName() +" ["+ PrefUtils.getDeviceInfos().getCode() + "] : JSON Content : " + gettServiceName();

                Crashlytics.getInstance();
                Crashlytics.logException(e);


                Crashlytics.getInstance();

                Crashlytics.log(Log.ERROR, "SERVICE JSON DECODE ERROR", error_message);
            }


        }

        holder.mTextName.setText(mServiceName);
        // areaName is the view Areas uses, so a service row hides it.
        holder.areaName.setVisibility(View.GONE);
        holder.mTextWaitingPeople.setText(String.valueOf(getPeopleWaiting()));
        // For example, an averageWaiting of 12 shows "12 min".
        holder.mTextMinute.setText(String.valueOf(getAverageWaiting()) + " min");
        String col;
        // For example, a serviceColour with no ColorMap entry gives null, so col becomes "#000000"
        // and the row is black.
        if((col=ColorMap.getColorMap(getServiceColour()) )== null) col = "#000000";
        holder.mRlayout.setBackgroundColor(Color.parseColor(col));
        // The clock icon is a 20dp white FontAwesome drawable, built from the adapter's context on
        // each bind.
        final IconicsDrawable clock = new IconicsDrawable(context).icon(FontAwesome.Icon.faw_clock_o).color(Color.WHITE).sizeDp(20);
        holder.mIcon.setImageDrawable(clock);

    }

    static class ServiceViewHolder extends FlexibleViewHolder implements Serializable {
        public TextView mTextName;
        public TextView mTextWaitingPeople;
        public TextView areaName;
        public ImageView mIcon;

        public TextView mTextMinute;
        public RelativeLayout mRlayout;


        /**
         * Looks up the row views once; this holder has no textLeft, unlike the one in Areas.
         */
        public ServiceViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            mTextName = (TextView) view.findViewById(R.id.textName);
            mTextMinute = (TextView) view.findViewById(R.id.textMinute);
            areaName = (TextView) view.findViewById(R.id.areaName);
            mTextWaitingPeople = (TextView) view.findViewById(R.id.textWaitingPeople);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mRlayout = (RelativeLayout) view.findViewById(R.id.rlContainer);


        }
    }

    @Override
    public int getLayoutRes() {
        // Returns the same layout as Areas, which is why each class hides the other's views when
        // binding.
        return R.layout.row_item_services2;
    }

    /**
     * Walks by code point and returns true at the first code point in U+0600–U+06E0. For example,
     * a name in Latin letters only returns false, so its Arabic-locale row is aligned to END.
     */
    public static boolean isProbablyArabic(String s) {
        for (int i = 0; i < s.length(); ) {
            int c = s.codePointAt(i);
            if (c >= 0x0600 && c <= 0x06E0)
                return true;
            i += Character.charCount(c);
        }
        return false;
    }

}
