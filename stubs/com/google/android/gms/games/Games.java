// Stand-in for Play Games: keeps unlocked achievements and submitted scores.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class Games {
	public static final class Achievements {
		public static final List<String> unlocked = new ArrayList<String>();

		/**
		 * Only records the id; Play Games sends the unlock to its service.
		 */
		public static void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
		}
	}

	public static final class Leaderboards {
		public static final List<String> submitted = new ArrayList<String>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			submitted.add(leaderboardId + " " + score);
		}
	}
}
