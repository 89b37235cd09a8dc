package com.aspose.layout.paths;

import com.aspose.layout.ChainPosition;
import com.aspose.layout.Composite2;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.LineBuilder;
import com.aspose.layout.PictureElement;
import com.aspose.layout.PlaceholderElement;
import com.aspose.htmlimport.layout.ShapeGroup;
import com.aspose.layout.TextLine;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.pdf.utils.Statistics;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

// Simplifies paths.
public class PathSimplifier {
  // Maximum ratio of the mean candidate distance to the search margin.

  private static final float RATIO_LIMIT = 2.5f;

  // Iteration limit.

  private static final int ITERATION_LIMIT = 5;

  public static boolean simplify(ShapeGroup group) {
    return simplifyWith(group, new CursorSet());
  }

  public static boolean simplifyWith(ShapeGroup group, CursorSet excluded) {
    if (group == null) {
      return false;
    }

    boolean result = false;
    LineBuilder newDrawings = (LineBuilder) new LineBuilder();

    for (ChainPosition d1Position : (Iterable<ChainPosition>) group.collectItems(1, false)) {
      if (excluded.contains(d1Position)) {
        continue;
      }

      // The position is copied before rerouting so that a move of the item can be detected
      // afterwards.
      PointF d1Position2 = d1Position.getItem().getPosition().copy();

      // Tries to reroute the curve at either end.

      boolean rerouted = tryReroute(d1Position, group, newDrawings, excluded, false);
      // Because || short-circuits, the second end is tried only when the first attempt made no
      // change.
      rerouted = rerouted || tryReroute(d1Position, group, newDrawings, excluded, true);

      // A moved item is taken out of its slot and re-added through newDrawings after the loop.
      if (PointF.notEqual(d1Position2, d1Position.getItem().getPosition())) {
        newDrawings.addChild(d1Position.getItem());
        d1Position.clearItem();
      }

      // Only reroutes set the result; a moved item alone does not.
      result |= rerouted;
    }

    group.addChildren(newDrawings);
    group.refreshLayout();
    return result;
  }

  // Simplifies a diagram tree.
  public static boolean simplifyTree(ShapeGroup group) {
    return CurveSplitter.splitWith(group, new CursorSet());
  }

  // Simplifies a merged graph in the element tree.
  public static boolean simplifyMerged(ShapeGroup group) {
    return mergeEdges(group, new CursorSet());
  }

  public static boolean mergeEdges(ShapeGroup group, CursorSet excluded) {
    if (group == null) {
      return false;
    }

    boolean result = false;

    boolean received = false;

    Iterable itemLayout = group.collectItems(9, true);
    LineBuilder newDrawings = (LineBuilder) new LineBuilder();

    for (ChainPosition d1Position : (Iterable<ChainPosition>) itemLayout) {
      // Composites, excluded items, unplaced items and items with empty bounds never start a
      // merge.
      if (d1Position.getItem() instanceof Composite2 || excluded.contains(d1Position)
          || !d1Position.getItem().isPlaced() || d1Position.getItem().getBounds().isEmpty()) {
        continue;
      }

      // Capture the item bounds.

      RectangleF canvas = d1Position.getItem().getBounds().copy();

      // Find the other nodes within these bounds.

      CursorSet hits = group.findNodes(canvas.copy(), false);
      // The item itself lies within its own bounds, so it is dropped from its own hits.
      hits.remove2(d1Position);

      // Removes nested composites from the search result.

      retainDirectNodes(hits);

      // Drops excluded items.

      hits.removeAllFrom(excluded);

      // received is overwritten for each item; result keeps whether any item succeeded.
      received = tryFlip(d1Position, hits);
      if (received) {
        for (ChainPosition d2Position : (Iterable<ChainPosition>) hits) {
          if (!pruneEmptyGroup(d2Position, newDrawings)) {
            if (d2Position.getItem() instanceof ShapeGroup) {
              ((ShapeGroup) d2Position.getItem()).refreshLayout();
            }

            // Placeholders are cleared below but never re-added, so they leave the group.
            if (!(d2Position.getItem() instanceof PlaceholderElement)) {
              newDrawings.addChild(d2Position.getItem());
            }

            if (d1Position.getItem() instanceof ShapeGroup) {
              ((ShapeGroup) d1Position.getItem()).refreshLayout();
            }

            if (!(d1Position.getItem() instanceof PlaceholderElement)) {
              newDrawings.addChild(d1Position.getItem());
            }
          }

          d2Position.clearItem();
          d1Position.clearItem();
        }
      }

      result |= received;
    }

    group.addChildren(newDrawings);
    group.refreshLayout();
    return result;
  }

