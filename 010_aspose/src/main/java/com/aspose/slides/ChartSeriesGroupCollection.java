/*
 * Keeps a chart's list of series groups and decides which group each series joins. addSeries
 * places a series that has no group, or moves one whose type no longer matches its group according
 * to ChartTypeCharacterizer.isSameGroup. A placed series joins the first matching group or gets a
 * new one. Removing the last series of a group drops that group. Lookup by series reads the
 * series' own parent group, not the list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

import java.util.Iterator;

class ChartSeriesGroupCollection implements IChartSeriesGroupCollection {
   private com.aspose.slides.Collections.Generic.List<IChartSeriesGroup> groups = new List();

   @Override
   public IChartSeriesGroup get_Item(IChartSeries series) {
      return series.getParentSeriesGroup();
   }

   @Override
   public IChartSeriesGroup get_Item(int index) {
      return this.groups.get_Item(index);
   }

   public ICollection asCollection() {
      return this;
   }

   @Override
   public int size() {
      return this.groups.size();
   }

   @Override
   public void copyTo(ArrayUtil2 array, int index) {
      ((ICollection)this.groups).copyTo(array, index);
   }

   @Override
   public boolean isSynchronized() {
      return false;
   }

   @Override
   public Object getSyncRoot() {
      return this;
   }

   public IEnumerable asEnumerable() {
      return this;
   }

   @Override
   public IGenericEnumerator<IChartSeriesGroup> iterator() {
      return this.groups.iterator();
   }

   /**
    * A series already in a matching group is left alone, so calling this again is a no-op while
    * the type still fits.
    */
   void addSeries(ChartSeries series) {
      if (series.getParentSeriesGroup() == null) {
         this.addSeriesToGroup(series);
      } else {
         if (!ChartTypeCharacterizer.isSameGroup(series, series.getParentSeriesGroup())) {
            this.removeSeries(series);
            this.addSeriesToGroup(series);
         }

      }
   }

   /**
    * The series must already have a parent group, because group.getSeries() is called on it
    * directly.
    */
   void removeSeries(ChartSeries series) {
      IChartSeriesGroup group = series.getParentSeriesGroup();
      ((GroupSeriesCollection)group.getSeries()).removeSeries(series);
      // A group emptied by this call is removed from the list.
      if (group.getSeries().size() == 0) {
         this.groups.removeItem(group);
      }
   }

   // Series of groups 18 and 19 always get a group of their own.
   private void addSeriesToGroup(ChartSeries series) {
      int group = ChartTypeCharacterizer.groupOf(series.getType());
      Iterator iterator;
      ChartSeriesGroup chartSeriesGroup;
      switch(group) {
      case 18:
      case 19:
         break;
      default:
         // This is a linear scan: the series joins the first group that isSameGroup accepts, and
         // the method returns without creating a new group.
         iterator = this.groups.iterator();

         while(iterator.hasNext()) {
            chartSeriesGroup = (ChartSeriesGroup)iterator.next();
            if (ChartTypeCharacterizer.isSameGroup(series, chartSeriesGroup)) {
               ((GroupSeriesCollection)chartSeriesGroup.getSeries()).addSeries(series);
               return;
            }
         }
      }

      // Reached for groups 18 and 19, and whenever no existing group matches.
      this.createGroup(series);
   }

   ChartSeriesGroup createGroup(ChartSeries series) {
      ChartSeriesGroup chartSeriesGroup = new ChartSeriesGroup(series);
      // New groups go at the end, so group indexes follow creation order.
      this.groups.addItem(chartSeriesGroup);
      return chartSeriesGroup;
   }
}
