/*
 * Mutable root container for a parsed drawing. It holds title, author, version and page count, a
 * properties rectangle, and one-based tables for layers, fills, index arrays, transforms, line
 * specs, style ids, grid positions, text runs, connectors, guides and element shapes. It also
 * keeps the current selection, a canvas, a fill brush and an active layer. The rectangle passes
 * through copy() on the way in and out, while the other getters and setters store and return the
 * same references, so the loading code and readers share those instances. Nothing is checked or
 * derived here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing3;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Canvas;
import com.belvovio.parser.internal.c.a.pd.internal.graphics.Fill;
import com.belvovio.parser.internal.c.a.pd.internal.layout.ElementShape;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.ShapeItem;
import com.belvovio.parser.internal.c.a.pd.internal.shapes.TextRun;

public class Drawing {
    private String title;
    private String author;
    private int version;
    private int pageCount;
    /**
     * Starts as a fresh rectangle, so getProperties works before any setProperties call.
     */
    private RectangleF properties = new RectangleF();
    /**
     * Tables stay null until their setters run, and their entries are addressed from 1. Reading a
     * slot outside that range returns the element type's default value instead of throwing.
     */
    private OneBasedArray<Layer> layers;
    private OneBasedArray<Fill> fills;
    /**
     * Each slot holds an int array of its own rather than a single int.
     */
    private OneBasedArray<int[]> indices;
    private OneBasedArray<ImageTransform> transforms;
    private OneBasedArray<LineSpec> lineSpecs;
    private OneBasedArray<StyleIds> styleIds;
    private OneBasedArray<GridPosition> gridPositions;
    private OneBasedArray<TextRun> textRuns;
    private OneBasedArray<EntryList<ShapeItem>> connectors;
    private OneBasedArray<EntryList<ShapeItem>> guides;
    private OneBasedArray<ElementShape> elements;
    private EntryList<ShapeItem> selection;
    private Canvas canvas;
    private Brush fillBrush;
    private Layer activeLayer;

    public final void setTitle(String value) {
        title = value;
    }

    public final void setAuthor(String value) {
        author = value;
    }

    public final void setVersion(int value) {
        version = value;
    }

    public final void setPageCount(int value) {
        pageCount = value;
    }

    public final RectangleF getProperties() {
        // Returns copy() of the field instead of the field itself. setProperties likewise stores
        // value.copy(), so a null argument throws a NullPointerException and leaves the old
        // rectangle in place.
        return properties.copy();
    }

    public final void setProperties(RectangleF value) {
        properties = value.copy();
    }

    /**
     * Returns the stored table itself, so setItem on it changes what this drawing holds.
     */
    public final OneBasedArray<Layer> getLayers() {
        return layers;
    }

    public final void setLayers(OneBasedArray<Layer> value) {
        layers = value;
    }

    public final OneBasedArray<Fill> getFills() {
        return fills;
    }

    public final void setFills(OneBasedArray<Fill> value) {
        fills = value;
    }

    public final OneBasedArray<int[]> getIndices() {
        return indices;
    }

    public final void setIndices(OneBasedArray<int[]> value) {
        indices = value;
    }

    public final OneBasedArray<ImageTransform> getTransforms() {
        return transforms;
    }

    public final void setTransforms(OneBasedArray<ImageTransform> value) {
        transforms = value;
    }

    public final OneBasedArray<LineSpec> getLineSpecs() {
        return lineSpecs;
    }

    public final void setLineSpecs(OneBasedArray<LineSpec> value) {
        lineSpecs = value;
    }

    public final OneBasedArray<StyleIds> getStyleIds() {
        return styleIds;
    }

    public final void setStyleIds(OneBasedArray<StyleIds> value) {
        styleIds = value;
    }

    public final OneBasedArray<GridPosition> getGridPositions() {
        return gridPositions;
    }

    public final void setGridPositions(OneBasedArray<GridPosition> value) {
        gridPositions = value;
    }

    public final OneBasedArray<TextRun> getTextRuns() {
        return textRuns;
    }

    public final void setTextRuns(OneBasedArray<TextRun> value) {
        textRuns = value;
    }

    public final OneBasedArray<EntryList<ShapeItem>> getConnectors() {
        return connectors;
    }

    public final void setConnectors(OneBasedArray<EntryList<ShapeItem>> value) {
        connectors = value;
    }

    public final OneBasedArray<EntryList<ShapeItem>> getGuides() {
        return guides;
    }

    public final void setGuides(OneBasedArray<EntryList<ShapeItem>> value) {
        guides = value;
    }

    public final OneBasedArray<ElementShape> getElements() {
        return elements;
    }

    public final void setElements(OneBasedArray<ElementShape> value) {
        elements = value;
    }

    /**
     * Selection is a single list, not a one-based table like connectors and guides.
     */
    public final EntryList<ShapeItem> getSelection() {
        return selection;
    }

    public final void setSelection(EntryList<ShapeItem> value) {
        selection = value;
    }

    public final Canvas getCanvas() {
        return canvas;
    }

    public final void setCanvas(Canvas value) {
        canvas = value;
    }

    public final Brush getFillBrush() {
        return fillBrush;
    }

    public final void setFillBrush(Brush value) {
        fillBrush = value;
    }

    /**
     * The active layer is held apart from the layers table, and nothing here checks that it is one
     * of that table's entries.
     */
    public final Layer getActiveLayer() {
        return activeLayer;
    }

    public final void setActiveLayer(Layer value) {
        activeLayer = value;
    }
}
