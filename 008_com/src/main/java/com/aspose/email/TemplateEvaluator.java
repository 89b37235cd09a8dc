/*
 * Turns a parsed template node tree back into text by walking it and writing to a TextWriter.
 * writeAll and writeNode dispatch each node: text is copied, value nodes go through evaluate, and
 * conditional groups pick a then or else block and recurse into writeAll. evaluate resolves
 * expressions recursively against the shared variable scope and the routine dictionary, and
 * reaches object properties, fields and methods by reflection through getProperty and
 * invokeMethod. Errors raised while evaluating are caught inside evaluate and written inline with
 * a line and column unless ignoreErrors is set, so a bad expression yields null and output carries
 * on.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.b.StringComparer;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.WrappedStream;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.t.FieldInfo;
import com.aspose.email.internal.t.MethodInfo;
import com.aspose.email.internal.t.PropertyInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

/**
 * Evaluates parsed template back into text
 *
 */
class TemplateEvaluator {
	/**
	 * When set, no error message will be written to result
	 */
	private boolean ignoreErrors;
	/**
	 * The assigned methods
	 */
	private final Dictionary<String, TemplateRoutine> routines = new Dictionary<String, TemplateRoutine>(StringComparer.getComparer());
	/**
	 * The declared variables
	 */
	private final ScopedVariables variables = new ScopedVariables();

	/**
	 * Current evaluated template node
	 */
	private ValueRange currentNode;

 	/**
     * Gets the map of available routines
     * @return Dictionary<string, TemplateRoutine> routines
     */
    final Dictionary<String, TemplateRoutine> getRoutines() 
    { 
        // The live dictionary is returned, so routines a caller adds here are the ones NamedNode
        // calls in evaluate can find.
        return this.routines;
    }

	/**
	 * Removes all variables from current scope
	 */
	final void clearVariables() {
		this.variables.clear();
	}

	/**
	 * Declares and sets variable in current scope
	 * @param name Variable name
	 * @param value Variable value
	 */
	final void setVariable(String name, Object value) {
		this.variables.Define(name, value);
	}

    /**
     * Returns variable value from current scope
     * @param name  Variable name
     * @return Object
     */
	final Object getVariable(String name)
    {
        // An undefined name does not throw; it yields a formatted string built from the name, so a
        // missing variable shows up in the output text instead of stopping evaluation.
        return (this.variables.IsDefined(name) ? this.variables.Lookup(name) : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
    }

    /**
     * Writes node collection to stream
     * @param writer Stream wrapper
     * @param nodes Template nodes
     */
    final void writeAll(TextWriter writer, NodeList3 nodes)
    {
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to Node2; an element of another type throws ClassCastException,
            // which is not caught here and reaches the caller.
            writeNode(writer, (Node2) iterator.next());
        }
    }

   /**
   * Writes single node to stream
   * @param writer Stream wrapper
   * @param node Template node
   */
    protected final void writeNode(TextWriter writer, Node2 node)
    {
        // Literal text is passed to writeObject as is, so a null text writes the same placeholder
        // as a null value.
        TextNode text = ResponseCodeFormatter.asType(node, TextNode.class);
        if (text != null) 
        {
            writeObject(writer, (Object) text.getText());
            return;
        }
        if (ResponseCodeFormatter.isType(node, ValueRange.class)) 
        {
            writeValue(writer, (ValueRange)node);
            return;
        }
        if (ResponseCodeFormatter.isType(node, ReferencedGroup.class)) 
        {
            // Node kinds other than these three fall through and write nothing.
            writeConditional(writer, (ReferencedGroup)node);
        }
    }
    
    /**
     * Writes runtime value to stream
     * @param writer  Stream wrapper
     * @param valueRange Value node
     */
    protected final void writeValue(TextWriter writer, ValueRange valueRange)
    {
        // When evaluation fails, evaluate has already written the error and returns null, so
        // writeObject then writes its null placeholder after the error text.
        writeObject(writer, evaluate(writer, valueRange));
    }

