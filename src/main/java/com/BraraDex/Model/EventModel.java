/*
 * Plain carrier for one event, every value kept as a string with no parsing or checks.
 * EventDetailActivity takes the instance at Constants.EventSelectPosition in
 * Constants.TempEventArrayList and reads its title, description, start and end dates, image path,
 * website, phone and booking e-mail.
 */
package com.BraraDex.Model;

public class EventModel {
	private String eventID;
	private String userID;
	private String title;
	private String description;
	private String image;
	/**
	 * Shown as given, joined to endDate with " - " on the detail screen; Utils.getMonthtwodigit
	 * can turn a leading yyyy-MM-dd form into a short day and month.
	 */
	private String startDate;
	private String endDate;
	private String websiteURL;
	/**
	 * Coordinates are strings here, so any map use has to parse them to numbers first.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Becomes a mailto: address when the detail screen's mail button is pressed.
	 */
	private String bookEmailAddress;
	/**
	 * Dialled at once with ACTION_CALL from the detail screen.
	 */
	private String phoneNo;
	private String type;
	private String createdAt;
	private String deletedAt;
	/**
	 * The detail screen passes this value to ImageLoader to load the event picture.
	 */
	private String imagePath;

	public void setEventID(String eventID) {
		this.eventID = eventID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getWebsiteURL() {
		return websiteURL;
	}

	public void setWebsiteURL(String websiteURL) {
		this.websiteURL = websiteURL;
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

	public String getBookEmailAddress() {
		return bookEmailAddress;
	}

	public void setBookEmailAddress(String bookEmailAddress) {
		this.bookEmailAddress = bookEmailAddress;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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
}
