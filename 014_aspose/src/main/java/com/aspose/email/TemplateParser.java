/*
 * Recursive-descent parser that turns the lexer's token stream into a list of top-level nodes:
 * literal text, tags, named blocks with assignments, and parenthesized expressions. One lookahead
 * token in __current drives every decision. advance and expect both shift it, and expect also
 * checks the kind of the token it consumed. Expressions go through a precedence chain from or down
 * to primaries, which builds left-nested binary nodes. A parenthesized expression that fails to
 * parse is rewound through the saved lexer state and kept as text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 Parses tokens into a template tree.
 
*/
class TemplateParser
{
	private final TemplateLexer __lexer;
	/**
	 * The lookahead token is null until parse makes its first advance.
	 */
	private TemplateToken __current;
	
	/**
	 * The same list is cleared and refilled by each parse call, so a second call overwrites the
	 * list returned by the first.
	 */
	private final NodeList2 __nodes;
	
	public TemplateParser(TemplateLexer lexer)
	{
		__lexer = lexer;
		__nodes = new NodeList2();
	}
	
	/**
	 Advances the parser to the next token.
	 
	 @return The current token before advancing.
	*/
	private TemplateToken advance()
	{
		// Returns the old lookahead and loads the next token from the lexer.
		TemplateToken token = __current;
		__current = __lexer.nextToken();
		return token;
	}
	
	/**
	 Expects a specific token kind.
	 
	 @param kind The expected kind.
	 
	 @return The consumed token.
	*/
	private TemplateToken expect(int kind)
	{
		TemplateToken token = __current;
		// The token is consumed before its kind is checked, so the exception carries the line and
		// column of the following token.
		__current = __lexer.nextToken();
		if (token.getKind() != kind)
		{
			throw new TemplateParseException(StringHelper.concat(new String[]{}), __current.getLine(), __current.getColumn());
		}
		return token;
	}
	
	private TemplateToken currentToken()
	{
		return __current;
	}
	
	/**
	 Parses tokens into a list of nodes.
	 
	 @return Root nodes.
	*/
	public final NodeList2 parse()
	{
		__nodes.clear();
		// Loads the first lookahead; the returned null is discarded.
		advance();
		while (true)
		{
			SourceNode node = parseNode();
			if (node == null)
			{
				break;
			}
			__nodes.add(node);
		}
		
		return __nodes;
	}
	
	private SourceNode parseNode()
	{
		switch (currentToken().getKind())
		{
			// Kind 0 marks end of input; the null it returns ends the loop in parse.
			case 0:
				return null;
			case 3:
				{
					TextToken token = new TextToken(currentToken().getLine(), currentToken().getColumn(), currentToken().getText());
					advance();
					return token;
				}
			case 4:
				return parseBlock();
			case 7:
				return parseTag();
			case 9:
				{
					// Remember the lexer state so a failed expression can be re-read as plain text
					Record5 saved = __lexer.saveState().copy();
					TemplateToken savedToken = __current;
					try
					{
						return parseParenthesized();
					}
					catch (TemplateParseException ex)
					{
						// On failure the lookahead and the lexer state are restored, with field
						// fifth set to 0. advance then reloads the lookahead, and that token's
						// text, prefixed with "#", becomes a TextToken; a second advance moves
						// past it.
						__current = savedToken;
						saved.fifth = 0;
						__lexer.restoreState(saved.copy());
						advance();
						TextToken token = new TextToken(currentToken().getLine(), currentToken().getColumn(), StringHelper.concat(new String[]{"#", currentToken().getText()}));
						advance();
						return token;
					}
				}
			default:
				throw new TemplateParseException(StringHelper.concat(new String[]{StringDecoder.decodeString(new byte[]{}), EnumExtensions.toString(ErrorCode.class, currentToken().getKind())}), currentToken().getLine(), currentToken().getColumn());
		}
	}
	
	private StringToken parseTag()
	{
		// A tag must be kinds 7, 2 and 5 in that order. The resulting node takes the position and
		// text of the name token.
		expect(7);
		TemplateToken nameTok = expect(2);
		expect(5);
		return new StringToken(nameTok.getLine(), nameTok.getColumn(), nameTok.getText());
	}
	
