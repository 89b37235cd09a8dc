/*
 * Renders a parsed template into a writer: text nodes are written as they are, expression nodes
 * are evaluated and their values written, and conditional nodes render one of two node lists
 * depending on the truthiness of their condition. Evaluation is recursive over expression kinds;
 * member reads and method calls are resolved at runtime through class metadata, and array-call
 * expressions dispatch to routines registered by name. Errors raised while evaluating are written
 * into the output as error text and the failed expression yields null, so one bad expression does
 * not stop the rest of the template. Variables live in a store that persists across render calls
 * until cleared.
 */
package com.aspose.email;

import com.aspose.email.internal.io.TemplateWriter2;
import com.aspose.email.internal.reflection.FieldAccessor;
import com.aspose.email.internal.reflection.Invoker;
import com.aspose.email.internal.reflection.MethodAccessor;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.types.ClassMetadata;
import com.aspose.email.internal.types.ObjectUtil;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import static com.aspose.email.internal.operators.Operators.as;
import static com.aspose.email.internal.operators.Operators.boxing;
import static com.aspose.email.internal.operators.Operators.unboxing;

class TemplateRenderer
{
    /**
     * Uses ordinal comparison, so routine names are matched case-sensitively and independently of
     * culture. Callers register routines through getRoutines.
     */
    private final Dictionary<String, TemplateRoutine> routines;

    /**
     * Values set here stay visible to every later render until clearVariables is called.
     */
    private final VariableStore variables = new VariableStore();

    /**
     * Updated on entry to every evaluate call. After nested calls it therefore holds the innermost
     * node entered most recently, which is the position used when a RuntimeException is reported.
     */
    private Expression currentNode;

    /**
     * When true, writeError writes nothing, so errors are swallowed silently.
     */
    private boolean suppressed;

