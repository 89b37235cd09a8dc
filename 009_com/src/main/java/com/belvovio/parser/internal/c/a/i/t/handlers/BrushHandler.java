/*
 * Turns a data block's items into a shading and applies that shading to the drawing context when a
 * node is entered. setBounds must run first. It builds the shading, stores it in the field and
 * replaces the block's items with items taken from the shading. Until then, onEnter does nothing.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.convert.ShapeRenderer;
import com.belvovio.parser.internal.core.drawing.imaging.toolkit.shapes.ShapeFactory;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrDataBlock;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;

public class BrushHandler extends NodeHandler {
    /**
     * Stays null until setBounds sees a data block with at least one item, and is then reused by
     * every later onEnter on this instance.
     */
    private CompositePath shading;
    @Override
    public void onEnter(CdrPageState state, Element2 data){
        if (this.shading == null) {
            return;
        }
        state.getContext().applyTo(this.shading);
    }

    @Override
    public void onExit(CdrPageState state, Element2 data){
    }
    @Override
    public void setBounds(Sized element, CdrPageState state){
        final CdrDataBlock dataBlock = (CdrDataBlock)TypeHelper.cast((Object)element, CdrDataBlock.class);
        if (dataBlock == null) {
            return;
        }
        // A null or empty item list leaves the block unchanged and keeps any shading built
        // earlier.
        if (dataBlock.getItems() == null) {
            return;
        }
        if (dataBlock.getItems().length == 0) {
            return;
        }
        this.shading = ShapeRenderer.createShading(ShapeFactory.create(dataBlock.getItems(), dataBlock.getRawData()));
        // The block now holds the shading's items in place of its original ones.
        dataBlock.setItems(ShapeRenderer.toItems(this.shading));
    }
}
