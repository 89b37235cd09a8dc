/*
 * Maps chart axes between the chart's IAxesManager and the plot area's parsed axis elements.
 * applyPlotAreaAxes reads each element into a manager axis slot, chosen by axis position and by
 * how many elements exist. synchronizeAxes goes the other way: it derives a role per axis from the
 * series types, refreshes number formats linked to source data, and writes each axis into the
 * element for its role. It then copies each axis's crossing setting into the element it crosses.
 * getAxisRoles, getOrderedAxes and the preset number format table support that pass.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.chartxml.AxisBase;
import com.aspose.slides.chartxml.CategoryAxis2;
import com.aspose.slides.chartxml.CustomUnit;
import com.aspose.slides.chartxml.IntValElement;
import com.aspose.slides.PlotAreaElementData;

class ChartAxisUtil
{
	/**
	 * Element counts of two, three and four are mapped. Fewer than two leaves the manager
	 * unchanged. More than four reaches Trace.failWithMessage without reading any axis.
	 */
	public static void applyPlotAreaAxes(IAxesManager axes, PlotAreaElementData plotAreaElementData, PlotArea plotArea)
     {
         if (plotAreaElementData == null)
         {
             throw new com.aspose.slides.p6a2feef8.convert.ParseException("plotAreaElementData must not be null.");
         }

         // The first element with position value 0 or 3 feeds the horizontal axis, and the first
         // with 1 or 2 feeds the vertical one, whatever their order in the list.
         if (plotAreaElementData.getAxisList().length == 2)
         {

             AxisBase axisHoriz = null;
             AxisBase axisVert = null;

             for (int i = 0; i < 2; i++)
             {
                 if (isCategoryAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisHoriz = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             for (int i = 0; i < 2; i++)
             {
                 if (isValueAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisVert = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             // Both must be found before either is read, so a pair lacking one position kind reads
             // neither axis.
             if (axisHoriz != null && axisVert != null)
             {
                 AxisMapper.readAxis(axes.getHorizontalAxis(), axisHoriz, plotArea);
                 AxisMapper.readAxis(axes.getVerticalAxis(), axisVert, plotArea);
             }
             else
             {
                 com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Must be axisHoriz != null && axisVert != null");
             }
         }
         else if (plotAreaElementData.getAxisList().length == 3)
         {
             AxisBase axisHoriz = null;
             AxisBase axisVert = null;
             AxisBase axisSer = null;
             for (int i = 0; i < 3; i++)
             {
                 if (isCategoryAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisHoriz = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             for (int i = 0; i < 3; i++)
             {
                 if (isValueAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisVert = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             // The series axis is chosen by element class rather than by position.
             for (int i = 0; i < 3; i++)
             {
                 if (plotAreaElementData.getAxisList()[i].getContent() instanceof CategoryAxis2)
                 {
                     axisSer = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             if (axisHoriz != null && axisVert != null && axisSer != null)
             {
                 AxisMapper.readAxis(axes.getHorizontalAxis(), axisHoriz, plotArea);
                 AxisMapper.readAxis(axes.getVerticalAxis(), axisVert, plotArea);
                 AxisMapper.readAxis(axes.getSeriesAxis(), axisSer, plotArea);
             }
             else
             {
                 com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Must be axisHoriz != null && axisVert != null && axisSer != null");
             }
         }
         else if (plotAreaElementData.getAxisList().length == 4)
         {
             AxisBase axisHoriz = null;
             AxisBase axisVert = null;
             AxisBase axisSecndHoriz = null;
             AxisBase axisSecndVert = null;

             // The first two elements form the primary pair and the last two the secondary pair,
             // each searched only within its own half. For example, positions [1, 0, 3, 2] give
             // horizontal from index 1, vertical from 0, secondary horizontal from 2 and secondary
             // vertical from 3.
             for (int i = 0; i < 2; i++)
             {
                 if (isCategoryAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisHoriz = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             for (int i = 0; i < 2; i++)
             {
                 if (isValueAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisVert = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             for (int i = 2; i < 4; i++)
             {
                 if (isCategoryAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisSecndHoriz = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             for (int i = 2; i < 4; i++)
             {
                 if (isValueAxis((AxisBase)plotAreaElementData.getAxisList()[i].getContent()))
                 {
                     axisSecndVert = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
                     break;
                 }
             }
             if (axisHoriz != null && axisVert != null && axisSecndHoriz != null && axisSecndVert != null)
             {
                 AxisMapper.readAxis(axes.getHorizontalAxis(), axisHoriz, plotArea);
                 AxisMapper.readAxis(axes.getVerticalAxis(), axisVert, plotArea);
                 AxisMapper.readAxis(axes.getSecondaryHorizontalAxis(), axisSecndHoriz, plotArea);
                 AxisMapper.readAxis(axes.getSecondaryVerticalAxis(), axisSecndVert, plotArea);
             }
             else
             {
                 com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Must be axisHoriz != null && axisVert != null && axisSecndHoriz != null && ", "axisSecndVert != null"));
             }
         }
         else if (plotAreaElementData.getAxisList().length > 4)
         {
             com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Must be plotAreaElementData.AxisList.Length <= 4");
         }
     }

     /**
      * Position values 0 and 3 are routed to horizontal slots.
      */
     private static boolean isCategoryAxis(AxisBase ax)
     {
         return ax.getAxPos().getVal() == 0 || ax.getAxPos().getVal() == 3;
     }

     /**
      * Position values 1 and 2 are routed to vertical slots; the two sets don't overlap, so one
      * element never fills both kinds of slot.
      */
     private static boolean isValueAxis(AxisBase ax)
     {
         return ax.getAxPos().getVal() == 1 || ax.getAxPos().getVal() == 2;
     }

     /**
      * Returns the ids of the third and fourth elements only when there are exactly four, matching
      * the secondary pair used by applyPlotAreaAxes. Every other count gives an empty list; with
      * three, the third element is only checked to be a CategoryAxis2.
      */
     static List<Integer> getAxisIds(PlotArea plotArea)
     {
         List<Integer> axisIds = new List<Integer>();
         PlotAreaElementData plotAreaElementData = plotArea.getPlotAreaData();
         if (plotAreaElementData.getAxisList().length == 3)
         {
             if (!(plotAreaElementData.getAxisList()[2].getContent() instanceof CategoryAxis2))
             {
                 com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Must be cht_CT_SerAxElementData");
             }
         }
         else if (plotAreaElementData.getAxisList().length == 4)
         {
             axisIds.addItem(((AxisBase)plotAreaElementData.getAxisList()[2].getContent()).getAxisId().getVal());
             axisIds.addItem(((AxisBase)plotAreaElementData.getAxisList()[3].getContent()).getAxisId().getVal());
         }
         else if (plotAreaElementData.getAxisList().length > 4)
         {
             com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace.failWithMessage("Must be plotAreaElementData.AxisList.Length <= 4");
         }
         return axisIds;
     }

     public static void synchronizeAxes(final IChart chart, PlotAreaElementData plotAreaElementData, PresentationResourceCache presentationResCache)
     {
         IChartData cd = chart.getChartData();
         IAxesManager am = chart.getAxes();

         String role_Cat = null, role_Val = null, role_CatSecnd = null,
                 role_ValSecnd = null, role_Ser = null;

         IChartSeries ser = null, sndSer = null;
         // Each series contributes [category, value, series] roles from its own type. Series on
         // the second axis feed the secondary roles and the rest feed the primary ones, while the
         // series role is shared by all.
         if (cd.getSeries().size() > 0)
         {
             for (IChartSeries s : cd.getSeries())
             {
                 String[] roles = getAxisRoles(s.getType());
                 if (!s.getPlotOnSecondAxis())
                 {
                     // A role still null is simply taken from this series, so a type whose roles
                     // are null never blocks later series from setting one.
                     if (role_Cat == null)
                     {
                         role_Cat = roles[0];
                     }
                     else if ("xVal".equals(role_Cat) && "cat".equals(roles[0]))
                     {
                         // A category role replaces an x-value role
                         role_Cat = roles[0];
                     }
                     else if (!isCompatibleAxisType(role_Cat, roles[0]))
                     {
                         // A pair that isCompatibleAxisType rejects throws here. For example,
                         // "val" already held and a later series asking for "cat" gives false.
                         throw new com.aspose.slides.p6a2feef8.convert.ParseException();
                     }
                     if (role_Val == null)
                     {
                         role_Val = roles[1];
                     }
                     else if (!isCompatibleAxisType(role_Val, roles[1]))
                     {
                         throw new com.aspose.slides.p6a2feef8.convert.ParseException();
                     }
                     // The first primary series is the source of linked number formats for both
                     // primary axes.
                     if (ser == null)
                     {
                         ser = s;
                     }
                 }
                 else
                 {
                     if (role_CatSecnd == null)
                     {
                         role_CatSecnd = roles[0];
                     }
                     else if ("xVal".equals(role_CatSecnd) && "cat".equals(roles[0]))
                     {
                         // A category role replaces an x-value role
                         role_CatSecnd = roles[0];
                     }
                     else if (!isCompatibleAxisType(role_CatSecnd, roles[0]))
                     {
                         throw new com.aspose.slides.p6a2feef8.convert.ParseException();
                     }

                     if (role_ValSecnd == null)
                     {
                         role_ValSecnd = roles[1];
                     }
                     else if (!isCompatibleAxisType(role_ValSecnd, roles[1]))
                     {
                         throw new com.aspose.slides.p6a2feef8.convert.ParseException();
                     }
                     // Likewise, the first secondary series serves both secondary axes.
                     if (sndSer == null)
                     {
                         sndSer = s;
                     }
                 }

                 if (role_Ser == null)
                 {
                     role_Ser = roles[2];
                 }
                 else if (!isCompatibleAxisType(role_Ser, roles[2]))
                 {
                     throw new com.aspose.slides.p6a2feef8.convert.ParseException();
                 }
             }
         }
         else // No series: roles are taken from the chart type
         {
             // With no series, secondary roles stay null, so secondary axes get no role and are
             // not written.
             String[] roles = getAxisRoles(chart.getType());
             role_Cat = roles[0];
             role_Val = roles[1];
             role_Ser = roles[2];
         }

         // Only axes the manager actually has get an entry. An axis whose role stayed null maps to
         // null, and updateAxis then leaves its element untouched.
         Dictionary<IAxis, String> axis2role = new Dictionary<IAxis, String>();
         if (am.getHorizontalAxis() != null)
         {
             axis2role.addItem(am.getHorizontalAxis(), role_Cat);
         }
         if (am.getVerticalAxis() != null)
         {
             axis2role.addItem(am.getVerticalAxis(), role_Val);
         }
         if (am.getSecondaryHorizontalAxis() != null)
         {
             axis2role.addItem(am.getSecondaryHorizontalAxis(), role_CatSecnd);
         }
         if (am.getSecondaryVerticalAxis() != null)
         {
             axis2role.addItem(am.getSecondaryVerticalAxis(), role_ValSecnd);
         }
         if (am.getSeriesAxis() != null)
         {
             axis2role.addItem(am.getSeriesAxis(), role_Ser);
         }

         // The series axis gets no entry, so its linked series lookup yields null and it never
         // takes a linked format.
         Dictionary<IAxis, IChartSeries> axis2series = new Dictionary<IAxis, IChartSeries>();
         if (am.getHorizontalAxis() != null)
         {
             axis2series.addItem(am.getHorizontalAxis(), ser);
         }
         if (am.getVerticalAxis() != null)
         {
             axis2series.addItem(am.getVerticalAxis(), ser);
         }
         if (am.getSecondaryHorizontalAxis() != null)
         {
             axis2series.addItem(am.getSecondaryHorizontalAxis(), sndSer);
         }
         if (am.getSecondaryVerticalAxis() != null)
         {
             axis2series.addItem(am.getSecondaryVerticalAxis(), sndSer);
         }

         // Axes are visited in getOrderedAxes order, skipping empty slots.
         IAxis[] axisLst = getOrderedAxes(cd.getSeriesGroups(), am);
         for (int i = 0; i < axisLst.length; i++)
         {
             if (axisLst[i] != null)
             {
                 updateAxis((Axis)axisLst[i], axis2role, axis2series, chart, plotAreaElementData, presentationResCache);
             }
         }

         //Update infoAxes
         int i1 = 0;
         // The i1-th non-null axis in that order is paired with the i1-th element of the plot area
         // axis list. The ordering must therefore match how the elements are stored.
         for (IAxis a : axisLst)
         {
             if (a == null)
             {
             continue;
         }
         AxisBase infoA = (AxisBase)plotAreaElementData.getAxisList()[i1].getContent();
         ++i1;
         // The element whose id equals this element's crossAx value receives the axis's crossing.
         // A cross type of 2 writes the numeric crossAt value into it; any other type writes the
         // cross type itself.
         for (int i = 0; i < plotAreaElementData.getAxisList().length; i++)
         {
             AxisBase o = (AxisBase)plotAreaElementData.getAxisList()[i].getContent();
             if (o.getAxisId().getVal() == infoA.getCrossAx().getVal())
             {
                 if (a.getCrossType() == 2)
                 {
                     ((CustomUnit)(o.getCrossElement() == null ? o.childElements.findElement("crossesAt").getContent() : o.getCrossElement().getContent())).setValue(a.getCrossAt());
                 }
                 else
                 {
                     ((IntValElement)(o.getCrossElement() == null ? o.childElements.findElement("crosses").getContent() : o.getCrossElement().getContent())).setVal(a.getCrossType());
                 }
             }
         }
     }
 }


 /**
  * Returns true when role2 is null or equal to role1, when both are among "xVal", "yVal" and
  * "val", or when role1 is "cat" and role2 is "xVal". The test is not symmetric: ("cat", "xVal")
  * passes but ("xVal", "cat") does not. synchronizeAxes covers that second case separately by
  * replacing the role with "cat".
  */
 private static boolean isCompatibleAxisType(String role1, String role2)
 {

 if (role2 == null || com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(role1, role2))
 {
 return true;
 }
 else if (("xVal".equals(role1) || "yVal".equals(role1) || "val".equals(role1)) && ("xVal".equals(role2) || "yVal".equals(role2) || "val".equals(role2)))
     {
         return true;
     }
     else if ("cat".equals(role1) && "xVal".equals(role2))
     {
         return true;
     }

     return false;
 }

 /**
  * Picks the plot area element for the axis's role, refreshes the number format from source data
  * when it is linked, then writes the axis into that element. A null role skips the axis entirely,
  * and an unrecognised role throws ParseException.
  */
 private static void updateAxis(final Axis axis, Dictionary<IAxis, String> axis2role, Dictionary<IAxis, IChartSeries> axis2series, final IChart chart, PlotAreaElementData plotAreaElementData, final PresentationResourceCache presentationResCache)
 {
     String role;
     {
     // tryGetValue fills the one-element array and leaves it null when the axis has no entry.
     String[] tempVar = {null};
         axis2role.tryGetValue(axis, tempVar);
         role = tempVar[0];
     }

     IChartSeries linkedSeries;
     {
     IChartSeries[] tempVar = {null};
         axis2series.tryGetValue(axis, tempVar);
         linkedSeries = tempVar[0];
     }

     AxisBase infoAxis;
     if (role != null)
     {
         if ("cat".equals(role))
         {
             // An axis type value of 2 writes into the dateAx element; other category axes use
             // catAx.
             if (axis.getAxisType().getValue() == 2)
             {
                 infoAxis = (AxisBase)plotAreaElementData.elementsByName.findElement("dateAx").getContent();
             }
             else
             {
                 infoAxis = (AxisBase)plotAreaElementData.elementsByName.findElement("catAx").getContent();
             }

             if (axis.isNumberFormatLinkedToSource())
             {
                 // Secondary categories apply only when the linked series is on the second axis
                 // and the chart data is set to use them. Otherwise, including when there is no
                 // linked series, the primary categories apply.
                 final IChartCategoryCollection categories = linkedSeries != null && linkedSeries.getPlotOnSecondAxis() && chart.getChartData().getUseSecondaryCategories() ? chart.getChartData().getSecondaryCategories() : chart.getChartData().getCategories();
                 IChartDataCell cell = null;
                 // Only the first category is consulted, and only when the categories are backed
                 // by cells.
                 if (categories.size() > 0 && categories.getUseCells())
                 {
                     cell = categories.get_Item(0).getAsCell();
                 }
                 if (cell != null)
                 {

                     // A custom format that is not blank after trimming wins. Otherwise the low
                     // byte of the preset index is looked up: a preset value of 265 gives 265 &
                     // 0xFF = 9, which maps to "0%".
                     axis.setNumberFormat(!"".equals(com.aspose.slides.p6a2feef8.convert.StringHelper.trim(cell.getCustomNumberFormat())) ? cell.getCustomNumberFormat() : getPresetNumberFormat(cell.getPresetNumberFormat() & 0xFF));
                 }
             }
         }
         else if ("val".equals(role))
         {
             infoAxis = (AxisBase)plotAreaElementData.elementsByName.findElement("valAx").getContent();
             // The format comes from the first data point's value cell. This happens only when the
             // values' data source type is 0 and at least one point exists.
             if (axis.isNumberFormatLinkedToSource() && linkedSeries != null && linkedSeries.getDataPoints().getDataSourceTypeForValues() == 0 && linkedSeries.getDataPoints().size() > 0)
             {
                 final IChartDataCell cell = linkedSeries.getDataPoints().get_Item(0).getValue().getAsCell();
                 axis.setNumberFormat(!"".equals(com.aspose.slides.p6a2feef8.convert.StringHelper.trim(cell.getCustomNumberFormat())) ? cell.getCustomNumberFormat() : getPresetNumberFormat(cell.getPresetNumberFormat() & 0xFF));
             }
         }
         else if ("xVal".equals(role))
         {
             // xVal and yVal axes also write into a valAx element, reading the first point's X or
             // Y value cell respectively under the same conditions.
             infoAxis = (AxisBase)plotAreaElementData.elementsByName.findElement("valAx").getContent();
             if (axis.isNumberFormatLinkedToSource() && linkedSeries != null && linkedSeries.getDataPoints().getDataSourceTypeForXValues() == 0 && linkedSeries.getDataPoints().size() > 0)
             {
                 final IChartDataCell cell = linkedSeries.getDataPoints().get_Item(0).getXValue().getAsCell();
                 axis.setNumberFormat(!"".equals(com.aspose.slides.p6a2feef8.convert.StringHelper.trim(cell.getCustomNumberFormat())) ? cell.getCustomNumberFormat() : getPresetNumberFormat(cell.getPresetNumberFormat() & 0xFF));
             }
         }
         else if ("yVal".equals(role))
         {
             infoAxis = (AxisBase)plotAreaElementData.elementsByName.findElement("valAx").getContent();
             if (axis.isNumberFormatLinkedToSource() && linkedSeries != null && linkedSeries.getDataPoints().getDataSourceTypeForYValues() == 0 && linkedSeries.getDataPoints().size() > 0)
             {
                 final IChartDataCell cell = linkedSeries.getDataPoints().get_Item(0).getYValue().getAsCell();
                 axis.setNumberFormat(!"".equals(com.aspose.slides.p6a2feef8.convert.StringHelper.trim(cell.getCustomNumberFormat())) ? cell.getCustomNumberFormat() : getPresetNumberFormat(cell.getPresetNumberFormat() & 0xFF));
             }
         }
         else if ("ser".equals(role))
         {
             infoAxis = (AxisBase)plotAreaElementData.elementsByName.findElement("serAx").getContent();
         }
         else
         {
             throw new com.aspose.slides.p6a2feef8.convert.ParseException();
         }

         AxisMapper.writeAxis(axis, infoAxis, presentationResCache);
     }
 }

 /**
  * Indexes 23 to 36 and anything above 49 are absent. For example, 30 throws PptxException with
  * the message "Preset number 30 doesn't exist...".
  */
 static String getPresetNumberFormat(int numFmtIdx)
 {
     if (buildPresetNumberFormats().containsKey(numFmtIdx))
     {
         return buildPresetNumberFormats().get_Item(numFmtIdx);
     }

     throw new PptxException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Preset number ", Integer.toString(numFmtIdx), " doesn't exist. Preset number must be in [0..22] or [37..49]"));

 }

 private static SortedList<Integer, String> buildPresetNumberFormats()
 {
     // A fresh sorted table is built on every call, with keys 0 to 22 and 37 to 49.
     final SortedList<Integer, String> dic = new SortedList<Integer, String>();
     dic.addItem(0, "General");
     dic.addItem(1, "0");
     dic.addItem(2, "0.00");
     dic.addItem(3, "#,##0");
     dic.addItem(4, "#,##0.00");
     dic.addItem(5, "$#,##0;$-#,##0");
     dic.addItem(6, "$#,##0;[Red]$-#,##0");
     dic.addItem(7, "$#,##0.00;$-#,##0.00");
     dic.addItem(8, "$#,##0.00;[Red]$-#,##0.00");
     dic.addItem(9, "0%");
     dic.addItem(10, "0.00%");
     dic.addItem(11, "0.00E+00");
     dic.addItem(12, "# ?/?");
     dic.addItem(13, "# /");
     dic.addItem(14, "m/d/yy");
     dic.addItem(15, "d-mmm-yy");
     dic.addItem(16, "d-mmm");
     dic.addItem(17, "mmm-yy");
     dic.addItem(18, "h:mm AM/PM");
     dic.addItem(19, "h:mm:ss AM/PM");
     dic.addItem(20, "h:mm");
     dic.addItem(21, "h:mm:ss");
     dic.addItem(22, "m/d/yy h:mm");


     dic.addItem(37, "#,##0;-#,##0");
     dic.addItem(38, "#,##0;[Red]-#,##0");
     dic.addItem(39, "#,##0.00;-#,##0.00");
     dic.addItem(40, "#,##0.00;[Red]-#,##0.00");

     dic.addItem(41, "_ * #,##0_ ;_ * \"_ ;_ @_");
     dic.addItem(42, "_ $* #,##0_ ;_ $* \"_ ;_ @_");
     dic.addItem(43, "_ * #,##0.00_ ;_ * \"??_ ;_ @_");
     dic.addItem(44, "_ $* #,##0.00_ ;_ $* \"??_ ;_ @_");

     dic.addItem(45, "mm:ss");
     dic.addItem(46, "h :mm:ss");
     dic.addItem(47, "mm:ss.0");
     dic.addItem(48, "##0.0E+00");
     dic.addItem(49, "@");
     return dic;
 }


 // Roles of the category, value and series axes for a chart type
 private static String[] getAxisRoles(int cht)
 {
     // synchronizeAxes reads entries as [primary horizontal, primary vertical, series] roles, and
     // a null entry means no axis of that kind. Some types swap the first two. Type 32, for
     // example, yields {"val", "cat", null}, so the horizontal axis is written as a value axis and
     // the vertical one as a category axis.
     switch (cht)
     {
         case 0:
         case 1:
         case 2:
             return new String[]{"cat", "val", null};
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
             return new String[] {"cat", "val", "ser"};
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
             return new String[] {"cat", "val", null};
         case 25:
             return new String[] {"cat", "val", "ser"};
         case 26:
         case 29:
             return new String[] {null, null, null};
         case 27:
         case 30:
             return new String[] {null, null, null};
         case 28:
         case 31:
             return new String[] {null, null, null};
         case 32:
         case 34:
         case 35:
             return new String[] {"val", "cat", null};
         case 33:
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
         case 46:
             return new String[] {"val", "cat", "ser"};
         case 47:
         case 48:
         case 49:
             return new String[] {"cat", "val", null};
         case 50:
         case 51:
         case 52:
             return new String[] {"cat", "val", "ser"};
         case 53:
         case 54:
         case 55:
         case 56:
         case 57:
             // Types 53 to 57, 68 and 69 give xVal/yVal roles, which isCompatibleAxisType accepts
             // alongside "val".
             return new String[] {"xVal", "yVal", null};
         case 58:
         case 59:
         case 60:
         case 61:
             return new String[] {"cat", "val", null};
         case 62:
         case 63:
             return new String[] {"cat", "val", "ser"};
         case 64:
         case 65:
             return new String[] {"cat", "val", "ser"};
         case 66:
         case 67:
             return new String[] {null, null, null};
         case 68:
         case 69:
             return new String[] {"xVal", "yVal", null};
         case 70:
         case 71:
         case 72:
             return new String[] {"cat", "val", null};
     }
     // Every code from 0 to 72 has a case, so only codes outside that range throw here.
     throw new com.aspose.slides.p6a2feef8.convert.ParseException();
 }

 /**
  * Returns five slots, some possibly null, in the order synchronizeAxes visits them. If any group
  * type is 24 to 26 or 37 to 45, vertical comes first and secondary horizontal precedes secondary
  * vertical. Otherwise horizontal leads and secondary vertical precedes secondary horizontal. The
  * series axis is always last.
  */
 private static IAxis[] getOrderedAxes(IChartSeriesGroupCollection groups, IAxesManager am)
 {
     Boolean hasCat1168 = false;
     for (IChartSeriesGroup gr : groups)
     {
         switch (gr.getType())
         {
         case 24:
         case 25:
         case 26:
             hasCat1168 = true;
             break;
         case 37:
         case 38:
         case 39:
         case 40:
         case 41:
         case 42:
         case 43:
         case 44:
         case 45:
             hasCat1168 = true;
          break;
         }
         // Scanning stops at the first group that matches.
         if (hasCat1168)
         {
             break;
         }
     }
     if (!hasCat1168)
     {
         return new IAxis[] { am.getHorizontalAxis(), am.getVerticalAxis(), am.getSecondaryVerticalAxis(), am.getSecondaryHorizontalAxis(), am.getSeriesAxis()};
     }
     else
     {
         return new IAxis[] { am.getVerticalAxis(), am.getHorizontalAxis(), am.getSecondaryHorizontalAxis(), am.getSecondaryVerticalAxis(), am.getSeriesAxis()};
     }
 }
}
