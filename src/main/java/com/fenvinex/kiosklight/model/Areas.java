/*
 * A FlexibleAdapter list item that shows one area in the row_item_services2 layout, which it
 * shares with Service. Binding hides the views used for services, shows only the area name and
 * paints the row with a colour from ColorMap.getRandomColor. The shown name is the plain Name
 * unless t_area_name holds JSON that decodes into a TService with a non-empty entry for the
 * current RightQ locale. If decoding fails, the error is reported to Crashlytics and the plain
 * Name is used. Equality and hashing come from AbstractModelItem, which compares by getId.
 */
package com.fenvinex.kiosklight.model;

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
import com.fenvinex.kiosklight.R;
import com.fenvinex.kiosklight.application.RightQ;
import com.fenvinex.kiosklight.utils.ColorMap;
import com.fenvinex.kiosklight.utils.PrefUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.Serializable;
import java.util.List;

public class Areas extends AbstractModelItem<Areas.ServiceViewHolder> implements Serializable {
    @SerializedName("Id")
    private String mAreaId;
    @SerializedName("Name")
    private String mName;
    @SerializedName("t_area_name")
    private String tAreaName;

    public String getmAreaId() {
        return mAreaId;
    }

    /**
     * Returns the server "Id", so two Areas with the same Id are equal and hash alike, even when
     * their names differ.
     */
    @Override
    public String getId() {
        return mAreaId;
    }

    public void setmAreaId(String mAreaId) {
        this.mAreaId = mAreaId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String gettAreaName() {
        return tAreaName;
    }

    public void settAreaName(String tAreaName) {
        this.tAreaName = tAreaName;
    }

    @Override
    public ServiceViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ServiceViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ServiceViewHolder holder, int position, List payloads) {
        // Starts from the plain name, which stays in place whenever no usable translation is
        // found.
        String areaName = getmName();

        // A null or empty t_area_name skips decoding, so no Crashlytics report is made for it.
        if (gettAreaName() != null && !gettAreaName().equals("")) {
            Gson gson = new Gson();
            try {
                TService translatedNames = gson.fromJson(gettAreaName(), TService.class);

                // Only the branch for the current locale can match. For example, with locale "en"
                // and an empty En entry, no other language is tried and the plain Name stays.
                if (RightQ.getLocale().equals("fr") && (translatedNames.getFr() != null) && !TextUtils.isEmpty(translatedNames.getFr())) {
                    areaName = translatedNames.getFr();
                } else if (RightQ.getLocale().equals("en") && (translatedNames.getEn() != null) && !TextUtils.isEmpty(translatedNames.getEn())) {
                    areaName = translatedNames.getEn();
                } else if (RightQ.getLocale().equals("pt") && (translatedNames.getPt() != null) && !TextUtils.isEmpty(translatedNames.getPt())) {
                    areaName = translatedNames.getPt();
                } else if (RightQ.getLocale().equals("lb") && (translatedNames.getLb() != null) && !TextUtils.isEmpty(translatedNames.getLb())) {
                    areaName = translatedNames.getLb();
                } else if (RightQ.getLocale().equals("ar") && (translatedNames.getAr() != null) && !TextUtils.isEmpty(translatedNames.getAr())) {
                    areaName = translatedNames.getAr();
                    // For Arabic, gravity is START when the text has a code point in U+0600–U+06E0
                    // and END otherwise; the other branches leave gravity unchanged.
                    if (Areas.isProbablyArabic(areaName)) {

                        holder.areaName.setGravity(Gravity.START);

                    } else {
                        holder.areaName.setGravity(Gravity.END);
                    }
                }


            } catch (JsonSyntaxException e) {
                // A decode failure is reported with the company name, device code and raw JSON.
                // areaName is still the plain Name, so the row binds normally.
                String error_message = PrefUtils.getDeviceInfos().getCompanyName() +" ["+ PrefUtils.getDeviceInfos().getCode() + "] : JSON Content : " + gettAreaName();

                Crashlytics.getInstance();
                Crashlytics.logException(e);


                Crashlytics.getInstance();

                Crashlytics.log(Log.ERROR, "SERVICE JSON DECODE ERROR", error_message);


            }catch ( Exception e){
                // Any other failure is reported the same way. One example is a JSON literal null:
                // Gson returns null for it, so translatedNames is null and the getter call throws.
                String error_message = PrefUtils.getDeviceInfos().getCompanyName() +" ["+ PrefUtils.getDeviceInfos().getCode() + "] : JSON Content : " + gettAreaName();

                Crashlytics.getInstance();
                Crashlytics.logException(e);


                Crashlytics.getInstance();

                Crashlytics.log(Log.ERROR, "SERVICE JSON DECODE ERROR", error_message);
            }


        }

        // The shared layout has views for services; this hides them so the row shows only the area
        // name.
        holder.areaName.setText(areaName);
        holder.mTextWaitingPeople.setVisibility(View.GONE);
        holder.mTextName.setVisibility(View.GONE);
        holder.textLeft.setVisibility(View.GONE);
        holder.mTextMinute.setVisibility(View.GONE);
        holder.mIcon.setVisibility(View.GONE);
        holder.areaName.setVisibility(View.VISIBLE);
        holder.mTextWaitingPeople.setVisibility(View.GONE);
        String col = ColorMap.getRandomColor();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // colour string must be in a form that it accepts.
        holder.mRlayout.setBackgroundColor(Color.parseColor(col));

    }

    /**
     * Steps through the string by code point, so a surrogate pair moves i by 2, and returns at the
     * first code point in U+0600–U+06E0. For example, "ab" plus U+0628 returns true at the third
     * code point, and "" returns false. s must not be null.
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

    @Override
    public int getLayoutRes() {
        return R.layout.row_item_services2;
    }

    /**
     * Looks up every view of row_item_services2 once, so bindViewHolder can show or hide them
     * without further lookups.
     */
    static class ServiceViewHolder extends FlexibleViewHolder implements Serializable {
        public TextView mTextName;
        public TextView mTextWaitingPeople;
        public TextView areaName;
        public ImageView mIcon;

        public TextView mTextMinute;
        public TextView textLeft;

        public RelativeLayout mRlayout;


        public ServiceViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            mTextName = (TextView) view.findViewById(R.id.textName);
            mRlayout = (RelativeLayout) view.findViewById(R.id.rlContainer);
            areaName = (TextView) view.findViewById(R.id.areaName);

            mTextMinute = (TextView) view.findViewById(R.id.textMinute);
            areaName = (TextView) view.findViewById(R.id.areaName);
            mTextWaitingPeople = (TextView) view.findViewById(R.id.textWaitingPeople);
            textLeft = (TextView) view.findViewById(R.id.textLeft);
            mIcon = (ImageView) view.findViewById(R.id.icon);
            mRlayout = (RelativeLayout) view.findViewById(R.id.rlContainer);


        }
    }
}
