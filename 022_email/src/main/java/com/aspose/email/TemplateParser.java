/*
 * Turns the lexer's token stream into a flat list of template elements by recursive descent with
 * one token of lookahead. parse primes the lookahead and reads items until end of input. Text
 * tokens become text elements, while tags, sections with arguments and expression blocks each have
 * their own parse method. Expressions descend through precedence levels down to operands and
 * postfix access, and argument values are filter chains. Syntax errors throw, except that a failed
 * expression block is rewound and emitted as text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Enum;
import com.aspose.email.system.EnumExtensions;

/**
 * Parses template tokens into a list of template elements.
 */
class TemplateParser {
    private final TemplateLexer lexer;
    private final TemplateElementList result;
    /**
     * The single lookahead token: the next unconsumed token from the lexer, null until parse
     * primes it.
     */
    private Token2 current;

    public TemplateParser(TemplateLexer lexer) {
        this.lexer = lexer;
        this.result = new TemplateElementList();
    }

    /**
     * Consumes the lookahead and returns it; the first call, made from parse, returns null and
     * only loads the first token.
     */
    private Token2 advance() {
        Token2 prev = this.current;
        this.current = lexer.nextToken();
        return prev;
    }

    /**
     * Consumes the lookahead and throws a syntax exception unless it has kind k; the exception
     * carries the position and length of the token now in the lookahead.
     */
    private Token2 expect(int k) {
        Token2 prev = this.current;
        this.current = lexer.nextToken();
        if (prev.getKind() != k)
            throw new TemplateSyntaxException(StringUtil.concat(new String[]{}), this.current.getPosition(), this.current.getLength());
        return prev;
    }

    private Token2 peek() {
        return this.current;
    }

    public final TemplateElementList parse() {
        // The same result list is reused, so a second call clears the list that the first call
        // returned.
        this.result.clear();

        advance();

        while (true) {
            TemplateElement item = parseItem();
            // A null item means the end-of-input token (kind 0) was reached.
            if (item == null)
                break;

            this.result.add(item);
        }

        return this.result;
    }

