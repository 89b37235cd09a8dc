package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 A field than contains a [SequenceSet] value.
 
*/
public class SequenceSetField extends QueryField
{
	/** 
	 An underlying query for this field.
	 
	*/
	private MailQuery query;
	/** 
	 The mapping between a value and its string representation.
	 
	*/
	private final Dictionary valueMap = new Dictionary();

	/** 
	 Creates a new instance of a [SequenceSetField].
	 
	 @param name A name of a field.
	 @param owner An owner of this field.
	*/
	SequenceSetField(String name, MailQueryBuilder owner)
	{
		super(name, owner);
	}

	/** 
	 Gets the values of this field.
	 
	*/
	public final SequenceSetBaseValue[] getValues()
	{
		SequenceSetBaseValue[] values = new SequenceSetBaseValue[valueMap.size()];
		valueMap.getValues().copyTo(Array.boxing(values), 0);
		return values;
	}

	/** 
	 Adds a value to this field.
	 
	 @param value A value to add.
	*/
	public final void add(SequenceSetBaseValue value)
	{
		if (value == null)
		{
			return;
		}

		// Avoid adding duplicate values.
		if (valueMap.containsKey(SequenceSetBaseValue.to_String(value)))
		{
			return;
		}

		valueMap.addItem(SequenceSetBaseValue.to_String(value), value);
		createQuery();
	}

	/**
	 Implicit operator reinterpreting a [SequenceSetField] object as a [MailQuery].
	 
	 @param field The [SequenceSetField] to convert.
	 @return The resulting [MailQuery].
	*/
	public static MailQuery to_MailQuery(SequenceSetField field)
	{
		if (field == null)
		{
			return null;
		}
		else
		{
			return field.createQuery();
		}
	}

	/** 
	 Creates a [MailQuery] object based on the field value.
	 
	 @return A [MailQuery].
	*/
	public final MailQuery createQuery()
	{
		// Remove the old query if one exists.
		if (query != null && owner.getConditions().containsItem(query))
		{
			owner.getConditions().removeItem(query);
		}
		query = null;
		String header;

		if (StringHelper.isNullOrEmpty(header = toString()))
		{
			return null;
		}
		else
		{
			query = new MailQuery(header, false);
			owner.getConditions().addItem(query);
		}

		return new MailQuery(header, false);
	}

	/** 
	 Transforms an object to a string.
	 
	 @return A string representation of an object.
	*/
	@Override
	public String toString()
	{
		String str;

		ItemTarget value = new ItemTarget();

		for (Object element : valueMap.getValues())
		{
			SequenceSetBaseValue item = (SequenceSetBaseValue)element;
			if (!StringHelper.isNullOrEmpty(str = item.toString()))
			{
				if (value.getLength() > 0)
				{
					value.append(",");
				}

				value.append(str);
			}
		}

		if (value.getLength() == 0)
		{
			return "";
		}

		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.FieldName, value});
	}
}
