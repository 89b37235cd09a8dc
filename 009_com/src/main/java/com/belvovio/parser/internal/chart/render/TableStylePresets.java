/*
 * Builds the built-in table style presets. createPreset maps a preset number from 1 to 74 onto one
 * builder method and rejects any other number with ArgumentOutOfRangeException. Each builder shown
 * here creates a new TableStyle that receives the given StyleCollection, a fixed Guid and a
 * display name. It then sets up the part contexts (the getShapeAnimationN objects), the per-region
 * border and background parts (the getEffectN objects) and, in one case, the timeline, through
 * chained getters on the style. Only after all setters have run does a builder add the style to
 * the collection and return it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Guid;

/**
 * Package-private and made only of static members, so it holds no state. The only shared state is
 * the StyleCollection passed in, which the builders shown append to.
 */
class TableStylePresets {

	/**
	 * Chooses a builder on presetIndex alone and passes styles through unchanged. Valid input is 1
	 * to 74 inclusive: for example 3 returns the result of createNoStyleNoGrid, while 75 or -5
	 * reaches default and throws. With the builders shown, each call creates and appends a fresh
	 * style, even when the same index is asked for twice.
	 */
	static TableStyle createPreset(StyleCollection styles, int presetIndex) {
		switch (presetIndex) {
		// -1 and 0 are listed on their own but throw the same exception, with the same parameter
		// name, as the default branch.
		case -1:
		case 0:
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("tableStylePreset");
		case 1:
			return createMediumStyle2Accent1(styles);
		case 2:
			return createMediumStyle2(styles);
		case 3:
			return createNoStyleNoGrid(styles);
		case 4:
			return createThemedStyle1Accent1(styles);
		case 5:
			return createThemedStyleAccent2(styles);
		case 6:
			return createThemedStyleAccent3(styles);
		case 7:
			return createThemedStyleAccent4(styles);
		case 8:
			return createThemedStyle1Accent5(styles);
		case 9:
			return createThemedStyle1Accent6(styles);
		case 10:
			return createNoStyleTableGrid(styles);
		case 11:
			return createThemedStyle2Accent1(styles);
		case 12:
			return createThemedStyle2Accent2(styles);
		case 13:
			return createThemedStyle2Accent3(styles);
		case 14:
			return createThemedStyle2Accent4(styles);
		case 15:
			return createThemedStyle2Accent5(styles);
		case 16:
			return createThemedStyle2Accent6(styles);
		case 17:
			return createLightStyle1(styles);
		case 18:
			return createLightStyle1Accent1(styles);
		case 19:
			return createLightStyle1Accent2(styles);
		case 20:
			return createLightStyle1Accent3(styles);
		case 21:
			return createLightStyle1Accent4(styles);
		case 22:
			return createLightStyle2Accent5(styles);
		case 23:
			return createLightStyle1Accent6(styles);
		case 24:
			return createLightStyle2(styles);
		case 25:
			return createLightStyle2Accent1(styles);
		case 26:
			return createLightStyle2Accent2(styles);
		case 27:
			return createLightStyle2Accent3(styles);
		case 28:
			return createMediumStyle2Accent3(styles);
		case 29:
			return buildMediumStyle2Accent4(styles);
		case 30:
			return buildMediumStyle2Accent5(styles);
		case 31:
			return buildLightStyle2Accent6(styles);
		case 32:
			return buildLightStyle2Accent4(styles);
		case 33:
			return buildLightStyle3(styles);
		case 34:
			return createLightStyle3Accent1(styles);
		case 35:
			return createMediumStyle2Accent2(styles);
		case 36:
			return createLightStyle3Accent2(styles);
		case 37:
			return createLightStyle3Accent3(styles);
		case 38:
			return createLightStyle3Accent4(styles);
		case 39:
			return createLightStyle3Accent5(styles);
		case 40:
			return createLightStyle3Accent6(styles);
		case 41:
			return createMediumStyle1(styles);
		case 42:
			return createMediumStyle1Accent1(styles);
		case 43:
			return createMediumStyle1Accent2(styles);
		case 44:
			return createMediumStyle1Accent3(styles);
		case 45:
			return createMediumStyle1Accent4(styles);
		case 46:
			return createMediumStyle1Accent5(styles);
		case 47:
			return createMediumStyle1Accent6(styles);
		case 48:
			return createMediumStyle2Accent6(styles);
		case 49:
			return createMediumStyle3(styles);
		case 50:
			return createMediumStyle3Accent1(styles);
		case 51:
			return createMediumStyle3Accent2(styles);
		case 52:
			return createMediumStyle3Accent3(styles);
		case 53:
			return createMediumStyle3Accent4(styles);
		case 54:
			return createMediumStyle3Accent5(styles);
		case 55:
			return createMediumStyle3Accent6(styles);
		case 56:
			return createMediumStyle4(styles);
		case 57:
			return createMediumStyle4Accent1(styles);
		case 58:
			return createMediumStyle4Accent2(styles);
		case 59:
			return createMediumStyle4Accent3(styles);
		case 60:
			return createMediumStyle4Accent4(styles);
		case 61:
			return createMediumStyle4Accent5(styles);
		case 62:
			return createMediumStyle4Accent6(styles);
		case 63:
			return createDarkStyle1(styles);
		case 64:
			return createDarkStyle1Accent1(styles);
		case 65:
			return createDarkStyle1Accent2(styles);
		case 66:
			return createDarkStyle1Accent3(styles);
		case 67:
			return createDarkStyle1Accent4(styles);
		case 68:
			return createDarkStyle1Accent5(styles);
		case 69:
			return createDarkStyle1Accent6(styles);
		case 70:
			return createDarkStyle2(styles);
		case 71:
			return createDarkStyle2Accent12(styles);
		case 72:
			return createDarkStyle2Accent34(styles);
		case 73:
			return createDarkStyle2Accent56(styles);
		case 74:
			return createLightStyle1Accent5(styles);
		// Any number above 74 or below -1 ends here.
		default:
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentOutOfRangeException("tableStylePreset");
		}
	}

