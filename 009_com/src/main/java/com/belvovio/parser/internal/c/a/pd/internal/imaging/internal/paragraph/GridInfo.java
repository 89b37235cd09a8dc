package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;

/**
 * Grid info definition
 */
public final class GridInfo extends PropertyNode {

}
