/*
 * Marker type for attribute selectors; it adds nothing beyond Selector.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

public interface AttributeSelector extends Selector {
	
}
