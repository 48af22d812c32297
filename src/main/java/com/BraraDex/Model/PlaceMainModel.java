/*
 * Carries one place category, every value a string. Only the category ID, category name and URL
 * have getters, so those are the values other code can read back; the user ID and the created and
 * deleted values are only written through setters.
 */
package com.BraraDex.Model;

public class PlaceMainModel {
	private String categoryID;
	private String userID;
	private String categoryName;
	private String url;
	private String createdAt;
	private String deletedAt;

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setDeletedAt(String deletedAt) {
		this.deletedAt = deletedAt;
	}
}
