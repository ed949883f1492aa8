/*
 * Win categories that Winnings.getGold returns for a spin.
 */
package com.pridatra.dream.games.under.thesea.slots777.gold;

public enum GoldType{
	JACKPOT,SEVEN,DOLLAR,CHERRY,BELL,BAR,ANY_TWO_CHERRY,ANY_ONE_CHERRY;
}
