/*
 * Builds typed comparison fields for extended properties in an ExchangeQueryBuilder query.
 * get_Item turns a PropertyDescriptor into a field name: the common prefix followed by the
 * HTML-escaped encoded property tag. It then picks a field class from the descriptor's data type
 * and keeps the result in a per-instance cache keyed by the descriptor. Callers get the field
 * wrapped in a ComparisonFieldAdapter.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Defines a user properties field for use with a ExchangeQueryBuilder query.
 */
public class ExtendedPropertiesComparisonField extends ComparisonField {
    /**
     * Shared by every field name built in get_Item.
     */
    final static String prefix = ResourceStringDecoder.decode(new byte[]{});
    private final Dictionary<PropertyDescriptor, ComparisonField> fieldCache =
            new Dictionary<PropertyDescriptor, ComparisonField>();

    /**
     * The query builder passed here becomes the owner that every field created in get_Item is
     * bound to.
     */
    ExtendedPropertiesComparisonField(ExchangeQueryBuilder queryBuilder) {
        super(ResourceStringDecoder.decode(new byte[]{}), queryBuilder);
    }

    /**
     * Gets a comparison field for the specified extended property.
     */
    public final ComparisonFieldAdapter get_Item(PropertyDescriptor pd) {
        // A null descriptor is rejected before any encoding or cache access.
        if (pd == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte[]{}));

        String propertyTag = pd.toString();

        // The tag is encoded with the current encoding, converted back to a string, and then
        // HTML-escaped. The name is built before the cache lookup, so it is computed on every
        // call.
        String tag = ByteStringConverter.convert(Encodings.current().encode(propertyTag));
        String str = StringHelper.concat(new String[]{prefix, HttpUtility.escapeHtml(tag)});

        ComparisonField result = null;

        // On a hit, the cached field is reused and the data-type switch is skipped.
        if (fieldCache.containsKey(pd))
            result = fieldCache.get_Item(pd);
        else {
            // Each supported data-type code selects one field class. Any other code throws
            // AsposeNotSupportedException, so nothing is cached for unsupported properties.
            switch (pd.getDataType()) {
                case 0x0B:
                    result = new BoolComparisonField(str, owner);
                    break;
                case 0x0002:
                case 0x0003:
                case 0x0014:
                    result = new LongComparisonField(str, owner);
                    break;
                case 0x001E:
                case 0x001F:
                    result = new StringComparisonField(str, owner);
                    break;
                case 64:
                    result = new DateComparisonField(str, owner);
                    break;
                case 258:
                    result = new BinaryComparisonField(str, owner);
                    break;
                case 0x0004:
                case 0x0005:
                    result = new DoubleComparisonField(str, owner);
                    break;
                default:
                    throw new AsposeNotSupportedException();
            }
        }

        fieldCache.addItem(pd, result);

        return new ComparisonFieldAdapter(result);
    }
}
