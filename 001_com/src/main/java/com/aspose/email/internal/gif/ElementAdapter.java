/*
 * Adapts a CompositeElement to LoadOptions by forwarding each call to the owner's current raster
 * content, converting rectangles to bounds. The content field is read on every call, so a reset or
 * dispose of the owner is reflected straight away.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.errors.ImagingException;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.imaging.State;
import com.aspose.email.internal.pixels.Options;
import com.aspose.email.internal.pixels.LoadOptions;
import com.aspose.email.internal.pixels.RowCallback;

class ElementAdapter implements LoadOptions {

    private final CompositeElement owner;

    public ElementAdapter(CompositeElement owner) {
        this.owner = owner;

    }

    @Override
    public boolean isWritable() {
        return owner.content.isWritable();
    }


    @Override
    public State getState() {
        return owner.content.getState();
    }

    @Override
    public void setData(Rectangle rectangle, RowCallback data) {
        // Only this method checks for missing content and reports it as an imaging error.
        if (owner.content == null)
            throw new ImagingException(MessageTable.lookup(""));

        owner.content.setData(rectangle.toBounds(), data);
    }

    @Override
    public void processItem(Rectangle rectangle, State state, Options options) {
        owner.content.process(rectangle.toBounds(), state, options);
    }
}
