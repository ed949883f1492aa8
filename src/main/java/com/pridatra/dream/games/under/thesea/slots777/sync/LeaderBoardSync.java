/*
 * Fetches the leaderboard JSON off the main thread and hands the parsed players through a Handler
 * back to the thread that called load, where the dialog is built.
 */
package com.pridatra.dream.games.under.thesea.slots777.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pridatra.dream.games.under.thesea.slots777.R;
import com.pridatra.dream.games.under.thesea.slots777.utils.Dialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class LeaderBoardSync {

	private Handler mHandler;

	/**
	 * GETs the players from the leaderboard_url setting on a background thread, then shows them in
	 * the leaderboard dialog on the calling thread, which must have a Looper.
	 */
	@SuppressLint("HandlerLeak")
	public void load(final Activity activity) {
		final String url = activity.getString(R.string.leaderboard_url);

		// A Handler built with no arguments binds to the calling thread's Looper, so
		// handleMessage, and with it the dialog, runs there rather than on the worker.
		mHandler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				Dialog.showLeaderBoard(activity, (List<Player>) msg.obj);
			}
		};

		new Thread(new Runnable() {
			public void run() {
				try {
					// The "\\A" delimiter makes next() return the whole body as one token; an
					// empty body throws and lands in the catch.
					Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
					JSONArray array = new JSONArray(scanner.next());
					scanner.close();

					List<Player> players = new ArrayList<Player>();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						Player player = new Player();
						// Names are stored as sent, for example still encoded as Ann%20Lee, and
						// rank is left at 0 for the adapter to fill in.
						player.name = object.getString("name");
						player.score = object.getLong("score");
						players.add(player);
					}

					mHandler.sendMessage(mHandler.obtainMessage(0, players));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
