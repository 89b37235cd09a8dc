package com.aspose.email;

class TextHeaderField extends HeaderField {

    private final String unquoted;

    public TextHeaderField(String source) {
        super(StringDecoder.decode(new byte[] {}));
        unquoted = CsvText.unquote(source);
    }

    @Override
    protected String getValue() {
        return unquoted;
    }
}
