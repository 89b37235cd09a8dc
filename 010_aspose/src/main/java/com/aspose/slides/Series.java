/*
 * Holds the state of one chart series: its data points, labels, fonts, a set of style objects
 * created in the constructor, and numeric settings such as gap width, overlap, rotation,
 * transparency and bubble size, which the setters keep in range. The order passed to the
 * constructor drives the defaults in initDefaults and the classification predicates (bar, line,
 * area, pie, scatter, doughnut, label capable). Each series keeps a reference to its
 * SeriesCollection and reads its position, default name and hash code from that collection's list,
 * so it must be in that list before those are used. Several public getters return the same object
 * as a package-level getter.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.ImageSize;

import java.util.Iterator;

class Series implements ChartDataProvider {
   private ChartModel2 chart;
   private DataLabelModel dataLabels;
   private ValueSet lineFormat = null;
   private ValueSet markerFormat = null;
   private LineFormat fillFormat;
   private ShapeStyleState trendLines;
   private MarkerData errorBars;
   private String name = null;
   private boolean hidden;
   private DataPointCollection points;
   private boolean smooth;
   private TrendlineCollection gradient;
   private int visible;
   private boolean order = false;
   private boolean groupKey = false;
   private boolean selected = false;
   private boolean explosion = true;
   private LineFormat shadow;
   private LineFormat glow;
   private LineFormat softEdge;
   private LabelFontFormat labelFont;
   private LabelFontFormat valueFont;
   private boolean invertIfNegative = false;
   private boolean autoColor = true;
   private int gapWidth;
   private int overlap;
   private int rotation = 0;
   private int transparency = 50;
   private int size = 75;
   private boolean bubble3D = false;
   private LineFormat effectFormat;
   private int scale = 100;
   private boolean showValue = false;
   private int dispUnit = 0;
   private int index;
   private int type;
   private int lineWidth;
   private SeriesCollection parentSeries;
   /**
    * Created only for orders 28 and 31, in initDefaults. For any other order it stays null, so
    * getPoints and getPointsFormat return null.
    */
   private DataPoint pointsList;
   private int pointOrder;
   private int sortOrder;
   ImageSize pointsSize = new ImageSize(0, 0);
   private boolean selectedState = false;

   DataPoint getPoints() {
      return this.pointsList;
   }

   @Override
   public DataPointsFormatProvider getPointsFormat() {
      return this.pointsList;
   }

   /**
    * The order is set first because initDefaults reads it. initDefaults runs last because it
    * writes to fillFormat, errorBars and points, which must exist by then. gapWidth starts at 150
    * for every order; overlap keeps its default of 0 unless initDefaults raises it.
    */
   Series(ChartModel2 chart, SeriesCollection parent, int order) {
      this.chart = chart;
      this.parentSeries = parent;
      this.setOrder(order);
      this.dataLabels = new DataLabelModel(chart, this, 12);
      this.fillFormat = new LineFormat(chart, 8);
      this.trendLines = new ShapeStyleState(chart, this, 6);
      this.errorBars = new MarkerData(chart, this);
      this.effectFormat = new LineFormat(chart, 20);
      this.gradient = new TrendlineCollection(chart, this);
      this.points = new DataPointCollection(chart, this);
      this.gapWidth = 150;
      this.shadow = new LineFormat(chart, 21);
      this.glow = new LineFormat(chart, 22);
      this.softEdge = new LineFormat(chart, 23);
      this.labelFont = new LabelFontFormat(chart, this, 14, 16);
      this.valueFont = new LabelFontFormat(chart, this, 15, 17);
      // Only the value font gets an explicit default text color here; the label font keeps
      // whatever LabelFontFormat sets.
      this.valueFont.getTextFormat().setColor(ColorValue.getDefault().toValue());
      this.initDefaults();
   }

   // Applies the defaults that depend on the series order.
   private void initDefaults() {
      // Orders not listed in this switch keep the field initializers, for example bubble3D false
      // and smooth false.
      switch(this.getOrder()) {
      case 1:
      case 2:
      case 4:
      case 5:
      case 32:
      case 35:
      case 36:
      case 37:
         this.setOverlap(100);
         break;
      case 19:
      case 20:
      case 21:
      case 57:
      case 70:
         this.getDataPointsFormat().setMarkerType(4);
         break;
      case 28:
      case 31:
         // The new DataPoint is owned by this series' points collection.
         this.pointsList = new DataPoint(this.chart);
         this.pointsList.setOwner(this.points);
         this.setBubble3D(true);
         break;
      case 53:
         this.fillFormat.setFillMode(0);
         break;
      case 54:
         this.setSmooth(true);
         break;
      case 55:
         this.getDataPointsFormat().setMarkerType(4);
         this.setSmooth(true);
      }

      // This switch is independent of the first, so an order can receive both sets of defaults.
      // For example, order 55 ends with marker type 4, smooth on and a stroke width of 3.0.
      switch(this.getOrder()) {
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
         this.fillFormat.getStrokeProperties().setWidth(3.0D);
      }

   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      } else {
         if (obj instanceof Series) {
            Series other = (Series)obj;
            if (this != obj) {
               return false;
            }

            if (this.parentSeries != other.parentSeries) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public int hashCode() {
      // The position comes from indexOf in the parent's list, so the hash depends on where the
      // series sits and needs a non-null parent; moving the series within the list changes the
      // hash.
      return IntConverter.getHashCode(this.getPosition() + 1) + this.parentSeries.hashCode();
   }

   ChartModel2 getChart() {
      return this.chart;
   }

   void setChart(ChartModel2 chart) {
      this.chart = chart;
   }

   DataLabelModel getDataLabels() {
      return this.dataLabels;
   }

   @Override
   public DataLabelsFormatProvider getDataLabelsFormat() {
      return this.dataLabels;
   }

   /**
    * getMarkerFormat and getLineFormat lazily create and share the single ValueSet held in
    * lineFormat, so a change made through one is seen through the other.
    */
   ValueSet getMarkerFormat() {
      if (this.lineFormat == null) {
         this.lineFormat = new ValueSet(this.chart, this);
      }

      return this.lineFormat;
   }

   @Override
   public LineFormatProvider getLineFormat() {
      if (this.lineFormat == null) {
         this.lineFormat = new ValueSet(this.chart, this);
      }

      return this.lineFormat;
   }

   /**
    * getFillFormat and getEffectFormat share the lazily created ValueSet in markerFormat and
    * disable it on every call, so any enabled state set earlier is cleared each time it is
    * fetched.
    */
   ValueSet getFillFormat() {
      if (this.markerFormat == null) {
         this.markerFormat = new ValueSet(this.chart, this);
      }

      this.markerFormat.setEnabled(false);
      return this.markerFormat;
   }

   @Override
   public LineFormatProvider getEffectFormat() {
      if (this.markerFormat == null) {
         this.markerFormat = new ValueSet(this.chart, this);
      }

      this.markerFormat.setEnabled(false);
      return this.markerFormat;
   }

   /**
    * getGradient and getTrendLines both return fillFormat, the LineFormat built with 8;
    * hasLabelVisible tests its fill.
    */
   LineFormat getGradient() {
      return this.fillFormat;
   }

   @Override
   public ChartStyle getTrendLines() {
      return this.fillFormat;
   }

   ShapeStyleState getErrorBars() {
      return this.trendLines;
   }

   @Override
   public StyleStateHolder getErrorBarsFormat() {
      return this.trendLines;
   }

   MarkerData getDataPointsFormat() {
      return this.errorBars;
   }

   @Override
   public ChartStyleHolder getDataPointsList() {
      return this.errorBars;
   }

   @Override
   public String getName() {
      // Without an explicit name, the series is named after its 1-based position: at position 2,
      // "Series" is joined with 3. A series missing from its parent's list has position -1, so it
      // gets 0.
      return this.name == null ? StringHelper.concat("Series", this.getPosition() + 1) : this.name;
   }

   @Override
   public void setName(String name) {
      this.name = name;
   }

   String getDisplayName() {
      return this.getName();
   }

   @Override
   public boolean isHidden() {
      return this.hidden;
   }

   @Override
   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   DataPointCollection getPointsList() {
      return this.points;
   }

   @Override
   public PointsOrderProvider getPointsOrder() {
      return this.points;
   }

   @Override
   public boolean isSmooth() {
      return this.smooth;
   }

   @Override
   public void setSmooth(boolean smooth) {
      this.smooth = smooth;
   }

   TrendlineCollection getChartElements() {
      return this.gradient;
   }

   @Override
   public ChartVisibility getVisibility() {
      return this.gradient;
   }

   /**
    * The order is stored in the field visible; initDefaults and every type predicate below read it
    * through getOrder.
    */
   @Override
   public int getOrder() {
      return this.visible;
   }

   @Override
   public void setOrder(int order) {
      this.visible = order;
   }

   /**
    * The group key is stored in lineWidth and is separate from getKeyGroup, which is derived from
    * the hidden flag.
    */
   @Override
   public int getGroupKey() {
      return this.lineWidth;
   }

   @Override
   public void setGroupKey(int groupKey) {
      this.lineWidth = groupKey;
   }

   @Override
   public boolean isSelected() {
      // The selected flag is stored in invertIfNegative; autoColor records whether it was ever
      // set.
      return this.invertIfNegative;
   }

   // Setting the value explicitly turns off the automatic default.
   @Override
   public void setSelected(boolean selected) {
      this.invertIfNegative = selected;
      this.autoColor = false;
   }

   /**
    * autoColor is true from construction until setSelected is called; nothing here sets it back.
    */
   boolean isAutoColor() {
      return this.autoColor;
   }

   @Override
   public int getGapWidth() {
      return this.gapWidth;
   }

   @Override
   public void setGapWidth(int gapWidth) {
      // Values outside 0..500 are ignored, not clamped: setGapWidth(600) leaves the previous
      // value, which is 150 unless it was changed.
      if (gapWidth >= 0 && gapWidth <= 500) {
         this.gapWidth = gapWidth;
      }

   }

   @Override
   public int getOverlap() {
      return this.overlap;
   }

   @Override
   public void setOverlap(int overlap) {
      // Values outside -100..100 are ignored. The stored value is 0, or 100 for orders 1, 2, 4, 5,
      // 32, 35, 36 and 37.
      if (overlap >= -100 && overlap <= 100) {
         this.overlap = overlap;
      }

   }

   @Override
   public boolean isGlow() {
      // The glow, soft-edge and invert-if-negative flags are stored in the fields order, groupKey
      // and selected.
      return this.order;
   }

   @Override
   public void setGlow(boolean glow) {
      this.order = glow;
   }

   @Override
   public boolean isSoftEdge() {
      return this.groupKey;
   }

   @Override
   public void setSoftEdge(boolean softEdge) {
      this.groupKey = softEdge;
   }

   @Override
   public boolean isInvertIfNegative() {
      return this.selected;
   }

   @Override
   public void setInvertIfNegative(boolean invertIfNegative) {
      this.selected = invertIfNegative;
   }

   LineFormat getLineFormatInternal() {
      // getLineFormatInternal and getLine return the LineFormat built with 22; getGlowInternal and
      // getSoftEdge return the one built with 23.
      return this.glow;
   }

   @Override
   public ChartStyle getLine() {
      return this.glow;
   }

   LineFormat getGlowInternal() {
      return this.softEdge;
   }

   @Override
   public ChartStyle getSoftEdge() {
      return this.softEdge;
   }

   @Override
   public boolean isExplosion() {
      return this.explosion;
   }

   @Override
   public void setExplosion(boolean explosion) {
      this.explosion = explosion;
   }

   LineFormat getShadowFormat() {
      return this.shadow;
   }

   @Override
   public ChartStyle getShadow() {
      return this.shadow;
   }

   LabelFontFormat getLabelFont() {
      return this.labelFont;
   }

   @Override
   public LabelFontFormatProvider getLabelFontFormat() {
      return this.labelFont;
   }

   LabelFontFormat getValueFontInternal() {
      return this.valueFont;
   }

   @Override
   public LabelFontFormatProvider getValueFontFormat() {
      return this.valueFont;
   }

   @Override
   public int getRotation() {
      return this.rotation;
   }

   @Override
   public void setRotation(int rotation) {
      // Java's remainder keeps the sign of the input, so 370 becomes 10 and -30 stays -30; no
      // value is brought into 0..359.
      this.rotation = rotation % 360;
   }

   @Override
   public int getTransparency() {
      return this.transparency;
   }

   // Clamped to the range 10..90.
   @Override
   public void setTransparency(int transparency) {
      if(transparency < 10) {
         this.transparency = 10;
      } else if(transparency > 90) {
         this.transparency = 90;
      } else {
         this.transparency = transparency;
      }

   }

   @Override
   public int getSize() {
      return this.size;
   }

   @Override
   public void setBubbleSize(int size) {
      // Sizes outside 5..200 are ignored and the previous value, 75 by default, is kept.
      if (size >= 5 && size <= 200) {
         this.size = size;
      }

   }

   @Override
   public boolean isBubble3D() {
      return this.bubble3D;
   }

   @Override
   public void setBubble3D(boolean bubble3D) {
      this.bubble3D = bubble3D;
   }

   LineFormat getEffectFormatInternal() {
      return this.effectFormat;
   }

   @Override
   public ChartStyle getBubbleSize() {
      return this.effectFormat;
   }

   @Override
   public int getDisplayScale() {
      return this.scale;
   }

   // Values above 300 are capped at 300.
   @Override
   public void setDisplayScale(int scale) {
      // Only the upper bound is enforced, so zero and negative scales are stored unchanged.
      if (scale > 300) {
         this.scale = 300;
      } else {
         this.scale = scale;
      }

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
   public int getDispUnit() {
      return this.dispUnit;
   }

   @Override
   public void setDispUnit(int dispUnit) {
      this.dispUnit = dispUnit;
   }

   @Override
   public int getIndex() {
      return this.index;
   }

   @Override
   public void setIndex(int index) {
      this.index = index;
   }

   @Override
   public void setValues(double... values) {
      // setValues, setCategories and setData all write to the same DataPointCollection: setValues
      // goes through addValues, setCategories through its setValues, and setData through
      // setValueSizes.
      this.getPointsList().addValues(values);
   }

   @Override
   public void setCategories(double... values) {
      this.getPointsList().setValues(values);
   }

   @Override
   public void setData(double... values) {
      this.points.setValueSizes(values);
   }

   // Hidden series belong to group 2, visible ones to group 1.
   int getKeyGroup() {
      return this.isHidden() ? 2 : 1;
   }

   void setVisibleFromKey(int keyGroup) {
      // Any key other than 2, including 0, makes the series visible, so getKeyGroup afterwards
      // returns 1.
      if (keyGroup == 2) {
         this.setHidden(true);
      } else {
         this.setHidden(false);
      }

   }

   int getType() {
      return this.type;
   }

   void setType(int type) {
      this.type = type;
   }

   boolean hasOrderIn(int[] orders) {
      // Linear scan over the given orders; an empty array returns false.
      int[] orderArray = orders;
      int count = orders.length;

      for(int i = 0; i < count; ++i) {
         int order = orderArray[i];
         if (this.getOrder() == order) {
            return true;
         }
      }

      return false;
   }

   boolean hasTypeIn(int[] types) {
      // Same scan as hasOrderIn, but it compares the type field instead of the order.
      int[] typeArray = types;
      int count = types.length;

      for(int i = 0; i < count; ++i) {
         int candidate = typeArray[i];
         if (this.type == candidate) {
            return true;
         }
      }

      return false;
   }

   SeriesCollection getParentCollection() {
      return this.parentSeries;
   }

   void setParentCollection(SeriesCollection parent) {
      this.parentSeries = parent;
   }

   int getPosition() {
      // Returns -1 when the series is not in its parent's list; the parent must not be null.
      return this.parentSeries.getInnerSeriesList().indexOf(this);
   }

   @Override
   public int getPointOrder() {
      return this.pointOrder;
   }

   @Override
   public void setPointOrder(int pointOrder) {
      this.pointOrder = pointOrder;
   }

   boolean isLabelCapable() {
      // True exactly for orders 19 to 24, 53 to 57, 70 and 71, the same set hasLabelVisible
      // checks.
      if (this.getOrder() != 19 && this.getOrder() != 20 && this.getOrder() != 21 && this.getOrder() != 22 && this.getOrder() != 23 && this.getOrder() != 24 && this.getOrder() != 70 && this.getOrder() != 71 && this.getOrder() != 53 && this.getOrder() != 54 && this.getOrder() != 55 && this.getOrder() != 56 && this.getOrder() != 57) {
         return false;
      } else {
         return true;
      }
   }

   boolean hasLabelVisible() {
      switch(this.getOrder()) {
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 70:
      case 71:
         // A listed order without a fill on fillFormat falls through to the default case and
         // returns false.
         if (this.getGradient().hasFill()) {
            return true;
         }
      default:
         return false;
      }
   }

   boolean isFirstGroup() {
      if (this.getOrder() == 0) {
         return true;
      } else {
         return false;
      }
   }

   boolean isBarType() {
      // Orders 48 and 51 are also the only orders isStackedBar accepts.
      switch(this.getOrder()) {
      case 1:
      case 4:
      case 8:
      case 12:
      case 16:
      case 20:
      case 23:
      case 35:
      case 36:
      case 39:
      case 42:
      case 45:
      case 48:
      case 51:
         return true;
      default:
         return false;
      }
   }

   boolean isStackedBar() {
      switch(this.getOrder()) {
      case 48:
      case 51:
         return true;
      default:
         return false;
      }
   }

   boolean isLineType() {
      // Orders 49 and 52 are also the only orders isStackedLine accepts.
      switch(this.getOrder()) {
      case 2:
      case 5:
      case 9:
      case 13:
      case 17:
      case 21:
      case 24:
      case 32:
      case 37:
      case 40:
      case 43:
      case 46:
      case 49:
      case 52:
         return true;
      default:
         return false;
      }
   }

   boolean isStackedLine() {
      switch(this.getOrder()) {
      case 49:
      case 52:
         return true;
      default:
         return false;
      }
   }

   boolean isAreaType() {
      switch(this.getOrder()) {
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 66:
      case 67:
         return true;
      default:
         return false;
      }
   }

   boolean isPieType() {
      // Orders 70 and 71 here also count as label capable.
      switch(this.getOrder()) {
      case 70:
      case 71:
      case 72:
         return true;
      default:
         return false;
      }
   }

   boolean isScatterType() {
      switch(this.getOrder()) {
      case 68:
      case 69:
         return true;
      default:
         return false;
      }
   }

   boolean isDoughnutType() {
      // Orders 68 and 69 are also accepted by isScatterType, so a series with those orders passes
      // both checks.
      switch(this.getOrder()) {
      case 53:
      case 54:
      case 55:
      case 56:
      case 57:
      case 68:
      case 69:
         return true;
      default:
         return false;
      }
   }

   boolean hasVisibleDataPoint() {
      // Stops at the first point whose data labels have custom content; with no points, the result
      // is false.
      Iterator iterator = this.getPointsList().iterator();

      DataPoint point;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         point = (DataPoint)iterator.next();
      } while(!point.getDataLabels().hasCustomContent());

      return true;
   }

   @Override
   public int getSortIndex() {
      return this.sortOrder;
   }

   @Override
   public void setSortIndex(int sortIndex) {
      this.sortOrder = sortIndex;
   }

   @Override
   public boolean isSelectedState() {
      return this.selectedState;
   }

   @Override
   public void setSelectedState(boolean selectedState) {
      this.selectedState = selectedState;
   }
}
