/*
 * Gathers the rendering state of one chart: wrappers for the legend, data table and title, plus
 * wrapped axes chosen by chart type. The constructor classifies the type of the first series of
 * the first group, or the chart's own type when there are no groups. It then maps the chart's axes
 * into primary and secondary horizontal and vertical slots. The getters return this state as it
 * was stored.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ParseException;

class PlotRenderer {
   private LegendState legend;
   private SeriesLabelList dataTable;
   private ChartModel2 hostFormat;
   private ChartTitleState title;
   private Chart chart;
   private GraphicsRenderer context;
   /**
    * The axis slots start as ChartModel(null), so they are non-null when the chart type is class 0
    * and no axes are mapped.
    */
   private ChartModel primaryHorizontalAxis = new ChartModel(null);
   private ChartModel secondaryHorizontalAxis = new ChartModel(null);
   private ChartModel primaryVerticalAxis = new ChartModel(null);
   private ChartModel secondaryVerticalAxis = new ChartModel(null);
   private ChartModel seriesAxis = new ChartModel(null);

   public PlotRenderer(Chart chart, GraphicsRenderer context, ChartModel2 hostFormat) {
      this.chart = chart;
      this.hostFormat = hostFormat;
      this.context = context;
      this.legend = new LegendState((Legend)this.chart.getLegend(), context, hostFormat);
      this.dataTable = new SeriesLabelList((DataTable)this.chart.getChartDataTable(), hostFormat);
      this.title = new ChartTitleState((ChartTitle)this.chart.getChartTitle());
      // If any series group exists, its first group must hold a series, since item 0 is read
      // without a size check.
      switch(ChartTypeCharacterizer.characterize(chart.getChartData().getSeriesGroups().size() > 0 ? chart.getChartData().getSeriesGroups().get_Item(0).getSeries().get_Item(0).getType() : chart.getType())) {
      // Class 0 keeps the placeholder axes. Classes 1, 2, 4 and 5 map each axis to the slot of the
      // same name.
      case 0:
         break;
      case 1:
      case 2:
      case 4:
      case 5:
         this.primaryHorizontalAxis = new ChartModel((Axis)chart.getAxes().getHorizontalAxis());
         this.primaryVerticalAxis = new ChartModel((Axis)chart.getAxes().getVerticalAxis());
         this.secondaryHorizontalAxis = new ChartModel((Axis)chart.getAxes().getSecondaryHorizontalAxis());
         this.secondaryVerticalAxis = new ChartModel((Axis)chart.getAxes().getSecondaryVerticalAxis());
         break;
      case 3:
         // Axes swap roles for this chart type.
         this.primaryHorizontalAxis = new ChartModel((Axis)chart.getAxes().getVerticalAxis());
         this.primaryVerticalAxis = new ChartModel((Axis)chart.getAxes().getHorizontalAxis());
         this.secondaryHorizontalAxis = new ChartModel((Axis)chart.getAxes().getSecondaryVerticalAxis());
         this.secondaryVerticalAxis = new ChartModel((Axis)chart.getAxes().getSecondaryHorizontalAxis());
         break;
      default:
         // Any other class makes the constructor throw ParseException.
         throw new ParseException();
      }

      // The series axis is wrapped for every class that passes the switch, including 0.
      this.seriesAxis = new ChartModel((Axis)chart.getAxes().getSeriesAxis());
   }

   LegendState getLegend() {
      return this.legend;
   }

   SeriesLabelList getDataTable() {
      return this.dataTable;
   }

   ChartTitleState getTitle() {
      return this.title;
   }

   ChartModel2 getHostFormat() {
      return this.hostFormat;
   }

   Chart getChart() {
      return this.chart;
   }

   GraphicsRenderer getContext() {
      return this.context;
   }

   ChartModel getPrimaryHorizontalAxis() {
      return this.primaryHorizontalAxis;
   }

   ChartModel getSecondaryHorizontalAxis2() {
      return this.secondaryHorizontalAxis;
   }

   ChartModel getPrimaryVerticalAxis() {
      return this.primaryVerticalAxis;
   }

   ChartModel getSecondaryVerticalAxis2() {
      return this.secondaryVerticalAxis;
   }

   ChartModel getSeriesAxis2() {
      return this.seriesAxis;
   }
}
