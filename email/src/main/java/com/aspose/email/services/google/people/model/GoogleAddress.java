/*
 * Holds one postal address of a contact and converts it to and from a ContactSourceEntry JSON
 * object. fromJson copies every string field, plus the primary flag from the nested metadata
 * object. toJson writes back only the type and the five address parts, so formattedType,
 * formattedValue and primary are read but never sent. Fields left null are left out of the output
 * rather than written as null.
 */
package com.aspose.email.services.google.people.model;

/**
 * Represents a physical address in Google People API.
 */
public final class GoogleAddress
{
	/**
	 * Values the type field may hold; setType accepts any string, so nothing checks a value
	 * against these.
	 */
	public static final String TYPE_HOME = "home";
	public static final String TYPE_WORK = "work";
	public static final String TYPE_OTHER = "other";

	private String type;
	private String formattedType;
	private String formattedValue;
	private String streetAddress;
	private String city;
	private String region;
	private String postalCode;
	private String country;
	private String countryCode;
	/**
	 * Read from metadata.primary; stays false when the response carries no metadata object.
	 */
	private boolean primary;

	public String getType() { return type; }
	public void setType(String value) { this.type = value; }
	public String getFormattedType() { return formattedType; }
	public String getFormattedValue() { return formattedValue; }
	public String getStreetAddress() { return streetAddress; }
	public void setStreetAddress(String value) { this.streetAddress = value; }
	public String getCity() { return city; }
	public void setCity(String value) { this.city = value; }
	public String getRegion() { return region; }
	public void setRegion(String value) { this.region = value; }
	public String getPostalCode() { return postalCode; }
	public void setPostalCode(String value) { this.postalCode = value; }
	public String getCountry() { return country; }
	public void setCountry(String value) { this.country = value; }
	public String getCountryCode() { return countryCode; }
	public boolean isPrimary() { return primary; }

	public com.aspose.email.internal.json.ContactSourceEntry toJson()
	{
		com.aspose.email.internal.json.ContactSourceEntry json = new com.aspose.email.internal.json.ContactSourceEntry();
		// Each field is written only when it is non-null, so an address with only city set yields
		// a one-key object holding city.
		if (type != null)
			json.put("type", (Object) type);
		if (streetAddress != null)
			json.put("streetAddress", (Object) streetAddress);
		if (city != null)
			json.put("city", (Object) city);
		if (region != null)
			json.put("region", (Object) region);
		if (postalCode != null)
			json.put("postalCode", (Object) postalCode);
		if (country != null)
			json.put("country", (Object) country);
		if (countryCode != null)
			json.put("countryCode", (Object) countryCode);
		return json;
	}

	public static GoogleAddress fromJson(com.aspose.email.internal.json.ContactSourceEntry json)
	{
		if (json == null)
			return null;

		GoogleAddress addr = new GoogleAddress();
		// Every lookup passes null as the default, so a missing key leaves its field null rather
		// than empty.
		addr.type = json.getString("type", (String) null);
		addr.formattedType = json.getString("formattedType", (String) null);
		addr.formattedValue = json.getString("formattedValue", (String) null);
		addr.streetAddress = json.getString("streetAddress", (String) null);
		addr.city = json.getString("city", (String) null);
		addr.region = json.getString("region", (String) null);
		addr.postalCode = json.getString("postalCode", (String) null);
		addr.country = json.getString("country", (String) null);
		addr.countryCode = json.getString("countryCode", (String) null);

		// The primary flag sits one level down, under metadata, not beside the address fields.
		com.aspose.email.internal.json.ContactSourceEntry metadata = json.getObject("metadata");
		if (metadata != null)
			addr.primary = metadata.getBoolean("primary", false);

		return addr;
	}
}
