/*
 * Hands out comparison fields for extended properties, one per property descriptor, for building
 * queries. get_Item derives a field name from the descriptor's string form, picks a typed field
 * class from the descriptor's data type code, caches it by descriptor, and wraps it in a fresh
 * ComparisonFieldAdapter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.collections.generic.Dictionary;

public class ExtendedPropertiesComparisonField extends ComparisonField
{
	static final String namePrefix = ResourceStringDecoder.decode(new byte[]{});

	/**
	 * Keyed by descriptor as Dictionary compares keys, so equal descriptors share one field
	 * object.
	 */
	private final Dictionary<PropertyDescriptor, ComparisonField> fieldsByDescriptor =
			new Dictionary<PropertyDescriptor, ComparisonField> ();

	ExtendedPropertiesComparisonField(ExchangeQueryBuilder owner)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), owner);
	}

	/**
	 * Gets the {@link com.aspose.email.ComparisonFieldAdapter}
	 * instance for the specified property descriptor.
	 * @param pd Property descriptor.
	 * @return {@link com.aspose.email.ComparisonFieldAdapter}
	 * instance for the specified property descriptor.
	 */
	public final ComparisonFieldAdapter get_Item(PropertyDescriptor pd)
	{
		if (pd == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));
		}

		String tagAsString = pd.toString();

		// The name is built in two encoding passes: the string's ASCII bytes go through
		// encodeBytes, and that result is HTML-encoded before the prefix is added; it is computed
		// even when the cached field is reused.
		String tagAsHtmlEncodedString = ValueConverter.encodeBytes(AsciiEncoder.getDefault().getBytes(tagAsString));

		String fieldName = StringHelper.concat(new String[]{namePrefix, WebEncoder.htmlEncode(tagAsHtmlEncodedString)});

		ComparisonField field = null;
		if (fieldsByDescriptor.containsKey(pd))
		{
			field = fieldsByDescriptor.get_Item(pd);
		}
		else
		{
			// the field type follows the MAPI property type of the descriptor
			switch (pd.getDataType())
			{
				case 2:
				case 3:
				case 20:
					field = new LongComparisonField(fieldName, owner);
					break;
				case 4:
				case 5:
					field = new DoubleComparisonField(fieldName, owner);
					break;
				case 11:
					field = new BoolComparisonField(fieldName, owner);
					break;
				case 30:
				case 31:
					field = new StringComparisonField(fieldName, owner);
					break;
				case 64:
					field = new DateComparisonField(fieldName, owner);
					break;
				case 258:
					field = new BinaryComparisonField(fieldName, owner);
					break;
				default:
					// Codes not listed throw and nothing is cached, so the same descriptor throws
					// again on each call.
					throw new AsposeNotSupportedException();
			}
			fieldsByDescriptor.addItem(pd, field);
		}
		// Each call returns a new adapter, but every adapter for one descriptor wraps the same
		// cached field.
		return new ComparisonFieldAdapter(field);
	}
}
