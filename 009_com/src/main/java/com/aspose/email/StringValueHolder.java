package com.aspose.email;

/**
 * Holds a string value wrapped in a <sc>ByteString</sc>.
 */
class StringValueHolder extends BaseNode {

    private final ByteString wrappedValue;

    /**
     * Gets the wrapped value.
     */
    public ByteString getValue() {
        return this.wrappedValue;
    }

    /**
     * Initializes a new instance of the <sc>StringValueHolder</sc> class.
     * 
     * @param string Value to wrap.
     */
    public StringValueHolder(String string) {
        this(new ByteString(StringEncoder.encode(string)));
    }

    public StringValueHolder(ByteString wrappedValue) {
        super(STRING_KIND);

        this.wrappedValue = wrappedValue;
    }

    @Override
    protected String getText() {
        return this.getValue().toString();
    }
}
