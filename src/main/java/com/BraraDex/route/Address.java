/*
 * Immutable pair of an address text and its map position, built by DirectionsParser.parseAddress
 * from the end of the first route.
 */
package com.BraraDex.route;

import com.google.android.gms.maps.model.LatLng;

/**
 * The end of a route: its address text and its position.
 */
public class Address {

	private final String address;
	private final LatLng location;

	public Address(String address, LatLng location) {
		this.address = address;
		this.location = location;
	}

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}
}
