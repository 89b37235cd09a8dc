/*
 * Represents one contact as lists of names, email addresses, phone numbers and postal addresses,
 * plus the resource names of the groups it belongs to. fromJson reads the identifiers and hands
 * each array element to the matching item class through parseList; it flattens memberships to
 * plain strings. toJson rebuilds the four item arrays by calling each item's toJson, and leaves
 * out resourceName, etag and memberships. The list getters substitute an empty list for a missing
 * one, which lets getDisplayName and getPrimaryEmail pick the entry flagged primary, or else the
 * first, without null checks.
 */
package com.aspose.email.services.google.people.model;

/**
 * Represents a Google Contact (Person) in Google People API.
 */
public final class GooglePerson
{
	private String resourceName;
	private String etag;

	private java.util.List<GoogleName> names;
	private java.util.List<GoogleEmailAddress> emailAddresses;
	private java.util.List<GooglePhoneNumber> phoneNumbers;
	private java.util.List<GoogleAddress> addresses;
	/**
	 * Holds contactGroupResourceName strings only; it is filled by fromJson and has no setter.
	 */
	private java.util.List<String> memberships;

	public String getResourceName() { return resourceName; }
	public String getEtag() { return etag; }

	public java.util.List<GoogleName> getNames()
	{
		// Returns the stored list itself, so a caller's changes affect this person; the empty
		// fallback is immutable and rejects additions.
		return names != null ? names : java.util.Collections.<GoogleName>emptyList();
	}

	public void setNames(java.util.List<GoogleName> value) { this.names = value; }

	public java.util.List<GoogleEmailAddress> getEmailAddresses()
	{
		return emailAddresses != null ? emailAddresses : java.util.Collections.<GoogleEmailAddress>emptyList();
	}

	public void setEmailAddresses(java.util.List<GoogleEmailAddress> value)
	{
		this.emailAddresses = value;
	}

	public java.util.List<GooglePhoneNumber> getPhoneNumbers()
	{
		return phoneNumbers != null ? phoneNumbers : java.util.Collections.<GooglePhoneNumber>emptyList();
	}

	public void setPhoneNumbers(java.util.List<GooglePhoneNumber> value)
	{
		this.phoneNumbers = value;
	}

	public java.util.List<GoogleAddress> getAddresses()
	{
		return addresses != null ? addresses : java.util.Collections.<GoogleAddress>emptyList();
	}

	public void setAddresses(java.util.List<GoogleAddress> value) { this.addresses = value; }

	public java.util.List<String> getMemberships()
	{
		return memberships != null ? memberships : java.util.Collections.<String>emptyList();
	}

	/**
	 * Gets the display name from the primary name, else from the first name.
	 */
	public String getDisplayName()
	{
		// With names [X, Y] where Y is flagged primary, Y's display name is returned; with no flag
		// set, X's is returned.
		for (GoogleName name : getNames())
		{
			if (name.isPrimary())
				return name.getDisplayName();
		}
		// Yields null both when there are no names and when the chosen entry has no display name.
		return getNames().isEmpty() ? null : getNames().get(0).getDisplayName();
	}

	/**
	 * Gets the primary email address, else the first one.
	 */
	public String getPrimaryEmail()
	{
		for (GoogleEmailAddress email : getEmailAddresses())
		{
			if (email.isPrimary())
				return email.getValue();
		}
		// Same rule as getDisplayName: null when the list is empty or when the chosen entry has no
		// value.
		return getEmailAddresses().isEmpty() ? null : getEmailAddresses().get(0).getValue();
	}

