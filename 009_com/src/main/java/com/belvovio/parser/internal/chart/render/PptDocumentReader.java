/*
 * Reads the "PowerPoint Document" stream of a compound storage and keeps its slide-list records
 * for text extraction. The constructor walks the user-edit chain backwards from the current-user
 * offset, building a map from persist id to stream offset. It then seeks to the record named by
 * the first edit and scans the records under it into three slide-list slots. getTextRuns later
 * builds one TextRunInfo per slide from those slots, changing paragraph line heights on the way.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.engine.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.engine.render.internal.records.PersistDirectoryAtom;
import com.belvovio.parser.internal.chart.engine.render.internal.records.PersistDirectoryEntry;
import com.belvovio.parser.internal.chart.engine.render.internal.records.UserEditAtom;
import com.belvovio.parser.internal.chart.engine.render.internal.settings.EncodingHelper;
import com.belvovio.parser.internal.chart.engine.render.internal.settings.EncodingKeys;
import com.belvovio.parser.internal.chart.engine.render.internal.settings.ErrorLogger;
import com.belvovio.parser.internal.chart.engine.render.internal.settings.LocaleTables;
import com.belvovio.parser.internal.c.a.s.internal.workbook.StateHolder;
import com.belvovio.parser.internal.chart.engine.render.internal.settings.ThreadCulture;
import com.belvovio.parser.internal.chart.engine.render.internal.storage.StorageRoot;
import com.belvovio.parser.internal.chart.engine.render.internal.storage.StreamEntry;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.engine.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.engine.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.engine.render.ms.System.StringHelper;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class PptDocumentReader {
   private StorageRoot reader;
   /**
    * Loaded before reading; its offset to the current edit is where the chain walk starts.
    */
   private com.belvovio.parser.internal.powerpoint.records.CurrentUserAtom recordIndex;
   private MemoryStream documentStream;
   private com.belvovio.parser.internal.io.streams.BinaryRecordReader pptStream;
   /**
    * First edit read in the walk, the one reached straight from the current-user offset; its
    * persist directory id picks where readRecords starts.
    */
   private UserEditAtom firstUserEdit = null;
   /**
    * Indexed by slide-list record instance; a slot stays null when no record with that instance
    * was seen.
    */
   private SlideList[] slideLists = new SlideList[3];
   private com.belvovio.parser.internal.chart.engine.render.internal.records.UserEditRecord currentUserEdit;
   private Dictionary2<Long, Long> persistDirectory = new Dictionary2();
   private int slideType;
   private int codePage = 1252;
   private Object source;
   private final int[] expectedSizes = new int[]{10, 2, 30, 30, 30, 30, 30, 30, 30, 30, 64, 64, 64, 64, 3, 3, 3, 71, 30, 3};
   private final int[] recordSizes = new int[]{10, 2, 30, 30, 3, 3, 3, 3, 3, 3, 3, 11, 4108, 4126, 30, 30, 11, 3, 10, 11, 0, 0, 11, 3, 65, 10, 30, 30, 30, 30};

   /**
    * All reading runs here. A ReaderException is rethrown as is, and any other RuntimeException is
    * wrapped in ReaderStateException with the original as cause.
    */
   public PptDocumentReader(StorageRoot reader, Object source) {
      this.reader = reader;
      this.source = source;
      this.recordIndex = com.belvovio.parser.internal.powerpoint.records.CurrentUserAtom.load(this.reader);

      try {
         this.read();
      } catch (ReaderException ex) {
         throw ex;
      } catch (RuntimeException e) {
         throw new ReaderStateException("Couldn't read \"PowerPoint Document\" record.", e);
      }
   }

   /**
    * Returns an empty array when slot 0 is null. Slide type 1 pairs each paragraph's text with its
    * next paragraph's text. Any other type pairs each slide's plain text with notes and handouts
    * paragraphs found by id.
    */
   public final TextRunInfo[] getTextRuns(int slideType) {
      this.slideType = slideType;
      SlideList slides = this.getMasterSlides();
      if (slides == null) {
         return new TextRunInfo[0];
      } else {
         int count = slides.getSlideCount();
         // At most two slides are returned while isLegacyEncoding() holds.
         if (this.isLegacyEncoding() && count > 2) {
            count = 2;
         }

         TextRunInfo[] result = new TextRunInfo[count];
         if (slideType == 1) {
            int minLineSpacing = 90;

            for (int i = 0; i < count; i++) {
               TextParagraph p = slides.getParagraph(i);
               p.setLineHeight(90);
               p.setAutoFit(true);
               // The minimum drops only for a positive height below 90 read back after
               // setLineHeight(90); zero or negative heights are ignored.
               if (p.getLineHeight() > 0 && minLineSpacing > p.getLineHeight()) {
                  minLineSpacing = p.getLineHeight();
               }
            }

            // The second pass writes the shared minimum to each paragraph and to its next one; the
            // next paragraph's text fills the fourth TextRun argument, or null when there is none.
            for (int i = 0; i < count; i++) {
               TextParagraph lineSpacingParagraph = slides.getParagraph(i);
               TextParagraph lineSpacingParagraphNext = lineSpacingParagraph.getNext();
               lineSpacingParagraph.setLineHeight(minLineSpacing);
               if (lineSpacingParagraphNext == null) {
                  result[i] = new TextRun(lineSpacingParagraph.getText(), null, null, null);
               } else {
                  lineSpacingParagraphNext.setLineHeight(minLineSpacing);
                  result[i] = new TextRun(lineSpacingParagraph.getText(), null, null, lineSpacingParagraphNext.getText());
               }
            }
         } else {
            for (int ix = 0; ix < count; ix++) {
               TextParagraph slideParagraph = slides.getParagraph(ix);
               String notes = null;
               String handouts = null;
               String text = slideParagraph.getPlainText();
               // Notes and handouts are looked up only when their slot was filled; a null slot or
               // an unmatched id leaves the value null.
               if (this.slideLists[1] != null) {
                  TextParagraph notesParagraph = this.getNotesSlides().findById(slideParagraph.getNotesId());
                  if (notesParagraph != null) {
                     notes = notesParagraph.getPlainText();
                  }
               }

               if (this.slideLists[2] != null) {
                  TextParagraph handoutsParagraph = this.getHandoutSlides().findById(slideParagraph.getHandoutId());
                  if (handoutsParagraph != null) {
                     handouts = handoutsParagraph.getPlainText();
                  }
               }

               result[ix] = new TextRun(text, notes, null, handouts);
            }
         }

         return result;
      }
   }

   /**
    * Follows each edit's previous offset until it is 0 or repeats, merging each edit's persist
    * directory, then parses the record the first edit points to.
    */
   private void readPersistDirectory() {
      this.documentStream = new MemoryStream(((StreamEntry)this.reader.getRoot().getEntry("PowerPoint Document")).getData());
      this.pptStream = new com.belvovio.parser.internal.io.streams.BinaryRecordReader(this.documentStream);
      long offset = this.recordIndex.getOffsetToCurrentEdit();
      // Offsets already seen end the walk, so a chain that points back into itself stops instead
      // of looping.
      Set<Long> visitedOffsets = new HashSet<>();

      do {
         // Offsets are treated as unsigned 32-bit values: the mask keeps the low 32 bits, so -1
         // becomes 4294967295.
         if (!visitedOffsets.add(offset & 0xffffffffL)) {
            break;
         }

         UserEditAtom atom = new UserEditAtom();
         this.readRecordAt(atom, offset & 0xffffffffL);
         if (this.firstUserEdit == null) {
            this.firstUserEdit = atom;
         }

         PersistDirectoryAtom persistAtom = new PersistDirectoryAtom();
         this.readRecordAt(persistAtom, atom.getPersistOffset());
         Iterator entries = persistAtom.getEntries().iterator();

         try {
            while (entries.hasNext()) {
               PersistDirectoryEntry entry = (PersistDirectoryEntry)entries.next();
               // The walk starts at the current edit and moves to earlier ones, so an id already
               // present keeps the offset from the edit nearer the current one.
               if (!this.persistDirectory.containsKey(entry.getPersistId())) {
                  this.persistDirectory.addItem(entry.getPersistId(), entry.getOffset());
               }
            }
         } finally {
            // Disposal sits in finally, so it also runs when reading an entry throws.
            if (TypeHelper.canCast(entries, Disposable.class)) {
               ((Disposable)entries).dispose();
            }
         }

         // The masked value is never negative, so only a previous offset of 0 ends the loop.
         offset = atom.getOffsetToPrevious();
      } while ((offset & 0xffffffffL) > 0L);

      // Looks up the first edit's persist directory id in the merged map and seeks there before
      // parsing.
      this.documentStream.setPosition(this.persistDirectory.get_Item(this.firstUserEdit.getPersistDirectoryId()) & 0xffffffffL);
      this.readRecords();
   }

   private void read() {
      this.readPersistDirectory();
   }

   /**
    * Reads the header at the current position and goes through the records the iterator yields.
    * Type 1001 replaces currentUserEdit, so the last one seen is kept, and type 4080 becomes a
    * SlideList in the slot given by its instance.
    */
   private void readRecords() {
      com.belvovio.parser.internal.chart.engine.render.internal.records.RecordHeader documentHeader = new com.belvovio.parser.internal.chart.engine.render.internal.records.RecordHeader(this.pptStream);
      RecordIterator iterator = new RecordIterator(documentHeader, this.pptStream);

      try {
         com.belvovio.parser.internal.chart.engine.render.internal.records.RecordHeader header = iterator.nextRecord();

         while (header != null) {
            switch (header.getRecordType()) {
               case 1001:
                  this.readUserEdit(header);
                  break;
               case 4080:
                  int instance = header.getRecordInstance();
                  // Instances outside 0 to 2 are skipped; a later record with the same instance
                  // replaces the earlier list.
                  if (instance >= 0 && instance < this.slideLists.length) {
                     this.slideLists[instance] = new SlideList(header, this);
                  }
            }

            header = iterator.nextRecord();
         }
      } finally {
         if (iterator != null) {
            iterator.dispose();
         }
      }
   }

   private void readUserEdit(com.belvovio.parser.internal.chart.engine.render.internal.records.RecordHeader header) {
      this.currentUserEdit = new com.belvovio.parser.internal.chart.engine.render.internal.records.UserEditRecord();
      this.currentUserEdit.read(this.pptStream, header);
   }

   /**
    * The seek takes effect because pptStream was built over documentStream in
    * readPersistDirectory, so both must exist before this is called.
    */
   private void readRecordAt(com.belvovio.parser.internal.chart.engine.render.internal.records.Record record, long offset) {
      this.documentStream.setPosition(offset);
      this.readRecord(record);
   }

   private void readRecord(com.belvovio.parser.internal.chart.engine.render.internal.records.Record record) {
      record.read(this.pptStream);
   }

   final com.belvovio.parser.internal.io.streams.BinaryRecordReader getStream() {
      return this.pptStream;
   }

   final Dictionary2<Long, Long> getPersistDirectory() {
      return this.persistDirectory;
   }

   /**
    * Returns true only when all three conditions hold. The signature decoded from source must
    * equal neither SIGNATURE_A nor SIGNATURE_B. The culture table must differ in content from
    * DEFAULT_TABLE. Either the current key is not KNOWN_KEY or StateHolder holds no EncodingHelper
    * state. source must be a CacheEntry or the cast throws.
    */
   final boolean isLegacyEncoding() {
      String[] ss = new String[]{null};
      String[][] states = new String[][]{null};
      byte[][] maskedDataHolder = new byte[][]{null};
      int[] signature = Presentation.decodeTable((CacheEntry)this.source, maskedDataHolder);
      byte[] maskedData = maskedDataHolder[0];
      states[0] = EncodingHelper.getDefaultValues();
      if (Arrays.equals(signature, Signatures.SIGNATURE_A) && maskedData != null && maskedData.length > 0) {
         String maskedDataString = Presentation.unmaskString(maskedData);
         states[0] = StringHelper.splitStrings(maskedDataString, new String[]{"\r\n", "\n", "\r", "\n\r"}, 0);
      }

      int[] dbTable = LocaleTables.FALLBACK_TABLE;
      ThreadCulture.getInstance();
      // This == tests for the very array object DEFAULT_TABLE, while the return compares contents.
      // Only on a match is the culture reset and its table read again, and an
      // IllegalStateException is logged and the fallback kept.
      if (ThreadCulture.getTable() == LocaleTables.DEFAULT_TABLE) {
         try {
            ThreadCulture.getInstance().reset();
            ThreadCulture.getInstance();
            dbTable = ThreadCulture.getTable();
         } catch (IllegalStateException e) {
            dbTable = LocaleTables.FALLBACK_TABLE;
            ErrorLogger.log(e);
         }
      }

      ss[0] = StringHelper.joinStrings(" ", states[0]);
      return (
            !Arrays.equals(EncodingHelper.getCurrentKey(), EncodingKeys.KNOWN_KEY)
               || StateHolder.getState() == null
               || !(StateHolder.getState() instanceof EncodingHelper)
         )
         && !Arrays.equals(signature, Signatures.SIGNATURE_B)
         && !Arrays.equals(dbTable, LocaleTables.DEFAULT_TABLE)
         && !Arrays.equals(signature, Signatures.SIGNATURE_A);
   }

   /**
    * Last user-edit record met while scanning, or null if readRecords met none.
    */
   final com.belvovio.parser.internal.chart.engine.render.internal.records.UserEditRecord getCurrentUserEdit() {
      return this.currentUserEdit;
   }

   final SlideList getMasterSlides() {
      return this.slideLists[0];
   }

   final SlideList getNotesSlides() {
      return this.slideLists[1];
   }

   final SlideList getHandoutSlides() {
      return this.slideLists[2];
   }
}
