/*
 * Stand-in for the Play Games leaderboard and achievement API. Every call needs a signed-in client
 * (GameHelper) and throws IllegalStateException otherwise. Submitted scores are kept in memory,
 * Leaderboards.scores (board id -> last score submitted), and unlocked achievements in
 * Achievements.unlocked. The screens are plain Intents: an action naming what to show and, for one
 * board, its id in the extra EXTRA_LEADERBOARD_ID.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.common.util.GameHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class Games {

	public static class Leaderboards {
		public static final String ACTION_SHOW_ALL = "com.google.android.gms.games.VIEW_LEADERBOARDS";
		public static final String ACTION_SHOW = "com.google.android.gms.games.VIEW_LEADERBOARD_SCORES";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

		public static final Map<String, Long> scores = new ConcurrentHashMap<String, Long>();

		public static void submitScore(GameHelper client, String leaderboardId, long score) {
			checkSignedIn(client);
			// Only the last score is kept in this stub; Play Games keeps the player's best by the
			// board's order.
			scores.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GameHelper client) {
			checkSignedIn(client);
			return new Intent(ACTION_SHOW_ALL);
		}

		public static Intent getLeaderboardIntent(GameHelper client, String leaderboardId) {
			checkSignedIn(client);
			return new Intent(ACTION_SHOW).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}

	public static class Achievements {
		public static final String ACTION_SHOW = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

		public static final Set<String> unlocked = new CopyOnWriteArraySet<String>();

		public static void unlock(GameHelper client, String achievementId) {
			checkSignedIn(client);
			unlocked.add(achievementId);
		}

		public static Intent getAchievementsIntent(GameHelper client) {
			checkSignedIn(client);
			return new Intent(ACTION_SHOW);
		}
	}

	private static void checkSignedIn(GameHelper client) {
		if (!client.isSignedIn())
			throw new IllegalStateException("Not signed in to Play Games");
	}
}
