/*
 * Immutable record of a glyph range plus two integers. getStartIndex and getEndIndex return the
 * first two constructor arguments, getGlyphId returns the third and getClassValue returns the
 * fourth.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

public class GlyphClassRange {

	private final int startGlyph;

	private final int endGlyph;

	private final int classValue;

	private final int index;

	public GlyphClassRange(int startGlyph, int endGlyph, int current, int index) {
		super();
		this.startGlyph = startGlyph;
		this.endGlyph = endGlyph;
		this.classValue = current;
		this.index = index;
	}

	public final int getStartIndex() {
		return startGlyph;
	}

	public final int getEndIndex() {
		return endGlyph;
	}

	public final int getGlyphId() {
		return classValue;
	}

	public final int getClassValue() {
		return index;
	}
}
