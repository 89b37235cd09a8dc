/*
 * Turns a lexer's token stream into a flat list of template items: literal text, sections with
 * named arguments, include markers and braced expressions. It is a recursive-descent parser with
 * one token of lookahead held in currentToken, and both advance and expect consume that token.
 * Expressions descend from or, to and, to equality, to comparison, to primary, and every level
 * groups from the left. If a braced expression fails to parse, the parser restores a saved lexer
 * state and emits text instead.
 */
package com.aspose.email;

import com.aspose.email.internal.b.DoubleHelper;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

class TemplateParser
{
    private final TemplateLexer lexer;
    private Token currentToken;
    /**
     * The same list is reused by every parse call: it is cleared at the start and returned, so the
     * next parse empties a caller's earlier result.
     */
    private final ItemList tokens;

    public TemplateParser(TemplateLexer lexer)
    {
        this.lexer = lexer;
        this.tokens = new ItemList();
    }

    /**
     * Returns the token it replaces, so callers can still read that token's text and span after
     * moving past it.
     */
    private Token advance()
    {
        Token oldCurrent = this.currentToken;
        this.currentToken = this.lexer.nextToken();
        return oldCurrent;
    }

    private Token expect(int tokenType)
    {
        // The token is consumed before its type is checked, and a failure is reported at the span
        // of the token after it.
        Token oldCurrent = this.currentToken;
        this.currentToken = this.lexer.nextToken();

        if (oldCurrent.getType() != tokenType)
        {
            throw new ParseFailure(StringHelper.concat(new String[] {}), this.currentToken.getStartIndex(), this.currentToken.getEndIndex());
        }
        else
        {
            return oldCurrent;
        }
    }

    private Token peek()
    {
        return this.currentToken;
    }

    public final ItemList parse()
    {
        this.tokens.clear();
        // Loads the first lookahead token; without this, peek would return null for the first
        // node.
        this.advance();

        ListItem node;

        while ((node = this.parseNode()) != null)
        {
            this.tokens.add(node);
        }

        return this.tokens;
    }

