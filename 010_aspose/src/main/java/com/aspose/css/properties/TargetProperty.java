package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullableReader;

/**
 * The Target property writer.
 */
public class TargetProperty extends com.aspose.css.handlers.readers.PropertyWriter {

    /**
     * Gets the name of the property.
     *
     * @return The property name.
     */
    @Override
    public String getName() {
        return "target";
    }

    /**
     * Gets the property value type.
     *
     * @return The value type.
     */
    @Override
    public JavaToken getValueType() {
        return JavaToken.TARGET;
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

    /** Write CSS property value to writer
     *
     * @param resolver The style resolver.
     * @param writer The style writer.
     * @param token The first token of the value.
     * @param mapped The flag passed on to the written properties.
     */
    @Override
    public void writeProperties(com.aspose.css.handlers.StyleResolver resolver, com.aspose.pf4dd765c.css.StyleWriter writer, com.aspose.pf4dd765c.css.Token token, boolean mapped) {
        // Each longhand reader is looked up by value type and cast to NullableReader. Its keyword
        // map decides where each shorthand word goes, so adding a keyword to a longhand changes
        // how this shorthand splits.
        NullableReader _targetName = (NullableReader) resolver.itemByKey(JavaToken.TARGET_NAME);
        com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> targetName = _targetName.newReader();

        NullableReader _targetNew = (NullableReader) resolver.itemByKey(JavaToken.TARGET_NEW);
        com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> targetNew = _targetNew.newReader();

        NullableReader _targetPosition = (NullableReader) resolver.itemByKey(JavaToken.TARGET_POSITION);
        com.aspose.css.util.KeywordMap<com.aspose.css.StyleValue> targetPosition = _targetPosition.newReader();

        com.aspose.slides.Collections.Generic.List<com.aspose.pf4dd765c.css.Token> name = new com.aspose.slides.Collections.Generic.List<com.aspose.pf4dd765c.css.Token>();
        com.aspose.slides.Collections.Generic.List<com.aspose.pf4dd765c.css.Token> _new = new com.aspose.slides.Collections.Generic.List<com.aspose.pf4dd765c.css.Token>();
        com.aspose.slides.Collections.Generic.List<com.aspose.pf4dd765c.css.Token> position = new com.aspose.slides.Collections.Generic.List<com.aspose.pf4dd765c.css.Token>();

        for (com.aspose.pf4dd765c.css.Token item : com.aspose.pf4dd765c.css.LexicalUnit.detachSiblings(token)) {
            switch (item.getType()) {
                case 35: {
                    // Words are normalized before lookup. A word that is a keyword of several
                    // longhands is added to each of them, and a word that matches none is dropped.
                    String target = com.aspose.slides.p6a2feef8.convert.StringHelper.normalize(item.getText());
                    if (targetName.get(target) != null) name.addItem(item);
                    if (targetNew.get(target) != null) _new.addItem(item);
                    if (targetPosition.get(target) != null) position.addItem(item);
                    break;
                }
                // A type 36 token always goes to target-name whatever its text. Token types other
                // than 35 and 36 are ignored.
                case 36: {
                    name.addItem(item);
                    break;
                }
            }
        }

        // All three longhands are written on every call, even with an empty list, in the order
        // name, new, position.
        writeList(writer, "target-name", name, mapped);
        writeList(writer, "target-new", _new, mapped);
        writeList(writer, "target-position", position, mapped);
    }
}
