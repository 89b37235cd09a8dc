/*
 * Turns a flat sequence of template nodes into a tree. Text and expression nodes pass through
 * unchanged, while each opening include node gathers the nodes that follow it as children until a
 * call node with a matching name closes it. buildComponents walks the shared item list, and
 * parseBlock recurses for nested blocks, both advancing one index through a one-element array so
 * the outer loop resumes after each closing node. Stray closing nodes, unknown node types and
 * blocks still open at the end of the list raise TemplateParseException carrying the offending
 * node's line and column.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;

class ComponentTreeBuilder
{
	/**
	 * Flat input sequence, read by position in both methods and never changed here.
	 */
	private final NodeList3 items;

	public ComponentTreeBuilder(NodeList3 items)
	{
		this.items = items;
	}

	/**
	 * Returns a new list. For input [text, open A, text, close A, expression] it holds three
	 * entries: the text, block A with one text child, and the expression.
	 */
	public final NodeList3 buildComponents()
	{
		NodeList3 result = new NodeList3();
		for (int i = 0; i < this.items.size(); i++)
		{
			Node2 node = this.items.get_Item(i);
			if (TypeCaster.isInstanceOf(node, TemplateTextNode.class))
			{
				result.add((Node2) node);
			}
			else if (TypeCaster.isInstanceOf(node, Expression.class))
			{
				result.add((Node2) node);
			}
			else if (TypeCaster.isInstanceOf(node, TemplateIncludeNode.class))
			{
				// The index is passed by reference so nested parsing advances this loop
				int[] indexRef = new int[]{i};
				TemplateIncludeNode block = this.parseBlock((TemplateIncludeNode) node, indexRef);
				// Copies back the position of the closing node, so the loop's i++ moves past it
				// instead of re-reading the block's children at top level.
				i = indexRef[0];
				result.add(block);
			}
			else if (TypeCaster.isInstanceOf(node, TemplateCallNode.class))
			{
				TemplateCallNode templateCall = (TemplateCallNode) node;
				// A closing node at top level has no open block to end, so parsing stops here.
				throw new TemplateParseException(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), templateCall.getName(), EncodedStrings.decode(new byte[]{})}), node.getLine(),node.getColumn());
			}
			else
			{
				// Any node type other than the four handled above is rejected.
				throw new TemplateParseException(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), ObjectUtil.getType(node).toString()}), node.getLine(),node.getColumn());
			}
		}

		return result;
	}

	/**
	 * On entry index[0] points at the opening node, and on a normal return it points at the
	 * matching closing node, which the caller then steps past. A self-closing block returns at
	 * once and consumes nothing.
	 */
	private TemplateIncludeNode parseBlock(TemplateIncludeNode block, int[] index)
	{
		if (block.isSelfClosing())
		{
			return block;
		}

		if (StringHelper.compare(block.getName(), "", true) == 0)
		{
			// A block whose name matches the compared literal is replaced by an IfExpression built
			// from its position and one attribute. From here on, children go to this replacement,
			// and it is what gets returned.
			block = new IfExpression(block.getLine(), block.getColumn(), block.getAttribute(EncodedStrings.decode(new byte[]{})));
		}

		// current is where children are added. It starts at block and moves to each branch added
		// below, while block stays the value returned.
		TemplateIncludeNode current = block;
		index[0]++;
		while (index[0] < this.items.size()) 
		{
			Node2 node = this.items.get_Item(index[0]);
			if (TypeCaster.isInstanceOf(node, TemplateTextNode.class))
			{
				current.getChildren().add((Node2) node);
			}
			else if (TypeCaster.isInstanceOf(node, Expression.class))
			{
				current.getChildren().add((Node2) node);
			}
			else if (TypeCaster.isInstanceOf(node, TemplateIncludeNode.class))
			{
				TemplateIncludeNode include = (TemplateIncludeNode) node;
				if (StringHelper.compare(include.getName(), EncodedStrings.decode(new byte[]{}), true) == 0)
				{
					IfExpression ifExpression = (IfExpression) TypeCaster.asType(current, IfExpression.class);
					if (ifExpression == null)
					{
						throw new TemplateParseException(EncodedStrings.decode(new byte[]{}), include.getLine(),include.getColumn());
					}

					// After this, current is the branch node itself, so later children go under
					// it.
					ifExpression.addBranch(include);
					current = include;
				}
				else if (StringHelper.compare(include.getName(), EncodedStrings.decode(new byte[]{}), true) == 0)
				{
					IfExpression ifExpression = (IfExpression) TypeCaster.asType(current, IfExpression.class);
					if (ifExpression == null)
					{
						throw new TemplateParseException(EncodedStrings.decode(new byte[]{}), include.getLine(),include.getColumn());
					}

					// This kind of branch becomes a new IfExpression that is added to the current
					// one and then made current, so further branches chain onto it rather than
					// onto the outer block.
					IfExpression elseExpression = (IfExpression) new IfExpression(include.getLine(), include.getColumn(), include.getAttribute(EncodedStrings.decode(new byte[]{})));
					ifExpression.addBranch(elseExpression);
					current = elseExpression;
				}
				else
				{
					// Any other opening node starts a nested block. Recursion moves index to that
					// block's closing node, and the increment below then steps past it.
					current.getChildren().add(this.parseBlock(include, index));
				}
			}
			else
			{
				if (TypeCaster.isInstanceOf(node, TemplateCallNode.class))
				{
					TemplateCallNode call = (TemplateCallNode) node;
					// A closing node ends this block only if its name equals block's name,
					// ignoring case. After the replacement above, that is the IfExpression's name.
					if (StringHelper.compare(block.getName(), call.getName(), true) == 0)
					{
						return block;
					}

					throw new TemplateParseException(StringHelper.concat(new String[]{}), node.getLine(),node.getColumn());
				}

				throw new TemplateParseException(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), ObjectUtil.getType(node).toString()}), node.getLine(),node.getColumn());
			}

			index[0]++;
		}

		// Reached when the list ends before a matching closing node is found.
		throw new TemplateParseException(StringHelper.concat(new String[]{}), block.getLine(),block.getColumn());
	}

}
