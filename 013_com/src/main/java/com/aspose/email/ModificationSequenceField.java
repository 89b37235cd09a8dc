/*
 * Keeps one minimum-modification-sequence condition in the owning builder's condition list.
 * greaterOrEqualTo stores the value and calls createQuery, which removes any condition this field
 * added earlier, then adds a new one built from toString. A value of zero or less formats as an
 * empty string, so no condition is added and null is returned.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;

public class ModificationSequenceField extends QueryField 
{
    
    private long _modificationSequence;
    private MailQuery _mailQuery;
    
    ModificationSequenceField(MailQueryBuilder mailQueryBuilder)
    {
        super(zbpb.a(new byte[]{}), mailQueryBuilder);
    }

	/**
	Represents the minimum acceptable modification sequence of returned mail message.		
	*/
    public final long getModificationSequence()
    {
        return _modificationSequence;
    }

	/**
	Sets the minimum modification sequence and rebuilds the query.
	@param modificationSequence The modification sequence value.
	*/
    public final void greaterOrEqualTo(long modificationSequence)
    {
        this._modificationSequence = modificationSequence;
        createQuery();
    }

    public final MailQuery createQuery()
    {
        if (_mailQuery != null && owner.getConditions().containsItem(_mailQuery))
            owner.getConditions().removeItem(_mailQuery);
        // Cleared before the empty check so that a non-positive value leaves nothing tracked.
        _mailQuery = null;
        String formatedQuery = toString();
        if (StringHelper.isNullOrEmpty(formatedQuery))
            return null;
        _mailQuery = new MailQuery(formatedQuery, false);
        owner.getConditions().addItem(_mailQuery);
        // The returned MailQuery is a separate instance with the same text, not the one held in
        // the owner's conditions.
        return new MailQuery(formatedQuery, false);
    }

    @Override
    public String toString()
    {
        return _modificationSequence > 0 ? StringHelper.format(zbpb.a(new byte[]{}), new Object[]{FieldName, TypeConverter.convertToString(_modificationSequence)}) : "";
    }
}
