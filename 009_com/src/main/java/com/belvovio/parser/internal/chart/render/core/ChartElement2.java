/*
 * Keeps a document-wide list of chart images and turns raw bytes, streams, drawing objects, pages
 * and SVG content into image entries, reusing an existing entry when a hash lookup finds one.
 * Creation from bytes or drawing objects runs through addImageInternal, which strips a detected
 * leading tag, saves drawing objects to bytes, hashes the result, checks for a match, and
 * otherwise builds a CachedImage from the parent's reader. loadImage and loadSvgImage first ask
 * the parent's resource-loading callback for a rule, then resolve local files against the source
 * document's directory, and loadImage also fetches HTTP URLs. Problems are sent to the parent's
 * warning callback and the caller gets null instead of an exception. SVG rendering changes the
 * static UnitConverter.pointsPerInch while holding a class-wide lock.
 */
package com.belvovio.parser.internal.chart.render.core;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.IGenericEnumerator;
import com.belvovio.parser.internal.chart.render.core.Collections.IEnumerator;
import com.belvovio.parser.internal.chart.render.core.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.core.internal.EmbeddedResources;
import com.belvovio.parser.internal.chart.render.core.internal.buffers.ByteArrayStream;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.Image;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.Metafile;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.Rectangle;
import com.belvovio.parser.internal.chart.render.core.internal.format.ImageFormatDetector;
import com.belvovio.parser.internal.chart.render.core.internal.hashing.HashCalculator;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.Operators;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.StringList;
import com.belvovio.parser.internal.chart.render.core.internal.imaging.BaseProduct;
import com.belvovio.parser.internal.chart.render.core.internal.imaging.NativeMetafile;
import com.belvovio.parser.internal.chart.render.core.internal.io.FileHelper;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.core.internal.io.PathHelper;
import com.belvovio.parser.internal.chart.render.core.internal.io.Stream;
import com.belvovio.parser.internal.chart.render.core.internal.media.GZipStream;
import com.belvovio.parser.internal.chart.render.core.internal.media.Page;
import com.belvovio.parser.internal.chart.render.core.internal.support.ExceptionLog;
import com.belvovio.parser.internal.chart.render.core.internal.support.MetafileFactory;
import com.belvovio.parser.internal.chart.render.core.internal.support.WarningInfo;
import com.belvovio.parser.internal.chart.render.core.internal.svg.SvgConverter;
import com.belvovio.parser.internal.graphics2.UnitConverter;
import com.belvovio.parser.internal.chart.render.core.internal.util.ImageBlob;
import com.belvovio.parser.internal.blob.StreamUtils;
import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.Guid;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

/**
 * Image collection owned by a Presentation parent, whose options, reader and sourcePath drive
 * loading, decoding and warnings.
 */
public final class ChartElement2 extends ChartChildElement<Presentation> implements IImageCollection
{
    /**
     * Only entries created with collection set to true land here, so size, enumeration and copyTo
     * reflect this list alone.
     */
    private final GenericList<ChartSheet> images;
    /**
     * Nothing in this class adds to this list; getPendingImages hands out the live instance.
     */
    private final GenericList<CachedImage> pendingImages = new GenericList<>();
    /**
     * The three placeholder entries below are built on first use by their getters and then reused
     * for the life of this object.
     */
    private CachedImage noImage;
    private CachedImage audioFrame;
    private CachedImage embeddedOle;
    private static final StringList supportedMimeTypes = new StringList("image/bmp",
            "image/x-emf", "image/jpeg", "image/png", "image/x-wmf", "image/pict", "image/gif", "image/tiff");

    ChartElement2(Presentation presentation)
    {
        super(presentation);
        images = new GenericList<>();
    }

