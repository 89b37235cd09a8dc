/*
 * Outline tree node: iterable over child items, recounting its descendants.
 */
package com.belvovio.parser.internal.pdf.annotations;

public abstract class OutlineNode implements Iterable<OutlineItem> {
	abstract void updateCount();
}
