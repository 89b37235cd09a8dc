/*
 * Turns an annotation's content into a tree of layout items and passes it to a recognizer that
 * builds a Document. The constructor copies RenderState settings into a shared RecognitionContext
 * and picks the recognizer by indent. recognizeAndVerify runs the static recognize pipeline and
 * hands its result on. Inside recognize, a ContentVisitor collects blocks and a LineBuilder holds
 * them. With flags 1 they are routed through EdgeBuilder; any other flags value merges them and
 * flattens them.
 */
package com.aspose.layout.elements;

import com.aspose.htmlimport.RenderContext2;
import com.aspose.htmlimport.RenderState;
import com.aspose.layout.paths.EdgeBuilder;
import com.aspose.layout.paths.PathOptimizer;
import com.aspose.layout.paths.ShapeOptimizer;
import com.aspose.layout.ChainPosition;
import com.aspose.layout.Composite2;
import com.aspose.layout.ContentVisitor;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.LineBuilder;
import com.aspose.layout.PictureElement;
import com.aspose.layout.PlacementLine;
import com.aspose.htmlimport.layout.ShapeGroup;
import com.aspose.pa2137a2a.pagecontent.Document;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.diagram.geometry.AnnotationNode;

public class PageRecognizer {

	private RecognitionContext context;
	private AbstractElementHandler recognizer;

	private RenderState options;

	public PageRecognizer (RenderState options) {
		this.options = options;
		RenderContext2.getInstance ().setZoom(this.options.getZoom());
		// Any indent other than 1 turns bold on, and initRecognizer passes that flag to
		// setForceUpdate.
		if (this.options.getIndent() == 1)
			;
		else
			this.options.setBold(true);
		Document document = new Document ();
		context = new RecognitionContext (document);
		context.finished = this.options.getStrike ();
		context.depth = this.options.getIndent();
		// Runs last because it needs the context and the bold flag set above.
		initRecognizer ();
	}

	/**
	 * With flags 1 the lines are routed with EdgeBuilder; any other value merges them and flattens
	 * the tree to one level. Both paths add the visitor's tracker last, and enableIop is only
	 * forwarded to the LineBuilder.
	 */
	public static Composite2 recognize(AnnotationNode annotation, int flags, boolean enableIop) {
		ContentVisitor visitor = LineBuilder.createVisitor(annotation);
		// When there are more than 500 blocks, overlapping ones are merged before the layout is
		// computed; at 500 or fewer they are used as collected.
		if (visitor.getBlocks().countEntries() > 500)
			ShapeGrouper.mergeOverlapping(visitor.getBlocks());
		LineBuilder cursor = new LineBuilder(annotation, flags, visitor.getBlocks().computeLayout(), enableIop);
		PathOptimizer.applyDefaultScale(cursor);

        Composite2 node;
        if (flags == 1) {
            PathOptimizer.applyStaticScale(cursor);
            markSelected(visitor.getBlocks(), cursor);
			PathOptimizer.runPathPass(cursor);
			PathOptimizer.optimizeAll(cursor);
			EdgeBuilder routing = new EdgeBuilder();
			node = routing.route(cursor);
			ShapeOptimizer.simplify(node);
			node.setDirection(visitor.getBlocks());
			node.add(visitor.getTracker());
		} else {
            PathOptimizer.applyStaticScale(cursor);
            node = combine(cursor, visitor.getBlocks());
			node = flatten(node);
			node.add(visitor.getTracker());
		}

		return node;
	}

	/**
	 * Merges left into cursor and runs the path passes. It then dissolves the ShapeGroups that
	 * right's items hit, adds right and routes the whole set. Because right is added after the
	 * path passes, its items never go through them.
	 */
	private static Composite2 mergeGroups(LineBuilder cursor, LineBuilder left, LineBuilder right) {
		markSelected(left, cursor);
		cursor.addAll(left);
		PathOptimizer.runPathPass(cursor);
		PathOptimizer.optimizeAll(cursor);
		attachChildren(cursor, right);
		cursor.addAll(right);
		EdgeBuilder routing = new EdgeBuilder();
		Composite2 node = routing.route(cursor);
		ShapeOptimizer.optimize(node);
		return node;
	}

	// Selects pictures that overlap any line of the cursor.
	private static void markSelected(LineBuilder areas, LineBuilder cursor) {
		for (ChainPosition s : (Iterable<ChainPosition>) areas) {
			PictureElement br = ValueConverter.cast(s.getItem(), PictureElement.class);
			// Skips items that are not pictures and pictures with empty bounds; the 0.75F factor
			// is handed on to linesOverlapping.
			if (br == null || br.getBounds().isEmpty()) {
				continue;
			}
			if (!cursor.linesOverlapping(br.getBounds().copy(), 0.75F).isEmpty()) {
				br.setSelected(true);
			}
		}
	}

