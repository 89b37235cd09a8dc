/*
 * Declares the lookups an expression needs while being evaluated: a data type, a function name,
 * single references by sheet and relative index or by sheet offset, item resolution, and a list of
 * references spanning two sheet-and-index pairs.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemList;

interface ExpressionContext
{
	DataType getDataType();

	String getFunctionName();

	CellValueSource getReference(int sheet, int relativeIndex);

	CellValueSource getRelativeReference(int sheetOffset, int relativeIndex);

	PathCollection resolve(Item item);

	ItemList<CellValueSource> getReferences(int sheet1, int relativeIndex1, int sheet2, int relativeIndex2);
}
