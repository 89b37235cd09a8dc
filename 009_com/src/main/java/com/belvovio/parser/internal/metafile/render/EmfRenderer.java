/*
 * Prepares the device and target before RecordRenderer plays the records. renderRecords is called
 * from render before the first record: it copies the target's world transform and clip region into
 * the device, saves the target state, then installs the render transform.
 */
package com.belvovio.parser.internal.metafile.render;

import com.belvovio.parser.internal.core.api.shared.internal.emf.GraphicsDevice;
import com.belvovio.parser.internal.core.api.shared.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.drawing.pen.RenderContext;

public class EmfRenderer extends RecordRenderer {
    public EmfRenderer(GraphicsDevice image, RenderSettings settings) {
        super(image, settings);
    }

    @Override
    protected void renderRecords(Matrix transform, DeviceContext device) {
        // The surface is whatever object render received, so a target that is not a RenderContext
        // fails this cast.
        RenderContext renderContext = (RenderContext) device.getSurface();
        device.setWorldTransform(renderContext.getTransform());
        device.setRegion(renderContext.getClipObject().getRegion());
        device.setTransform(transform);
        renderContext.saveState();
        Matrix matrix = transform.clone();
        matrix.invert();
        device.getOwnerWindow().copyTo(matrix);
        renderContext.setTransform(transform.clone());
    }
}
