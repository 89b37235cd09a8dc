package com.aspose.email;

/// Represents a switchable text element.
class TextFlagItem extends ResolvedNode implements Switchable
{
    static final String ITEM_KIND = StringDecoder.decode(new byte[]{});
    /// Initializes a new instance of the <see cref="TextFlagItem"/> class.
    public TextFlagItem()
    {
        super(ITEM_KIND);
    }

    /// Initializes a new instance of the <see cref="TextFlagItem"/> class.
    /// 
    /// <param name="path">The path.</param>
    /// <param name="text">The text.</param>
    public TextFlagItem(HeaderCollection2 path, String text)
    {
        super(ITEM_KIND, path);
        setValue(text);
    }

	private String text;

    /// Sets the text.
    /// <param name="value">The value.</param>
    @Override
    protected void setValue(String value)
    {
        text = value;
    }

	/// Gets the text.
    @Override
    protected String getValue()
    {
        return text;
    }

	private boolean enabled = false;

	/// Gets a value indicating whether this <see cref="TextFlagItem"/> is enabled.
    /// <c>true</c> if enabled; otherwise, <c>false</c>.
    @Override
    public boolean getEnabled()
    {
        return enabled;
    }

    /// Sets a value indicating whether this <see cref="TextFlagItem"/> is enabled.
    /// <c>true</c> if enabled; otherwise, <c>false</c>.
    @Override
    public void setEnabled(boolean value)
    {
        enabled = value;
    }
}