    /**
     * Evaluates node value to runtime value
     * @param writer  Stream wrapper
     * @param valueRange Value node
     * @return Object
     */
    final Object evaluate(TextWriter writer, ValueRange valueRange)
    {
        // Recorded before dispatch so the RuntimeException handler can report a position. Nested
        // evaluate calls overwrite it: for a method call with one argument x, the target is
        // evaluated, then x, so a failure inside the invoked method is reported at x's line and
        // column.
        currentNode = valueRange;
        try
        {
        	// Node kinds are tested in this order and the first match returns.
        	TextLiteral text = ResponseCodeFormatter.asType(valueRange, TextLiteral.class);
            if (text != null)
                return text.getText();

            VariableReference variable = ResponseCodeFormatter.asType(valueRange, VariableReference.class);
            if (variable != null)
                return getVariable(variable.getName());

            ParentNode prop = ResponseCodeFormatter.asType(valueRange, ParentNode.class);
            if (prop != null)
                return getProperty(evaluate(writer, prop.getParent()), prop.getLabel());

            TypeSpec call = ResponseCodeFormatter.asType(valueRange, TypeSpec.class);
            if (call != null)
                return invokeMethod(evaluate(writer, call.getElementType()), call.getName(), evaluateArgs(writer, call.getTypeArguments()));

            PrimitiveLiteral primitive = ResponseCodeFormatter.asType(valueRange, PrimitiveLiteral.class);
            if (primitive != null) 
            {
                return ResponseCodeFormatter.box(primitive.getIndex());
            }
            DoubleRecord num = ResponseCodeFormatter.asType(valueRange, DoubleRecord.class);
            if (num != null)
                  return ResponseCodeFormatter.box(num.getValue());

            NamedNode call2 = ResponseCodeFormatter.asType(valueRange, NamedNode.class);
            if (call2 != null)
            {
                //Check routine exist
                if (!routines.containsKey(((NamedNode)valueRange).getName())) 
                {
                    throw new PositionalException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{call2.getName()}), call2.getLine(), call2.getColumn());
                }

                // Arguments are evaluated only after the routine is known to exist.
                return routines.get_Item(call2.getName()).invoke(evaluateArgs(writer, call2.getChildren()));
            }
            CompositeNode calls = ResponseCodeFormatter.asType(valueRange, CompositeNode.class);
            if (calls != null)
            {
                // Each child is evaluated and appended in order, so the node's value is the
                // concatenation of its children's values as one string.
                com.aspose.email.internal.ae.StringBuilder result = new com.aspose.email.internal.ae.StringBuilder();
                Iterator iterator = calls.getChildren().iterator();
                while (iterator.hasNext()) {
                    result.append(evaluate(writer, (ValueRange) iterator.next()));
                }
                return result.toString();
            }
            if (ResponseCodeFormatter.isType(valueRange, NodePair.class))
                return evaluateOperator(writer, ResponseCodeFormatter.asType(valueRange, NodePair.class));

            if (ResponseCodeFormatter.isType(valueRange, BinaryNode.class))
                return evaluateIndexer(writer, ResponseCodeFormatter.asType(valueRange, BinaryNode.class));

