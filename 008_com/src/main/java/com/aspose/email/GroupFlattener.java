/*
 * Turns a flat sequence of parse nodes into a tree. Text and value-range nodes stay at the top
 * level, while each open group node pulls the nodes after it into its items until a message node
 * whose text matches the group's name, ignoring case, closes it. flatten drives the walk and
 * buildGroup recurses for nested groups. Both advance one shared index held in a one-element
 * array, so the outer loop skips nodes that a group has consumed. Any other node kind, or a
 * message node with no open group, raises GroupParseException with the node's positions.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

class GroupFlattener
{
	private final NodeList3 nodes;

	public GroupFlattener(NodeList3 node)
	{
		this.nodes = node;
	}

	public final NodeList3 flatten()
	{
		NodeList3 result = new NodeList3();

		for (int i = 0; i < this.nodes.size(); i++)
		{
			Node2 node = this.nodes.get_Item(i);

			if (ResponseCodeFormatter.isInstanceOf(node, TextNode.class))
			{
				result.add(node);
				continue;
			}

			if (ResponseCodeFormatter.isInstanceOf(node, ValueRange.class))
			{
				result.add(node);
				continue;
			}

			if (ResponseCodeFormatter.isInstanceOf(node, GroupNode.class))
			{
				// buildGroup leaves the index on the closing message node, and the loop increment
				// then steps past it. For nodes [text, group a, text, message a, text], the call
				// at i = 1 returns with index 3, so the loop resumes at 4.
				int[] temp0 = new int[1];

				temp0[0] = i;
				result.add(this.buildGroup((GroupNode) node, temp0));
				i = temp0[0];
				continue;
			}

			if (ResponseCodeFormatter.isInstanceOf(node, MessageNode.class))
			{
				throw new GroupParseException(StringHelper.concat(new String[] {
					StringDecoder.decode(new byte[] {}),
					((MessageNode) node).getMessage(),
					StringDecoder.decode(new byte[] {}) }),
					node.getStart(), node.getEnd());
			}
			else
			{
				throw new GroupParseException(StringHelper.concat(new String[] {
					StringDecoder.decode(new byte[] {}),
					ObjectComparer.getType(node).toString() }), node.getStart(), node.getEnd());
			}
		}

		return result;
	}

	private GroupNode buildGroup(GroupNode start, int[] current)
	{
		GroupNode result, current2;

		// A closed group is returned as a leaf without consuming anything, which leaves the index
		// on the group node itself.
		if (start.isClosed())
		{
			return start;
		}
		if (StringHelper.compare(start.getName(), "", true) == 0)
		{
			result = new ReferencedGroup(start.getStart(), start.getEnd(), start
				.findChild(StringDecoder.decode(new byte[] {})));
		}
		else
		{
			result = start;
		}

		// result is the group that the closing message must name. current2 is the group now
		// receiving items, and the redirecting branches below move it to a new group.
		current2 = result;
		current[0]++;
		for (; current[0] < this.nodes.size(); current[0]++)
		{
			Node2 node = this.nodes.get_Item(current[0]);

			if (ResponseCodeFormatter.isInstanceOf(node, TextNode.class))
			{
				current2.getItems().add(node);
			}
			else if (ResponseCodeFormatter.isInstanceOf(node, ValueRange.class))
			{
				current2.getItems().add(node);
			}
			else if (ResponseCodeFormatter.isInstanceOf(node, GroupNode.class))
			{
				GroupNode child = (GroupNode) node;

				if (StringHelper.compare(child.getName(), StringDecoder.decode(new byte[] {}), true) == 0)
				{
					ReferencedGroup referenced = (ReferencedGroup)ResponseCodeFormatter.asType(current2, ReferencedGroup.class);
					// Redirection is allowed only while items are going into a ReferencedGroup.
					// That group takes the child as its parent and receives no further items.
					if (referenced == null)
					{
						throw new GroupParseException(
							StringDecoder.decode(new byte[] {}),
							child.getStart(), child.getEnd());
					}
					referenced.setParent(child);
					current2 = child;
				}
				else if (StringHelper.compare(child.getName(), StringDecoder.decode(new byte[] {}), true) == 0)
				{
					ReferencedGroup referenced = (ReferencedGroup)ResponseCodeFormatter.asType(current2, ReferencedGroup.class);
					if (referenced == null)
					{
						throw new GroupParseException(
							StringDecoder.decode(new byte[] {}),
							child.getStart(), child.getEnd());
					}
					GroupNode reference = new ReferencedGroup(child.getStart(), child.getEnd(),
						child.findChild(StringDecoder.decode(new byte[] {})));
					referenced.setParent(reference);
					current2 = reference;
				}
				else
				{
					// Nested groups share the index, so the recursive call returns positioned on
					// its own closing message, and the loop increment moves past it.
					current2.getItems().add(this.buildGroup(child, current));
				}
			}
			else if (ResponseCodeFormatter.isInstanceOf(node, MessageNode.class))
			{
				MessageNode message = (MessageNode) node;

				if (StringHelper.compare(result.getName(), message.getMessage(), true) == 0)
				{
					return result;
				}

				throw new GroupParseException(StringHelper.concat(new String[] {}), node.getStart(), node.getEnd());
			}
			else
			{
				throw new GroupParseException(StringHelper.concat(new String[] {
					StringDecoder.decode(new byte[] {}),
					ObjectComparer.getType(node).toString() }), node.getStart(), node.getEnd());
			}
		}

		// Reached when the nodes run out before a matching message, so an unterminated group
		// reports the range of the group that opened it.
		throw new GroupParseException(StringHelper.concat(new String[] {}), result.getStart(),
			result.getEnd());
	}
}
