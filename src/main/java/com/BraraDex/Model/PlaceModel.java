/*
 * Carries one place in a category as plain strings, with no parsing or validation. It is the
 * element type of Constants.TempplacedetailArrayList, which the screens share. The readable values
 * are location name, place, phone, coordinates, website, image path, URL and description; the IDs,
 * opening days and time, address, prices and timestamps are only written through setters.
 */
package com.BraraDex.Model;

public class PlaceModel {
	private String categoryID;
	private String placeID;
	private String userID;
	private String locationName;
	private String place;
	private String image;
	private String fromTime;
	private String startDay;
	private String endDay;
	private String closingDay;
	private String address;
	private String phoneNo;
	/**
	 * Prices stay strings, so any ordering or range check would need a parse first.
	 */
	private String minPrice;
	private String maxPrice;
	/**
	 * Kept as text, unlike the doubles in RouteDetailModel; building a LatLng from it needs a
	 * numeric parse first.
	 */
	private String latitude;
	private String longitude;
	private String websiteURL;
	private String createdAt;
	private String deletedAt;
	/**
	 * Stored separately from image; neither value is derived from the other.
	 */
	private String imagePath;
	/**
	 * Separate from websiteURL; the accessors for this field use the URL suffix, the others
	 * WebsiteURL.
	 */
	private String url;
	private String description;

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public void setPlaceID(String placeID) {
		this.placeID = placeID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}

	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}

	public void setClosingDay(String closingDay) {
		this.closingDay = closingDay;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getWebsiteURL() {
		return websiteURL;
	}

	public void setWebsiteURL(String websiteURL) {
		this.websiteURL = websiteURL;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDeletedAt(String deletedAt) {
		this.deletedAt = deletedAt;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
