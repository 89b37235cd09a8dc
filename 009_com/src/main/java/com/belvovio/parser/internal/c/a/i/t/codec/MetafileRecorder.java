/*
 * Records drawing commands for a metafile. Subclasses implement the drawing and selection calls,
 * while this base class keeps the current position, maps graphics objects to integer handles
 * without duplicates, and later computes a slot order for them. Objects enter through addObject,
 * which gives each distinct object the next handle and notifies onObjectAdded. applyObjectOrder
 * runs computeOrder, which calls writeObjectIndex as it goes, and passes the resulting
 * handle-to-slot table to applyOrder. reset starts a fresh object table and moves the position
 * back to the origin.
 */
package com.belvovio.parser.internal.c.a.i.t.codec;

import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.collections.HandleMap;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.vendor.graphics.imaging.runtime.collections.Generic.ItemList;

import java.util.Comparator;

public abstract class MetafileRecorder
{
    /**
     * Holds the slots in insertion order, so a slot's position in this list equals its handle.
     */
    private ItemList<MetafileRecorder.Slot> slots = new ItemList<MetafileRecorder.Slot>();
    /**
     * Maps each added object to its handle, so adding the same object twice returns the first
     * handle.
     */
    private HandleMap<CloneableBase> handleMap = new HandleMap<CloneableBase>();
    private int currentX;

    public int getCurrentX() {
        return currentX;
    }
    
    private int currentY;

    public int getCurrentY() {
        return currentY;
    }
    
    /**
     * Counts distinct objects added; adding an object that is already known does not increase it.
     */
    private int objectCount = 0;

    public int getObjectCount() {
        return this.objectCount;
    }

    protected MetafileRecorder() {
    }

    /**
     * Replaces the slot list and the handle map rather than clearing them, so handles start again
     * at zero for the next recording.
     */
    public void reset() {
        this.slots = new ItemList<MetafileRecorder.Slot>();
        this.handleMap = new HandleMap<CloneableBase>();
        this.currentX = 0;
        this.currentY = 0;
    }

    public abstract void moveTo(int x, int y);

    public abstract void lineTo(int x, int y);

    /**
     * Float coordinates pass through TypeHelper.toInt before reaching the integer moveTo that the
     * subclass implements.
     */
    public void moveToFloat(float x, float y) {
        this.moveTo(TypeHelper.toInt(x), TypeHelper.toInt(y));
    }

    public void lineToFloat(float x, float y) {
        this.lineTo(TypeHelper.toInt(x), TypeHelper.toInt(y));
    }

    public abstract void beginPath();

    public abstract void endPath();

    public abstract void drawString(String text, Point2 location, float emSize);

    public abstract void drawImage(WmfBitmapInfo image, Rectangle2 sourceRect, Rectangle2 destRect);

    public abstract boolean drawBitmap(byte[] bits, Rectangle2 bounds);

    public abstract void fillPath(Region path);

    public abstract void closeFigure();

    public abstract void selectPen(int handle);

    public abstract void setPenStyle(Matrix penStyle);

    public abstract void selectBrush(int handle);

    public abstract void selectFont(int handle);

    public abstract void setTextAlign(int flags);

    public abstract void setTextColor(int color);

    public abstract void drawText(GraphicsPath path);

    public abstract int getStyle();

    public void applyObjectOrder() {
        this.applyOrder(this.computeOrder());
    }

    /**
     * Example: adding A and then B returns handles 0 and 1 and leaves objectCount at 2. Adding A
     * again returns 0 from the map and changes nothing.
     */
    public int addObject(CloneableBase object) {
        MetafileRecorder.Slot slot;
        int[] tempOut_handle = new int[1];
        if (this.handleMap.tryGet(object, tempOut_handle)) {
            return tempOut_handle[0];
        }

        // The new handle is the current slot count, which stays equal to this slot's index in
        // slots because slots are only ever appended.
        int handle = this.slots.size();
        slot = new MetafileRecorder.Slot(object, handle);

        // The slot's new index is taken from the subclass's getStyle value at the moment the
        // object is added.
        slot.setNewIndex(this.getStyle());
        this.slots.addItem(slot);
        this.handleMap.put(object, handle);
        // The subclass is notified only after the slot and the map entry exist, so getObjectAt
        // with this handle already works during the callback.
        this.onObjectAdded(object, handle);
        this.objectCount++;
        return handle;
    }

    public abstract void onObjectAdded(Object obj, int handle);

    protected abstract void applyOrder(int[] order);

    protected abstract void writeObjectIndex(int index, int order);

    protected void setPosition(int x, int y) {
        this.currentX = x;
        this.currentY = y;
    }

    protected void setPointPosition(Point2 point) {
        this.currentX = point.getX();
        this.currentY = point.getY();
    }

