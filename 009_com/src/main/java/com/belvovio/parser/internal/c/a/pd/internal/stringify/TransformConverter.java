/*
 * Declares the converter for SVG point lists, an IterableConverter whose elements are SvgPoint
 * values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPointList;

public class TransformConverter extends IterableConverter<SvgPointList, SvgPoint> {
}
