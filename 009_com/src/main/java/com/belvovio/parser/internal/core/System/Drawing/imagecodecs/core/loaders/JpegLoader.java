/*
 * Parses JPEG marker segments up to the start of scan and collects size, colour space, ICC profile
 * data, the JFIF header, Exif, the Adobe marker and the comment into a JpegData. loadJpeg then
 * copies these into a JpegParameters, which load returns as the RasterImage. parseJpeg rewinds the
 * stream, checks the SOI bytes, builds an EncodingController whose JpegContext wraps the stream,
 * and reads markers in a loop. Each marker's segment is fully consumed, by a parser or by
 * skipSegment, so the reader stays aligned on the next marker. A start-of-frame segment configures
 * the controller and wraps it in a JpegEncoder, SOS ends the loop, and unsupported frame types or
 * an early EOI throw.
 */
package com.belvovio.parser.internal.core.System.Drawing.imagecodecs.core.loaders;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageLoadException;
import com.belvovio.parser.internal.compat.port.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.compat.port.ms.System.Text.Encoding;
import com.belvovio.parser.internal.compat.port.ms.System.Text.Encodings;
import com.belvovio.parser.internal.compat.port.ms.System.Strings;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.StreamContainer;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.IccProfileProcessor;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JfifHeader;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegEncoder;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegContext;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegBitReader;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.PaletteSource;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.RasterImage;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.imageloadoptions.ImageLoadOptions;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.exif.ExifBytesWriter;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegParameters;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.AdobeMarker;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegComponentSet;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.StreamMarker;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.sources.IccProfileSource;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/// <summary>
/// Jpeg data loader.
/// </summary>
public class JpegLoader
{
    /**
     * Reads one APP1 segment in full and returns Exif data only when its header starts with
     * "Exif". A segment with other content returns null, and so does a segment whose TIFF data
     * fails to parse.
     */
    public static ExifBytesWriter readExif( JpegBitReader reader )
    {
        // The reader returns the length through a one-element array.
        int[] lengthHolder = { 0 };
        reader.readSegmentLength( lengthHolder );
        int segmentLength = lengthHolder[0];
        // The length counts its own two bytes, so values below 2 are invalid. Example: a stored
        // length of 16 leaves 14 payload bytes.
        if ( segmentLength < 2 )
        {
            throw new FrameworkException( "Cannot parse file.", new ImageLoadException("Invalid segment length.") );
        }
        segmentLength -= 2;
        MemoryStream buffer = new MemoryStream();
        int bytesRead = 0;
        int remaining = segmentLength;
        byte[] chunk = new byte[segmentLength];
        // readInto may return fewer bytes than asked for, so the loop repeats until the whole
        // payload is buffered. The chunk is sized to the full payload, so each request for the
        // remaining bytes fits in it.
        while ( remaining > 0 )
        {
            if ( !reader.hasMoreData() )
            {
                throw new FrameworkException( "Cannot parse file.", new ImageLoadException("Not enough data in stream.") );
            }

            bytesRead = reader.readInto( chunk, remaining );
            buffer.write( chunk, 0, bytesRead );
            remaining -= bytesRead;
        }

        // Rewinds the buffer so the first six bytes can be read as the header; after that read,
        // the buffer sits just past the header.
        buffer.seek( 0L, 0 );
        byte[] temp = new byte[6];
        buffer.read( temp, 0, temp.length );
        String headerStart = Encoding.getInstance().getString( temp, 0, temp.length );

        ExifBytesWriter result = null;
        if ( Strings.startsWith( headerStart, "Exif" ) )
        {
            try
            {
                // The TIFF reader starts from the buffer's current position, which is right after
                // the six header bytes.
                TiffDataStream tstream = TiffLoader.readTiffDataStream( buffer );
                result = TiffLoader.readExifData( tstream );
                if ( result != null )
                {
                    // Marks the Exif writer dirty when the TIFF stream is a StreamMarker.
                    result.setDirty( TypeCast.typeOf( tstream, StreamMarker.class ) );
                }
            }
            catch ( RuntimeException ex )
            {
                // Any runtime failure while parsing the TIFF data yields null instead of aborting
                // the whole JPEG parse.
                return null;
            }
        }

        return result;
    }

    /**
     * Consumes two bytes from the current position and is true only for FF D8, the SOI marker.
     * Because parseJpeg seeks to 0 first, this check also moves the stream past SOI.
     */
    public static boolean isJpeg( StreamContainer stream )
    {
        int s0 = stream.readByte();
        int s1 = stream.readByte();
        return s0 == 0xFF && s1 == TypeCast.toInt( Byte.valueOf( ( byte ) 0xD8 ), 6 );
    }

