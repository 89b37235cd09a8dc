package com.aspose.email.internal.formula;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.utils.TypeCaster;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.XPathException;

/** 
 Parses an XPath expression.
*/
public class XPathParser
{
	/** 
	 Parses an expression.
	 
	 @param expression The expression to parse.
	 @return The parsed expression.
	*/
	public static Token parse(String expression)
	{
		// The tokenizer reads the first token when it is constructed, so parsing can start
		// straight away.
		XPathParser parser = new XPathParser(new XPathTokenizer(expression));
		// The top level has no context step, so a relative path starts from a null input.
		Token ret = parser.parseExpression(null);
		// 69: end of the expression
		if (parser.tokenizer.getTokenType() != 69)
		{
			// Anything left after a complete expression is rejected rather than ignored. For
			// example, the second name in "a b".
			throw XPathException.create("'{0}' has an invalid token.", parser.tokenizer.getExpression());
		}
		return ret;
	}

	// the expression to parse
	private XPathTokenizer tokenizer;

	// the parser's recursive depth, used to ensure it doesn't 
	// recurse too far, causing a stack overflow
	private int depth = 0;
	
	// function argument types (0 number, 1 string, 2 boolean, 3 node-set, 5 any)
	
	private static final int[] NO_ARGS = new int[]{};	

	private static final int[] NODESET_ARG = new int[]{3};

	private static final int[] ANY_ARG = new int[]{5};

	/**
	 * Used for a single string argument. concat also uses it, but converts every argument itself
	 * and never reads this list.
	 */
	private static final int[] STRING_ARGS = new int[]{1};
	
	private static final int[] STRING_ARGS_2 = new int[]{1, 1};

	/**
	 * Used by substring: the first argument is converted to a string and the other two to numbers.
	 */
	private static final int[] STRING_ARGS_3 = new int[]{1, 0, 0};

	private static final int[] TRIPLE_STRING_ARGS = new int[]{1, 1, 1};

	private static final int[] BOOLEAN_ARG = new int[]{2};

	private static final int[] NUMBER_ARG = new int[]{0};
	
	// information about each supported function
    
    private static Hashtable functions = createFunctionTable();

    // the axis types supported by the system

    private static Hashtable axes = createAxisTable();
    
    // Creates a new XPath parser.
    // @param tokenizer The tokenizer.
    private XPathParser(XPathTokenizer tokenizer)
    {
        this.tokenizer = tokenizer;
    }

    // Parses an expression.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseExpression(Token context)
    {
		// Only this method counts depth. Every parenthesised group, predicate and function
		// argument passes through it, so 200 bounds nesting. Binary chains such as "a or b or c"
		// are built in loops and add no depth.
		++depth;
		if(depth > 200)
		{
			throw XPathException.create("The XPath query is too complex.");
		}
        Token ret = this.parseOr(context);
		// An exception leaves depth raised. That has no effect because each call to parse uses a
		// new parser.
		--depth;
        return ret;
    }
    
    // Parses an OR operator.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseOr(Token context)
    {
        // The levels run from loosest to tightest: or, and, equality, relational, additive,
        // multiplicative, unary, union, path. Each loop folds to the left, so "1 - 2 - 3" parses
        // as (1 - 2) - 3.
        Token expr = this.parseAnd(context);
        // "or", "and", "div" and "mod" are ordinary name tokens. They act as operators only where
        // an operator is expected, after a complete operand.
        while (isKeyword("or"))
        {
            this.advance();
            expr = new OperatorToken(1, expr, this.parseAnd(context));
        }
        return expr;
    }
    
    // Parses an AND operator.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseAnd(Token context)
    {
        Token expr = this.parseEquality(context);
        while (isKeyword("and"))
        {
            this.advance();
            expr = new OperatorToken(2, expr, this.parseEquality(context));
        }
        return expr;
    }
    
