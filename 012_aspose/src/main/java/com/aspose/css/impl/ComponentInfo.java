/*
 * Builds a fixed lookup from property component names to consecutive long codes, 0 through 101,
 * one code per name. The constructor hands the key and value types to NameValueMap and then fills
 * every entry, so an instance is complete as soon as it is constructed. Keys must be given exactly
 * as spelled here to reach these entries.
 */
package com.aspose.css.impl;

import com.aspose.slides.impl.util.NameValueMap;

final class ComponentInfo extends NameValueMap
{
	/**
	 * Calls super before any put so the map already exists with the given key and value types.
	 * Each code equals the entry's position in the list, so inserting or removing a name mid-list
	 * would change which name every later code reaches.
	 */
	ComponentInfo(Class keyType, Class valueType)
	{
		super(keyType, valueType);
		this.put("FontStyle", 0L);
		this.put("FontSize", 1L);
		this.put("FontLarger", 2L);
		this.put("FontFamilyName", 3L);
		this.put("IsTextOverlined", 4L);
		this.put("CharSpace", 5L);
		this.put("Color", 6L);
		this.put("BackgroundColor", 7L);
		this.put("FirstLineColor", 8L);
		this.put("FirstLetterColor", 9L);
		this.put("Display", 10L);
		this.put("Overflow", 11L);
		this.put("Float", 12L);
		this.put("Position", 13L);
		this.put("Clear", 14L);
		this.put("Clip", 15L);
		this.put("Left", 16L);
		this.put("Top", 17L);
		this.put("Bottom", 18L);
		this.put("Right", 19L);
		this.put("ZIndex", 20L);
		this.put("Width", 21L);
		this.put("Height", 22L);
		this.put("PaddingLeft", 23L);
		this.put("PaddingRight", 24L);
		this.put("PaddingTop", 25L);
		this.put("PaddingBottom", 26L);
		this.put("MarginLeft", 27L);
		this.put("MarginRight", 28L);
		this.put("MarginTop", 29L);
		this.put("MarginBottom", 30L);
		// Side order differs between groups: widths and margins list Left, Right, Top, Bottom,
		// while border styles and colors list Top, Right, Bottom, Left. A side's offset within its
		// group is therefore not the same across groups, and the table variants follow the same
		// order as their plain counterparts.
		this.put("BorderWidthLeft", 31L);
		this.put("BorderWidthRight", 32L);
		this.put("BorderWidthTop", 33L);
		this.put("BorderWidthBottom", 34L);
		this.put("BorderTableWidthLeft", 35L);
		this.put("BorderTableWidthRight", 36L);
		this.put("BorderTableWidthTop", 37L);
		this.put("BorderTableWidthBottom", 38L);
		this.put("TextAlign", 39L);
		this.put("TextVAlign", 40L);
		this.put("WhiteSpace", 41L);
		this.put("Align", 42L);
		this.put("TextTransform", 43L);
		this.put("TextIndent", 44L);
		this.put("WordSpacing", 45L);
		this.put("BorderStyleTop", 46L);
		this.put("BorderStyleRight", 47L);
		this.put("BorderStyleBottom", 48L);
		this.put("BorderStyleLeft", 49L);
		this.put("BorderTableStyleTop", 50L);
		this.put("BorderTableStyleRight", 51L);
		this.put("BorderTableStyleBottom", 52L);
		this.put("BorderTableStyleLeft", 53L);
		this.put("BorderColorTop", 54L);
		this.put("BorderColorRight", 55L);
		this.put("BorderColorBottom", 56L);
		this.put("BorderColorLeft", 57L);
		this.put("BorderTableColorTop", 58L);
		this.put("BorderTableColorRight", 59L);
		this.put("BorderTableColorBottom", 60L);
		this.put("BorderTableColorLeft", 61L);
		this.put("LineSpacing", 62L);
		this.put("LineHeight", 63L);
		this.put("TableLayout", 64L);
		this.put("Colspan", 65L);
		this.put("Content", 66L);
		this.put("Rowspan", 67L);
		this.put("BorderCollapse", 68L);
		this.put("EmptyCells", 69L);
		this.put("BorderSpacingHorisontal", 70L);
		this.put("BorderSpacingVertical", 71L);
		this.put("CellPadding", 72L);
		this.put("ListStyle", 73L);
		this.put("ListStylePosition", 74L);
		this.put("CounterValue", 75L);
		this.put("CounterIncrementValue", 76L);
		this.put("IsBordered", 77L);
		this.put("BackgroundImage", 78L);
		this.put("Direction", 79L);
		this.put("PageBreakBefore", 80L);
		this.put("PageBreakAfter", 81L);
		this.put("PageBreakInside", 82L);
		this.put("Orphans", 83L);
		this.put("Windows", 84L);
		this.put("TextWrapType", 85L);
		// Page margins use three prefixes, and their side orders differ: the first-page group
		// lists Left, Right, Top, Bottom, while the left-page and right-page groups list Top,
		// Bottom, Left, Right.
		this.put("PageFirstMarginLeft", 86L);
		this.put("PageFirstMarginRight", 87L);
		this.put("PageFirstMarginTop", 88L);
		this.put("PageFirstMarginBottom", 89L);
		this.put("PageLeftMarginTop", 90L);
		this.put("PageLeftMarginBottom", 91L);
		this.put("PageLeftMarginLeft", 92L);
		this.put("PageLeftMarginRight", 93L);
		this.put("PageRightMarginTop", 94L);
		this.put("PageRightMarginBottom", 95L);
		this.put("PageRightMarginLeft", 96L);
		this.put("PageRightMarginRight", 97L);
		this.put("PseudoElementStyles", 98L);
		this.put("Visibility", 99L);
		this.put("Before", 100L);
		this.put("After", 101L);
	}
}
