/*
 * Gives typed get and set access to the fields of a font table record at fixed positions: each
 * getter asks reader() and each setter asks writer(), both from EditableTable, to read or write a
 * field at a constant position using a method sized to that field. Fields made of several flags or
 * ranges are converted to and from index lists, fsType through BitMasks, the unicode ranges
 * through FourLongBits and TwoLongBits, and fsSelection through SelectionMasks. Instances come
 * from the static create method or the protected constructors, and newSubtable supplies the
 * TableReader that EditableTable uses for a buffer.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.internal.runtime.core.fonts.core.core.core.FontTable;
import com.aspose.slides.internal.runtime.core.fonts.core.core.core.RecordBuffer;
import com.aspose.slides.internal.runtime.core.fonts.core.core.internal.EditableTable;
import com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core.Subtable;
import com.aspose.slides.internal.runtime.core.fonts.core.core.internal.TableHeader;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 * Declares no fields of its own; all state lives in the buffers handled by EditableTable, so every
 * getter reads the stored value again rather than a cached copy.
 */
public class Os2Table extends EditableTable {
   /**
    * Static factory with the same effect as the protected header-and-FontTable constructor.
    */
   public static Os2Table create(TableHeader header, FontTable table) {
      return new Os2Table(header, table);
   }

   protected Os2Table(TableHeader header, FontTable table) {
      super(header, table);
   }

   /**
    * Variant that ties the table to a parent RecordBuffer rather than to a FontTable; both
    * constructors only forward to EditableTable.
    */
   protected Os2Table(TableHeader header, RecordBuffer parentBuffer) {
      super(header, parentBuffer);
   }

   /**
    * Hook override from EditableTable: wraps the given buffer in a TableReader bound to this
    * table's getInput().
    */
   @Override
   protected Subtable newSubtable(RecordBuffer buffer) {
      return new TableReader(this.getInput(), buffer);
   }

   /**
    * A field's width shows in the gap to the next position: xAvgCharWidth at 2 leaves 2 before
    * usWeightClass at 4.
    */
   public int getVersion() {
      return this.reader().readInt(0);
   }

   public void setVersion(int value) {
      this.writer().writeInt(0, value);
   }

   public int getXAvgCharWidth() {
      return this.reader().readUnsignedShort(2);
   }

   public void setXAvgCharWidth(int value) {
      this.writer().writeUnsignedShort(2, value);
   }

   public int getUsWeightClass() {
      return this.reader().readInt(4);
   }

   public void setUsWeightClass(int value) {
      this.writer().writeInt(4, value);
   }

   public int getUsWidthClass() {
      return this.reader().readInt(6);
   }

   public void setUsWidthClass(int value) {
      this.writer().writeInt(6, value);
   }

   /**
    * Expands the stored fsType into an ascending list of set bit positions, looking only at bits 0
    * to 15, so a stored 12 (binary 1100) gives [2, 3].
    */
   public int[] getFsTypeBits() {
      return BitMasks.toIndices(this.getFsType());
   }

   public int getFsType() {
      return this.reader().readInt(8);
   }

   /**
    * Inverse of getFsTypeBits: [2, 3] becomes 4 | 8 = 12, which replaces the whole field, so bits
    * not listed end up cleared.
    */
   public void setFsTypeBits(int[] bits) {
      this.setFsType(BitMasks.toMask(bits));
   }

   public void setFsType(int value) {
      this.writer().writeInt(8, value);
   }

   public int getYSubscriptXSize() {
      return this.reader().readUnsignedShort(10);
   }

   public void setYSubscriptXSize(int value) {
      this.writer().writeUnsignedShort(10, value);
   }

   public int getYSubscriptYSize() {
      return this.reader().readUnsignedShort(12);
   }

   public void setYSubscriptYSize(int value) {
      this.writer().writeUnsignedShort(12, value);
   }

   public int getYSubscriptXOffset() {
      return this.reader().readUnsignedShort(14);
   }

   public void setYSubscriptXOffset(int value) {
      this.writer().writeUnsignedShort(14, value);
   }

   public int getYSubscriptYOffset() {
      return this.reader().readUnsignedShort(16);
   }

   public void setYSubscriptYOffset(int value) {
      this.writer().writeUnsignedShort(16, value);
   }

