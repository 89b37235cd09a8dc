/*
 * Builds a list of template nodes from a TemplateLexer's tokens by recursive descent, keeping one
 * token of lookahead in currentToken. parse reads statements (text, if blocks with branches,
 * includes and expression tags) until a type 0 token. Expressions pass through parseOr, parseAnd,
 * parseEquality and parseComparison down to parseUnary, each level binding tighter than the one
 * above. An expression tag that fails to parse is rewound through the lexer's saved state and kept
 * as plain text. Other errors throw TemplateSyntaxException with a line and column.
 */
package com.aspose.email;

/**
 @internal
*/
class TemplateParser {

	private final TemplateLexer lexer;
	/**
	 * Reused across calls: parse clears and returns this same list, so a second parse empties the
	 * list the first one returned.
	 */
	private final NodeList3 nodes;

	private Token currentToken;

	public TemplateParser(TemplateLexer lexer) {
		this.lexer = lexer;
		this.nodes = new NodeList3();
	}

	private Token advance() {
		Token result = currentToken;
		this.currentToken = lexer.nextToken();
		return result;
	}

	private Token expect(int type) {
		Token result = currentToken;
		// The token is consumed before the type check, so the error carries the position of the
		// token after the one that failed to match.
		this.currentToken = lexer.nextToken();

		if (result.getType() != type) {
			throw new TemplateSyntaxException(com.aspose.ms.System.StringHelper.concat(new String[] {}), this.currentToken.getLine(), this.currentToken.getColumn());
		}

		return result;
	}

	private Token peek() {
		return currentToken;
	}

	public final NodeList3 parse() {
		nodes.clear();
		// Loads the first token into the lookahead and discards the previous value.
		advance();

		Node2 node;
		while (true) {
			node = parseStatement();
			if (node == null)
				break;

			nodes.add(node);
		}

		return nodes;
	}

