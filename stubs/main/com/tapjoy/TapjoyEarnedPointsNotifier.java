// Stand-in for the Tapjoy offer wall SDK: told when the user earns points by an offer.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
