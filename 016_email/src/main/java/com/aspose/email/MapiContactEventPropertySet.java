/*
 * Holds a contact's birthday and wedding anniversary as DateTime values. It fills them from a MAPI
 * message, a MAPI property collection or vCard properties, and writes them to message properties
 * or vCard entries. Values are always copied into the two fields with copyTo, never reassigned, so
 * the field objects stay the same for the life of the set. Reading a message leaves
 * DateTime.MIN_VALUE in a field whose property is missing, and exportToMessage skips fields equal
 * to that value.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.b.StringExtensions;

/** 
 Represents a retriever of a contact's event details.
 
*/
public final class MapiContactEventPropertySet 
{
	private DateTime birthdayValue = new DateTime();
	private DateTime weddingAnniversaryValue = new DateTime();

	/**
	 Initializes a new instance of the {@link MapiContactEventPropertySet} class.
	 
	*/
	public MapiContactEventPropertySet() {
	}

	MapiContactEventPropertySet(MapiMessage msg)
	{
		readBirthday(msg) .copyTo(birthdayValue);
		readWeddingAnniversary(msg) .copyTo(weddingAnniversaryValue);
	}

	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		if (properties.contains(MapiPropertyTag.PR_BIRTHDAY))
		{
			properties.getProperty(MapiPropertyTag.PR_BIRTHDAY).toDateTime().copyTo(birthdayValue);
		}
		if (properties.contains(MapiPropertyTag.PR_WEDDING_ANNIVERSARY))
		{
			properties.getProperty(MapiPropertyTag.PR_WEDDING_ANNIVERSARY).toDateTime().copyTo(weddingAnniversaryValue);
		}
	}

	/**
	 * The four anniversary tags are checked in turn and the last one present wins; for example,
	 * X-KADDRESSBOOK-X-Anniversary overrides X-MS-ANNIVERSARY.
	 */
	MapiContactEventPropertySet(VCardProperties properties)
	{
		if (properties.contains("BDAY"))
		{
			// The one-element array acts as an out parameter, and whatever tryGetDateTime leaves
			// in it is copied into birthdayValue.
			DateTime[] refParamdatetime1 = new DateTime[]{birthdayValue};
			properties.getProperty("BDAY").tryGetDateTime(refParamdatetime1);
			refParamdatetime1[0].copyTo(birthdayValue);
		}
		String anniversary = "";
		// vcard based tags
		if (properties.contains("X-ANNIVERSARY"))
		{
			anniversary = properties.getProperty("X-ANNIVERSARY").getValue();
		}
		if (properties.contains("X-MS-ANNIVERSARY"))
		{
			anniversary = properties.getProperty("X-MS-ANNIVERSARY").getValue();
		}
		if (properties.contains("X-EVOLUTION-ANNIVERSARY"))
		{
			anniversary = properties.getProperty("X-EVOLUTION-ANNIVERSARY").getValue();
		}
		if (properties.contains("X-KADDRESSBOOK-X-Anniversary"))
		{
			anniversary = properties.getProperty("X-KADDRESSBOOK-X-Anniversary").getValue();
		}
		// A general parse is tried first, then the compact pattern yyyyMMdd, so 20150620 is read
		// as 20 June 2015.
		if (!StringExtensions.isNullOrEmpty(anniversary))
			{
				DateTime[] refParamdatetime2 = new DateTime[]{weddingAnniversaryValue};
				if (!(DateTime.tryParse(anniversary, refParamdatetime2)))
				{
					refParamdatetime2[0] = weddingAnniversaryValue;
					DateTime.tryParseExact(anniversary, "yyyyMMdd", null, 0, refParamdatetime2);
					refParamdatetime2[0].copyTo(weddingAnniversaryValue);
				}
				else
				{
					refParamdatetime2[0].copyTo(weddingAnniversaryValue);
				}
			}
	}

	DateTime getBirthdayValue() {
		return birthdayValue;
	}

	/**
	 Gets or sets the birthday date and time.
	 
	*/
	public java.util.Date getBirthday() {
		return getBirthdayValue().toDate();
	}

	/**
	 * Copies the given value into birthdayValue; setBirthday calls it after converting the Date.
	 */
	void copyBirthdayTo(DateTime target) {
		{
			target.copyTo(birthdayValue);
		}
	}

	/**
	 Sets the birthday date and time.
	*/
	public void setBirthday(java.util.Date value) {
		{
			copyBirthdayTo(DateTime.fromDate(value));
		}
	}

	DateTime getWeddingAnniversaryValue() {
		return weddingAnniversaryValue;
	}

	/**
	 Gets or sets the wedding anniversary date and time.
	 
	*/
	public java.util.Date getWeddingAnniversary() {
		return getWeddingAnniversaryValue().toDate();
	}

	void copyWeddingAnniversaryTo(DateTime target) {
		{
			target.copyTo(weddingAnniversaryValue);
		}
	}

	/**
	 Sets the wedding anniversary date and time.
	*/
	public void setWeddingAnniversary(java.util.Date value) {
		{
			copyWeddingAnniversaryTo(DateTime.fromDate(value));
		}
	}

	void exportVCard(VCardProperties vCardProps)
	{
		VCardProperty prop;
		// Export birthday and wedding anniversary
		if (getBirthdayValue().getTicks() > 0)
		{
			prop = new VCardProperty();
			prop.setName("BDAY");
			prop.setValue(getBirthdayValue().toString("yyyyMMdd"));
			vCardProps.add(prop);
		}
		if (getWeddingAnniversaryValue().getTicks() > 0)
		{
			prop = new VCardProperty();
			prop.setName("X-MS-ANNIVERSARY");
			prop.setValue(getWeddingAnniversaryValue().toString("yyyyMMdd"));
			vCardProps.add(prop);
		}
	}

	void exportToMessage(MapiMessage message)
	{
		if (!DateTime.equals(birthdayValue,DateTime.MIN_VALUE))
		{
			message.setProperty(MapiProperty.createFileTime(MapiPropertyTag.PR_BIRTHDAY,birthdayValue.toFileTime()));
		}
		if (!DateTime.equals(weddingAnniversaryValue,DateTime.MIN_VALUE))
		{
			message.setProperty(MapiProperty.createFileTime(MapiPropertyTag.PR_WEDDING_ANNIVERSARY,weddingAnniversaryValue.toFileTime()));
		}
	}

	/**
	 * copyPropertyValue fills the array slot. The result is copied into dt and returned only when
	 * the property was present, otherwise MIN_VALUE.
	 */
	private DateTime readWeddingAnniversary(MapiMessage message)
	{
		DateTime dt = new DateTime();
		DateTime[] refParamdt = new DateTime[]{dt};
		boolean hasPropertyValue = message.copyPropertyValue(MapiPropertyTag.PR_WEDDING_ANNIVERSARY, refParamdt);
		refParamdt[0].copyTo(dt);
		if (hasPropertyValue)
		{
			return dt;
		}
		return DateTime.MIN_VALUE;
	}

	private DateTime readBirthday(MapiMessage message)
	{
		DateTime dt = new DateTime();
		DateTime[] refParamdt = new DateTime[]{dt};
		boolean hasPropertyValue = message.copyPropertyValue(MapiPropertyTag.PR_BIRTHDAY, refParamdt);
		refParamdt[0].copyTo(dt);
		if (hasPropertyValue)
		{
			return dt;
		}
		return DateTime.MIN_VALUE;
	}
}
