/*
 * Parses Type 1 font text by running a set of child filter steps and gathering their results into
 * one shared current token and an operand stack. The constructor registers the child tokenizers,
 * and each finished child hands itself back through onToken. onToken fills the current TokenInfo's
 * type, value and kind according to which tokenizer produced the token, then passes the token on
 * to the base class. The current token and operand stack stay null until reset runs, so reset must
 * come before any tokens arrive.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/** 
 * T1 parser class
*/
class Type1Parser extends AfmParserBase implements OperandStackHolder
{
	private TokenInfo current;
	
	/** 
	 * Gets a current token.
	*/
	public TokenInfo getCurrent() {
		return this.current;
	}
	
	/** 
	 * Sets a current token.
	*/
	public void setCurrent(TokenInfo value) {
		this.current = value;
	}
	
	private Stack operands;
	
	/** 
	 * Gets a parsed operands.
	*/
	@Override
	public Stack getOperands() {
		return this.operands;
	}
	
	/** 
	 * Sets a parsed operands.
	*/
	@Override
	public void setOperands(Stack value) {
		this.operands = value;
	}
	
	/** 
	 * Initializes a new instance of the {@link Type1Parser} class with a preparing tokenize
	 * step. Sets start markers and end markers to the tokenizer.
	 * 
	 * @param input The input source.
	 * @param parent The parent parser.
	 * @param mt1fSignature Whether the dictionary parser step is added.
	 * @param trace Passed on to the dictionary parser step.
	*/
	public Type1Parser(ByteSource2 input, AfmParserBase parent, boolean mt1fSignature, boolean trace) {
		super(input, parent);
		// A definition starts at the literal name marker "/" and ends at any listed terminator,
		// including the short ND and |- forms followed by a line break.
		startMarkers = new byte[][] {CodePageEncoding.getAsciiEncoding().getBytes("/")};
		endMarkers = new byte[][] {
			CodePageEncoding.getAsciiEncoding().getBytes("end"), 
			CodePageEncoding.getAsciiEncoding().getBytes("def"), 
			CodePageEncoding.getAsciiEncoding().getBytes("readonly def"), 
			CodePageEncoding.getAsciiEncoding().getBytes("executeonly def"), 
			CodePageEncoding.getAsciiEncoding().getBytes("noaccess def"), 
			CodePageEncoding.getAsciiEncoding().getBytes("ND\r"), 
			CodePageEncoding.getAsciiEncoding().getBytes("ND\n"), 
			CodePageEncoding.getAsciiEncoding().getBytes("|-\r"), 
			CodePageEncoding.getAsciiEncoding().getBytes("|-\n")};
		
		// The dictionary parser step is added only when mt1fSignature is true, and then sits just
		// before the identifier tokenizer.
		ArrayList children = new ArrayList();
		children.addItem(new WordTokenizer(this, input.getBytes()));
		children.addItem(new SequenceTokenizer(input, this));
		children.addItem(new BraceTokenizer(this, input.getBytes()));
		children.addItem(new ArrayTokenizer(this, input.getBytes()));
		children.addItem(new StringTokenizer(this, input.getBytes()));
		children.addItem(new Type1PrivateTable(input, this));
		children.addItem(new LiteralNameTokenizer(this, input.getBytes()));
		children.addItem(new NumberTokenizer(this, input.getBytes()));
		if (mt1fSignature) {
			children.addItem(new Type1DictParser(input, this, trace));
		}
		children.addItem(new IdentifierTokenizer(this, input.getBytes()));
		super.setChildren((FilterStep[]) ArrayUtil2.unwrap(children.toArray(ValueConverter.typeOf(FilterStep.class))));
	}
	
	/** 
	 * Resets the current token, the operands and the collected state.
	*/
	@Override
	public void reset() {
		current = new TokenInfo();
		operands = new Stack();
		((WordTokenizer)super.getChildren()[0]).setKeepDelimiter(true);
		super.reset(); 
	}
	
	@Override
	protected void accept(int index) {
		super.accept(index);
	}
	
	/** 
	 * Method that called by children if current tokenizer allow and ready to pass data out.
	 * 
	 * @param token The token.
	*/
	@Override
	public void onToken(Object token) {
		WordTokenizer n;
		if ((n = ValueConverter.cast(token, WordTokenizer.class)) != null) {
			// A word sets only the token type, and later tokens are checked against it, as the
			// lenIV case below shows.
			current.setType(n.getWord());
		}
		else
		{
			LiteralNameTokenizer l;
			if ((l = ValueConverter.cast(token, LiteralNameTokenizer.class)) != null) {
				current.setValue(l.getName());
				// Literal names, strings and identifiers all become kind 0, with their collected
				// text as the value.
				current.setKind(0);
			}
			else
			{
				StringTokenizer st;
				if ((st = ValueConverter.cast(token, StringTokenizer.class)) != null) {
					current.setValue(st.getText());
					current.setKind(0);
				}
				else
				{
					IdentifierTokenizer id;
					if ((id = ValueConverter.cast(token, IdentifierTokenizer.class)) != null) {
						current.setValue(id.getIdentifier());
						current.setKind(0);
					}
					else
					{
						BraceTokenizer b;
						if ((b = ValueConverter.cast(token, BraceTokenizer.class)) != null) {
							current.setValue(b.getContent());
							// Brace and array contents both become kind 5, holding their raw text.
							current.setKind(5);
						}
						else
						{
							ArrayTokenizer ac;
							if ((ac = ValueConverter.cast(token, ArrayTokenizer.class)) != null) {
								current.setValue(ac.getArray());
								current.setKind(5);
							}
							else
							{
								NumberTokenizer nt;
								if ((nt = ValueConverter.cast(token, NumberTokenizer.class)) != null) {
									current.setValue(nt.getValue());
									current.setKind(2);
									// Every number is also pushed onto the operand stack. When the
									// current type is exactly "lenIV", the value is truncated to
									// int and becomes the char decoder's lenIV, so 4.0 sets 4.
									getOperands().push(nt.getValue());
									if ("lenIV".equals(current.getType())) {
										getCharDecoder().setLenIV((int)nt.getValue());
									}
								}
								else
								{
									Type1PrivateTable pt;
									if ((pt = ValueConverter.cast(token, Type1PrivateTable.class)) != null) {
										// Private tables give their char strings as kind 4,
										// dictionaries their token list as kind 3, and sequences
										// kind 8. Any other token leaves current unchanged.
										current.setValue(pt.getCharStrings());
										current.setKind(4);
									}
									else
									{
										Type1DictParser d;
										if ((d = ValueConverter.cast(token, Type1DictParser.class)) != null) {
											current.setValue(d.getTokenList());
											current.setKind(3);
										}
										else
										{
											SequenceTokenizer s;
											if ((s = ValueConverter.cast(token, SequenceTokenizer.class)) != null) {
												current.setValue(s.getSequence());
												current.setKind(8);
											}
										}
									}
								}
							}
						}
					}
				}
			}

		}
		// The base handling runs after current has been updated, for every token type.
		super.onToken(token);
	}
}
