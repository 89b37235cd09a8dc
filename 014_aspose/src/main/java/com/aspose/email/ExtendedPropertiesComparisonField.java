/*
 * Builds typed query comparison fields for extended properties identified by a PropertyDescriptor.
 * get_Item derives a field name from the descriptor's text and picks a comparison-field class from
 * the descriptor's data type. It caches that field per descriptor so later lookups reuse it, and
 * every call wraps the field in a new ComparisonFieldAdapter. The query builder given to the
 * constructor goes to the base class and is handed on as owner to each field created here.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents a comparison field for extended properties.
 */
public class ExtendedPropertiesComparisonField extends ComparisonField
{
	/**
	 * Prepended to every derived field name.
	 */
	final static String prefix = ResourceStringReader.decodeString(new byte[] {  });
	
        /**
         * Per-instance cache; a descriptor with an unsupported data type throws before it is
         * added, so it is never cached.
         */
        private final Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new Dictionary<PropertyDescriptor, ComparisonField>();

	ExtendedPropertiesComparisonField(ExchangeQueryBuilder queryBuilder)
	{
		super(ResourceStringReader.decodeString(new byte[] {  }), queryBuilder);
	}
	
	public final ComparisonFieldAdapter get_Item(PropertyDescriptor pd)
        {
            // A null descriptor is rejected before any name is built or the cache is touched.
            if (pd == null)
            {
                    throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                                    ResourceStringReader.decodeString(new byte[] {  }));
            }
            String text = pd.toString();
            // The descriptor text is UTF-8 encoded, turned into hex and HTML-escaped, then joined
            // after prefix; this name is computed on every call, whether or not the cache already
            // holds the field.
            String lastComponent = StringHelper.concat(
                            new String[] { prefix,
                                            HttpUtility
                                                            .escapeHtml(HexParser
                                                                            .toHexString(Encoding.getUTF8()
                                                                                            .encode(text))) });
            ComparisonField field = null;
             if (fieldCache.containsKey(pd))
            {
              field = fieldCache.get_Item(pd);
            }
            else
            {
              // Several data-type codes share one field class; any code not listed throws
              // AsposeNotSupportedException and leaves the cache unchanged.
              switch (pd.getDataType())
              {
                case 2:
                case 3:
                case 20:
                  field = new LongComparisonField(lastComponent, super.owner);
                  break;
                case 4:
                case 5:
                  field = new DoubleComparisonField(lastComponent, super.owner);
                  break;
                case 11:
                  field = new BoolComparisonField(lastComponent, super.owner);
                  break;
                case 30:
                case 31:
                  field = new StringComparisonField(lastComponent, super.owner);
                  break;
                case 64:
                  field = new DateComparisonField(lastComponent, super.owner);
                  break;
                case 258:
                  field = new BinaryComparisonField(lastComponent, super.owner);
                  break;
                default:
                  throw new AsposeNotSupportedException();
              }
              fieldCache.addItem(pd, field);
            }
            // The adapter is new on each call but wraps the same cached field for a given
            // descriptor.
            return new ComparisonFieldAdapter(field);
        }
}
