/*
 * Wraps a single ImageIO reader or writer for one image format. It also maps between format-id
 * Guids, ImageFormat objects and MIME types. Factories pick the first provider by sniffed content,
 * by format id or by encoder id. The caller then sets a stream with setInput2, reads frames in
 * index order or writes one frame, and calls dispose. Descriptor maps are rebuilt on each request
 * by the nested scanners. They look up ImageIO providers for each entry in formatIdsByMimeType and
 * keep only entries that report file suffixes.
 */
package com.aspose.email.private_.imaging;

import com.aspose.email.ms.System.Convert;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.collections.MapEntry;
import com.aspose.email.private_.collections.SortedArrayMap;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageInputStream;

public class ImageCodec implements IDisposable
{
    private ImageReader reader = null;
    private ImageWriter writer = null;

    ImageReader getReader()
    {
        return reader;
    }

    /**
     * The format is derived from the provider's MIME types matched against the reader descriptors.
     * A null value returns early and leaves format unchanged, which is what dispose does.
     */
    void setReader(ImageReader value)
    {
        this.reader = value;

        if (value == null)
        {
            return;
        }

        format = findFormatByMimeType(value.getOriginatingProvider().getMIMETypes());
    }

    ImageWriter getWriter()
    {
        return writer;
    }

    /**
     * Matches the writer's MIME types against the reader descriptors too, so the format is null if
     * no reader shares a MIME type.
     */
    void setWriter(ImageWriter value)
    {
        this.writer = value;

        if (value == null)
        {
            return;
        }

        format = findFormatByMimeType(value.getOriginatingProvider().getMIMETypes());
    }

    private javax.imageio.stream.ImageInputStream input = null;

    javax.imageio.stream.ImageInputStream getInput()
    {
        return input;
    }

    /**
     * The same stream field serves both directions: the reader reads from it and the writer writes
     * to it. Passing null stores null but does not detach a stream already set on the reader or
     * writer.
     */
    public void setInput2(javax.imageio.stream.ImageInputStream value)
    {
        this.input = value;

        if (value == null)
        {
            return;
        }

        if (getReader() != null)
        {
            getReader().setInput(value);
        }

        if (getWriter() != null)
        {
            getWriter().setOutput(value);
        }
    }

    protected ImageCodec()
    {
    }

    /// <summary>
    /// Fors the input.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <returns></returns>
    public static ImageCodec forInput(
            javax.imageio.stream.ImageInputStream stream)
    {     
        // Returns null, instead of throwing, when ImageIO finds no reader for the content.
        return fromReaderIterator(ImageIO.getImageReaders(stream));
    }

    /// <summary>
    /// Fors the format.
    /// </summary>
    /// <param name="format">The format.</param>
    /// <returns></returns>
    public static ImageCodec forFormat(ImageFormat format)
    {
        return forFormatId(formatIdOf(format).copy());
    }

    /**
     * Any failure is swallowed, including getReaderDescriptor throwing for an id with no
     * descriptor. It then resurfaces as one UnsupportedOperationException naming the format, or
     * the id text if the format is unknown.
     */
    static ImageCodec forFormatId(Guid formatId)
    {
        ImageCodec codec = null;
        try
        {
            codec = fromReaderIterator(ImageIO.getImageReadersByMIMEType(getReaderDescriptor(formatId.copy()).getMimeType()));
        }
        catch (Exception e)
        {
        }
        if (codec == null)
        {
            ImageFormat imageFormat = formatOf(formatId.copy());
            String finalFormatDescription = imageFormat != null ? imageFormat.toString() : formatId.toString();
            throw new UnsupportedOperationException(StringHelper.format("The '{0}' format decoder is not installed.", new Object[]{finalFormatDescription}));
        }
        return codec;
    }

    /// <summary>
    /// Froms the reader iterator.
    /// </summary>
    /// <param name="imageReadersIterator">The image readers.</param>
    /// <returns></returns>
    private static ImageCodec fromReaderIterator(Iterator imageReadersIterator)
    {
        // Only the first provider the iterator yields is used. Any others are ignored.
        if (!imageReadersIterator.hasNext())
        {
            return null;
        }

        ImageCodec result = new ImageCodec();
        result.setReader((ImageReader) imageReadersIterator.next());
        return result;
    }

