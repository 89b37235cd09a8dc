/*
 * Recursive-descent parser that turns a TemplateLexer token stream into a list of top-level nodes:
 * literal text, groups, directives and bracketed expressions. It keeps one token of lookahead in
 * current, and both advance and expect move it forward, so parse must load it before anything
 * reads it. Expressions go down through the or, and, comparison and term levels to factor, and
 * each level folds left into IndexedPair nodes. A bracketed expression that fails to parse is
 * rewound through saved lexer state and emitted as literal text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.DoubleParser;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class ExpressionParser {
    private final TemplateLexer lexer;
    /**
     * Lookahead token, null until parse makes its first advance.
     */
    private TemplateToken current;
    /**
     * Cleared at the start of each parse, and this same list instance is returned every time.
     */
    private final List<Node2> tokens;

    public ExpressionParser(TemplateLexer lexer) {
        this.lexer = lexer;
        this.tokens = new List<Node2>();
    }

    private TemplateToken advance() {
        TemplateToken token = current;
        current = lexer.nextToken();
        return token;
    }

    /**
     * The token is consumed before its type is checked, so on a mismatch the error reports the
     * position of the token after the offending one.
     */
    private TemplateToken expect(int type) {
        TemplateToken token = current;
        current = lexer.nextToken();
        if (token.getType() != type) {
            throw new ParseFailureException(StringHelper.join(new String[]{}), current.getLine(), current.getColumn());
        }

        return token;
    }

    private TemplateToken peek() {
        return current;
    }

    public final List<Node2> parse() {
        tokens.clear();
        // Loads the first lookahead token. The loop ends when parseStatement sees token type 0 and
        // returns null.
        advance();
        while (true) {
            Node2 statement = parseStatement();
            if (statement == null)
                break;
            tokens.add(statement);
        }

        return tokens;
    }

    private Node2 parseStatement() {
        // Token type 3 becomes a literal node, 4 a group, 7 a directive and 9 a bracketed
        // expression. Any other type falls through to an error naming that type.
        switch (peek().getType()) {
            case 0:
                return null;
            case 3: {
                LiteralNode literal = new LiteralNode(peek().getLine(), peek().getColumn(), peek().getText());
                advance();
                return literal;
            }
            case 4:
                return parseGroup();
            case 7:
                return parseDirective();
            case 9: {
                // The lexer state and the starting token are saved before the attempt, so that a
                // failure can rewind to this point.
                LexerState state = lexer.saveState().copy();
                TemplateToken startToken = current;
                try {
                    return parseBracketed();
                } catch (ParseFailureException ex) {
                    // not an expression: rewind the lexer and emit the '#' as plain text
                    current = startToken;
                    // The saved state is forced to mode 0 before the lexer is restored. The
                    // following advance drops the saved start token, the token read after it
                    // supplies the text that gets the prefix, and a second advance moves past it.
                    state.mode = 0;
                    lexer.restoreState(state.copy());
                    advance();
                    LiteralNode literal = new LiteralNode(peek().getLine(), peek().getColumn(), StringHelper.join(new String[]{
                            "#",
                            peek().getText()}));
                    advance();
                    return literal;
                }
            }
        }
        throw new ParseFailureException(StringHelper.join(new String[]{
                EncodedStrings.decode(new byte[]{}),
                EnumExtensions.toString(TemplateTokenType.class, peek().getType())}), peek().getLine(), peek().getColumn());
    }

    /**
     * Sequence is type 7, an identifier of type 2, then type 5; only the identifier's text and
     * position are kept.
     */
    private TextNode2 parseDirective() {
        expect(7);
        TemplateToken id = expect(2);
        expect(5);
        return new TextNode2(id.getLine(), id.getColumn(), id.getText());
    }

    private ExchangeRange parseBracketed() {
        expect(9);
        ExchangeRange expr = parseExpression();
        expect(10);
        return expr;
    }

    /**
     * After type 4 and a name, entries are read while the lookahead is type 2. Type 5 ends the
     * group normally, type 6 ends it and marks it closed, and any other type is an error.
     */
    private NamedGroup parseGroup() {
        expect(4);
        TemplateToken name = expect(2);
        NamedGroup group = new NamedGroup(name.getLine(), name.getColumn(), name.getText());
        while (peek().getType() == 2) {
            group.getItems().add(parseEntry());
        }

        if (peek().getType() == 5) {
            advance();
        } else {
            if (peek().getType() != 6) {
                throw new ParseFailureException(StringHelper.join(new String[]{
                        EncodedStrings.decode(new byte[]{}),
                        com.aspose.email.system.Enum.getName(TemplateTokenType.class, peek().getType())}), peek().getLine(), peek().getColumn());
            }

            advance();
            group.setClosed(true);
        }

        return group;
    }

    /**
     * An entry is a label, then type 8, then a value that must begin with type 27; any other start
     * raises an error.
     */
    private GroupEntry parseEntry() {
        TemplateToken label = expect(2);
        expect(8);
        ExchangeRange value = null;
        
        if (peek().getType() == 27) 
        {
            value = parseResponseGroup();
            return new GroupEntry(label.getText(), value);
        }

        throw new ParseFailureException(StringHelper.join(new String[]{
                EncodedStrings.decode(new byte[]{}),
                com.aspose.email.system.Enum.getName(TemplateTokenType.class, peek().getType()),
                EncodedStrings.decode(new byte[]{})}), peek().getLine(), peek().getColumn());
    }

    /**
     * Collects text tokens of type 29 and bracketed expressions until type 28. A group with
     * exactly one child is unwrapped, so a lone bracketed expression yields just that expression
     * node. Reaching type 0 first is an error.
     */
    private ExchangeRange parseResponseGroup() {
        TemplateToken startToken = expect(27);
        ImapResponseGroup group = new ImapResponseGroup(startToken.getLine(), startToken.getColumn());
        while (true) {
            TemplateToken token = peek();
            if (token.getType() == 28) {
                advance();
                if (group.getChildCount() == 1)
                    return group.getChild(0);
                return group;
            }
            if (token.getType() == 0)
                throw new ParseFailureException(EncodedStrings.decode(new byte[]{}), token.getLine(), token.getColumn());
            if (token.getType() == 29) {
                advance();
                group.addChild(new ImapTextNode(token.getLine(), token.getColumn(), token.getText()));
                continue;
            }
            if (token.getType() != 9)
                throw new ParseFailureException(StringHelper.join(new String[]{}), token.getLine(), token.getColumn());
            group.addChild(parseBracketed());
        }
    }
    
    private ExchangeRange parseExpression() {
        return parseOr();
    }

    /**
     * Lowest precedence level. For a 19 b 19 c the loop builds pair(pair(a, b), c), which keeps
     * operators left-associative and gives each pair the leftmost operand's position.
     */
    private ExchangeRange parseOr() {
        ExchangeRange left = parseAnd();
        while (peek().getType() == 19) {
            advance();
            ExchangeRange right = parseAnd();
            left = new IndexedPair(left.getLine(), left.getColumn(), left, 19, right);
        }

        return left;
    }

    /**
     * Type 20 binds tighter than 19, because each operand of parseOr is parsed here.
     */
    private ExchangeRange parseAnd() {
        ExchangeRange left = parseComparison();
        while (peek().getType() == 20) {
            advance();
            ExchangeRange right = parseComparison();
            left = new IndexedPair(left.getLine(), left.getColumn(), left, 20, right);
        }

        return left;
    }

    private ExchangeRange parseComparison() {
        ExchangeRange left = parseTerm();
        // Types 21 and 22 share one level, and the operator token's own type is stored in the
        // pair.
        while (peek().getType() == 21 || peek().getType() == 22) {
            TemplateToken operator = advance();
            ExchangeRange right = parseTerm();
            left = new IndexedPair(left.getLine(), left.getColumn(), left, operator.getType(), right);
        }
        return left;
    }

    private ExchangeRange parseTerm() {
        ExchangeRange left = parseFactor();
        // Types 23 to 26 form the tightest binary level, so a 21 b 23 c groups as pair(a, pair(b,
        // c)).
        while (peek().getType() == 23 || peek().getType() == 25 ||
                peek().getType() == 24 || peek().getType() == 26) {
            TemplateToken operator = advance();
            ExchangeRange right = parseFactor();
            left = new IndexedPair(left.getLine(), left.getColumn(), left, operator.getType(), right);
        }

        return left;
    }

    /**
     * A factor is one of these: a response group; an identifier, optionally called with arguments,
     * then any chain of member and index suffixes; an integer of type 15; a floating value of type
     * 16; or an expression between types 11 and 12.
     */
    private ExchangeRange parseFactor() {
        if (peek().getType() == 27)
            return parseResponseGroup();
        if (peek().getType() == 2) {
            TemplateToken startToken = advance();
            ExchangeRange node = null;
            if (peek().getType() == 11) {
                advance();
                ExchangeRange[] args = parseArgumentList();
                expect(12);
                node = new LabeledNode(startToken.getLine(), startToken.getColumn(), startToken.getText(), args);
            } else {
                node = new NamedExchangeRange(startToken.getLine(), startToken.getColumn(), startToken.getText());
            }

            // Each suffix wraps the node built so far. Type 13 plus an identifier adds a member,
            // with arguments when type 11 follows, and type 17 adds an index expression closed by
            // type 18. So a 13 b 17 c 18 nests as index(member(a, b), c).
            while (peek().getType() == 13 || peek().getType() == 17) {
                if (peek().getType() == 13) {
                    advance();
                    TemplateToken nested = expect(2);
                    if (peek().getType() == 11) {
                        advance();
                        ExchangeRange[] args = parseArgumentList();
                        expect(12);
                        node = new GenericType(nested.getLine(), nested.getColumn(), node, nested.getText(), args);
                    } else {
                        node = new ImapNestedResponse(nested.getLine(), nested.getColumn(), node, nested.getText());
                    }

                    continue;
                }

                TemplateToken pair = peek();
                advance();
                ExchangeRange value = parseExpression();
                expect(18);
                node = new IndexerNode(pair.getLine(), pair.getColumn(), node, value);
            }

            return node;
        }

        if (peek().getType() == 15) {
            int num = NumberParser.parse(peek().getText());
            NumberValue expr = new NumberValue(peek().getLine(), peek().getColumn(), num);
            advance();
            return expr;
        }

        if (peek().getType() == 16) {
            double valueRecord = DoubleParser.parse(peek().getText());
            DoubleValueRecord expr = new DoubleValueRecord(peek().getLine(), peek().getColumn(), valueRecord);
            advance();
            return expr;
        }

        if (peek().getType() == 11) {
            advance();
            ExchangeRange expr = parseExpression();
            expect(12);
            return expr;
        }

        throw new ParseFailureException(StringHelper.join(new String[]{
                EncodedStrings.decode(new byte[]{}),
                com.aspose.email.system.Enum.getName(TemplateTokenType.class, peek().getType()),
                EncodedStrings.decode(new byte[]{})}), peek().getLine(), peek().getColumn());
    }

    /**
     * A type 14 separator is required before every argument except the first, and an immediate
     * type 12 yields an empty array. The closing token is left for the caller's expect.
     */
    private ExchangeRange[] parseArgumentList() {
        List<ExchangeRange> items = new List<ExchangeRange>();
        int count = 0;
        while (peek().getType() != 12) {
            if (count > 0)
                expect(14);
            items.add(parseExpression());
            ++count;
        }

        return items.toArray(new ExchangeRange[0]);
    }
}
