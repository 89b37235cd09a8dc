/*
 * Any selector that can render itself as CSS-style selector text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

public interface Selector {
	String toSelectorString();
}
