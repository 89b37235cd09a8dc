package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.office.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.blob.BlobManager;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;

/**
 * Defines the data model object for chart data.
 */
interface ChartDataModel
{

	/**
	 * Through this interface, only the index and the plot area can be set. Everything else is read
	 * through getters or loaded by tryLoad.
	 */
	void refresh();

	/**
	 * Gets the format.
	 */
	DataFormat getFormat();

	int getCount();

	int getOffset();

	/**
	 * Sets the index.
	 * 
	 * @param index
	 *            The index.
	 */
	void setIndex(int index);

	/**
	 * Gets the range.
	 */
	MemoryStream getRange();

	/**
	 * Gets the number format.
	 */
	String getNumberFormat();

	int getGroupCount();

	void applyStyle(DataCell cell);

	MemoryStream getPlotArea();

	void setPlotArea(MemoryStream value);

	boolean tryLoad(BaseStream stream,
			GenericList<String> workbookSheets,
			BlobManager blobManager, RenderOptions options);
} // ChartDataModel
