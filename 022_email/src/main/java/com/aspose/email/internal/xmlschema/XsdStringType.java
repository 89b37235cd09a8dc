/*
 * Base string datatype that parses values through the string facets checker, running the lexical
 * check before the value check. The normalized string itself becomes the typed value. The other
 * overrides return fixed values: category 0, type code 12, value flags 0 and restriction flags 63.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;

public class XsdStringType extends XsdSimpleTypeBase
{
    @Override
    public ValueConverter createValueConverter(XmlSchemaType schemaType)
    {
        return XsdQNameConverter.create(schemaType);
    }

    @Override
    public int getCategory()
    {
        return 0;
    }
    @Override
    public FacetsChecker getFacetsChecker()
    {
        return stringFacetsChecker;
    }
    @Override
    public int getTypeCode()
    {
        return 12;
    }
    @Override
    public int getValueFlags()
    {
        return 0;
    }
    @Override
    public int getRestrictionFlags()
    {
        return 63;
    }
    @Override
    public RuntimeException tryParseValue(String s, NameTable nameTable, XmlNamespaceResolver nsResolver, Object[] typedValue)
    {
        typedValue[0] = null;
        // The one-element array lets checkLexicalFacets hand back a normalized form of s. That
        // form replaces s for the value check and for the stored result.
        String[] normalized = {s};
        RuntimeException exception = stringFacetsChecker.checkLexicalFacets(normalized, this);
        s = normalized[0];
        if (exception != null)
        {
            return exception;
        }
        exception = stringFacetsChecker.checkValueFacets(s, this);
        if (exception != null)
        {
            return exception;
        }
        typedValue[0] = s;
        return null;
    }
}
