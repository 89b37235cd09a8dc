/*
 * Forwards an image-loaded notification to each handler of the owning event in order. All handlers
 * share one position array, so each sees earlier handlers' writes.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.system.Event;
import com.aspose.email.system.io.Stream;

class ImageStreamDispatcher extends RasterImage2.ImageStreamCallback {

    final Event<RasterImage2.ImageStreamCallback> owner;

    ImageStreamDispatcher(Event<RasterImage2.ImageStreamCallback> owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(long[] position, Stream stream) {
        for (RasterImage2.ImageStreamCallback handler : owner.invocationList) {
            handler.invoke(position, stream);
        }
    }
}
