/*
 * Holds one server response: its tag, kind, length and text, plus an optional literal and the text
 * that follows it. tokenize and toString assemble the same string, so the tokenizer sees the
 * literal inline after the text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ImapResponseData
{
	
	String text;

	private int length;
	
	private String literal;
	
	private String tag;
	
	private String trailer;
	
	private int kind;
	
	ImapResponseData()
	{
		
	}
	
	/**
	 * Copies all six values from another response.
	 */
	ImapResponseData(ImapResponseData first)
	{
		this(first.getTag(), first.getKind(), first.getLength(), first.getText(), first.getLiteral(), first.getTrailer());
	}
	
	ImapResponseData(String tag, int kind, int length, String text)
	{
		this(tag, kind, length, text, null, null);
	}
	
	ImapResponseData(String tag, int kind, int length, String text, String literal, String trailer)
	{
		this.tag = tag;
		this.kind = kind;
		this.length = length;
		this.text = text;
		this.literal = literal;
		this.trailer = trailer;
	}
	
	String getText()
	{
		return text;
	}
	
	int getLength()
	{
		return length;
	}
	
	String getTag()
	{
		return tag;
	}
	
	int getKind()
	{
		return kind;
	}
	
	String getLiteral()
	{
		return literal;
	}
	
	void setLiteral(String value)
	{
		literal = value;
	}
	
	String getTrailer()
	{
		return trailer;
	}
	
	void setTrailer(String value)
	{
		trailer = value;
	}
	
	
	ResponseTokenizer tokenize()
	{
	    // The trailer is used only when a literal is present; e.g. text A, literal B and trailer )
	    // give A, CRLF, B, ).
	    return new ResponseTokenizer(StringHelper.isNullOrEmpty(literal) ? text : StringHelper.format("{0}\r\n{1}{2}", new Object[]{text, literal, trailer}));
	}
	
	
	@Override
	public String toString()
	{
	    return (StringHelper.isNullOrEmpty(literal) ? text : StringHelper.format("{0}\r\n{1}{2}", new Object[]{ text, literal, trailer }));
	}
}
