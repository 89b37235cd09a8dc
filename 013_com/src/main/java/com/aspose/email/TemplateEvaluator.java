/*
 * Renders a parsed template by walking its items in order and writing each result to a TextWriter.
 * Plain text is copied, expression nodes are reduced to a value by the recursive evaluateNode and
 * then written, and conditional items render exactly one branch. Expressions draw on a variable
 * scope, on named routines, on properties, fields and methods reached by reflection, and on
 * indexing and operators. Variables and routines live on the instance, so callers fill them before
 * evaluateAll. A failing expression writes an error message into the output and yields null, so
 * rendering continues.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.lang.Types;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class TemplateEvaluator
{
	/**
	 * Looked up by function-call nodes; an unregistered name becomes an error written at the
	 * call's position.
	 */
	private final Dictionary<String, TemplateRoutine> routines = new Dictionary<String, TemplateRoutine>(StringComparers.getComparer());
	private final VariableScope variables = new VariableScope();
	/**
	 * Set on each entry to evaluateNode, so after nested calls it holds the most recently entered
	 * node, whose position is the one reported for a wrapped RuntimeException.
	 */
	private BufferedBase currentNode;
	private boolean suppressErrors;

	/**
	 * Returns the live dictionary, so routines are registered by adding to it directly.
	 */
	final Dictionary<String, TemplateRoutine> getRoutines()
	{
		return routines;
	}

	final void clearVariables()
	{
		variables.clear();
	}

	final void setVariable(String name, Object value)
	{
		variables.setVariable(name, value);
	}

	/**
	 * A missing variable does not throw: the name is formatted into a fixed message, and that text
	 * is what gets rendered.
	 */
	final Object getVariable(String name)
	{
		return variables.hasVariable(name)
			? variables.getVariable(name)
			: StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{name});
	}

	/**
	 * Items are rendered in list order, straight into the writer.
	 */
	final void evaluateAll(TextWriter writer, ExpressionList list)
	{
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
			evaluateItem(writer, (Node2) iterator.next());
	}

	/**
	 * Tests run in this order and the first match wins; an item of any other type writes nothing.
	 */
	protected final void evaluateItem(TextWriter writer, Node2 item)
	{
		TextNode2 _textNode = TypeConverter.tryCast(item, TextNode2.class);
		if (_textNode != null)
		{
			writeValue(writer, _textNode.getText());
		}
		else if (TypeConverter.isInstance(item, BufferedBase.class))
		{
			writeResult(writer, (BufferedBase)item);
		}
		else if ((TypeConverter.isInstance(item, ConditionalNode.class)))
		{
			evaluateConditional(writer, (ConditionalNode)item);
		}
	}

	protected final void writeResult(TextWriter writer, BufferedBase node)
	{
		writeValue(writer, evaluateNode(writer, node));
	}

	/**
	 * The node's type is tested in a fixed order and the first match decides. Any
	 * TemplateParseException or RuntimeException inside, including one thrown by a nested call, is
	 * written to the writer and null is returned, so an enclosing expression keeps going with
	 * null.
	 */
	final Object evaluateNode(TextWriter writer, BufferedBase node)
	{
		// Recorded before any work so the RuntimeException handler below has a position to report.
		currentNode = node;
		try
		{
			TextSpan text = TypeConverter.tryCast(node, TextSpan.class);
			if (text != null) return text.getText();

			VariableNode name = TypeConverter.tryCast(node, VariableNode.class);
			if (name != null) return getVariable(name.getName());

			ImapTreeNode imapTreeNode = TypeConverter.tryCast(node, ImapTreeNode.class);
			if (imapTreeNode != null)
				return getMember(evaluateNode(writer, imapTreeNode.getParentNode()), imapTreeNode.getNodeName());

			MethodCallNode argumentNode = TypeConverter.tryCast(node, MethodCallNode.class);
			if (argumentNode != null)
				return invokeMember(evaluateNode(writer, argumentNode.getRawType()), argumentNode.getName(), evaluateArguments(writer, argumentNode.getTypeArguments()));

			RangeWithValue range = TypeConverter.tryCast(node, RangeWithValue.class);
			if (range != null) return TypeConverter.boxInt(range.getValue());

			RatioValue ratio = TypeConverter.tryCast(node, RatioValue.class);
			if (ratio != null) return TypeConverter.box(ratio.getRatio());

			FunctionCallExpression functionCall = TypeConverter.tryCast(node, FunctionCallExpression.class);
			if (functionCall != null)
			{
				TemplateRoutine routine;
				if (!routines.containsKey(((FunctionCallExpression)node).getFunctionName()))
					throw new TemplateParseException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{functionCall.getFunctionName()}), functionCall.getLine(), functionCall.getColumn());

				routine = routines.get_Item(functionCall.getFunctionName());
				return routine.invoke(evaluateArguments(writer, functionCall.getArguments()));
			}

			SpanCollection spanCollection = TypeConverter.tryCast(node, SpanCollection.class);
			if (spanCollection != null)
			{
				// Each child is evaluated in order and the results are appended into one string.
				TextBuffer buffer = new TextBuffer();
				Iterator iterator = spanCollection.getItems().iterator();
				while (iterator.hasNext())
					buffer.append(evaluateNode(writer, (BufferedBase) iterator.next()));

				return buffer.toString();
			}

			if (TypeConverter.isInstance(node, BinaryExpression.class))
				return evaluateOperator(writer, TypeConverter.tryCast(node, BinaryExpression.class));

			// Any node type not handled above is reported with its runtime type name.
			if (!(TypeConverter.isInstance(node, BinaryNode.class)))
				throw new TemplateParseException(StringHelper.concat(new String[]{ByteStringHelper.decode(new byte[]{}), Types.getType(node).getName()}), node.getLine(), node.getColumn());

			return evaluateIndex(writer, TypeConverter.tryCast(node, BinaryNode.class));
		}
		catch (TemplateParseException error)
		{
			writeError(writer, error);
			return null;
		}
		catch (RuntimeException error)
		{
			// A non-template failure is wrapped so that it carries the current node's line and
			// column.
			writeError(writer, new TemplateParseException(error.getMessage(), currentNode.getLine(), currentNode.getColumn()));
			return null;
		}
	}

	/**
	 * Both sides are evaluated before their types are checked. An Array indexed by an Integer
	 * reads that element, and an Array with any other index is an error. For any other left value,
	 * a method with a fixed name is invoked on it with the right value as its only argument.
	 */
	protected final Object evaluateIndex(TextWriter writer, BinaryNode indexNode)
	{
		Object a = evaluateNode(writer, indexNode.getLeft());
		Object b = evaluateNode(writer, indexNode.getRight());
		Array _array = TypeConverter.tryCast(a, Array.class);
		if (_array != null)
		{
			if (TypeConverter.isInstance(b, Integer.class))
				return _array.getValue(TypeConverter.unbox(b, int.class));

			throw new TemplateParseException(ByteStringHelper.decode(new byte[]{}), indexNode.getLine(), indexNode.getColumn());
		}

		return invokeMember(a, ByteStringHelper.decode(new byte[]{}), new Object[] { b });
	}

	/**
	 * Operators 19 and 20 short-circuit: when the left side alone decides the result, the right
	 * side is never evaluated. Each operator returns a boxed boolean, never an operand value.
	 */
	protected final Object evaluateOperator(TextWriter writer, BinaryExpression operator)
	{
		// 19: or, 20: and, 21: equal, 22: not equal, 23: less, 24: greater, 25: less or equal, 26: greater or equal
		switch (operator.getOperator())
		{
			case 19:
				if (BoolConverter.toBoolean(evaluateNode(writer, operator.getLeft())))
					return TypeConverter.box(true);
				return TypeConverter.box(BoolConverter.toBoolean(evaluateNode(writer, operator.getRight())));
			case 20:
				if (!BoolConverter.toBoolean(evaluateNode(writer, operator.getLeft())))
					return TypeConverter.box(false);
				return TypeConverter.box(BoolConverter.toBoolean(evaluateNode(writer, operator.getRight())));
			case 21:
				// This is Java equals on the left value, so an Integer 1 is not equal to a Long 1.
				return TypeConverter.box(evaluateNode(writer, operator.getLeft()).equals(evaluateNode(writer, operator.getRight())));
			case 22:
				return TypeConverter.box(!evaluateNode(writer, operator.getLeft()).equals(evaluateNode(writer, operator.getRight())));
			case 23:
				Object aObj = evaluateNode(writer, operator.getLeft());
				Object bObj = evaluateNode(writer, operator.getRight());
				Comparable aCmp = TypeConverter.tryCast(aObj, Comparable.class);
				Comparable bCmp = TypeConverter.tryCast(bObj, Comparable.class);
				// If either side is not Comparable, the result is false rather than an error, so
				// both a < b and a >= b can be false. A compareTo that throws is caught by the
				// calling evaluateNode.
				if (aCmp == null || bCmp == null)
					return TypeConverter.box(false);
				return TypeConverter.box(aCmp.compareTo(bCmp) < 0);
			case 24:
				aObj = evaluateNode(writer, operator.getLeft());
				bObj = evaluateNode(writer, operator.getRight());
				aCmp = TypeConverter.tryCast(aObj, Comparable.class);
				bCmp = TypeConverter.tryCast(bObj, Comparable.class);
				if (aCmp == null || bCmp == null)
					return TypeConverter.box(false);
				return TypeConverter.box(aCmp.compareTo(bCmp) > 0);
			case 25:
				aObj = evaluateNode(writer, operator.getLeft());
				bObj = evaluateNode(writer, operator.getRight());
				aCmp = TypeConverter.tryCast(aObj, Comparable.class);
				bCmp = TypeConverter.tryCast(bObj, Comparable.class);
				if (aCmp == null || bCmp == null)
					return TypeConverter.box(false);
				return TypeConverter.box(aCmp.compareTo(bCmp) <= 0);
			case 26:
				aObj = evaluateNode(writer, operator.getLeft());
				bObj = evaluateNode(writer, operator.getRight());
				aCmp = TypeConverter.tryCast(aObj, Comparable.class);
				bCmp = TypeConverter.tryCast(bObj, Comparable.class);
				if (aCmp == null || bCmp == null)
					return TypeConverter.box(false);
				return TypeConverter.box(aCmp.compareTo(bCmp) >= 0);
			default:
				// Any operator code outside 19 to 26 is reported at the operator's position.
				throw new TemplateParseException(StringHelper.concat(new String[]{}), operator.getLine(), operator.getColumn());
		}
	}

	/**
	 * The result has the same length and order as nodes; an entry is null where that argument's
	 * evaluation failed.
	 */
	protected final Object[] evaluateArguments(TextWriter writer, BufferedBase[] nodes)
	{
		Object[] array = new Object[nodes.length];
		for (int i = 0; i < array.length; i++)
			array[i] = evaluateNode(writer, nodes[i]);

		return array;
	}

	/**
	 * A property is preferred over a field of the same name. A ReaderHolder is resolved against
	 * the TypeInfo it supplies, with no instance (a null target), while any other object is
	 * resolved against its own runtime type. If neither member is found an
	 * InvalidOperationException is thrown, which evaluateNode turns into a written error.
	 */
	protected static Object getMember(Object obj, String name)
	{
		if (TypeConverter.isInstance(obj, ReaderHolder.class))
		{
			TypeInfo context = TypeConverter.tryCast(obj, ReaderHolder.class).getReader();
			PropertyInfo property = context.getProperty(name, 4121);
			if (property != null) return property.getValue(null, null);
			FieldInfo field = context.getField(name, 1049);
			if (field != null) return field.getValue(null);
			throw new InvalidOperationException(StringHelper.concat(new String[]{ByteStringHelper.decode(new byte[]{}), name, ByteStringHelper.decode(new byte[]{}), context.getName(), "'"}));
		}
		else
		{
			PropertyInfo property = Types.getType(obj).getProperty(name, 4117);
			if (property != null) return property.getValue(obj, null);
			FieldInfo field = Types.getType(obj).getField(name, 1045);
			if (field != null) return field.getValue(obj);
			throw new InvalidOperationException(StringHelper.concat(new String[]{ByteStringHelper.decode(new byte[]{}), name, ByteStringHelper.decode(new byte[]{}), Types.getType(obj).getName(), "'"}));
		}
	}

	/**
	 * The overload is chosen from the runtime type of each argument.
	 */
	static Object invokeMember(Object obj, String name, Object[] args)
	{
		TypeInfo[] argTypes = new TypeInfo[args.length];
		for (int i = 0; i < args.length; i++)
			argTypes[i] = Types.getType(args[i]);

		if (TypeConverter.isInstance(obj, ReaderHolder.class))
		{
			TypeInfo context = TypeConverter.tryCast(obj, ReaderHolder.class).getReader();
			// The method found on a ReaderHolder's TypeInfo is invoked with a null target, so no
			// instance is passed.
			MethodInfo method = context.getMethod(name, 25, null, argTypes, null);
			if (method == null)
				throw new InvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{name, context.getName()}));

			return method.invoke(null, args);
		}
		else
		{
			MethodInfo method = Types.getType(obj).getMethod(name, 21, null, argTypes, null);
			if (method == null)
				throw new InvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{name, Types.getType(obj).getName()}));

			return method.invoke(obj, args);
		}
	}

	/**
	 * The condition is converted with BoolConverter. Only the chosen branch is evaluated, and it
	 * goes through evaluateItem, so a branch may itself be text, an expression or another
	 * conditional.
	 */
	protected final void evaluateConditional(TextWriter writer, ConditionalNode conditional)
	{
		boolean cond;
		try
		{
			cond = BoolConverter.toBoolean(evaluateNode(writer, conditional.getCondition()));
		}
		catch (RuntimeException error)
		{
			// When the condition throws, an error is written and neither branch is rendered.
			writeErrorDetail(writer, StringHelper.concat(new String[]{}), conditional.getLine(), conditional.getColumn());
			return;
		}

		if (cond)
		{
			evaluateItem(writer, conditional.getTrueBranch());
		}
		else
		{
			evaluateItem(writer, conditional.getFalseBranch());
		}
	}

	/**
	 * A null value is written as a fixed substitute string instead of being skipped.
	 */
	static void writeValue(TextWriter writer, Object value)
	{
		if (value == null)
		{
			writer.write(ByteStringHelper.decode(new byte[]{}));
		}
		else
		{
			writer.write(value);
		}
	}

	/**
	 * A TemplateParseException reports its line and the value from callerKey; any other exception
	 * is reported at 0, 0.
	 */
	private void writeError(TextWriter writer, com.aspose.email.system.exceptions.Exception error)
	{
		TemplateParseException parseError = TypeConverter.tryCast(error, TemplateParseException.class);
		if (parseError != null)
		{
			writeErrorDetail(writer, parseError.getMessage(), parseError.getLine(), parseError.callerKey());
		}
		else
		{
			writeErrorDetail(writer, error.getMessage(), 0, 0);
		}
	}

	/**
	 * The message, line and position go through a single formatted write; the whole output is
	 * skipped while suppressErrors is true.
	 */
	private void writeErrorDetail(TextWriter writer, String message, int line, int position)
	{
		if (!suppressErrors)
			writer.write(ByteStringHelper.decode(new byte[]{}), TypeConverter.boxInt(line), TypeConverter.boxInt(position), message);
	}
}
