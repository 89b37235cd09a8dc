/*
 * Parses integer text into a Decimal: lexical facets first, then XmlConvert.tryToInteger, then the
 * value facets. Each failure is returned as soon as it occurs, and typedValue[0] is set only on
 * success. Comparison and both Java value types use Decimal throughout.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlConvert;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

/**
 * The integer type: whole numbers held as Decimal, white space collapsed. Subtypes narrow the range
 * through their own facets checker, which tryParseValue asks for.
 */
public class XsdNumericBase extends XsdSimpleTypeBase {
    /**
     * Bounded by Decimal.MinValue and Decimal.MaxValue, so a value fails only when it lies outside
     * the Decimal range.
     */
    private static final FacetsChecker numericFacetsChecker = new NumericFacetsChecker(Decimal.MinValue.Clone(), Decimal.MaxValue.Clone());

    @Override
    public FacetsChecker getFacetsChecker() {
        return numericFacetsChecker;
    }

    @Override
    public int getTypeCode() {
        return 40;
    }

    @Override
    public int getValueFlags() {
        // 2 selects collapse, so leading, trailing and repeated white space are folded before the
        // text is read.
        return 2;
    }

    @Override
    public int getRestrictionFlags() {
        return 4088;
    }

    @Override
    public boolean hasValueFacets() {
        return true;
    }

    @Override
    public Class<?> getValueType() {
        return Decimal.class;
    }

    @Override
    public Class<?> getListValueType() {
        return Decimal[].class;
    }

    @Override
    public int compare(Object value1, Object value2) {
        // Both values must be Decimal; any other type fails the cast.
        return Decimal.compare((Decimal) value1, (Decimal) value2);
    }

    @Override
    public RuntimeException tryParseValue(String s, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue) {
        // Cleared first, so a failed parse leaves null rather than a stale value.
        typedValue[0] = null;
        String[] normalized = {s};
        // Calls getFacetsChecker() rather than the field, so a subtype that overrides
        // getFacetsChecker but not this method gets its own range checked.
        RuntimeException exception = getFacetsChecker().checkLexicalFacets(normalized, this);
        if (exception != null) {
            return exception;
        }
        Decimal[] result = new Decimal[1];
        exception = XmlConvert.tryToInteger(normalized[0], result);
        if (exception != null) {
            return exception;
        }
        exception = getFacetsChecker().checkValueFacets(result[0], this);
        if (exception != null) {
            return exception;
        }
        typedValue[0] = result[0];
        return null;
    }
}
