package com.belvovio.parser.internal.c.a.i.t.bitmap2;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

/**
 Bitmap structure.
 */

public class BitmapStructure extends ValueHolder {

    /**
     Bitmap data offset.
     */
    long offset;

    /**
     Bitmap size.
     */
    long size;

    /**
     Bitmap width.
     */
    int width;

    /**
     Bitmap height.
     */
    int height;

    boolean flag;

    /**
     Pixel depth
     */
    int depth;

    /**
     Initializes a new instance of the BitmapStructure class.

     */
    public BitmapStructure() {
    }

    /**
     Initializes a new instance of the BitmapStructure class.

     @param copy The copy BitmapStructure instance.
     */
    public BitmapStructure(final BitmapStructure copy) {
        // The copy constructor and copyTo must list the same six fields, or copies and equality
        // will disagree.
        this.offset = copy.offset;
        this.size = copy.size;
        this.width = copy.width;
        this.height = copy.height;
        this.flag = copy.flag;
        this.depth = copy.depth;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     Copies this instance to another instance.

     @param result the instance of BitmapStructure to copy to.
     */
    public void copyTo(BitmapStructure result) {
        result.offset = this.offset;
        result.size = this.size;
        result.width = this.width;
        result.height = this.height;
        result.flag = this.flag;
        result.depth = this.depth;
    }

    /**
     Creates a copy.

     @return the copy BitmapStructure.
     **/
    public BitmapStructure copy() {
        return new BitmapStructure(this);
    }

    /**
     Checks whether instances are equal.

     @param value Value to check.
     @return True if instances are equal; otherwise, false.
     */
    private boolean isEqualTo(BitmapStructure value) {
        // value is never null here, because equals only calls this after an instanceof check.
        return (value.offset == this.offset
            && value.size == this.size
            && value.width == this.width
            && value.height == this.height
            && value.flag == this.flag
            && value.depth == this.depth);
    }

    /**
     Determines whether the specified object is equal to this instance.

     @param obj The object to compare with this instance.
     @return True if the specified object is equal to this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof BitmapStructure)) {
            return false;
        }

        return isEqualTo((BitmapStructure) obj);
    }

    @Override
    public int hashCode() {
        // Width, height and depth are left out of the hash. This still agrees with equals, because
        // equal instances also share offset, flag and size. The cast keeps only the low 32 bits.
        long result = this.offset;
        result = result ^ (this.flag == true ? 1 : 0);
        result = result ^ this.size;
        return (int) result;
    }

    @Override
    public Object Clone() {
        // Returns a new instance, so changes to the clone do not reach this one.
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((BitmapStructure)target);
    }
}
