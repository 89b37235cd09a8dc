/*
 * Holds the attachments of a message and blocks every mutation made through removeItem,
 * clearItems, setItem and insertItem once the collection is disposed. Each attachment added or
 * replaced through insertItem or setItem receives the next value of a shared counter as its
 * contentIdSeed. The collection can also join attachment names into one string, and it can look up
 * or remove an attachment by comparing content IDs.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * Represents a collection of attachments.
 *
 */
public final class AttachmentCollection extends Collection<Attachment> implements IDisposable {
    /* package */AttachmentCollection() {
    }

    /**
     * Dispose all attachment resources.
     */
    @Override
    public final void dispose() {
        // A second dispose call returns here, so items are never disposed twice.
        if (disposed) {
            return;
        }

        for (Attachment item : this) {
            item.dispose();
        }

        // The flag is set only after clear(), so clearing still runs before the disposed guards
        // start rejecting calls.
        clear();

        disposed = true;
    }

    protected void removeItem(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
        }

        super.removeAt(index);
    }

    protected void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
        }

        super.clear();
    }

    @Override
    protected void setItem(int index, Attachment item) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The counter only grows. The first insert gets 0 and the second gets 1, and a replacement
        // made through setItem takes the next number, so seeds are not reused within one
        // collection.
        item.contentIdSeed = counter++;

        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, Attachment item) {
        if (disposed) {
            throw new ObjectDisposedException(ObjectComparer.getType(this).getName());
        }

        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        item.contentIdSeed = counter++;

        super.insertItem(index, item);
    }

    private boolean disposed;
    private int counter;

    /* package */final String getAttachmentNames() {
        HtmlStringBuilder builder = new HtmlStringBuilder();

        // A missing or empty item list yields an empty string.
        if (get_Items() == null || get_Items().size() == 0) {
            return StringExtensions.Empty;
        }

        for (int i = 0; i < get_Items().size(); i++) {
            Attachment item = (Attachment) get_Items().get_Item(i);
            // An unnamed attachment whose media type equals the fixed decoded value takes its name
            // from a header read out of its own stream.
            String name = StringExtensions.isNullOrEmpty(item.getName()) && StringDecoder.decode(new byte[]{}).equals(item.getContentType().getMediaType()) ? getDisplayName(item) : item.getName();
            // The first name is appended as it is, and each later name is first passed through the
            // decoded format string.
            builder.append((i == 0) ? name : StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
        }

        return builder.toString();
    }

    private static String getDisplayName(Attachment a) {
        String displayName;

        try {
            // Any runtime failure while parsing the stream's headers turns into an empty display
            // name.
            displayName = new MimeParser(a.getStream()).readHeaders().get_Item(KnownTagTable.getName(30));
        } catch (RuntimeException ex) {
            displayName = StringExtensions.Empty;
        }
        return displayName;
    }

    /* package */final boolean containsContentId(String contentId) {
        for (Attachment a : this) {
            if (StringExtensions.equals(a.getContentId(), contentId)) {
                return true;
            }
        }
        return false;
    }

    /* package */final void removeByContentId(String contentId) {
        Attachment attachment = null;
        // The loop does not stop at the first match, so the attachment kept is the last one whose
        // content ID matches.
        for (Attachment a : this) {
            if (StringExtensions.equals(a.getContentId(), contentId)) {
                attachment = a;
            }
        }

        if (attachment != null) {
            // Only that one attachment is removed, even when several share the content ID.
            removeItem(attachment);
        }
    }

}
