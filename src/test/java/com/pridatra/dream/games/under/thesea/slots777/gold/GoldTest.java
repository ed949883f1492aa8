/*
 * Robolectric tests of the payout logic: how getGold reads reel indices, what Item pays for each
 * GoldType at each bet, how Credits takes the bet, and how the Winnings counters post their steps
 * to the main looper. PAYOUTS rows follow GoldType order, as do the switch in MainActivity and the
 * pays array below; note that the jackpot at bet 3 pays 2500, not 3 × 800. MainActivityTest reuses
 * PAYOUTS for its expected amounts.
 */
package com.pridatra.dream.games.under.thesea.slots777.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.pridatra.dream.games.under.thesea.slots777.MainActivity;
import com.pridatra.dream.games.under.thesea.slots777.R;
import com.pridatra.dream.games.under.thesea.slots777.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GoldTest {

	/** The payout of each GoldType, in its order, at bets 1, 2 and 3. */
	public static final int[][] PAYOUTS = { { 800, 1600, 2500 }, { 80, 160, 240 }, { 40, 80, 120 },
			{ 25, 50, 75 }, { 10, 20, 30 }, { 5, 10, 15 }, { 5, 10, 15 }, { 2, 4, 6 } };

	private final Activity mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void getGoldReadsTriplesAndCherries() {
		Winnings winnings = new Winnings(mActivity);
		for (int i = 0; i < 6; i++) {
			// Three equal symbols map to the first six GoldTypes in Constants.items order, so
			// index 0 three times is JACKPOT.
			assertEquals(GoldType.values()[i], winnings.getGold(i, i, i));
		}
		// char_4 is the cherry
		assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(3, 0, 3));
		assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(0, 1, 3));
		assertNull(winnings.getGold(0, 1, 2));
	}

	@Test
	public void itemPaysEachGoldAtEachBet() {
		Item item = new Item(mActivity);
		Runnable[] pays = { item::setJackpot, item::setSeven, item::setDollar, item::setCherry,
				item::setBell, item::setBar, item::setAnyTwoCherry, item::setAnyOneCherry };
		for (int gold = 0; gold < pays.length; gold++) {
			for (int bet = 1; bet <= 3; bet++) {
				Session.setBet(bet);
				Session.setCredits(100);
				pays[gold].run();
				assertEquals(100 + PAYOUTS[gold][bet - 1], Session.getCredits());
				assertEquals(PAYOUTS[gold][bet - 1], Session.getWinnings());
			}
		}

		// any other bet pays nothing and leaves the winnings alone
		Session.setBet(4);
		Session.setCredits(100);
		item.setJackpot();
		assertEquals(100, Session.getCredits());
		// 6 is the winnings left by the loop's last case, ANY_ONE_CHERRY at bet 3.
		assertEquals(6, Session.getWinnings());
	}

	@Test
	public void reduceCreditsTakesTheBet() {
		Session.setBet(3);
		// The new total comes back as text, 100 - 3 = 97, starting from the default 100 credits.
		assertEquals("97", new Credits(mActivity).reduceCredits());
		assertEquals(97, Session.getCredits());
	}

	@Test
	public void winAndCreditsCountUp() throws Exception {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ mActivity.getPackageName() + "/" + R.raw.win), new MediaInfo());
		MediaPlayer player = MediaPlayer.create(mActivity, R.raw.win);
		TextView text = new TextView(mActivity);
		Winnings winnings = new Winnings(mActivity);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.idle();

		Session.setWinnings(3);
		winnings.playSound(player, text);
		// Joining lets the counting thread queue all its steps, which the looper then releases:
		// runOneTask shows "0" with the sound started, and idle shows the final "3" with the sound
		// paused.
		winnings.getWinThread().join(5000);
		looper.runOneTask();
		assertEquals("0", text.getText().toString());
		assertEquals(State.STARTED, shadowOf(player).getState());
		looper.idle();
		assertEquals("3", text.getText().toString());
		assertEquals(State.PAUSED, shadowOf(player).getState());

		Session.setCredits(8);
		// The credit counter starts at oldCredits and ends at Session's credits, so it shows 5
		// first and 8 last.
		winnings.oldCredits = 5;
		winnings.updateCredits(text);
		winnings.getCreditThread().join(5000);
		looper.runOneTask();
		assertEquals("5", text.getText().toString());
		looper.idle();
		assertEquals("8", text.getText().toString());
	}
}
