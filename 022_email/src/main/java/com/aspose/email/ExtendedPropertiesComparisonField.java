/*
 * Builds comparison fields for extended properties in an Exchange query. get_Item turns a property
 * descriptor's string form into a name made of a fixed prefix plus its Base64, HTML-encoded bytes.
 * It picks a comparison field class by the descriptor's data type and caches that field per
 * descriptor. Each call wraps the cached or new field in a fresh ComparisonFieldAdapter, and every
 * field shares the query builder given to the constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Represents extended property predicate generator.
*/
public class ExtendedPropertiesComparisonField extends ComparisonField
{
	final static String namePrefix = StringExtensions.decode(new byte[] {  });
	
	/** 
	 Cache of created comparison fields.
	*/
	private final Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new Dictionary<PropertyDescriptor, ComparisonField>();

	/** 
	 Initializes new instance of the ExtendedPropertiesComparisonField class.
	 
	 @param queryBuilder Query builder.
	*/
	ExtendedPropertiesComparisonField(ExchangeQueryBuilder queryBuilder)
	{
		super(StringExtensions.decode(new byte[] {  }), queryBuilder);
	}
	
	/** 
	 Gets comparison field adapter for the extended property.
	 
	 @param pd Extended property descriptor.
	 @return Comparison field adapter.
	*/
	public final ComparisonFieldAdapter get_Item(PropertyDescriptor pd)
	{
		if (pd == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringExtensions.decode(new byte[] {  }));
		}
		
		String descriptorString = pd.toString();
		// The name depends only on pd.toString(), encoded with the name encoding and then Base64,
		// so equal descriptor text gives equal field names.
		String encodedName = Base64.encode(TextEncoding.getNameEncoding().getBytes(descriptorString));
		
		String fullName = StringUtil.concat(new String[] { ExtendedPropertiesComparisonField.namePrefix, HttpUtility.htmlEncode(encodedName) });
		
		ComparisonField field = null;
		// A descriptor seen before reuses its stored field, so the switch runs once per
		// descriptor.
		if (this.fieldCache.containsKey(pd))
		{
			field = this.fieldCache.get_Item(pd);
		}
		else
		{
			switch (pd.getDataType())
			{
				case 2:
				case 3:
				case 20:
					field = new LongComparisonField(fullName, this.owner);
					break;
				case 4:
				case 5:
					field = new DoubleComparisonField(fullName, this.owner);
					break;
				case 11:
					field = new BoolComparisonField(fullName, this.owner);
					break;
				case 30:
				case 31:
					field = new StringComparisonField(fullName, this.owner);
					break;
				case 64:
					field = new DateComparisonField(fullName, this.owner);
					break;
				case 258:
					field = new BinaryComparisonField(fullName, this.owner);
					break;
				// Any data type code not listed throws, and nothing is cached for it.
				default:
					throw new AsposeNotSupportedException();
			}
			
			this.fieldCache.addItem(pd, field);
		}
		
		return new ComparisonFieldAdapter(field);
	}
}
