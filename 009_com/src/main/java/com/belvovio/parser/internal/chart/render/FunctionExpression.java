/*
 * Represents a named function call in an expression tree, holding an ordered list of child
 * expressions appended through addChild. evaluate evaluates each child in order against one shared
 * context, collects the result values, and hands the name and argument list to FunctionEvaluator.
 * format and toString both build "name(arg, arg)" text, the first from each child's format for a
 * given sheet and the second from each child's toString. Each loop disposes its iterator in a
 * finally block when the iterator is Disposable.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ItemList;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.internal.fv.TypeUtils;
import java.util.Iterator;

class FunctionExpression implements Expression
{
	private final String name;

	public final String getName() {
		return name;
	}

	private final GenericList<Expression> children;

	public final CacheCollection<Expression> getChildren() {
		return children;
	}

	public FunctionExpression(String name)
	{
		this.name = name;
		this.children = new GenericList<Expression>();
	}

	@Override
	public final Font2 evaluate(EvaluationContext context)
	{
		// Presized to the child count; arguments are added in child order, so positions match the
		// order children were added.
		ItemList result = new GenericList<Font2>(children.size());
		Iterator<Expression> iterator = getChildren().getIterator();
		try {
			while (iterator.hasNext()) {
				Expression item = iterator.next();
				result.addItem((item.evaluate(context)).getResultValue());
			}
		} finally {
			// Runs even when a child's evaluation throws, so the iterator is still released.
			if (TypeUtils.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		return FunctionEvaluator.evaluate(getName(), result, context);
	}

	public final void addChild(Expression child)
	{
		children.addItem(child);
	}

	@Override
	public final String format(Anchor currentSheet)
	{
		PathDataBuilder sb = new PathDataBuilder(name);
		sb.append('(');
		Iterator<Expression> iterator = getChildren().getIterator();
		try {
			while (iterator.hasNext()) {
				Expression child = iterator.next();
				// The same currentSheet is passed to every child, so all arguments are rendered
				// against one sheet.
				sb.appendFormat("{0}, ", new Object[]{child.format(currentSheet)});
			}
		} finally {
			if (TypeUtils.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		// drop the trailing ", " separator
		if (children.size() > 0) {
			// For example, children A and B give "F(A, B, ", and removing two characters leaves
			// "F(A, B". With no children the removal is skipped, and the result is "F()".
			sb.remove(sb.getLength() - 2, 2);
		}
		sb.append(')');
		return sb.toString();
	}

	@Override
	public String toString()
	{
		PathDataBuilder sb = new PathDataBuilder(name);
		sb.append('(');
		Iterator<Expression> iterator = getChildren().getIterator();
		try {
			while (iterator.hasNext()) {
				Expression child = iterator.next();
				// Unlike format, this uses each child's own toString, so no sheet is needed.
				sb.appendFormat("{0}, ", new Object[]{child});
			}
		} finally {
			if (TypeUtils.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		// drop the trailing ", " separator
		if (children.size() > 0) {
			sb.remove(sb.getLength() - 2, 2);
		}
		sb.append(')');
		return sb.toString();
	}
}
