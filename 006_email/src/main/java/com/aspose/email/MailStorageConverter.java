package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
* Performs conversion of mail storages to other formats.
*/
public class MailStorageConverter
{

    /**
     * Converts mbox file to PST file.
     *
     * @param sourcePath Mbox path.
     * @param targetPath PST path.
     * @return Created personal storage.
    */
    public static PersonalStorage mboxToPst(String sourcePath, String targetPath)
    {
        return mboxToPst(sourcePath, targetPath, null);
    }

    /**
     * Converts mbox file to PST file.
     *
     * @param sourcePath Mbox path.
     * @param targetPath PST path.
     * @param handler Callback raised for every converted mail message.
     * @return Created personal storage.
    */
    public static PersonalStorage mboxToPst(String sourcePath, String targetPath, MailStorageConverter$MailHandler handler)
    {
        Stream mbox = new FileStream(sourcePath, 3, 1);
        return convertMboxStreamWithHandler(mbox, targetPath, handler);
    }

    /**
     * Converts mbox file held in a stream to PST file.
     *
     * @param source Mbox stream.
     * @param target PST path.
     * @return Created personal storage.
    */
    public static PersonalStorage mboxToPst(InputStream source, String target)
    {
        return convertMboxStream(Stream.fromJava(source), target);
    }

    static PersonalStorage convertMboxStream(Stream source, String target)
    {
        return convertMboxStreamWithHandler(source, target, null);
    }

    /**
     * Converts mbox file held in a stream to PST file.
     *
     * @param source Mbox stream.
     * @param target PST path.
     * @param handler Callback raised for every converted mail message.
     * @return Created personal storage.
    */
    public static PersonalStorage mboxToPst(InputStream source, String target, MailStorageConverter$MailHandler handler)
    {
        return convertMboxStreamWithHandler(Stream.fromJava(source), target, handler);
    }

    static PersonalStorage convertMboxStreamWithHandler(Stream source, String target, MailStorageConverter$MailHandler handler)
    {
        if(source == null)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        if(StringUtils.isNullOrEmpty(target))
            throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));

        PersonalStorage pst = PersonalStorage.create(target, 0);
        FolderInfo root = pst.getRootFolder();
        FolderInfo folder = root.addSubFolder(zbfa.a(new byte[]{}));
        MboxrdStorageReader reader = new MboxrdStorageReader(source, false);
        try
        {
            MailMessage msg = null;
            while ((msg = reader.readNextMessage()) != null)
            {
                if (handler != null)
                {
                    handler.invoke(msg);
                }
                folder.addMessage(MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat()));
            }
        }
        finally
        {
            reader.dispose();
        }
        return pst;
    }
}