	/**
	 * For each ShapeGroup found at a sub item's bounds, the children are collected and the group's
	 * slot is cleared. The children join main only after the loop, so main does not grow while it
	 * is being searched.
	 */
	private static void attachChildren(LineBuilder main, LineBuilder sub) {
		LineBuilder children = new LineBuilder();
		for (ChainPosition pair : (Iterable<ChainPosition>) sub) {
			Iterable<ChainPosition> intersects = (Iterable<ChainPosition>) main.lineAt(pair.getItem().getBounds().copy());
			for (ChainPosition intersect : intersects) {
				ShapeGroup group = ValueConverter.cast(intersect.getItem(), ShapeGroup.class);
				if (group != null) {
					for (ChainPosition child : (Iterable<ChainPosition>) group) {
	                    children.add(child.getItem());
	                }
					intersect.clearItem();
				}
			}
		}
		main.addAll(children);
	}

	/**
	 * nodes becomes the cursor of mergeGroups and areas becomes its left group. The new empty
	 * builder is the right group, so attachChildren has nothing to dissolve.
	 */
	private static Composite2 combine(LineBuilder nodes, LineBuilder areas) {
		LineBuilder cursor = new LineBuilder();
		return mergeGroups(nodes, areas, cursor);
	}

	private void initRecognizer () {
        // Indent 0 gets a BlockRecognizer and indent 1 a TreeRecognizer; any other value throws,
        // so construction fails.
        switch (options.getIndent()) {
		case 0:
			recognizer = new BlockRecognizer(context);
			break;
		case 1:
			recognizer = new TreeRecognizer(context);
			break;
		default:
			throw new ApplicationException("Please report exception.");
		}
		recognizer.setForceUpdate(options.getBold());
	}

	private Composite2 recognizeElement(AnnotationNode annotation) {
		// Indent also serves as the flags of recognize, so a TreeRecognizer gets the routed tree
		// and a BlockRecognizer the flattened one.
		return recognize(annotation, options.getIndent(), options.getWrap());
	}

	/**
	 * Splices the contents of nested Composite2 nodes in place and keeps their order, so [a, [b,
	 * [c]], d] becomes [a, b, c, d]. Each recursion level runs unwrapGroups on its own result.
	 */
	private static Composite2 flatten(Composite2 node) 	{
		Composite2 r = new Composite2(false);
		for (ChainPosition item : (Iterable<ChainPosition>) node) {
			if (!(item.getItem() instanceof Composite2)) {
				r.add(item.getItem());
                continue;
			}
			Composite2 flat = flatten((Composite2) item.getItem());
			r.addRange(flat);
		}
		unwrapGroups(r);
		return r;
	}

    // Splits curve groups that contain pictures so that the pictures stand on their own.
    private static void unwrapGroups(Composite2 node) {
        LineBuilder t = new LineBuilder();
        for (ChainPosition i : (Iterable<ChainPosition>) node) {
            CurveGroup r = ValueConverter.cast(i.getItem(), CurveGroup.class);
            if (r == null) {
                t.add(i.getItem());
                continue;
            }
            boolean hasPictures = false;
            for (ChainPosition element : (Iterable<ChainPosition>) (CurveGroup) i.getItem()) {
                if (element.getItem() instanceof PictureElement) {
                    hasPictures = true;
                    break;
                }
            }
            // Items are taken row by row, and non-pictures gather in rr across row ends until a
            // picture closes it. For example, rows [a, P] and [b, c] give CurveGroup(a), P,
            // CurveGroup(b, c).
            if (hasPictures) {
                CurveGroup rr = new CurveGroup();
                for (int j = 0; j < r.getRowCount(); j++) {
                    PlacementLine row = r.getRow(j);
                    for (int k = 0; k < row.computeAverage(); k++) {
                        LayoutItem e = row.getLineAt(k);
                        if (e instanceof PictureElement) {
                            if (rr.countEntries() != 0) {
                                t.add(rr);
                                rr = new CurveGroup();
                            }
                            t.add(e);
                        } else
                            rr.add(e);
                    }
                }
                if (rr.countEntries() != 0)
                    t.add(rr);
                r.clearRows();
            } else
                t.add(r);
        }
        // node is refilled only after the loop, so it is not changed while it is being iterated.
        node.clear();
        node.addRange(t);
    }

	/**
	 * The recognizer is laid out with the page size and the tree's bounds before it handles the
	 * tree. If handle returns false, an ApplicationException is thrown.
	 */
	public void recognizeAndVerify (AnnotationNode annotation) {
		Composite2 node = recognizeElement(annotation);
		RectangleF nodeBounds = node.getBounds().copy();
		recognizer.layoutElement(annotation.getPage().getSize(), nodeBounds.copy());
		if (!recognizer.handle(node)) {
			throw new ApplicationException("Please report exception. Page recognition failed.");
		}
	}

	public Document getDocument () {
		return context.getFrame();
	}
}
