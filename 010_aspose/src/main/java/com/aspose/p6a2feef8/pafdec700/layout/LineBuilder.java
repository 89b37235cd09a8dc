/*
 * Breaks a row of cells into line items for a MathRowLayout. buildItems gathers break candidates
 * from the first cell's eligible slots and then loops. Each pass emits the candidates' items, a
 * LineSpan carrying spacing, penalty mark and flags, and sometimes a ScaledPaint filler, then asks
 * nextBreak for the next position until it returns -1. The cell index, both candidate lists,
 * minWidth, pendingBreak, lastSegment, forceBreak and flags are shared by the break helpers, so
 * those helpers must run in the order buildItems drives them.
 */
package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.engine.render.FontDescriptor;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutElement;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pafdec700.LineSpan;
import com.aspose.engine.render.PaintCache;
import com.aspose.engine.render.ScaledAreaRecord;
import com.aspose.engine.render.ScaledPaint;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class LineBuilder {
   private LineHost host;
   
   private com.aspose.engine.model.nodes.cells.Cell[] cells;
   
   /**
    * Number of slots read from each cell, taken once from the host row's spacer.
    */
   private int segmentCount;
   
   private int totalWidth;
   
   /**
    * Sum of the widths of the cells that advance has passed; new candidates get it as their
    * starting offset.
    */
   private int consumedWidth;
   
   private int index;
   
   /**
    * Set by selectCandidates when narrow accepted the bound for every candidate matching the
    * current cell; nextBreak then moves on to the next cell or ends.
    */
   private boolean pendingBreak;
   
   public ArrayList candidates;
   
   /**
    * Holds the candidates collected from the following cell until commitNextCandidates merges them
    * into candidates.
    */
   private ArrayList nextCandidates;
   
   /**
    * True after a pending break has removed the current cell's matching candidates and before the
    * next cell's candidates are merged; while it is set, buildItems also records cells[index + 1]
    * on the line result.
    */
   private boolean lastSegment;
   
   /**
    * Largest getMaxOffset seen among the collected candidates; it only grows during one buildItems
    * call.
    */
   private int minWidth;
   
   /**
    * Set when selection settles below the requested bound; the next LineSpan then takes
    * PaintCache.UNSET_VALUE as its penalty and the flag is cleared.
    */
   private boolean forceBreak;
   
   /**
    * Rebuilt by updateFlags for each break, and further combined with cell bits when a break
    * crosses into the next cell.
    */
   private int flags;
   
   public LineBuilder(LineHost host) {
      // Both lists are created once and reused; reset clears them on each buildItems call.
      candidates = new ArrayList();
      nextCandidates = new ArrayList();
      this.host = host;
      segmentCount = host.getRow().createSpacer().getSpacerCount();
   }
   
   private void reset(com.aspose.engine.model.nodes.cells.Cell[] cells) {
      this.cells = cells;
      consumedWidth = 0;
      index = 0;
      candidates.clear();
      nextCandidates.clear();
      lastSegment = false;
      minWidth = 0;
      forceBreak = false;
   }
   
   private void computeTotalWidth() {
      totalWidth = 0;
      for (int i = 0; i < ArrayUtil2.wrap(cells).length(); i++) {
         totalWidth += cells[i].getMetrics().getWidth();
      }
   }
   
   /**
    * Takes the widest candidate after subtracting the widths of cells from index + 1 up to its
    * span bound, then adds the widths of all cells after index. For example, with index 0, later
    * cell widths 3 and 4, and one candidate of width 10 whose bound is 3: 10 - 7 = 3, then 3 + 7 =
    * 10.
    */
   private int computeWidth() {
      int width = 0;
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
      while (cursor.hasNext()) {
         Candidate candidate = (Candidate)cursor.next();
         int candidateWidth = candidate.getWidth();
         com.aspose.engine.model.nodes.cells.CellSpan span = candidate.getSpan();
         for (int i = index + 1; i < span.getEnd() - cells[0].getStart() + span.getOffsetInfo().getLength(); i++) {
            candidateWidth -= cells[i].getMetrics().getWidth();
         }
         width = MathHelper.max(width, candidateWidth);
      }
      for (int i = index + 1; i < ArrayUtil2.wrap(cells).length(); i++) {
         width += cells[i].getMetrics().getWidth();
      }
      return width;
   }
   
   /**
    * Adds one Candidate per slot that is neither skipped nor ineligible, recording the cell
    * position and the width consumed before that cell.
    */
   private void collectCandidates(ArrayList list, int cellIndex) {
      com.aspose.engine.model.nodes.cells.Cell cell = cells[cellIndex];
      for (int i = 0; i < segmentCount; i++) {
         com.aspose.engine.model.nodes.cells.Slot slot = cell.getSlot(i);
         if (!slot.isSkipped() && slot.isEligible()) {
            list.addItem(new Candidate((com.aspose.engine.model.nodes.cells.CellSpan)slot, cell, cellIndex, consumedWidth, getParagraph()));
         }
      }
   }
   
   public ArrayList buildItems(LayoutState state, com.aspose.engine.model.nodes.cells.Cell[] newCells, int pass) {
      reset(newCells);
      collectCandidates(candidates, 0);
      computeTotalWidth();
      int placed = 0;
      Object o = null;
      ArrayList list = new ArrayList();
      int breakIndex = startBreak();
      LineResult last;
      do {
          // offset is how far the break position plus the remaining width exceeds the total. A
          // positive offset is taken out of this line; a negative one is emitted after the span as
          // a ScaledPaint filler. For example, totalWidth 100, breakIndex 60 and computeWidth 50
          // give offset 10, so lineWidth is 60 - placed - 10.
          int offset = breakIndex + computeWidth() - totalWidth;
          int lineWidth = breakIndex - placed - MathHelper.max(0, offset);
          // placed grows by lineWidth plus any negative overshoot, so the next line starts after
          // the filler.
          placed += lineWidth + MathHelper.max(0, -offset);
          ArrayList lineItems = new ArrayList();
          ArrayList keys = new ArrayList(candidates.size());
          com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
          while (cursor.hasNext()) {
              Candidate candidate = (Candidate)cursor.next();
              keys.addItem(candidate.getKey());
              candidate.collectInto(lineItems);
          }
          LineResult result = new LineResult(getParagraph(), keys, this.cells[index]);
          if (lastSegment) {
              result.setNext(this.cells[index + 1]);
          }
          // Only the first emitted line gets FLAG_FIRST; FLAG_LAST is set on the final result
          // after the loop.
          if (list.size() == 0) {
              result.setFlag(LineResult.FLAG_FIRST, true);
          }
          last = result;
          if (lineItems.size() == 0) {
              list.addItem(new LayoutElement(lineWidth, result, false));
          }
          else {
              list.addItem(new ScaledAreaRecord(lineWidth, lineItems, new ArrayList(), result, false));
          }
          // Spacing starts with the positive overshoot. In pass 0 it also gets the host's side
          // spacing and padding, for each side the paragraph's spacer does not hide.
          int spacing = MathHelper.max(0, offset);
          StateObject stateObj = new StateObject(getParagraph());
          if (pass == 0) {
              if (!getParagraph().createSpacer().hidesLeft()) {
                  spacing += host.getLeftSpacing();
                  stateObj.leftPadding = host.getLeftPadding();
              }
              if (!getParagraph().createSpacer().hidesRight()) {
                  spacing += host.getRightSpacing();
                  stateObj.rightPadding = host.getRightPadding();
              }
          }
          // The penalty font gathers every candidate's tail, and extra keeps the largest candidate
          // padding.
          FontDescriptor font = getParagraph().getFontDescriptor();
          int extra = 0;
          com.aspose.engine.Cursor cursor2 = new com.aspose.engine.ListCursor(candidates);
          while (cursor2.hasNext()) {
              Candidate candidate = (Candidate)cursor2.next();
              font = font.append(candidate.getTail());
              extra = MathHelper.max(extra, candidate.getPadding());
          }
          // Without a pending break, the cell's trailing part is appended. With one, and when a
          // following cell exists, the cell's leading part and the next cell's entry are appended
          // and both cells' bits are merged into flags.
          if (!pendingBreak) {
              font = font.append(this.cells[index].getTrailing());
          }
          else if (index < ArrayUtil2.wrap(this.cells).length() - 1) {
              font = font.append(this.cells[index].getLeading()).append(this.cells[index + 1].getEntry());
              flags = com.aspose.engine.flags.Flags.combine(flags, this.cells[index].getMask());
              flags = com.aspose.engine.flags.Flags.combine(flags, this.cells[index + 1].getFlagBits());
          }
          int lineFlag = font.getPenalty();
          if (forceBreak) {
              forceBreak = false;
              lineFlag = PaintCache.UNSET_VALUE;
          }
          // mark is the larger of the penalty and the widest padding.
          int mark = MathHelper.max(lineFlag, extra);
          int flagValue = font.getFlags();
          // 9 is the neutral value set by updateFlags; anything else overrides the font's flags
          if (flags != 9) {
              mark = -PaintCache.UNSET_VALUE;
              flagValue = flags;
          }
          list.addItem(new LineSpan(stateObj, spacing, mark, flagValue, state));
          if (offset < 0) {
              list.addItem(new ScaledPaint(-offset, 0, 0, new LayoutCallback(null), true));
          }
          breakIndex = nextBreak();
      } while (breakIndex >= 0);
      last.setFlag(LineResult.FLAG_LAST, true);
      return list;
   }
   
   /**
    * For the first break, minWidth comes from the initial candidates, each candidate is prepared
    * with it, and selection is bounded by it.
    */
   private int startBreak() {
      updateMinWidth(candidates);
      resetCandidates();
      int selected = selectCandidates(minWidth);
      updateFlags(selected);
      return selected;
   }
   
   // Returns -1 when no further break is available.
   private int nextBreak() {
      // A pending break on the last cell ends the run. Otherwise the current cell's matching
      // candidates are removed and the next cell's set stays pending.
      if (pendingBreak) {
         if (index == ArrayUtil2.wrap(cells).length() - 1) {
            return -1;
         }
         pendingBreak = false;
         dropNonMatching();
         lastSegment = true;
      }
      if (lastSegment) {
          int minPos = minPositiveValue();
          // The next cell's candidates are merged and selection reruns with minWidth as the bound
          // when no candidate offers a break, when the smallest reaches minWidth, or when it
          // passes the cell's break limit.
          if (minPos < 0 || minPos >= minWidth || minPos > cells[index].getBreakLimit().getLimit()) {
              lastSegment = false;
              int oldMin = minWidth;
              commitNextCandidates();
              resetCandidates();
              minPos = selectCandidates(oldMin);
          }
          updateFlags(minPos);
          return minPos;
      }
      int selected = selectCandidates(minPositiveValue());
      updateFlags(selected);
      return selected;
   }
   
   private void updateMinWidth(ArrayList list) {
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(list);
      while (cursor.hasNext()) {
         Candidate candidate = (Candidate)cursor.next();
         minWidth = MathHelper.max(minWidth, candidate.getMaxOffset());
      }
   }
   
   /**
    * Smallest non-negative getNextBreak over the candidates, or -1 when none has one.
    */
   private int minPositiveValue() {
      int min = Integer.MAX_VALUE;
      int found = 0;
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
      while (cursor.hasNext()) {
         int breakAfter = ((Candidate)cursor.next()).getNextBreak();
         if (breakAfter >= 0) {
            found = 1;
            min = MathHelper.min(min, breakAfter);
         }
      }
      if (found != 0) {
         return min;
      }
      return -1;
   }
   
   private void resetCandidates() {
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
      while (cursor.hasNext()) {
         ((Candidate)cursor.next()).prepare(minWidth);
      }
   }
   
   /**
    * Starts from 9 and folds in each candidate's flags for the given break.
    */
   private void updateFlags(int breakIndex) {
      flags = 9;
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
      while (cursor.hasNext()) {
          Candidate candidate = (Candidate)cursor.next();
          flags = com.aspose.engine.flags.Flags.combine(flags, candidate.getFlagsFor(breakIndex));
      }
   }
   
   /**
    * pendingBreak stays true only if narrow returns true for every candidate matching the current
    * cell. In that case the bound becomes the largest segment count among those candidates, and
    * the others are rejected with it. forceBreak is set if that count fell below the requested
    * bound, and advance collects the next cell. For example, bound 8 with matching counts 3 and 5
    * gives 5 and sets forceBreak.
    */
   private int selectCandidates(int bound) {
      pendingBreak = true;
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
      while (cursor.hasNext()) {
          Candidate candidate = (Candidate)cursor.next();
          if (candidate.matchesAt(index)) {
              pendingBreak &= candidate.narrow(bound);
          }
      }
      if (pendingBreak) {
          int best = 0;
          com.aspose.engine.Cursor cursor2 = new com.aspose.engine.ListCursor(candidates);
          while (cursor2.hasNext()) {
              Candidate candidate = (Candidate)cursor2.next();
              if (candidate.matchesAt(index)) {
                  best = MathHelper.max(best, candidate.getSegmentCount());
              }
          }
          com.aspose.engine.Cursor cursor3 = new com.aspose.engine.ListCursor(candidates);
          while (cursor3.hasNext()) {
              Candidate candidate = (Candidate)cursor3.next();
              candidate.setBreakIndex(index);
              if (!candidate.matchesAt(index)) {
                  candidate.reject(best);
              }
          }
          if (best < bound) {
              forceBreak = true;
          }
          bound = best;
          advance();
      }
      return bound;
   }
   
   /**
    * On the last cell nothing is collected, so nextCandidates stays empty; otherwise the current
    * width is added first, so next-cell candidates start after it.
    */
   private void advance() {
      if (index < ArrayUtil2.wrap(cells).length() - 1) {
         consumedWidth += cells[index].getMetrics().getWidth();
         collectCandidates(nextCandidates, index + 1);
         updateMinWidth(nextCandidates);
      }
   }
   
   private void dropNonMatching() {
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
      while (cursor.hasNext()) {
         if (((Candidate)cursor.next()).matchesAt(index)) {
            cursor.remove();
         }
      }
   }
   
   /**
    * Moves to the next cell, resets the remaining candidates and appends the next-cell candidates
    * collected by advance.
    */
   private void commitNextCandidates() {
      index++;
      com.aspose.engine.Cursor cursor = new com.aspose.engine.ListCursor(candidates);
      while (cursor.hasNext()) {
         ((Candidate)cursor.next()).reset();
      }
      candidates.addRange(nextCandidates);
      nextCandidates.clear();
   }
   
   private MathRowLayout getParagraph() {
      return host.getRow();
   }
}