    // Parses an equality operator (=, !=).
    // @param context The context token.
    // @return The parsed expression.
    private Token parseEquality(Token context)
    {
        Token expr = this.parseRelational(context);
        int eqOp;
        for (;;)
        {
            // 61 is '=' as a character code, and 78 is the tokenizer's '!=' token. A lone '!' (33)
            // matches neither, so it ends the loop and is left for the caller to reject.
            if (this.tokenizer.getTokenType() == 61)
            {
                eqOp = 3;
            }
            else if (this.tokenizer.getTokenType() == 78)
            {
                eqOp = 4;
            }
            else
            {
                break;
            }
            this.advance();
            expr = new OperatorToken(eqOp, expr, this.parseRelational(context));
        }
        return expr;
    }
    
    // Parses a relational operator (<, <=, >, >=).
    // @param context The context token.
    // @return The parsed expression.
    private Token parseRelational(Token context)
    {
        Token expr = this.parseAdditive(context);
        int relOp;
        for (;;)
        {
            // 60 '<' and 62 '>' are character codes; 76 and 71 are the tokenizer's '<=' and '>='
            // tokens.
            if (this.tokenizer.getTokenType() == 60)
            {
                relOp = 5;
            }
            else if (this.tokenizer.getTokenType() == 76)
            {
                relOp = 6;
            }
            else if (this.tokenizer.getTokenType() == 62)
            {
                relOp = 7;
            }
            else if (this.tokenizer.getTokenType() == 71)
            {
                relOp = 8;
            }
            else
            {
                break;
            }
            this.advance();
            expr = new OperatorToken(relOp, expr, this.parseAdditive(context));
        }
        return expr;
    }
    
    // Parses an additive operator (+, -).
    // @param context The context token.
    // @return The parsed expression.
    private Token parseAdditive(Token context)
    {
        Token expr = this.parseMultiplicative(context);
        int addOp;
        for (;;)
        {
            // 43 is '+' and 45 is '-'.
            if (this.tokenizer.getTokenType() == 43)
            {
                addOp = 9;
            }
            else if (this.tokenizer.getTokenType() == 45)
            {
                addOp = 10;
            }
            else
            {
                break;
            }
            this.advance();
            expr = new OperatorToken(addOp, expr, this.parseMultiplicative(context));
        }
        return expr;
    }
    
    // Parses a multiplicative operator (*, div, mod).
    // @param context The context token.
    // @return The parsed expression.
    private Token parseMultiplicative(Token context)
    {
        Token expr = this.parseUnary(context);
        int multOp;
        for (;;)
        {
            // 42 is '*'. In operator position it multiplies; at the start of a step it is a name
            // wildcard, handled by createAxisStep.
            if (this.tokenizer.getTokenType() == 42)
            {
                multOp = 11;
            }
            else if (this.isKeyword("div"))
            {
                multOp = 12;
            }
            else if (this.isKeyword("mod"))
            {
                multOp = 13;
            }
            else
            {
                break;
            }
            this.advance();
            expr = new OperatorToken(multOp, expr, this.parseUnary(context));
        }
        return expr;
    }
    
    // Parses a unary operator (-).
    // @param context The context token.
    // @return The parsed expression.
    private Token parseUnary(Token context)
    {
        boolean neg = false;
        // Minus signs cancel in pairs: "--x" is x and "---x" is x * -1.0. Negation reuses operator
        // 11, the same operator built for '*'.
        while (this.tokenizer.getTokenType() == 45)
        {
            this.advance();
            neg = !neg;
        }
        if (neg)
        {
            return new OperatorToken(11, this.parseUnion(context), new ConstantToken(-1.0));
        }
        return this.parseUnion(context);
    }
    
    // Parses a union operator (|).
    // @param context The context token.
    // @return The parsed expression.
    private Token parseUnion(Token context)
    {
        Token expr = this.parsePath(context);
        // 124 is '|'.
        while (this.tokenizer.getTokenType() == 124)
        {
            this.advance();
            Token rhs = this.parsePath(context);
            // Both sides must yield a node-set or a value of any type. The check runs after the
            // right side is parsed, so a bad left operand is reported only when a '|' follows it.
            this.checkNodeSet(expr.precedence());
            this.checkNodeSet(rhs.precedence());
            expr = new OperatorToken(14, expr, rhs);
        }
        return expr;
    }

