package com.aspose.email;

/// <summary>
/// Property value holding a constant text.
/// </summary>
class TextConstant extends VProperty
{
    public final static TextConstant PRIMARY = new TextConstant(ResourceStringDecoder.decode(new byte[] {}));

    public final static TextConstant SECONDARY = new TextConstant(ResourceStringDecoder.decode(new byte[] {}));

    private final String text;

    /// <summary>Initializes a new instance of the <see cref="TextConstant"/> class.</summary>
    /// <param name="text">The text.</param>
    public TextConstant(String text)
    {
        super(VProperty.keyNameN);
        this.text = StringUtils.unquote(text);
    }

    /// <summary>Gets the value.</summary>
    @Override
    protected String getValue()
    {
        return this.text;
    }
}
