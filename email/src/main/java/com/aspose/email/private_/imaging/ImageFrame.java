/*
 * Holds one image, optional extra frame images, metadata, format, x and y scales and frame
 * dimension info. copy passes every reference straight through for a shallow copy; a deep copy
 * rebuilds the image and each frame as new BufferedImage pixel copies, while format, scales and
 * frame info are still shared. Metadata is not passed to the constructor, so copies never carry
 * it.
 */
package com.aspose.email.private_.imaging;

import com.aspose.email.ms.System.DeepCloneable;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.imageio.metadata.IIOMetadata;

public class ImageFrame implements DeepCloneable
{
    private Image image;
    private Image[] frames;
    private IIOMetadata metadata;
    private ImageFormat format;
    private float xScale;
    private float yScale;
    private FrameDimension frameInfo;

    /**
     * Leaves every reference null and both scales at 0.
     */
    public ImageFrame()
    {

    }

    public ImageFrame(Image image, Image[] frames, ImageFormat format, float xScale, float yScale, FrameDimension frameInfo)
    {
        this.image = image;
        this.frames = frames;
        this.format = format;
        this.xScale = xScale;
        this.yScale = yScale;
        this.frameInfo = frameInfo;
    }

    private Image getRawImage()
    {
        return this.image;
    }

    public Image getImage()
    {
        return getRawImage();
    }

    public IIOMetadata getMetadata()
    {
        return this.metadata;
    }
    public void setMetadata(IIOMetadata value)
    {
        this.metadata = value;
    }

    public ImageFormat getFormat()
    {
        return this.format;
    }

    public FrameDimension getFrameInfo()
    {
        return this.frameInfo;
    }

    public Image[] getFrames()
    {
        return frames;
    }

    public float getXScale()
    {
        return xScale;
    }

    public float getYScale()
    {
        return yScale;
    }

    @Override
    public Object deepClone()
    {
        return this.copy(true);
    }

    public ImageFrame copy(boolean asDeepCopy)
    {
        Image image = getImage();
        Image[] frames = this.frames;

        if (asDeepCopy)
        {
            // Deep copy requires the image to be a BufferedImage or the cast throws;
            // copyData(null) allocates a new raster holding the pixels, while the color model and
            // alpha flag are reused and properties are null.
            image = new BufferedImage(
                    ((BufferedImage) getRawImage()).getColorModel(),
                    ((BufferedImage) getRawImage()).copyData(null),
                    ((BufferedImage) getRawImage()).isAlphaPremultiplied(),
                    null);

            // A null frames array stays null in the copy; otherwise each entry is copied the same
            // way and must also be a BufferedImage.
            if (getFrames() != null)
            {
                frames = new Image[getFrames().length];

                for (int i = 0; i < getFrames().length; i++)
                {
                    frames[i] = new BufferedImage(
                            ((BufferedImage) getFrames()[i]).getColorModel(),
                            ((BufferedImage) getFrames()[i]).copyData(null),
                            ((BufferedImage) getFrames()[i]).isAlphaPremultiplied(),
                            null);
                }
            }
        }

        // Format, scales and frame info are shared with the source in both copy modes.
        return new ImageFrame(image, frames, this.getFormat(), this.getXScale(), this.getYScale(), this.getFrameInfo());
    }
}
