/*
 * Defines a style whose glow, reflection, shadow and soft-edge formats all start from one
 * BorderFormat built from UnitConverter.toPoints(0.0F). deepClone starts from a fresh instance and
 * copies properties onto it. findStyleByName builds a derived style that takes most settings from
 * this one. It keeps those four starting formats when the name is a table row or cell tag or
 * "#PCDATA".
 */
package com.aspose.defaultstyles.core;

import com.aspose.html.css.render.UnitConverter;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public class HtmlDtd extends TextStyleBase
{
	public HtmlDtd()
	{
		BorderFormat border = new BorderFormat(UnitConverter.toPoints(0.0F));
		setGlowFormatValue(border);
		setReflectionFormat(border);
		setShadowFormatValue(border);
		setSoftEdgeFormat(border);
	}
	
	/**
	 * Lower-case tag names for which findStyleByName keeps the constructor's four formats instead
	 * of copying this style's.
	 */
	private static List<String> tableRowTags = new List<String>(ArrayUtil2.asList(new String[]{"tr", "td", "th"}));
	
	@Override
	public Object deepClone()
	{
		// Because the copy starts from the constructor, it holds the zero-based formats before
		// copyPropertiesTo overwrites what it copies.
		HtmlDtd copy = new HtmlDtd();
		copyPropertiesTo(copy);
		return copy;
	}

	@Override
	public BoxStyle findStyleByName(String name)
	{
		// The name is used only for the exclusion test below. For example, findStyleByName("td")
		// returns a style with this font, spacing, colors and fills but the zero-based formats
		// from the constructor, while findStyleByName("div") also takes this style's four format
		// values.
		BoxStyle result = new HtmlDtd();
		result.setLetterSpacing(getLetterSpacing());
		result.copyFillColorTo(getFillColor().getColor());
		result.setFontName(getFontName());
		result.setFontSize(getFontSize());
		result.setIndent(getIndent());
		result.setSpacingBefore(getSpacingBefore());
		result.setAlignment(getAlignment());
		result.setBulletFont(getBulletFont());
		result.setBold(isBold());
		result.setSpacingAfter(getSpacingAfter());
		result.setLineSpacingRule(getLineSpacingRule());
		result.setGlowFormat(getGlowFormat());
		result.setShadowFormat(getShadowFormat());
		result.setGradientAngle(getGradientAngle());
		result.setSoftEdgeAlpha(getSoftEdgeAlpha());
		// Rows, cells and text content don't take over these four values
		if (!tableRowTags.containsItem(name) && !"#PCDATA".equals(name))
		{
			result.setShadowFormatValue(getShadowFormatValue());
			result.setGlowFormatValue(getGlowFormatValue());
			result.setReflectionFormat(getReflectionFormat());
			result.setSoftEdgeFormat(getSoftEdgeFormat());
		}
		result.setVisible(isVisible());
		result.setRotation(getRotation());
		result.setOutlineFill(getOutlineFill());
		result.setInnerFill(getInnerFill());
		result.setSkew(getSkew());
		result.setDepthValue(getDepthValue());
		result.setLevelIndex(getLevelIndex());
		result.setTabCount(getTabCount());
		result.copyOutlineColorTo(getOutlineColor().getColor());
		
		return result;
	}
}
