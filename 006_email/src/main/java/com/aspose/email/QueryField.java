/*
 * Base for searchable fields: stores a required field name and the query builder that owns it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
* Base class for query fields to perform searching.
*/
public abstract class QueryField
{
    protected final String FieldName;
    protected MailQueryBuilder owner;
    
    protected QueryField(String fieldName, MailQueryBuilder queryBuilder)
    {
        // Empty names are rejected too, with ArgumentNullException; the builder may be null.
        if (StringUtils.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(StringResources.decode(new byte[]{}));

        FieldName = fieldName;
        owner = queryBuilder;
    }
}
