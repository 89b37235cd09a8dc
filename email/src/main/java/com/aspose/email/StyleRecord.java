/*
 * Describes a font style (point size, bold and italic flags, font name, and charset, pitch and
 * family bytes) as a value-style record. Two constructors build it, with the shorter one filling
 * in defaults. Copying, equality and hashing all cover the same seven fields, and copy, clone and
 * Clone all go through copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class StyleRecord extends Struct {

    short size;

    boolean bold;

    boolean italic;

    String fontName;

    byte charset;

    byte pitch;

    byte family;

    public StyleRecord() {
    }

    /**
     * Fills in charset 7 with bold and italic off, then delegates to the full constructor.
     */
    StyleRecord(short s, String name, byte ps, byte fs) {
        this(s, name, (byte) 7, false, false, ps, fs);
    }

    StyleRecord(short s, String name, byte fontCharset, boolean b, boolean i, byte ps, byte fs) {

        this.size = s;
        this.bold = b;
        this.italic = i;
        this.fontName = name;
        this.charset = fontCharset;
        this.pitch = ps;
        this.family = fs;
    }

    /**
     * Copies every field; fontName is shared as the same String reference, which is safe to share
     * because Strings are immutable.
     */
    public void copyTo(StyleRecord to) {
        to.size = this.size;
        to.bold = this.bold;
        to.italic = this.italic;
        to.fontName = this.fontName;
        to.charset = this.charset;
        to.pitch = this.pitch;
        to.family = this.family;
    }

    public StyleRecord copy() {
        StyleRecord _item = new StyleRecord();
        this.copyTo(_item);
        return _item;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * The font name is compared through ReferenceComparer.valueEquals; all other fields are
     * compared with ==.
     */
    private boolean equalsFields(StyleRecord _other) {
        return _other.size == this.size && _other.bold == this.bold && _other.italic == this.italic && ReferenceComparer.valueEquals(_other.fontName, this.fontName) && _other.charset == this.charset && _other.pitch == this.pitch && _other.family == this.family;
    }

    /**
     * Uses the same seven fields as equals, so equal styles hash alike. Each boolean contributes
     * 1231 when true and 1237 when false, the same values Boolean.hashCode uses, and a null
     * fontName contributes 0.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + this.size;
        hash = 31 * hash + (this.italic ? 1231 : 1237);
        hash = 31 * hash + (this.bold ? 1231 : 1237);
        hash = 31 * hash + (this.fontName == null ? 0 : this.fontName.hashCode()) ;
        hash = 31 * hash + this.family;
        hash = 31 * hash + this.pitch;
        hash = 31 * hash + this.charset;
        return hash;
    }

    @Override
    public boolean equals(Object _obj) {
        // When assertions are enabled for CharTables, a null argument throws AssertionError;
        // otherwise the next check returns false.
        if (!(assertionsDisabled || _obj != null)) {
            throw new AssertionError();
        }
        if (ReferenceComparer.referenceEquals(null, _obj)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, _obj)) {
            return true;
        }
        if (!(_obj instanceof StyleRecord)) {
            return false;
        }
        return this.equalsFields((StyleRecord) _obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a StyleRecord, or the cast throws ClassCastException.
        this.copyTo((StyleRecord) target);
    }

    /**
     * Fixed at class load from the assertion status of CharTables.
     */
    private static final boolean assertionsDisabled = !CharTables.class.desiredAssertionStatus();
}