    protected CloneableBase getObjectAt(int index) {
        return this.slots.get_Item(index).getObject();
    }

    private MetafileRecorder.Slot getSlot(int index) {
        return this.slots.get_Item(index);
    }

    /**
     * Merges two walks over the slots, one in insertion order and one sorted by old index. While a
     * slot's new index is below the next sorted old index, that slot takes the first free position
     * in temp, and order records the position under its handle. Otherwise the sorted slot is
     * looked up in temp, its index (old index plus the number of writes so far) goes to
     * writeObjectIndex, and its position is freed for reuse. Both arrays have one spare entry
     * beyond the slot count.
     */
    private int[] computeOrder() {
        int[] order = new int[this.slots.size() + 1];
        int moved = 0;
        MetafileRecorder.Slot slotLeft;
        MetafileRecorder.Slot slotRight;
        int i;
        ItemList<MetafileRecorder.Slot> sorted = new ItemList<MetafileRecorder.Slot>();
        // Sorting a copy leaves slots in handle order for the insertion-order walk.
        sorted.addAll(this.slots);
        sorted.sort(new MetafileRecorder.EntryOrder());
        int slotsPosition = 0;
        int sortedPosition = 0;
        MetafileRecorder.Slot[] temp = new MetafileRecorder.Slot[this.slots.size() + 1];
        for (; slotsPosition < this.slots.size() && sortedPosition < sorted.size();) {
            slotLeft = this.getSlot(slotsPosition);
            slotRight = sorted.get_Item(sortedPosition);
            if (slotLeft.getNewIndex() < slotRight.getOldIndex()) {
                ++slotsPosition;

                // Put active object to first free slot.
                for (i = 1; i < temp.length; i++) {
                    if (temp[i] == null) {
                        temp[i] = slotLeft;
                        order[slotLeft.getHandle()] = i;
                        break;
                    }
                }
            }
            else {
                // Put creation command for first object in sorted entries.
                for (i = 1; i < temp.length; i++) {
                    if (temp[i] == slotRight) {
                        // moved grows with each write, so successive writes for equal old indexes
                        // get consecutive values.
                        this.writeObjectIndex(slotRight.getOldIndex() + moved++, slotRight.getHandle());
                        temp[i] = null;
                        break;
                    }
                }
                ++sortedPosition;
            }
        }
        // Slots still left once the sorted walk has ended are placed without any further writes.
        while (slotsPosition < this.slots.size()) {
            slotLeft = this.getSlot(slotsPosition);

            // Put active object to first free slot.
            for (i = 0; i < temp.length; i++) {
                if (temp[i] == null) {
                    temp[i] = slotLeft;
                    order[slotLeft.getHandle()] = i;
                    break;
                }
            }
            ++slotsPosition;
        }
        // Sorted slots still left are written in sorted order; a slot that is not found in temp is
        // skipped without a write and does not advance moved.
        while (sortedPosition < this.slots.size()) {
            slotRight = sorted.get_Item(sortedPosition);
            // Put creation command for first object in sorted entries.
            for (i = 0; i < temp.length; i++) {
                if (temp[i] == slotRight) {
                    this.writeObjectIndex(slotRight.getOldIndex() + moved++, slotRight.getHandle());
                    temp[i] = null;
                    break;
                }
            }
            ++sortedPosition;
        }
        return order;
    }

    /**
     * Orders slots by ascending old index; equal old indexes compare as equal.
     */
    private static class EntryOrder implements Comparator
    {
        public int compareLeft(MetafileRecorder.Slot left, MetafileRecorder.Slot right) {
            return left.getOldIndex() < right.getOldIndex() ? -1 : (left.getOldIndex() == right.getOldIndex() ? 0 : 1);
        }

        @Override
        public int compare(Object left, Object right) {
            return this.compareLeft((MetafileRecorder.Slot)left, (MetafileRecorder.Slot)right);
        }
    }

    /**
     * Holds one added object together with its handle and the new and old indexes that
     * computeOrder uses; both indexes start at -1.
     */
    private static class Slot
    {
        private CloneableBase object;
        private int handle;
        private int newIndex;
        private int oldIndex;
        private boolean selected;

        public Slot(CloneableBase obj, int idx) {
            this.object = obj;
            this.handle = idx;
            this.newIndex = -1;
            this.oldIndex = -1;
            this.selected = false;
        }

        public CloneableBase getObject() {
            return this.object;
        }

        public int getHandle() {
            return this.handle;
        }

        public int getNewIndex() {
            return this.newIndex;
        }

        public void setNewIndex(int value) {
            this.newIndex = value;
        }

        public int getOldIndex() {
            return this.oldIndex;
        }
    }
}
