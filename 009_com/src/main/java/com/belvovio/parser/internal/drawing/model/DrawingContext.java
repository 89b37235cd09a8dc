/*
 * Keeps the mutable state of one CMX document while it is read: its name, label and size, a clip
 * rectangle, lookup tables addressed by 1-based ids, and the spec list, paragraph style, matrix
 * holder and font currently in effect. Every member is a plain getter or setter with no checks, so
 * tables start as null and callers must set a table before reading it or indexing into it. Only
 * the clip rectangle passes through RectangleF.copy() on both get and set. Every other getter
 * hands back the stored reference, so changes a caller makes to a returned table are seen by every
 * later reader.
 */
package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ParagraphStyle;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Shape2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.engine.core.graphics.corel.cmx.objectmodel.specs.ObjectSpec;
import com.belvovio.parser.internal.engine.core.graphics.runtime.collections.Generic.ItemList;

/**
 * Holds document state and lookup tables of a CMX document.
 */
public class DrawingContext {
    private String label;
    private String name;
    private int width;
    private int height;
    /**
     * Starts as a new RectangleF rather than null, so getClipState can be called before any
     * setClipState.
     */
    private RectangleF clipState = new RectangleF();
    /**
     * Each lookup table below is a OneBasedArray with ids from 1 to its count. getItem with 0, a
     * negative id or one past the end yields the item type's default value instead of throwing.
     * setItem with such an id throws ArgumentOutOfRangeException2. For a table of count 3, id 3
     * reads slot 2 of the backing array.
     */
    private OneBasedArray<FontDescriptor> fonts;
    private OneBasedArray<ModelValue> brushes;
    private OneBasedArray<int[]> dashArrays;
    private OneBasedArray<ImageTransform> images;
    private OneBasedArray<LineSpec> lineSpecs;
    private OneBasedArray<LineStyleRef> lineStyles;
    private OneBasedArray<IntPair> intPairs;
    private OneBasedArray<ObjectSpec> specs;
    /**
     * Each entry is a whole list of FillSpec items, so one id resolves to a group of specs rather
     * than a single spec.
     */
    private OneBasedArray<ItemList<FillSpec>> specLists;
    private OneBasedArray<ItemList<FillSpec>> capSpecLists;
    private OneBasedArray<Shape2> objects;
    /**
     * Stores whatever list reference is passed in; nothing in this class ties it to an entry of
     * specLists or capSpecLists.
     */
    private ItemList<FillSpec> currentSpecs;
    private ParagraphStyle fillStyle;
    /**
     * Held through a MatrixHolder, so code sharing the holder sees a matrix replaced via
     * MatrixHolder.setMatrix without setMatrix here being called again.
     */
    private MatrixHolder matrix;
    private FontDescriptor font;

    /**
     * Sets document name.
     */
    public final void setName(String value) {
        this.name = value;
    }

    /**
     * Sets label.
     */
    public final void setLabel(String value) {
        this.label = value;
    }

    /**
     * Sets width.
     */
    public final void setWidth(int value) {
        this.width = value;
    }

    /**
     * Sets height.
     */
    public final void setHeight(int value) {
        this.height = value;
    }

    /**
     * Gets clip state.
     */
    public final RectangleF getClipState() {
        // Returns the result of copy() rather than the field itself, unlike the table getters
        // below.
        return this.clipState.copy();
    }

    /**
     * Sets clip state.
     */
    public final void setClipState(RectangleF value) {
        // A null value throws NullPointerException at value.copy(), and the field keeps its
        // previous rectangle.
        this.clipState = value.copy();
    }

    /**
     * Gets font descriptors.
     */
    public final OneBasedArray<FontDescriptor> getFonts() {
        // Null until setFonts is called, because this class never creates a table itself.
        return this.fonts;
    }

    /**
     * Sets font descriptors.
     */
    public final void setFonts(OneBasedArray<FontDescriptor> value) {
        this.fonts = value;
    }

    /**
     * Gets brushes.
     */
    public final OneBasedArray<ModelValue> getBrushes() {
        return this.brushes;
    }

