package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.pdf.annotations.internal.meta.Marker;

@Marker
public abstract class Visitor {

	/**
	 * Subclasses supply the action to run for each Matrix passed in.
	 */
	public abstract void visit(Matrix reserved);
}
