package com.aspose.slides.dom;

import com.aspose.slides.Collections.Generic.List;

/**
 * Table of segments.
 */
public class SegmentTable {

	/**
	 * Internal list of table nodes.
	 */
	private List<SegmentNode> nodes = new List<SegmentNode>(16);

	/**
	 * Initializes a new instance of the SegmentTable class.
	 */
	public SegmentTable() {
		// Starts with a single stream segment at 0 covering the whole input, the state isEmpty
		// checks for.
		this.nodes.addItem(new SegmentNode(0, new Segment(0, Integer.MAX_VALUE, null)));
	}

	/**
	 * Finds the index of the node that contains or precedes the specified
	 * character position.
	 * 
	 * @param position
	 *            Position to look for.
	 * @return Index of the node that contains or precedes the specified
	 *         character position.
	 */
	private int findNodeIndex(int position) {
		// Binary search for the last node whose position is at most the given one, or 0 if it lies
		// before all. With nodes at 0, 10 and 25, position 12 gives 1.
		int n1 = 0, n2 = this.nodes.size();
		while (n2 - n1 > 1) {
			int m = (n1 + n2) >> 1;
			if (position < this.nodes.get_Item(m).position) {
				n2 = m;
			} else {
				n1 = m;
			}
		}
		return n1;
	}

	/**
	 * Deletes specified number of characters starting at specified position.
	 * 
	 * @param start
	 *            Start position of the range to delete.
	 * @param count
	 *            Number of characters to delete.
	 */
	public void deleteRange(int start, int count) {
		int startIndex = findNodeIndex(start);
		int end = start + count;
		int endIndex = findNodeIndex(start + count);

		SegmentNode node = this.nodes.get_Item(startIndex);
		// A range starting before the first node is clipped to it; if it ends before that node
		// nothing is deleted.
		if (start < node.position) {
			int rest = count - (node.position - start);
			start = node.position;
			if (rest < 0) {
				return;
			}
		}
		// A range starting inside a node cuts that node's segment at start and keeps the node.
		if (start > node.position) {
			int cut = node.segment.start + start - node.position;
			if (endIndex == startIndex && end < node.position + node.segment.getLength()) {
				this.nodes.insertItem(startIndex + 1, new SegmentNode(end,
						new Segment(node.segment.start + end - node.position, node.segment.end, node.segment.data)));
			}
			if (node.segment.end > cut) {
				node.segment.end = cut;
			}
			startIndex++;
		}

		// Nodes wholly inside the range are dropped.
		if (endIndex > startIndex) {
			this.nodes.removeRange(startIndex, endIndex - startIndex);
		}

		// With nothing left after the range, a stream segment from end onward is appended.
		if (startIndex == this.nodes.size()) {
			this.nodes.addItem(new SegmentNode(end, new Segment(end, Integer.MAX_VALUE, null)));
		} else {
			// The node at or after the range end is trimmed by the overlap, so its text starts at
			// end.
			node = this.nodes.get_Item(startIndex);
			int c = end - node.position;
			if (c > 0) {
				node.position = end;
				node.segment.start += c;
			}
		}
	}

	/**
	 * Inserts fragment of specified array to the table at specified position.
	 * 
	 * @param buffer
	 *            Buffer to insert.
	 * @param position
	 *            Position at which buffer should be inserted.
	 */
	public void insert(char[] buffer, int position) {
		insert(buffer, 0, buffer.length, position);
	}

	/**
	 * Inserts fragment of specified array to the table at specified position.
	 * 
	 * @param buffer
	 *            Buffer to insert.
	 * @param begin
	 *            Begin index of the buffer to insert.
	 * @param length
	 *            Number of characters to insert.
	 * @param position
	 *            Position at which buffer should be inserted.
	 */
	public void insert(char[] buffer, int begin, int length, int position) {
		int node = findNodeIndex(position);

		SegmentNode n = this.nodes.get_Item(node);
		// A node spanning the position is split there. For a node at 10 with segment 100..150,
		// inserting at 30 leaves 100..120 and adds a node at 30 with 120..150.
		if (n.position < position) {
			if (position < n.position + n.segment.getLength()) {
				Segment s = n.segment;
				SegmentNode newNode = new SegmentNode(position,
						new Segment(s.start + position - n.position, s.end, s.data));
				s.end = s.start + position - n.position;
				this.nodes.insertItem(node + 1, newNode);
			}
			node++;
		}

		// The new text goes before any node already at this position.
		this.nodes.insertItem(node, new SegmentNode(position, new Segment(begin, begin + length, buffer)));
	}

	/**
	 * Gets all segments in the table.
	 * 
	 * @return Array of segments.
	 */
	Segment[] getSegments() {
		Segment[] sa = new Segment[this.nodes.size()];
		for (int i = 0; i < sa.length; i++) {
			sa[i] = this.nodes.get_Item(i).segment;
		}
		return sa;
	}

	/**
	 * Checks if the table is empty.
	 * 
	 * @return True if the table is empty, false otherwise.
	 */
	public boolean isEmpty() {
		// Empty means only the initial full-stream segment remains.
		if (this.nodes.size() != 1) {
			return false;
		}
		Segment s = this.nodes.get_Item(0).segment;
		return s.start == 0 && s.end == Integer.MAX_VALUE && s.data == null;
	}
}
