/*
 * Wraps a long value in a NodeId that is built once at construction.
 */
package com.aspose.email;

class RowIndex {
	private final NodeId nodeId;

	public RowIndex(long value) {
		this.nodeId = new NodeId(value);
	}

	public NodeId getNodeId() {
		return nodeId;
	}
}
