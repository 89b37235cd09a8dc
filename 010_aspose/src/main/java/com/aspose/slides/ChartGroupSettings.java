/*
 * Holds the options of one chart series group: lazily created line formats for first, series and
 * drop lines, and range-checked numbers such as doughnut hole size, overlap, second pie size and
 * bubble size scale. The constructor sets the defaults and ties a DashPatternUtil to the owning
 * group. A kind of line counts as present only when its format exists and its fill type is not 0.
 * setHasDropLines switches that fill type between -1 and 0.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.ChartLineFormat;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;

class ChartGroupSettings extends AnimationBase {
   private ChartSeriesGroup seriesGroup;
   private IChartLinesFormat firstLinesFormat;
   private IChartLinesFormat seriesLinesFormat;
   private IChartLinesFormat dropLinesFormat;
   private byte doughnutHoleSize;
   private byte overlap;
   private int secondPieSize;
   private double bubbleScaleFactor;
   private int bubbleScale;
   private DashPatternUtil dataLabelsFormat;
   private boolean splitPosition;
   private int splitValue;
   private int sizeRepresents;
   private ChartLineFormat fillFormat;
   private AnimationNode lineFormat;

   /**
    * Returns the seriesLinesFormat field and creates it on the first call. hasFirstLines reads
    * this same field and also needs a nonzero fill type.
    */
   public IChartLinesFormat getFirstLinesFormat() {
      if (this.seriesLinesFormat == null) {
         this.seriesLinesFormat = new ChartLinesFormat();
      }

      return this.seriesLinesFormat;
   }

   public boolean hasFirstLines() {
      return this.seriesLinesFormat != null && this.seriesLinesFormat.getLine().getFillFormat().getFillType() != 0;
   }

   /**
    * Returns the firstLinesFormat field and creates it on the first call. hasSeriesLines checks
    * this same field.
    */
   public IChartLinesFormat getSeriesLinesFormat() {
      if (this.firstLinesFormat == null) {
         this.firstLinesFormat = new ChartLinesFormat();
      }

      return this.firstLinesFormat;
   }

   public boolean hasSeriesLines() {
      return this.firstLinesFormat != null && this.firstLinesFormat.getLine().getFillFormat().getFillType() != 0;
   }

   public IChartLinesFormat getDropLinesFormat() {
      if (this.dropLinesFormat == null) {
         this.dropLinesFormat = new ChartLinesFormat();
      }

      return this.dropLinesFormat;
   }

   /**
    * Returns false when the format was never created, so this query never allocates it. A fill
    * type of 0 also counts as absent.
    */
   public boolean hasDropLines() {
      return this.dropLinesFormat != null && this.dropLinesFormat.getLine().getFillFormat().getFillType() != 0;
   }

   /**
    * With no format yet, false leaves the field null and true creates a format with fill type -1.
    * An existing format just has its fill type set to -1 or 0.
    */
   public void setHasDropLines(boolean hasDropLines) {
      if (this.dropLinesFormat == null) {
         if (hasDropLines) {
            this.dropLinesFormat = new ChartLinesFormat();
            this.dropLinesFormat.getLine().getFillFormat().setFillType((byte)-1);
         }
      } else {
         this.dropLinesFormat.getLine().getFillFormat().setFillType(hasDropLines ? (byte)-1 : 0);
      }

   }

   public byte getDoughnutHoleSize() {
      return this.doughnutHoleSize;
   }

   public void setDoughnutHoleSize(byte doughnutHoleSize) {
      // The byte is read unsigned through & 255, so for example (byte)-56 reads as 200 and is
      // rejected. Only 10 to 90 inclusive is stored.
      if ((doughnutHoleSize & 255) >= 10 && (doughnutHoleSize & 255) <= 90) {
         this.doughnutHoleSize = doughnutHoleSize;
      } else {
         throw new ArgumentOutOfRangeException("DoughnutHoleSize can be from 10 to 90 persents.");
      }
   }

   public byte getOverlap() {
      return this.overlap;
   }

   public void setOverlap(byte overlap) {
      // This is a signed byte comparison. -100 through 100 inclusive is stored; anything else
      // throws and keeps the old value.
      if (overlap >= -100 && overlap <= 100) {
         this.overlap = overlap;
      } else {
         throw new ArgumentOutOfRangeException("Overlap can be from -100 to 100.");
      }
   }

   public int getSecondPieSize() {
      return this.secondPieSize;
   }

   public void setSecondPieSize(int secondPieSize) {
      // The value is masked to its low 16 bits before the 5 to 200 check, so 4 and 201 throw while
      // 75 is stored.
      if ((secondPieSize & '\uffff') >= 5 && (secondPieSize & '\uffff') <= 200) {
         this.secondPieSize = secondPieSize;
      } else {
         throw new ArgumentOutOfRangeException("SecondPieSize can be from 5 to 200.");
      }
   }

   /**
    * isSplitSeries and setSplitSeries use the splitPosition field, while getSplitPosition and
    * setSplitPosition use splitValue.
    */
   public boolean isSplitSeries() {
      return this.splitPosition;
   }

   public void setSplitSeries(boolean splitSeries) {
      this.splitPosition = splitSeries;
   }

   public int getSplitPosition() {
      return this.splitValue;
   }

   public void setSplitPosition(int splitPosition) {
      this.splitValue = splitPosition;
   }

   public double getBubbleScaleFactor() {
      return this.bubbleScaleFactor;
   }

   public void setBubbleScaleFactor(double bubbleScaleFactor) {
      this.bubbleScaleFactor = bubbleScaleFactor;
   }

   public int getBubbleScale() {
      return this.bubbleScale;
   }

   public void setBubbleScale(int bubbleScale) {
      this.bubbleScale = bubbleScale;
   }

   public DashPatternUtil getFillFormat2() {
      return this.dataLabelsFormat;
   }

   public int getSizeRepresents() {
      return this.sizeRepresents;
   }

   public void setSizeRepresents(int sizeRepresents) {
      // Accepts 0 to 300 inclusive. Anything else throws and leaves the previous value, 100 by
      // default, in place.
      if (sizeRepresents >= 0 && sizeRepresents <= 300) {
         this.sizeRepresents = sizeRepresents;
      } else {
         throw new ArgumentOutOfRangeException("BubbleSizeScale can be from 0 to 300.");
      }
   }

   /**
    * getLineFormat and setLineFormat work on the fillFormat field, and getDataLabelsFormat and
    * setDataLabelsFormat work on lineFormat. Neither has a default, so both return null until set.
    */
   public ChartLineFormat getLineFormat() {
      return this.fillFormat;
   }

   public void setLineFormat(ChartLineFormat fillFormat) {
      this.fillFormat = fillFormat;
   }

   public AnimationNode getDataLabelsFormat() {
      return this.lineFormat;
   }

   public void setDataLabelsFormat(AnimationNode lineFormat) {
      this.lineFormat = lineFormat;
   }

   /**
    * Defaults are a hole size of 10, overlap 0, second pie size 75, bubble scale factor 2.0, size
    * represents 100 and no split. The three line formats stay null until first requested.
    */
   public ChartGroupSettings(ChartSeriesGroup seriesGroup) {
      this.doughnutHoleSize = 10;
      this.overlap = 0;
      this.secondPieSize = 75;
      this.bubbleScaleFactor = 2.0D;
      this.bubbleScale = 0;
      this.splitPosition = false;
      this.splitValue = 0;
      this.sizeRepresents = 100;
      this.seriesGroup = seriesGroup;
      this.dataLabelsFormat = new DashPatternUtil(seriesGroup);
   }
}
