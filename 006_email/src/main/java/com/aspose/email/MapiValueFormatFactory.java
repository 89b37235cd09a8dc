/*
 * Hands out property value writers from one shared instance, created when the class loads. Each
 * call returns a new writer: a TextValueWriter for text, and a MapiStreamPropertyHandler for both
 * dates and numbers.
 */
package com.aspose.email;

class MapiValueFormatFactory extends ValueFormatFactory {

    private static final MapiValueFormatFactory INSTANCE;

    public static MapiValueFormatFactory getInstance() {
        return INSTANCE;
    }

    static {
        INSTANCE = new MapiValueFormatFactory();
    }

    /**
     * Being private, the constructor leaves INSTANCE as the only object of this class.
     */
    private MapiValueFormatFactory() {
    }

    @Override
    public PropertyValueWriter createTextValue() {
        return new TextValueWriter();
    }

    @Override
    public PropertyValueWriter createDateValue() {
        return new MapiStreamPropertyHandler();
    }

    @Override
    public PropertyValueWriter createNumberValue() {
        return new MapiStreamPropertyHandler();
    }
}
