/*
 * Holds one phone number of a contact. fromJson reads value, type, formattedType, canonicalForm
 * and the primary flag from metadata. toJson sends only value and type and skips nulls, so
 * canonicalForm and formattedType are only ever read here.
 */
package com.aspose.email.services.google.people.model;

/**
 * Represents a phone number in Google People API.
 */
public final class GooglePhoneNumber
{
	/**
	 * Suggested type values, including the two fax kinds; type is a free string, so nothing checks
	 * it against these.
	 */
	public static final String TYPE_HOME = "home";
	public static final String TYPE_WORK = "work";
	public static final String TYPE_MOBILE = "mobile";
	public static final String TYPE_HOME_FAX = "homeFax";
	public static final String TYPE_WORK_FAX = "workFax";
	public static final String TYPE_OTHER = "other";

	private String value;
	private String type;
	private String formattedType;
	private String canonicalForm;
	private boolean primary;

	public GooglePhoneNumber()
	{
	}

	/**
	 * Only value and type are set, which is exactly what toJson emits, so new GooglePhoneNumber(v,
	 * TYPE_MOBILE) serializes to value v and type mobile.
	 */
	public GooglePhoneNumber(String value, String type)
	{
		this.value = value;
		this.type = type;
	}

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getType() { return type; }
	public void setType(String value) { this.type = value; }
	public String getFormattedType() { return formattedType; }
	public String getCanonicalForm() { return canonicalForm; }
	public boolean isPrimary() { return primary; }

	public com.aspose.email.internal.json.ContactSourceEntry toJson()
	{
		com.aspose.email.internal.json.ContactSourceEntry json = new com.aspose.email.internal.json.ContactSourceEntry();
		if (value != null)
			json.put("value", (Object) value);
		if (type != null)
			json.put("type", (Object) type);
		return json;
	}

	public static GooglePhoneNumber fromJson(com.aspose.email.internal.json.ContactSourceEntry json)
	{
		if (json == null)
			return null;

		GooglePhoneNumber phone = new GooglePhoneNumber();
		phone.value = json.getString("value", (String) null);
		phone.type = json.getString("type", (String) null);
		phone.formattedType = json.getString("formattedType", (String) null);
		phone.canonicalForm = json.getString("canonicalForm", (String) null);

		com.aspose.email.internal.json.ContactSourceEntry metadata = json.getObject("metadata");
		// Primary stays false when metadata is absent or lacks the key, given the false default.
		if (metadata != null)
			phone.primary = metadata.getBoolean("primary", false);

		return phone;
	}
}
