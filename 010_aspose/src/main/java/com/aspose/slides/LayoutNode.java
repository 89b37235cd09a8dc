/*
 * Keeps one node of a layout tree over ChartSeries elements and resolves numeric values by key,
 * such as width and height, for the shape the node wraps. Values come from three maps: direct
 * values, per-key constraint lists, and pending computed values. computeValue tries constraints
 * first, then direct values, then the parent's or page's size, then the node's bounds. Scaling
 * happens in two phases: scaleProperty fills the pending map, and commitComputed later copies the
 * results into direct values. Each node registers itself with its slide when it is constructed.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.Console;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

class LayoutNode extends ChartSeries {
	/**
	 * Created lazily by getShapes. emit and findByName read it only through that getter, so it is
	 * never null there.
	 */
	private PointCollection shapes;
	private ChartSeries element;
	private PresentationPart slide;
	private ShapeBounds2 bounds;
	/**
	 * Must be set before scaleProperty, toString, or any size lookup that reads a parent's layout
	 * data, because those calls dereference it without a null check.
	 */
	private ChartLayoutBase properties;

	public ChartSeries getElement() {
		return this.element;
	}

	public PointCollection getShapes() {
		if (this.shapes == null) {
			this.shapes = new PointCollection();
		}
		return this.shapes;
	}

	public PresentationPart getSlide() {
		return this.slide;
	}

	public ShapeBounds2 getBounds() {
		return this.bounds;
	}

	/**
	 * Follows getParent until it returns null. Every ancestor must be a LayoutNode, or the cast
	 * fails.
	 */
	public LayoutNode getRoot() {
		LayoutNode looper = this;
		while (true) {
			final LayoutNode p;
			if ((p = (LayoutNode) looper.getParent()) == null) {
				break;
			}
			looper = p;
		}
		return looper;
	}

	public List<LayoutNode> getDependents() {
		return this.dependents;
	}

	public ChartLayoutBase getProperties() {
		return this.properties;
	}

	public void setProperties(final ChartLayoutBase value) {
		this.properties = value;
	}

	/**
	 * The value maps exist before the node adds itself to the slide's layout nodes. slide must be
	 * non-null because its shape key for the element is passed to the superclass.
	 */
	public LayoutNode(final LayoutNode parent, final PresentationPart slide, final ChartSeries shape) {
		super(parent, slide.getShapeKey(shape));
		this.directValues = new Dictionary<Integer, Double>();
		this.computedValues = new Dictionary<Integer, Double>();
		this.dependents = new List<LayoutNode>();
		this.constraints = new Dictionary<Integer, List<ShapeNodeItem>>();
		this.element = shape;
		this.slide = slide;
		this.bounds = new ShapeBounds2(this);
		this.slide.getLayoutNodes().addItem(this);
	}

	@Override
	public void dump(final String padding) {
		// Prints the bounds width next to computeValue(61) and the bounds height next to
		// computeValue(15), so laid-out and resolved sizes can be compared on one line. Children
		// follow, indented three more spaces.
		Console.writeLine(StringHelper.concat(padding,
				StringHelper.format("{0}   W:{1:00} ({2:00})    H:{3:00} ({4:00})", this.getSlide(),
						this.getBounds().getWidth(), this.computeValue(61), this.getBounds().getHeight(),
						this.computeValue(15))));
		final Iterator<ChartSeries> enumerator = this.getChildren().iterator();
		while (enumerator.hasNext()) {
			final ChartSeries item = enumerator.next();
			item.dump(StringHelper.concat(padding, "   "));
		}
	}

	@Override
	public void emit(final LayoutNodeCollection nodes) {
		// Kind 2 entries link each attached shape to this node, and kind 3 entries link this node
		// to each child. A child's link is written before the child emits its own subtree, which
		// gives a parent-first order.
		final Iterator enumerator = this.getShapes().iterator();
		while (enumerator.hasNext()) {
			final ChartSeries shape = (ChartSeries) enumerator.next();
			nodes.createNode(2, shape.getId(), this.getId(), this.slide.getDocument().getPageSize().getFormat());
		}
		for (final ChartSeries node : this.getChildren()) {
			nodes.createNode(3, this.getId(), node.getId(), this.slide.getDocument().getPageSize().getFormat());
			node.emit(nodes);
		}
	}

	public void scaleAll(final double sx, final int... propids) {
		for (final int pid : propids) {
			this.scaleProperty(sx, pid);
		}
	}

	public void scaleProperty(final double sx, final int propid) {
		// Recursion stops at GroupMarker nodes: their children keep their values, and every other
		// node scales its subtree first.
		if (!(this.getProperties() instanceof GroupMarker)) {
			for (final ChartSeries node : this.getChildren()) {
				((LayoutNode) node).scaleProperty(sx, propid);
			}
		}
		final DimensionRef dims = ValueConverter.cast(this.getProperties().getLayoutData(), DimensionRef.class);
		// With an aspect ratio, scaling either size key rewrites both so the ratio holds. For
		// example, width 200, height 100 and sx 0.5 give pending values 100 and 50.
		if (dims != null && dims.getAspectRatio() != 0.0 && (propid == 61 || propid == 15)) {
			final double w = this.computeValue(61);
			final double h = this.computeValue(15);
			this.setComputed(w * sx, 61);
			this.setComputed(h * sx, 15);
		} else {
			double value;
			// Width and height start from the laid-out bounds, not from computeValue, so
			// constraints on those keys are ignored here. The result goes only into
			// computedValues.
			if (propid == 61) {
				value = this.getBounds().getWidth();
			} else if (propid == 15) {
				value = this.getBounds().getHeight();
			} else {
				value = this.computeValue(propid);
			}
			this.setComputed(value * sx, propid);
		}
	}

	public void commitComputed() {
		for (final ChartSeries node : this.getChildren()) {
			((LayoutNode) node).commitComputed();
		}
		// Children commit first. A pending value is dropped when it is zero or when its key has
		// neither a constraint nor a direct value, so scaling never adds new keys. For example,
		// pending {61: 100} becomes direct value 100 only if hasValue(61) is true.
		final Iterator enumerator = this.computedValues.getKeys().iterator();
		while (enumerator.hasNext()) {
			final int key = (Integer) enumerator.next();
			if (this.computedValues.get_Item(key) != 0.0 && this.hasValue(key)) {
				this.setDirectValue(key, this.computedValues.get_Item(key));
			}
		}
		this.computedValues.clear();
	}

	/**
	 * Stores a copy, and only when the key is new, so this method never replaces an existing
	 * record the way putRecord can.
	 */
	public void registerRecord(final ScaleInfo value) {
		if (this.records == null || !this.records.containsKey(value.getIntValueC())) {
			this.putRecord(value.copy());
		}
	}

	public void putRecord(final ScaleInfo value) {
		if (this.records == null) {
			this.records = new Dictionary<Integer, ScaleInfo>();
		}
		// On a duplicate key, the record with the smaller getValue wins: an existing 5 is replaced
		// by a new 3 but kept against a new 7. The argument itself is stored, not a copy.
		if (!this.records.containsKey(value.getIntValueC())) {
			this.records.addItem(value.getIntValueC(), value);
		} else if (this.records.get_Item(value.getIntValueC()).getValue() > value.getValue()) {
			this.records.set_Item(value.getIntValueC(), value);
		}
	}

	public void removeRecord(final int key) {
		if (this.records != null && this.records.containsKey(key)) {
			this.records.removeItemByKey(key);
		}
	}

	public ScaleInfo getRecord(final int key) {
		if (this.records != null && this.records.containsKey(key)) {
			return this.records.get_Item(key);
		}
		return null;
	}

	public void setDirectValue(final int key, final double val) {
		if (!this.directValues.containsKey(key)) {
			this.directValues.addItem(key, val);
		} else {
			this.directValues.set_Item(key, val);
		}
	}

	/**
	 * A constrained key is scaled through its operations, each getting scaleY = scaleX * factor,
	 * so repeated calls do not compound. Only an unconstrained key multiplies its direct value,
	 * and an unknown key is ignored.
	 */
	public void multiplyValue(final int key, final double factor) {
		if (this.constraints.containsKey(key)) {
			for (ShapeNodeItem operation : this.constraints.get_Item(key)) {
				operation.setScaleY(operation.getScaleX() * factor);
			}
		} else if (this.directValues.containsKey(key)) {
			this.directValues.set_Item(key, this.directValues.get_Item(key) * factor);
		}
	}

	public void addConstraint(final int key, final ShapeNodeItem operation) {
		// When the operation's parent is another node on an unrelated slide, that parent records
		// this node as a dependent. Nothing checks for duplicates, so repeated calls add this node
		// again.
		if (operation.getParent() != null && operation.getParent() != this
				&& !operation.getParent().getSlide().isRelatedTo(this.getSlide())) {
			operation.getParent().dependents.addItem(this);
		}
		if (!this.constraints.containsKey(key)) {
			final List<ShapeNodeItem> operations = new List<ShapeNodeItem>();
			operations.addItem(operation);
			this.constraints.addItem(key, operations);
		} else {
			this.constraints.get_Item(key).addItem(operation);
		}
	}

	/**
	 * Removes the key's direct value and constraints from this node and every descendant. Pending
	 * computed values stay in place.
	 */
	public void clearValue(final int key) {
		for (final ChartSeries node : this.getChildren()) {
			((LayoutNode) node).clearValue(key);
		}
		if (this.directValues.containsKey(key)) {
			this.directValues.removeItemByKey(key);
		}
		if (this.constraints.containsKey(key)) {
			this.constraints.removeItemByKey(key);
		}
	}

	public double getValueInPoints(final int key) {
		return GeometryHelper.fromDegreesUnit(this.computeValue(key));
	}

	public double computeValue(final int key) {
		if (this.constraints.containsKey(key)) {
			double value = this.directValues.containsKey(key) ? this.directValues.get_Item(key)
					: ValueConverter.toDouble(0, 9);
			double anchor = ValueConverter.toDouble(0, 9);
			List<Double> mins = null;
			List<Double> maxs = null;
			// Operations are walked in insertion order. An index 2 operation sets the anchor, and
			// the last one wins. Index 4 and index 3 operations collect bound lists. Any other
			// operation not of kind 21 replaces the running value. A self-referential bound scales
			// the anchor if one is already set at that point in the list, otherwise the running
			// value, so the position of the anchor changes the bounds.
			for (ShapeNodeItem operation : this.constraints.get_Item(key)) {
				if (operation.getIndex() == 2) {
					anchor = this.resolveConstraint(key, operation);
				} else if (operation.getIndex() == 4) {
					if (mins == null) {
						mins = new List<Double>();
					}
					if (operation.getParent() == this && operation.getKind() == key) {
						mins.addItem((anchor != 0.0 ? anchor : value) * operation.getScale());
					} else {
						mins.addItem(this.resolveConstraint(key, operation));
					}
				} else if (operation.getIndex() == 3) {
					if (maxs == null) {
						maxs = new List<Double>();
					}
					if (operation.getParent() == this && operation.getKind() == key) {
						maxs.addItem((anchor != 0.0 ? anchor : value) * operation.getScale());
					} else {
						maxs.addItem(this.resolveConstraint(key, operation));
					}
				} else if (operation.getKind() != 21) {
					value = this.resolveConstraint(key, operation);
				}
			}
			// If no operation produced a non-zero result, the first operation is resolved
			// directly.
			if (anchor == 0.0 && maxs == null && mins == null && value == 0.0) {
				return this.resolveConstraint(key, this.constraints.get_Item(key).get_Item(0));
			}
			if (anchor != 0.0) {
				value = anchor;
			}
			// Bounds apply only to size keys. Index-4 entries cap the magnitude and take priority
			// over index-3 entries: value 300 with [250, 200] ends at 200. Index-3 entries raise
			// the value: 100 with [120, 150] ends at 150. Zero entries are skipped.
			if (value != 0.0 && this.isSizeKey(key)) {
				if (mins != null) {
					for (double fx : mins) {
						if (fx != 0.0 && MathHelper.abs(value) > MathHelper.abs(fx)) {
							value = fx;
						}
					}
				} else if (maxs != null) {
					for (double fx : maxs) {
						if (fx != 0.0 && value < fx) {
							value = fx;
						}
					}
				}
			}
			return value;
		}
		if (this.directValues.containsKey(key)) {
			return this.directValues.get_Item(key);
		}
		// An unconstrained size falls back to a non-zero bounds size. Failing that, it uses the
		// parent's fit size when the parent's layout data has an aspect ratio, otherwise the
		// parent's resolved size, recursing up to the root, which uses the page size.
		if (this.isSizeKey(key)) {
			if (this.getParent() != null) {
				if (key == 61 && this.getBounds().getWidth() != 0.0) {
					return this.getBounds().getWidth();
				}
				if (key == 15 && this.getBounds().getHeight() != 0.0) {
					return this.getBounds().getHeight();
				}
				final LayoutNode parent = (LayoutNode) this.getParent();
				final DimensionRef dims = ValueConverter.cast(parent.getProperties().getLayoutData(),
						DimensionRef.class);
				double value2;
				if (dims != null && dims.getAspectRatio() != 0.0) {
					final DoublePoint size = parent.getFitDimensions(dims.getAspectRatio()).copy();
					value2 = ((key == 61) ? size.getX() : size.getY());
				} else {
					value2 = parent.computeValue(key);
				}
				return value2;
			}
			if (key == 61) {
				return ValueConverter.toDouble(this.getSlide().getDocument().getPageSize().getWidth(), 13);
			}
			if (key == 15) {
				return ValueConverter.toDouble(this.getSlide().getDocument().getPageSize().getHeight(), 13);
			}
		}
		// Positions are derived from the bounds. With left 10 and width 40, key 24 gives 50 and
		// key 8 gives 30. Unknown keys give 0.
		switch (key) {
		case 61: {
			return this.getBounds().getWidth();
		}
		case 15: {
			return this.getBounds().getHeight();
		}
		case 32: {
			return this.getBounds().getTop();
		}
		case 18: {
			return this.getBounds().getLeft();
		}
		case 24: {
			return this.getBounds().getLeft() + this.getBounds().getWidth();
		}
		case 10: {
			return this.getBounds().getTop() + this.getBounds().getHeight() / ValueConverter.toDouble(2, 9);
		}
		case 1: {
			return this.getBounds().getTop() + this.getBounds().getHeight();
		}
		case 8: {
			return this.getBounds().getLeft() + this.getBounds().getWidth() / ValueConverter.toDouble(2, 9);
		}
		default: {
			return ValueConverter.toDouble(0, 9);
		}
		}
	}

	/**
	 * Finds the largest width/height proportion box that fits inside the resolved size. Below 1
	 * the width comes from the height, above 1 the height comes from the width, and at 1 the
	 * smaller side is used for both. If a side still overflows, both shrink by one factor: width
	 * 30, height 100 and proportion 0.5 give 50 by 100, then 30 by 60.
	 */
	public DoublePoint getFitDimensions(final double proportion) {
		final double w = this.computeValue(61);
		final double h = this.computeValue(15);
		double newh = h;
		double neww = w;
		if (proportion < 1.0) {
			neww = h * proportion;
		} else if (proportion == 1.0) {
			if (w < h) {
				newh = w;
			} else {
				neww = h;
			}
		} else {
			newh = w / proportion;
		}
		final double sx = MathHelper.min(1.0, w / neww);
		final double sy = MathHelper.min(1.0, h / newh);
		final double sr = MathHelper.min(sx, sy);
		newh *= sr;
		neww *= sr;
		return new DoublePoint(neww, newh);
	}

	/**
	 * Pending computed values do not count, which is why commitComputed keeps only keys that were
	 * already set or constrained.
	 */
	public boolean hasValue(final int key) {
		return this.constraints.containsKey(key) || this.directValues.containsKey(key);
	}

	/**
	 * Searches depth-first, testing each child's shapes before descending into that child. Shapes
	 * attached to this node itself are never tested.
	 */
	public LayoutNode findByName(final String xml) {
		for (final ChartSeries child : this.getChildren()) {
			final LayoutNode node = (LayoutNode) child;
			final Iterator shapeEnumerator = node.getShapes().iterator();
			while (shapeEnumerator.hasNext()) {
				final ChartSeries s = (ChartSeries) shapeEnumerator.next();
				if (StringHelper.isEqual(s.getName(), xml)) {
					return node;
				}
			}
			final LayoutNode rnode = node.findByName(xml);
			if (rnode != null) {
				return rnode;
			}
		}
		return null;
	}

	public LayoutNode findShape(final String xml, final ChartSeries refShape) {
		// Tests this node before its descendants. A null refShape matches any element.
		if (StringHelper.matches(this.getSlide().getPartName(), xml)
				&& (this.getElement() == refShape || refShape == null)) {
			return this;
		}
		for (final ChartSeries node : this.getChildren()) {
			final LayoutNode rnode = ((LayoutNode) node).findShape(xml, refShape);
			if (rnode != null) {
				return rnode;
			}
		}
		return null;
	}

	public List<LayoutNode> getVisibleChildren() {
		final List<LayoutNode> result = new List<LayoutNode>();
		for (final ChartSeries child : this.getChildren()) {
			final LayoutNode node = (LayoutNode) child;
			if (!(node.getProperties() instanceof HiddenLayout)) {
				result.addItem(node);
			}
		}
		return result;
	}

	public List<GeometryRect> getShapeEntries() {
		final List<GeometryRect> shapes = new List<GeometryRect>();
		this.collectLinked(this.element, this, shapes);
		return shapes;
	}

	public List<GeometryRect> getStaticEntries() {
		final List<GeometryRect> objEntries = new List<GeometryRect>();
		this.collectStatic(null, this, objEntries);
		return objEntries;
	}

	private void collectStatic(final ChartSeries related, final LayoutNode node, final List<GeometryRect> objMap) {
		// Precedence ties the hidden check to ConnectorShape only, so a RectangleShape2 node
		// qualifies even when hidden. Both kinds need non-zero width and height. The walk
		// continues below nodes that do not qualify.
		if ((node.getProperties() instanceof RectangleShape2
				|| node.getProperties() instanceof ConnectorShape && !node.getBounds().isHidden())
				&& node.getBounds().getWidth() != 0.0 && node.getBounds().getHeight() != 0.0) {
			if (related == null) {
				objMap.addItem(ShapeBounds2.toRectangle(node.getBounds()).copy());
			} else if (node.getElement() == related) {
				objMap.addItem(ShapeBounds2.toRectangle(node.getBounds()).copy());
			}
		}
		for (final ChartSeries child : node.getChildren()) {
			this.collectStatic(related, (LayoutNode) child, objMap);
		}
	}

	private void collectLinked(final ChartSeries shape, final LayoutNode node, final List<GeometryRect> objMap) {
		// A node whose element is neither the shape nor one of its children ends the walk, so its
		// whole subtree is skipped.
		if (shape == node.getElement() || shape.getChildren().containsNode(node.getElement())) {
			if ((node.getProperties() instanceof RectangleShape2
					|| node.getProperties() instanceof ConnectorShape && !node.getBounds().isHidden())
					&& node.getBounds().getWidth() != 0.0 && node.getBounds().getHeight() != 0.0) {
				objMap.addItem(ShapeBounds2.toRectangle(node.getBounds()).copy());
			}
			for (final ChartSeries child : node.getChildren()) {
				this.collectLinked(shape, (LayoutNode) child, objMap);
			}
		}
	}

	private void setComputed(final double value, final int key) {
		if (!this.computedValues.containsKey(key)) {
			this.computedValues.addItem(key, value);
		} else {
			this.computedValues.set_Item(key, value);
		}
	}

	private double resolveConstraint(final int key, final ShapeNodeItem operation) {
		// A lone operation of kind 21 or -1 resolves to the direct value, or 0 if there is none.
		if ((operation.getKind() == 21 || operation.getKind() == -1)
				&& this.constraints.get_Item(key).size() == 1) {
			return (this.directValues.containsKey(key) ? this.directValues.get_Item(key) : 0.0);
		}
		final DimensionRef parentDims = (operation.getParent() != null)
				? ValueConverter.cast(operation.getParent().getProperties().getLayoutData(), DimensionRef.class)
				: null;
		double result;
		// A size read from a parent that has an aspect ratio and sits on a different but related
		// slide uses that parent's fit size times the operation's scale: X for kind 61, Y
		// otherwise.
		if (parentDims != null && parentDims.getAspectRatio() != 0.0 && this.isSizeKey(operation.getKind())
				&& operation.getParent() != null && operation.getParent().slide != this.slide
				&& operation.getParent().slide.isRelatedTo(this.slide)) {
			final DoublePoint scaledSize = operation.getParent().getFitDimensions(parentDims.getAspectRatio()).copy();
			result = ((operation.getKind() == 61) ? (scaledSize.getX() * operation.getScale())
					: (scaledSize.getY() * operation.getScale()));
		} else if (key == operation.getKind() && this == operation.getParent()) {
			result = (this.directValues.containsKey(key) ? this.directValues.get_Item(key) : 0.0);
		} else {
			result = operation.computeLimitedValue();
		}
		// A non-zero direct value overrides a larger or zero result. Direct 80 with result 120
		// gives 80; with result 50 it stays 50.
		if (this.directValues.containsKey(key) && this.directValues.get_Item(key) != 0.0
				&& (MathHelper.abs(this.directValues.get_Item(key)) < MathHelper.abs(result)
						|| result == 0.0)) {
			result = this.directValues.get_Item(key);
		}
		return result;
	}

	// 61 is the width key, 15 the height key.
	private boolean isSizeKey(final int key) {
		return key == 61 || key == 15;
	}

	@Override
	public String toString() {
		return this.getProperties().toString();
	}

	/**
	 * Null until the first putRecord, and keyed by getIntValueC.
	 */
	private Dictionary<Integer, ScaleInfo> records;
	private Dictionary<Integer, Double> directValues;
	/**
	 * Pending results of scaleProperty, emptied by commitComputed.
	 */
	private Dictionary<Integer, Double> computedValues;
	private Dictionary<Integer, List<ShapeNodeItem>> constraints;

	/**
	 * Nodes on unrelated slides that added a constraint whose operation parent is this node.
	 */
	private List<LayoutNode> dependents;
}
