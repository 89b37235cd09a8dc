/*
 * Builds three fixed table style presets that differ only in the identifier string, the display
 * name and the scheme color index used for their accent elements (5, 6 and 7), while indexes 13
 * and 14 recur unchanged in all three. Each builder constructs a TableStyle bound to the passed
 * StyleCollection, walks its Timeline borders, ShapeAnimation formats and Effect parts in a fixed
 * order setting mode, color, width and fill values, and finally adds the style to that same
 * collection and returns it. The builders share no state besides the collection argument, and each
 * call creates a new TableStyle object, so calling one twice passes two distinct objects to add.
 * Any part of a style that the builders do not touch keeps whatever state the TableStyle
 * constructor gave it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.presentation.ms.System.Guid;

/**
 * Holds the preset builders as private static methods with no fields, so each result depends only
 * on the collection passed in and the constants written in the method body.
 */
class TableStylePresets 
{

	// Builds the "Themed Style 1 - Accent 2" preset and registers it in the given collection.
	private static TableStyle createThemedStyleAccent2(final StyleCollection styles)
	{
		// The collection is passed to the constructor here as well as to add at the end; the Guid
		// is built from a fixed string literal and, together with the name, is the only
		// constructor input that changes between the three builders.
		TableStyle tableStyle = new TableStyle(styles, new Guid("284E427A-3D55-4303-BF80-6455036E1DE7"), "Themed Style 1 - Accent 2");
		// Timeline gets two borders, both with mode 2 and scheme color 5: the outer one at width 2
		// and the inner one at width 1, so in this preset the outer width value is twice the inner
		// one.
		tableStyle.getTimeline().getOuterBorder().setMode((byte)2);
		tableStyle.getTimeline().getOuterBorder().getColor().setSchemeColor(5);
		tableStyle.getTimeline().getOuterBorder().setWidth(2);
		tableStyle.getTimeline().getInnerBorder().setMode((byte)2);
		tableStyle.getTimeline().getInnerBorder().getColor().setSchemeColor(5);
		tableStyle.getTimeline().getInnerBorder().setWidth(1);
		// Holding ShapeAnimation1 in a local only shortens the chain of calls that follows;
		// ShapeAnimation11 further down gets a similar sequence through repeated getter calls
		// instead.
		WholeTableFormat shapeAnimation1 = tableStyle.getShapeAnimation1();
		// Both an RGB color and a theme color are filled in: the three RGB channels are set to 0
		// after color type 2 is chosen, then theme color type 1 points at scheme index 13, which
		// stays 13 in all three presets rather than following the accent index. Unlike
		// ShapeAnimation11, no mode is set on this format.
		shapeAnimation1.setColorType((byte)2);
		shapeAnimation1.getRgbColor().setRed(0f);
		shapeAnimation1.getRgbColor().setGreen(0f);
		shapeAnimation1.getRgbColor().setBlue(0f);
		shapeAnimation1.setThemeColorType((byte)1);
		shapeAnimation1.getThemeColor().setSchemeColor(13);
		// Effect1 sets all six borders alike (mode 2, scheme color 5, width 1) and then gives its
		// cell fill mode 1 with fill type 0, so unlike Effect2 and Effect4 no solid fill color is
		// assigned to it.
		TableStyleParts effect1 = tableStyle.getEffect1();
		effect1.getLeftBorder().setMode((byte)2);
		effect1.getLeftBorder().getColor().setSchemeColor(5);
		effect1.getLeftBorder().setWidth(1);
		effect1.getRightBorder().setMode((byte)2);
		effect1.getRightBorder().getColor().setSchemeColor(5);
		effect1.getRightBorder().setWidth(1);
		effect1.getTopBorder().setMode((byte)2);
		effect1.getTopBorder().getColor().setSchemeColor(5);
		effect1.getTopBorder().setWidth(1);
		effect1.getBottomBorder().setMode((byte)2);
		effect1.getBottomBorder().getColor().setSchemeColor(5);
		effect1.getBottomBorder().setWidth(1);
		effect1.getInsideHorizontalBorder().setMode((byte)2);
		effect1.getInsideHorizontalBorder().getColor().setSchemeColor(5);
		effect1.getInsideHorizontalBorder().setWidth(1);
		effect1.getInsideVerticalBorder().setMode((byte)2);
		effect1.getInsideVerticalBorder().getColor().setSchemeColor(5);
		effect1.getInsideVerticalBorder().setWidth(1);
		effect1.getCellFill().setMode((byte)1);
		effect1.getCellFill().getFill().setFillType((byte)0);
		// Effect2 has only a cell fill: fill type 1 with solid scheme color 5, after which the
		// pair 5 and 0.4f is passed to that color's transform list; Effect4 below uses the same
		// pair, so changing one without the other makes the two parts diverge.
		tableStyle.getEffect2().getCellFill().setMode((byte)1);
		tableStyle.getEffect2().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect2().getCellFill().getFill().getSolidFillColor().setSchemeColor(5);
		tableStyle.getEffect2().getCellFill().getFill().getSolidFillColor().getTransforms().add(5, 0.4f);
		// Effect4 sets only the top and bottom borders, leaving its left, right and inside borders
		// untouched here, and then repeats the Effect2 cell fill exactly, transform pair included.
		tableStyle.getEffect4().getTopBorder().setMode((byte)2);
		tableStyle.getEffect4().getTopBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect4().getTopBorder().setWidth(1);
		tableStyle.getEffect4().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect4().getBottomBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect4().getBottomBorder().setWidth(1);
		tableStyle.getEffect4().getCellFill().setMode((byte)1);
		tableStyle.getEffect4().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect4().getCellFill().getFill().getSolidFillColor().setSchemeColor(5);
		tableStyle.getEffect4().getCellFill().getFill().getSolidFillColor().getTransforms().add(5, 0.4f);
		// ShapeAnimation6, 7 and 8 each get only mode 1, set just before the matching Effect part;
		// no color or width is assigned to them in this method.
		tableStyle.getShapeAnimation6().setMode((byte)1);
		// Effect6 gives the left border width 2 while the right, top, bottom and inside horizontal
		// borders use width 1, all with mode 2 and scheme color 5; Effect7 below mirrors this by
		// moving the width 2 to the right border.
		tableStyle.getEffect6().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect6().getLeftBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect6().getLeftBorder().setWidth(2);
		tableStyle.getEffect6().getRightBorder().setMode((byte)2);
		tableStyle.getEffect6().getRightBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect6().getRightBorder().setWidth(1);
		tableStyle.getEffect6().getTopBorder().setMode((byte)2);
		tableStyle.getEffect6().getTopBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect6().getTopBorder().setWidth(1);
		tableStyle.getEffect6().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect6().getBottomBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect6().getBottomBorder().setWidth(1);
		tableStyle.getEffect6().getInsideHorizontalBorder().setMode((byte)2);
		tableStyle.getEffect6().getInsideHorizontalBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect6().getInsideHorizontalBorder().setWidth(1);
		// The inside vertical border is set differently from the others: mode 1 instead of 2, and
		// rather than a scheme color and width it reaches through getLineFormat().getFillFormat()
		// to set fill type 0, the same fill type value used for the Effect1 and Effect8 cell
		// fills.
		tableStyle.getEffect6().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect6().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getShapeAnimation7().setMode((byte)1);
		// Effect7 matches Effect6 except for where the width 2 sits: Effect6 has left 2 and right
		// 1, Effect7 has left 1 and right 2.
		tableStyle.getEffect7().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect7().getLeftBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect7().getLeftBorder().setWidth(1);
		tableStyle.getEffect7().getRightBorder().setMode((byte)2);
		tableStyle.getEffect7().getRightBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect7().getRightBorder().setWidth(2);
		tableStyle.getEffect7().getTopBorder().setMode((byte)2);
		tableStyle.getEffect7().getTopBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect7().getTopBorder().setWidth(1);
		tableStyle.getEffect7().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect7().getBottomBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect7().getBottomBorder().setWidth(1);
		tableStyle.getEffect7().getInsideHorizontalBorder().setMode((byte)2);
		tableStyle.getEffect7().getInsideHorizontalBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect7().getInsideHorizontalBorder().setWidth(1);
		// As in Effect6, the inside vertical border takes mode 1 with fill type 0, so the inside
		// horizontal border is the only inside border here that keeps scheme color 5.
		tableStyle.getEffect7().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect7().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getShapeAnimation8().setMode((byte)1);
		// Effect8 puts width 2 on the top and bottom borders and width 1 on left and right, then
		// switches both inside borders to mode 1 with fill type 0, leaving four mode 2 borders.
		tableStyle.getEffect8().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect8().getLeftBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect8().getLeftBorder().setWidth(1);
		tableStyle.getEffect8().getRightBorder().setMode((byte)2);
		tableStyle.getEffect8().getRightBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect8().getRightBorder().setWidth(1);
		tableStyle.getEffect8().getTopBorder().setMode((byte)2);
		tableStyle.getEffect8().getTopBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect8().getTopBorder().setWidth(2);
		tableStyle.getEffect8().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect8().getBottomBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect8().getBottomBorder().setWidth(2);
		tableStyle.getEffect8().getInsideHorizontalBorder().setMode((byte)1);
		tableStyle.getEffect8().getInsideHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect8().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect8().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		// This cell fill matches the one in Effect1: mode 1 with fill type 0 and no solid fill
		// color.
		tableStyle.getEffect8().getCellFill().setMode((byte)1);
		tableStyle.getEffect8().getCellFill().getFill().setFillType((byte)0);
		// ShapeAnimation11 receives the same color type, zeroed RGB channels and theme color type
		// as ShapeAnimation1 but theme scheme index 14 instead of 13, and unlike ShapeAnimation1
		// it also gets mode 1, set after the color values.
		tableStyle.getShapeAnimation11().setColorType((byte)2);
		tableStyle.getShapeAnimation11().getRgbColor().setRed(0f);
		tableStyle.getShapeAnimation11().getRgbColor().setGreen(0f);
		tableStyle.getShapeAnimation11().getRgbColor().setBlue(0f);
		tableStyle.getShapeAnimation11().setThemeColorType((byte)1);
		tableStyle.getShapeAnimation11().getThemeColor().setSchemeColor(14);
		tableStyle.getShapeAnimation11().setMode((byte)1);
		// Effect11 gives the left, right and top borders mode 2, scheme color 5 and width 1, while
		// its bottom border is the only border in the method whose color is not the accent index:
		// it uses scheme color 14, matching ShapeAnimation11's theme color, at width 2.
		tableStyle.getEffect11().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect11().getLeftBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect11().getLeftBorder().setWidth(1);
		tableStyle.getEffect11().getRightBorder().setMode((byte)2);
		tableStyle.getEffect11().getRightBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect11().getRightBorder().setWidth(1);
		tableStyle.getEffect11().getTopBorder().setMode((byte)2);
		tableStyle.getEffect11().getTopBorder().getColor().setSchemeColor(5);
		tableStyle.getEffect11().getTopBorder().setWidth(1);
		tableStyle.getEffect11().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect11().getBottomBorder().getColor().setSchemeColor(14);
		tableStyle.getEffect11().getBottomBorder().setWidth(2);
		tableStyle.getEffect11().getInsideHorizontalBorder().setMode((byte)1);
		tableStyle.getEffect11().getInsideHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect11().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect11().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		// Effect11 ends with a solid fill of scheme color 5 at fill type 1 but, unlike Effect2 and
		// Effect4, passes nothing to that color's transform list.
		tableStyle.getEffect11().getCellFill().setMode((byte)1);
		tableStyle.getEffect11().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect11().getCellFill().getFill().getSolidFillColor().setSchemeColor(5);
		// add is reached only after every part has been set, and the method returns the same
		// reference it passed to add; if any earlier setter throws, add is never called.
		styles.add(tableStyle);
		return tableStyle;
	}

