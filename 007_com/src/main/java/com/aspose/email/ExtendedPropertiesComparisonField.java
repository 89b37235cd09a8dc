/*
 * Builds typed comparison fields for extended properties in a query, keyed by PropertyDescriptor.
 * get_Item rejects a null descriptor and names the field with the prefix plus a normalized form of
 * the descriptor's text, round-tripped through UTF-8 bytes. It then reuses the field cached for
 * that descriptor, or creates one whose class follows the descriptor's data-type code. It stores
 * the field and wraps it in a ComparisonFieldAdapter. Codes outside the switch throw
 * AsposeNotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

public class ExtendedPropertiesComparisonField extends ComparisonField
{
	final static String prefix = StringDecoder.decode(new byte[]{});
	private final Dictionary fieldsByDescriptor = new Dictionary();

	ExtendedPropertiesComparisonField(ExchangeQueryBuilder owner)
	{
		super(StringDecoder.decode(new byte[]{}), owner);
	}

	@SuppressWarnings("rawtypes")
	public final ComparisonFieldAdapter get_Item(PropertyDescriptor descriptor)
	{
		if (descriptor == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		String propertyName = com.aspose.ms.System.StringHelper.concat(new String[] { prefix,
				NameHelper.normalize(com.aspose.email.internal.lang.ByteConverter.toText(
						com.aspose.email.internal.text.TextEncoding.getUtf8().getBytes(descriptor.toString()))) });
		ComparisonField field;

		// A cached field keeps the name it was created with; propertyName only matters when a new
		// field is built.
		if (fieldsByDescriptor.containsKey(descriptor))
		{
			field = (ComparisonField)fieldsByDescriptor.get_Item(descriptor);
		}
		else
		{
			// the field type follows the property's data type
			switch (descriptor.getDataType())
			{
				case 2:
				case 3:
				case 20:
					field = new LongComparisonField(propertyName, owner);
					break;
				case 4:
				case 5:
					field = new DoubleComparisonField(propertyName, owner);
					break;
				case 11:
					field = new BoolComparisonField(propertyName, owner);
					break;
				case 30:
				case 31:
					field = new StringComparisonField(propertyName, owner);
					break;
				case 64:
					field = new DateComparisonField(propertyName, owner);
					break;
				case 258:
					field = new BinaryComparisonField(propertyName, owner);
					break;
				default:
					throw new AsposeNotSupportedException();
			}
		}

		fieldsByDescriptor.addItem(descriptor, field);
		return new ComparisonFieldAdapter(field);
	}
}
