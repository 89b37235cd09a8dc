/*
 * Abstract base for query fields: it stores the field name, rejecting a null or empty one with
 * ArgumentNullException, and the owning MailQueryBuilder, which is not checked.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class QueryField
{
    protected final String FieldName;
    protected MailQueryBuilder owner;

    protected QueryField(String fieldName, MailQueryBuilder owner)
    {
        if (StringHelper.isNullOrEmpty(fieldName))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        FieldName = fieldName;
        this.owner = owner;
    }

}