   public int getYSuperscriptXSize() {
      return this.reader().readUnsignedShort(18);
   }

   public void setYSuperscriptXSize(int value) {
      this.writer().writeUnsignedShort(18, value);
   }

   public int getYSuperscriptYSize() {
      return this.reader().readUnsignedShort(20);
   }

   public void setYSuperscriptYSize(int value) {
      this.writer().writeUnsignedShort(20, value);
   }

   public int getYSuperscriptXOffset() {
      return this.reader().readUnsignedShort(22);
   }

   public void setYSuperscriptXOffset(int value) {
      this.writer().writeUnsignedShort(22, value);
   }

   public int getYSuperscriptYOffset() {
      return this.reader().readUnsignedShort(24);
   }

   public void setYSuperscriptYOffset(int value) {
      this.writer().writeUnsignedShort(24, value);
   }

   public int getYStrikeoutSize() {
      return this.reader().readUnsignedShort(26);
   }

   public void setYStrikeoutSize(int value) {
      this.writer().writeUnsignedShort(26, value);
   }

   public int getYStrikeoutPosition() {
      return this.reader().readUnsignedShort(28);
   }

   public void setYStrikeoutPosition(int value) {
      this.writer().writeUnsignedShort(28, value);
   }

   public int getSFamilyClass() {
      return this.reader().readUnsignedShort(30);
   }

   public void setSFamilyClass(int value) {
      this.writer().writeUnsignedShort(30, value);
   }

   /**
    * Allocates a new 10-byte array on each call and fills it from position 32, so this field
    * covers 32 to 41 and the next field starts at 42.
    */
   public byte[] getPanose() {
      byte[] bytes = new byte[10];
      this.reader().readBytes(32, bytes, 0, ArrayUtil2.wrap(bytes).length());
      return bytes;
   }

   /**
    * Accepts exactly 10 bytes; any other length throws ApplicationException before the write, so
    * this method never leaves the field partly updated.
    */
   public void setPanose(byte[] bytes) {
      if (ArrayUtil2.wrap(bytes).length() != 10) {
         throw new ApplicationException("Panose bytes must be exactly 10 in length.");
      } else {
         this.writer().writeBytes(32, bytes, 0, ArrayUtil2.wrap(bytes).length());
      }
   }

   /**
    * The four range values sit 4 apart at 42, 46, 50 and 54, with the 4-byte field at 58 right
    * after them.
    */
   public long getUnicodeRangeA() {
      return this.reader().readLong(42);
   }

   public void setUnicodeRangeA(long value) {
      this.writer().writeLong(42, value);
   }

   public long getUnicodeRangeB() {
      return this.reader().readLong(46);
   }

   public void setUnicodeRangeB(long value) {
      this.writer().writeLong(46, value);
   }

   public long getUnicodeRangeC() {
      return this.reader().readLong(50);
   }

   public void setUnicodeRangeC(long value) {
      this.writer().writeLong(50, value);
   }

   public long getUnicodeRangeD() {
      return this.reader().readLong(54);
   }

   public void setUnicodeRangeD(long value) {
      this.writer().writeLong(54, value);
   }

   /**
    * Combines the stored values A, B, C and D, in that order, into one list of indices through
    * FourLongBits.
    */
   public int[] getUnicodeRangeValues() {
      return FourLongBits.toIndices(this.getUnicodeRangeA(), this.getUnicodeRangeB(), this.getUnicodeRangeC(), this.getUnicodeRangeD());
   }

   /**
    * toLongs must return at least four elements or reading values[3] throws; elements 0 to 3 go to
    * A to D, matching the order used by getUnicodeRangeValues.
    */
   public void setUnicodeRangeValues(int[] indices) {
      long[] values = FourLongBits.toLongs(indices);
      this.setUnicodeRangeA(values[0]);
      this.setUnicodeRangeB(values[1]);
      this.setUnicodeRangeC(values[2]);
      this.setUnicodeRangeD(values[3]);
   }

   /**
    * Reads the 4 bytes at 58 into a fresh array, ending just before fsSelection at 62.
    */
   public byte[] getPanoseBytes() {
      byte[] bytes = new byte[4];
      this.reader().readBytes(58, bytes, 0, ArrayUtil2.wrap(bytes).length());
      return bytes;
   }