    /**
     * Sets brushes.
     */
    public final void setBrushes(OneBasedArray<ModelValue> value) {
        this.brushes = value;
    }

    /**
     * Gets dash arrays.
     */
    public final OneBasedArray<int[]> getDashArrays() {
        return this.dashArrays;
    }

    /**
     * Sets dash arrays.
     */
    public final void setDashArrays(OneBasedArray<int[]> value) {
        this.dashArrays = value;
    }

    /**
     * Gets images.
     */
    public final OneBasedArray<ImageTransform> getImages() {
        return this.images;
    }

    /**
     * Sets images.
     */
    public final void setImages(OneBasedArray<ImageTransform> value) {
        this.images = value;
    }

    /**
     * Gets line specs.
     */
    public final OneBasedArray<LineSpec> getLineSpecs() {
        return this.lineSpecs;
    }

    /**
     * Sets line specs.
     */
    public final void setLineSpecs(OneBasedArray<LineSpec> value) {
        this.lineSpecs = value;
    }

    /**
     * Gets line styles specs.
     */
    public final OneBasedArray<LineStyleRef> getLineStyles() {
        return this.lineStyles;
    }

    /**
     * Sets line styles specs.
     */
    public final void setLineStyles(OneBasedArray<LineStyleRef> value) {
        this.lineStyles = value;
    }

    /**
     * Gets integer pairs.
     */
    public final OneBasedArray<IntPair> getIntPairs() {
        return this.intPairs;
    }

    /**
     * Sets integer pairs.
     */
    public final void setIntPairs(OneBasedArray<IntPair> value) {
        this.intPairs = value;
    }

    /**
     * Gets object specs.
     */
    public final OneBasedArray<ObjectSpec> getSpecs() {
        return this.specs;
    }

    /**
     * Sets object specs.
     */
    public final void setSpecs(OneBasedArray<ObjectSpec> value) {
        this.specs = value;
    }

    /**
     * Gets spec-lists.
     */
    public final OneBasedArray<ItemList<FillSpec>> getSpecLists() {
        return this.specLists;
    }

    /**
     * Sets spec-lists.
     */
    public final void setSpecLists(OneBasedArray<ItemList<FillSpec>> value) {
        this.specLists = value;
    }

    /**
     * Gets cap spec-lists.
     */
    public final OneBasedArray<ItemList<FillSpec>> getCapSpecLists() {
        return this.capSpecLists;
    }

    /**
     * Sets cap spec-lists.
     */
    public final void setCapSpecLists(OneBasedArray<ItemList<FillSpec>> value) {
        this.capSpecLists = value;
    }

    /**
     * Gets document objects.
     */
    public final OneBasedArray<Shape2> getObjects() {
        return this.objects;
    }

    /**
     * Sets document objects.
     */
    public final void setObjects(OneBasedArray<Shape2> value) {
        this.objects = value;
    }

    /**
     * Current spec-list.
     */
    public final ItemList<FillSpec> getCurrentSpecs() {
        return this.currentSpecs;
    }

    /**
     * Replaces the reference only; the previously stored list is left as it was.
     */
    public final void setCurrentSpecs(ItemList<FillSpec> value) {
        this.currentSpecs = value;
    }

    /**
     * Gets paragraph style.
     */
    public final ParagraphStyle getFillStyle() {
        return this.fillStyle;
    }

    /**
     * Sets paragraph style.
     */
    public final void setFillStyle(ParagraphStyle value) {
        this.fillStyle = value;
    }

    /**
     * Gets matrix.
     */
    public final MatrixHolder getMatrix() {
        return this.matrix;
    }

    /**
     * Sets matrix.
     */
    public final void setMatrix(MatrixHolder value) {
        this.matrix = value;
    }

    /**
     * Gets font.
     */
    public final FontDescriptor getFont() {
        return this.font;
    }

    /**
     * Sets font.
     */
    public final void setFont(FontDescriptor value) {
        this.font = value;
    }
}
