/*
 * Models one point of a chart series: its numbers, label, category, formula and visibility flags,
 * plus four per-point format objects built for the owning chart in the constructor. The owning
 * DataPointCollection is attached through setOwner. After that, updateFormat applies defaults that
 * depend on the order of the owner series. Several accessors write fields with other names:
 * setExplosion writes doubleValue, setVisible writes explosionValue and setBubbleVisible writes
 * hasValue.
 */
package com.aspose.slides;

class DataPoint implements IDataPoint {
   private DataPointCollection pointOwner;
   private ChartModel2 chart;
   private ShapeStyleState dataLabel;
   private PointLineFormat markerFormat;
   private MarkerData errorBars;
   private DataLabelModel dataLabels;
   private double value;
   private Object tag;
   private double bubbleSize;
   private Object label;
   private double doubleValue;
   private String name;
   private String category;
   private String formula;
   private boolean visible;
   private boolean hasValue;
   private boolean explosionValue;
   private boolean bubbleVisible;
   private boolean showValue;
   private boolean showCategory;
   private boolean showSeriesName;
   private boolean showLegendKey;
   private int index;
   private boolean indexSet;
   private boolean hasCustomText;

   @Override
   public boolean isShowSeriesName() {
      return this.showSeriesName;
   }

   @Override
   public void setShowSeriesName(boolean showSeriesName) {
      this.showSeriesName = showSeriesName;
   }

   @Override
   public boolean isShowCategory() {
      return this.showCategory;
   }

   @Override
   public void setShowCategory(boolean showCategory) {
      this.showCategory = showCategory;
   }

   @Override
   public boolean isShowLegendKey() {
      return this.showLegendKey;
   }

   @Override
   public void setShowLegendKey(boolean showLegendKey) {
      this.showLegendKey = showLegendKey;
   }

   @Override
   public boolean isBubbleVisible() {
      return this.bubbleVisible;
   }

   @Override
   public void setBubbleVisibleFlag(boolean bubbleVisible) {
      this.bubbleVisible = bubbleVisible;
   }

   @Override
   public boolean isShowValue() {
      return this.showValue;
   }

   @Override
   public void setShowValue(boolean showValue) {
      this.showValue = showValue;
   }

   @Override
   public boolean isIndexSet() {
      return this.indexSet;
   }

   @Override
   public void setIndexSet(boolean indexSet) {
      this.indexSet = indexSet;
   }

   @Override
   public boolean isHasCustomText() {
      return this.hasCustomText;
   }

   @Override
   public void setHasCustomText(boolean hasCustomText) {
      this.hasCustomText = hasCustomText;
   }

   /**
    * Every other constructor chains here first, so the four format objects exist on every point.
    * index starts at 0 and indexSet starts true.
    */
   DataPoint(ChartModel2 chart) {
      this.bubbleVisible = false;
      this.showValue = false;
      this.showCategory = false;
      this.showSeriesName = false;
      this.showLegendKey = false;
      this.index = 0;
      this.indexSet = true;
      this.hasCustomText = false;
      this.chart = chart;
      this.dataLabel = new ShapeStyleState(chart, this, 7);
      this.markerFormat = new PointLineFormat(chart, 9);
      this.errorBars = new MarkerData(chart, this);
      this.dataLabels = new DataLabelModel(chart, this, 12);
   }

   // Applies the defaults that depend on the owning series.
   void updateFormat() {
      // Does nothing until an owner with an owner series is attached. DataPointCollection calls
      // this right after setOwner.
      if (this.pointOwner != null && this.pointOwner.getOwnerSeries() != null) {
         switch(this.pointOwner.getOwnerSeries().getOrder()) {
         case 19:
         case 20:
         case 21:
         case 55:
         case 57:
         case 70:
            this.getErrorBarsFormat().setDefaultValue(4);
            this.getMarkerFormat().getStrokeProperties().setLineWidth(3.0D);
            break;
         case 29:
         case 30:
            // Orders 29 and 30 set index to 25 directly and leave indexSet true, unlike setIndex,
            // which clears it.
            this.index = 25;
            break;
         case 53:
            this.markerFormat.setFillType(0);
         }

         // This second switch is independent of the first. Orders 19 to 21, 55, 57 and 70 get line
         // width 3.0 from both switches, while 22 to 24, 54, 56 and 71 get it only here. For
         // example, order 22 gets width 3.0 but no error-bar default.
         switch(this.pointOwner.getOwnerSeries().getOrder()) {
         case 19:
         case 20:
         case 21:
         case 22:
         case 23:
         case 24:
         case 54:
         case 55:
         case 56:
         case 57:
         case 70:
         case 71:
            this.getMarkerFormat().getStrokeProperties().setLineWidth(3.0D);
         default:
         }
      }
   }

