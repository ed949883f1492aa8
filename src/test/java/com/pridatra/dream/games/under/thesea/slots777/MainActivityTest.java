/*
 * Robolectric tests that drive MainActivity through its buttons. The first spins until a win and
 * checks the counters; the second checks that the bet cycle survives a recreate; the third loads
 * the leaderboard from a local HTTP server that returns a fixed player list. Work from background
 * threads is driven by polling and idling the main looper.
 */
package com.pridatra.dream.games.under.thesea.slots777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatra.dream.games.under.thesea.slots777.gold.GoldTest;
import com.pridatra.dream.games.under.thesea.slots777.gold.GoldType;
import com.pridatra.dream.games.under.thesea.slots777.gold.Winnings;
import com.pridatra.dream.games.under.thesea.slots777.utils.Constants;
import com.pridatra.dream.games.under.thesea.slots777.utils.Session;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> mController;

	@Before
	public void setUp() {
		// Registers the win sound's resource URI with ShadowMediaPlayer, so the shadow player
		// accepts the sound that onCreate loads.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.win), new MediaInfo());
		mController = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void spinTakesTheBetAndCountsUpAWin() throws Exception {
		int credits = 100;
		GoldType gold = null;
		// At bet 1, the stored default, each spin takes one credit; the loop stops at the first
		// winning screen or after 50 spins.
		for (int spins = 0; spins < 50 && gold == null; spins++) {
			click(R.id.btn_spin);
			credits--;
			assertEquals("" + credits, text(R.id.txt_credits));
			// The spin's indices are not exposed, so the shown drawables are mapped back to
			// indices and judged again.
			gold = new Winnings(activity()).getGold(reel(R.id.img_reel1), reel(R.id.img_reel2), reel(R.id.img_reel3));
		}

		// Column 0 is the bet-1 payout; for example, a BAR win at 90 credits should end at 95.
		String win = "" + GoldTest.PAYOUTS[gold.ordinal()][0];
		String total = "" + (credits + GoldTest.PAYOUTS[gold.ordinal()][0]);
		// The long timeout allows for the credits counting up in steps on a background thread.
		waitFor(() -> total.equals(text(R.id.txt_credits)), 90000);
		// the counts have ended there
		Thread.sleep(300);
		// Runs any step still posted so both texts are final before they are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(win, text(R.id.txt_win));
		assertEquals(total, text(R.id.txt_credits));
	}

	@Test
	public void betCyclesAndOutlivesARestart() {
		// Starting from bet 1, five presses show 2, 3, 1, 2, 3, so the spin below takes 3 of the
		// 100 credits.
		for (String bet : new String[] { "2", "3", "1", "2", "3" }) {
			click(R.id.btn_bet);
			assertEquals(bet, text(R.id.txt_bet));
		}
		click(R.id.btn_spin);
		assertEquals("97", text(R.id.txt_credits));

		// The new activity reads Session again, so the bet and credits come from storage; a win is
		// added to the stored credits at once.
		mController.recreate();
		assertEquals("3", text(R.id.txt_bet));
		// the winnings stay 0 unless the spin won
		assertEquals("" + (97 + Session.getWinnings()), text(R.id.txt_credits));
	}

	@Test
	public void leaderBoardShowsTheServersPlayersRanked() throws Exception {
		URI url = URI.create(activity().getString(R.string.leaderboard_url));
		// Binds to the port and path of the app's leaderboard_url, so LeaderBoardSync reaches this
		// server unchanged.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			// The encoded "Ann%20Lee" and the two scores of 50 check that names are decoded and
			// that ties share a rank.
			byte[] body = "[{\"name\":\"Cy\",\"score\":70},{\"name\":\"Ann%20Lee\",\"score\":50},{\"name\":\"Bob\",\"score\":50}]".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			((EditText) activity().findViewById(R.id.edit_name)).setText("Ann Lee");
			click(R.id.btn_leaderboard);
			// Stopping the server once the dialog exists is harmless, since the body has already
			// been read.
			waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000);
		} finally {
			server.stop(0);
		}

		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Runs pending main-thread work before the rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = dialog.findViewById(R.id.list_players);
		String[] rows = { "1 Cy 70", "2 Ann Lee 50", "2 Bob 50" };
		for (int i = 0; i < rows.length; i++) {
			View row = list.getChildAt(i);
			assertEquals(rows[i], text(row, R.id.txt_rank) + " " + text(row, R.id.txt_name) + " " + text(row, R.id.txt_score));
		}
		// The typed name "Ann Lee" matches the decoded entry, so the player's own rank is 2.
		assertEquals("2", ((TextView) dialog.findViewById(R.id.txt_player_rank)).getText().toString());
	}

	private Activity activity() {
		return mController.get();
	}

	private void click(int id) {
		activity().findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) activity().findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private int reel(int id) {
		int drawable = shadowOf(((ImageView) activity().findViewById(id)).getDrawable()).getCreatedFromResId();
		// Finds the resource id among Constants.items; the result is -1 if the reel shows
		// something else.
		return Arrays.stream(Constants.items).boxed().toList().indexOf(drawable);
	}

	/**
	 * Polls every 10 ms and idles the main looper each round so posts from background threads run;
	 * fails once the deadline passes.
	 */
	private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
