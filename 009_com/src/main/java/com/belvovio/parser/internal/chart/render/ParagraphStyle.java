/*
 * Holds the mutable formatting state of one paragraph: level, style index, bullet format and
 * override, spacing before and after, indent, parent run, depth and default document parts. It
 * also owns lists of runs and lines. Nearly every member is a plain getter or setter with no
 * validation, so values are stored exactly as given.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.BulletStyle;
import com.belvovio.parser.internal.core.office.slides.internal.drawing.RunElement;

class ParagraphStyle extends FormatBase2 {
	/**
	 * Stored as a signed byte, so values above 127 read back as negative numbers.
	 */
	private byte Level;
	private int styleIndex;
	private BulletStyle bulletFormat;
	/**
	 * The run and line lists are created with the object, and their getters return these same live
	 * lists, so callers add to them directly and never see null.
	 */
	private GenericList<Shape4> runList = new GenericList<Shape4>();
	private final GenericList<RunElement> frozenRuns = new GenericList<RunElement>();

	private float SpaceBefore;

	private float SpaceAfter;

	private float Indent;
	private BulletStyle bulletOverride;
	private CellFormat parentRun;
	private int depth;

	/**
	 * The default parts have a getter but no setter, so they are fixed once the constructor sets
	 * them.
	 */
	private DocumentParts defaultFormat;
	private GenericList<RunElement> lineList = new GenericList<RunElement>();

	public final byte getLevel() {
		return Level;
	}

	public final void setLevel(byte value) {
		Level = value;
	}

	public final int getStyleIndex() {
		return styleIndex;
	}

	public final void setStyleIndex(int value) {
		styleIndex = value;
	}

	public final BulletStyle getBulletFormat() {
		return bulletFormat;
	}

	public final void setBulletFormat(BulletStyle value) {
		bulletFormat = value;
	}

	public final GenericList<Shape4> getRunList() {
		return runList;
	}

	public final float getSpaceBefore() {
		return SpaceBefore;
	}

	public final void setSpaceBefore(float value) {
		SpaceBefore = value;
	}

	public final float getSpaceAfter() {
		return SpaceAfter;
	}

	public final void setSpaceAfter(float value) {
		SpaceAfter = value;
	}

	public final float getIndent() {
		return Indent;
	}

	public final void setIndent(float value) {
		Indent = value;
	}

	public final void setBulletOverride(BulletStyle value) {
		bulletOverride = value;
	}

	public final CellFormat getParentRun() {
		return parentRun;
	}

	public final void setParentRun(CellFormat value) {
		parentRun = value;
	}

	public final int getDepth() {
		return depth;
	}

	public final void setDepth(int value) {
		depth = value;
	}

	public final DocumentParts getDefaultFormat() {
		return defaultFormat;
	}

	public ParagraphStyle() {
		// Every new style starts with its own DefaultDocumentParts instance.
		defaultFormat = new DefaultDocumentParts();
	}

	public final GenericList<RunElement> getLineList() {
		return lineList;
	}

}
