package com.aspose.email.private_.drawing;

import com.aspose.email.ms.System.DeepCloneable;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.imaging.FormatDescriptor;
import com.aspose.email.private_.imaging.FrameCollection;
import com.aspose.email.private_.imaging.ImageCodec;
import com.aspose.email.private_.imaging.ImageFormat;
import com.aspose.email.private_.imaging.ImageFrame;
import com.aspose.email.private_.imaging.ResourceHandle;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/// <summary>
/// The Base class of Image Container
/// </summary>
/// <seealso cref="System.IDisposable" />
/// <seealso cref="System.DeepCloneable" />
public abstract class ImageContainer implements IDisposable, DeepCloneable
{
    @Override
    public void dispose()
    {
        // Disposing only empties the frame list; the images themselves are not released here.
        this.frames.clear();
    }

    /// <summary>
    /// The frames
    /// </summary>
    private final FrameCollection frames = new FrameCollection();

    /// <summary>
    /// The format flags
    /// </summary>
    protected int formatFlags = 0;

    protected ImageContainer()
    {

    }

    /// <summary>
    /// Adds the frame.
    /// </summary>
    /// <param name="frame">The frame.</param>
    /// <param name="add">if set to <c>true</c> [add].</param>
    protected void addFrame(ImageFrame frame, boolean add)
    {
        // When add is false, all existing frames are replaced by this one.
        if (!add)
        {
            this.getFrames().clear();
        }
        this.getFrames().add(frame);
    }

    /// <summary>
    /// Gets the frames.
    /// </summary>
    /// <value>
    /// The frames.
    /// </value>
    FrameCollection getFrames()
    {
        return frames;
    }

    /// <summary>
    /// Gets the current frame.
    /// </summary>
    /// <value>
    /// The current frame.
    /// </value>
    ImageFrame getCurrentFrame()
    {
        // Returns whatever frame the collection marks as current.
        return getFrames().getCurrent();
    }

    /// <summary>
    /// Opens image from the specified stream.
    /// </summary>
    /// <param name="stream">The stream.</param>
    /// <returns>
    /// ImageContainer object
    /// </returns>
    public static ImageContainer open(Stream stream)
    {
        // A null stream is rejected with an ArgumentException.
        return new StreamImage(stream);
    }

    /// <summary>
    /// Determines whether the specified option has option.
    /// </summary>
    /// <param name="option">The option.</param>
    /// <returns>
    ///   <c>true</c> if the specified option has option; otherwise, <c>false</c>.
    /// </returns>
    public static boolean hasOption(
            int option)
    {
        // True when bit 0x00080000 of the given flags is set.
        return (option & 0x00080000) != 0;
    }

    protected abstract void writeTo(ImageOutputStream imageOuput, Guid encoderId);

    public void save(Stream stream, FormatDescriptor descriptor, ResourceHandle handle)
    {
        // Only the descriptor is checked here. The handle is not used.
        if (descriptor == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Value cannot be null.");
        }
        try
        {
            OutputStream outputStream = stream.toOutputStream();
            MemoryCacheImageOutputStream memoryStream = new MemoryCacheImageOutputStream(outputStream);
            writeTo(memoryStream, descriptor.getFormatId());
            // Flushing pushes the cached bytes to the target stream; without it, output can be
            // incomplete. The target stream is left open.
            memoryStream.flush();
        }
        catch (IOException e)
        {            
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }

    public void save(Stream stream, ImageFormat imageFormat)
    {
        // A null or unknown format maps to Guid.Empty, and the writer lookup then falls back to
        // PNG.
        save(stream,
                ImageCodec.getWriterDescriptor(ImageCodec.formatIdOf(imageFormat).copy()),
                null);
    }
    
    public int getHeight2()
    {
        // A null observer is passed, so the height depends on the image already being loaded.
        return getCurrentFrame().getImage().getHeight(null);
    }

    protected abstract int computeFormatFlags();

    public int getFormatFlags()
    {
        // Not cached; each call recomputes from the current frame.
        return computeFormatFlags();
    }

    public int getWidth2()
    {
        return getCurrentFrame().getImage().getWidth(null);
    }
}
