/*
 * Header field that keeps its value as EncodedText when its encoding parameter matches
 * ValueEnum2.ENCODED. Otherwise it leaves parsing and output to ListHeader.
 */
package com.aspose.email;

class EncodedTextField extends ListHeader {

    // Properties:
    public EncodedText getEncodedValue() { return encoded; } private EncodedText encoded;

    // Constructors:
    public EncodedTextField() {
        super(ENCODED_TEXT_KIND);
    }

    public EncodedTextField(HeaderCollection2 name, String value) {
        super(ENCODED_TEXT_KIND, name);
        this.parseValue(value);
    }

    // Methods:
    @Override
    protected void parseValue(String value) {
        // The encoding parameter decides the path. The named constructor calls this method, so the
        // check already happens during construction.
        if (ValueEnum2.ENCODED.matches(this.getParameter(VCardProperty.ENCODING_PARAMETER))) {
            this.encoded = new EncodedText(value);
        }
        else {
            super.parseValue(value);
        }
    }

    /**
     * A non-null encoded value takes priority. parseValue never resets it, so once it is set it is
     * still written after a later parse that is not encoded.
     */
    @Override
    protected String serializeValue() {
        if (this.getEncodedValue() != null) {
            return ContentLine.toText(this.getEncodedValue());
        }
        else {
            return super.serializeValue();
        }
    }
}
