/*
 * Read-only view of an SVG attribute's name, default value and flags.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

public interface SvgAttributeInfo {
    String getAttributeName();

    String getDefaultValue();

    int getFlags();
}
