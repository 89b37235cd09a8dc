/*
 * Collects sequence-set values keyed by their text, ignoring nulls and duplicates, and keeps one
 * MailQuery in the owner's query list in step with them. Each new value triggers createQuery,
 * which drops the previously registered query, rebuilds the text from toString and registers a
 * fresh query unless that text is empty. to_MailQuery also runs createQuery, so converting
 * re-registers the query.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * 
 * Represents a field which can have sequence set value.
 * 
 */
public class SequenceSetField extends QueryField {
    private MailQuery query;
    /**
     * Keyed by SequenceSetBaseValue.to_String, so two values with equal text count once and the
     * first one is kept.
     */
    private final Dictionary<String, SequenceSetBaseValue> values = new Dictionary<String, SequenceSetBaseValue>();

    /**
     * Instantiates a new Query Field with given name.
     * 
     * @param fieldName The name of the field that can contain a sequence set.
     * @param owner The query builder that owns this field.
     */
    SequenceSetField(String fieldName, MailQueryBuilder owner) {
        super(fieldName, owner);
    }

    public final SequenceSetBaseValue[] getValues() {
        SequenceSetBaseValue[] arr;
        arr = new SequenceSetBaseValue[values.size()];
        values.getValues().copyTo(Array.boxing(arr), 0);

        return arr;
    }

    public final void add(SequenceSetBaseValue value) {
        if (value != null) {
            if (!values.containsKey(SequenceSetBaseValue.to_String(value))) {
                values.addItem(SequenceSetBaseValue.to_String(value), value);
                createQuery();
            }
        }
    }

    public static MailQuery to_MailQuery(SequenceSetField seqSetField) {
        return seqSetField == null ? null : seqSetField.createQuery();
    }

    public final MailQuery createQuery() {
        // Removal is skipped if the old query is already gone from the owner's list.
        if (query != null && owner.getQueries().containsItem(query)) {
            owner.getQueries().removeItem(query);
        }

        query = null;
        String queryText = toString();
        if (StringHelper.isNullOrEmpty(queryText)) {
            return null;
        }

        query = new MailQuery(queryText, false);
        owner.getQueries().addItem(query);
        // The returned query is a separate instance from the registered one, with the same text.
        return new MailQuery(queryText, false);
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        for (SequenceSetBaseValue setValue : values.getValues()) {
            String value = setValue.toString();
            if (StringHelper.isNullOrEmpty(value)) {
                continue;
            }

            // Commas go only between kept values: "1", "", "3:5" yields "1,3:5".
            if (sb.getLength() > 0) {
                sb.append(",");
            }

            sb.append(value);
        }

        // An empty result makes createQuery return null and register nothing.
        if (sb.getLength() == 0) {
            return "";
        }

        return StringHelper.format(zbfb.a(new byte[]{}), new Object[]{FieldName, sb});
    }
}