	/**
	 * Gives every bordered region the same line recipe: kind 1, dash 1, color index 14 and cap 0.
	 * Width is 1 for the whole-table borders in getEffect1 and 3 for the single inside border set
	 * in getEffect8 and getEffect11. Backgrounds use color index 4. getEffect1 adds gradient stop
	 * (0, 0.2), getEffect2 and getEffect4 add stop (0, 0.4), and getEffect6, 7, 8 and 11 set no
	 * stop. Apart from the background color index, this builder matches createMediumStyle2 step
	 * for step.
	 */
	private static TableStyle createMediumStyle2Accent1(StyleCollection styles) {
		// The Guid and display name are fixed for this preset. The collection is handed to the
		// constructor here, separately from the add call at the end.
		TableStyle style = new TableStyle(styles,
				new Guid("5C22544A-7EE6-4342-B048-85BDC9FD1C3A"),
				"Medium Style 2 - Accent 1");
		// getShapeAnimation1 is the base part context: fill type 2 with theme color 7, and line
		// type 1 with color index 13. Unlike contexts 6, 7, 8 and 11 below, its kind is never set.
		PartStyleContext partStyle = style.getShapeAnimation1();
		partStyle.setFillType((byte) 2);
		partStyle.getFillColor().setColorTheme(7);
		partStyle.setLineType((byte) 1);
		partStyle.getLineColor().setColorIndex(13);
		// getEffect1 holds the whole-table parts, and each of its six borders gets the same five
		// calls in the same order: kind, dash, color index, width, cap. In these builders kind 1
		// always goes with the getLine() path, just as kind 2 goes with getBorderFill() in
		// createThemedStyle1Accent1.
		TableStyleParts parts = style.getEffect1();
		parts.getTopBorder().setKind((byte) 1);
		parts.getTopBorder().getLine().getFill().setDash((byte) 1);
		parts.getTopBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getTopBorder().getLine().setWidth(1D);
		parts.getTopBorder().getLine().setCap((byte) 0);
		parts.getBottomBorder().setKind((byte) 1);
		parts.getBottomBorder().getLine().getFill().setDash((byte) 1);
		parts.getBottomBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getBottomBorder().getLine().setWidth(1D);
		parts.getBottomBorder().getLine().setCap((byte) 0);
		parts.getInsideHorizontalBorder().setKind((byte) 1);
		parts.getInsideHorizontalBorder().getLine().getFill().setDash((byte) 1);
		parts.getInsideHorizontalBorder().getLine().getFill().getColor()
				.setColorIndex(14);
		parts.getInsideHorizontalBorder().getLine().setWidth(1D);
		parts.getInsideHorizontalBorder().getLine().setCap((byte) 0);
		parts.getInsideVerticalBorder().setKind((byte) 1);
		parts.getInsideVerticalBorder().getLine().getFill().setDash((byte) 1);
		parts.getInsideVerticalBorder().getLine().getFill().getColor()
				.setColorIndex(14);
		parts.getInsideVerticalBorder().getLine().setWidth(1D);
		parts.getInsideVerticalBorder().getLine().setCap((byte) 0);
		parts.getLeftBorder().setKind((byte) 1);
		parts.getLeftBorder().getLine().getFill().setDash((byte) 1);
		parts.getLeftBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getLeftBorder().getLine().setWidth(1D);
		parts.getLeftBorder().getLine().setCap((byte) 0);
		parts.getRightBorder().setKind((byte) 1);
		parts.getRightBorder().getLine().getFill().setDash((byte) 1);
		parts.getRightBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getRightBorder().getLine().setWidth(1D);
		parts.getRightBorder().getLine().setCap((byte) 0);
		// Background kind 1 goes with getFillFormat(). The gradient call takes a stop index and a
		// float: here index 0 with 0.2, half the 0.4 used for getEffect2 and getEffect4 below.
		parts.getBackground().setKind((byte) 1);
		parts.getBackground().getFillFormat().setDash((byte) 1);
		parts.getBackground().getFillFormat().getColor().setColorIndex(4);
		parts.getBackground().getFillFormat().getColor().getGradient()
				.setGradientStop(0, 0.2F);
		// getEffect2 and getEffect4 change only their background, so this method sets none of
		// their borders.
		style.getEffect2().getBackground().setKind((byte) 1);
		style.getEffect2().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect2().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		style.getEffect2().getBackground().getFillFormat().getColor()
				.getGradient().setGradientStop(0, 0.4F);
		style.getEffect4().getBackground().setKind((byte) 1);
		style.getEffect4().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect4().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		style.getEffect4().getBackground().getFillFormat().getColor()
				.getGradient().setGradientStop(0, 0.4F);
		// Contexts 6, 7, 8 and 11 repeat the base context, but with line color index 14 instead of
		// 13, and each also gets kind 1. Each is followed straight away by the getEffect of the
		// same number.
		style.getShapeAnimation6().setFillType((byte) 2);
		style.getShapeAnimation6().getFillColor().setColorTheme(7);
		style.getShapeAnimation6().setLineType((byte) 1);
		style.getShapeAnimation6().getLineColor().setColorIndex(14);
		style.getShapeAnimation6().setKind((byte) 1);
		// getEffect6 and getEffect7 get a background only: color index 4 with no gradient stop.
		style.getEffect6().getBackground().setKind((byte) 1);
		style.getEffect6().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect6().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		style.getShapeAnimation7().setFillType((byte) 2);
		style.getShapeAnimation7().getFillColor().setColorTheme(7);
		style.getShapeAnimation7().setLineType((byte) 1);
		style.getShapeAnimation7().getLineColor().setColorIndex(14);
		style.getShapeAnimation7().setKind((byte) 1);
		style.getEffect7().getBackground().setKind((byte) 1);
		style.getEffect7().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect7().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		style.getShapeAnimation8().setFillType((byte) 2);
		style.getShapeAnimation8().getFillColor().setColorTheme(7);
		style.getShapeAnimation8().setLineType((byte) 1);
		style.getShapeAnimation8().getLineColor().setColorIndex(14);
		style.getShapeAnimation8().setKind((byte) 1);
		// getEffect8 sets only its inside horizontal border, at width 3 instead of the 1 used in
		// getEffect1, plus a background with no gradient stop.
		style.getEffect8().getInsideHorizontalBorder().setKind((byte) 1);
		style.getEffect8().getInsideHorizontalBorder().getLine().getFill()
				.setDash((byte) 1);
		style.getEffect8().getInsideHorizontalBorder().getLine().getFill()
				.getColor().setColorIndex(14);
		style.getEffect8().getInsideHorizontalBorder().getLine().setWidth(3D);
		style.getEffect8().getInsideHorizontalBorder().getLine().setCap((byte) 0);
		style.getEffect8().getBackground().setKind((byte) 1);
		style.getEffect8().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect8().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		style.getShapeAnimation11().setFillType((byte) 2);
		style.getShapeAnimation11().getFillColor().setColorTheme(7);
		style.getShapeAnimation11().setLineType((byte) 1);
		style.getShapeAnimation11().getLineColor().setColorIndex(14);
		style.getShapeAnimation11().setKind((byte) 1);
		// getEffect11 mirrors getEffect8, with the inside vertical border in place of the
		// horizontal one.
		style.getEffect11().getInsideVerticalBorder().setKind((byte) 1);
		style.getEffect11().getInsideVerticalBorder().getLine().getFill()
				.setDash((byte) 1);
		style.getEffect11().getInsideVerticalBorder().getLine().getFill()
				.getColor().setColorIndex(14);
		style.getEffect11().getInsideVerticalBorder().getLine().setWidth(3D);
		style.getEffect11().getInsideVerticalBorder().getLine()
				.setCap((byte) 0);
		style.getEffect11().getBackground().setKind((byte) 1);
		style.getEffect11().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect11().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		// The style is added only after every setter has run, so an exception part way through
		// keeps this style out of the collection.
		styles.add(style);
		return style;
	}

