package com.rd.app.cfg;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a get-code view: it shows the seconds left with the unit and stays unclickable
 * until the end, then gets back its text and clickability.
 */
public class Countdown {

	public Countdown(final TextView view, long seconds, final String unit, boolean flag) {
		final CharSequence text = view.getText();
		view.setClickable(false);
		view.setText(seconds + unit);
		new CountDownTimer(seconds * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				view.setText((millisUntilFinished + 999) / 1000 + unit);
			}

			@Override
			public void onFinish() {
				view.setText(text);
				view.setClickable(true);
			}
		}.start();
	}
}
