/*
 * Holds the reel symbols; each spin draws an index into this array and the payout check compares
 * those indices, with index 3 the cherry.
 */
package com.pridatra.dream.games.under.thesea.slots777.utils;

import com.pridatra.dream.games.under.thesea.slots777.R;

public class Constants {

	/**
	 * The symbols on each reel; Winnings.getGold reads positions in this array.
	 */
	public static final int[] items = { R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
			R.drawable.char_4, R.drawable.char_5, R.drawable.char_6 };
}
