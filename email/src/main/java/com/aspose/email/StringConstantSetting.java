/*
 * Content line with a fixed name whose value is a single string, offered both as five shared
 * preset instances and as instances built with an optional parameter collection.
 */
package com.aspose.email;

class StringConstantSetting extends ContentLine
{
    /**
     * Must stay declared before the presets: static initializers run in textual order, and the
     * presets' constructors read this field.
     */
    static final String stringConstantSettingName = XorStringDecoder.decode(new byte[]{});
    /**
     * The presets are shared by every user, so a same-package or subclass call to setValue on one
     * changes it everywhere.
     */
    public static final StringConstantSetting FIRST = new StringConstantSetting(XorStringDecoder.decode(new byte[]{}));
    public static final StringConstantSetting SECOND = new StringConstantSetting(XorStringDecoder.decode(new byte[]{}));
    public static final StringConstantSetting THIRD = new StringConstantSetting(XorStringDecoder.decode(new byte[]{}));
    public static final StringConstantSetting FOURTH = new StringConstantSetting(XorStringDecoder.decode(new byte[]{}));
    public static final StringConstantSetting FIFTH = new StringConstantSetting(XorStringDecoder.decode(new byte[]{}));

    public StringConstantSetting()
    {
        super(stringConstantSettingName);
    }

    public StringConstantSetting(String value)
    {
        super(stringConstantSettingName);
        this.value = value;
    }

    public StringConstantSetting(HeaderCollection2 items, String value)
    {
        super(stringConstantSettingName, items);
        this.value = value;
    }

    ///  <summary>
    ///  Sets value of this setting.
    ///  </summary>
    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    ///  <summary>
    ///  Gets value of this setting.
    ///  </summary>
    @Override
    protected String getValue()
    {
        return this.value;
    }

    /**
     * Null after the no-argument constructor until setValue is called.
     */
    private String value;
}
