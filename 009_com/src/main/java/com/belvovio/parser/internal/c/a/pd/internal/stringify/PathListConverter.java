/*
 * Binds IterableConverter to SvgLengthList with SvgLength elements and inherits its space-joined
 * formatting unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLengthList;

public class PathListConverter extends IterableConverter<SvgLengthList, SvgLength>
{
}