    // Determines whether the specified tokenizer is at the start of a node type test.
    // @param tokenizer The tokenizer.
    // @return True if at the start of a node type test; false otherwise.
    private static boolean isNodeTypeTest(XPathTokenizer tokenizer)
    {
        // Only unprefixed names count, so "p:text()" is parsed as a function call, not as a node
        // type test.
        return tokenizer.getPrefix().length() == 0 && (("node".equals(tokenizer.getName()))
            || ("text".equals(tokenizer.getName()))
            || ("processing-instruction".equals(tokenizer.getName()))
            || ("comment".equals(tokenizer.getName())));
    }
    
    // Parses a path operator (/, //).
    // @param context The context token.
    // @return The parsed expression.
    private Token parsePath(Token context)
    {
        Token expr;
        // A literal, number, variable, '(' or a function that is not a node type test starts a
        // filter expression. Anything else is a location path.
        if (isPrimaryStart(tokenizer))
        {
            expr = parseFilterExpr(context);
            // 47 is '/'; 83 is the tokenizer's '//' token.
            if (tokenizer.getTokenType() == 47)
            {
                advance();
                expr = parseRelativePath(expr);
            }
            else if (tokenizer.getTokenType() == 83)
            {
                advance();
                // '//' becomes a descendant-or-self step (axis 5) between the filter expression
                // and the steps that follow, as in "$v//a".
                expr = parseRelativePath(new AxisStep(5, expr));
            }
        }
        else
        {
            expr = parseRootPath(null);
        }
        return expr;
    }

    // Parses a filter expression.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseFilterExpr(Token context)
    {
        Token expr = this.parsePrimary(context);
        while (this.tokenizer.getTokenType() == 91)
        {
            // Each predicate filters everything to its left, so "f()[1][2]" nests two filters.
            expr = new FilterExpression(expr, this.parsePredicate(expr));
        }
        return expr;
    }

    // Parses a predicate ([]).
    // @param context The context token.
    // @return The parsed predicate.
    private Token parsePredicate(Token context)
    {
        // Predicates are allowed only on node-sets or values of any type. The filtered expression
        // becomes the predicate's context. 91 is '[' and 93 is ']'.
        this.checkNodeSet(context.precedence());
        this.consumeToken(91);
        Token expr = this.parseExpression(context);
        this.consumeToken(93);
        return expr;
    }
    
    // Parses a rooted path.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseRootPath(Token context)
    {
        Token expr;
        if (this.tokenizer.getTokenType() == 47)
        {
            this.advance();
            expr = new RootNodeExpression();
            // A lone "/" is the root node itself. Steps are parsed only when the next token can
            // start one, so "/" at the end of an expression is accepted.
            if (isStepStart(this.tokenizer.getTokenType()))
            {
                expr = this.parseRelativePath(expr);
            }
        }
        else if (this.tokenizer.getTokenType() == 83)
        {
            this.advance();
            // Unlike "/", "//" must be followed by a step; otherwise createAxisStep rejects the
            // token.
            expr = this.parseRelativePath(new AxisStep(5, new RootNodeExpression()));
        }
        else
        {
            // A path without a leading slash starts from the given context, which is null at the
            // top level.
            expr = this.parseRelativePath(context);
        }
        return expr;
    }
    
    // Parses a relative path.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseRelativePath(Token context)
    {
        Token expr = context;
        for (;;)
        {
            // Every iteration parses one step, so a trailing "/" or "//" with nothing after it is
            // an error.
            expr = this.parseStep(expr);
            if (83 == this.tokenizer.getTokenType())
            {
                this.advance();
                // "a//b" becomes a child step b on a descendant-or-self step over a.
                expr = new AxisStep(5, expr);
            }
            else if (47 == this.tokenizer.getTokenType())
            {
                this.advance();
            }
            else
            {
                break;
            }
        }
        return expr;
    }

