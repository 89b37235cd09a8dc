/*
 * Holds text built up in a MessageBuilder, with an optional encoding and label; toString returns
 * whatever the builder currently holds.
 */
package com.aspose.email;

class EncodedText
{
	/**
	 * Created once per instance and never replaced, so text appended through getBuilder is what
	 * toString returns.
	 */
	private final com.aspose.email.internal.text.MessageBuilder builder =
			new com.aspose.email.internal.text.MessageBuilder();
    /**
     * Left null by the first two constructors until setEncoding is called.
     */
    private com.aspose.email.internal.text.EncodingHelper encoding;
    private String label;

    public EncodedText()
	{
	}

    public EncodedText(String value)
	{
		builder.append(value);
	}

    public EncodedText(com.aspose.email.internal.text.EncodingHelper encoding)
	{
		this.encoding = encoding;
	}

    public final com.aspose.email.internal.text.MessageBuilder getBuilder()
	{
		return builder;
	}

    public final com.aspose.email.internal.text.EncodingHelper getEncoding()
	{
		return encoding;
	}
	
	public final void setEncoding(com.aspose.email.internal.text.EncodingHelper val)
	{
		encoding = val;
	}

    public final String getLabel()
	{
		return label;
	}

    public final void setLabel(String val)
	{
		label = val;
	}

	@Override
	public String toString() {
        return this.getBuilder().toString();
	}
}
