package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

/**
 * Search query field
 */
public class SequenceSetField extends QueryField {
	/**
	 * Initializes a new instance of the SequenceSetField class with given name and field.
	 *
	 * @param fieldName
	 *            IMAP field name.
	 * @param owner
	 *            Owner query builder.
	 */
	SequenceSetField(String fieldName, MailQueryBuilder owner) {
		super(fieldName, owner);
	}

	/**
	 * field query
	 */
	private MailQuery query;

	/**
	 * Gets the SequenceSetBaseValues.
	 *
	 * @return SequenceSetBaseValues.
	 */
	public final SequenceSetBaseValue[] getValues() {
		SequenceSetBaseValue[] arr = new SequenceSetBaseValue[values.size()];
		values.getValues().copyTo(Array.boxing(arr), 0);
		return arr;
	}

	/**
	 * all values
	 */
	private final Dictionary<String, SequenceSetBaseValue> values = new Dictionary<String, SequenceSetBaseValue>();

	/**
	 * Add the value to value list.
	 *
	 * @param value
	 *            SequenceSetBaseValue object.
	 */
	public final void add(SequenceSetBaseValue value) {
		if (value == null || values.containsKey(SequenceSetBaseValue.to_String(value)))
			return;
		values.addItem(SequenceSetBaseValue.to_String(value), value);
		SequenceSetField.to_MailQuery(this);
	}

	/**
	 * Implicitly cast SequenceSetField into MailQuery object.
	 *
	 * @param seqSetField
	 *            The SequenceSetField object.
	 * @return MailQuery object.
	 */
	public static MailQuery to_MailQuery(SequenceSetField seqSetField) {
		return (seqSetField == null) ? null : seqSetField.createQuery();
	}

	/**
	 * Creates a MailQuery object.
	 *
	 * @return MailQuery object.
	 */
	public final MailQuery createQuery() {
		if (query != null) {
			if (owner.getConditions().containsItem(query))
				owner.getConditions().removeItem(query);
		}
		query = null;
		String queryString = toString();
		if (StringUtil.isNullOrEmpty(queryString)) {
			return null;
		}
		query = new MailQuery(queryString, false);
		owner.getConditions().addItem(query);
		return new MailQuery(queryString, false);
	}

	/**
	 * Returns query string
	 *
	 * @return The string representation of query
	 */
	@Override
	public String toString() {
		TextBuilder valueString = new TextBuilder();
		Iterator iterator = values.getValues().iterator();
		while (iterator.hasNext()) {
			String rangesStr = ((SequenceSetBaseValue) iterator.next()).toString();
			if (StringUtil.isNullOrEmpty(rangesStr)) {
				continue;
			}
			if (valueString.length() > 0) {
				valueString.append(",");
			}
			valueString.append(rangesStr);
		}
		return valueString.length() == 0 ? ""
				: StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{FieldName, valueString});
	}
}
