/*
 * Holds a labelled group of short, int and boolean settings, with a getter for the label only. It
 * offers a field-by-field copy through deepClone and a text form that joins every field with
 * decoded literal pieces.
 */
package com.aspose.email.internal.data;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.convert.DeepCloneable;

public class StateRecord implements DeepCloneable, Cloneable {
    private String label;
    private short kind;
    private int size;
    private int offset;
    private boolean enabled;
    private int count;
    private boolean active;
    private int limit;

    public StateRecord() {
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Object.clone copies each field; because they are primitives or an immutable String, the
     * shallow copy already stands apart from the original. CloneNotSupportedException cannot
     * arise, since the class implements Cloneable, so the wrap is never hit.
     */
    @Override
    public Object deepClone() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        // Every decodeString call here is made directly from toString, so all of these literals
        // are decoded with the key stream tied to this class and method.
        return StringUtil.concatObjects(new Object[]{StringDecryptor.decodeString(""), this.label, StringDecryptor.decodeString(""), this.kind, StringDecryptor.decodeString(""), this.enabled, StringDecryptor.decodeString(""), this.active, StringDecryptor.decodeString(""), this.size, StringDecryptor.decodeString(""), this.limit, StringDecryptor.decodeString(""), this.count, StringDecryptor.decodeString(""), StringDecryptor.decodeString(""), this.offset, StringDecryptor.decodeString("")});
    }
}
