/*
 * Robolectric tests of LeaderBoardAdapter inside a running MainActivity: ranking, the player's own
 * rank, and the striped look of recycled rows. Each test sets Dialog.mTxtRank first, because the
 * adapter writes to that view when it is built.
 */
package com.pridatra.dream.games.under.thesea.slots777.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pridatra.dream.games.under.thesea.slots777.MainActivity;
import com.pridatra.dream.games.under.thesea.slots777.R;
import com.pridatra.dream.games.under.thesea.slots777.sync.Player;
import com.pridatra.dream.games.under.thesea.slots777.utils.Dialog;
import com.pridatra.dream.games.under.thesea.slots777.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardAdapterTest {

	private final Activity mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@Test
	public void ranksPlayersAndShowsTheSessionRank() {
		Session.setName("Ann Lee");
		Dialog.mTxtRank = new TextView(mActivity);
		// Scores sort high to low. Bob's 3000000000 is beyond int range and must still come first,
		// and Ann%20Lee must come out decoded.
		LeaderBoardAdapter adapter = new LeaderBoardAdapter(mActivity,
				players("Ed", 1, "Ann%20Lee", 5, "Bob", 3000000000L, "Cy", 5, "Di", 7));

		String[] names = { "Bob", "Di", "Ann Lee", "Cy", "Ed" };
		// Ties share a rank and the next rank skips: the two players on 5 are both 3, so Ed is 5,
		// not 4.
		int[] ranks = { 1, 2, 3, 3, 5 };
		for (int i = 0; i < names.length; i++) {
			Player player = (Player) adapter.getItem(i);
			assertEquals(names[i], player.name);
			assertEquals(ranks[i], player.rank);
		}
		assertEquals("3", Dialog.mTxtRank.getText().toString());

		Session.setName("Zed");
		// No entry matches "Zed", so the rank view keeps the earlier "3" instead of being cleared.
		new LeaderBoardAdapter(mActivity, players("Bob", 1));
		assertEquals("3", Dialog.mTxtRank.getText().toString());
	}

	@Test
	public void rowsAreStriped() {
		Dialog.mTxtRank = new TextView(mActivity);
		LeaderBoardAdapter adapter = new LeaderBoardAdapter(mActivity, players("Bob", 9, "Cy", 5));

		// Built with no view to reuse; position 1 gets white text on the dark blue background.
		View odd = adapter.getView(1, null, null);
		assertRow(odd, "2", "Cy", "5", R.color.white, R.drawable.list_darkblue);
		// the reused row takes the even stripe's look
		assertRow(adapter.getView(0, odd, null), "1", "Bob", "9", R.color.blue, R.drawable.list_lightblue);
	}

	private void assertRow(View row, String rank, String name, String score, int color, int background) {
		String[] texts = { rank, name, score };
		int[] ids = { R.id.txt_rank, R.id.txt_name, R.id.txt_score };
		for (int i = 0; i < ids.length; i++) {
			TextView text = row.findViewById(ids[i]);
			assertEquals(texts[i], text.getText().toString());
			assertEquals(mActivity.getResources().getColor(color), text.getCurrentTextColor());
		}
		assertEquals(background, shadowOf(row.getBackground()).getCreatedFromResId());
	}

	private static List<Player> players(Object... nameScores) {
		List<Player> players = new ArrayList<Player>();
		for (int i = 0; i < nameScores.length; i += 2) {
			Player player = new Player();
			player.name = (String) nameScores[i];
			// Read as Number so that both int and long literals work as scores.
			player.score = ((Number) nameScores[i + 1]).longValue();
			players.add(player);
		}
		return players;
	}
}
