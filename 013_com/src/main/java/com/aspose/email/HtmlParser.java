package com.aspose.email;

import com.aspose.email.internal.core.CharUtil;
import com.aspose.email.internal.core.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Provides functionality for parsing HTML content.
 */
class HtmlParser {
    private final byte[] data;
    private int position;

    /**
     * Initializes a new instance of the <see cref="HtmlParser"/> class.
     *
     * @param data the byte array containing the HTML data to be parsed.
     */
    public HtmlParser(byte[] data) {
        this.data = data;
        this.position = 0;
    }

    /**
     * Determines whether the parser is at the end of the data.
     *
     * @return <c>true</c> if the parser is at the end of the data; otherwise, <c>false</c>.
     */
    private boolean isAtEnd() {
        return position >= data.length;
    }

    private int state = 0;
    private String currentName = StringHelper.EMPTY;
    private int tagStart;
    private int tagEnd;

    /**
     * Reads the root HTML element from the data.
     *
     * @return the root <see cref="HtmlElement"/>.
     */
    public final HtmlElement readRootElement() {
        HtmlElement result = null;
        HtmlElement currentProperty = null;

        while (skipToTagStart()) {
            tagStart = (int) position;
            // Move past '<'
            advance();

            // Skip '/' if present (end tag)
            boolean isEndTag = false;
            if (peekChar() == '/') {
                isEndTag = true;
                advance();
            }

            HtmlElement tag = readTag();

            if (isEndTag) {
                if (StringHelper.areEqual(currentName, tag.getName())) {
                    continue;
                }

                if (state == 2) {
                    state--;
                }

                if (state == 3 && currentProperty != null && currentProperty.findChild(tag.getName()) != null) {
                    currentProperty.findChild(tag.getName()).endOffset = tagStart;
                    state--;
                }

                continue;
            }

            if (state == 0) {
                result = tag;
                state++;
            } else if (state == 1) {
                currentProperty = tag;
                if (result != null) {
                    result.getChildren().addItem(currentProperty);
                }

                state++;
            } else if (state == 3) {
                continue;
            } else {
                if (currentProperty != null && currentProperty.findChild(tag.getName()) != null) {
                    currentName = tag.getName();
                } else {
                    if (currentProperty != null) {
                        currentProperty.getChildren().addItem(tag);
                        tag.startOffset = tagEnd;
                        state++;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Reads an HTML tag from the data.
     *
     * @return the <see cref="HtmlElement"/> representing the tag.
     */
    private HtmlElement readTag() {
        String tagName = readTagName();
        HtmlElement element = new HtmlElement();
        element.setName(tagName);
        element.setAttributes(new Dictionary<String, String>());

        skipWhitespace();

        while (!isAtEnd() && peekChar() != '>') {
            if (peekChar() == '/') {
                element.setSelfClosing(true);
                advance();
                skipWhitespace();
                continue;
            }

            String attributeName = readAttributeName();
            skipWhitespace();

            String attributeValue = StringHelper.EMPTY;
            if (peekChar() == '=') {
                // Move past '='
                advance();
                skipWhitespace();
                attributeValue = readAttributeValue();
                skipWhitespace();
            }

            if (element.getAttributes().containsKey(attributeName)) {
                element.getAttributes().removeItemByKey(attributeName);
            }

            element.getAttributes().addItem(attributeName, attributeValue);
        }

        // Move past '>'
        advance();
        tagEnd = (int) position;

        return element;
    }

    /**
     * Reads the name of an HTML tag.
     *
     * @return the name of the HTML tag.
     */
    private String readTagName() {
        String result = StringHelper.EMPTY;
        while (!isAtEnd() && !CharUtil.isWhitespace(peekChar()) && peekChar() != '>') {
            result = StringHelper.concat(new Object[]{result, peekChar()});
            advance();
        }

        return result;
    }

    /**
     * Reads the name of an attribute within an HTML tag.
     *
     * @return the name of the attribute.
     */
    private String readAttributeName() {
        String result = StringHelper.EMPTY;
        while (!isAtEnd() && !CharUtil.isWhitespace(peekChar()) && peekChar() != '>' && peekChar() != '=') {
            result = StringHelper.concat(new Object[]{result, peekChar()});
            advance();
        }

        return result;
    }

    /**
     * Reads the value of an attribute within an HTML tag.
     *
     * @return the value of the attribute.
     */
    private String readAttributeValue() {
        String result = StringHelper.EMPTY;

        if (peekChar() == '"') {
            advance();
        }

        char current = peekChar();
        while (!isAtEnd() && !CharUtil.isWhitespace(current) && current != '"' && current != '>') {
            result = StringHelper.concat(new Object[]{result, current});
            advance();
            current = peekChar();
        }

        if (current == '"') {
            advance();
        }

        return result;
    }

    /**
     * Advances the parser to the next tag start.
     *
     * @return <c>true</c> if a tag start is found; otherwise, <c>false</c>.
     */
    private boolean skipToTagStart() {
        while (!isAtEnd()) {
            if ('<' == peekChar()) {
                return true;
            }

            advance();
        }

        return false;
    }

    /**
     * Peeks at the current character.
     *
     * @return the current character, or <c>\0</c> if at the end of the data.
     */
    private char peekChar() {
        return peekCharAt(0);
    }

    /**
     * Peeks at a character at a specified offset from the current position.
     *
     * @param offset the offset from the current position.
     * @return the character at the specified offset, or <c>\0</c> if out of bounds.
     */
    private char peekCharAt(int offset) {
        int index = (int) (position + offset);
        if (index < data.length) {
            return (char)(data[index] & 0xFF);
        }

        return '\0';
    }

    /**
     * Advances the parser by one position.
     */
    private void advance() {
        advanceBy(1);
    }

    /**
     * Advances the parser by a specified number of positions.
     *
     * @param count the number of positions to advance.
     */
    private void advanceBy(int count) {
        position = IntegerHelper.min((int) (position + count), data.length);
    }

    /**
     * Skips any whitespace characters.
     */
    private void skipWhitespace() {
        while (!isAtEnd() && CharUtil.isWhitespace(peekChar())) {
            advance();
        }
    }
}
