package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * A built-in XML Schema simple type: its type code, the Java types of one value and of a list of
 * values, the checks of its text and values, and the reading of its values.
 */
public abstract class XsdSimpleTypeBase extends XsdFacetSet {
    protected static final FacetsChecker stringFacetsChecker = new FacetsChecker();
    protected static final FacetsChecker unionFacetsChecker = new FacetsChecker();

    private int kind;

    public final int getKind() {
        return kind;
    }

    protected final void setKind(int value) {
        kind = value;
    }

    public abstract int getTypeCode();

    public int getCategory() {
        return 0;
    }

    public abstract FacetsChecker getFacetsChecker();

    /** The white-space handling of the text: 0 preserve, 1 replace, 2 collapse. */
    public int getValueFlags() {
        return 0;
    }

    /** The facets a restriction of this type may name, as flags. */
    public int getRestrictionFlags() {
        return 0;
    }

    public boolean hasLexicalFacets() {
        return false;
    }

    public boolean hasValueFacets() {
        return false;
    }

    public Class<?> getValueType() {
        return String.class;
    }

    public Class<?> getListValueType() {
        return String[].class;
    }

    @Override
    public int compare(Object value1, Object value2) {
        return value1 == null ? (value2 == null ? 0 : -1) : value1.equals(value2) ? 0 : -1;
    }

    /** Reads the text into typedValue[0]; returns the error instead of throwing it. */
    public abstract RuntimeException tryParseValue(String s, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue);

    /** Text is read as by the other overload; any other value is checked against the value facets as it is. */
    public RuntimeException tryParseValue(Object value, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        typedValue[0] = null;
        if (value instanceof String) {
            return tryParseValue((String) value, nameTable, nsResolver, typedValue);
        }
        RuntimeException exception = getFacetsChecker().checkObjectValueFacets(value, this);
        if (exception != null) {
            return exception;
        }
        typedValue[0] = value;
        return null;
    }
}
