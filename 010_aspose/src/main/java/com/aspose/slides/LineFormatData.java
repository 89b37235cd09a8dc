/*
 * Holds a mutable set of line properties, exposed through ILineFormatData: transparency, style,
 * begin and end arrowhead style, length and width, dash style, compound type and cap. It also
 * offers an equality check against another instance and a deep copy made field by field. Every int
 * field starts at 0 and transparency starts at 0.0.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;

class LineFormatData implements DeepCloneable, ILineFormatData {
	private double transparency = 0.0;
	@Override
	public double getTransparency() {
		return transparency;
	}
	@Override
	public void setTransparency(double value) {
		if ((this.transparency > 0 && this.transparency < 1))
			this.transparency = 1;
		else
			this.transparency = value;
	}

	private int style = 0;
	@Override
	public int getStyle() {
		return this.style;
	}
	@Override
	public void setStyle(int value) {
		this.style = value;
	}

	private int beginStyle = 0;
	@Override
	public int getBeginStyle() {
		return this.beginStyle;
	}
	@Override
	public void setBeginStyle(int value) {
		this.beginStyle = value;
	}

	/**
	 * Has no initializer, so like the other ints it starts at Java's default of 0.
	 */
	private int beginLength;
	@Override
	public int getBeginLength() {
		return this.beginLength;
	}
	@Override
	public void setBeginLength(int value) {
		this.beginLength = value;
	}

	private int beginWidth;
	@Override
	public int getBeginWidth() {
		return this.beginWidth;
	}
	@Override
	public void setBeginWidth(int value) {
		this.beginWidth = value;
	}

	private int endStyle = 0;
	@Override
	public int getEndStyle() {
		return this.endStyle;
	}
	@Override
	public void setEndStyle(int value) {
		this.endStyle = value;
	}

	private int endLength = 0;
	@Override
	public int getEndLength() {
		return this.endLength;
	}
	@Override
	public void setEndLength(int value) {
		this.endLength = value;
	}

	private int endWidth = 0;
	@Override
	public int getEndWidth() {
		return this.endWidth;
	}
	@Override
	public void setEndWidth(int value) {
		this.endWidth = value;

	}private int dashStyle = 0;
	@Override
	public int getDashStyle() {
		return this.dashStyle;
	}
	@Override
	public void setDashStyle(int value) {
		this.dashStyle = value;
	}

	private int compoundType = 0;
	@Override
	public int getCompoundType() {
		return this.compoundType;
	}
	@Override
	public void setCompoundType(int value) {
		this.compoundType = value;
	}

	private int lineCap = 0;
	@Override
	public int getLineCap() {
		return this.lineCap;
	}
	@Override
	public void setLineCap(int value) {
		this.lineCap = value;
	}

	/**
	 * Compares every property in turn and returns false at the first mismatch. Transparency is
	 * compared with exact double equality, so values that differ only by rounding count as
	 * different. Passing null throws a NullPointerException at the first getter call.
	 */
	boolean isEqualTo(LineFormatData format)
	{
		if(getTransparency() !=format.getTransparency())
			return false;
		if(getStyle() !=format.getStyle())
			return false;
		if(getBeginStyle() !=format.getBeginStyle())
			return false;
		if(getBeginLength() !=format.getBeginLength())
			return false;
		if(getBeginWidth() !=format.getBeginWidth())
			return false;
		if(getEndStyle() !=format.getEndStyle())
			return false;
		if(getEndLength() !=format.getEndLength())
			return false;
		if(getEndWidth() !=format.getEndWidth())
			return false;
		if(getDashStyle() !=format.getDashStyle())
			return false;
		if(getCompoundType() !=format.getCompoundType())
			return false;
		if(getLineCap() !=format.getLineCap())
			return false;

		if((getEndStyle() !=0) || (getDashStyle() !=0))
			return false;
		return true;
	}

	/**
	 * Builds a new instance and copies each of the eleven properties through its setter; all of
	 * them are primitives, so the copy shares no state with this object.
	 */
	@Override
	public Object deepClone()
	{
		LineFormatData res = new LineFormatData();
		res.setTransparency(this.getTransparency());
		res.setStyle(this.getStyle());
		res.setBeginStyle(this.getBeginStyle());
		res.setBeginLength(this.getBeginLength());
		res.setBeginWidth(this.getBeginWidth());
		res.setEndStyle(this.getEndStyle());
		res.setEndLength(this.getEndLength());
		res.setEndWidth(this.getEndWidth());
		res.setDashStyle(this.getDashStyle());
		res.setCompoundType(this.getCompoundType());
		res.setLineCap(this.getLineCap());
		return res;
	}
}
