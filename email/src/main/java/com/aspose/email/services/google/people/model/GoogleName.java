/*
 * Holds one name entry of a contact. fromJson reads the display, given, family and middle names,
 * both honorifics and the primary flag from metadata. toJson writes back only the given, family
 * and middle names, and leaves out any that are null. The display name and honorifics therefore
 * survive a parse but appear in no body built here, so setDisplayName changes only the local
 * value.
 */
package com.aspose.email.services.google.people.model;

/**
 * Represents a name in Google People API.
 */
public final class GoogleName
{
	private String displayName;
	private String familyName;
	private String givenName;
	private String middleName;
	private String honorificPrefix;
	private String honorificSuffix;
	private boolean primary;

	public GoogleName()
	{
	}

	/**
	 * Argument order is given name, then family name, so new GoogleName("A", "B") serializes to
	 * givenName A and familyName B.
	 */
	public GoogleName(String givenName, String familyName)
	{
		this.givenName = givenName;
		this.familyName = familyName;
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String value) { this.displayName = value; }
	public String getFamilyName() { return familyName; }
	public void setFamilyName(String value) { this.familyName = value; }
	public String getGivenName() { return givenName; }
	public void setGivenName(String value) { this.givenName = value; }
	public String getMiddleName() { return middleName; }
	public void setMiddleName(String value) { this.middleName = value; }
	public String getHonorificPrefix() { return honorificPrefix; }
	public String getHonorificSuffix() { return honorificSuffix; }
	public boolean isPrimary() { return primary; }

	public com.aspose.email.internal.json.ContactSourceEntry toJson()
	{
		com.aspose.email.internal.json.ContactSourceEntry json = new com.aspose.email.internal.json.ContactSourceEntry();
		if (givenName != null)
			json.put("givenName", (Object) givenName);
		if (familyName != null)
			json.put("familyName", (Object) familyName);
		if (middleName != null)
			json.put("middleName", (Object) middleName);
		return json;
	}

	public static GoogleName fromJson(com.aspose.email.internal.json.ContactSourceEntry json)
	{
		if (json == null)
			return null;

		GoogleName name = new GoogleName();
		name.displayName = json.getString("displayName", (String) null);
		name.familyName = json.getString("familyName", (String) null);
		name.givenName = json.getString("givenName", (String) null);
		name.middleName = json.getString("middleName", (String) null);
		name.honorificPrefix = json.getString("honorificPrefix", (String) null);
		name.honorificSuffix = json.getString("honorificSuffix", (String) null);

		com.aspose.email.internal.json.ContactSourceEntry metadata = json.getObject("metadata");
		// GooglePerson.getDisplayName searches for this flag; without metadata it stays false, so
		// the first name entry wins.
		if (metadata != null)
			name.primary = metadata.getBoolean("primary", false);

		return name;
	}
}
