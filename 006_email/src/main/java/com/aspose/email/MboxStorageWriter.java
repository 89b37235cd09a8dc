package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class MboxStorageWriter implements IDisposable 
{
	private final Stream stream;
	private boolean disposed;
	
	private final boolean leaveOpen;
    private OutputStream outputStream;
    long lastFlushPosition = 0;

	Stream getStream()
	{
		return stream;
	}

	/**
	 * Initializes a new instance of the <see cref="MboxStorageWriter"/> class.
	 * @param stream The stream which will receive the rendered Mbox storage.
	 * @param leaveOpen Set to true to prevent the stream from being disposed after dispose operation.
	 */
    protected MboxStorageWriter(OutputStream stream, boolean leaveOpen)
    {
        this(new MemoryStream(), leaveOpen);
        outputStream = stream;
    }

	MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	/**
	 * Initializes a new instance of <see cref="MboxStorageWriter"/> class.
	 * @param mboxFile A file name representing a file on disk.
	 * @param leaveOpen Set to true to prevent the stream from being disposed after dispose operation.
	 */
	protected MboxStorageWriter(String mboxFile, boolean leaveOpen)
	{
		
		if (StringUtils.isNullOrEmpty(mboxFile))
			throw new ArgumentNullException((zbfa.a(new byte[]{})), (zbfa.a(new byte[]{})));
        FileStream fileStream = null;

		try
		{
            fileStream = new FileStream(mboxFile, 4, 3);
            this.leaveOpen = leaveOpen;
            stream = fileStream;
		}
		catch (RuntimeException ex)
		{
			if (fileStream != null)
                fileStream.close();
			throw ex;
		}
	}

	/**
	 * Gets the stream associated with this writer.
	 * Always returns null.
	 */
    public InputStream getBaseStream()
    {
        return null;
    }
	public abstract void writeMessage(MailMessage mailMessage);

	
	public abstract void writeMessage(MailMessage mailMessage, String[] fromLine);

    /**
     * Flushes pending data and releases the resources held by this writer.
     */
    @Override
    public final void dispose() {
        flush();
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }

	protected void dispose(boolean disposing)
	{
		if (!disposed && disposing)
		{
			if (!leaveOpen)
				stream.dispose();
		}
		disposed = true;
	}
	
	public void flush()
	{
		 if (this.outputStream != null)
         {
			 // Copy what was written since the last flush to the output stream.
			 TaskRunner.copyToOutput(stream, outputStream, lastFlushPosition);
            lastFlushPosition = stream.getPosition();
         }
		 else		 
        	stream.flush();
	}
}
