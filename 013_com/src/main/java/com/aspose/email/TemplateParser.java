/*
 * Recursive-descent parser that turns TemplateLexer tokens into a flat list of top-level nodes.
 * Each node is literal text, a Section2 tag with attributes, a block tag, or an expression. The
 * single look-ahead token is kept in current. advance and expect both pull the next token from the
 * lexer, so every parse method assumes current already holds its first token. Expressions descend
 * through five levels, from token type 19 (loosest) to primary terms. Each level builds
 * left-associative BinaryExpression chains. Errors surface as HeaderParseException carrying a line
 * and column.
 */
package com.aspose.email;

import com.aspose.email.internal.b.DoubleConverter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

class TemplateParser {
    private final TemplateLexer lexer;
    private Token current;
    private final ExpressionList tokens;

    public TemplateParser(TemplateLexer lexer) {
        this.lexer = lexer;
        tokens = new ExpressionList();
    }

    /**
     * Returns the token being consumed and loads the next one. The very first call, from parse,
     * returns null and only primes current.
     */
    private Token advance() {
        Token tk = current;
        current = lexer.nextToken();
        return tk;
    }

    /**
     * The token is consumed before its type is checked. On a mismatch, the reported line and
     * column belong to the token after the unexpected one.
     */
    private Token expect(int tokenType) {
        Token tk = current;
        current = lexer.nextToken();
        if (tk.getType() != tokenType) {
            throw new HeaderParseException(
                    StringHelper.concat(new String[]{}), current.getLine(), current.getColumn());
        }
        return tk;
    }

    private Token peek() {
        return current;
    }

    /**
     * The same list instance is cleared, refilled and returned, so a later call overwrites a list
     * returned earlier. The loop stops only when parseToken returns null at token type 0; any
     * error aborts the whole parse.
     */
    public final ExpressionList parse() {
        tokens.clear();
        advance();
        do {
            Node2 tk = parseToken();
            if (tk == null) {
                break;
            }
            tokens.add(tk);
        } while (true);
        return tokens;
    }

