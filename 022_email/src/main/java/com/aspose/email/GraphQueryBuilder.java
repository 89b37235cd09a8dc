package com.aspose.email;

/** Create Queries for Graph API.*/
public final class GraphQueryBuilder extends MailQueryBuilder
{
	/** Query for Read field.*/
	private final BoolComparisonField readField = new BoolComparisonField(StringDecoder.decode(new byte[] {}), this);

	/** Get Read field to create query.*/
	public BoolComparisonField isRead()
	{
		return readField;
	}
}
