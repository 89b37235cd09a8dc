/*
 * Turns a flat NodeList2 of parsed nodes into a tree. Text tokens and items stay as leaves, and
 * each NamedGroup collects the nodes after it as children until a StringToken whose text matches
 * the group's name closes it. buildTree walks the top level and hands each group to the recursive
 * buildGroup. The two share the read position through a one-element int array, so the outer loop
 * resumes after the closing token. A stray closing token, or any node of another type, raises
 * ParserException carrying the node's start and end positions.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

class GroupTreeBuilder
{
	/**
	 * The flat input sequence; it is only read, and the position in it advances through the shared
	 * counter.
	 */
	private final NodeList2 nodes;

	public GroupTreeBuilder(NodeList2 nodes)
	{
		this.nodes = nodes;
	}

	public final NodeList2 buildTree()
	{
		NodeList2 result = new NodeList2();
		for (int i = 0; i < nodes.size(); i++)
		{
			// Loop over all Tokens
			SourceNode node = nodes.get_Item(i);
			if (TypeHelper.isOfType(node, TextToken.class))
			{
				result.add(node);
			}
			else if (TypeHelper.isOfType(node, BaseItem.class))
			{
				result.add(node);
			}
			else if (TypeHelper.isOfType(node, NamedGroup.class))
			{
				// After buildGroup returns, v[0] holds the index of the group's closing token, so
				// the loop's i++ moves to the node after it: a group at 2 closed at 5 gives i = 5,
				// then 6.
				int[] v = new int[1];
				v[0] = i;
				result.add(buildGroup((NamedGroup)node, v));
				i = v[0];
			}
			else if (TypeHelper.isOfType(node, StringToken.class))
			{
				// At top level no group is open, so a closing token here is an error.
				throw new ParserException(StringHelper.concat(new String[] {StringDecoder.decodeString(new byte[] {}), ((StringToken)node).getText(), StringDecoder.decodeString(new byte[] {})}), node.getStartIndex(), node.getEndIndex());
			}
			else
			{
				// Any other node type is rejected, and the message reports its runtime type.
				throw new ParserException(StringHelper.concat(new String[] {StringDecoder.decodeString(new byte[] {}), ArrayComparer.getType(node).toString()}), node.getStartIndex(), node.getEndIndex());
			}
		}
		return result;
	}

	/**
	 * Expects index[0] to point at currentGroup's own position; on a normal return it points at
	 * the matching closing StringToken.
	 */
	private NamedGroup buildGroup(NamedGroup currentGroup, int[] index)
	{
		// An already processed group is returned unchanged.
		if (currentGroup.isFinalized())
		{
			return currentGroup;
		}

		// An unnamed group is turned into a scoped group.
		if (StringHelper.compare(currentGroup.getName(), "", true) == 0)
		{
			// The replacement keeps the original positions and takes its source from a property
			// found by findValue, which is null if no property matches.
			currentGroup = (new ScopedGroup(currentGroup.getStartIndex(), currentGroup.getEndIndex(), currentGroup
					.findValue(StringDecoder.decodeString(new byte[] {}))));
		}

		// Children go to activeGroup, which may change during the loop, while currentGroup is what
		// gets returned and whose name must match the closing token.
		NamedGroup activeGroup = currentGroup;

		// Pre-incrementing skips the group node itself.
		for (index[0]++; index[0] < nodes.size(); index[0]++)
		{
			// Loop over all Tokens
			SourceNode node = nodes.get_Item(index[0]);
			if (TypeHelper.isOfType(node, TextToken.class))
			{
				activeGroup.getChildren().add(node);
			}
			else if (TypeHelper.isOfType(node, BaseItem.class))
			{
				activeGroup.getChildren().add(node);
			}
			else if (TypeHelper.isOfType(node, NamedGroup.class))
			{
				NamedGroup group = (NamedGroup)node;
				if (StringHelper.compare(group.getName(), StringDecoder.decodeString(new byte[] {}), true) == 0)
				{
					// Switching the active group is allowed only while the active group is a
					// ScopedGroup.
					ScopedGroup scope = TypeHelper.asType(activeGroup, ScopedGroup.class);
					if (scope == null)
					{
						throw new ParserException(StringDecoder.decodeString(new byte[] {}), group.getStartIndex(), group.getEndIndex());
					}
					// The scope records this group as its parent, and later children go to that
					// group rather than to the scope.
					scope.setParent(group);
					activeGroup = group;
				}
				else if (StringHelper.compare(group.getName(), StringDecoder.decodeString(new byte[] {}), true) == 0)
				{
					ScopedGroup scope = TypeHelper.asType(activeGroup, ScopedGroup.class);
					if (scope == null)
					{
						throw new ParserException(StringDecoder.decodeString(new byte[] {}), group.getStartIndex(), group.getEndIndex());
					}
					// Unlike the branch above, a fresh ScopedGroup is built from the node's
					// positions and one of its property values, and it becomes the active group.
					ScopedGroup scopedGroup = new ScopedGroup(group.getStartIndex(), group.getEndIndex(), group
							.findValue(StringDecoder.decodeString(new byte[] {})));
					scope.setParent(scopedGroup);
					activeGroup = scopedGroup;
				}
				else
				{
					// The recursion shares the index array, so the loop continues after the nested
					// group's closing token.
					activeGroup.getChildren().add(buildGroup((NamedGroup)node, index));
				}
			}
			else if (TypeHelper.isOfType(node, StringToken.class))
			{
				StringToken tok = (StringToken)node;
				// The name match ignores case.
				if (StringHelper.compare(currentGroup.getName(), tok.getText(), true) == 0)
				{
					// found correct ending... this group is done
					return currentGroup;
				}
				else
				{
					throw new ParserException(StringHelper.concat(new String[] {}), node.getStartIndex(), node
							.getEndIndex());
				}
			}
			else
			{
				throw new ParserException(StringHelper.concat(new String[] {StringDecoder.decodeString(new byte[] {}), ArrayComparer.getType(node).toString()}), node.getStartIndex(), node.getEndIndex());
			}
		}

		// Running out of nodes before a matching closing token means the group was never closed.
		throw new ParserException(StringHelper.concat(new String[] {}), currentGroup.getStartIndex(), currentGroup.getEndIndex());
	}	
}
