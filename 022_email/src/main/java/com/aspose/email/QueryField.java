package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 The base class for mail query expressions. 
*/
public abstract class QueryField
{
	protected final String FieldName;
	protected MailQueryBuilder owner;
	
	/**
	 * Create an instance of QueryField with the specified field name.
	*/
	protected QueryField(String fieldName, MailQueryBuilder owner)
	{
		if((com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(fieldName)))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.FieldName = fieldName;		
		this.owner = owner;		
	}
}
