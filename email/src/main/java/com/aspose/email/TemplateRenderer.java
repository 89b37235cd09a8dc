/*
 * Renders a parsed template tree to a TextWriter. Literal nodes are written as text, expression
 * nodes are evaluated and their result is written, and conditional groups choose which child list
 * to render. Evaluation walks expression nodes recursively, resolving names from a scoped variable
 * dictionary, calls from routines registered by label, and members of runtime objects through Java
 * reflection. A failing expression writes an error with its line and column into the output and
 * yields null, so rendering goes on past it. currentNode is instance state rewritten by every
 * evaluate call, so concurrent renders on one instance would overwrite each other's error
 * positions.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.casting.TypeCast;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TemplateRenderer
{
	/**
	 * When true, writeErrorLocation writes nothing, so a failed expression shows up only as the
	 * placeholder that writeValue writes for null.
	 */
	private boolean suppressErrors = false;

	/**
	 * Routines keyed by label under the comparer from StringComparers; getRoutines hands out this
	 * live dictionary, so routines added through it become callable from LabeledNode expressions.
	 */
	private final Dictionary<String, TemplateRoutine> routines = new Dictionary<String, TemplateRoutine>(StringComparers.getComparer());

	final Dictionary<String, TemplateRoutine> getRoutines()
	{
		return this.routines;
	}

	private final ScopedDictionary variables = new ScopedDictionary();

	final void clearVariables()
	{
		this.variables.clear();
	}

	final void setVariable(String name, Object value)
	{
		this.variables.put(name, value);
	}

	/**
	 * An unknown name does not yield null: it yields a resource format string filled with the
	 * name, so it renders as that text rather than as an error.
	 */
	final Object getVariable(String name)
	{
		return (this.variables.contains(name)) ? this.variables.get(name) : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ name });
	}

	final void renderAll(TextWriter writer, List<Node2> nodes)
	{
		for (Node2 node:nodes)
		{
			renderItem(writer, node);
		}
	}

	/**
	 * Nodes that are neither literals, expressions nor conditional groups are skipped without
	 * output.
	 */
	protected final void renderItem(TextWriter writer, Node2 node)
	{
		LiteralNode literal = TypeCast.tryCast(node, LiteralNode.class);
		if (literal != null)
		{
			writeValue(writer, literal.getText());
		}
		else if (TypeCast.isInstance(node, ExchangeRange.class))
		{
			renderNode(writer, (ExchangeRange)node);
		}
		else if (TypeCast.isInstance(node, LinkedGroup.class))
		{
			renderConditional(writer, (LinkedGroup)node);
		}
	}

	protected final void renderNode(TextWriter writer, ExchangeRange node)
	{
		writeValue(writer, evaluate(writer, node));
	}

	/**
	 * Because nested evaluate calls overwrite this, a RuntimeException raised by an outer node
	 * after its children were evaluated is reported at the position of the last child evaluated,
	 * not at the outer node.
	 */
	private ExchangeRange currentNode;

	final Object evaluate(TextWriter writer, ExchangeRange node)
	{
		// Set before the try so the RuntimeException handler below always has a position to
		// report.
		currentNode = node;

		try
		{
			ImapTextNode text1 = TypeCast.tryCast(node, ImapTextNode.class);
			if (text1 != null)
				return text1.getText();
			NamedExchangeRange namedRange1 = TypeCast.tryCast(node, NamedExchangeRange.class);
			if (namedRange1 != null)
				return getVariable(namedRange1.getName());
			ImapNestedResponse nestedResponse = TypeCast.tryCast(node, ImapNestedResponse.class);
			// The inner expression is evaluated first and the member named by the tag is then read
			// from its result.
			if (nestedResponse != null)
				return getMember(evaluate(writer, nestedResponse.getInner()), nestedResponse.getTag());
			GenericType genericType = TypeCast.tryCast(node, GenericType.class);
			// The base is evaluated before the arguments, and the method is chosen by name and
			// argument count only.
			if (genericType != null)
				return invokeMember(evaluate(writer, genericType.getBase()), genericType.getName(), evaluateAll(writer, genericType.getArguments()));
			NumberValue value1 = TypeCast.tryCast(node, NumberValue.class);
			if (value1 != null)
				return TypeCast.box(value1.getValue());
			DoubleValueRecord doubleValueRecord1 = TypeCast.tryCast(node, DoubleValueRecord.class);
			if (doubleValueRecord1 != null)
				return TypeCast.box(doubleValueRecord1.getValue());
			LabeledNode routine = TypeCast.tryCast(node, LabeledNode.class);
			if (routine != null)
			{
				LabeledNode lbl = (LabeledNode)node;

				// An unknown label raises a position error, which the catch below turns into error
				// text in the output.
				if (!routines.containsKey(lbl.getLabel()))
				{
					String str = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ routine.getLabel() });
					TokenPositionException error = new TokenPositionException(str, routine.getLine(), routine.getColumn());
					throw error;
				}

				TemplateRoutine r = routines.get_Item(lbl.getLabel());

				// Arguments are evaluated left to right before the routine runs; an argument whose
				// evaluation failed reaches the routine as null.
				return r.invoke(evaluateAll(writer, routine.getChildren()));
			}
			ImapResponseGroup nodeGroup = TypeCast.tryCast(node, ImapResponseGroup.class);
			if (nodeGroup != null)
			{
				// Each child's result is appended in order and the joined text is the group's
				// value.
				HtmlStringBuilder stringBuilder = new HtmlStringBuilder();

				for (ExchangeRange rng:nodeGroup.getChildren())
				{
					stringBuilder.append(evaluate(writer, rng));
				}

				return stringBuilder.toString();
			}

			if (TypeCast.isInstance(node, IndexedPair.class))
				return evaluateOperator(writer, TypeCast.tryCast(node, IndexedPair.class));
			else if (TypeCast.isInstance(node, IndexerNode.class))
				return evaluateIndex(writer, TypeCast.tryCast(node, IndexerNode.class));
			else
			{
				// Any node type not matched above is reported with its runtime class name at the
				// node's position.
				TokenPositionException error = new TokenPositionException(StringHelper.concat(new String[]{ ResourceStringDecoder.decode(new byte[]{}), ObjectComparer.getType(node).getName() }), node.getLine(), node.getColumn());
				throw error;
			}
		}
		catch (TokenPositionException ex)
		{
			// Position errors are caught first so they keep their own line and column; both
			// handlers return null, so the caller writes the null placeholder and continues.
			writeError(writer, ex);
			return null;
		}
		catch (RuntimeException ex)
		{
			writeError(writer, new TokenPositionException(ex.getMessage(), currentNode.getLine(), currentNode.getColumn()));
			return null;
		}
	}

	/**
	 * Arrays accept only an Integer index and otherwise raise a position error. Any other target
	 * gets a one-argument instance method, whose name comes from a resource string, invoked with
	 * the index.
	 */
	protected final Object evaluateIndex(TextWriter writer, IndexerNode node)
	{
		Object target = evaluate(writer, node.getFirst());
		Object index = evaluate(writer, node.getSecond());

		Array arr = TypeCast.tryCast(target, Array.class);

		if (arr != null)
		{
			if (TypeCast.isInstance(index, Integer.class))
				return arr.getValue(TypeCast.unbox(index, int.class));
			else
			{
				TokenPositionException error = new TokenPositionException(ResourceStringDecoder.decode(new byte[]{}), node.getLine(), node.getColumn());
				throw error;
			}
		}
		else
		{ // reflection
			return invokeMember(target, ResourceStringDecoder.decode(new byte[]{}), new Object[]{ index });
		}
	}

	protected final Object evaluateOperator(TextWriter writer, IndexedPair node)
	{
		// Operator codes 19 to 26; "or" and "and" short-circuit, so for "or" with a true first
		// operand the second is never evaluated and its errors never appear. Equality uses the
		// first operand's equals. The four comparisons return false whenever either operand is not
		// Comparable, null included. For example, Integer 2 against Integer 3 under code 23 gives
		// true.
		switch (node.getIndex())
		{
			case 19: // or
				return (BooleanConverter.toBoolean(evaluate(writer, node.getFirst()))) ? TypeCast.box(true) : TypeCast.box(BooleanConverter.toBoolean(evaluate(writer, node.getSecond())));
			case 20: // and
				return (!BooleanConverter.toBoolean(evaluate(writer, node.getFirst()))) ? TypeCast.box(false) : TypeCast.box(BooleanConverter.toBoolean(evaluate(writer, node.getSecond())));
			case 21: // equal
				return TypeCast.box(evaluate(writer, node.getFirst()).equals(evaluate(writer, node.getSecond())));
			case 22: // not equal
				return TypeCast.box(!evaluate(writer, node.getFirst()).equals(evaluate(writer, node.getSecond())));
			case 23: // less than
				{
					Object first = evaluate(writer, node.getFirst());
					Object second = evaluate(writer, node.getSecond());

					Comparable firstComparable = TypeCast.tryCast(first, Comparable.class);
					Comparable secondComparable = TypeCast.tryCast(second, Comparable.class);
					
					if (firstComparable != null && secondComparable != null)
					  return TypeCast.box(firstComparable.compareTo(secondComparable) < 0);
					else return TypeCast.box(false);
				}
			case 24: // greater than
				{
					Object first = evaluate(writer, node.getFirst());
					Object second = evaluate(writer, node.getSecond());

					Comparable firstComparable = TypeCast.tryCast(first, Comparable.class);
					Comparable secondComparable = TypeCast.tryCast(second, Comparable.class);

					if (firstComparable != null && secondComparable != null)
						return TypeCast.box(firstComparable.compareTo(secondComparable) > 0);
					else return TypeCast.box(false);
				}
			case 25: // less than or equal
				{
					Object first = evaluate(writer, node.getFirst());
					Object second = evaluate(writer, node.getSecond());

					Comparable firstComparable = TypeCast.tryCast(first, Comparable.class);
					Comparable secondComparable = TypeCast.tryCast(second, Comparable.class);

					if (firstComparable != null && secondComparable != null)
						return TypeCast.box(firstComparable.compareTo(secondComparable) <= 0);
					else return TypeCast.box(false);
				}
			case 26: // greater than or equal
				{
					Object first = evaluate(writer, node.getFirst());
					Object second = evaluate(writer, node.getSecond());

					Comparable firstComparable = TypeCast.tryCast(first, Comparable.class);
					Comparable secondComparable = TypeCast.tryCast(second, Comparable.class);

					if (firstComparable != null && secondComparable != null)
						return TypeCast.box(firstComparable.compareTo(secondComparable) >= 0);
					else return TypeCast.box(false);
				}
		}
		// Any other operator code raises a position error at the operator node.
		TokenPositionException error = new TokenPositionException(StringHelper.concat(new String[]{}), node.getLine(), node.getColumn());
		throw error;
	}

	protected final Object[] evaluateAll(TextWriter writer, ExchangeRange[] nodes)
	{
		// The result has the same length and order as the nodes, with null in each slot whose
		// evaluation failed.
		Object[] res = new Object[nodes.length];

		for (int i = 0; i < res.length; i++)
		{
			res[i] = evaluate(writer, nodes[i]);
		}
		return res;
	}

	/**
	 * A ResponseHolder target means a static lookup on its held type; any other target is read
	 * through instance members of its runtime class. A zero-parameter method named "get" plus name
	 * is tried first, then a public field, both matched ignoring case. So "count" finds
	 * getCount(), or else a field Count. If neither exists an InvalidOperationException is thrown,
	 * which evaluate turns into error output.
	 */
	protected static Object getMember(Object target, String name)
	{
		if (TypeCast.isInstance(target, ResponseHolder.class))
		{ // static members of the held type
			TypeInfo tableType = TypeCast.tryCast(target, ResponseHolder.class).getStream();

			java.lang.reflect.Method prop = findMethod(tableType.getJavaClass(), StringHelper.concat("get", name), 0, true);
			if (prop != null)
			{
				return invoke(prop, null, new Object[0]);
			}
			else
			{
				java.lang.reflect.Field fld = findField(tableType.getJavaClass(), name, true);
				if (fld != null)
				{
					return readField(fld, null);
				}
				else
				{
					InvalidOperationException error = new InvalidOperationException(StringHelper.concat(new String[]{ ResourceStringDecoder.decode(new byte[]{}), name, ResourceStringDecoder.decode(new byte[]{}), tableType.getFullName(), "'" }));
					throw error;
				}
			}
		}
		else
		{ // reflection
			java.lang.reflect.Method prop = findMethod(ObjectComparer.getType(target), StringHelper.concat("get", name), 0, false);
			if (prop != null)
			{
				return invoke(prop, target, new Object[0]);
			}
			else
			{
				java.lang.reflect.Field fld = findField(ObjectComparer.getType(target), name, false);
				if (fld != null)
				{
					return readField(fld, target);
				}
				else
				{
					InvalidOperationException error = new InvalidOperationException(StringHelper.concat(new String[]{ ResourceStringDecoder.decode(new byte[]{}), name, ResourceStringDecoder.decode(new byte[]{}), ObjectComparer.getType(target).getName(), "'" }));
					throw error;
				}
			}
		}
	}

	/**
	 * Methods are matched by name, ignoring case, and by argument count only, not by parameter
	 * types. When the first match has unsuitable parameter types, Method.invoke throws
	 * IllegalArgumentException, which invoke does not catch, so it reaches evaluate's
	 * RuntimeException handler.
	 */
	static Object invokeMember(Object target, String name, Object[] args)
	{
		if (TypeCast.isInstance(target, ResponseHolder.class))
		{ // static members of the held type
			TypeInfo tableType = TypeCast.tryCast(target, ResponseHolder.class).getStream();

			java.lang.reflect.Method method = findMethod(tableType.getJavaClass(), name, args.length, true);
			if (method != null)
			{
				return invoke(method, null, args);
			}
			else
			{
				InvalidOperationException error = new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ name, tableType.getFullName() }));
				throw error;
			}
		}
		else
		{ // reflection
			java.lang.reflect.Method method = findMethod(ObjectComparer.getType(target), name, args.length, false);
			if (method != null)
			{
				return invoke(method, target, args);
			}
			else
			{
				InvalidOperationException error = new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ name, ObjectComparer.getType(target).getName() }));
				throw error;
			}
		}
	}

	/**
	 * Errors inside evaluate are already written and come back as null. This handler covers a
	 * RuntimeException from the boolean conversion: it writes an error at the group's position and
	 * renders nothing.
	 */
	protected final void renderConditional(TextWriter writer, LinkedGroup node)
	{
		boolean condition = false;
		try
		{
			condition = BooleanConverter.toBoolean(evaluate(writer, node.getValue()));
		}
		catch (RuntimeException ex)
		{
			writeErrorLocation(writer, StringHelper.concat(new String[]{}), node.getLine(), node.getColumn());
			return;
		}
		if (condition)
		{
			renderAll(writer, node.getChildren());
		}
		else if (TypeCast.isInstance(node.getParent(), LinkedGroup.class))
		{
			renderConditional(writer, (LinkedGroup)node.getParent());
		}
		else if (node.getParent() != null)
		{
			renderAll(writer, node.getParent().getChildren());
		}
	}

	// The public method named so (case ignored) with argCount parameters, static or not, or null.
	private static java.lang.reflect.Method findMethod(Class<?> type, String name, int argCount, boolean isStatic)
	{
		// getMethods includes inherited public methods, and its order is not specified by Java, so
		// among several matches which one is returned is not fixed.
		for (java.lang.reflect.Method method : type.getMethods())
		{
			if (method.getName().equalsIgnoreCase(name) && method.getParameterTypes().length == argCount
					&& java.lang.reflect.Modifier.isStatic(method.getModifiers()) == isStatic)
				return method;
		}
		return null;
	}

	private static java.lang.reflect.Field findField(Class<?> type, String name, boolean isStatic)
	{
		// getFields lists only public fields, inherited ones included; the first field whose name
		// and static-ness match is returned.
		for (java.lang.reflect.Field field : type.getFields())
		{
			if (field.getName().equalsIgnoreCase(name) && java.lang.reflect.Modifier.isStatic(field.getModifiers()) == isStatic)
				return field;
		}
		return null;
	}

	private static Object invoke(java.lang.reflect.Method method, Object target, Object[] args)
	{
		try
		{
			return method.invoke(target, args);
		}
		catch (java.lang.reflect.InvocationTargetException ex)
		{
			// The exception is unwrapped so that the message is the invoked method's own exception
			// message rather than the reflection wrapper's.
			throw new InvalidOperationException(ex.getCause().getMessage(), ex.getCause());
		}
		catch (IllegalAccessException ex)
		{
			throw new InvalidOperationException(ex.getMessage(), ex);
		}
	}

	private static Object readField(java.lang.reflect.Field field, Object target)
	{
		try
		{
			return field.get(target);
		}
		catch (IllegalAccessException ex)
		{
			throw new InvalidOperationException(ex.getMessage(), ex);
		}
	}

	static void writeValue(TextWriter writer, Object value)
	{
		// null is written as a fixed resource string, and every other value is handed to the
		// writer as an object.
		if (value == null)
			writer.write(ResourceStringDecoder.decode(new byte[]{}));
		else
		{
			writer.write(value);
		}
	}

	private void writeError(TextWriter writer, com.aspose.email.system.exceptions.Exception error)
	{
		TokenPositionException positionError = TypeCast.tryCast(error, TokenPositionException.class);
		if (positionError != null)
		{
			writeErrorLocation(writer, positionError.getMessage(), positionError.getLine(), positionError.getColumn());
		}
		else
		{
			writeErrorLocation(writer, error.getMessage(), 0, 0);
		}
	}

	private void writeErrorLocation(TextWriter writer, String message, int line, int column)
	{
		if (!suppressErrors)
		{
			// The line, the column and the message are passed as the three arguments of a resource
			// format string.
			writer.write(ResourceStringDecoder.decode(new byte[]{}), TypeCast.box(line), TypeCast.box(column), message);
		}
	}
}
