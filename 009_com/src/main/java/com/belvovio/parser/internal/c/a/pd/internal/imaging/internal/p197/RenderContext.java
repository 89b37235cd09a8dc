/*
 * Keeps the drawing objects added to a render target and the current position, and leaves all
 * actual drawing to subclasses through abstract methods. addObject stores each distinct object
 * once, tags its entry with the current pen index, and notifies the subclass through
 * registerObject. flush assigns a slot to each entry, calls emitRecord as slots are released, and
 * passes the slot table to applyIndices. The float moveTo and lineTo convert coordinates with
 * castToInt and delegate to the device-coordinate variants.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p197;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.generic.CellsProduct;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ShapeSource;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.GraphicsPath;
import com.belvovio.parser.internal.emf.image.CloneableObject;
import com.belvovio.parser.internal.c.a.pd.internal.records.PaletteChunk;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;

import java.util.Comparator;

/**
 * A rendering context that keeps the drawing objects and the current position.
 */
public abstract class RenderContext {

    /**
     * Entries are kept in insertion order, so an entry's position equals the index that addObject
     * returned for it.
     */
    private EntryList<ObjectEntry> entries = new EntryList<ObjectEntry>();
    /**
     * Maps each added object to its entry index so that the same object is stored only once.
     */
    private CellsProduct<CloneableObject> objectIndices = new CellsProduct<CloneableObject>();
    private int currentX;
    private int currentY;
    /**
     * Incremented only when addObject stores a new object.
     */
    private int objectCount = 0;

    protected RenderContext() {
    }

    public int getCurrentX() {
        return this.currentX;
    }

    public int getCurrentY() {
        return this.currentY;
    }

    public int getObjectCount() {
        return this.objectCount;
    }

    /**
     * Starts a fresh object table and entry list and moves the current position to the origin.
     */
    public void reset() {
        this.entries = new EntryList<ObjectEntry>();
        this.objectIndices = new CellsProduct<CloneableObject>();
        this.currentX = 0;
        this.currentY = 0;
    }

    public abstract void moveToDevice(int x, int y);

    public abstract void lineToDevice(int x, int y);

    public void moveTo(float x, float y) {
        this.moveToDevice(ImageHelper.castToInt(x), ImageHelper.castToInt(y));
    }

    public void lineTo(float x, float y) {
        this.lineToDevice(ImageHelper.castToInt(x), ImageHelper.castToInt(y));
    }

    public abstract void beginFigure();

    public abstract void endFigure();

    public abstract void drawString(String text, Vertex location, float size);

    public abstract void drawImage(PaletteChunk image, RectangleBase src, RectangleBase dest);

    public abstract boolean drawRaster(byte[] colorBlock, RectangleBase bounds);

    public abstract void fillPath(GraphicsPath path);

    public abstract void closeFigure();

    public abstract void setLineCap(int style);

    public abstract void setPen(Matrix pen);

    public abstract void setStartCap(int style);

    public abstract void setEndCap(int style);

    public abstract void setDashStyle(int pattern);

    public abstract void setLineJoin(int join);

    public abstract void setFont(ShapeSource font);

    public abstract int getPenIndex();

    /**
     * Slots are computed first, which may call emitRecord, and only then is the slot array handed
     * to applyIndices.
     */
    public void flush() {
        this.applyIndices(this.computeIndices());
    }

    /**
     * Returns the existing index for an object that was already added; otherwise appends it and
     * returns the entry count before the append. For example, adding A, B, A returns 0, 1, 0, and
     * registerObject runs twice.
     */
    public int addObject(CloneableObject obj) {
        int[] value = new int[]{0};
        if (this.objectIndices.tryGetValue(obj, value)) {
            return value[0];
        }

        value[0] = this.entries.size();
        ObjectEntry key = new ObjectEntry(obj, value[0]);
        // Tags the entry with the pen index current when it was added; computeIndices compares
        // this tag against the entries' y values.
        key.setX(this.getPenIndex());
        this.entries.addItem(key);
        this.objectIndices.add(obj, value[0]);
        this.registerObject(obj, value[0]);

        ++this.objectCount;
        return value[0];
    }

    public abstract void registerObject(Object serializable, int index);

