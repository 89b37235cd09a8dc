/*
 * Writes EMF output along two routes. EMF sources are exported directly: an EmfFile is serialised
 * again with EmfWriter, and an EmfImage is rendered and recorded into a new EMF. Any other source
 * arrives frame by frame, and each frame is recorded into an EMF sized to that frame. When the
 * metafile options ask for conversion, the metafile is first written to a temporary file, then
 * copied to the real output under the name "image.emf". Afterwards the temporary stream is closed
 * and its file deleted. beginExport stores the source, whose metadata is copied into each recorded
 * frame.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.core.api.pd.internal.drawing2.ContainmentComparison;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.api.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.core.api.pd.internal.imageoptions.VectorRasterizationOptions;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.emfwriting.EmfWriter;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.metafileoptions.MetafileOptions;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.rendering.RenderedScene;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.runtime.ImageHelper;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.scene.SceneFrame;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.streams.StreamHelper;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.temp.FileCleaner;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.temp.TempPaths;
import com.belvovio.parser.internal.core.api.pd.internal.imaging.internal.tiling.ImageTiler;
import com.belvovio.parser.internal.core.api.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.core.api.pd.internal.io.FileStream;
import com.belvovio.parser.internal.core.api.pd.internal.metafiles.EmfFile;
import com.belvovio.parser.internal.core.api.pd.internal.metafiles.EmfImage;
import com.belvovio.parser.internal.core.api.pd.internal.recording.EmfRecorder;

public class EmfHandler extends ImageHeaderChunk {
    /**
     * Set by beginExport and used in writeImage for its metadata, so beginExport must run first.
     */
    private ImageDocument image;

    @Override
    protected String getFormatName() {
        return "Emf";
    }

    @Override
    protected boolean canExportDirectly(ImageDocument image, PathToElement elementToSelect) {
        // Only EMF sources take the direct route; all other sources go through rendered frames.
        if (ImageHelper.isInstance(image, EmfFile.class)) {
            return true;
        }
        return ImageHelper.isInstance(image, EmfImage.class);
    }

    @Override
    protected boolean isVectorExporter() {
        return true;
    }

    @Override
    protected void exportDirectly(ImageDocument image, ByteReader writeStream, PathToElement pathToElement, RectangleBase bounds) {
        // Starts as the caller's stream and is swapped for a temporary file stream when conversion
        // is needed. The finally block tells the two cases apart by comparing references.
        ByteReader metafileStream = writeStream;
        String metaFileFilePath = Strings.EMPTY;
        boolean isMetaFileRequireConversion = false;
        // When conversion is required the metafile is written to a temporary file first
        if (((MetafileOptions) pathToElement).isConversionRequired()) {
            metaFileFilePath = TempPaths.createTempFileName();
            isMetaFileRequireConversion = true;
            metafileStream = new FileStream(metaFileFilePath, 2);
        }
        try {
            if (ImageHelper.isInstance(image, EmfFile.class)) {
                // Writing begins at the start of the target stream, which is either the caller's
                // output or the new temporary file.
                metafileStream.setPosition(0);
                EmfFile emfFile = (EmfFile) image;
                OffsetStream offsetStream = new OffsetStream(metafileStream);
                try {
                    new EmfWriter(offsetStream).write(emfFile);
                } finally {
                    // The wrapper is closed even when writing throws.
                    offsetStream.close();
                }
            } else if (ImageHelper.isInstance(image, EmfImage.class)) {
                ContainmentComparison size = new ContainmentComparison(100, 100);
                // The recorder covers the source image's own bounds, and the source metadata is
                // carried over.
                EmfRecorder newImage = new EmfRecorder(image.getBounds(), size, new ContainmentComparison(1, 1));
                newImage.setMetadata(image.getMetadata());
                // The source is rendered using its vector options as rasterization options. The
                // tiler then replays that rendering into the recorder, and endRecording yields the
                // finished image.
                RenderedScene resizeTransform = ImageHelper.tryCast(image, EmfImage.class).render(ImageHelper.tryCast(pathToElement.getVectorOptions(), VectorRasterizationOptions.class));
                ImageTiler imageTiler = new ImageTiler(resizeTransform, newImage);
                imageTiler.execute();
                EmfImage emfImage = newImage.endRecording();
                try {
                    emfImage.save(metafileStream);
                } finally {
                    // The recorded image is closed even if saving fails.
                    emfImage.close();
                }
            }
            if (isMetaFileRequireConversion) {
                // Rewinds the temporary file so the copy to the caller's stream starts from its
                // first byte.
                metafileStream.setPosition(0);
                StreamHelper.copy(metafileStream, writeStream, "image.emf");
            }
        } finally {
            try {
                // Cleanup runs only when a temporary stream was used, and the caller's stream is
                // left open. Errors during cleanup are swallowed, so they cannot replace an
                // exception from the try block.
                if (!(metafileStream == writeStream)) {
                    StreamHelper.closeStream(metafileStream);
                    metafileStream.dispose();
                    FileCleaner.delete(metaFileFilePath);
                }
            } catch (Throwable th) {
            }
        }
    }

    @Override
    protected void beginExport(ImageDocument image, ByteReader writeStream, PathToElement pathToElement, ExportPipeline.Context container, RectangleBase bounds, boolean isPartialClear) {
        // Kept so writeImage can copy its metadata into every recorded frame.
        this.image = image;
    }

    @Override
    protected void writeImage(ExportPipeline.Context container, SceneFrame new_frame, ByteReader recordsDataWriteStream, PathToElement pathToElement, RectangleBase bounds) {
        ByteReader metafileStream = recordsDataWriteStream;
        String metaFileFilePath = Strings.EMPTY;
        boolean isMetaFileRequireConversion = false;
        // When conversion is required the metafile is written to a temporary file first
        if (((MetafileOptions) pathToElement).isConversionRequired()) {
            metaFileFilePath = TempPaths.createTempFileName();
            isMetaFileRequireConversion = true;
            metafileStream = new FileStream(metaFileFilePath, 2);
        }
        try {
            // The recorded area is the frame's size at the origin, and the bounds parameter is
            // ignored. Example: a 640x480 frame gives the rectangle (0,0,640,480).
            RectangleBase size = new RectangleBase(0, 0, new_frame.getFrameWidth(), new_frame.getFrameHeight());
            ContainmentComparison destResolution = new ContainmentComparison(100, 100);
            EmfRecorder newImage = new EmfRecorder(size, destResolution, new ContainmentComparison(1, 1));
            newImage.setMetadata(this.image.getMetadata());
            // The tiler replays the scene frame into the recorder. endRecording then returns the
            // EMF image that is saved below.
            ImageTiler imageTiller = new ImageTiler(new_frame, newImage);
            imageTiller.execute();
            EmfImage emfFile = newImage.endRecording();
            try {
                emfFile.save(metafileStream);
            } finally {
                emfFile.close();
            }
            if (isMetaFileRequireConversion) {
                // The metafile is read back from the start of the temporary file before it is
                // copied to the output.
                metafileStream.setPosition(0);
                StreamHelper.copy(metafileStream, recordsDataWriteStream, "image.emf");
            }
        } finally {
            try {
                // As in exportDirectly, the temporary stream is closed and its file deleted only
                // when one was created, and cleanup errors are ignored.
                if (!(metafileStream == recordsDataWriteStream)) {
                    StreamHelper.closeStream(metafileStream);
                    metafileStream.dispose();
                    FileCleaner.delete(metaFileFilePath);
                }
            } catch (Throwable th) {
            }
        }
    }
}
