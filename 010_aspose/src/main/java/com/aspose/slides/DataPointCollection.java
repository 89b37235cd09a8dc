/*
 * Holds a series' data points in the inner list of CollectionBase. It attaches each new point to
 * itself, so the point can read its series for format defaults. Numbers added through addValue or
 * addValues go through the DataPoint constructor that stores them as bubble size. setValues and
 * setValueSizes then overwrite value and doubleValue on points that already exist.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CollectionBase;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;

class DataPointCollection extends CollectionBase implements IDataPointCollection {
   private Series series;
   private ChartModel2 chart;

   DataPointCollection(ChartModel2 chart, Series series) {
      this.chart = chart;
      this.series = series;
   }

   Series getOwnerSeries() {
      return this.series;
   }

   @Override
   public IDataPoint getPoint(int index) {
      // Out-of-range indexes, including any index on an empty collection, give null instead of
      // throwing.
      if (index >= 0 && index <= this.size() - 1) {
         return (IDataPoint)this.getInnerList().get_Item(index);
      } else {
         return null;
      }
   }

   public DataPoint getDataPoint(int index) {
      if (index >= 0 && index <= this.size() - 1) {
         return (DataPoint)this.getInnerList().get_Item(index);
      } else {
         return null;
      }
   }

   ChartModel2 getChart() {
      return this.chart;
   }

   /**
    * The owner must be set before updateFormat, which does nothing without an owner series. The
    * returned position is whatever the inner list reports.
    */
   private int addDataPoint(DataPoint point) {
      int position = this.getInnerList().addItem(point);
      point.setOwner(this);
      point.updateFormat();
      return position;
   }

   @Override
   public void addValues(double... values) {
      for(int i = 0; i < values.length; ++i) {
         double value = values[i];
         this.addDataPoint(new DataPoint(this.chart, value));
      }

   }

   @Override
   public int addValue(double value) {
      return this.addDataPoint(new DataPoint(this.chart, value));
   }

   @Override
   public void setValues(double... values) {
      // Stops at the shorter of the array and the list, so extra values never add points. Three
      // values on a two-point list update only points 0 and 1.
      for(int i = 0; i < values.length && this.getList().size() >= i + 1; ++i) {
         this.getPoint(i).setValue(values[i]);
      }

   }

   @Override
   public void setValueSizes(double... values) {
      // Same bounds as setValues, but each number goes through setExplosion into the point's
      // doubleValue.
      for(int i = 0; i < values.length && this.getList().size() >= i + 1; ++i) {
         this.getPoint(i).setExplosion(values[i]);
      }

   }

   IList getList2() {
      return this.getList();
   }

   // Points ordered by value (insertion sort, stable for equal values).
   List<DataPoint> getSortedPoints() {
      List sorted = new List();
      DataPoint previous = null;

      for(int i = 0; i < this.getList().size(); ++i) {
         DataPoint point = this.getDataPoint(i);
         if (i != 0) {
            boolean inserted = false;

            // Each later point is placed before the first sorted entry with a strictly greater
            // value. For example, values 3, 1, 3 give 1, then the first 3, then the second 3.
            for(int j = 0; j < sorted.size(); ++j) {
               if (((DataPoint)sorted.get_Item(j)).getValue() > point.getValue()) {
                  sorted.insertItem(j, point);
                  inserted = true;
                  break;
               }
            }

            if (!inserted) {
               sorted.addItem(point);
            }
         } else {
            sorted.addItem(point);
         }

         previous = point;
      }

      return sorted;
   }

   @Override
   public int getPointCount() {
      return this.getInnerList().size();
   }

   @Override
   public Object get_Item(int index) {
      // Delegates to getPoint, so out-of-range indexes return null here too.
      return this.getPoint(index);
   }
}
