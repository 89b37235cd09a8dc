/*
 * Groups the four CssBorder sides of a box with border-collapse and border-spacing values. Every
 * side starts as a default border, and the setters replace a side by reference.
 */
package com.aspose.defaultstyles.conversion.html;

import com.aspose.defaultstyles.core.BorderFormat;
import com.aspose.defaultstyles.validation.Preconditions;

public class CssBorderSet
{

	private CssBorder leftBorder = new CssBorder();

	/**
	 * Cloned from leftBorder, so this field must stay declared after it; field initializers run in
	 * textual order, and moving it up would clone a null field.
	 */
	private CssBorder rightBorder = (CssBorder)this.leftBorder.deepClone();

	private CssBorder topBorder = (CssBorder)this.leftBorder.deepClone();

	private CssBorder bottomBorder = (CssBorder)this.leftBorder.deepClone();

	private boolean borderCollapse = false;

	private BorderFormat borderSpacing = new BorderFormat(0.0F, 4);

	public CssBorder getLeftBorder() {
		return this.leftBorder;
	}

	/**
	 * Stores the given object itself, so assigning one CssBorder to two sides makes later edits to
	 * it show on both.
	 */
	public void setLeftBorder(CssBorder value) {
		Preconditions.checkNotNull(value, "value");
		this.leftBorder = value;
	}

	public CssBorder getRightBorder() {
		return this.rightBorder;
	}

	public void setRightBorder(CssBorder value) {
		Preconditions.checkNotNull(value, "value");
		this.rightBorder = value;
	}

	public CssBorder getTopBorder() {
		return this.topBorder;
	}

	public void setTopBorder(CssBorder value) {
		Preconditions.checkNotNull(value, "value");
		this.topBorder = value;
	}

	public CssBorder getBottomBorder() {
		return this.bottomBorder;
	}

	public void setBottomBorder(CssBorder value) {
		Preconditions.checkNotNull(value, "value");
		this.bottomBorder = value;
	}

	public boolean isBorderCollapse() {
		return this.borderCollapse;
	}

	public void setBorderCollapse(boolean value) {
		this.borderCollapse = value;
	}

	public BorderFormat getBorderSpacing() {
		return this.borderSpacing;
	}

	public void setBorderSpacing(BorderFormat value) {
		Preconditions.checkNotNull(value, "value");
		this.borderSpacing = value;
	}
}
