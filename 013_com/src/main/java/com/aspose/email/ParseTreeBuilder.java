/*
 * Turns a flat list of parsed nodes into a tree of sections. collect walks the items once, passing
 * text and buffered nodes through and handing each section start to parseGroup, which consumes
 * items up to its matching block tag and nests inner sections recursively. Both methods share one
 * position, passed as a one-element array, so the outer loop resumes after whatever the nested
 * parse used. A stray closing tag, an unknown node type or an unterminated section raises
 * HeaderParseException with the offending span.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// This class convert the flat list of nodes into a tree structure using all parent child relation ship, so that syntax checking is suitabel.
/// </summary>
class ParseTreeBuilder {
		/// <summary>
		/// The nodes to parse.
		/// </summary>
	private final ExpressionList items;

		/// <summary>
		///Initializes a new instance of the <see cref="ParseTreeBuilder"/> class. 
		/// </summary>
		/// <param name="items">The items to build tree from.</param>
	public ParseTreeBuilder(ExpressionList items) {
		this.items = items;
	}

		/// <summary>
		/// Collects this instance.
		/// </summary>
		/// <returns>The parsed tree.</returns>
	public final ExpressionList collect() {
		ExpressionList result = new ExpressionList();
		for (int i = 0; i < items.size(); i++) {
			Node2 node = items.get_Item(i);
			if (com.aspose.email.internal.propertyaccess.TypeConverter.<TextNode2>isInstanceOf(node, TextNode2.class)) {
				result.add(node);
			} else if (com.aspose.email.internal.propertyaccess.TypeConverter.<BufferedBase>isInstanceOf(node, BufferedBase.class)) {
				result.add(node);
			} else if (com.aspose.email.internal.propertyaccess.TypeConverter.<Section2>isInstanceOf(node, Section2.class)) {
				// the index is passed by reference so the nested parse can advance it
				int[] index = {i};
				result.add(parseGroup((Section2)node, index));
				// parseGroup leaves index[0] on the closing tag, so the loop increment moves past
				// it. For a section at 2 closed at 5, i becomes 5 and the loop resumes at 6.
				i = index[0];
			} else if (com.aspose.email.internal.propertyaccess.TypeConverter.<BlockTagNode>isInstanceOf(node, BlockTagNode.class)) {
				// A closing tag at top level has no open section to end.
				throw new HeaderParseException(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ((BlockTagNode)node).getName(),
						ResourceStringDecoder.decode(new byte[]{})}),
						node.getStartIndex(), node.getEndIndex());
			} else {
				throw new HeaderParseException(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.system.NullSafeEquality.getType(node).toString()}),
						node.getStartIndex(), node.getEndIndex());
			}
		}

		return result;
	}

	/**
	 * Returns with index[0] on the block tag that closes group. A section that is already closed
	 * is returned without consuming items.
	 */
	private Section2 parseGroup(Section2 group, int[] index) {
		if (group.isClosed()) {
			return group;
		}
		if (StringHelper.compareIgnoreCase(group.getName(), "", true) == 0) {
			// group now refers to the replacement, so the closing-tag match below uses its name.
			group = new ConditionalNode(group.getStartIndex(), group.getEndIndex(), group.getAttribute(ResourceStringDecoder.decode(new byte[]{})));
		}
		// Following items go into current, which moves to branch nodes when either special name
		// appears. group stays the node that is returned.
		Section2 current = group;
		// Step past the opening section so it is not read again as its own child.
		index[0]++;
		while (index[0] < items.size()) {
			Node2 node = items.get_Item(index[0]);
			if (com.aspose.email.internal.propertyaccess.TypeConverter.<TextNode2>isInstanceOf(node, TextNode2.class)) {
				current.getChildren().add(node);
			} else if (com.aspose.email.internal.propertyaccess.TypeConverter.<BufferedBase>isInstanceOf(node, BufferedBase.class)) {
				current.getChildren().add(node);
			} else if (com.aspose.email.internal.propertyaccess.TypeConverter.<Section2>isInstanceOf(node, Section2.class)) {
				Section2 child = (Section2)node;
				if (StringHelper.compareIgnoreCase(child.getName(), ResourceStringDecoder.decode(new byte[]{}), true) == 0) {
					ConditionalNode conditional = com.aspose.email.internal.propertyaccess.TypeConverter.<ConditionalNode>cast(current, ConditionalNode.class);
					// A branch marker is an error unless current is a ConditionalNode.
					if (conditional == null) {
						throw new HeaderParseException(ResourceStringDecoder.decode(new byte[]{}), child.getStartIndex(), child.getEndIndex());
					}
					conditional.addChild(child);
					current = child;
				} else if (StringHelper.compareIgnoreCase(child.getName(), ResourceStringDecoder.decode(new byte[]{}), true) == 0) {
					ConditionalNode conditional = com.aspose.email.internal.propertyaccess.TypeConverter.<ConditionalNode>cast(current, ConditionalNode.class);
					if (conditional == null) {
						throw new HeaderParseException(ResourceStringDecoder.decode(new byte[]{}), child.getStartIndex(), child.getEndIndex());
					}

					// Unlike the branch above, the child is wrapped in a new ConditionalNode built
					// from its span and one attribute.
					ConditionalNode created = new ConditionalNode(child.getStartIndex(),
							child.getEndIndex(),
							child.getAttribute(ResourceStringDecoder.decode(new byte[]{})));
					conditional.addChild(created);
					current = created;
				} else {
					// The recursive call leaves index[0] on that section's closing tag, and the
					// increment below moves past it.
					current.getChildren().add(parseGroup(child, index));
				}
			} else if (com.aspose.email.internal.propertyaccess.TypeConverter.<BlockTagNode>isInstanceOf(node, BlockTagNode.class)) {
				BlockTagNode tag = (BlockTagNode)node;
				// The tag is matched against group, not current, so all branches end at the
				// conditional's own closing tag.
				if (StringHelper.compareIgnoreCase(group.getName(), tag.getName(), true) == 0) {
					return group;
				}
				throw new HeaderParseException(StringHelper.concat(new String[]{}), node.getStartIndex(), node.getEndIndex());
			} else {
				throw new HeaderParseException(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.system.NullSafeEquality.getType(node).toString()}),
						node.getStartIndex(), node.getEndIndex());
			}

			index[0]++;
		}

		// The items ran out before a matching closing tag.
		throw new HeaderParseException(StringHelper.concat(new String[]{}), group.getStartIndex(), group.getEndIndex());
	}
}