	private BaseItem parseParenthesized()
	{
		// The expression must be wrapped by kinds 9 and 10; the delimiters themselves are dropped.
		expect(9);
		BaseItem args = parseExpression();
		expect(10);
		return args;
	}
	
	private NamedGroup parseBlock()
	{
		expect(4);
		TemplateToken nameTok = expect(2);
		NamedGroup block = new NamedGroup(nameTok.getLine(), nameTok.getColumn(), nameTok.getText());
		
		// Assignments are read while the lookahead is a name (kind 2). The block is then closed by
		// kind 5, or by kind 6, which also marks it finalized; any other kind throws.
		while (currentToken().getKind() == 2)
		{
			block.getProperties().add(parseAssignment());
		}
		
		if (currentToken().getKind() == 5)
		{
			advance();
		}
		else if (currentToken().getKind() == 6)
		{
			advance();
			block.setFinalized(true);
		}
		else
		{
			throw new TemplateParseException(StringHelper.concat(new String[]{StringDecoder.decodeString(new byte[]{}), com.aspose.email.system.Enum.getName(ErrorCode.class, currentToken().getKind())}), currentToken().getLine(), currentToken().getColumn());
		}
		
		return block;
	}
	
	private NamedValue parseAssignment()
	{
		TemplateToken nameTok = expect(2);
		expect(8);
		
		BaseItem value = null;
		// After the name and kind 8, the value must be an argument group starting with kind 27;
		// any other kind throws.
		if (currentToken().getKind() == 27)
		{
			value = parseArguments();
		}
		else
		{
			throw new TemplateParseException(StringHelper.concat(new String[]{StringDecoder.decodeString(new byte[]{}), com.aspose.email.system.Enum.getName(ErrorCode.class, currentToken().getKind()), StringDecoder.decodeString(new byte[]{})}), currentToken().getLine(), currentToken().getColumn());
		}
		
		return new NamedValue(nameTok.getText(), value);
	}
	
	private BaseItem parseArguments()
	{
		TemplateToken startTok = expect(27);
		CompositeItem args = new CompositeItem(startTok.getLine(), startTok.getColumn());
		
		while (true)
		{
			TemplateToken token = currentToken();
			if (token.getKind() == 28)
			{
				advance();
				// A group holding exactly one item returns that item directly, so a group with the
				// single literal "a" yields a StringLiteral instead of a CompositeItem. Empty or
				// multi-item groups stay composite.
				return (args.getCount() == 1 ? args.get(0) : args);
			}
			
			if (token.getKind() == 0)
			{
				// Kind 0 here means the input ended before the closing kind 28, so parsing fails.
				throw new TemplateParseException(StringDecoder.decodeString(new byte[]{}), token.getLine(), token.getColumn());
			}
			
			if (token.getKind() == 29)
			{
				advance();
				args.add(new StringLiteral(token.getLine(), token.getColumn(), token.getText()));
			}
			else if (token.getKind() == 9)
			{
				args.add(parseParenthesized());
			}
			else
			{
				throw new TemplateParseException(StringHelper.concat(new String[]{}), token.getLine(), token.getColumn());
			}
		}
	}
	
	private BaseItem parseExpression()
	{
		// Precedence rises from or (19) through and (20), equality (21, 22) and relational (23 to
		// 26) to primaries. Each level loops, so operators are left-associative: a, 19, b, 19, c
		// becomes Binary(Binary(a, 19, b), 19, c).
		return parseOr();
	}
	
	private BaseItem parseOr()
	{
		BaseItem left = parseAnd();
		while (currentToken().getKind() == 19)
		{
			advance();
			BaseItem right = parseAnd();
			// Each binary node takes its line and column from its left operand.
			left = new BinaryNode(left.getLine(), left.getColumn(), left, 19, right);
		}
		return left;
	}
	
	private BaseItem parseAnd()
	{
		BaseItem left = parseEquality();
		while (currentToken().getKind() == 20)
		{
			advance();
			BaseItem right = parseEquality();
			left = new BinaryNode(left.getLine(), left.getColumn(), left, 20, right);
		}
		return left;
	}
	