	private Node2 parseStatement() {
		switch (peek().getType()) {
		case 0:
			return null;
		case 3:
			TextNode textNode = new TextNode(peek().getLine(), peek().getColumn(), peek().getText());
			advance();
			return textNode;
		case 4:
			return parseIf();
		case 7:
			return parseInclude();
		case 9:
			// Trying to parse expression, in case of error
			// present original raw text of the expression.

			LexerPosition position2 = lexer.saveState().copy();
			Token currentToken2 = currentToken;

			try {
				return parseExpressionTag();
			} catch (TemplateSyntaxException e) {
				currentToken = currentToken2;
				// After the restore, the first advance reads the token after the opener again,
				// this time with nesting cleared. Its text, prefixed with "#", becomes the node,
				// and the second advance moves past it.
				position2.nesting = 0;
				lexer.restoreState(position2.copy());
				advance();

				textNode = new TextNode(peek().getLine(), peek().getColumn(),
						com.aspose.ms.System.StringHelper.concat(
								new String[] { "#", peek().getText() }));

				advance();
				return textNode;
			}

		default:
			throw new TemplateSyntaxException(
					com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
							com.aspose.email.system.EnumExtensions.toString(ErrorCode.class, peek().getType()) }),
					peek().getLine(), peek().getColumn());
		}
	}

	private MessageNode parseInclude() {
		expect(7);
		Token t = expect(2);
		expect(5);

		return new MessageNode(t.getLine(), t.getColumn(), t.getText());
	}

	private ValueRange parseExpressionTag() {
		expect(9);

		ValueRange range = parseExpression();
		expect(10);

		return range;
	}

	private FlowControlNode parseIf()
	{
		expect(4);
		Token t = expect(2);

		FlowControlNode flow = new FlowControlNode(t.getLine(), t.getColumn(), t.getText());

		// Branches are read while the lookahead is type 2. The block must end with type 5, or type
		// 6, which marks the node closed; any other type is an error.
		while (peek().getType() == 2) {
			flow.getChildren().add(parseBranch());
		}

		if (peek().getType() == 5) {
			advance();
		} else if (peek().getType() == 6) {
			advance();
			flow.setClosed(true);
		} else {
			throw new TemplateSyntaxException(com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
					com.aspose.email.system.Enum.getName(ErrorCode.class, peek().getType()) } ), peek().getLine(), peek().getColumn());
		}
		return flow;
	}

	private BranchNode parseBranch() {

		Token t = expect(2);
		expect(8);

		// The loop body runs once: a type 27 token returns the branch with its call, and any other
		// type breaks out to the exception below.
		do {
			if (peek().getType() != 27)
				break;

			ValueRange call = parseCall();
			return new BranchNode(t.getText(), call);

		} while (false);
		throw new TemplateSyntaxException(com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
				com.aspose.email.system.Enum.getName(ErrorCode.class, peek().getType()),
				StringDecoder.decode(new byte[] {}) }), peek().getLine(), peek().getColumn());

	}

	private ValueRange parseCall() {
		Token t = expect(27);
		CompositeNode gp = new CompositeNode(t.getLine(), t.getColumn());

		// Reads until a type 28 token closes the call. Reaching type 0 first is an error, and only
		// type 29 tokens and expression tags are accepted as children.
		do {
			t = peek();

			if (t.getType() == 28) {
				advance();
				break;
			}

			else if (t.getType() == 0) {
				throw new TemplateSyntaxException(StringDecoder.decode(new byte[] {}),
						t.getLine(), t.getColumn());
			} else if (t.getType() == 29) {
				advance();
				gp.addChild(new CommandNode(t.getLine(), t.getColumn(), t.getText()));
			} else if (t.getType() == 9) {
				gp.addChild(parseExpressionTag());
			} else {
				throw new TemplateSyntaxException(com.aspose.ms.System.StringHelper.concat(
						new String[] {}), t.getLine(), t.getColumn());
			}
		} while (true);

		// A call with exactly one child returns that child unwrapped, so a call holding a single
		// expression tag yields the bare expression.
		if (gp.getCount() == 1)
			return gp.getChild(0);
		else
			return gp;
	}

	private ValueRange parseExpression() {
		return parseOr();
	}

	/**
	 * Operators associate to the left: for operands a, b and c joined by two type 19 tokens, the
	 * loop builds NodePair(NodePair(a, 19, b), 19, c). Each pair takes its position from its left
	 * operand.
	 */
	private ValueRange parseOr() {
		ValueRange left = parseAnd();

		while (peek().getType() == 19) {
			advance();
			ValueRange right = parseAnd();

			left = new NodePair(left.getLine(), left.getColumn(), left, 19, right);
		}

		return left;
	}

	private ValueRange parseAnd() {
		ValueRange left = parseEquality();

		while (peek().getType() == 20) {
			advance();
			ValueRange right = parseEquality();

			left = new NodePair(left.getLine(), left.getColumn(), left, 20, right);
		}

		return left;
	}

	private ValueRange parseEquality() {
		ValueRange left = parseComparison();

		while (peek().getType() == 21 || peek().getType() == 22) {
			Token operand = advance();
			ValueRange right = parseComparison();
			left = new NodePair(left.getLine(), left.getColumn(), left, operand.getType(), right);

		}

		return left;
	}

	private ValueRange parseComparison() {
		ValueRange left = parseUnary();

		while (peek().getType() == 23 || peek().getType() == 25
				|| peek().getType() == 24 || peek().getType() == 26) {
			Token operand = advance();
			ValueRange right = parseUnary();

			left = new NodePair(left.getLine(), left.getColumn(), left, operand.getType(), right);
		}

		return left;
	}

	private ValueRange parseUnary() {
		if (peek().getType() == 27) {
			return parseCall();

		} else if (peek().getType() == 2) {

			Token t = advance();
			ValueRange left = null;

			if (peek().getType() == 11) {
				advance();

				ValueRange[] indexList = parseArguments();
				expect(12);
				left = new NamedNode(t.getLine(), t.getColumn(), t.getText(), indexList);
			} else {
				left = new IdentifierNode(t.getLine(), t.getColumn(), t.getText());
			}

			// Postfix loop. A type 13 token followed by a name wraps the current node in a
			// ParentNode, or in a TypeSpec when an argument list in types 11 and 12 follows. A
			// type 17 expression closed by type 18 wraps the node in a BinaryNode. Suffixes chain
			// from left to right.
			do {
				Token t2 = peek();

				if (t2.getType() == 13) {
					advance();
					Token text = expect(2);

					if (peek().getType() == 11) {
						advance();

						ValueRange[] args = parseArguments();
						expect(12);
						left = new TypeSpec(text.getLine(), text.getColumn(), left, text.getText(), args);
					} else {
						left = new ParentNode(text.getLine(), text.getColumn(), left, text.getText());
					}

				} else if (peek().getType() == 17) {
					Token t3 = peek();
					advance();

					ValueRange right = parseExpression();

					expect(18);

					left = new BinaryNode(t3.getLine(), t3.getColumn(), left, right);
				} else {
					break;
				}
			} while (true);

			return left;
		} else if (peek().getType() == 15) {
			int tupleIndex = com.aspose.email.internal.b.GenderHelper
					.parse(peek().getText());

			IntegerNode tupleNode = new IntegerNode(peek().getLine(),
					peek().getColumn(), tupleIndex);

			advance();

			return tupleNode;
		} else if (peek().getType() == 16) {
			double number = com.aspose.email.internal.base.DoubleParser.parse(peek().getText());
			DoubleRecord nc = new DoubleRecord(peek().getLine(), peek().getColumn(), number);
			advance();

			return nc;
		} else if (peek().getType() == 11) {
			// A parenthesised expression returns the inner node with no wrapper around it.
			advance();

			ValueRange expr = parseExpression();
			expect(12);

			return expr;
		}

		throw new TemplateSyntaxException(com.aspose.ms.System.StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
				com.aspose.email.system.Enum.getName(ErrorCode.class, peek().getType()),
				StringDecoder.decode(new byte[] {}) }), peek().getLine(), peek().getColumn());

	}

	private ValueRange[] parseArguments() {
		ValueRangeList list = new ValueRangeList();

		int counter = 0;

		Token token;
		while (true) {
			token = peek();
			// The closing type 12 is left unconsumed for the caller's expect(12). An immediate
			// type 12 gives an empty array, and each argument after the first needs a type 14
			// token before it.
			if (token.getType() == 12)
				break;

			if (counter > 0) {
				expect(14);
			}

			ValueRange node = parseExpression();

			list.add(node);
			counter++;
		}

		return list.toRangeArray();
	}
}
