package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.c.a.e.i.ai.cT;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.core.compat.runtime.system.io.j;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.d;

/// <summary>
///     XML element that records where its inner content lies in the source bytes.
/// </summary>
class XmlElement2   
{
    private final i<XmlElement2> children = new i<XmlElement2>();
    /// <summary>
    ///     Start index of the element in the source byte array.
    /// </summary>
    public int start = 0;

    /// <summary>
    ///     End index of the element in the source byte array.
    /// </summary>
    public int end = 0;
    /// <summary>
    ///     Gets or sets the Element Name.
    /// </summary>
    /// <value>The Element Name.</value>
    private String name;

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.name = value;
    }
    /// <summary>
    ///     Gets the Element Attributes.
    /// </summary>
    /// <value>The Element Attributes.</value>
    private a_2<String, String> attributes;

    public final a_2<String, String> getAttributes() {
        return this.attributes;
    }

    public final void setAttributes(a_2<String, String> value) {
        this.attributes = value;
    }

    /// <summary>
    ///     Whether the element tag contained a slash.
    /// </summary>
    private boolean selfClosing;

    public final void setSelfClosing(boolean value) {
        this.selfClosing = value;
    }

    /// <summary>
    ///     Gets the Child Elements.
    /// </summary>
    /// <value>The Child Elements.</value>
    public final i<XmlElement2> getChildren() {
        return this.children;
    }

    /// <summary>
    ///     Returns the inner text of this node from the parent XML element
    /// </summary>
    public final String readText(byte[] parentElementBytes) {
        byte[] buffer = new byte[this.end - this.start];

        // copy from XML bytes to text buffer
        G.a(b.bG(parentElementBytes),
                this.start,
                b.bG(buffer),
                0,
                buffer.length);

        return l.r().a(buffer);
    }

    /// <summary>
    ///     Returns the inner stream of this node from the parent XML element
    /// </summary>
    public final com.belvovio.parser.internal.c.a.e.s.io.e readStream(byte[] parentElementBytes) {
        byte[] buffer = new byte[this.end - this.start];

        // copy from XML bytes to text buffer
        G.a(b.bG(parentElementBytes),
                this.start,
                b.bG(buffer),
                0,
                buffer.length);

        String data = l.r().a(buffer);

        // convert the text to a memory stream
        return new d(
                l.r().c(StringConverter.convert(data)));
    }

    /// <summary>
    ///     Parses the inner text of this node as an integer; returns 0 when it cannot be parsed
    /// </summary>
    public final int readInt(byte[] parentElementBytes) {
        int result;
        String text = readText(parentElementBytes);

        int[] parsed = {0};
        result = ab.a(text, parsed) ? parsed[0] : 0;

        return result;
    }


    /// <summary>
    ///     Converts the inner text of this node to bytes; returns null for empty text
    /// </summary>
    public final byte[] readBytes(byte[] parentElementBytes) {
        byte[] result = null;
        String text = readText(parentElementBytes);

        if (!r.a(text)) result = K.dz(text);

        return result;
    }

    /// <summary>
    ///     Read the XML text from this node (assumes that the text represents boolean value) from the parent XML element
    /// </summary>
    /// <param name="parentElementBytes">the parent element XML bytes</param>
    /// <returns>the return boolean</returns>
    public final boolean readBoolean(byte[] parentElementBytes) {
        boolean result;
        String text = readText(parentElementBytes);
        int type = typeTable.a(text);
        switch (type) {
            case 0:
                result = true;
                break;
            case 1:
                result = false;
                break;
            case 2:
                result = true;
                break;
            case 3:
                result = false;
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /// <summary>
    ///     Read the XML text from this node (assumes that the text represents flag value) from the parent XML element
    /// </summary>
    public final boolean readFlag(byte[] parentElementBytes) {
        boolean result;
        String text = readText(parentElementBytes);
        int type = typeTable.a(r.d(text));
        switch (type) {
            case 2:
                result = true;
                break;
            case 3:
                result = false;
                break;
            case 4:
                result = true;
                break;
            case 5:
                result = false;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /// <summary>
    ///     Parses the inner text of this node from the parent XML element
    /// </summary>
    public final g readEncoding(byte[] parentElementBytes) {
        String text = readText(parentElementBytes);
        if (r.a(text))
            return g.dRe;
        else
            return g.a(
                    text,
                    new String[]{},
                    com.belvovio.parser.internal.c.a.e.i.m.d.bnh(),
                    0).bAY();
    }

    /// <summary>
    ///     Find the child element by given name
    /// </summary>
    public final XmlElement2 findChild(String name) {
        XmlElement2 result = null;

        for (XmlElement2 child : this.getChildren()) {
            if (r.e(child.getName(), name)) {
                result = child;
                break;
            }
        }

        return result;
    }

    /// <summary>
    ///     Parses the inner text of this node into electronic addresses
    /// </summary>
    final i<MapiElectronicAddress> readAddresses(byte[] parentElementBytes) {
        String text = readText(parentElementBytes);
        i<MapiElectronicAddress> result = new i<MapiElectronicAddress>();
        String re = r.a(StringDecoder.decode(new byte[]{}), new Object[]{ text });
        cT regex = cT.e(new j(re));
        while (regex.h()) {
            if (regex.y() == 1 && regex.k() > 0) {
                String m1 = null;
                String m2 = null;
                String m3 = null;

                if (regex.c(StringDecoder.decode(new byte[]{}))) {
                    switch (typeTable.a(regex.D())) {
                        case 3:
                            m1 = StringDecoder.decode(new byte[]{});
                            break;
                        default:
                            m1 = "";
                            break;
                    }
                }
                if (regex.c(StringDecoder.decode(new byte[]{})))
                    m2 = regex.D();
                if (regex.c(StringDecoder.decode(new byte[]{})))
                    m3 = regex.D();
                String format = m3 != null ? m3 : m2;

                result.addItem(new MapiElectronicAddress(m2, m1, format));
            }
        }

        return result;
    }

    private static final e typeTable = new e(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "1",

            "0",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
    );

    @Override
    public String toString() {
        return this.getName();
    }
}