	private BaseItem parseEquality()
	{
		BaseItem left = parseRelational();
		while (currentToken().getKind() == 21 || currentToken().getKind() == 22)
		{
			// The consumed operator token supplies the operator kind stored in the node.
			TemplateToken op = advance();
			BaseItem right = parseRelational();
			left = new BinaryNode(left.getLine(), left.getColumn(), left, op.getKind(), right);
		}
		return left;
	}
	
	private BaseItem parseRelational()
	{
		BaseItem left = parsePrimary();
		while (currentToken().getKind() == 23 || currentToken().getKind() == 25 || currentToken().getKind() == 24 || currentToken().getKind() == 26)
		{
			TemplateToken op = advance();
			BaseItem right = parsePrimary();
			left = new BinaryNode(left.getLine(), left.getColumn(), left, op.getKind(), right);
		}
		return left;
	}
	
	/**
	 * Primaries are an argument group (27), a name (2), an integer (15), a decimal (16), or an
	 * expression grouped by 11 and 12; any other kind throws.
	 */
	private BaseItem parsePrimary()
	{
		if (currentToken().getKind() == 27)
		{
			return parseArguments();
		}
		
		if (currentToken().getKind() == 2)
		{
			TemplateToken token = advance();
			BaseItem node;
			// A name followed by 11 becomes a call with an argument list closed by 12; otherwise
			// it becomes a variable.
			if (currentToken().getKind() == 11)
			{
				advance();
				BaseItem[] args = parseArgumentList();
				expect(12);
				node = new GroupNode(token.getLine(), token.getColumn(), token.getText(), args);
			}
			else
			{
				node = new VariableNode(token.getLine(), token.getColumn(), token.getText());
			}
			
			// Any number of member accesses (13) and index brackets (17 ... 18) follow a name,
			// each one wrapping the node built so far. For example, x, 13, y, 11, 12, 17, i, 18
			// yields BoundedPair(MemberCallNode(VariableNode x, y, no args), i).
			while (currentToken().getKind() == 13 || currentToken().getKind() == 17)
			{
				if (currentToken().getKind() == 13)
				{
					advance();
					TemplateToken member = expect(2);
					if (currentToken().getKind() == 11)
					{
						advance();
						BaseItem[] args = parseArgumentList();
						expect(12);
						node = new MemberCallNode(member.getLine(), member.getColumn(), node, member.getText(), args);
					}
					else
					{
						node = new ImapNamedNode(member.getLine(), member.getColumn(), node, member.getText());
					}
				}
				else
				{
					TemplateToken bracket = currentToken();
					advance();
					BaseItem index = parseExpression();
					expect(18);
					node = new BoundedPair(bracket.getLine(), bracket.getColumn(), node, index);
				}
			}
			
			return node;
		}
		
		if (currentToken().getKind() == 15)
		{
			int value = Formatter.parseInt(currentToken().getText());
			IntRange num = new IntRange(currentToken().getLine(), currentToken().getColumn(), value);
			advance();
			return num;
		}
		
		if (currentToken().getKind() == 16)
		{
			double value = ByteFormatter.parseDouble(currentToken().getText());
			RatioValue dec = new RatioValue(currentToken().getLine(), currentToken().getColumn(), value);
			advance();
			return dec;
		}
		
		if (currentToken().getKind() == 11)
		{
			advance();
			BaseItem expr = parseExpression();
			expect(12);
			return expr;
		}
		
		throw new TemplateParseException(StringHelper.concat(new String[]{StringDecoder.decodeString(new byte[]{}), com.aspose.email.system.Enum.getName(ErrorCode.class, currentToken().getKind()), StringDecoder.decodeString(new byte[]{})}), currentToken().getLine(), currentToken().getColumn());
	}
	
	private BaseItem[] parseArgumentList()
	{
		ItemList args = new ItemList();
		int i = 0;
		// The loop stops at kind 12 without consuming it, so the caller's expect(12) closes the
		// list. A list that starts with 12 is empty, and kind 14 separators are required only
		// between arguments.
		while (currentToken().getKind() != 12)
		{
			if (i > 0)
			{
				expect(14);
			}
			args.add(parseExpression());
			i++;
		}
		return args.toItemArray();
	}
}