    private TemplateElement parseItem() {
        Token2 t = peek();
        switch (t.getKind()) {
            case 0:
                return null;
            case 3: {
                TextToken r = new TextToken(peek().getPosition(), peek().getLength(), peek().getText());
                advance();
                return r;
            }
            case 7: {
                return parseTag();
            }
            case 4: {
                return parseLoop();
            }
            case 9: {
                // Kind 9 is tried as an expression block with backtracking; the lexer state and
                // the lookahead are saved so that a failed parse can rewind.
                MatchState stateBackup2 = lexer.saveState().copy();
                Token2 curBackup2 = this.current;
                try {
                    return parseBlock();
                } catch (TemplateSyntaxException ex) {
                    // On a syntax error, the lookahead and the lexer state are restored with flags
                    // set to zero, and the opening token is skipped. The token after it becomes a
                    // text token with "#" prepended, and parsing continues after that token.
                    this.current = curBackup2;
                    stateBackup2.flags = 0;
                    lexer.restoreState(stateBackup2.copy());
                    advance();
                    TextToken r = new TextToken(peek().getPosition(), peek().getLength(), StringUtil.concat(new String[]{"#", peek().getText()}));
                    advance();
                    return r;
                }
            }
            default:
                throw new TemplateSyntaxException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ResultCode.class, peek().getKind())}), peek().getPosition(), peek().getLength());
        }
    }

    private TagNode parseTag() {
        expect(7);
        // A tag is a kind 7 token, then a kind 2 token whose text names the tag, then a kind 5
        // token; any other sequence throws.
        Token2 ident = expect(2);
        expect(5);
        return new TagNode(ident.getPosition(), ident.getLength(), ident.getText());
    }

    private Expression parseBlock() {
        // A block is a kind 9 token, one expression, then a kind 10 token.
        expect(9);
        Expression expr = parseExpression();
        expect(10);
        return expr;
    }

    private SectionTag parseLoop() {
        expect(4);
        Token2 ident = expect(2);
        SectionTag lm = new SectionTag(ident.getPosition(), ident.getLength(), ident.getText());
        // Arguments are read while the lookahead is a kind 2 token. The section then ends with
        // kind 5, or with kind 6, which marks it closed; anything else throws.
        while (peek().getKind() == 2)
            lm.getArguments().add(parseArgument());
        if (peek().getKind() == 5)
            advance();
        else if (peek().getKind() == 6) {
            advance();
            lm.setClosed(true);
        } else
            throw new TemplateSyntaxException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), Enum.getName(ResultCode.class, peek().getKind())}), peek().getPosition(), peek().getLength());
        return lm;
    }

    private TagArgument parseArgument() {
        Token2 ident = expect(2);
        expect(8);
        Token2 next = peek();

        Expression expr;

        // An argument is a name, a kind 8 token, then a value that must open with kind 27 and is
        // read as a filter chain; any other value token throws.
        if (next.getKind() == 27) {
            expr = parseFilterChain();
        } else
            throw new TemplateSyntaxException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), Enum.getName(ResultCode.class, peek().getKind()), StringDecoder.decode(new byte[]{})}), peek().getPosition(), peek().getLength());

        return new TagArgument(ident.getText(), expr);
    }


    private Expression parseFilterChain() {
        Token2 t = expect(27);
        RangeGroup range = new RangeGroup(t.getPosition(), t.getLength());
        while (true) {
            t = peek();
            // The chain ends at kind 28. Reaching end of input first throws, kind 29 adds a named
            // range, kind 9 adds a nested block, and any other token throws.
            if (t.getKind() == 28) {
                advance();
                break;
            } else if (t.getKind() == 0)
                throw new TemplateSyntaxException(StringDecoder.decode(new byte[]{}), t.getPosition(), t.getLength());
            else if (t.getKind() == 29) {
                advance();
                range.addRange(new NamedRange(t.getPosition(), t.getLength(), t.getText()));
            } else if (t.getKind() == 9)
                range.addRange(parseBlock());
            else
                throw new TemplateSyntaxException(StringUtil.concat(new String[]{}), t.getPosition(), t.getLength());
        }

        // A chain with exactly one range is unwrapped to that range; a chain with zero or several
        // ranges returns the group itself.
        if (range.getCount() == 1)
            return range.getRange(0);

        return range;
    }

    /**
     * Precedence from lowest to highest is ||, &&, equality, relational, then operands with
     * postfix access. Each binary level loops, so its operators are left-associative: a || b || c
     * builds (a || b) || c.
     */
    private Expression parseExpression() {
        return parseLogicalOr();
    }

    private Expression parseLogicalOr() {
        Expression result = parseLogicalAnd();
        while (peek().getKind() == 19) // ||
        {
            advance();
            Expression rr = parseLogicalAnd();
            // The new node takes the position and length of its left operand, so a chain of
            // operators keeps the position of its leftmost operand.
            result = new BinaryExpression(result.getPosition(), result.getLength(), result, 19 /* ||*/, rr);
        }

        return result;
    }

    private Expression parseLogicalAnd() {
        Expression result = parseEquality();
        while (peek().getKind() == 20) // &&
        {
            advance();
            Expression rr = parseEquality();
            result = new BinaryExpression(result.getPosition(), result.getLength(), result, 20 /* &&*/, rr);
        }
        return result;
    }

    private Expression parseEquality() {
        Expression result = parseRelational();
        while (peek().getKind() == 21 || peek().getKind() == 22) // == or !=
        {
            Token2 t = advance();
            Expression rr = parseRelational();
            result = new BinaryExpression(result.getPosition(), result.getLength(), result, t.getKind(), rr);
        }
        return result;
    }

    private Expression parseRelational() {
        Expression result = parseUnary();
        // Kinds 23 to 26 are the relational operators; the node stores the operator token's own
        // kind.
        while (peek().getKind() == 23 || peek().getKind() == 25 || peek().getKind() == 24 || peek().getKind() == 26) // relational operators
        {
            Token2 t = advance();
            Expression rr = parseUnary();
            result = new BinaryExpression(result.getPosition(), result.getLength(), result, t.getKind(), rr);
        }

        return result;
    }

    private Expression parseUnary() {
        if (peek().getKind() == 27)
            return parseFilterChain();
        // A kind 2 token starts a variable reference, or a function call when "(" follows it. Any
        // number of "." member or "[ ]" index suffixes may follow.
        if (peek().getKind() == 2) {
            Token2 t = advance();
            Expression expr = null;
            if (peek().getKind() == 11) {
                advance();
                Expression[] args = parseArguments();
                expect(12);
                expr = new FunctionCall(t.getPosition(), t.getLength(), t.getText(), args);
            } else {
                expr = new VariableReference(t.getPosition(), t.getLength(), t.getText());
            }

            // Suffixes wrap the expression built so far, from left to right: a.b(1)[2] becomes an
            // index access on the method call b(1) made on variable a.
            while (peek().getKind() == 13 || peek().getKind() == 17) // . or [
            {
                if (peek().getKind() == 13) // .
                {
                    advance();
                    Token2 mt = expect(2);
                    if (peek().getKind() == 11) {
                        advance();
                        Expression[] args = parseArguments();
                        expect(12);
                        expr = new MethodCall(mt.getPosition(), mt.getLength(), expr, mt.getText(), args);
                    } else {
                        expr = new MemberAccess(mt.getPosition(), mt.getLength(), expr, mt.getText());
                    }
                } else // [
                {
                    Token2 bt = peek();
                    advance();
                    Expression elt = parseExpression();
                    expect(18); // ]
                    expr = new IndexAccess(bt.getPosition(), bt.getLength(), expr, elt);
                }
            }
            return expr;
        }

        if (peek().getKind() == 15) // Number
        {
            // The literal is parsed from the token text before advancing, so the node keeps the
            // literal token's position and length.
            int value = Int32Parser.parse(peek().getText());
            IntegerLiteral r = new IntegerLiteral(peek().getPosition(), peek().getLength(), value);
            advance();
            return r;

        }

        if (peek().getKind() == 16) // Float/Double
        {
            double value = Formatter.parseDouble(peek().getText());
            DoubleLiteral r = new DoubleLiteral(peek().getPosition(), peek().getLength(), value);
            advance();
            return r;
        }

        if (peek().getKind() == 11) // (
        {
            advance();
            // Parentheses only group; the inner expression is returned without a wrapper node.
            Expression expr = parseExpression();
            expect(12); // )
            return expr;
        }

        // Any other token, including end of input, cannot start an operand and throws.
        throw new TemplateSyntaxException(StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), Enum.getName(ResultCode.class, peek().getKind()), StringDecoder.decode(new byte[]{})}), peek().getPosition(), peek().getLength());
    }

    private Expression[] parseArguments() {
        ExpressionList res = new ExpressionList();
        int i = 0;
        // A comma is required before each argument after the first, and an empty list is allowed.
        // Reaching end of input before ")" throws from the operand parser.
        while (peek().getKind() != 12) // )
        {
            if (i > 0)
                expect(14); // ','
            res.add(parseExpression());
            i++;
        }
        return res.toRangeArray();
    }

}
