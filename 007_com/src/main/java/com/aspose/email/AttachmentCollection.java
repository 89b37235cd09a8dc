/*
 * Keeps Attachment items, gives each item added or set a seed from a growing counter, and rejects
 * changes once disposed. Disposing disposes every attachment, clears the list and then sets the
 * flag. getNames joins attachment names, reading a header from an attachment's own MIME data when
 * it has no name and a matching media type. containsContentId searches the items by content id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

public final class AttachmentCollection extends Collection implements IDisposable {
   private boolean disposed;
   /**
    * Counter for contentIdSeed that only grows, even across removals and clear: adding three items
    * gives seeds 0, 1 and 2, and a later add after removing one gives 3.
    */
   private int nextIndex;

   AttachmentCollection() {
   }

   @Override
   public final void dispose() {
      if(!this.disposed) {
         Iterator iterator = this.iterator();

         while(iterator.hasNext()) {
            Attachment attachment;
            attachment = (Attachment)iterator.next();
            attachment.dispose();
         }

         this.clear();
         // Set only after clear, so the clear runs before the disposed guards start rejecting
         // changes; a second dispose does nothing.
         this.disposed = true;
      }
   }

   protected final void removeItem(int index) {
      if(this.disposed) {
         throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.of(this).getFullName());
      } else {
         super.removeAt(index);
      }
   }

   protected final void clearItems() {
      if(this.disposed) {
         throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.of(this).getFullName());
      } else {
         super.clear();
      }
   }

   /**
    * Replacing an item draws a new seed, so the new attachment never reuses a seed handed out
    * before.
    */
   protected final void setItem(int index, Attachment value) {
      if(this.disposed) {
         throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.of(this).getFullName());
      } else if(value == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         value.contentIdSeed = this.nextIndex++;
         super.setItem(index, value);
      }
   }

   public final void insertItem(int index, Attachment item) {
      if(this.disposed) {
         throw new com.aspose.email.system.exceptions.ObjectDisposedException(TypeInfo.of(this).getFullName());
      } else if(item == null) {
         throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      } else {
         item.contentIdSeed = this.nextIndex++;
         super.insertItem(index, item);
      }
   }

   /**
    * Returns an empty string when there are no items; the first name is appended as is, and each
    * later one goes through a format string that acts as a separator.
    */
   final String getNames() {
      ItemTarget textBuilder = new ItemTarget();
      if(this.get_Items() != null && this.get_Items().size() != 0) {
         for(int i = 0; i < this.get_Items().size(); ++i) {
            String name = StringHelper.isNullOrEmpty(((Attachment)this.get_Items().get_Item(i)).getName()) && StringDecoder.decode(new byte[]{}).equals(((Attachment)this.get_Items().get_Item(i)).getContentType().getMediaType())?getHeaderValue((Attachment)this.get_Items().get_Item(i)):((Attachment)this.get_Items().get_Item(i)).getName();
            textBuilder.append(i == 0?name:StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
         }

         return textBuilder.toString();
      } else {
         return StringHelper.EMPTY;
      }
   }

   private static String getHeaderValue(Attachment attachment) {
         try {
            MimeReader reader = new MimeReader(attachment.getStream());
            HeaderCollection headers = reader.readHeaders();
            return headers.get_Item(NameTable.getName(30));
         } catch (RuntimeException e) {
            return StringHelper.EMPTY;
         }
   }

   /**
    * Calls getContentId on each item, which generates and stores an id on attachments that had
    * none, so this lookup can change them.
    */
   final boolean containsContentId(String contentId) {
      Iterator iterator = this.iterator();

      while(iterator.hasNext()) {
         Attachment att;
         att = (Attachment)iterator.next();
         if(StringHelper.areEqual(att.getContentId(), contentId)) {
            return true;
         }
      }

      return false;
   }

   /**
    * The untyped overrides cast to Attachment, so a non-Attachment argument fails with
    * ClassCastException before any other check.
    */
   @Override
   protected final void setItem(int index, Object item) {
      this.setItem(index, (Attachment)item);
   }

   @Override
   public final void insertItem(int index, Object item) {
      this.insertItem(index, (Attachment)item);
   }
}
