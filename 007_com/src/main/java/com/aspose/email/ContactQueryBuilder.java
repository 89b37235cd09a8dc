package com.aspose.email;

/**
 * 
 Class to build a complex search query for the contacts.  
 
*/
public final class ContactQueryBuilder extends MailQueryBuilder
{
	private final DateComparisonField contactCreationTime = new DateComparisonField(beg.a(new byte[]{}), this);

	/**
	 * The date and time, in Coordinated Universal Time (UTC),
	 * when the contact was created.
	 * 
	 * @return Contact creating time.
	 */
	public final DateComparisonField getContactCreationTime()
	{
		return contactCreationTime;
	}

	private final StringComparisonField contactDisplayName = new StringComparisonField(beg.a(new byte[]{}), this);

	/**
	 * A name that can be used when displaying the contact.
	 * 
	 * @return The display name.
	 */
	public final StringComparisonField getContactDisplayName()
	{
		return contactDisplayName;
	}
}