    /// <summary>
    /// Fors the encoder identifier.
    /// </summary>
    /// <param name="Id">The unique identifier.</param>
    /// <returns></returns>
    public static ImageCodec forEncoderId(Guid Id)
    {
        // getWriterDescriptor falls back to the PNG descriptor, so an unknown id can still get a
        // PNG writer. The exception below is thrown only when no writer is found at all.
        ImageCodec codec = null;
        try
        {
            codec = fromWriterIterator(ImageIO.getImageWritersByMIMEType(getWriterDescriptor(Id.copy()).getMimeType()));
        }
        catch (Exception ex)
        {
            
        }
        if (codec == null)
        {
            ImageFormat iFormat = formatOf(Id.copy());
            String finalFormatDescription = iFormat != null ? iFormat.toString() : Id.toString();
            throw new UnsupportedOperationException(StringHelper.format("The '{0}' format encoder is not installed.", new Object[]{finalFormatDescription}));
        }
        return codec;
    }

    /// <summary>
    /// Froms the writer iterator.
    /// </summary>
    /// <param name="imageWriters">The image writers.</param>
    /// <returns></returns>
    private static ImageCodec fromWriterIterator(Iterator imageWriters)
    {

        if (!imageWriters.hasNext())
        {
            return null;
        }

        ImageCodec imageCodec = new ImageCodec();
        imageCodec.setWriter((ImageWriter) imageWriters.next());
        return imageCodec;
    }

    /// <summary>
    /// Readerses this instance.
    /// </summary>
    /// <returns>Readers formatsMap</returns>
    static HashMap readerFormats()
    {
        // Builds a fresh map by querying ImageIO on every call. Nothing is cached, so each lookup
        // pays for a full scan.
        return new ReaderFormatScanner().buildFormatMap();
    }

    static HashMap writerFormats()
    {
        return new WriterFormatScanner().buildFormatMap();
    }

    public static FormatDescriptor getWriterDescriptor(Guid formatId)
    {
        // A miss falls back to the PNG entry, and the result is null only if no PNG writer is
        // registered either.
        FormatDescriptor writerDescriptor = (FormatDescriptor) writerFormats().get(formatId.copy());
        if (writerDescriptor == null)
        {
            writerDescriptor = (FormatDescriptor) writerFormats().get(ImageCodec.pngFormatId.copy());
        }
        return writerDescriptor;
    }

    /// <summary>
    /// Gets the reader descriptor.
    /// </summary>
    /// <param name="formatId">The format unique identifier.</param>
    /// <returns></returns>
    /// <exception cref="UnsupportedOperationException"></exception>
    static FormatDescriptor getReaderDescriptor(Guid formatId)
    {
        // Unlike the writer lookup, a miss throws UnsupportedOperationException instead of falling
        // back to PNG.
        FormatDescriptor readerFormatDescriptor = (FormatDescriptor) readerFormats().get(formatId.copy());
        if (readerFormatDescriptor == null)
        {
            ImageFormat iFormat = ImageCodec.formatOf(formatId.copy());
            String finalFormatDescription = iFormat != null ? iFormat.toString() : formatId.toString();
            throw new UnsupportedOperationException(StringHelper.format("The '{0}' format decoder is not installed.", new Object[]{finalFormatDescription}));
        }
        return readerFormatDescriptor;
    }

    /// <summary>
    /// Finds the format by MIME type.
    /// </summary>
    /// <param name="mimeTypes">The MIME types.</param>
    /// <returns></returns>
    private static ImageFormat findFormatByMimeType(String[] mimeTypes)
    {
        // Returns the format of the first descriptor whose MIME type appears in the array, or
        // null. HashMap value order is unspecified, so ties depend on iteration order.
        Collection<FormatDescriptor> values = readerFormats().values();
        for (FormatDescriptor desc : values)
        {
            for (String mimeType : mimeTypes)
            {
                if (desc.getMimeType().equals(mimeType))
                {
                    return formatOf(desc.getFormatId());
                }
            }
        }
        return null;
    }