   /**
    * The single double goes to bubbleSize, not value. DataPointCollection.addValue uses this
    * constructor, so a value added there lands in bubbleSize and value stays 0.0.
    */
   DataPoint(ChartModel2 chart, double bubbleSize) {
      this(chart);
      this.bubbleSize = bubbleSize;
   }

   DataPoint(ChartModel2 chart, double bubbleSize, double value) {
      this(chart);
      this.bubbleSize = bubbleSize;
      this.value = value;
   }

   DataPointCollection getOwner() {
      return this.pointOwner;
   }

   void setOwner(DataPointCollection owner) {
      this.pointOwner = owner;
   }

   ChartModel2 getChartHelper() {
      return this.chart;
   }

   ShapeStyleState getDataLabelFormat() {
      return this.dataLabel;
   }

   @Override
   public IShapeStyleState getDataLabelStyle() {
      return this.dataLabel;
   }

   PointLineFormat getMarkerFormat() {
      return this.markerFormat;
   }

   @Override
   public IPointLineFormat getFormatOverride() {
      return this.markerFormat;
   }

   MarkerData getErrorBarsFormat() {
      return this.errorBars;
   }

   @Override
   public IMarkerData getErrorBarsOverride() {
      return this.errorBars;
   }

   DataLabelModel getDataLabels() {
      return this.dataLabels;
   }

   @Override
   public IDataLabelModel getDataLabelsOverride() {
      return this.dataLabels;
   }

   @Override
   public double getValue() {
      return this.value;
   }

   @Override
   public void setValue(double value) {
      this.value = value;
   }

   @Override
   public Object getTag() {
      // Falls back to the numeric value, boxed as a Double, when no tag is set. A null tag with
      // value 4.5 returns 4.5.
      return this.tag == null ? this.getValue() : this.tag;
   }

   @Override
   public void setTag(Object tag) {
      this.tag = tag;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void setName(String name) {
      this.name = name;
   }

   @Override
   public boolean isVisible() {
      return this.visible;
   }

   @Override
   public void setVisibleFlag(boolean visible) {
      this.visible = visible;
   }

   @Override
   public double getBubbleSize() {
      return this.bubbleSize;
   }

   @Override
   public void setBubbleSize(double bubbleSize) {
      this.bubbleSize = bubbleSize;
   }

   @Override
   public Object getLabel() {
      return this.label;
   }

   @Override
   public void setLabel(Object label) {
      this.label = label;
   }

   @Override
   public String getCategory() {
      return this.category;
   }

   @Override
   public void setCategory(String category) {
      this.category = category;
   }

   @Override
   public boolean isHasValue() {
      return this.hasValue;
   }

   /**
    * Writes hasValue, which isHasValue reads back. setBubbleVisibleFlag writes the separate
    * bubbleVisible field.
    */
   @Override
   public void setBubbleVisible(boolean hasValue) {
      this.hasValue = hasValue;
   }

   @Override
   public double getDoubleValue() {
      return this.doubleValue;
   }

   /**
    * Stores into doubleValue, which getDoubleValue reads back. DataPointCollection.setValueSizes
    * writes through this method.
    */
   @Override
   public void setExplosion(double doubleValue) {
      this.doubleValue = doubleValue;
   }

   @Override
   public String getFormula() {
      return this.formula;
   }

   @Override
   public void setFormula(String formula) {
      this.formula = formula;
   }

   @Override
   public boolean isExplosionValue() {
      return this.explosionValue;
   }

   /**
    * Writes explosionValue, which isExplosionValue reads back. isVisible and setVisibleFlag use
    * the separate visible field.
    */
   @Override
   public void setVisible(boolean explosionValue) {
      this.explosionValue = explosionValue;
   }

   /**
    * Tests bubbleSize, not value, so a bubble size of -2.0 gives true whatever value holds.
    */
   boolean isNegative() {
      return this.getBubbleSize() < 0.0D;
   }

   @Override
   public int getIndex() {
      return this.index;
   }

   @Override
   public void setIndex(int index) {
      // Any explicit index clears indexSet, so isIndexSet returns false afterwards.
      this.index = index;
      this.indexSet = false;
   }

   /**
    * Needs an owner, because getOwner() is dereferenced. It gives the list position found by
    * indexOf, which need not equal getIndex.
    */
   int getIndexInSeries() {
      return this.getOwner().getList2().indexOf(this);
   }
}
