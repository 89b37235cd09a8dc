package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.hf.StreamAction;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

public final class ImapClient extends EmailClient {
    
    IAsyncResult backupToStream(final IConnection connection, ImapFolderInfoCollection folders,
                                        final Stream stream, BackupSettings options, AsyncCallback callback, Object state)
    {
        // the folders to back up must be given
        if (folders == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        // if user didn't specify the stream to write the file, throw an exception
        if (stream == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        if (!stream.canWrite())
            throw (new NotSupportedException(XorStringDecoder.decode(new byte[]{})));
        //create new PersonalStorage object from output stream
        PersonalStorage destinationStorage = PersonalStorage.create(stream,
                                                                    0,
                                                                    true);
        BackupTask task = (connection == null) ? new BackupTask(this, folders, destinationStorage, true, options)
                : new BackupTask(connection, folders, destinationStorage, true, options);
        IAsyncResult asyncResult = task.beginExecute(callback, state);
        return asyncResult;
    }


    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders,
                                                  String fileName, BackupSettings options)
    {
        return beginBackup(folders, fileName, options, null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders,
                                                  String fileName, BackupSettings options, AsyncCallback callback)
    {
        return beginBackup(folders, fileName, options, callback, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders,
                                                  String fileName, BackupSettings options, AsyncCallback callback,
                                                  Object state)
    {
        return beginBackup(null, folders, fileName, options, callback, state);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final BackupSettings options)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, options);
            }
        });
        return asyncResult[0];
    }

    IAsyncResult startStreamBackup(ImapFolderInfoCollection folders, Stream stream,
                                           BackupSettings options)
    {
        return startStreamBackup(folders, stream, options, null, null);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final BackupSettings options,
                                                  final AsyncCallback callback)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, options, callback);
            }
        });
        return asyncResult[0];
    }

    IAsyncResult startStreamBackup(ImapFolderInfoCollection folders, Stream stream,
                                           BackupSettings options, AsyncCallback callback)
    {
        return startStreamBackup(folders, stream, options, callback, null);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final BackupSettings options,
                                                  final AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, options, callback, state);
            }
        });
        return asyncResult[0];
    }

    IAsyncResult startStreamBackup(ImapFolderInfoCollection folders, Stream stream,
                                           BackupSettings options, AsyncCallback callback, Object state)
    {
        return backupToStream(null, folders, stream, options, callback, state);
    }

    public final void endBackup(IAsyncResult asyncResult)
    {
        finishAsync(asyncResult);
    }

    public final void backup(IConnection connection, ImapFolderInfoCollection folders,
                                     String fileName, BackupSettings options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        PersonalStorage destinationStorage = PersonalStorage.create(fileName,
                                                                    0);
        BackupTask task = (connection == null) ? new BackupTask(this, folders, destinationStorage, true, options)
                : new BackupTask(connection, folders, destinationStorage, true, options);
        task.execute();
    }

    public final void backup(final IConnection connection, final ImapFolderInfoCollection folders,
                                     OutputStream outputStream, final BackupSettings options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(connection, folders, stream, options);
            }
        });
    }

    void runStreamBackup(IConnection connection, ImapFolderInfoCollection folders, Stream stream,
                                 BackupSettings options)
    {
        // the folders to back up must be given
        if (folders == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        // if user didn't specify the stream to write the file, throw an exception
        if (stream == null)
            throw (new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{})));
        if (!stream.canWrite())
            throw (new NotSupportedException(XorStringDecoder.decode(new byte[]{})));
        BackupTask task =
                (connection == null)
                        ? new BackupTask(this, folders,
                                         PersonalStorage.createFromStreamOpen(stream,
                                                                              0,
                                                                              true), true, options)
                        : new BackupTask(connection, folders,
                                         PersonalStorage.createFromStreamOpen(stream,
                                                                              0,
                                                                              true), true, options);
        task.execute();
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName,
                                     BackupSettings options)
    {
        backup(null, folders, fileName, options);
    }

    public final void backup(final ImapFolderInfoCollection folders, OutputStream outputStream,
                                     final BackupSettings options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(folders, stream, options);
            }
        });
    }

    void runStreamBackup(ImapFolderInfoCollection folders, Stream stream, BackupSettings options)
    {
        runStreamBackup(null, folders, stream, options);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders, String fileName,
                                                  int options)
    {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options),
                           null, null);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback)
    {
        return beginBackup(connection, folders, fileName, BackupSettings.to_BackupSettings(options),
                           callback, null);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback, Object state)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        return (connection == null)
                ? new BackupTask(this, folders,
                                 PersonalStorage.create(fileName, 0),
                                 true, BackupSettings.to_BackupSettings(options))
                        .beginExecute(callback, state)
                : new BackupTask(connection, folders,
                                 PersonalStorage.create(fileName, 0),
                                 true, BackupSettings.to_BackupSettings(options))
                        .beginExecute(callback, state);
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = backupToStream(connection, folders, stream,
                                                BackupSettings.to_BackupSettings(options));
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = backupToStream(connection, folders, stream,
                                                BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(IConnection connection,
                                                  ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = backupToStream(connection, folders, stream,
                                                BackupSettings.to_BackupSettings(options), callback, state);
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName,
                                                  int options)
    {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), null, null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback)
    {
        return beginBackup(folders, fileName, BackupSettings.to_BackupSettings(options), callback,
                           null);
    }

    public final IAsyncResult beginBackup(ImapFolderInfoCollection folders, String fileName,
                                                  int options, AsyncCallback callback, Object state)
    {
        return beginBackup(null, folders, fileName, BackupSettings.to_BackupSettings(options),
                           callback, state);
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options), callback);
            }
        });
        return asyncResult[0];
    }

    public final IAsyncResult beginBackup(final ImapFolderInfoCollection folders,
                                                  OutputStream outputStream, final int options,
                                                  final AsyncCallback callback, final Object state)
    {
        final IAsyncResult[] asyncResult = new IAsyncResult[1];
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                asyncResult[0] = startStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options),
                                                   callback, state);
            }
        });
        return asyncResult[0];
    }

    public final void backup(IConnection connection, ImapFolderInfoCollection folders,
                                     String fileName, int options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        PersonalStorage destinationStorage = PersonalStorage.create(fileName,
                                                                    0);
        BackupTask task = (connection == null) ? new BackupTask(this, folders, destinationStorage, true,
                                                              BackupSettings.to_BackupSettings(options))
                : new BackupTask(connection, folders, destinationStorage, true,
                                 BackupSettings.to_BackupSettings(options));
        task.execute();
    }

    public final void backup(final IConnection connection, final ImapFolderInfoCollection folders,
                                     OutputStream outputStream, final int options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(connection, folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    public final void backup(ImapFolderInfoCollection folders, String fileName, int options)
    {
        backup(null, folders, fileName, BackupSettings.to_BackupSettings(options));
    }

    public final void backup(final ImapFolderInfoCollection folders, OutputStream outputStream,
                                     final int options)
    {
        ActionRunner.run(new StreamAction(outputStream)
        {
            @Override
            public void invoke(Stream stream)
            {
                runStreamBackup(folders, stream, BackupSettings.to_BackupSettings(options));
            }
        });
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq)
    {
        return beginChangeMessageFlags(connection, messages, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(connection, messages, flags, unchangedSinceModSeq, callback,
                                       null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback, Object state)
    {
        List<String> uidList = new List<String>();
        Iterator<ImapMessageInfo> iterator = messages.iterator();
        ImapMessageInfo messageInfo;
        while (iterator.hasNext())
        {
            messageInfo = iterator.next();
            uidList.addItem(messageInfo.getUniqueId());
        }
        return ((connection == null)
                ? new AddMessageFlagsAsyncOperation(this, flags,
                                                    2,
                                                    unchangedSinceModSeq, uidList, true).beginExecute(callback,
                                                                                                      state)
                : new AddMessageFlagsAsyncOperation(connection, flags,
                                                    2,
                                                    unchangedSinceModSeq, uidList, true).beginExecute(callback,
                                                                                                      state));
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq)
    {
        return beginChangeMessageFlags(null, messages, flags, unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, messages, flags, unchangedSinceModSeq, callback,
                                       null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              long unchangedSinceModSeq,
                                                              AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, messages, flags, unchangedSinceModSeq, callback,
                                       state);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(connection, messages, flags, 0, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(connection, messages, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(IConnection connection,
                                                              Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(connection, messages, flags, 0, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags)
    {
        return beginChangeMessageFlags(null, messages, flags, 0, null, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback)
    {
        return beginChangeMessageFlags(null, messages, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlags(Iterable<ImapMessageInfo> messages,
                                                              ImapMessageFlags flags,
                                                              AsyncCallback callback, Object state)
    {
        return beginChangeMessageFlags(null, messages, flags, 0, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, unchangedSinceModSeq, null,
                                             null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, unchangedSinceModSeq,
                                             callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback,
                                                                    Object state)
    {
        return ((connection == null)
                ? new AddMessageFlagsAsyncOperation(this, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageIdSet,
                                                    true).beginExecute(callback, state)
                : new AddMessageFlagsAsyncOperation(connection, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageIdSet,
                                                    true).beginExecute(callback, state));
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsBySequences(connection, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(connection, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback,
                                                                         Object state)
    {
        return ((connection == null)
                ? new AddMessageFlagsAsyncOperation(this, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageSequenceNumbers,
                                                    1).beginExecute(callback,
                                                                    state)
                : new AddMessageFlagsAsyncOperation(connection, flags,
                                                    2,
                                                    unchangedSinceModSeq, messageSequenceNumbers,
                                                    1).beginExecute(callback,
                                                                    state));
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsByUids(null, messageIdSet, flags, unchangedSinceModSeq, null,
                                             null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(null, messageIdSet, flags, unchangedSinceModSeq,
                                             callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    long unchangedSinceModSeq,
                                                                    AsyncCallback callback,
                                                                    Object state)
    {
        return beginChangeMessageFlagsByUids(null, messageIdSet, flags, unchangedSinceModSeq,
                                             callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq)
    {
        return beginChangeMessageFlagsBySequences(null, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, null, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback)
    {
        return beginChangeMessageFlagsBySequences(null, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags,
                                                                         long unchangedSinceModSeq,
                                                                         AsyncCallback callback,
                                                                         Object state)
    {
        return beginChangeMessageFlagsBySequences(null, messageSequenceNumbers, flags,
                                                  unchangedSinceModSeq, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, 0, null, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    AsyncCallback callback)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, 0, callback, null);
    }

    public final IAsyncResult beginChangeMessageFlagsByUids(IConnection connection,
                                                                    Iterable<String> messageIdSet,
                                                                    ImapMessageFlags flags,
                                                                    AsyncCallback callback,
                                                                    Object state)
    {
        return beginChangeMessageFlagsByUids(connection, messageIdSet, flags, 0, callback, state);
    }

    public final IAsyncResult beginChangeMessageFlagsBySequences(IConnection connection,
                                                                         Iterable<Integer> messageSequenceNumbers,
                                                                         ImapMessageFlags flags)
    {
        return beginChangeMessageFlagsBySequences(connection, messageSequenceNumbers, flags, 0, null,
                                                  null);
    }
}
