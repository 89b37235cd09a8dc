/*
 * Implemented by spec renderers, which draw themselves onto the given PageRenderer.
 */
package com.belvovio.parser.internal.c.a.i.t.renderers;

public interface RenderVisitor {
	void accept(PageRenderer visitor);
}
