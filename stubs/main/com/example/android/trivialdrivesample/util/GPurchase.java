// Stand-in for the in-app billing helper's purchase: the product (sku) bought.
package com.example.android.trivialdrivesample.util;

public class GPurchase {
	private final String sku;

	GPurchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public String toString() {
		return "GPurchase " + sku;
	}
}