	/**
	 * Converts to JSON for API update.
	 */
	public com.aspose.email.internal.json.ContactSourceEntry toJson()
	{
		com.aspose.email.internal.json.ContactSourceEntry json = new com.aspose.email.internal.json.ContactSourceEntry();

		// Null and empty lists both leave out the key, so the output never holds an empty array.
		if (names != null && !names.isEmpty())
		{
			com.aspose.email.internal.json.JsonArray arr = new com.aspose.email.internal.json.JsonArray();
			for (GoogleName n : names)
				arr.add(n.toJson());
			json.put("names", (Object) arr);
		}

		if (emailAddresses != null && !emailAddresses.isEmpty())
		{
			com.aspose.email.internal.json.JsonArray arr = new com.aspose.email.internal.json.JsonArray();
			for (GoogleEmailAddress e : emailAddresses)
				arr.add(e.toJson());
			json.put("emailAddresses", (Object) arr);
		}

		if (phoneNumbers != null && !phoneNumbers.isEmpty())
		{
			com.aspose.email.internal.json.JsonArray arr = new com.aspose.email.internal.json.JsonArray();
			for (GooglePhoneNumber p : phoneNumbers)
				arr.add(p.toJson());
			json.put("phoneNumbers", (Object) arr);
		}

		if (addresses != null && !addresses.isEmpty())
		{
			com.aspose.email.internal.json.JsonArray arr = new com.aspose.email.internal.json.JsonArray();
			for (GoogleAddress a : addresses)
				arr.add(a.toJson());
			json.put("addresses", (Object) arr);
		}

		return json;
	}

	/**
	 * Parses from Google People API JSON response.
	 */
	public static GooglePerson fromJson(com.aspose.email.internal.json.ContactSourceEntry json)
	{
		if (json == null)
			return null;

		GooglePerson person = new GooglePerson();
		person.resourceName = json.getString("resourceName", (String) null);
		person.etag = json.getString("etag", (String) null);

		person.names = parseList(json, "names", GoogleName.class);
		person.emailAddresses = parseList(json, "emailAddresses", GoogleEmailAddress.class);
		person.phoneNumbers = parseList(json, "phoneNumbers", GooglePhoneNumber.class);
		person.addresses = parseList(json, "addresses", GoogleAddress.class);

		// Each element is read as an object holding contactGroupMembership; elements without it,
		// or without a group resource name, are skipped.
		com.aspose.email.internal.json.JsonArray membershipsArr = json.getArray("memberships");
		if (membershipsArr != null)
		{
			// Memberships becomes non-null whenever the array is present, even if no element
			// qualifies.
			person.memberships = new java.util.ArrayList<String>();
			for (int i = 0; i < membershipsArr.size(); i++)
			{
				com.aspose.email.internal.json.JsonObject m = membershipsArr.getObject(i).getObject("contactGroupMembership");
				if (m != null)
				{
					String groupResource = m.getString("contactGroupResourceName", (String) null);
					if (groupResource != null)
						person.memberships.add(groupResource);
				}
			}
		}

		return person;
	}

	@SuppressWarnings("unchecked")
	private static <T> java.util.List<T> parseList(com.aspose.email.internal.json.ContactSourceEntry json,
			String key, Class<T> type)
	{
		// A missing key returns null so the getter's empty fallback applies; an array that is
		// present but empty yields an empty list.
		com.aspose.email.internal.json.JsonArray arr = json.getArray(key);
		if (arr == null)
			return null;

		java.util.List<T> list = new java.util.ArrayList<T>();
		for (int i = 0; i < arr.size(); i++)
		{
			com.aspose.email.internal.json.ContactSourceEntry item = arr.getObject(i);
			// The class token picks which fromJson parses the item; any other class adds nothing,
			// so the result would have no elements.
			if (type == GoogleName.class)
				list.add((T)GoogleName.fromJson(item));
			else if (type == GoogleEmailAddress.class)
				list.add((T)GoogleEmailAddress.fromJson(item));
			else if (type == GooglePhoneNumber.class)
				list.add((T)GooglePhoneNumber.fromJson(item));
			else if (type == GoogleAddress.class)
				list.add((T)GoogleAddress.fromJson(item));
		}
		return list;
	}
}
