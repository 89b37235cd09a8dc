package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.paragraph;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.PropertyNode;

/**
 * Default run data class definition
 */
public final class DefaultRunData extends PropertyNode {
}
