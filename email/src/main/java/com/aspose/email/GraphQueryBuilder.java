package com.aspose.email;

/**
* Provides capabilities to build query for Cloud Mail Message Collection.
* 
*/
public final class GraphQueryBuilder extends MailQueryBuilder
{
	private final BoolComparisonField readField;
	public GraphQueryBuilder()
	{
		super();
		 
		readField = new BoolComparisonField(ResourceStringReader.decodeString(new byte[] {}), this);
	}
	/**
	* 
	* A field to work with whether message is read, used for where query construction.
	* 
	*/
	public BoolComparisonField isRead()
	{
		return this.readField;
	}
}
