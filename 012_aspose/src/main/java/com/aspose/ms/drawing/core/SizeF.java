package com.aspose.ms.drawing.core;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.ms.system.ObjectUtil;
import com.aspose.slides.ms.system.StringUtil;
import com.aspose.slides.ms.system.Struct;
import com.aspose.slides.ms.system.globalization.CultureInfo;

/**
 Stores an ordered pair of floating-point values, which specify a <b>Width</b> and<b>Height</b> .
 */
@Struct
public class SizeF extends com.aspose.slides.ms.lang.StructBase {
    /**
     * Every getEmpty call returns this same instance, and its public setters change what later
     * callers receive.
     */
    private static final SizeF empty = new SizeF();
    private float width;
    private float height;

    /**

     Initializes a new instance of the <b>SizeF</b> class.

     */
    public SizeF() {
    }

    /**
     * Copy constructor: later changes to size do not affect the new instance.
     */
    public SizeF(SizeF size) {
        this.width = size.width;
        this.height = size.height;
    }

    /**

     Initializes a new instance of the <b>SizeF</b> class from the
     specified <b>FloatDimensions</b> .

     @param d The dimensions to take the width and height from.

     */
    public SizeF(FloatDimensions d) {
        this.width = d.getWidth();
        this.height = d.getHeight();
    }

    /**

     Initializes a new instance of the <b>SizeF</b> class from the
     specified dimensions.

     @param width The width component of the new <b>SizeF</b> .

     @param height The height component of the new <b>SizeF</b> .

     */
    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**

     Gets a <b>SizeF</b> structure that has a <b>Width</b> and a<b>Height</b> value of 0.

     @return A <b>SizeF</b> that has a <b>Width</b> and a<b>Height</b> value of 0.

     */
    public static SizeF getEmpty() {
        return empty;
    }

    /**

     Tests whether this <b>SizeF</b> has width and height of 0.

     */
    public boolean isEmpty() {
        // -0.0f also counts as zero, while a NaN component never does.
        return this.width == 0.0f && this.height == 0.0f;
    }

    /**

     Gets or sets the horizontal component of this <b>SizeF</b> .

     */
    public float getWidth() {
        return this.width;
    }

    public void setWidth(float value) {
        this.width = value;
    }

    /**

     Gets or sets the vertical component of this <b>SizeF</b> .

     */
    public float getHeight() {
        return this.height;
    }

    public void setHeight(float value) {
        this.height = value;
    }

    /**

     Adds the width and height of one <b>SizeF</b> structure to the
     width and height of another <b>SizeF</b> structure.

     @return A <b>SizeF</b> structure that is the result of the addition operation.

     */
    public static SizeF sum(SizeF a, SizeF b) {
        // Both arguments are copied first and left unchanged; float overflow gives infinity rather
        // than wrapping.
        return addValues(a.duplicate(), b.duplicate());
    }

    /**

     Subtracts the width and height of one <b>SizeF</b> structure from the
     width and height of another <b>SizeF</b> structure.

     @return A <b>SizeF</b> that is the result of the subtraction operation.

     */
    public static SizeF difference(SizeF a, SizeF b) {
        return subtractValues(a.duplicate(), b.duplicate());
    }

    /**

     Tests whether <b>a</b> and <b>b</b> have equal width and height.

     @return <b>true</b> if <b>a</b> and <b>b</b> have equal width and height;
     otherwise, <b>false</b> .

     */
    public static boolean sizesEqual(SizeF a, SizeF b) {
        // Uses float ==, so a NaN component is never equal, even to itself, and 0.0f equals -0.0f.
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight();
    }

    /**

     Tests whether <b>a</b> and <b>b</b> have different width and height.

     @return <b>true</b> if <b>a</b> and <b>b</b> differ either in width or height;
     <b>false</b> if <b>a</b> and <b>b</b> have equal width and height.

     */
    public static boolean sizesNotEqual(SizeF a, SizeF b) {
        return !sizesEqual(a, b);
    }

    /**

     Converts a <b>SizeF</b> to a <b>FloatDimensions</b> .

     @return <b>FloatDimensions</b> structure that is a result of converting <b>value</b>
     to a <b>FloatDimensions</b> .

     */
    public static FloatDimensions toFloatDimensions(SizeF value) {
        return new FloatDimensions(value.getWidth(), value.getHeight());
    }

    /**

     Adds the specified <b>SizeF</b> to another <b>SizeF</b> .

     @return The <b>SizeF</b> that is the result of the addition operation.

     */
    public static SizeF addValues(SizeF a, SizeF b) {
        return new SizeF(a.getWidth() + b.getWidth(), a.getHeight() + b.getHeight());
    }

    /**

     Subtracts the specified <b>SizeF</b> from another <b>SizeF</b> .

     @return The <b>SizeF</b> that is a result of the subtraction operation.

     */
    public static SizeF subtractValues(SizeF a, SizeF b) {
        return new SizeF(a.getWidth() - b.getWidth(), a.getHeight() - b.getHeight());
    }

    /**

     Converts this <b>SizeF</b> to a <b>FloatDimensions</b> .

     @return <b>FloatDimensions</b> structure that is a result of converting this <b>SizeF</b>.

     */
    public FloatDimensions toDimensions() {
        return toFloatDimensions(this);
    }

    /**

     Converts this <b>SizeF</b> to a <b>Size</b> by performing a truncation on each component.

     @return A <b>Size</b> that contains a truncated version of this <b>SizeF</b>.

     */
    public Size toSize() {
        // Truncates toward zero, so SizeF(2.9, -2.9) becomes Size(2, -2).
        return Size.fromSizeFTruncate(this.duplicate());
    }

    /**

     Tests to see whether the specified object is a <b>SizeF</b> with the same dimensions as this<b>SizeF</b> .

     @return <b>true</b> if <b>obj</b> is a <b>SizeF</b> and
     has the same width and height as this <b>SizeF</b> , otherwise <b>false</b> .

     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SizeF))
            return false;
        SizeF comp = ((SizeF) obj).duplicate();
        // Besides equal components, the exact runtime types must match, so a subclass instance
        // never equals a plain SizeF.
        return (comp.getWidth() == this.getWidth()) && (comp.getHeight() == this.getHeight()) && (ObjectUtil.getType(comp).isSame(ObjectUtil.getType(this)));
    }

    @Override
    public int hashCode() {
        // Components are truncated to int before XOR, so (1.2, 3.0) and (1.9, 3.7) both hash to 2;
        // sizes that are equal under equals always hash alike.
        return (int) this.width ^ (int) this.height;
    }

    @Override
    public String toString() {

        // The invariant culture keeps the decimal separator the same on every locale.
        return StringUtil.concat("{Width=", FloatUtil.format(this.width, CultureInfo.getInvariantCulture()), ", Height=", FloatUtil.format(this.height, CultureInfo.getInvariantCulture()), "}");
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    /**

     Copies the width and height of this size to the given size.

     @param size The size to copy to.
     */
    public void copyTo(SizeF size) {
        // Overwrites both fields of the target; a null target throws NullPointerException.
        size.width = this.width;
        size.height = this.height;
    }

    /**

     @return A copy of this size.
     */
    public SizeF duplicate() {
        SizeF size = new SizeF();
        this.copyTo(size);
        return size;
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object value) {
        // value must be a SizeF, or the cast throws ClassCastException.
        this.copyTo((SizeF) value);
    }

    public static boolean isEqualTo(SizeF instance1, SizeF instance2) {
        // instance1 must be non-null; a null instance2 gives false.
        return instance1.equals(instance2);
    }
}
