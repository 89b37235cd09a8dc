/*
 * Renders a parsed template tree to a TemplateWriter: renderAll walks the source nodes, writing
 * literal text, evaluated expression values and the chosen branch of conditionals. Expressions are
 * evaluated recursively by evaluate, which reads the shared variables collection, calls routines
 * registered in the routines dictionary, and reaches object members through reflection in
 * getMember and invokeMember. Errors caught in evaluate are written into the output with a
 * position unless silent is set, and the failing expression yields null. Routines and variables
 * must be set before rendering, and reset clears only the variables.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.email.internal.runtime.ItemGroupKey;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.TemplateWriter;
import com.aspose.email.internal.operators.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

// Helper for template renderer.
class TemplateEvaluator
{
	/**
	 * Named routines callable from templates; a call node whose name is not a key here fails with
	 * a positioned error.
	 */
	private final Dictionary<String, TemplateRoutine> routines = new Dictionary<String, TemplateRoutine>(HashProvider.getComparer());
	private final ValueCollection variables = new ValueCollection();
	private boolean silent;
	/**
	 * Last node entered by evaluate, used to give a position to runtime exceptions that carry
	 * none.
	 */
	private BaseItem currentNode;

	/**
	 * Returns the live dictionary, not a copy, so callers register routines by adding to it.
	 */
	public final Dictionary<String, TemplateRoutine> getRoutines()
	{
		return routines;
	}

	/**
	 * Only variables are cleared; registered routines survive a reset.
	 */
	public final void reset()
	{
		variables.clear();
	}

	public final void setVariable(String key, Object value)
	{
		variables.set(key, value);
	}

	/**
	 * A missing key does not yield null: the key is formatted into a fixed text, and that text is
	 * rendered in its place.
	 */
	public final Object getVariable(String key)
	{
		return variables.contains(key) ? variables.get(key) : StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{key});
	}

	/**
	 * Nodes are rendered in list order, each cast to SourceNode.
	 */
	public final void renderAll(TemplateWriter writer, NodeList2 nodes)
	{
		Iterator iterator = nodes.iterator();
		while (iterator.hasNext())
			renderNode(writer, (SourceNode) iterator.next());
	}

	/**
	 * Node types other than these three are silently skipped and produce no output.
	 */
	protected final void renderNode(TemplateWriter writer, SourceNode node)
	{
		TextToken text = TypeHelper.tryCast(node, TextToken.class);
		if (text != null)
			writeValue(writer, (Object) text.getText());
		else if (TypeHelper.isInstance(node, BaseItem.class))
			renderValue(writer, TypeHelper.tryCast(node, BaseItem.class));
		else if (TypeHelper.isInstance(node, ScopedGroup.class))
			renderConditional(writer, TypeHelper.tryCast(node, ScopedGroup.class));
	}

	protected final void renderValue(TemplateWriter writer, BaseItem node)
	{
		writeValue(writer, evaluate(writer, node));
	}

	/**
	 * Recursively turns an expression node into a value by testing its type in a fixed order; the
	 * first matching type decides the result.
	 */
	final Object evaluate(TemplateWriter writer, BaseItem node)
	{
		try
		{
			// Each nested call overwrites this, so a runtime exception is reported at the most
			// recently entered node, which may be an inner operand rather than the node that
			// failed.
			this.currentNode = node;

			ValueItem value = TypeHelper.tryCast(node, ValueItem.class);
			if (value != null)
			{
				return value.getValue();
			}

			LabelItem label = TypeHelper.tryCast(node, LabelItem.class);
			if (label != null)
			{
				return getVariable(label.getLabel());
			}

			// A member access evaluates its parent first, then reads the named member from that
			// value through getMember.
			ImapNamedNode dotted = TypeHelper.tryCast(node, ImapNamedNode.class);
			if (dotted != null)
			{
				Object scope = evaluate(writer, dotted.getParent());
				return getMember(scope, dotted.getMemberName());
			}

			// A method call evaluates the target and then every argument, left to right, before
			// invoking by name and argument types.
			TypeReference type = TypeHelper.tryCast(node, TypeReference.class);
			if (type != null)
			{
				Object scope = evaluate(writer, type.getTarget());
				String methodName = type.getMethodName();
				Object[] args = evaluateArgs(writer, type.getArguments());
				return invokeMember(scope, methodName, args);
			}

			IntRange range = TypeHelper.tryCast(node, IntRange.class);
			if (range != null)
			{
				return TypeHelper.boxInt(range.getValue());
			}

			RatioValue ratio = TypeHelper.tryCast(node, RatioValue.class);
			if (ratio != null)
			{
				return TypeHelper.boxBoolean(ratio.getScale());
			}

			// A routine call looks the name up in routines; an unknown name throws a positioned
			// exception that the catch below turns into written error text.
			GroupNode call = TypeHelper.tryCast(node, GroupNode.class);
			if (call != null)
			{
				GroupNode r = (GroupNode)node;
				if (!routines.containsKey(r.getName()))
				{
					String msg = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{call.getName()});
					throw new PositionException(msg, call.getLine(), call.getColumn());
				}

				TemplateRoutine routine = routines.get_Item(call.getName());
				Object[] arg = evaluateArgs(writer, call.getArguments());
				return routine.invoke(arg);
			}

			// Every item is evaluated and appended in order, so a chain always yields a String;
			// items whose evaluation failed contribute their null result.
			ItemList chain = TypeHelper.tryCast(node, ItemList.class);
			if (chain != null)
			{
				TextBuilder result = new TextBuilder();
				Iterator iterator = chain.getItems().iterator();
				while (iterator.hasNext())
				{
					result.append(evaluate(writer, (BaseItem) iterator.next()));
				}

				return result.toString();
			}

			if (TypeHelper.isInstance(node, BinaryNode.class))
			{
				return evaluateOperator(writer, TypeHelper.tryCast(node, BinaryNode.class));
			}

			if (TypeHelper.isInstance(node, BoundedPair.class))
			{
				return evaluateIndex(writer, TypeHelper.tryCast(node, BoundedPair.class));
			}

			// No node type matched, so the error names the node's runtime type.
			String template = StringDecoder.decodeString(new byte[]{});
			throw new PositionException(StringHelper.concat(new String[]{template, ArrayComparer.keyOf(node).getTypeName()}), node.getLine(), node.getColumn());
		}
		catch (PositionException exception)
		{
			renderError(writer, exception);
		}
		catch (RuntimeException exception)
		{
			renderError(writer, new PositionException(exception.getMessage(), this.currentNode.getLine(), this.currentNode.getColumn()));
		}

		return null;
	}

	/**
	 * Indexes an Array by an Integer index; any other source is indexed by invoking a fixed-named
	 * member with the index as its only argument.
	 */
	protected final Object evaluateIndex(TemplateWriter writer, BoundedPair node)
	{
		Object source = evaluate(writer, node.getLeft());
		Object index = evaluate(writer, node.getRight());
		Array list = TypeHelper.tryCast(source, Array.class);
		if (list != null)
		{
			if (TypeHelper.isInstance(index, Integer.class))
			{
				return list.getValue(TypeHelper.unbox(index, int.class).intValue());
			}

			// An Array source with a non-Integer index is an error rather than a member call.
			throw new PositionException(StringDecoder.decodeString(new byte[]{}), node.getLine(), node.getColumn());
		}
		return invokeMember(source, StringDecoder.decodeString(new byte[]{}), new Object[]{index});
	}

	protected final Object evaluateOperator(TemplateWriter writer, BinaryNode op)
	{
		// The weight selects the operator; the cases below are the only ones handled, and any
		// other weight throws.
		switch (op.getWeight())
		{
			// Returns true as soon as the left side is truthy, so the right side is evaluated only
			// when the left is false.
			case 19:
				{
					Object left = evaluate(writer, op.getLeft());
					if (BooleanConverter.toBoolean(left))
					{
						return TypeHelper.boxBoolean(true);
					}

					Object right = evaluate(writer, op.getRight());
					return TypeHelper.boxBoolean(BooleanConverter.toBoolean(right));
				}

			// Returns false as soon as the left side is falsy, so the right side is evaluated only
			// when the left is true.
			case 20:
				{
					Object left = evaluate(writer, op.getLeft());
					if (!BooleanConverter.toBoolean(left))
					{
						return TypeHelper.boxBoolean(false);
					}

					Object right = evaluate(writer, op.getRight());
					return TypeHelper.boxBoolean(BooleanConverter.toBoolean(right));
				}

			case 21:
				{
					Object left = evaluate(writer, op.getLeft());
					Object right = evaluate(writer, op.getRight());
					return TypeHelper.boxBoolean(left.equals(right));
				}

			case 22:
				{
					Object left = evaluate(writer, op.getLeft());
					Object right = evaluate(writer, op.getRight());
					return TypeHelper.boxBoolean(!left.equals(right));
				}

			// Ordering cases compare with compareTo; for example 3 against 5 gives a negative
			// result, so this case yields true. If either side is not Comparable the result is
			// false, not an error.
			case 23:
				{
					Object left = evaluate(writer, op.getLeft());
					Object right = evaluate(writer, op.getRight());
					Comparable comparableLeft = TypeHelper.tryCast(left, Comparable.class);
					Comparable comparableRight = TypeHelper.tryCast(right, Comparable.class);
					if ((comparableLeft != null) && (comparableRight != null))
					{
						return TypeHelper.boxBoolean(comparableLeft.compareTo(comparableRight) < 0);
					}

					return TypeHelper.boxBoolean(false);
				}

			case 24:
				{
					Object left = evaluate(writer, op.getLeft());
					Object right = evaluate(writer, op.getRight());
					Comparable comparableLeft = TypeHelper.tryCast(left, Comparable.class);
					Comparable comparableRight = TypeHelper.tryCast(right, Comparable.class);
					if ((comparableLeft != null) && (comparableRight != null))
					{
						return TypeHelper.boxBoolean(comparableLeft.compareTo(comparableRight) > 0);
					}

					return TypeHelper.boxBoolean(false);
				}

			case 25:
				{
					Object left = evaluate(writer, op.getLeft());
					Object right = evaluate(writer, op.getRight());
					Comparable comparableLeft = TypeHelper.tryCast(left, Comparable.class);
					Comparable comparableRight = TypeHelper.tryCast(right, Comparable.class);
					if ((comparableLeft != null) && (comparableRight != null))
					{
						return TypeHelper.boxBoolean(comparableLeft.compareTo(comparableRight) <= 0);
					}

					return TypeHelper.boxBoolean(false);
				}

			case 26:
				{
					Object left = evaluate(writer, op.getLeft());
					Object right = evaluate(writer, op.getRight());
					Comparable comparableLeft = TypeHelper.tryCast(left, Comparable.class);
					Comparable comparableRight = TypeHelper.tryCast(right, Comparable.class);
					if ((comparableLeft != null) && (comparableRight != null))
					{
						return TypeHelper.boxBoolean(comparableLeft.compareTo(comparableRight) >= 0);
					}

					return TypeHelper.boxBoolean(false);
				}
		}

		throw new PositionException(StringHelper.concat(new String[]{}), op.getLine(), op.getColumn());
	}

	/**
	 * Evaluates every argument in order; an argument whose evaluation failed is left as null in
	 * the array.
	 */
	protected final Object[] evaluateArgs(TemplateWriter writer, BaseItem[] nodes)
	{
		Object[] args = new Object[nodes.length];
		for (int index = 0; index < args.length; index++)
			args[index] = evaluate(writer, nodes[index]);

		return args;
	}

	/**
	 * A StreamHolder scope exposes members of its held type, invoked with no receiver; any other
	 * scope uses its own runtime type, with the scope as receiver. A method is tried before a
	 * property of the same name.
	 */
	protected static Object getMember(Object scope, String member)
	{
		if (TypeHelper.isInstance(scope, StreamHolder.class))
		{
			ItemGroupKey type = TypeHelper.tryCast(scope, StreamHolder.class).getStream();

			com.aspose.email.internal.reflection.MethodInvoker method;
			if ((method = type.getMethodInvoker(member, 4121)) != null)
			{
				return method.invoke(null, null);
			}

			com.aspose.email.internal.reflection.PropertyGetter property;
			if ((property = type.getPropertyGetter(member, 1049)) != null)
			{
				return property.get(null);
			}

			String template = StringDecoder.decodeString(new byte[]{});
			throw new InvalidOperationException(StringHelper.concat(new String[]{template, member, StringDecoder.decodeString(new byte[]{}), type.getTypeName(), "'"}));
		}

		com.aspose.email.internal.reflection.MethodInvoker method;
		if ((method = ArrayComparer.keyOf(scope).getMethodInvoker(member, 4117)) != null)
		{
			return method.invoke(scope, null);
		}

		com.aspose.email.internal.reflection.PropertyGetter property;
		if ((property = ArrayComparer.keyOf(scope).getPropertyGetter(member, 1045)) != null)
		{
			return property.get(scope);
		}

		String template = StringDecoder.decodeString(new byte[]{});
		throw new InvalidOperationException(StringHelper.concat(new String[]{template, member, StringDecoder.decodeString(new byte[]{}), ArrayComparer.keyOf(scope).getTypeName(), "'"}));
	}

	/**
	 * Argument runtime types are collected first so the member lookup can pick the overload
	 * matching these types.
	 */
	static Object invokeMember(Object scope, String member, Object[] args)
	{
		ItemGroupKey[] types = new ItemGroupKey[args.length];
		for (int index = 0; index < args.length; index++)
			types[index] = ArrayComparer.keyOf(args[index]);

		if (TypeHelper.isInstance(scope, StreamHolder.class))
		{
			ItemGroupKey key = TypeHelper.tryCast(scope, StreamHolder.class).getStream();
			com.aspose.email.internal.reflection.CallableMember invoker = key.getCallableMember(member, 25, null, types, null);
			if (invoker == null)
			{
				String template = StringDecoder.decodeString(new byte[]{});
				throw new InvalidOperationException(StringHelper.format(template, new Object[]{member, key.getTypeName()}));
			}

			return invoker.invoke(null, args);
		}

		com.aspose.email.internal.reflection.CallableMember invoker = ArrayComparer.keyOf(scope).getCallableMember(member, 21, null, types, null);
		if (invoker == null)
		{
			String template = StringDecoder.decodeString(new byte[]{});
			throw new InvalidOperationException(StringHelper.format(template, new Object[]{member, ArrayComparer.keyOf(scope).getTypeName()}));
		}

		return invoker.invoke(scope, args);
	}

	/**
	 * If evaluating or converting the condition throws a RuntimeException, an error is written at
	 * this node's position and neither branch is rendered.
	 */
	protected final void renderConditional(TemplateWriter writer, ScopedGroup node)
	{
		boolean execute;
		try
		{
			execute = BooleanConverter.toBoolean(evaluate(writer, node.getSource()));
		}
		catch (RuntimeException ignored)
		{
			writeError(writer, StringHelper.concat(new String[]{}), node.getLine(), node.getColumn());
			return;
		}

		if (execute)
		{
			renderNode(writer, node.getThenBranch());
		}
		else
		{
			renderNode(writer, node.getParent());
		}
	}

	/**
	 * Null is replaced by a fixed text so the writer is never handed a null value.
	 */
	static void writeValue(TemplateWriter writer, Object value)
	{
		if (value == null)
		{
			writer.write(StringDecoder.decodeString(new byte[]{}));
		}
		else
		{
			writer.write(value);
		}
	}

	private void renderError(TemplateWriter writer, com.aspose.email.system.exceptions.Exception e)
	{
		PositionException exception = TypeHelper.tryCast(e, PositionException.class);
		if (exception != null)
		{
			// The exception's getCallerKey value fills the column slot of the written error.
			writeError(writer, exception.getMessage(), exception.getLine(), exception.getCallerKey());
		}
		else
		{
			writeError(writer, e.getMessage(), 0, 0);
		}
	}

	/**
	 * Nothing is written while silent is true; otherwise the line, column and message are
	 * formatted into the output.
	 */
	private void writeError(TemplateWriter writer, String message, int line, int column)
	{
		if (!this.silent)
		{
			writer.write(StringDecoder.decodeString(new byte[]{}), TypeHelper.boxInt(line), TypeHelper.boxInt(column), message);
		}
	}
}
