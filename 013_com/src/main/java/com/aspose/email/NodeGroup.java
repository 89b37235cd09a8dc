/*
 * Represents a group node (type 5) with an ordered child list. Its text and parameter queries are
 * passed on to the first child. mergeTextRuns rebuilds that list. Consecutive character runs,
 * escaped bytes and certain single-character tokens are joined into character-run nodes (type 4),
 * and every other node keeps its position between them. accept writes the group start, each child
 * in order, and then the group end.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class NodeGroup extends RtfNode {
	public NodeGroup() {
		type = 5;
	}

	protected NodeList2 children = new NodeList2();

	@Override
	public NodeList2 getChildren() {
		return children;
	}

	public final RtfNode getFirstChild() {
		if (children.size() > 0) {
			return children.getNode(0);
		}
		return null;
	}

	@Override
	public String getText() {
		// With no children, getText returns null, hasParameter returns false and getParameter
		// returns 0.
		if (children.size() > 0) {
			return children.getNode(0).getText();
		}
		return null;
	}

	@Override
	public boolean hasParameter() {
		if (children.size() > 0) {
			//noinspection ConstantConditions
			return children.getNode(0).hasParameter();
		}
		return false;
	}

	@Override
	public int getParameter() {
		if (children.size() > 0) {
			//noinspection ConstantConditions
			return children.getNode(0).getParameter();
		}
		return 0;
	}

	final void mergeTextRuns() {
		final NodeList2 newChildren = new NodeList2();
		StringBuilderWrapper text = new StringBuilderWrapper();
		ByteBuilder bytes = new ByteBuilder();
		for (final RtfNode n : (Iterable<RtfNode>) children) {
			// Bytes from "'" tokens are buffered and decoded into the text when another token follows.
			// Some other tokens stand for a single character; adjacent text is merged into one node.
			if (n.getType() == 4) { // CharacterRun
				flushPendingBytes(text, bytes);
				text.append(n.getText());
			} else {
				// The cast keeps only the low 8 bits of the parameter. For example, a parameter of
				// 233 is stored as byte 0xE9.
				if (n.getType() == 3 && "'".equals(n.getText()) && n.hasParameter()) {
					bytes.writeByte((byte) n.getParameter());
				} else if (n.getType() == 3 || n.getType() == 1) {
						if (StringDecoder.decode(new byte[]{}).equals(n.getText())) {
							flushPendingBytes(text, bytes);
							text.append('\t');
						} else if (StringDecoder.decode(new byte[]{}).equals(n.getText())) {
							flushPendingBytes(text, bytes);
							text.append('-');
						} else if ("".equals(n.getText())) {
							flushPendingBytes(text, bytes);
							text.append(' ');
						} else {
							flushPendingBytes(text, bytes);
							// Text gathered so far becomes its own character-run node before the
							// kept node is added, which preserves the original order.
							if (text.getLength() > 0) {
								newChildren.addNode(new RtfNode(4, text.toString()));
								text = new StringBuilderWrapper();
							}

							newChildren.addNode(n);
						}
					} else {
						flushPendingBytes(text, bytes);
						{
							if (text.getLength() > 0) {
								newChildren.addNode(new RtfNode(4, text.toString()));
								text = new StringBuilderWrapper();
							}

							newChildren.addNode(n);
						}
					}
			}
		}

		// Text or bytes still pending after the last child must be flushed here, or a group that
		// ends in text would lose it.
		flushPendingBytes(text, bytes);
		if (text.getLength() > 0) {
			newChildren.addNode(new RtfNode(4, text.toString()));
		}

		// Replace all children nodes with the new set of nodes.
		children.clear();
		// Every node is re-attached, including the newly created text nodes, which do not yet have
		// a parent or document.
		for (final RtfNode n : (Iterable<RtfNode>) newChildren) {
			n.setParent(this);
			n.setDocument(document);
			children.addNode(n);
		}
	}

	/**
	 * Buffering bytes and decoding them together with the document's encoding lets multi-byte
	 * characters decode correctly. The reset keeps the same bytes from being appended twice.
	 */
	private void flushPendingBytes(StringBuilderWrapper text, ByteBuilder bytes) {
		if (bytes.getLength() > 0) {
			text.append(bytes.toString(document.getEncoding()));
			bytes.reset();
		}
	}

	@Override
	public void accept(RtfWriter writer) {
		writer.writeGroupStart();
		Iterator iterator = children.iterator();
		while (iterator.hasNext()) {
			((RtfNode) iterator.next()).accept(writer);
		}
		writer.writeGroupEnd();
	}

	public final void addChild(RtfNode child) {
		// A missing child list is reported before the arguments are checked. The child gets this
		// parent and this document before it is added.
		checkChildren();
		if (child == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (child == this) {
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		child.setParent(this);
		child.setDocument(document);
		getChildren().addNode(child);
	}

	private void checkChildren() {
		if (getChildren() == null) {
			throw new com.aspose.email.system.exceptions.Exception(StringDecoder.decode(new byte[]{}));
		}
	}
}
