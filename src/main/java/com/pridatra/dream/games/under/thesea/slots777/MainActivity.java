/*
 * Runs the slot machine screen. The bet button cycles the stake. The spin button charges the
 * stake, draws three random reel symbols and, on a winning combination, lets Item credit the
 * payout before Winnings animates the win and credit counters. The leaderboard button stores the
 * typed name and loads the server's ranking. All player state lives in Session, and this screen
 * only mirrors it.
 */
package com.pridatra.dream.games.under.thesea.slots777;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridatra.dream.games.under.thesea.slots777.gold.Credits;
import com.pridatra.dream.games.under.thesea.slots777.gold.GoldType;
import com.pridatra.dream.games.under.thesea.slots777.gold.Item;
import com.pridatra.dream.games.under.thesea.slots777.gold.Winnings;
import com.pridatra.dream.games.under.thesea.slots777.sync.LeaderBoardSync;
import com.pridatra.dream.games.under.thesea.slots777.utils.Constants;
import com.pridatra.dream.games.under.thesea.slots777.utils.Session;

import java.util.Random;

public class MainActivity extends Activity {

	private Credits mCredits;
	private Item mItem;
	private Winnings mWinnings;
	private MediaPlayer mPlayer;
	private Random mRandom = new Random();
	private ImageView[] mReels;
	private TextView mTxtCredits;
	private TextView mTxtBet;
	private TextView mTxtWin;
	private EditText mEditName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mCredits = new Credits(this);
		mItem = new Item(this);
		mWinnings = new Winnings(this);
		mPlayer = MediaPlayer.create(this, R.raw.win);

		mReels = new ImageView[] { findViewById(R.id.img_reel1),
				findViewById(R.id.img_reel2), findViewById(R.id.img_reel3) };
		mTxtCredits = findViewById(R.id.txt_credits);
		mTxtBet = findViewById(R.id.txt_bet);
		mTxtWin = findViewById(R.id.txt_win);
		mEditName = findViewById(R.id.edit_name);

		// Shows what Session stored, so credits and bet survive a restart.
		mTxtCredits.setText("" + Session.getCredits());
		mTxtBet.setText("" + Session.getBet());
		mEditName.setText(Session.getName());
	}

	public void onBet(View view) {
		// Item pays bets 1, 2 and 3 only.
		Session.setBet(Session.getBet() % 3 + 1);
		mTxtBet.setText("" + Session.getBet());
	}

	public void onSpin(View view) {
		// Stops the previous spin's counters so their late updates cannot overwrite the values set
		// below.
		if (mWinnings.getWinThread() != null) {
			mWinnings.getWinThread().interrupt();
			mWinnings.getCreditThread().interrupt();
		}

		mTxtCredits.setText(mCredits.reduceCredits());
		mTxtWin.setText("0");

		int[] reels = new int[mReels.length];
		for (int i = 0; i < mReels.length; i++) {
			// Each reel gets an index from 0 to items.length - 1, and getGold compares these
			// indices, not the drawables.
			reels[i] = mRandom.nextInt(Constants.items.length);
			mReels[i].setImageResource(Constants.items[reels[i]]);
		}

		GoldType gold = mWinnings.getGold(reels[0], reels[1], reels[2]);
		if (gold == null) {
			return;
		}

		// Taken before the Item setter, which adds the payout to Session's credits, so
		// updateCredits can count up from the pre-win figure.
		mWinnings.oldCredits = Session.getCredits();
		switch (gold) {
		case JACKPOT:
			mItem.setJackpot();
			break;
		case SEVEN:
			mItem.setSeven();
			break;
		case DOLLAR:
			mItem.setDollar();
			break;
		case CHERRY:
			mItem.setCherry();
			break;
		case BELL:
			mItem.setBell();
			break;
		case BAR:
			mItem.setBar();
			break;
		case ANY_TWO_CHERRY:
			mItem.setAnyTwoCherry();
			break;
		case ANY_ONE_CHERRY:
			mItem.setAnyOneCherry();
			break;
		}

		// playSound counts txt_win up to Session's winnings, then updateCredits counts txt_credits
		// from oldCredits to the new total.
		mWinnings.playSound(mPlayer, mTxtWin);
		mWinnings.updateCredits(mTxtCredits);
	}

	public void onLeaderBoard(View view) {
		// Saved first, since the leaderboard adapter matches this name to show the player's own
		// rank.
		Session.setName(mEditName.getText().toString());
		new LeaderBoardSync().load(this);
	}
}
