/*
 * Turns XML bytes into a tree of at most three levels: a root, its children and their children. It
 * scans for '<', reads the tag name and attributes, and uses state to decide where each tag goes.
 * For a grandchild it records the byte range between the end of its opening tag and the '<' of its
 * closing tag, which XmlElement2 later reads back. Each byte is read as one char in the range 0 to
 * 255.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.I;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.a_2;

/// <summary>
///     Parses an array of XML bytes into a tree of elements
/// </summary>
class XmlParser   {
    private final byte[] data;
    private int pos;
    // 0: no root yet, 1: inside the root, 2: inside a child of the root,
    // 3: inside a grandchild whose content range is recorded
    private int state = 0;
    /**
     * Name of a grandchild that repeated under the same child; closing tags with this name are
     * skipped.
     */
    private String currentTagName = r.a;
    /**
     * Position just past the '>' of the last tag read, used as a grandchild's content start.
     */
    private int tagEnd;
    /**
     * Position of the '<' of the current tag, used as a grandchild's content end.
     */
    private int tagStart;

    /// <summary>
    ///     Initializes an instance of XmlParser
    /// </summary>
    /// <param name="data">the array of bytes</param>
    public XmlParser(byte[] data)   {
        this.data = data;
        this.pos = 0;
    }

    private boolean atEnd() {
        return this.pos >= this.data.length;
    }

    /// <summary>
    ///     Parse the data and return the root element
    /// </summary>
    public final XmlElement2 parse()   {
        XmlElement2 root = null;
        XmlElement2 current = null;

        char k;

        // Example: <r><c><g>hi</g></c></r> makes r the root (state 1) and c a child (state 2). It
        // adds g with its start just after its '>' (state 3). Then </g> sets g's end at its '<'
        // and steps back to state 2, and </c> steps back to 1, so g's range covers "hi".
        while (this.seekTagStart()) {
            this.tagStart = this.pos;
            this.advance();

            boolean closing = false;
            k = this.peek();

            // 0x002F is '/', which marks a closing tag.
            if (k == (char)0x002F) {
                closing = true;
                this.advance();
            }

            XmlElement2 el = this.readTag();

            if (closing) {

                if (r.e(this.currentTagName, el.getName())) continue;

                if (this.state == 2) this.state--;

                if (this.state == 3 && current != null && current.findChild(el.getName()) != null) {
                    current.findChild(el.getName()).end = this.tagStart;
                    this.state--;
                }


                continue;
            }

            if (this.state == 0) {
                root = el;
                this.state++;
            } else if (this.state == 1) {
                current = el;
                if (root != null) root.getChildren().addItem(current);
                this.state++;
            } else {
                // Tags nested inside a recorded grandchild are ignored until it closes.
                if (this.state == 3) continue;

                if (current != null && current.findChild(el.getName()) != null) {
                    this.currentTagName = el.getName();
                }
                else if (current != null) {
                    current.getChildren().addItem(el);
                    el.start = this.tagEnd;
                    this.state++;
                }
            }
        }

        return root;
    }

    private XmlElement2 readTag()   {
        String name = this.readName();

        XmlElement2 el = new XmlElement2();
        el.setName(name);
        el.setAttributes(new a_2<String, String>());

        this.skipWhitespace();

        while (!this.atEnd() && this.peek() != (char)0x003E) {
            char k = this.peek();
            if (k == (char)0x002F) {
                el.setSelfClosing(true);
                this.advance();
                this.skipWhitespace();
            } else {
                String attName = this.readAttrName();
                this.skipWhitespace();

                String attValue = r.a;
                char c = this.peek();
                if (c == (char)0x003D) {
                    this.advance();
                    this.skipWhitespace();
                    attValue = this.readAttrValue();
                    this.skipWhitespace();
                }

                // A repeated attribute name keeps only its last value.
                if (el.getAttributes().containsKey(attName)) {
                    el.getAttributes().removeItemByKey(attName);
                }
                el.getAttributes().addItem(attName, attValue);
            }
        }

        // Steps past the '>' so that tagEnd points at the first content byte.
        this.advance();
        this.tagEnd = this.pos;

        return el;
    }

    private String readName() {
        String name = r.a;

        while (!this.atEnd() && !I.l(this.peek()) && this.peek() != (char)0x003E) {
            name = r.a(new Object[]{ name, Character.valueOf(this.peek())});
            this.advance();
        }

        return name;
    }

    private String readAttrName() {
        String name = r.a;
        while (!this.atEnd() && !I.l(this.peek()) && this.peek() != (char)0x003E && this.peek() != (char)0x003D) {
            name = r.a(new Object[]{ name, Character.valueOf(this.peek())});
            this.advance();
        }
        return name;
    }

    private String readAttrValue() {
        char k;
        String value = r.a;
        k = this.peek();
        // Quotes are optional; an unquoted value ends at '>' or at the same tests as a quoted one.
        if (k == (char)0x0022) this.advance();

        k = this.peek();
        while (!this.atEnd() && !I.l(k) && k != (char)0x0022 && k != (char)0x003E) {
            value = r.a(new Object[]{ value, Character.valueOf(k)});
            this.advance();
            k = this.peek();
        }
        if (k == (char)0x0022) this.advance();
        return value;
    }

    private boolean seekTagStart() {
        while (!this.atEnd()) {
            if ((char)0x003C == this.peek()) return true;
            this.advance();
        }
        return false;
    }

    private char peek() {
        return this.peekAt(0);
    }

    private char peekAt(int offset) {
        int index = this.pos + offset;
        // The mask maps negative bytes to 128..255; past the end it returns char 0, which matches
        // none of the delimiters tested.
        if (index < this.data.length) return (char)(this.data[index] & 0xFF);
        return (char)0x0000;
    }

    private void advance() {
        this.advanceBy(1);
    }

    private void advanceBy(int count) {
        this.pos = E.b(this.pos + count, this.data.length);
    }

    private void skipWhitespace() {
        while (!this.atEnd() && I.l(this.peek())) {
            this.advance();
        }
    }
}
