package com.aspose.email;

import com.aspose.email.system.EnumExtensions;

class TemplateParser
{
	private final TemplateLexer lexer;
	private final NodeList nodes;
	/**
	 * Lookahead token. It is null until parseAll's first advance, so every other method depends on
	 * parseAll having run first.
	 */
	private Token current;

	public TemplateParser(TemplateLexer lexer)
	{
		this.lexer = lexer;
		this.nodes = new NodeList();
	}

	/**
	 * Returns the token being consumed and reads the next one into current.
	 */
	private Token advance()
	{
		Token tmp = this.current;
		this.current = this.lexer.nextToken();
		return tmp;
	}

	/**
	 * Consumes the current token even when its kind does not match. The exception then carries the
	 * position of the token that follows.
	 */
	private Token expect(int expectedKind)
	{
		Token tmp = this.current;
		this.current = this.lexer.nextToken();
		if (tmp.getKind() != expectedKind)
			throw new TemplateException(com.aspose.email.internal.util.StringUtils.concat(new String[] {}), this.current.getLine(), this.current.getColumn());
		else
			return tmp;
	}

	private Token peek()
	{
		return this.current;
	}

	public final NodeList parseAll()
	{
		// parseAll always returns this same list instance, so a later call clears a list that was
		// returned earlier.
		this.nodes.clear();
		this.advance();
		RangeBase node;
		while ((node = this.parseNode()) != null)
			this.nodes.add(node);

		return this.nodes;
	}

