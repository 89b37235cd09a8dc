/*
 * Builds a table style node for a numbered preset and adds it to the collection it is given. One
 * static method switches on the preset index. Each case constructs a TableStyleNode with a fixed
 * identifier string and display name, then sets text, border, background and band properties part
 * by part through getter chains. It then adds the node to the collection and returns it. Indices
 * -1 and 0 throw before anything is built, and every index without a case here is handed to
 * createPresetStyle2, whose result is returned as is.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;

/**
 * Holds no fields, so no state is shared between calls. Its one method is static and
 * package-private, so only code in com.aspose.slides can request a preset this way. Adding a
 * preset means adding a case with an unused label, because Java rejects duplicate case labels at
 * compile time.
 */
class TableStyleFactory
{
	/**
	 * Returns the node built for index after handing it to styleCollection.addStyle. The
	 * collection is used twice in every building case: it is passed to the TableStyleNode
	 * constructor, and later it receives the finished node, so the same object serves both roles.
	 * Only -1 and 0 are checked; 38 or -5, for example, go to the default branch. No existing
	 * style is looked up, so two calls with the same index build and add two separate nodes
	 * carrying the same identifier and name.
	 */
	static TableStyleNode createPresetStyle(TableStyleCollection styleCollection, int index)
	{
		// Each building case assigns this first and reads it only after that assignment. The
		// throwing case and the default branch never touch it, so it needs no initial value for
		// the compiler to accept every read.
		TableStyleNode style;

		// The case labels, not their order in the file, decide which preset each index yields.
		// Labels 1 to 37 have no gaps but mix style families: 28, 29, 30 and 35 are medium styles
		// placed among light ones, and 32 follows 31. Renumbering a label changes what every
		// caller holding that index receives, so a new preset belongs on a number that is not
		// used.
		switch (index)
		{
			// -1 has no statements of its own and falls through to the throw under 0. If that
			// throw were removed, both values would run on into case 1's code and build a Medium
			// Style 2 - Accent 1 node.
			case -1:
			// Thrown before any node is constructed, so a rejected index leaves styleCollection
			// untouched. The string given is the argument name the exception reports, and it is
			// not the parameter name index used in this method.
			case 0: throw new ArgumentOutOfRangeException("tableStylePreset");

			// Medium Style 2 - Accent 1
			case 1:

				// The first of six medium-style builds: cases 1, 2, 28, 29, 30 and 35. They run
				// the same sequence of calls and differ only in the scheme number used for the
				// cell fills, which is 4, 13, 6, 7, 8 and 5. Every case passes its own identifier
				// string to FieldTypeId, and the display name matches the comment above the case.
				style = new TableStyleNode(styleCollection, new FieldTypeId("5C22544A-7EE6-4342-B048-85BDC9FD1C3A"),"Medium Style 2 - Accent 1");

				// Whenever this method sets a font mode, the value is 2, and a reference color and
				// setFontRefIndex always follow for the same text part. Text parts that only call
				// setBold, as in the themed and light families, never set a font mode.
				style.getWholeTableText().setFontMode((byte)2);
				// Only the medium-style cases call setPresetColor on a font reference color,
				// always with 7. Every other family instead sets the float red, green and blue
				// channels of that color to 0.
				style.getWholeTableText().getFontRefColor().setPresetColor(7);
				style.getWholeTableText().setFontRefIndex(1);
				// Whole-table text gets scheme number 13 in this family. The first and last row
				// and column text blocks further down get 14, so body text and edge text use
				// different scheme entries even though both come from the scheme.
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				// Line mode 1 is always followed in this method by direct settings through
				// getLine(): a fill type and, when the fill type is 1, a solid color, a width and
				// a style. Mode 2, used by the themed and light-style-2 families, takes a
				// reference color and setLineRefIndex instead and never calls getLine().
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				// Fill type 1 is always followed by getSolidFillColor() on the next call. Fill
				// type 0 is never followed by a color, width or style for the same part; this is
				// the form every part left without a fill takes throughout the method.
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				// All six whole-table borders here are 1.0 wide. The only wider lines in the
				// medium styles are the first-row bottom and last-row top borders at 3.0, three
				// times this value.
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				// Style 0 is set on every solid line of the medium styles. Across the whole
				// method, only the 4.0-wide last-row top borders of the light-style-2 and
				// light-style-3 families use style 1.
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				// The inside horizontal and vertical borders copy the outer borders exactly, so
				// every cell edge gets the same 1.0-wide line in scheme number 14. Editing only
				// one of these six blocks would make inner and outer grid lines differ.
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				// Fill mode 1 is always paired with getFill(), and fill mode 2 with
				// getFillRefColor() and setFillRefIndex(). This whole-table fill uses scheme
				// number 4, the same number as the edge row and column fills below; only the
				// transform attached on the next call sets it apart from them.
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)1);
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				// The transform entry (0, 0.2) goes on this color only. The band fills below use
				// (0, 0.4): the first argument is the same and the second value doubles from 0.2
				// to 0.4. The edge row and column fills get no transform at all. (float)0.2
				// narrows the double literal to the nearest float value.
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.2);
				// Band1 horizontal and band1 vertical cells get identical fills, separated from
				// the whole-table fill only by the 0.4 transform value. Neither band gets border
				// settings, and no Band2 part is set anywhere in this family.
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				// The four edge text blocks (last column, first column, last row, first row)
				// repeat the same five settings: font mode 2, preset color 7, font index 1, text
				// color 14 and bold. To keep them alike, a change to one has to be made to all
				// four, in this case and in the five other medium cases.
				style.getLastColumnText().setFontMode((byte)2);
				style.getLastColumnText().getFontRefColor().setPresetColor(7);
				style.getLastColumnText().setFontRefIndex(1);
				style.getLastColumnText().getTextColor().setSchemeColor(14);
				// Bold is passed as the byte 1, not as a boolean. Every setBold call in this
				// method passes 1; none passes another value.
				style.getLastColumnText().setBold((byte)1);
				// Last and first column fills are solid scheme number 4 with no transform, unlike
				// the whole-table and band fills. The columns get no border settings in this
				// family; only the rows below get extra lines.
				style.getLastColumnCell().getBackground().setFillMode((byte)1);
				style.getLastColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getLastColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getFirstColumnText().setFontMode((byte)2);
				style.getFirstColumnText().getFontRefColor().setPresetColor(7);
				style.getFirstColumnText().setFontRefIndex(1);
				style.getFirstColumnText().getTextColor().setSchemeColor(14);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getBackground().setFillMode((byte)1);
				style.getFirstColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				// The last row repeats the column text settings. On top of them it gets a top
				// border and a fill, and the first row mirrors this with a bottom border and a
				// fill.
				style.getLastRowText().setFontMode((byte)2);
				style.getLastRowText().getFontRefColor().setPresetColor(7);
				style.getLastRowText().setFontRefIndex(1);
				style.getLastRowText().getTextColor().setSchemeColor(14);
				style.getLastRowText().setBold((byte)1);
				// Width 3.0 in scheme number 14 makes this line three times as wide as the 1.0
				// grid set for the whole table, in the same color as those grid lines.
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().getLine().setWidth(3.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)1);
				style.getLastRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setPresetColor(7);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				// This mirrors the last row's top border: same scheme number 14, same width 3.0,
				// same style 0. Changing the width of one without the other makes the two edge
				// rows differ.
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(3.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				// The first-row fill is solid scheme number 4 with no transform, the same as the
				// last row and both edge columns, so all four edge parts share one untransformed
				// color.
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);

				// The node is registered only after every property is set, so a setter that throws
				// leaves no half-configured style in the collection. Moving this call earlier
				// would break that. If styleCollection is null, this call throws a
				// NullPointerException at the latest.
				styleCollection.addStyle(style);


				// The caller receives the same reference that was just passed to addStyle, and
				// nothing else in this case runs after registration.
				return style;

			// Medium Style 2
			case 2:

				// Repeats case 1 call for call. The one difference is that every fill case 1
				// paints with scheme number 4 uses 13 here; borders stay at 14 and text colors at
				// 13 and 14.
				style = new TableStyleNode(styleCollection, new FieldTypeId("073A0DAA-6AF3-43AB-8588-CEC1D06C72B9"),"Medium Style 2");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setPresetColor(7);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)1);
				// The whole-table fill uses the same scheme number, 13, as the whole-table text
				// color set at the start of this case. The (0, 0.2) transform is attached to the
				// fill color only, not to the text color.
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().setSchemeColor(13);
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.2);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// The band fills follow case 1's pattern with 13 in place of 4 and keep the 0.4
				// transform value, twice the whole-table fill's 0.2.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(13);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(13);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getLastColumnText().setFontMode((byte)2);
				style.getLastColumnText().getFontRefColor().setPresetColor(7);
				style.getLastColumnText().setFontRefIndex(1);
				style.getLastColumnText().getTextColor().setSchemeColor(14);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getBackground().setFillMode((byte)1);
				style.getLastColumnCell().getBackground().getFill().setFillType((byte)1);
				// Edge column and row fills in this case use 13 with no transform, so their number
				// is the same as the body text color, whereas case 1 gives them 4.
				style.getLastColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(13);
				style.getFirstColumnText().setFontMode((byte)2);
				style.getFirstColumnText().getFontRefColor().setPresetColor(7);
				style.getFirstColumnText().setFontRefIndex(1);
				style.getFirstColumnText().getTextColor().setSchemeColor(14);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getBackground().setFillMode((byte)1);
				style.getFirstColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(13);
				style.getLastRowText().setFontMode((byte)2);
				style.getLastRowText().getFontRefColor().setPresetColor(7);
				style.getLastRowText().setFontRefIndex(1);
				style.getLastRowText().getTextColor().setSchemeColor(14);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().getLine().setWidth(3.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)1);
				style.getLastRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(13);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setPresetColor(7);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(3.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(13);

				// As in every building case, registration waits until the node is fully
				// configured, so an exception in any setter above leaves the collection unchanged.
				styleCollection.addStyle(style);


				return style;

			// No Style, No Grid
			case 3:

				// The plainest preset: it sets only the whole-table text and whole-table cell
				// parts. No bands, edge rows, edge columns or table background are configured.
				style = new TableStyleNode(styleCollection, new FieldTypeId("2D5ABB26-0587-4C30-8999-92F81FD0307C"),"No Style, No Grid");

				// Font mode 2 is paired here with a reference color whose float red, green and
				// blue are all 0, the form every non-medium family in this method uses, instead of
				// the medium styles' preset color 7.
				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				// Text scheme number 1 is shared with case 10 and with the light-style families.
				// The medium and themed families use 13 or 14 for whole-table text instead.
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				// All six borders get mode 1 with fill type 0 and no width or style, so each
				// border is set as a direct line with no fill. Case 10 sets the same six borders
				// to solid scheme number 1 instead.
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				// The whole-table fill is fill type 0 as well, so this preset defines neither grid
				// lines nor cell fills for any part.
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				// Registration directly follows the last setter. As in the other cases, the node
				// is only added once fully configured.
				styleCollection.addStyle(style);


				return style;

			// Themed Style 1 - Accent 1
			case 4:

				// First of six Themed Style 1 builds, cases 4 to 9. They differ in one scheme
				// number only, which runs 4, 5, 6, 7, 8 and 9 in case order. That number is used
				// by both table background references, by all border reference colors except the
				// first-row bottom border, and by the band and first-row fills.
				style = new TableStyleNode(styleCollection, new FieldTypeId("3C2FFA5D-87B4-456A-9821-1D502468CF0F"),"Themed Style 1 - Accent 1");

				// Only the themed families (cases 4 to 16) set getTableBackground(): a fill
				// reference and an effect reference, each with mode 2, a reference color and an
				// index. Here the fill index is 2 and the effect index 1; the themed style 2 cases
				// use 3 for both.
				style.getTableBackground().getFillReference().setFillMode((byte)2);
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(4);
				// 2L and 1L are long literals. setFillRefIndex, setEffectRefIndex and
				// setLineRefIndex are always given long literals in this method, while
				// setFontRefIndex is given the int literal 1.
				style.getTableBackground().getFillReference().setFillRefIndex(2L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(4);
				style.getTableBackground().getEffectReference().setEffectRefIndex(1L);

				// Whole-table text uses the zero float color reference and text scheme number 13,
				// the same text number as the medium styles but reached with a float reference
				// color instead of preset color 7.
				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				// Borders in this family use mode 2, so each one is a reference: scheme number 4
				// plus line reference index 1 for all six whole-table borders, inside ones
				// included. No width or style is given for any of them.
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideVerticalBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getInsideVerticalBorder().setLineRefIndex(1L);
				// The whole-table fill is fill type 0. Fills in this preset come only from the
				// band parts and the first row, not from the body cells.
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				// The band fill transform here is (5, 0.4), where the medium styles use (0, 0.4).
				// The second value matches and the first argument differs.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				// Band1 vertical cells get top and bottom border references (index 1) as well as
				// the fill. Band1 horizontal cells get the fill only.
				style.getBand1VerticalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getBand1VerticalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getBand1VerticalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				// Last column text sets only bold. Unlike the first-row text below, it gets no
				// font mode, reference color or text color; first column and last row text do the
				// same.
				style.getLastColumnText().setBold((byte)1);
				// The last column's left border takes index 2, while its right, top, bottom and
				// inside horizontal borders take 1. The first column mirrors this, with index 2 on
				// its right border.
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getLastColumnCell().getRightBorder().setLineMode((byte)2);
				style.getLastColumnCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getLastColumnCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getTopBorder().setLineMode((byte)2);
				style.getLastColumnCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getLastColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getLastColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getLastColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getLastColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(4);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				// The column parts turn off only their inside vertical border (mode 1, fill type
				// 0) and keep an inside horizontal reference. The last and first row parts below
				// turn off both inside borders.
				style.getLastColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstColumnText().setBold((byte)1);
				// The first column mirrors the last column: right border at index 2, the other
				// outer sides and the inside horizontal border at 1, the inside vertical border
				// with no fill.
				style.getFirstColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstColumnCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getFirstColumnCell().getTopBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				// The last row puts index 2 on both its top and bottom borders, where each column
				// part has only one index-2 side.
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getLeftBorder().setLineMode((byte)2);
				style.getLastRowCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getLastRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getLastRowCell().getRightBorder().setLineMode((byte)2);
				style.getLastRowCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getLastRowCell().getRightBorder().setLineRefIndex(1L);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBottomBorder().setLineMode((byte)2);
				style.getLastRowCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getLastRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getLastRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				// The last row fill is fill type 0, so the last row gets no fill of its own; only
				// the first row has one in this family.
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				// The first row is the only edge part in this family with a full text setup: zero
				// float reference color, font index 1, text color 14 and bold.
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstRowCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getRightBorder().setLineMode((byte)2);
				style.getFirstRowCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstRowCell().getRightBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getTopBorder().setLineMode((byte)2);
				style.getFirstRowCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getFirstRowCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				// The first-row bottom border uses scheme number 14 rather than this case's 4,
				// with index 2. Across cases 4 to 9 it is the only border reference whose color
				// does not follow the case's number.
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getFirstRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				// The first-row fill is solid scheme number 4 with no transform. The band fills
				// with the same number carry (5, 0.4), so the first row and the bands get
				// different final entries from one scheme number.
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);

				// Added only after all parts above are set, in the same order as every other
				// building case.
				styleCollection.addStyle(style);

				return style;

			// Themed Style 1 - Accent 2
			case 5:

				// Same build as case 4 with every 4 replaced by 5. The fixed values (text 13 and
				// 14, and scheme 14 on the first-row bottom border) stay as they are.
				style = new TableStyleNode(styleCollection, new FieldTypeId("284E427A-3D55-4303-BF80-6455036E1DE7"),"Themed Style 1 - Accent 2");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// The fill and effect references use 5 with indices 2 and 1, matching case 4's
				// indices; only the scheme number differs.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(5);
				style.getTableBackground().getFillReference().setFillRefIndex(2L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(5);
				style.getTableBackground().getEffectReference().setEffectRefIndex(1L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideVerticalBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getInsideVerticalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				// The band transform stays (5, 0.4) as in case 4. Only the scheme number of the
				// fill changes with the case.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getBand1VerticalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getBand1VerticalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getBand1VerticalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getLastColumnCell().getRightBorder().setLineMode((byte)2);
				style.getLastColumnCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getLastColumnCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getTopBorder().setLineMode((byte)2);
				style.getLastColumnCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getLastColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getLastColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getLastColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getLastColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(5);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstColumnCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getFirstColumnCell().getTopBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getLeftBorder().setLineMode((byte)2);
				style.getLastRowCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getLastRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getLastRowCell().getRightBorder().setLineMode((byte)2);
				style.getLastRowCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getLastRowCell().getRightBorder().setLineRefIndex(1L);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBottomBorder().setLineMode((byte)2);
				style.getLastRowCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getLastRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getLastRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstRowCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getRightBorder().setLineMode((byte)2);
				style.getFirstRowCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstRowCell().getRightBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getTopBorder().setLineMode((byte)2);
				style.getFirstRowCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getFirstRowCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				// As in case 4, this first-row bottom border keeps scheme number 14 and index 2
				// instead of the case's 5.
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getFirstRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				// The first-row fill uses the case number 5 with no transform, following case 4's
				// pattern.
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 1 - Accent 3
			case 6:

				// Third Themed Style 1 build: every scheme number that follows the case uses 6.
				// Text colors and the first-row bottom border keep their fixed values.
				style = new TableStyleNode(styleCollection, new FieldTypeId("69C7853C-536D-4A76-A0AE-DD22124D55A5"),"Themed Style 1 - Accent 3");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Both table background references use 6. The fill index stays 2 and the effect
				// index 1, as throughout cases 4 to 9.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(6);
				style.getTableBackground().getFillReference().setFillRefIndex(2L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(6);
				style.getTableBackground().getEffectReference().setEffectRefIndex(1L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideVerticalBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getInsideVerticalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				// Both band fills use 6 with the (5, 0.4) transform. Band1 vertical also keeps its
				// top and bottom references at index 1.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getBand1VerticalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getBand1VerticalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getBand1VerticalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				// The last column's left border stays at index 2 with 6 as its color, matching the
				// side pattern of cases 4 and 5.
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getLastColumnCell().getRightBorder().setLineMode((byte)2);
				style.getLastColumnCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getLastColumnCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getTopBorder().setLineMode((byte)2);
				style.getLastColumnCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getLastColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getLastColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getLastColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getLastColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(6);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstColumnCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getFirstColumnCell().getTopBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getLeftBorder().setLineMode((byte)2);
				style.getLastRowCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				style.getLastRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getLastRowCell().getRightBorder().setLineMode((byte)2);
				style.getLastRowCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getLastRowCell().getRightBorder().setLineRefIndex(1L);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBottomBorder().setLineMode((byte)2);
				style.getLastRowCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getLastRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getLastRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstRowCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getRightBorder().setLineMode((byte)2);
				style.getFirstRowCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstRowCell().getRightBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getTopBorder().setLineMode((byte)2);
				style.getFirstRowCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getFirstRowCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				// As in the earlier themed style 1 cases, this reference uses 14, not 6.
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getFirstRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);

				// Registration follows the full setup, as in the sibling cases.
				styleCollection.addStyle(style);

				return style;

			// Themed Style 1 - Accent 4
			case 7:

				// Fourth Themed Style 1 build, with scheme number 7. The same 7 appears in the
				// first-row fill and both table background references.
				style = new TableStyleNode(styleCollection, new FieldTypeId("775DCB02-9BB8-47FD-8907-85C794F793BA"),"Themed Style 1 - Accent 4");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Fill reference 7 at index 2, effect reference 7 at index 1.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(7);
				style.getTableBackground().getFillReference().setFillRefIndex(2L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(7);
				style.getTableBackground().getEffectReference().setEffectRefIndex(1L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideVerticalBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getInsideVerticalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				// Band transforms stay (5, 0.4); only the fill's scheme number, 7, differs from
				// cases 4 to 6.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getBand1VerticalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getBand1VerticalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getBand1VerticalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getLastColumnCell().getRightBorder().setLineMode((byte)2);
				style.getLastColumnCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getLastColumnCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getTopBorder().setLineMode((byte)2);
				style.getLastColumnCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getLastColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getLastColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getLastColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getLastColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(7);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstColumnCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getFirstColumnCell().getTopBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getLeftBorder().setLineMode((byte)2);
				style.getLastRowCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getLastRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getLastRowCell().getRightBorder().setLineMode((byte)2);
				style.getLastRowCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getLastRowCell().getRightBorder().setLineRefIndex(1L);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				// The last row keeps index 2 on its top and bottom borders here too, with 7 as the
				// color.
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBottomBorder().setLineMode((byte)2);
				style.getLastRowCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getLastRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getLastRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstRowCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getRightBorder().setLineMode((byte)2);
				style.getFirstRowCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstRowCell().getRightBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getTopBorder().setLineMode((byte)2);
				style.getFirstRowCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getFirstRowCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				// Scheme number 14 again replaces the case number on the first-row bottom border,
				// keeping index 2.
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getFirstRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				// The first-row fill takes 7 with no transform.
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 1 - Accent 5
			case 8:

				// Fifth Themed Style 1 build, with scheme number 8 in every position that follows
				// the case.
				style = new TableStyleNode(styleCollection, new FieldTypeId("35758FB7-9AC5-4552-8A53-C91805E547FA"),"Themed Style 1 - Accent 5");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Both table background references use 8 with the family's indices 2 and 1.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(8);
				style.getTableBackground().getFillReference().setFillRefIndex(2L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(8);
				style.getTableBackground().getEffectReference().setEffectRefIndex(1L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideVerticalBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getInsideVerticalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				// Band fills use 8 with (5, 0.4). The whole-table fill above stays fill type 0.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getBand1VerticalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getBand1VerticalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getBand1VerticalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getLastColumnCell().getRightBorder().setLineMode((byte)2);
				style.getLastColumnCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getLastColumnCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getTopBorder().setLineMode((byte)2);
				style.getLastColumnCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getLastColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getLastColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getLastColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getLastColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(8);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstColumnCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getFirstColumnCell().getTopBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getLeftBorder().setLineMode((byte)2);
				style.getLastRowCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getLastRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getLastRowCell().getRightBorder().setLineMode((byte)2);
				style.getLastRowCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getLastRowCell().getRightBorder().setLineRefIndex(1L);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBottomBorder().setLineMode((byte)2);
				style.getLastRowCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getLastRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getLastRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstRowCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getRightBorder().setLineMode((byte)2);
				style.getFirstRowCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstRowCell().getRightBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getTopBorder().setLineMode((byte)2);
				style.getFirstRowCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getFirstRowCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				// As in every themed style 1 case, this reference uses 14 and index 2 instead of
				// the case's 8.
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getFirstRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				// The first-row fill takes 8, untransformed.
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 1 - Accent 6
			case 9:

				// Last Themed Style 1 build, with scheme number 9 throughout the case-dependent
				// positions.
				style = new TableStyleNode(styleCollection, new FieldTypeId("08FB837D-C827-4EFA-A057-4D05807E0F7C"),"Themed Style 1 - Accent 6");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Fill reference 9 at index 2 and effect reference 9 at index 1, completing the
				// 4-to-9 run across cases 4 to 9.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(9);
				style.getTableBackground().getFillReference().setFillRefIndex(2L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(9);
				style.getTableBackground().getEffectReference().setEffectRefIndex(1L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)2);
				style.getWholeTableCell().getInsideVerticalBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getInsideVerticalBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(9);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getBand1VerticalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getBand1VerticalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getBand1VerticalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(9);
				// Band fills use 9 with (5, 0.4), as in the other five themed style 1 cases.
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.4);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getLastColumnCell().getRightBorder().setLineMode((byte)2);
				style.getLastColumnCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getLastColumnCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getTopBorder().setLineMode((byte)2);
				style.getLastColumnCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getLastColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getLastColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getLastColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getLastColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(9);
				style.getLastColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getLastColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstColumnCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getFirstColumnCell().getTopBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstColumnCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstColumnCell().getBottomBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getInsideHorizontalBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstColumnCell().getInsideHorizontalBorder().setLineRefIndex(1L);
				style.getFirstColumnCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstColumnCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getLeftBorder().setLineMode((byte)2);
				style.getLastRowCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getLastRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getLastRowCell().getRightBorder().setLineMode((byte)2);
				style.getLastRowCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getLastRowCell().getRightBorder().setLineRefIndex(1L);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBottomBorder().setLineMode((byte)2);
				style.getLastRowCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getLastRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getLastRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getLastRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getLeftBorder().setLineMode((byte)2);
				style.getFirstRowCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstRowCell().getLeftBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getRightBorder().setLineMode((byte)2);
				style.getFirstRowCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstRowCell().getRightBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getTopBorder().setLineMode((byte)2);
				style.getFirstRowCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getFirstRowCell().getTopBorder().setLineRefIndex(1L);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				// The first-row bottom border keeps 14 and index 2, like every other case in this
				// family.
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(2L);
				style.getFirstRowCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getFirstRowCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				// The first-row fill uses 9 with no transform, the last scheme-dependent setting
				// before registration.
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(9);

				styleCollection.addStyle(style);

				return style;

			// No Style, Table Grid
			case 10:

				// A grid-only preset: the whole-table text and cell parts only, with no bands,
				// edge parts or table background, like case 3 but with visible borders.
				style = new TableStyleNode(styleCollection, new FieldTypeId("5940675A-B579-460E-94D1-54222C63F5DA"),"No Style, Table Grid");

				// Text setup matches case 3: zero float font reference color, font index 1 and
				// text scheme number 1.
				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				// All six borders are solid scheme number 1, width 1.0, style 0. This is the same
				// grid light style 3 (case 33) draws, but without that case's bands and edge-row
				// lines.
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				// The body fill is fill type 0, so only the borders above are visible settings in
				// this preset.
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 2 - Accent 1
			case 11:

				// First of six Themed Style 2 builds, cases 11 to 16. The case-dependent scheme
				// number (4 to 9) appears only in the two table background references and the four
				// outer border reference colors. Bands, edge borders and text all use fixed
				// values, mostly 14.
				style = new TableStyleNode(styleCollection, new FieldTypeId("D113A9D2-9D6B-4929-AA2D-F23B5EE8CBE7"),"Themed Style 2 - Accent 1");

				// Table background references use index 3 for both fill and effect, where themed
				// style 1 uses 2 and 1.
				style.getTableBackground().getFillReference().setFillMode((byte)2);
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(4);
				style.getTableBackground().getFillReference().setFillRefIndex(3L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(4);
				style.getTableBackground().getEffectReference().setEffectRefIndex(3L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				// Whole-table text gets scheme number 14 here, against 13 in themed style 1, while
				// keeping the same zero float reference color.
				style.getWholeTableText().getTextColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				// The outer border reference colors carry a (0, 0.5) transform. This is the only
				// place in the method where a transform is attached to a line reference color, and
				// the only use of 0.5.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getRightBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getTopBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				// Both inside borders are turned off with mode 1 and fill type 0. Unlike themed
				// style 1, this family has references on the four outer sides only.
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				// No body fill; the only fills in this family are the band fills below.
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				// Both band fills use scheme number 14, not the case number, with a (5, 0.2)
				// transform. That is half of themed style 1's 0.4 with the same first argument.
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				// Each edge part gets bold text and a single border reference in scheme 14 at
				// index 2: the last column's left side here, then the first column's right side
				// and the last row's top side.
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(14);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				// Only the themed style 2 cases touch the corner parts. SouthEast has its left and
				// top borders turned off and SouthWest its right and top borders. These are the
				// same side names on which the last column, first column and last row define their
				// index-2 references.
				style.getSouthEastCell().getLeftBorder().setLineMode((byte)1);
				style.getSouthEastCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthEastCell().getTopBorder().setLineMode((byte)1);
				style.getSouthEastCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getRightBorder().setLineMode((byte)1);
				style.getSouthWestCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getTopBorder().setLineMode((byte)1);
				style.getSouthWestCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				// The first-row bottom border uses line reference index 3, the only line reference
				// index of 3 in the method; every other border reference uses 1 or 2.
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(3L);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);
				// NorthEast turns off only its bottom border, the same side that carries the first
				// row's index-3 reference.
				style.getNorthEastCell().getBottomBorder().setLineMode((byte)1);
				style.getNorthEastCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)0);

				// Registered after the corner parts, so all nine part groups touched in this case
				// are in place before the collection sees the node.
				styleCollection.addStyle(style);

				return style;

			// Themed Style 2 - Accent 2
			case 12:

				// Second Themed Style 2 build: the table background and outer border colors use 5.
				// Everything else repeats case 11 exactly.
				style = new TableStyleNode(styleCollection, new FieldTypeId("18603FDC-E32A-4AB5-989C-0864C3EAD2B8"),"Themed Style 2 - Accent 2");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Both references use 5 with index 3.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(5);
				style.getTableBackground().getFillReference().setFillRefIndex(3L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(5);
				style.getTableBackground().getEffectReference().setEffectRefIndex(3L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				// The (0, 0.5) transform sits on each outer border color here as in case 11; only
				// the scheme number 5 changes.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getRightBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getTopBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// Band fills stay at fixed scheme 14 with (5, 0.2), so they do not vary across
				// cases 11 to 16.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(14);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				// The corner settings are identical to case 11: SouthEast left and top, SouthWest
				// right and top, all fill type 0.
				style.getSouthEastCell().getLeftBorder().setLineMode((byte)1);
				style.getSouthEastCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthEastCell().getTopBorder().setLineMode((byte)1);
				style.getSouthEastCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getRightBorder().setLineMode((byte)1);
				style.getSouthWestCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getTopBorder().setLineMode((byte)1);
				style.getSouthWestCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				// The first row again uses index 3 with scheme 14.
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(3L);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);
				style.getNorthEastCell().getBottomBorder().setLineMode((byte)1);
				style.getNorthEastCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 2 - Accent 3
			case 13:

				// Third Themed Style 2 build, with 6 as the case-dependent scheme number.
				style = new TableStyleNode(styleCollection, new FieldTypeId("306799F8-075E-4A3A-A7F6-7FBC6576F1A4"),"Themed Style 2 - Accent 3");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Fill and effect references use 6, both at index 3.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(6);
				style.getTableBackground().getFillReference().setFillRefIndex(3L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(6);
				style.getTableBackground().getEffectReference().setEffectRefIndex(3L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				// The outer border colors use 6 with the (0, 0.5) transform.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getRightBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getTopBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(14);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getSouthEastCell().getLeftBorder().setLineMode((byte)1);
				style.getSouthEastCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthEastCell().getTopBorder().setLineMode((byte)1);
				style.getSouthEastCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getRightBorder().setLineMode((byte)1);
				style.getSouthWestCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getTopBorder().setLineMode((byte)1);
				style.getSouthWestCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				// The first-row bottom border keeps index 3, unchanged from cases 11 and 12.
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(3L);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);
				style.getNorthEastCell().getBottomBorder().setLineMode((byte)1);
				style.getNorthEastCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 2 - Accent 4
			case 14:

				// Fourth Themed Style 2 build, with 7 in the table background and outer border
				// colors.
				style = new TableStyleNode(styleCollection, new FieldTypeId("E269D01E-BC32-4049-B463-5C60D7B0CCD2"),"Themed Style 2 - Accent 4");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Both table background references use 7 at index 3.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(7);
				style.getTableBackground().getFillReference().setFillRefIndex(3L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(7);
				style.getTableBackground().getEffectReference().setEffectRefIndex(3L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				// The outer border references use 7 with the (0, 0.5) transform. The inside
				// borders below stay turned off as in the rest of this family.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getRightBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getTopBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(14);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getSouthEastCell().getLeftBorder().setLineMode((byte)1);
				style.getSouthEastCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthEastCell().getTopBorder().setLineMode((byte)1);
				style.getSouthEastCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getRightBorder().setLineMode((byte)1);
				style.getSouthWestCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getTopBorder().setLineMode((byte)1);
				style.getSouthWestCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(3L);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);
				// The NorthEast bottom border is turned off, as in each themed style 2 case.
				style.getNorthEastCell().getBottomBorder().setLineMode((byte)1);
				style.getNorthEastCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 2 - Accent 5
			case 15:

				// Fifth Themed Style 2 build, with 8 as the case-dependent number.
				style = new TableStyleNode(styleCollection, new FieldTypeId("327F97BB-C833-4FB7-BDE5-3F7075034690"),"Themed Style 2 - Accent 5");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Both table background references use 8 at index 3.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(8);
				style.getTableBackground().getFillReference().setFillRefIndex(3L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(8);
				style.getTableBackground().getEffectReference().setEffectRefIndex(3L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				// Each outer border color is 8 with (0, 0.5).
				style.getWholeTableCell().getLeftBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getRightBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getTopBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(14);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getSouthEastCell().getLeftBorder().setLineMode((byte)1);
				style.getSouthEastCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthEastCell().getTopBorder().setLineMode((byte)1);
				style.getSouthEastCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getRightBorder().setLineMode((byte)1);
				style.getSouthWestCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getTopBorder().setLineMode((byte)1);
				style.getSouthWestCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				// Index 3 on the first-row bottom border, again scheme 14.
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(3L);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);
				style.getNorthEastCell().getBottomBorder().setLineMode((byte)1);
				style.getNorthEastCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Themed Style 2 - Accent 6
			case 16:

				// Last Themed Style 2 build, with 9 as the case-dependent number.
				style = new TableStyleNode(styleCollection, new FieldTypeId("638B1855-1B75-4FBE-930C-398BA8C253C6"),"Themed Style 2 - Accent 6");

				style.getTableBackground().getFillReference().setFillMode((byte)2);
				// Both table background references use 9 at index 3.
				style.getTableBackground().getFillReference().getFillRefColor().setSchemeColor(9);
				style.getTableBackground().getFillReference().setFillRefIndex(3L);
				style.getTableBackground().getEffectReference().setEffectMode((byte)2);
				style.getTableBackground().getEffectReference().getEffectRefColor().setSchemeColor(9);
				style.getTableBackground().getEffectReference().setEffectRefIndex(3L);

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				// Each outer border color is 9 with (0, 0.5), the final variant of this transform
				// in the method.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getRightBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getTopBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().getColorTransform().add(0, (float)0.5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(14);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getLeftBorder().setLineMode((byte)2);
				style.getLastColumnCell().getLeftBorder().getLineRefColor().setSchemeColor(14);
				style.getLastColumnCell().getLeftBorder().setLineRefIndex(2L);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getRightBorder().setLineMode((byte)2);
				style.getFirstColumnCell().getRightBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstColumnCell().getRightBorder().setLineRefIndex(2L);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)2);
				style.getLastRowCell().getTopBorder().getLineRefColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().setLineRefIndex(2L);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getSouthEastCell().getLeftBorder().setLineMode((byte)1);
				style.getSouthEastCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthEastCell().getTopBorder().setLineMode((byte)1);
				style.getSouthEastCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getRightBorder().setLineMode((byte)1);
				style.getSouthWestCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getSouthWestCell().getTopBorder().setLineMode((byte)1);
				style.getSouthWestCell().getTopBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)2);
				style.getFirstRowCell().getBottomBorder().getLineRefColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().setLineRefIndex(3L);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);
				style.getNorthEastCell().getBottomBorder().setLineMode((byte)1);
				style.getNorthEastCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)0);

				// Registered after the NorthEast setting, which is the last part every themed
				// style 2 case configures.
				styleCollection.addStyle(style);

				return style;

			// Light Style 1
			case 17:

				// First of six Light Style 1 builds: cases 17, 18, 19, 20, 21 and 23, using scheme
				// numbers 1, 4, 5, 6, 7 and 9. Case 22 between them belongs to the light style 2
				// family.
				style = new TableStyleNode(styleCollection, new FieldTypeId("9D7B26C5-4107-4FEC-AEDC-1716B250A1EF"),"Light Style 1");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				// Left and right borders get no fill, while top and bottom are solid 1.0 lines.
				// The whole-table part therefore defines only horizontal outer lines.
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				// Both inside borders and the body fill are turned off, leaving the bands and edge
				// rows to add the remaining settings.
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				// Both band fills use the case's scheme number with a (5, 0.2) transform, the same
				// transform as the themed style 2 bands but on a case-dependent color.
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				// Three edge text parts are set to bold with nothing else. The first-row text is
				// made bold further down, so all four edge text parts end up bold with no font or
				// color of their own.
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getLastRowCell().getTopBorder().getLine().setWidth(1.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				// The last-row fill is turned off explicitly; the light style 2 family leaves the
				// last-row fill unset instead.
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				// The first-row bottom border matches the last-row top border: solid, 1.0 wide,
				// style 0, same scheme number.
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(1.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				// Registration comes last here too, after the first-row fill is turned off.
				styleCollection.addStyle(style);

				return style;

			// Light Style 1 - Accent 1
			case 18:

				// Light Style 1 with scheme number 4 in every colored position: top and bottom
				// borders, band fills and the two edge-row lines.
				style = new TableStyleNode(styleCollection, new FieldTypeId("3B4B98B0-60AC-42C2-AFA5-B58CD77FA1E5"),"Light Style 1 - Accent 1");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				// The top and bottom border colors use 4; the left and right borders above stay
				// with no fill.
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// Band fills use 4 with (5, 0.2).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				// The last-row top line uses 4, width 1.0.
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getLastRowCell().getTopBorder().getLine().setWidth(1.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(1.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Light Style 1 - Accent 2
			case 19:

				// Light Style 1 with scheme number 5.
				style = new TableStyleNode(styleCollection, new FieldTypeId("0E3FDE45-AF77-4B5C-9715-49D594BDF05E"),"Light Style 1 - Accent 2");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				// The outer horizontal borders use 5.
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// Band fills use 5 with (5, 0.2); the scheme number and the transform's first
				// argument happen to match in this case only.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getLastRowCell().getTopBorder().getLine().setWidth(1.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				// The first-row bottom line uses 5, width 1.0, style 0.
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(1.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Light Style 1 - Accent 3
			case 20:

				// Light Style 1 with scheme number 6.
				style = new TableStyleNode(styleCollection, new FieldTypeId("C083E6E3-FA7D-4D7B-A595-EF9225AFEA82"),"Light Style 1 - Accent 3");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				// The outer top and bottom borders use 6.
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// Band fills use 6 with (5, 0.2).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				// The last-row top line uses 6.
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getLastRowCell().getTopBorder().getLine().setWidth(1.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(1.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Light Style 1 - Accent 4
			case 21:

				// Light Style 1 with scheme number 7.
				style = new TableStyleNode(styleCollection, new FieldTypeId("D27102A9-8310-4765-A935-A1911B00CA55"),"Light Style 1 - Accent 4");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				// The outer top and bottom borders use 7.
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// Band fills use 7 with (5, 0.2).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
				style.getLastRowCell().getTopBorder().getLine().setWidth(1.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				// The first-row bottom line uses 7.
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(1.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Light Style 2 - Accent 5
			case 22:

				// A Light Style 2 build with scheme number 8 placed between light style 1 cases.
				// Apart from 8 replacing 1, its body matches case 24 call for call.
				style = new TableStyleNode(styleCollection, new FieldTypeId("5A111915-BE36-4E01-A7E5-04B1672EAD32"),"Light Style 2 - Accent 5");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				// The four outer borders are references in scheme 8 at index 1, while both inside
				// borders and the body fill are turned off.
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				// The banding here is done with border references, not fills: band1 horizontal
				// gets top and bottom lines, band1 vertical and band2 vertical get left and right
				// lines, all at index 1.
				style.getBand1HorizontalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getTopBorder().getLineRefColor().setSchemeColor(8);
				style.getBand1HorizontalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1HorizontalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getBottomBorder().getLineRefColor().setSchemeColor(8);
				style.getBand1HorizontalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getBand1VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getBand1VerticalCell().getRightBorder().setLineRefIndex(1L);
				// Only the light style 2 family sets Band2VerticalCell.
				style.getBand2VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(8);
				style.getBand2VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(8);
				style.getBand2VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
				// The last-row top border is solid scheme 8, width 4.0, with style 1 instead of 0.
				// The last row gets no fill setting in this family.
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				// First-row text uses scheme number 0, a value no other family uses for text.
				style.getFirstRowText().getTextColor().setSchemeColor(0);
				style.getFirstRowText().setBold((byte)1);
				// The first-row fill uses fill mode 2: a reference color in scheme 8 and fill
				// reference index 1 instead of a solid fill. Only the light style 2 family uses
				// fill references on cell parts.
				style.getFirstRowCell().getBackground().setFillMode((byte)2);
				style.getFirstRowCell().getBackground().getFillRefColor().setSchemeColor(8);
				style.getFirstRowCell().getBackground().setFillRefIndex(1L);

				styleCollection.addStyle(style);

				return style;

			// Light Style 1 - Accent 6
			case 23:

				// Last Light Style 1 build, with scheme number 9. It follows case 21 in structure.
				style = new TableStyleNode(styleCollection, new FieldTypeId("68D230F3-CF80-4859-8CE7-A43EE81993B5"),"Light Style 1 - Accent 6");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				// The outer horizontal borders use 9.
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// Band fills use 9 with (5, 0.2).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(9);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(9);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
				style.getLastRowCell().getTopBorder().getLine().setWidth(1.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(1.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				// Registered after the first-row fill is turned off, like its five siblings.
				styleCollection.addStyle(style);

				return style;

			// Light Style 2
			case 24:

				// First Light Style 2 build in numeric order of its scheme values: cases 24, 25,
				// 26, 27, 32, 22 and 31 use scheme numbers 1, 4, 5, 6, 7, 8 and 9.
				style = new TableStyleNode(styleCollection, new FieldTypeId("7E9639D4-E3E2-4D34-9284-5A2195B3D0D7"),"Light Style 2");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				// Outer borders are scheme-1 references at index 1, using the mode-2 reference
				// form instead of the solid lines light style 1 uses.
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(1);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(1);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(1);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				// The band parts get only border references, no fills, so body rows and columns
				// are marked by lines rather than by colored cells.
				style.getBand1HorizontalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getTopBorder().getLineRefColor().setSchemeColor(1);
				style.getBand1HorizontalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1HorizontalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getBottomBorder().getLineRefColor().setSchemeColor(1);
				style.getBand1HorizontalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(1);
				style.getBand1VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(1);
				style.getBand1VerticalCell().getRightBorder().setLineRefIndex(1L);
				// Band2 vertical repeats band1 vertical's left and right references, so both
				// alternating column bands carry the same lines.
				style.getBand2VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(1);
				style.getBand2VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(1);
				style.getBand2VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				// Width 4.0 is the widest line in the method and is always paired with style 1,
				// both here and in light style 3.
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				// First-row text is set to scheme 0 while the whole-table text uses 1.
				style.getFirstRowText().getTextColor().setSchemeColor(0);
				style.getFirstRowText().setBold((byte)1);
				// The first-row fill is a reference (mode 2, index 1) in scheme 1, not a solid
				// fill.
				style.getFirstRowCell().getBackground().setFillMode((byte)2);
				style.getFirstRowCell().getBackground().getFillRefColor().setSchemeColor(1);
				style.getFirstRowCell().getBackground().setFillRefIndex(1L);

				styleCollection.addStyle(style);

				return style;

			// Light Style 2 - Accent 1
			case 25:

				// Light Style 2 with scheme number 4 in every colored position.
				style = new TableStyleNode(styleCollection, new FieldTypeId("69012ECD-51FC-41F1-AA8D-1B2483CD663E"),"Light Style 2 - Accent 1");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				// Each outer border reference uses 4 at index 1.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getTopBorder().setLineMode((byte)2);
				// Band lines use 4; band1 horizontal, band1 vertical and band2 vertical all take
				// index 1.
				style.getBand1HorizontalCell().getTopBorder().getLineRefColor().setSchemeColor(4);
				style.getBand1HorizontalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1HorizontalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getBottomBorder().getLineRefColor().setSchemeColor(4);
				style.getBand1HorizontalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getBand1VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getBand1VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(4);
				style.getBand2VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(4);
				style.getBand2VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBackground().setFillMode((byte)2);
				// The first-row fill reference uses 4 at index 1.
				style.getFirstRowCell().getBackground().getFillRefColor().setSchemeColor(4);
				style.getFirstRowCell().getBackground().setFillRefIndex(1L);

				styleCollection.addStyle(style);

				return style;

			// Light Style 2 - Accent 2
			case 26:

				// Light Style 2 with scheme number 5.
				style = new TableStyleNode(styleCollection, new FieldTypeId("72833802-FEF1-4C79-8D5D-14CF1EAF98D9"),"Light Style 2 - Accent 2");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				// Outer references use 5 at index 1.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getTopBorder().getLineRefColor().setSchemeColor(5);
				style.getBand1HorizontalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1HorizontalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getBottomBorder().getLineRefColor().setSchemeColor(5);
				style.getBand1HorizontalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getBand1VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getBand1VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(5);
				style.getBand2VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(5);
				style.getBand2VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				// The last-row top line is 4.0 wide with style 1 in scheme 5.
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBackground().setFillMode((byte)2);
				// The first-row fill reference uses 5.
				style.getFirstRowCell().getBackground().getFillRefColor().setSchemeColor(5);
				style.getFirstRowCell().getBackground().setFillRefIndex(1L);

				styleCollection.addStyle(style);

				return style;

			// Light Style 2 - Accent 3
			case 27:

				// Light Style 2 with scheme number 6.
				style = new TableStyleNode(styleCollection, new FieldTypeId("F2DE63D5-997A-4646-A377-4702673A728D"),"Light Style 2 - Accent 3");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				// Outer references use 6 at index 1.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getTopBorder().getLineRefColor().setSchemeColor(6);
				style.getBand1HorizontalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1HorizontalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getBottomBorder().getLineRefColor().setSchemeColor(6);
				style.getBand1HorizontalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				style.getBand1VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getBand1VerticalCell().getRightBorder().setLineRefIndex(1L);
				// The band2 vertical lines use 6, like both band1 parts.
				style.getBand2VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(6);
				style.getBand2VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(6);
				style.getBand2VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBackground().setFillMode((byte)2);
				// The first-row fill reference uses 6.
				style.getFirstRowCell().getBackground().getFillRefColor().setSchemeColor(6);
				style.getFirstRowCell().getBackground().setFillRefIndex(1L);

				styleCollection.addStyle(style);

				return style;

			// Medium Style 2 - Accent 3
			case 28:

				// A Medium Style 2 build with scheme number 6 in every fill. Borders (14), text
				// colors (13 and 14) and widths (1.0 and 3.0) match case 1.
				style = new TableStyleNode(styleCollection, new FieldTypeId("F5AB1C69-6EDB-4FF4-983F-18BD219EF322"),"Medium Style 2 - Accent 3");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setPresetColor(7);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)1);
				// The whole-table fill uses 6 with the (0, 0.2) transform; the bands below use
				// 0.4.
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.2);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getLastColumnText().setFontMode((byte)2);
				style.getLastColumnText().getFontRefColor().setPresetColor(7);
				style.getLastColumnText().setFontRefIndex(1);
				style.getLastColumnText().getTextColor().setSchemeColor(14);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getBackground().setFillMode((byte)1);
				style.getLastColumnCell().getBackground().getFill().setFillType((byte)1);
				// The edge column and row fills use 6 with no transform.
				style.getLastColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getFirstColumnText().setFontMode((byte)2);
				style.getFirstColumnText().getFontRefColor().setPresetColor(7);
				style.getFirstColumnText().setFontRefIndex(1);
				style.getFirstColumnText().getTextColor().setSchemeColor(14);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getBackground().setFillMode((byte)1);
				style.getFirstColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getLastRowText().setFontMode((byte)2);
				style.getLastRowText().getFontRefColor().setPresetColor(7);
				style.getLastRowText().setFontRefIndex(1);
				style.getLastRowText().getTextColor().setSchemeColor(14);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().getLine().setWidth(3.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)1);
				style.getLastRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setPresetColor(7);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				// The first-row bottom line keeps width 3.0 in scheme 14, independent of the
				// case's fill number.
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(3.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);

				styleCollection.addStyle(style);

				return style;

			// Medium Style 2 - Accent 4
			case 29:

				// Medium Style 2 with scheme number 7 in every fill.
				style = new TableStyleNode(styleCollection, new FieldTypeId("00A15C55-8517-42AA-B614-E9B94910E393"),"Medium Style 2 - Accent 4");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setPresetColor(7);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)1);
				// The whole-table fill uses 7 with (0, 0.2).
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.2);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				// Band fills use 7 with (0, 0.4).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getLastColumnText().setFontMode((byte)2);
				style.getLastColumnText().getFontRefColor().setPresetColor(7);
				style.getLastColumnText().setFontRefIndex(1);
				style.getLastColumnText().getTextColor().setSchemeColor(14);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getBackground().setFillMode((byte)1);
				style.getLastColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getLastColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getFirstColumnText().setFontMode((byte)2);
				style.getFirstColumnText().getFontRefColor().setPresetColor(7);
				style.getFirstColumnText().setFontRefIndex(1);
				style.getFirstColumnText().getTextColor().setSchemeColor(14);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getBackground().setFillMode((byte)1);
				style.getFirstColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getLastRowText().setFontMode((byte)2);
				style.getLastRowText().getFontRefColor().setPresetColor(7);
				style.getLastRowText().setFontRefIndex(1);
				style.getLastRowText().getTextColor().setSchemeColor(14);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().getLine().setWidth(3.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)1);
				style.getLastRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setPresetColor(7);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(3.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				// The first-row fill uses 7, untransformed.
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(7);

				styleCollection.addStyle(style);

				return style;

			// Medium Style 2 - Accent 5
			case 30:

				// Medium Style 2 with scheme number 8 in every fill.
				style = new TableStyleNode(styleCollection, new FieldTypeId("7DF18680-E054-41AD-8BC1-D1AEF772440D"),"Medium Style 2 - Accent 5");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setPresetColor(7);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)1);
				// The whole-table fill uses 8 with (0, 0.2).
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.2);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getLastColumnText().setFontMode((byte)2);
				style.getLastColumnText().getFontRefColor().setPresetColor(7);
				style.getLastColumnText().setFontRefIndex(1);
				style.getLastColumnText().getTextColor().setSchemeColor(14);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getBackground().setFillMode((byte)1);
				style.getLastColumnCell().getBackground().getFill().setFillType((byte)1);
				// Last and first column fills use 8 with no transform.
				style.getLastColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				style.getFirstColumnText().setFontMode((byte)2);
				style.getFirstColumnText().getFontRefColor().setPresetColor(7);
				style.getFirstColumnText().setFontRefIndex(1);
				style.getFirstColumnText().getTextColor().setSchemeColor(14);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getBackground().setFillMode((byte)1);
				style.getFirstColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				style.getLastRowText().setFontMode((byte)2);
				style.getLastRowText().getFontRefColor().setPresetColor(7);
				style.getLastRowText().setFontRefIndex(1);
				style.getLastRowText().getTextColor().setSchemeColor(14);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().getLine().setWidth(3.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)1);
				style.getLastRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setPresetColor(7);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(3.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				// The first-row fill uses 8, completing the fill pattern of cases 1 and 28 to 30.
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(8);

				styleCollection.addStyle(style);

				return style;

			// Light Style 2 - Accent 6
			case 31:

				// Light Style 2 with scheme number 9 in every colored position.
				style = new TableStyleNode(styleCollection, new FieldTypeId("912C8C85-51F0-491E-9774-3900AFEF0FD7"),"Light Style 2 - Accent 6");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				// Outer references use 9 at index 1.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getTopBorder().getLineRefColor().setSchemeColor(9);
				style.getBand1HorizontalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1HorizontalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getBottomBorder().getLineRefColor().setSchemeColor(9);
				style.getBand1HorizontalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getBand1VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getBand1VerticalCell().getRightBorder().setLineRefIndex(1L);
				// The band2 vertical lines use 9.
				style.getBand2VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(9);
				style.getBand2VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(9);
				style.getBand2VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBackground().setFillMode((byte)2);
				// The first-row fill reference uses 9.
				style.getFirstRowCell().getBackground().getFillRefColor().setSchemeColor(9);
				style.getFirstRowCell().getBackground().setFillRefIndex(1L);

				styleCollection.addStyle(style);

				return style;

			// Light Style 2 - Accent 4
			case 32:

				// Light Style 2 with scheme number 7. Its label, 32, comes after case 31 (scheme
				// 9), so label order does not follow scheme order in this family.
				style = new TableStyleNode(styleCollection, new FieldTypeId("17292A2E-F333-43FB-9621-5CBBE7FDCDCB"),"Light Style 2 - Accent 4");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)2);
				// Outer references use 7 at index 1.
				style.getWholeTableCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getLeftBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)2);
				style.getWholeTableCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getRightBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)2);
				style.getWholeTableCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getTopBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)2);
				style.getWholeTableCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getWholeTableCell().getBottomBorder().setLineRefIndex(1L);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getTopBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getTopBorder().getLineRefColor().setSchemeColor(7);
				style.getBand1HorizontalCell().getTopBorder().setLineRefIndex(1L);
				style.getBand1HorizontalCell().getBottomBorder().setLineMode((byte)2);
				style.getBand1HorizontalCell().getBottomBorder().getLineRefColor().setSchemeColor(7);
				style.getBand1HorizontalCell().getBottomBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getBand1VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand1VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand1VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getBand1VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getLeftBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getLeftBorder().getLineRefColor().setSchemeColor(7);
				style.getBand2VerticalCell().getLeftBorder().setLineRefIndex(1L);
				style.getBand2VerticalCell().getRightBorder().setLineMode((byte)2);
				style.getBand2VerticalCell().getRightBorder().getLineRefColor().setSchemeColor(7);
				style.getBand2VerticalCell().getRightBorder().setLineRefIndex(1L);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
				// The last-row top line is 4.0 wide, style 1, in scheme 7.
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setFloatR(0);
				style.getFirstRowText().getFontRefColor().setFloatG(0);
				style.getFirstRowText().getFontRefColor().setFloatB(0);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBackground().setFillMode((byte)2);
				// The first-row fill reference uses 7.
				style.getFirstRowCell().getBackground().getFillRefColor().setSchemeColor(7);
				style.getFirstRowCell().getBackground().setFillRefIndex(1L);

				styleCollection.addStyle(style);

				return style;

			// Light Style 3
			case 33:

				// First of four Light Style 3 builds: cases 33, 34, 36 and 37, using scheme
				// numbers 1, 4, 5 and 6. All six whole-table borders are solid, as in case 10, and
				// banding and edge-row lines are added on top.
				style = new TableStyleNode(styleCollection, new FieldTypeId("616DA210-FB5B-4158-B5E0-FEB733F419BA"),"Light Style 3");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				// Each border, inside ones included, is solid scheme 1, width 1.0, style 0.
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				// There is no body fill; only the bands below are filled.
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(1);
				// Band fills use scheme 1 with (5, 0.2), the same transform as light style 1.
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				// The last-row top border is 4.0 wide with style 1, like light style 2 and unlike
				// light style 1's 1.0 and style 0.
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(1);
				// Width 2.0 is used only on this family's first-row bottom border. It falls
				// between the 1.0 grid and the 4.0 last-row line.
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(2.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Light Style 3 - Accent 1
			case 34:

				// Light Style 3 with scheme number 4 in every colored position.
				style = new TableStyleNode(styleCollection, new FieldTypeId("BC89EF96-8CEA-46FF-86C4-4CE0E7609802"),"Light Style 3 - Accent 1");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				// All six borders use 4, width 1.0.
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				// Band fills use 4 with (5, 0.2).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(4);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
				// The first-row bottom line is 2.0 wide in scheme 4.
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(2.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Medium Style 2 - Accent 2
			case 35:

				// Medium Style 2 with scheme number 5 in every fill, matching case 1's structure.
				style = new TableStyleNode(styleCollection, new FieldTypeId("21E4AEA4-8DFA-4A89-87EB-49C32662AFE0"),"Medium Style 2 - Accent 2");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setPresetColor(7);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(13);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)1);
				// The whole-table fill uses 5 with (0, 0.2).
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.2);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				// Band fills use 5 with (0, 0.4).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(0, (float)0.4);
				style.getLastColumnText().setFontMode((byte)2);
				style.getLastColumnText().getFontRefColor().setPresetColor(7);
				style.getLastColumnText().setFontRefIndex(1);
				style.getLastColumnText().getTextColor().setSchemeColor(14);
				style.getLastColumnText().setBold((byte)1);
				style.getLastColumnCell().getBackground().setFillMode((byte)1);
				style.getLastColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getLastColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getFirstColumnText().setFontMode((byte)2);
				style.getFirstColumnText().getFontRefColor().setPresetColor(7);
				style.getFirstColumnText().setFontRefIndex(1);
				style.getFirstColumnText().getTextColor().setSchemeColor(14);
				style.getFirstColumnText().setBold((byte)1);
				style.getFirstColumnCell().getBackground().setFillMode((byte)1);
				style.getFirstColumnCell().getBackground().getFill().setFillType((byte)1);
				style.getFirstColumnCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getLastRowText().setFontMode((byte)2);
				style.getLastRowText().getFontRefColor().setPresetColor(7);
				style.getLastRowText().setFontRefIndex(1);
				style.getLastRowText().getTextColor().setSchemeColor(14);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getLastRowCell().getTopBorder().getLine().setWidth(3.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(0);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)1);
				style.getLastRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getFirstRowText().setFontMode((byte)2);
				style.getFirstRowText().getFontRefColor().setPresetColor(7);
				style.getFirstRowText().setFontRefIndex(1);
				style.getFirstRowText().getTextColor().setSchemeColor(14);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(3.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)1);
				// The first-row fill uses 5, untransformed.
				style.getFirstRowCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);

				styleCollection.addStyle(style);

				return style;

			// Light Style 3 - Accent 2
			case 36:

				// Light Style 3 with scheme number 5.
				style = new TableStyleNode(styleCollection, new FieldTypeId("5DA37D80-6434-44D0-A028-1B22A696006F"),"Light Style 3 - Accent 2");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				// All six borders use 5 at width 1.0.
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(5);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				// The last-row top line is 4.0 wide, style 1, in scheme 5.
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
				// The first-row bottom line is 2.0 wide in scheme 5.
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(2.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				styleCollection.addStyle(style);

				return style;

			// Light Style 3 - Accent 3
			case 37:

				// Light Style 3 with scheme number 6, the highest case label handled in this
				// method.
				style = new TableStyleNode(styleCollection, new FieldTypeId("8799B23B-EC83-4686-B30A-512413B5E67A"),"Light Style 3 - Accent 3");

				style.getWholeTableText().setFontMode((byte)2);
				style.getWholeTableText().getFontRefColor().setFloatR(0);
				style.getWholeTableText().getFontRefColor().setFloatG(0);
				style.getWholeTableText().getFontRefColor().setFloatB(0);
				style.getWholeTableText().setFontRefIndex(1);
				style.getWholeTableText().getTextColor().setSchemeColor(1);
				style.getWholeTableCell().getLeftBorder().setLineMode((byte)1);
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().setFillType((byte)1);
				// All six borders use 6 at width 1.0.
				style.getWholeTableCell().getLeftBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getLeftBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getLeftBorder().getLine().setStyle(0);
				style.getWholeTableCell().getRightBorder().setLineMode((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getRightBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getRightBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getRightBorder().getLine().setStyle(0);
				style.getWholeTableCell().getTopBorder().setLineMode((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getTopBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getTopBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBottomBorder().setLineMode((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getBottomBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getBottomBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideHorizontalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideHorizontalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getInsideVerticalBorder().setLineMode((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setWidth(1.0);
				style.getWholeTableCell().getInsideVerticalBorder().getLine().setStyle(0);
				style.getWholeTableCell().getBackground().setFillMode((byte)1);
				style.getWholeTableCell().getBackground().getFill().setFillType((byte)0);
				style.getBand1HorizontalCell().getBackground().setFillMode((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				// Band fills use 6 with (5, 0.2).
				style.getBand1HorizontalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getBand1VerticalCell().getBackground().setFillMode((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().setFillType((byte)1);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().setSchemeColor(6);
				style.getBand1VerticalCell().getBackground().getFill().getSolidFillColor().getColorTransform().add(5, (float)0.2);
				style.getLastColumnText().setBold((byte)1);
				style.getFirstColumnText().setBold((byte)1);
				style.getLastRowText().setBold((byte)1);
				style.getLastRowCell().getTopBorder().setLineMode((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getLastRowCell().getTopBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				style.getLastRowCell().getTopBorder().getLine().setWidth(4.0);
				style.getLastRowCell().getTopBorder().getLine().setStyle(1);
				style.getLastRowCell().getBackground().setFillMode((byte)1);
				style.getLastRowCell().getBackground().getFill().setFillType((byte)0);
				style.getFirstRowText().setBold((byte)1);
				style.getFirstRowCell().getBottomBorder().setLineMode((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().setFillType((byte)1);
				style.getFirstRowCell().getBottomBorder().getLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
				// The first-row bottom line is 2.0 wide in scheme 6.
				style.getFirstRowCell().getBottomBorder().getLine().setWidth(2.0);
				style.getFirstRowCell().getBottomBorder().getLine().setStyle(0);
				style.getFirstRowCell().getBackground().setFillMode((byte)1);
				style.getFirstRowCell().getBackground().getFill().setFillType((byte)0);

				// Registered last, as in the other 36 building cases.
				styleCollection.addStyle(style);

				// This is the last return of a node built here. Any other index falls to the
				// default branch, which returns createPresetStyle2's result without adding
				// anything here.
				return style;

			// the remaining presets are built in createPresetStyle2
			default: return createPresetStyle2(styleCollection, index);
		}
	}

}
