package com.aspose.ms.palette;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.runtime.convert.fileio.PathValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

// <summary>
// Handles saving logic for resources backed by a <see cref="SubStream"/>.
// </summary>
public abstract class StreamSaver extends DisposableBase
{
    public SubStream getStream()
    {
        return stream;
    }
    public void setStream(SubStream value)
    {
        // Null is rejected here, so the stream field becomes null again only through disposal.
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // The hook runs while getStream still returns the old stream. The finally block makes sure
        // the new stream is stored even if the hook throws, and the hook's exception still
        // propagates afterwards.
        try
        {
            onStreamChanging(value);
        }
        finally
        {
            stream = value;
        }
    }
    private SubStream stream;

    public abstract boolean isBuffered();

    public abstract void flush();

    // <summary>
    // Saves the resource to the underlying stream.
    // </summary>
    public void save()
    {
        // Fails on a disposed object before touching a stream that disposal has already released.
        checkNotDisposed();
        if (stream == null)
        {
            throw new IllegalStateException("Cannot perform save operation when underlying stream is not defined.");
        }

        stream.reset();
        saveTo(stream.getBaseStream());
    }

    // <summary>
    // Saves the resource to specified target stream.
    // If the target is the underlying stream and saving is not buffered, pending data is flushed first.
    // </summary>
    // <param name="target">The target stream.</param>
    public void saveTo(SeekableStream target)
    {
        checkNotDisposed();
        // The flush applies only when the target is the very base stream object (reference
        // comparison) and the saver is not buffered. Any other target is written without flushing.
        if (stream != null && (target == stream.getBaseStream()) && !isBuffered())
        {
            // flush pending data, keeping the target position
            long position = target.getPosition();
            flush();
            target.setPosition(position);
        }

        writeContent(target);
    }

    protected abstract void writeContent(SeekableStream target);

    // <summary>
    // Saves the resource to specified target file.
    // </summary>
    // <param name="filePath">The target file path.</param>
    public void saveToFile(String filePath)
    {
        checkNotDisposed();
        // This is true only when the current stream is a ManagedFileStream whose file path
        // matches. In that case the already open stream is reused instead of creating the same
        // file again.
        if (isSameFile(filePath))
        {
            // resource saved to the same file
            saveTo(stream.getBaseStream());
        }
        else
        {
            // save to different file
			FileStream target = FileStreams.create(filePath);
			// The target is disposed even when writing throws.
			try
			{
				saveTo(target);
			}
			finally
			{
				if (target != null)
					target.dispose();
			}
        }
    }

    // <summary>
    // Saves the resource to specified target file.
    // </summary>
    // <param name="filePath">The target file path.</param>
    public void saveToFileMode(String filePath, boolean append)
    {
        checkNotDisposed();
        if (isSameFile(filePath))
        {
            // resource saved to the same file
            if (append)
                stream.reset();
            else
                stream.seek(0L, 2);

            saveTo(stream.getBaseStream());
        }
        else if (!append && FileStreams.exists(filePath))
		{
			FileStream target = FileStreams.open(filePath);
			try
			{
				saveTo(target);
			}
			finally
			{
				if (target != null)
					target.dispose();
			}
		}
        else
		{
			FileStream target = FileStreams.create(filePath);
			try
			{
				saveTo(target);
			}
			finally
			{
				if (target != null)
					target.dispose();
			}
		}
    }

    /**
     * The saver owns its sub-stream and releases it here. Setting the field to null makes later
     * path checks and saves skip it.
     */
    @Override
    protected void onDispose()
    {
        if (stream != null)
        {
            stream.dispose();
            stream = null;
        }
        super.onDispose();
    }

    /**
     * Called before the stream field changes, with a non-null argument. It does nothing by
     * default.
     */
    protected void onStreamChanging(SubStream newStream)
    {
    }

    private boolean isSameFile(String filePath)
    {
        // This stays false when there is no stream or it is not file-backed.
        boolean res = false;
        if (stream instanceof ManagedFileStream)
        {
            ManagedFileStream source = ValueConverter.cast(stream, ManagedFileStream.class);
            PathValue sourcePath = new PathValue(source.getFileLocation());
            PathValue targetPath = new PathValue(filePath);
            res = StringHelper.equals(sourcePath.getPath(), targetPath.getPath());
        }
        return res;
    }
}
