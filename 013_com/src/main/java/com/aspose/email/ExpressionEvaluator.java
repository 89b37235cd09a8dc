/*
 * Interprets a parsed template: evaluateList walks nodes in order, copying text through, writing
 * each expression's value, and writing one of two branches for a placeholder group. evaluate
 * dispatches on the expression's node kind and recurses into targets, arguments, operands and
 * children. It reads variables from a shared store and named routines from a shared table, and
 * reaches members of host objects by name through type accessors. Runtime failures inside evaluate
 * are not propagated: each is written to the same writer with a line and column unless suppressed,
 * and the failing expression yields null, so rendering continues past it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.n.ResultWriter;
import com.aspose.email.internal.t.MemberInvoker;
import com.aspose.email.internal.t.PropertyAccessor;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class ExpressionEvaluator
{
	/**
	 * Named routines that function-call nodes can invoke, with keys compared by the comparer from
	 * KeyComparerFactory; evaluate only reads this map.
	 */
	private final Dictionary<String, TemplateRoutine> routines = new Dictionary<String, TemplateRoutine>(com.aspose.email.internal.b.KeyComparerFactory.<String>create());

	/**
	 * Variable values read by template-value nodes; setVariable writes here and clearStore empties
	 * it, so values persist across evaluations until cleared.
	 */
	private final ParentedDictionary store = new ParentedDictionary();

	/**
	 * When true, writeErrorDetails writes nothing, so failures just yield null, or no output for a
	 * failed condition; it starts false.
	 */
	private boolean suppressErrors;
	/**
	 * Set on each entry to evaluate; nested calls overwrite it, so after a child returns it names
	 * the most recently entered expression, and that position is what a caught RuntimeException
	 * reports.
	 */
	private Expression currentExpression;

	final Dictionary<String, TemplateRoutine> getRoutines()
	{
		// The field itself is returned, not a copy, so entries added through it become routines
		// that function-call nodes can invoke.
		return routines;
	}

	final void clearStore()
	{
		store.clear();
	}

	final void setVariable(String name, Object value)
	{
		store.put(name, value);
	}

	final Object getVariable(String name)
	{
		// The lookup goes through containsKeyInChain; a missing name doesn't throw but returns a
		// formatted text built with the name, which is then written like any other value.
		if (store.containsKeyInChain(name))
		{
			return store.get(name);
		}

		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name});
	}

	final void evaluateList(ResultWriter writer, NodeList2 nodes)
	{
		// Nodes are evaluated and written strictly in list order, so output order matches template
		// order.
		for (Node2 node : nodes)
		{
			evaluateItem(writer, node);
		}
	}

	protected final void evaluateItem(ResultWriter writer, Node2 node)
	{
		// Only the three node kinds tested here produce output; any other node is skipped without
		// output.
		TextNode textNode = com.aspose.email.internal.hu.TypeCaster.cast(node, TextNode.class);
		if (textNode != null)
		{
			writeValue(writer, (Object) textNode.getText());
		}
		else if (com.aspose.email.internal.hu.TypeCaster.isInstance(node, Expression.class))
		{
			writeResult(writer, (Expression) node);
		}
		else if (com.aspose.email.internal.hu.TypeCaster.isInstance(node, PlaceholderGroup.class))
		{
			evaluateCondition(writer, (PlaceholderGroup) node);
		}
	}

	protected final void writeResult(ResultWriter writer, Expression expression)
	{
		// evaluate reports its own failures and returns null, so writeValue then writes its fixed
		// null text in place of the value.
		writeValue(writer, evaluate(writer, expression));
	}

	final Object evaluate(ResultWriter writer, Expression expression)
	{
		// Recorded before any type test so the catch below can position failures that carry no
		// location of their own.
		currentExpression = expression;
		try
		{
			// The checks run in a fixed order and the first matching kind wins; an ImapNamedNode
			// yields its name as a literal value, not a variable lookup.
			ImapNamedNode imapNamedNode = com.aspose.email.internal.hu.TypeCaster.cast(expression, ImapNamedNode.class);
			if (imapNamedNode != null)
			{
				return imapNamedNode.getName();
			}

			TemplateValue templateValue = com.aspose.email.internal.hu.TypeCaster.cast(expression, TemplateValue.class);
			if (templateValue != null)
			{
				return getVariable(templateValue.getValue());
			}

			MemberNode memberNode = com.aspose.email.internal.hu.TypeCaster.cast(expression, MemberNode.class);
			if (memberNode != null)
			{
				// The target expression is evaluated recursively and the member is then read from
				// its result by name.
				return getMember(evaluate(writer, memberNode.getTarget()), memberNode.getMemberName());
			}

			MethodCallNode methodCallNode = com.aspose.email.internal.hu.TypeCaster.cast(expression, MethodCallNode.class);
			if (methodCallNode != null)
			{
				// The target is evaluated before the arguments, and the arguments left to right;
				// all are evaluated before the member lookup, so their effects happen even when no
				// matching member is found.
				return invokeMember(evaluate(writer, methodCallNode.getTarget()),
					methodCallNode.getMemberName(),
					evaluateArguments(writer, methodCallNode.getArguments()));
			}

			ConstantNode constantNode = com.aspose.email.internal.hu.TypeCaster.cast(expression, ConstantNode.class);
			if (constantNode != null)
			{
				return com.aspose.email.internal.hu.TypeCaster.unwrap(constantNode.getValue());
			}

			ArrayNode arrayNode = com.aspose.email.internal.hu.TypeCaster.cast(expression, ArrayNode.class);
			if (arrayNode != null)
			{
				return com.aspose.email.internal.hu.TypeCaster.unwrap(arrayNode.getItems());
			}

			FunctionCallNode functionCallNode = com.aspose.email.internal.hu.TypeCaster.cast(expression, FunctionCallNode.class);
			if (functionCallNode != null)
			{
				FunctionCallNode functionCall = (FunctionCallNode) expression;
				// An unknown routine name is reported at the call's position before any argument
				// is evaluated.
				if (!routines.containsKey(functionCall.getName()))
				{
					String message = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{functionCallNode.getName()});
					throw new PositionException(message, functionCallNode.getLine(), functionCallNode.getColumn());
				}

				Expression[] arguments = functionCallNode.getArguments();
				Object[] arguments2 = evaluateArguments(writer, arguments);
				// The routine receives the already evaluated arguments as an Object array in
				// source order.
				return routines.get_Item(functionCallNode.getName()).invoke(arguments2);
			}

			ImapNodeList imapNodeList = com.aspose.email.internal.hu.TypeCaster.cast(expression, ImapNodeList.class);
			if (imapNodeList != null)
			{
				// Each child is evaluated in order and its result appended, so the node's value is
				// the concatenation of its children as one string.
				com.aspose.email.internal.text.MessageBuilder mm = new com.aspose.email.internal.text.MessageBuilder();
				for (Expression item : imapNodeList.getChildren())
				{
					mm.append(evaluate(writer, item));
				}

				return mm.toString();
			}

			if (com.aspose.email.internal.hu.TypeCaster.isInstance(expression, OperatorNode.class))
			{
				return evaluateOperator(writer, com.aspose.email.internal.hu.TypeCaster.cast(expression, OperatorNode.class));
			}

			if (com.aspose.email.internal.hu.TypeCaster.isInstance(expression, IndexNode.class))
			{
				return evaluateIndexer(writer, com.aspose.email.internal.hu.TypeCaster.cast(expression, IndexNode.class));
			}

			// No node kind matched: the error names the expression's runtime type and is
			// positioned at the expression itself.
			throw new PositionException(StringHelper.format(new String[]{ResourceStringDecoder.decode(new byte[]{}),
				EncodingComparer.getEnumType(expression).getTypeName()}),
				expression.getLine(),
				expression.getColumn());
		}
		catch (PositionException pex)
		{
			// A PositionException already carries its position, so it is written as thrown; a
			// nested evaluate has already written its own failure and returned null, so each
			// failure is written at the level where it was thrown.
			writeError(writer, pex);
		}
		catch (RuntimeException ex)
		{
			// Other runtime failures, for example from member invocation or comparison, take the
			// position of currentExpression.
			writeError(writer, new PositionException(ex.getMessage(), currentExpression.getLine(), currentExpression.getColumn()));
		}

		// Reached only after an error was caught; null is the value of any failed expression.
		return null;
	}

	protected final Object evaluateIndexer(ResultWriter writer, IndexNode indexNode)
	{
		// Both target and index are evaluated before the target's type is tested.
		Object target = evaluate(writer, indexNode.getTarget());
		Object index = evaluate(writer, indexNode.getIndex());

		Array targetArray = com.aspose.email.internal.hu.TypeCaster.cast(target, Array.class);
		if (targetArray != null)
		{
			// Only a boxed Integer index is accepted for an array: an index of 2 returns the
			// element at position 2, while a Long or string index raises the error below, which
			// evaluate's catch turns into a written error.
			if (com.aspose.email.internal.hu.TypeCaster.isInstance(index, Integer.class))
			{
				return targetArray.getValue(com.aspose.email.internal.hu.TypeCaster.convert(index, int.class).intValue());
			}

			throw new PositionException(ResourceStringDecoder.decode(new byte[]{}), indexNode.getLine(), indexNode.getColumn());
		}

		// Any non-array target is indexed through a member call that takes the index as its single
		// argument, so resolution follows invokeMember.
		return invokeMember(target, ResourceStringDecoder.decode(new byte[]{}), new Object[]{index});
	}

	protected final Object evaluateOperator(ResultWriter writer, OperatorNode operatorNode)
	{
		// Operands are evaluated through evaluate, so an operand that failed has already been
		// written and arrives here as null.
		switch (operatorNode.getOperator())
		{
			// logical or
			case 19:
				// Short-circuits: the right operand is evaluated only when the left converts to
				// false.
				if (BooleanConverter.toBoolean(evaluate(writer, operatorNode.getLeft())))
				{
					return com.aspose.email.internal.hu.TypeCaster.box(true);
				}

				return com.aspose.email.internal.hu.TypeCaster.box(BooleanConverter.toBoolean(evaluate(writer, operatorNode.getRight())));
			// logical and
			case 20:
				// Short-circuits: the right operand is evaluated only when the left converts to
				// true.
				if (!BooleanConverter.toBoolean(evaluate(writer, operatorNode.getLeft())))
				{
					return com.aspose.email.internal.hu.TypeCaster.box(false);
				}

				return com.aspose.email.internal.hu.TypeCaster.box(BooleanConverter.toBoolean(evaluate(writer, operatorNode.getRight())));
			// equal
			case 21:
			{
				Object left = evaluate(writer, operatorNode.getLeft());
				Object right = evaluate(writer, operatorNode.getRight());

				// Uses the left value's equals, so the result follows that type's own equality.
				return com.aspose.email.internal.hu.TypeCaster.box(left.equals(right));
			}
			// not equal
			case 22:
			{
				Object left = evaluate(writer, operatorNode.getLeft());
				Object right = evaluate(writer, operatorNode.getRight());

				return com.aspose.email.internal.hu.TypeCaster.box(!left.equals(right));
			}
			// less than
			case 23:
			{
				Object objLeft = evaluate(writer, operatorNode.getLeft());
				Object objRight = evaluate(writer, operatorNode.getRight());

				// The four ordering cases share one rule: both sides must be Comparable, otherwise
				// the result is false. With 3 and 5 compareTo is negative, so this case gives
				// true; comparing values of unrelated types may throw inside compareTo, which
				// evaluate's catch turns into a written error and a null result.
				Comparable left = com.aspose.email.internal.hu.TypeCaster.cast(objLeft, Comparable.class);
				Comparable right = com.aspose.email.internal.hu.TypeCaster.cast(objRight, Comparable.class);
				if (left != null && right != null)
				{
					return com.aspose.email.internal.hu.TypeCaster.box(left.compareTo(right) < 0);
				}

				return com.aspose.email.internal.hu.TypeCaster.box(false);
			}
			// greater than
			case 24:
			{
				Object objLeft = evaluate(writer, operatorNode.getLeft());
				Object objRight = evaluate(writer, operatorNode.getRight());

				Comparable left = com.aspose.email.internal.hu.TypeCaster.cast(objLeft, Comparable.class);
				Comparable right = com.aspose.email.internal.hu.TypeCaster.cast(objRight, Comparable.class);

				if (left != null && right != null)
				{
					return com.aspose.email.internal.hu.TypeCaster.box(left.compareTo(right) > 0);
				}

				return com.aspose.email.internal.hu.TypeCaster.box(false);
			}
			// less than or equal
			case 25:
			{
				Object objLeft = evaluate(writer, operatorNode.getLeft());
				Object objRight = evaluate(writer, operatorNode.getRight());

				Comparable left = com.aspose.email.internal.hu.TypeCaster.cast(objLeft, Comparable.class);
				Comparable right = com.aspose.email.internal.hu.TypeCaster.cast(objRight, Comparable.class);

				if (left != null && right != null)
				{
					return com.aspose.email.internal.hu.TypeCaster.box(left.compareTo(right) <= 0);
				}

				return com.aspose.email.internal.hu.TypeCaster.box(false);
			}
			// greater than or equal
			case 26:
			{
				Object objLeft = evaluate(writer, operatorNode.getLeft());
				Object objRight = evaluate(writer, operatorNode.getRight());

				Comparable left = com.aspose.email.internal.hu.TypeCaster.cast(objLeft, Comparable.class);
				Comparable right = com.aspose.email.internal.hu.TypeCaster.cast(objRight, Comparable.class);

				if (left != null && right != null)
				{
					return com.aspose.email.internal.hu.TypeCaster.box(left.compareTo(right) >= 0);
				}
				return com.aspose.email.internal.hu.TypeCaster.box(false);
			}
			default:
				// An operator code without a case here is reported as a positioned error at the
				// operator node.
				throw new PositionException(StringHelper.format(new String[]{}),
					operatorNode.getLine(),
					operatorNode.getColumn());
		}
	}

	protected final Object[] evaluateArguments(ResultWriter writer, Expression[] expressions)
	{
		// Results keep source order and an empty expression array yields an empty result array; a
		// failed argument becomes null without stopping the rest.
		Object[] arguments = new Object[expressions.length];
		for (int i = 0; i < arguments.length; i++)
		{
			arguments[i] = evaluate(writer, expressions[i]);
		}

		return arguments;
	}

	protected static Object getMember(Object target, String name)
	{
		// A ContentHolder is treated as a type, not an instance: its content type is searched and
		// the member is invoked with no target object. Properties are tried before methods, so a
		// property wins when both share the name.
		if (com.aspose.email.internal.hu.TypeCaster.isInstance(target, ContentHolder.class))
		{
			EnumType e = com.aspose.email.internal.hu.TypeCaster.cast(target, ContentHolder.class).getContent();
			PropertyAccessor pi = e.findProperty(name, 4121);
			if (pi != null)
			{
				return pi.invoke(null, null);
			}

			com.aspose.email.internal.t.MethodAccessor mi = e.findMethod(name, 1049);
			if (mi != null)
			{
				return mi.invoke(null);
			}

			throw new InvalidOperationException(StringHelper.format(new String[]{ResourceStringDecoder.decode(new byte[]{}),
				name,
				ResourceStringDecoder.decode(new byte[]{}),
				e.getTypeName(),
				"'" }));
		}
		else
		{
			// Otherwise the member is searched on the target's own runtime type and invoked on the
			// target, again property first, then method.
			PropertyAccessor pi = EncodingComparer.getEnumType(target).findProperty(name, 4117);
			if (pi != null)
			{
				return pi.invoke(target, null);
			}

			com.aspose.email.internal.t.MethodAccessor mi = EncodingComparer.getEnumType(target).findMethod(name, 1045);
			if (mi != null)
			{
				return mi.invoke(target);
			}

			// When neither is found, the thrown message names the member and the searched type,
			// and evaluate reports it at currentExpression.
			throw new InvalidOperationException(StringHelper.format(new String[]{ResourceStringDecoder.decode(new byte[]{}),
				name,
				ResourceStringDecoder.decode(new byte[]{}),
				EncodingComparer.getEnumType(target).getTypeName(),
				"'" }));
		}
	}

	static Object invokeMember(Object target, String name, Object[] args)
	{
		// Argument types come from the evaluated values, one entry per argument, so which member
		// is chosen depends on each runtime value.
		EnumType[] argTypes = new EnumType[args.length];
		for (int i = 0; i < args.length; i++)
		{
			argTypes[i] = EncodingComparer.getEnumType(args[i]);
		}

		// As in getMember, a ContentHolder selects its content type and the invocation has no
		// target object.
		if (com.aspose.email.internal.hu.TypeCaster.isInstance(target, ContentHolder.class))
		{
			EnumType e = com.aspose.email.internal.hu.TypeCaster.cast(target, ContentHolder.class).getContent();
			MemberInvoker mi = e.findInvocable(name, 25, null, argTypes, null);
			if (mi == null)
			{
				throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{name, e.getTypeName()}));
			}

			return mi.invoke(null, args);
		}
		else
		{
			// Otherwise the member is resolved on the target's runtime type and invoked on the
			// target with the original arguments.
			MemberInvoker invoker = EncodingComparer.getEnumType(target).findInvocable(name, 21, null, argTypes, null);
			if (invoker == null)
			{
				throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
					new Object[]{name, EncodingComparer.getEnumType(target).getTypeName()}));
			}

			return invoker.invoke(target, args);
		}
	}

	protected final void evaluateCondition(ResultWriter writer, PlaceholderGroup group)
	{
		// result starts false, so only a successful evaluation and conversion can select the
		// consequent branch.
		boolean result = false;
		try
		{
			// The condition comes from getDefaultValue; evaluate writes and swallows its own
			// failures, so this catch covers runtime failures outside it, such as in the boolean
			// conversion.
			Object value = evaluate(writer, group.getDefaultValue());
			result = BooleanConverter.toBoolean(value);
		}
		catch (RuntimeException ex)
		{
			// On such a failure an error is written at the group's position and neither branch is
			// written.
			writeErrorDetails(writer, StringHelper.format(new String[]{}), group.getLine(), group.getColumn());
			return;
		}

		// True writes getConsequent and false writes getTarget; only one branch is ever evaluated.
		if (result)
		{
			writeResult(writer, group.getConsequent());
		}
		else
		{
			writeResult(writer, group.getTarget());
		}
	}

	static void writeValue(ResultWriter writer, Object value)
	{
		// Null, the value of any failed expression, is written as a fixed decoded text instead of
		// being passed to the writer.
		if (value == null)
		{
			writer.write(ResourceStringDecoder.decode(new byte[]{}));
		}
		else
		{
			writer.write(value);
		}
	}

	private void writeError(ResultWriter writer, com.aspose.email.system.exceptions.Exception ex)
	{
		PositionException positionException = com.aspose.email.internal.hu.TypeCaster.cast(ex, PositionException.class);
		if (positionException != null)
		{
			// A PositionException keeps its own line and column; any other exception is written
			// with line and column 0.
			writeErrorDetails(writer, positionException.getMessage(), positionException.getLine(), positionException.getColumn());
		}
		else
		{
			writeErrorDetails(writer, ex.getMessage(), 0, 0);
		}
	}

	private void writeErrorDetails(ResultWriter writer, String message, int line, int column)
	{
		// While suppressErrors is false, each error is written through a decoded format with line,
		// column and message as its three arguments.
		if (!suppressErrors)
		{
			writer.write(ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.hu.TypeCaster.box(line),
				com.aspose.email.internal.hu.TypeCaster.box(column), message);
		}
	}
}
