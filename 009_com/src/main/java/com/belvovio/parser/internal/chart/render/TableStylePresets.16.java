/*
 * Builds five preset table styles, each tied to a fixed Guid and display name, and registers each
 * one in the StyleCollection passed in. Each method creates a new TableStyle bound to that
 * collection. It then fills in two WholeTableFormat objects and several TableStyleParts (borders,
 * fill, colour transforms) and marks ShapeAnimation6 to 8 as defined. Only after every part is set
 * does it add the style to the collection and return it. The four Dark Style 2 methods have the
 * same structure and differ only in the scheme colour numbers used for fills. The Light Style 1 -
 * Accent 5 method draws thin coloured top and bottom rules instead, and leaves most fills at fill
 * type 0.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.office.presentation.slides.ms.System.Guid;

// Builds predefined table styles and registers each one in the given style collection.
class TableStylePresets
{
	/**
	 * Builds the neutral Dark Style 2, where every fill uses scheme colour 13. The collection is
	 * passed to the TableStyle constructor and is also the target of add at the end, so the
	 * returned object is the same instance that was registered.
	 */
	private static TableStyle createDarkStyle2(final StyleCollection styles)
	{
		// The Guid and name are literals, so repeated calls produce distinct objects that carry
		// the same identity.
		TableStyle darkStyle2 = new TableStyle(styles, new Guid("5202B0CA-FC54-4496-8BCA-5EF66A818D29"), "Dark Style 2");
		{
			WholeTableFormat wtf = darkStyle2.getShapeAnimation1();
			// The 3D format type is set to 2 before its parameters are filled, and all three
			// coordinates are then zeroed explicitly instead of being left as they are.
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			// Border format type 1 is chosen first, then the border is given scheme colour 13; the
			// second WholeTableFormat below gets colour 14 instead.
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				border.setSchemeColor(13);
			}
		}
		{
			// In Effect1, all six borders are marked defined but given fill type 0, so each edge
			// is stated explicitly rather than left unset. Only the body fill gets fill type 1
			// with a colour.
			TableStyleParts p = darkStyle2.getEffect1();
			p.getLeftBorder().setDefined((byte) 1);
			p.getLeftBorder().getLine().getFill().setFillType((byte) 0);
			p.getRightBorder().setDefined((byte) 1);
			p.getRightBorder().getLine().getFill().setFillType((byte) 0);
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 0);
			p.getTopBorder().setDefined((byte) 1);
			p.getTopBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideHorizontalBorder().setDefined((byte) 1);
			p.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideVerticalBorder().setDefined((byte) 1);
			p.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(13);
			// The float literal is the float nearest 0.2 written out with double precision.
			// Effect1 and Effect8 use this amount with transform kind 0, while Effect2 and Effect4
			// use the float nearest 0.4.
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			// Effect2 and Effect4 touch only the fill, never the borders, and receive identical
			// settings.
			TableStyleParts p = darkStyle2.getEffect2();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(13);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		{
			TableStyleParts p = darkStyle2.getEffect4();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(13);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		// These three parts are only flagged as defined; no border, fill or colour is assigned to
		// them here.
		darkStyle2.getShapeAnimation6().setDefined((byte) 1);
		darkStyle2.getShapeAnimation7().setDefined((byte) 1);
		darkStyle2.getShapeAnimation8().setDefined((byte) 1);
		{
			// Effect8 is the only dark part with a coloured border. Its bottom edge gets fill type
			// 1, colour 13, width 4.0 and line style 1, and it is the only border in the dark
			// presets whose width and style are set.
			TableStyleParts p = darkStyle2.getEffect8();
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 1);
			p.getBottomBorder().getLine().getFill().getColor().setSchemeColor(13);
			p.getBottomBorder().getLine().setWidth(4.0);
			p.getBottomBorder().getLine().setLineStyle((byte) 1);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(13);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			// Repeats the ShapeAnimation1 setup with border colour 14. Unlike ShapeAnimation1, it
			// also calls setDefined(1).
			WholeTableFormat wtf = darkStyle2.getShapeAnimation11();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				border.setSchemeColor(14);
			}
			wtf.setDefined((byte) 1);
		}
		{
			// Effect11 gets a solid colour 13 with no transform added, unlike the lightened fills
			// above.
			TableStyleParts p = darkStyle2.getEffect11();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(13);
		}
		// Registration comes last, after every part is configured. Nothing here checks whether the
		// collection already holds a style with this Guid, so each call adds another entry.
		styles.add(darkStyle2);
		return darkStyle2;
	}

	/**
	 * Same layout as createDarkStyle2, but the fills of Effect1, Effect2, Effect4 and Effect8 use
	 * scheme colour 4 and Effect11 uses 5. Both whole-table borders and the Effect8 bottom border
	 * keep colours 13 and 14.
	 */
	private static TableStyle createDarkStyle2Accent12(final StyleCollection styles)
	{
		TableStyle darkStyle2Accent12 = new TableStyle(styles, new Guid("0660B408-B3CF-4A94-85FC-2B1E0A45F4A2"), "Dark Style 2 - Accent 1/Accent 2");
		{
			WholeTableFormat wtf = darkStyle2Accent12.getShapeAnimation1();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				// The whole-table border keeps colour 13, the same as in the neutral preset.
				border.setSchemeColor(13);
			}
		}
		{
			TableStyleParts p = darkStyle2Accent12.getEffect1();
			p.getLeftBorder().setDefined((byte) 1);
			p.getLeftBorder().getLine().getFill().setFillType((byte) 0);
			p.getRightBorder().setDefined((byte) 1);
			p.getRightBorder().getLine().getFill().setFillType((byte) 0);
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 0);
			p.getTopBorder().setDefined((byte) 1);
			p.getTopBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideHorizontalBorder().setDefined((byte) 1);
			p.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideVerticalBorder().setDefined((byte) 1);
			p.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			// Colour 4 takes the place of 13 here; the transform kind and amount stay the same.
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(4);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			TableStyleParts p = darkStyle2Accent12.getEffect2();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(4);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		{
			TableStyleParts p = darkStyle2Accent12.getEffect4();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(4);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		darkStyle2Accent12.getShapeAnimation6().setDefined((byte) 1);
		darkStyle2Accent12.getShapeAnimation7().setDefined((byte) 1);
		darkStyle2Accent12.getShapeAnimation8().setDefined((byte) 1);
		{
			TableStyleParts p = darkStyle2Accent12.getEffect8();
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 1);
			// The bottom rule stays at colour 13 rather than following the fill colour.
			p.getBottomBorder().getLine().getFill().getColor().setSchemeColor(13);
			p.getBottomBorder().getLine().setWidth(4.0);
			p.getBottomBorder().getLine().setLineStyle((byte) 1);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(4);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			WholeTableFormat wtf = darkStyle2Accent12.getShapeAnimation11();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				border.setSchemeColor(14);
			}
			wtf.setDefined((byte) 1);
		}
		{
			TableStyleParts p = darkStyle2Accent12.getEffect11();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			// Effect11 is the only part in this preset that uses colour 5.
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(5);
		}
		styles.add(darkStyle2Accent12);
		return darkStyle2Accent12;
	}

	/**
	 * Same layout as createDarkStyle2, with fills in Effect1, Effect2, Effect4 and Effect8 on
	 * scheme colour 6 and Effect11 on colour 7.
	 */
	private static TableStyle createDarkStyle2Accent34(final StyleCollection styles)
	{
		TableStyle darkStyle2Accent34 = new TableStyle(styles, new Guid("91EBBBCC-DAD2-459C-BE2E-F6DE35CF9A28"), "Dark Style 2 - Accent 3/Accent 4");
		{
			WholeTableFormat wtf = darkStyle2Accent34.getShapeAnimation1();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				border.setSchemeColor(13);
			}
		}
		{
			TableStyleParts p = darkStyle2Accent34.getEffect1();
			p.getLeftBorder().setDefined((byte) 1);
			p.getLeftBorder().getLine().getFill().setFillType((byte) 0);
			p.getRightBorder().setDefined((byte) 1);
			p.getRightBorder().getLine().getFill().setFillType((byte) 0);
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 0);
			p.getTopBorder().setDefined((byte) 1);
			p.getTopBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideHorizontalBorder().setDefined((byte) 1);
			p.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideVerticalBorder().setDefined((byte) 1);
			p.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			// Colour 6 replaces 13; the transform of kind 0 with the 0.2 amount is kept.
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(6);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			TableStyleParts p = darkStyle2Accent34.getEffect2();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(6);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		{
			TableStyleParts p = darkStyle2Accent34.getEffect4();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(6);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		darkStyle2Accent34.getShapeAnimation6().setDefined((byte) 1);
		darkStyle2Accent34.getShapeAnimation7().setDefined((byte) 1);
		darkStyle2Accent34.getShapeAnimation8().setDefined((byte) 1);
		{
			TableStyleParts p = darkStyle2Accent34.getEffect8();
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 1);
			// As in the other dark variants, the 4.0-wide bottom rule keeps colour 13.
			p.getBottomBorder().getLine().getFill().getColor().setSchemeColor(13);
			p.getBottomBorder().getLine().setWidth(4.0);
			p.getBottomBorder().getLine().setLineStyle((byte) 1);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(6);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			WholeTableFormat wtf = darkStyle2Accent34.getShapeAnimation11();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				border.setSchemeColor(14);
			}
			wtf.setDefined((byte) 1);
		}
		{
			TableStyleParts p = darkStyle2Accent34.getEffect11();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			// Colour 7 appears only in this Effect11 fill.
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(7);
		}
		styles.add(darkStyle2Accent34);
		return darkStyle2Accent34;
	}

	/**
	 * Same layout as createDarkStyle2, with fills in Effect1, Effect2, Effect4 and Effect8 on
	 * scheme colour 8 and Effect11 on colour 9.
	 */
	private static TableStyle createDarkStyle2Accent56(final StyleCollection styles)
	{
		TableStyle darkStyle2Accent56 = new TableStyle(styles, new Guid("46F890A9-2807-4EBB-B81D-B2AA78EC7F39"), "Dark Style 2 - Accent 5/Accent 6");
		{
			WholeTableFormat wtf = darkStyle2Accent56.getShapeAnimation1();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				border.setSchemeColor(13);
			}
		}
		{
			TableStyleParts p = darkStyle2Accent56.getEffect1();
			p.getLeftBorder().setDefined((byte) 1);
			p.getLeftBorder().getLine().getFill().setFillType((byte) 0);
			p.getRightBorder().setDefined((byte) 1);
			p.getRightBorder().getLine().getFill().setFillType((byte) 0);
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 0);
			p.getTopBorder().setDefined((byte) 1);
			p.getTopBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideHorizontalBorder().setDefined((byte) 1);
			p.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideVerticalBorder().setDefined((byte) 1);
			p.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			// Colour 8 replaces 13 in the body fill, with the same 0.2 transform.
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(8);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			TableStyleParts p = darkStyle2Accent56.getEffect2();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(8);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		{
			TableStyleParts p = darkStyle2Accent56.getEffect4();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(8);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.4000000059604645f);
		}
		darkStyle2Accent56.getShapeAnimation6().setDefined((byte) 1);
		darkStyle2Accent56.getShapeAnimation7().setDefined((byte) 1);
		darkStyle2Accent56.getShapeAnimation8().setDefined((byte) 1);
		{
			TableStyleParts p = darkStyle2Accent56.getEffect8();
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 1);
			// The bottom rule colour stays 13, independent of the fill colour.
			p.getBottomBorder().getLine().getFill().getColor().setSchemeColor(13);
			p.getBottomBorder().getLine().setWidth(4.0);
			p.getBottomBorder().getLine().setLineStyle((byte) 1);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(8);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(0, 0.20000000298023224f);
		}
		{
			WholeTableFormat wtf = darkStyle2Accent56.getShapeAnimation11();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				border.setSchemeColor(14);
			}
			wtf.setDefined((byte) 1);
		}
		{
			TableStyleParts p = darkStyle2Accent56.getEffect11();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			// Colour 9 appears only here, as a solid fill with no transform.
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(9);
		}
		styles.add(darkStyle2Accent56);
		return darkStyle2Accent56;
	}

	/**
	 * Builds Light Style 1 - Accent 5, which departs from the dark layout. The whole-table border
	 * uses colour 1, colour 8 draws 1.0-wide top and bottom rules with line style 0, and the body
	 * fills use fill type 0. The banded fills in Effect2 and Effect4 use transform kind 5.
	 */
	private static TableStyle createLightStyle1Accent5(final StyleCollection styles)
	{
		TableStyle lightStyle1Accent5 = new TableStyle(styles, new Guid("5FD0F851-EC5A-4D38-B0AD-8093EC10F338"), "Light Style 1 - Accent 5");
		{
			WholeTableFormat wtf = lightStyle1Accent5.getShapeAnimation1();
			wtf.setThreeDFormatType((byte) 2);
			{
				ThreeDFormat params = wtf.getThreeDFormat();
				params.setX((float) 0);
				params.setY((float) 0);
				params.setZ((float) 0);
			}
			wtf.setBorderFormatType((byte) 1);
			{
				BorderFormat border = wtf.getBorderFormat();
				// Colour 1 here, where every dark preset uses 13.
				border.setSchemeColor(1);
			}
		}
		{
			TableStyleParts p = lightStyle1Accent5.getEffect1();
			p.getLeftBorder().setDefined((byte) 1);
			p.getLeftBorder().getLine().getFill().setFillType((byte) 0);
			p.getRightBorder().setDefined((byte) 1);
			p.getRightBorder().getLine().getFill().setFillType((byte) 0);
			p.getBottomBorder().setDefined((byte) 1);
			// Only the top and bottom edges of Effect1 get fill type 1 and colour 8. Each is given
			// width 1.0 and line style 0, while the side and inside edges keep fill type 0.
			p.getBottomBorder().getLine().getFill().setFillType((byte) 1);
			p.getBottomBorder().getLine().getFill().getColor().setSchemeColor(8);
			p.getBottomBorder().getLine().setWidth(1.0);
			p.getBottomBorder().getLine().setLineStyle((byte) 0);
			p.getTopBorder().setDefined((byte) 1);
			p.getTopBorder().getLine().getFill().setFillType((byte) 1);
			p.getTopBorder().getLine().getFill().getColor().setSchemeColor(8);
			p.getTopBorder().getLine().setWidth(1.0);
			p.getTopBorder().getLine().setLineStyle((byte) 0);
			p.getInsideHorizontalBorder().setDefined((byte) 1);
			p.getInsideHorizontalBorder().getLine().getFill().setFillType((byte) 0);
			p.getInsideVerticalBorder().setDefined((byte) 1);
			p.getInsideVerticalBorder().getLine().getFill().setFillType((byte) 0);
			p.getFillStyle().setDefined((byte) 1);
			// The fill is marked defined with fill type 0 and no colour assigned, unlike the
			// coloured body fill of the dark presets.
			p.getFillStyle().getFillFormat().setFillType((byte) 0);
		}
		{
			TableStyleParts p = lightStyle1Accent5.getEffect2();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(8);
			// Transform kind 5 is used here instead of 0, with the same amount, the float nearest
			// 0.2. Effect4 repeats this exact setting.
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(5, 0.20000000298023224f);
		}
		{
			TableStyleParts p = lightStyle1Accent5.getEffect4();
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 1);
			p.getFillStyle().getFillFormat().getColor().setSchemeColor(8);
			p.getFillStyle().getFillFormat().getColor().getColorTransforms().addTransform(5, 0.20000000298023224f);
		}
		lightStyle1Accent5.getShapeAnimation6().setDefined((byte) 1);
		lightStyle1Accent5.getShapeAnimation7().setDefined((byte) 1);
		lightStyle1Accent5.getShapeAnimation8().setDefined((byte) 1);
		{
			// Effect8 draws a 1.0-wide bottom rule with line style 0 and leaves the fill at type
			// 0, compared with the 4.0-wide rule in the dark presets.
			TableStyleParts p = lightStyle1Accent5.getEffect8();
			p.getBottomBorder().setDefined((byte) 1);
			p.getBottomBorder().getLine().getFill().setFillType((byte) 1);
			p.getBottomBorder().getLine().getFill().getColor().setSchemeColor(8);
			p.getBottomBorder().getLine().setWidth(1.0);
			p.getBottomBorder().getLine().setLineStyle((byte) 0);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 0);
		}
		{
			// Only the defined flag is set. This method assigns no 3D or border values to
			// ShapeAnimation11, whereas the dark presets set both.
			WholeTableFormat wtf = lightStyle1Accent5.getShapeAnimation11();
			wtf.setDefined((byte) 1);
		}
		{
			// Effect11 is given a top rule, mirroring the bottom rule of Effect8 with the same
			// colour 8, width 1.0 and line style 0.
			TableStyleParts p = lightStyle1Accent5.getEffect11();
			p.getTopBorder().setDefined((byte) 1);
			p.getTopBorder().getLine().getFill().setFillType((byte) 1);
			p.getTopBorder().getLine().getFill().getColor().setSchemeColor(8);
			p.getTopBorder().getLine().setWidth(1.0);
			p.getTopBorder().getLine().setLineStyle((byte) 0);
			p.getFillStyle().setDefined((byte) 1);
			p.getFillStyle().getFillFormat().setFillType((byte) 0);
		}
		// Registered only once every part is set, and the same instance is returned to the caller.
		styles.add(lightStyle1Accent5);
		return lightStyle1Accent5;
	}
}
