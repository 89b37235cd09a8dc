package com.aspose.email;

import com.aspose.email.internal.io.FileStreams;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public final class ImapClient extends EmailClient {
    @Deprecated
    IAsyncResult restoreFromStream(IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int formatOption) {
        return this.restoreFromStream(connection, inputStream, folders, formatOption, null, null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream(connection, Stream.fromJava(stream), folders, formatOption, asyncCallback);
    }

    @Deprecated
    IAsyncResult restoreFromStream(IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream(connection, inputStream, folders, formatOption, asyncCallback, null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreFromStream(connection, Stream.fromJava(stream), folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    IAsyncResult restoreFromStream(IConnection connection, Stream inputStream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        {
            {

                if (null == inputStream) {
                    throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
                }

                if (!inputStream.canRead()) {
                    throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
                }

                PersonalStorage pst = PersonalStorage.openStream(inputStream, false);
                ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(formatOption);
                settings.setFolders(folders);
                ImapRestoreOperation op = null != connection
                        ? new ImapRestoreOperation(connection, pst, true, settings)
                        : new ImapRestoreOperation(this, pst, true, settings);

                return op.begin(asyncCallback, state);

            }
        }
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption) {
        return this.beginRestore(connection, pst, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(connection, pst, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(IConnection connection, PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {

        if (null == pst) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (null == folders) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ImapRestoreSettings settings = ImapRestoreSettings.to_RestoreSettings(formatOption);
        settings.setFolders(folders);

        ImapRestoreOperation op = null != connection
                ? new ImapRestoreOperation(connection, pst, false, settings)
                : new ImapRestoreOperation(this, pst, false, settings);

        return op.begin(asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, int formatOption) {
        return this.beginRestore(null, fileName, (ImapFolderInfoCollection) null, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, fileName, (ImapFolderInfoCollection) null, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, fileName, (ImapFolderInfoCollection) null, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, int formatOption) {
        return restoreStream(Stream.fromJava(stream), formatOption);
    }

    @Deprecated
    IAsyncResult restoreStream(Stream stream, int formatOption) {
        return this.restoreFromStream(null, stream, (ImapFolderInfoCollection) null, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreStream(Stream.fromJava(stream), formatOption, asyncCallback);
    }

    @Deprecated
    IAsyncResult restoreStream(Stream stream, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream(null, stream, null, formatOption, asyncCallback, null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreStream(Stream.fromJava(stream), formatOption, asyncCallback, state);
    }

    @Deprecated
    IAsyncResult restoreStream(Stream stream, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreFromStream((IConnection) null, stream, (ImapFolderInfoCollection) null, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int formatOption) {
        return this.beginRestore(null, pst, (ImapFolderInfoCollection) null, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, pst, (ImapFolderInfoCollection) null, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, pst, (ImapFolderInfoCollection) null, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int formatOption) {
        return this.beginRestore(null, fileName, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, fileName, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(String fileName, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, fileName, folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int formatOption) {
        return this.restoreStreamWithFolders(Stream.fromJava(stream), folders, formatOption);
    }

    @Deprecated
    IAsyncResult restoreStreamWithFolders(Stream stream, ImapFolderInfoCollection folders, int formatOption) {
        return this.restoreFromStream((IConnection) null, stream, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreStreamWithFolders(Stream.fromJava(stream), folders, formatOption, asyncCallback);
    }

    @Deprecated
    IAsyncResult restoreStreamWithFolders(Stream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.restoreFromStream((IConnection) null, stream, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(InputStream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreStreamWithFolders(Stream.fromJava(stream), folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    IAsyncResult restoreStreamWithFolders(Stream stream, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.restoreFromStream((IConnection) null, stream, folders, formatOption, asyncCallback, state);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption) {
        return this.beginRestore(null, pst, folders, formatOption, (AsyncCallback) null, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback) {
        return this.beginRestore(null, pst, folders, formatOption, asyncCallback, (Object) null);
    }

    @Deprecated
    public final IAsyncResult beginRestore(PersonalStorage pst, ImapFolderInfoCollection folders, int formatOption, AsyncCallback asyncCallback, Object state) {
        return this.beginRestore(null, pst, folders, formatOption, asyncCallback, state);
    }

    public final IAsyncResult beginRestore(PersonalStorage pst, ImapRestoreSettingsAsync settings) {
        if (null == pst) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (null == settings) {
            settings = new ImapRestoreSettingsAsync();
        }

        ImapRestoreOperation op = null != settings.getConnection()
                ? new ImapRestoreOperation(settings.getConnection(), pst, false, settings)
                : new ImapRestoreOperation(this, pst, false, settings);

        return op.begin(settings.getCallback(), settings.getState());
    }

    public final void endRestore(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    public final void restore(PersonalStorage pst, ImapRestoreSettings settings) {
        this.endRestore(this.beginRestore(pst, new ImapRestoreSettingsAsync(settings)));
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(connection, uniqueId, resultStream);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageByUid(IConnection connection, String uniqueId, Stream stream) {
        return this.saveMessageByUid(connection, uniqueId, stream, null, null);
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="resultStream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(connection, uniqueId, resultStream, asyncCallback);
            }
        });
        return result[0];

    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="stream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    IAsyncResult saveMessageByUid(IConnection connection, String uniqueId, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageByUid(connection, uniqueId, stream, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param resultStream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(connection, uniqueId, resultStream, asyncCallback, state);
            }
        });

        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageByUid(IConnection connection, String uniqueId, Stream stream, AsyncCallback asyncCallback, Object state) {
        if (null == stream) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ImapSaveOperation op = null != connection
                ? new ImapSaveOperation(connection, stream, false, uniqueId)
                : new ImapSaveOperation(this, stream, false, uniqueId);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageBySequence(connection, sequenceNumber, resultStream);
            }
        });

        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(IConnection connection, int sequenceNumber, Stream stream) {
        return this.saveMessageBySequence(connection, sequenceNumber, stream, null, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageBySequence(connection, sequenceNumber, resultStream, asyncCallback);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(IConnection connection, int sequenceNumber, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageBySequence(connection, sequenceNumber, stream, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageBySequence(connection, sequenceNumber, resultStream, asyncCallback, state);
            }
        });

        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(IConnection connection, int sequenceNumber, Stream stream, AsyncCallback asyncCallback, Object state) {
        if (null == stream) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (0 > sequenceNumber) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        ImapSaveOperation op = null != connection
                ? new ImapSaveOperation(connection, stream, false, sequenceNumber)
                : new ImapSaveOperation(this, stream, false, sequenceNumber);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String fileName) {
        return this.beginSaveMessage(connection, uniqueId, fileName, null, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage(connection, uniqueId, fileName, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String uniqueId, String fileName, AsyncCallback asyncCallback, Object state) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(uniqueId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = FileStreams.open(fileName);

        ImapSaveOperation op = null != connection
                ? new ImapSaveOperation(connection, stream, true, uniqueId)
                : new ImapSaveOperation(this, stream, true, uniqueId);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName) {
        return this.beginSaveMessage(connection, sequenceNumber, fileName, null, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage(connection, sequenceNumber, fileName, asyncCallback, null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int sequenceNumber, String fileName, AsyncCallback asyncCallback, Object state) {
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (0 > sequenceNumber) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = FileStreams.open(fileName);
        ImapSaveOperation op = null != connection
                ? new ImapSaveOperation(connection, stream, true, sequenceNumber)
                : new ImapSaveOperation(this, stream, true, sequenceNumber);

        return op.begin(asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(uniqueId, resultStream);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageByUid(String uniqueId, Stream stream) {
        return this.saveMessageByUid((IConnection) null, uniqueId, stream, (AsyncCallback) null, (Object) null);
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="resultStream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                result[0] = saveMessageByUid(uniqueId, resultStream, asyncCallback);
            }
        });
        return result[0];
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="stream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    IAsyncResult saveMessageByUid(String uniqueId, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageByUid((IConnection) null, uniqueId, stream, asyncCallback, (Object) null);
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="resultStream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    public final IAsyncResult beginSaveMessage(String uniqueId, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageByUid(uniqueId, resultStream, asyncCallback, state);
            }
        });
        return result[0];
    }

    /// <summary>
    /// Begins an asynchronous operation to fetch an email message from the IMAP server by UID.
    /// </summary>
    /// <param name="uniqueId">The message’s UID.</param>
    /// <param name="stream">The stream where the message will be placed.</param>
    /// <param name="asyncCallback">An AsyncCallback delegate that is executed when BeginSaveMessage
    /// completes.</param>
    /// <returns>An IAsyncResult that represents the result of the asynchronous operation.</returns>
    IAsyncResult saveMessageByUid(String uniqueId, Stream stream, AsyncCallback asyncCallback, Object state) {
        return this.saveMessageByUid((IConnection) null, uniqueId, stream, asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param sequenceNumber The message’s sequence number.
     * @param resultStream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, OutputStream resultStream) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageBySequence(sequenceNumber, resultStream);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(int sequenceNumber, Stream stream) {
        return this.saveMessageBySequence((IConnection) null, sequenceNumber, stream, (AsyncCallback) null, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageBySequence(sequenceNumber, resultStream, asyncCallback);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(int sequenceNumber, Stream stream, AsyncCallback asyncCallback) {
        return this.saveMessageBySequence((IConnection) null, sequenceNumber, stream, asyncCallback, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, OutputStream resultStream, AsyncCallback asyncCallback, Object state) {
        IAsyncResult[] result = new IAsyncResult[1];

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                result[0] = saveMessageBySequence(sequenceNumber, resultStream, asyncCallback, state);
            }
        });
        return result[0];
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param stream The stream where the message will be placed.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    IAsyncResult saveMessageBySequence(int sequenceNumber, Stream stream, AsyncCallback asyncCallback, Object state) {
        return this.saveMessageBySequence((IConnection) null, sequenceNumber, stream, asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, String fileName) {
        return this.beginSaveMessage((IConnection) null, uniqueId, fileName, (AsyncCallback) null, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage((IConnection) null, uniqueId, fileName, asyncCallback, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by UID.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(String uniqueId, String fileName, AsyncCallback asyncCallback, Object state) {
        return this.beginSaveMessage((IConnection) null, uniqueId, fileName, asyncCallback, state);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName) {
        return this.beginSaveMessage((IConnection) null, sequenceNumber, fileName, (AsyncCallback) null, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName, AsyncCallback asyncCallback) {
        return this.beginSaveMessage((IConnection) null, sequenceNumber, fileName, asyncCallback, (Object) null);
    }

    /**
     * Begins an asynchronous operation to fetch an email message from the IMAP
     * server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     * @param asyncCallback An AsyncCallback delegate that is executed when
     * BeginSaveMessage completes.
     * @return An IAsyncResult that represents the result of the asynchronous
     * operation.
     */
    public final IAsyncResult beginSaveMessage(int sequenceNumber, String fileName, AsyncCallback asyncCallback, Object state) {
        return this.beginSaveMessage((IConnection) null, sequenceNumber, fileName, asyncCallback, state);
    }

    /**
     * Ends an asynchronous operation to fetch an email message from the IMAP
     * server.
     *
     * @param asyncResult An interface that represents the result of the
     * asynchronous operation.
     */
    public final void endSaveMessage(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     * Fetches an email message from the IMAP server by sequence number.
     *
     * @param resultStream The stream where the message will be placed.
     */
    public final void saveMessage(IConnection connection, int sequenceNumber, OutputStream resultStream) {

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                writeMessageBySequence(connection, sequenceNumber, resultStream);
            }
        });

    }

    void writeMessageBySequence(IConnection connection, int sequenceNumber, Stream stream) {
        this.endSaveMessage(this.saveMessageBySequence(connection, sequenceNumber, stream, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param resultStream The stream where the message will be placed.
     */
    public final void saveMessage(IConnection connection, String uniqueId, OutputStream resultStream) {

        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {

                writeMessageByUniqueId(connection, uniqueId, resultStream);
            }
        });
    }

    void writeMessageByUniqueId(IConnection connection, String uniqueId, Stream resultStream) {
        this.endSaveMessage(this.saveMessageByUid(connection, uniqueId, resultStream, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by UID.
     *
     * @param uniqueId The message’s UID.
     * @param fileName The file where the message will be saved.
     */
    public final void saveMessage(IConnection connection, String uniqueId, String fileName) {
        this.endSaveMessage(this.beginSaveMessage(connection, uniqueId, fileName, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by sequence number.
     *
     * @param fileName The file where the message will be saved.
     */
    public final void saveMessage(IConnection connection, int sequenceNumber, String fileName) {
        this.endSaveMessage(this.beginSaveMessage(connection, sequenceNumber, fileName, (AsyncCallback) null, (Object) null));
    }

    /**
     * Fetches an email message from the IMAP server by sequence number.
     *
     * @param resultStream The stream where the message will be placed.
     */
    public final void saveMessage(int sequenceNumber, OutputStream resultStream) {
        ActionRunner.run(new StreamAction(resultStream) {
            @Override()
            public void invoke(Stream resultStream) {
                writeMessageBySequence(sequenceNumber, resultStream);
            }
        });
    }

}
