/*
 * Holds a message's attachments, stamps each inserted or replacing item with the next value of an
 * ever-increasing counter, and calls the change handler after every insert, replace, remove or
 * clear. Indexes are never reused, even after removals. After dispose, every mutation throws
 * ObjectDisposedException. Disposal disposes each attachment before clearing the list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

public final class AttachmentCollection extends Collection<Attachment> implements IDisposable, Closeable {
    private boolean m_bDisposed;
    /**
     * Next index to hand out; it only grows, so each added attachment gets a distinct m_nIndex.
     */
    private int m_nNextIndex;

    AttachmentCollection() {

    }

    final int countReferenceAttachments() {
        int result = 0;
        for (Attachment item : this) {
            if (TypeHelper.isInstanceOf(item, ReferenceAttachment.class)) {
                result++;
            }
        }
        return result;
    }

    @Override
    public final void dispose() {
        if (m_bDisposed) {
            return;
        }
        for (Attachment item : this) {
            item.dispose();
        }
        // Cleared before the flag is set, because clearItems throws once m_bDisposed is true.
        clear();
        m_bDisposed = true;
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    public void clear() {
        clearItems();
    }

    @Override
    public void removeAt(int index) {
        removeItem(index);
    }

    protected void removeItem(int index) {
        if (m_bDisposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getFullName());
        }
        super.removeAt(index);
        raiseChanged();
    }

    protected void clearItems() {
        if (m_bDisposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getFullName());
        }
        super.clear();
        raiseChanged();
    }

    @Override
    protected void setItem(int index, Attachment item) {
        if (m_bDisposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getFullName());
        }
        if (item == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        // A replacing item is stamped with a fresh index, not the index of the item it replaces.
        item.m_nIndex = m_nNextIndex++;
        super.setItem(index, item);
        raiseChanged();
    }

    @Override
    public void insertItem(int index, Attachment item) {
        if (m_bDisposed) {
            throw new ObjectDisposedException(ArrayComparer.getType(this).getFullName());
        }
        if (item == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        item.m_nIndex = m_nNextIndex++;
        super.insertItem(index, item);
        raiseChanged();
    }

    final String joinNames() {
        TextBuilder result = new TextBuilder();
        if (get_Items() == null || get_Items().size() == 0)
        {
            return StringHelper.EMPTY;
        }
        for (int i = 0; i < get_Items().size(); i++) {
            // A nameless attachment with one fixed media type takes its name from a header read
            // out of its own content. Every other attachment uses getName.
            String itemName = (StringHelper.isNullOrEmpty(get_Items().get_Item(i).getName()) && zbpi.a(new byte[]{})
                    .equals(get_Items().get_Item(i).getContentType().getMediaType())) ? getHeaderValue(get_Items().get_Item(i))
                    : get_Items().get_Item(i).getName();
            // The first name is appended as is, and each later one is passed through a fixed
            // format string that adds the separator.
            result.append((i == 0) ? itemName : StringHelper.format(zbpi.a(new byte[]{}), new Object[] { itemName }));
        }
        return result.toString();
    }

    private static String getHeaderValue(Attachment attach) {
        String name;
        try {
            // Parses MIME headers from the attachment stream and looks up header 30 by name. Any
            // RuntimeException while parsing gives an empty name instead of failing joinNames.
            name = new MimeHeaderReader(attach.getStream())
                    .readHeaders()
                    .get_Item(KnownHeaders.getNameById(30));
        }
        catch (RuntimeException exception) {
            name = StringHelper.EMPTY;
        }
        return name;
    }

    final Event<EventHandler> changedEvent = new Event<EventHandler>() {};
    EventHandler changedHandler;

    private void raiseChanged() {
        // The handler is copied to a local so that the null check and the call use the same
        // reference.
        EventHandler handler = changedHandler;
        if (handler != null) {
            handler.invoke(this, EventArgs.Empty);
        }
    }

}