    // Determines whether the specified token starts a step.
    // @param tokenType The token type.
    // @return True if a step; otherwise false.
    private static boolean isStepStart(int tokenType)
    {
        // '.', '..', '@', an axis name, '*' or a name. This list must match the tokens that
        // parseStep and createAxisStep accept.
        return tokenType == 46
            || tokenType == 68
            || tokenType == 64
            || tokenType == 97
            || tokenType == 42
            || tokenType == 110;
    }
    
    // Parses a step.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseStep(Token context)
    {
        Token expr;
        // '.' and '..' become the self (12) and parent (9) axes on any node type. A '[' after them
        // is not consumed here.
        if (46 == this.tokenizer.getTokenType())
        {
            this.advance();
            expr = new AxisStep(12, context);
        }
        else if (68 == this.tokenizer.getTokenType())
        {
            this.advance();
            expr = new AxisStep(9, context);
        }
        else
        {
            // child axis unless '@' or an explicit axis name is given
            int axis = 3;
            switch (this.tokenizer.getTokenType())
            {
                case 64:
                    // '@' selects the attribute axis (2), which also changes the default node type
                    // passed below.
                    axis = 2;
                    this.advance();
                    break;

                case 97:
                    // The axis name maps through the axis table, and unknown names throw. The
                    // tokenizer has already consumed the "::".
                    axis = this.getAxisType(this.tokenizer);
                    this.advance();
                    break;
            }
            // The default node type depends only on whether the axis is attribute. A node type
            // test in createAxisStep replaces it.
            expr = this.createAxisStep(context, axis, (axis == 2) ? 2 : 1);
            while (91 == this.tokenizer.getTokenType())
            {
                expr = new FilterExpression(expr, this.parsePredicate(expr));
            }
        }
        return expr;
    }
    
    // Creates an axis step.
    // @param context The context token.
    // @param axis The axis type.
    // @param nodeType The node type.
    // @return The parsed expression.
    private Token createAxisStep(Token context, int axis, int nodeType)
    {
        String localName;
        String prefix;
        switch (this.tokenizer.getTokenType())
        {
            // '*' is stored as an empty prefix and an empty local name.
            case 42:
                localName = prefix = StringUtil.EMPTY;
                this.advance();
                break;

            case 110:
                if (this.tokenizer.isFunction() && isNodeTypeTest(this.tokenizer))
                {
                    localName = prefix = StringUtil.EMPTY;
                    nodeType = "comment".equals(this.tokenizer.getName()) ? 8 : "text".equals(this.tokenizer.getName()) ? 4 : "node".equals(this.tokenizer.getName()) ? 9 : "processing-instruction".equals(this.tokenizer.getName()) ? 7 : 0;
                    this.advance();
                    this.consumeToken(40);
                    // Only processing-instruction() may take an argument. It must be a string
                    // literal, and it becomes the local name.
                    if (nodeType == 7 && this.tokenizer.getTokenType() != 41)
                    {
                        this.expectToken(115);
                        localName = this.tokenizer.getStringValue();
                        this.advance();
                    }
                    this.consumeToken(41);
                }
                else
                {
                    // "p:*" arrives as prefix p and name "*". The name is cleared so that only the
                    // prefix remains as the test.
                    prefix = this.tokenizer.getPrefix();
                    localName = this.tokenizer.getName();
                    this.advance();
                    if ("*".equals(localName))
                    {
                        localName = StringUtil.EMPTY;
                    }
                }
                break;

            default:
                // Any other token cannot start a step, for example after a trailing "/" or before
                // a stray ')'.
                throw XPathException.create("Expression must evaluate to a node-set.", tokenizer.getExpression());
        }
        return new AxisStep(axis, context, prefix, localName, nodeType);
    }
    
    // Determines whether the specified tokenizer is at the start of a primary expression.
    // @param tokenizer The XPath tokenizer.
    // @return True if at the start; otherwise false.
    private static boolean isPrimaryStart(XPathTokenizer tokenizer)
    {
        // Node type tests such as text() look like function calls but start a location path
        // instead.
        return tokenizer.getTokenType() == 115 || tokenizer.getTokenType() == 100 || tokenizer.getTokenType() == 36 || tokenizer.getTokenType() == 40 || (tokenizer.getTokenType() == 110 && tokenizer.isFunction() && !isNodeTypeTest(tokenizer));
    }

