package com.belvovio.parser.internal.c.a.pd.tagged.logicalstructure.elements.ils;

/**
 * List logical element class.
 */
public final class ListLogicalElement extends ParentLogicalElement {
}