  // When the item is a text line without leading entries, moves its entries to newDrawings.
  private static boolean pruneEmptyGroup(ChainPosition d2Position, LineBuilder newDrawings) {
    boolean changed = false;

    TextLine g2d2Group = (TextLine) ValueConverter.cast(d2Position.getItem(), TextLine.class);

    // Returns true only when at least one entry was moved. A line with no leading entries and no
    // density entries counts as unchanged and is handled as a normal item.
    if (g2d2Group != null && g2d2Group.getLeadingCount() == 0) {
      for (ChainPosition d2Position2 : (Iterable<ChainPosition>) g2d2Group.computeDensity()) {
        changed = true;

        newDrawings.addChild(d2Position2.getItem());
        d2Position2.clearItem();
      }
    }
    return changed;
  }

  // Moves the first child of one of the curve parts.

  public static void moveFirstChild(CurveGroup curve, int index, CurveGroup other) {
    ChainPosition position = curve.getRow(index).pointerAt(0);
    other.addChild(position.getItem());
    position.clearItem();
  }

  // Attempts to merge a shape with nearby matching shapes.
  private static boolean tryReroute(ChainPosition d1Position, ShapeGroup group, LineBuilder newDrawings,
                                    CursorSet excluded, boolean top) {
    boolean changed = false;

    // Look for neighbours beside the first or the last row.

    CursorSet candidates = top ? group.findAligned(d1Position, 0.3f, 0) : group.findColumnAligned(d1Position, 0.3f, 0);

    retainDirectNodes(candidates);

    // Removes excluded shapes.

    candidates.removeAllFrom(excluded);
    if (canMerge(candidates, d1Position)) {
      // canMerge already requires a CurveGroup, so this throw is reached only if the item changes
      // between the two checks.
      CurveGroup d2d1 = (CurveGroup) ValueConverter.cast(d1Position.getItem(), CurveGroup.class);
      if (d2d1 == null) {
        throw new ApplicationException("Please report exception.");
      }

      // A one-element array serves as an out parameter; buildChain stores the new chain in slot 0,
      // or null.
      CurveGroup[] d2d1Group = new CurveGroup[1];

      // The top end starts from the first row, the other end from the last row, taking the first
      // line of that row.
      LayoutItem item = top ? d2d1.getRow(0).getLineAt(0)
                            : d2d1.getRow(d2d1.getRowCount() - 1).getLineAt(0);

      boolean built = buildChain(item, candidates, d2d1Group, group, top);
      CurveGroup chain = d2d1Group[0];

      // Added the new curve part.

      if (built) {
        d2d1.addChild(chain);
        changed = true;

        // On success every remaining candidate is moved to newDrawings and its slot is cleared.
        for (ChainPosition itemPosition : (Iterable<ChainPosition>) candidates) {
          newDrawings.addChild(itemPosition.getItem());
          itemPosition.clearItem();
        }
      }
    }
    return changed;
  }

  private static void retainDirectNodes(CursorSet candidates) {
    // Composites are collected first and removed after the loop, so the set is not changed while
    // it is iterated.
    CursorSet second = new CursorSet();
    for (ChainPosition d2Position : (Iterable<ChainPosition>) candidates) {
      if (d2Position.getItem() instanceof Composite2) {
        // Collect composites for removal.

        second.add(d2Position);
      }
    }

    candidates.removeAllFrom(second);
  }

  // Builds a chain by connecting curve parts.
  private static boolean buildChain(LayoutItem item, CursorSet collection, CurveGroup[] curves, ShapeGroup group,
                                    boolean returnStart) {
    boolean changed = false;

    // Last element in the chain.

    LayoutItem last = item;
    curves[0] = null;

    ArrayList nums = new ArrayList();
    nums.addItem(last);

    // Repeat until there are no more element to process.

    boolean added;
    do {
      // Build a continuous group with curves. Stop when the chain is closed.
      // Start building the group from the elements.

      CursorSet hits = collectEnds(collection, returnStart, false);

      // Same, but one row further in.

      CursorSet hits2 = collectEnds(collection, returnStart, true);

      // & and | do not short-circuit, so all four checks always run. & binds tighter, giving
      // allContain AND ((smooth AND straight) OR closerAverage).
      added = allContain(nums, hits) & (isSmoothEnough(nums, hits) & checkStraight(item, hits, group)
          | isCloserAverage(hits, hits2, item));

      // Found elements to append.

      if (added) {
        changed = true;
        if (curves[0] == null) {
          curves[0] = new CurveGroup();
        }

        // Appended the d2Position items to the group.

        nums.clear();
        for (ChainPosition d2Position : (Iterable<ChainPosition>) hits) {
          nums.addItem(d2Position.getItem());
          d2Position.clearItem();
        }

        // The d2Position items dropped into the group.

        curves[0].setChildren(nums);
        // Uniform curve groups leave the collection. The loop stops when a round adds nothing or
        // the collection is empty.
        PathSimplifier.removeTerminal(collection);
      }
    }
    while (added & !collection.isEmpty());

    // The start item is appended only once a chain exists.
    if (curves[0] != null) {
      curves[0].appendChild(item);
    }

    return changed;
  }