    private ListItem parseNode()
    {
        int type = this.peek().getType();
        ListItem textNode;
        switch (type)
        {
            // A type-0 token returns null, which ends the loop in parse; the token is never
            // consumed.
            case 0:
                return null;
            case 3:
                textNode = new TextNode(this.peek().getStartIndex(), this.peek().getEndIndex(), this.peek().getText());
                this.advance();
                return textNode;
            case 4:
                return this.parseSection();
            case 7:
                return this.parseInclude();
            case 9:
                // The saved state is copied so that further lexing cannot change the snapshot
                // taken while the brace is the current token.
                LexerState bracketState = this.lexer.saveState().copy();
                Token syncPoint = this.currentToken;

                try
                {
                    return this.parseBracedExpression();
                }
                catch (ParseFailure failure)
                {
                    // not an expression: restore the lexer and emit the brace as plain text
                    this.currentToken = syncPoint;
                    // The lexer resumes from the snapshot in mode 0. The token it gives next
                    // becomes the text node, with "#" put before its text, and the brace token
                    // itself is dropped.
                    bracketState.mode = 0;
                    this.lexer.restoreState(bracketState.copy());
                    this.advance();
                    textNode = new TextNode(this.peek().getStartIndex(), this.peek().getEndIndex(), StringHelper.concat(new String[] {"#", this.peek().getText()}));
                    this.advance();
                    return textNode;
                }
            default:
                throw new ParseFailure(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), EnumExtensions.toString(ErrorCode.class, this.peek().getType())}), this.peek().getStartIndex(), this.peek().getEndIndex());
        }
    }

    private EndMarker parseInclude()
    {
        // Requires a type-7 token, a type-2 name and a type-5 token in that order; the marker
        // spans only the name.
        this.expect(7);
        Token nameMark = this.expect(2);
        this.expect(5);
        return new EndMarker(nameMark.getStartIndex(), nameMark.getEndIndex(), nameMark.getText());
    }

    private SizedItem parseBracedExpression()
    {
        this.expect(9);
        SizedItem nestedNode = this.parseExpression();
        this.expect(10);
        return nestedNode;
    }

    private BeginBlock parseSection()
    {
        // A section is a type-4 token, then a type-2 name, then any number of arguments, then a
        // type-5 token or a type-6 token. A type-5 token leaves the block open; a type-6 token
        // marks it closed.
        this.expect(4);
        Token startMark = this.expect(2);
        BeginBlock blockNode = new BeginBlock(startMark.getStartIndex(), startMark.getEndIndex(), startMark.getText());

        // Argument parsing stops at the first token that is not type 2.
        while (this.peek().getType() == 2)
        {
            blockNode.getArguments().add(this.parseArgument());
        }

        if (this.peek().getType() == 5)
        {
            this.advance();
        }
        else
        {
            if (this.peek().getType() != 6)
            {
                throw new ParseFailure(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), com.aspose.email.system.Enum.getName(ErrorCode.class, this.peek().getType())}), this.peek().getStartIndex(), this.peek().getEndIndex());
            }

            this.advance();
            blockNode.setClosed(true);
        }

        return blockNode;
    }

    private BlockArgument parseArgument()
    {
        Token nameMark = this.expect(2);
        this.expect(8);
        SizedItem value;

        // An argument value must start with type 27; anything else fails.
        if (this.peek().getType() == 27)
        {
            value = this.parseCall();
        }
        else
        {
            throw new ParseFailure(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), com.aspose.email.system.Enum.getName(ErrorCode.class, this.peek().getType()), StringDecoder.decode(new byte[] {})}), this.peek().getStartIndex(), this.peek().getEndIndex());
        }

        return new BlockArgument(nameMark.getText(), value);
    }

    private SizedItem parseCall()
    {
        // Collects type-29 names and braced expressions until a type-28 token. For example, a
        // single name between the delimiters returns that NamedNode itself, while zero or two
        // items return the collection.
        Token startQuote = this.expect(27);
        NodeCollection items = new NodeCollection(startQuote.getStartIndex(), startQuote.getEndIndex());

        while (true)
        {
            Token token = this.peek();
            if (token.getType() == 28)
            {
                this.advance();
                return items.getCount() == 1 ? items.get(0) : items;
            }

            // A type-0 token before the closing token means the input ended inside the call.
            if (token.getType() == 0)
            {
                throw new ParseFailure(StringDecoder.decode(new byte[] {}), token.getStartIndex(), token.getEndIndex());
            }

            if (token.getType() == 29)
            {
                this.advance();
                items.add(new NamedNode(token.getStartIndex(), token.getEndIndex(), token.getText()));
            }
            else
            {
                if (token.getType() != 9)
                {
                    throw new ParseFailure(StringHelper.concat(new String[] {}), token.getStartIndex(), token.getEndIndex());
                }

                items.add(this.parseBracedExpression());
            }
        }
    }

    private SizedItem parseExpression()
    {
        return this.parseOr();
    }

    private SizedItem parseOr()
    {
        // Builds trees that group from the left. For example, a 19 b 20 c gives (a 19 (b 20 c))
        // because the type-20 level binds tighter, while a 19 b 19 c gives ((a 19 b) 19 c).
        SizedItem left = this.parseAnd();

        while (this.peek().getType() == 19)
        {
            this.advance();
            SizedItem right = this.parseAnd();
            // The combined node takes its span from the left operand only.
            left = new TwoChildNode(left.getStartIndex(), left.getEndIndex(), left, 19, right);
        }

        return left;
    }

    private SizedItem parseAnd()
    {
        SizedItem left = this.parseEquality();

        while (this.peek().getType() == 20)
        {
            this.advance();
            SizedItem right = this.parseEquality();
            left = new TwoChildNode(left.getStartIndex(), left.getEndIndex(), left, 20, right);
        }

        return left;
    }

    private SizedItem parseEquality()
    {
        SizedItem left = this.parseComparison();

        // Types 21 and 22 share one level, as types 23 to 26 do below, so mixed operators on one
        // level group from the left.
        while (this.peek().getType() == 21 || this.peek().getType() == 22)
        {
            Token op = this.advance();
            SizedItem right = this.parseComparison();
            left = new TwoChildNode(left.getStartIndex(), left.getEndIndex(), left, op.getType(), right);
        }

        return left;
    }

    private SizedItem parseComparison()
    {
        SizedItem left = this.parsePrimary();

        while (this.peek().getType() == 23 || this.peek().getType() == 25 || this.peek().getType() == 24 || this.peek().getType() == 26)
        {
            Token op = this.advance();
            SizedItem right = this.parsePrimary();
            left = new TwoChildNode(left.getStartIndex(), left.getEndIndex(), left, op.getType(), right);
        }

        return left;
    }

    private SizedItem parsePrimary()
    {
        SizedItem result;

        if (this.peek().getType() == 27)
        {
            result = this.parseCall();
        }
        else if (this.peek().getType() == 2)
        {
            SizedItem current;
            // A name followed by type 11 is a call whose arguments end at type 12; a bare name
            // becomes a NamedRange.
            Token nameToken = this.advance();
            if (this.peek().getType() == 11)
            {
                this.advance();
                SizedItem[] callArgs = this.parseArguments();
                this.expect(12);
                current = new TokenGroup(nameToken.getStartIndex(), nameToken.getEndIndex(), nameToken.getText(), callArgs);
            }
            else
            {
                current = new NamedRange(nameToken.getStartIndex(), nameToken.getEndIndex(), nameToken.getText());
            }

            // Postfix chain: type 13 plus a name adds a member, optionally with arguments, and
            // type 17 starts an index that type 18 closes. Each one wraps the node built so far.
            // For example, name 13 name 17 expr 18 becomes ChildPair(CompoundEntry(NamedRange,
            // name), expr).
            while (this.peek().getType() == 13 || this.peek().getType() == 17)
            {
                SizedItem member;
                if (this.peek().getType() == 13)
                {
                    this.advance();
                    Token type = this.expect(2);
                    if (this.peek().getType() == 11)
                    {
                        this.advance();
                        SizedItem[] args = this.parseArguments();
                        this.expect(12);
                        member = new TypeInfoWithArgs(type.getStartIndex(), type.getEndIndex(), current, type.getText(), args);
                    }
                    else
                    {
                        member = new CompoundEntry(type.getStartIndex(), type.getEndIndex(), current, type.getText());
                    }

                    current = member;
                }
                else
                {
                    Token bracketToken = this.advance();
                    SizedItem indexExpression = this.parseExpression();
                    this.expect(18);
                    current = new ChildPair(bracketToken.getStartIndex(), bracketToken.getEndIndex(), current, indexExpression);
                }
            }

            result = current;
        }
        else if (this.peek().getType() == 15)
        {
            // Type 15 becomes an integer node and type 16 a double node, each parsed from the
            // token's text.
            int intValue = IntHelper.parse(this.peek().getText());
            SizedPair integerNode = new SizedPair(this.peek().getStartIndex(), this.peek().getEndIndex(), intValue);
            this.advance();
            result = integerNode;
        }
        else if (this.peek().getType() == 16)
        {
            double doubleValue = DoubleHelper.parse(this.peek().getText());
            Measurement2 doubleNode = new Measurement2(this.peek().getStartIndex(), this.peek().getEndIndex(), doubleValue);
            this.advance();
            result = doubleNode;
        }
        else
        {
            // Anything else must be an expression in parentheses opened by type 11; the inner node
            // is returned without a wrapper.
            if (this.peek().getType() != 11)
            {
                throw new ParseFailure(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}), com.aspose.email.system.Enum.getName(ErrorCode.class, this.peek().getType()), StringDecoder.decode(new byte[] {})}), this.peek().getStartIndex(), this.peek().getEndIndex());
            }

            this.advance();
            SizedItem inner = this.parseExpression();
            this.expect(12);
            result = inner;
        }

        return result;
    }

    private SizedItem[] parseArguments()
    {
        SizedItemList arguments = new SizedItemList();
        int count = 0;

        // Type 14 separates arguments and is required before each one after the first, so a type
        // 12 right away gives an empty array.
        while (this.peek().getType() != 12)
        {
            if (count > 0)
            {
                this.expect(14);
            }

            arguments.add(this.parseExpression());
            count++;
        }

        return arguments.toItemArray();
    }
}
