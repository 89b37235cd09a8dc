/*
 * Renders a list of template entries to an output writer: text tokens are written as they are,
 * expression ranges are evaluated and their results written, and conditional nodes write one
 * branch chosen by their condition. Evaluation walks the expression tree recursively. It reads
 * variables from a scoped dictionary, looks up members and methods on the evaluated values by
 * reflection, and calls routines registered by name. The currentNode field holds the node being
 * evaluated, so a failure can be reported at that node's position. Errors are written into the
 * output instead of being propagated, and the failing expression yields null.
 */
package com.aspose.email;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.io.OutputWriter;
import com.aspose.email.internal.reflection.FieldAccessor;
import com.aspose.email.internal.reflection.PropertyAccessor;
import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.runtime.RuntimeType;
import com.aspose.email.internal.runtime.StringComparerProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TemplateEvaluator
{
	/**
	 * Routines that NodeGroup expressions call by name, matched with the comparer from
	 * StringComparerProvider; getRoutines hands this same dictionary to callers, which is how
	 * routines get registered.
	 */
	private final Dictionary<String, TemplateRoutine> routines = new Dictionary<String, TemplateRoutine>(StringComparerProvider.getComparer());
	/**
	 * Values that ImapNamedDescriptor expressions read by name; setVariable stores into it and
	 * clearVariables empties it.
	 */
	private final ScopedDictionary variables = new ScopedDictionary();
	// Node being evaluated, used to locate errors raised while evaluating it
	private AbstractRange currentNode;


	/**
	 * Returns the field itself, so routines added through it are seen by the next evaluation.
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
		variables.put(name, value);
	}

	/**
	 * A missing name does not throw: the result is text formatted with the name, which is then
	 * written like any other value.
	 */
	final Object getVariable(String name)
	{
		if (variables.contains(name))
		{
			return variables.lookup(name);
		}
		else
		{
			return StringHelper.format(zbny.a(new byte[]{}), new Object[]{name});
		}
	}

	/**
	 * Entries are written in list order, and a failing expression writes its error in place
	 * without stopping the loop.
	 */
	final void writeAll(OutputWriter writer, TemplateEntryList entries)
	{
		for (TemplateEntry entry : entries)
		{
			writeEntry(writer, entry);
		}
	}

	private boolean errorsSilenced;

	/**
	 * An entry that is none of the three handled kinds is skipped and writes nothing.
	 */
	protected final void writeEntry(OutputWriter writer, TemplateEntry entry)
	{
		TextToken textToken = TypeCaster.asType(entry, TextToken.class);
		if (textToken != null)
		{
			writeResult(writer, textToken.getText());
		}
		else if (TypeCaster.isType(entry, AbstractRange.class))
		{
			writeValue(writer, (AbstractRange)entry);
		}
		else if (TypeCaster.isType(entry, ConditionalNode.class))
		{
			writeConditional(writer, (ConditionalNode)entry);
		}
	}

	protected final void writeValue(OutputWriter writer, AbstractRange node)
	{
		writeResult(writer, evaluate(writer, node));
	}

	final Object evaluate(OutputWriter writer, AbstractRange value)
	{
		// Nested evaluate calls overwrite this field too, so it holds the node most recently
		// entered.
		currentNode = value;
		try
		{
			NamedRange namedRange = TypeCaster.asType(value, NamedRange.class);
			if (namedRange != null)
			{
				// A named range yields its own name as a literal value and performs no lookup.
				return namedRange.getName();
			}

			ImapNamedDescriptor imapNamed = TypeCaster.asType(value, ImapNamedDescriptor.class);
			if (imapNamed != null)
			{
				return getVariable(imapNamed.getName());
			}

			MemberAccess indexed = TypeCaster.asType(value, MemberAccess.class);
			if (indexed != null)
			{
				// The parent is evaluated first, and then the named property or field is read from
				// its result.
				return getMember(evaluate(writer, indexed.getParent()), indexed.getName());
			}

			ParameterizedTypeSpec parameterized = TypeCaster.asType(value, ParameterizedTypeSpec.class);
			if (parameterized != null)
			{
				// The target and the arguments are evaluated first, and invokeMember then picks
				// the method by the runtime types of the arguments.
				return invokeMember(evaluate(writer, parameterized.getRawType()), parameterized.getName(), evaluateArgs(writer, parameterized.getTypeArguments()));
			}

			IndexedPoint annotation = TypeCaster.asType(value, IndexedPoint.class);
			if (annotation != null)
			{
				return TypeCaster.toObject(annotation.getFlags());
			}

			ScaledValue continuation = TypeCaster.asType(value, ScaledValue.class);
			if (continuation != null)
			{
				return TypeCaster.box(continuation.getValue());
			}

			NodeGroup group = TypeCaster.asType(value, NodeGroup.class);
			if (group != null)
			{
				NodeGroup expression = (NodeGroup)value;
				// An unknown routine name fails at the group's position, and all arguments are
				// evaluated before the routine runs.
				if (!routines.containsKey(expression.getName()))
				{
					throw new TemplateParseException(StringHelper.format(zbny.a(new byte[]{}), new Object[]{group.getName()}), group.getPosition(), group.getLength());
				}
				return routines.get_Item(group.getName()).invoke(evaluateArgs(writer, group.getChildren()));
			}

			RangeCollection sequence = TypeCaster.asType(value, RangeCollection.class);
			if (sequence != null)
			{
				TextBuilder tb = new TextBuilder();
				// The inner values are appended in order, so a sequence always yields a string;
				// for example, parts giving "a" and 1 produce "a1".
				for (AbstractRange inner : sequence.getRanges())
				{
					tb.append(evaluate(writer, inner));
				}
				return tb.toString();
			}

			if (TypeCaster.isType(value, ChildPair.class))
			{
				return evaluateOperator(writer, TypeCaster.asType(value, ChildPair.class));
			}

			if (TypeCaster.isType(value, PairNode.class))
			{
				return evaluateIndexer(writer, TypeCaster.asType(value, PairNode.class));
			}

			// Any other node kind is reported with its runtime type name.
			throw new TemplateParseException(StringHelper.concat(new String[]{zbny.a(new byte[]{}), ObjectUtils.getType(value).getName()}), value.getPosition(), value.getLength());
		}
		catch (TemplateParseException tpe)
		{
			// The error is written at the position it carries and the value becomes null, so the
			// rest of the template keeps rendering.
			writeException(writer, tpe);
			return null;
		}
		catch (RuntimeException exception)
		{
			// Other runtime failures, such as a missing member reported by getMember or
			// invokeMember, are written at currentNode.
			writeException(writer, new TemplateParseException(exception.getMessage(), currentNode.getPosition(), currentNode.getLength()));
			return null;
		}
	}

	/**
	 * An Array needs an Integer index; for example, index 1 into a three-element array returns its
	 * second element. Any other instance goes through invokeMember with the index as its only
	 * argument.
	 */
	protected final Object evaluateIndexer(OutputWriter writer, PairNode indexer)
	{
		Object instance = evaluate(writer, indexer.getFirst());
		Object index = evaluate(writer, indexer.getSecond());
		Array array = TypeCaster.asType(instance, Array.class);
		if (array != null)
		{
			if (TypeCaster.isType(index, Integer.class))
			{
				return array.getValue((TypeCaster.unbox(index, int.class)).intValue());
			}
			throw new TemplateParseException(zbny.a(new byte[]{}), indexer.getPosition(), indexer.getLength());
		}
		return invokeMember(instance, zbny.a(new byte[]{}), new Object[]{index});
	}

	protected final Object evaluateOperator(OutputWriter writer, ChildPair op)
	{
		// Codes 19 and 20 short-circuit: 19 returns true without evaluating the second operand
		// when the first is true, and 20 returns false without it when the first is false.
		switch (op.getCount())
		{
			case 19:
				if (ValueHelper.toBoolean(evaluate(writer, op.getFirst())))
				{
					return TypeCaster.box(true);
				}
				return TypeCaster.box(ValueHelper.toBoolean(evaluate(writer, op.getSecond())));
			case 20:
				if (!ValueHelper.toBoolean(evaluate(writer, op.getFirst())))
				{
					return TypeCaster.box(false);
				}
				return TypeCaster.box(ValueHelper.toBoolean(evaluate(writer, op.getSecond())));
			case 21:
				// Codes 21 and 22 test equality through the first value's equals method.
				return TypeCaster.box(evaluate(writer, op.getFirst()).equals(evaluate(writer, op.getSecond())));
			case 22:
				return TypeCaster.box(!evaluate(writer, op.getFirst()).equals(evaluate(writer, op.getSecond())));
			case 23:
				Object a = evaluate(writer, op.getFirst());
				Object b = evaluate(writer, op.getSecond());
				// Codes 23 to 26 use compareTo when both values are Comparable; for example, 2 and
				// 5 give true under 23 and 25 but false under 24 and 26. If either value is not
				// Comparable, the result is false.
				Comparable ca = TypeCaster.asType(a, Comparable.class);
				Comparable cb = TypeCaster.asType(b, Comparable.class);
				if (ca != null && cb != null)
				{
					return TypeCaster.box(ca.compareTo(cb) < 0);
				}
				return TypeCaster.box(false);
			case 24:
				Object a2 = evaluate(writer, op.getFirst());
				Object b2 = evaluate(writer, op.getSecond());
				Comparable ca2 = TypeCaster.asType(a2, Comparable.class);
				Comparable cb2 = TypeCaster.asType(b2, Comparable.class);
				if (ca2 != null && cb2 != null)
				{
					return TypeCaster.box(ca2.compareTo(cb2) > 0);
				}
				return TypeCaster.box(false);
			case 25:
				Object a3 = evaluate(writer, op.getFirst());
				Object b3 = evaluate(writer, op.getSecond());
				Comparable ca3 = TypeCaster.asType(a3, Comparable.class);
				Comparable cb3 = TypeCaster.asType(b3, Comparable.class);
				if (ca3 != null && cb3 != null)
				{
					return TypeCaster.box(ca3.compareTo(cb3) <= 0);
				}
				return TypeCaster.box(false);
			case 26:
				Object a4 = evaluate(writer, op.getFirst());
				Object b4 = evaluate(writer, op.getSecond());
				Comparable ca4 = TypeCaster.asType(a4, Comparable.class);
				Comparable cb4 = TypeCaster.asType(b4, Comparable.class);
				if (ca4 != null && cb4 != null)
				{
					return TypeCaster.box(ca4.compareTo(cb4) >= 0);
				}
				return TypeCaster.box(false);
			default:
				// Any other operator code is reported at the operator's position.
				throw new TemplateParseException(StringHelper.concat(new String[]{}), op.getPosition(), op.getLength());
		}
	}

	protected final Object[] evaluateArgs(OutputWriter writer, AbstractRange[] nodes)
	{
		// The result array has the same length and order as the nodes, and an argument that fails
		// becomes null without stopping the others.
		Object[] result = new Object[nodes.length];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = evaluate(writer, nodes[i]);
		}
		return result;
	}

	/**
	 * A property wins over a field of the same name; if neither exists, an
	 * InvalidOperationException names the member and the type.
	 */
	protected static Object getMember(Object value, String name)
	{
		// A wrapped type is looked up for static members, anything else for instance members
		if (TypeCaster.isType(value, PayloadHolder.class))
		{
			RuntimeType type = TypeCaster.asType(value, PayloadHolder.class).getPayload();
			PropertyAccessor property = type.getProperty(name, 4121);
			if (property != null)
			{
				return property.getValue(null, null);
			}
			FieldAccessor field = type.getField(name, 1049);
			if (field != null)
			{
				return field.getValue(null);
			}
			throw new InvalidOperationException(StringHelper.concat(new String[]{zbny.a(new byte[]{}), name, zbny.a(new byte[]{}), type.getName(), "'"}));
		}
		else
		{
			PropertyAccessor property = ObjectUtils.getType(value).getProperty(name, 4117);
			if (property != null)
			{
				return property.getValue(value, null);
			}
			FieldAccessor field = ObjectUtils.getType(value).getField(name, 1045);
			if (field != null)
			{
				return field.getValue(value);
			}
			throw new InvalidOperationException(StringHelper.concat(new String[]{zbny.a(new byte[]{}), name, zbny.a(new byte[]{}), ObjectUtils.getType(value).getName(), "'"}));
		}
	}

	static Object invokeMember(Object value, String name, Object[] args)
	{
		// The argument types are collected in argument order and used to choose among overloads.
		RuntimeType[] argTypes = new RuntimeType[args.length];
		for (int i = 0; i < args.length; i++)
		{
			argTypes[i] = ObjectUtils.getType(args[i]);
		}

		// A wrapped type is searched for a static method, which is invoked with a null target; any
		// other value is searched for an instance method invoked on that value.
		if (TypeCaster.isType(value, PayloadHolder.class))
		{
			RuntimeType type = TypeCaster.asType(value, PayloadHolder.class).getPayload();
			com.aspose.email.internal.reflection.MethodAccessor method = type.getMethod(name, 25, null, argTypes, null);
			if (method == null)
			{
				throw new InvalidOperationException(StringHelper.format(zbny.a(new byte[]{}), new Object[]{name, type.getName()}));
			}
			return method.invoke(null, args);
		}
		else
		{
			com.aspose.email.internal.reflection.MethodAccessor method = ObjectUtils.getType(value).getMethod(name, 21, null, argTypes, null);
			if (method == null)
			{
				throw new InvalidOperationException(StringHelper.format(zbny.a(new byte[]{}), new Object[]{name, ObjectUtils.getType(value).getName()}));
			}
			return method.invoke(value, args);
		}
	}


	/**
	 * The branches go back through writeEntry, so a branch may itself be a conditional or any
	 * other entry kind.
	 */
	protected final void writeConditional(OutputWriter writer, ConditionalNode conditional)
	{
		boolean result;
		try
		{
			result = ValueHelper.toBoolean(evaluate(writer, conditional.getCondition()));
		}
		catch (RuntimeException error)
		{
			writeError(writer, StringHelper.concat(new String[]{}), conditional.getPosition(), conditional.getLength());
			return;
		}

		if (result)
		{
			writeEntry(writer, conditional.getThenBranch());
		}
		else
		{
			writeEntry(writer, conditional.getElseBranch());
		}
	}

	static void writeResult(OutputWriter writer, Object result)
	{
		// A null result writes a fixed text instead of the value.
		if (result == null)
		{
			writer.write(zbny.a(new byte[]{}));
		}
		else
		{
			writer.write(result);
		}
	}

	/**
	 * A TemplateParseException supplies its own position and length, and any other exception is
	 * written with both set to 0.
	 */
	private void writeException(OutputWriter writer, com.aspose.email.system.exceptions.Exception exception)
	{
		TemplateParseException tpe = TypeCaster.asType(exception, TemplateParseException.class);
		if (tpe != null)
		{
			writeError(writer, tpe.getMessage(), tpe.getStartPos(), tpe.getCallerKey());
		}
		else
		{
			writeError(writer, exception.getMessage(), 0, 0);
		}
	}

	private void writeError(OutputWriter writer, String errorText, int pos, int length)
	{
		// While errorsSilenced is true, errors produce no output.
		if (!errorsSilenced)
		{
			writer.write(zbny.a(new byte[]{}), TypeCaster.toObject(pos), TypeCaster.toObject(length), errorText);
		}
	}
}
