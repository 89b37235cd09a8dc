/*
 * Snapshots an input source, its index at construction and a private ParseState copy.
 */
package com.aspose.css.parser;

class ParseContext
{
	public ParseContext(com.aspose.grammar.recognizer.InputSource source, ParseState state)
	{
		this.source = source;
		this.index = source.getIndex();
		this.state = new ParseState(state);
	}

	public com.aspose.grammar.recognizer.InputSource source;
	public int index;
	public ParseState state;
}
