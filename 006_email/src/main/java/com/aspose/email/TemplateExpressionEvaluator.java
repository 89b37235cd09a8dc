package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.io.TemplateWriter;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.lang.TypeInfo;
import com.aspose.email.internal.reflection.GetterMember;
import com.aspose.email.internal.reflection.InvokerMember;
import com.aspose.email.internal.reflection.MethodMember;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// 
/// Evaluates the types of nodes (variable references, function calls, etc.) which occur in expressions. 
/// 
class TemplateExpressionEvaluator
{
	/// 
	/// Gets a dictionary of a template routines which can be called by templates.
	/// 
	final Dictionary getRoutines() {
		return this.routines;
	}

	private final Dictionary routines = new Dictionary(StringComparer.getInstance
			());

	/// 
	/// Removes all variables from the evaluation context.
	/// 
	final void clearVariables() {
		this.variables.clear();
	}

	/// 
	/// Sets the value of a variable for use by the template.
	/// 
	/// <param name="name">The name of the variable to set.</param>
	/// <param name="value">The value of the variable to set.</param>
	final void setVariable(String name, Object value) {
		this.variables.define(name, value);
	}

	/// 
	/// Returns the value of a variable used within a template. If the variable
	/// is not defined, a string formatted with the variable's name is returned
	/// instead.
	/// 
	/// <param name="name">The name of the variable whose value to return.</param>
	final Object resolveVariable(String name) {
		if (this.variables.contains(name)) {
			return this.variables.lookup(name);
		}

		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { name });
	}

	/// 
	/// Evaluates a series of nodes.
	/// 
	/// <param name="writer">The <see cref="TemplateWriter"/> to which to write the output.</param>
	/// <param name="nodes">The nodes to evaluate and write.</param>
	final void evaluateNodes(TemplateWriter writer, AttributeList nodes) {
		for (RangeBase node : nodes) {
			this.evaluateNode(writer, node);
		}
	}

	/// 
	/// Evaluates and writes a single node.
	/// 
	/// <param name="writer">The <see cref="TemplateWriter"/> to which to write the output.</param>
	/// <param name="node">The node to evaluate and write.</param>
	protected final void evaluateNode(TemplateWriter writer, RangeBase node) {
		LiteralNode literal;
		if ((literal = TypeCast.cast(node, LiteralNode.class)) != null) {
			writeValue(writer, ((LiteralNode) literal).getText());
			return;
		}

		if (TypeCast.isInstance(node, AbstractIntRange.class)) {
			this.writeExpression(writer, (AbstractIntRange) node);
		} else if (TypeCast.isInstance(node, ChainedSection.class)) {
			this.evaluateConditional(writer, (ChainedSection) node);
		}
	}

	/// 
	/// Evaluates an expression and writes its result.
	/// 
	/// <param name="writer">The <see cref="TemplateWriter"/> to which to write the output.</param>
	/// <param name="node">The expression to evaluate.</param>
	protected final void writeExpression(TemplateWriter writer, AbstractIntRange node) {
		writeValue(writer, this.evaluate(writer, node));
	}

	/// 
	/// Evaluates an expression and returns its value.
	/// 
	/// <param name="node">The expression to evaluate.</param>
	/// <returns>The result of the expression being evaluated.</returns>
	final Object evaluate(TemplateWriter writer, AbstractIntRange node) {
		NamedRange namedRange;
		ResolvedToken resolvedToken;
		ImapParentedRequest parentedRequest;
		GenericTypeInfo genericType;
		IntPairValue intPair;
		RatioValue ratio;
		ChildGroupNode childGroup;
		ItemCollection itemCollection;

		this.currentNode = node;

		try {
			if ((namedRange = TypeCast.cast(node, NamedRange.class)) != null) {
				return namedRange.getText();
			}

			if ((resolvedToken = TypeCast.cast(node, ResolvedToken.class)) != null) {
				return this.resolveVariable(resolvedToken.getToken());
			}

			if ((parentedRequest = TypeCast.cast(node, ImapParentedRequest.class)) != null) {
				return TemplateExpressionEvaluator.getMember(
						this.evaluate(writer, parentedRequest.getParent()), parentedRequest.getName());
			}

			if ((genericType = TypeCast.cast(node, GenericTypeInfo.class)) != null) {
				return TemplateExpressionEvaluator.invokeMethod(this.evaluate(writer, genericType.getOwner()),
						genericType.getName(), this.evaluateArguments(writer, genericType.getArguments()));
			}

			if ((intPair = TypeCast.cast(node, IntPairValue.class)) != null) {
				return TypeCast.box(intPair.getExtra());
			}

			if ((ratio = TypeCast.cast(node, RatioValue.class)) != null) {
				return TypeCast.box(ratio.getRatio());
			}

			if ((childGroup = TypeCast.cast(node, ChildGroupNode.class)) != null) {

				ChildGroupNode cNode = (ChildGroupNode) node;

				if (!this.routines.containsKey(cNode.getName())) {
					String s = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { childGroup.getName() });
					throw new TemplateException2(s,
							childGroup.getStartPos(), childGroup.getEndPos());
				}

				return ((TemplateRoutine) this.routines.get_Item(childGroup.getName())).invoke(
						this.evaluateArguments(writer, childGroup.getChildren()));
			}

			if ((itemCollection = TypeCast.cast(node, ItemCollection.class)) != null) {
				MessageBuilder builder = new MessageBuilder();
				for (AbstractIntRange item : itemCollection.getItems()) {
					builder.append(this.evaluate(writer, item));
				}

				return builder.toString();
			} else if (TypeCast.isInstance(node, PairNode.class)) {
				return this.evaluateComparison(writer, TypeCast.cast(node, PairNode.class));
			} else if (TypeCast.isInstance(node, SegmentPairNode.class)) {
				return this.evaluateIndex(writer, TypeCast.cast(node, SegmentPairNode.class));
			} else {
				throw new TemplateException2(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}),
						ReferenceComparer.typeOf(node).getName() }), 
						    node.getStartPos(), node.getEndPos());
			}
		} catch (TemplateException2 ex) {
			this.writeException(writer, ex);
		} catch (RuntimeException e) {
			this.writeException(writer, new TemplateException2(e.getMessage(), this.currentNode.getStartPos(), this.currentNode.getEndPos()));
		}

		return null;
	}

	/// 
	/// Evaluates an indexing operation.
	/// 
	protected final Object evaluateIndex(TemplateWriter writer, SegmentPairNode node) {
		Object target = this.evaluate(writer, node.getLeft());
		Object index = this.evaluate(writer, node.getRight());

		Array array;
		if ((array = TypeCast.cast(target, Array.class)) != null) {
			if (TypeCast.isInstance(index, Integer.class)) {
				return array.getValue(TypeCast.convert(index, int.class));
			}

			throw new TemplateException2(
					StringDecoder.decode(new byte[] {}),
					node.getStartPos(), node.getEndPos());
		}

		// Anything other than an array is indexed through a method call on the target
		return this.invokeMethod(target, StringDecoder.decode(new byte[] {}), new Object[] { index });
	}

	/// 
	/// Evaluates a comparison operation.
	/// 
	protected final Object evaluateComparison(TemplateWriter writer, PairNode node) {
		switch (node.getDepth()) {
		case 19: // LOR
		{
			Object left;
			if (BooleanConverter.toBoolean(left = this.evaluate(writer, node.getLeft()))) {
				return TypeCast.box(true);
			}

			return TypeCast.box(BooleanConverter.toBoolean(this.evaluate(writer, node.getRight())));
		}

		case 20: // LAND
		{
			Object left;
			if (!BooleanConverter.toBoolean(left = this.evaluate(writer, node.getLeft()))) {
				return TypeCast.box(false);
			}

			return TypeCast.box(BooleanConverter.toBoolean(this.evaluate(writer, node.getRight())));
		}

		case 21: // EQ
		{
			return TypeCast.box(this.evaluate(writer, node.getLeft()).equals(this.evaluate(writer, node.getRight())));
		}

		case 22: // NQ
		{
			return TypeCast.box(!this.evaluate(writer, node.getLeft()).equals(this.evaluate(writer, node.getRight())));
		}

		case 23: // L
		{
			Object left = this.evaluate(writer, node.getLeft());
			Object right = this.evaluate(writer, node.getRight());
			Comparable leftComparable = TypeCast.cast(left, Comparable.class);
			Comparable rightComparable = TypeCast.cast(right, Comparable.class);

			// Return false if either operand is not a Comparable
			if (leftComparable == null || rightComparable == null) {
				return TypeCast.box(false);
			}

			return TypeCast.box(leftComparable.compareTo(rightComparable) < 0);
		}

		case 24: // G
		{
			Object left = this.evaluate(writer, node.getLeft());
			Object right = this.evaluate(writer, node.getRight());
			Comparable leftComparable = TypeCast.cast(left, Comparable.class);
			Comparable rightComparable = TypeCast.cast(right, Comparable.class);

			// Return false if either operand is not a Comparable
			if (leftComparable == null || rightComparable == null) {
				return TypeCast.box(false);
			}

			return TypeCast.box(leftComparable.compareTo(rightComparable) > 0);
		}

		case 25: // LE
		{
			Object left = this.evaluate(writer, node.getLeft());
			Object right = this.evaluate(writer, node.getRight());
			Comparable leftComparable = TypeCast.cast(left, Comparable.class);
			Comparable rightComparable = TypeCast.cast(right, Comparable.class);

			// Return false if either operand is not a Comparable
			if (leftComparable == null || rightComparable == null) {
				return TypeCast.box(false);
			}

			return TypeCast.box(leftComparable.compareTo(rightComparable) <= 0);
		}

		case 26: // GE
		{
			Object left = this.evaluate(writer, node.getLeft());
			Object right = this.evaluate(writer, node.getRight());
			Comparable leftComparable = TypeCast.cast(left, Comparable.class);
			Comparable rightComparable = TypeCast.cast(right, Comparable.class);

			// Return false if either operand is not a Comparable
			if (leftComparable == null || rightComparable == null) {
				return TypeCast.box(false);
			}

			return TypeCast.box(leftComparable.compareTo(rightComparable) >= 0);
		}

		default:
		{
			throw new TemplateException2(StringUtils.concat(new String[] {}), 
					node.getStartPos(), node.getEndPos());
		}
		}
	}

	/// 
	/// Evaluates the arguments passed to a method call.
	/// 
	protected final Object[] evaluateArguments(TemplateWriter writer, AbstractIntRange[] nodes) {
		Object[] values = new Object[nodes.length];

		for (int i = 0; i < values.length; i++) {
			values[i] = this.evaluate(writer, nodes[i]);
		}

		return values;
	}

	/// 
	/// Returns the value of a member within a particular object.
	/// 
	/// <param name="target">The target whose member needs to be retrieved.</param>
	/// <param name="name">The name of the member to retrieve.</param>
	/// <returns>The value of the member retrieved.</returns>
	protected static Object getMember(Object target, String name) {
		// Members of a data source's type are read without a target instance
		if (TypeCast.isInstance(target, DataSourceProvider.class)) {
			TypeInfo typeInfo;
			MethodMember method;
			if ((method = (typeInfo = ((DataSourceProvider) TypeCast.cast(target, DataSourceProvider.class))
					.getDataSource()).findMethod(name, 4121)) != null) {
				return method.invoke(null, null);
			}

			GetterMember getter;
			if ((getter = typeInfo.findGetter(name, 1049)) != null) {
				return getter.getValue(null);
			}

			throw new InvalidOperationException(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), 
					name, 
					StringDecoder.decode(new byte[] {}), typeInfo.getName(), "'" }));
		}

		MethodMember method;
		if ((method = ReferenceComparer.typeOf(target).findMethod(name, 4117)) != null) {
			return method.invoke(target, null);
		}

		GetterMember getter;
		if ((getter = ReferenceComparer.typeOf(target).findGetter(name, 1045)) != null) {
			return getter.getValue(target);
		}

		throw new InvalidOperationException(StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), 
				name, 
				StringDecoder.decode(new byte[] {}), 
				ReferenceComparer.typeOf(target).getName(), "'" }));
	}

	/// 
	/// Invokes a specified method with a list of parameters on the specified target.
	/// 
	/// <param name="target">The target upon which to invoke the method.</param>
	/// <param name="name">The name of the method to invoke.</param>
	/// <param name="args">The arguments to pass to the method being invoked.</param>
	/// <returns>The return value of the invoked method.</returns>
	static Object invokeMethod(Object target, String name, Object[] args) {
		TypeInfo[] typeInfos = new TypeInfo[args.length];

		for (int i = 0; i < args.length; i++) {
			typeInfos[i] = ReferenceComparer.typeOf(args[i]);
		}

		if (TypeCast.isInstance(target, DataSourceProvider.class)) {
			InvokerMember invoker;
			TypeInfo typeInfo;
			if ((invoker = (typeInfo = ((DataSourceProvider) TypeCast.cast(target, DataSourceProvider.class))
					.getDataSource()).findInvoker(name, 25, null,
					typeInfos, null)) != null) {
				return invoker.invoke(null, args);
			}

			throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] {}), 
					new Object[] { name, typeInfo.getName() }));
		}

		InvokerMember invoker;
		if ((invoker = ReferenceComparer.typeOf(target).findInvoker(name, 21, null, typeInfos,
				null)) != null) {
			return invoker.invoke(target, args);
		}

		throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] {}), 
				new Object[] { name, ReferenceComparer.typeOf(target).getName() }));
	}

	/// 
	/// Evaluates and writes a conditional expression.
	/// 
	protected final void evaluateConditional(TemplateWriter writer, ChainedSection node) {
		boolean condition;
		try {
			condition = BooleanConverter.toBoolean(this.evaluate(writer, node.getTarget()));
		} catch (RuntimeException e) {
			this.writeError(writer, StringUtils.concat(new String[] {}), node.getStartPos(), node.getEndPos());
			return;
		}

		if (condition) {
			this.evaluateNode(writer, node.getConsequent());
		} else {
			this.evaluateNode(writer, node.getParent());
		}
	}

	/// 
	/// Writes the supplied value.
	/// 
	/// <param name="writer">The <see cref="TemplateWriter"/> to which to write the output.</param>
	/// <param name="value">The value to write.</param>
	static void writeValue(TemplateWriter writer, Object value) {
		if (value == null) {
			writer.write(StringDecoder.decode(new byte[] {}));
			return;
		}

		writer.write(value);
	}

	/// 
	/// Writes an exception encountered during template evaluation to the output unless errors are suppressed.
	/// 
	private void writeException(TemplateWriter writer, com.aspose.email.system.exceptions.Exception e) {
		TemplateException2 ex;
		if ((ex = TypeCast.cast(e, TemplateException2.class)) != null) {
			this.writeError(writer, ex.getMessage(), ex.getStartPos(), ex.getEndPos());
		} else {
			this.writeError(writer, e.getMessage(), 0, 0);
		}
	}

	/// 
	/// Writes an error encountered during template evaluation to the output unless errors are suppressed.
	/// 
	private void writeError(TemplateWriter writer, String message, int startPos, int endPos) {
		if (this.suppressErrors == false) {
			writer.write(StringDecoder.decode(new byte[] {}), 
			                                TypeCast.box(startPos), 
					                TypeCast.box(endPos), message);
		}
	}

	private boolean suppressErrors;

	private final Scope variables = new Scope();

	private AbstractIntRange currentNode;
}
