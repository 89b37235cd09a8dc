/*
 * Parses Type 1 font dictionary entries that start with a slash and end at tokens such as def, ND
 * or |-. Child parsers are tried for each entry; when one finishes, accept records its result in
 * the shared ParserState as name, value and depth. Every number is also pushed onto a stack that
 * callers read through getNumbers. reset must run before parsing, because it creates the state and
 * stack that accept uses.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericStack;
import com.belvovio.parser.internal.c.a.s.internal.text.TextEncoding;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

public class Type1FontParser extends TableBase implements NumberCollector {
	/**
	 * Current parser state
	 */
	private ParserState state;
	/**
	 * Collected numbers
	 */
	private GenericStack<Double> numbers;

	/**
	 * Gets current parser state
	 */
	public final ParserState getState() {
		return this.state;
	}

	/**
	 * Collected numbers.
	 */
	@Override
	public final GenericStack<Double> getNumbers() {
		return this.numbers;
	}

	public Type1FontParser(FontHeader header, TableBase parent, boolean codeSpace, boolean codeSpaceDiscoarded) {
		super(header, parent);
		// A key name starts at a slash, which the AttachmentId child turns into the state's name.
		startTokens = new byte[][]{ TextEncoding.getInstance().getBytes("/") };

		// Several spellings of the definition keyword count as the end of an entry, including the
		// short ND and |- forms followed by CR or LF.
		endTokens = new byte[][]{ TextEncoding.getInstance().getBytes("end"), TextEncoding.getInstance().getBytes("def"), TextEncoding.getInstance().getBytes("readonly def"), TextEncoding.getInstance().getBytes("executeonly def"), TextEncoding.getInstance().getBytes("noaccess def"), TextEncoding.getInstance().getBytes("ND\r"), TextEncoding.getInstance().getBytes("ND\n"), TextEncoding.getInstance().getBytes("|-\r"), TextEncoding.getInstance().getBytes("|-\n") };

		//create our children
		GenericList<ParseNode> children = new GenericList<ParseNode>();

		// AttachmentId must stay first, because reset re-enables it by index 0.
		children.addItem(new AttachmentId(this, header.getData()));
		children.addItem(new ArrayParser(header, this));
		children.addItem(new BlockParser(this, header.getData()));
		children.addItem(new BlockValueParser(this, header.getData()));
		children.addItem(new ParenthesisNode(this, header.getData()));
		children.addItem(new IntArrayParser(header, this));
		children.addItem(new TokenValueParser(this, header.getData()));
		children.addItem(new NumberParser(this, header.getData()));

		// The code space parser is added only when requested, before the string collector, so the
		// collector remains the last child either way.
		if (codeSpace) {
			children.addItem(new CMapStreamWriter(header, this, codeSpaceDiscoarded));
		}

		children.addItem(new StringCollector(this, header.getData()));

		super.setChildren(children.toArray(new ParseNode[0]));
	}

	@Override
	public void reset() {
		// Fresh state and stack on each reset, so numbers from an earlier parse never mix into the
		// next one.
		this.state = new ParserState();
		this.numbers = new GenericStack<Double>();

		((AttachmentId)super.getChildren()[0]).setEnabled(true);
		super.reset();
	}

	@Override
	protected void consume(int length) {
		super.consume(length);
	}

	@Override
	public void accept(Object item) {
		AttachmentId attachment;
		TokenValueParser token;
		ParenthesisNode paren;
		StringCollector str;
		BlockParser bf;
		BlockValueParser flx;
		NumberParser number;
		IntArrayParser int_s;
		CMapStreamWriter space;
		ArrayParser arr;

		// First matching type wins; an item of no listed type changes no state but still reaches
		// the base accept.
		if ((attachment = TypeHelper.tryCast(item, AttachmentId.class)) != null) {
			this.state.setName(attachment.getValue());
		} else if ((token = TypeHelper.tryCast(item, TokenValueParser.class)) != null) {
			this.state.setValue(token.getValue());
			this.state.setDepth(0);
		} else if ((paren = TypeHelper.tryCast(item, ParenthesisNode.class)) != null) {
			this.state.setValue(paren.getText());
			this.state.setDepth(0);
		} else if ((str = TypeHelper.tryCast(item, StringCollector.class)) != null) {
			this.state.setValue(str.getCollectedString());
			this.state.setDepth(0);
		} else if ((bf = TypeHelper.tryCast(item, BlockParser.class)) != null) {
			this.state.setValue(bf.getValue());
			this.state.setDepth(5);
		} else if ((flx = TypeHelper.tryCast(item, BlockValueParser.class)) != null) {
			this.state.setValue(flx.getValue());
			this.state.setDepth(5);
		} else if ((number = TypeHelper.tryCast(item, NumberParser.class)) != null) {
			this.state.setValue(number.getNumber());
			this.state.setDepth(2);

			// Every parsed number is stacked, whatever key it belongs to, so the stack keeps all
			// numbers in parse order.
			getNumbers().push(number.getNumber());

			//support the dynamic number of random bytes for Type 1
			if ("lenIV".equals(this.state.getName())) {
				// When the current key is lenIV, its number also updates the settings, so the
				// count of random bytes follows the font instead of a fixed value.
				getSettings().setLenIV(TypeHelper.castDoubleToInt(number.getNumber(), 14));
			}
		} else if ((int_s = TypeHelper.tryCast(item, IntArrayParser.class)) != null) {
			this.state.setValue(int_s.getValues());
			this.state.setDepth(4);
		} else if ((space = TypeHelper.tryCast(item, CMapStreamWriter.class)) != null) {
			this.state.setValue(space.getCodeSpaceTable());
			this.state.setDepth(3);
		} else if ((arr = TypeHelper.tryCast(item, ArrayParser.class)) != null) {
			this.state.setValue(arr.getArray());
			this.state.setDepth(8);
		}

		super.accept(item);
	}
}
