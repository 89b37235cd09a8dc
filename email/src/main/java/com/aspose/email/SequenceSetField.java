/*
 * Collects sequence-set values for one search field and keeps one MailQuery built from them
 * registered among the owner's conditions. Values are keyed by their
 * SequenceSetBaseValue.to_String text, so duplicates are dropped. Each accepted add rebuilds the
 * condition through createQuery, which first removes the query it registered before. toString
 * joins the values into the condition text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

/**
 * Represents an sequence set query field.
 */
public class SequenceSetField extends QueryField {

	private MailQuery query;
	/**
	 * Keys are the to_String text of each value, so values with equal text count as one.
	 */
	private final Dictionary<String, SequenceSetBaseValue> values = new Dictionary<String, SequenceSetBaseValue>();

	SequenceSetField(String fieldName, MailQueryBuilder owner) {
		super(fieldName, owner);
	}

	/**
	 * Gets value items for the field.
	 */
	public final SequenceSetBaseValue[] getValues() {
		SequenceSetBaseValue[] arr = new SequenceSetBaseValue[this.values.size()];
		this.values.getValues().copyTo(Array.boxing(arr), 0);
		return arr;
	}

	/**
	 * Adds value for the field.
	 */
	public final void add(SequenceSetBaseValue value) {
		// Null and already present values return without rebuilding the query.
		if (value == null || this.values.containsKey(SequenceSetBaseValue.to_String(value))) {
			return;
		}

		this.values.addItem(SequenceSetBaseValue.to_String(value), (value));
		this.createQuery();
	}

	public static MailQuery to_MailQuery(SequenceSetField seqSetField) {
		return seqSetField == null ? null : seqSetField.createQuery();
	}

	/**
	 * Creates and returns query based on the current field state.
	 */
	public final MailQuery createQuery() {
		// Removing the earlier query first keeps at most one condition from this field in the
		// owner's list. When no value yields text, none stays registered and null is returned.
		if (this.query != null && this.owner.getConditions().containsItem(this.query)) {
			this.owner.getConditions().removeItem(this.query);
		}
		this.query = null;
		String condition = this.toString();
		if (StringHelper.isNullOrEmpty(condition)) {
			return null;
		}

		this.query = new MailQuery(condition, false);
		this.owner.getConditions().addItem(this.query);
		// Returns a new instance rather than the stored one, and later calls remove only the
		// stored one.
		return new MailQuery(condition, false);
	}

	@Override
	public String toString() {
		TextBuilder val = new TextBuilder();
		Iterator iterator = this.values.getValues().iterator();
		while (iterator.hasNext()) {
			String itemStr = ((SequenceSetBaseValue) iterator.next()).toString();
			// Empty item strings are skipped so no doubled commas appear. For example, values
			// "1:5" and "9" join to "1:5,9" before being formatted with FieldName.
			if (StringHelper.isNullOrEmpty(itemStr)) {
				continue;
			}
			if (val.length() > 0) {
				val.append(",");
			}
			val.append(itemStr);
		}
		if (val.length() == 0) {
			return "";
		}
		return StringHelper.format(zblm.a(new byte[]{}), new Object[]{this.FieldName,
				val});
	}
}
