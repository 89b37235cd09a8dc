/*
 * Supplies typed comparison fields for extended MAPI properties to an Exchange query builder.
 * get_Item names each field with the prefix followed by the HTML-encoded Base64 of the
 * descriptor's string form. It picks a field class from the property's MAPI data type, keeps the
 * field in a per-instance cache keyed by descriptor, and returns it wrapped in a new
 * ComparisonFieldAdapter.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.Base64;
import com.aspose.ms.System.StringHelper;

public class ExtendedPropertiesComparisonField extends ComparisonField
{
    static final String prefix = StringDecoder.decode(new byte[] {} );
    // The same prefix under the names the Exchange clients use.
    static final String namePrefix = prefix;
    static final String fieldPrefix = prefix;
    /**
     * Per-instance cache, so repeated lookups of one descriptor reuse one field object.
     */
    private final com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, ComparisonField> ();

    ExtendedPropertiesComparisonField(ExchangeQueryBuilder queryBuilder)
    {
        super(StringDecoder.decode(new byte[] {} ), queryBuilder);
    }


    public final ComparisonFieldAdapter get_Item(PropertyDescriptor pd)
    {
        if (pd == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {} ));
        }

        ComparisonField resultField;
        String name = pd.toString();
        // The descriptor string becomes bytes in the default encoding and then Base64 text, which
        // passes through encodeHtml before the prefix is put in front.
        byte[] nameBytes = EncodingProvider.getDefault().getBytes(name);
        String encoded = Base64.encode(nameBytes);
        String fieldName = StringHelper.concat(new String[] {prefix, WebEncoding.encodeHtml(encoded)});

        if (fieldCache.containsKey(pd))
        {
            resultField = fieldCache.get_Item(pd);
        }
        else
        {
            // Short, long and long-long types share the long field, and float and double share the
            // double field. Any type not listed throws AsposeNotSupportedException before anything
            // is cached.
            switch (pd.getDataType())
            {
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_LONGLONG:
                resultField = new LongComparisonField(fieldName, owner);
                break;
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_DOUBLE:
                resultField = new DoubleComparisonField(fieldName, owner);
                break;
            case MapiPropertyType.PT_BOOLEAN:
                resultField = new BoolComparisonField(fieldName, owner);
                break;
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
                resultField = new StringComparisonField(fieldName, owner);
                break;
            case MapiPropertyType.PT_SYSTIME:
                resultField = new DateComparisonField(fieldName, owner);
                break;
            case MapiPropertyType.PT_BINARY:
                resultField = new BinaryComparisonField(fieldName, owner);
                break;
            default:
                throw new AsposeNotSupportedException();
            }
        }
        fieldCache.addItem(pd, resultField);
        // A new adapter is made on every call around the chosen field.
        return new ComparisonFieldAdapter(resultField);
    }


}
