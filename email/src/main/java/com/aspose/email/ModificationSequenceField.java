package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;

/**
 * Represents the modification sequence (ModSeq) search field of an IMAP
 * query.
 * 
 */
public class ModificationSequenceField extends QueryField
{
    private MailQuery currentQuery;
    private long modificationSequence;

    /**
     * ModificationSequenceField constructor
     */
    ModificationSequenceField(MailQueryBuilder owner)
    {
        super(XorStringDecoder.decode(new byte[]{}), owner);
    }

    /**
     * Gets the minimum value of Modification Sequence.
     * 
     * @return The minimum value of Modification Sequence.
     */
    public final long getModificationSequence()
    {
        return modificationSequence;
    }

    /**
     * Sets greater or equal condition for range search and updates the query.
     * 
     * @param value Setup value for greater or equal condition.
     */
    public final void greaterOrEqualTo(long value)
    {
        modificationSequence = value;

        this.createQuery();
    }

    /**
     * <p>Creates query for searching or filtering messages using the set
     * modification sequence.</p><p></p>
     * 
     * @return The query which is used to search message or filter messages.
     */
    public final MailQuery createQuery()
    {
        if (currentQuery != null && owner.getConditions().containsItem(currentQuery))
        {
            owner.getConditions().removeItem(currentQuery);
        }

        currentQuery = null;

        String queryValue = this.toString();

        if (StringHelper.isNullOrEmpty(queryValue))
        {
            return null;
        }

        currentQuery = new MailQuery(queryValue, false);
        owner.getConditions().addItem(currentQuery);

        return new MailQuery(queryValue, false);
    }

    
    @Override
    public String toString()
    {
        return (modificationSequence <= 0) ? "" : StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{FieldName, TypeHelper.toStringValue(modificationSequence)});
    }
}
