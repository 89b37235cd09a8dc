package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/**
 *  Reads a {@link MapiMessage} and its attachments from an MSG compound file.
 */
public final class MapiMessageReader implements IDisposable, Closeable {

    private final NamedStreamCollection rootStorage;

    private final CompoundDocument compoundFile;
    private ChecksumBlock messageContext = null;

    final CompoundDocument getCompoundFile() {
        return compoundFile;
    }

    /**
     *  Initializes a new instance of the {@link MapiMessageReader} class using a path to MSG file as source.
     * 
     * @see MapiMessage
     * 
     */
    public MapiMessageReader(String path) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        this.compoundFile = new CompoundDocument(path);

        this.rootStorage = this.compoundFile.start();
    }

    /**
     *  Initializes a new instance of the {@link MapiMessageReader} class using stream as source.
     * 
     * @see MapiMessage
     * 
     */
    public MapiMessageReader(InputStream stream) {
        this(Stream.fromJava(stream));

    }

    /**
     *  Initializes a new instance of the {@link MapiMessageReader} class using stream as source.
     * 
     * @param stream Input stream.
     * @see MapiMessage
     * 
     */
    MapiMessageReader(Stream stream) {
        this(stream, false, 0);
    }

    /**
     *  Initializes a new instance of the {@link MapiMessageReader} class using stream as source.
     * 
     * @param stream Input stream.
     * @param deferAttachmentContent Reserved for internal use.
     * @param deferralThreshold Reserved for internal use.
     * @see MapiMessage
     * 
     */
    MapiMessageReader(Stream stream, boolean deferAttachmentContent, int deferralThreshold) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        this.compoundFile = new CompoundDocument();
        this.compoundFile.setCompleted(deferAttachmentContent);
        this.compoundFile.setThreshold(deferralThreshold);
        this.compoundFile.load(stream);
        this.rootStorage = this.compoundFile.start();
    }

    /**
     *  Reads the {@link com.aspose.email.MapiMessage} object.
     * 
     * @return The {@link com.aspose.email.MapiMessage} object.
     */
    public final MapiMessage readMessage() {
        MapiMessage msg = MapiMessage.createFromStorage(this.messageContext);

        EntryCollection entries = new EntryCollection();

        for (String keyObject : this.rootStorage.getKeys()) {


            Object value = this.rootStorage.getItem(keyObject);

            boolean isStorage = value instanceof NamedStreamCollection;

            MailboxFileInfo info = new MailboxFileInfo();

            info.kind = isStorage ? 1 : 2;

            info.name = keyObject.toString();

            if (isStorage){
                entries.addEntry(new ContextWrapper(info.duplicate()));
            }
            else{
                info.size = ((Stream) value).getLength();
                entries.addEntry(new StreamEntry(info.duplicate()));
            }
        }

        if(entries.size() > 0) {
            for (int i=0; i<entries.size(); i++) {
                PropertyEntry entry = entries.get_Item(i);

                MapiPropertyWriter writer = NodeFactory.getInstance().parseEntryName(entry.getName());
                if (!EntryDispatcher.dispatch(writer, msg, entry, this.rootStorage)) {
                    //if dispatch method has returned false MapiPropertyWriter need to be used
                    writer.writeProperties(msg, entry, this.rootStorage);
                }
            }
        }

        MessageListener.afterRead(msg);

        return msg;
    }

    public final MapiAttachmentCollection readAttachments() {

        MapiMessage msg = MapiMessage.createFromStorage(this.messageContext);
        EntryCollection entries = new EntryCollection();

        for (String keyObject : this.rootStorage.getKeys()) {

            boolean isStorage = this.rootStorage.getItem(keyObject) instanceof NamedStreamCollection;

            MailboxFileInfo info = new MailboxFileInfo();
            info.kind = isStorage ? 1 : 2;
            info.name = keyObject.toString();


            if(isStorage && info.name != null && StringHelper.startsWith(info.name, ResourceStringReader.decodeString(new byte[]{}))) {
                entries.addEntry(new ContextWrapper(info.duplicate()));
            }

        }

        for (PropertyEntry entry : entries) {
            MapiPropertyWriter writer = NodeFactory.getInstance().parseEntryName(entry.getName());
            if (!EntryDispatcher.dispatch(writer, msg, entry, this.rootStorage)) {
                //if dispatch method has returned false MapiPropertyWriter need to be used
                writer.writeProperties(msg, entry, this.rootStorage);
            }
        }

        return msg.getAttachments();
    }

    final void saveToFile(String path) {
        IGenericEnumerator keys = compoundFile.start().getKeys().iterator();
        StringCollection toRemove = new StringCollection();
        while (keys.hasNext()) {
            String x = (String) keys.next();
            if (StringHelper.compare(x, 0, ResourceStringReader.decodeString(new byte[]{}), 0, 17, true) == 0) {
                toRemove.addItem(x);
            }

        }

        for (String key : toRemove) {
            compoundFile.start().removeItemByKey(key);
        }

        FileStream stream = new FileStream(path, 2, 2);

        try {

            compoundFile.save(stream);

            if (LicenseChecker.isLicensed()) {
                Metered.recordStreamBytes(stream);
            }

        } finally {
            if (stream != null) {
                stream.dispose();
            }

        }
    }

    final MapiAttachmentCollection readAttachmentsAndSave(String path) {
        MapiAttachmentCollection retVal = readAttachments();
        saveToFile(path);
        return retVal;
    }

    @Override
    public final void dispose() {
        setDisposed(true);
        DisposeHelper.suppressFinalize(this);
    }

    @Override
    public void close() {
        dispose();
    }

    private boolean disposed;

    private void setDisposed(boolean value) {
        if (!disposed) {
            disposed = true;
        }

    }

    final void setMessageContext(ChecksumBlock value) {
        messageContext = value;
    }
}
