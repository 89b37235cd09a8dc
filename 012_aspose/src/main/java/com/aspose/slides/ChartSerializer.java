/*
 * Moves chart settings in both directions between a chart object and its chart-space element tree.
 * readChart and writeChart split the work into the same stages: data, formatting, plot area with
 * axes, and title with walls. Each stage takes its own sub-element and its own properties context
 * from the passed context and hands them to helper readers or writers. writeChart adds a last
 * stage that stores the chart's property holder and an embedded workbook part. resolveSeriesType
 * turns a plot element into an integer type code, normalizeChartType folds related codes together,
 * and the doughnut branch looks codes up in a lazily built static table of triples.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.chart.bsp;
import com.aspose.slides.chart.bth;
import com.aspose.slides.chart.bve;
import com.aspose.slides.chart.bvy;
import com.aspose.slides.chart.byb;
import com.aspose.slides.chart.cbm;
import com.aspose.slides.chart.ckc;
import com.aspose.slides.chart.cpb;
import com.aspose.slides.chart.cpp;
import com.aspose.slides.chart.cqj;
import com.aspose.slides.chart.cvf;
import com.aspose.slides.chart.cxa;
import com.aspose.slides.chart.cxk;
import com.aspose.slides.chart.cxw;
import com.aspose.slides.chart.cyq;
import com.aspose.slides.chart.czg;
import com.aspose.slides.chart.dbm;
import com.aspose.slides.chart.dgs;
import com.aspose.slides.chart.dhc;
import com.aspose.slides.chart.ene;

import java.util.Iterator;

class ChartSerializer
{
	/**
	 * Null until getTypeMap first runs; after that the same dictionary is returned on every later
	 * call and shared by all callers.
	 */
	private static Dictionary<Integer, Object[]> ___typeMapCache;

	// Element names that identify chart type
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.j ___chartElementNames =
		new com.aspose.slides.p6a2feef8.p6a2feef8.j(
				"areaChart",
				"area3DChart",
				"lineChart",
				"line3DChart",
				"stockChart",
				"radarChart",
				"scatterChart",
				"pieChart",
				"pie3DChart",
				"doughnutChart",
				"barChart",
				"bar3DChart",
				"ofPieChart",
				"surfaceChart",
				"surface3DChart",
				"bubbleChart");

	public static void readChart(
		IChart chart,
		ene srcFile,
		com.aspose.slides.p2cbca448.bi chartSpace,
		gi context)
	{
		// A null chartSpace makes the whole read a no-op, because every later stage dereferences
		// it.
		if (chartSpace == null)
			return;

		// applyChartProperties casts chart to Chart, so any other IChart implementation fails here
		// with ClassCastException.
		applyChartProperties(chart, chartSpace);

		ChartSerializer.readChartData(chart, srcFile, context.do__2());
		ChartSerializer.readChartFormatting(chart, chartSpace, context.do__2());
		ChartSerializer.readPlotAndAxes(chart, chartSpace.case_().case_(), context);
		ChartSerializer.readTitleAndWalls(chart, chartSpace.case_(), context.do__2().do__2());
	}
	
	private static void readChartData(
			IChart chart,
			ene srcFile,
			aza context)
	{
		arv propsContext = context.do__2();
		// Saves the value held by propsContext and swaps in context.for_() while wd.do__2 runs,
		// then restores the saved value so later readers see the original. The swap has to happen
		// before the call and the restore after it.
		com.aspose.slides.p7cce53cf.bp old = propsContext.try_();
		propsContext.do__5(context.for_());

		wd.do__2(chart, srcFile, context);

		propsContext.do__5(old);
	}

	private static void readChartFormatting(
		IChart chart,
		com.aspose.slides.p2cbca448.bi chartSpace,
		aza context)
	{
		arv propsContext = context.do__2();

		// A missing element gives style 1. Otherwise the stored byte is read as unsigned and
		// reduced by one, so a stored 3 gives style 2. writeChartFormatting stores style plus one,
		// so the value survives a write and a read.
		chart.setStyle(chartSpace.int_() == null ?
			1 :
			(chartSpace.int_().new_().do__2() & 0xff) - 1);

		axw.do__2(chart, chartSpace.char_(), propsContext);
		ha.do__2(
			chart.getTextFormat(),
			chartSpace.else_(),
			propsContext);

		dh.do__2(chart.getThemeManager(), propsContext);
		
		// The user-shape reader runs only when this element exists, and the context flag is
		// switched on only around that call.
		if (chartSpace.this_() != null)
		{
			context.do__5(true);
			new bnh(propsContext.try_().do__2(
				chartSpace.this_().do__2()).if__2(),
				propsContext).do__2(chart, context);
			context.do__5(false);
		}
	}
	
	private static void readPlotAndAxes(
			IChart chart,
			cyq plotAndAxes,
			gi context)
	{
		// The first three readers take the properties context, while the data and axes readers
		// need the full context.
		arv propsContext = context.do__2().do__2();
		
		lx.do__2(
			chart,
			plotAndAxes.int_(),
			propsContext);

		gk.do__2(
			chart.getPlotArea(),
			plotAndAxes,
			propsContext);

		bon.do__2(chart, plotAndAxes, propsContext);

		// Series data is read before the axes here; writePlotAndAxes makes its two matching calls
		// in the reverse order.
		fu.do__2(
			chart.getChartData(),
			plotAndAxes,
			context);

		bt.do__2(
			chart.getAxes(),
			plotAndAxes,
			context);
	}

	private static void readTitleAndWalls(
		IChart chart,
		cbm titleAndWalls,
		arv propsContext)
	{
		hb.do__2(
			chart.getChartTitle(),
			titleAndWalls.do__12(),
			propsContext);

		// The title counts as present only when its element exists and the if__5 flag is either
		// absent or false. A title element with that flag set to true still leaves hasTitle false.
		chart.hasTitle(
			titleAndWalls.do__12() != null &&
			(titleAndWalls.if__5() == null || !titleAndWalls.if__5().if__3()));

		hf.do__2(
			chart.getFloor(),
			titleAndWalls.new_(),
			propsContext);

		hf.do__2(
			chart.getBackWall(),
			titleAndWalls.byte_(),
			propsContext);

		hf.do__2(
			chart.getSideWall(),
			titleAndWalls.try_(),
			propsContext);

		acq.do__2(
			chart,
			titleAndWalls.char_(),
			propsContext);

		// These two settings are applied only when their elements exist; otherwise the chart keeps
		// the values it already had. writeTitleAndWalls writes both of them every time.
		if (titleAndWalls.else_() != null)
			chart.setPlotVisibleCellsOnly(titleAndWalls.else_().if__3());

		if (titleAndWalls.goto__2() != null)
			chart.setDisplayBlanksAs(titleAndWalls.goto__2().do__2());
	}

	/// <summary>
	/// Copies the chart space level settings into the chart's property holder.
	/// </summary>
	private static void applyChartProperties(IChart chart, com.aspose.slides.p2cbca448.bi chartSpace)
	{
		// The property holder comes from the concrete Chart class, so chart must be a Chart.
		gg chartProperties = ((Chart)chart).do__6();

		// A missing boolean element becomes false, and a missing second element becomes null
		// rather than a default.
		chartProperties.do__5(chartSpace.do__15() == null ? false : chartSpace.do__15().if__3());
		chartProperties.do__6(chartSpace.if__5() == null ? null : chartSpace.if__5().do__2());
		chartProperties.if__3(chartSpace.for__3() == null ? false : chartSpace.for__3().if__3());

		chartProperties.do__7(chartSpace.try_());
		chartProperties.do__8(chartSpace.byte_());
		chartProperties.do__9(chartSpace.long__2());

		cbm titleAndWalls = chartSpace.case_();

		chartProperties.do__10(titleAndWalls.for__4());

		chartProperties.do__11(chartSpace.void_());
		chartProperties.if__4(titleAndWalls.this_());

		// The holder's for__3 flag is set only when the element exists; otherwise it keeps its
		// prior value.
		if (titleAndWalls.long__2() != null)
			chartProperties.for__3(titleAndWalls.long__2().if__3());

		hx.do__2(chartProperties, chartSpace.new_());

		avf.do__2(chart, titleAndWalls.int_());

		chartProperties.do__12(chartSpace.goto__2());
	}

	/**
	 * Folds related type codes onto one representative and passes the others through unchanged.
	 * For example, 7, 11 and 15 become 3, 22 becomes 19, 41 becomes 33 and 56 becomes 57. Every
	 * code from 0 to 72 has a case, so only codes outside that range reach the default and throw
	 * ct.
	 */
	static int normalizeChartType(int chartType, com.aspose.slides.p2cbca448.aw chartElement)
	{

		int tempVar;
		switch (chartType)
		{
			case 0:
			case 1:
			case 2:
			case 32:
			case 34:
			case 35:
				tempVar = chartType;
				break;
			case 3:
			case 7:
			case 11:
			case 15:
				tempVar = 3;
				break;
			case 4:
			case 8:
			case 12:
			case 16:
				tempVar = 4;
				break;
			case 5:
			case 9:
			case 13:
			case 17:
				tempVar = 5;
				break;
			case 6:
			case 10:
			case 14:
			case 18:
				tempVar = 6;
				break;
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
				if (chartType == 19 || chartType == 22)
				{
					tempVar = 19;
				}
				else if (chartType == 20 || chartType == 23)
				{
					tempVar = 20;
				}
				else if (chartType == 21 || chartType == 24)
				{
					tempVar = 21;
				}
				else
				{
					throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct();
				}
				break;
			case 25:
				tempVar = chartType;
				break;
			case 26:
			case 29:
				tempVar = 26;
				break;
			case 27:
			case 30:
				tempVar = 27;
				break;
			case 28:
			case 31:
				tempVar = chartType;
				break;
			case 33:
			case 38:
			case 41:
			case 44:
				tempVar = 33;
				break;
			case 36:
			case 39:
			case 42:
			case 45:
				tempVar = 36;
				break;
			case 37:
			case 40:
			case 43:
			case 46:
				tempVar = 37;
				break;
			case 47:
			case 48:
			case 49:
				tempVar = chartType;
				break;
			case 50:
			case 51:
			case 52:
				tempVar = chartType;
				break;
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
				tempVar = 57;
				break;
			case 58:
			case 59:
			case 60:
			case 61:
				tempVar = chartType;
				break;
			case 62:
			case 63:
				tempVar = chartType;
				break;
			case 64:
			case 65:
				tempVar = chartType;
				break;
			case 66:
			case 67:
				tempVar = 66;
				break;
			case 68:
			case 69:
				// For 68 and 69 the chartElement's super_ flag decides the result (true gives 69,
				// false gives 68), overriding the incoming code. Without that element the input is
				// returned as is. chartElement is read only in this branch, so other codes accept
				// null.
				if (chartElement.super_() != null)
				{
					tempVar = chartElement.super_().if__3() ? 69 : 68;
				}
				else
				{
					tempVar = chartType;
				}

				break;
			case 70:
			case 71:
			case 72:
				// 72 is kept apart, while 70 and 71 both collapse to 70.
				if (chartType == 72)
				{
					tempVar = chartType;
				}
				else
				{
					tempVar = 70;
				}

				break;
			default:
				throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct();
		}
		return tempVar;
	}

	/**
	 * Derives a type code from the plot element at index axId by switching on the code the name
	 * list returns for that element's name. Each branch casts the element's payload to its own
	 * type and tests a few of its values. An index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static int resolveSeriesType(cyq plotAndAxes, int axId)
	{
		com.aspose.slides.p2cbca448.ga element = plotAndAxes.if__5()[axId];

		int tempVar;
		switch (___chartElementNames.do__2(element.do__2()))
		{
			case 0:
				{
					bth ac = (bth)element.if__2();
					// A value of 3 gives 48, a value of 1 gives 49, and any other value or a
					// missing element gives 47.
					if ((ac.extends_() != null) && (ac.extends_().do__2() == 3))
					{
						tempVar = 48;
					}
					else if ((ac.extends_() != null) && (ac.extends_().do__2() == 1))
					{
						tempVar = 49;
					}
					else
					{
						tempVar = 47;
					}
					break;
				}
			case 1:
				{
					bsp line = (bsp)element.if__2();
					// Same pattern as the previous branch: 3 gives 51, 1 gives 52, and anything
					// else gives 50.
					if ((line.extends_() != null) && (line.extends_().do__2() == 3))
					{
						tempVar = 51;
					}
					else if ((line.extends_() != null) && (line.extends_().do__2() == 1))
					{
						tempVar = 52;
					}
					else
					{
						tempVar = 50;
					}
					break;
				}
			case 2:
				{
					cpp pi = (cpp)element.if__2();
					// The flag stays false only while every item has goto__2 and its do__8 is
					// either missing or reads 4. It turns true at the first item that breaks this
					// rule. An empty list leaves it false.
					boolean hasCustomColor = false;
					for (com.aspose.slides.p2cbca448.aw item : pi.if__3())
					{
						cqj ap = (cqj)item;
						if (ap.goto__2() == null)
						{
							hasCustomColor = true;
							break;
						}
						if (ap.goto__2() != null && ap.goto__2().do__8() != null &&
							ap.goto__2().do__8().do__2() != 4)
						{
							hasCustomColor = true;
							break;
						}
					}

					// extends_ must be non-null here. Value 2 picks 22 over 19 when the flag or
					// the default_ element's flag is set. Values 3 and 1 choose between 23/20 and
					// 24/21 from the flag alone. Any other value gives 19.
					if (pi.extends_().do__2() == 2)
					{
						if (hasCustomColor || (pi.default_() != null && pi.default_().if__3()))
						{
							tempVar = 22;
						}
						else
						{
							tempVar = 19;
						}
					}
					else if (pi.extends_().do__2() == 3)
					{
						if (hasCustomColor)
						{
							tempVar = 23;
						}
						else
						{
							tempVar = 20;
						}
					}
					else if (pi.extends_().do__2() == 1)
					{
						if (hasCustomColor)
						{
							tempVar = 24;
						}
						else
						{
							tempVar = 21;
						}
					}
					else
					{
						tempVar = 19;
					}
					break;
				}
			case 3:
				// Only value 2 is accepted; any other value throws eb.
				if (((cpb)element.if__2()).extends_().do__2() == 2)
				{
					tempVar = 25;
				}
				else
				{
					throw new com.aspose.slides.p6a2feef8.pbdb106a0.eb();
				}

				break;
			case 4:
				tempVar = 58;
				break;
			case 5:
				{
					czg stock = (czg)element.if__2();
					// goto__2 must be non-null. A value of 3 gives 72, 2 gives 71, and anything
					// else gives 70.
					if (stock.goto__2().do__2() == 3)
						tempVar = 72;
					else if (stock.goto__2().do__2() == 2)
						tempVar = 71;
					else
						tempVar = 70;
					break;
				}
			case 6:
				{
					dbm rc = (dbm)element.if__2();
					// Only the first item is inspected. When switch_ is not 2, 3 or 4, the result
					// is 55 if that item's do__8 reads 4 and 54 otherwise. For 2, 3 or 4 the same
					// test gives 57; failing it, the result is 53 when the nested
					// for_().new_().new_() value equals noFill and 56 otherwise. With no items the
					// result is 54 or 56.
					if (rc.switch_().do__2() != 3 && rc.switch_().do__2() != 2 && rc.switch_().do__2() != 4)
						tempVar = rc.if__3().length > 0 &&
						rc.if__3()[0].goto__2() != null &&
						rc.if__3()[0].goto__2().do__8() != null &&
						rc.if__3()[0].goto__2().do__8().do__2() == 4 ?
							55 :
							54;
					else if (rc.if__3().length > 0 &&
						rc.if__3()[0].goto__2() != null &&
						rc.if__3()[0].goto__2().do__8() != null &&
						rc.if__3()[0].goto__2().do__8().do__2() == 4)
						tempVar = 57;
					else
						tempVar = rc.if__3().length > 0 &&
							rc.if__3()[0].for_() != null &&
							rc.if__3()[0].for_().new_() != null &&
							rc.if__3()[0].for_().new_().new_() != null &&
							"noFill".equals(rc.if__3()[0].for_().new_().new_().do__2()) ?
							53 :
							56;

					break;
				}
			case 7:
				{
					cxk ss = (cxk)element.if__2();
					// Stays 26 unless some item has a float_ element, which gives 29; the loop
					// stops at the first such item.
					tempVar = 26;
					for (com.aspose.slides.p2cbca448.aw item : ss.if__3())
					{
						if (((cxw)item).float_() != null)
						{
							tempVar = 29;
							break;
						}
					}
					break;
				}
			case 8:
				{
					cxa area = (cxa)element.if__2();
					// Stays 27 unless some item has a float_ element, which gives 30.
					tempVar = 27;
					for (com.aspose.slides.p2cbca448.aw serieElem : area.if__3())
					{
						if (((cxw)serieElem).float_() != null)
						{
							tempVar = 30;
							break;
						}
					}
					break;
				}
			case 9:
				{
					ckc bubble = (ckc)element.if__2();
					// Only the first item decides: its float_ element gives 67, and without it, or
					// with no items, the result is 66.
					if (bubble.if__3().length > 0 &&
						bubble.if__3()[0].float_() != null)
						tempVar = 67;
					else
						tempVar = 66;
					break;
				}
			case 10:
				{
					bvy opc = (bvy)element.if__2();
					// Starts at 34 and changes only when do__2 reads 1 or 2 and extends_ reads 2,
					// 4 or 1. For example, do__2 of 2 with extends_ of 4 gives 1, while do__2 of 1
					// with extends_ of 3 keeps 34.
					tempVar = 34;
					if (opc.do__2().do__2() == 1)
					{
						if (opc.extends_() != null && opc.extends_().do__2() == 2)
							tempVar = 34;
						else if (opc.extends_() != null && opc.extends_().do__2() == 4)
							tempVar = 35;
						else if (opc.extends_() != null && opc.extends_().do__2() == 1)
							tempVar = 32;
					}
					if (opc.do__2().do__2() == 2)
					{
						if (opc.extends_() != null && opc.extends_().do__2() == 2)
							tempVar = 0;
						else if (opc.extends_() != null && opc.extends_().do__2() == 4)
							tempVar = 1;
						else if (opc.extends_() != null && opc.extends_().do__2() == 1)
							tempVar = 2;
					}
					break;
				}
			case 11:
				{
					bve doughnut = (bve)element.if__2();

					// 3 is the result when no table entry matches.
					tempVar = 3;
					// holeSize falls back to 3 when its element is missing.
					int holeSize = doughnut.extends_() == null ?
						3 :
						doughnut.extends_().do__2(); // default

					// Looks for the key whose triple equals (do__2, holeSize, throws_). Each
					// triple appears at most once in the table, so the match does not depend on
					// iteration order. For example, (2, 4, 3) yields 8 and (1, 1, 1) yields 43.
					Iterator iterator = ChartSerializer.getTypeMap().iterator();
					while (iterator.hasNext())
					{
						KeyValuePair kvp = (KeyValuePair)iterator.next();
						Object[] value = (Object[])kvp.getValue();
						if (doughnut.do__2().do__2() == ((Integer)value[0]).intValue() &&
							holeSize == ((Integer)value[1]).intValue() &&
							doughnut.throws_().do__2() == ((Integer)value[2]).intValue())
						{
							tempVar = (Integer)kvp.getKey();
							break;
						}
					}
					break;
				}
			case 12:
				// Value 1 gives 28; any other value gives 31.
				tempVar = ((cvf)element.if__2()).else_().do__2() == 1 ? 28 : 31;
				break;
			case 13:
				{
					dhc opc = (dhc)element.if__2();
					// The import__2 flag picks 65 only when it is present and true; otherwise the
					// result is 64.
					if (opc.import__2() != null && opc.import__2().if__3())
						tempVar = 65;
					else
						tempVar = 64;
					break;
				}
			case 14:
				{
					dgs surface = (dgs)element.if__2();
					// The same flag test as the previous branch picks 63 over 62.
					tempVar = surface.import__2() != null && surface.import__2().if__3() ? 63 : 62;
					break;
				}
			case 15:
				{
					byb bubble = (byb)element.if__2();
					// An explicit boolean_ flag on the element wins. Without it, the first item's
					// super_ flag decides, and no items or no flag gives 68.
					if (bubble.boolean_() != null)
					{
						tempVar = bubble.boolean_().if__3() ? 69 : 68;
					}
					else
					{
						tempVar = bubble.if__3().length > 0 &&
							bubble.if__3()[0].super_() != null &&
							bubble.if__3()[0].super_().if__3() ?
							69 :
								68;
					}

					break;
				}
			default:
				// Any other lookup result throws ct with the element name quoted in the message.
				throw new com.aspose.slides.p6a2feef8.pbdb106a0.ct(
					com.aspose.slides.p6a2feef8.pbdb106a0.fd.do__53("Unknown element \"", element.do__2(), "\""));
		}
		
		return tempVar;
	}
	
	public static void writeChart(
			IChart chart,
			com.aspose.slides.p2cbca448.bi chartSpace,
			ene srcFile,
			gj outContext)
	{
		// chartSpace and its case_() sub-element are dereferenced throughout, so both must be
		// non-null; unlike readChart, this method has no early return for null.
		ChartSerializer.writeChartData(
			chart,
			srcFile,
			outContext.do__2());

		ChartSerializer.writeChartFormatting(
			chart,
			chartSpace,
			outContext);

		ChartSerializer.writePlotAndAxes(
			chart,
			chartSpace.case_().case_(),
			outContext);

		ChartSerializer.writeTitleAndWalls(
			chart,
			chartSpace.case_(),
			outContext.do__2().do__2());

		// The workbook stage runs last. On the read side its holder values are applied by
		// applyChartProperties, at the start rather than the end.
		ChartSerializer.writeWorkbook(
			chart,
			chartSpace,
			outContext.do__2().do__2());
	}

	private static void writeChartData(
			IChart chart,
			ene srcFile,
			azb context)
	{
		asc propsContext = context.do__2();
		// Uses the same save, swap and restore as readChartData, through the write-side accessors
		// int_ and do__4.
		com.aspose.slides.p7cce53cf.bp old = propsContext.int_();
		propsContext.do__4(context.for_());

		wd.do__4(
				chart,
				srcFile,
				context.do__2());

		propsContext.do__4(old);
	}

	private static void writeChartFormatting(
			IChart chart,
			com.aspose.slides.p2cbca448.bi chartSpace,
			gj outContext)
	{
		asc propsContext = outContext.do__2().do__2();

		com.aspose.slides.p2cbca448.g style = chartSpace.byte_.do__2();
		com.aspose.slides.p6a2feef8.pbdb106a0.p8f1d4362.mc doc = style.if__3();
		String ns = "http://schemas.microsoft.com/office/drawing/2007/8/2/chart";

		// The style extension element gets the namespace and the c14 prefix before its child is
		// created with that same prefix and namespace.
		style.do__5(ns);
		style.if__4("c14");

		com.aspose.slides.p6a2feef8.pbdb106a0.p8f1d4362.mz st =
			(com.aspose.slides.p6a2feef8.pbdb106a0.p8f1d4362.mz)doc.appendChild(doc.createElement("c14", "style", ns));
		// The c14 value is style plus 101, while the plain style element gets style plus 1; style
		// 2 writes 103 and 3. The byte cast and 0xff mask keep only the style's low eight bits
		// before the addition.
		st.void__2("val", com.aspose.slides.p6a2feef8.pbdb106a0.p8f1d4362.lu.do__15(
			(byte)(((byte)chart.getStyle() & 0xff) + 1 + 100)));

		style.new_().do__4((byte)(((byte)chart.getStyle() & 0xff) + 1));

		// The fill, line, effect and 3-D blocks are written only when at least one of the four
		// tests finds a setting, with a fill type of -1 counting as none. When one test passes,
		// all four blocks are written.
		if ((chart.getFillFormat().getFillType() != -1) ||
			(!chart.getLineFormat().isFormatNotDefined()) ||
			(!chart.getEffectFormat().isNoEffects()) ||
			(bjd.do__4(chart.getThreeDFormat(), true)))
		{
			com.aspose.slides.p2cbca448.ayd ex = chartSpace.break_.do__2();

			qj.do__3(chart.getFillFormat(), ex.long_, propsContext);
			adu.do__3(chart.getLineFormat(), ex.for_);
			oj.do__3(chart.getEffectFormat(), ex.goto_, propsContext);
			bjd.do__3(chart.getThreeDFormat(), ex.new_, ex.byte_, null);
		}

		ha.do__7(chart.getTextFormat(), chartSpace.class_, propsContext);
		dh.do__3(chart.getThemeManager(), propsContext.int_(), propsContext);

		// User shapes get their own drawing part only when the collection exists and holds at
		// least one shape. The part name embeds propsContext.short_(), and the value obtained for
		// the new part through propsContext.int_() is stored in throw_.
		if (chart.getUserShapes() != null && chart.getUserShapes().getShapes().size() > 0)
		{
			com.aspose.slides.p7cce53cf.bg chartsPart = propsContext.new_().do__5(
				com.aspose.slides.p6a2feef8.pbdb106a0.fd.do__54("/ppt/drawings/drawing", (propsContext.short_()), ".xml"),
				new com.aspose.slides.p7cce53cf.g());

			new bnh(chartsPart, propsContext).do__3(chart, outContext);

			chartSpace.throw_.do__2().do__4((propsContext.int_().if__4(chartsPart)).new_());
		}
	}

	private static void writeTitleAndWalls(
			IChart chart,
			cbm context,
			asc propsContext)
	{
		// Without a title nothing in this block runs, so neither the title nor the for_ element is
		// written.
		if (chart.hasTitle())
		{
			hb.do__3(
				chart.getChartTitle(),
				context.do__3,
				propsContext);

			// Once the title is written, the for_ element's value is set to false.
			context.for_.do__2().do__4(false);
		}

		hf.do__3(
			chart.getFloor(),
			context.char_,
			propsContext);

		hf.do__3(
			chart.getBackWall(),
			context.this_,
			propsContext);

		hf.do__3(
			chart.getSideWall(),
			context.goto_,
			propsContext);

		acq.do__4(chart, context.break_, propsContext);

		// Unlike on the read side, these two settings are written every time.
		context.class_.do__2().do__4(chart.getPlotVisibleCellsOnly());

		context.final_.do__2().do__4(chart.getDisplayBlanksAs());
	}

	private static void writePlotAndAxes(
			IChart chart,
			cyq plotAndAxes,
			gj context)
	{
		asc propsContext = context.do__2().do__2();

		lx
			.do__3(
				chart,
				plotAndAxes.for_,
				propsContext);

		gk
			.do__3(
				chart.getPlotArea(),
				plotAndAxes,
				propsContext);

		bon.do__11(
				chart,
				plotAndAxes,
				propsContext);

		// Axes are written before series data, the reverse of readPlotAndAxes. ar_ is called on
		// the Chart only after every writer in this method has run.
		bt.do__5(chart, plotAndAxes, propsContext);

		fu.do__4(
				chart,
				plotAndAxes,
				context);

		((Chart)chart).ar_();
	}
	
	private static void writeWorkbook(
			IChart chart,
			com.aspose.slides.p2cbca448.bi chartSpace,
			asc propsContext)
	{
		// The holder is taken through the Chart cast, so chart must be a Chart, as in
		// applyChartProperties.
		gg chartProperties = ((Chart)chart).do__6();

		chartSpace.do__3.do__2().do__4(chartProperties.do__4());

		// The for_ element is written only for a non-null value; a null leaves it untouched.
		if (chartProperties.if__2() != null)
			chartSpace.for_.do__2().do__4(chartProperties.if__2());

		chartSpace.new_.do__2().do__4(chartProperties.for__2());

		chartSpace.long_.do__2(chartProperties.int__4());
		chartSpace.void_.do__2(chartProperties.new__3());
		chartSpace.super_.do__2(chartProperties.try__2());

		cbm titleAndWalls = chartSpace.case_();

		titleAndWalls.try_.do__2(chartProperties.byte__2());
		chartSpace.import__2.do__2(chartProperties.case_());
		titleAndWalls.while_.do__2(chartProperties.char_());
		titleAndWalls.short_.do__2().do__4(chartProperties.else_());

		hx.do__8(
				chartProperties,
				chartSpace.char_);

		avf.do__4(chart.getRotation3D(),
			titleAndWalls.byte_);

		// Creates a new embedded workbook part whose name embeds propsContext.goto_(), then fills
		// it from the chart data's workbook stream.
		com.aspose.slides.p7cce53cf.bg chartWorkbookPart = propsContext
			.new_()
			.do__5(com.aspose.slides.p6a2feef8.pbdb106a0.fd.do__54(
				"/ppt/embeddings/_____Microsoft_Excel",
				propsContext.goto_(),
				".xlsx"),
				new com.aspose.slides.p7cce53cf.ab());

		chartWorkbookPart.do__3(chart.getChartData().readWorkbookStream());

		chartSpace.float_.do__2(chartProperties.long_());

		// final_.do__2() runs only when goto__2() is null, before goto__2() is dereferenced in the
		// next statement.
		if (chartSpace.goto__2() == null)
			chartSpace.final_.do__2();

		chartSpace.goto__2().do__5(
			(propsContext.int_().if__4(chartWorkbookPart)).new_());
	}

	/**
	 * Builds, on the first call, a table of 28 entries that maps a type code to three integers;
	 * the doughnut branch matches these against do__2, holeSize and throws_. Keys 3 to 18 have
	 * first value 2. Keys 33 to 46, except 34 and 35, have first value 1. Within each group the
	 * second value cycles through 2, 4, 1, 3 (only 2, 4, 1 in the second group), and the third
	 * value steps through 0, 3, 1, 4.
	 */
	static Dictionary<Integer, Object[]> getTypeMap()
	{
		if (___typeMapCache == null)
		{
			___typeMapCache = new Dictionary<Integer, Object[]>();

			___typeMapCache.addItem(
				Integer.valueOf(3),
				new Object[] { Integer.valueOf(2), Integer.valueOf(2), Integer.valueOf(0) });

			___typeMapCache.addItem(
				Integer.valueOf(4),
				new Object[] { Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(0) });

			___typeMapCache.addItem(
				Integer.valueOf(5),
				new Object[] { Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(0) });

			___typeMapCache.addItem(
				Integer.valueOf(6),
				new Object[] { Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(0) });

			___typeMapCache.addItem(
				Integer.valueOf(7),
				new Object[] { Integer.valueOf(2), Integer.valueOf(2), Integer.valueOf(3) });

			___typeMapCache.addItem(
				Integer.valueOf(8),
				new Object[] { Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(3) });

			___typeMapCache.addItem(
				Integer.valueOf(9),
				new Object[] { Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(3) });

			___typeMapCache.addItem(
				Integer.valueOf(10),
				new Object[] { Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(3) });

			___typeMapCache.addItem(
				Integer.valueOf(11),
				new Object[] { Integer.valueOf(2), Integer.valueOf(2), Integer.valueOf(1) });

			___typeMapCache.addItem(
				Integer.valueOf(12),
				new Object[] { Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(1) });

			___typeMapCache.addItem(
				Integer.valueOf(13),
				new Object[] { Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(1) });

			___typeMapCache.addItem(
				Integer.valueOf(14),
				new Object[] { Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(1) });

			___typeMapCache.addItem(
				Integer.valueOf(15),
				new Object[] { Integer.valueOf(2), Integer.valueOf(2), Integer.valueOf(4) });

			___typeMapCache.addItem(
				Integer.valueOf(16),
				new Object[] { Integer.valueOf(2), Integer.valueOf(4), Integer.valueOf(4) });

			___typeMapCache.addItem(
				Integer.valueOf(17),
				new Object[] { Integer.valueOf(2), Integer.valueOf(1), Integer.valueOf(4) });

			___typeMapCache.addItem(
				Integer.valueOf(18),
				new Object[] { Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4) });

			___typeMapCache.addItem(
				Integer.valueOf(33),
				new Object[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(0) });

			___typeMapCache.addItem(
				Integer.valueOf(36),
				new Object[] { Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(0) });

			___typeMapCache.addItem(
				Integer.valueOf(37),
				new Object[] { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(0) });

			___typeMapCache.addItem(
				Integer.valueOf(38),
				new Object[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3) });

			___typeMapCache.addItem(
				Integer.valueOf(39),
				new Object[] { Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(3) });

			___typeMapCache.addItem(
				 Integer.valueOf(40),
				 new Object[] { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(3) });

			___typeMapCache.addItem(
				 Integer.valueOf(41),
				 new Object[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(1) });

			___typeMapCache.addItem(
				 Integer.valueOf(42),
				 new Object[] { Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(1) });

			___typeMapCache.addItem(
				 Integer.valueOf(44),
				 new Object[] { Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(4) });

			___typeMapCache.addItem(
				Integer.valueOf(45),
				new Object[] { Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(4) });

			___typeMapCache.addItem(
				Integer.valueOf(46),
				new Object[] { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(4) });

			___typeMapCache.addItem(
				Integer.valueOf(43),
				new Object[] { Integer.valueOf(1), Integer.valueOf(1), Integer.valueOf(1) });
		}

		return ___typeMapCache;
	}
}
