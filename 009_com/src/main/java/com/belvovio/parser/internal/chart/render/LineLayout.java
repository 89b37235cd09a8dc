package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.ObjectModel.ReadOnlyCollection;
import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayExtensions;

final class LineLayout {
	public final ParagraphLayout owner;
	public final PortionNode startNode;
	public final PortionNode endNode;
	public final ChartStyleItem size = new ChartStyleItem();
	public final float remainder;
	public LineMetrics metrics;
	public final ReadOnlyCollection<PortionItem> portions;

	private ChartStyleItem position = new ChartStyleItem();
	private float trailingOffset = 0f;
	private float leadingOffset = 0f;
	private final float lineHeight;
	private final float fillRatio;
	private final LayoutSegment[] segments;
	private final boolean lastLine;

	public LineLayout(ParagraphLayout owner, PortionNode startNode,
					  PortionNode endNode, float width, float lineHeight,
					  LineMetrics metrics, LayoutSegment[] segments,
					  boolean lastLine) {
		this.metrics = new LineMetrics();

		this.owner = owner;
		this.startNode = startNode;
		this.endNode = endNode;

		ChartStyleItem.EMPTY.copyTo(this.position);
		new ChartStyleItem(width, metrics.totalWidth).copyTo(this.size);
		this.lineHeight = lineHeight;
		this.trailingOffset = (metrics.totalWidth - metrics.leadingOffset);
		this.fillRatio = (metrics.totalWidth == 0f) ? 0f : (this.trailingOffset / metrics.totalWidth);
		this.leadingOffset = metrics.leadingOffset;
		this.segments = segments;
		this.lastLine = lastLine;

		this.remainder = this.trailingOffset;

		metrics.copyTo(this.metrics);

		if (startNode == endNode) {
			portions = new ReadOnlyCollection<PortionItem>(ArrayExtensions.asList(new PortionItem[]{startNode.getPortion()}));
		} else {
			GenericList<PortionItem> nodes = new GenericList<PortionItem>();
			PortionNode node = startNode;
			while (node.isBefore(endNode)) {
				if (!nodes.containsItem(node.getPortion()))
					nodes.addItem(node.getPortion());
				node = node.getNext();
			}
			// a line ending in a vertical tab also takes the portion where the walk stopped
			if ("\u000b".equals(endNode.getPortion().text)) {
				nodes.addItem(node.getPortion());
			}
			portions = new ReadOnlyCollection<PortionItem>(nodes);
		}
	}

	public final float getLeft() {
		return this.position.first - this.trailingOffset;
	}

	public final float getRight() {
		return this.position.first + this.leadingOffset;
	}

	public final float getHeight() {
		return this.size.second;
	}

	public final float getLineHeight() {
		return this.lineHeight;
	}

	public final float getWidth() {
		return this.size.first;
	}

	public final float getFillRatio() {
		return this.fillRatio;
	}

	public final LayoutSegment[] getSegments() {
		return this.segments;
	}

	public final boolean isLastLine() {
		return this.lastLine;
	}

	public final ChartStyleItem getPosition() {
		return this.position;
	}

	public final float getX() {
		return this.position.first;
	}

	public final void setX(float value) {
		this.position.first = value;
	}

	public final float getY() {
		return this.position.second;
	}

	public final void setY(float value) {
		this.position.second = value;
	}

	public final float getTrailingOffset() {
		return this.trailingOffset;
	}

	public final void setTrailingOffset(float value) {
		this.trailingOffset = value;
	}

	public final float getLeadingOffset() {
		return this.leadingOffset;
	}

	public final void setLeadingOffset(float value) {
		this.leadingOffset = value;
	}
}
