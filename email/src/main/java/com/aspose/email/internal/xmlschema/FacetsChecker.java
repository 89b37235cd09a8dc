package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.system.collections.ArrayList;

/**
 * Checks the text and the parsed value of a simple type. This one normalizes the white space of the
 * text as the type's white-space code asks (0 preserve, 1 replace, 2 collapse) and lets every value pass.
 */
public class FacetsChecker {
    /** Normalizes s[0] in place; returns the error instead of throwing it. */
    public RuntimeException checkLexicalFacets(String[] s, XsdSimpleTypeBase datatype) {
        String text = s[0];
        int whiteSpace = datatype.getValueFlags();
        if (text == null || whiteSpace == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\t' || c == '\r' || c == '\n') {
                c = ' ';
            }
            if (whiteSpace == 2 && c == ' ' && (sb.length() == 0 || sb.charAt(sb.length() - 1) == ' ')) {
                continue;
            }
            sb.append(c);
        }
        if (whiteSpace == 2 && sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
            sb.setLength(sb.length() - 1);
        }
        s[0] = sb.toString();
        return null;
    }

    public RuntimeException checkValueFacets(Decimal value, XsdFacetSet datatype) {
        return null;
    }

    public RuntimeException checkValueFacets(long value, XsdFacetSet datatype) {
        return null;
    }

    public RuntimeException checkValueFacets(String value, XsdFacetSet datatype) {
        return null;
    }

    public RuntimeException checkObjectValueFacets(Object value, XsdSimpleTypeBase datatype) {
        return checkValue(value, datatype);
    }

    public RuntimeException checkValue(Object value, XsdFacetSet datatype) {
        return null;
    }

    public RuntimeException checkBytes(byte[] value, XsdFacetSet datatype) {
        return null;
    }

    public boolean matchesEnumeration(Object value, ArrayList enumeration, XsdFacetSet datatype) {
        return false;
    }
}
