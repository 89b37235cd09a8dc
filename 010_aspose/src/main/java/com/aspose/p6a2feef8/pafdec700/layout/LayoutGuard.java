package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.slides.engine.convert.ColorPaint;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/**
 * Keeps one static owner; a guard is acquired when no owner is set or the owner is the same layout,
 * and disposing the owning guard clears the slot.
 */
class LayoutGuard implements DeepCloneable2 {
    /**
     * The owner is static, so one slot is shared by every MathRowLayout instance.
     */
    @ColorPaint
    private static MathRowLayout owner;
    private MathRowLayout layout;
    private boolean acquired;

    public LayoutGuard(MathRowLayout layoutOwner) {
        this.layout = layoutOwner;
        // Acquisition is decided once, here; isAcquired reports that result.
        this.acquired = this.tryAcquire(layoutOwner);
    }

    public boolean tryAcquire(MathRowLayout layoutOwner) {
        if (owner == null) {
            owner = layoutOwner;
            return true;
        } else if (!NumberComparer.areEqual(owner, layoutOwner)) {
            return false;
        } else {
            owner = layoutOwner;
            return true;
        }
    }

    public void release() {
        // Only a guard whose layout is the owner clears the slot. A guard acquired again for the
        // same layout clears it too.
        if (NumberComparer.areEqual(this.layout, owner)) {
            owner = null;
        }
    }

    public boolean isAcquired() {
        return this.acquired;
    }

    @Override
    public void dispose() {
        if (owner != null) {
            this.release();
        }
    }
}
