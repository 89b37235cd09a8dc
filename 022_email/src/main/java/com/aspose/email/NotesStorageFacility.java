/*
 * Opens a Notes storage file from a path or a stream and exposes its messages as an enumerable
 * through an NsfStorage it creates and owns. The public and stream constructors all lead to the
 * path constructor or the Stream constructor. Those two validate the input and build NsfStorage
 * with settings from NsfLoadOptions; the one-argument forms pass fresh default options. dispose
 * and close both release the storage and clear the field, so enumerateMessages must be called
 * before disposing.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

public class NotesStorageFacility implements IDisposable, Closeable {
    private NsfStorage storage;

    public NotesStorageFacility(String fileName) {
        this(fileName, new NsfLoadOptions());
    }

    public NotesStorageFacility(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    NotesStorageFacility(Stream stream) {
        this(stream, new NsfLoadOptions());
    }

    public NotesStorageFacility(String fileName, NsfLoadOptions options) {
        // Null and empty names are both rejected before any file is opened.
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Exceptions from opening the file or building the storage reach the caller unchanged
        // after the cleanup step.
        try {
            FileStream fs = new FileStream(fileName, 3, 1);
            this.storage = new NsfStorage(fs, options.getSettings());
        } catch (RuntimeException e) {
            if (this.storage != null) {
                this.storage.dispose();
            }

            throw e;
        }
    }

    public NotesStorageFacility(InputStream stream, NsfLoadOptions options) {
        this(Stream.fromJava(stream), options);
    }

    NotesStorageFacility(Stream stream, NsfLoadOptions options) {
        // Only the stream is null-checked; options must be non-null, because getSettings is called
        // on it.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        try {
            this.storage = new NsfStorage(stream, options.getSettings());
        } catch (RuntimeException e) {
            if (this.storage != null) {
                this.storage.dispose();
            }

            throw e;
        }
    }

    /**
     * Delegates directly to the storage, so it needs a facility that is constructed and not yet
     * disposed.
     */
    public final IGenericEnumerable<MailMessage> enumerateMessages() {
        return this.storage.enumerateMessages();
    }

    @Override
    public final void dispose() {
        this.dispose(true);
    }

    @Override
    public void close() {
        // Lets the facility work in try-with-resources, with the same effect as dispose.
        this.dispose();
    }

    /**
     * With disposing true the storage is disposed; in either case the field is cleared, so later
     * calls skip the storage.
     */
    protected final void dispose(boolean disposing) {
        if (disposing) {
            if (this.storage != null) {
                this.storage.dispose();
            }
        }

        this.storage = null;
    }
}
