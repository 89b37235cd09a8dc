/*
 * Parses int text in three steps, each stopping at its first error: the lexical facets on the
 * text, conversion by XmlConvert.tryToInt32, then the range check. typedValue[0] gets the boxed
 * Integer only when all three pass.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlConvert;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

/** The int type: signed 32-bit values held as Integer. */
public class XsdIntegralType extends XsdNumericBase {
    /**
     * One checker shared by every instance, bounded by Integer.MIN_VALUE and Integer.MAX_VALUE
     * inclusive.
     */
    private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Decimal.fromInt32(Integer.MIN_VALUE), Decimal.fromInt32(Integer.MAX_VALUE));

    @Override
    public FacetsChecker getFacetsChecker() {
        return numericFacetsChecker;
    }

    @Override
    public int getTypeCode() {
        return 44;
    }

    @Override
    public int compare(Object value1, Object value2) {
        // Both values must be Integer. Any other type fails the cast, and null fails the unboxing.
        return Integer.compare((Integer) value1, (Integer) value2);
    }

    @Override
    public Class<?> getValueType() {
        return int.class;
    }

    @Override
    public Class<?> getListValueType() {
        return int[].class;
    }

    @Override
    public RuntimeException tryParseValue(String s, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue) {
        // Cleared first, so a failed parse leaves null rather than a stale value.
        typedValue[0] = null;
        // A one-element array lets the lexical check replace the text in normalized[0] before it
        // is converted.
        String[] normalized = {s};
        RuntimeException exception = numericFacetsChecker.checkLexicalFacets(normalized, this);
        if (exception != null) {
            return exception;
        }
        int[] result = new int[1];
        exception = XmlConvert.tryToInt32(normalized[0], result);
        if (exception != null) {
            return exception;
        }
        // The int widens to long, which selects the long overload, and that overload converts it
        // to Decimal for the comparison.
        exception = numericFacetsChecker.checkValueFacets(result[0], this);
        if (exception != null) {
            return exception;
        }
        typedValue[0] = result[0];
        return null;
    }
}
