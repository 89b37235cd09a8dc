/*
 * Serializes a FreebusyQuery into a StringBuilder as one nested block, whose body a
 * QueryTimeZoneAction writes.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;

class FreebusyQueryWriter extends MailItemBase {
    public final void writeQuery(StringBuilder builder, int level, boolean isArrayItem, String name, FreebusyQuery query) {
        // A null or empty name opens the block with a bare "{"; otherwise the name is formatted
        // into the opening text.
        writeNestedWithFlag(builder, level, isArrayItem, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { name }), "}", new QueryTimeZoneAction(this, query, builder));
    }

    public final String serialize(FreebusyQuery query) {
        StringBuilder queryBuilder = new StringBuilder();
        // Level 0, no array flag and no name give a bare top-level block.
        writeQuery(queryBuilder, 0, false, null, query);
        return queryBuilder.toString();
    }
}
