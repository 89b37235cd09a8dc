/*
 * Holds per-shape settings written through individual setters, plus a path list and a value list.
 * Callers read those two lists only by having them copied into lists of their own.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.PathList;
import com.belvovio.parser.internal.chart.render.ms.System.ValueList;
import com.belvovio.parser.internal.chart.render.internal.records.ShapeFormatting;

class ShapeSettings extends ShapeBase2 {
	private byte fillMode;
	private byte strokeMode;
	private byte textMode;
	private ShapeFormatting formatting;
	/**
	 * level starts at -1 until setLevel is called, and text, label and description start as empty
	 * strings rather than null.
	 */
	private int level = -1;
	private int index = 0;
	private String text = "";
	private PathList pathList = new PathList();
	private ValueList<Long> valueList = new ValueList<Long>();
	private String label = "";
	private String description = "";

	public final void setFillMode(byte fillMode) {
		this.fillMode = fillMode;
	}

	public final void setStrokeMode(byte strokeMode) {
		this.strokeMode = strokeMode;
	}

	public final void setTextMode(byte textMode) {
		this.textMode = textMode;
	}

	public final void setFormatting(ShapeFormatting formatting) {
		this.formatting = formatting;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Hands the whole internal path list to target.addAll; no getter exposes the field itself.
	 */
	public final void copyPathsTo(PathList target) {
		target.addAll(pathList);
	}

	/**
	 * Same pattern for the value list: callers receive its contents through their own ValueList,
	 * never the field.
	 */
	public final void copyValuesTo(ValueList<Long> target) {
		target.addAll(valueList);
	}
}
