package com.aspose.email;

class ExtendedFieldPath extends Parameter {
    /**
     * Initializes a new instance of the ExtendedFieldPath class.
     *
     */
    public ExtendedFieldPath(String value) {
        super(StringDecoder.decode(new byte[]{}));

        path = CsvUtils.unquote(value);
    }

    /**
     * Gets the value of the header field.
     *
     */
    @Override
    protected String getValue() {
        return path;
    }

    private final String path;
}
