/*
 * Builds typed query comparison fields for extended properties. get_Item turns a property
 * descriptor into a field name by encoding the bytes of its string form and prefixing namePrefix,
 * then picks a comparison field class from the descriptor's data type code and wraps it in a
 * ComparisonFieldAdapter. Fields are kept in fieldCache per descriptor.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DataUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 Use this class to compare by extended properties such as custom user fields.
*/
public class ExtendedPropertiesComparisonField extends ComparisonField
{
	final static String namePrefix = StringDecoder.decode(new byte[]{});
	private final Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new Dictionary<PropertyDescriptor, ComparisonField>();

	ExtendedPropertiesComparisonField(ExchangeQueryBuilder queryBuilder)
	{
		super(StringDecoder.decode(new byte[]{}), queryBuilder);
	}

	/**
	 Gets the {@link ComparisonField} for the specified property descriptor.

	 @param pd The property descriptor.
	 @return The {@link ComparisonField}.
	*/
	public final ComparisonFieldAdapter get_Item(PropertyDescriptor pd)
	{
		// A null descriptor is rejected before any name is built.
		if (pd == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
		}

		String s = pd.toString();
		// Equal descriptor strings give equal field names, because the name depends only on
		// pd.toString().
		String hash = DataUtil.encodeBytes(TextEncoding.getKeyEncoding().getBytes(s));
		String realName = StringHelper.concat(new String[]{namePrefix, HttpUtility.encodeHtml(hash)});

		ComparisonField field = null;
		// On a cache hit the stored field is reused instead of building a new one.
		if (fieldCache.containsKey(pd))
		{
			field = fieldCache.get_Item(pd);
		}
		else
		{
			// property data types
			switch (pd.getDataType())
			{
				case 2:
				case 3:
				case 20:
					field = new LongComparisonField(realName, owner);
					break;
				case 4:
				case 5:
					field = new DoubleComparisonField(realName, owner);
					break;
				case 11:
					field = new BoolComparisonField(realName, owner);
					break;
				case 30:
				case 31:
					field = new StringComparisonField(realName, owner);
					break;
				case 64:
					field = new DateComparisonField(realName, owner);
					break;
				case 258:
					field = new BinaryComparisonField(realName, owner);
					break;
				// Type codes outside the listed cases throw, so no field is cached for them.
				default:
					throw new AsposeNotSupportedException();
			}
		}

		fieldCache.addItem(pd, field);

		return new ComparisonFieldAdapter(field);
	}
}
