/*
 * Parser section that starts at dict begin or dict dup begin and ends at end, skipping whitespace
 * and running a nested Type1Parser as its filter step; each token that step hands back through
 * accept has its current value appended to tokenList.
 */
package com.aspose.type1font;

class Type1DictParser extends AfmParserBase
{
	private KernPairList tokenList;

	public Type1DictParser(ByteSource2 input, AfmParserBase parentParser)
	{
		this(input, parentParser, false);
	}

	public Type1DictParser(ByteSource2 input, AfmParserBase parentParser, boolean keepAll)
	{
		super(input, parentParser);

		setSkipWhitespace(true);
		startMarkers = new byte[][]
				{
						com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding()
								.getBytes("dict begin"),
						com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding()
								.getBytes("dict dup begin")
				};
		endMarkers = new byte[][]
				{com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding().getBytes("end")};

		super.setFilterSteps(new FilterStep[] {new Type1Parser(input, this, keepAll, false)});
	}

	public KernPairList getTokenList()
	{
		return tokenList;
	}

	public void setTokenList(KernPairList value)
	{
		tokenList = value;
	}

	@Override
	public void reset()
	{
		// accept appends to this list, which starts out null, so reset must run before any token
		// arrives.
		tokenList = new KernPairList();
		super.reset();
	}

	@Override
	protected void processByte(int code)
	{
		super.processByte(code);
	}

	@Override public void accept(Object token)
	{
		Type1Parser pt1;
		if ((pt1 = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(token, Type1Parser.class)) != null)
			tokenList.getItems().add(pt1.getCurrent());

		super.accept(token);
	}
}
