/*
 * Adapts a parsed JPEG to the javax.imageio ImageReader contract. setInput turns the input into a
 * ByteStream, parses its markers into a JpegImage and picks a delegate reader. Every other
 * override forwards to that delegate, so setInput must run before any of them. The marker parser
 * and the delegate share one stream, which is why it is rewound before each use, and read reports
 * any failure as an IOException.
 */
package com.belvovio.parser.internal.jpeg;

import com.belvovio.parser.internal.core.base.engine.imaging.helpers.ByteMath;
import com.belvovio.parser.internal.core.base.engine.imaging.codec.JpegMetadata;
import com.belvovio.parser.internal.core.base.engine.imaging.codec.JpegNativeReader;
import com.belvovio.parser.internal.codec.jpeg.reader.JpegMarkerParser;
import com.belvovio.parser.internal.core.base.engine.imaging.conversion.TiffRgbFrame;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.IoException;
import com.belvovio.parser.internal.jpeg.markers.JpegImage;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class JpegImageReader extends ImageReader
{
     /**
      * Input bytes, read first by the marker parser and then by the delegate.
      */
     private ByteStream stream;
     /**
      * Header parsed from the stream; its compression mode and XMP data decide which delegate is
      * built.
      */
     private JpegImage jpegInfo;
     /**
      * Reader that does the actual decoding; it stays null until setInput succeeds.
      */
     private ImageReader delegate;
     
     public JpegImageReader(ImageReaderSpi originatingProvider)
     {
         super(originatingProvider);
     }
     
     @Override
     public void setInput(Object input)
     {
         if(input instanceof ByteStream)
         {
             this.stream = (ByteStream) input;
         }
         else if(input instanceof ImageInputStream)
         {
             try
             {
                 // A conversion failure is swallowed here and then reported by the check below as
                 // an IllegalArgumentException.
                 this.stream = ByteMath.toByteStream((ImageInputStream) input);
             }
             catch(IOException ex)
             {
                 this.stream = null;
             }
        }
        if(this.stream == null)
            throw new IllegalArgumentException("Incorrect input type!");
        readHeader();
    }
    
    private void readHeader()
    {
        // Parsing starts at byte 0, whatever position the caller left the stream at.
        stream.seek(0L, 0);
        final SliceStream buffer = new SliceStream(stream);
        jpegInfo = (JpegImage) new JpegMarkerParser().parseImage(buffer, null);
        if(jpegInfo == null)
            throw new IoException("Unable to read jpeg Image");
        
        // Quality is forced to 100 on the parsed data before the decoder is created from it.
        jpegInfo.getImageData().setQuality(100);
        delegate = chooseDecoder(jpegInfo);
    }
    
    private ImageReader chooseDecoder(JpegImage jpegInfo)
    {
        // XMP data skips the compression-mode switch, so such an image gets a reader even when its
        // mode would be refused below.
        if (jpegInfo.getXmpData() != null)
        {
            return createJpegReader();
        }
        
        switch(jpegInfo.getImageData().getCompressionMode())
        {
            case 0:
                return createJpegReader();
            case 1:
                return createDefaultReader();
            case 2:
                return createJpegReader();
            case 3:
                return createJpegReader();
            case 4:
                return createDefaultReader();
            default:
                // Any mode outside 0 to 4 is refused here, during setInput, with the mode in the
                // message.
                throw new ArgumentException2(TiffRgbFrame.format("Jpeg Compression {0} is not supported",
                        new Object[] { jpegInfo.getImageData().getCompressionMode() }));
        }
    }
    
    private ImageReader createDefaultReader()
    {
        return createJpegReader();
    }
    
    private JpegNativeReader createJpegReader()
    {
        JpegNativeReader reader = new JpegNativeReader(originatingProvider);
        // Rewinds the shared stream because header parsing left it past the start. Each call
        // builds a fresh reader that reads the whole file from byte 0.
        stream.seek(0L, 0);
        reader.setInput(stream);
        return reader;
    }
    
    @Override
    public int getNumImages(boolean allowSearch) throws IOException
    {
        return delegate.getNumImages(allowSearch);
     }
    
    @Override
    public int getWidth(int imageIndex) throws IOException
    {
        return delegate.getWidth(imageIndex);
    }
    
    @Override
    public int getHeight(int imageIndex) throws IOException
    {
        return delegate.getHeight(imageIndex);
    }
    
    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException
    {
        return delegate.getImageTypes(imageIndex);
    }
    
    @Override
    public IIOMetadata getStreamMetadata() throws IOException
    {
        return delegate.getStreamMetadata();
    }
    
    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException
    {
        // Metadata comes from the delegate's first image when the delegate is the native reader.
        // Otherwise it is built from the parsed header.
        if(delegate instanceof JpegNativeReader)
            return delegate.getImageMetadata(0);
        else
            return new JpegMetadata(jpegInfo);
    }
    
    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException
    {
        try
        {
            // The read parameters are not passed on, so the delegate decodes with its defaults.
            BufferedImage res = delegate.read(imageIndex);
            if (!(delegate instanceof JpegNativeReader))
                res = ImageDpiHelper.applyResolution(res, jpegInfo);
            return res;
        }
        catch(Exception ex)
        {
            if(!(delegate instanceof JpegNativeReader))
            {
                delegate = createJpegReader();
                return delegate.read(imageIndex);
            }
            // Any failure, including an unchecked one, leaves as an IOException with the cause
            // kept.
            throw new IOException(ex);
          }
    }
}
