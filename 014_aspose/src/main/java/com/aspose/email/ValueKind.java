/*
 * Defines a vCard property value that keeps its text after passing it through ContentLine.unquote.
 * It also provides five shared predefined instances built from fixed strings.
 */
package com.aspose.email;

/**
 * Kind of a vCard value; the given name is stored unquoted.
 */
class ValueKind extends VCardProperty {
    
    public static final ValueKind kindOne = new ValueKind(StringDecoder.decodeString(new byte[] {}));
    
    public static final ValueKind kindTwo = new ValueKind(StringDecoder.decodeString(new byte[] {}));
    
    public static final ValueKind kindThree = new ValueKind(StringDecoder.decodeString(new byte[] {}));
    
    public static final ValueKind kindFour = new ValueKind(StringDecoder.decodeString(new byte[] {}));
    
    public static final ValueKind kindFive = new ValueKind(StringDecoder.decodeString(new byte[] {}));
    
    private final String value;
    
    public ValueKind(String value) {
        super(valueKindType);
        // Unquoting happens once, at construction. getValue returns the stored result without
        // parsing it again.
        this.value = ContentLine.unquote(value);
    }
    
    @Override
    protected String getValue() {
        return value;
    }
}
