/*
 * Declares the converter for SVG transform lists, an IterableConverter whose elements are
 * SvgTransform values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransformList;

public class TransformObjectConverter extends IterableConverter<SvgTransformList, SvgTransform> {
}
