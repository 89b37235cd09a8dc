/*
 * Models a node in an expression tree. A leaf carries text and an inner node carries a list of
 * child nodes, while the int type picks the format used when printing. toString walks the tree
 * recursively, so printing a node prints all of its descendants in list order.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;

import java.util.Iterator;

final class ExpressionNode
{
	private int type;
	private String text;
	private i<ExpressionNode> children;

	/**
	 * Leaf constructor: children stays null, and toString handles a null list the same way as an
	 * empty one.
	 */
	public ExpressionNode(int type, String text)
	{
		this.type = type;
		this.text = text;
	}

	/**
	 * Inner-node constructor: text stays null, so printing depends on the children rather than on
	 * text.
	 */
	public ExpressionNode(int type, i<ExpressionNode> children)
	{
		this.type = type;
		this.children = children;
	}

	public final int getType()
	{
		return this.type;
	}

	public final String getText()
	{
		return this.text;
	}

	public final i<ExpressionNode> getChildren()
	{
		return this.children;
	}

	/**
	 * Converts this expression node to a string.
	 * @return A string that represents this expression node including its children.
	 */
	@Override
	public String toString()
	{
		String format;
		// Types 2 to 5 each select their own format; every other value, including 0, 1 and
		// negative types, uses the default branch.
		switch (this.getType())
		{
			case 2:
				format = StringDecoder.decode(new byte[]{});
				break;
			case 3:
				format = StringDecoder.decode(new byte[]{});
				break;
			case 4:
				format = StringDecoder.decode(new byte[]{});
				break;
			case 5:
				format = StringDecoder.decode(new byte[]{});
				break;
			default:
				format = StringDecoder.decode(new byte[]{});
				break;
		}


		if (r.a(this.getText()))
		{
			// With a null or empty child list, the format is filled with the field r.a instead of
			// child output.
			if (this.getChildren() == null || this.getChildren().size() == 0)
				return r.a(format, new Object[]{r.a});
			t sb = new t();

			Iterator iterator = this.getChildren().iterator();
			// Children are printed recursively and appended with no separator, so for children x
			// and y the argument is x's text followed directly by y's.
			while (iterator.hasNext())
				sb.jv(((ExpressionNode) iterator.next()).toString());

			return r.a(format, new Object[]{sb.toString()});
		}
		else
		{
			return r.a(format, new Object[]{this.getText()});
		}
	}
}
