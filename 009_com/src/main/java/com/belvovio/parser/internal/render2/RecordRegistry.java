/*
 * Keeps a fixed table between WMF record codes and record classes and looks it up in both
 * directions. createRecord takes the code from getFlags and instantiates the mapped class by
 * reflection. Codes that are not in the table fall back to WmfIndexListRecord. findRecordType goes
 * the other way: it scans the table for the entry whose class is exactly the record's class and
 * returns that entry's code. The table is filled once in the static initializer before either
 * method can run, and this class never changes it afterwards.
 */
package com.belvovio.parser.internal.render2;

import com.belvovio.parser.internal.imaging.wmf.objects.BitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.BrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.FontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.MapModeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.RegionRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfArcRecord;
import com.belvovio.parser.internal.shaded.drawing.imaging.formats.wmf.objects.WmfBitBltRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfCreateRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDataRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDeleteObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibPatternRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDrawBitmap;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmfPlusRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmptyRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFillRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfGridRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexListRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfLineTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMetaRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMoveTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfNopRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectC;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPathRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPlainIndexRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPointRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolygonRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolylineRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRangeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRectangle;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRefRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSaveRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSelectRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetBkMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetFlags;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetLayout;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetMapMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetRop2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfShortValueRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfTextRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValuePairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValueRecord;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.shaded.drawing.imaging.toolkit.Exceptions.Reflection.TargetInvocationException2;
import com.belvovio.parser.internal.shaded.drawing.imaging.toolkit.collections.TypeMap;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Iterator;

/**
 * Maps WMF record type numbers to the classes that read them.
 */
public final class RecordRegistry {
   /**
    * The field is public and final, but final fixes only the reference. Entries put into the map
    * from elsewhere would therefore affect both methods.
    */
   public static final TypeMap<Class> recordTypes;

   static {
      // Every code and every class below appears in exactly one entry, so a code resolves to one
      // class and a class has at most one code. A new entry needs an unused code and a class with
      // an accessible no-argument constructor, because createRecord builds instances with
      // Class.newInstance.
      recordTypes = new TypeMap<>();
      // Each code is cast to short to match the short key read from getFlags. Every value listed
      // here fits in a short.
      recordTypes.put((short) 2610, WmfTextRecord.class);
      recordTypes.put((short) 524, WmfFontRecord.class);
      recordTypes.put((short) 523, WmfPaletteRecord.class);
      recordTypes.put((short) 259, WmfSetMapMode.class);
      recordTypes.put((short) 258, WmfMoveTo.class);
      recordTypes.put((short) 262, WmfLineTo.class);
      recordTypes.put((short) 302, WmfSetOrigin.class);
      recordTypes.put((short) 521, WmfFontRecord2.class);
      recordTypes.put((short) 260, WmfSetWindowExt.class);
      recordTypes.put((short) 1574, BitmapRecord.class);
      recordTypes.put((short) 762, WmfMetaRecord.class);
      recordTypes.put((short) 764, WmfDibRecord.class);
      recordTypes.put((short) 763, WmfBitmapRecord.class);
      recordTypes.put((short) 804, WmfEntryListB.class);
      recordTypes.put((short) 1336, WmfGridRecord.class);
      recordTypes.put((short) 805, WmfEntryListA.class);
      recordTypes.put((short) 532, WmfPolygonRecord.class);
      recordTypes.put((short) 531, WmfSaveRecord.class);
      recordTypes.put((short) 30, WmfEmptyRecord.class);
      recordTypes.put((short) 295, WmfShortValueRecord.class);
      recordTypes.put((short) 1046, WmfMatrixHolder.class);
      recordTypes.put((short) 301, WmfObjectSelectB.class);
      recordTypes.put((short) 496, WmfObjectSelectC.class);
      recordTypes.put((short) 247, WmfDibRef.class);
      recordTypes.put((short) 564, WmfDeleteObject.class);
      recordTypes.put((short) 53, WmfNopRecord.class);
      recordTypes.put((short) 55, WmfEmfPlusRef.class);
      recordTypes.put((short) 522, WmfPointRecord.class);
      recordTypes.put((short) 513, WmfSetBkMode.class);
      recordTypes.put((short) 263, WmfSetSize.class);
      recordTypes.put((short) 1051, WmfMatrixRecord.class);
      recordTypes.put((short) 1048, BrushRecord.class);
      recordTypes.put((short) 2881, FontRecord.class);
      recordTypes.put((short) 300, WmfObjectSelectA.class);
      recordTypes.put((short) 264, WmfSetSize2.class);
      recordTypes.put((short) 313, WmfValueRecord.class);
      recordTypes.put((short) 322, PenRecord.class);
      recordTypes.put((short) 329, WmfSetLayout.class);
      recordTypes.put((short) 529, WmfSelectRecord.class);
      recordTypes.put((short) 544, WmfFillRecord.class);
      recordTypes.put((short) 552, WmfPairRecord.class);
      recordTypes.put((short) 561, WmfSetRop2.class);
      recordTypes.put((short) 525, WmfPenRecord.class);
      recordTypes.put((short) 526, WmfBrushRecord.class);
      recordTypes.put((short) 527, WmfCreateRecord.class);
      recordTypes.put((short) 1040, WmfRectangle.class);
      recordTypes.put((short) 1042, WmfBoundsRecord2.class);
      recordTypes.put((short) 1045, RegionRecord.class);
      recordTypes.put((short) 1049, WmfValuePairRecord.class);
      recordTypes.put((short) 1065, WmfIndexedRecord.class);
      recordTypes.put((short) 1078, WmfRangeRecord.class);
      recordTypes.put((short) 1313, WmfExtTextRecord.class);
      recordTypes.put((short) 1352, MapModeRecord.class);
      recordTypes.put((short) 1055, WmfSetFlags.class);
      recordTypes.put((short) 1564, WmfSizeRecord.class);
      recordTypes.put((short) 1565, WmfSizedPairRecord.class);
      // WmfBitBltRecord comes from a different package than its neighbours. Like every class here
      // it must be a WmfRecord subtype, or the cast in createRecord throws ClassCastException.
      recordTypes.put((short) 2074, WmfBitBltRecord.class);
      recordTypes.put((short) 2851, WmfPolyRecord.class);
      recordTypes.put((short) 298, WmfRefRecord.class);
      recordTypes.put((short) 299, WmfPlainIndexRecord.class);
      recordTypes.put((short) 2071, WmfPathRecord.class);
      recordTypes.put((short) 2096, WmfPathRecord2.class);
      recordTypes.put((short) 2338, WmfPenRecord2.class);
      recordTypes.put((short) 3379, WmfDrawBitmap.class);
      recordTypes.put((short) 2368, WmfDibPatternRecord.class);
      recordTypes.put((short) 3907, WmfArcRecord.class);
      recordTypes.put((short) 505, WmfPaletteRecord2.class);
      recordTypes.put((short) 1791, WmfDataRecord.class);
      recordTypes.put((short) 261, WmfPolylineRecord.class);
      // A code of 0 is mapped like any other, so a record whose flags read 0 becomes a
      // PaletteRecord rather than the fallback.
      recordTypes.put((short) 0, PaletteRecord.class);
   }

