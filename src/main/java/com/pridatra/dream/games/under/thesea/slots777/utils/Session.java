/*
 * Every accessor reads or writes the preferences directly, so all screens share one state. init
 * must run before any accessor, since each one dereferences mPrefs.
 */
package com.pridatra.dream.games.under.thesea.slots777.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's name, bet, credits and last winnings, kept in the app's SharedPreferences so that
 * they outlive a restart. A new player has bet 1, 100 credits, winnings 0 and an empty name.
 */
public class Session {

	private static SharedPreferences mPrefs;

	public static void init(Activity activity) {
		mPrefs = activity.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public static String getName() {
		return mPrefs.getString("name", "");
	}

	public static void setName(String name) {
		// apply updates memory at once and writes to disk later, so a get right after a set
		// already sees the new value.
		mPrefs.edit().putString("name", name).apply();
	}

	public static int getBet() {
		return mPrefs.getInt("bet", 1);
	}

	public static void setBet(int bet) {
		mPrefs.edit().putInt("bet", bet).apply();
	}

	public static int getCredits() {
		return mPrefs.getInt("credits", 100);
	}

	public static void setCredits(int credits) {
		mPrefs.edit().putInt("credits", credits).apply();
	}

	public static int getWinnings() {
		return mPrefs.getInt("winnings", 0);
	}

	public static void setWinnings(int winnings) {
		mPrefs.edit().putInt("winnings", winnings).apply();
	}
}
