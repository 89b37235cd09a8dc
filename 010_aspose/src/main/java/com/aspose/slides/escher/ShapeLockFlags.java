package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/**
 * Represents the lock flags of a shape.
 */
public class ShapeLockFlags extends EscherProperty {

    /**
     * Wraps a raw flags value; only the low 32 bits are ever read or written back.
     */
    public ShapeLockFlags(long flags) {
        // 447 is the property id; false is passed as isComplex.
        super(447, false, flags);

    }
    /**
     * Initializes empty instance
     */
    public ShapeLockFlags() {
        // All lock bits start clear, so every getter returns false on this instance.
        super(447, false, 0L);
    }

    /**
     * Gets LockRotation flag value.
     * Default value - false.
     */
    public boolean isLockRotation() { return (getFlags() & 0xFFffffffL & 0x00400000L) == 0x00400000L; }

    /**
     * Sets LockRotation flag value.
     */
    public void setLockRotation(boolean value) {
        // Sets or clears only this bit. Other bits are kept, but anything above bit 31 is dropped
        // from the stored value.
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00400000L : getFlags() & 0xFFffffffL & ~0x00400000L);
    }

    /**
     * Gets LockAspectRatio flag value.
     * Default value - false.
     */
    public boolean isLockAspectRatio() { return (getFlags() & 0xFFffffffL & 0x00200000L) == 0x00200000L; }

    /**
     * Sets LockAspectRatio flag value.
     */
    public void setLockAspectRatio(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00200000L : getFlags() & 0xFFffffffL & ~0x00200000L);
    }

    /**
     * Gets LockPosition flag value.
     * Default value - false.
     */
    public boolean isLockPosition() { return (getFlags() & 0xFFffffffL & 0x00100000L) == 0x00100000L; }

    /**
     * Sets LockPosition flag value.
     */
    public void setLockPosition(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00100000L : getFlags() & 0xFFffffffL & ~0x00100000L);
    }

    /**
     * Gets LockGroupings flag value.
     * Default value - false.
     */
    public boolean isLockGroupings() { return (getFlags() & 0xFFffffffL & 0x00080000L) == 0x00080000L; }

    /**
     * Sets LockGroupings flag value.
     */
    public void setLockGroupings(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00080000L : getFlags() & 0xFFffffffL & ~0x00080000L);
    }

    /**
     * Gets LockUngrouping flag value.
     * Default value - false.
     */
    public boolean isLockUngrouping() { return (getFlags() & 0xFFffffffL & 0x00040000L) == 0x00040000L; }

    /**
     * Sets LockUngrouping flag value.
     */
    public void setLockUngrouping(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00040000L : getFlags() & 0xFFffffffL & ~0x00040000L);
    }

    /**
     * Gets LockSelection flag value.
     * Default value - false.
     */
    public boolean isLockSelection() { return (getFlags() & 0xFFffffffL & 0x00020000L) == 0x00020000L; }

    /**
     * Sets LockSelection flag value.
     */
    public void setLockSelection(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00020000L : getFlags() & 0xFFffffffL & ~0x00020000L);
    }

    /**
     * Gets LockText flag value.
     * Default value - false.
     */
    public boolean isLockText() { return (getFlags() & 0xFFffffffL & 0x00010000L) == 0x00010000L; }

    /**
     * Sets LockText flag value.
     */
    public void setLockText(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00010000L : getFlags() & 0xFFffffffL & ~0x00010000L);
    }

    /**
     * Gets LockAdjustHandles flag value.
     * Default value - false.
     */
    public boolean isLockAdjustHandles() { return (getFlags() & 0xFFffffffL & 0x00000040L) == 0x00000040L; }

    /**
     * Sets LockAdjustHandles flag value.
     */
    public void setLockAdjustHandles(boolean value) {
        // The low-word locks use bits 0x40 down to 0x01; bits 0x80 through 0x8000 are never
        // touched here.
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00000040L : getFlags() & 0xFFffffffL & ~0x00000040L);
    }

    /**
     * Gets LockCrop flag value.
     * Default value - false.
     */
    public boolean isLockCrop() { return (getFlags() & 0xFFffffffL & 0x00000020L) == 0x00000020L; }

    /**
     * Sets LockCrop flag value.
     */
    public void setLockCrop(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00000020L : getFlags() & 0xFFffffffL & ~0x00000020L);
    }

    /**
     * Gets LockVertices flag value.
     * Default value - false.
     */
    public boolean isLockVertices() { return (getFlags() & 0xFFffffffL & 0x00000010L) == 0x00000010L; }

    /**
     * Sets LockVertices flag value.
     */
    public void setLockVertices(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00000010L : getFlags() & 0xFFffffffL & ~0x00000010L);
    }

    /**
     * Gets LockTextEdit flag value.
     * Default value - false.
     */
    public boolean isLockTextEdit() { return (getFlags() & 0xFFffffffL & 0x00000008L) == 0x00000008L; }

    /**
     * Sets LockTextEdit flag value.
     */
    public void setLockTextEdit(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00000008L : getFlags() & 0xFFffffffL & ~0x00000008L);
    }

    /**
     * Gets LockArrowheads flag value.
     * Default value - false.
     */
    public boolean isLockArrowheads() { return (getFlags() & 0xFFffffffL & 0x00000004L) == 0x00000004L; }

    /**
     * Sets LockArrowheads flag value.
     */
    public void setLockArrowheads(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00000004L : getFlags() & 0xFFffffffL & ~0x00000004L);
    }

    /**
     * Gets LockShapeType flag value.
     * Default value - false.
     */
    public boolean isLockShapeType() { return (getFlags() & 0xFFffffffL & 0x00000002L) == 0x00000002L; }

    /**
     * Sets LockShapeType flag value.
     */
    public void setLockShapeType(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00000002L : getFlags() & 0xFFffffffL & ~0x00000002L);
    }

    /**
     * Gets LockHitTest flag value.
     * Default value - false.
     */
    public boolean isLockHitTest() { return (getFlags() & 0xFFffffffL & 0x00000001L) == 0x00000001L; }

    /**
     * Sets LockHitTest flag value.
     */
    public void setLockHitTest(boolean value) {
        setFlags(value ? getFlags() & 0xFFffffffL | 0x00000001L : getFlags() & 0xFFffffffL & ~0x00000001L);
    }

    /**
     * Combined property LockRotation | LockAdjustHandles.
     */
    public boolean isRotationAndAdjustLocked() { return isLockRotation() && isLockAdjustHandles(); }

    /**
     * Sets LockRotation | LockAdjustHandles combined property.
     */
    public void setRotationAndAdjustLocked(boolean value) {
        // LockRotation is set on every call, whatever value is; value only decides
        // LockAdjustHandles.
        setLockRotation(true);
        setLockAdjustHandles(value);
    }

    /**
     * Combined property LockAspectRatio | LockCrop.
     */
    public boolean isAspectAndCropLocked() { return isLockAspectRatio() && isLockCrop(); }

    /**
     * Sets LockAspectRatio | LockCrop combined property.
     */
    public void setAspectAndCropLocked(boolean value) {
        // LockAspectRatio is set on every call; value only decides LockCrop.
        setLockAspectRatio(true);
        setLockCrop(value);
    }

    /**
     * Combined property LockPosition | LockVertices.
     */
    public boolean isPositionOrVerticesLocked() { return !isLockPosition() || isLockVertices(); }

    /**
     * Sets LockPosition | LockVertices combined property.
     */
    public void setPositionOrVerticesLocked(boolean value) {
        // LockPosition is set on every call; value only decides LockVertices.
        setLockPosition(true);
        setLockVertices(value);
    }

    /**
     * Combined property LockGroupings | LockTextEdit.
     */
    public boolean isGroupingsOrTextEditLocked() { return !isLockGroupings() || isLockTextEdit(); }

    /**
     * Sets LockGroupings | LockTextEdit combined property.
     */
    public void setGroupingsOrTextEditLocked(boolean value) {
        // LockGroupings is set on every call; value only decides LockTextEdit.
        setLockGroupings(true);
        setLockTextEdit(value);
    }

    /**
     * Combined property LockUngrouping | LockArrowheads.
     */
    public boolean isUngroupingOrArrowheadsLocked() { return !isLockUngrouping() || isLockArrowheads(); }

    /**
     * Sets LockUngrouping | LockArrowheads combined property.
     */
    public void setUngroupingOrArrowheadsLocked(boolean value) {
        // LockUngrouping is set on every call; value only decides LockArrowheads.
        setLockUngrouping(true);
        setLockArrowheads(value);
    }

    /**
     * Combined property LockSelection | LockShapeType.
     */
    public boolean isSelectionAndShapeTypeLocked() { return isLockSelection() && isLockShapeType(); }

    /**
     * Sets LockSelection | LockShapeType combined property.
     */
    public void setSelectionAndShapeTypeLocked(boolean value) {
        // LockSelection is set on every call; value only decides LockShapeType.
        setLockSelection(true);
        setLockShapeType(value);
    }

    /**
     * Combined property LockText | LockHitTest.
     */
    public boolean isTextAndHitTestLocked() { return isLockText() && isLockHitTest(); }

    /**
     * Sets LockText | LockHitTest combined property.
     */
    public void setTextAndHitTestLocked(boolean value) {
        // LockText is set on every call; value only decides LockHitTest.
        setLockText(true);
        setLockHitTest(value);
    }

    /**
     * Compares two objects for equality.
     *
     * @param other An object to compare with the current object.
     */
    @Override
    protected boolean equalsProperty(EscherProperty other) {
        // The cast below runs only after both categories match.
        if (NumberComparer.getCategory(this) != NumberComparer.getCategory(other)) return false;

        ShapeLockFlags o = (ShapeLockFlags) other;

        // Equality uses the seven combined values, not the raw flags. Instances with different
        // bits can therefore compare equal, for example flags 0 and flags 0x00000010.
        return isRotationAndAdjustLocked() == o.isRotationAndAdjustLocked()
                && isAspectAndCropLocked() == o.isAspectAndCropLocked()
                && isPositionOrVerticesLocked() == o.isPositionOrVerticesLocked()
                && isGroupingsOrTextEditLocked() == o.isGroupingsOrTextEditLocked()
                && isUngroupingOrArrowheadsLocked() == o.isUngroupingOrArrowheadsLocked()
                && isSelectionAndShapeTypeLocked() == o.isSelectionAndShapeTypeLocked()
                && isTextAndHitTestLocked() == o.isTextAndHitTestLocked();
    }
}
