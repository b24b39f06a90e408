// Stand-in for the in-app billing helper's inventory: the purchases the user owns, by sku.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	final Map<String, GPurchase> purchases = new HashMap<String, GPurchase>();

	public GPurchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