	// Builds the "Themed Style 1 - Accent 3" preset and registers it in the given collection.
	private static TableStyle createThemedStyleAccent3(final StyleCollection styles)
	{
		// Same structure as the Accent 2 builder; only this identifier string, the name and accent
		// scheme index 6 change, so a structural edit to one preset has to be repeated in all
		// three builders if they are to stay alike.
		TableStyle tableStyle = new TableStyle(styles, new Guid("69C7853C-536D-4A76-A0AE-DD22124D55A5"), "Themed Style 1 - Accent 3");
		// Outer Timeline border width 2 and inner width 1, both mode 2 with scheme index 6.
		tableStyle.getTimeline().getOuterBorder().setMode((byte)2);
		tableStyle.getTimeline().getOuterBorder().getColor().setSchemeColor(6);
		tableStyle.getTimeline().getOuterBorder().setWidth(2);
		tableStyle.getTimeline().getInnerBorder().setMode((byte)2);
		tableStyle.getTimeline().getInnerBorder().getColor().setSchemeColor(6);
		tableStyle.getTimeline().getInnerBorder().setWidth(1);
		WholeTableFormat shapeAnimation1 = tableStyle.getShapeAnimation1();
		shapeAnimation1.setColorType((byte)2);
		shapeAnimation1.getRgbColor().setRed(0f);
		shapeAnimation1.getRgbColor().setGreen(0f);
		shapeAnimation1.getRgbColor().setBlue(0f);
		// The theme scheme index stays 13 here although the accent index is 6, so this value is
		// not part of the per-preset substitution.
		shapeAnimation1.setThemeColorType((byte)1);
		shapeAnimation1.getThemeColor().setSchemeColor(13);
		// All six Effect1 borders take mode 2, index 6 and width 1; the cell fill takes mode 1 and
		// fill type 0 with no solid color.
		TableStyleParts effect1 = tableStyle.getEffect1();
		effect1.getLeftBorder().setMode((byte)2);
		effect1.getLeftBorder().getColor().setSchemeColor(6);
		effect1.getLeftBorder().setWidth(1);
		effect1.getRightBorder().setMode((byte)2);
		effect1.getRightBorder().getColor().setSchemeColor(6);
		effect1.getRightBorder().setWidth(1);
		effect1.getTopBorder().setMode((byte)2);
		effect1.getTopBorder().getColor().setSchemeColor(6);
		effect1.getTopBorder().setWidth(1);
		effect1.getBottomBorder().setMode((byte)2);
		effect1.getBottomBorder().getColor().setSchemeColor(6);
		effect1.getBottomBorder().setWidth(1);
		effect1.getInsideHorizontalBorder().setMode((byte)2);
		effect1.getInsideHorizontalBorder().getColor().setSchemeColor(6);
		effect1.getInsideHorizontalBorder().setWidth(1);
		effect1.getInsideVerticalBorder().setMode((byte)2);
		effect1.getInsideVerticalBorder().getColor().setSchemeColor(6);
		effect1.getInsideVerticalBorder().setWidth(1);
		effect1.getCellFill().setMode((byte)1);
		effect1.getCellFill().getFill().setFillType((byte)0);
		// Effect2 and Effect4 fill with solid index 6 at fill type 1 and pass the same transform
		// pair 5 and 0.4f as the other presets; that first argument 5 is not the accent index, so
		// it stays 5 here even though the Accent 2 builder uses 5 for both.
		tableStyle.getEffect2().getCellFill().setMode((byte)1);
		tableStyle.getEffect2().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect2().getCellFill().getFill().getSolidFillColor().setSchemeColor(6);
		tableStyle.getEffect2().getCellFill().getFill().getSolidFillColor().getTransforms().add(5, 0.4f);
		tableStyle.getEffect4().getTopBorder().setMode((byte)2);
		tableStyle.getEffect4().getTopBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect4().getTopBorder().setWidth(1);
		tableStyle.getEffect4().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect4().getBottomBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect4().getBottomBorder().setWidth(1);
		tableStyle.getEffect4().getCellFill().setMode((byte)1);
		tableStyle.getEffect4().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect4().getCellFill().getFill().getSolidFillColor().setSchemeColor(6);
		tableStyle.getEffect4().getCellFill().getFill().getSolidFillColor().getTransforms().add(5, 0.4f);
		tableStyle.getShapeAnimation6().setMode((byte)1);
		// Effect6 gives the left border width 2 and the rest width 1; its inside vertical border
		// switches to mode 1 with line-format fill type 0.
		tableStyle.getEffect6().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect6().getLeftBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect6().getLeftBorder().setWidth(2);
		tableStyle.getEffect6().getRightBorder().setMode((byte)2);
		tableStyle.getEffect6().getRightBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect6().getRightBorder().setWidth(1);
		tableStyle.getEffect6().getTopBorder().setMode((byte)2);
		tableStyle.getEffect6().getTopBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect6().getTopBorder().setWidth(1);
		tableStyle.getEffect6().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect6().getBottomBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect6().getBottomBorder().setWidth(1);
		tableStyle.getEffect6().getInsideHorizontalBorder().setMode((byte)2);
		tableStyle.getEffect6().getInsideHorizontalBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect6().getInsideHorizontalBorder().setWidth(1);
		tableStyle.getEffect6().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect6().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getShapeAnimation7().setMode((byte)1);
		// Effect7 moves the wide side: right border width 2, left border width 1.
		tableStyle.getEffect7().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect7().getLeftBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect7().getLeftBorder().setWidth(1);
		tableStyle.getEffect7().getRightBorder().setMode((byte)2);
		tableStyle.getEffect7().getRightBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect7().getRightBorder().setWidth(2);
		tableStyle.getEffect7().getTopBorder().setMode((byte)2);
		tableStyle.getEffect7().getTopBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect7().getTopBorder().setWidth(1);
		tableStyle.getEffect7().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect7().getBottomBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect7().getBottomBorder().setWidth(1);
		tableStyle.getEffect7().getInsideHorizontalBorder().setMode((byte)2);
		tableStyle.getEffect7().getInsideHorizontalBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect7().getInsideHorizontalBorder().setWidth(1);
		tableStyle.getEffect7().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect7().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getShapeAnimation8().setMode((byte)1);
		// Effect8 gives top and bottom width 2 and the sides width 1, with both inside borders at
		// mode 1 and fill type 0, and a cell fill of mode 1 and fill type 0.
		tableStyle.getEffect8().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect8().getLeftBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect8().getLeftBorder().setWidth(1);
		tableStyle.getEffect8().getRightBorder().setMode((byte)2);
		tableStyle.getEffect8().getRightBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect8().getRightBorder().setWidth(1);
		tableStyle.getEffect8().getTopBorder().setMode((byte)2);
		tableStyle.getEffect8().getTopBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect8().getTopBorder().setWidth(2);
		tableStyle.getEffect8().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect8().getBottomBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect8().getBottomBorder().setWidth(2);
		tableStyle.getEffect8().getInsideHorizontalBorder().setMode((byte)1);
		tableStyle.getEffect8().getInsideHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect8().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect8().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect8().getCellFill().setMode((byte)1);
		tableStyle.getEffect8().getCellFill().getFill().setFillType((byte)0);
		// The ShapeAnimation11 theme index stays 14 and mode 1 is set last, as in the Accent 2
		// builder.
		tableStyle.getShapeAnimation11().setColorType((byte)2);
		tableStyle.getShapeAnimation11().getRgbColor().setRed(0f);
		tableStyle.getShapeAnimation11().getRgbColor().setGreen(0f);
		tableStyle.getShapeAnimation11().getRgbColor().setBlue(0f);
		tableStyle.getShapeAnimation11().setThemeColorType((byte)1);
		tableStyle.getShapeAnimation11().getThemeColor().setSchemeColor(14);
		tableStyle.getShapeAnimation11().setMode((byte)1);
		tableStyle.getEffect11().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect11().getLeftBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect11().getLeftBorder().setWidth(1);
		tableStyle.getEffect11().getRightBorder().setMode((byte)2);
		tableStyle.getEffect11().getRightBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect11().getRightBorder().setWidth(1);
		tableStyle.getEffect11().getTopBorder().setMode((byte)2);
		tableStyle.getEffect11().getTopBorder().getColor().setSchemeColor(6);
		tableStyle.getEffect11().getTopBorder().setWidth(1);
		// The Effect11 bottom border uses index 14 at width 2 rather than accent index 6; the
		// other three outer borders use 6 at width 1.
		tableStyle.getEffect11().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect11().getBottomBorder().getColor().setSchemeColor(14);
		tableStyle.getEffect11().getBottomBorder().setWidth(2);
		tableStyle.getEffect11().getInsideHorizontalBorder().setMode((byte)1);
		tableStyle.getEffect11().getInsideHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect11().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect11().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		// The cell fill's solid color is index 6 with nothing passed to its transform list, unlike
		// the Effect2 and Effect4 fills above.
		tableStyle.getEffect11().getCellFill().setMode((byte)1);
		tableStyle.getEffect11().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect11().getCellFill().getFill().getSolidFillColor().setSchemeColor(6);
		// Added to the collection only once configuration is complete, then the same reference is
		// returned.
		styles.add(tableStyle);
		return tableStyle;
	}

