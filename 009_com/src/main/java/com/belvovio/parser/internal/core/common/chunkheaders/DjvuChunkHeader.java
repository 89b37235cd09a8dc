package com.belvovio.parser.internal.core.common.chunkheaders;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * A helper class, providing information about a DjVu chunk.
 */
public class DjvuChunkHeader {
    
    private String name;
    private String label;
    private String text;
    private int width;
    private int height;
    private boolean compressed;
    private boolean encrypted;
    private boolean reversed;

    /**
     * @param width The image width for composite data chunks. 
     */    
    public DjvuChunkHeader(int width) {
        // Width is fixed here; its setter is private, while height can be set later through
        // setHeight.
        setWidth(width);
    }
    
    /**
     * Specifies the chunk name.
     */
    public String getName() {
        return name;
    }

    public void setName(String value) {
        if (!StringHelper.equalsSafe(name, value)) {
            name = value;
        }
    }

    /**
     * Specifies the label.
     */
    public void setLabel(String value) {
        if (!StringHelper.equalsSafe(label, value)) {
            label = value;
        }
    }

    /**
     * Specifies the text.
     */
    public void setText(String value) {
        if (!StringHelper.equalsSafe(text, value)) {
            text = value;
        }
    }

    /**
     * Specifies the image width for composite data chunks.
     */
    public int getWidth() {
        return width;
    }

    private void setWidth(int value) {
        if (width != value) {
            width = value;
        }
    }

    /**
     * Sets the image height for composite data chunks.
     */
    public void setHeight(int value) {
        if (height != value) {
            height = value;
        }
    }

    /**
     * Specifies true if the data is compressed.
     */
    public boolean isCompressed() {
        return compressed;
    }

    private void setCompressed(boolean value) {
        if (isCompressed() != value) {
            compressed = value;
        }
    }

    /**
     * Specifies true if the data is encrypted.
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    private void setEncrypted(boolean value) {
        if (isEncrypted() != value) {
            encrypted = value;
        }
    }

    /**
     * Specifies true if the data is reversed.
     */
    public boolean isReversed() {
        return reversed;
    }

    /**
     * Initialize the properties.
     * 
     * @param flags Data flags.
     */
    public void parseFlags(byte flags) {
        // flags is a signed byte, but masking still works: (byte) 0x80 widens to 0xFFFFFF80, and
        // ANDing with 0x80 gives 0x80 > 0, so the result is true.
        setCompressed((flags & 0x80) > 0);
        // Bit 6 marks encrypted data, independently of bit 7.
        setEncrypted((flags & 0x40) > 0);

        // Only the low two bits are tested, and only the value 1 sets reversed. For example, 0x81
        // sets compressed and reversed, while 0x03 sets neither. Nothing here clears reversed, so
        // a later call cannot unset it.
        if ((flags & 3) == 1) {
            reversed = true;
        }
    }

}
