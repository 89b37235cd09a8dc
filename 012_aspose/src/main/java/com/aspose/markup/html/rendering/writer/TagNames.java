/*
 * Builds the name table for BasicKeywordTokens. The constructor hands the key and value types to
 * EnumDescriptor and adds 27 tag names numbered 0 to 26 in listing order, each number used once.
 */
package com.aspose.markup.html.rendering.writer;

import com.aspose.slides.internal.system.EnumDescriptor;

final class TagNames extends EnumDescriptor {
    TagNames(Class keyType, Class valueType) {
        super(keyType, valueType);
        addValue("A", 0L);
        addValue("Body", 1L);
        addValue("I", 2L);
        addValue("Font", 3L);
        // StyledHtmlWriter uses two of these numbers: closing tag 4, Head, triggers the stylesheet
        // link, and 9, Link, is the tag that link is written with.
        addValue("Head", 4L);
        addValue("Html", 5L);
        addValue("P", 6L);
        addValue("B", 7L);
        addValue("Br", 8L);
        addValue("Link", 9L);
        addValue("Img", 10L);
        addValue("Span", 11L);
        addValue("Script", 12L);
        addValue("Style", 13L);
        addValue("Title", 14L);
        addValue("Table", 15L);
        addValue("Sub", 16L);
        addValue("Sup", 17L);
        addValue("Td", 18L);
        addValue("Tr", 19L);
        addValue("Ul", 20L);
        addValue("Li", 21L);
        addValue("Ol", 22L);
        addValue("Div", 23L);
        addValue("Meta", 24L);
        addValue("Embed", 25L);
        addValue("Object", 26L);
    }
}
