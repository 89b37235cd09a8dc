/*
 * Produces MessageInfo summaries for the messages of one folder from a forward-only enumerator of
 * property records, optionally keeping only those that match a MailQuery. The constructor turns
 * the query into a filter node the same way the folder enumerator does, and that node is also
 * handed to each MessageInfo it builds. hasNext reads ahead until a message matches or the source
 * ends, and keeps the result in current. next returns that value, so the two must alternate,
 * starting with hasNext. When the query text contains a certain marker, each candidate's body is
 * read from the store before matching.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.ContactContext;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

class MessageInfoEnumerator implements IGenericEnumerable, IGenericEnumerator {

    private final IGenericEnumerator enumerator;
    private final PackedKey folderKey;
    private final byte[] storeId;
    private final MailQuery query;
    private final MessageStoreEngine owner;
    private ContactContext filter;
    private MessageInfo current;


    public MessageInfoEnumerator(PackedKey folderKey, IGenericEnumerator iter, byte[] storeId, MailQuery query, MessageStoreEngine owner) {
        this.storeId = storeId;
        this.query = query;
        this.owner = owner;
        this.enumerator = iter;
        this.folderKey = folderKey;
        if (query != null) {
            String elemName = StringHelper.format(beg.a(new byte[]{}), new Object[]{StringConstants.stringSeven, StringConstants.stringEight});
            ContactPropertyBag filterBag = new ContactPropertyBag();
            MemoryStream stream = new MemoryStream();
            try {
                QueryWriter writer = QueryWriter.create(stream);
                writer.startElement(StringConstants.stringSeven);
                query.fillSchema(writer);
                writer.endDocument();
                writer.flush();
                stream.seek(0L, 0);
                filterBag.load(stream);
                writer.close();
            } finally {
                stream.dispose();
            }
            filter = filterBag.selectNode(elemName);
        }

    }

    public final MessageInfo getCurrent() {
        return current;
    }

    @Override
    public final boolean hasNext() {
        MessageInfo info;
        if (filter != null) {
            // The loop tests info only after applyBodyFilter so a body-based filter sees the
            // message text. It ends when a message matches or nextMessage returns null, and
            // skipped messages cannot be revisited.
            do {
                info = this.nextMessage();

                this.applyBodyFilter(info);
            } while (info != null && !info.matches(filter));
        } else {
            info = this.nextMessage();
        }

        if (info != null) {
            current = info;
            return true;
        } else {
            return false;
        }

    }

    /**
     * Reads the whole message through owner.readMessage just to copy its body into info, which
     * costs a full read per message. It does so only when a query exists and its text contains the
     * marker string; a null info, at the end of the source, is ignored.
     */
    private void applyBodyFilter(MessageInfo info) {
        if (info != null) {
            if (query != null) {
                if (StringHelper.contains(query.getQueryText(), beg.a(new byte[]{}))) {
                    // readMessage resets the engine's named-property state, so this call must not
                    // run while that state is still needed for another message.
                    info.setText(owner.readMessage(info.getStore().getKey()).getBody());
                }

            }

        }

    }

    private MessageInfo nextMessage() {
        MessageInfo info = null;
        if (enumerator.hasNext()) {
            RecordIterator propIter = (RecordIterator) enumerator.next();
            info = new MessageInfo(propIter, folderKey, storeId, filter);
        }

        return info;
    }


    @Override
    public final void reset() {
        throw new NotSupportedException();
    }

    @Override
    public final void dispose() {

    }

    @Override
    public final IGenericEnumerator iterator() {
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }


}
