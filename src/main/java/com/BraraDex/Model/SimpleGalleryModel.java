/*
 * Carries one gallery photo record as strings. Only imagePath has a getter, so it is the single
 * value other code can read back; the ID, user, photo name and timestamps are written through
 * setters only.
 */
package com.BraraDex.Model;

public class SimpleGalleryModel {
	private String galleryid;
	private String userid;
	private String photoName;
	private String createdAt;
	private String deletedAt;
	private String imagePath;

	public void setGalleryid(String galleryid) {
		this.galleryid = galleryid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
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
