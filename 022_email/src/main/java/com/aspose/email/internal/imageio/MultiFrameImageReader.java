/*
 * An Image I/O reader built on the document's own image parser. setInput buffers the input into a
 * MemoryStream and resets the load state. The first later query calls ensureLoaded, which parses
 * once and collects the bitmap frames and the transparent indices found in metadata frames. When
 * every frame is a bitmap and there is more than one, it first merges them into a single full-size
 * frame. It then builds a PaletteProvider and a FrameRenderer that share the frame list and the
 * index map. read renders frame 0 directly and wraps later frames in FrameImage, so setInput must
 * come before every other query.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.streamio.ImageIOStreams;
import com.aspose.email.internal.adapters.StreamAdapter;
import com.aspose.email.internal.imaging.ImageDocument;
import com.aspose.email.internal.imaging.ImageFrame;
import com.aspose.email.internal.imaging.ImageHeader;
import com.aspose.email.internal.frames.BitmapFrame;
import com.aspose.email.internal.frames.MetadataFrame;
import com.aspose.email.internal.parser.ImageParser;
import com.aspose.email.internal.streamutil.SaveRunner;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class MultiFrameImageReader extends ImageReader {
    private MemoryStream stream = null;
    private byte[] data = null;
    private boolean initialized = false;

    private ImageDocument document = null;
    private ImageHeader header = null;
    private List<BitmapFrame> frames = null;
    private int frameCount = 0;
    /**
     * True selects ABGR truecolor output. False selects an indexed image with a per-frame palette.
     */
    private boolean multiFrame = false;
    private boolean converted = false;
    /**
     * Keyed by the number of bitmap frames seen when the metadata frame appears, so each entry
     * applies to the next bitmap frame.
     */
    private Map<Integer, Integer> transparentIndices = new HashMap<Integer, Integer>();
    private PaletteProvider paletteProvider = null;
    private FrameRenderer renderer = null;


    public MultiFrameImageReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    @Override
    public void setInput( Object input )
    {
        // Stream inputs are copied through SaveRunner and ImageInputStream inputs are wrapped. Any
        // other type, or an IOException while wrapping, leaves stream null and ends in
        // IllegalArgumentException.
        if( input instanceof Stream )
        {
            stream = SaveRunner.toMemoryStream( (Stream)input );
        }
        else if( input instanceof ImageInputStream )
        {
            try
            {
                stream = ImageIOStreams.wrap( (ImageInputStream)input );
            }
            catch( IOException e) {
                stream = null;
            }
        }

        if( stream == null )
        {
            throw new IllegalArgumentException("Incorrect input type!");
        }
        data = stream.toArray();
        // Clearing these makes the next query parse the new input. The old document and frames are
        // replaced when that happens.
        initialized = false;
        frameCount = 0;
        multiFrame = false;
        converted = false;
        transparentIndices = new HashMap<Integer, Integer>();
    }


    @Override
    public void dispose()
    {
        // Only drops references; a later setInput rebuilds the index map and the input.
        stream = null;
        data = null;
        document = null;
        header = null;
        frames = null;
        transparentIndices = null;
        paletteProvider = null;
        renderer = null;
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException
    {
        // allowSearch is ignored; the count is known once the document is parsed.
        ensureLoaded();
        return frameCount;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException
    {
        // Negative indices fail here before any parsing; other indices go straight to the frame
        // list.
        checkIndex(imageIndex);
        ensureLoaded();
        return frames.get_Item(imageIndex).getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException
    {
        checkIndex(imageIndex);
        ensureLoaded();
        return frames.get_Item(imageIndex).getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes( int imageIndex ) throws IOException
    {
        checkIndex(imageIndex);
        ensureLoaded();
        java.util.List<ImageTypeSpecifier> l = new ArrayList<ImageTypeSpecifier>(1);
        // One type is offered. For indexed output the alpha table is fully opaque except the
        // transparent entry: size 4 with transparent index 2 gives FF, FF, 00, FF.
        if (multiFrame)
        {
            l.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_4BYTE_ABGR));
        }
        else
        {
            PaletteInfo info = paletteProvider.getPaletteInfo(imageIndex);
            byte[] trans = null;
            if( info.transparentIndex >= 0 )
            {
                trans = new byte[info.size];
                Arrays.fill(trans,(byte)0xFF);
                trans[info.transparentIndex] = 0;
            }

            l.add( ImageTypeSpecifier.createIndexed( info.reds, info.greens, info.blues, trans, info.bits, DataBuffer.TYPE_BYTE) );
        }
        return l.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException
    {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException
    {
        checkIndex(imageIndex);
        ensureLoaded();
        BitmapFrame bitmap = frames.get_Item(imageIndex);

        // A frame with no map entry passes null, which FrameMetadata stores as -1.
        return new FrameMetadata(document, header, bitmap, transparentIndices.get(imageIndex), data, converted);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param ) throws IOException
    {
        checkIndex(imageIndex);
        ensureLoaded();
        BufferedImage result = null;
        if (param == null)
        {
            param = getDefaultReadParam();
        }

        // An index past the loaded frames yields null rather than an exception.
        if (imageIndex >= frames.size())
            return result;

        if (imageIndex == 0)
        {
            result = renderer.renderFrame(imageIndex);
        }
        else
        {
            // Later frames get the header's info and image data, the shared renderer and its
            // background value.
            result = new FrameImage(header.getInfoHeader(), header.getImageData(), renderer.getBackground(), imageIndex, renderer);
        }

        return result;
    }

    /**
     * Synchronized so concurrent first queries parse the input only once.
     */
    private synchronized void ensureLoaded()
    {
        if (!initialized)
        {
            if (stream == null)
                throw new IllegalArgumentException("input object was not set");

            StreamAdapter adapter = new StreamAdapter(stream);
            ImageParser parser = new ImageParser();

            document = (ImageDocument)parser.parse(adapter, null);
            header = document.getHeader();

            // several frames that are all bitmaps are merged into a single frame
            ImageFrame[] frames = document.getFrames();
            // A single bitmap frame, or any non-bitmap frame, leaves the document as parsed.
            if (allBitmapFrames(frames) && (frames.length > 1))
            {
                // The document is rebuilt as one metadata frame followed by the merged bitmap, and
                // converted marks this.
                document.clearFrames();
                document.addFrame(new MetadataFrame());
                document.addFrame(combineFrames(document, frames));
                converted = true;
            }

            // Re-read because the document's frames may have just been replaced.
            frames = document.getFrames();
            this.frames = new List<BitmapFrame>();
            for( ImageFrame f:frames)
            {
                if (f instanceof BitmapFrame)
                {
                    this.frames.addItem((BitmapFrame)f);
                    frameCount++;
                }
                else if( (f instanceof MetadataFrame) && ((MetadataFrame)f).isTransparent() )
                {
                    // Only the low 8 bits are kept, giving a palette index from 0 to 255.
                    transparentIndices.put( frameCount, ((MetadataFrame)f).getTransparentIndex()&0xFF);
                }
            }
            // A merged document holds just one bitmap, so converted alone also forces truecolor
            // mode.
            if (((this.frames.size() > 1) || (converted)))
                multiFrame = true;

            paletteProvider = new PaletteProvider(document, this.frames, transparentIndices);
            renderer = new FrameRenderer(document, this.frames, multiFrame, paletteProvider);

            initialized = true;
        }
    }

    private boolean allBitmapFrames(ImageFrame[] frames)
    {
        for( ImageFrame frame : frames)
        {
            if( ! (frame instanceof BitmapFrame) )
                return false;
        }
        return true;
    }

    // copies the rows of every bitmap frame into one full-size frame
    private BitmapFrame combineFrames(ImageDocument document, ImageFrame[] frames)
    {
        // The pixel array starts zeroed, so areas no frame covers stay 0. Where frames overlap,
        // later frames overwrite earlier ones.
        BitmapFrame result = new BitmapFrame(document.getWidth(), document.getHeight());
        int[] resultPixels = new int[document.getWidth() * document.getHeight()];


        for( ImageFrame frame : frames)
        {
            if (frame instanceof BitmapFrame)
            {
                BitmapFrame bitmap = (BitmapFrame)frame;

                int[] pixels = bitmap.copyPixels(bitmap.getPixelFormat());
                int top = bitmap.getTop(), bottom = top + bitmap.getHeight();
                int left = bitmap.getLeft(), right = left + bitmap.getWidth();

                // Start of the frame's first row in the full image: left 10, top 5, document width
                // 100 give 510.
                int destPos = left + top * result.getWidth();
                int srcPos = 0;

                for (int i = top; i < bottom; i++)
                {
                    System.arraycopy(pixels, srcPos, resultPixels, destPos, bitmap.getWidth());
                    srcPos += bitmap.getWidth();
                    // Moves by the frame width plus the columns before and after it, which is one
                    // full row: 20 + 10 + (100 - 30) = 100.
                    destPos += bitmap.getWidth() + (left + (result.getWidth() - right));
                }

            }
        }

        result.setPixels(result.getPixelFormat(), resultPixels);
        return result;
    }

    private void checkIndex(int imageIndex) {
        if (imageIndex < 0)
            throw new IndexOutOfBoundsException("imageIndex < 0!");
    }


}
