/*
 * Stores and reads one channel ID string in its own preferences file, through a lazily created
 * shared instance that keeps no state of its own.
 */
package com.jalmelio.golden.reportmanger.common;

import android.content.Context;
import android.content.SharedPreferences;

public class ReportChannelidSharedPreference {
    private static ReportChannelidSharedPreference sChannelidSharedPreference;

    private static final String DSP_COMMERCIALIZATION_CHANNEL_ID_REPORT = "dsp_commercialization_channel_id_report";
    private static final String COMMERCIALIZATION_CHANNEL_ID = "commercialization_channel_id";

    private ReportChannelidSharedPreference() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * second check stops two threads that both passed the first from each building one.
     */
    public static ReportChannelidSharedPreference getInstance() {
        if (sChannelidSharedPreference == null) {
            synchronized (ReportChannelidSharedPreference.class) {
                if (sChannelidSharedPreference == null) {
                    sChannelidSharedPreference = new ReportChannelidSharedPreference();
                }
            }
        }
        return sChannelidSharedPreference;
    }

    public void setCommercializationChannelId(Context context, String channelid) {
        SharedPreferences sh = context.getSharedPreferences(DSP_COMMERCIALIZATION_CHANNEL_ID_REPORT, 4);
        SharedPreferences.Editor edit = sh.edit();
        edit.putString(COMMERCIALIZATION_CHANNEL_ID, channelid);
        try {
            // apply writes asynchronously; if it throws, commit writes the same edit synchronously
            // instead.
            edit.apply();
        } catch (Exception e) {
            edit.commit();
        }
    }

    public String getCommercializationChannelId(Context context) {
        SharedPreferences sh = context.getSharedPreferences(DSP_COMMERCIALIZATION_CHANNEL_ID_REPORT, 4);
        // Returns an empty string when no ID has been stored.
        String channel = sh.getString(COMMERCIALIZATION_CHANNEL_ID, "");
        return channel;
    }

}
