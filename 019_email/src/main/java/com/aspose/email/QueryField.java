package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents base class that defines generic properties for the field to query by.
 */
public abstract class QueryField {

	/**
	 * Represents the field to query.
	 */
	protected final String FieldName;

	/**
	 * {@link com.aspose.email.MailQueryBuilder} instance that is parent for field.
	 */
	protected MailQueryBuilder owner;

	/**
	 * Creates a new instance of derived classes from {@link com.aspose.email.QueryField} class.
	 * 
	 * @param fieldName The field to query.
	 * @param owner The {@link com.aspose.email.MailQueryBuilder} instance that is parent for field.
	 * 	
	 * @throws ArgumentNullException fieldName
	 */
	protected QueryField(String fieldName, MailQueryBuilder owner) {
		if (StringHelper.isNullOrEmpty(fieldName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FieldName = fieldName;
		this.owner = owner;
	}
}
