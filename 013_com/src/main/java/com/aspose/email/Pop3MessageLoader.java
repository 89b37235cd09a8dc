/*
 * Loads one POP3 message and stores it as this command's result as a parsed MailMessage. When a
 * non-blank unique id was given, a UID lookup command first turns it into a message number. A
 * retrieve command then writes the raw message into a memory stream, which is rewound and parsed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.system.io.MemoryStream;

@SuppressWarnings({"UnnecessaryLocalVariable"})
class Pop3MessageLoader extends Pop3Command
{

    public Pop3MessageLoader(IConnection session, int messageIndex)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        this.messageNumber = messageIndex;
    }




    public Pop3MessageLoader(EmailClient session, int messageIndex)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        this.messageNumber = messageIndex;
    }

    public Pop3MessageLoader(IConnection session, String UID)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        this.uniqueId = UID;
    }

    public Pop3MessageLoader(EmailClient session, String UID)
    {
        super(StringDecoder.decode(new byte[] {}), session);
        this.uniqueId = UID;
    }

    private int messageNumber;
    private String uniqueId;

    @Override
    void execute()
    {
        // A null id becomes empty, so null and whitespace-only ids both skip the lookup and the
        // index given to the constructor is used unchanged.
        String tempUniqueID = uniqueId != null ? uniqueId : "";
        if (!"".equals(StringHelper.trim(tempUniqueID)))
        {
            Pop3UidLookupCommand x = new Pop3UidLookupCommand(this, uniqueId);
            x.run();
            messageNumber = TypeCaster.castTo(x.getResult(), int.class).intValue();
        }

        MemoryStream resultStream = new MemoryStream();
        Pop3RetrCommand cmd = new Pop3RetrCommand(this, messageNumber, resultStream);
        cmd.run();
        // The retrieve command leaves the position after the written bytes, so the stream is
        // rewound before parsing.
        resultStream.seek(0L, 0);
        setResult(MailMessage.loadFromStream(resultStream));
    }
}
