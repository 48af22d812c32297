/*
 * Holds one bedroom row as BedRoomsActivity fills it from the list response: an ID used to fetch
 * that bedroom's gallery, a type and a description, all kept as strings.
 */
package com.BraraDex.Model;

public class BedroomsModel {
	private String bedRoomID;
	private String type;
	private String description;

	public String getBedRoomID() {
		return bedRoomID;
	}

	public void setBedRoomID(String bedRoomID) {
		this.bedRoomID = bedRoomID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
