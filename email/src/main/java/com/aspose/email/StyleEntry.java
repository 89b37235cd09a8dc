/*
 * Value-type record for one font in RtfWriter's style table: its name, how many runs use it, and
 * whether it is a symbol font. Values are copied field by field through copyTo, copy and both
 * clone methods, and equality compares all three fields. A factory is registered with Operators
 * when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.Struct;

class StyleEntry extends Struct {
    String name;
    /**
     * Counted up by registerStyle for every reference and cleared by reset.
     */
    int uses;
    boolean isSymbol;

    static {
        Operators.registerFactory(StyleEntry.class, new StyleEntryFactory());
    }

    public StyleEntry() {
    }

    public void copyTo(final StyleEntry b) {
        b.name = this.name;
        b.uses = this.uses;
        b.isSymbol = this.isSymbol;
    }

    public StyleEntry copy() {
        final StyleEntry mailCertificateInfo = new StyleEntry();
        this.copyTo(mailCertificateInfo);
        return mailCertificateInfo;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isEqualTo(final StyleEntry b) {
        return ObjectHelper.areEqual(b.name, this.name) && b.uses == this.uses && b.isSymbol == this.isSymbol;
    }

    @Override
    public int hashCode() {
        // A null name adds 0. isSymbol adds 1231 or 1237, the same values Boolean.hashCode uses.
        return ((31 + this.uses) * 31 + ((this.name == null) ? 0 : this.name.hashCode())) * 31 + (this.isSymbol ? 1231 : 1237);
    }

    @Override
    public boolean equals(final Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof StyleEntry)) {
            return false;
        }
        return this.isEqualTo((StyleEntry)obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(final Object o) {
        this.copyTo((StyleEntry)o);
    }
}