    // Parses a primary expression.
    // @param context The context token.
    // @return The parsed expression.
    private Token parsePrimary(Token context)
    {
        Token ret = null;
        switch (this.tokenizer.getTokenType())
        {
            case 115:
                ret = new ConstantToken(this.tokenizer.getStringValue());
                this.advance();
                break;

            case 100:
                ret = new ConstantToken(this.tokenizer.getNumber());
                this.advance();
                break;

            case 36:
                this.advance();
                // Only a name may follow '$'; its prefix, if any, is kept.
                this.expectToken(110);
                ret = new VariableExpression(this.tokenizer.getName(), this.tokenizer.getPrefix());
                this.advance();
                break;

            case 40:
                this.advance();
                ret = this.parseExpression(context);
                if (ret.kind() != 3)
                {
                    ret = new GroupExpression(ret);
                }
                this.consumeToken(41);
                break;

            case 110:
                // isPrimaryStart has already excluded node type tests, so when reached from
                // parseFilterExpr this branch always builds a call.
                if (this.tokenizer.isFunction() && !isNodeTypeTest(this.tokenizer))
                {
                    ret = this.parseFunctionCall(null);
                }
                break;
        }
        return ret;
    }

    // Parses a function call.
    // @param context The context token.
    // @return The parsed expression.
    private Token parseFunctionCall(Token context)
    {
        ArrayList args = new ArrayList();
        String name = this.tokenizer.getName();
        String prefix = this.tokenizer.getPrefix();
        this.consumeToken(110);
        this.consumeToken(40);
        // "f()" has no arguments. Otherwise the arguments are full expressions separated by
        // commas, and "f(a,)" fails when the missing argument is parsed.
        if (this.tokenizer.getTokenType() != 41)
        {
            do
            {
                args.addItem(this.parseExpression(context));
                if (this.tokenizer.getTokenType() == 41)
                {
                    break;
                }
                this.consumeToken(44);
            }
            while (true);
        }
        this.consumeToken(41);
        // Only unprefixed names are looked up in the table. Prefixed or unknown names are kept by
        // prefix and name, with no argument checks.
        if (prefix.length() == 0)
        {
            FunctionInfo info = (FunctionInfo)functions.get_Item(name);
            if (info != null)
            {
                int count = args.size();
                if (count < info.getMinArgs())
                {
                    throw XPathException.create("Function '{0}' in '{1}' has an invalid number of arguments.", name, tokenizer.getExpression());
                }
                // concat: every argument is converted to a string
                if (info.getId() == 13)
                {
                    // Arguments whose result type is not string (1) are wrapped in a string() call
                    // (function 7).
                    for (int i0 = 0; i0 < count; i0++)
                    {
                        Token arg = (Token)args.get_Item(i0);
                        if (arg.precedence() != 1)
                        {
                            arg = new FunctionCallExpression(7, arg);
                        }
                        args.set_Item(i0, arg);
                    }
                }
                else
                {
                    if (info.getMaxArgs() < count)
                    {
                        throw XPathException.create("Function '{0}' in '{1}' has an invalid number of arguments.", name, tokenizer.getExpression());
                    }
                    // Arguments beyond the declared type list are passed through unconverted.
                    if (info.getArgTypes().length < count)
                    {
                        count = info.getArgTypes().length;
                    }
                    for (int i1 = 0; i1 < count; i1++)
                    {
                        Token arg = (Token)args.get_Item(i1);
                        // Type 5 accepts anything, and an argument whose result type already
                        // matches is left as it is.
                        if (info.getArgTypes()[i1] != 5 && info.getArgTypes()[i1] != arg.precedence())
                        {
                            switch (info.getArgTypes()[i1])
                            {
                                case 3:
                                	{
                                		// No conversion produces a node-set. Only a variable, or a
                                		// function call whose result type is any, is accepted in
                                		// place of one.
                                		if ( !TypeCaster.isInstanceOf(arg, VariableExpression.class) && !(TypeCaster.isInstanceOf(arg, FunctionCallExpression.class) && arg.precedence() == 5))
                                	    {
                                	    	throw XPathException.create("The argument to function '{0}' in '{1}' cannot be converted to a node-set.", name, tokenizer.getExpression());
                                	    }
                                	}
                                    break;

                                case 1:
                                    // 7, 9 and 8 are the ids of string(), number() and boolean()
                                    // in the table. For example, substring(1, "2") becomes
                                    // substring(string(1), number("2")).
                                    arg = new FunctionCallExpression(7, arg);
                                    break;

                                case 0:
                                    arg = new FunctionCallExpression(9, arg);
                                    break;

                                case 2:
                                    arg = new FunctionCallExpression(8, arg);
                                    break;
                            }
                            args.set_Item(i1, arg);
                        }
                    }
                }
                return new FunctionCallExpression(info.getId(), args);
            }
        }
        return new FunctionCallExpression(prefix, name, args);
    }
    