    private Node2 parseToken() {
        switch (peek().getType()) {
            case 0:
                return null;
            case 3: {
                TextNode2 node = new TextNode2(
                        peek().getLine(), peek().getColumn(), peek().getText());
                advance();
                return node;
            }
            case 4:
                return parseTagBlock();
            case 7:
                return parseBlockTag();
            // Backtracking case: the lexer state is copied and current saved before the attempt,
            // because a failed parseSubTemplate may have consumed many tokens.
            case 9: {
                MultiIntStruct ckpt = lexer.saveState().copy();
                Token savedCurrent = current;
                try {
                    return parseSubTemplate();
                } catch (HeaderParseException ex) {
                    // Rewind the lexer and treat the '#' as literal text
                    current = savedCurrent;
                    // After the rollback, the fifth field of the checkpoint is cleared before the
                    // state is restored. The advance that follows reads the token after the
                    // opening one from the restored lexer. That token's text, prefixed with "#",
                    // becomes a text node, and the second advance consumes it.
                    ckpt.fifth = 0;
                    lexer.restoreState(ckpt.copy());
                    advance();
                    TextNode2 fallback = new TextNode2(peek().getLine(), peek().getColumn(),
                            StringHelper.concat(new String[]{"#", peek().getText()}));
                    advance();
                    return fallback;
                }
            }
            default:
                throw new HeaderParseException(
                        StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumExtensions.toString(StatusCode.class, peek().getType())}),
                        peek().getLine(), peek().getColumn());
        }
    }

    /**
     * Accepts exactly type 7, a name (type 2), then type 5. The name token supplies the node's
     * position and text.
     */
    private BlockTagNode parseBlockTag() {
        expect(7);
        Token name = expect(2);
        expect(5);
        return new BlockTagNode(name.getLine(), name.getColumn(), name.getText());
    }

    /**
     * A sub-template is type 9, one full expression, then type 10. The expression node itself is
     * returned, without a wrapper.
     */
    private BufferedBase parseSubTemplate() {
        expect(9);
        BufferedBase expr = parseExpression();
        expect(10);
        return expr;
    }

    /**
     * After the name, attributes are read for as long as the next token is type 2. Type 5 ends the
     * tag normally, type 6 ends it as self-closing, and any other type is an error naming that
     * token type.
     */
    private Section2 parseTagBlock() {
        expect(4);
        Token name = expect(2);
        Section2 section = new Section2(name.getLine(), name.getColumn(), name.getText());
        while (peek().getType() == 2) {
            section.getAttributes().add(parseKeyValue());
        }
        if (peek().getType() == 5) {
            advance();
        } else if (peek().getType() == 6) {
            advance();
            section.setSelfClosing(true);
        } else {
            throw new HeaderParseException(
                    StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(StatusCode.class, peek().getType())}),
                    peek().getLine(), peek().getColumn());
        }
        return section;
    }

    /**
     * An attribute is name, type 8, then a value that must open with type 27. Bare numbers or
     * names are rejected here even though parsePrimary would accept them.
     */
    private TagAttribute parseKeyValue() {
        Token key = expect(2);
        expect(8);
        BufferedBase val = null;
        if (peek().getType() == 27) {
            val = parseCallChain();
        } else {
            throw new HeaderParseException(
                    StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(StatusCode.class, peek().getType()), StringDecoder.decode(new byte[]{})}),
                    peek().getLine(), peek().getColumn());
        }
        return new TagAttribute(key.getText(), val);
    }

    /**
     * Collects type 29 text pieces and nested sub-templates until type 28. A single collected item
     * is returned unwrapped. Zero or several items return the SpanCollection, so a value of text
     * plus one sub-template stays a collection of two. Reaching type 0 first raises an error.
     */
    private BufferedBase parseCallChain() {
        Token open = expect(27);
        SpanCollection collection = new SpanCollection(open.getLine(), open.getColumn());
        do {
            Token t = peek();
            if (t.getType() == 28) {
                advance();
                if (collection.getCount() == 1) {
                    return collection.getItemAt(0);
                }
                return collection;
            }
            if (t.getType() == 0) {
                throw new HeaderParseException(
                        StringDecoder.decode(new byte[]{}), t.getLine(), t.getColumn());
            }
            if (t.getType() == 29) {
                advance();
                collection.addItem(new TextSpan(t.getLine(), t.getColumn(), t.getText()));
            } else if (t.getType() == 9) {
                collection.addItem(parseSubTemplate());
            } else {
                throw new HeaderParseException(
                        StringHelper.concat(new String[]{}), t.getLine(), t.getColumn());
            }
        } while (true);
    }

    private BufferedBase parseExpression() {
        return parseOr();
    }

    /**
     * Precedence follows call depth. For example, tokens a 20 b 19 c parse as
     * BinaryExpression(BinaryExpression(a, 20, b), 19, c), because the type 20 operands are
     * grouped inside parseAnd before parseOr sees type 19.
     */
    private BufferedBase parseOr() {
        BufferedBase left = parseAnd();
        while (peek().getType() == 19) {
            advance();
            BufferedBase right = parseAnd();
            left = new BinaryExpression(left.getLine(), left.getColumn(), left, 19, right);
        }
        return left;
    }

    private BufferedBase parseAnd() {
        BufferedBase left = parseEquality();
        while (peek().getType() == 20) {
            advance();
            BufferedBase right = parseEquality();
            left = new BinaryExpression(left.getLine(), left.getColumn(), left, 20, right);
        }
        return left;
    }

    /**
     * Types 21 and 22 share one level and chain left-to-right. The operator's own token type is
     * stored in the node.
     */
    private BufferedBase parseEquality() {
        BufferedBase left = parseRelational();
        while (peek().getType() == 21 || peek().getType() == 22) {
            Token op = advance();
            BufferedBase right = parseRelational();
            left = new BinaryExpression(left.getLine(), left.getColumn(), left, op.getType(), right);
        }
        return left;
    }

    /**
     * Types 23 to 26 share the tightest binary level. Both operands come straight from
     * parsePrimary, so there is no unary operator anywhere in this grammar.
     */
    private BufferedBase parseRelational() {
        BufferedBase left = parsePrimary();
        while (peek().getType() == 23 || peek().getType() == 25 || peek().getType() == 24 || peek().getType() == 26) {
            Token op = advance();
            BufferedBase right = parsePrimary();
            left = new BinaryExpression(left.getLine(), left.getColumn(), left, op.getType(), right);
        }
        return left;
    }

    /**
     * Tries each primary form in order: call chain (27), identifier with optional call and
     * suffixes (2), integer (15), real number (16), grouped expression (11). Anything else is an
     * error.
     */
    private BufferedBase parsePrimary() {
        if (peek().getType() == 27) {
            return parseCallChain();
        }
        if (peek().getType() == 2) {
            Token name = advance();
            BufferedBase node = null;
            // An identifier directly followed by type 11 becomes a FunctionCallExpression;
            // otherwise it becomes a VariableReference.
            if (peek().getType() == 11) {
                advance();
                BufferedBase[] args = parseArguments();
                expect(12);
                node = new FunctionCallExpression(
                        name.getLine(), name.getColumn(), name.getText(), args);
            } else {
                node = new VariableReference(name.getLine(), name.getColumn(), name.getText());
            }
            // Suffixes bind left to right: x 13 y 11 12 17 i 18 gives
            // BinaryNode(MethodCallExpression(VariableReference x, y, []), i). A member name
            // followed by type 11 is a method call; without it the member becomes an ImapTreeNode.
            while (peek().getType() == 13 || peek().getType() == 17) {
                if (peek().getType() == 13) {
                    advance();
                    Token prop = expect(2);
                    if (peek().getType() == 11) {
                        advance();
                        BufferedBase[] args = parseArguments();
                        expect(12);
                        node = new MethodCallExpression(prop.getLine(), prop.getColumn(), node, prop.getText(), args);
                        continue;
                    }
                    node = new ImapTreeNode(prop.getLine(), prop.getColumn(), node, prop.getText());
                } else {
                    Token opTok = peek();
                    advance();
                    // The index is a full expression, so nested operators are allowed before the
                    // closing type 18.
                    BufferedBase index = parseExpression();
                    expect(18);
                    node = new BinaryNode(opTok.getLine(), opTok.getColumn(), node, index);
                }
            }
            return node;
        }
        if (peek().getType() == 15) {
            // The token text is converted before advance so that the node takes this token's
            // position.
            int val = NumberFormatter.parseInt(peek().getText());
            RangeWithValue node = new RangeWithValue(peek().getLine(), peek().getColumn(), val);
            advance();
            return node;
        }
        if (peek().getType() == 16) {
            double val = DoubleConverter.parse(peek().getText());
            RatioValue node = new RatioValue(peek().getLine(), peek().getColumn(), val);
            advance();
            return node;
        }
        // The grouped expression is returned without a wrapper node, so grouping only changes how
        // operators are nested.
        if (peek().getType() == 11) {
            advance();
            BufferedBase expr = parseExpression();
            expect(12);
            return expr;
        }
        throw new HeaderParseException(
                StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(StatusCode.class, peek().getType()), StringDecoder.decode(new byte[]{})}),
                peek().getLine(), peek().getColumn());
    }

    /**
     * Stops at type 12 without consuming it, because callers expect it themselves. An immediate
     * type 12 yields an empty array. A separator (type 14) is required before every argument after
     * the first, so a trailing separator fails when parsePrimary meets type 12.
     */
    private BufferedBase[] parseArguments() {
        ExpressionList2 args = new ExpressionList2();
        int count = 0;
        while (peek().getType() != 12) {
            if (count > 0) {
                expect(14);
            }
            args.add(parseExpression());
            count++;
        }
        return args.toArray();
    }
}
