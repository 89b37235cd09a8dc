package com.aspose.email;

/// <summary>
/// Represents string property
/// </summary>
class StringProperty2 extends ContentLine implements Toggleable {
    static final String textType = ResourceStringDecoder.decode(new byte[]{});
    private String value;

    /// <summary>
    /// Initializes a new instance of the <see cref="StringProperty2"/> class.
    /// </summary>
    public StringProperty2() {
        super(textType);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StringProperty2"/> class.
    /// </summary>
    /// <param name="value">The value.</param>
    public StringProperty2(String value) {
        super(textType);
        setValue(value);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="StringProperty2"/> class.
    /// </summary>
    /// <param name="headers">The headers.</param>
    /// <param name="value">The value.</param>
    public StringProperty2(HeaderCollection2 headers, String value) {
        super(textType, headers);
        setValue(value);
    }

    /// <summary>
    /// Stores value
    /// </summary>
    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    /// <summary>
    /// Retrieved stored value
    /// </summary>
    @Override
    protected String getValue() {
        return value;
    }

    private boolean enabled = false;
    /// <summary>
    /// Gets a value indicating whether this <see cref="Toggleable"/> is enabled.
    /// </summary>
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /// <summary>
    /// Sets a value indicating whether this <see cref="Toggleable"/> is enabled.
    /// </summary>
    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }

}
