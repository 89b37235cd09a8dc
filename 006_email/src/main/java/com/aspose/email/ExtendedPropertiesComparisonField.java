/*
 * Builds typed comparison fields for extended properties in an Exchange query. get_Item turns a
 * property descriptor into an encoded field name, picks a comparison class by the descriptor's
 * data type, and wraps the result in an adapter. Fields it creates are bound to the same owning
 * query builder as this one, and each descriptor's field is kept in a cache.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents extended properties comparison field.
 *
 */
public class ExtendedPropertiesComparisonField extends ComparisonField {
    static final String namePrefix = zbfa.a(new byte[]{});
    private final Dictionary fieldCache = new Dictionary();

    ExtendedPropertiesComparisonField(ExchangeQueryBuilder owner) {
        super(zbfa.a(new byte[]{}), owner);
    }

    /**
     * Gets the <see cref="ComparisonField" /> by the property descriptor.
     *
     * @param field Searching field
     * @return <see cref="ComparisonField" />.
     */
    public final ComparisonFieldAdapter get_Item(PropertyDescriptor field) {
        // A null descriptor is rejected before any name is built or any cache lookup is made.
        if (field == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    zbfa.a(new byte[]{}));
        }

        // The field name comes from the descriptor's text: its default-encoded bytes go through
        // toBase64, then FieldNameEncoder.toSafeName, then get namePrefix in front.
        String descriptor = field.toString();
        byte[] bytes = EncodingHelper.getDefault().getBytes(descriptor);
        String base64Name = BooleanConverter.toBase64(bytes);
        String fieldSafe = StringUtils.concatAll(new String[]{namePrefix, FieldNameEncoder.toSafeName(base64Name)});
        ComparisonField comparison;
        // A cached field is reused, so the type switch runs only for a descriptor not seen before.
        if (this.fieldCache.containsKey(field)) {
            comparison = (ComparisonField) this.fieldCache.get_Item(field);
        } else {
            // The descriptor's data type code chooses the comparison class; any code without a
            // case throws AsposeNotSupportedException, so supporting a new type needs a case here.
            switch (field.getDataType()) {
                case 0x1e:
                case 0x1f:
                    comparison = new StringComparisonField(fieldSafe, this.owner);
                    break;
                case 0x102:
                    comparison = new BinaryComparisonField(fieldSafe, this.owner);
                    break;
                case 0x40:
                    comparison = new DateComparisonField(fieldSafe, this.owner);
                    break;
                case 0x05:
                case 0x04:
                    comparison = new DoubleComparisonField(fieldSafe, this.owner);
                    break;
                case 0x0b:
                    comparison = new BoolComparisonField(fieldSafe, this.owner);
                    break;
                case 0x14:
                case 0x02:
                case 0x03:
                    comparison = new LongComparisonField(fieldSafe, this.owner);
                    break;
                default:
                    throw new AsposeNotSupportedException();
            }
        }
        this.fieldCache.addItem(field, comparison);
        return new ComparisonFieldAdapter(comparison);
    }
}
