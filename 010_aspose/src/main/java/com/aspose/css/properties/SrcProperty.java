package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;

/**
 * The Src property reader.
 */
public class SrcProperty extends com.aspose.css.handlers.readers.ReaderBase {
    /**
     * Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "src";
    }

    /**
     * Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.SRC;
    }

    /**
     * Gets a value indicating whether the property is optional.
     *
     * @return {@code true} if the property is optional; {@code false} otherwise.
     */
    @Override
    public boolean isOptional() {
        return false;
    }

    /**
     * Read CSS property value
     * @param token The first token of the value.
     * @param resolver The style resolver.
     * @return The list of the read values.
     */
    @Override
    public com.aspose.css.StyleValue readValue(com.aspose.pf4dd765c.css.Token token, com.aspose.css.handlers.StyleResolver resolver) {
        // Each token in the chain adds one entry, in source order. A null first token gives an
        // empty list, the same shape as the default.
        com.aspose.css.ValueList list = new com.aspose.css.ValueList();
        while (token != null) {
            switch (token.getType()) {
                case 41: {
                    com.aspose.css.handlers.values.CssKeyword param = null;
                    // With no inner tokens the value carries no argument. Otherwise the inner
                    // tokens of types 35 and 36 are joined with single spaces into one keyword, so
                    // two words "a" and "b" become "a b".
                    if (token.getValueToken() != null) {
                        String formatName = com.aspose.slides.p6a2feef8.convert.StringHelper.EMPTY;
                        com.aspose.pf4dd765c.css.Token it = token.getValueToken();
                        while (it != null) {
                            switch (it.getType()) {
                                case 35:
                                case 36:
                                    if (formatName.length() != 0) formatName = com.aspose.slides.p6a2feef8.convert.StringHelper.append(formatName, " ");
                                    formatName = com.aspose.slides.p6a2feef8.convert.StringHelper.append(formatName, it.getText());
                                    break;
                                // Any other inner token type rejects the whole value.
                                default: throw com.aspose.pf4dd765c.css.CssErrors.unsupportedLexicalUnit(token.getType());
                            }
                            it = it.getNext();
                        }
                        param = new com.aspose.css.handlers.values.CssKeyword(formatName);
                    }
                    // The last character of the raw text is dropped to form the name, so a raw
                    // text of 7 characters keeps its first 6.
                    String text = token.getRawText();
                    com.aspose.css.StyleValue value = (param != null)
                            ? new com.aspose.css.handlers.values.FunctionValue(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(text, 0, text.length() - 0x01), param)
                            : new com.aspose.css.handlers.values.FunctionValue(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(text, 0, text.length() - 0x01));
                    list.add(value);
                    break;
                }
                case 0: {
                    list.add(new com.aspose.css.handlers.values.KeywordValue(token));
                    break;
                }
                case 24:
                case 36: {
                    com.aspose.css.StyleValue value = new com.aspose.css.style.values.StringValue(token.getText());
                    list.add(value);
                    break;
                }
                // Any token type other than 41, 0, 24 or 36 aborts the read, and no partial list
                // is returned.
                default: throw com.aspose.pf4dd765c.css.CssErrors.unsupportedLexicalUnit(token.getType());
            }
            token = token.getNext();
        }
        return list;
    }

    /**
     * Returns default value at as {@link com.aspose.css.StyleValue} for property
     * @return Default value at
     */
    @Override
    public com.aspose.css.StyleValue getDefault() {
        // The default is an empty list, the same type readValue returns.
        return new com.aspose.css.ValueList();
    }
}