    /// <summary>
    /// Formats the of.
    /// </summary>
    /// <param name="formatId">The format unique identifier.</param>
    /// <returns></returns>
    public static ImageFormat formatOf(Guid formatId)
    {
        // Returns null for any id outside the eight known ones. Guid.Empty, for example, gives
        // null.
        if (formatId.equals(bmpFormatId.copy()))
        {
            return ImageFormat.getBmp();
        }
        if (formatId.equals(jpegFormatId.copy()))
        {
            return ImageFormat.getJpeg();
        }
        if (formatId.equals(gifFormatId.copy()))
        {
            return ImageFormat.getGif();
        }
        if (formatId.equals(emfFormatId.copy()))
        {
            return ImageFormat.getEmf();
        }
        if (formatId.equals(wmfFormatId.copy()))
        {
            return ImageFormat.getWmf();
        }
        if (formatId.equals(tiffFormatId.copy()))
        {
            return ImageFormat.getTiff();
        }
        if (formatId.equals(pngFormatId.copy()))
        {
            return ImageFormat.getPng();
        }
        if (formatId.equals(iconFormatId.copy()))
        {
            return ImageFormat.getIcon();
        }
        return null;
    }

    /// <summary>
    /// Formats the identifier of.
    /// </summary>
    /// <param name="format">The format.</param>
    /// <returns></returns>
    public static Guid formatIdOf(ImageFormat format)
    {
        // Both a null format and an unrecognised one give Guid.Empty.
        if (format == null)
        {
            return Guid.Empty;
        }

        if (format.getGuid().equals(ImageFormat.getBmp().getGuid().copy()))
        {
            return bmpFormatId;
        }

        if (format.getGuid().equals(ImageFormat.getJpeg().getGuid().copy()))
        {
            return jpegFormatId;
        }

        if (format.getGuid().equals(ImageFormat.getGif().getGuid().copy()))
        {
            return gifFormatId;
        }

        if (format.getGuid().equals(ImageFormat.getEmf().getGuid().copy()))
        {
            return emfFormatId;
        }

        if (format.getGuid().equals(ImageFormat.getWmf().getGuid().copy()))
        {
            return wmfFormatId;
        }

        if (format.getGuid().equals(ImageFormat.getTiff().getGuid().copy()))
        {
            return tiffFormatId;
        }

        if (format.getGuid().equals(ImageFormat.getPng().getGuid().copy()))
        {
            return pngFormatId;
        }

        if (format.getGuid().equals(ImageFormat.getIcon().getGuid().copy()))
        {
            return iconFormatId;
        }

        return Guid.Empty;
    }