   /**
    * The passed record supplies only its code, and the result is always a new object. The key is
    * looked up twice: containsKey chooses between the table and the fallback, and get then
    * supplies the class.
    */
   public static WmfRecord createRecord(WmfSizedRecord record) {
      if (recordTypes.containsKey(record.getFlags())) {
         Class type = (Class) recordTypes.get(record.getFlags());

         try {
            // A missing constructor or an abstract class gives InstantiationException, and an
            // inaccessible constructor gives IllegalAccessException. Both are rethrown unchecked
            // as TargetInvocationException2 with the original as cause. Exceptions thrown by the
            // constructor itself pass through newInstance unwrapped.
            return (WmfRecord) type.newInstance();
         } catch (InstantiationException e) {
            throw new TargetInvocationException2(e.getMessage(), e);
         } catch (IllegalAccessException e) {
            throw new TargetInvocationException2(e.getMessage(), e);
         }
      } else {
         // Unknown codes never fail here; they yield a WmfIndexListRecord. That class is not
         // listed in the table, so findRecordType returns -1 for such a record.
         return new WmfIndexListRecord();
      }
   }

   /**
    * A linear scan over the table's 70 entries. Matching compares Class objects with !=, so only
    * the exact runtime class matches, and an instance of a subclass of a listed class is not
    * found.
    */
   public static short findRecordType(WmfRecord record) {
      Iterator iterator = recordTypes.iterator();

      try {
         TypeMap.Entry e;
         do {
            // hasNext is checked before each call to next, so an empty or exhausted iterator
            // returns -1 immediately.
            if (!iterator.hasNext()) {
               return -1;
            }

            e = (TypeMap.Entry) iterator.next();
         } while (e.getType() != record.getClass());

         return e.getCode();
      } finally {
         // Runs after either return. The iterator is disposed only when it implements Disposable;
         // any other iterator is left as it is.
         if (TypeHelper.isInstance(iterator, Disposable.class)) {
            ((Disposable) iterator).dispose();
         }

      }
   }
}
