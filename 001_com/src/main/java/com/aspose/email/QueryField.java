/*
 * Base for query fields: stores a required field name and the MailQueryBuilder that owns the
 * field, throwing ArgumentNullException when the name is null or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class QueryField {
    protected QueryField(String name, MailQueryBuilder owner) {
        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.FieldName = name;
        this.owner = owner;
    }

    protected final String FieldName;

    protected MailQueryBuilder owner;

}
