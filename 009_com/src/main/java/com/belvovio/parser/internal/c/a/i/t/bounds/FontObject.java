/*
 * Holds a logical font read from either a WMF or an EMF font-creation record and turns it into
 * font metrics through the shared font folder registry. Both readers fill the same fields,
 * differing in field width (16-bit versus 32-bit), in the EMF object index, and in how the
 * 32-character face name is decoded; both then map the name and strip a vertical-font prefix.
 * createFont combines the face name with a size and a style mask computed on demand.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.components.vendor.imaging.toolkit.encoding.EncodingFactory;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.io.EncodingUtils;
import com.belvovio.parser.internal.io.FontNameUtils;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.math.AbsMath;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class FontObject implements MetafileRecord {
    private int index;
    private int weight;
    private int height = 0;
    private int width = 0;
    private int escapement = 0;
    private boolean italic;
    private boolean underline;
    private boolean strikeOut;
    private int charSet;
    private String faceName;

    FontObject() {
        this.weight = 0;
        this.italic = false;
        this.underline = false;
        this.strikeOut = false;
        // The default face name is also passed to findFont as the fallback face.
        this.faceName = "Microsoft Sans Serif";
    }

    /**
     * The face name is decoded with the code page chosen from charSet, so charSet has to be read
     * before the name, as it is here.
     */
    void readFontWmf(WmfReader reader) {
        this.height = reader.readInt16();
        reader.readInt16();
        this.width = reader.readInt16();
        reader.readInt16();
        this.escapement = reader.readInt16();
        this.italic = reader.readBoolean();
        this.underline = reader.readBoolean();
        this.strikeOut = reader.readBoolean();
        this.charSet = reader.readByte() & 0xff;
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readByte();
        this.faceName = FontNameUtils.mapFontName(reader.readEncodedString(32, this.getCharsetDescriptor()));
        this.adjustVerticalFace();
    }

    /**
     * The leading int is the object table slot, and the face name is read as a Unicode string of
     * 32 characters, so no charset lookup is needed.
     */
    void readFontEmf(EmfReader reader) {
        this.index = reader.readInt32();
        this.height = reader.readInt32();
        reader.readInt32();
        this.width = reader.readInt32();
        reader.readInt32();
        this.escapement = reader.readInt32();
        this.italic = reader.readBoolean();
        this.underline = reader.readBoolean();
        this.strikeOut = reader.readBoolean();
        this.charSet = reader.readByte() & 0xff;
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readByte();
        this.faceName = FontNameUtils.mapFontName(reader.readUnicodeString(32));
        this.adjustVerticalFace();
    }

    FontMetrics2 createFont() {
        return FontFolderRegistry.getInstance().findFont(this.faceName,
                this.getSize(),
                this.getWeight(),
                "Microsoft Sans Serif");
    }

    /**
     * The mask is cached in weight once it is nonzero: italic adds 2, underline 4 and strike-out
     * 8, so with escapement below 700 an italic underlined font yields 6; with no flag set the
     * result stays 0 and is recomputed on every call.
     */
    private int getWeight() {
        if (this.weight != 0) {
            return this.weight;
        }
        if (this.escapement >= 700) {
            this.weight |= 1;
        }
        if (this.italic) {
            this.weight |= 2;
        }
        if (this.underline) {
            this.weight |= 4;
        }
        if (this.strikeOut) {
            this.weight |= 8;
        }
        return this.weight;
    }

    /**
     * A zero height selects 12; otherwise the sign is dropped, so -16 gives 16.
     */
    private float getSize() {
        if (this.height != 0) {
            return MathHelper.abs(this.height);
        }
        return 12.0f;
    }

    @Override
    public int getObjectType() {
        return 6;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int value) {
        this.index = value;
    }

    /**
     * The single-byte charSet is mapped to a code page, with 1252 passed as the second argument,
     * and then to the encoding that readFontWmf uses for the face name.
     */
    EncodingProvider getCharsetDescriptor() {
        return EncodingFactory.getEncoding(EncodingUtils.getCodePage(this.charSet, 1252));
    }

    /**
     * The stored width is divided by ten, so 150 yields 15.0.
     */
    float getWidth() {
        return this.width / 10.0f;
    }

    String getFaceName() {
        return this.faceName;
    }

    void setFaceName(String value) {
        this.faceName = value;
    }

    int getCharSet() {
        return this.charSet;
    }

    // A leading "@" marks a vertical font; drop it and shrink the height.
    private void adjustVerticalFace() {
        // A face "@Name" with height 20 ends up named without the "@" and with height 16 after
        // scaling by 0.8.
        if (StringHelper.startsWithCurrent(this.faceName, "@")) {
            this.height = AbsMath.toIntFromDouble(this.height * 0.8d);
            this.faceName = StringHelper.substringRange(this.faceName, 1, this.faceName.length() - 1);
        }
    }
}
