/*
 * Scans a byte buffer as Latin-1 characters and builds a MarkupNode tree at most three levels
 * deep: one root, container elements under it, and value elements under each container. A state
 * counter tracks the current depth. Opening tags push the counter down a level and closing tags
 * pull it back up. For each value element only the byte offsets of its content are kept, and the
 * text is decoded later by MarkupNode. Markup nested inside a value, and repeated value names
 * within one container, are not added to the tree.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class MarkupParser {
    private final byte[] buffer;
    private int position;
    // Nesting level reached so far: root, container, value element.
    private int state = 0;
    private String skippedName = StringHelper.EMPTY;
    private int tagEnd;
    private int tagStart;

    public MarkupParser(byte[] buffer) {
        this.buffer = buffer;
        position = 0;
    }

    private boolean isAtEnd() {
        return position >= buffer.length;
    }

    public final MarkupNode parse() {
        MarkupNode current = null;
        MarkupNode parent = null;

        // Trace for "<r><c><v>1</v></c></r>". Tag r sets current and state 1. Tag c becomes
        // parent, is added to r, and sets state 2. Tag v is added to c with startOffset at 9 and
        // sets state 3. Closing v sets endOffset to 10 and state 2. Closing c sets state 1.
        // Closing r changes nothing. The result is r.
        while (seekTagStart()) {
            tagStart = position;
            advance();
            boolean closed = false;
            if (peek() == '/') {
                closed = true;
                advance();
            }

            MarkupNode node = readTag();
            // Closing tags whose name matches skippedName are ignored so they do not change the
            // depth. skippedName keeps its value for the rest of the parse, so every later closing
            // tag with that name is also ignored.
            if (closed) {
                if (StringHelper.equals(skippedName, node.getName())) {
                    continue;
                }

                if (state == 2) {
                    state--;
                }

                if (state == 3) {
                    if (parent != null && parent.findChild(node.getName()) != null) {
                        parent.findChild(node.getName()).endOffset = tagStart;
                        state--;
                    }
                }
            } else {
                if (state == 0) {
                    current = node;
                    state++;
                    continue;
                }

                if (state == 1) {
                    parent = node;
                    if (current != null) {
                        current.getChildren().addItem(parent);
                    }

                    state++;
                } else if (state == 3) {
                    continue;
                } else {
                    // A second value element with a name already present in the current container
                    // is not added. Its name is recorded in skippedName and state stays at 2, so
                    // its content is never captured.
                    if (parent != null && parent.findChild(node.getName()) != null) {
                        skippedName = node.getName();
                    } else if (parent != null) {
                        parent.getChildren().addItem(node);
                        node.startOffset = tagEnd;
                        state++;
                    }
                }
            }
        }

        return current;
    }

    private MarkupNode readTag() {
        String name = readName();
        MarkupNode node = new MarkupNode();
        node.setName(name);
        node.setAttributes(new Dictionary<String, String>());
        skipWhitespace();

        // Reads attributes until '>' or the end of the buffer. A repeated attribute name replaces
        // the earlier value, so the last one wins. A '/' only marks the node as self-closing.
        while (isAtEnd() == false && peek() != '>') {
            if (peek() == '/') {
                node.setSelfClosing(true);
                advance();
                skipWhitespace();
                continue;
            }

            String aname = readAttributeName();
            skipWhitespace();
            String avalue = StringHelper.EMPTY;
            if (peek() == '=') {
                advance();
                skipWhitespace();
                avalue = readAttributeValue();
                skipWhitespace();
            }

            if (node.getAttributes().containsKey(aname)) {
                node.getAttributes().removeItemByKey(aname);
            }

            node.getAttributes().addItem(aname, avalue);
        }

        advance();
        tagEnd = position;
        return node;
    }

    private String readName() {
        String result = StringHelper.EMPTY;
        while (isAtEnd() == false && !CharHelper.isWhiteSpace(peek()) && peek() != '>') {
            result = StringHelper.concat(new Object[]{result, peek()});
            advance();
        }
        return result;
    }

    private String readAttributeName() {
        String result = StringHelper.EMPTY;
        while (isAtEnd() == false && !CharHelper.isWhiteSpace(peek()) && peek() != '>' && peek() != '=') {
            result = StringHelper.concat(new Object[]{result, Character.valueOf(peek())});
            advance();
        }
        return result;
    }

    /**
     * An opening quote is optional. The value is a single token that stops at whitespace, a quote
     * or '>'. A closing quote is consumed only if the value stopped on it.
     */
    private String readAttributeValue() {
        String result = StringHelper.EMPTY;
        if (peek() == '"') {
            advance();
        }

        char ch = peek();
        while (isAtEnd() == false && !CharHelper.isWhiteSpace(ch) && ch != '"' && ch != '>') {
            result = StringHelper.concat(new Object[]{result, ch});
            advance();
            ch = peek();
        }

        if (ch == '"') {
            advance();
        }

        return result;
    }

    private boolean seekTagStart() {
        while (isAtEnd() == false) {
            if ('<' == peek()) {
                return true;
            }
            advance();
        }
        return false;
    }

    private char peek() {
        return peekAt(0);
    }

    /**
     * Reads past the end return '\0'. The comparison loops therefore end on isAtEnd rather than on
     * this character.
     */
    private char peekAt(int offset) {
        int pos = position + offset;
        if (pos < buffer.length) {

            return (char) (buffer[pos] & 0xff);
        }

        return '\0';
    }

    private void advance() {
        advanceBy(1);
    }

    /**
     * Clamps position to buffer.length, so advancing at the end of the buffer is harmless and
     * isAtEnd stays true.
     */
    private void advanceBy(int value) {
        position = IntRange.min(position + value, buffer.length);
    }

    private void skipWhitespace() {
        while (isAtEnd() == false && CharHelper.isWhiteSpace(peek())) {
            advance();
        }
    }
}