    TemplateRenderer()
    {
        this.routines = new Dictionary<String, TemplateRoutine>(StringComparers.ordinal());
    }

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
        variables.set(name, value);
    }

    /**
     * An unknown name does not throw; it yields a string formatted from the name, and that string
     * is written as the value.
     */
    final Object getVariable(String name)
    {
        return variables.contains(name)
            ? variables.get(name)
            : StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { name }); //$NON-NLS-1$
    }

    final void renderAll(TemplateWriter2 writer, NodeList3 nodes)
    {
        for (Node2 n : nodes) render(writer, n);
    }

    /**
     * Kinds are tested in this order. A node that matches none of them produces no output.
     */
    protected final void render(TemplateWriter2 writer, Node2 node)
    {
        if (as(node, TemplateTextNode.class) != null)
        {
            writeValue(writer, as(node, TemplateTextNode.class).text());
        }
        else if (node instanceof Expression)
        {
            renderNode(writer, (Expression)node);
        }
        else if (node instanceof IfExpression)
        {
            renderConditional(writer, (IfExpression)node);
        }
    }

    protected final void renderNode(TemplateWriter2 writer, Expression expr)
    {
        writeValue(writer, evaluate(writer, expr));
    }

    /**
     * Returns the value of the first expression kind that matches. On failure it writes the error
     * to the writer and returns null, so parent expressions carry on with null. For target.name,
     * currentNode becomes the member access and then the target; if the member lookup then fails,
     * the error is reported at the target's line and column.
     */
    final Object evaluate(TemplateWriter2 writer, Expression node)
    {
        currentNode = node;
        Exception error = null;

        try
        {
            {
                ConstantExpression con = as(node, ConstantExpression.class);
                if (con != null)
                    return con.value();
            }
            {
                VariableExpression var = as(node, VariableExpression.class);
                if (var != null)
                    return getVariable(var.name());
            }
            {
                MemberAccessExpression access = as(node, MemberAccessExpression.class);
                if (access != null)
                    return getMember(evaluate(writer, access.target()), access.name());
            }
            {
                MemberCallExpression call = as(node, MemberCallExpression.class);
                if (call != null)
                    return invokeMethod(evaluate(writer, call.target()), call.name(), evaluateArgs(writer, call.args()));
            }
            {
                IntegerExpression iex = as(node, IntegerExpression.class);
                if (iex != null)
                    return boxing(iex.value());
            }
            {
                DoubleExpression dex = as(node, DoubleExpression.class);
                if (dex != null)
                    return boxing(dex.value());
            }
            {
                ArrayCallExpression call = as(node, ArrayCallExpression.class);
                if (call != null)
                {
                    // Calling an unregistered routine raises a TemplateException at the call's
                    // position. Arguments are evaluated only after the routine's name is found.
                    if (!routines.containsKey(((ArrayCallExpression)node).name()))
                    {
                        String msg = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { call.name() }); //$NON-NLS-1$
                        throw new TemplateException(msg, call.line(), call.column());
                    }
                    return routines.get_Item(call.name()).invoke(evaluateArgs(writer, call.args()));
                }
            }
            {
                ConcatExpression concat = as(node, ConcatExpression.class);
                if (concat != null)
                {
                    StringBuilderWrapper sb = new StringBuilderWrapper();

                    for (Expression part : concat.parts())
                    {
                        sb.append(evaluate(writer, part));
                    }

                    return sb.toString();
                }
            }
            if (node instanceof BinaryExpression)
            {
                return evaluateOperator(writer, as(node, BinaryExpression.class));
            }
            if (node instanceof IndexExpression)
            {
                return evaluateIndex(writer, as(node, IndexExpression.class));
            }

            // Any other expression kind is reported with its runtime type name. The exception is
            // caught a few lines below and written out like any other error.
            throw new TemplateException(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), ObjectUtil.getMetadata(node).typeName() }), node.line(), node.column()); //$NON-NLS-1$
        }
        // Errors are written into the output instead of being thrown.
        catch (TemplateException teEx)
        {
            error = teEx;
        }
        catch (RuntimeException e)
        {
            // Errors that are not template errors get the position of currentNode, which may be a
            // child of the expression whose step actually failed.
            error = new TemplateException(e.getMessage(), currentNode.line(), currentNode.column());
        }

        // At this point error can only hold a TemplateException, so the cast always succeeds.
        if (error != null)
            renderError(writer, (TemplateException)error);

        return null;
    }

    /**
     * Both target and index are evaluated before the type checks.
     */
    protected final Object evaluateIndex(TemplateWriter2 writer, IndexExpression index)
    {
        Object target = evaluate(writer, index.target());
        Object idx = evaluate(writer, index.index());

        Array arr = as(target, Array.class);
        if (arr != null)
        {
            // An array accepts only an Integer index; for example, a Long or Double index raises a
            // TemplateException. Any other target instead has a method invoked with the index as
            // its single argument.
            if (idx instanceof Integer)
                return arr.getValue(unboxing(idx, int.class).intValue());

            throw new TemplateException(StringDecoder.decode(new byte[] { }), index.line(), index.column());
        }

        return invokeMethod(target, StringDecoder.decode(new byte[] { }), new Object[] { idx }); //$NON-NLS-1$
    }

    /**
     * Every operator returns a boxed Boolean.
     */
    protected final Object evaluateOperator(TemplateWriter2 writer, BinaryExpression op)
    {
        switch (op.operator())
        {
            case 20: // logical and
                // Short-circuits: when the left side is falsy the right side is never evaluated,
                // so any error it would raise is never written.
                if (!Truthiness.isTruthy(evaluate(writer, op.left())))
                    return boxing(false);
                return boxing(Truthiness.isTruthy(evaluate(writer, op.right())));
            case 19: // logical or
                if (Truthiness.isTruthy(evaluate(writer, op.left())))
                    return boxing(true);
                return boxing(Truthiness.isTruthy(evaluate(writer, op.right())));
            case 21:
                // Equality uses the left value's equals. A null left value, including one from a
                // failed evaluation, throws here, and evaluate catches that and writes it as an
                // error.
                return boxing(evaluate(writer, op.left()).equals(evaluate(writer, op.right())));
            case 22:
                return boxing(!evaluate(writer, op.left()).equals(evaluate(writer, op.right())));
            case 23:
            {
                Object left = evaluate(writer, op.left());
                Object right = evaluate(writer, op.right());

                Comparable lefter = as(left, Comparable.class);
                Comparable righter = as(right, Comparable.class);
                // Both sides must be Comparable, otherwise the result is false. Comparing
                // different types, such as an Integer with a Double, throws ClassCastException,
                // which evaluate writes as an error; 3 < 5 gives true.
                if (lefter != null && righter != null)
                    return boxing(((Comparable)lefter).compareTo(righter) < 0);
                return boxing(false);
            }
            case 24:
            {
                Object left = evaluate(writer, op.left());
                Object right = evaluate(writer, op.right());

                Comparable lefter = as(left, Comparable.class);
                Comparable righter = as(right, Comparable.class);
                if (lefter != null && righter != null)
                    return boxing(((Comparable)lefter).compareTo(righter) > 0);
                return boxing(false);
            }
            case 25:
            {
                Object left = evaluate(writer, op.left());
                Object right = evaluate(writer, op.right());

                Comparable lefter = as(left, Comparable.class);
                Comparable righter = as(right, Comparable.class);
                if (lefter != null && righter != null)
                    return boxing(lefter.compareTo(righter) <= 0);
                return boxing(false);
            }
            case 26:
            {
                Object left = evaluate(writer, op.left());
                Object right = evaluate(writer, op.right());

                Comparable lefter = as(left, Comparable.class);
                Comparable righter = as(right, Comparable.class);
                if (lefter != null && righter != null)
                    return boxing(lefter.compareTo(righter) >= 0);
                return boxing(false);
            }
            default:
                // An operator code without a case is reported as a template error at the
                // operator's position.
                throw new TemplateException(StringHelper.concat(new String[] { }), op.line(), op.column());
        }
    }

    /**
     * Arguments are evaluated left to right, and any argument that fails becomes null in the
     * result.
     */
    protected final Object[] evaluateArgs(TemplateWriter2 writer, Expression[] args)
    {
        Object[] values = new Object[args.length];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = evaluate(writer, args[i]);
        }
        return values;
    }

    /**
     * For a ReflectiveObject, the lookup uses the metadata it supplies and calls with a null
     * receiver; for any other object, it uses the runtime type's metadata with the object as
     * receiver. A getter method is preferred over a field of the same name, and finding neither
     * throws InvalidOperationException.
     */
    protected static Object getMember(Object target, String name)
    {
        if (target instanceof ReflectiveObject)
        {
            ClassMetadata type = as(target, ReflectiveObject.class).metadata();

            MethodAccessor getter = type.findMethod(name, 4121);
            if (getter != null)
                return getter.call(null, null);

            FieldAccessor field = type.findField(name, 1049);
            if (field != null)
                return field.read(null);

            throw new InvalidOperationException(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), name, StringDecoder.decode(new byte[] { }), type.typeName(), "'" })); //$NON-NLS-1$
        }
        else
        {
            MethodAccessor getter = ObjectUtil.getMetadata(target).findMethod(name, 4117);
            if (getter != null)
                return getter.call(target, null);

            FieldAccessor field = ObjectUtil.getMetadata(target).findField(name, 1045);
            if (field != null)
                return field.read(target);

            throw new InvalidOperationException(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] { }), name, StringDecoder.decode(new byte[] { }), ObjectUtil.getMetadata(target).typeName(), "'" })); //$NON-NLS-1$
        }
    }

    /**
     * The overload is chosen from the runtime types of the argument values, not from declared
     * types. The receiver rules are the same as in getMember.
     */
    static Object invokeMethod(Object target, String name, Object[] args)
    {
        ClassMetadata[] argTypes = new ClassMetadata[args.length];
        for (int i = 0; i < args.length; i++)
            argTypes[i] = ObjectUtil.getMetadata(args[i]);

        if (target instanceof ReflectiveObject)
        {
            ClassMetadata type = as(target, ReflectiveObject.class).metadata();
            Invoker invoker = type.findInvoker(name, 25, null, argTypes, null);
            if (invoker == null)
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { name, type.typeName() })); //$NON-NLS-1$

            return invoker.invoke(null, args);
        }

        else
        {
            Invoker invoker = ObjectUtil.getMetadata(target).findInvoker(name, 21, null, argTypes, null);
            if (invoker == null)
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { name, ObjectUtil.getMetadata(target).typeName() })); //$NON-NLS-1$

            return invoker.invoke(target, args);
        }
    }

    /**
     * evaluate already writes and absorbs most errors, returning null. This catch handles only
     * what escapes it, such as a failure inside isTruthy or while writing an error; in that case
     * neither branch is rendered.
     */
    protected final void renderConditional(TemplateWriter2 writer, IfExpression ifExpr)
    {
        boolean conditionValue = false;
        try
        {
            conditionValue = Truthiness.isTruthy(evaluate(writer, ifExpr.condition()));
        }
        // Conditional errors are non-fatal: render the error token where the
        // conditional tag was and skip both branches.
        catch (RuntimeException e)
        {
            writeError(writer, StringHelper.concat(new String[] { }), ifExpr.line(), ifExpr.column());
            return;
        }

        if (conditionValue)
            renderAll(writer, ifExpr.ifBranch());
        else
            renderAll(writer, ifExpr.elseBranch());
    }

    static void writeValue(TemplateWriter2 writer, Object value)
    {
        // Null, which every failed evaluation returns, is written as a fixed placeholder, so it
        // appears right after that expression's error text.
        if (value == null)
            writer.write(StringDecoder.decode(new byte[] { })); //$NON-NLS-1$
        else
            writer.write(value);
    }

    /**
     * A TemplateException supplies its own line and column; any other exception is reported at 0,
     * 0.
     */
    private void renderError(TemplateWriter2 writer, com.aspose.email.system.exceptions.Exception error)
    {
        if (as(error, TemplateException.class) != null)
            writeError(writer, as(error, TemplateException.class).getMessage(), as(error, TemplateException.class).line(), as(error, TemplateException.class).column());
        else
            writeError(writer, error.getMessage(), 0, 0);
    }

    private void writeError(TemplateWriter2 writer, String message, int line, int column)
    {
        if (!suppressed)
            writer.write(StringDecoder.decode(new byte[] { }), boxing(line), boxing(column), message); //$NON-NLS-1$
    }

}
