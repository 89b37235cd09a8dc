/*
 * Walks a parsed template tree and writes its output to a writer. processChildren hands each node
 * to processNode, which writes a control's value, evaluates an expression and writes the result,
 * or chooses a branch of a conditional. evaluate dispatches on the node's type and recurses into
 * targets, arguments, concatenated parts, operands and indexes. It resolves variables from the
 * VariableStore, functions from the routine table and members by lookups on the target's type.
 * Errors are written into the output with line and column unless silent is set, and null takes the
 * place of the failed value.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.conversion.q;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.core.compat.runtime.system.io.n;
import com.belvovio.parser.internal.reflection.j;
import com.belvovio.parser.internal.reflection.m;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.v;

import java.util.Iterator;

class TemplateEvaluator
{
	// ===== Static Methods ============================================================================================

	protected static Object getMember(Object target, String memberName)
	{
		// a ValueHolder target resolves static members of the type it holds
		if (b.b(target, ValueHolder.class))
		{
			// The ValueHolder branch tries a property first and then a field, and reads whichever
			// it finds with a null instance. Its lookup flags differ from the instance branch
			// below. If neither member exists, F is thrown with a message built from the member
			// name and the type.
			com.belvovio.parser.internal.c.a.e.i.b.t type = ((ValueHolder)b.a(target, ValueHolder.class)).getValue();

			m property = type.ai(memberName, 4121);
			if (property != null)
			{
				return property.a(null, null);
			}

			com.belvovio.parser.internal.c.a.e.i.t.g field = type.ah(memberName, 1049);
			if (field != null)
			{
				return field.a(null);
			}
			throw new F(r.a(new String[] { StringDecoder.decode(new byte[] {}), memberName, StringDecoder.decode(new byte[] {}), type.h(), "'" }));
		}

		// For ordinary targets the property is tried before the field, and both are read from
		// target, so a name that exists as both resolves to the property.
		m property = g.av(target).ai(memberName, 4117);
		if (property != null)
		{
			return property.a(target, null);
		}

		com.belvovio.parser.internal.c.a.e.i.t.g field = g.av(target).ah(memberName, 1045);
		if (field != null)
		{
			return field.a(target);
		}
		throw new F(r.a(new String[] { StringDecoder.decode(new byte[] {}), memberName, StringDecoder.decode(new byte[] {}), g.av(target).h(), "'" }));
	}

	static Object invokeMember(Object target, String memberName, Object[] arguments)
	{
		// The argument types are collected before the lookup, so the method is chosen by name
		// together with the types obtained from the evaluated arguments.
		com.belvovio.parser.internal.c.a.e.i.b.t[] argumentTypes = new com.belvovio.parser.internal.c.a.e.i.b.t[arguments.length];
		for (int i = 0; i < arguments.length; ++i)
		{
			argumentTypes[i] = g.av(arguments[i]);
		}

		if (b.b(target, ValueHolder.class))
		{
			// Here the method is invoked with a null receiver and lookup flag 25 instead of 21; if
			// no method matches, F is thrown before any call is made.
			com.belvovio.parser.internal.c.a.e.i.b.t type = ((ValueHolder)b.a(target, ValueHolder.class)).getValue();

			j method = type.a(memberName, 25, null, argumentTypes, null);
			if (method == null)
			{
				throw new F(r.a(StringDecoder.decode(new byte[] {}), new Object[] { memberName, type.h() }));
			}
			return method.a(null, arguments);
		}

		j method = g.av(target).a(memberName, 21, null, argumentTypes, null);
		if (method == null)
		{
			throw new F(r.a(StringDecoder.decode(new byte[] {}), new Object[] { memberName, g.av(target).h() }));
		}
		return method.a(target, arguments);
	}

	static void writeObject(n writer, Object value)
	{
		if (value == null)
		{
			// A null value, which includes every failed evaluation, writes a fixed string rather
			// than nothing.
			writer.write(StringDecoder.decode(new byte[] {}));
		}
		else
		{
			writer.write(value);
		}
	}

	// ===== Private Fields ============================================================================================

	private final a_2<String, TemplateRoutine> routines;

	/**
	 * Holds the values that VariableNode lookups read; setVariable and clearVariables change it
	 * between runs.
	 */
	private final VariableStore variables;

	/**
	 * Set on entry to every evaluate call, nested ones included, so it points at the node entered
	 * most recently. Example: if getMember throws, currentNode is still the target node evaluated
	 * just before it, and the error carries that node's line and column.
	 */
	private ExpressionNode currentNode;

	/**
	 * Never set in this class, so it stays false unless it is changed elsewhere; when true,
	 * writeErrorDetails writes nothing.
	 */
	private boolean silent;

	// ===== Routines and Variables ====================================================================================

	final a_2<String, TemplateRoutine> getRoutines()
	{
		// Returns the field itself, so routines added to it become visible to FunctionNode
		// evaluation.
		return routines;
	}

	final void clearVariables()
	{
		variables.clear();
		return;
	}

	final void setVariable(String name, Object value)
	{
		variables.set(name, value);
	}

	final Object getVariable(String name)
	{
		// An unknown name does not throw; it evaluates to a message string formatted with the
		// name, which is then written like any other value.
		return (variables.contains(name) ? variables.get(name) : r.a(StringDecoder.decode(new byte[] {}), new Object[] { name }));
	}

	// ===== Evaluation ================================================================================================

	final void processChildren(n writer, NoteItemList nodes)
	{
		Iterator iterator = nodes.iterator();
		while (iterator.hasNext())
		{
			// Every item must be a MapiNoteEntry, or the cast throws ClassCastException.
			MapiNoteEntry node = (MapiNoteEntry)iterator.next();
			processNode(writer, node);
		}
		return;
	}

	protected final void processNode(n writer, MapiNoteEntry node)
	{
		// TemplateControl is checked first, then ExpressionNode, then ConditionalNode; a node of
		// none of these types writes nothing.
		TemplateControl control = b.a(node, TemplateControl.class);
		if (control != null)
		{
			writeObject(writer, ((TemplateControl)control).getValue());
		}
		else if (b.b(node, ExpressionNode.class))
		{
			writeValue(writer, (ExpressionNode)node);
		}
		else if (b.b(node, ConditionalNode.class))
		{
			evaluateConditional(writer, (ConditionalNode)node);
		}
		return;
	}

	protected final void writeValue(n writer, ExpressionNode node)
	{
		// evaluate catches its own errors and returns null, so writeObject still runs after any
		// error text.
		Object value = evaluate(writer, node);
		writeObject(writer, value);
	}

	final Object evaluate(n writer, ExpressionNode node)
	{
		currentNode = node;
		try
		{
			// Each check returns on its first match, so for a node that matches more than one type
			// the order of these checks decides which handler runs.
			ConstantNode constantNode = b.a(node, ConstantNode.class);
			if (constantNode != null)
			{
				return ((ConstantNode)constantNode).getValue();
			}

			VariableNode variableNode = b.a(node, VariableNode.class);
			if (variableNode != null)
			{
				return getVariable(((VariableNode)variableNode).getName());
			}

			MemberAccessNode memberAccessNode = b.a(node, MemberAccessNode.class);
			if (memberAccessNode != null)
			{
				Object target = evaluate(writer, ((MemberAccessNode)memberAccessNode).getTarget());
				return getMember(target, ((MemberAccessNode)memberAccessNode).getMemberName());
			}

			MemberCallNode memberCallNode = b.a(node, MemberCallNode.class);
			if (memberCallNode != null)
			{
				// The target is evaluated before the arguments, and the arguments are evaluated
				// from left to right.
				Object target = evaluate(writer, ((MemberCallNode)memberCallNode).getTarget());
				Object[] arguments = evaluateArguments(writer, ((MemberCallNode)memberCallNode).getArguments());
				return invokeMember(target, ((MemberCallNode)memberCallNode).getMethodName(), arguments);
			}

			IntegerNode integerNode = b.a(node, IntegerNode.class);
			if (integerNode != null)
			{
				return b.sp(((IntegerNode)integerNode).getValue());
			}

			LiteralNode literalNode = b.a(node, LiteralNode.class);
			if (literalNode != null)
			{
				return b.ap(((LiteralNode)literalNode).getValue());
			}

			FunctionNode functionNode = b.a(node, FunctionNode.class);
			if (functionNode != null)
			{
				FunctionNode functionNode2 = (FunctionNode)node;

				// An unknown function name throws TemplateException at the function's position;
				// the handler below writes it, and the arguments are never evaluated.
				if (routines.containsKey(functionNode2.getName()) == false)
				{
					String message = r.a(StringDecoder.decode(new byte[] {}), new Object[] { ((FunctionNode)functionNode).getName() });
					throw new TemplateException(message, ((FunctionNode)functionNode).getLine(), ((FunctionNode)functionNode).getColumn());
				}

				// All arguments are evaluated before the routine is invoked.
				return routines.get_Item(((FunctionNode)functionNode).getName()).invoke(evaluateArguments(writer, ((FunctionNode)functionNode).getArguments()));
			}

			ConcatNode concatNode = b.a(node, ConcatNode.class);
			if (concatNode != null)
			{
				t buffer = new t();
				Iterator iterator = ((ConcatNode)concatNode).getParts().iterator();
				while (iterator.hasNext())
				{
					ExpressionNode expressionNode = (ExpressionNode)iterator.next();
					// Each part is evaluated in order and appended to the buffer, so the output
					// follows the order of the parts.
					Object result = evaluate(writer, expressionNode);
					buffer.au(result);
				}
				return buffer.toString();
			}

			if (b.b(node, OperatorNode.class))
			{
				return evaluateOperator(writer, b.<OperatorNode>a(node, OperatorNode.class));
			}
			else 
			{
				if (b.b(node, IndexNode.class) == true)
				{
					return evaluateIndex(writer, b.<IndexNode>a(node, IndexNode.class));
				}
				else 
				{
					// Any node type not matched above is an error located at that node.
					throw new TemplateException(r.a(new String[] { StringDecoder.decode(new byte[] {}), g.av(node).h() }), ((ExpressionNode)node).getLine(), ((ExpressionNode)node).getColumn());
				}
			}
		}
		catch (TemplateException templateException)
		{
			// A TemplateException keeps its own position, while any other RuntimeException takes
			// currentNode's position. Both are written out and yield null, so the caller gets no
			// exception.
			writeError(writer, templateException);
			return null;
		}
		catch (RuntimeException runtimeException)
		{
			writeError(writer, new TemplateException(runtimeException.getMessage(), currentNode.getLine(), currentNode.getColumn()));
			return null;
		}
	}

	protected final Object evaluateIndex(n writer, IndexNode node)
	{
		// Evaluates the target first and then the index.
		Object target = evaluate(writer, node.getTarget());

		Object index = evaluate(writer, node.getIndex());

		com.belvovio.parser.internal.c.a.e.s.b array = b.a(target, com.belvovio.parser.internal.c.a.e.s.b.class);
		if (array != null)
		{
			// For a target that matches this array type, the index must be an Integer and its int
			// value goes to getValue; any other index throws TemplateException at the index node.
			// Example: index 2 calls getValue(2).
			if (b.b(index, Integer.class) == true)
			{
				return ((com.belvovio.parser.internal.c.a.e.s.b)array).getValue(b.d(index, Integer.TYPE).intValue());
			}
			else 
			{
				throw new TemplateException(StringDecoder.decode(new byte[] {}), node.getLine(), node.getColumn());
			}
		}

		// other targets are indexed through a member call
		return invokeMember(target, StringDecoder.decode(new byte[] {}), new Object[] { index });
	}

	protected final Object evaluateOperator(n writer, OperatorNode node)
	{
		// Codes 19 and 20 act as logical or and logical and, and they short-circuit. Example:
		// under 19 a true left side returns true and the right side is never evaluated.
		switch (node.getOperator())
		{
		case 19:
			return b.aL(Truthiness.isTrue(evaluate(writer, node.getLeft())) ? true : Truthiness.isTrue(evaluate(writer, node.getRight())));
		case 20:
			return b.aL(Truthiness.isTrue(evaluate(writer, node.getLeft())) == true ? Truthiness.isTrue(evaluate(writer, node.getRight())) : false);
		case 21:
			// Codes 21 and 22 call equals on the left value. If the left side evaluated to null,
			// the NullPointerException is caught by the evaluate call that dispatched here and
			// written as an error.
			return b.aL(evaluate(writer, node.getLeft()).equals(evaluate(writer, node.getRight())));
		case 22:
			return b.aL(!evaluate(writer, node.getLeft()).equals(evaluate(writer, node.getRight())));
		case 23:
			{
				// Codes 23 to 26 evaluate both sides, then test compareTo below zero, above zero,
				// at most zero and at least zero. If either Comparable check returns null, the
				// result is false and no error is raised. Example: left 3 and right 5 give true
				// for 23 and 25 and false for 24 and 26.
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());

				Comparable leftComparable = b.a(left, Comparable.class);
				Comparable rightComparable = b.a(right, Comparable.class);

				if (leftComparable != null && rightComparable != null)
				{
					return b.aL(leftComparable.compareTo(rightComparable) < 0);
				}
				return b.aL(false);
			}
		case 24:
			{
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());

				Comparable leftComparable = b.a(left, Comparable.class);
				Comparable rightComparable = b.a(right, Comparable.class);

				if (leftComparable != null && rightComparable != null)
				{
					return b.aL(leftComparable.compareTo(rightComparable) > 0);
				}
				return b.aL(false);
			}
		case 25:
			{
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());

				Comparable leftComparable = b.a(left, Comparable.class);
				Comparable rightComparable = b.a(right, Comparable.class);

				if (leftComparable != null && rightComparable != null)
				{
					return b.aL(leftComparable.compareTo(rightComparable) <= 0);
				}
				return b.aL(false);
			}
		case 26:
			{
				Object left = evaluate(writer, node.getLeft());
				Object right = evaluate(writer, node.getRight());

				Comparable leftComparable = b.a(left, Comparable.class);
				Comparable rightComparable = b.a(right, Comparable.class);

				if (leftComparable != null && rightComparable != null)
				{
					return b.aL(leftComparable.compareTo(rightComparable) >= 0);
				}
				return b.aL(false);
			}
		default:
			// Any other operator code throws TemplateException at the operator node.
			throw new TemplateException(r.a(new String[] {}), node.getLine(), node.getColumn());
		}
	}

	protected final Object[] evaluateArguments(n writer, ExpressionNode[] arguments)
	{
		// Each argument is evaluated in order, and a failed argument becomes null after its error
		// is written, so the array always has one slot per argument.
		Object[] actuals = new Object[arguments.length];
		for (int i = 0; i < actuals.length; ++i)
		{
			actuals[i] = evaluate(writer, arguments[i]);
		}
		return actuals;
	}

	protected final void evaluateConditional(n writer, ConditionalNode node)
	{
		boolean condition;
		try
		{
			// If the condition throws, an error is written at the conditional's own position and
			// neither branch is rendered.
			condition = Truthiness.isTrue(evaluate(writer, node.getCondition()));
		}
		catch (RuntimeException e)
		{
			writeErrorDetails(writer, r.a(new String[] {}), node.getLine(), node.getColumn());
			return;
		}

		if (condition)
		{
			processChildren(writer, node.getTrueBranch());
		}
		else
		{
			processChildren(writer, node.getFalseBranch());
		}
	}

	// ===== Private Methods ===========================================================================================

	private void writeError(n writer, v exception)
	{
		TemplateException templateException = b.a(exception, TemplateException.class);
		if (templateException != null)
		{
			writeErrorDetails(writer, exception.getMessage(), ((TemplateException)templateException).getLine(), ((TemplateException)templateException).getColumn());
		}
		else
		{
			writeErrorDetails(writer, exception.getMessage(), 0, 0);
		}
		return;
	}

	private void writeErrorDetails(n writer, String message, int line, int column)
	{
		if (silent == false)
		{
			// The format arguments are passed as line, column and message, in that order.
			writer.c(StringDecoder.decode(new byte[] {}), b.sp(line), b.sp(column), message);
		}
		return;
	}

	// ===== Constructors ==============================================================================================

	TemplateEvaluator()
	{
		// Each evaluator gets its own routine table and variable store, so routines registered on
		// one evaluator are not seen by another.
		routines = new a_2<String, TemplateRoutine>(q.baw());

		variables = new VariableStore();
	}
}
