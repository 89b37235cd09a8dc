/*
 * Turns a minimum modification sequence into a MailQuery kept in the owner builder's query list.
 * Each greaterOrEqualTo call stores the number and rebuilds the query, replacing the entry this
 * field added on the previous call.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;

/**
 * Represents modification sequence(s)
 */
public class ModificationSequenceField extends QueryField {
    private MailQuery query;
    private long modificationSequence;

    ModificationSequenceField(MailQueryBuilder owner) {
        super(StringDecoder.decodeString(new byte[]{}), owner);
    }

    public final long getModificationSequence() {
        return this.modificationSequence;
    }

    /**
     * Specifies the minimum modification sequence value.
     * @param modificationSequence Minimum modification sequence value.
     */
    public final void greaterOrEqualTo(long modificationSequence) {
        this.modificationSequence = modificationSequence;
        this.createQuery();
    }

    /**
     * Creates mail query
     * @return {@link MailQuery}
     */
    public final MailQuery createQuery() {

        // Drops the query added by the previous call, but only if the owner's list still holds it.
        if (query != null && this.owner.getQueries().containsItem(query)) {
            this.owner.getQueries().removeItem(query);
        }

        query = null;
        String text = toString();

        // toString yields an empty string when the sequence is 0 (the default) or negative, so
        // nothing is added and null is returned. For example, greaterOrEqualTo(0) just removes the
        // earlier query.
        if (StringHelper.isNullOrEmpty(text)) {
            return null;
        }

        query = new MailQuery(text, false);
        this.owner.getQueries().addItem(query);

        return new MailQuery(text, false);
    }

    @Override
    public String toString() {
        return this.modificationSequence <= 0 ? "" :
                StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{this.FieldName, TypeHelper.longToString(this.modificationSequence)});

    }
}
