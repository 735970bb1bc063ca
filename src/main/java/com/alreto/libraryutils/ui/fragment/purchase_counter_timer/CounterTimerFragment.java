package com.alreto.libraryutils.ui.fragment.purchase_counter_timer;

import android.os.CountDownTimer;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.alreto.libraryutils.databinding.ViewCounterTimerBinding;

import java.util.Locale;

/**
 * The purchase's remaining time in a library screen (BaseProcessPaymentCompactActivity
 * .setContentTimer): it has no view of its own and counts down, each second, in the
 * view_counter_timer its container is, from the "TIME_TIMER" text ("mm:ss") its screen was
 * started with.
 */
public class CounterTimerFragment extends Fragment {
    private CountDownTimer timer;
    private long deadline = -1;

    @Override
    public void onStart() {
        super.onStart();
        ViewCounterTimerBinding binding = ViewCounterTimerBinding.bind(requireActivity().findViewById(getId()));
        CharSequence time = requireActivity().getIntent().getCharSequenceExtra("TIME_TIMER");
        long left = 0;
        if (time != null && time.toString().matches("\\d+:\\d{2}")) {
            String[] parts = time.toString().split(":");
            left = (Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 1000;
        }
        if (deadline < 0) {
            deadline = SystemClock.elapsedRealtime() + left;
        }
        left = Math.max(0, deadline - SystemClock.elapsedRealtime());
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + 999) / 1000;
                binding.tvCounterTimer.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                binding.tvCounterTimer.setText("00:00");
            }
        }.start();
    }

    @Override
    public void onStop() {
        timer.cancel();
        super.onStop();
    }
}
