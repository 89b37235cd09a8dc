/*
 * Wraps a chart layout parameter, passing its type, point type and for-values through unchanged
 * while holding its own converted numeric value.
 */
package com.aspose.slides;

class ScaleInfo
{
	public int getPtType()
	{
		return source.getPtType();
	}
	
	public String getStringValue()
	{
		return source.getForName();
	}
	
	public int getFor()
	{
		return source.getFor();
	}
	
	public int getType()
	{
		return source.getType();
	}
	
	private double value;

	public double getValue()
	{
		return value;
	}

	public void setValue(double value)
	{
		this.value = value;
	}
	
	private com.aspose.slides.chartxml.LayoutParam source;
	
	/**
	 * Converts the raw value with GeometryHelper.toDegreesUnit unless it is NaN or positive
	 * infinity; negative infinity is still converted.
	 */
	public ScaleInfo(com.aspose.slides.chartxml.LayoutParam layoutParam)
	{
		value = layoutParam.getVal();
		if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(value) && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isPositiveInfinity(layoutParam.getVal()))
			value = GeometryHelper.toDegreesUnit(value);
		source = layoutParam;
	}
	
	/**
	 * Builds the copy from the source's raw value, not from this.value, so a value changed through
	 * setValue is not carried over. For is always set to 1, whatever the source holds.
	 */
	public ScaleInfo copy()
	{
		com.aspose.slides.chartxml.LayoutParam newParam = new com.aspose.slides.chartxml.LayoutParam();
		newParam.setFor(1);
		newParam.setType(source.getType());
		newParam.setVal(source.getVal());
		newParam.setPtType(source.getPtType());
		return new ScaleInfo(newParam);
	}
}
