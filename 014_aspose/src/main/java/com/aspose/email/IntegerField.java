/*
 * Header node holding one int, read from text with Formatter.parseInt and written back with
 * HexParser.toText.
 */
package com.aspose.email;

 class IntegerField extends ResolvedNode {
    @Override
    protected void parseValue(String text) {
        this.number = com.aspose.email.internal.b.Formatter.parseInt(text);
    }

    @Override
    protected String serializeValue() {
        return com.aspose.email.internal.lang.HexParser.toText(this.getNumber());
    }

    public int getNumber() {
        return this.number;
    }

    private int number;

    public IntegerField() {
        super(INTEGER_KIND);
    }

    public IntegerField(NodePath name, String value) {
        super(INTEGER_KIND, name);
        this.parseValue(value);
    }

    /**
     * Stores the number directly, so no text is parsed.
     */
    public IntegerField(int number) {
        super(INTEGER_KIND);
        this.number = number;
    }
}
