package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Helper class which used by MailQueryBuilder properties to know about related field and query builder.
 */
public abstract class QueryField {
    /**
     * The field name.
     */
    protected final String FieldName;
    /**
     * Query builder which uses this field
     */
    protected MailQueryBuilder owner;

    protected QueryField(String fieldName, MailQueryBuilder owner) {
        if (StringHelper.isNullOrEmpty(fieldName))
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

        FieldName = fieldName;
        this.owner = owner;
    }
}
