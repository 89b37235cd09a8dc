/*
 * Wraps a 32-bit flag word read from a stream and exposes single bits through boolean getters,
 * with setters for bits 4 and 8, copying and value equality. The word is held in a long, and each
 * setter masks it to 32 bits before changing its bit, so any higher bits are dropped on the first
 * set.
 */
package com.aspose.slides.escher;

import java.io.InputStream;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.framework.system.ObjectHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.binary.ByteIO;

public class EncryptionFlags extends ChartObjectBase {

    public long value;
    
    public boolean isFlagOne() {
        return 0 != (this.value & 1);
    }
    
    public boolean isFlagTwo() {
        return 0 != (this.value & 2);
    }
    
    public boolean isFlagFour() {
        return 0 != (this.value & 4);
    }
    
    public void setFlagFour(boolean value) {
        // Example: with value 0x100000003 and true, the mask keeps 0x3 and the OR gives 0x7; with
        // false, 0xfffffffb clears only bit 2 and leaves the other low bits as they were.
        this.value = value ? this.value & 0xffffffffL | 4L : this.value & 0xffffffffL & 0xfffffffbL;
    }
    
    public boolean isFlagEight() {
        return 0 != (this.value & 8);
    }
    
    public void setFlagEight(boolean value) {
        this.value = value ? this.value & 0xffffffffL | 8L : this.value & 0xffffffffL & 0xfffffff7L;
    }
    
    public boolean isFlagSixteen() {
        return 0 != (this.value & 16);
    }
    
    public boolean isFlagThirtyTwo() {
        return 0 != (this.value & 32);
    }
    
    static EncryptionFlags read(SeekableStream stream) {
        EncryptionFlags rv = new EncryptionFlags();
        // The word is stored exactly as readInt returns it; only the setters mask it to 32 bits.
        rv.value = ByteIO.readInt(stream);
        return rv;
    }

    public static EncryptionFlags readFromStream(InputStream stream) {
        return read(SeekableStream.fromJava(stream));
    }
    
    public void copyTo(EncryptionFlags target) {
        // Only the flag word is copied, and target must be non-null.
        target.value = this.value;
    }

    public EncryptionFlags copy() {
        EncryptionFlags target = new EncryptionFlags();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameValue(EncryptionFlags other) {
        return (other.value == this.value);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectHelper.referenceEquals(null, obj)) return false;
        
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        
        if (!(obj instanceof EncryptionFlags)) return false;
        
        // Equality rests on the flag word alone, so two instances with the same bits compare
        // equal.
        return sameValue((EncryptionFlags)obj);
    }

    public static boolean areEqual(EncryptionFlags obj1, EncryptionFlags obj2) {
        // obj1 must be non-null because equals is called on it.
        return obj1.equals(obj2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // The cast throws ClassCastException when obj is not an EncryptionFlags.
        copyTo((EncryptionFlags)obj);
    }
}