	/**
	 * Same steps as createMediumStyle2Accent1, with background color index 13 wherever that method
	 * uses 4. Border color 14, the widths, the gradient stops and the part contexts are the same.
	 * A change to the shared recipe has to be made in both methods to keep the two presets
	 * matching.
	 */
	private static TableStyle createMediumStyle2(StyleCollection styles) {
		TableStyle style = new TableStyle(styles,
				new Guid("073A0DAA-6AF3-43AB-8588-CEC1D06C72B9"),
				"Medium Style 2");
		// The base context here also uses 13 for its line color, so in this style the base line
		// color and every background share index 13.
		PartStyleContext partStyle = style.getShapeAnimation1();
		partStyle.setFillType((byte) 2);
		partStyle.getFillColor().setColorTheme(7);
		partStyle.setLineType((byte) 1);
		partStyle.getLineColor().setColorIndex(13);
		TableStyleParts parts = style.getEffect1();
		parts.getTopBorder().setKind((byte) 1);
		parts.getTopBorder().getLine().getFill().setDash((byte) 1);
		parts.getTopBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getTopBorder().getLine().setWidth(1D);
		parts.getTopBorder().getLine().setCap((byte) 0);
		parts.getBottomBorder().setKind((byte) 1);
		parts.getBottomBorder().getLine().getFill().setDash((byte) 1);
		parts.getBottomBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getBottomBorder().getLine().setWidth(1D);
		parts.getBottomBorder().getLine().setCap((byte) 0);
		parts.getInsideHorizontalBorder().setKind((byte) 1);
		parts.getInsideHorizontalBorder().getLine().getFill().setDash((byte) 1);
		parts.getInsideHorizontalBorder().getLine().getFill().getColor()
				.setColorIndex(14);
		parts.getInsideHorizontalBorder().getLine().setWidth(1D);
		parts.getInsideHorizontalBorder().getLine().setCap((byte) 0);
		parts.getInsideVerticalBorder().setKind((byte) 1);
		parts.getInsideVerticalBorder().getLine().getFill().setDash((byte) 1);
		parts.getInsideVerticalBorder().getLine().getFill().getColor()
				.setColorIndex(14);
		parts.getInsideVerticalBorder().getLine().setWidth(1D);
		parts.getInsideVerticalBorder().getLine().setCap((byte) 0);
		parts.getLeftBorder().setKind((byte) 1);
		parts.getLeftBorder().getLine().getFill().setDash((byte) 1);
		parts.getLeftBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getLeftBorder().getLine().setWidth(1D);
		parts.getLeftBorder().getLine().setCap((byte) 0);
		parts.getRightBorder().setKind((byte) 1);
		parts.getRightBorder().getLine().getFill().setDash((byte) 1);
		parts.getRightBorder().getLine().getFill().getColor().setColorIndex(14);
		parts.getRightBorder().getLine().setWidth(1D);
		parts.getRightBorder().getLine().setCap((byte) 0);
		// The background color becomes 13 here; the gradient stop (0, 0.2) is the same as in the
		// accent version.
		parts.getBackground().setKind((byte) 1);
		parts.getBackground().getFillFormat().setDash((byte) 1);
		parts.getBackground().getFillFormat().getColor().setColorIndex(13);
		parts.getBackground().getFillFormat().getColor().getGradient()
				.setGradientStop(0, 0.2F);
		style.getEffect2().getBackground().setKind((byte) 1);
		style.getEffect2().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect2().getBackground().getFillFormat().getColor()
				.setColorIndex(13);
		style.getEffect2().getBackground().getFillFormat().getColor()
				.getGradient().setGradientStop(0, 0.4F);
		style.getEffect4().getBackground().setKind((byte) 1);
		style.getEffect4().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect4().getBackground().getFillFormat().getColor()
				.setColorIndex(13);
		style.getEffect4().getBackground().getFillFormat().getColor()
				.getGradient().setGradientStop(0, 0.4F);
		// Contexts 6, 7, 8 and 11 again get line color 14 and kind 1, each before its matching
		// effect.
		style.getShapeAnimation6().setFillType((byte) 2);
		style.getShapeAnimation6().getFillColor().setColorTheme(7);
		style.getShapeAnimation6().setLineType((byte) 1);
		style.getShapeAnimation6().getLineColor().setColorIndex(14);
		style.getShapeAnimation6().setKind((byte) 1);
		style.getEffect6().getBackground().setKind((byte) 1);
		style.getEffect6().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect6().getBackground().getFillFormat().getColor()
				.setColorIndex(13);
		style.getShapeAnimation7().setFillType((byte) 2);
		style.getShapeAnimation7().getFillColor().setColorTheme(7);
		style.getShapeAnimation7().setLineType((byte) 1);
		style.getShapeAnimation7().getLineColor().setColorIndex(14);
		style.getShapeAnimation7().setKind((byte) 1);
		style.getEffect7().getBackground().setKind((byte) 1);
		style.getEffect7().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect7().getBackground().getFillFormat().getColor()
				.setColorIndex(13);
		style.getShapeAnimation8().setFillType((byte) 2);
		style.getShapeAnimation8().getFillColor().setColorTheme(7);
		style.getShapeAnimation8().setLineType((byte) 1);
		style.getShapeAnimation8().getLineColor().setColorIndex(14);
		style.getShapeAnimation8().setKind((byte) 1);
		style.getEffect8().getInsideHorizontalBorder().setKind((byte) 1);
		style.getEffect8().getInsideHorizontalBorder().getLine().getFill()
				.setDash((byte) 1);
		style.getEffect8().getInsideHorizontalBorder().getLine().getFill()
				.getColor().setColorIndex(14);
		// Width 3 here against width 1 in getEffect1, as in the accent version.
		style.getEffect8().getInsideHorizontalBorder().getLine().setWidth(3D);
		style.getEffect8().getInsideHorizontalBorder().getLine().setCap((byte) 0);
		style.getEffect8().getBackground().setKind((byte) 1);
		style.getEffect8().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect8().getBackground().getFillFormat().getColor()
				.setColorIndex(13);
		style.getShapeAnimation11().setFillType((byte) 2);
		style.getShapeAnimation11().getFillColor().setColorTheme(7);
		style.getShapeAnimation11().setLineType((byte) 1);
		style.getShapeAnimation11().getLineColor().setColorIndex(14);
		style.getShapeAnimation11().setKind((byte) 1);
		style.getEffect11().getInsideVerticalBorder().setKind((byte) 1);
		style.getEffect11().getInsideVerticalBorder().getLine().getFill()
				.setDash((byte) 1);
		style.getEffect11().getInsideVerticalBorder().getLine().getFill()
				.getColor().setColorIndex(14);
		style.getEffect11().getInsideVerticalBorder().getLine().setWidth(3D);
		style.getEffect11().getInsideVerticalBorder().getLine()
				.setCap((byte) 0);
		style.getEffect11().getBackground().setKind((byte) 1);
		style.getEffect11().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect11().getBackground().getFillFormat().getColor()
				.setColorIndex(13);
		styles.add(style);
		return style;
	}

