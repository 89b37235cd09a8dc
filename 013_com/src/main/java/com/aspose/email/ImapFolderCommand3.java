package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;

class ImapFolderCommand3 extends ImapCommand {
    public ImapFolderCommand3(String commandName,com.aspose.email.ImapConnection connection,String argument)  {
        super(commandName, connection, argument);
    }

    public ImapFolderCommand3(com.aspose.email.ImapConnection connection,String folderName)  {
        super(StringDecoder.decode(new byte[]{}), connection,ImapUtf7Codec.encode(folderName));
        this.folderName = folderName;
    }

    @Override
    public void execute() {
        ByteWriter sb = new ByteWriter();
        sb.append(getTag());
        sb.appendChar(' ');
        sb.append(getCommandName());
        sb.appendChar(' ');
        sb.appendChar('"');
        sb.append(getArgument());
        sb.appendChar('"');
        sb.append(lineEnding);
        getTransport().send(sb.build());
        setSent(true);
    }

    @Override
    public void unselectIfCurrent()  {
        super.unselectIfCurrent();
        // Drop the selection when the selected folder is the one this command named
        if (getSession().getSelectedFolder() != null && StringHelper.areEqual(StringHelper.trim(TypeCaster.coalesce(getSession().getSelectedFolder().getName(), "")), StringHelper.trim(TypeCaster.coalesce(this.folderName, "")), CharsetRegistry.getComparison())) {
            getSession().setSelectedFolder((ImapFolderInfo) null);
        }
    }

    private volatile String folderName;
}
