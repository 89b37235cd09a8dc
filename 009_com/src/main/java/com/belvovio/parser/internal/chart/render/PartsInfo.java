/*
 * Adapts a Document2 to DataType. Validity and title are read from the owner on each call, while
 * the renderer and callbacks are built once in the constructor, and the callbacks receive this
 * object. resolve looks up a worksheet by name and returns its range.
 */
package com.belvovio.parser.internal.chart.render;

class PartsInfo implements DataType {
    private Document2 owner;
    private final PartRenderer renderer;
    private final PartCallbacks callbacks;

    @Override
    public final boolean isValid() {
        return owner.isLoaded();
    }

    public final String getTitle() {
        return owner.getCaption();
    }

    @Override
    public final PartRenderer getRenderer() {
        return this.renderer;
    }

    @Override
    public final PartCallbacks getCallbacks() {
        return this.callbacks;
    }

    public PartsInfo(Document2 owner) {
        this.owner = owner;
        this.renderer = new DefaultPartRenderer(owner);
        this.callbacks = new DefaultPartCallbacks(this);
    }

    @Override
    public final CellRange resolve(String name) {
        return ((WorksheetCollection) owner.getWorksheets()).findSheet(name).getRange();
    }
}