	/**
	 * Sets up only the base context and getEffect1; no other part context or effect is touched.
	 * The fill is given as red, green and blue channels, all 0, and the line color is index 1.
	 * Every border and the background get kind 1 with dash 0 and nothing more: no color, width or
	 * cap is set on them.
	 */
	private static TableStyle createNoStyleNoGrid(StyleCollection styles) {
		TableStyle style = new TableStyle(styles,
				new Guid("2D5ABB26-0587-4C30-8999-92F81FD0307C"),
				"No Style, No Grid");
		PartStyleContext partStyle = style.getShapeAnimation1();
		partStyle.setFillType((byte) 2);
		// The fill color is given as three float channels here rather than through setColorTheme;
		// all three are 0.
		partStyle.getFillColor().setRed(0F);
		partStyle.getFillColor().setGreen(0F);
		partStyle.getFillColor().setBlue(0F);
		partStyle.setLineType((byte) 1);
		partStyle.getLineColor().setColorIndex(1);
		TableStyleParts parts = style.getEffect1();
		// Dash 0 is the only border setting here. The Medium Style 2 builders use dash 1 and then
		// go on to set color, width and cap.
		parts.getTopBorder().setKind((byte) 1);
		parts.getTopBorder().getLine().getFill().setDash((byte) 0);
		parts.getBottomBorder().setKind((byte) 1);
		parts.getBottomBorder().getLine().getFill().setDash((byte) 0);
		parts.getInsideHorizontalBorder().setKind((byte) 1);
		parts.getInsideHorizontalBorder().getLine().getFill().setDash((byte) 0);
		parts.getInsideVerticalBorder().setKind((byte) 1);
		parts.getInsideVerticalBorder().getLine().getFill().setDash((byte) 0);
		parts.getLeftBorder().setKind((byte) 1);
		parts.getLeftBorder().getLine().getFill().setDash((byte) 0);
		parts.getRightBorder().setKind((byte) 1);
		parts.getRightBorder().getLine().getFill().setDash((byte) 0);
		parts.getBackground().setKind((byte) 1);
		parts.getBackground().getFillFormat().setDash((byte) 0);
		styles.add(style);
		return style;
	}

