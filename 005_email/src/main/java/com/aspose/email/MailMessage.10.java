/*
 * Keeps a mail message's alternate views, attachments and linked resources in three collections,
 * next to the plainBody and htmlBody fields. Listeners added by initializeFields keep those fields
 * in step: removing a view or clearing the view collection sets them to null, and removing a
 * linked resource rewrites the HTML body. initializeFields must therefore run before collection
 * changes can update the body fields. Body lookups scan the alternate views by media type, while
 * the inline and embedded checks scan a combined list of views and attachments. The message also
 * enumerates as a one-item sequence holding itself.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;

/**
    Creates and manages a mail message and its alternate views, attachments and linked resources.
*/
public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider,
        IDisposable, IGenericEnumerable<MailMessage> {
    
    // Enumerates the message itself exactly once.
    private static class MailMessageEnumerator implements IGenericEnumerator {
        
        /**
         * Starts with isMoveNext false so that the first hasNext call reports an element.
         */
        public MailMessageEnumerator(MailMessage message) {
            this.message = message;
            isMoveNext = false;
        }
        
        private final MailMessage message;
        
        /**
         * Set by the first hasNext call. While it is true, hasNext returns false, which limits a
         * pass to one item until reset is called.
         */
        private boolean isMoveNext;
        
        public final MailMessage getMessage() {
            return message;
        }
        
        /**
         * Not a pure query, because each call changes the state. Two hasNext calls without a reset
         * give true and then false, so a hasNext/next loop visits the message exactly once.
         */
        @Override
        public final boolean hasNext() {
            if (isMoveNext) {
                return false;
            }
            
            isMoveNext = true;
            return true;
        }
        
        /**
         * Clearing the flag lets a new pass return the message once more.
         */
        @Override
        public final void reset() {
            isMoveNext = false;
        }
        
        @Override
        public final void dispose() {
        }
        
        /**
         * The single-item sequence cannot be changed, so removal always throws.
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
        
        /**
         * Returns the message whatever the state, so calling next after the end does not throw.
         * Only hasNext bounds a pass.
         */
        @Override
        public Object next() {
            return getMessage();
        }
    }        
    
    private static final String firstLiteral = EncodedStrings.decode(new byte[]{});
    
    private static final String secondLiteral = EncodedStrings.decode(new byte[]{});
    
    private static final String thirdLiteral = EncodedStrings.decode(new byte[]{});
    
    // Replaces the reference to the attachment's content id in html with the given text.
    private static String formatContentIdReference(String html, AttachmentBase attachment, String id) {
        // The attachment must be non-null, since its content id is read to build the text that is
        // searched for.
        return StringHelper.a(html, StringHelper.a(EncodedStrings.decode(
            new byte[]{}), new Object[]{attachment.getContentId()}), id);
    }
    
    // AlternateViews child part.
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    
    // Attachments child part.
    AttachmentCollection attachments = new AttachmentCollection();
    
    // Embedded files child part.
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    
    /**
     * Plain-text body. It is set to null when a view mapping to category 18 is removed or when the
     * view collection is cleared.
     */
    String plainBody;
    
    /**
     * HTML body. It is set to null when a view mapping to category 19 is removed or when the view
     * collection is cleared, and it is rewritten when linked resources are removed.
     */
    String htmlBody;
    
    boolean bodyModified;
    
    /**
     * Maps property descriptors to values. The map is created once and the field is never
     * reassigned.
     */
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    
    private boolean hasSubjectOverride;
    
    private MailAddress reversePath;
    
    private ConversionProgressEventHandler progressHandler;
    
    /**
     * Returns the first alternate view whose media type matches the HTML media type under the
     * comparison mode passed to StringHelper.d. Views with no content type or an empty media type
     * are skipped. Returns null when nothing matches, so callers must check.
     */
    final AlternateView findHtmlView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.a(view.getContentType().getMediaType()) &&
                StringHelper.d(view.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short)5)) {
                return view;
            }
        }

        return (AlternateView)(null);
    }
    
    /**
     * Same scan as findHtmlView, but matching the plain-text media type. It returns the first
     * match in collection order, or null.
     */
    final AlternateView findPlainTextView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.a(view.getContentType().getMediaType()) &&
                StringHelper.d(view.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short)5)) {
                return view;
            }
        }

        return (AlternateView)(null);
    }
    
    /**
     * Walks views first and then attachments, and returns true at the first part whose content
     * type passes any of several media-type, name and parameter tests against decoded strings.
     * Parts without a content type are skipped. A message with no views or attachments gives
     * false.
     */
    private boolean hasInlineBodyPart() {
        for (AttachmentBase attach : this.getAllBodyParts()) {
            if (attach.getContentType() != null && (StringHelper.c(attach.getContentType().getMediaType(), EncodedStrings.decode(
                        new byte[]{})) || (attach.getContentType().getParameters().containsKey(EncodedStrings.decode(
                        new byte[]{})) && StringHelper.d(attach.getContentType().getParameters().get_Item(EncodedStrings.decode(
                        new byte[]{})), EncodedStrings.decode(
                        new byte[]{}), (short)5))) || (EncodedStrings.decode(
                        new byte[]{}).equals(attach.getContentType().getMediaType()) || EncodedStrings.decode(new byte[]{}).equals(attach.getContentType().getMediaType())) && (EncodedStrings.decode(
                        new byte[]{}).equals(attach.getContentType().getParameters().get_Item(EncodedStrings.decode(
                        new byte[]{}))) || (EncodedStrings.decode(
                        new byte[]{}).equals(attach.getContentType().getName()) && !EncodedStrings.decode(
                        new byte[]{}).equals(attach.getContentType().getParameters().get_Item(EncodedStrings.decode(
                        new byte[]{})))))) {
                return true;
            }
        }
        return false;    
    }
    
    /**
     * Returns true as soon as one view or attachment has the tested content-type parameter with a
     * matching value. containsKey is checked before get_Item, so a missing parameter is never
     * looked up.
     */
    private boolean hasEmbeddedPart() {
        for (AttachmentBase attach : this.getAllBodyParts()) {
            if (attach.getContentType() != null && attach.getContentType().getParameters().containsKey(EncodedStrings.decode(
                        new byte[]{})) && StringHelper.d(attach.getContentType().getParameters().get_Item(EncodedStrings.decode(
                        new byte[]{})), EncodedStrings.decode(
                        new byte[]{}), (short)5)) {
                return true;
            }
        }
        return false;    
    }

    /**
     * Builds a new list on every call, with alternate views first and then attachments. Linked
     * resources are not included, and adding to or removing from the returned list leaves the
     * message's collections unchanged.
     */
    private List<AttachmentBase> getAllBodyParts() {
        List<AttachmentBase> allAttachments = new List<AttachmentBase>();

        for (AttachmentBase view : this.getAlternateViews()) {
            allAttachments.addItem(view);
        }

        for (AttachmentBase attachment : this.getAttachments()) {
            allAttachments.addItem(attachment);
        }

        return allAttachments;
    }
    
    /**
     * Reports through cidUsed[0] whether the id was found inside a marked range. The flag is set
     * true first and stays true when any input is empty, even though html then comes back
     * unchanged. It is set back to false when orignalId is absent or the marker test fails.
     */
    private static String replaceContentRange(String html, String orignalId, String curId, boolean[] cidUsed) {
        cidUsed[0] = true;
        if (StringHelper.a(html) || StringHelper.a(orignalId) || StringHelper.a(curId)) {
            return html;
        }

        // Only the text before this first occurrence of orignalId is searched for the two markers.
        int index = StringHelper.d(html, orignalId);
        if (index == -1) {
            cidUsed[0] = false;
            return html;
        }

        String subStr = StringHelper.b(html, 0, index);
        int urlBegin = StringHelper.c(subStr, EncodedStrings.decode(
                        new byte[]{}), (short)5);
        int urlEnd = StringHelper.c(subStr, EncodedStrings.decode(
                        new byte[]{}), (short)5);
        // A replacement happens only when the first marker's position lies past the second's.
        if (urlBegin > urlEnd) {
            // The span runs from urlBegin through the end of the id. For example, with urlBegin
            // 10, index 15 and an id of length 5, the length is 15 + 5 - 10 = 10, covering
            // positions 10 to 19.
            subStr = StringHelper.b(html, urlBegin, index + orignalId.length() - urlBegin);
            return StringHelper.a(html, subStr, StringHelper.a(EncodedStrings.decode(
                        new byte[]{}), new Object[]{curId}));
        } else {
            // The id was found but not after an open first marker, so html is returned unchanged
            // and the flag reports no use.
            cidUsed[0] = false;
            return html;
        }
    }

    // Escapes regular expression special characters.
    private static String escapeFileName(String fileName) {
        // Applies ten single-character replacements in a fixed order, each working on the previous
        // result.
        fileName = StringHelper.a(fileName, ".", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "+", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "[", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "]", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "$", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "^", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "(", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, ")", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "{", EncodedStrings.decode(
                        new byte[]{}));
        fileName = StringHelper.a(fileName, "}", EncodedStrings.decode(
                        new byte[]{}));
        return fileName;
    }
    
    /**
     * Builds a pattern from StringHelper.a and uses Regex.d to replace the matches in html with
     * the StringHelper.a value. onLinkedResourceRemoved calls this once per removed content id,
     * passing each result into the next call.
     */
    private String removeLinkedResourceReference(String contentId, String html) {
        String id = StringHelper.a(new String[]{});
        String replacement = StringHelper.a;
        return new Regex(id, 66).d(html, replacement);
    }
    
    /**
     * Registers four listeners. Clearing the views resets both body fields, and removing a view
     * clears the body field that matches its media type. Removing a linked resource, whether
     * through a view or through the message's own collection, rewrites the HTML body. The removal
     * listeners cast the event arguments to specific types, so those events must carry those
     * argument classes or a ClassCastException follows.
     */
    private void initializeFields() {
        this.getAlternateViews().clearedEvent.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                MailMessage.this.onCollectionChanged(sender, eventArgs);
            }
        });
        this.getAlternateViews().removedEvent.add(new EventHandler() {
            public void handle(Object sender, AlternateViewRemovedEventArgs eventArgs) {
                MailMessage.this.onAlternateViewRemoved(sender, eventArgs);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                handle(sender, (AlternateViewRemovedEventArgs) eventArgs);
            }
        });
        this.getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs eventArgs) {
                MailMessage.this.onLinkedResourceRemoved(sender, eventArgs);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                handle(sender, (LinkedResourceRemovedEventArgs) eventArgs);
            }
        });
        this.getLinkedResources().removedEvent.add(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs eventArgs) {
                MailMessage.this.onLinkedResourceRemoved(sender, eventArgs);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                handle(sender, (LinkedResourceRemovedEventArgs) eventArgs);
            }
        });
    }

    /**
     * Passes newly created handler objects to remove for the same four events that
     * initializeFields subscribes to.
     */
    private void unsubscribeCollectionEvents() {
        this.getAlternateViews().clearedEvent.remove(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                MailMessage.this.onCollectionChanged(sender, eventArgs);
            }
        });
        this.getAlternateViews().removedEvent.remove(new EventHandler() {
            public void handle(Object sender, AlternateViewRemovedEventArgs eventArgs) {
                MailMessage.this.onAlternateViewRemoved(sender, eventArgs);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                handle(sender, (AlternateViewRemovedEventArgs) eventArgs);
            }
        });
        this.getAlternateViews().linkedResourceRemovedEvent.remove(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs eventArgs) {
                MailMessage.this.onLinkedResourceRemoved(sender, eventArgs);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                handle(sender, (LinkedResourceRemovedEventArgs) eventArgs);
            }
        });
        this.getLinkedResources().removedEvent.remove(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs eventArgs) {
                MailMessage.this.onLinkedResourceRemoved(sender, eventArgs);
            }

            @Override
            public void invoke(Object sender, EventArgs eventArgs) {
                handle(sender, (LinkedResourceRemovedEventArgs) eventArgs);
            }
        });
    }

    /**
     * Ignores events with no view, no content type or an empty media type. The media type is
     * mapped through headerTypeMap: category 18 clears plainBody, 19 clears htmlBody, and any
     * other category leaves both fields as they are.
     */
    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
        if (e.getAlternateView() == null || e.getAlternateView().getContentType() == null ||
                StringHelper.a(e.getAlternateView().getContentType().getMediaType()))
            return;

        String mediaType = e.getAlternateView().getContentType().getMediaType();

        switch (headerTypeMap.a(mediaType)) {
        case 18:
            plainBody = (String)(null);
            break;
        case 19:
            htmlBody = (String)(null);
            break;
        default:
            return;
        }
    }

    /**
     * Runs when the alternate views are cleared and sets both body fields to null.
     */
    private void onCollectionChanged(Object sender, EventArgs e) {
        plainBody = (String)(null);
        htmlBody = (String)(null);
    }

    /**
     * Reads the HTML body once, strips the reference for each removed content id in turn, and
     * writes the final text back once through setHtmlBody. An event with no ids still writes the
     * unchanged body back.
     */
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        String html = this.getHtmlBody();

        for (String id : e.getListContentId()) {
            html = this.removeLinkedResourceReference(id, html);
        }

        this.setHtmlBody(html);
    }
    
    /**
     * Built once from thirty decoded strings. onAlternateViewRemoved relies only on which media
     * types map to the categories 18 and 19.
     */
    private static final CategoryMapper headerTypeMap = new CategoryMapper(
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
}
