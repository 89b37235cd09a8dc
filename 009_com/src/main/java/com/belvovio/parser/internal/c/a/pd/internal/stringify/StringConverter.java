/*
 * Declares the converter for SVG string lists as an IterableConverter over String elements.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgStringList;

public class StringConverter extends IterableConverter<SvgStringList, String> {
}
