/*
 * Moves chart series and series-group settings between the chart XML plot area and the chart data
 * model in both directions. On import, each chart-type element of the plot area becomes one series
 * group, its series are bound to the workbook, categories are filled, and the element's group
 * options are copied onto the group. Secondary categories that duplicate the primaries are then
 * dropped. On export, each series group is matched to a plot-area child element chosen and
 * configured by createChartType. Its series data, group options and axis ids are written there,
 * with the axis order given by getAxesForChartType.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AreaChart;
import com.aspose.slides.chartxml.Area3DChart;
import com.aspose.slides.chartxml.AreaValue;
import com.aspose.slides.chartxml.BarChart;
import com.aspose.slides.chartxml.BarChartWithOverlap;
import com.aspose.slides.chartxml.BubbleChart;
import com.aspose.slides.chartxml.SecondPiePointList;
import com.aspose.slides.chartxml.DataLabel2;
import com.aspose.slides.chartxml.DoughnutChart;
import com.aspose.slides.chartxml.Bar3DChart;
import com.aspose.slides.chartxml.LineChart;
import com.aspose.slides.chartxml.PieChart;
import com.aspose.slides.chartxml.ChartGroup2;
import com.aspose.slides.chartxml.PieChartGroup;
import com.aspose.slides.chartxml.PlotAreaElement;
import com.aspose.slides.chartxml.RadarChart;
import com.aspose.slides.chartxml.ScatterChartElement;
import com.aspose.slides.chartxml.StockChart;
import com.aspose.slides.chartxml.SurfaceChart;
import com.aspose.slides.chartxml.Surface3DChart;
import com.aspose.slides.chartxml.LongValue;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.util.Iterator;

class TextRecord
{
	/**
	 * A null plot area imports nothing. The first series of each chart element creates a new group
	 * through addSeries, and every later series of that element joins that same group through
	 * addSeriesInGroup.
	 */
	public static void populateSeries(IChartData chartData, com.aspose.slides.chartxml.PlotAreaElement plotArea, ChartLoadContext importState)
	{
		if (plotArea == null)
		{
			return;
		}

		ConversionContext context = importState.getImportState().getConversionContext();
		ChartDataWorkbook workbook = (ChartDataWorkbook)chartData.getChartDataWorkbook();

		// Add charts
		for (int i = 0; i < plotArea.getChartTypes().length; i++)
		{
			com.aspose.slides.chartxml.ElementBase chart = (com.aspose.slides.chartxml.ElementBase)plotArea.getChartTypes()[i].getElement();
			// Reset for each chart element, so each element gets its own group; an element with no
			// series leaves it null and skips every group-level setting below.
			ChartSeriesGroup seriesGroup = null;

			// Add series
			for (com.aspose.slides.chartxml.DrawingObject obj : chart.getSeries())
			{
				// The series type comes from the plot area's type index for element i combined
				// with the individual series object.
				int seriesType = ChartTypeTable.getSeriesIndex(ChartTypeTable.getTypeIndex(plotArea, i), obj);
				IChartSeries series;
				boolean preferRanges = ChartSeriesBinder.matchesWorkbookRanges(chart, importState);

				if (seriesGroup == null)
				{
					series = ((ChartSeriesCollection)chartData.getSeries()).addSeries(seriesType, preferRanges);
					seriesGroup = (ChartSeriesGroup)series.getParentSeriesGroup();
				}
				else
				{
					series = ((ChartSeriesCollection)chartData.getSeries()).addSeriesInGroup(seriesType, seriesGroup, preferRanges);
				}

				ChartSeriesBinder.applySeriesData(series, obj, workbook, chart, importState);

				// Series are recorded by drawing-object id. The first repeated id sets the map to
				// null, so no later series of this import are recorded.
				if (importState.getSeriesMap() != null)
				{
					if (!importState.getSeriesMap().containsKey(obj.createDrawingObject().getId()))
					{
						importState.getSeriesMap().addItem(Long.valueOf(obj.createDrawingObject().getId()), series);
					}
					else
					{
						// Duplicate ID found - dropping the map
						importState.setSeriesMap(null);
					}
				}

				// Update categories
				if (series.getPlotOnSecondAxis())
				{
					// A series on the secondary axis switches the chart to secondary categories.
					if (!chartData.getUseSecondaryCategories())
					{
						chartData.setUseSecondaryCategories(true);
					}

					// Categories are filled only while the target collection is still empty, so
					// the first series that yields categories for an axis decides them and later
					// series never overwrite them.
					if (chartData.getSecondaryCategories().size() == 0)
					{
						ChartCategoryHelper.fillCategories(chartData.getSecondaryCategories(), obj.getEffectExtent(), workbook);
					}
				}
				else
				{
					if (chartData.getCategories().size() == 0)
					{
						ChartCategoryHelper.fillCategories(chartData.getCategories(), obj.getEffectExtent(), workbook);
					}
				}
			}

			// Group-level settings
			if (seriesGroup != null)
			{
				// Group options are read once per element, after all its series exist. Absent gap
				// width or depth becomes 150, and present values keep only their low 16 bits
				// (65686 gives 150). For drop lines, only the first entry is used, and null is
				// passed when there is none.
				ChartGroupSettings settings = seriesGroup.getGroupSettings();

				// Series lines
				ChartLineHelper.applyLines(settings.getSeriesLinesFormat(), chart.getSeriesLines(), context);

				// First lines
				ChartLineHelper.applyLines(settings.getFirstLinesFormat(), chart.getFirstLines(), context);

				// Drop lines
				ChartLineHelper.applyLines(settings.getDropLinesFormat(), (chart.getDropLines() == null || chart.getDropLines().length <= 0) ? null : chart.getDropLines()[0], context);

				// Gap width
				seriesGroup.setGapWidth(chart.getGapWidth() == null ? 150 : chart.getGapWidth().getValue() & 0xFFFF);

				// Gap depth
				seriesGroup.setGapDepth(chart.getGapDepth() == null ? 150 : chart.getGapDepth().getValue() & 0xFFFF);

				// Up/down bars
				UpDownBarsConverter.applyUpDownBars(seriesGroup.getUpDownBars(), chart.getUpDownBars(), context);

				// First slice angle
				if (chart.getFirstSliceAngle() != null)
				{
					// Each optional setting below is applied only when the element carries it, so
					// absent ones leave the group's current value.
					seriesGroup.setFirstSliceAngle(chart.getFirstSliceAngle().getValue());
				}

				// Hole size
				if (chart.getHoleSize() != null)
				{
					settings.setDoughnutHoleSize(chart.getHoleSize().getValue());
				}

				// Overlap
				if (chart.getOverlap() != null)
				{
					settings.setOverlap(chart.getOverlap().getValue());
				}

				// Second pie size
				if (chart.getSecondPieSize() != null)
				{
					settings.setSecondPieSize(chart.getSecondPieSize().getValue());
				}

				// Split series
				if (chart.getSplitSeries() != null)
				{
					settings.setSplitSeries(chart.getSplitSeries().getBooleanValue());
				}

				// Split position
				if (chart.getSplitPosition() != null)
				{
					settings.setSplitPosition(chart.getSplitPosition().getValue());
				}

				// Bubble scale factor
				if (chart.getBubbleScaleFactor() != null)
				{
					settings.setBubbleScaleFactor(chart.getBubbleScaleFactor().getValue());
				}

				// Bubble scale
				if (chart.getBubbleScale() != null)
				{
					settings.setBubbleScale(chart.getBubbleScale().getValue());
				}

				// Data points
				if (chart.getDataPointRefs() != null)
				{
					// Each referenced index keeps its low 32 bits as an int and is resolved
					// against the group's first series; a value of 4 adds that series' fifth
					// point.
					for (LongValue iv : chart.getDataPointRefs().getValues())
					{
						settings.getFillFormat2().addDataPointByIndex((int)(iv.getValue() & 0xffffffffL));
					}
				}

				// Color variation
				if (chart.getVaryColors() != null)
				{
					seriesGroup.isColorVaried(chart.getVaryColors().getBooleanValue());
				}

				// Size represents
				if (chart.getSizeRepresents() != null)
				{
					// Masked like the data point indexes so the unsigned value keeps its low 32
					// bits.
					settings.setSizeRepresents((int)(chart.getSizeRepresents().getValue() & 0xffffffffL));
				}

				// Line format
				settings.setLineFormat(chart.getLineFormat());

				// Data labels
				settings.setDataLabelsFormat(chart.getDataLabelsFormat());
			}
		}

		// Remove secondary categories if they are the same as primary categories
		removeRedundantSecondaryCategories(chartData);
	}

	/**
	 * Runs after all groups are loaded. Secondary categories are dropped only when they match the
	 * primaries on the use-cells flag and on count. When both use cells, their value arrays must
	 * also match, and each item's value must match at the same position.
	 */
	private static void removeRedundantSecondaryCategories(IChartData chartData)
	{
		if (chartData.getUseSecondaryCategories())
		{
			boolean same = true;

			// The cell value comparison applies only when both collections read from cells.
			if (chartData.getCategories().getUseCells() && chartData.getSecondaryCategories().getUseCells())
			{
				if (!StringHelper.areEqual(((ChartCategoryCollection)chartData.getCategories()).getValues(), ((ChartCategoryCollection)chartData.getSecondaryCategories()).getValues()))
				{
					same = false;
				}
			}

			// A differing flag or count marks them different even if the cell values above
			// compared equal; e.g. primaries A,B,C against secondaries A,B keep the secondaries.
			if (chartData.getCategories().getUseCells() != chartData.getSecondaryCategories().getUseCells() || chartData.getCategories().size() != chartData.getSecondaryCategories().size())
			{
				same = false;
			}

			if (same)
			{
				// The per-item comparison is reached only when every earlier check passed, and it
				// stops at the first mismatch.
				for (int i = 0; i < chartData.getCategories().size(); i++)
				{
					if (chartData.getCategories().get_Item(i).getValue() != chartData.getSecondaryCategories().get_Item(i).getValue())
					{
						same = false;
						break;
					}
				}
			}

			if (same)
			{
				// Clearing the collection and turning the flag off together makes the chart fall
				// back to the primary categories.
				chartData.getSecondaryCategories().clear();
				chartData.setUseSecondaryCategories(false);
			}
		}
	}

	/**
	 * With series groups present, each group is written into its own element: series data, group
	 * options and axis ids. With no groups, a single element is chosen from the chart's base type,
	 * and only the axis ids of the primary axes are written.
	 */
	public static void applyChartFormatting(IChart chart, PlotAreaElement plotArea, ChartSaveOptions exportState)
	{
		IChartData chartData = chart.getChartData();
		IChartDataWorkbook workbook = chartData.getChartDataWorkbook();
		PresentationResourceCache cache = exportState.getExportState().getResourceCache();

		if (chartData.getSeriesGroups().size() > 0)
		{
			// Multiple groups/chart types
			Iterator iterator = chartData.getSeriesGroups().iterator();
			while (iterator.hasNext())
			{
				ChartSeriesGroup seriesGroup = (ChartSeriesGroup)iterator.next();
				ChartGroupSettings settings = seriesGroup.getGroupSettings();
				// The element is chosen from the group type plus the type of the group's first
				// series, so the group must hold at least one series.
				com.aspose.slides.chartxml.ElementBase chartElement = createChartType(seriesGroup.getType(), seriesGroup.getSeries().get_Item(0).getType(), plotArea);

				// Series
				for (IChartSeries series : seriesGroup.getSeries())
				{
					// Each series goes into the series object the element returns for that series'
					// own type.
					ChartSeriesBinder.writeSeriesData(series, chartElement.getSeriesObject(series.getType()), chartElement, workbook, exportState);
				}

				// Series lines
				if (settings.hasSeriesLines() && chartElement.seriesLines != null)
				{
					// Each option below is written only where the chosen element has a slot for
					// it; a null slot is skipped silently.
					ChartLineHelper.extractLines(settings.getSeriesLinesFormat(), chartElement.seriesLines.getElement(), cache);
				}

				// First lines
				if (settings.hasFirstLines() && chartElement.firstLines != null)
				{
					ChartLineHelper.extractLines(settings.getFirstLinesFormat(), chartElement.firstLines.getElement(), cache);
				}

				// Drop lines
				if (seriesGroup.hasSeriesLines() && chartElement.dropLines != null)
				{
					ChartLineHelper.extractLines(settings.getDropLinesFormat(), chartElement.dropLines.getElement(), cache);
				}

				// Gap width
				if (chartElement.gapWidth != null)
				{
					chartElement.gapWidth.getElement().setValue(seriesGroup.getGapWidth());
				}

				// Gap depth
				if (chartElement.gapDepth != null)
				{
					chartElement.gapDepth.getElement().setValue(seriesGroup.getGapDepth());
				}

				// Up/down bars
				if (chartElement.upDownBars != null)
				{
					UpDownBarsConverter.extractUpDownBars(seriesGroup.getUpDownBars(), chartElement.upDownBars, cache);
				}

				// First slice angle
				if (chartElement.firstSliceAngle != null)
				{
					chartElement.firstSliceAngle.getElement().setValue(seriesGroup.getFirstSliceAngle());
				}

				// Hole size
				if (chartElement.holeSize != null)
				{
					chartElement.holeSize.getElement().setValue(settings.getDoughnutHoleSize());
				}

				// Overlap
				if (chartElement.overlap != null)
				{
					chartElement.overlap.getElement().setValue(settings.getOverlap());
				}

				// Second pie size
				if (chartElement.secondPieSize != null)
				{
					chartElement.secondPieSize.getElement().setValue(settings.getSecondPieSize());
				}

				// Split series
				if (chartElement.splitSeries != null)
				{
					chartElement.splitSeries.getElement().setValue(settings.isSplitSeries());
				}

				// Split position
				if (chartElement.splitPosition != null && settings.getSplitPosition() != AreaValue.AREA_VALUE)
				{
					// Split position is left unwritten when it equals AreaValue.AREA_VALUE, and
					// the bubble scale factor when it equals 2.0.
					chartElement.splitPosition.getElement().setValue(settings.getSplitPosition());
				}

				// Bubble scale factor
				if (chartElement.bubbleScaleFactor != null && settings.getBubbleScaleFactor() != 2.0)
				{
					chartElement.bubbleScaleFactor.getElement().setValue(settings.getBubbleScaleFactor());
				}

				// Bubble scale
				if (chartElement.bubbleScale != null)
				{
					chartElement.bubbleScale.getElement().setValue(settings.getBubbleScale());
				}

				// Data points
				if (settings.getFillFormat2().size() > 0)
				{
					// Only read when the group stored points. The element's data-point list is
					// then expected to exist, and each stored point is looked up again in the
					// group's first series.
					SecondPiePointList points = chartElement.dataPoints.getElement();

					for (Iterator pointIterator = settings.getFillFormat2().iterator(); pointIterator.hasNext();)
					{
						IChartDataPoint point = (IChartDataPoint)pointIterator.next();
						points.secondPiePoint.getElement().setValue(seriesGroup.getSeries().get_Item(0).getDataPoints().get_Item(point));
					}
				}

				// Color variation
				if (chartElement.varyColors != null)
				{
					chartElement.varyColors.getElement().setValue(seriesGroup.isColorVaried());
				}

				// Size represents
				if (chartElement.sizeRepresents != null)
				{
					chartElement.sizeRepresents.getElement().setValue(settings.getSizeRepresents());
				}

				// Line format
				if (chartElement.lineFormat != null)
				{
					chartElement.lineFormat.setElement(settings.getLineFormat());
				}

				// Data labels
				if (chartElement.dataLabels != null)
				{
					chartElement.dataLabels.setElement(settings.getDataLabelsFormat());
				}

				// Data label
				if (chartElement.dataLabel != null)
				{
					// When the element has a group-level label, every show flag and the delete
					// flag are set false whatever the settings hold.
					com.aspose.slides.chartxml.DataLabel2 dLabel = chartElement.dataLabel.getElement();
					dLabel.showBubbleSize.getElement().setValue(false);
					dLabel.showCategoryName.getElement().setValue(false);
					dLabel.deleteFlag.getElement().setValue(false);
					dLabel.showPercent.getElement().setValue(false);
					dLabel.showRange.getElement().setValue(false);
					dLabel.showLegendKeyFlag.getElement().setValue(false);
					dLabel.showValueFlag.getElement().setValue(false);
				}

				// Axis IDs
				IAxis[] axes = getAxesForChartType(seriesGroup.getType(), seriesGroup.getPlotOnSecondAxis(), chart.getAxes());

				// Ids follow the axis order from getAxesForChartType. A single axis-id slot is
				// written on every pass, so it ends with the last axis's id, and a null axis
				// writes 0. An id array gets entry i per axis, and an element with neither throws
				// ParseException. Types without axes return an empty array, so nothing is written.
				for (int i = 0; i < axes.length; i++)
				{
					Axis axis = (Axis)axes[i];

					if (chartElement.axisId != null)
					{
						chartElement.axisId.getElement().setValue((int)(axis == null ? 0L : axis.getAxisData().getAxisId() & 0xffffffffL));
					}
					else if (chartElement.getAxisIds().length > 0)
					{
						chartElement.getAxisIds()[i].setValue((int)axis.getAxisData().getAxisId());
					}
					else
					{
						throw new ParseException();
					}
				}
			}
		}
		else
		{
			// Single group/chart type
			com.aspose.slides.chartxml.ElementBase chartElement = createChartType(ChartTypeCharacterizer.getBaseType(chart.getType()), chart.getType(), plotArea);
			// Without series groups, the primary axes are always used.
			IAxis[] axes = getAxesForChartType(ChartTypeCharacterizer.getBaseType(chart.getType()), false, chart.getAxes());

			// Axis IDs
			for (int i = 0; i < axes.length; i++)
			{
				Axis axis = (Axis)axes[i];

				if (chartElement.axisId != null)
				{
					chartElement.axisId.getElement().setValue((int)(axis == null ? 0L : axis.getAxisData().getAxisId() & 0xffffffffL));
				}
				else if (chartElement.getAxisIds().length > 0)
				{
					chartElement.getAxisIds()[i].setValue((int)axis.getAxisData().getAxisId());
				}
				else
				{
					throw new ParseException();
				}
			}
		}
	}

	/**
	 * Picks the plot-area child element for a group type code by child name. For some codes it
	 * also sets the element's grouping, style, direction, split type or wireframe before returning
	 * it. Codes 0, 3, 10–13, 18–20, 48, 50 and 52 return the element unchanged. Any code outside
	 * 0–52 throws ParseException.
	 */
	private static com.aspose.slides.chartxml.ElementBase createChartType(int chartGroupType, int seriesType, PlotAreaElement plotArea)
	{
		switch (chartGroupType)
		{
			case 0:
				return (AreaChart)plotArea.childElements.getChild("areaChart").getElement();
			case 1:
				{
					AreaChart chart = (AreaChart)plotArea.childElements.getChild("areaChart").getElement();
					chart.grouping.getElement().setValue(1);
					return chart;
				}
			case 2:
				{
					AreaChart chart = (AreaChart)plotArea.childElements.getChild("areaChart").getElement();
					chart.grouping.getElement().setValue(3);
					return chart;
				}
			case 3:
				return (Area3DChart)plotArea.childElements.getChild("area3DChart").getElement();
			case 4:
				{
					Area3DChart chart = (Area3DChart)plotArea.childElements.getChild("area3DChart").getElement();
					chart.grouping.getElement().setValue(3);
					return chart;
				}
			case 5:
				{
					Area3DChart chart = (Area3DChart)plotArea.childElements.getChild("area3DChart").getElement();
					chart.grouping.getElement().setValue(1);
					return chart;
				}
			case 6:
				{
					LineChart chart = (LineChart)plotArea.childElements.getChild("lineChart").getElement();
					chart.getGrouping().setValue(0x2);
					return chart;
				}
			case 7:
				{
					LineChart chart = (LineChart)plotArea.childElements.getChild("lineChart").getElement();
					chart.getGrouping().setValue(0x3);
					return chart;
				}
			case 8:
				{
					LineChart chart = (LineChart)plotArea.childElements.getChild("lineChart").getElement();
					chart.getGrouping().setValue(0x1);
					return chart;
				}
			case 9:
				{
					Bar3DChart chart = (Bar3DChart)plotArea.childElements.getChild("line3DChart").getElement();
					chart.getGrouping().setValue(0x2);
					return chart;
				}
			case 10:
			case 11:
			case 12:
			case 13:
				return (StockChart)plotArea.childElements.getChild("stockChart").getElement();
			case 14:
				{
					RadarChart chart = (RadarChart)plotArea.childElements.getChild("radarChart").getElement();
					chart.getRadarStyle().setValue(1);
					return chart;
				}
			case 15:
				{
					RadarChart chart = (RadarChart)plotArea.childElements.getChild("radarChart").getElement();
					chart.getRadarStyle().setValue(3);
					return chart;
				}
			case 16:
				{
					ScatterChartElement chart = (ScatterChartElement)plotArea.childElements.getChild("scatterChart").getElement();
					chart.getScatterStyle().setValue(0x3);
					return chart;
				}
			case 17:
				{
					ScatterChartElement chart = (ScatterChartElement)plotArea.childElements.getChild("scatterChart").getElement();
					chart.getScatterStyle().setValue(0x6);
					return chart;
				}
			case 18:
				return (PieChartGroup)plotArea.childElements.getChild("pieChart").getElement();
			case 19:
				return (ChartGroup2)plotArea.childElements.getChild("pie3DChart").getElement();
			case 20:
				return (DoughnutChart)plotArea.childElements.getChild("doughnutChart").getElement();
			case 21:
				{
					BarChartWithOverlap chart = (BarChartWithOverlap)plotArea.childElements.getChild("barChart").getElement();
					chart.getBarDirection().setValue(0x2);
					chart.barChartExtensions.getElement().setValue(0x2);
					return chart;
				}
			case 22:
				{
					BarChartWithOverlap chart = (BarChartWithOverlap)plotArea.childElements.getChild("barChart").getElement();
					chart.getBarDirection().setValue(0x2);
					chart.barChartExtensions.getElement().setValue(0x4);
					return chart;
				}
			case 23:
				{
					BarChartWithOverlap chart = (BarChartWithOverlap)plotArea.childElements.getChild("barChart").getElement();
					chart.getBarDirection().setValue(0x2);
					chart.barChartExtensions.getElement().setValue(0x1);
					return chart;
				}
			case 24:
				{
					BarChartWithOverlap chart = (BarChartWithOverlap)plotArea.childElements.getChild("barChart").getElement();
					chart.getBarDirection().setValue(0x1);
					chart.barChartExtensions.getElement().setValue(0x2);
					return chart;
				}
			case 25:
				{
					BarChartWithOverlap chart = (BarChartWithOverlap)plotArea.childElements.getChild("barChart").getElement();
					chart.getBarDirection().setValue(0x1);
					chart.barChartExtensions.getElement().setValue(0x4);
					return chart;
				}
			case 26:
				{
					BarChartWithOverlap chart = (BarChartWithOverlap)plotArea.childElements.getChild("barChart").getElement();
					chart.getBarDirection().setValue(0x1);
					chart.barChartExtensions.getElement().setValue(0x1);
					return chart;
				}
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				{
					// Direction, grouping and shape come from the row for this series type
					BarChart chart = (BarChart)plotArea.childElements.getChild("bar3DChart").getElement();
					// Codes 27–45 share one element, and the row at seriesType supplies boxed
					// Integers for direction, grouping and shape at positions 0, 1 and 2. So
					// seriesType must be a valid row index.
					chart.getBarDirection().setValue((Integer)((Object[])ChartTypeTable.getRows().get_Item(seriesType))[0]);
					chart.barChartExtensions.getElement().setValue((Integer)((Object[])ChartTypeTable.getRows().get_Item(seriesType))[1]);
					chart.shapeValue.getElement().setValue((Integer)((Object[])ChartTypeTable.getRows().get_Item(seriesType))[2]);
					return chart;
				}
			case 46:
				{
					PieChart chart = (PieChart)plotArea.childElements.getChild("ofPieChart").getElement();
					chart.getSplitType().setValue(2);
					return chart;
				}
			case 47:
				{
					PieChart chart = (PieChart)plotArea.childElements.getChild("ofPieChart").getElement();
					chart.getSplitType().setValue(1);
					return chart;
				}
			case 48:
				return (Surface3DChart)plotArea.childElements.getChild("surfaceChart").getElement();
			case 49:
				{
					Surface3DChart chart = (Surface3DChart)plotArea.childElements.getChild("surfaceChart").getElement();
					chart.wireframe.getElement().setValue(true);
					return chart;
				}
			case 50:
				return (SurfaceChart)plotArea.childElements.getChild("surface3DChart").getElement();
			case 51:
				{
					SurfaceChart chart = (SurfaceChart)plotArea.childElements.getChild("surface3DChart").getElement();
					chart.wireframe.getElement().setValue(true);
					return chart;
				}
			case 52:
				return (BubbleChart)plotArea.childElements.getChild("bubbleChart").getElement();
			default:
				throw new ParseException();
		}
	}

	/**
	 * Takes the primary or the secondary horizontal and vertical axes and orders them for the type
	 * code, adding the series axis for the three-axis codes. Every code from 0 to 52 falls into
	 * one of the cases, so only other codes leave the result null.
	 */
	private static IAxis[] getAxesForChartType(int chartType, boolean secondAxes, IAxesManager axesManager)
	{
		IAxis x, y;

		if (!secondAxes)
		{
			x = axesManager.getHorizontalAxis();
			y = axesManager.getVerticalAxis();
		}
		else
		{
			x = axesManager.getSecondaryHorizontalAxis();
			y = axesManager.getSecondaryVerticalAxis();
		}

		IAxis[] retVal = null;

		switch (chartType)
		{
			// x, y
			case 0:
			case 1:
			case 2:
			case 6:
			case 7:
			case 8:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 21:
			case 22:
			case 23:
			case 52:
				retVal = new IAxis[] { x, y };
				break;

			// x, y, z
			case 3:
			case 4:
			case 5:
			case 9:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 48:
			case 49:
			case 50:
			case 51:
				retVal = new IAxis[] { x, y, axesManager.getSeriesAxis() };
				break;

			// y, x
			case 24:
			case 25:
			case 26:
				// Codes 24–26 put the vertical axis first, so the axis-id loop writes its id into
				// the first slot.
				retVal = new IAxis[] { y, x };
				break;

			// y, x, z
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				retVal = new IAxis[] { y, x, axesManager.getSeriesAxis() };
				break;

			// no axes
			case 18:
			case 19:
			case 20:
			case 46:
			case 47:
				// An empty array makes the callers' axis-id loops do nothing instead of throwing.
				retVal = new IAxis[0];
				break;
		}

		// No axes defined above for this chart type
		if (retVal == null)
		{
			throw new ParseException();
		}

		return retVal;
	}
}