            // Any other node kind is reported with its runtime class name at the node's own
            // position.
            throw new PositionalException(StringExtensions.concat(new String[]{
                StringDecoder.decode(new byte[]{}), 
                ObjectComparer.getType(valueRange).getName()}), valueRange.getLine(), valueRange.getColumn());
        }
        catch (PositionalException e)
        {
            // A PositionalException keeps the position it was created with rather than
            // currentNode's.
            writeException(writer, e);
            return null;
        }
        catch (RuntimeException e)
        {
        	// Other runtime failures get the position of the most recently entered node; this path
        	// falls through to return null.
        	PositionalException wrapped = new PositionalException(e.getMessage(), this.currentNode.getLine(), this.currentNode.getColumn());
            writeException(writer, wrapped);
        }
        return null;
    }

    /**
    * Works with indexer like value[index]
    * @param writer  Stream wrapper
    * @param binaryNode Indexer node
    * @return Object
    */
    protected final Object evaluateIndexer(TextWriter writer, BinaryNode binaryNode)
    {
        // Both sides are evaluated before any type check, so the index is evaluated even when the
        // source evaluated to null after an error.
        Object source = evaluate(writer, binaryNode.getLeft());
        Object index = evaluate(writer, binaryNode.getRight());

        Array sourceArray = ResponseCodeFormatter.asType(source, Array.class);
        if (sourceArray != null)
        {
            // Arrays accept only an Integer index: for a three-element array, items[1] returns the
            // second element through getValue(1); any other index type is an error at the
            // indexer's position.
            if (ResponseCodeFormatter.isType(index, Integer.class)) 
            {
                return sourceArray.getValue(ResponseCodeFormatter.unbox(index, int.class).intValue());
            }
            throw new PositionalException(StringDecoder.decode(new byte[]{}), binaryNode.getLine(), binaryNode.getColumn());
        }

        // A non-array source is treated as an object with an indexing method, called by name with
        // the index as its single argument.
        return invokeMethod(source, StringDecoder.decode(new byte[]{}), new Object[] { index });
    }

    /**
    * Evaluates logical and comparison operators
    * @param writer  Stream wrapper
    * @param binaryNode Operator node
    * @return Object
    */
    protected final Object evaluateOperator(TextWriter writer, NodePair binaryNode)
    {
        // The operator is chosen by the node's getCount code.
        switch (binaryNode.getCount())
        {
            // logical and
            case 20:
                // Short-circuits: when the left side is false the right side is never evaluated,
                // so routines it would call do not run.
                if (!BooleanConverter.toBoolean(evaluate(writer, binaryNode.getLeft())))
                    return ResponseCodeFormatter.box(false);
                return ResponseCodeFormatter.box(BooleanConverter.toBoolean(evaluate(writer, binaryNode.getRight())));
            // logical or
            case 19:
                // Short-circuits the same way: a true left side skips the right side.
                if (BooleanConverter.toBoolean(evaluate(writer, binaryNode.getLeft())))
                    return ResponseCodeFormatter.box(true);
                return ResponseCodeFormatter.box(BooleanConverter.toBoolean((evaluate(writer, binaryNode.getRight()))));
            case 21:
                // Code 21 compares by the left value's equals; a null left value throws, and the
                // enclosing evaluate writes the error and yields null.
                return ResponseCodeFormatter.box(evaluate(writer, binaryNode.getLeft()).equals(evaluate(writer, binaryNode.getRight())));
            case 22:
                // Code 22 is the negation of the code 21 test.
                return ResponseCodeFormatter.box(!evaluate(writer, binaryNode.getLeft()).equals(evaluate(writer, binaryNode.getRight())));
            case 23:
            {
                Object left = evaluate(writer, binaryNode.getLeft());
                Object right = evaluate(writer, binaryNode.getRight());
                // Codes 23 to 26 need both sides to be Comparable; otherwise the result is false
                // rather than an error. With 2 and 5, compareTo is negative, so code 23 gives
                // true. Comparing mismatched types can throw ClassCastException, which the
                // enclosing evaluate reports.
                Comparable c1 = ResponseCodeFormatter.asType(left, Comparable.class);
                Comparable c2 = ResponseCodeFormatter.asType(right, Comparable.class);
                if (c1 != null && c2 != null)
                    return ResponseCodeFormatter.box(c1.compareTo(c2) < 0);
                return ResponseCodeFormatter.box(false);
            }
            case 24:
            {
                // Greater-than: true only when compareTo is positive.
                Object left = evaluate(writer, binaryNode.getLeft());
                Object right = evaluate(writer, binaryNode.getRight());
                Comparable c1 = ResponseCodeFormatter.asType(left, Comparable.class);
                Comparable c2 = ResponseCodeFormatter.asType(right, Comparable.class);
                if (c1 != null && c2 != null)
                    return ResponseCodeFormatter.box(c1.compareTo(c2) > 0);

                return ResponseCodeFormatter.box(false);
            }
            case 25:
            {
                // Less-or-equal: includes the case where compareTo returns zero.
                Object left = evaluate(writer, binaryNode.getLeft());
                Object right = evaluate(writer, binaryNode.getRight());
                Comparable c1 = ResponseCodeFormatter.asType(left, Comparable.class);
                Comparable c2 = ResponseCodeFormatter.asType(right, Comparable.class);
                if (c1 != null && c2 != null)
                    return ResponseCodeFormatter.box(c1.compareTo(c2) <= 0);
                return ResponseCodeFormatter.box(false);
            }
            case 26:
            {
                // Greater-or-equal: includes the case where compareTo returns zero.
                Object left = evaluate(writer, binaryNode.getLeft());
                Object right = evaluate(writer, binaryNode.getRight());
                Comparable c1 = ResponseCodeFormatter.asType(left, Comparable.class);
                Comparable c2 = ResponseCodeFormatter.asType(right, Comparable.class);
                if (c1 != null && c2 != null)
                    return ResponseCodeFormatter.box(c1.compareTo(c2) >= 0);
                return ResponseCodeFormatter.box(false);
            }
            default:
                // Any other operator code is reported at the operator's position.
                throw new PositionalException(StringExtensions.concat(new String[]{}), binaryNode.getLine(), binaryNode.getColumn());
        }
    }

    /**
     * Converts array of template nodes to array of runtime values
     * @param writer  Stream wrapper
     * @param nodes  Value nodes
     * @return Object[]
     */
    protected final Object[] evaluateArgs(TextWriter writer, ValueRange[] nodes)
    {
        // The result has one slot per node, filled left to right; an argument that fails to
        // evaluate leaves null in its slot, and an empty node array gives an empty result.
        Object[] result = new Object[nodes.length];
        for (int j = 0; j < result.length; j++)
        {
            result[j] = evaluate(writer, nodes[j]);
        }
        return result;
    }
    
    /**
     * Utility function to get property value.
	 * @param obj Target object or type holder
	 * @param propertyName Property or field name
	 * @return Property or field value
     */
    protected static Object getProperty(Object obj, String propertyName)
    {
        if (ResponseCodeFormatter.isType(obj, StreamHolder.class))
        {
            // static members of the held type
            WrappedStream wrapper = ResponseCodeFormatter.asType(obj, StreamHolder.class).getStream();
            // Properties are tried before fields, so a property and a field with the same name
            // resolve to the property; the null target reads a static member.
            PropertyInfo method = wrapper.getProperty(propertyName, 4121);
            if (method != null)
            {
                return method.getValue(null, null);
            }
            FieldInfo field = wrapper.getField(propertyName, 1049);
            if (field != null)
            {
                return field.getValue(null);
            }
            // Neither a property nor a field matched; the exception propagates to the caller.
            throw new InvalidOperationException(StringExtensions.concat(new String[]{
                StringDecoder.decode(new byte[]{}),
                    propertyName,
                    StringDecoder.decode(new byte[]{}),
                    wrapper.getName(),
                    "'"}));
        }
        else
        {
            // instance members of the object
            PropertyInfo method = ObjectComparer.getType(obj).getProperty(propertyName, 4117);
            // The same property-then-field order applies to instance members, read from obj
            // itself.
            if (method != null)
            {
                return method.getValue(obj, null);
            }
            FieldInfo field = ObjectComparer.getType(obj).getField(propertyName, 1045);
            if (field != null)
            {
                return field.getValue(obj);
            }
            throw new InvalidOperationException(StringExtensions.concat(new String[]{
                StringDecoder.decode(new byte[]{}),
                    propertyName,
                    StringDecoder.decode(new byte[]{}),
                    ObjectComparer.getType(obj).getName(),
                    "'"}));
        }        
    }

    /**
     * Utility function to invoke method by name
	 * @param obj Target object or type holder
	 * @param free Method name
	 * @param args Arguments
	 * @return Invocation result
     */
    static Object invokeMethod(Object obj, String free, Object[] args)
    {
        // Parameter types for the lookup come from each argument's runtime class, so which
        // overload is chosen depends on the values the template produced.
        WrappedStream[] argument_types = new WrappedStream[args.length];
        
        for (int k = 0; k < args.length; k++) 
        {
			argument_types[k] = ObjectComparer.getType(args[k]);            
        }
        if (ResponseCodeFormatter.isType(obj, StreamHolder.class))
        {
            WrappedStream wrapper = ResponseCodeFormatter.asType(obj, StreamHolder.class).getStream();
            
            // Looked up on the held type and invoked with a null target, so only static methods
            // are reached here.
            MethodInfo method = wrapper.getMethod(
                        free, 25,
                    null, argument_types, null);
            
            if (method == null)
            {
                throw new InvalidOperationException(StringExtensions.format(
	                 StringDecoder.decode(new byte[]{}),
	                 new Object[]{free,
	                 wrapper.getName()}));
            }
            // The return value of the invoked method becomes the expression's value.
            return method.invoke(null, args);
        }
        else
        {
            // Looked up on obj's runtime type and invoked on obj itself.
            MethodInfo method = ObjectComparer.getType(obj).getMethod(
                                free, 
                            21,
                        null, argument_types, null);
            
            if (method == null)
            {
                throw new InvalidOperationException(StringExtensions.format(
	                 StringDecoder.decode(new byte[]{}),
	                 new Object[]{free,
	                 ObjectComparer.getType(obj).getName()}));
            }
            return method.invoke(obj, args);
        }
    }

    /**
     * Handles template nodes represented by tag with argument
     * @param writer  Stream wrapper
     * @param reference Conditional node
     */
    protected final void writeConditional(TextWriter writer, ReferencedGroup reference)
    {
        //Calculate expression value
        boolean flag;
        try
        {
            // Failures inside evaluate are already written there and come back as null; this catch
            // handles exceptions that escape evaluate or the boolean conversion.
            flag = BooleanConverter.toBoolean(evaluate(writer, reference.getCondition()));
        }
        catch (RuntimeException e)
        {
            writeError(writer, StringExtensions.concat(new String[]{}), reference.getLine(), reference.getColumn());
            return;
        }
        //Output if-block or else-block
        if (flag) 
        {
            // Exactly one of the two blocks is written, chosen by the converted condition.
            writeAll(writer, reference.getThenBlock());
        }
        else 
        {
            writeAll(writer, reference.getElseBlock());
        }
    }

    static void writeObject(TextWriter writer, Object result)
    {
        if (result == null) 
        {
            // A null value writes a fixed decoded string rather than nothing.
            writer.write(StringDecoder.decode(new byte[]{}));
        }
        else
        {
            writer.write(result);
        }
    }

    private void writeException(TextWriter writer, com.aspose.email.system.exceptions.Exception e)
    {
    	PositionalException positional = ResponseCodeFormatter.asType(e, PositionalException.class);
        if (positional != null) 
        {
            writeError(writer, positional.getMessage(), positional.getLine(), positional.getColumn());
        }
        else
        {
            writeError(writer, e.getMessage(), 0, 0);
        }
    }

    private void writeError(TextWriter writer, String message, int line, int column)
    {
        // Errors are dropped silently when ignoreErrors is true.
        if (!ignoreErrors)
        {
            // Line, column and message are passed, in that order, as arguments to a formatted
            // write.
            writer.write(StringDecoder.decode(new byte[]{}), 
                ResponseCodeFormatter.box(line), 
                ResponseCodeFormatter.box(column), 
                message);
        }
    }
}
