/*
 * Builds and shows the leaderboard dialog from a list of players. It publishes the dialog's rank
 * view in a static field so the list adapter can write the player's own rank into it.
 */
package com.pridatra.dream.games.under.thesea.slots777.utils;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.pridatra.dream.games.under.thesea.slots777.R;
import com.pridatra.dream.games.under.thesea.slots777.adapters.LeaderBoardAdapter;
import com.pridatra.dream.games.under.thesea.slots777.sync.Player;

import java.util.List;

public class Dialog {

	/**
	 * The player's rank in the open leaderboard; LeaderBoardAdapter writes it.
	 */
	public static TextView mTxtRank;

	public static void showLeaderBoard(Activity activity, List<Player> players) {
		android.app.Dialog dialog = new android.app.Dialog(activity);
		dialog.setTitle(R.string.leaderboard);
		dialog.setContentView(R.layout.dialog_leaderboard);

		// Assigned before the adapter is created, because the adapter's constructor writes the
		// rank into this view.
		mTxtRank = dialog.findViewById(R.id.txt_player_rank);
		ListView list = dialog.findViewById(R.id.list_players);
		list.setAdapter(new LeaderBoardAdapter(activity, players));

		dialog.show();
	}
}