    public static JpegParameters loadJpeg( StreamContainer stream,
                                                     BackgroundSettings settings )
    {
        // Throws FrameworkException for data that is not a JPEG, for an EOI before the scan, and
        // for unsupported frame types.
        JpegData result = parseJpeg( stream, settings );

        JpegParameters jpegFrame = new JpegParameters( result.getWidth(),
                result.getHeight(), result.getPixelFormat(),
                result.getFrame() );
        jpegFrame.setImageData( result.getImageData() );
        jpegFrame.setAlphaData( result.getAlphaData() );
        // Points the encoder's thumbnail at the very JpegParameters being built, linking the frame
        // back to its result.
        result.getFrame().setThumbnail( jpegFrame );
        jpegFrame.setJfif( result.getJfif() );
        jpegFrame.setExif( result.getExif() );
        jpegFrame.setComment( result.getComment() );

        return jpegFrame;
    }

    public static JpegData parseJpeg( StreamContainer stream, BackgroundSettings settings )
    {
        JpegData result = new JpegData();

        // Collects APP2 ICC chunks as they are read; its ICC data is attached to the context
        // before the marker loop starts.
        IccProfileProcessor iccProcessor = new IccProfileProcessor();

        stream.seek( 0L, 0 );
        if ( !isJpeg( stream ) )
        {
            throw new FrameworkException( "Cannot parse file.", new ImageLoadException("Not a jpeg data.") );
        }

        EncodingController encodingController = new EncodingController();
        encodingController.setContext( new JpegContext( stream ) );
        // Settings are used as load options only when they are an ImageLoadOptions; otherwise the
        // colour space is detected from the frame.
        if ( TypeCast.typeOf( settings, ImageLoadOptions.class ) )
        {
            encodingController.getContext()
                    .setOptions( TypeCast.cast( settings, ImageLoadOptions.class ) );
        }

        encodingController.getContext().setIccData( iccProcessor.getIccData() );
        // Recorded after SOI has been consumed.
        encodingController.setStartPosition( stream.getPosition() );
        ExifBytesWriter exif = null;
        JfifHeader jfif = null;
        AdobeMarker adobeMarker = null;
        boolean hasLoadedExif = false;
        boolean hasLoadedJfif = false;

        boolean stop = false;
        byte[] comment = null;
        while ( !stop )
        {
            // Java bytes are signed, so each marker appears as its signed value. Example: 0xE0
            // (APP0) is -32, and 0xDA (SOS) is -38.
            byte marker = encodingController.getContext().getReader()
                    .readMarker();

            // Color space values: 0 grayscale, 1 RGB, 2 RGB by component ids, 3 YCbCr, 4 CMYK, 5 YCCK
            switch ( marker )
            {
                case -32: // APP0
                    // Only the first APP0 is parsed as JFIF; any later APP0 segments are skipped
                    // by length.
                    if ( !hasLoadedJfif )
                    {
                        jfif = JfifHeader.read( encodingController.getContext()
                                .getReader() );
                        hasLoadedJfif = true;
                    }
                    else
                    {
                        skipSegment( encodingController.getContext().getReader() );
                    }

                    break;
                case -31: // APP1
                    try
                    {
                        // hasLoadedExif is recomputed in finally from whether exif is non-null. An
                        // APP1 that is not Exif, or whose read throws, leaves the flag false, so a
                        // later APP1 is tried again. The exception itself is swallowed.
                        if ( !hasLoadedExif )
                        {
                            exif = readExif( encodingController.getContext()
                                    .getReader() );
                        }
                        else
                        {
                            skipSegment( encodingController.getContext()
                                    .getReader() );
                        }
                    }
                    catch ( RuntimeException ex )
                    {
                    }
                    finally
                    {
                        hasLoadedExif = exif != null;
                    }

                    break;
                case -30: // APP2
                    iccProcessor.readIccChunks( encodingController.getContext()
                            .getReader() );
                    break;
                // Each APP14 replaces the previous one. Only an Adobe marker read before the frame
                // header affects detectColorSpace.
                case -18: // APP14
                    adobeMarker = AdobeMarker.read( encodingController.getContext()
                            .getReader() );
                    break;
                // EOI before SOS means there is no scan data to decode.
                case -39: // EOI
                    throw new FrameworkException("Cannot parse file.", new ImageLoadException("Not enough data in stream."));
                case -62: // SOF2
                case -64: // SOF0
                case -63: // SOF1
                    // SOF2 is passed on as the progressive marker, while SOF0 and SOF1 are both
                    // passed as baseline (-64).
                    JpegComponentSet components = JpegComponentSet.read(
                            encodingController.getContext().getReader(),
                            ( byte ) ( marker == -62
                                ? -62
                                : -64 ) );
                    // With ImageLoadOptions, the colour mode overrides detection: 0→0 grayscale,
                    // 1→3 YCbCr, 2→4 CMYK, 3→5 YCCK, 4→2, and any other value→1 RGB.
                    int colorSpace = 0;
                    if ( TypeCast.typeOf( settings, ImageLoadOptions.class ) )
                    {
                        switch ( TypeCast.cast( settings, ImageLoadOptions.class ).getColorMode() )
                        {
                            case 0:
                                colorSpace = 0;
                                break;
                            case 1:
                                colorSpace = 3;
                                break;
                            case 2:
                                colorSpace = 4;
                                break;
                            case 3:
                                colorSpace = 5;
                                break;
                            case 4:
                                colorSpace = 2;
                                break;
                            default:
                                colorSpace = 1;
                                break;
                        }
                    }
                    else
                    {
                        colorSpace = detectColorSpace( components, adobeMarker,
                                jfif );
                    }

                    PixelFormat pixelFormat;
                    // Code 2 (RGB recognised by component ids) is folded into 1 here, so the
                    // stored pixel format and the controller's colour space are never 2.
                    switch ( colorSpace )
                    {
                        case 1:
                        case 2:
                            colorSpace = 1;
                            pixelFormat = PixelFormat.createRgb24BppAlt();
                            break;
                        case 3:
                            pixelFormat = PixelFormat.createYCbCr();
                            break;
                        case 4:
                            pixelFormat = PixelFormat.createCmyk();
                            break;
                        case 5:
                            pixelFormat = PixelFormat.createYccK();
                            break;
                        case 0:
                            pixelFormat = PixelFormat.createGrayscale();
                            break;
                        default:
                            throw new ArgumentOutOfRangeException();
                    }

                    result.setPixelFormat( colorSpace );
                    encodingController.setColorSpace( colorSpace );
                    encodingController.setRawDataSettings(
                            new RawDataSettings() );
                    encodingController.getRawDataSettings().setLayout( null );
                    encodingController.getRawDataSettings().setPadding( 0 );
                    encodingController.getRawDataSettings().setPalette(
                            ( PaletteSource ) null );
                    // Stride is precision × component count × width. Example: 8-bit precision with
                    // 3 components and width 100 gives 8 × 3 × 100 = 2400.
                    encodingController.getRawDataSettings().setStride(
                            TypeCast.toInt( components.getPrecision(), 6 ) * components.getComponents().length
                                    * TypeCast.toInt( components.getX(), 8 ) );
                    encodingController.getRawDataSettings()
                            .setPixelFormat( pixelFormat );
                    encodingController.getContext()
                            .setFrameComponents( components );
                    // Every start-of-frame segment overwrites the size, pixel format and frame, so
                    // the last one before SOS wins.
                    result.setWidth( TypeCast.toInt( components.getX(), 8 ) );
                    result.setHeight( TypeCast.toInt( components.getY(), 8 ) );
                    result.setFrame( new JpegEncoder( encodingController ) );
                    // The ICC source is set only when the context's ICC stream holds data, which
                    // means only APP2 segments read before this frame can count. The stream is
                    // rewound first so the source reads it from the start.
                    if ( encodingController.getContext().getIccStream()
                            .getLength() > 0 )
                    {
                        encodingController.getContext().getIccStream()
                                .seek( 0L, 0 );
                        result.setImageData( new IccProfileSource(
                                encodingController.getContext().getIccStream() ) );
                        result.setAlphaData(
                                IccProfiles.loadSystemProfile() );
                    }

                    break;
                case -61: // SOF3
                case -51: // SOF13
                case -50: // SOF14
                case -49: // SOF15
                case -59: // SOF5
                case -58: // SOF6
                case -57: // SOF7
                case -55: // SOF9
                case -54: // SOF10
                case -53: // SOF11
                    // The message shows the signed marker value. Example: SOF3 (0xC3) prints as
                    // -61.
                    throw new FrameworkException(
                            Strings.format("Format {0} is not supported",
                                    TypeCast.box( Byte.valueOf( marker ) ) ), new NotSupportedException());
                case -38: // SOS
                    // Ends parsing at SOS without consuming the scan header, so the reader is left
                    // there for the encoder.
                    stop = true;
                    break;
                case -2: // COM
                    // The COM payload is the length minus two, read byte by byte. Example: a
                    // length of 7 reads 5 bytes. A later COM replaces an earlier one.
                    int[] lengthHolder = { 0 };
                    encodingController.getContext().getReader().readSegmentLength( lengthHolder );
                    int commentLength = lengthHolder[0];
                    if ( commentLength < 2 )
                    {
                        throw new FrameworkException( "Cannot parse file.", new ImageLoadException("Invalid segment length.") );
                    }
                    commentLength -= 2;
                    comment = new byte[commentLength];
                    for ( int i = 0; i < commentLength; i++ )
                    {
                        int[] byteHolder = { 0 };
                        encodingController.getContext().getReader().readByte( byteHolder );
                        comment[i] = ( byte ) byteHolder[0];
                    }
                    break;
                default:
                    // Any other marker is skipped using its length field.
                    skipSegment( encodingController.getContext().getReader() );
                    break;
            }
        }

        result.setJfif( jfif );
        result.setExif( exif );

        if ( comment != null )
        {
            // The comment bytes are decoded with the Encodings instance only when a COM segment
            // was seen.
            result.setComment( Encodings.getInstance().getString( comment, 0, comment.length ) );
        }

        return result;
    }

