/*
 * Exports raster frames as one DICOM file. beginExport copies the export bounds into a field.
 * writeImage builds a single DicomWriter when frame 0 arrives, first enlarging those bounds to fit
 * that frame, and then adds every frame to the writer. endExport saves the writer. The calls must
 * come in that order: beginExport, then frame 0, then the other frames, then endExport. Direct
 * export is refused.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.core.api.pd.internal.drawing2.ContainmentComparison;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.OffsetFrame;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.core.api.pd.internal.imageoptions.ImageSaveOptions2;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.dicom.DicomWriter;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.dicomoptions.DicomOptionsConverter;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.core.api.pd.internal.io.ByteReader;

public class DicomHandler extends RasterExporterBase {
    private DicomWriter dicomWriter;
    /**
     * Export area shared by beginExport and writeImage. On frame 0 it may be replaced by a larger
     * rectangle, and that rectangle sizes the writer.
     */
    private RectangleBase bounds = new RectangleBase();

    @Override
    protected String getFormatName() {
        return "Dicom";
    }

    @Override
    protected boolean canExportDirectly(ImageDocument image, PathToElement elementToSelect) {
        return false;
    }

    @Override
    protected boolean isVectorExporter() {
        return false;
    }

    @Override
    protected void exportDirectly(ImageDocument image, ByteReader writeStream, PathToElement pathToElement, RectangleBase bounds) {
        throw new UnsupportedFormatException();
    }

    @Override
    protected void beginExport(ImageDocument image, ByteReader writeStream, PathToElement pathToElement, ExportPipeline.Context container, RectangleBase bounds, boolean isPartialClear) {
        // Copies the values into the field's own instance, so the caller's rectangle is never
        // modified by this handler.
        bounds.copyTo(this.bounds);
    }

    @Override
    protected void endExport(boolean isForced, ExportPipeline.Context container) {
        // dicomWriter is created only while writing frame 0, so that frame must have been written
        // before this runs.
        this.dicomWriter.save();
    }

    @Override
    protected void writeImage(ExportPipeline.Context container, TiffMetadata frame, ByteReader writeStream, PathToElement pathToElement, RectangleBase bounds) {
        // Only frame 0 creates the writer, sized for the container's full frame count. Later
        // frames reuse it, so the bounds are fixed from frame 0 alone.
        if (container.getFrameIndex() == 0) {
            if (ImageHelper.isInstance(frame, OffsetFrame.class)) {
                OffsetFrame metadata = (OffsetFrame) frame;
                // Moves the frame's rectangle by its own offset. Example: bounds (0,0,100,50) with
                // offset (10,5) become (10,5,100,50), giving right 110 and bottom 55.
                bounds = new RectangleBase(bounds.getLeft() + metadata.getOffsetLeft(), bounds.getTop() + metadata.getOffsetTop(), bounds.getWidth(), bounds.getHeight());
            }
            // Extend the accumulated bounds so that they also cover this frame
            if (bounds.getRight() > this.bounds.getRight() || bounds.getBottom() > this.bounds.getBottom()) {
                // The left and top stay the same and the size only grows. Example: accumulated
                // (0,0,100,50) and a frame ending at right 110, bottom 55 give size max(110,100)-0
                // by max(55,50)-0, which is 110x55.
                this.bounds = new RectangleBase(this.bounds.getLocation(), new ContainmentComparison(MathHelper.max(bounds.getRight(), this.bounds.getRight()) - this.bounds.getLeft(), MathHelper.max(bounds.getBottom(), this.bounds.getBottom()) - this.bounds.getTop()));
            }
            // The factory accepts only ImageSaveOptions2 options, so the cast finds that type when
            // the exporter is created through the factory.
            ImageSaveOptions2 options = DicomOptionsConverter.convert(ImageHelper.tryCast(pathToElement, ImageSaveOptions2.class));
            this.dicomWriter = new DicomWriter(writeStream, this.bounds, this.getSource().getSettings(), options, container.getFrameCount());
            this.dicomWriter.execute();
        }
        // Runs for every frame, including frame 0 right after the writer is created.
        this.dicomWriter.addFrame(frame);
    }
}
