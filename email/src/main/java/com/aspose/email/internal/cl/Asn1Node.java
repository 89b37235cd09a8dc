package com.aspose.email.internal.cl;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A node of a DER-encoded ASN.1 tree: a tag with either a primitive value or, when the tag is constructed
 * (bit 0x20), the child nodes parsed from its content.
 */
public class Asn1Node {
    private byte tag;
    private byte[] value;
    private List<Asn1Node> elements;

    public Asn1Node(byte tag) {
        this(tag, null);
    }

    public Asn1Node(byte tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Parses one DER element (tag, length, content) from the start of {@code data}.
     */
    public Asn1Node(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(LiteralDecoder.decode(""));
        }
        int[] pos = {0};
        int end = readHeader(data, pos, data.length);
        this.tag = data[0];
        this.value = Arrays.copyOfRange(data, pos[0], end);
        if ((this.tag & 0x20) == 0x20) {
            decodeElements(this.value);
        }
    }

    public byte getTag() {
        return tag;
    }

    public int getCount() {
        return elements == null ? 0 : elements.size();
    }

    /**
     * The content bytes; for a node built from children, the DER encodings of the children one after another.
     */
    public byte[] getValue() {
        if (value == null) {
            return getContent();
        }
        return value.clone();
    }

    public void setValue(byte[] value) {
        if (value != null) {
            this.value = value.clone();
        }
    }

    public boolean compareValue(byte[] other) {
        return Arrays.equals(getContent(), other);
    }

    public Asn1Node add(Asn1Node node) {
        if (node != null) {
            if (elements == null) {
                elements = new ArrayList<Asn1Node>();
            }
            elements.add(node);
        }
        return node;
    }

    /**
     * The child at {@code index}; null when there is none.
     */
    public Asn1Node getElement(int index) {
        if (elements == null || index < 0 || index >= elements.size()) {
            return null;
        }
        return elements.get(index);
    }

    /**
     * The DER encoding of this node: tag, definite length and content.
     */
    public byte[] getEncoded() {
        byte[] content = getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream(content.length + 6);
        out.write(tag);
        int length = content.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int count = 0;
            for (int rest = length; rest != 0; rest >>>= 8) {
                count++;
            }
            out.write(0x80 | count);
            for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
                out.write(length >>> shift);
            }
        }
        out.write(content, 0, content.length);
        return out.toByteArray();
    }

    private byte[] getContent() {
        if (getCount() > 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Asn1Node element : elements) {
                byte[] encoded = element.getEncoded();
                out.write(encoded, 0, encoded.length);
            }
            return out.toByteArray();
        }
        return value == null ? new byte[0] : value;
    }

    private void decodeElements(byte[] content) {
        int[] pos = {0};
        while (pos[0] < content.length) {
            int start = pos[0];
            int end = readHeader(content, pos, content.length);
            add(new Asn1Node(Arrays.copyOfRange(content, start, end)));
            pos[0] = end;
        }
    }

    // Reads the tag and length of the element at pos[0]; leaves pos[0] at its content and returns the content's end.
    private static int readHeader(byte[] data, int[] pos, int limit) {
        int index = pos[0];
        if (limit - index < 2) {
            throw new FormatException(LiteralDecoder.decode(""));
        }
        index++;
        int length = data[index++] & 0xff;
        if ((length & 0x80) == 0x80) {
            int count = length & 0x7f;
            if (count == 0 || count > 4 || limit - index < count) {
                throw new FormatException(LiteralDecoder.decode(""));
            }
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (data[index++] & 0xff);
            }
        }
        if (length < 0 || length > limit - index) {
            throw new FormatException(LiteralDecoder.decode(""));
        }
        pos[0] = index;
        return index + length;
    }
}