    /// <summary>
    /// Computes the type of the resolution.
    /// </summary>
    /// <returns></returns>
    private FrameDimension computeResolutionType()
    {
        // GIF frames use the time dimension and icons the resolution dimension. Every other
        // format, including a null one, uses page.
        if (getFormat() == null)
        {
            return FrameDimension.getPage();
        }
        if (getFormat().getGuid().equals(ImageFormat.getBmp().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getFormat().getGuid().equals(ImageFormat.getJpeg().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getFormat().getGuid().equals(ImageFormat.getGif().getGuid().copy()))
        {
            return FrameDimension.getTime();
        }
        if (getFormat().getGuid().equals(ImageFormat.getEmf().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getFormat().getGuid().equals(ImageFormat.getWmf().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getFormat().getGuid().equals(ImageFormat.getTiff().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getFormat().getGuid().equals(ImageFormat.getPng().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getFormat().getGuid().equals(ImageFormat.getIcon().getGuid().copy()))
        {
            return FrameDimension.getResolution();
        }
        return FrameDimension.getPage();
    }

    /// <summary>
    /// Reads the frame at the current frame index.
    /// </summary>
    /// <returns><c>null</c> if there is no frame at the current index</returns>
    public ImageFrame readFrame()
    { 
        // Reads the image at the current index. Past the last image the reader throws
        // IndexOutOfBoundsException, which readImageAt turns into null.
        Image image = readImageAt(frameIndex);

        if (image == null)
        {
            return null;
        }
             
        ImageFrame frame;
        Image[] thumbnails = null;
        IIOMetadata metaData1 = null;
        try
        {
            // Metadata is optional. A runtime failure leaves it null and still returns the frame.
            metaData1 = readMetadataAt(frameIndex);
        }
        catch (RuntimeException ex)
        {
        }

        // Becomes the frame's x and y scale, worked out in getDefaultResolution.
        float[] resolution = getDefaultResolution();
        frame = new ImageFrame(image, thumbnails, getFormat(), resolution[0], resolution[1], computeResolutionType());
        frame.setMetadata(metaData1);
        return frame;
    }

    /// <summary>
    /// Info about a resolution parameter (linear scale coefficient and DPI)
    /// </summary>
    private static class ResolutionInfo
    {
        public int dpiX;
        public int dpiY;
        public float scale;

        private ResolutionInfo(int dpiX, int dpiY, float scale)
        {
            this.dpiX = dpiX;
            this.dpiY = dpiY;
            this.scale = scale;
        }
    }

    /**
     * Keyed by the format's toString text. A format whose text matches no key gets a zero
     * resolution.
     */
    private static final SortedArrayMap<String, ResolutionInfo> defaultResolutions = new SortedArrayMap<String, ResolutionInfo>()
    {
        {
            add("Bmp", new ResolutionInfo(96, 96, 0.254f));
            add("Jpeg", new ResolutionInfo(96, 96, 1.0f));
            add("Png", new ResolutionInfo(96, 96, 1.0f));
            add("Tiff", new ResolutionInfo(96, 96, 1.0f));
        }
    };

    /// <summary>
    /// Gets the default resolution.
    /// </summary>
    private float[] getDefaultResolution()
    {
        // BMP gives 96 × 0.254 = 24.384 on each axis, and JPEG gives 96 × 1.0 = 96. A null or
        // unlisted format gives {0, 0}.
        ResolutionInfo ri = getFormat() != null ? defaultResolutions.get(getFormat().toString()) : null;
        if (ri == null)
        {
            return new float[]
            {
                0.0f, 0.0f
            };
        }
        
        return new float[]
        {
            ri.dpiX * ri.scale , ri.dpiY * ri.scale  
        };
    }

    /// <summary>
    /// Frame at index accessor
    /// </summary>
    private int frameIndex = 0;

    /// <summary>
    /// Reads the next frame.
    /// </summary>
    /// <returns>See accessor remarks for details</returns>
    public ImageFrame readNextFrame()
    {
        // Increments before reading and never resets, so a codec only reads forward. The first
        // readFrame call reads index 0, and each call here reads the next one.
        frameIndex++;

        return readFrame();
    }

    /// <summary>
    /// Reads the image at specified index.
    /// </summary>
    /// <param name="index">The index.</param>
    /// <returns><c>null</c> if index is greater than frames count</returns>
    /// <exception cref="RuntimeException">Input stream not specified</exception>
    private Image readImageAt(int index)
    {
        // Fails unless setInput2 has stored a stream first.
        if (getInput() == null)
        {
            throw new RuntimeException("Input stream not specified");
        }

        try
        {
            return getReader().read(index);
        }
        catch (IndexOutOfBoundsException e)
        {
            // means it's ended;
            return null;
        }
        catch (IOException ex)
        {
            // ImageIO's checked exception is rethrown as the library's own IOException, keeping
            // the cause.
            throw new com.aspose.email.system.exceptions.IOException(ex.getMessage(), ex);
        }
    }

    /// <summary>
    /// Writes the frame.
    /// </summary>
    /// <param name="frame">The frame.</param>
    public void writeFrame(ImageFrame frame)
    {
        try
        {
            writeIIOImage(toIIOImage(frame));
        }
        catch (IOException ex)
        {           
            // Same wrapping as on the read side, so writeFrame declares no checked exception.
            throw new com.aspose.email.system.exceptions.IOException(ex.getMessage(), ex);
        }
    }

    /// <summary>
    /// Writes the image.
    /// </summary>
    /// <param name="iioImage">The image.</param>
    private void writeIIOImage(javax.imageio.IIOImage iioImage) throws IOException
    {
        // Checks the input field because setInput2 stores the output stream there too.
        if (getInput() == null)
        {
            throw new RuntimeException("Output stream not specified");
        }
        getWriter().write(iioImage);
    }

    private IIOImage toIIOImage(ImageFrame frame)
    {
        ArrayList imageThumbnail = null;
        if (frame.getFrames() != null)
        {
            // The frame's sub-images are passed as IIOImage thumbnails. A null array passes null.
            imageThumbnail = new ArrayList(frame.getFrames().length);
            for (int i = 0; i < frame.getFrames().length; i++)
            {
                imageThumbnail.add(frame.getFrames()[i]);
            }
        }
        if (frame.getImage() instanceof BufferedImage)
        {
            IIOImage iioImage = new IIOImage(
                    (BufferedImage) frame.getImage(),
                    imageThumbnail,
                    null);

            return iioImage;
        }
        else
        {
            // Rejects any Image that is not a BufferedImage, since IIOImage needs a RenderedImage.
            throw new UnsupportedOperationException("Only raster formats are supported");
        }
    }

    /// <summary>
    /// Reads the image metadata at specified index.
    /// </summary>
    /// <param name="index">Index of the frame</param>
    /// <returns></returns>
    /// <exception cref="RuntimeException">Input stream not specified</exception>
    private IIOMetadata readMetadataAt(int index)
    {
        if (getInput() == null)
        {
            throw new RuntimeException("Input stream not specified");
        }
        try
        {
            // Returns the reader's metadata for the same index that readImageAt used.
            return getReader().getImageMetadata(index);

        }
        catch (IOException ex)
        {
            throw new com.aspose.email.system.exceptions.IOException(ex.getMessage(), ex);
        }
    }

    /// <summary>
    /// Gets the format.
    /// </summary>
    /// <value>
    /// The format.
    /// </value>
    private ImageFormat format = null;

    public ImageFormat getFormat()
    {
        return format;
    }

    @Override
    public void dispose()
    {
        // Disposes whichever of the reader and writer exist, then clears them. format keeps its
        // last value because the setters return early on null.
        if (getReader() != null)
        {
            getReader().dispose();
            setReader((ImageReader) null);
        }
        if (getWriter() != null)
        {
            getWriter().dispose();
            setWriter((ImageWriter) null);
        }
    }
    /**
     * Fixed ids for the eight supported formats. formatOf and formatIdOf translate between these
     * ids and ImageFormat, and they are also the values in the MIME map.
     */
    static Guid bmpFormatId = new Guid("557cf400-1a04-11d3-9a73-0000f81ef32e");
    static Guid jpegFormatId = new Guid("557cf401-1a04-11d3-9a73-0000f81ef32e");
    static Guid gifFormatId = new Guid("557cf402-1a04-11d3-9a73-0000f81ef32e");
    static Guid emfFormatId = new Guid("557cf403-1a04-11d3-9a73-0000f81ef32e");
    static Guid wmfFormatId = new Guid("557cf404-1a04-11d3-9a73-0000f81ef32e");
    static Guid tiffFormatId = new Guid("557cf405-1a04-11d3-9a73-0000f81ef32e");
    static Guid pngFormatId = new Guid("557cf406-1a04-11d3-9a73-0000f81ef32e");
    static Guid iconFormatId = new Guid("557cf407-1a04-11d3-9a73-0000f81ef32e");
    private static final Guid[] allFormatIds =
    {
        ImageCodec.bmpFormatId, ImageCodec.jpegFormatId, ImageCodec.gifFormatId,
        ImageCodec.emfFormatId, ImageCodec.wmfFormatId, ImageCodec.tiffFormatId,
        ImageCodec.pngFormatId, ImageCodec.iconFormatId
    };
    private static final SortedArrayMap<String, Guid> formatIdsByMimeType;

    static
    {
        // Two keys map to the BMP id. buildFormatMap puts both under that id, so a second
        // surviving BMP descriptor replaces the first.
        formatIdsByMimeType = new SortedArrayMap<String, Guid>()
        {
            {
                add("image/bmp", ImageCodec.bmpFormatId);
                add("image/bmp, image/x-bmp, image/x-windows-bmp", ImageCodec.bmpFormatId);
                add("image/png", ImageCodec.pngFormatId);
                add("image/gif", ImageCodec.gifFormatId);
                add("image/jpeg", ImageCodec.jpegFormatId);
                add("image/tiff", ImageCodec.tiffFormatId);
            }
        };
    }

    /**
     * Format scanners
     */
    abstract static class FormatScanner
    {

        protected abstract Iterator getImageIterator(String mimeType);

        protected abstract ImageReaderWriterSpi getProvider(Iterator iterator);

        /// <summary>
        /// Builds the format descriptor.
        /// </summary>
        /// <param name="formatId">The format unique identifier.</param>
        /// <param name="mimeTypeId">The identifier stored as the MIME type id.</param>
        /// <param name="mimeType">Type of the MIME.</param>
        /// <returns><c>null</c> if the image iterator cannot be obtained</returns>
        private FormatDescriptor buildDescriptor(
                Guid formatId,
                Guid mimeTypeId, String mimeType)
        {
            // The descriptor is always filled with ids and the MIME type. Provider details are
            // added only if ImageIO has a provider for that MIME type.
            FormatDescriptor desc = new FormatDescriptor();
            formatId.copyTo(desc.getFormatId());
            mimeTypeId.copyTo(desc.getMimeTypeId());
            desc.setMimeType(mimeType);
            Iterator imageIterator = null;
            try
            {
                // A runtime failure during the ImageIO lookup gives null, and buildFormatMap skips
                // it.
                imageIterator = getImageIterator(mimeType);
            }
            catch (RuntimeException ex)
            {
                
                return null;
            }                    
            // With no provider, the file extensions stay null, and buildFormatMap drops the
            // descriptor.
            if (imageIterator.hasNext())
            {
                ImageReaderWriterSpi provider = getProvider(imageIterator);
                desc.setDescription(provider.getDescription(Locale.getDefault()));
                for (String suffix : provider.getFileSuffixes())
                {
                    if (desc.getFileExtensions() != null)
                    {
                        desc.setFileExtensions(desc.getFileExtensions() + ";");
                    }
                    desc.setFileExtensions(desc.getFileExtensions() + "*." + suffix);
                }
                // The base flags come first. Bit 2 is added for a reader provider and bit 1 for a
                // writer provider.
                desc.setFlags(65540);
                if (provider instanceof ImageReaderSpi)
                {
                    desc.setFlags(desc.getFlags() | 2);
                }
                if (provider instanceof ImageWriterSpi)
                {
                    desc.setFlags(desc.getFlags() | 1);
                }

                desc.setFormatNames(StringHelper.join(";", provider.getFormatNames()));
                // Falls back to version 1 when the provider version cannot be converted.
                try
                {
                    // The provider's version text is converted to a number and truncated to an
                    // int.
                    desc.setVersion((int) Convert.toDouble(provider.getVersion()));
                }
                catch (RuntimeException exp)
                {
                    desc.setVersion(1);
                }
            }
            return desc;
        }

        /**
         * Build formats formatsMap
         *
         * @return formatsMap
         */
        HashMap buildFormatMap()
        {
            // Iterates every MIME entry, keys each kept descriptor by a copy of its format id, and
            // keeps only descriptors that report file extensions.
            HashMap formatsMap = new HashMap(10);
            for (MapEntry entry : formatIdsByMimeType)
            {
                Guid aId = (Guid) entry.getValue();
                // Never null here, since every value in formatIdsByMimeType is one of the ids
                // formatOf recognises.
                ImageFormat format = ImageCodec.formatOf(aId.copy());
                FormatDescriptor desc = buildDescriptor(aId.copy(),
                        format.getGuid().copy(), (String) entry.getKey());
                if (desc != null)
                {
                    if (desc.getFileExtensions() != null)
                    {
                        formatsMap.put(aId.copy(), desc);
                    }
                }
            }

            return formatsMap;
        }
    }


    /**
     * Scans writers, so writerFormats lists only formats ImageIO can encode.
     */
    private static class WriterFormatScanner extends FormatScanner
    {

        /// <summary>
        /// Gets the image iterator.
        /// </summary>
        /// <param name="mimeType">Type of the MIME.</param>
        /// <returns></returns>
        @Override
        protected Iterator getImageIterator(String mimeType)
        {
            return ImageIO.getImageWritersByMIMEType(mimeType);
        }

        @Override
        protected ImageReaderWriterSpi getProvider(
                Iterator iterator)
        {
            return ((ImageWriter) iterator.next()).getOriginatingProvider();
        }
    }

    /**
     * Reader Format scanner class
     */
    private static class ReaderFormatScanner extends FormatScanner
    {

        /**
         * Scans readers, so readerFormats lists only formats ImageIO can decode.
         */
        @Override
        protected Iterator getImageIterator(String mimeType)
        {
            return ImageIO.getImageReadersByMIMEType(mimeType);
        }

        @Override
        protected ImageReaderWriterSpi getProvider(Iterator iterator)
        {
            return ((ImageReader) iterator.next()).getOriginatingProvider();
        }
    }
}
