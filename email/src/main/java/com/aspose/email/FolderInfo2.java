/*
 * Mutable value record for folder metadata with value semantics: name, attributes, size, three
 * timestamps, item count, depth, a GuidGenerator and an index range. copyTo fills an existing
 * instance, cloning the timestamps and the GuidGenerator into the destination's own objects
 * instead of handing over references. copy and both clone methods build a fresh instance and fill
 * it through copyTo. equals compares all eleven fields, and hashCode mixes the same eleven.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class FolderInfo2 extends Struct {
    /**
     * The timestamps and the GuidGenerator are created up front because copyTo writes into the
     * destination's existing objects rather than replacing them.
     */
    public FolderInfo2() {
        this.createdTime = new DateTime();
        this.accessedTime = new DateTime();
        this.modifiedTime = new DateTime();
        this.extraInfo = new GuidGenerator();
    }

    public void copyTo(FolderInfo2 dest) {
        dest.name = name;
        dest.attributes = attributes;
        dest.size = size;
        // Copies into dest's object, so the two instances never share a mutable timestamp.
        this.createdTime.CloneTo(dest.createdTime);
        this.accessedTime.CloneTo(dest.accessedTime);
        this.modifiedTime.CloneTo(dest.modifiedTime);
        dest.itemCount = itemCount;
        dest.depth = depth;
        extraInfo.copyTo(dest.extraInfo);
        dest.firstIndex = firstIndex;
        dest.lastIndex = lastIndex;
    }
    
    public FolderInfo2 copy() {
        FolderInfo2 RetVal = new FolderInfo2();
        copyTo(RetVal);
        return RetVal;
    }
    
    public Object clone() {
        return copy();
    }
    
    private boolean valuesEqual(FolderInfo2 obj) {
        // Reference fields go through ObjectUtils.areEqual and primitives through ==, so the two
        // results match only when every field agrees.
        return ObjectUtils.areEqual(obj.name, this.name) && obj.attributes == this.attributes && obj.size == this.size && ObjectUtils.areEqual(obj.createdTime, this.createdTime) && ObjectUtils.areEqual(obj.accessedTime, this.accessedTime) && ObjectUtils.areEqual(obj.modifiedTime, this.modifiedTime) && obj.itemCount == this.itemCount && obj.depth == this.depth && ObjectUtils.areEqual(obj.extraInfo, this.extraInfo) && obj.firstIndex == this.firstIndex && obj.lastIndex == this.lastIndex;
    }
    
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((modifiedTime == null) ? 0 : modifiedTime.hashCode());
        // XOR with the upper 32 bits lets both halves of the long affect the hash; for example,
        // size 0x100000002 becomes 0x100000003, which casts to 3.
        result = prime * result + (int) (size ^ (size >>> 32));
        result = prime * result + ((extraInfo == null) ? 0 : extraInfo.hashCode());
        result = prime * result + ((accessedTime == null) ? 0 : accessedTime.hashCode());
        result = prime * result + depth;
        result = prime * result + (int) (itemCount ^ (itemCount >>> 32));
        result = prime * result + (int) (firstIndex ^ (firstIndex >>> 32));
        result = prime * result + ((createdTime == null) ? 0 : createdTime.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + (int) (lastIndex ^ (lastIndex >>> 32));
        result = prime * result + attributes;
        return result;
    }
    
    public boolean equals(Object o) {
        // With assertions enabled a null argument fails here; without them the null check returns
        // false.
        assert o != null;
        if (ObjectUtils.referenceEquals(null, o)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, o)) {
            return true;
        }
        if ((o instanceof FolderInfo2) == false) {
            return false;
        }
        return valuesEqual((FolderInfo2) o);
    }
    
    public Object Clone() {
        return this.copy();
    }
    
    public void CloneTo(Object o) {
        // The cast throws ClassCastException if the argument is not a FolderInfo2.
        this.copyTo((FolderInfo2) o);
    }

    /**
     * name is the only reference field the constructor leaves null.
     */
    public String name;
    public int attributes;
    public long size;
    public DateTime createdTime;
    public DateTime accessedTime;
    public DateTime modifiedTime;
    public long itemCount;
    public int depth;
    public GuidGenerator extraInfo;
    public long firstIndex;
    public long lastIndex;
}
