/*
 * Checks byte-array values against the length, minLength, maxLength and enumeration facets. Both
 * the object entry point and the byte entry point reach validateBytes. They return an exception
 * object describing the first constraint that fails, or null when the value passes, and leave
 * throwing to the caller.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.XmlSchemaException;

public class BinaryFacetValidator extends FacetsChecker {
    @Override
    public RuntimeException checkValue(Object value, XsdFacetSet facets) {
        return validate(value, facets);
    }

    public com.aspose.email.system.exceptions.Exception validate(Object value, XsdFacetSet facets) {
        // The value must be a byte array; TypeCaster.cast converts it before the shared byte check
        // runs.
        return validateBytes(com.aspose.email.internal.util.TypeCaster.cast(value, byte[].class), facets);
    }

    @Override
    public RuntimeException checkBytes(byte[] bytes, XsdFacetSet facets) {
        return validateBytes(bytes, facets);
    }

    public com.aspose.email.system.exceptions.Exception validateBytes(byte[] bytes, XsdFacetSet facets) {
        FacetValues values = facets.getValues();
        // bytes must be non-null, since its length is read at once.
        int length = bytes.length;

        //check constraints (flag bits: 1 length, 2 minLength, 4 maxLength, 0x10 enumeration)
        int flags = ((values != null) ? values.flags : 0);
        if (flags != 0) {
            // Checks run in the order length, minLength, maxLength, enumeration, and only the
            // first failure is reported. For example, 3 bytes with minLength 4 and flag 2 set
            // return the MinLength error.
            if ((((flags & 1) != 0)) && !(values.length == length)) {
                return new XmlSchemaException("The actual length is not equal to the specified length.", com.aspose.email.internal.convert.StringUtil.EMPTY);
            }
            if ((((flags & 2) != 0)) && (length < values.minLength)) {
                return new XmlSchemaException("The actual length is less than the MinLength value.", com.aspose.email.internal.convert.StringUtil.EMPTY);
            }
            if ((((flags & 4) != 0)) && (values.maxLength < length)) {
                return new XmlSchemaException("The actual length is greater than the MaxLength value.", com.aspose.email.internal.convert.StringUtil.EMPTY);
            }
            // The enumeration bit is 0x10; bit 8 is not tested here.
            if ((((flags & 0x10) != 0)) && (!containsBytes(bytes, values.enumeration, facets))) {
                return new XmlSchemaException("The Enumeration constraint failed.", com.aspose.email.internal.convert.StringUtil.EMPTY);
            }
        }

        return null;
    }

    @Override
    public boolean matchesEnumeration(Object value, ArrayList enumeration, XsdFacetSet facets) {
        return containsBytes(com.aspose.email.internal.util.TypeCaster.cast(value, byte[].class), enumeration, facets);
    }

    /**
     * Linear scan that returns true at the first entry the facet set's compare reports as 0. An
     * empty enumeration therefore always fails.
     */
    private boolean containsBytes(byte[] bytes, ArrayList enumeration, XsdFacetSet facets) {
        for (int i = 0; i < enumeration.size(); i++) {
            if (facets.compare(bytes, com.aspose.email.internal.util.TypeCaster.cast(enumeration.get_Item(i), byte[].class)) == 0) {
                return true;
            }
        }

        return false;
    }

}
