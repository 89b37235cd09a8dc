/*
 * Models a contact group read from a People API response and builds a request body carrying its
 * name. fromJson fills all six fields from a flat group object. toJson emits only the name, nested
 * under a contactGroup key, so the server-assigned resourceName, etag, group type and member count
 * are never sent.
 */
package com.aspose.email.services.google.people.model;

/**
 * Represents a contact group (label) in Google People API.
 */
public final class GoogleContactGroup
{
	public static final String GROUP_TYPE_USER_CONTACT_GROUP = "USER_CONTACT_GROUP";
	public static final String GROUP_TYPE_SYSTEM_CONTACT_GROUP = "SYSTEM_CONTACT_GROUP";

	private String resourceName;
	private String etag;

	private String name;
	private String formattedName;

	private String groupType;
	private int memberCount;

	public String getResourceName() { return resourceName; }
	public String getEtag() { return etag; }
	public String getName() { return name; }
	public void setName(String value) { this.name = value; }
	public String getFormattedName() { return formattedName; }
	public String getGroupType() { return groupType; }
	public int getMemberCount() { return memberCount; }
	/**
	 * True only for an exact USER_CONTACT_GROUP match; a null or system group type returns false.
	 */
	public boolean isUserGroup() { return GROUP_TYPE_USER_CONTACT_GROUP.equals(groupType); }

	public com.aspose.email.internal.json.ContactSourceEntry toJson()
	{
		com.aspose.email.internal.json.ContactSourceEntry json = new com.aspose.email.internal.json.ContactSourceEntry();
		// The name goes inside this inner object, giving contactGroup → name; with a null name the
		// inner object is still attached, but empty.
		com.aspose.email.internal.json.ContactSourceEntry group = new com.aspose.email.internal.json.ContactSourceEntry();

		if (name != null)
			group.put("name", (Object) name);
		json.put("contactGroup", (Object) group);

		return json;
	}

	public static GoogleContactGroup fromJson(com.aspose.email.internal.json.ContactSourceEntry json)
	{
		if (json == null)
			return null;

		GoogleContactGroup group = new GoogleContactGroup();
		group.resourceName = json.getString("resourceName", (String) null);
		group.etag = json.getString("etag", (String) null);
		group.name = json.getString("name", (String) null);
		group.formattedName = json.getString("formattedName", (String) null);
		group.groupType = json.getString("groupType", (String) null);
		group.memberCount = json.getInt("memberCount", 0);

		return group;
	}
}
