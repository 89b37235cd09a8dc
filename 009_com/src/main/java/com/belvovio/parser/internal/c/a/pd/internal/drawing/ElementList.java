/*
 * Adds nothing to ElementCollection; DrawingContainer extends it directly.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

public abstract class ElementList extends ElementCollection
{
}