    /**
     * Walks the list in insertion order and returns the first entry whose stored hash equals hash
     * and whose data has the same length as imageData, or null when none qualifies.
     */
    final CachedImage findByHash(byte[] imageData, long hash)
    {
        Iterator iterator = images.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                CachedImage im = (CachedImage) iterator.next();
                if (im.getHash() == hash)
                {
                    byte[] imData = im.getData();
                    if (imData.length == imageData.length)
                    {
                        for (int indx = 0; indx < imageData.length; indx++)
                        {
                            if ((imageData[indx] & 0xFF) != (imData[indx] & 0xFF))
                                continue;
                        }

                        return im;
                    }
                }
            }
        }
        finally
        {
            // The enumerator is disposed in finally so it is released on the early return as well
            // as after a full scan.
            if (Operators.canCastTo(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }
        return null;
    }

    /**
     * Returns the first entry whose URI equals a clone of imageUri, or null; each element is cast
     * to CachedImage during the scan.
     */
    final CachedImage findByUri(Guid imageUri)
    {
        Iterator iterator = images.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                CachedImage im = (CachedImage) iterator.next();
                if (im.getUri().equals(imageUri.cloneValue()))
                    return im;
            }
        }
        finally
        {
            if (Operators.canCastTo(iterator, Disposable.class))
                ((Disposable)iterator).dispose();
        }
        return null;
    }

    final void addImage(CachedImage image)
    {
        images.addItem(image);
    }

    /**
     * Counts only the tracked list, so the audio-frame placeholder and pending images are not
     * included.
     */
    @Override
    public final int size()
    {
        return images.size();
    }

    /**
     * Passes no bytes, so addImageInternal saves the drawing object itself to get the bytes it
     * hashes.
     */
    ChartSheet createFromSource(Image imageSource)
    {
        return createFromBytesOrSource(null, imageSource);
    }

    /**
     * The gzip check reads two bytes from the buffer's current position, so the buffer should be
     * positioned at the start of the image data.
     */
    ChartSheet createFromBuffer(MemoryStream imageBuffer)
    {
        return createFromData(StreamUtils.toBytes(decompressIfGzipped(imageBuffer)));
    }

    /**
     * Copies the stream into a MemoryStream first because the gzip check needs to read two bytes
     * and seek back.
     */
    ChartSheet createFromReader(Stream imageStream)
    {
        return createFromBuffer(readToBuffer(imageStream));
    }

    @Override
    public final ChartSheet createFromBytes(byte[] imageBytes)
    {
        return createFromData(imageBytes);
    }

    /**
     * Renders at natural size and scale 1, then treats the output like any byte input. The SVG is
     * attached to whatever entry comes back, so a reused entry gains an SVG source, and later hash
     * hits on it build new entries instead.
     */
    @Override
    public final ChartSheet createFromImage(BinaryContent2 image)
    {
        boolean[] metaflag = new boolean[1];
        MemoryStream ms = renderSvg(image, Float.NaN, Float.NaN, 1f, metaflag);
        boolean isMetafile = metaflag[0];
        ChartSheet cachedImage = createFromBuffer(ms);
        cachedImage.setSvgImage(image);
        return cachedImage;
    }

    /**
     * NaN width and height leave sizing to the converter; only the scale is chosen by the caller.
     */
    final ChartSheet createScaled(BinaryContent2 image, float scale)
    {
        return createFromSvg(image, Float.NaN, Float.NaN, scale);
    }

    /**
     * renderSvg sets metaFlag[0] to true before converting, so the bytes are wrapped by
     * MetafileFactory with the requested point size converted to pixels.
     */
    final ChartSheet createFromSvg(BinaryContent2 image, float widthPoints, float heightPoints, float scale)
    {
        boolean[] metaFlag = new boolean[1];
        MemoryStream svgStream = renderSvg(image, widthPoints, heightPoints, scale, metaFlag);
        Metafile emfStream;
        if (metaFlag[0])
        {
            byte[] metaBytes = svgStream.toArray();
            emfStream = MetafileFactory.fromBytes(metaBytes,
                    Operators.round(UnitConverter.pointsToPixels(widthPoints), 14),
                    Operators.round(UnitConverter.pointsToPixels(heightPoints), 14));
            // The stream is closed once its bytes have been copied out into metaBytes.
            svgStream.close();
        }
        else
        {
            emfStream = (Metafile) Image.fromStream(svgStream);
        }

        // Going through createFromSource means addImageInternal picks the save format from the
        // metafile's flags and size, and the entry is added to the list.
        ChartSheet cachedImage = createFromSource(emfStream);
        cachedImage.setSvgImage(image);
        return cachedImage;
    }

    /**
     * Builds the entry straight from the reader for the page, with no hashing and without adding
     * it to the list; native1bpp is true only when the configured bit depth mode equals 1.
     */
    final ChartSheet createFromPage(Page page)
    {
        boolean native1bpp = parent.getOptions().getImageSettings().getBitDepthMode() == 1;

        ImageBlob imageBlob = this.parent.getReader().fromPage(page, native1bpp);
        return new CachedImage(this.parent, imageBlob);
    }

    /**
     * Placeholder with no blob, an empty rectangle and a zero hash, not added to the list; only
     * the SVG source is attached.
     */
    final ChartSheet createPlaceholder(BinaryContent2 image)
    {
        ChartSheet cachedImage = new CachedImage(parent, null, Rectangle.EMPTY.copy(), 0L);
        cachedImage.setSvgImage(image);
        return cachedImage;
    }

    final ChartSheet createFromData(byte[] imageBytes)
    {
        return createFromBytesOrSource(imageBytes, null);
    }

    /**
     * Both public byte and drawing-object paths end here with collection set to true, so their
     * results are tracked.
     */
    private ChartSheet createFromBytesOrSource(byte[] imageBytes, Image imageSource)
    {
        return addImageInternal(imageBytes, imageSource, true);
    }

    /**
     * Still consults findByHash, so an existing entry may be returned, but a newly built entry is
     * not added to the list.
     */
    final ChartSheet createRaster(BinaryContent2 image)
    {
        boolean[] metaflag = new boolean[1];
        MemoryStream ms = renderSvg(image, Float.NaN, Float.NaN, 1f, metaflag);
        boolean isMetafile = metaflag[0];
        return addImageInternal(StreamUtils.toBytes(ms), null, false);
    }

    /**
     * Same decoding path as createFromReader, but the entry is kept out of the list.
     */
    private CachedImage createFromStreamReader(Stream imageStream)
    {
        return addImageInternal(StreamUtils.toBytes(decompressIfGzipped(readToBuffer(imageStream))), null, false);
    }

    /**
     * At least one input is required; when both are given, the bytes are used and the drawing
     * object only supplies the recorded size.
     */
    private CachedImage addImageInternal(byte[] imageData, Image imageSource, boolean collection)
    {
        if (imageData == null && imageSource == null)
            throw new ImageException("Null image adding");

        if (imageData != null)
        {
            // One-element array used as an out parameter that hasOpenTag fills with the number of
            // leading bytes to drop; for example, 1000 bytes with a 38-byte tag give a 962-byte
            // copy starting at offset 38.
            int[] openTagLen = new int[]{0};
            boolean stripOpenTag = ImageFormatDetector.hasOpenTag(imageData, openTagLen);

            if (stripOpenTag)
            {
                byte[] tmpBuff = new byte[imageData.length - openTagLen[0]];
                ArrayWrapper.copy(
                        ArrayWrapper.wrap(imageData),
                        openTagLen[0],
                        ArrayWrapper.wrap(tmpBuff),
                        0,
                        tmpBuff.length
                );

                imageData = tmpBuff;
            }
        }

        // Drawing-object input is turned into bytes by saving it in a chosen format.
        if (imageData == null)
        {
            BaseProduct format = imageSource.getRawFormat();
            // NativeMetafile sources are always saved in the raster format, and a warning says so.
            if (Operators.isOfType(imageSource, NativeMetafile.class))
            {
                format = BaseProduct.getRasterFormat();
                warnRasterized();
            }

            // For a Metafile whose format is not pass-through, raster is chosen when the format is
            // already metafile or raster, when either flag bit is set, or when either side is
            // under 16; a 12 by 40 metafile is therefore saved as raster.
            if (Operators.isOfType(imageSource, Metafile.class))
            {
                if (Guid.opInequality(format.getGuid(), BaseProduct.getPassThroughFormat().getGuid()))
                {
                    if (Guid.opEquality(format.getGuid(), BaseProduct.getMetafileFormat().getGuid()) ||
                            Guid.opEquality(format.getGuid(), BaseProduct.getRasterFormat().getGuid()) ||
                            (imageSource.getFlags() & 0x40000) == 0x40000 ||
                            (imageSource.getFlags() & 0x10000) == 0x10000 ||
                            imageSource.getWidth() < 16 ||
                            imageSource.getHeight() < 16)
                    {
                        format = BaseProduct.getRasterFormat();
                    }
                }
            }

            // The buffer is disposed in finally so it is released even if save throws.
            MemoryStream ms = new MemoryStream();
            try
            {
                imageSource.save(ms, format);
                imageData = ms.toArray();
            }
            finally
            {
                ms.dispose();
            }
        }

        // The hash covers the processed bytes, so two inputs that differ only in a stripped
        // leading tag produce the same hash.
        long hash = HashCalculator.compute(imageData);
        CachedImage image = findByHash(imageData, hash);
        // A match is reused only while it has no SVG source; entries carrying SVG are never
        // returned here, so identical bytes then yield a fresh entry.
        if (image != null && image.getSvgImage() == null)
        {
            return image;
        }
        else
        {
            // Byte input keeps a 0 by 0 size; only drawing-object input records its width and
            // height.
            Rectangle size = new Rectangle(0, 0, 0, 0);
            if (imageSource != null)
                size = new Rectangle(0, 0, imageSource.getWidth(), imageSource.getHeight());

            ImageBlob imageBlob = this.parent.getReader().fromBytes(imageData);
            image = new CachedImage(this.parent, imageBlob, hash, size.copy());
            // Untracked entries are invisible to later findByHash calls, so every such call builds
            // a new entry.
            if (collection)
            {
                addImage(image);
            }
            return image;
        }
    }

    /**
     * cachedImages, when given, maps resolved local paths to entries so the same file is read only
     * once per dictionary.
     */
    final ChartSheet loadImage(String imageUri,
                                     Dictionary<String, ChartSheet> cachedImages)
    {
        if (StringHelper.isNullOrEmpty(imageUri))
        {
            return null;
        }

        // Without options or a callback the rule stays 0, meaning plain path or URL resolution.
        int rule = 0;

        // check for user defined rules
        UriSource args = new UriSource(imageUri);

        if (this.parent.getOptions() != null && this.parent.getOptions().getResourceLoadingCallback() != null)
        {
            rule = this.parent.getOptions().getResourceLoadingCallback().resourceLoading(args);
        }

        switch (rule)
        {
            // Rule 1 substitutes the shared NoImage placeholder for the requested image.
            case 1:
                return getNoImage();

            // Rule 2 uses bytes the callback stored in args; missing or empty data gives null, and
            // a runtime failure while decoding is logged and gives null.
            case 2:
                try
                {
                    if (args.getData() != null && args.getData().length > 0)
                    {
                        return createFromBytes(args.getData());
                    }

                    return null;
                }
                catch (RuntimeException e)
                {
                    logMessage(StringHelper.format(
                            "Error occured loading user provided image data. The path of replaced image: {0}",
                            new Object[]{imageUri}), 1);
                    ExceptionLog.write(e);
                    return null;
                }

            // The callback may have rewritten the URI, so args.getUri() replaces it. Rule values
            // other than 0, 1 and 2 skip the switch and go to the dictionary lookup with the
            // original URI.
            case 0:
                // a bare file name is resolved against the directory of the source document
                imageUri = args.getUri();
                String filename = "";
                try
                {
                    // A failure here leaves filename empty, which keeps the local-file branch from
                    // running.
                    filename = PathHelper.getFileName(imageUri);
                }
                catch (RuntimeException rx1)
                {
                }

                // A bare name is joined to the source document's directory; with sourcePath
                // "/docs/source.dat" and URI "logo.png", the URI becomes "/docs/logo.png".
                if (!StringHelper.isNullOrEmpty(this.parent.sourcePath) && StringHelper.equals(imageUri, filename))
                {
                    String dirName = PathHelper.getDirectoryName(this.parent.sourcePath);
                    imageUri = PathHelper.combine(dirName, imageUri);
                }

                // handle local images
                if (!StringHelper.isNullOrEmpty(filename) &&
                        FileHelper.exists(imageUri))
                {
                    // PDF and PICT files are refused by extension, compared in lower case, before
                    // any bytes are read.
                    if (StringHelper.endsWith(StringHelper.toLowerCurrent(imageUri), ".pdf") ||
                            StringHelper.endsWith(StringHelper.toLowerCurrent(imageUri), ".pict"))
                    {
                        reportUnsupportedFormat(imageUri);
                        return null;
                    }

                    // A path already in the dictionary breaks out of the switch and is answered by
                    // the lookup at the end, returning the earlier entry.
                    if (cachedImages == null || !cachedImages.containsKey(imageUri))
                        return loadImageFromFile(imageUri, cachedImages);

                    break;
                }

                // handle online images
                else if (StringHelper.indexOfChar(imageUri, ':') > 1)
                {
                    try
                    {
                        URL url = new URL(imageUri);
                        HttpURLConnection request = (HttpURLConnection) url.openConnection();

                        boolean redirect = false;
                        // getResponseCode sends the request; only 301, 302 and 303 trigger one
                        // redirect hop, and other non-200 codes go straight to reading the body.
                        int statusCode = request.getResponseCode();
                        if (statusCode != 200)
                        {
                            if (statusCode == 302 || statusCode == 301 || statusCode == 303)
                            {
                                redirect = true;
                            }
                        }

                        if (redirect)
                        {
                            // Get redirect url from "location" header field
                            String newUrl = request.getHeaderField("Location");
                            String cookie = request.getHeaderField("Set-Cookie");

                            // Open the new connnection again
                            request = (HttpURLConnection) new URL(newUrl).openConnection();
                            // The cookie set by the first response is sent with the redirected
                            // request.
                            request.setRequestProperty("Cookie", cookie);
                        }

                        try
                        {
                            // try to load image stream
                            Stream imgStr = Stream.fromJava(request.getInputStream());
                            try
                            {
                                // A ByteArrayStream already holds its bytes and is read directly;
                                // any other stream is copied once so the bytes can be both
                                // inspected and decoded.
                                MemoryStream buffer = imgStr instanceof ByteArrayStream
                                        ? null
                                        : readToBuffer(imgStr);
                                byte[] bytes = buffer == null
                                        ? ((ByteArrayStream)imgStr).toArray()
                                        : buffer.toArray();
                                // Format codes 0 and 3 are rejected exactly as in
                                // loadImageFromFile.
                                int fmt = ImageFormatDetector.detect(bytes);
                                bytes = null;
                                if (fmt == 0 || fmt == 3)
                                {
                                    reportUnsupportedFormat(imageUri);
                                    return null;
                                }

                                // create image object
                                return buffer == null ? createFromReader(imgStr) : createFromBuffer(buffer);
                            }
                            finally
                            {
                                imgStr.dispose();
                            }
                        }
                        finally
                        {
                            // Do cleaning
                            if (request.getInputStream() != null)
                                request.getInputStream().close();

                            if (request != null)
                                request.disconnect();
                        }
                    }
                    catch (MalformedURLException mue)
                    {
                        logMessage(StringHelper.format(
                                "Error occured loading online image: {0}", new Object[]{imageUri}), 1);
                        ExceptionLog.write(mue);
                        return null;
                    }
                    catch (IOException ioe)
                    {
                        logMessage(StringHelper.format(
                                "Error occured loading online image: {0}", new Object[]{imageUri}), 1);
                        ExceptionLog.write(ioe);
                        return null;
                    }
                    catch (RuntimeException rx2)
                    {
                        logMessage(StringHelper.format(
                                "Error occured loading online image: {0}", new Object[]{imageUri}), 1);
                        ExceptionLog.write(rx2);
                        return null;
                    }
                }

                // Reached when the URI is neither an existing local file nor URL-like.
                logMessage(StringHelper.format(
                        "Error occured loading image file: {0}", new Object[]{imageUri}), 1);
                return null;
        }

        // Reached after a dictionary hit breaks out of the switch, or for an unhandled rule value.
        if (cachedImages != null)
        {
            return cachedImages.get_Item(imageUri);
        }

        return null;
    }

    /**
     * Reads the whole file, rejects undetected or refused formats, decodes through the tracked
     * byte path and records the result under the resolved path.
     */
    private ChartSheet loadImageFromFile(String imageUri, Dictionary<String, ChartSheet> cachedImages)
    {
        try
        {
            byte[] bytes = FileHelper.readAllBytes(imageUri);
            int fmt = ImageFormatDetector.detect(bytes);
            if (fmt == 0 || fmt == 3)
            {
                reportUnsupportedFormat(imageUri);
                return null;
            }

            ChartSheet image;
            // create image object with guard
            try
            {
                image = createFromBytes(bytes);
            }
            catch (Exception e)
            {
                ExceptionLog.write(e);
                reportGdiError(imageUri);
                return null;
            }

            // put new image to the list
            if (cachedImages != null)
            {
                cachedImages.addItem(imageUri, image);
            }

            return image;
        }
        catch (RuntimeException rx)
        {
            logMessage(StringHelper.format("Error occured loading image: {0}", new Object[]{rx.getMessage()}),
                    1);
            return null;
        }
    }

    /**
     * Only rule 0 can produce data; any other rule leaves the result null.
     */
    final SvgImageData loadSvgImage(String imageUri)
    {
        SvgImageData svgImageData = null;
        if (StringHelper.isNullOrEmpty(imageUri))
        {
            return svgImageData;
        }

        int rule = 0;

        // check for user defined rules
        UriSource args = new UriSource(imageUri);

        if (this.parent.getOptions() != null && this.parent.getOptions().getResourceLoadingCallback() != null)
        {
            rule = this.parent.getOptions().getResourceLoadingCallback().resourceLoading(args);
        }

        switch (rule)
        {
            case 1:
            case 2:
                return null;

            case 0:
                try
                {
                    byte[] bytes = null;
                    // getFileName splits on backslash, slash or colon, so both path styles and
                    // URL-like strings yield their last segment.
                    String filename = getFileName(imageUri);

                    // handle local images
                    if (FileHelper.exists(imageUri) && StringHelper.endsWith(StringHelper.toLowerCurrent(imageUri), ".svg"))
                    {
                        bytes = FileHelper.readAllBytes(imageUri);
                    }
                    else if (!StringHelper.isNullOrEmpty(filename) &&
                            StringHelper.endsWith(StringHelper.toLowerCurrent(filename), ".svg") &&
                            !StringHelper.isNullOrEmpty(this.parent.sourcePath))
                    {
                        String dirName = PathHelper.getDirectoryName(this.parent.sourcePath);
                        String imgPath = PathHelper.combine(dirName, filename);

                        // A missing file makes readAllBytes fail into the catch below, so the
                        // method returns null.
                        bytes = FileHelper.readAllBytes(imgPath);
                    }

                    // An empty file yields null rather than an empty SvgImageData.
                    if (bytes != null && bytes.length > 0)
                    {
                        svgImageData = new SvgImageData(bytes);
                    }

                    break;
                }
                catch (RuntimeException e1)
                {
                    // do nothing
                }
        }

        return svgImageData;
    }

    /**
     * The warning helpers below all send at level 1 through logMessage.
     */
    final void warnRasterized()
    {
        String message = "Input Metafile image will be rasterized due to GDI+ restrictions";
        logMessage(message, 1);
    }

    final void reportGdiError(String imageUri)
    {
        String message = StringHelper.format("GDI+ error occured loading image: {0}", new Object[]{imageUri});
        logMessage(message, 1);
    }

    final void reportUnsupportedFormat(String imageUri)
    {
        String message = StringHelper.format("Image format is not supported: {0}", new Object[]{imageUri});
        logMessage(message, 1);
    }

    /**
     * Messages are dropped when there are no options or no warning callback.
     */
    final void logMessage(String message, int level)
    {
        if (this.parent.getOptions() != null && this.parent.getOptions().getWarningCallback() != null)
            new WarningInfo(message, level).sendTo(this.parent.getOptions().getWarningCallback());
    }

    /**
     * Returns the input buffer unchanged when it is not gzipped; otherwise returns a new buffer of
     * the decompressed bytes, positioned at 0.
     */
    private static MemoryStream decompressIfGzipped(MemoryStream imageBuffer)
    {
        if (isGzipped(imageBuffer))
        {
            GZipStream gzipStream = new GZipStream(imageBuffer, 1);
            try
            {
                return readToBuffer(gzipStream);
            }
            finally
            {
                gzipStream.dispose();
            }
        }

        return imageBuffer;
    }

    /**
     * Copies from the stream's current position to its end and rewinds the copy to 0 so readers
     * start at the first byte; the source stream is not closed here.
     */
    static MemoryStream readToBuffer(Stream imageStream)
    {
        MemoryStream ms = new MemoryStream();
        StreamUtils.copy(imageStream, ms, StreamUtils.DEFAULT_BUFFER_SIZE);
        ms.setPosition(0L);
        return ms;
    }

    /**
     * Peeks at the current position and seeks back two bytes, so the caller's position is
     * unchanged afterwards; the length check uses the total length.
     */
    private static boolean isGzipped(MemoryStream imageBuffer)
    {
        // GZIP data starts with the bytes 0x1F 0x8B
        if (imageBuffer.getLength() >= 2L)
        {
            int b1 = imageBuffer.readByte();
            int b2 = imageBuffer.readByte();

            // go back
            imageBuffer.seek(-2L, 1);

            // return true if the signature is matched
            return b1 == 0x1F && b2 == 0x8B;
        }

        return false;
    }

    /**
     * Scans backwards for the last backslash, slash or colon and returns what follows:
     * "C:\img\a.png" gives "a.png", "a.png" is returned as is, and "dir/" gives "".
     */
    static String getFileName(String path)
    {
        int i = path.length();
        while (--i >= 0)
        {
            char ch = path.charAt(i);

            if (ch == '\\' || ch == '/' || ch == ':')
                return StringHelper.substringFrom(path, i + 1);
        }
        return path;
    }

    /**
     * The first call decodes the embedded EMF and adds it to the list; removeImage or clearImages
     * drop it from the list without resetting this field.
     */
    final ChartSheet getNoImage()
    {
        if (noImage == null)
            noImage = (CachedImage) createFromReader(EmbeddedResources.open("NoImage.emf"));

        return noImage;
    }

    /**
     * Built through the untracked path, so the audio frame never appears in size or enumeration.
     */
    final CachedImage getAudioFrame()
    {
        if (audioFrame == null)
            audioFrame = createFromStreamReader(EmbeddedResources.open("AudioFrame.png"));

        return audioFrame;
    }

    /**
     * Like getNoImage, created on first call through the tracked path and then reused.
     */
    final CachedImage getEmbeddedOle()
    {
        if (embeddedOle == null)
            embeddedOle = (CachedImage)createFromReader(EmbeddedResources.open("EmbeddedOLE_template.png"));

        return embeddedOle;
    }

    final GenericList<CachedImage> getPendingImages()
    {
        return pendingImages;
    }

    /**
     * Sets metaFlag[0] to true before converting, and requires svgImage to be an SvgImageData
     * because it is cast to get the resolver.
     */
    final MemoryStream renderSvg(BinaryContent2 svgImage, float widthPoints,
                                                 float heightPoints, float scale, boolean[] metaFlag)
    {
        if (svgImage == null)
        {
            throw new ArgumentNullException("svgImage");
        }

        metaFlag[0] = true;
        // pointsPerInch is static, so the class lock keeps concurrent renders from seeing each
        // other's temporary value.
        synchronized (ChartElement2.class)
        {
            double originDpi = UnitConverter.pointsPerInch;
            SvgImageData svgObj = (SvgImageData)svgImage;
            ResourceLoader resolver = svgObj.getResolver();

            SvgConverter converter = new SvgConverter(resolver);
            try
            {
                // Above scale 1 the conversion runs at 96 points per inch; the finally block
                // restores the previous value even when convert throws.
                if (scale > 1.0f)
                {
                    UnitConverter.pointsPerInch = 96.0;
                }

                MemoryStream ms = converter.convert(svgImage.getName(), scale);
                return ms;
            }
            finally
            {
                UnitConverter.pointsPerInch = originDpi;
            }
        }
    }

    /**
     * Affects only the tracked list; cached placeholder fields keep their references.
     */
    final void removeImage(ChartSheet image)
    {
        images.removeItem(image);
    }
    void clearImages()
    {
        images.clear();
    }

    @Override
    public final IGenericEnumerator<ChartSheet> getImages()
    {
        return images.getEnumerator();
    }

    @Override
    public final void copyTo(ArrayWrapper array, int arrayIndex)
    {
        images.copyTo(array, arrayIndex);
    }

    /**
     * Returns this collection itself; renderSvg locks on the class instead, so the two locks are
     * independent.
     */
    @Override
    public final Object getSyncRoot()
    {
        return this;
    }

    /**
     * Both untyped accessors return the same enumerator as getImages, over the tracked list only.
     */
    @Override
    public IEnumerator getUntypedEnumerator()
    {
        return getImages();
    }

    @Override
    public Iterator iterator()
    {
    	return this.getImages();
    }
}
