package com.aspose.email;

class TransformerFactory
{
	/**
	 * Format 1 and format 2 choose specific transformers. Any other value gets the default.
	 */
	public static TextTransformer create(int format)
	{
		switch (format)
		{
			case 1:
				return new HtmlTagInjector();
			case 2:
				return new FormulaWriter();
			default:
				return new DefaultTransformer();
		}
	}

}
