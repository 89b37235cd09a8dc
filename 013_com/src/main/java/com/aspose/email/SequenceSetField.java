package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The Sequence set allows to add values and builds the input query based on the information added.
 */
public class SequenceSetField extends QueryField
{
    SequenceSetField(String fieldName, MailQueryBuilder owner)
    {
        super(fieldName, owner);
    }

    /**
     * Gets all values which has been added into the Sequence Set.
     *
     * @return SequenceSetBaseValue[] An array contains Sequence Set base values.
     */
    public final SequenceSetBaseValue[] getValues()
    {
        SequenceSetBaseValue[] vals = new SequenceSetBaseValue[values.size()];
        values.getValues().copyTo(Array.boxing(vals), 0);
        return vals;
    }

    /**
     * Adds a value to the Sequence Set, unless an equal value is already present.
     *
     * @param value The value to add.
     */
    public final void add(SequenceSetBaseValue value)
    {
        if (value == null || values.containsKey(SequenceSetBaseValue.to_String(value))) { return; }
        values.addItem(SequenceSetBaseValue.to_String(value), value);
        createQuery();
    }

    public static MailQuery to_MailQuery(SequenceSetField seqSetField)
    {
        return seqSetField == null ? null : seqSetField.createQuery();
    }

    /**
     * Returns query based on the values added into the Sequence set.
     *
     * @return MailQuery The <see cref="MailQuery"/> instance.
     */
    public final MailQuery createQuery()
    {
        if (query != null && owner.getConditions().containsItem(query))
            owner.getConditions().removeItem(query);

        query = null;
        String qu = this.toString();
        if (StringHelper.isNullOrEmpty(qu)) { return null; }
        query = new MailQuery(qu, false);
        owner.getConditions().addItem(query);
        return new MailQuery(qu, false);
    }

    /**
     * Gets a string representation of the Sequence Set Field.
     *
     * @return String The string representation of the Sequence Set Field
     */
    @Override
    public String toString()
    {
        TextBuffer sb = new TextBuffer();
        for (SequenceSetBaseValue el : values.getValues())
        {
            String val = el.toString();
            if (StringHelper.isNullOrEmpty(val)) { continue; }
            if (sb.length() > 0) { sb.append(","); }
            sb.append(val);
        }
        return sb.length() == 0 ? "" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { FieldName, sb });
    }

    private MailQuery query;
    private final Dictionary<String, SequenceSetBaseValue> values = new Dictionary<String, SequenceSetBaseValue>();
}
