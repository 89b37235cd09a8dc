/*
 * Fills in five preset table styles field by field, each tagged with a fixed GUID and a display
 * name. Every builder takes the same path: construct a TableStyle bound to the caller's
 * StyleCollection, set text options on the object from getShapeAnimation1, set borders and fill on
 * the object from getEffect1, adjust further numbered contexts and parts, and only then pass the
 * style to the collection's add. The four Light Style 3 builders have the same body; only the
 * GUID, the name and the scheme color number differ (4, 5, 6 and 7). The Medium Style 2 builder
 * lays out fills and text colors differently. The builders share no state apart from the
 * collection passed in, and each call constructs a new style object.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Guid;

// Builders for preset light and medium table styles; each one registers its finished style
// with the given style collection and returns it.
class TableStylePresets
{
	/**
	 * Builds the Accent 1 variant, using scheme color 4 for every border and for the Effect2 and
	 * Effect4 fills. The Accent 2, 3 and 4 builders repeat this body line for line with another
	 * number, so a layout change here has to be made in all four to keep them alike.
	 */
	private static TableStyle createLightStyle3Accent1(StyleCollection styles)
	{
		// The collection is passed both to the constructor and, at the end, to add. The GUID
		// literal and the name are fixed for this preset and differ from those in the other
		// builders.
		TableStyle style = new TableStyle(styles, new Guid("BC89EF96-8CEA-46FF-86C4-4CE0E7609802"), "Light Style 3 - Accent 1");

		// Every write below goes through getters and nothing is stored back, so the settings only
		// land on the style if each getter returns the object the style holds rather than a copy.
		PartStyleContext textStyle = style.getShapeAnimation1();

		// Font reference 2 is paired with a color given as red, green and blue channels, all 0f.
		// The Medium builder uses the same reference but gives preset color 7 instead of channels.
		textStyle.setFontReference((byte)2);
		textStyle.getFontReferenceColor().setRed(0f);
		textStyle.getFontReferenceColor().setGreen(0f);
		textStyle.getFontReferenceColor().setBlue(0f);
		// Text color type 1 is set together with the scheme color number on the next line; every
		// text block in this class sets the two as a pair.
		textStyle.setTextColorType((byte)1);
		textStyle.getTextColor().setSchemeColor(1);


		// Effect1 carries the full set of six edges, all with the same line. That is why each
		// block below differs only in the getter it starts from.
		TableStyleParts cellStyle = style.getEffect1();

		// Each edge is marked specified before its line is filled in, always in this order: flag
		// 1, fill type 1, scheme color, width 1.0, compound type 0.
		cellStyle.getLeftBorder().setSpecified((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		cellStyle.getLeftBorder().getLine().setWidth(1.0);
		cellStyle.getLeftBorder().getLine().setCompoundType((byte)0);

		cellStyle.getRightBorder().setSpecified((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		cellStyle.getRightBorder().getLine().setWidth(1.0);
		cellStyle.getRightBorder().getLine().setCompoundType((byte)0);


		cellStyle.getTopBorder().setSpecified((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		cellStyle.getTopBorder().getLine().setWidth(1.0);
		cellStyle.getTopBorder().getLine().setCompoundType((byte)0);

		cellStyle.getBottomBorder().setSpecified((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		cellStyle.getBottomBorder().getLine().setWidth(1.0);
		cellStyle.getBottomBorder().getLine().setCompoundType((byte)0);

		// Inside horizontal and inside vertical edges use the same color and 1.0 width as the
		// outer edges, so all grid lines match.
		cellStyle.getInsideHorizontalBorder().setSpecified((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		cellStyle.getInsideHorizontalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideHorizontalBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideVerticalBorder().setSpecified((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		cellStyle.getInsideVerticalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideVerticalBorder().getLine().setCompoundType((byte)0);

		// The Effect1 fill is marked specified but gets fill type 0 and no color, unlike the
		// borders, which use fill type 1 with a color.
		cellStyle.getFill().setSpecified((byte)1);
		cellStyle.getFill().getFillFormat().setFillType((byte)0);

		// Effect2 and Effect4 get the same fill: type 1, scheme color 4, and one transform pair
		// (5, 0.2f). In this preset only these two parts carry a transform.
		style.getEffect2().getFill().setSpecified((byte)1);
		style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(4);
		style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		style.getEffect4().getFill().setSpecified((byte)1);
		style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(4);
		style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		// Contexts 6, 7 and 8 get only bold; their font and color settings stay as the constructor
		// made them.
		style.getShapeAnimation6().setBold((byte)1);

		style.getShapeAnimation7().setBold((byte)1);

		style.getShapeAnimation8().setBold((byte)1);

		// The Effect8 top border is the heaviest line in this preset: width 4.0 with compound type
		// 1, against 1.0 and type 0 for the Effect1 grid.
		style.getEffect8().getTopBorder().setSpecified((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		style.getEffect8().getTopBorder().getLine().setWidth(4.0);
		style.getEffect8().getTopBorder().getLine().setCompoundType((byte)1);

		// Like Effect1, the fill is specified with type 0 and no color.
		style.getEffect8().getFill().setSpecified((byte)1);
		style.getEffect8().getFill().getFillFormat().setFillType((byte)0);

		// Context 11 gets only bold, the same as 6, 7 and 8.
		style.getShapeAnimation11().setBold((byte)1);

		// The Effect11 bottom border uses width 2.0 with compound type 0, between the 1.0 grid and
		// the 4.0 Effect8 top line.
		style.getEffect11().getBottomBorder().setSpecified((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(4);
		style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
		style.getEffect11().getBottomBorder().getLine().setCompoundType((byte)0);


		// The Effect11 fill repeats the Effect8 pattern: specified, type 0, no color.
		style.getEffect11().getFill().setSpecified((byte)1);
		style.getEffect11().getFill().getFillFormat().setFillType((byte)0);

		// add runs after every setting, so the style reaches the collection fully configured. The
		// same object is then returned to the caller.
		styles.add(style);
		return style;
	}

	/**
	 * Unlike the Light Style 3 builders, this one gives the body a colored fill (scheme color 5)
	 * and gives contexts 6, 7, 8 and 11 their own text color. Scheme color 14 is used both for the
	 * borders and for those texts.
	 */
	private static TableStyle createMediumStyle2Accent2(StyleCollection styles)
	{
		// This GUID and name appear in no other builder in this class.
		TableStyle style = new TableStyle(styles, new Guid("21E4AEA4-8DFA-4A89-87EB-49C32662AFE0"), "Medium Style 2 - Accent 2");

		PartStyleContext textStyle = style.getShapeAnimation1();

		// The font reference color is preset color 7 rather than zeroed RGB channels, and the text
		// scheme color is 13 rather than the 1 used by the Light presets.
		textStyle.setFontReference((byte)2);
		textStyle.getFontReferenceColor().setPresetColor(7);
		textStyle.setTextColorType((byte)1);
		textStyle.getTextColor().setSchemeColor(13);


		// All six Effect1 edges below use scheme color 14 at width 1.0 with compound type 0,
		// following the same flag, fill, color, width, compound order as the Light builders.
		TableStyleParts cellStyle = style.getEffect1();

		cellStyle.getLeftBorder().setSpecified((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		cellStyle.getLeftBorder().getLine().setWidth(1.0);
		cellStyle.getLeftBorder().getLine().setCompoundType((byte)0);

		cellStyle.getRightBorder().setSpecified((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		cellStyle.getRightBorder().getLine().setWidth(1.0);
		cellStyle.getRightBorder().getLine().setCompoundType((byte)0);


		cellStyle.getTopBorder().setSpecified((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		cellStyle.getTopBorder().getLine().setWidth(1.0);
		cellStyle.getTopBorder().getLine().setCompoundType((byte)0);

		cellStyle.getBottomBorder().setSpecified((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		cellStyle.getBottomBorder().getLine().setWidth(1.0);
		cellStyle.getBottomBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideHorizontalBorder().setSpecified((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		cellStyle.getInsideHorizontalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideHorizontalBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideVerticalBorder().setSpecified((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		cellStyle.getInsideVerticalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideVerticalBorder().getLine().setCompoundType((byte)0);

		// Here the Effect1 fill is a real fill: type 1, scheme color 5, plus transform pair (0,
		// 0.2f). Effect2 and Effect4 reuse this color with another value.
		cellStyle.getFill().setSpecified((byte)1);
		cellStyle.getFill().getFillFormat().setFillType((byte)1);
		cellStyle.getFill().getFillFormat().getColor().setSchemeColor(5);
		cellStyle.getFill().getFillFormat().getColor().getTransforms().add(0, 0.2f);

		// Effect2 and Effect4 differ from the Effect1 fill only in the transform value. Effect1
		// has (0, 0.2f) and these two have (0, 0.4f), with the same scheme color 5 and fill type
		// 1.
		style.getEffect2().getFill().setSpecified((byte)1);
		style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(5);
		style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(0, 0.4f);

		style.getEffect4().getFill().setSpecified((byte)1);
		style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(5);
		style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(0, 0.4f);

		// Contexts 6, 7, 8 and 11 each repeat the context 1 pattern (font reference 2, preset
		// color 7, text color type 1) but use text scheme color 14, and each is bolded. Changing
		// one of them without the other three makes them differ.
		style.getShapeAnimation6().setFontReference((byte)2);
		style.getShapeAnimation6().getFontReferenceColor().setPresetColor(7);
		style.getShapeAnimation6().setTextColorType((byte)1);
		style.getShapeAnimation6().getTextColor().setSchemeColor(14);

		style.getShapeAnimation6().setBold((byte)1);

		// Effect6 and Effect7 get only a solid fill in color 5 with no transform, unlike the
		// transformed fills on Effect1, Effect2 and Effect4.
		style.getEffect6().getFill().setSpecified((byte)1);
		style.getEffect6().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect6().getFill().getFillFormat().getColor().setSchemeColor(5);

		// Same text settings and bold as context 6.
		style.getShapeAnimation7().setFontReference((byte)2);
		style.getShapeAnimation7().getFontReferenceColor().setPresetColor(7);
		style.getShapeAnimation7().setTextColorType((byte)1);
		style.getShapeAnimation7().getTextColor().setSchemeColor(14);

		style.getShapeAnimation7().setBold((byte)1);

		style.getEffect7().getFill().setSpecified((byte)1);
		style.getEffect7().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect7().getFill().getFillFormat().getColor().setSchemeColor(5);

		// Context 8 repeats the context 6 text settings before its Effect8 border and fill are
		// set.
		style.getShapeAnimation8().setFontReference((byte)2);
		style.getShapeAnimation8().getFontReferenceColor().setPresetColor(7);
		style.getShapeAnimation8().setTextColorType((byte)1);
		style.getShapeAnimation8().getTextColor().setSchemeColor(14);

		style.getShapeAnimation8().setBold((byte)1);

		// The Effect8 top border is width 3.0 with compound type 0. It is wider than the 1.0 grid
		// but, unlike the Light presets, it does not use compound type 1.
		style.getEffect8().getTopBorder().setSpecified((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		style.getEffect8().getTopBorder().getLine().setWidth(3.0);
		style.getEffect8().getTopBorder().getLine().setCompoundType((byte)0);

		// The Effect8 fill matches Effect6 and Effect7: color 5, no transform.
		style.getEffect8().getFill().setSpecified((byte)1);
		style.getEffect8().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect8().getFill().getFillFormat().getColor().setSchemeColor(5);

		// Context 11 gets the same text settings and bold as 6, 7 and 8.
		style.getShapeAnimation11().setFontReference((byte)2);
		style.getShapeAnimation11().getFontReferenceColor().setPresetColor(7);
		style.getShapeAnimation11().setTextColorType((byte)1);
		style.getShapeAnimation11().getTextColor().setSchemeColor(14);

		style.getShapeAnimation11().setBold((byte)1);

		// The Effect11 bottom border mirrors the Effect8 top border: color 14, width 3.0, compound
		// type 0.
		style.getEffect11().getBottomBorder().setSpecified((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
		style.getEffect11().getBottomBorder().getLine().setWidth(3.0);
		style.getEffect11().getBottomBorder().getLine().setCompoundType((byte)0);

		// The Effect11 fill is the same plain color 5 with no transform as Effect6, Effect7 and
		// Effect8.
		style.getEffect11().getFill().setSpecified((byte)1);
		style.getEffect11().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect11().getFill().getFillFormat().getColor().setSchemeColor(5);

		// As in the other builders, add comes only after all parts are set.
		styles.add(style);
		return style;
	}

	/**
	 * Same body as createLightStyle3Accent1 with scheme color 5 in place of 4. For example, each
	 * border and the Effect2 fill use 5 here where Accent 1 uses 4; every width, compound type and
	 * transform pair is unchanged.
	 */
	private static TableStyle createLightStyle3Accent2(StyleCollection styles)
	{
		// This builder's own GUID and name; the text settings that follow are identical to Accent
		// 1.
		TableStyle style = new TableStyle(styles, new Guid("5DA37D80-6434-44D0-A028-1B22A696006F"), "Light Style 3 - Accent 2");

		PartStyleContext textStyle = style.getShapeAnimation1();

		textStyle.setFontReference((byte)2);
		textStyle.getFontReferenceColor().setRed(0f);
		textStyle.getFontReferenceColor().setGreen(0f);
		textStyle.getFontReferenceColor().setBlue(0f);
		textStyle.setTextColorType((byte)1);
		textStyle.getTextColor().setSchemeColor(1);


		// All six Effect1 edges use scheme color 5, width 1.0 and compound type 0.
		TableStyleParts cellStyle = style.getEffect1();

		cellStyle.getLeftBorder().setSpecified((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		cellStyle.getLeftBorder().getLine().setWidth(1.0);
		cellStyle.getLeftBorder().getLine().setCompoundType((byte)0);

		cellStyle.getRightBorder().setSpecified((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		cellStyle.getRightBorder().getLine().setWidth(1.0);
		cellStyle.getRightBorder().getLine().setCompoundType((byte)0);


		cellStyle.getTopBorder().setSpecified((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		cellStyle.getTopBorder().getLine().setWidth(1.0);
		cellStyle.getTopBorder().getLine().setCompoundType((byte)0);

		cellStyle.getBottomBorder().setSpecified((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		cellStyle.getBottomBorder().getLine().setWidth(1.0);
		cellStyle.getBottomBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideHorizontalBorder().setSpecified((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		cellStyle.getInsideHorizontalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideHorizontalBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideVerticalBorder().setSpecified((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		cellStyle.getInsideVerticalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideVerticalBorder().getLine().setCompoundType((byte)0);

		// As in Accent 1, the Effect1 fill is specified with type 0 and no color.
		cellStyle.getFill().setSpecified((byte)1);
		cellStyle.getFill().getFillFormat().setFillType((byte)0);

		// Effect2 and Effect4 both get color 5 with the (5, 0.2f) transform pair. Here the first
		// number of the pair happens to equal the scheme color, but the pair is the same in all
		// four Light builders.
		style.getEffect2().getFill().setSpecified((byte)1);
		style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(5);
		style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		style.getEffect4().getFill().setSpecified((byte)1);
		style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(5);
		style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		// Bold only for contexts 6, 7, 8 and later 11, as in every Light Style 3 builder.
		style.getShapeAnimation6().setBold((byte)1);

		style.getShapeAnimation7().setBold((byte)1);

		style.getShapeAnimation8().setBold((byte)1);

		// Top border of 4.0 with compound type 1, the one line in the preset that is not type 0.
		style.getEffect8().getTopBorder().setSpecified((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		style.getEffect8().getTopBorder().getLine().setWidth(4.0);
		style.getEffect8().getTopBorder().getLine().setCompoundType((byte)1);

		style.getEffect8().getFill().setSpecified((byte)1);
		style.getEffect8().getFill().getFillFormat().setFillType((byte)0);

		style.getShapeAnimation11().setBold((byte)1);

		// Bottom border of width 2.0 and compound type 0 in color 5.
		style.getEffect11().getBottomBorder().setSpecified((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(5);
		style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
		style.getEffect11().getBottomBorder().getLine().setCompoundType((byte)0);


		style.getEffect11().getFill().setSpecified((byte)1);
		style.getEffect11().getFill().getFillFormat().setFillType((byte)0);

		// The fully set style is added, then returned.
		styles.add(style);
		return style;
	}

	/**
	 * Same body as the Accent 1 builder with scheme color 6 throughout; only the GUID, the name
	 * and that number change.
	 */
	private static TableStyle createLightStyle3Accent3(StyleCollection styles)
	{
		TableStyle style = new TableStyle(styles, new Guid("8799B23B-EC83-4686-B30A-512413B5E67A"), "Light Style 3 - Accent 3");

		PartStyleContext textStyle = style.getShapeAnimation1();

		textStyle.setFontReference((byte)2);
		textStyle.getFontReferenceColor().setRed(0f);
		textStyle.getFontReferenceColor().setGreen(0f);
		textStyle.getFontReferenceColor().setBlue(0f);
		textStyle.setTextColorType((byte)1);
		textStyle.getTextColor().setSchemeColor(1);


		// All six Effect1 edges use scheme color 6 at width 1.0.
		TableStyleParts cellStyle = style.getEffect1();

		cellStyle.getLeftBorder().setSpecified((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		cellStyle.getLeftBorder().getLine().setWidth(1.0);
		cellStyle.getLeftBorder().getLine().setCompoundType((byte)0);

		cellStyle.getRightBorder().setSpecified((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		cellStyle.getRightBorder().getLine().setWidth(1.0);
		cellStyle.getRightBorder().getLine().setCompoundType((byte)0);


		cellStyle.getTopBorder().setSpecified((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		cellStyle.getTopBorder().getLine().setWidth(1.0);
		cellStyle.getTopBorder().getLine().setCompoundType((byte)0);

		cellStyle.getBottomBorder().setSpecified((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		cellStyle.getBottomBorder().getLine().setWidth(1.0);
		cellStyle.getBottomBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideHorizontalBorder().setSpecified((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		cellStyle.getInsideHorizontalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideHorizontalBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideVerticalBorder().setSpecified((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		cellStyle.getInsideVerticalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideVerticalBorder().getLine().setCompoundType((byte)0);

		// Uncolored fill of type 0, specified, matching the other Light builders.
		cellStyle.getFill().setSpecified((byte)1);
		cellStyle.getFill().getFillFormat().setFillType((byte)0);

		// Effect2 and Effect4 get color 6 with transform pair (5, 0.2f).
		style.getEffect2().getFill().setSpecified((byte)1);
		style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(6);
		style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		style.getEffect4().getFill().setSpecified((byte)1);
		style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(6);
		style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		style.getShapeAnimation6().setBold((byte)1);

		style.getShapeAnimation7().setBold((byte)1);

		style.getShapeAnimation8().setBold((byte)1);

		// The heavy top line (4.0, compound type 1) in color 6.
		style.getEffect8().getTopBorder().setSpecified((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		style.getEffect8().getTopBorder().getLine().setWidth(4.0);
		style.getEffect8().getTopBorder().getLine().setCompoundType((byte)1);

		style.getEffect8().getFill().setSpecified((byte)1);
		style.getEffect8().getFill().getFillFormat().setFillType((byte)0);

		style.getShapeAnimation11().setBold((byte)1);

		// Bottom line of width 2.0 in color 6, followed by an uncolored Effect11 fill.
		style.getEffect11().getBottomBorder().setSpecified((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(6);
		style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
		style.getEffect11().getBottomBorder().getLine().setCompoundType((byte)0);


		style.getEffect11().getFill().setSpecified((byte)1);
		style.getEffect11().getFill().getFillFormat().setFillType((byte)0);

		// Registered only after configuration, then returned.
		styles.add(style);
		return style;
	}

	/**
	 * Same body as the Accent 1 builder with scheme color 7 throughout. This 7 is a scheme color
	 * number and is separate from the preset color 7 set in the Medium builder.
	 */
	private static TableStyle createLightStyle3Accent4(StyleCollection styles)
	{
		TableStyle style = new TableStyle(styles, new Guid("ED083AE6-46FA-4A59-8FB0-9F97EB10719F"), "Light Style 3 - Accent 4");

		PartStyleContext textStyle = style.getShapeAnimation1();

		textStyle.setFontReference((byte)2);
		textStyle.getFontReferenceColor().setRed(0f);
		textStyle.getFontReferenceColor().setGreen(0f);
		textStyle.getFontReferenceColor().setBlue(0f);
		textStyle.setTextColorType((byte)1);
		textStyle.getTextColor().setSchemeColor(1);


		// All six Effect1 edges use scheme color 7, width 1.0 and compound type 0.
		TableStyleParts cellStyle = style.getEffect1();

		cellStyle.getLeftBorder().setSpecified((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		cellStyle.getLeftBorder().getLine().setWidth(1.0);
		cellStyle.getLeftBorder().getLine().setCompoundType((byte)0);

		cellStyle.getRightBorder().setSpecified((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		cellStyle.getRightBorder().getLine().setWidth(1.0);
		cellStyle.getRightBorder().getLine().setCompoundType((byte)0);


		cellStyle.getTopBorder().setSpecified((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		cellStyle.getTopBorder().getLine().setWidth(1.0);
		cellStyle.getTopBorder().getLine().setCompoundType((byte)0);

		cellStyle.getBottomBorder().setSpecified((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		cellStyle.getBottomBorder().getLine().setWidth(1.0);
		cellStyle.getBottomBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideHorizontalBorder().setSpecified((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideHorizontalBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		cellStyle.getInsideHorizontalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideHorizontalBorder().getLine().setCompoundType((byte)0);

		cellStyle.getInsideVerticalBorder().setSpecified((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
		cellStyle.getInsideVerticalBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		cellStyle.getInsideVerticalBorder().getLine().setWidth(1.0);
		cellStyle.getInsideVerticalBorder().getLine().setCompoundType((byte)0);

		// The Effect1 fill is specified as type 0 with no color.
		cellStyle.getFill().setSpecified((byte)1);
		cellStyle.getFill().getFillFormat().setFillType((byte)0);

		// Effect2 and Effect4 get color 7 with the (5, 0.2f) transform pair.
		style.getEffect2().getFill().setSpecified((byte)1);
		style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect2().getFill().getFillFormat().getColor().setSchemeColor(7);
		style.getEffect2().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		style.getEffect4().getFill().setSpecified((byte)1);
		style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
		style.getEffect4().getFill().getFillFormat().getColor().setSchemeColor(7);
		style.getEffect4().getFill().getFillFormat().getColor().getTransforms().add(5, 0.2f);

		style.getShapeAnimation6().setBold((byte)1);

		style.getShapeAnimation7().setBold((byte)1);

		style.getShapeAnimation8().setBold((byte)1);

		// Top line of 4.0 with compound type 1 in color 7.
		style.getEffect8().getTopBorder().setSpecified((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		style.getEffect8().getTopBorder().getLine().setWidth(4.0);
		style.getEffect8().getTopBorder().getLine().setCompoundType((byte)1);

		style.getEffect8().getFill().setSpecified((byte)1);
		style.getEffect8().getFill().getFillFormat().setFillType((byte)0);

		style.getShapeAnimation11().setBold((byte)1);

		// Bottom line of width 2.0 in color 7; the Effect11 fill after it is type 0 with no color.
		style.getEffect11().getBottomBorder().setSpecified((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
		style.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(7);
		style.getEffect11().getBottomBorder().getLine().setWidth(2.0);
		style.getEffect11().getBottomBorder().getLine().setCompoundType((byte)0);


		style.getEffect11().getFill().setSpecified((byte)1);
		style.getEffect11().getFill().getFillFormat().setFillType((byte)0);

		// As in every builder here, add is the last step before the style is returned.
		styles.add(style);
		return style;
	}

}