	// Builds the "Themed Style 1 - Accent 4" preset and registers it in the given collection.
	private static TableStyle createThemedStyleAccent4(final StyleCollection styles)
	{
		// Third preset, with accent scheme index 7; the collection handling, the order of parts
		// and every other value match the two builders above.
		TableStyle tableStyle = new TableStyle(styles, new Guid("775DCB02-9BB8-47FD-8907-85C794F793BA"), "Themed Style 1 - Accent 4");
		// Timeline borders use index 7, with the outer border at width 2 and the inner at width 1.
		tableStyle.getTimeline().getOuterBorder().setMode((byte)2);
		tableStyle.getTimeline().getOuterBorder().getColor().setSchemeColor(7);
		tableStyle.getTimeline().getOuterBorder().setWidth(2);
		tableStyle.getTimeline().getInnerBorder().setMode((byte)2);
		tableStyle.getTimeline().getInnerBorder().getColor().setSchemeColor(7);
		tableStyle.getTimeline().getInnerBorder().setWidth(1);
		WholeTableFormat shapeAnimation1 = tableStyle.getShapeAnimation1();
		shapeAnimation1.setColorType((byte)2);
		shapeAnimation1.getRgbColor().setRed(0f);
		shapeAnimation1.getRgbColor().setGreen(0f);
		shapeAnimation1.getRgbColor().setBlue(0f);
		// Fixed index 13 again, not the accent index 7.
		shapeAnimation1.setThemeColorType((byte)1);
		shapeAnimation1.getThemeColor().setSchemeColor(13);
		// Effect1 gets six borders at mode 2, index 7 and width 1, and a cell fill at mode 1 with
		// fill type 0.
		TableStyleParts effect1 = tableStyle.getEffect1();
		effect1.getLeftBorder().setMode((byte)2);
		effect1.getLeftBorder().getColor().setSchemeColor(7);
		effect1.getLeftBorder().setWidth(1);
		effect1.getRightBorder().setMode((byte)2);
		effect1.getRightBorder().getColor().setSchemeColor(7);
		effect1.getRightBorder().setWidth(1);
		effect1.getTopBorder().setMode((byte)2);
		effect1.getTopBorder().getColor().setSchemeColor(7);
		effect1.getTopBorder().setWidth(1);
		effect1.getBottomBorder().setMode((byte)2);
		effect1.getBottomBorder().getColor().setSchemeColor(7);
		effect1.getBottomBorder().setWidth(1);
		effect1.getInsideHorizontalBorder().setMode((byte)2);
		effect1.getInsideHorizontalBorder().getColor().setSchemeColor(7);
		effect1.getInsideHorizontalBorder().setWidth(1);
		effect1.getInsideVerticalBorder().setMode((byte)2);
		effect1.getInsideVerticalBorder().getColor().setSchemeColor(7);
		effect1.getInsideVerticalBorder().setWidth(1);
		effect1.getCellFill().setMode((byte)1);
		effect1.getCellFill().getFill().setFillType((byte)0);
		tableStyle.getEffect2().getCellFill().setMode((byte)1);
		tableStyle.getEffect2().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect2().getCellFill().getFill().getSolidFillColor().setSchemeColor(7);
		// The transform pair stays 5 and 0.4f even though the accent index here is 7; compare the
		// solid color set on the line above, which does take 7.
		tableStyle.getEffect2().getCellFill().getFill().getSolidFillColor().getTransforms().add(5, 0.4f);
		tableStyle.getEffect4().getTopBorder().setMode((byte)2);
		tableStyle.getEffect4().getTopBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect4().getTopBorder().setWidth(1);
		tableStyle.getEffect4().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect4().getBottomBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect4().getBottomBorder().setWidth(1);
		tableStyle.getEffect4().getCellFill().setMode((byte)1);
		tableStyle.getEffect4().getCellFill().getFill().setFillType((byte)1);
		tableStyle.getEffect4().getCellFill().getFill().getSolidFillColor().setSchemeColor(7);
		tableStyle.getEffect4().getCellFill().getFill().getSolidFillColor().getTransforms().add(5, 0.4f);
		tableStyle.getShapeAnimation6().setMode((byte)1);
		// Effect6 gives the left border width 2 at index 7; its inside vertical border is mode 1
		// with fill type 0.
		tableStyle.getEffect6().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect6().getLeftBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect6().getLeftBorder().setWidth(2);
		tableStyle.getEffect6().getRightBorder().setMode((byte)2);
		tableStyle.getEffect6().getRightBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect6().getRightBorder().setWidth(1);
		tableStyle.getEffect6().getTopBorder().setMode((byte)2);
		tableStyle.getEffect6().getTopBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect6().getTopBorder().setWidth(1);
		tableStyle.getEffect6().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect6().getBottomBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect6().getBottomBorder().setWidth(1);
		tableStyle.getEffect6().getInsideHorizontalBorder().setMode((byte)2);
		tableStyle.getEffect6().getInsideHorizontalBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect6().getInsideHorizontalBorder().setWidth(1);
		tableStyle.getEffect6().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect6().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getShapeAnimation7().setMode((byte)1);
		// Effect7 carries width 2 on the right border instead of the left.
		tableStyle.getEffect7().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect7().getLeftBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect7().getLeftBorder().setWidth(1);
		tableStyle.getEffect7().getRightBorder().setMode((byte)2);
		tableStyle.getEffect7().getRightBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect7().getRightBorder().setWidth(2);
		tableStyle.getEffect7().getTopBorder().setMode((byte)2);
		tableStyle.getEffect7().getTopBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect7().getTopBorder().setWidth(1);
		tableStyle.getEffect7().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect7().getBottomBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect7().getBottomBorder().setWidth(1);
		tableStyle.getEffect7().getInsideHorizontalBorder().setMode((byte)2);
		tableStyle.getEffect7().getInsideHorizontalBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect7().getInsideHorizontalBorder().setWidth(1);
		tableStyle.getEffect7().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect7().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getShapeAnimation8().setMode((byte)1);
		// Effect8 carries width 2 on the top and bottom borders, with both inside borders at mode
		// 1 below.
		tableStyle.getEffect8().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect8().getLeftBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect8().getLeftBorder().setWidth(1);
		tableStyle.getEffect8().getRightBorder().setMode((byte)2);
		tableStyle.getEffect8().getRightBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect8().getRightBorder().setWidth(1);
		tableStyle.getEffect8().getTopBorder().setMode((byte)2);
		tableStyle.getEffect8().getTopBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect8().getTopBorder().setWidth(2);
		tableStyle.getEffect8().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect8().getBottomBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect8().getBottomBorder().setWidth(2);
		tableStyle.getEffect8().getInsideHorizontalBorder().setMode((byte)1);
		tableStyle.getEffect8().getInsideHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect8().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect8().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect8().getCellFill().setMode((byte)1);
		tableStyle.getEffect8().getCellFill().getFill().setFillType((byte)0);
		tableStyle.getShapeAnimation11().setColorType((byte)2);
		tableStyle.getShapeAnimation11().getRgbColor().setRed(0f);
		tableStyle.getShapeAnimation11().getRgbColor().setGreen(0f);
		tableStyle.getShapeAnimation11().getRgbColor().setBlue(0f);
		// Theme index 14 again, independent of the accent index.
		tableStyle.getShapeAnimation11().setThemeColorType((byte)1);
		tableStyle.getShapeAnimation11().getThemeColor().setSchemeColor(14);
		tableStyle.getShapeAnimation11().setMode((byte)1);
		tableStyle.getEffect11().getLeftBorder().setMode((byte)2);
		tableStyle.getEffect11().getLeftBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect11().getLeftBorder().setWidth(1);
		tableStyle.getEffect11().getRightBorder().setMode((byte)2);
		tableStyle.getEffect11().getRightBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect11().getRightBorder().setWidth(1);
		tableStyle.getEffect11().getTopBorder().setMode((byte)2);
		tableStyle.getEffect11().getTopBorder().getColor().setSchemeColor(7);
		tableStyle.getEffect11().getTopBorder().setWidth(1);
		// Bottom border uses index 14 at width 2, while the other Effect11 borders use index 7.
		tableStyle.getEffect11().getBottomBorder().setMode((byte)2);
		tableStyle.getEffect11().getBottomBorder().getColor().setSchemeColor(14);
		tableStyle.getEffect11().getBottomBorder().setWidth(2);
		tableStyle.getEffect11().getInsideHorizontalBorder().setMode((byte)1);
		tableStyle.getEffect11().getInsideHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect11().getInsideVerticalBorder().setMode((byte)1);
		tableStyle.getEffect11().getInsideVerticalBorder().getLineFormat().getFillFormat().setFillType((byte)0);
		tableStyle.getEffect11().getCellFill().setMode((byte)1);
		tableStyle.getEffect11().getCellFill().getFill().setFillType((byte)1);
		// Solid fill index 7 with no transform added.
		tableStyle.getEffect11().getCellFill().getFill().getSolidFillColor().setSchemeColor(7);
		// add is called only after setup completes, and the same reference is returned to the
		// caller.
		styles.add(tableStyle);
		return tableStyle;
	}

}
