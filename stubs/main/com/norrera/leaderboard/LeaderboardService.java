// Stand-in for the game's online leaderboard service, which the project holds no client for
// and which is not rebuilt: it keeps the scores submitted and shows them as a list, best first.
package com.norrera.leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardService {
	private final Activity activity;
	private final List<Integer> scores = new ArrayList<Integer>();

	public LeaderboardService(Activity activity) {
		this.activity = activity;
	}

	public void submitScore(int score) {
		scores.add(score);
		Collections.sort(scores, Collections.reverseOrder());
	}

	public void showBoard() {
		new AlertDialog.Builder(activity).setTitle("Leaderboard")
				.setMessage(TextUtils.join("\n", scores)).setPositiveButton("OK", null).show();
	}
}