    /**
     * Reads a segment length, rejects values below 2, and skips the rest of the segment so the
     * next readMarker lands on the following marker. Example: a length of 4 skips 2 bytes.
     */
    public static void skipSegment( JpegBitReader reader )
    {
        int[] lengthHolder = { 0 };
        reader.readSegmentLength( lengthHolder );
        if ( lengthHolder[0] < 2 )
        {
            throw new FrameworkException( "Cannot parse file.", new ImageLoadException("Invalid segment length.") );
        }
        reader.skipBytes( lengthHolder[0] - 2 );
    }

    /// <summary>
    /// Load raster image.
    /// </summary>
    /// <param name="stream">Input stream.</param>
    /// <param name="settings">Load options.</param>
    /// <returns>Image.</returns>
    public RasterImage load( StreamContainer stream, BackgroundSettings settings )
    {
        return loadJpeg( stream, settings );
    }

    /**
     * Picks a colour-space code from the number of frame components. Four components give CMYK or
     * YCCK depending on the Adobe marker. Three components give YCbCr, RGB, or RGB by component
     * ids. One component gives grayscale. Any other count, such as 2, throws
     * NotSupportedException.
     */
    private static int detectColorSpace( JpegComponentSet components,
                                         AdobeMarker adobeMarker, JfifHeader jfifHeader )
    {
        int colorSpace = 0;
        switch ( components.getComponents().length )
        {
            case 4:
                if ( adobeMarker != null )
                {
                    switch ( adobeMarker.getTransform() )
                    {
                        // Transform 2 and every other value except 0 give YCCK. Only transform 0
                        // gives CMYK, and four components with no Adobe marker also give CMYK.
                        case 2:
                            colorSpace = 5;
                            break;
                        case 0:
                            colorSpace = 4;
                            break;
                        default:
                            colorSpace = 5;
                            break;
                    }
                }
                else
                {
                    colorSpace = 4;
                }

                break;
            case 3:
                // A JFIF header takes precedence over the Adobe marker: three components are then
                // always YCbCr.
                if ( jfifHeader != null )
                {
                    colorSpace = 3;
                }
                else if ( adobeMarker != null )
                {
                    colorSpace = TypeCast.toInt( Byte.valueOf( adobeMarker.getTransform() ), 6 ) != 0
                            ? 3
                            : 1;
                }
                else
                {
                    // Without JFIF or Adobe data, component ids 0x52, 0x47 and 0x42 (the ASCII
                    // letters R, G, B) in that order mean RGB (code 2); any other ids mean YCbCr.
                    colorSpace = TypeCast.toInt( Byte.valueOf( components.getComponents()[0].getId() ), 6 ) == 0x52
                            && TypeCast.toInt( Byte.valueOf( components.getComponents()[1].getId() ), 6 ) == 0x47
                            && TypeCast.toInt( Byte.valueOf( components.getComponents()[2].getId() ), 6 ) == 0x42
                            ? 2
                            : 3;
                }

                break;
            case 1:
                colorSpace = 0;
                break;
            default:
                throw new FrameworkException(
                        "Following jpeg colorspace is not supported yet.",
                        new NotSupportedException());
        }

        return colorSpace;
    }
}
