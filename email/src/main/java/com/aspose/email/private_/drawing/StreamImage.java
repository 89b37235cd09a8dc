/*
 * Loads every frame of an encoded image from a Stream into the inherited frame collection and
 * encodes the current frame back out. Reading picks an ImageCodec from the bytes or from a given
 * format. It reads frame 0, then calls readNextFrame until it gets null, and disposes the codec in
 * every case. Writing asks ImageContainer.save for an encoder by id. For BMP and JPEG it may first
 * rebuild a direct-color image over the same pixel buffer. Format flags are derived from the
 * current image's BufferedImage type each time they are asked for.
 */
package com.aspose.email.private_.drawing;

import com.aspose.email.ms.System.ArgumentException;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.imaging.ImageCodec;
import com.aspose.email.private_.imaging.ImageFormat;
import com.aspose.email.private_.imaging.ImageFrame;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.InputStream;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/// <summary>
/// Provides Stream based Image Container
/// </summary>
public final class StreamImage extends ImageContainer
{
    private ColorModel colorModel = null;

    /**
     * Used by deepClone. The new container holds exactly this one frame.
     */
    private StreamImage(ImageFrame frame)
    {
        super.addFrame(frame, false);
    }

    /**
     * A null stream fails with ArgumentException. The format argument is null, so the codec is
     * chosen by sniffing the stream content.
     */
    public StreamImage(Stream stream)
    {
        this(validateStream(stream), false, null);
    }

