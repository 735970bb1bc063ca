package com.alreto.ado.ModelBeans.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** The trips of a paid order as calendar events: the outgoing one and, on a round trip, the return. */
public class CalendarTravelMain implements Parcelable {
    private final Travel travelGo;
    private final Travel travelReturn;

    public CalendarTravelMain(Travel travelGo, Travel travelReturn) {
        this.travelGo = travelGo;
        this.travelReturn = travelReturn;
    }

    public Travel getTravelGo() {
        return travelGo;
    }

    public Travel getTravelReturn() {
        return travelReturn;
    }

    /** A trip's event: its title, where it leaves from, and its departure and arrival (epoch millis). */
    public static class Travel {
        public final String title;
        public final String location;
        public final long begin;
        public final long end;

        public Travel(String title, String location, long begin, long end) {
            this.title = title;
            this.location = location;
            this.begin = begin;
            this.end = end;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CalendarTravelMain> CREATOR = new Creator<CalendarTravelMain>() {
        @Override
        public CalendarTravelMain createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CalendarTravelMain.class);
        }

        @Override
        public CalendarTravelMain[] newArray(int size) {
            return new CalendarTravelMain[size];
        }
    };
}
