package com.aspose.email;

import com.aspose.email.internal.b.zar;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 <summary>Represents a MSG file reader.</summary>
*/
public final class MapiMessageReader implements IDisposable
{
    private final zaiv rootStorage;
    private final ztg compoundReader;
    private SignedPayload namedPropertyMapping = new SignedPayload();

   /** 
   Initializes a new instance of the <see cref="MapiMessageReader" /> class.</summary>
   <param name="fileName">The MSG file name.</param>
    */
    public MapiMessageReader(String fileName)
    {
        if (zar.a(fileName))
        {
            throw new ArgumentException(zbfb.a(new byte[] { }));
        }

        this.compoundReader = new ztg(fileName);
        this.rootStorage = this.compoundReader.a();
    }

   /** 
   Initializes a new instance of the <see cref="MapiMessageReader" />  class.</summary>
   <param name="mem">The MSG stream reader.</param>
    */
    public MapiMessageReader(InputStream mem)
    {
        this(Stream.fromJava(mem));
    }

    MapiMessageReader(Stream mem)
    {
        if (mem == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[] { }));
        }

        this.compoundReader = new ztg(mem);
        this.rootStorage = this.compoundReader.a();
    }

   /** 
   Reads the message.</summary>
   <returns>Returns the <see cref="MapiMessage" /> object.</returns>
    */
    public final MapiMessage readMessage()
    {
        MapiMessage msg = MapiMessage.withContext(this.namedPropertyMapping);
        zagp entries = new zagp();
        java.util.Iterator<String> childEnum = this.rootStorage.getKeys().iterator();
        while (childEnum.hasNext())
        {
            String key = childEnum.next();
            Object data = this.rootStorage.a(key);
            boolean isDirectory = data instanceof zaiv;
            zave entry = new zave();
            entry.b = isDirectory ? 1 : 2;
            entry.a = key.toString();
            if (isDirectory)
            {
                entries.a(new zagi(entry.a()));
            }
            else
            {
                entry.c = ((MemoryStream)data).getLength();
                entries.a(new zagn(entry.a()));
            }

        }

        if (entries.size() > 0)
        {
            for (int i = 0; i < entries.size(); i++)
            {
                zago entry = entries.get_Item(i);
                zzg processor = zahd.e().a(entry.a());
                boolean implemented = zagj.a(processor, msg, entry, this.rootStorage);
                if (!implemented)
                {
                    processor.a(msg, entry, this.rootStorage);
                }

            }

        }

        return msg;
    }

   /** 
   Reads the attachments from the MSG stream.</summary>
   <returns>Returns the <see cref="MapiAttachmentCollection" /> instance.</returns>
    */
    public final MapiAttachmentCollection readAttachments()
    {
        MapiMessage msg = MapiMessage.withContext(this.namedPropertyMapping);
        zagp entries = new zagp();
        java.util.Iterator<String> childEnum = this.rootStorage.getKeys().iterator();
        while (childEnum.hasNext())
        {
            String key = childEnum.next();
            Object data = this.rootStorage.a(key);
            boolean isDirectory = data instanceof zaiv;
            zave entry = new zave();
            entry.b = isDirectory ? 1 : 2;
            entry.a = key.toString();
            if (isDirectory && entry.a != null && zar.b(entry.a, zbfb.a(new byte[] { })))
            {
                entries.a(new zagi(entry.a()));
            }

        }

        for (zago entry : entries)
        {
            zzg processor = zahd.e().a(entry.a());
            boolean implemented = zagj.a(processor, msg, entry, this.rootStorage);
            if (!implemented)
            {
                processor.a(msg, entry, this.rootStorage);
            }

        }

        return msg.getAttachments();
    }

    final void saveToFile(String fileName)
    {
        java.util.Iterator<String> enumerator = this.compoundReader.a().getKeys().iterator();
        StringCollection removeKeys = new StringCollection();
        while (enumerator.hasNext())
        {
            String current = enumerator.next();
            if (zar.a(current, 0, zbfb.a(new byte[] { }), 0, 17, true) == 0)
            {
                removeKeys.addItem(current);
            }

        }

        for (String key : removeKeys)
        {
            this.compoundReader.a().removeItemByKey(key);
        }

        FileStream ms = new FileStream(fileName, 2);
        try
        {
            this.compoundReader.b(ms);
            Metered.reportStreamUsage(ms);
        }
        finally
        {
            if (ms != null)
                ms.dispose();
        }
    }

    final MapiAttachmentCollection readAttachmentsAndSave(String fileName)
    {
        MapiAttachmentCollection attachments = this.readAttachments();
        this.saveToFile(fileName);
        return attachments;
    }

    /** Reads the attachments, then saves the message without them to the given file. */
    final MapiAttachmentCollection removeAttachments(String fileName)
    {
        return this.readAttachmentsAndSave(fileName);
    }

    /** Saves the message without its attachments to the given file. */
    final void destroyAttachments(String fileName)
    {
        this.saveToFile(fileName);
    }

   /** 
   Releases all resources.</summary>
    */
    @Override
    public final void dispose()
    {
        this.markDisposed(true);
        com.aspose.email.internal.b.zs.a(this);
    }

    private void markDisposed(boolean disposed)
    {
        if (!this.disposed)
        {
            this.disposed = true;
        }
    }

    private boolean disposed;

    final void setNamedPropertyMapping(SignedPayload value)
    {
        this.namedPropertyMapping = value;
    }

}
