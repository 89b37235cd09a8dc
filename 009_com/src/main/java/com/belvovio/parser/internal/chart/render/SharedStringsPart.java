/*
 * Moves a shared string table between XML and a workbook's chartBuilder. Reading appends every
 * parsed item and takes over the extension list. Writing copies both counts, the items in index
 * order and the extension list into a new table written as an sst element. Each pass is wrapped in
 * its begin and end calls.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.drawing.SharedStringItem;
import com.belvovio.parser.internal.chart.render.internal.drawing.SharedStringTable;
import com.belvovio.parser.internal.c.a.s.internal.packaging.ContentPart;

class SharedStringsPart extends ReaderBase
{

	final void readSharedStrings(ChartDataWorkbook chartDataWorkbooks)
	{
		beginRead();
		while (getReader().read())
		{
			// Node type 1 named sst; a second such element appends its items too and replaces the
			// extension list.
			if (getReader().getNodeType() == 1 && "sst".equals(getReader().getLocalName()))
			{
				SharedStringTable sst = new SharedStringTable(getReader());
				for (SharedStringItem sharedStringItem : sst.getItems())
				{
					chartDataWorkbooks.chartBuilder.addItem(sharedStringItem);
				}

				chartDataWorkbooks.chartBuilder.setExtensionList(sst.getExtensionList());
			}
		}
		endRead();
	}

	final void writeSharedStrings(ChartDataWorkbook chartDataWorkbooks)
	{
		beginWrite();
		SharedStringTable sst  = new SharedStringTable();

		sst.setCount(chartDataWorkbooks.chartBuilder.count);
		sst.setUniqueCount(chartDataWorkbooks.chartBuilder.uniqueCount);
		for (int index = 0; index < chartDataWorkbooks.chartBuilder.getItemCount(); index++)
		{
			sst.addItem(chartDataWorkbooks.chartBuilder.getItem(index));
		}

		sst.setExtensionList(chartDataWorkbooks.chartBuilder.getExtensionList());
		sst.write(null, getWriter(), "sst");
		endWrite();

	}

	public SharedStringsPart(ContentPart definition, RenderContext context)
	{
		super(definition, context);
	}


	public SharedStringsPart(ContentPart definition, ProcessingContext context)
	{
		super(definition, context);
	}
}
