package com.aspose.email;

/**
 * Helper class to simplify the building of query expressions.
 */
public final class GraphQueryBuilder extends MailQueryBuilder
{

	private final BoolComparisonField readFilter = new BoolComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	
	public BoolComparisonField isRead()
	{
		return readFilter;
	}	
}