    // Requires a specific token, throwing an exception if it isn't found.
    // @param tokenType The expected type.
    private void expectToken(int tokenType)
    {
        // Does not advance, so the caller can still read the token's value.
        if (this.tokenizer.getTokenType() != tokenType)
        {
            throw XPathException.create("'{0}' has an invalid token.", this.tokenizer.getExpression());
        }
    }
    
    // Requires a specific token, throwing an exception if it isn't found, 
    // and advances to the next token.
    // @param tokenType The expected type.
    private void consumeToken(int tokenType)
    {
        this.expectToken(tokenType);
        this.advance();
    }
    
    // Advances to the next token.
    private void advance()
    {
        this.tokenizer.nextToken();
    }

    // Determines whether the current token is a keyword.
    // @param value The keyword.
    // @return True if the current token is a keyword; otherwise false.
    private boolean isKeyword(String value)
    {
        // Keywords match only unprefixed name tokens.
        return this.tokenizer.getTokenType() == 110 && this.tokenizer.getPrefix().length() == 0 && StringUtil.areEqual(this.tokenizer.getName(), value);
    }
    
    // Ensures that the specified result type is a node-set (or any type), 
    // throwing an exception otherwise.
    // @param precedence The result type.
    private void checkNodeSet(int precedence)
    {
        // 3 is node-set and 5 is any type.
        if (precedence != 3 && precedence != 5)
        {
            throw XPathException.create("Expression must evaluate to a node-set.", this.tokenizer.getExpression());
        }
    }

    // Creates the function table.
    // @return The function table.
    private static Hashtable createFunctionTable()
    {
        // Each entry holds an id, the minimum and maximum argument counts, and the argument types.
        // parseFunctionCall relies on ids 7, 8, 9 and 13 being string, boolean, number and concat.
        Hashtable h = new Hashtable(36);
        h.addItem("last", new FunctionInfo(0, 0, 0, NO_ARGS));
        h.addItem("position", new FunctionInfo(1, 0, 0, NO_ARGS));
        h.addItem("name", new FunctionInfo(6, 0, 1, NODESET_ARG));
        h.addItem("namespace-uri", new FunctionInfo(5, 0, 1, NODESET_ARG));
        h.addItem("local-name", new FunctionInfo(4, 0, 1, NODESET_ARG));
        h.addItem("count", new FunctionInfo(2, 1, 1, NODESET_ARG));
        h.addItem("id", new FunctionInfo(3, 1, 1, ANY_ARG));
        h.addItem("string", new FunctionInfo(7, 0, 1, ANY_ARG));
        h.addItem("concat", new FunctionInfo(13, 2, 100, STRING_ARGS));
        h.addItem("starts-with", new FunctionInfo(14, 2, 2, STRING_ARGS_2));
        h.addItem("contains", new FunctionInfo(15, 2, 2, STRING_ARGS_2));
        h.addItem("substring-before", new FunctionInfo(16, 2, 2, STRING_ARGS_2));
        h.addItem("substring-after", new FunctionInfo(17, 2, 2, STRING_ARGS_2));
        h.addItem("substring", new FunctionInfo(18, 2, 3, STRING_ARGS_3));
        h.addItem("string-length", new FunctionInfo(19, 0, 1, STRING_ARGS));
        h.addItem("normalize-space", new FunctionInfo(20, 0, 1, STRING_ARGS));
        h.addItem("translate", new FunctionInfo(21, 3, 3, TRIPLE_STRING_ARGS));
        h.addItem("boolean", new FunctionInfo(8, 1, 1, ANY_ARG));
        h.addItem("not", new FunctionInfo(12, 1, 1, BOOLEAN_ARG));
        h.addItem("true", new FunctionInfo(10, 0, 0, BOOLEAN_ARG));
        h.addItem("false", new FunctionInfo(11, 0, 0, BOOLEAN_ARG));
        h.addItem("lang", new FunctionInfo(22, 1, 1, STRING_ARGS));
        h.addItem("number", new FunctionInfo(9, 0, 1, ANY_ARG));
        h.addItem("sum", new FunctionInfo(23, 1, 1, NODESET_ARG));
        h.addItem("floor", new FunctionInfo(24, 1, 1, NUMBER_ARG));
        h.addItem("ceiling", new FunctionInfo(25, 1, 1, NUMBER_ARG));
        h.addItem("round", new FunctionInfo(26, 1, 1, NUMBER_ARG));
        return h;
    }
    
