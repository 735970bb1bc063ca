package com.alreto.ado.Factory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.calendar.CalendarTravelMain;
import com.alreto.ado.views.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.TimeZone;

/** The thank-you screens' analytics and calendar reminders. */
public class ThankYouFactory {

    /** Logs the purchase (its total in MXN and the locked tickets as items); nothing without a summary. */
    public static void sendAnalytics(Context context, PurchaseDetailBean purchaseDetail) {
        if (purchaseDetail == null) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(FirebaseAnalytics.Param.CURRENCY, "MXN");
        event.putDouble(FirebaseAnalytics.Param.VALUE, purchaseDetail.getTotal());
        event.putParcelableArray(FirebaseAnalytics.Param.ITEMS, SingletonHelper.getAllItemsBundle());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, event);
    }

    /**
     * Adds the trip to the calendar of the account the user chose (App.mPreferences' user
     * calendar); the event's address, or null when that account has no calendar.
     */
    public static Uri addEvent(Context context, CalendarTravelMain.Travel travel) {
        long calendarId;
        try (Cursor calendars = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.ACCOUNT_NAME + " = ?",
                new String[]{App.mPreferences.getUserCalendar()}, null)) {
            if (calendars == null || !calendars.moveToFirst()) {
                return null;
            }
            calendarId = calendars.getLong(0);
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, travel.title);
        values.put(CalendarContract.Events.EVENT_LOCATION, travel.location);
        values.put(CalendarContract.Events.DTSTART, travel.begin);
        values.put(CalendarContract.Events.DTEND, travel.end);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }
}
