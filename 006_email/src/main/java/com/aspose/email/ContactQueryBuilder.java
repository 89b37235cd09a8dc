package com.aspose.email;

/** 
 Represents a mail query builder for fetching contacts from storage.
*/
public final class ContactQueryBuilder extends MailQueryBuilder
{
	/** 
	 Gets creation date and time of a contact.
	*/
	private final DateComparisonField contactCreationTime = new DateComparisonField(zbfa.a(new byte[]{}), this);
	/** 
	 Gets creation date and time of a contact.
	*/
	public final DateComparisonField getContactCreationTime()
	{
		return contactCreationTime;
	}

	/** 
	 Gets display name of a contact.
	*/
	private final StringComparisonField contactDisplayName = new StringComparisonField(zbfa.a(new byte[]{}), this);
	/** 
	 Gets display name of a contact.
	*/
	public final StringComparisonField getContactDisplayName()
	{
		return contactDisplayName;
	}
}
