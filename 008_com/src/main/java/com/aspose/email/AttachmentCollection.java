/*
 * A list of attachments that refuses changes once disposed and stamps each attachment with a
 * running sequence number whenever it is inserted or replaced. After dispose has run, removeItem,
 * clearItems, setItem and insertItem all throw ObjectDisposedException, so code must not modify
 * the collection after that point. The remaining helpers read the list: they build a joined string
 * of attachment names and find or remove an attachment by its content id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/*
 Represents a collection of message attachments (inline or file). Provides methods for attachments addition, removal, and editing.
*/
public final class AttachmentCollection extends Collection<Attachment> implements IDisposable
{
	private boolean disposed;
	
    /**
     * Grows by one on every insertItem or setItem and never goes down. For example, adding three
     * attachments gives seeds 0, 1 and 2; removing one and adding another gives 3, because
     * removals do not reuse numbers.
     */
    private int nextSequence;

    AttachmentCollection()
    {
    }

    public final void dispose()
    {
        // A second call returns here, so the attachments are not disposed twice.
        if (this.disposed)
            return;

        // Dispose all attachments
        for (Attachment attachment : this)
            attachment.dispose();

        // clear the collection
        clear();

        // The flag is set last, after each attachment is disposed and the list is emptied.
        this.disposed = true;
    }

    protected void removeItem(int index)
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());

        super.removeAt(index);
    }

    protected  void clearItems()
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());

        super.clear();
    }

    @Override
    protected void setItem(int index, Attachment item)
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());

        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        // A replacement also gets a fresh seed instead of taking over the old item's seed.
        item.contentIdSeed = nextSequence++;
        super.setItem(index, item);
    }

    @Override
    public void insertItem(int index, Attachment item)
    {
        if (this.disposed)
            throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());

        if (item == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        item.contentIdSeed = nextSequence++;
        super.insertItem(index, item);
    }

    /**
     Gets the list of attachment names.
     @return List of attachment names.
    */
    final String getAttachmentNames()
    {
    	TextBuilder collectionNames = new TextBuilder();

        // Returns an empty string for an empty list, so callers never get null.
        if (get_Items() == null || get_Items().size() == 0)
        {
            return StringHelper.EMPTY;
        }

        for (int i = 0; i < get_Items().size(); i++)
        {
            // When an attachment has no name but its media type matches the fixed value, the name
            // is read from the headers inside its content.
            String attachName = (StringHelper.isNullOrEmpty(get_Items().get_Item(i).getName()) &&
                StringDecoder.decode(new byte[]{})
                .equals(get_Items().get_Item(i).getContentType().getMediaType()))
                ? getContentName(get_Items().get_Item(i))
            		: get_Items().get_Item(i).getName();

            if (i == 0)
            {
            	collectionNames.append(attachName);
            }
            else
            {            	
            	// Later names pass through a fixed format pattern, while the first is appended
            	// bare.
            	collectionNames.append(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{attachName}));
            }
        }


        return collectionNames.toString();
    }

        private static String getContentName(Attachment attachment)
        {
            String retValue;
            try
            {
                MimeParser parser = new MimeParser(attachment.getStream());
                retValue = parser.readHeaders().get_Item(HeaderNames.getName(30));
            }
            catch (RuntimeException e)
            {
                // Any runtime failure while reading the headers gives an empty name instead of
                // stopping the whole name list.
                retValue = StringHelper.EMPTY;
            }

            return retValue;
        }

        final boolean containsContentId(String contentId)
        {
            for (Attachment attachment : this)
            {
                if (StringHelper.equals(attachment.getContentId(), contentId))
                {
                    return true;
                }
            }

            return false;
        }

        final void removeByContentId(String contentId)
        {
            Attachment inlineAttachment = null;
            // The loop does not stop at the first match, so when several attachments share the id
            // only the last one is removed.
            for (Attachment attachment : this)
            {
                if (StringHelper.equals(attachment.getContentId(), contentId))
                {
                    inlineAttachment = attachment;
                }
            }

            if (inlineAttachment != null)
            {
                this.removeItem(inlineAttachment);
            }
        }



}
