/*
 * Orders DataBar rows for later processing by their geometry. sortByAngle splits rows by the angle
 * of their start-to-end line, puts rows within π/4 of zero first and sorts them Y-then-X, then
 * adds the rest sorted X-then-Y. sortByDirection sorts all rows with one comparator, chosen from
 * the direction between two edge midpoints of a region. Both methods return new lists and leave
 * the input order untouched.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.barcode.core.internal.geometry.ChainRegion;
import com.belvovio.parser.internal.vendor.barcode.core.internal.geometry.Line;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.IntCompare;
import com.belvovio.parser.internal.vendor.barcode.core.internal.util.MathHelper;
import com.belvovio.parser.internal.vendor.barcode.core.internal.drawing.Point2;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class SegmentSorter {
   /**
    * Group 0 gets rows whose start-to-end line has |angle| ≤ π/4; every other row, including
    * exactly vertical ones, goes to group 1. Each row lands in exactly one group.
    */
   protected static List<DatabarRow>[] partitionByAngle(List<DatabarRow> rows) {
      ArrayList[] groups = new ArrayList[]{new ArrayList(), new ArrayList()};

      for (int i = 0; i < rows.size(); i++) {
         DatabarRow row = rows.get(i);
         Line line = new Line(row.start, row.end);
         double angle = line.angle();
         if (MathHelper.abs(angle) <= Math.PI / 4) {
            groups[0].add(row);
         } else {
            groups[1].add(row);
         }
      }

      return groups;
   }

   public static List<DatabarRow> sortByAngle(List<DatabarRow> rows) {
      ArrayList<DatabarRow> result = new ArrayList<>(rows.size());
      List[] groups = partitionByAngle(rows);
      // Collections.sort is stable, so rows that compare equal keep their input order within each
      // group.
      Collections.sort(groups[0], new SegmentSorter.YFirstComparator());
      Collections.sort(groups[1], new SegmentSorter.XFirstComparator());
      result.addAll(groups[0]);
      result.addAll(groups[1]);
      return result;
   }

   public static List<DatabarRow> sortByDirection(List<DatabarRow> rows, ChainRegion region) {
      ArrayList<DatabarRow> result = new ArrayList<>(rows.size());
      result.addAll(rows);
      // The direction runs from the midpoint of the third and fourth corners to the midpoint of
      // the first and second. If |angle| ≤ π/4, rows are sorted Y-first; otherwise they are sorted
      // X-first.
      Point2 fromMiddle = new Point2((region.fourth.getX() + region.third.getX()) / 2, (region.fourth.getY() + region.third.getY()) / 2);
      Point2 toMiddle = new Point2((region.first.getX() + region.second.getX()) / 2, (region.first.getY() + region.second.getY()) / 2);
      Line direction = new Line(fromMiddle, toMiddle);
      double angle = direction.angle();
      if (MathHelper.abs(angle) <= Math.PI / 4) {
         Collections.sort(result, new SegmentSorter.YFirstComparator());
      } else {
         Collections.sort(result, new SegmentSorter.XFirstComparator());
      }

      return result;
   }

   /**
    * Raw Comparator over DatabarRow. Casting any other element type throws ClassCastException.
    */
   protected static class XFirstComparator implements Comparator {
      private static int compareCoords(Point2 first, Point2 second) {
         if (first.getX() < second.getX()) {
            return -1;
         } else if (first.getX() > second.getX()) {
            return 1;
         } else if (first.getY() < second.getY()) {
            return -1;
         } else {
            return first.getY() > second.getY() ? 1 : 0;
         }
      }

      /**
       * Compares origin first, then start, then end, and uses lane as the last tie-break only when
       * origin, start and end are all equal. Two rows sharing an origin at (5,3) are ordered by
       * their start points.
       */
      public int compareRows(DatabarRow first, DatabarRow second) {
         int result = compareCoords(first.origin.toPoint(), second.origin.toPoint());
         if (0 == result) {
            result = compareCoords(first.start.toPoint(), second.start.toPoint());
            if (0 == result) {
               result = compareCoords(first.end.toPoint(), second.end.toPoint());
            }

            if (0 == result) {
               result = IntCompare.compare(first.lane, second.lane);
            }
         }

         return result;
      }

      @Override
      public int compare(Object first, Object second) {
         return this.compareRows((DatabarRow)first, (DatabarRow)second);
      }
   }

   /**
    * Same chain of keys as XFirstComparator, but each point compares Y before X.
    */
   protected static class YFirstComparator implements Comparator {
      private static int compareCoords(Point2 first, Point2 second) {
         if (first.getY() < second.getY()) {
            return -1;
         } else if (first.getY() > second.getY()) {
            return 1;
         } else if (first.getX() < second.getX()) {
            return -1;
         } else {
            return first.getX() > second.getX() ? 1 : 0;
         }
      }

      /**
       * For origins (4,2) and (1,7), the row at (4,2) sorts first because its Y is smaller, even
       * though its X is larger.
       */
      public int compareRows(DatabarRow first, DatabarRow second) {
         int result = compareCoords(first.origin.toPoint(), second.origin.toPoint());
         if (0 == result) {
            result = compareCoords(first.start.toPoint(), second.start.toPoint());
            if (0 == result) {
               result = compareCoords(first.end.toPoint(), second.end.toPoint());
            }

            if (0 == result) {
               result = IntCompare.compare(first.lane, second.lane);
            }
         }

         return result;
      }

      @Override
      public int compare(Object first, Object second) {
         return this.compareRows((DatabarRow)first, (DatabarRow)second);
      }
   }
}