  // Checks whether the candidates lie closer to the item, on average, than to the next candidates.

  private static boolean isCloserAverage(CursorSet hits, CursorSet hits2, LayoutItem item) {
    float sumBound = 0;

    float sumCurve = 0;

    int collect = 0;

    for (int i = 0; i < hits.size(); i++) {
      for (int i2 = 0; i2 < hits2.size(); i2++) {
        collect++;

        sumBound += (float) ShapeMatcher.shapeCornerDistance(((ChainPosition) (hits.getItem(i))).getItem(),
                                                             ((ChainPosition) (hits2.getItem(i2))).getItem());
      }

      sumCurve += (float) ShapeMatcher.shapeCornerDistance(((ChainPosition) (hits.getItem(i))).getItem(), item);
    }

    // averageBound is the mean item-to-hit distance; averageCurve is the mean over every
    // hit-to-hit2 pair. With 2 hits and 3 hits2 there are 6 pairs. Empty hits or hits2 give 0/0 =
    // NaN, and the comparisons then return false.
    float averageBound = sumCurve / hits.size();

    float averageCurve = sumBound / collect;
    return averageCurve > 1 && averageBound < averageCurve;
  }

  // Checks if the resulting path remains mostly straight.

  private static boolean checkStraight(LayoutItem item, CursorSet collection, ShapeGroup group) {
    // Whether there are no matches.

    boolean ok = true;
    RectangleF captureRect = item.getBounds().copy();

    for (ChainPosition d2Position : (Iterable<ChainPosition>) collection) {
      RectangleF.union(captureRect.copy(),
                       ((ChainPosition) d2Position).getItem().getItemOrSelf().getBounds().copy()).copyTo(captureRect);
    }

    // A tall group with at least 2 entries, or any other group with at least 3 rows, fails the
    // check and ends the loop; smaller groups are skipped.
    for (ChainPosition d2Position : (Iterable<ChainPosition>) group.findNodesWithin(captureRect.copy(), 0.001f)) {
      if (!(d2Position.getItem() instanceof ShapeGroup)) {
        continue;
      }

      ShapeGroup innerGroup = (ShapeGroup) d2Position.getItem();
      if (ShapeMatcher.isTall(d2Position.getItem())) {
        if (innerGroup.countEntries() < 2) {
          continue;
        }

        ok = false;
      }
      else {
        if (innerGroup.getRowCount() < 3) {
          continue;
        }

        ok = false;
      }

      break;
    }
    return ok;
  }

  private static CursorSet collectEnds(CursorSet collection, boolean relative, boolean second) {
    // Collects terminal nodes from curve elements.

    CursorSet result = new CursorSet();

    for (ChainPosition d2Position : (Iterable<ChainPosition>) collection) {
      // Take an end row of each curve group; empty groups are cleared.

      CurveGroup d2d2Group = (CurveGroup) ValueConverter.cast(d2Position.getItem(), CurveGroup.class);
      if (d2d2Group != null) {
        // A curve group with no entries is cleared from its slot and contributes nothing.
        if (d2d2Group.countEntries() == 0) {
          d2Position.clearItem();
          continue;
        }

        // relative picks the last row, otherwise the first row; second picks the row one further
        // in, and nothing when the group has only one row.
        if (!second) {
          result.add(relative ? d2d2Group.getRow(d2d2Group.getRowCount() - 1).pointerAt(0)
                              : d2d2Group.getRow(0).pointerAt(0));
        }
        else if (relative) {
          if ((d2d2Group.getRowCount() - 2) >= 0) {
            result.add(d2d2Group.getRow(d2d2Group.getRowCount() - 2).pointerAt(0));
          }
        }
        else if (d2d2Group.getRowCount() > 1) {
          result.add(d2d2Group.getRow(1).pointerAt(0));
        }
      }

      if ((PictureElement) ValueConverter.cast(d2Position.getItem(), PictureElement.class) != null) {
        // Pictures are taken as they are.
        result.add(d2Position);
      }
    }
    return result;
  }

