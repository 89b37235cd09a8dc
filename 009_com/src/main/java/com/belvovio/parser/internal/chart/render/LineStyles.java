/*
 * StyleBase holder for a line's fill, outline, start cap and end cap. Each accessor pair reads or
 * replaces one field with no checks, so any of the four may be null, and the setters keep the
 * caller's reference as given.
 */
package com.belvovio.parser.internal.chart.render;

class LineStyles extends StyleBase {
	/**
	 * The fill is kept as an ElementWrapper while both caps use ExtensionBase; all four fields
	 * stay null until set.
	 */
	private com.belvovio.parser.internal.c.a.s.internal.drawing.ElementWrapper fill;
	private com.belvovio.parser.internal.core.api.slides.internal.drawing.OutlineElement outline;
	private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase startCap;
	private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase endCap;

	public com.belvovio.parser.internal.c.a.s.internal.drawing.ElementWrapper getFill() {
		return fill;
	}

	public void setFill(com.belvovio.parser.internal.c.a.s.internal.drawing.ElementWrapper value) {
		fill = value;
	}

	public com.belvovio.parser.internal.core.api.slides.internal.drawing.OutlineElement getOutline() {
		return outline;
	}

	public void setOutline(com.belvovio.parser.internal.core.api.slides.internal.drawing.OutlineElement value) {
		outline = value;
	}

	public com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getStartCap() {
		return startCap;
	}

	public void setStartCap(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value) {
		startCap = value;
	}

	public com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getEndCap() {
		return endCap;
	}

	public void setEndCap(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value) {
		endCap = value;
	}
}
