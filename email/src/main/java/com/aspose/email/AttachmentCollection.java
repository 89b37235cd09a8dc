/*
 * Keeps an ordered list of attachments, with the mutating operations (insert, set, remove, clear)
 * overridden. Each of them refuses to run after disposal, and each raises a changed notification
 * through changedHandler afterwards. Inserted or set items are stamped with an increasing index
 * that AttachmentBase uses as an id fallback. Constructing the changed event installs
 * changedHandler. dispose disposes every attachment, then clears the list, then marks the
 * collection disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.io.Closeable;

public final class AttachmentCollection
    extends
        Collection<Attachment>
    implements
        IDisposable,
        Closeable {
    private boolean disposed;

    /**
     * This counter only increases and removals never reuse a value. For example, adding A (0) and
     * B (1), removing A, then adding C gives C the index 2.
     */
    private int nextIndex;

    AttachmentCollection() {
    }

    final int countReferenceAttachments() {
        int count = 0;

        for (Attachment a : this) {
            if (TypeConverter.isInstance(a, ReferenceAttachment.class)) {
                count++;
            }
        }
        return count;
    }

    public final void dispose() {
        if (disposed) {
            return;
        }

        // Items are disposed and cleared before disposed is set, because clearItems throws once
        // the flag is true.
        for (Attachment a : this) {
            a.dispose();
        }

        clear();
        disposed = true;
    }

	public void close() {
		dispose();
	}

    public void clear() {
        // This goes through clearItems so the disposed check and the changed notification both
        // apply.
        clearItems();
    }

    public void removeAt(int index) {
        removeItem(index);
    }

    protected void removeItem(int index) {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }

        // The removed attachment is not disposed.
        super.removeAt(index);
        raiseChanged();
    }

    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }

        super.clear();
        raiseChanged();
    }

    protected void setItem(int index, Attachment item) {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }
        if (item == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        // A replacement item also gets a fresh index; the replaced item is neither disposed nor
        // renumbered.
        item.index = nextIndex++;

        super.setItem(index, item);
        raiseChanged();
    }

    public void insertItem(int index, Attachment item) {
        if (disposed) {
            throw new ObjectDisposedException(NullSafeEquality.typeOf(this).getName());
        }
        if (item == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        item.index = nextIndex++;

        super.insertItem(index, item);
        raiseChanged();
    }

    final String joinNames() {
        TextBuffer s = new TextBuffer();
        if ((get_Items() == null) || get_Items().size() == 0) {
            return StringHelper.EMPTY;
        } else {
            for (int i = 0; i < get_Items().size(); i++) {
                String delim = "";
                // When an item has no name and its media type matches the checked value, the name
                // is read from the item's own MIME headers instead.
                String name = StringHelper.isNullOrEmpty(get_Items().get_Item(i).getName())
                    && ByteStringHelper.decode(new byte[]{})
                        .equals(get_Items().get_Item(i).getContentType().getMediaType())
                            ? getAttachmentName(get_Items().get_Item(i))
                            : get_Items().get_Item(i).getName();
                // The first name is appended as-is, and each later name passes through a format
                // pattern before being appended.
                if (i != 0) {
                    delim = StringHelper.format(ByteStringHelper.decode(new byte[]{}),
                        new Object[] { name });
                } else {
                    delim = name;
                }
                s.append(delim);
            }
            return s.toString();
        }
    }

    private static String getAttachmentName(Attachment attach) {
        try {
            // The attachment content is parsed as MIME headers and one known header is returned.
            // Any RuntimeException yields an empty string.
            MimeParser reader = new MimeParser(attach.getStream());
            HeaderCollection headers = reader.readHeaders();
            return headers.get_Item(KnownHeaders.getName(30));

        } catch (RuntimeException e) {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Creating this event sets changedHandler. Because this is a field initializer, the handler
     * exists before any item can be added.
     */
    final Event<EventHandler> changed = new AttachmentCollectionChangedEvent(this);

    @SuppressWarnings("unchecked")
    private void raiseChanged() {
        EventHandler changed = this.changedHandler;
        // When no handler is set, mutations happen without any notification.
        if (changed != null) {
                changed.invoke(this, EventArgs.Empty);
        }
    }

    EventHandler changedHandler;

    final boolean containsContentId(String contentId) {
        for (int i = 0; i < size(); i++) {
            // This is compared with getContentId, which drops the angle brackets, so the caller
            // passes the bare id.
            if (StringHelper.equals(get_Item(i).getContentId(), contentId)) {
                return true;
            }
        }
        return false;
    }

    final void removeByContentId(String contentId) {
        Attachment attachment = null;
        // The loop runs to the end and keeps the last match, so only the last attachment with that
        // id is removed.
        for (int i = 0; i < size(); i++) {
            if (StringHelper.equals(get_Item(i).getContentId(), contentId)) {
                attachment = get_Item(i);
            }
        }
        if (attachment != null) {
            removeItem(attachment);
        }
    }
}