  // Checks whether the given shape can be merged with the group.

  private static boolean canMerge(CursorSet collection, ChainPosition item) {
    // Whether no tall nodes are found.

    boolean result = true;
    RectangleF focusArea = collection.toBounds().copy();
    for (ChainPosition d2Position : (Iterable<ChainPosition>) collection) {
      // Any tall candidate, or any with aspect ratio above 1, blocks the merge. The item must also
      // be a CurveGroup lying beside the candidates' bounds on either side.
      if (ShapeMatcher.isTall(d2Position.getItem()) || (ShapeMatcher.aspectRatio(d2Position.getItem()) > 1)) {
        result = false;
        break;
      }
    }

    return result && item.getItem() instanceof CurveGroup
        && (ShapeMatcher.isRightOf(item.getItem().getBounds().copy(), focusArea)
        || ShapeMatcher.isRightOf(focusArea, item.getItem().getBounds().copy()));
  }

  // Recursively checks the placed groups that intersect the item; matching groups are refreshed and written back.
  private static boolean tryFlip(ChainPosition d1Position, CursorSet collection) {
    boolean result = false;

    for (ChainPosition d2Position : (Iterable<ChainPosition>) collection) {
      if (!d2Position.getItem().isPlaced()) {
        continue;
      }

      RectangleF intersection = RectangleF.intersect(d1Position.getItem().getBounds().copy(),
                                                     d2Position.getItem().getBounds().copy())
          .copy();

      if (!intersection.isEmpty() && d2Position.getItem() instanceof ShapeGroup) {
        ShapeGroup innerGroup = (ShapeGroup) d2Position.getItem();
        // Each intersecting group overwrites result, so only the last one visited decides the
        // return value.
        result = tryFlip(d1Position, innerGroup.findNodesAt(intersection.copy()));

        if (result) {
          innerGroup.refreshLayout();
          d2Position.setItem(innerGroup);
        }
      }
      else if (!intersection.isEmpty()) {
        result = true;
      }
    }

    return result;
  }

  // Checks whether consecutive candidates are spaced evenly enough: their mean distance
  // may not exceed RATIO_LIMIT times the 0.3 search margin.
  private static boolean isSmoothEnough(ArrayList queue, CursorSet collection) {
    // An empty candidate set or an empty queue fails. A single candidate yields no distances and
    // passes.
    boolean result = !collection.isEmpty() && queue.size() != 0;

    if (result) {
      ChainPosition last = null;

      ArrayList items = new ArrayList();

      for (ChainPosition d2Position : (Iterable<ChainPosition>) collection) {
        if (last != null) {
          items.addItem(ShapeMatcher.shapeDistance(d2Position.getItem(), last.getItem()));
        }

        last = d2Position;
      }

      if (items.size() != 0) {
        double average = Statistics.mean(items);
        // Example: distances 0.3 and 0.6 give a mean of 0.45, and 0.45 / 0.3 = 1.5 <= 2.5 passes.
        // Any mean above 0.75 fails, and a zero mean passes.
        result = average != 0 ? (average / 0.3f) <= RATIO_LIMIT : true;
      }
    }

    return result;
  }

  // Removes candidates whose curve groups report isUniform after a layout refresh.
  private static void removeTerminal(CursorSet collection) {
    CursorSet remove = new CursorSet();
    for (ChainPosition d2Position : (Iterable<ChainPosition>) collection) {
      CurveGroup term = (CurveGroup) ValueConverter.cast(d2Position.getItem(), CurveGroup.class);
      if (term != null) {
        // Layout is refreshed before isUniform is read; matching items are cleared from their
        // slots as well as removed from the set.
        term.refreshLayout();
        if (term.isUniform()) {
          d2Position.clearItem();

          remove.add(d2Position);
        }
      }
    }

    collection.removeAllFrom(remove);
  }

  // Checks whether every candidate is near every item of the queue.
  private static boolean allContain(ArrayList queue, CursorSet collection) {
    // An empty collection fails. The inner break leaves only the inner loop, and result stays
    // false after that.
    boolean result = !collection.isEmpty();
    for (LayoutItem repeat : (Iterable<LayoutItem>) queue) {
      Iterator itemIterator = collection.iterator();

      while (itemIterator.hasNext()) {
        if (!ShapeMatcher.isNear(repeat, ((ChainPosition) itemIterator.next()).getItem())) {
          result = false;
          break;
        }
      }
    }

    return result;
  }

  // Gets the iteration limit.
  public static int getIterationLimit() {
    return ITERATION_LIMIT;
  }
}