    private static Stream validateStream(
            Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentException("Value of null is not valid for 'stream'");

        }
        return stream;
    }

    /// <summary>
    /// Loads image container from a stream.
    /// </summary>
    /// <param name="stream">The stream with image data.</param>
    /// <param name="imageFormat">The image format.</param>
    StreamImage(
            Stream stream,
            boolean useCache,
            ImageFormat imageFormat)
    {      
        InputStream inputStream = stream.toInputStream();
        // ImageIO readers take an ImageInputStream, and the memory cache lets format detection
        // read the header and then seek back for decoding.
        ImageInputStream memlessStream = new MemoryCacheImageInputStream(inputStream);
        readFrames(memlessStream, imageFormat);
    }

    private Boolean cacheEnabled = false;
    private void readFrames(
            ImageInputStream memlessStream,
            ImageFormat imageFormat)
    {

        ImageCodec codec = null;
        // forFormat throws UnsupportedOperationException when no decoder exists, so the null check
        // below can only trip on the sniffing path.
        if (imageFormat == null)
        {
            codec = ImageCodec.forInput(memlessStream);
        }
        else
        {
            codec = ImageCodec.forFormat(imageFormat);
        }

        if (codec == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter is not valid.");
        }

        try
        {
            codec.setInput2(memlessStream);
            // Frame 0 replaces any frames already held. Each readNextFrame call advances the
            // codec's index, and the loop ends when the reader runs past the last image and null
            // comes back.
            super.addFrame(codec.readFrame(), false);
            ImageFrame frame = codec.readNextFrame();
            while (frame != null)
            {
                super.addFrame(frame, true);
                frame = codec.readNextFrame();
            }
            // The OR keeps any bits already set in formatFlags. getFormatFlags does not read this
            // field; it recomputes its value from the image type.
            formatFlags |= 0x12000;
        }
        catch (IOException ex)
        {            
            throw ex;
        }
        finally
        {
            // Disposing the codec releases its ImageIO reader, whether reading succeeded or threw.
            // The caller's Stream is left open.
            codec.dispose();
        }
    }

    /// <summary>
    /// Saves image into the given stream.
    /// </summary>
    /// <param name="imageOutput">The output stream.</param>
    /// <param name="encoderId">The image encoder id.</param>
    @Override
    protected void writeTo(ImageOutputStream imageOutput, Guid encoderId)
    {       
        // Throws UnsupportedOperationException when no writer matches the id. It runs before the
        // try block because there is nothing to dispose yet.
        ImageCodec imageCodec = ImageCodec.forEncoderId(encoderId.copy());
        // Only bit 0x00080000 of this value is used below, as the premultiplied argument.
        int formatFlag = getFormatFlags();
        try
        {
            ImageFrame imageFrame = getCurrentFrame();
            imageFrame.getImage().flush();

            // BMP and JPEG frames with a direct color model are rebuilt on a packed RGB raster before encoding.
            ImageFormat currentFormatId = ImageCodec.formatOf(encoderId.copy());
            // Any other target format, or a color model that is not direct, encodes the frame
            // unchanged.
            if (currentFormatId.equals(ImageFormat.getBmp())
                    || currentFormatId.equals(ImageFormat.getJpeg()))
            {
                ColorModel colorModel = ((BufferedImage) getCurrentFrame().getImage()).getColorModel();
                if (colorModel instanceof DirectColorModel)
                {
                    // The existing pixel buffer is reused rather than copied, so the rebuilt image
                    // views the same pixels.
                    DataBuffer dataBuffer = ((BufferedImage) getCurrentFrame().getImage()).getRaster().getDataBuffer();
                    DirectColorModel directColorModel = (DirectColorModel) colorModel;
                    SampleModel sampleModel;
                    WritableRaster wr;
                    BufferedImage newImage = null;
                    int[] bitmasks = null;
                    // Three or fewer components keep the image's own color model and its red,
                    // green and blue masks.
                    if (directColorModel.getNumComponents() <= 3)
                    {
                        bitmasks = new int[]
                        {
                            directColorModel.getRedMask(), directColorModel.getGreenMask(), directColorModel.getBlueMask()
                        };
                    }
                    else
                    {
                        if (colorModel.hasAlpha())
                        {
                            // A 24-bit RGB model over the same int pixels drops alpha. For
                            // example, pixel 0x80FF0000 reads as red 255, green 0 and blue 0, and
                            // the 0x80 alpha byte is ignored.
                            directColorModel = new DirectColorModel(24, 0x00ff0000, 0x0000ff00, 0x000000ff);
                            bitmasks = new int[]
                            {
                                directColorModel.getRedMask(), directColorModel.getGreenMask(), directColorModel.getBlueMask()
                            };
                        }
                    }
                    sampleModel = new SinglePixelPackedSampleModel(dataBuffer.getDataType(),
                            getWidth2(), getHeight2(),
                            bitmasks);
                    wr = Raster.createWritableRaster(sampleModel, dataBuffer, null);
                    // For TYPE_INT_ARGB_PRE, computeFormatFlags gives 925707 (0xE200B), which has
                    // bit 0x80000 set. For TYPE_INT_ARGB it gives 2498570 (0x26200A), which does
                    // not.
                    newImage = new BufferedImage(directColorModel, wr,
                            ImageContainer.hasOption(formatFlag), null);
                    // The new frame keeps the old frame's thumbnails, scales and frame info, and
                    // takes the target format.
                    imageFrame = new ImageFrame(newImage, imageFrame.getFrames(), currentFormatId,
                            imageFrame.getXScale(),
                            imageFrame.getYScale(),
                            imageFrame.getFrameInfo());
                    
                    imageFrame.setMetadata(imageFrame.getMetadata());
                }
            }
            // ImageOutputStream extends ImageInputStream, so this setter accepts the output and
            // hands it to the writer's setOutput.
            imageCodec.setInput2(imageOutput);
            imageCodec.writeFrame(imageFrame);
        }
        finally
        {
            // The writer is disposed even when encoding throws.
            if (imageCodec != null)
            {
                imageCodec.dispose();
            }
        }
    }

    @Override
    public Object deepClone()
    {
        // Only the current frame is cloned. Any other frames are not carried into the copy.
        return new StreamImage((ImageFrame) (this.getCurrentFrame().deepClone()));
    }

    /// <summary>
    /// Gets the image.
    /// </summary>
    /// <value>
    /// The image.
    /// </value>
    public BufferedImage getImage()
    {
        return (BufferedImage) super.getFrames().getCurrent().getImage();
    }

    /// <summary>
    /// Computes the format flags.
    /// </summary>
    /// <returns></returns>
    @Override
    protected int computeFormatFlags()
    {
        // Each listed BufferedImage type maps to a fixed flag value, and every unlisted type, such
        // as TYPE_BYTE_GRAY, gives 0. TYPE_BYTE_BINARY splits on pixel size: 1 bit gives 196865,
        // and anything else gives 197634.
        switch (getImage().getType())
        {
            case BufferedImage.TYPE_INT_RGB:
                return 139273;
            case BufferedImage.TYPE_INT_ARGB:
                return 2498570;
            case BufferedImage.TYPE_INT_ARGB_PRE:
                return 925707;
            case BufferedImage.TYPE_3BYTE_BGR:
                return 137224;
            case BufferedImage.TYPE_USHORT_565_RGB:
                return 135174;
            case BufferedImage.TYPE_USHORT_555_RGB:
                return 135173;
            case BufferedImage.TYPE_USHORT_GRAY:
                return 1052676;

            case BufferedImage.TYPE_BYTE_BINARY:
                BufferedImage image = (BufferedImage) getCurrentFrame().getImage();
                return ((image.getColorModel().getPixelSize() == 1)
                        ? 196865
                        : 197634);
            case BufferedImage.TYPE_BYTE_INDEXED:
                return 198659;
            default:
                return 0;

        }
    }
}
