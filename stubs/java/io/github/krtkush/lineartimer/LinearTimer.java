// Stand-in for the LinearTimer library's timer: really counts down, handing on to
// android.os.CountDownTimer, and fills the LinearTimerView as time runs.
package io.github.krtkush.lineartimer;

import android.os.CountDownTimer;
import android.os.SystemClock;

public class LinearTimer {

    public static final int COUNT_UP_TIMER = 1;
    public static final int COUNT_DOWN_TIMER = 2;

    public interface TimerListener {
        void animationComplete();

        void timerTick(long tickUpdateInMillis);

        void onTimerReset();
    }

    private final LinearTimerView view;
    private final long duration;
    private final TimerListener listener;
    private final int countType;
    private final long updateInterval;

    private CountDownTimer countDownTimer;
    private long remaining;
    private long endTime;

    private LinearTimer(Builder builder) {
        view = builder.view;
        duration = builder.duration;
        listener = builder.listener;
        countType = builder.countType;
        updateInterval = builder.updateInterval;
        remaining = duration;
    }

    /** Starts from the full duration (a running count is dropped). */
    public void startTimer() {
        cancel();
        remaining = duration;
        run();
    }

    public void pauseTimer() {
        if (countDownTimer != null) {
            cancel();
            remaining = Math.max(0, endTime - SystemClock.elapsedRealtime());
        }
    }

    /** Goes on from where pauseTimer() stopped; does nothing while running or once finished. */
    public void resumeTimer() {
        if (countDownTimer == null && remaining > 0) {
            run();
        }
    }

    public void resetTimer() {
        cancel();
        remaining = duration;
        showProgress();
        if (listener != null) {
            listener.onTimerReset();
        }
    }

    private void run() {
        endTime = SystemClock.elapsedRealtime() + remaining;
        countDownTimer = new CountDownTimer(remaining, updateInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                showProgress();
                if (listener != null) {
                    listener.timerTick(countType == COUNT_UP_TIMER
                            ? duration - millisUntilFinished : millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                remaining = 0;
                showProgress();
                if (listener != null) {
                    listener.animationComplete();
                }
            }
        };
        countDownTimer.start();
    }

    private void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showProgress() {
        if (view != null) {
            view.setProgress(duration > 0 ? (float) (duration - remaining) / duration : 1f);
        }
    }

    public static class Builder {
        private LinearTimerView view;
        private long duration;
        private TimerListener listener;
        private int countType = COUNT_DOWN_TIMER;
        private long updateInterval = 1000;

        public Builder linearTimerView(LinearTimerView linearTimerView) {
            this.view = linearTimerView;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder timerListener(TimerListener timerListener) {
            this.listener = timerListener;
            return this;
        }

        public Builder getCountUpdate(int countType, long updateInterval) {
            this.countType = countType;
            this.updateInterval = updateInterval;
            return this;
        }

        public LinearTimer build() {
            return new LinearTimer(this);
        }
    }
}
