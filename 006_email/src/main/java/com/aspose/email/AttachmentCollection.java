/*
 * Keeps a message's attachments in an ordered collection, stamping each inserted or replacing item
 * with an increasing seed from indexCounter. The mutating overrides throw ObjectDisposedException
 * once dispose has run, and dispose releases every attachment, empties the list and sets the flag.
 * Content-ID lookups compare each attachment's getContentId result, and resolveSyncRoot joins the
 * attachments' names into one string.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

public final class AttachmentCollection extends Collection<Attachment> implements IDisposable {
    private int indexCounter;

    private boolean disposed;

    /**
     * Returns an empty string for a null or empty list. An attachment with no name and the
     * specific media type checked below contributes a header value read from its own content;
     * every other attachment contributes its name. The first entry is appended as is, and each
     * later one goes through a format string.
     */
    final String resolveSyncRoot() {
        MessageBuilder sb = new MessageBuilder();
        if (this.get_Items() == null || this.get_Items().size() == 0) {
            return StringUtils.EMPTY_STRING;
        }
        for (int i = 0; i < this.get_Items().size(); i++) {
            String tempFileName;
            if (StringUtils.isNullOrEmpty(this.get_Items().get_Item(i).getName()) && StringDecoder.decode(new byte[]{}).equals(this.get_Items().get_Item(i).getContentType().getMediaType())) {
                tempFileName = AttachmentCollection.getContentHeader(this.get_Items().get_Item(i));
            } else {
                tempFileName = this.get_Items().get_Item(i).getName();
            }

            sb.append((i == 0) ? tempFileName : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{tempFileName}));
        }

        return sb.toString();
    }

    /**
     * Parses headers from the start of the attachment's stream and returns the header at
     * KnownHeaders index 30. Any runtime failure yields an empty string instead of propagating.
     */
    private static String getContentHeader(Attachment attachment) {
        try {
            MimeStreamReader smr = new MimeStreamReader(attachment.getStream());
            HeaderCollection headers = smr.readHeaders();
            return headers.get_Item(KnownHeaders.nameAt(30));
        } catch (RuntimeException err) {
            // Ignore
        }
        return StringUtils.EMPTY_STRING;
    }

    AttachmentCollection() {
        super();
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }

        // Attachments are disposed before the list is cleared, and the flag is set last, so
        // clearing runs while the collection still counts as live.
        for (Attachment att : this) {
            att.dispose();
        }

        clear();

        disposed = true;
    }

    final boolean containsContentId(String value) {
        for (Attachment attachment : this) {
            if (StringUtils.isEqual(attachment.getContentId(), value) == true) {
                return true;
            }
        }

        return false;
    }

    final void removeByContentId(String contentId) {
        Attachment remAtt = null;
        // The loop keeps overwriting remAtt, so with duplicate IDs only the last match is removed.
        for (Attachment attachment : this) {
            if (StringUtils.isEqual(attachment.getContentId(), contentId) == true) {
                remAtt = attachment;
            }
        }

        if (remAtt != null) {
            removeItem(remAtt);
        }
    }

    protected final void removeItem(int index) {
        if (disposed) {
            throw new ObjectDisposedException(ReferenceComparer.of(this).getName());
        }
        super.removeAt(index);
    }

    protected final void clearItems() {
        if (disposed) {
            throw new ObjectDisposedException(ReferenceComparer.of(this).getName());
        }
        super.clear();

    }

    protected final void setItem(int index, Attachment item) {
        if (disposed) {
            throw new ObjectDisposedException(ReferenceComparer.of(this).getName());
        }
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Seeds come from a counter that only grows, so a replacement gets a fresh seed and seeds
        // are not reused after removals.
        item.seed = indexCounter++;
        super.setItem(index, item);
    }

    public final void insertItem(int index, Attachment item) {
        if (disposed) {
            throw new ObjectDisposedException(ReferenceComparer.of(this).getName());
        }
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Inserted items draw from the same counter, so seeds stay unique across inserts and
        // replacements.
        item.seed = indexCounter++;
        super.insertItem(index, item);
    }
}
