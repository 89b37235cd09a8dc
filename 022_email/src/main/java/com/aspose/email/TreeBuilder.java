/*
 * Turns a flat list of parsed nodes into a nested tree: text tokens and ranges pass through
 * unchanged, and each open container collects the nodes after it until an end node with a matching
 * name closes it. buildTree walks the top level and hands each container to parseSection.
 * parseSection moves a shared index cursor through the same list and recurses for nested
 * containers. Any other node type, a stray end node or an unclosed section raises ParseException
 * with the offending node's offset and length.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.b.ObjectExtensions;
import com.aspose.email.internal.ky.TypeCaster;

class TreeBuilder {
	private final NodeList items;

	public TreeBuilder(NodeList items) {
		this.items = items;
	}

	public final NodeList buildTree() {
		NodeList result = new NodeList();
		for (int i = 0; i < items.size(); i++) {
			Node node = items.getItem(i);
			if (TypeCaster.isInstanceOf(node, TextToken.class)) {
				result.add(node);
				continue;
			}

			if (TypeCaster.isInstanceOf(node, AbstractRange.class)) {
				result.add(node);
				continue;
			}

			if (TypeCaster.isInstanceOf(node, Container.class)) {
				// The one-element array lets parseSection report how far it has read. Copying it
				// back into i skips those nodes: a container at 0 closed at 4 sets i to 4, and the
				// loop then resumes at 5.
				final int[] temp = new int[1];
				temp[0] = i;
				result.add(parseSection((Container) node, temp));
				i = temp[0];
				continue;
			}

			if (TypeCaster.isInstanceOf(node, EndNode.class)) {
				throw new ParseException(StringExtensions.concat(new String[]{EncodedStrings.decode(new byte[]{}), ((EndNode) node).getName(),
						EncodedStrings.decode(new byte[]{})}), node.getOffset(), node.getLength());
			}

			throw new ParseException(StringExtensions.concat(new String[]{EncodedStrings.decode(new byte[]{}), ObjectExtensions.toText(node).toString()}), node.getOffset(), node.getLength());
		}

		return result;
	}

	// nodeIndex is a single-element array used as an in/out cursor into items
	private Container parseSection(Container node, int[] nodeIndex) {
		// A closed container reads nothing, so the cursor stays on it and the caller's increment
		// moves past it.
		if (node.isClosed()) {
			return node;
		}
		if (StringExtensions.compare(node.getName(), "", true) == 0) {
			node = new ElementNode(node.getOffset(), node.getLength(), node.getValue(EncodedStrings.decode(new byte[]{})));
		}

		Container root = node;
		// Step past the opening container before collecting its children.
		nodeIndex[0] += 1;
		while (nodeIndex[0] < items.size()) {
			Node cur = items.getItem(nodeIndex[0]);
			if (TypeCaster.isInstanceOf(cur, TextToken.class)) {
				root.getChildren().add(cur);
				nodeIndex[0] += 1;
				continue;
			}
			if (TypeCaster.isInstanceOf(cur, AbstractRange.class)) {
				root.getChildren().add(cur);
				nodeIndex[0] += 1;
				continue;
			}
			if (TypeCaster.isInstanceOf(cur, Container.class)) {
				Container container = (Container) cur;
				// These two name checks are case-insensitive. A match is attached to the current
				// ElementNode and becomes the new root, so the nodes after it nest under it. The
				// section still closes only on the opener's end name.
				if (StringExtensions.compare(container.getName(), EncodedStrings.decode(new byte[]{}), true) == 0) {
					ElementNode elem = TypeCaster.castTo(root, ElementNode.class);
					if (elem == null) {
						throw new ParseException(EncodedStrings.decode(new byte[]{}), container.getOffset(), container.getLength());
					}
					elem.addChild(container);
					root = container;
					nodeIndex[0] += 1;
					continue;
				}
				if (StringExtensions.compare(container.getName(), EncodedStrings.decode(new byte[]{}), true) == 0) {
					ElementNode elem = TypeCaster.castTo(root, ElementNode.class);
					if (elem == null) {
						throw new ParseException(EncodedStrings.decode(new byte[]{}), container.getOffset(), container.getLength());
					}
					Container temp = new ElementNode(container.getOffset(), container.getLength(), container.getValue(EncodedStrings.decode(new byte[]{})));
					elem.addChild(temp);
					root = temp;
					nodeIndex[0] += 1;
					continue;
				}
				// The recursion leaves the cursor on the child's end node, and the increment steps
				// past it.
				root.getChildren().add(parseSection(container, nodeIndex));
				nodeIndex[0] += 1;
				continue;
			} else if (TypeCaster.isInstanceOf(cur, EndNode.class)) {
				EndNode endNode = (EndNode) cur;
				// Only the section opener's name counts here, not the current root's, so any other
				// end name fails.
				if (StringExtensions.compare(node.getName(), endNode.getName(), true) == 0) {
					return node;
				}
				throw new ParseException(StringExtensions.concat(new String[]{}), cur.getOffset(), cur.getLength());
			}

			throw new ParseException(StringExtensions.concat(new String[]{EncodedStrings.decode(new byte[]{}), ObjectExtensions.toText(cur).toString()}), cur.getOffset(), cur.getLength());
		}

		// The list ran out before the matching end node.
		throw new ParseException(StringExtensions.concat(new String[]{}), node.getOffset(), node.getLength());
	}
}
