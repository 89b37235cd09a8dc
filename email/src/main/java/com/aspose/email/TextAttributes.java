/*
 * Value-type pair of a text string and a PackedValue, with copying, equality and hashing based on
 * both fields. A static block registers a factory with ResponseCodeFormatter so that instances can
 * be created by class. copy, clone and Clone each return a fresh instance filled by copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hu.ObjectFactory;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Struct;

class TextAttributes extends Struct {
    static {
        // Runs once when the class loads and gives the formatter a way to build empty instances.
        ResponseCodeFormatter.register(TextAttributes.class, new ObjectFactory() {
            public TextAttributes create() {
                return new TextAttributes();
            }

            @Override
            public Object createObject() {
                return create();
            }
        });
    }

    public String text;
    public PackedValue attributes = new PackedValue();

    public TextAttributes() {
    }

    public TextAttributes(String text) {
        this.text = text;
        this.attributes= new PackedValue();
    }

    public void copyTo(TextAttributes dst) {
        dst.text = this.text;
        // Writes into the target's existing attributes object rather than replacing its reference,
        // so dst.attributes must not be null.
        attributes.copyTo(dst.attributes);
    }

    public TextAttributes copy() {
        TextAttributes dst = new TextAttributes();
        copyTo(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dst) {
        // Any other type fails the cast with ClassCastException.
        copyTo((TextAttributes) (dst));
    }

    private boolean isEqualTo(TextAttributes obj) {
        return ObjectComparer.objectEquals(obj.text, this.text) && ObjectComparer.objectEquals(obj.attributes, this.attributes);
    }

    @Override
    public int hashCode() {
        // 31 is the multiplier and null fields add 0; with both fields null the result is 31 * (31
        // * 1 + 0) + 0 = 961.
        final int prime = 0b11111;
        int result = 1;
        result = prime * result + ((text == null) ? 0 : text.hashCode());
        result = prime * result + ((attributes == null) ? 0 : attributes.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; without them, the check below
        // returns false.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        // instanceof also admits subclasses, and the field-by-field comparison then decides.
        if (!(obj instanceof TextAttributes)) {
            return false;
        }
        return isEqualTo((TextAttributes) (obj));
    }

}