    protected abstract void applyIndices(int[] value);

    protected abstract void emitRecord(int offset, int index);

    protected void setPosition(int x, int y) {
        this.currentX = x;
        this.currentY = y;
    }

    protected void setPoint(Vertex point) {
        this.currentX = point.getX();
        this.currentY = point.getY();
    }

    protected CloneableObject getObject(int index) {
        return this.entries.get_Item(index).getObject();
    }

    private ObjectEntry getEntry(int index) {
        return this.entries.get_Item(index);
    }

    // Gives every entry a free slot and releases the slots in the order of the entries' y values.
    private int[] computeIndices() {
        int emitted = 0;
        int index = 0;
        int y = 0;
        // Indexed by entry index, each element holds that entry's slot number; the array has one
        // more element than there are entries.
        int[] value = new int[this.entries.size() + 1];

        // Sorting a copy keeps the entries list in insertion order, while byY supplies the release
        // order.
        EntryList<ObjectEntry> byY = new EntryList<ObjectEntry>();
        byY.addAll(this.entries);
        byY.sort(new RenderContext.ByYComparator());

        // Slot table; the first loop searches from 1, so slot 0 stays free there.
        ObjectEntry[] temp = new ObjectEntry[this.entries.size() + 1];
        while (index < this.entries.size() && y < byY.size()) {
            ObjectEntry entry = this.getEntry(index);
            ObjectEntry y1 = byY.get_Item(y);
            // Interleaves the two sequences. While the next entry's x is below the next release y,
            // that entry takes the lowest free slot. Otherwise the entry with that y is released:
            // emitRecord gets its y plus the number of records emitted so far, and its slot is
            // freed.
            if (entry.getX() < y1.getY()) {
                ++index;
                for (int i = 1; i < temp.length; ++i) {
                    if (temp[i] == null) {
                        temp[i] = entry;
                        value[entry.getIndex()] = i;
                        break;
                    }
                }
            } else {
                for (int i = 1; i < temp.length; ++i) {
                    if (temp[i] == y1) {
                        this.emitRecord(y1.getY() + emitted++, y1.getIndex());
                        temp[i] = null;
                        break;
                    }
                }

                ++y;
            }
        }

        // Entries left after the release order runs out get free slots; this search starts at 0,
        // so slot 0 can be taken here.
        while (index < this.entries.size()) {
            ObjectEntry entry = this.getEntry(index++);
            for (int i = 0; i < temp.length; ++i) {
                if (temp[i] == null) {
                    temp[i] = entry;
                    value[entry.getIndex()] = i;
                    break;
                }
            }
        }

        // Remaining releases are processed in y order; an entry that holds no slot emits nothing.
        while (y < this.entries.size()) {
            ObjectEntry entry = byY.get_Item(y++);
            for (int i = 0; i < temp.length; ++i) {
                if (temp[i] == entry) {
                    this.emitRecord(entry.getY() + emitted++, entry.getIndex());
                    temp[i] = null;
                    break;
                }
            }
        }

        return value;
    }

    private static class ByYComparator implements Comparator {
        public int compareByY(RenderContext.ObjectEntry a, RenderContext.ObjectEntry b) {
            // Orders entries by ascending y; equal y values compare as 0.
            return a.getY() < b.getY() ? -1 : (a.getY() == b.getY() ? 0 : 1);
        }

        @Override
        public int compare(Object a1, Object a2) {
            return this.compareByY((RenderContext.ObjectEntry) a1, (RenderContext.ObjectEntry) a2);
        }
    }

    /**
     * Bookkeeping for one added object: its index, an x tag set from the pen index, and a y
     * release key, with both keys starting at -1.
     */
    private static class ObjectEntry {
        private CloneableObject object;
        private int index;
        private int x;
        private int y;
        private boolean visited;

        public ObjectEntry(CloneableObject obj, int index) {
            this.object = obj;
            this.index = index;
            this.x = -1;
            this.y = -1;
            this.visited = false;
        }

        public CloneableObject getObject() {
            return this.object;
        }

        public int getIndex() {
            return this.index;
        }

        public int getX() {
            return this.x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return this.y;
        }
    }
}
