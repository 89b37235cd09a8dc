/*
 * Builds a query condition on a modification sequence number and registers it in the owner
 * builder's condition list. Setting the threshold through greaterOrEqualTo rebuilds the condition
 * at once. createQuery drops the query it registered before, formats new text through toString and
 * registers a fresh MailQuery, or registers nothing when the value is not positive.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.conversion.TypeCaster;

public class ModificationSequenceField extends QueryField {
    private MailQuery query;
    private long modificationSequence;

    ModificationSequenceField(MailQueryBuilder owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    public final long getModificationSequence() {
        return this.modificationSequence;
    }

    public final void greaterOrEqualTo(long modificationSequence) {
        this.modificationSequence = modificationSequence;
        createQuery();
    }

    public final MailQuery createQuery() {
        // Removing the earlier query first keeps repeated calls from stacking conditions in the
        // owner.
        if (query != null) {
            if (this.owner.getConditions().containsItem(query)) {
                this.owner.getConditions().removeItem(query);
            }
        }

        query = null;
        String queryString = this.toString();
        // A value of zero or less makes toString return "", so nothing is registered and null is
        // returned.
        if (StringUtil.isNullOrEmpty(queryString)) {
            return null;
        }

        query = new MailQuery(queryString, false);
        this.owner.getConditions().addItem(query);

        // The caller receives a second MailQuery with the same text, not the instance held in the
        // owner's list.
        return new MailQuery(queryString, false);
    }

    @Override
    public String toString() {
        return modificationSequence <= 0 ? ""
                : StringUtil.format(StringDecoder.decode(new byte[]{}), FieldName, TypeCaster.toObject(this.modificationSequence));

    }
}
