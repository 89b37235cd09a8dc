/*
 * Holds one email address of a contact, parsed from a People API entry by fromJson and written
 * back by toJson. Parsing reads value, type, formattedType, displayName and the metadata primary
 * flag. Serializing sends only value and type, and skips each one that is null.
 */
package com.aspose.email.services.google.people.model;

/**
 * Represents an email address in Google People API.
 */
public final class GoogleEmailAddress
{
	public static final String TYPE_HOME = "home";
	public static final String TYPE_WORK = "work";
	public static final String TYPE_OTHER = "other";

	private String value;
	private String type;
	private String formattedType;
	private String displayName;
	private boolean primary;

	public GoogleEmailAddress()
	{
	}

	/**
	 * Sets only the outgoing fields; formattedType, displayName and primary stay unset unless the
	 * object comes from fromJson.
	 */
	public GoogleEmailAddress(String value, String type)
	{
		this.value = value;
		this.type = type;
	}

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getType() { return type; }
	public void setType(String value) { this.type = value; }
	public String getFormattedType() { return formattedType; }
	public String getDisplayName() { return displayName; }
	public boolean isPrimary() { return primary; }

	public com.aspose.email.internal.json.ContactSourceEntry toJson()
	{
		com.aspose.email.internal.json.ContactSourceEntry json = new com.aspose.email.internal.json.ContactSourceEntry();
		// An address built with the no-arg constructor and no setter calls serializes to an empty
		// object.
		if (value != null)
			json.put("value", (Object) value);
		if (type != null)
			json.put("type", (Object) type);
		return json;
	}

	public static GoogleEmailAddress fromJson(com.aspose.email.internal.json.ContactSourceEntry json)
	{
		if (json == null)
			return null;

		GoogleEmailAddress email = new GoogleEmailAddress();
		email.value = json.getString("value", (String) null);
		email.type = json.getString("type", (String) null);
		email.formattedType = json.getString("formattedType", (String) null);
		email.displayName = json.getString("displayName", (String) null);

		com.aspose.email.internal.json.ContactSourceEntry metadata = json.getObject("metadata");
		// Without a metadata object, primary keeps its false default, and
		// GooglePerson.getPrimaryEmail then falls back to the first address.
		if (metadata != null)
			email.primary = metadata.getBoolean("primary", false);

		return email;
	}
}
