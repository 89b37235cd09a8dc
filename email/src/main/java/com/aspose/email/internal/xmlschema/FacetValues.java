package com.aspose.email.internal.xmlschema;

import com.aspose.email.system.collections.ArrayList;

/**
 * The facets a restriction gives a simple type. flags tells which are set: 1 length, 2 minLength,
 * 4 maxLength, 0x10 enumeration.
 */
public class FacetValues {
    public int flags;
    public int length;
    public int minLength;
    public int maxLength;
    public ArrayList enumeration;
}
