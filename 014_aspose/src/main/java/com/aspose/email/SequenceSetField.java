/*
 * Collects distinct sequence-set values and keeps one matching MailQuery registered in the owner's
 * query list. Each new value added triggers createQuery, which removes this field's earlier query,
 * joins the non-empty value strings with commas and registers a fresh query, or none when the
 * joined text is empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 *
 *  This class represents a sequence set field.
 *
 */
public class SequenceSetField extends QueryField {
    private MailQuery query;
    /**
     * Keyed by SequenceSetBaseValue.to_String, so a value whose string form is already present is
     * ignored by add.
     */
    private final Dictionary<String, SequenceSetBaseValue> valuesByKey = new Dictionary<String, SequenceSetBaseValue>();

    SequenceSetField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    /**
     *  Gets a collection of sequence set values.
     */
    public final SequenceSetBaseValue[] getValues() {
        SequenceSetBaseValue[] values = new SequenceSetBaseValue[valuesByKey.size()];
        valuesByKey.getValues().copyTo(Array.boxing(values), 0);
        return values;
    }

    /**
     *  Adds single or more sequence values.
     * 
     * @param value The value that should be added.
     */
    public final void add(SequenceSetBaseValue value) {
        if (value != null && !valuesByKey.containsKey(SequenceSetBaseValue.to_String(value))) {
            valuesByKey.addItem(SequenceSetBaseValue.to_String(value), value);

            // Force query to be created.
            createQuery();
        }
    }

    public static MailQuery to_MailQuery(SequenceSetField seqSetField) {
        return (seqSetField == null) ? null : seqSetField.createQuery();
    }

    public final MailQuery createQuery() {
        if (query != null && owner.getQueries().containsItem(query))
            owner.getQueries().removeItem(query);

        // Cleared first so that an empty result leaves the owner holding no query from this field.
        query = null;
        String queryStr = toString();

        if (StringHelper.isNullOrEmpty(queryStr))
            return null;

        query = new MailQuery(queryStr, false);
        owner.getQueries().addItem(query);
        // Callers get a separate MailQuery with the same text, not the instance registered with
        // the owner.
        return new MailQuery(queryStr, false);
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();

        for (SequenceSetBaseValue value : valuesByKey.getValues()) {
            String valueString = value.toString();
            if (StringHelper.isNullOrEmpty(valueString))
                continue;
            // Commas go only between non-empty items: values "1:5", "" and "9" give "1:5,9".
            if (sb.getLength() > 0)
                sb.append(",");
            sb.append(valueString);
        }

        // An empty body yields "", which makes createQuery return null.
        return (sb.getLength() == 0) ? "" : StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{
                FieldName, sb
        });
    }
}