	private RangeBase parseNode()
	{
		LiteralNode literal;
		switch (this.peek().getKind())
		{
			case 3:
				literal = new LiteralNode(this.peek().getLine(), this.peek().getColumn(), this.peek().getText());
				this.advance();
				return literal;
			case 4:
				return this.parseBlock();
			case 9:
				{
					// The lexer state is copied before the attempt, and copied again when
					// restored, so a later lexer change cannot alter the snapshot.
					Layout saved = this.lexer.saveState().copy();
					Token token = this.current;
					try
					{
						return this.parseRoutine();
					}
					catch (TemplateException ex)
					{
						// Rewinds so that current is the kind 9 token again and the lexer sits
						// just past it. advance then moves to the token after it. That token's
						// text, prefixed with "#", becomes a literal at that token's position, and
						// the second advance consumes it.
						this.current = token;
						// The extra field of the snapshot is cleared before it is restored.
						saved.extra = 0;
						this.lexer.restoreState(saved.copy());
						this.advance();
						literal = new LiteralNode(this.peek().getLine(), this.peek().getColumn(), com.aspose.email.internal.util.StringUtils.concat(new String[] { "#", this.peek().getText() }));
						this.advance();
						return literal;
					}
				}
			case 7:
				return this.parseFunctionRef();
			case 0:
				return null;
			default:
				// A kind other than 0, 3, 4, 7 or 9 at node level is an error that names the token
				// kind.
				throw new TemplateException(com.aspose.email.internal.util.StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), EnumExtensions.toString(StatusEnum4.class, this.peek().getKind()) }), this.peek().getLine(), this.peek().getColumn());
		}
	}

	/**
	 * Expects exactly kind 7, then a name token (kind 2), then kind 5. The node takes the name
	 * token's position.
	 */
	private NamedRange2 parseFunctionRef()
	{
		this.expect(7);
		Token nameToken = this.expect(2);
		this.expect(5);
		return new NamedRange2(nameToken.getLine(), nameToken.getColumn(), nameToken.getText());
	}

	/**
	 * Kind 9, one full expression, then kind 10. The inner expression node itself is returned.
	 */
	private AbstractIntRange parseRoutine()
	{
		this.expect(9);
		AbstractIntRange expr = this.parseExpression();
		this.expect(10);
		return expr;
	}

	/**
	 * After kind 4 and a name come zero or more items, each starting with a name token. The block
	 * closes with kind 5, or with kind 6, which also sets the collection's flag. Any other token
	 * is an error.
	 */
	private NamedCollection parseBlock()
	{
		this.expect(4);
		Token nameToken = this.expect(2);
		NamedCollection nc = new NamedCollection(nameToken.getLine(), nameToken.getColumn(), nameToken.getText());
		while (this.peek().getKind() == 2)
			nc.getItems().add(this.parseBlockItem());

		if (this.peek().getKind() == 5)
			this.advance();
		else if (this.peek().getKind() == 6)
		{
			this.advance();
			nc.setFlag(true);
		}
		else
			throw new TemplateException(com.aspose.email.internal.util.StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), com.aspose.email.system.Enum.getName(StatusEnum4.class, this.peek().getKind()) }), this.peek().getLine(), this.peek().getColumn());

		return nc;
	}

	private NamedValue parseBlockItem()
	{
		Token nameToken = this.expect(2);
		this.expect(8);
		// The kind is checked before parseSelector is called so that the error names the actual
		// token found; parseSelector's own expect would report the following token instead.
		if (this.peek().getKind() != 27)
			throw new TemplateException(com.aspose.email.internal.util.StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), com.aspose.email.system.Enum.getName(StatusEnum4.class, this.peek().getKind()), StringDecoder.decode(new byte[] {}) }), this.peek().getLine(), this.peek().getColumn());
		else
		{
			AbstractIntRange sel = this.parseSelector();
			return new NamedValue(nameToken.getText(), sel);
		}
	}

	/**
	 * Reads items between kind 27 and kind 28. Kind 29 tokens become NamedRange text items and
	 * kind 9 starts a nested routine. Reaching kind 0 first, or meeting any other kind, throws.
	 */
	private AbstractIntRange parseSelector()
	{
		Token t = this.expect(27);
		ItemCollection items = new ItemCollection(t.getLine(), t.getColumn());
		while (true)
		{
			t = this.peek();
			if (t.getKind() == 28)
			{
				break;
			}

			if (t.getKind() == 0)
				throw new TemplateException(StringDecoder.decode(new byte[] {}), t.getLine(), t.getColumn());

			if (t.getKind() == 29)
			{
				this.advance();
				items.add(new NamedRange(t.getLine(), t.getColumn(), t.getText()));
				continue;
			}

			if (t.getKind() == 9)
			{
				items.add(this.parseRoutine());
				continue;
			}

			throw new TemplateException(com.aspose.email.internal.util.StringUtils.concat(new String[] {}), t.getLine(), t.getColumn());
		}
		// Consumes the closing kind 28 token. With exactly one item, that item is returned
		// unwrapped; with zero or several items, the ItemCollection is returned.
		this.advance();
		return items.size() == 1 ? items.get(0) : items;
	}

	private AbstractIntRange parseExpression()
	{
		return this.parseOr();
	}

	/**
	 * Left-associative: for "a 19 b 19 c" the loop builds PairNode(PairNode(a, b), c). Each new
	 * node takes the leftmost operand's position.
	 */
	private AbstractIntRange parseOr()
	{
		AbstractIntRange left = this.parseAnd();
		while (this.peek().getKind() == 19)
		{
			this.advance();
			AbstractIntRange right = this.parseAnd();
			left = new PairNode(left.getLine(), left.getColumn(), left, 19, right);
		}
		return left;
	}

	private AbstractIntRange parseAnd()
	{
		AbstractIntRange left = this.parseCompare();
		while (this.peek().getKind() == 20)
		{
			this.advance();
			AbstractIntRange right = this.parseCompare();
			left = new PairNode(left.getLine(), left.getColumn(), left, 20, right);
		}
		return left;
	}

	private AbstractIntRange parseCompare()
	{
		AbstractIntRange left = this.parseAdditive();
		// Comparisons chain like the other levels, so two comparisons in a row nest to the left
		// rather than being rejected.
		while (this.peek().getKind() == 21 || this.peek().getKind() == 22)
		{
			Token tk = this.advance();
			AbstractIntRange right = this.parseAdditive();
			left = new PairNode(left.getLine(), left.getColumn(), left, tk.getKind(), right);
		}
		return left;
	}

	private AbstractIntRange parseAdditive()
	{
		AbstractIntRange left = this.parseUnary();
		// The four additive-level kinds share one precedence and fold left in the order they
		// appear.
		while (this.peek().getKind() == 23 || this.peek().getKind() == 25 || this.peek().getKind() == 24 || this.peek().getKind() == 26)
		{
			Token tk = this.advance();
			AbstractIntRange right = this.parseUnary();
			left = new PairNode(left.getLine(), left.getColumn(), left, tk.getKind(), right);
		}
		return left;
	}

	/**
	 * Handles a selector, an identifier with its optional call and postfix chain, an int literal
	 * (15), a double literal (16), or a parenthesised expression (11 ... 12).
	 */
	private AbstractIntRange parseUnary()
	{
		AbstractIntRange left;
		Token tk;
		if (this.peek().getKind() == 27)
			return this.parseSelector();

		if (this.peek().getKind() == 2)
		{
			tk = this.advance();
			// A kind 11 token right after the identifier makes it a call node whose arguments run
			// up to a closing kind 12.
			if (this.peek().getKind() == 11)
			{
				this.advance();
				AbstractIntRange[] args = this.parseArguments();
				this.expect(12);
				left = new ChildGroupNode(tk.getLine(), tk.getColumn(), tk.getText(), args);
			}
			else
				left = new ResolvedToken(tk.getLine(), tk.getColumn(), tk.getText());

			// The postfix loop repeats. Kind 13 followed by a name gives a member node, or a
			// member call when kind 11 follows. Kind 17 gives an index node over any expression,
			// closed by kind 18. For example, the tokens name 13 name 17 expr 18 nest the member
			// node inside the index node.
			while (this.peek().getKind() == 13 || this.peek().getKind() == 17)
				if (this.peek().getKind() == 13)
				{
					this.advance();
					Token n = this.expect(2);
					if (this.peek().getKind() == 11)
					{
						this.advance();
						AbstractIntRange[] args = this.parseArguments();
						this.expect(12);
						left = new GenericTypeInfo(n.getLine(), n.getColumn(), left, n.getText(), args);
					}
					else
						left = new ImapParentedRequest(n.getLine(), n.getColumn(), left, n.getText());
				}
				else
				{
					tk = this.peek();
					this.advance();
					AbstractIntRange index = this.parseExpression();
					this.expect(18);
					left = new SegmentPairNode(tk.getLine(), tk.getColumn(), left, index);
				}

			return left;
		}

		IntPairValue node;
		if (this.peek().getKind() == 15)
		{
			// The token text is parsed by IntFormatter.parse before advancing, so the node keeps
			// the literal's own position.
			int intValue = com.aspose.email.internal.core.IntFormatter.parse(this.peek().getText());
			node = new IntPairValue(this.peek().getLine(), this.peek().getColumn(), intValue);
			this.advance();
			return node;
		}

		if (this.peek().getKind() == 16)
		{
			double number = com.aspose.email.internal.lang.DoubleParser.parse(this.peek().getText());
			RatioValue nodeD = new RatioValue(this.peek().getLine(), this.peek().getColumn(), number);
			this.advance();
			return nodeD;
		}

		// Parentheses only group. The inner expression is returned with no wrapper node.
		if (this.peek().getKind() == 11)
		{
			this.advance();
			AbstractIntRange expr = this.parseExpression();
			this.expect(12);
			return expr;
		}

		throw new TemplateException(com.aspose.email.internal.util.StringUtils.concat(new String[] { StringDecoder.decode(new byte[] {}), com.aspose.email.system.Enum.getName(StatusEnum4.class, this.peek().getKind()), StringDecoder.decode(new byte[] {}) }), this.peek().getLine(), this.peek().getColumn());
	}

	/**
	 * Parses comma-style lists separated by kind 14 and stops at kind 12 without consuming it; the
	 * caller expects that token. Kind 12 straight away gives an empty array. For "a 14 b 12", a is
	 * parsed, then 14 is expected and b parsed, and the loop stops at 12.
	 */
	private AbstractIntRange[] parseArguments()
	{
		RangeList list = new RangeList();
		int count = 0;
		while (this.peek().getKind() != 12)
		{
			if (count > 0)
				this.expect(14);

			list.add(this.parseExpression());
			++count;
		}
		return list.toRangeArray();
	}
}
