package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringDictionary;

class MetadataHolder {
	/**
	 Attribute values by name.
	*/
	private StringDictionary attributes = new StringDictionary();

	/**
	 Sets specified attribute value.
	 @param key
	 @param value
	*/
	public final void setAttribute(String key, String value) {
		attributes.set_Item(key, value);
	}

	/**
	 Start time
	*/
	private DateTime startTime = DateTime.getNow().Clone();

	/**
	 Sets Start time
	 @param value
	*/
	public final void setStartTime(DateTime value) {
		value.CloneTo(startTime);
	}

	/**
	 End time
	*/
	private DateTime endTime = DateTime.getNow().Clone();

	/**
	 Sets End time
	 @param value
	*/
	public final void setEndTime(DateTime value) {
		value.CloneTo(endTime);
	}

	/**
	 Last Update time
	*/
	private DateTime lastUpdated = DateTime.getNow().Clone();

	/**
	 Sets Last Update time
	 @param value
	*/
	public final void setLastUpdated(DateTime value) {
		value.CloneTo(lastUpdated);
	}

	/**
	 Last Access time
	*/
	private DateTime lastAccessed = DateTime.getNow().Clone();

	/**
	 Sets Last Access time
	 @param value
	*/
	public final void setLastAccessed(DateTime value) {
		value.CloneTo(lastAccessed);
	}

	/**
	 Clears the attributes and sets all times to the current time.
	*/
	public final void reset() {
		attributes.clear();
		DateTime.getNow().CloneTo(startTime);
		DateTime.getNow().CloneTo(endTime);
		DateTime.getNow().CloneTo(lastUpdated);
		DateTime.getNow().CloneTo(lastAccessed);
	}
}
