package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class FolderRelocateCommand extends CompletableImapOperation
{
    private final String parent;
    private final String folder;

    public FolderRelocateCommand(IConnection parent, String path, String name)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
        this.parent = path;
        this.folder = name;
    }

    public FolderRelocateCommand(EmailClient parent, String path, String name)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
        this.parent = path;
        this.folder = name;
    }

    public FolderRelocateCommand(AsyncCommand parent, String path, String name)
    {
        super(EncodedStrings.decode(new byte[]{}), parent);
        this.parent = path;
        this.folder = name;
    }

    @Override
    void startCore()
    {
        final FolderQueryTask list = new FolderQueryTask(this, null, this.folder, false, 0, 0);
        list.execute();

        ImapFolderInfoCollection subfolders = (ImapFolderInfoCollection) list.getOutput();

        IRemotePathService ps = (IRemotePathService) getContext().getClient();
        String separator = ps.getPathSeparator();

        String[] items = StringHelper.splitWithOptions(this.folder, new String[]{separator}, 1);
        String foldername = items[items.length - 1];
        String folder = StringHelper.isNullOrEmpty(parent) ? foldername : StringHelper.concat(new String[]{parent, separator, foldername});

        try
        {
            new FolderOpenCommand(this, folder).execute();
        }
        catch (RuntimeException e)
        {
            new ResourceTask(this, folder).execute();
        }

        if (subfolders != null)
        {
            for (ImapFolderInfo info : subfolders)
            {
                new FolderRelocateCommand(this, folder, info.getName()).execute();
            }
        }

        new FolderOpenCommand(this, this.folder).execute();

        FetchMessagesTask msgs = new FetchMessagesTask(this, this.folder, 0L, false, null, true);
        msgs.execute();

        ImapMessageInfoCollection allmsgs = (ImapMessageInfoCollection) msgs.getOutput();
        if (allmsgs.size() > 0)
        {
            List<String> ids = new List<String>();

            for (ImapMessageInfo info : allmsgs)
            {
                ids.addItem(info.getUniqueId());
            }

            new PropertyWriteTask(this, folder, ids, true, true).execute();
        }

        new ImapSelectFolderCommand2(this, this.folder).execute();
    }
}
