package com.aspose.email;

import com.aspose.email.internal.objects.ObjectHelper;
import com.aspose.ms.System.StringHelper;

/**
 * Modification Sequence Field
 *
 */
public class ModificationSequenceField extends QueryField {
    private MailQuery query;
    private long modificationSequence;

    /**
     * Modification sequence field instance
     *
     * @param owner - MailQueryBuilder instance
     */
    ModificationSequenceField(MailQueryBuilder owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    /**
     * Gets the modification sequence.
     *
     * @return the modification sequence
     */
    public final long getModificationSequence() {
        return this.modificationSequence;
    }

    /**
     * Matches messages whose modification sequence is greater than or equal to the given value.
     *
     * @param modificationSequence the modification sequence
     */
    public final void greaterOrEqualTo(long modificationSequence) {
        this.modificationSequence = modificationSequence;
        createQuery();
    }

    public final MailQuery createQuery() {
        if (this.query != null && this.owner.getQueries().containsItem(this.query)) {
            this.owner.getQueries().removeItem(this.query);
        }

        this.query = null;

        String value = toString();
        if (StringHelper.isNullOrEmpty(value)) {
            return null;
        }

        this.query = new MailQuery(value, false);
        this.owner.getQueries().addItem(query);
        return new MailQuery(value, false);
    }

    /**
     * Returns query
     */
    @Override
    public String toString() {
        if (this.modificationSequence <= 0) {
            return "";
        }
        return StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{FieldName, ObjectHelper.box(this.modificationSequence)});
    }
}
