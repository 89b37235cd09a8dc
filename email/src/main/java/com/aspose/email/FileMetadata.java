/*
 * Value-style record holding a name, attribute bits, a size, three timestamps, an offset, a kind,
 * a GUID, a raw timestamp and extra flags. copyInto copies every field into another instance, and
 * copy, clone, Clone and CloneTo all go through it. equals compares all eleven fields, and
 * hashCode mixes the same eleven.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

/**
 * Defines metadata for a file or directory.
 */
class FileMetadata extends Struct {

    public String name;

    public int attributes;

    public long fileSize;

    /**
     * The date and GUID fields start as non-null instances so that copyInto can write into the
     * target's own objects instead of reassigning them.
     */
    public DateTime createdAt = new DateTime();

    public DateTime accessedAt = new DateTime();

    public DateTime modifiedAt = new DateTime();

    public long offset;

    public int kind;

    public Guid securityInfo = new Guid();

    public long rawTimestamp;

    public long extraFlags;

    public FileMetadata() {
    }

    public void copyInto(FileMetadata target) {
        target.name = this.name;
        target.attributes = this.attributes;
        target.fileSize = this.fileSize;
        // Goes through CloneTo rather than assignment, so the target's fields keep pointing at the
        // target's own DateTime objects.
        this.createdAt.CloneTo(target.createdAt);
        this.accessedAt.CloneTo(target.accessedAt);
        this.modifiedAt.CloneTo(target.modifiedAt);
        target.offset = this.offset;
        target.kind = this.kind;
        this.securityInfo.copyTo(target.securityInfo);
        target.rawTimestamp = this.rawTimestamp;
        target.extraFlags = this.extraFlags;
    }

    public FileMetadata copy() {
        FileMetadata clone = new FileMetadata();
        this.copyInto(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameFieldsAs(FileMetadata v) {
        // All eleven fields must match. Name, dates and GUID are compared through
        // ReferenceComparer.areEqual, and the rest with ==.
        if (ReferenceComparer.areEqual((Object) v.name, (Object) this.name) && v.attributes == this.attributes && v.fileSize == this.fileSize && ReferenceComparer.areEqual((Object) v.createdAt, (Object) this.createdAt) && ReferenceComparer.areEqual((Object) v.accessedAt, (Object) this.accessedAt) && ReferenceComparer.areEqual((Object) v.modifiedAt, (Object) this.modifiedAt) && v.offset == this.offset && v.kind == this.kind && ReferenceComparer.areEqual((Object) v.securityInfo, (Object) this.securityInfo) && v.rawTimestamp == this.rawTimestamp && v.extraFlags == this.extraFlags) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;

        // Each step multiplies the running total by 31 and adds the next field's hash. Null fields
        // contribute 0, since the public fields can be reassigned.
        result = 31 * result + ((modifiedAt == null) ? 0 : modifiedAt.hashCode());
        // Long fields are folded to int by XORing their high and low halves; for example, a size
        // of 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (fileSize ^ (fileSize >>> 32));
        result = 31 * result + ((securityInfo == null) ? 0 : securityInfo.hashCode());
        result = 31 * result + ((accessedAt == null) ? 0 : accessedAt.hashCode());
        result = 31 * result + kind;
        result = 31 * result + (int) (offset ^ (offset >>> 32));
        result = 31 * result + (int) (rawTimestamp ^ (rawTimestamp >>> 32));
        result = 31 * result + (createdAt == null ? 0 : createdAt.hashCode());
        result = 31 * result + (name == null ? 0 : name.hashCode());
        result = 31 * result + (int) (extraFlags ^ (extraFlags >>> 32));
        result = 31 * result + attributes;

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here with AssertionError; otherwise the
        // next check returns false.
        assert obj != null;
        if (ReferenceComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof FileMetadata)) {
            return false;
        }
        FileMetadata v = (FileMetadata) obj;
        return sameFieldsAs(v);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyInto((FileMetadata) obj);
    }
}
