/*
 * Charges one spin: reduceCredits subtracts the session bet from the session credits, stores the
 * result and returns the stored balance as text.
 */
package com.pridatra.dream.games.under.thesea.slots777.gold;

import android.app.Activity;

import com.pridatra.dream.games.under.thesea.slots777.utils.Session;

public class Credits {

	public Credits(Activity activity){
		Session.init(activity);
	}
	
	public String reduceCredits() {
		int bet = Session.getBet();
		int credits = Session.getCredits();

		credits -= bet;

		Session.setCredits(credits);

		return "" + Session.getCredits();
	}
}
