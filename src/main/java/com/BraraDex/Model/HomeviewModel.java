/*
 * Holds one home-screen photo record as strings. Values are written through setters, and imagepath
 * is the only one with a getter, so it is the only value other code can read back.
 */
package com.BraraDex.Model;

public class HomeviewModel {
	private String homeid;
	private String userid;
	private String photoname;
	private String createdate;
	private String deletedate;
	private String imagepath;

	public void setHomeid(String homeid) {
		this.homeid = homeid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPhotoname(String photoname) {
		this.photoname = photoname;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public void setDeletedate(String deletedate) {
		this.deletedate = deletedate;
	}

	public String getImagepath() {
		return imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}
}
