/*
 * Walks a parsed template item by item and writes the result to an OutputWriter. Text nodes are
 * written as they are, and expression nodes are evaluated recursively and their value is written.
 * Conditional blocks run either their then-items or their else-items, depending on a boolean
 * condition. Expressions can look up variables in a scope, read members and call methods through
 * reflection-style accessors, call registered routines by name, index arrays or indexers, and
 * apply logical and comparison operators. Errors raised inside an expression are caught in
 * evaluate and written into the output at the failing node's position, and evaluation goes on with
 * a null value. Callers set variables and register routines before calling evaluateAll, and reset
 * clears only the variables.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.n.OutputWriter;
import com.aspose.email.internal.p.FieldAccessor;
import com.aspose.email.internal.p.MethodAccessor;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.p.MethodInvoker;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class TemplateEvaluator {
    /**
     * When true, writeErrorDetails writes nothing, so error reports are dropped from the output.
     */
    private boolean suppressOutput;
    /**
     * Routines that templates can call by name; key matching follows the comparer from
     * DictionaryComparers, and getRoutines is how callers add entries.
     */
    private final Dictionary<String, TemplateRoutine> routines;
    private final ScopeContext variables;
    /**
     * Node most recently entered by evaluate; the RuntimeException handler reads its line and
     * column, and because nested calls overwrite it, the reported position is the innermost node
     * reached.
     */
    private SizedItem currentNode;

    TemplateEvaluator() {
        this.routines = new Dictionary<String, TemplateRoutine>(DictionaryComparers.getComparer());
        this.variables = new ScopeContext();
    }

    /**
     * Returns the live map, so routines registered by the caller are found by later TokenGroup
     * evaluation.
     */
    final Dictionary<String, TemplateRoutine> getRoutines() {
        return this.routines;
    }

    /**
     * Only variables are cleared; registered routines stay, so one evaluator can be reused with
     * fresh variables.
     */
    final void reset() {
        this.variables.clear();
    }

    final void setVariable(String name, Object value) {
        this.variables.put(name, value);
    }

    /**
     * A missing name neither throws nor yields null: it returns a formatted string built from the
     * name, which is then written like any other value.
     */
    final Object getVariable(String name) {
        return this.variables.contains(name) ? this.variables.get(name) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name});
    }

    /**
     * Items run in list order and each one writes directly to the writer, so output order follows
     * template order.
     */
    final void evaluateAll(OutputWriter writer, ItemList items) {
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            ListItem item = (ListItem) iterator.next();
            this.evaluateItem(writer, item);
        }

    }

    /**
     * Types are checked in order TextNode, SizedItem, BlockWithChildren; an item matching none of
     * them writes nothing.
     */
    protected final void evaluateItem(OutputWriter writer, ListItem item) {
        TextNode textNode = TypeHelper.as(item, TextNode.class);
        if (textNode != null) {
            writeValue(writer, (Object) textNode.getText());
        } else if (TypeHelper.is(item, SizedItem.class)) {
            this.writeEvaluated(writer, (SizedItem) item);
        } else if (TypeHelper.is(item, BlockWithChildren.class)) {
            this.evaluateConditional(writer, (BlockWithChildren) item);
        }

    }

    protected final void writeEvaluated(OutputWriter writer, SizedItem node) {
        Object value = this.evaluate(writer, node);
        writeValue(writer, value);
    }

    /**
     * Tries each node kind in a fixed order and returns on the first match, recursing for
     * operands. A TemplateSyntaxException or other RuntimeException thrown below is written as an
     * error and the method returns null, so one bad expression does not stop the rest of the
     * template.
     */
    final Object evaluate(OutputWriter writer, SizedItem node) {
        // Recorded before dispatch so the generic exception handler below has a position to
        // report.
        this.currentNode = node;
        Object result;
        try {
            NamedNode namedNode = TypeHelper.as(node, NamedNode.class);
            if (namedNode != null) {
                // A NamedNode yields its own name as a literal value, not a variable lookup.
                result = namedNode.getName();
                return result;
            }

            NamedRange namedRange = TypeHelper.as(node, NamedRange.class);
            if (namedRange != null) {
                result = this.getVariable(namedRange.getName());
                return result;
            }

            CompoundEntry compoundEntry = TypeHelper.as(node, CompoundEntry.class);
            if (compoundEntry != null) {
                // The inner entry is evaluated first, then the labelled property or field is read
                // from that value via getMember.
                result = getMember(this.evaluate(writer, compoundEntry.getEntry()), compoundEntry.getLabel());
                return result;
            }

            TypeInfoWithArgs memberCall = TypeHelper.as(node, TypeInfoWithArgs.class);
            if (memberCall != null) {
                // Target and arguments are evaluated before the call; the arguments' runtime types
                // choose the overload in invokeMember.
                result = invokeMember(this.evaluate(writer, memberCall.getElement()), memberCall.getName(), this.evaluateArguments(writer, memberCall.getArguments()));
                return result;
            }

            SizedPair sizedPair = TypeHelper.as(node, SizedPair.class);
            if (sizedPair != null) {
                result = TypeHelper.box(sizedPair.getValue());
                return result;
            }

            Measurement2 measurement = TypeHelper.as(node, Measurement2.class);
            if (measurement != null) {
                result = TypeHelper.box(measurement.getValue());
                return result;
            }

            TokenGroup tokenGroup = TypeHelper.as(node, TokenGroup.class);
            if (tokenGroup != null) {
                TokenGroup call = (TokenGroup) node;
                String routineName = call.getName();
                // An unknown routine name becomes a syntax error at the call's position, which the
                // catch below writes to the output.
                if (!this.routines.containsKey(routineName)) {
                    String message = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{tokenGroup.getName()});
                    throw new TemplateSyntaxException(message, tokenGroup.getLine(), tokenGroup.getColumn());
                }

                // The group's children are the arguments, evaluated left to right before the
                // routine is invoked.
                result = this.routines.get_Item(tokenGroup.getName()).invoke(this.evaluateArguments(writer, tokenGroup.getChildren()));
                return result;
            }

            NodeCollection collection = TypeHelper.as(node, NodeCollection.class);
            if (collection != null) {
                // Each item's value is appended in order, so the collection evaluates to the
                // concatenation of its parts.
                TextBuilder builder = new TextBuilder();
                Iterator iterator = collection.getItems().iterator();

                while(iterator.hasNext()) {
                    SizedItem item = (SizedItem) iterator.next();
                    Object value = this.evaluate(writer, item);
                    builder.append(value);
                }

                result = builder.toString();
                return result;
            }

            if (TypeHelper.is(node, TwoChildNode.class)) {
                result = this.evaluateOperator(writer, TypeHelper.as(node, TwoChildNode.class));
                return result;
            }

            // Anything that is not a ChildPair at this point is an unsupported node and is
            // reported with its full type name.
            if (!TypeHelper.is(node, ChildPair.class)) {
                throw new TemplateSyntaxException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectComparer.getType(node).getFullName()}), node.getLine(), node.getColumn());
            }

            result = this.evaluateIndexer(writer, TypeHelper.as(node, ChildPair.class));
            return result;
        } catch (TemplateSyntaxException syntaxError) {
            this.writeError(writer, syntaxError);
            result = null;
        } catch (RuntimeException runtimeError) {
            // Other runtime failures are rewrapped with currentNode's line and column so they are
            // reported like syntax errors.
            this.writeError(writer, new TemplateSyntaxException(runtimeError.getMessage(), this.currentNode.getLine(), this.currentNode.getColumn()));
            result = null;
        }

        return result;
    }

    // Arrays are indexed directly; any other value goes through a named indexer method.
    protected final Object evaluateIndexer(OutputWriter writer, ChildPair pair) {
        // Both operands are evaluated before branching. An Array target needs a boxed Integer
        // index, or a syntax error is thrown at the pair's position. Any other target gets the
        // index as the single argument to invokeMember with a fixed method name, so the index's
        // runtime type picks the overload.
        Object target = this.evaluate(writer, pair.getFirst());
        Object index = this.evaluate(writer, pair.getSecond());
        Array array = TypeHelper.as(target, Array.class);
        if (array != null) {
            if (TypeHelper.is(index, Integer.class)) {
                Object element = array.getValue(TypeHelper.unbox(index, Integer.TYPE).intValue());
                return element;
            } else {
                throw new TemplateSyntaxException(StringDecoder.decode(new byte[]{}), pair.getLine(), pair.getColumn());
            }
        } else {
            Object value = invokeMember(target, StringDecoder.decode(new byte[]{}), new Object[]{index});
            return value;
        }
    }

    protected final Object evaluateOperator(OutputWriter writer, TwoChildNode operation) {
        // The operator is chosen by the node's weight, and each case evaluates only the operands
        // it needs.
        switch(operation.getWeight()) {
            // Logical or: the right side is evaluated only when the left converts to false.
            case 19:
                return BooleanUtil.toBoolean(this.evaluate(writer, operation.getLeft())) ? TypeHelper.box(true) : TypeHelper.box(BooleanUtil.toBoolean(this.evaluate(writer, operation.getRight())));
            // Logical and: the right side is evaluated only when the left converts to true.
            case 20:
                return BooleanUtil.toBoolean(this.evaluate(writer, operation.getLeft())) ? TypeHelper.box(BooleanUtil.toBoolean(this.evaluate(writer, operation.getRight()))) : TypeHelper.box(false);
            case 21:
                // Equality calls equals on the left value, so the left operand's type decides how
                // the two are compared.
                return TypeHelper.box(this.evaluate(writer, operation.getLeft()).equals(this.evaluate(writer, operation.getRight())));
            case 22:
                return TypeHelper.box(!this.evaluate(writer, operation.getLeft()).equals(this.evaluate(writer, operation.getRight())));
            case 23: {
                // Cases 23 to 26 compare only when both values are Comparable and give false
                // otherwise; for example left 3 and right 5 gives compareTo below zero, so case 23
                // yields true and case 24 false.
                Object left = this.evaluate(writer, operation.getLeft());
                Object right = this.evaluate(writer, operation.getRight());
                Comparable leftComparable = TypeHelper.as(left, Comparable.class);
                Comparable rightComparable = TypeHelper.as(right, Comparable.class);
                return leftComparable != null && rightComparable != null ? TypeHelper.box(leftComparable.compareTo(rightComparable) < 0) : TypeHelper.box(false);
            }
            case 24: {
                Object left = this.evaluate(writer, operation.getLeft());
                Object right = this.evaluate(writer, operation.getRight());
                Comparable leftComparable = TypeHelper.as(left, Comparable.class);
                Comparable rightComparable = TypeHelper.as(right, Comparable.class);
                return leftComparable != null && rightComparable != null ? TypeHelper.box(leftComparable.compareTo(rightComparable) > 0) : TypeHelper.box(false);
            }
            case 25: {
                Object left = this.evaluate(writer, operation.getLeft());
                Object right = this.evaluate(writer, operation.getRight());
                Comparable leftComparable = TypeHelper.as(left, Comparable.class);
                Comparable rightComparable = TypeHelper.as(right, Comparable.class);
                return leftComparable != null && rightComparable != null ? TypeHelper.box(leftComparable.compareTo(rightComparable) <= 0) : TypeHelper.box(false);
            }
            case 26: {
                Object left = this.evaluate(writer, operation.getLeft());
                Object right = this.evaluate(writer, operation.getRight());
                Comparable leftComparable = TypeHelper.as(left, Comparable.class);
                Comparable rightComparable = TypeHelper.as(right, Comparable.class);
                return leftComparable != null && rightComparable != null ? TypeHelper.box(leftComparable.compareTo(rightComparable) >= 0) : TypeHelper.box(false);
            }
            default:
                // Any other weight is an operator this evaluator does not handle.
                throw new TemplateSyntaxException(StringHelper.concat(new String[]{}), operation.getLine(), operation.getColumn());
        }
    }

    /**
     * Results keep the order of the nodes, and a failing argument becomes null in its slot because
     * evaluate catches its error.
     */
    protected final Object[] evaluateArguments(OutputWriter writer, SizedItem[] nodes) {
        Object[] values = new Object[nodes.length];

        for(int i = 0; i < values.length; ++i) {
            values[i] = this.evaluate(writer, nodes[i]);
        }

        return values;
    }

    // A StreamHolder exposes the static members of the type it holds; other values expose their instance members.
    protected static Object getMember(Object target, String name) {
        // Properties are tried before fields, each with its own binding flags, and the static
        // branch passes null as the instance. If neither is found, an InvalidOperationException
        // names the member and the type.
        Object value;
        if (TypeHelper.is(target, StreamHolder.class)) {
            EnumType type = TypeHelper.as(target, StreamHolder.class).getStream();
            MethodAccessor property = type.getProperty(name, 4121);
            if (property != null) {
                value = property.getValue(null, null);
                return value;
            }

            FieldAccessor field = type.getField(name, 1049);
            if (field != null) {
                value = field.getValue(null);
                return value;
            }

            throw new InvalidOperationException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), name, StringDecoder.decode(new byte[]{}), type.getFullName(), "'"}));
        } else {
            MethodAccessor property = ObjectComparer.getType(target).getProperty(name, 4117);
            if (property != null) {
                value = property.getValue(target, null);
                return value;
            } else {
                FieldAccessor field = ObjectComparer.getType(target).getField(name, 1045);
                if (field != null) {
                    value = field.getValue(target);
                    return value;
                } else {
                    throw new InvalidOperationException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), name, StringDecoder.decode(new byte[]{}), ObjectComparer.getType(target).getFullName(), "'"}));
                }
            }
        }
    }

    /**
     * The arguments' runtime types are collected first and passed to getMethod, so the overload
     * matches the actual values. A StreamHolder target is searched for a static method invoked
     * with a null instance, and any other target is searched on its own type and invoked on
     * itself. If no method matches, an InvalidOperationException names the method and type.
     */
    static Object invokeMember(Object target, String name, Object[] arguments) {
        EnumType[] argumentTypes = new EnumType[arguments.length];

        for(int i = 0; i < arguments.length; ++i) {
            argumentTypes[i] = ObjectComparer.getType(arguments[i]);
        }

        if (TypeHelper.is(target, StreamHolder.class)) {
            EnumType type = TypeHelper.as(target, StreamHolder.class).getStream();
            MethodInvoker method = type.getMethod(name, 25, null, argumentTypes, null);
            if (method == null) {
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name, type.getFullName()}));
            } else {
                return method.invoke(null, arguments);
            }
        } else {
            MethodInvoker method = ObjectComparer.getType(target).getMethod(name, 21, null, argumentTypes, null);
            if (method == null) {
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name, ObjectComparer.getType(target).getFullName()}));
            } else {
                return method.invoke(target, arguments);
            }
        }
    }

    /**
     * Only the chosen branch is evaluated, so the other branch's expressions never run or write
     * errors.
     */
    protected final void evaluateConditional(OutputWriter writer, BlockWithChildren block) {
        int i = 0;
        boolean condition = false;

        try {
            condition = BooleanUtil.toBoolean(this.evaluate(writer, block.getCondition()));
        } catch (RuntimeException conditionError) {
            this.writeErrorDetails(writer, StringHelper.concat(new String[]{}), block.getLine(), block.getColumn());
            return;
        }

        if (condition) {
            this.evaluateAll(writer, block.getThenItems());
        } else {
            this.evaluateAll(writer, block.getElseItems());
        }

    }

    /**
     * Null is replaced by a fixed string, so the writer never receives null from here.
     */
    static void writeValue(OutputWriter writer, Object value) {
        if (value == null) {
            writer.write(StringDecoder.decode(new byte[]{}));
        } else {
            writer.write(value);
        }

    }

    private void writeError(OutputWriter writer, com.aspose.email.system.exceptions.Exception error) {
        TemplateSyntaxException syntaxError = TypeHelper.as(error, TemplateSyntaxException.class);
        String message;
        int line;
        int column;
        if (syntaxError != null) {
            message = syntaxError.getMessage();
            line = syntaxError.getLine();
            column = syntaxError.getColumn();
            this.writeErrorDetails(writer, message, line, column);
        } else {
            message = error.getMessage();
            line = 0;
            column = 0;
            this.writeErrorDetails(writer, message, line, column);
        }

    }

    private void writeErrorDetails(OutputWriter writer, String message, int line, int column) {
        if (!this.suppressOutput) {
            // The writer receives line, column and message as format arguments, in that order.
            writer.write(StringDecoder.decode(new byte[]{}), TypeHelper.box(line), TypeHelper.box(column), message);
        }

    }
}
