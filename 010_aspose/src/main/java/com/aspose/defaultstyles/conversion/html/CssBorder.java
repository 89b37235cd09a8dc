/*
 * Holds one CSS border side as a width, an integer style code and a color, and renders it as a CSS
 * border shorthand: width, style keyword, then CSS color. deepClone gives the copy its own color
 * object.
 */
package com.aspose.defaultstyles.conversion.html;

import com.aspose.html.writer.HtmlResourceUtils;
import com.aspose.defaultstyles.core.BorderFormat;
import com.aspose.defaultstyles.validation.Preconditions;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class CssBorder implements DeepCloneable
{

	private BorderFormat width;

	private int style;

	/**
	 * Never replaced after construction; both constructors and copyColorTo write into this
	 * instance instead.
	 */
	private ColorValue color = new ColorValue();

	/**
	 * Defaults to style 3, which toString renders as solid, a width of 1.0 and the empty color.
	 */
	public CssBorder() {
		super();
		this.style = 3;
		this.width = new BorderFormat(1.0F, 4);
		ColorValue.getEmpty().copyTo(this.color);
	}

	public CssBorder(BorderFormat width, int style, ColorValue color) {
		this.setWidth(width);
		this.setStyle(style);
		this.copyColorTo(color.copy());
	}

	public int getStyle() {
		return this.style;
	}

	public void setStyle(int value) {
		this.style = value;
	}

	/**
	 * Returns the live color instance, not a copy, so writing into it with copyTo changes this
	 * border.
	 */
	public ColorValue getColor() {
		return this.color;
	}

	public void copyColorTo(ColorValue value) {
		value.copyTo(this.color);
	}

	public void setWidth(BorderFormat value) {
		Preconditions.checkNotNull(value, "value");
		this.width = value;
	}

	public BorderFormat getWidth() {
		return this.width;
	}

	@Override
	public String toString() {
		String styleString;
		// Codes 0 to 8 map to CSS keywords; any other value, such as -1 or 9, falls back to none.
		switch (this.style) {
			case 0:
				styleString = "none";
				break;
			case 1:
				styleString = "dotted";
				break;
			case 2:
				styleString = "dashed";
				break;
			case 3:
				styleString = "solid";
				break;
			case 4:
				styleString = "double";
				break;
			case 5:
				styleString = "groove";
				break;
			case 6:
				styleString = "ridge";
				break;
			case 7:
				styleString = "inset";
				break;
			case 8:
				styleString = "outset";
				break;
			default:
				styleString = "none";
				break;
		}
		return StringHelper.format("{0} {1} {2}", this.width, styleString, HtmlResourceUtils.toCssColor(this.color.copy()));
	}

	@Override
	public Object deepClone() {
		// The clone holds the same BorderFormat reference as this border, while its color is a
		// separate copy.
		return new CssBorder(this.getWidth(), this.getStyle(), this.getColor().copy());
	}
}
