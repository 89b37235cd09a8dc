package com.aspose.email;

class TextHeaderField extends HeaderField
{
    public static final TextHeaderField FIRST_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField SECOND_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField THIRD_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField FOURTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField FIFTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField SIXTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField SEVENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField EIGHTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField NINTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField TENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField ELEVENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField TWELFTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField THIRTEENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));
    public static final TextHeaderField FOURTEENTH_PRESET = new TextHeaderField(StringDecoder.decode(new byte[]{}));

    private final String text;

    public TextHeaderField(String value)
    {
        super(TYPE_TEXT);
        text = CsvText.unquote(value);
    }

    @Override
    protected String getValue()
    {
        return text;
    }
}
