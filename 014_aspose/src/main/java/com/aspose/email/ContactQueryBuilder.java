package com.aspose.email;

/**
*   Represents query builder object used to construct Microsoft Exchange query to search contacts.
*/
public final class ContactQueryBuilder extends MailQueryBuilder
{
	private ExchangeQueryBuilder exchangeQueryBuilder;

	/** <summary>
	 *   Gets creation time for contact.
	 *   </summary> */
	private DateComparisonField creationTime;

	/** <summary>
	 *   Gets display name for contact.
	 *   </summary> */
	private StringComparisonField displayName;
	
	/**
     * Represents contact creation time.     
     * Use ContactQueryBuilder.CreationTime to search based on contact's creation time.
     */
	private DateComparisonField contactCreationTime;


	/**
     * Represents contact display name.     
     * Use ContactQueryBuilder.DisplayName to search based on contact's display name.
     */
	private StringComparisonField contactDisplayName;


	ContactQueryBuilder(ExchangeQueryBuilder exchangeQueryBuilder)
	{
		this.exchangeQueryBuilder = exchangeQueryBuilder;
		this.creationTime = new DateComparisonField(ResourceStringReader.decodeString(new byte[]{}), exchangeQueryBuilder);
		this.displayName = new StringComparisonField(ResourceStringReader.decodeString(new byte[]{}), exchangeQueryBuilder);

	}/**
     * Creates a query builder with the deprecated contact creation time and display name fields.
     */	
	@Deprecated
	public ContactQueryBuilder()
	{
		this.contactCreationTime = new DateComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);
		this.contactDisplayName = new StringComparisonField(ResourceStringReader.decodeString(new byte[]{}), this);

	}

	/** <summary>
	 *   Gets creation time for contact.
	 *   </summary> */
	public final DateComparisonField getCreationTime()
	{
		return creationTime;
	}

	/** <summary>
	 *   Gets display name for contact.
	 *   </summary> */
	public final StringComparisonField getDisplayName()
	{
		return displayName;
	}

	/**
     * Represents contact creation time.     
     * Use ContactQueryBuilder.CreationTime to search based on contact's creation time.
     */	
	@Deprecated
	public DateComparisonField getContactCreationTime()
	{
		return this.contactCreationTime;
	}

	/**
     * Represents contact display name.     
     * Use ContactQueryBuilder.DisplayName to search based on contact's display name.
     */	
	@Deprecated
	public StringComparisonField getContactDisplayName()
	{
		return this.contactDisplayName;
	}


}
