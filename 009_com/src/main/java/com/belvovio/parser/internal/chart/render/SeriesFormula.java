/*
 * Turns a text formula into a table of float values and then into points. buildPoints resolves the
 * group named by format and calls populateSeries. populateSeries takes token rows from
 * parseFormulaRows, which works on the output of normalizeFormula, and folds each column through a
 * running per-column state into series. buildPoints then divides the first two values of each row
 * by unit scales and emits one PointF per row, leaving the scaled values in series. The document
 * given to the constructor serves only the name lookups for the format group and the unit model.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.CharType;
import com.belvovio.parser.internal.chart.render.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.internal.geometry.Matrix;
import com.belvovio.parser.internal.chart.render.internal.geometry.PointF;
import com.belvovio.parser.internal.chart.render.internal.geometry.ShapeContext;

import java.util.Iterator;

class SeriesFormula {
	private String seriesName;
	/**
	 * Holds one inner list per formula row with one value per column; populateSeries replaces it
	 * on each call and buildPoints scales it in place.
	 */
	private GenericList<GenericList<Float>> series;
	private String label;
	private String unit;
	private double scale = 0;
	private double offset = 0;
	private String format;
	private String formula;
	private int startIndex;
	private int kind;
	private EffectContainer document;
	public final GenericList<GenericList<Float>> getSeries() {
		return series;
	}

	SeriesFormula(EffectContainer doc) {
		// Starts with startIndex 0 and kind 1; doc is kept for the lookups in resolveFormat and
		// resolveUnit.
		document = doc;
		this.setStartIndex(0);
		this.setKind(1);
	}

	final GenericList<PointF> buildPoints(ShapeContext context) {
		// populateSeries must run first because it rebuilds series, so each buildPoints call
		// scales a fresh table instead of dividing values that were already scaled.
		this.populateSeries(this.resolveFormat());
		GenericList<PointF> points = new GenericList<PointF>();
		double scaleX = this.convertUnit("X");
		double scaleY = this.convertUnit("Y");
		Iterator iterator = this.series.getIterator();
		try {
			while (iterator.hasNext()) {
				GenericList<Float> seriesItem = (GenericList<Float>) iterator.next();
				// Each row must hold at least two values; the first is divided by scaleX and the
				// second by scaleY and written back into the row, so getSeries then returns the
				// scaled numbers, and any further values stay unscaled.
				seriesItem.set_Item(0,(Float)(seriesItem.get_Item(0))/(float)scaleX);
				seriesItem.set_Item(1, (Float)(seriesItem.get_Item(1))/(float)scaleY);
				points.addItem(new PointF(((Float)(seriesItem.get_Item(0))).floatValue(), ((Float)(seriesItem.get_Item(1))).floatValue()));
			}
		} finally {
			// The iterator is disposed only if it implements Disposable, whether the loop ended
			// normally or by an exception.
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return points;
	}

	private double convertUnit(String axis) {
		String newUnit = "1/in";
		return ChartUtils.convert(2540.0, newUnit);
	}

	private void populateSeries(ShapeFormulaGroup groups)
	{
		// This is the value emitted for the current cell; it is reset to 0 for every cell, so a
		// cell that matches no branch emits 0.
		double previousDisplayedValue;
		GenericList<Double> previousRawValues = new GenericList<Double>();
		GenericList<Double> accumulatedValues = new GenericList<Double>();
		GenericList<Double> displayedValues = new GenericList<Double>();
		GenericList<Integer> stackStates = new GenericList<Integer>();

		// Each primary item of the group gets one state slot: displayed starts at the column
		// index, raw and accumulated start at 0, and mode starts at 2, so a first kind-5 cell acts
		// like kind 2.
		for (int seriesIndex = 0; seriesIndex < (groups.getPrimaryItems().size()); seriesIndex++) {
			previousRawValues.addItem(0.0);
			accumulatedValues.addItem(0.0);
			displayedValues.addItem((double)seriesIndex);
			stackStates.addItem(2);
		}

		GenericList<GenericList<CellValue>> rows = this.parseFormulaRows();
		series = new GenericList<GenericList<Float>>();
		Iterator iterator = rows.getIterator();
		try {
			while (iterator.hasNext()) {
				GenericList<CellValue> seriesFormulaRow = (GenericList<CellValue>) iterator.next();
				GenericList<Float> row = new GenericList<Float>();
				// itemIndex indexes both the row and the group's primary items, so a row must not
				// hold more cells than there are primary items.
				for (int itemIndex=0; itemIndex<seriesFormulaRow.size(); itemIndex++)
				{
					previousDisplayedValue = 0;
					// Primary kinds 1 to 3 are numeric columns driven by the cell's mode, kind 4
					// is a boolean column, and any other kind emits 0.
					if (groups.getPrimaryItems().get_Item(itemIndex).getKind() == 1 || groups.getPrimaryItems().get_Item(itemIndex).getKind() == 2 || groups.getPrimaryItems().get_Item(itemIndex).getKind() == 3)
					{
						// Kind 5 continues the mode of the previous value in this column.
						if (seriesFormulaRow.get_Item(itemIndex).getKind() == 0 ||
							(seriesFormulaRow.get_Item(itemIndex).getKind() == 5 && stackStates.get_Item(itemIndex).intValue() == 0))
						{
							// Mode 0 adds the value to the running displayed value and stores it
							// as raw; for example, column 0 starts at displayed 0, so the token '5
							// emits 5 and sets raw to 5.
							displayedValues.set_Item(itemIndex, Convert.toDouble(displayedValues.get_Item(itemIndex),CultureProvider.getInvariantCulture())+Convert.doubleFromStringWithProvider(seriesFormulaRow.get_Item(itemIndex).getText(), CultureProvider.getInvariantCulture()));
							previousRawValues.set_Item(itemIndex, Convert.doubleFromStringWithProvider(seriesFormulaRow.get_Item(itemIndex).getText(), CultureProvider.getInvariantCulture()));
							previousDisplayedValue = displayedValues.get_Item(itemIndex);
							stackStates.set_Item(itemIndex, 0);
						}
						else if ((seriesFormulaRow.get_Item(itemIndex).getKind() == 1) ||
							(seriesFormulaRow.get_Item(itemIndex).getKind() == 5 && stackStates.get_Item(itemIndex).intValue() == 1))
						{
							// Mode 1 adds the value to raw, keeps the sum as both accumulated and
							// raw, and adds that sum to displayed; continuing the example, a token
							// "2 gives accumulated 5+2=7 and emits 5+7=12.
							accumulatedValues.set_Item(itemIndex, Convert.toDouble(previousRawValues.get_Item(itemIndex), CultureProvider.getInvariantCulture())+Convert.doubleFromStringWithProvider(seriesFormulaRow.get_Item(itemIndex).getText(), CultureProvider.getInvariantCulture()));
							previousRawValues.set_Item(itemIndex, accumulatedValues.get_Item(itemIndex));
							previousDisplayedValue = Convert.toDouble(displayedValues.get_Item(itemIndex), CultureProvider.getInvariantCulture()) + Convert.toDouble(accumulatedValues.get_Item(itemIndex), CultureProvider.getInvariantCulture());
							displayedValues.set_Item(itemIndex, previousDisplayedValue);
							stackStates.set_Item(itemIndex, 1);
						}
						else if ((seriesFormulaRow.get_Item(itemIndex).getKind() == 2) ||
							(seriesFormulaRow.get_Item(itemIndex).getKind() == 5 && stackStates.get_Item(itemIndex).intValue() == 2))
						{
							// Mode 2 replaces displayed with the value itself, so !3 then emits 3
							// and later mode-0 cells add to 3.
							stackStates.set_Item(itemIndex, 2);
							displayedValues.set_Item(itemIndex, Convert.doubleFromStringWithProvider(seriesFormulaRow.get_Item(itemIndex).getText(), CultureProvider.getInvariantCulture()));
							previousDisplayedValue = displayedValues.get_Item(itemIndex);
						}
						else if (EnumHelper.enumEquals(ItemKind.class, seriesFormulaRow.get_Item(itemIndex).getKind(),ItemKind.class, 4L))
						{
							// Kind 4 repeats the column's current displayed value without changing
							// any state.
							previousDisplayedValue = displayedValues.get_Item(itemIndex);
						}
					}
					else if (groups.getPrimaryItems().get_Item(itemIndex).getKind() == 4)
					{
						// Boolean columns emit 1 or 0 from Convert.toBoolean on the cell text and
						// leave the stack state untouched.
						previousDisplayedValue = Convert.toBoolean(seriesFormulaRow.get_Item(itemIndex).getText()) ? 1 : 0;
					}
					// One float is added per cell, so each output row has as many values as its
					// formula row had tokens.
					row.addItem((float)previousDisplayedValue);
				}
				series.addItem(row);
			}
		} finally {
			if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	private GenericList<GenericList<CellValue>> parseFormulaRows() {
		// Step 1 - split string by commas to Rows.
		String[] rowsSrtrings = StringHelper.splitChar(this.normalizeFormula(), ',');
		// Each comma-separated part becomes one row, and its whitespace-separated tokens become
		// that row's cells.
		GenericList<GenericList<CellValue>> rows = new GenericList<GenericList<CellValue>>();
		for (int rowIndex=0;rowIndex<= rowsSrtrings.length - 1;rowIndex++){
			// Spaces, tabs, CR, LF and CRLF all separate tokens, so one row may span several
			// lines.
			String[] delims = {" ", "\r\n", "\t", "\r", "\n"};
			String[] rowStrings = StringHelper.splitStrings(rowsSrtrings[rowIndex], delims, 1);
			GenericList<CellValue> row = new GenericList<CellValue>();
			for (int cellValueIndex = 0; cellValueIndex < rowStrings.length; cellValueIndex++){
				CellValue cellValue = new CellValue();
				// T and F keep their text for boolean columns, a token holding a # keeps only the
				// text after its last #, and all other tokens keep their text unchanged.
				if (StringHelper.equalsComparison(rowStrings[cellValueIndex],"T", (short)5) ||
					StringHelper.equalsComparison(rowStrings[cellValueIndex],"F", (short)5))
				{
					cellValue.setText(rowStrings[cellValueIndex]);
				}
				else if (StringHelper.contains(rowStrings[cellValueIndex],"#"))
				{
					cellValue.setText(StringHelper.substringFrom(rowStrings[cellValueIndex], StringHelper.lastIndexOfString(rowStrings[cellValueIndex], "#") + 1));
				}
				else if (StringHelper.contains(rowStrings[cellValueIndex],"."))
				{
					cellValue.setText(rowStrings[cellValueIndex]);
				}
				else
				{
					cellValue.setText(rowStrings[cellValueIndex]);
				}
				// The prefix checks read the raw token, so the stripped text set here replaces any
				// # trimming above. A leading single quote gives mode 0, a double quote mode 1 and
				// ! mode 2. A lone * is kind 4 and a lone ? kind 3, and any other token keeps
				// CellValue's default kind.
				if (StringHelper.startsWith(rowStrings[cellValueIndex],"'"))
				{
					cellValue.setText(StringHelper.substringFrom(rowStrings[cellValueIndex], 1));
					cellValue.setKind(0);
				}
				else if (StringHelper.startsWith(rowStrings[cellValueIndex],"\""))
				{
					cellValue.setText(StringHelper.substringFrom(rowStrings[cellValueIndex], 1));
					cellValue.setKind(1);
				}
				else if (StringHelper.startsWith(rowStrings[cellValueIndex],"!"))
				{
					cellValue.setText(StringHelper.substringFrom(rowStrings[cellValueIndex], 1));
					cellValue.setKind(2);
				}
				else if (StringHelper.equals(rowStrings[cellValueIndex],"*"))
				{
					cellValue.setText(rowStrings[cellValueIndex]);
					cellValue.setKind(4);
				}
				else if (StringHelper.equals(rowStrings[cellValueIndex],"?"))
				{
					cellValue.setText(rowStrings[cellValueIndex]);
					cellValue.setKind(3);
				}
				row.addItem(cellValue);
			}
			rows.addItem(row);
		}
		return rows;
	}

	// Inserts spaces before signs and quotes so the formula can be split into tokens.
	private String normalizeFormula() {
		// prevChar starts as a space, so a leading minus is not split off and stays the sign of
		// the first number.
		char prevChar = ' ';
		PathDataBuilder formula = new PathDataBuilder();
		for (int charIndex=0;charIndex< this.getFormula().length();charIndex++){
			// A space before + separates it from the previous token, while the + stays at the
			// front of the token that follows it.
			if (this.getFormula().charAt(charIndex) == '+'){
				formula.append(' ');
			}
			// A space before a quote starts a new token, so the quote becomes that token's mode
			// prefix.
			if (this.getFormula().charAt(charIndex) == '\'' ||this.getFormula().charAt(charIndex) == '"')
			{
				formula.append(' ');
			}
			// A minus directly after a digit or letter starts a new token, while one after a space
			// or sign stays as a negative sign; for example, the text '1-2 becomes a space, '1, a
			// space and -2, and splits into the tokens '1 and -2.
			if (this.getFormula().charAt(charIndex) == '-' && (CharType.isDigit(prevChar) || CharType.isLetter(prevChar)))
			{
				formula.append(' ');
			}
			formula.append(this.getFormula().charAt(charIndex));
			prevChar = this.getFormula().charAt(charIndex);
		}
		return formula.toString();
	}

	public final String getSeriesName() {
		return seriesName;
	}

	public final void setSeriesName(String value) {
		seriesName = value;
	}

	public final int getKind() {
		return kind;
	}

	public final void setKind(int value) {
		kind = value;
	}

	public final int getStartIndex() {
		return startIndex;
	}

	public final void setStartIndex(int value) {
		startIndex = value;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String value) {
		label = value;
	}

	public final String getFormat() {
		return format;
	}

	public final void setFormat(String value) {
		format = value;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setUnit(String value) {
		unit = value;
	}

	public final double getScale() {
		return scale;
	}

	public final void setScale(double value) {
		scale = value;
	}

	public final double getOffset() {
		return offset;
	}

	public final void setOffset(double value) {
		offset = value;
	}

	public final String getFormula() {
		return formula;
	}

	public final void setFormula(String value) {
		formula = value;
	}

	/**
	 * Looks up the group named by format in the document; populateSeries uses its primary items as
	 * the column definitions.
	 */
	public final ShapeFormulaGroup resolveFormat() { return ChartUtils.findGroup(document, this.getFormat()); }

	public final ChartSeriesModel resolveUnit() { return ChartUtils.findModel(document, this.getUnit()); }

	/**
	 * Returns the transform of the model that resolveUnit finds by the unit name.
	 */
	final Matrix resolveTarget() {
		return this.resolveUnit().getTransform();
	}
}
