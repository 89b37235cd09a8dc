/*
 * Wraps a forward-only enumerator of folder records from a MessageStoreEngine and yields a
 * FolderInfo for each record, optionally dropping folders that fail a MailQuery. With a query, the
 * constructor serializes it through QueryWriter into a memory stream, reloads that document into a
 * ContactPropertyBag and keeps one selected node as the filter. hasNext does all the reading and
 * stores the found folder in current. next only hands back that stored value, so hasNext must be
 * called before each next. The object is its own iterable, so it can be walked once, and reset
 * throws.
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

class FolderInfoEnumerator implements IGenericEnumerable, IGenericEnumerator {

    private final IGenericEnumerator enumerator;
    private final MessageStoreEngine owner;
    private ContactContext filter;
    private FolderInfo current;


    public FolderInfoEnumerator(IGenericEnumerator enumerator, MessageStoreEngine owner, MailQuery query) {

        if (query != null) {
            // The node path used by selectNode below is formatted from the same element name the
            // writer opens plus a second constant.
            String elemName = StringHelper.format(beg.a(new byte[]{}), new Object[]{StringConstants.stringSeven, StringConstants.stringEight});
            ContactPropertyBag filterBag = new ContactPropertyBag();
            MemoryStream stream = new MemoryStream();
            try {
                QueryWriter writer = QueryWriter.create(stream);
                writer.startElement(StringConstants.stringSeven);
                query.fillSchema(writer);
                writer.endDocument();
                writer.flush();
                // Rewinds to the start so load reads the document just written, rather than
                // starting at the end position left by the writes.
                stream.seek(0L, 0);
                filterBag.load(stream);
                writer.close();
            } finally {
                stream.dispose();
            }
            filter = filterBag.selectNode(elemName);
        }

        this.owner = owner;
        this.enumerator = enumerator;
    }

    @Override
    public final boolean hasNext() {
        if (filter == null) {
            FolderInfo info = this.nextFolder();
            if (info != null) {
                current = info;
                return true;
            } else {
                return false;
            }

        } else {
            FolderInfo info;
            // Non-matching folders are consumed and lost; the loop ends on the first match or when
            // nextFolder returns null.
            while ((info = this.nextFolder()) != null) {
                if (MapiPropertyUtil.matchesFolderRestriction(filter, info)) {
                    break;
                }
            }
            if (info != null) {
                current = info;
                return true;
            } else {
                return false;
            }

        }
    }

    private FolderInfo nextFolder() {
        FolderInfo info;
        if (enumerator.hasNext()) {
            RecordIterator iter = (RecordIterator) enumerator.next();
            info = new FolderInfo(iter, owner);
        } else {
            info = null;
        }

        return info;
    }

    public final FolderInfo getCurrent() {
        return current;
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
