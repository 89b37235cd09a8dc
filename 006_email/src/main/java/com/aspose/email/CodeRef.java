/*
 * Lightweight handle to one BlockEntry of a CodeWriter, made of the writer and an index into its
 * entries array. It reads that entry's opcode and tree node, and its link methods push values into
 * the writer's shared emitter, which the writer later moves into its top entry when it syncs.
 * Equality and hashing use writer identity plus index.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class CodeRef extends Struct
{
    /**
     * NULL_REF ends with no owner and index -1, so isNull reports true for it.
     */
    static
    {
        NULL_REF = new CodeRef();
        NULL_REF = new CodeRef(null, -1);
    }

    static CodeRef NULL_REF;

    private CodeWriter owner;
    private int index;

    public CodeRef()
    {
    }

    CodeRef(CodeWriter owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    final boolean isNull()
    {
        // Only the owner decides nullness; the index is not checked.
        if (this.owner == null)
        {
            return true;
        }
        return false;
    }

    final byte getType()
    {
        if (!isNull())
        {
            return this.owner.entries[this.index].opcode;
        }
        return 0;
    }

    final TreeNodeRef getNode()
    {
        // Requires a non-null owner; the entry's node index is wrapped together with the owner's
        // store.
        return new TreeNodeRef(this.owner.store, this.owner.entries[this.index].node);
    }

    final void linkSymbol(byte kind, int slot, PackedMeasure ref)
    {
        // Auto and relative measures get an extra retain on their named value or label first; the
        // measure then goes into the writer-wide emitter, not into this entry directly.
        if (ref.isAuto())
        {
            this.owner.toValue(ref.copy()).retain();
        }
        else if (ref.isRelative())
        {
            this.owner.toLabel(ref.copy()).retain();
        }
        this.owner.emitter.putValue(kind, slot, ref.copy());
    }

    final void linkNamed(byte kind, int slot, String name)
    {
        // Each call asks the store for a new named value instead of going through the writer's
        // name cache.
        NamedValue sym = this.owner.valueNamed(false, name).copy();
        this.owner.emitter.putValue(kind, slot, sym.toToken().copy());
    }

    final void linkKeyed(byte kind, int slot, CharSpan charSpan)
    {
        NamedValue sym = this.owner.valueNamed(false, charSpan.getText()).copy();
        this.owner.emitter.putValue(kind, slot, sym.toToken().copy());
    }

    final void addPair(int first, int second)
    {
        this.owner.emitter.loadEntries(first, second);
    }

    public void copyTo(CodeRef dst)
    {
        dst.owner = this.owner;
        dst.index = this.index;
    }

    public CodeRef duplicate()
    {
        CodeRef copy = new CodeRef();
        copyTo(copy);
        return copy;
    }

    private boolean sameAs(CodeRef obj2)
    {
        if ((ReferenceComparer.areEqual(obj2.owner, this.owner)) && (obj2.index == this.index))
        {
            return true;
        }
        return false;
    }

    @Override
    public Object clone()
    {
        return duplicate();
    }

    @Override
    public int hashCode()
    {
        // Example: NULL_REF hashes to 31*31 + (-1) = 960.
        int result = 31 + (this.owner == null ? 0 : this.owner.hashCode());
        result = result * 31 + this.index;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions disabled a null argument reaches the check below and yields false.
        assert (null != obj);
        if (ReferenceComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof CodeRef))
        {
            return false;
        }
        return sameAs(((CodeRef) obj));
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object target)
    {
        // Throws ClassCastException when target is not a CodeRef.
        copyTo(((CodeRef) target));
    }
}
