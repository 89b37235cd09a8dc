/*
 * Exports a vector scene to DXF. beginExport keeps the source image. Each writeImage call composes
 * its frame with the source over a background colour, builds a DXF scene from that one frame, and
 * writes a complete DXF document to the given stream. Direct export is refused.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.core.api.pd.internal.imageoptions.DxfOptions;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.colors.ArgbColor;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.dxf.DxfSceneBuilder;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.dxf.DxfWriter;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.operations.ComposedOperation;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.scene.SceneFrame;
import com.belvovio.parser.internal.core.api.pd.internal.io.ByteReader;

public class DxfHandler extends ImageHeaderChunk {
    /**
     * Set by beginExport and read by writeImage, so beginExport must run first.
     */
    private ImageDocument image;

    @Override
    protected String getFormatName() {
        return "Dxf";
    }

    @Override
    protected boolean canExportDirectly(ImageDocument image, PathToElement elementToSelect) {
        return false;
    }

    @Override
    protected boolean isVectorExporter() {
        return true;
    }

    @Override
    protected void exportDirectly(ImageDocument image, ByteReader writeStream, PathToElement pathToElement, RectangleBase bounds) {
        throw new UnsupportedFormatException();
    }

    @Override
    protected void beginExport(ImageDocument image, ByteReader writeStream, PathToElement pathToElement, ExportPipeline.Context container, RectangleBase bounds, boolean isPartialClear) {
        this.image = image;
    }

    @Override
    protected void writeImage(ExportPipeline.Context container, SceneFrame new_frame, ByteReader recordsDataWriteStream, PathToElement pathToElement, RectangleBase bounds) {
        ArgbColor color;
        // When no vector options are given, the default colour is used as the background.
        if (pathToElement.getVectorOptions() != null) {
            color = new ArgbColor(pathToElement.getVectorOptions().getBackgroundColor().toArgb());
        } else {
            color = ArgbColor.DEFAULT;
        }
        ComposedOperation composedOperation = new ComposedOperation(this.image, new_frame, color);
        // A default rectangle is passed instead of the bounds parameter, so the bounds given to
        // writeImage do not affect the result.
        composedOperation.process(pathToElement.getVectorOptions(), (RectangleBase) ImageHelper.defaultOf(RectangleBase.class));
        // The cast relies on the factory, which accepts only DxfOptions. Each call writes one
        // whole DXF document, built from a scene array that holds just this frame.
        new DxfWriter(recordsDataWriteStream, new DxfSceneBuilder(new SceneFrame[]{new_frame}).build((DxfOptions) pathToElement)).save();
    }
}
