/*
 * Builds one sequence-set condition for a mail query. Each successful add rebuilds the condition
 * and swaps it into the owning builder's condition list, so that list holds at most one live query
 * from this field. The query text is the field name combined with the comma-joined string forms of
 * the stored values.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

/** 
Represents <strong>SequenceSet</strong> query field.
*/
public class SequenceSetField extends QueryField
{
	private MailQuery query;
	/**
	 * Values are keyed by the string form of each value. This means two values that print the same
	 * are stored only once.
	 */
	private final Dictionary values = new Dictionary();
	SequenceSetField(String fieldName, MailQueryBuilder parent) {
		super(fieldName, parent);
	}
	/** 
	Gets set of values which can be combined with the field in the search query.
	*/
	public final SequenceSetBaseValue[] getValues() {
		SequenceSetBaseValue[] resArr = new SequenceSetBaseValue[values.size()];
		values.getValues().copyTo(Array.boxing(resArr),0);
		return resArr;
	}
	/** 
	Adds the value to combine corresponding field with.
	 
	@param value <strong>SequenceSet</strong> value.
	*/
	public final void add(SequenceSetBaseValue value) {
		// Null values and values whose string form is already a key are ignored and do not trigger
		// a rebuild.
		if (value != null && !values.containsKey(SequenceSetBaseValue.to_String(value))) {
			values.addItem(SequenceSetBaseValue.to_String(value), value);
			createQuery();
		}
	}

	public static MailQuery to_MailQuery(SequenceSetField value)
	{
		return value == null ? null : value.createQuery();
	}
	/**
	 * Removes any query this field registered earlier, so repeated calls do not pile up
	 * conditions. When the text is empty, it clears the query and returns null. Otherwise it
	 * registers one MailQuery and returns a second, separate instance with the same text.
	 */
	public final MailQuery createQuery() {
		if (query != null && owner.getConditions().containsItem(query)) {
			owner.getConditions().removeItem(query);
		}
		query = null;
		String filterDecl;
		if (StringUtils.isNullOrEmpty(filterDecl = toString())) {
			return null;
		}
		query = new MailQuery(filterDecl, false);
		owner.getConditions().addItem(query);
		return new MailQuery(filterDecl, false);
	}
	@Override
	public String toString() {
		MessageBuilder sequence = new MessageBuilder();
		Iterator iterator = values.getValues().iterator();
		while (iterator.hasNext()) {
			SequenceSetBaseValue val;
			String value;
			// Values whose string form is null or empty are skipped. For example, values printing
			// "1:5", "", and "9" join to "1:5,9".
			if (!StringUtils.isNullOrEmpty(value = (val = (SequenceSetBaseValue) iterator.next()).toString())) {
				if (sequence.length() > 0) {
					sequence.append(",");
				}
				sequence.append(value);
			}
		}
		// With no non-empty values this returns "", which makes createQuery return null.
		if (sequence.length() == 0) {
			return "";
		}
		return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{FieldName, sequence});
	}
}
