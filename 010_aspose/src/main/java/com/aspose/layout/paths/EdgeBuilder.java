package com.aspose.layout.paths;

import com.aspose.layout.ChainPosition;
import com.aspose.layout.Composite2;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LineBuilder;
import com.aspose.layout.PictureElement;
import com.aspose.layout.PlaceholderElement;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;

// Routes edges recursively by incrementally finding boundaries between items.
public class EdgeBuilder {
  /**
   * This starts as an empty builder and is replaced by route(). shortestPath and computeCandidate
   * search it.
   */
  private LineBuilder graph;

  // Creates a builder with an empty graph.

  public EdgeBuilder() {
    this.graph = (LineBuilder) new LineBuilder();
  }

  // Builds a composite tree from the items of the given graph.
  public Composite2 route(LineBuilder graph) {
    if (graph == null) {
      return null;
    }

    this.graph = graph;

    // Add all segments to the composite item.

    Composite2 edge = new Composite2(false);
    addSegments(edge, graph.collectItems(0, false), false);

    // Compute the bounds and layout for the composite shape.

    edge.refreshLayout();

    // Normalize the composite and its nested composites.

    normalize(edge);
    return edge;
  }

  // Adds segments by finding related items and by iteratively following them as long as possible.
  public void addSegments(Composite2 target, CursorSet items, boolean reverse) {
    if (items == null) {
      return;
    }

    for (ChainPosition d1Position : (Iterable<ChainPosition>) items) {
      Composite2 nested = null;

      CursorSet shortestPath = shortestPath(d1Position, items, reverse);

      // Without relations, or for a selected picture, the item is added directly.

      if (shortestPath.isEmpty() || (d1Position.getItem() instanceof PictureElement)
          && ((PictureElement) (d1Position.getItem())).isSelected()) {
        target.addChild(d1Position.getItem());
        d1Position.clearItem();
      }
      else {
        // Each nesting level flips reverse, so search direction alternates between levels.
        nested = new Composite2(!reverse);
        addSegments(nested, shortestPath, !reverse);
        target.addChild(nested);
      }

      // Adds the item to the composite.

      if (!(d1Position.getItem() instanceof PlaceholderElement) && nested != null) {
        nested.addChild(d1Position.getItem());
        d1Position.clearItem();
      }
    }
  }

  // Compacts the composite and all nested composites, deepest first.
  public void normalize(Composite2 target) {
    if (target == null) {
      return;
    }

    // Nested composites are compacted before their parent, so the parent's layout is computed from
    // already-compacted children.
    for (ChainPosition d1Position : (Iterable<ChainPosition>) target) {
      if (d1Position.getItem() instanceof Composite2) {
        normalize((Composite2) d1Position.getItem());
      }
    }

    // Compact this composite.

    compact(target);
  }

  // Takes the items out of the composite, refreshes its layout and puts them back.
  public void compact(Composite2 target) {
    if (target == null) {
      return;
    }

    // Add all items to a list as we remove them from the composite.

    ArrayList gs = new ArrayList();
    // Children are detached before refreshLayout and put back afterwards in their original order.
    for (ChainPosition d1Position : (Iterable<ChainPosition>) target) {
      gs.addItem(d1Position.getItem());
      d1Position.clearItem();
    }

    // Compute the bounds and layout for the composite shape.

    target.refreshLayout();

    // Store the new items for the composite.

    target.setChildren(gs);
  }

