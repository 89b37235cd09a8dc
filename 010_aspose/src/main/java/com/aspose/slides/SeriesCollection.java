/*
 * Keeps a chart's Series objects in the inner list from CollectionBase, together with two axis
 * item collections and lists of category, value and custom-label items. addSeries is the path that
 * builds a Series pointing back at this collection and seeds its index, sort index and point order
 * from the current count. The query methods filter series by order, by key group (2 for hidden, 1
 * for visible) or by type. The sorted views copy the list before sorting with SeriesComparator, so
 * the stored order stays as it is.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;

import java.util.Iterator;

class SeriesCollection extends CollectionBase implements SeriesCollectionModel {
   private ChartModel2 chart;
   private ItemCollection horizontalAxis;
   private ItemCollection verticalAxis;
   private List<ValueItem> categories;
   private List<ValueItem> values;
   boolean autoScale = false;
   boolean reverseOrder = false;
   private List<ValueItem>[] categoryLevels;
   /**
    * customLabels is created eagerly, while categoryLevels and seriesLevels stay null until their
    * setters are called.
    */
   private List<ValueItem> customLabels = new List();
   private List<ValueItem>[] seriesLevels;

   SeriesCollection(ChartModel2 chart) {
      this.chart = chart;
      this.horizontalAxis = new ItemCollection(null);
      this.verticalAxis = new ItemCollection(null);
      this.categories = new List();
      this.values = new List();
   }

   @Override
   public ItemList getHorizontalAxis() {
      return this.horizontalAxis;
   }

   @Override
   public ItemList getVerticalAxis() {
      return this.verticalAxis;
   }

   List<ValueItem> getCategories() {
      return this.categories;
   }

   void setCategories(List<ValueItem> categories) {
      this.categories = categories;
   }

   List<ValueItem> getValues() {
      return this.values;
   }

   void setValues(List<ValueItem> values) {
      this.values = values;
   }

   List<ValueItem>[] getCategoryLevels() {
      return this.categoryLevels;
   }

   void setCategoryLevels(List<ValueItem>[] categoryLevels) {
      this.categoryLevels = categoryLevels;
   }

   List<ValueItem> getCustomLabels() {
      return this.customLabels;
   }

   List<ValueItem>[] getSeriesLevels() {
      return this.seriesLevels;
   }

   void setSeriesLevels(List<ValueItem>[] seriesLevels) {
      this.seriesLevels = seriesLevels;
   }

   @Override
   public ChartDataProvider getSeries(int index) {
      return (ChartDataProvider)this.getInnerList().get_Item(index);
   }

   Series getSeriesAt(int index) {
      return (Series)this.getInnerList().get_Item(index);
   }

   @Override
   public ChartDataProvider addSeries(int order) {
      // The size is read before the series is added, so the first series gets 0 for index, sort
      // index and point order, and the third gets 2.
      Series series = new Series(this.chart, this, order);
      series.setIndex(this.size());
      series.setSortIndex(this.size());
      series.setPointOrder(this.size());
      this.getInnerList().addItem(series);
      return series;
   }

   void addSeriesItem(Series series) {
      // Sets no index fields and does not change the series' parent; the series must already point
      // at this collection for getPosition and hashCode to work.
      this.getInnerList().addItem(series);
   }

   int getMaxLabelIndex() {
      // Collects each series' value count, sorts the counts ascending and returns the last one,
      // the largest: counts 3, 5 and 4 give 5.
      List counts = new List();

      for(int i = 0; i < this.size(); ++i) {
         counts.addItem(this.getSeries(i).getPointsOrder().getValueCount());
      }

      counts.sort();
      return (Integer)counts.get_Item(counts.size() - 1);
   }

   /**
    * The results are returned through the first element of each array. Both start at 0, so the
    * range always includes zero: values 3 and 7 give min 0 and max 7.
    */
   void getValueRange(double[] min, double[] max) {
      min[0] = 0.0D;
      max[0] = 0.0D;
      new ArrayList();

      for(int i = 0; i < this.size(); ++i) {
         DataPointCollection points = this.getSeriesAt(i).getPointsList();

         for(int j = 0; j < points.size(); ++j) {
            double value = points.getPoint(j).getValue();
            if (value < min[0]) {
               min[0] = value;
            }

            if (value > max[0]) {
               max[0] = value;
            }
         }
      }

   }

   /**
    * The argument is compared with the key group, and only series with order 0 match; returns null
    * when none does.
    */
   Series findSeriesByOrder(int keyGroup) {
      Iterator iterator = this.iterator();

      Series series;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         series = (Series)iterator.next();
      } while(!series.isFirstGroup() || series.getKeyGroup() != keyGroup);

      return series;
   }

   /**
    * Counts the same series that findSeriesByOrder would consider: order 0 in the given key group.
    */
   int countSeriesByOrder(int keyGroup) {
      int count = 0;
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         Series series = (Series)iterator.next();
         if (series.isFirstGroup() && keyGroup == series.getKeyGroup()) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Returns the first series, in stored order, that has both the given order and the given key
    * group, or null.
    */
   Series findSeriesByKey(int keyGroup, int order) {
      Iterator iterator = this.iterator();

      Series series;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         series = (Series)iterator.next();
      } while(series.getOrder() != order || keyGroup != series.getKeyGroup());

      return series;
   }

   /**
    * Matches on the type field, not the order; returns null when no series has that type.
    */
   Series findSeriesByGroup(int type) {
      Iterator iterator = this.iterator();

      Series series;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         series = (Series)iterator.next();
      } while(series.getType() != type);

      return series;
   }

   int countSeriesByKey(int keyGroup, int order) {
      int count = 0;
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         Series series = (Series)iterator.next();
         if (series.getOrder() == order && keyGroup == series.getKeyGroup()) {
            ++count;
         }
      }

      return count;
   }

   /**
    * True when any series is hidden, because only hidden series have key group 2.
    */
   boolean hasType2Series() {
      Iterator iterator = this.iterator();

      Series series;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         series = (Series)iterator.next();
      } while(series.getKeyGroup() != 2);

      return true;
   }

   IList getInnerSeriesList() {
      return this.getList();
   }

   /**
    * Sorts a copy, so the stored list, and with it each series' position, is unchanged.
    */
   List<Series> getSortedSeries() {
      List sorted = new List();
      Iterator iterator = this.getList().iterator();

      while(iterator.hasNext()) {
         Series series = (Series)iterator.next();
         sorted.addItem(series);
      }

      sorted.sort(new SeriesComparator());
      return sorted;
   }

   /**
    * The filtered result keeps the comparator's order.
    */
   List<Series> getSortedSeriesOfType(int keyGroup, int[] orders) {
      Iterator iterator = this.getSortedSeries().iterator();
      List result = new List();

      while(iterator.hasNext()) {
         Series series = (Series)iterator.next();
         if (series.hasOrderIn(orders) && series.getKeyGroup() == keyGroup) {
            result.addItem(series);
         }
      }

      return result;
   }

   Series getSeriesAtIndex(int index, int keyGroup, int[] orders) {
      List matches = this.getSortedSeriesOfType(keyGroup, orders);
      // Returns null when the index is past the end of the filtered, sorted list.
      if (matches.size() > index) {
         return (Series)matches.get_Item(index);
      } else {
         return null;
      }
   }

   /**
    * Filters in stored order, sorts the matches with SeriesComparator, then finds the series using
    * equals; returns -1 when it is not among the matches.
    */
   int indexOfSeries(Series series, int keyGroup, int[] orders) {
      List matches = new List();

      int index;
      for(Iterator iterator = this.iterator(); iterator.hasNext(); ) {
         Series candidate = (Series)iterator.next();
         int[] orderArray = orders;
         int count = orders.length;

         for(int i = 0; i < count; ++i) {
            index = orderArray[i];
            if (candidate.getOrder() == index && candidate.getKeyGroup() == keyGroup) {
               matches.addItem(candidate);
               break;
            }
         }
      }

      if (matches.size() > 0) {
         matches.sort(new SeriesComparator());

         for(index = 0; index < matches.size(); ++index) {
            if (series.equals((Series)matches.get_Item(index))) {
               return index;
            }
         }
      }

      return -1;
   }

   /**
    * Concatenates each series' trendlines in stored series order; getVisibleDataPoints and
    * getHiddenDataPoints split the same walk by isHidden.
    */
   List<Trendline> getAllDataPoints() {
      List result = new List();

      for(int i = 0; i < this.getList().size(); ++i) {
         Series series = this.getSeriesAt(i);

         for(int j = 0; j < series.getChartElements().size(); ++j) {
            result.addItem(series.getChartElements().getTrendline(j));
         }
      }

      return result;
   }

   List<Trendline> getVisibleDataPoints() {
      List result = new List();

      for(int i = 0; i < this.getList().size(); ++i) {
         Series series = this.getSeriesAt(i);
         if (!series.isHidden()) {
            for(int j = 0; j < series.getChartElements().size(); ++j) {
               result.addItem(series.getChartElements().getTrendline(j));
            }
         }
      }

      return result;
   }

   List<Trendline> getHiddenDataPoints() {
      List result = new List();

      for(int i = 0; i < this.getList().size(); ++i) {
         Series series = this.getSeriesAt(i);
         if (series.isHidden()) {
            for(int j = 0; j < series.getChartElements().size(); ++j) {
               result.addItem(series.getChartElements().getTrendline(j));
            }
         }
      }

      return result;
   }

   boolean hasDataPoints() {
      // Builds the full list only to test whether it is empty.
      return this.getAllDataPoints().size() != 0;
   }

   boolean hasAnyLabel() {
      if (this.getList() == null) {
         return false;
      } else {
         Iterator iterator = this.getList().iterator();

         Series series;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            series = (Series)iterator.next();
         } while(!series.hasLabelVisible());

         return true;
      }
   }

   // At least the number of series, or one past the highest point order.
   int getPointCount() {
      // Returns the larger of the series count and one past the highest point order: two series
      // with point orders 0 and 4 give 5.
      int count = this.getList().size();
      Iterator iterator = this.getList().iterator();

      while(iterator.hasNext()) {
         Series series = (Series)iterator.next();
         if (series.getPointOrder() + 1 > count) {
            count = series.getPointOrder() + 1;
         }
      }

      return count;
   }

   @Override
   public int getSeriesCount() {
      return this.getList().size();
   }

   @Override
   public Object get_Item(int index) {
      return this.getSeries(index);
   }
}
