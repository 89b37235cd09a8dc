/*
 * Mutable struct for one mailbox file entry: name, kind, size, three timestamps, uid, flags, extra
 * environment data, offset and length. copyFieldsTo is the single copying path behind duplicate,
 * clone, Clone and CloneTo, and equality and hashing both cover all eleven fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class MailboxFileInfo extends Struct
{
    public String name;
    public int kind;
    public long size;
    public DateTime createdAt = new DateTime();
    public DateTime modifiedAt = new DateTime();
    public DateTime accessedAt = new DateTime();

    public long uid;
    public int flags;
    public EnvironmentInfo extra = new EnvironmentInfo();

    public long offset;
    public long length;

    public void copyFieldsTo(MailboxFileInfo target)
    {
        target.name = this.name;
        target.kind = this.kind;
        target.size = this.size;
        // The target's own DateTime and EnvironmentInfo objects are passed to CloneTo/cloneTo
        // rather than having references assigned, so these fields must be non-null on the target,
        // which a new instance ensures.
        this.createdAt.CloneTo(target.createdAt);
        this.modifiedAt.CloneTo(target.modifiedAt);
        this.accessedAt.CloneTo(target.accessedAt);

        target.uid = this.uid;
        target.flags = this.flags;
        this.extra.cloneTo(target.extra);

        target.offset = this.offset;
        target.length = this.length;
    }

    public MailboxFileInfo duplicate()
    {
        MailboxFileInfo target = new MailboxFileInfo();
        this.copyFieldsTo(target);
        return target;
    }

    @Override
    public Object clone()
    {
        return this.duplicate();
    }

    private boolean equalsFields(MailboxFileInfo other)
    {
        // Reference-typed fields go through ArrayComparer.areEqual and the rest through ==.
        return ((com.aspose.email.internal.b.ArrayComparer.areEqual(other.name, this.name)) && (other.kind == this.kind) && (other.size == this.size) && (com.aspose.email.internal.b.ArrayComparer.areEqual(other.createdAt, this.createdAt)) && (com.aspose.email.internal.b.ArrayComparer.areEqual(other.modifiedAt, this.modifiedAt)) && (com.aspose.email.internal.b.ArrayComparer.areEqual(other.accessedAt, this.accessedAt)) && (other.uid == this.uid) && (other.flags == this.flags) && (com.aspose.email.internal.b.ArrayComparer.areEqual(other.extra, this.extra)) && (other.offset == this.offset) && (other.length == this.length));
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Starts from 31 * 1 and multiplies by 31 before adding each field; null objects add 0.
        // Each long is folded as v ^ (v >>> 32), so a size of 0x100000002 contributes 0x100000003
        // cast to int, which is 3.
        int result = 31 * 1 + (this.accessedAt == null ? 0 : this.accessedAt
            .hashCode());
        result = (prime * result) + ((int) (this.size ^ (this.size >>> 32)));
        result = (prime * result) + (this.extra == null ? 0 : this.extra
            .hashCode());
        result = (prime * result) + (this.modifiedAt == null ? 0 : this.modifiedAt
            .hashCode());
        result = (prime * result) + this.flags;
        result = (prime * result) + ((int) (this.uid ^ (this.uid >>> 32)));
        result = (prime * result) + ((int) (this.offset ^ (this.offset >>> 32)));
        result = (prime * result) + (this.createdAt == null ? 0 : this.createdAt.hashCode());
        result = (prime * result) + (this.name == null ? 0 : this.name.hashCode());
        result = (prime * result) + ((int) (this.length ^ (this.length >>> 32)));
        result = (prime * result) + this.kind;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here before the null check below.
        assert (obj != null);
        if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (com.aspose.email.internal.b.ArrayComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof MailboxFileInfo))
        {
            return false;
        }

        return this.equalsFields((MailboxFileInfo) obj);
    }

    @Override
    public Object Clone()
    {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object ref_target)
    {
        // A target that is not a MailboxFileInfo throws ClassCastException.
        this.copyFieldsTo((MailboxFileInfo) ref_target);
    }
}
