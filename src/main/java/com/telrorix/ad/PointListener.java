package com.telrorix.ad;

/** Told of the balance of points whenever it changes. */
public interface PointListener {
	void onPointChanged(int points);
}
