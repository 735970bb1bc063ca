package com.alreto.ado.HelperClasses;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * The purchase timer: one countdown of fifteen minutes shared by the purchase screens. It shows
 * the time left ("mm:ss") in the label of the screen in front (getTimer) and, when it runs out,
 * tells the screen registered with setListenerExpired.
 */
public class CounterClass extends CountDownTimer {
    public static final long PURCHASE_TIME = 15 * 60 * 1000L;

    /** Told when the purchase time runs out. */
    public interface IOnExpiredTime {
        void onExpired();
    }

    private static CounterClass instance;
    private static TextView timerTextView;
    private static IOnExpiredTime listenerExpired;
    private static WeakReference<Activity> activityToUse;

    private CounterClass(long millis) {
        super(millis, 1000);
    }

    /** A new timer of the full purchase time, in place of any one before; start() runs it. */
    public static CounterClass initInstance() {
        removeCount();
        instance = new CounterClass(PURCHASE_TIME);
        return instance;
    }

    public static CounterClass getInstance() {
        return instance;
    }

    public static boolean isTimerRunning() {
        return instance != null;
    }

    /** Shows the time left in the given label from now on. */
    public static void getTimer(TextView textView, Context context) {
        timerTextView = textView;
    }

    /** The screen (an affiliate's purchase) closed when the time runs out, besides telling the listener. */
    public static void setActivityToUse(Activity activity) {
        activityToUse = new WeakReference<>(activity);
    }

    public static void setListenerExpired(IOnExpiredTime listener) {
        listenerExpired = listener;
    }

    /** Stops the timer. */
    public static void removeCount() {
        if (instance != null) {
            instance.cancel();
            instance = null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (timerTextView != null) {
            long seconds = millisUntilFinished / 1000;
            timerTextView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    public void onFinish() {
        instance = null;
        if (listenerExpired != null) {
            listenerExpired.onExpired();
        }
        if (activityToUse != null && activityToUse.get() != null && activityToUse.get() != listenerExpired) {
            activityToUse.get().finish();
        }
    }
}