  public CursorSet shortestPath(ChainPosition leaf, CursorSet related, boolean reverse) {
    // Get all related items for the leaf.

    CursorSet candidates = collectCandidates(leaf, related, reverse);

    // When reading reverse, just return all relations.

    if (reverse) {
      return candidates;
    }

    // Continue as long as the number of new relations is larger than the
    // current number of relations that was found.

    if (!candidates.isEmpty()) {
      boolean repeat;
      do {
        repeat = false;

        // Collect all relations within the new leaf and the current item.

        RectangleF bounds = candidates.toBounds().copy();
        RectangleF.union(bounds.copy(), leaf.getItem().getBounds().copy()).copyTo(bounds);
        CursorSet hits = graph.findNodesAt(bounds.copy());

        // When no relations were found, return.

        if (hits == null) {
          return candidates;
        }

        // Only interest in relations to items in the set.

        hits.retainAll(related);

        // When found a larger group of new hits, continue with this group.

        if (candidates.size() < hits.size() && hits.size() < related.size()) {
          repeat = true;
          candidates = hits;
        }
      }
      while (repeat);
    }

    return (CursorSet) candidates;
  }

  public void setDirection(CursorSet queue, boolean vertical, int side) {
    // Sort the group based the direction of traversal.

    if (queue == null) {
      return;
    }

    boolean left = side == 0;
    // vertical with side 0 gives 4, vertical with any other side 3, horizontal with side 0 gives
    // 2, otherwise 1. The second argument is true only for side 0.
    int key = vertical ? side == 0 ? 4 : 3 : side == 0 ? 2 : 1;

    queue.setSortMode(key, left);
  }

  public CursorSet computeCandidate(ChainPosition item, CursorSet related, boolean vertical, int side) {
    if (related == null || item == null) {
      return null;
    }

    CursorSet hits;

    // When looking vertically, use the current vertical location. Should be
    // able to find all relations above/below the current item. Check if
    // this is the case for the given direction.

    if (vertical) {
      // The vertical search spans the full graph width.
      hits = side == 0 ? graph.findAbove(item, 0, (float) graph.getBounds().getWidth())
                       : graph.findBelow(item, 0, (float) graph.getBounds().getWidth());
    }
    else {
      // When looking horizontal, assume the previous item has the same
      // given coordinate. Locate all items on the same left or right
      // depending on the given direction.

      RectangleF bounds = (RectangleF) related.toBounds().copy();
      // The side 0 margin is |related bottom - item bottom|; other sides use |item top - related
      // bottom|.
      hits = side == 0
          ? graph.findAligned(item, MathHelper.abs(bounds.getBottom() - (float) item.getItem().getBounds().getBottom()), 0)
          : graph.findColumnAligned(item, MathHelper.abs((float) item.getItem().getBounds().getTop() - bounds.getBottom()), 0);
    }

    // Filter all overlapping and potential reverse relations.

    CursorSet filtered = filterCandidates(item, vertical, hits);
    hits.removeAllFrom(filtered);

    // Only interest in relations to items in the set.

    hits.retainAll(related);

    // Sort on geometric dimensions so interest sorted in the traversal order relative to the current item.

    if (!hits.isEmpty()) {
      setDirection(hits, vertical, side);
    }

    return hits;
  }

  // Filter all overlapping and potential reverse relations.
  public static CursorSet filterCandidates(ChainPosition relative, boolean vertical, CursorSet related) {
    if (related == null) {
      return null;
    }

    CursorSet filtered = new CursorSet();

    for (ChainPosition hit : (Iterable<ChainPosition>) related) {
      // Vertically, hits that do not touch are dropped. Horizontally, the double negation drops
      // hits that overlap.
      boolean exclude = vertical ? !ShapeMatcher.isVerticallyTouching(hit.getItem(), relative.getItem())
                                 : !ShapeMatcher.isNotHorizontallyOverlapping(hit.getItem(), relative.getItem());

      if (exclude) {
        filtered.add(hit);
      }

    }

    return (CursorSet) filtered;
  }

  public CursorSet collectCandidates(ChainPosition item, CursorSet related, boolean vertical) {
    // Get all candidate relations to all sides of the item.

    CursorSet result = new CursorSet();

    // Sides 0 and 1 are both searched with the axis flipped. Because shortestPath passes reverse
    // as vertical, reverse = false searches vertically.
    for (int i = 0; i < 2; i++) {
      result.addAll(computeCandidate(item, related, !vertical, i));
    }

    return (CursorSet) result;
  }
}
