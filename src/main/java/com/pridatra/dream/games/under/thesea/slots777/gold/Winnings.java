/*
 * Scores a spin and animates its results. getGold turns three reel indices into a GoldType through
 * Constants.items, or returns null for no win. playSound and updateCredits each start a background
 * thread that counts up in 100 ms steps. Each count is posted to a Handler, which writes it into a
 * TextView on the Handler's thread. updateCredits counts from the public oldCredits field up to
 * the current session credits, so that field must be set before the call.
 */
package com.pridatra.dream.games.under.thesea.slots777.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.pridatra.dream.games.under.thesea.slots777.R;
import com.pridatra.dream.games.under.thesea.slots777.utils.Constants;
import com.pridatra.dream.games.under.thesea.slots777.utils.Session;

public class Winnings {

	private Runnable mWinRunnable;
	private Runnable mCreditRunnable;
	private Thread mWinThread;
	private Handler mWinHandler;
	private Thread mCreditThread;
	private Handler mCreditHandler;
	/**
	 * Start value for the updateCredits count; if it exceeds the current credits, the loop never
	 * runs and the view is not updated.
	 */
	public int oldCredits;
	
	public Winnings(Activity activity){
		Session.init(activity);
	}
	
	public GoldType getGold(int index1, int index2, int index3) {
		
		int firstItem = Constants.items[index1];
		int secondItem = Constants.items[index2];
		int thirdItem = Constants.items[index3];

		// Three equal symbols that are not one of char_1 to char_6 fall out of the switch and
		// return null without checking the cherry cases.
		if (firstItem == secondItem && firstItem == thirdItem) {
			switch (firstItem) {
			case R.drawable.char_1:
				return GoldType.JACKPOT;

			case R.drawable.char_2:
				return GoldType.SEVEN;
				
			case R.drawable.char_3:
				return GoldType.DOLLAR;

			case R.drawable.char_4:
				return GoldType.CHERRY;

			case R.drawable.char_5:
				return GoldType.BELL;

			case R.drawable.char_6:
				return GoldType.BAR;
			}

		} else if (isAnyTwoCherry(firstItem, secondItem, thirdItem)) {
			return GoldType.ANY_TWO_CHERRY;
		} else if (isAnyOneCherry(firstItem, secondItem, thirdItem)) {
			return GoldType.ANY_ONE_CHERRY;
		}
		
		return null;
	}
	
	private boolean isAnyOneCherry(int firstItem, int secondItem,
			int thirdItem) {
		if (firstItem == R.drawable.char_4 || secondItem == R.drawable.char_4
				|| thirdItem == R.drawable.char_4) {
			return true;
		}
		return false;
	}

	/**
	 * True when at least two of the three symbols are char_4.
	 */
	private boolean isAnyTwoCherry(int firstItem, int secondItem,
			int thirdItem) {
		if ((firstItem == secondItem && firstItem == R.drawable.char_4)
				|| (firstItem == thirdItem && firstItem == R.drawable.char_4)
				|| (secondItem == thirdItem && secondItem == R.drawable.char_4)) {
			return true;
		}
		return false;
	}
	
	private boolean anyBar(int firstItem, int secondItem, int thirdItem) {
		boolean one = false;
		boolean two = false;
		boolean three = false;

		if (firstItem == R.drawable.char_3 || firstItem == R.drawable.char_5
				|| firstItem == R.drawable.char_6) {
			one = true;
		}

		if (secondItem == R.drawable.char_3 || secondItem == R.drawable.char_5
				|| secondItem == R.drawable.char_6) {
			two = true;
		}

		if (thirdItem == R.drawable.char_3 || thirdItem == R.drawable.char_5
				|| thirdItem == R.drawable.char_6) {
			three = true;
		}

		if (one && two && three) {
			return true;
		}

		return false;
	}
	
	@SuppressLint("HandlerLeak")
	public void playSound(final MediaPlayer player, final TextView textView) {
		final int win = Session.getWinnings();

		player.start();

		// A Handler built without a Looper binds to the calling thread's Looper, so this must be
		// called from a thread that has one, such as the UI thread.
		mWinHandler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					int i = msg.getData().getInt("i");
					textView.setText("" + i);

					// Pauses the sound once the shown value reaches the win; with a win of 25 that
					// is the 26th message, after about 2.6 seconds, and with a win of 0 it is the
					// first.
					if (win == Integer
							.parseInt(textView.getText().toString())) {
						player.pause();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mWinRunnable = new Runnable() {
			public void run() {

				try {
					for (int i = 0; i <= win; i++) {
						Thread.sleep(100);

						Bundle bundle = new Bundle();
						bundle.putInt("i", i);
						Message msg = mWinHandler.obtainMessage();
						msg.setData(bundle);
						mWinHandler.sendMessage(msg);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mWinThread = new Thread(mWinRunnable);
		mWinThread.start();
	}
	
	@SuppressLint("HandlerLeak")
	public void updateCredits(final TextView textView) {

		mCreditHandler = new Handler() {
			public void handleMessage(Message msg) {
				try {
					int i = msg.getData().getInt("i");
					textView.setText("" + i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mCreditRunnable = new Runnable() {
			public void run() {

				try {
					// Session.getCredits is re-read on each pass, so counting from 100 to 125
					// sends 26 updates, and a change to the credits during the count moves the end
					// point.
					for (int i = oldCredits; i <= Session.getCredits(); i++) {
						Thread.sleep(100);

						Bundle bundle = new Bundle();
						bundle.putInt("i", i);
						Message msg = mCreditHandler.obtainMessage();
						msg.setData(bundle);
						mCreditHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mCreditThread = new Thread(mCreditRunnable);
		mCreditThread.start();
	}
	
	/**
	 * Returns the thread from the most recent playSound call, or null before the first call.
	 */
	public Thread getWinThread(){
		return mWinThread;
	}
	
	public Thread getCreditThread(){
		return mCreditThread;
	}
}
