/*
 * Holds a short code, a text and an int number as one value type whose copy, equality and hash
 * cover all three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ShortStringIntStruct extends Struct {
    short code;
    String text;
    int number;

    public ShortStringIntStruct() {
    }

    ShortStringIntStruct( short code,  String text, int number) {
        this.code = code;
        this.text = text;
        this.number = number;
    }

    public void copyTo(ShortStringIntStruct value) {
        value.code = this.code;
        // Copying the String reference is enough because Java strings are immutable.
        value.text = this.text;
        value.number = this.number;
    }

    public ShortStringIntStruct copy(){
        ShortStringIntStruct valueCopy = new ShortStringIntStruct();
        copyTo(valueCopy);
        return valueCopy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean valueEquals( ShortStringIntStruct other) {
        // The text is compared through ObjectComparer.areEqual, while code and number are compared
        // with ==.
        return other.code == this.code && ObjectComparer.areEqual(other.text, this.text) && other.number == this.number;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.code;
        result = prime * result + (text == null ? 0 : text.hashCode());
        // Worked case: code 1, null text and number 2 give 31 + 1 = 32, then 32 * 31 + 0 = 992,
        // then 992 * 31 + 2 = 30754.
        result = prime * result + this.number;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) return false;
        if (ObjectComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof ShortStringIntStruct)) return false;
        return valueEquals(( ShortStringIntStruct) obj);
    }


    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((ShortStringIntStruct) value);
    }
}
