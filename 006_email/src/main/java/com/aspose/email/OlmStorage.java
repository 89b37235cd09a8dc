/*
 * Opens an OLM archive from a file path or a stream, and exposes its folder tree and the messages
 * of each folder. Only the path constructor reads the folder tree; after the stream constructor,
 * folderHierarchy keeps its null initial value. enumerateMessages hands the shared zip reader to a
 * MessageEnumerator, and dispose releases that reader.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class OlmStorage implements IDisposable
{
    private OlmZipReader storage;
    private List folderHierarchy = null;

    /**
     * Holds five entries; MessageEnumerator switches on the value map returns, with cases 0 to 4
     * and an exception for anything else.
     */
    static final ValueMapper smTagMap = new ValueMapper(StringDecoder.decode(new byte[]{}),

                                StringDecoder.decode(new byte[]{}),

                                StringDecoder.decode(new byte[]{}),

                                StringDecoder.decode(new byte[]{}),

                                StringDecoder.decode(new byte[]{}));

    public OlmStorage(String path)
    {
        if (StringUtils.isNullOrEmpty(path))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));

        try
        {
            this.storage = new OlmZipReader(path);
            this.folderHierarchy = this.storage.readFolderTree();
        }
        catch (RuntimeException e)
        {
            // If readFolderTree fails after the reader was opened, the reader is disposed before
            // the exception is rethrown; a failure inside the OlmZipReader constructor leaves
            // storage null.
            if (this.storage != null)
                this.storage.dispose();
            throw e;
        }
    }

    public OlmStorage(InputStream stream)
    {
        this(Stream.fromJava(stream));
    }

    OlmStorage(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                                    StringDecoder.decode(new byte[]{}));

        try
        {
            this.storage = new OlmZipReader(stream);
        }
        catch (RuntimeException e)
        {
            if (this.storage != null)
                this.storage.dispose();
            throw e;
        }
    }

    public final java.util.List getFolderHierarchy()
    {
        return com.aspose.email.system.collections.generic.List.toJava(getFolders());
    }

    List getFolders()
    {
        return this.folderHierarchy;
    }

    public final IGenericEnumerable enumerateMessages(OlmFolder folder)
    {
        if (folder == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // The enumerator holds the same zip reader that dispose releases.
        return new MessageEnumerator(this.storage, folder);
    }

    @Override
    public final void dispose()
    {
        dispose(true);
    }

    /**
     * storage is set to null whether or not disposing is true; the reader itself is disposed only
     * when it is.
     */
    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            if (this.storage != null)
                this.storage.dispose();
        }

        this.storage = null;
    }
}
