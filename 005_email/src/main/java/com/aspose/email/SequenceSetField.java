package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

public class SequenceSetField extends QueryField {
    private MailQuery query;
    private final Dictionary<String, SequenceSetBaseValue> valueSet = new Dictionary<String, SequenceSetBaseValue>();

    /**
     * Init Set query field.
     *
     * @param field The name of searchable field
     * @param owner The owner of field
     */
    SequenceSetField(String field, MailQueryBuilder owner) {
        super(field, owner);
    }

    /**
     * Gets the values of current field query
     *
     * @return the values of current field query
     */
    public final SequenceSetBaseValue[] getValues() {
        SequenceSetBaseValue[] result = new SequenceSetBaseValue[valueSet.size()];
        valueSet.getValues().copyTo(Array.boxing(result), 0);
        return result;
    }

    /**
     * Method for add criteria to current field collection
     *
     * @param value value to append and creates new query
     */
    public final void add(SequenceSetBaseValue value) {
        if (value != null && !valueSet.containsKey(SequenceSetBaseValue.to_String(value))) {
            valueSet.addItem(SequenceSetBaseValue.to_String(value), value);
            createQuery();
        }
    }

    /**
     * Converts the SequenceSetField query into a new MailQuery object.
     *
     * @param query SequenceSetField to convert
     * @return the MailQuery object which represents the SequenceSetField object.
     */
    public static MailQuery to_MailQuery(SequenceSetField query) {
        return query == null ? null : query.createQuery();
    }

    public final MailQuery createQuery() {
        if (query != null && owner.getQueries().containsItem(query)) {
            owner.getQueries().removeItem(query);
        }

        query = null;
        String value = toString();
        if (StringHelper.isNullOrEmpty(value)) {
            return null;
        }

        query = new MailQuery(value, false);
        owner.getQueries().addItem(query);
        return new MailQuery(value, false);
    }

    /**
     * Convert the values of this field to a query string
     *
     * @return query string
     */
    @Override
    public String toString() {
        HtmlStringBuilder sb = new HtmlStringBuilder();
        Iterator iterator = this.valueSet.getValues().iterator();
        while (iterator.hasNext()) {
            String stringValue = ((SequenceSetBaseValue) iterator.next()).toString();
            if (StringHelper.isNullOrEmpty(stringValue)) {
                continue;
            }

            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(stringValue);
        }

        return sb.length() == 0 ? "" : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), FieldName, sb);
    }
}
