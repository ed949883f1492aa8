/*
 * One leaderboard entry; rank stays 0 until LeaderBoardAdapter assigns it.
 */
package com.pridatra.dream.games.under.thesea.slots777.sync;

public class Player {

	public String name;
	public long score;
	public int rank;
}
