/*
 * Defers an Exchange folder backup until a target stream is supplied: the constructor captures the
 * client, folders and options, and writeTo hands them with that stream to the client's
 * backupInternal.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

class FolderBackupTask extends com.aspose.email.internal.ht.StreamContentWriter
{
    final ExchangeFolderInfoCollection folders;
    /**
     * Passed unchanged to backupInternal; its flag meaning is decided there.
     */
    final int options;
    final ExchangeClient client;
    
    FolderBackupTask(ExchangeClient client, OutputStream stream, ExchangeFolderInfoCollection folders, int options)
    {
        super(stream);
        this.client = client;
        this.folders = folders;
        this.options = options;
    }
    
    @Override
    public void writeTo(Stream stream)
    {
        this.client.backupInternal(this.folders, stream, options);
    }
}