	/**
	 * The only builder shown that sets the style's timeline, and the only one whose borders use
	 * kind 2. Kind 2 is paired with getBorderFill().setColorIndex and a long setWeight, in place
	 * of the getLine() path. Most borders use color index 4 at weight 1. Weight 2 picks out
	 * certain borders: the top in getEffect6, the bottom in getEffect7, both inside borders in
	 * getEffect8, and the inside vertical in getEffect11, which alone uses color index 14. Borders
	 * not given kind 2 get kind 1 with dash 0.
	 */
	private static TableStyle createThemedStyle1Accent1(StyleCollection styles) {
		TableStyle style = new TableStyle(styles,
				new Guid("3C2FFA5D-87B4-456A-9821-1D502468CF0F"),
				"Themed Style 1 - Accent 1");
		// The whole-table timeline gets weight 2 and the band timeline weight 1, both kind 2 with
		// color index 4.
		style.getTimeline().getWholeTableTimeline().setKind((byte) 2);
		style.getTimeline().getWholeTableTimeline().getLineFormat()
				.setColorIndex(4);
		style.getTimeline().getWholeTableTimeline().setWeight(2L);
		style.getTimeline().getBandTimeline().setKind((byte) 2);
		style.getTimeline().getBandTimeline().getLineFormat().setColorIndex(4);
		style.getTimeline().getBandTimeline().setWeight(1L);
		// Base context: fill with all three channels at 0 and line color index 13. This is the
		// same as createNoStyleNoGrid except for the line index, which is 1 there.
		PartStyleContext partStyle = style.getShapeAnimation1();
		partStyle.setFillType((byte) 2);
		partStyle.getFillColor().setRed(0F);
		partStyle.getFillColor().setGreen(0F);
		partStyle.getFillColor().setBlue(0F);
		partStyle.setLineType((byte) 1);
		partStyle.getLineColor().setColorIndex(13);
		// All six whole-table borders get kind 2, color index 4 and weight 1; the background is
		// kind 1 with dash 0 and no color.
		TableStyleParts parts = style.getEffect1();
		parts.getTopBorder().setKind((byte) 2);
		parts.getTopBorder().getBorderFill().setColorIndex(4);
		parts.getTopBorder().setWeight(1L);
		parts.getBottomBorder().setKind((byte) 2);
		parts.getBottomBorder().getBorderFill().setColorIndex(4);
		parts.getBottomBorder().setWeight(1L);
		parts.getInsideHorizontalBorder().setKind((byte) 2);
		parts.getInsideHorizontalBorder().getBorderFill().setColorIndex(4);
		parts.getInsideHorizontalBorder().setWeight(1L);
		parts.getInsideVerticalBorder().setKind((byte) 2);
		parts.getInsideVerticalBorder().getBorderFill().setColorIndex(4);
		parts.getInsideVerticalBorder().setWeight(1L);
		parts.getLeftBorder().setKind((byte) 2);
		parts.getLeftBorder().getBorderFill().setColorIndex(4);
		parts.getLeftBorder().setWeight(1L);
		parts.getRightBorder().setKind((byte) 2);
		parts.getRightBorder().getBorderFill().setColorIndex(4);
		parts.getRightBorder().setWeight(1L);
		parts.getBackground().setKind((byte) 1);
		parts.getBackground().getFillFormat().setDash((byte) 0);
		// The getEffect2 and getEffect4 backgrounds use gradient stop index 5 with 0.4, where the
		// Medium Style 2 builders use index 0.
		style.getEffect2().getBackground().setKind((byte) 1);
		style.getEffect2().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect2().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		style.getEffect2().getBackground().getFillFormat().getColor()
				.getGradient().setGradientStop(5, 0.4F);
		// getEffect4 also gets inside horizontal and vertical borders at weight 1, which
		// getEffect2 does not.
		style.getEffect4().getInsideHorizontalBorder().setKind((byte) 2);
		style.getEffect4().getInsideHorizontalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect4().getInsideHorizontalBorder().setWeight(1L);
		style.getEffect4().getInsideVerticalBorder().setKind((byte) 2);
		style.getEffect4().getInsideVerticalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect4().getInsideVerticalBorder().setWeight(1L);
		style.getEffect4().getBackground().setKind((byte) 1);
		style.getEffect4().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect4().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		style.getEffect4().getBackground().getFillFormat().getColor()
				.getGradient().setGradientStop(5, 0.4F);
		// Contexts 6, 7 and 8 only get kind 1 here, with no fill or line settings, unlike context
		// 11 further down.
		style.getShapeAnimation6().setKind((byte) 1);
		// Top border weight 2; the left, bottom and inside borders weight 1; the right border is
		// kind 1 with dash 0.
		style.getEffect6().getTopBorder().setKind((byte) 2);
		style.getEffect6().getTopBorder().getBorderFill().setColorIndex(4);
		style.getEffect6().getTopBorder().setWeight(2L);
		style.getEffect6().getBottomBorder().setKind((byte) 2);
		style.getEffect6().getBottomBorder().getBorderFill().setColorIndex(4);
		style.getEffect6().getBottomBorder().setWeight(1L);
		style.getEffect6().getInsideHorizontalBorder().setKind((byte) 2);
		style.getEffect6().getInsideHorizontalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect6().getInsideHorizontalBorder().setWeight(1L);
		style.getEffect6().getInsideVerticalBorder().setKind((byte) 2);
		style.getEffect6().getInsideVerticalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect6().getInsideVerticalBorder().setWeight(1L);
		style.getEffect6().getLeftBorder().setKind((byte) 2);
		style.getEffect6().getLeftBorder().getBorderFill().setColorIndex(4);
		style.getEffect6().getLeftBorder().setWeight(1L);
		style.getEffect6().getRightBorder().setKind((byte) 1);
		style.getEffect6().getRightBorder().getLine().getFill().setDash((byte) 0);
		style.getShapeAnimation7().setKind((byte) 1);
		// The same as getEffect6, with the weight 2 border at the bottom instead of the top.
		style.getEffect7().getTopBorder().setKind((byte) 2);
		style.getEffect7().getTopBorder().getBorderFill().setColorIndex(4);
		style.getEffect7().getTopBorder().setWeight(1L);
		style.getEffect7().getBottomBorder().setKind((byte) 2);
		style.getEffect7().getBottomBorder().getBorderFill().setColorIndex(4);
		style.getEffect7().getBottomBorder().setWeight(2L);
		style.getEffect7().getInsideHorizontalBorder().setKind((byte) 2);
		style.getEffect7().getInsideHorizontalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect7().getInsideHorizontalBorder().setWeight(1L);
		style.getEffect7().getInsideVerticalBorder().setKind((byte) 2);
		style.getEffect7().getInsideVerticalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect7().getInsideVerticalBorder().setWeight(1L);
		style.getEffect7().getLeftBorder().setKind((byte) 2);
		style.getEffect7().getLeftBorder().getBorderFill().setColorIndex(4);
		style.getEffect7().getLeftBorder().setWeight(1L);
		style.getEffect7().getRightBorder().setKind((byte) 1);
		style.getEffect7().getRightBorder().getLine().getFill().setDash((byte) 0);
		style.getShapeAnimation8().setKind((byte) 1);
		// Outer top and bottom at weight 1 and both inside borders at weight 2. Left and right
		// switch to kind 1 with dash 0, and so does the background.
		style.getEffect8().getTopBorder().setKind((byte) 2);
		style.getEffect8().getTopBorder().getBorderFill().setColorIndex(4);
		style.getEffect8().getTopBorder().setWeight(1L);
		style.getEffect8().getBottomBorder().setKind((byte) 2);
		style.getEffect8().getBottomBorder().getBorderFill().setColorIndex(4);
		style.getEffect8().getBottomBorder().setWeight(1L);
		style.getEffect8().getInsideHorizontalBorder().setKind((byte) 2);
		style.getEffect8().getInsideHorizontalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect8().getInsideHorizontalBorder().setWeight(2L);
		style.getEffect8().getInsideVerticalBorder().setKind((byte) 2);
		style.getEffect8().getInsideVerticalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect8().getInsideVerticalBorder().setWeight(2L);
		style.getEffect8().getLeftBorder().setKind((byte) 1);
		style.getEffect8().getLeftBorder().getLine().getFill().setDash((byte) 0);
		style.getEffect8().getRightBorder().setKind((byte) 1);
		style.getEffect8().getRightBorder().getLine().getFill().setDash((byte) 0);
		style.getEffect8().getBackground().setKind((byte) 1);
		style.getEffect8().getBackground().getFillFormat().setDash((byte) 0);
		// Of contexts 6, 7, 8 and 11, only context 11 gets fill and line settings: all three fill
		// channels at 0 and line color index 14.
		style.getShapeAnimation11().setFillType((byte) 2);
		style.getShapeAnimation11().getFillColor().setRed(0F);
		style.getShapeAnimation11().getFillColor().setGreen(0F);
		style.getShapeAnimation11().getFillColor().setBlue(0F);
		style.getShapeAnimation11().setLineType((byte) 1);
		style.getShapeAnimation11().getLineColor().setColorIndex(14);
		style.getShapeAnimation11().setKind((byte) 1);
		style.getEffect11().getTopBorder().setKind((byte) 2);
		style.getEffect11().getTopBorder().getBorderFill().setColorIndex(4);
		style.getEffect11().getTopBorder().setWeight(1L);
		style.getEffect11().getBottomBorder().setKind((byte) 2);
		style.getEffect11().getBottomBorder().getBorderFill().setColorIndex(4);
		style.getEffect11().getBottomBorder().setWeight(1L);
		style.getEffect11().getInsideHorizontalBorder().setKind((byte) 2);
		style.getEffect11().getInsideHorizontalBorder().getBorderFill()
				.setColorIndex(4);
		style.getEffect11().getInsideHorizontalBorder().setWeight(1L);
		// The inside vertical border is the one border in this style with color index 14 instead
		// of 4, and it has weight 2.
		style.getEffect11().getInsideVerticalBorder().setKind((byte) 2);
		style.getEffect11().getInsideVerticalBorder().getBorderFill()
				.setColorIndex(14);
		style.getEffect11().getInsideVerticalBorder().setWeight(2L);
		style.getEffect11().getLeftBorder().setKind((byte) 1);
		style.getEffect11().getLeftBorder().getLine().getFill().setDash((byte) 0);
		style.getEffect11().getRightBorder().setKind((byte) 1);
		style.getEffect11().getRightBorder().getLine().getFill().setDash((byte) 0);
		// Unlike getEffect8, getEffect11 gets a colored background: dash 1 with color index 4 and
		// no gradient stop.
		style.getEffect11().getBackground().setKind((byte) 1);
		style.getEffect11().getBackground().getFillFormat().setDash((byte) 1);
		style.getEffect11().getBackground().getFillFormat().getColor()
				.setColorIndex(4);
		// As in the other builders, the style is added last and the same reference is returned.
		styles.add(style);
		return style;
	}

}
