package com.belvovio.parser;

final class ProcessorFactory extends ParserFactory
{
	private final CellBorderResolver context;

	/** 
	 Initializes a new instance of the &lt;code&gt;ProcessorFactory&lt;/code&gt; class.
	*/
	public ProcessorFactory()
	{
		this(null);
	}

	/**
	 * context may be null, as with the no-argument constructor, and is passed on to every
	 * TableTextRenderer. Each getter returns a new object per call.
	 */
	public ProcessorFactory(CellBorderResolver context)
	{
		super(false);

		this.context = context;
	}

	@Override
    public PatternBase getDocumentInfo() {
        return new TransformFactory();
    }

	/** 
	 Overrides list item parsing method.
	 
	 @return The list item parser.
	*/
	@Override
	public ListItemParserBase getPageInfoProvider()
	{
		return new ListItemFormatter();
	}

	/** 
	 Overrides table parsing method.
	 
	 @return The table parser.
	*/
	@Override
	public AbstractTableBuilder getTextExtractor()
	{
		return new TableTextRenderer(this.context);
	}
}
