/*
 * Pays out each GoldType win to the session. Every method reads the bet and the credits from
 * Session and adds a fixed payout for a bet of 1, 2 or 3. It then records that payout with
 * Session.setWinnings and writes the credits back. The constructor initialises Session with the
 * given activity.
 */
package com.pridatra.dream.games.under.thesea.slots777.gold;

import android.app.Activity;

import com.pridatra.dream.games.under.thesea.slots777.utils.Session;

public class Item{
	
	public Item(Activity activity){
		Session.init(activity);
	}
	
	public void setJackpot() {
		int credits = Session.getCredits();
		int bet = Session.getBet();

		// The jackpot does not scale linearly: a bet of 3 pays 2500, not 3 × 800 = 2400. The other
		// methods pay exactly the bet times their bet-1 amount.
		switch (bet) {
		case 1:
			credits += 800;

			// Winnings holds only this spin's payout, not a running total; Winnings.playSound
			// counts up to it.
			Session.setWinnings(800);
			break;

		case 2:
			credits += 1600;

			Session.setWinnings(1600);
			break;

		case 3:
			credits += 2500;

			Session.setWinnings(2500);
			break;

		// Any other bet adds nothing and leaves the stored winnings at their previous value,
		// though the unchanged credits are still written back.
		default:
			break;
		}

		Session.setCredits(credits);
	}
	
	public void setSeven() {
		int credits = Session.getCredits();
		int bet = Session.getBet();

		switch (bet) {
		case 1:
			credits += 80;
			Session.setWinnings(80);
			break;

		case 2:
			credits += 160;
			Session.setWinnings(160);
			break;

		case 3:
			credits += 240;
			Session.setWinnings(240);
			break;

		default:
			break;
		}

		Session.setCredits(credits);
	}
	
	public void setDollar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();

		switch (bet) {
		case 1:
			credits += 40;

			Session.setWinnings(40);
			break;

		case 2:
			credits += 80;
			Session.setWinnings(80);
			break;

		case 3:
			credits += 120;
			Session.setWinnings(120);
			break;

		default:
			break;
		}

		Session.setCredits(credits);
	}

	public void setCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();

		switch (bet) {
		case 1:
			credits += 25;
			Session.setWinnings(25);
			break;

		case 2:
			credits += 50;
			Session.setWinnings(50);
			break;

		case 3:
			credits += 75;
			Session.setWinnings(75);
			break;

		default:
			break;
		}

		Session.setCredits(credits);
	}

	public void setBell() {
		int credits = Session.getCredits();
		int bet = Session.getBet();

		switch (bet) {
		case 1:
			credits += 10;
			Session.setWinnings(10);
			break;

		case 2:
			credits += 20;
			Session.setWinnings(20);
			break;

		case 3:
			credits += 30;
			Session.setWinnings(30);
			break;

		default:
			break;
		}

		Session.setCredits(credits);
	}

	public void setBar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();

		switch (bet) {
		case 1:
			credits += 5;
			Session.setWinnings(5);
			break;

		case 2:
			credits += 10;
			Session.setWinnings(10);
			break;

		case 3:
			credits += 15;
			Session.setWinnings(15);
			break;

		default:
			break;
		}

		Session.setCredits(credits);
	}
	
	/**
	 * Pays the same as setBar for each bet: 5, 10 or 15.
	 */
	public void setAnyTwoCherry() {

		int credits = Session.getCredits();
		int bet = Session.getBet();

		switch (bet) {
		case 1:
			credits += 5;

			Session.setWinnings(5);
			break;

		case 2:
			credits += 10;

			Session.setWinnings(10);
			break;

		case 3:
			credits += 15;

			Session.setWinnings(15);
			break;

		default:
			break;
		}

		Session.setCredits(credits);
	}

	/**
	 * This is the smallest payout: a bet of 2 adds 4 credits, so a balance of 100 becomes 104.
	 */
	public void setAnyOneCherry() {

		int credits = Session.getCredits();
		int bet = Session.getBet();

		switch (bet) {
		case 1:
			credits += 2;

			Session.setWinnings(2);
			break;

		case 2:
			credits += 4;

			Session.setWinnings(4);
			break;

		case 3:
			credits += 6;

			Session.setWinnings(6);
			break;

		default:
			break;
		}

		Session.setCredits(credits);

	}
}
