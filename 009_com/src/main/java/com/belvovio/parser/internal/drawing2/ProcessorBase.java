package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.core.shared.engine.imaging.ccitt.CcittReader;
import com.belvovio.parser.internal.core.shared.engine.imaging.helpers.NumericConverter;

public abstract class ProcessorBase extends ImageSource {
    
    // <summary>
    // Initializes a new instance of the <see cref="ProcessorBase"/> class.
    // </summary>
    protected ProcessorBase() {
    }
    
    // <summary>
    // Initializes a new instance of the <see cref="ProcessorBase"/> class with the given settings.
    // </summary>
    protected ProcessorBase(ScanState settings) {
        super(settings);
    }
    
    // <summary>
    // Gets a value indicating whether this source is backed by buffer.
    // </summary>
    // <value>
    // <c>true</c> if this instance is backed; otherwise, <c>false</c>.
    // </value>
    @Override
    public final boolean isBufferBacked() {
        // True only when the source is a CcittReader; processRegion then reads from it without
        // decoding again.
        return NumericConverter.isInstance(getSource(), CcittReader.class);
    }
    
    // <summary>
    // Copies the whole region.
    // </summary>
    @Override
    public final void processAll() {
        // Empty bounds with a null buffer decode the whole image into a new reader if needed and
        // copy nothing out. If the source is already a CcittReader, this does nothing.
        processRegion(Bounds.getEmpty().copy(), (int[])null);
    }
    
    // <summary>
    // Called with the width and height of the ready buffer.
    // </summary>
    protected abstract void processRows(int startRow, int rowCount);
    
    // <summary>
    // Override here to do something when region finished.
    // </summary>
    protected void onFinished() {
    }
    
    // <summary>
    // Processes the pixels.
    // </summary>
    @Override
    protected final void processRegion(Bounds area, int[] buffer) {
        {
            // Without a CcittReader source, the image is decoded into a new reader sized to the
            // full image, and that reader then goes to onBufferReady.
            if (!NumericConverter.isInstance(getSource(), CcittReader.class)) {
                CcittReader reader = null;
                try {
                    reader = new CcittReader(getWidth(), getHeight());
                    reader.applySettings(getSettings());
                    // When the area test passes and a buffer is given, the reader is filled and
                    // then only that region is read.
                    if (Bounds.contains(area, getBounds()) && buffer != null) {
                        processPixels(getBounds().copy(), new PixelCallbackAdapter(reader));
                        // partial region, read partially
                        reader.readRegion(area.copy(), buffer);
                    }
                    else {
                        PixelCallbackAdapter callback = new PixelCallbackAdapter(reader);
                        
                        // whole region
                        processPixels(getBounds().copy(), callback);
                        
                        if (buffer != null) {
                            // partial region, read partially
                            reader.readRegion(area.copy(), buffer);
                        }
                    }
                }
                catch(RuntimeException e) {
                    // On a RuntimeException the new reader is disposed before rethrowing. On
                    // success it is kept through onBufferReady.
                    if (reader != null)
                        reader.dispose();
                    throw e;
                }
                
                onBufferReady(reader);
            }
            else if (buffer != null) {
                // The source is already a reader, so the region is read from it directly and
                // onBufferReady is not called again.
                NumericConverter.cast(getSource(), CcittReader.class).readRegion(area.copy(), buffer);
            }
        }
    }
    
    // <summary>
    // Transfers bytes from the buffer to the target buffer.
    // </summary>
    // <param name="sourceSettings">Source context.</param>
    // <param name="destinationSettings">Destination context.</param>
    @Override
    protected void transferRegion(ScanState sourceSettings, ScanState destinationSettings) {
        // The reader takes the destination settings before the base transfer runs.
        if (NumericConverter.isInstance(getSource(), CcittReader.class)) {
            NumericConverter.cast(getSource(), CcittReader.class).applySettings(destinationSettings);
        }
        super.transferRegion(sourceSettings, destinationSettings);
    }
    
    // <summary>
    // Called when buffer is ready.
    // </summary>
    // <param name="buffer">Filled buffer.</param>
    protected void onBufferReady(CcittReader buffer) {
        this.setSegmentReader(buffer);
        // processRows gets the buffer width as startRow and its height as rowCount, and overrides
        // must read the arguments that way. onFinished runs even when buffer is null.
        if (buffer != null) {
            // update our dimensions with the ones from the buffer.
            this.processRows(buffer.getWidth(), buffer.getHeight());
        }
        
        onFinished();
    }
}
