/*
 * Represents a function call in a path expression. create maps unqualified names of core functions
 * to dedicated classes and builds a generic call for anything else. A generic call keeps its name
 * and argument expressions. At evaluation it asks the context's extension object, when that object
 * is a FunctionProvider, for a function matching the arguments' result types. Arguments are then
 * converted to the types the function declares and passed with the current node to invoke, and a
 * missing provider or function raises XPathException.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.AlgorithmSet;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.XPathException;

/**
 * Implementation of calling functions.
 */
class FunctionCallExpr extends Expression {

    protected QName name;

    /**
     * Chooses in evaluate between resolveFunction on the full name and findFunction on namespace
     * and local name.
     */
    protected boolean resolved = false;
    protected ArrayList arguments = new ArrayList();

    // Core function names, indexed for the factory switch

    private static final AlgorithmSet functionIndex = new AlgorithmSet(StringPool.decrypt(""), StringPool.decrypt(""), StringPool
            .decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool
            .decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool
            .decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool
            .decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool
            .decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool
            .decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool.decrypt(""), StringPool
            .decrypt(""));

    // constructors

    public FunctionCallExpr(QName name, ArgumentSink arguments, VariableResolver resolver) {
        // The parameter name shadows the field, so resolution rewrites the local copy that is
        // stored below; the flag records that the stored name already went through the resolver.
        if (resolver != null) {
            name = resolver.resolveName(name.toString());
            this.resolved = true;
        }
        this.name = name;
        if (arguments != null) {
            // Argument expressions are copied into this call's own list; a null sink leaves the
            // call with no arguments.
            arguments.addTo(this.arguments);
        }
    }

    // static factory method.
    // Names without a namespace that match a core function create that function;
    // anything else becomes a generic FunctionCallExpr.

    static public Expression create(QName name, ArgumentSink arguments, VariableResolver resolver) {
        // Only names whose namespace is null or empty can match a core function; a name with any
        // namespace always yields a generic call.
        if (name.getNamespace() == null || "".equals(name.getNamespace())) {
            // The name's position in functionIndex picks the class, so the order of that set's
            // entries must match these cases; for example position 2 builds a CountFunction.
            switch (functionIndex.indexOf(name.getName())) {
                case 0:
                    return new LastFunction(arguments);
                case 1:
                    return new PositionFunction(arguments);
                case 2:
                    return new CountFunction(arguments);
                case 3:
                    return new IdFunction(arguments);
                case 4:
                    return new LocalNameFunction(arguments);
                case 5:
                    return new NamespaceUriFunction(arguments);
                case 6:
                    return new NameFunction(arguments);
                case 7:
                    return new StringFunction(arguments);
                case 8:
                    return new ConcatFunction(arguments);
                case 9:
                    return new StartsWithFunction(arguments);
                case 10:
                    return new ContainsFunction(arguments);
                case 11:
                    return new SubstringBeforeFunction(arguments);
                case 12:
                    return new SubstringAfterFunction(arguments);
                case 13:
                    return new SubstringFunction(arguments);
                case 14:
                    return new StringLengthFunction(arguments);
                case 15:
                    return new NormalizeSpaceFunction(arguments);
                case 16:
                    return new TranslateFunction(arguments);
                case 17:
                    return new BooleanFunction(arguments);
                case 18:
                    return new NotFunction(arguments);
                case 19:
                    return new TrueFunction(arguments);
                case 20:
                    return new FalseFunction(arguments);
                case 21:
                    return new LangFunction(arguments);
                case 22:
                    return new NumberFunction(arguments);
                case 23:
                    return new SumFunction(arguments);
                case 24:
                    return new FloorFunction(arguments);
                case 25:
                    return new CeilingFunction(arguments);
                case 26:
                    return new RoundFunction(arguments);
                default:
            }
        }
        // Core functions receive no resolver; only this generic path passes it on.
        return new FunctionCallExpr(name, arguments, resolver);
    }

    // serialization methods

    /**
     * Produce a string representation of the function call
     */

    @Override
    public String toString() {
        String argStr = "";
        for (int i = 0; i < arguments.size(); i++) {
            Expression arg = (Expression) arguments.get_Item(i);
            // The separator goes before every argument but the first, so arguments a and b render
            // as a, separator, b.
            if (!"".equals(argStr)) {
                argStr = StringUtil.concat(argStr, StringDecrypter.decrypt(""));
            }
            argStr = StringUtil.concat(argStr, arg.toString());
        }
        return StringUtil.concatObjects(new Object[]{name.toString(), '(', argStr, ')'});
    }

    @Override
    public int getType() {
        // getType and getResultType both report code 5, the same code evaluate falls back to as an
        // argument type when a function declares none.
        return 5;
    }

    @Override
    public int getResultType(EvalContext ctx) {
        return 5;
    }

    private int[] evaluateArgs(EvalContext ctx) {
        int[] argt = new int[arguments.size()];
        for (int i = 0; i < arguments.size(); ++i) {
            // Only static result types are gathered here, so the lookup can match on types before
            // any argument is evaluated.
            argt[i] = ((Expression) arguments.get_Item(i)).getResultType(ctx);
        }
        return argt;
    }

    @Override
    public Object evaluate(EvalContext ctx) {
        // compute the types of the arguments
        int[] argt = evaluateArgs(ctx);
        // look up the function
        FunctionResult f = null;
        ExtensionContext ext = ctx.getExtensionContext();
        // An extension context that does not implement FunctionProvider leaves f null, which leads
        // to the exception below.
        FunctionProvider fp = ext instanceof FunctionProvider ? (FunctionProvider) ext : null;
        if (fp != null) {
            if (resolved) {
                f = fp.resolveFunction(name, argt);
            } else {
                f = fp.findFunction(name.getNamespace(), name.getName(), argt);
            }
        }
        if (f == null) {
            throw new XPathException(StringUtil.concatAll(new String[]{StringPool.decrypt(""), name.toString(), StringPool.decrypt("")}));
        }
        // evaluate the arguments to the function
        Object[] args = new Object[arguments.size()];
        // When the function's return type is 0 the arguments are never evaluated, and invoke
        // receives an array of nulls sized to the argument count.
        if (f.getReturnType() != 0) {
            int[] types = f.getArgumentTypes();
            for (int i = 0; i < arguments.size(); ++i) {
                int type;
                // With no declared types each argument uses 5; arguments past the declared list
                // reuse the last declared type, so declared types {1, 2} with four arguments give
                // 1, 2, 2, 2.
                if (types == null) {
                    type = 5;
                } else if (i < types.length) {
                    type = types[i];
                } else {
                    type = types[types.length - 1];
                }
                args[i] = ((Expression) arguments.get_Item(i)).evaluateAs(ctx, type);
            }
        }
        return f.invoke(fp, args, ctx.getCurrent());
    }

    @Override
    boolean isConstant() {
        // A call is never folded as constant, even when every argument is.
        return false;
    }

}
