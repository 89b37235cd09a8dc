/*
 * Keeps RecordEntry objects keyed by a type byte and passes that table to one of two stream kinds
 * chosen by mode. Only the list kind also gets the shared RecordTracker, which collects the
 * listeners added through addListener.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.engine.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.engine.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.engine.render.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.chart.engine.render.ms.System.EnumHelper;

class RecordFactory {
   private final Dictionary<Byte, RecordEntry> items;
   private final RecordTracker tracker = new RecordTracker();

   /**
    * Setting type 6 therefore overwrites whatever type 1 held, and nothing is ever stored under 6.
    */
   public final void setItem(byte type, RecordEntry value) {
      // Type 6 shares the entry of type 1.
      if (type == 6) {
         this.items.set_Item((byte)1, value);
      } else {
         this.items.set_Item(type, value);
      }
   }

   public final TextRun createStream(int dataSize, PageCache info, int mode) {
      return this.createMode(mode, dataSize, info).toTextRun();
   }

   public final void addListener(GenericList<Listener> listener) {
      this.tracker.addListener(listener);
   }

   /**
    * Mode 0 gives SimpleStream and mode 1 gives ListStream; any other mode throws
    * ArgumentOutOfRangeException naming the StreamMode constant.
    */
   private RecordStream createMode(int mode, int dataSize, PageCache info) {
      switch (mode) {
         case 0:
            return new SimpleStream(this.items, dataSize, info);
         case 1:
            return new ListStream(this.items, dataSize, info, this.tracker);
         default:
            throw new ArgumentOutOfRangeException("mode", EnumHelper.getName(StreamMode.class, mode));
      }
   }

   /**
    * Starts with a fresh entry for each of types 1, 3, 4 and 5; other types have no entry until
    * setItem adds one.
    */
   public RecordFactory() {
      Dictionary<Byte, RecordEntry> dictionary = new Dictionary<>();
      RecordEntry entry = new RecordEntry();
      dictionary.addItem((byte)1, entry);
      entry = new RecordEntry();
      dictionary.addItem((byte)3, entry);
      entry = new RecordEntry();
      dictionary.addItem((byte)4, entry);
      entry = new RecordEntry();
      dictionary.addItem((byte)5, entry);
      this.items = new Dictionary<>(dictionary);
   }
}