    // Creates the axis table.
    // @return The axis table.
    private static Hashtable createAxisTable()
    {
        // Several of these numbers are also written directly in the parser: 2 attribute, 3 child,
        // 5 descendant-or-self, 9 parent and 12 self.
        Hashtable h = new Hashtable(13);
        h.addItem("ancestor", 0);
        h.addItem("ancestor-or-self", 1);
        h.addItem("attribute", 2);
        h.addItem("child", 3);
        h.addItem("descendant", 4);
        h.addItem("descendant-or-self", 5);
        h.addItem("following", 6);
        h.addItem("following-sibling", 7);
        h.addItem("namespace", 8);
        h.addItem("parent", 9);
        h.addItem("preceding", 10);
        h.addItem("preceding-sibling", 11);
        h.addItem("self", 12);
        return h;
    }
    
    // Gets the axis type of the current token.
    // @param axisTokenizer The tokenizer.
    // @return The axis type.
    private int getAxisType(XPathTokenizer axisTokenizer)
    {
        // The name comes from an axis-name token (97), with the "::" already consumed.
        Object ret = XPathParser.axes.get_Item((String)axisTokenizer.getName());
        if (ret == null)
        {
            throw XPathException.create("'{0}' has an invalid token.", tokenizer.getExpression());
        }
        return (int) ret;
    }

    /**
     * Type-check data for one built-in function. argTypes arrays are shared between entries and
     * held by reference, so they must not be modified.
     */
    private static class FunctionInfo
    {
    	private int id;
    	
    	private int minArgs;
    	
    	private int maxArgs;
    	
    	private int[] argTypes;
        
        /** 
         Gets the ID of the function call.
        */
        public final int getId()
        {
            return this.id;
        }
        
        /** 
         Gets the minimum number of arguments required by the function call.
        */
        public final int getMinArgs()
        {
            return this.minArgs;
        }
        
        /** 
         Gets the maximum number of arguments accepted by the function call.
        */
        public final int getMaxArgs()
        {
            return this.maxArgs;
        }
        
        /** 
         Gets the types of the function arguments.
        */
        public final int[] getArgTypes()
        {
            return this.argTypes;
        }
        
        // Creates a new function info instance with the specified data.
        // @param id The ID of the function.
        // @param minArgs The minimum number of required arguments.
        // @param maxArgs The maximum number of required arguments.
        // @param argTypes The types of the allowed arguments.
        public FunctionInfo(int id, int minArgs, int maxArgs, int[] argTypes)
        {
            this.id = id;
            this.minArgs = minArgs;
            this.maxArgs = maxArgs;
            this.argTypes = argTypes;
        }
    }
}
