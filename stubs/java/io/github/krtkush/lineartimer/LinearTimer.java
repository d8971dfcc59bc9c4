// Stand-in for the LinearTimer library's timer: really counts down, handing on to
// android.os.CountDownTimer, and fills the LinearTimerView as time runs.
package io.github.krtkush.lineartimer;

import android.os.CountDownTimer;

public class LinearTimer {

    public static final int COUNT_DOWN_TIMER = 2;

    public interface TimerListener {
        void animationComplete();

        void timerTick(long tickUpdateInMillis);

        void onTimerReset();
    }

    private final LinearTimerView view;
    private final long duration;
    private final TimerListener listener;
    private final long updateInterval;

    private CountDownTimer countDownTimer;
    private long remaining;

    private LinearTimer(Builder builder) {
        view = builder.view;
        duration = builder.duration;
        listener = builder.listener;
        updateInterval = builder.updateInterval;
        remaining = duration;
    }

    /** Starts from the full duration (a running count is dropped). */
    public void startTimer() {
        cancel();
        remaining = duration;
        run();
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
        countDownTimer = new CountDownTimer(remaining, updateInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                showProgress();
                if (listener != null) {
                    listener.timerTick(millisUntilFinished);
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

        /** The stand-in only counts down (COUNT_DOWN_TIMER), ticking every updateInterval. */
        public Builder getCountUpdate(int countType, long updateInterval) {
            // countType is dropped in this stub, so a count-up request still counts down and ticks
            // report the time left; the library itself also has a count-up mode.
            this.updateInterval = updateInterval;
            return this;
        }

        public LinearTimer build() {
            return new LinearTimer(this);
        }
    }
}