   /**
    * Unlike setPanose, a caller's array of another length does not raise ApplicationException;
    * fillBytes receives the fixed count and the pad byte.
    */
   public void setPanoseBytes(byte[] bytes) {
      // writes 4 bytes, padding with spaces
      this.writer().fillBytes(58, bytes, 0, 4, (byte)32);
   }

   public int getFsSelection() {
      return this.reader().readInt(62);
   }

   public void setFsSelection(int value) {
      this.writer().writeInt(62, value);
   }

   /**
    * Builds the mask with SelectionMasks.toMask and overwrites fsSelection at 62 in full, so bits
    * not listed end up cleared.
    */
   public void setFsSelectionBits(int[] bits) {
      this.setFsSelection(SelectionMasks.toMask(bits));
   }

   public int getUsFirstCharIndex() {
      return this.reader().readInt(64);
   }

   public void setUsFirstCharIndex(int value) {
      this.writer().writeInt(64, value);
   }

   /**
    * The setter for usLastCharIndex comes before its getter; both use position 66, two after
    * usFirstCharIndex.
    */
   public void setUsLastCharIndex(int value) {
      this.writer().writeInt(66, value);
   }

   public int getUsLastCharIndex() {
      return this.reader().readInt(66);
   }

   public int getSTypoAscender() {
      return this.reader().readUnsignedShort(68);
   }

   public void setSTypoAscender(int value) {
      this.writer().writeUnsignedShort(68, value);
   }

   public int getSTypoDescender() {
      return this.reader().readUnsignedShort(70);
   }

   public void setSTypoDescender(int value) {
      this.writer().writeUnsignedShort(70, value);
   }

   public int getSTypoLineGap() {
      return this.reader().readUnsignedShort(72);
   }

   public void setSTypoLineGap(int value) {
      this.writer().writeUnsignedShort(72, value);
   }

   public int getUsWinAscent() {
      return this.reader().readInt(74);
   }

   public void setUsWinAscent(int value) {
      this.writer().writeInt(74, value);
   }

   public int getUsWinDescent() {
      return this.reader().readInt(76);
   }

   public void setUsWinDescent(int value) {
      this.writer().writeInt(76, value);
   }

   /**
    * A second pair of range values at 78 and 82, separate from the four at 42 to 54.
    */
   public long getUnicodeRange1() {
      return this.reader().readLong(78);
   }

   public void setUnicodeRange1(long value) {
      this.writer().writeLong(78, value);
   }

   public long getUnicodeRange2() {
      return this.reader().readLong(82);
   }

   public void setUnicodeRange2(long value) {
      this.writer().writeLong(82, value);
   }

   /**
    * Joins unicodeRange1 and unicodeRange2 into one index list through TwoLongBits.
    */
   public int[] getUnicodeRanges() {
      return TwoLongBits.toIndices(this.getUnicodeRange1(), this.getUnicodeRange2());
   }

   /**
    * toLongs must yield at least two elements; element 0 is written at 78 and element 1 at 82.
    */
   public void setUnicodeRanges(int[] indices) {
      long[] values = TwoLongBits.toLongs(indices);
      this.setUnicodeRange1(values[0]);
      this.setUnicodeRange2(values[1]);
   }

   /**
    * The trailing fields run from 86 to 94 in steps of 2, reached through both unsigned-short and
    * int accessors.
    */
   public int getReservedA() {
      return this.reader().readUnsignedShort(86);
   }

   public void setReservedA(int value) {
      this.writer().writeUnsignedShort(86, value);
   }

   public int getReservedB() {
      return this.reader().readUnsignedShort(88);
   }

   public void setReservedB(int value) {
      this.writer().writeUnsignedShort(88, value);
   }

   public int getReservedC() {
      return this.reader().readInt(90);
   }

   public void setReservedC(int value) {
      this.writer().writeInt(90, value);
   }

   public int getReservedD() {
      return this.reader().readInt(92);
   }

   public void setReservedD(int value) {
      this.writer().writeInt(92, value);
   }

   public int getReservedE() {
      return this.reader().readInt(94);
   }

   public void setReservedE(int value) {
      this.writer().writeInt(94, value);
   }
}
