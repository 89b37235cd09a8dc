/*
 * Keeps a message's cached MIME form and body text in step with its alternate views, attachments
 * and linked resources collections, and lets the message be enumerated as a sequence holding only
 * itself. Every change handler clears mimeEntity and cachedStream so output built before the
 * change is not reused, and all but the linked resources handler then call updateEncoder.
 * unSubscribeFromEvents detaches these handlers from the collections' events. The enumerator and
 * the instance fields below are shared with the rest of the class.
 */
package com.aspose.email;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.util.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

/// <summary>
/// This is the main class of this namespace that represents an e-mail message and allows access to its various parts.
/// </summary>
@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

    /**
     * Detaches seven handlers from events on the alternate view, attachment and linked resource
     * collections by passing newly built EventHandler objects to each event's remove. Each object
     * carries a delegate id and forwards invoke to the matching private handler below.
     */
    protected void unSubscribeFromEvents() {
        this.getAlternateViews().cleared.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onAlternateViewsCleared(sender, e);
            }
        });
        this.getAlternateViews().alternateViewRemoved.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStringDecoder.decode(new byte[]{});
            }

            // Typed bridge: invoke casts the generic EventArgs to AlternateViewRemovedEventArgs
            // before calling this, so args of any other type throw ClassCastException.
            public void removeAlternateView(Object sender, AlternateViewRemovedEventArgs e) {
                onAlternateViewRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                removeAlternateView(sender, (AlternateViewRemovedEventArgs)e);
            }
        });
        this.getAlternateViews().linkedResourceRemoved.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStringDecoder.decode(new byte[]{});
            }

            public void removeLinkedResource(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                removeLinkedResource(sender, (LinkedResourceRemovedEventArgs)e);
            }
        });
        // Linked resources can be removed through the alternate views collection or through the
        // message's own linked resources collection, and both paths lead to
        // onLinkedResourceRemoved.
        this.getLinkedResources().linkedResourceRemoved.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStringDecoder.decode(new byte[]{});
            }

            public void removeLinkedResource(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                removeLinkedResource(sender, (LinkedResourceRemovedEventArgs)e);
            }
        });
        this.getAttachments().itemsChanged.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onAttachmentsChanged(sender, e);
            }
        });
        this.getAlternateViews().itemsChanged.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onAlternateViewsChanged(sender, e);
            }
        });
        this.getLinkedResources().itemsChanged.remove(new EventHandler() {
            @Override
            public String getDelegateId() {
                return ByteStringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                onLinkedResourcesChanged(sender, e);
            }
        });
    }

    private void onLinkedResourcesChanged(Object sender, EventArgs e) {
        // Dropping the built MIME entity and the cached stream means neither is reused after the
        // collection changes.
        this.mimeEntity = null;
        this.cachedStream = null;
    }

    private void onAlternateViewsChanged(Object sender, EventArgs e) {
        this.mimeEntity = null;
        this.cachedStream = null;
        // Unlike the linked resources handler, this one also removes a header by name and then
        // calls updateEncoder.
        getHeaders().remove(ByteStringDecoder.decode(new byte[]{}));
        updateEncoder();
    }

    private void onAttachmentsChanged(Object sender, EventArgs e) {
        this.mimeEntity = null;
        this.cachedStream = null;
        // Same steps as the alternate views handler: clear the cached output, remove the same
        // header, then refresh the encoder.
        getHeaders().remove(ByteStringDecoder.decode(new byte[]{}));
        updateEncoder();
    }

    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        // Bodies are cleared only when the removed view, its content type and a non-empty media
        // type are all present, but updateEncoder runs either way.
        if (e.getAlternateView() != null && e.getAlternateView().getContentType() != null
                && !StringUtil.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType())) {
            String mediaType = e.getAlternateView().getContentType().getMediaType();

            // The media type's position in mediaTypeIndex picks the body to drop. Position 18
            // clears plainBody, position 19 clears htmlBody, and any other result leaves both
            // bodies as they are.
            switch (mediaTypeIndex.indexOf(mediaType)) {
                case 18: { plainBody = null; break; }
                case 19: { htmlBody = null; break; }
            }
        }
        updateEncoder();
    }

    /**
     * Clearing every view drops both plainBody and htmlBody at once, with no media type check.
     */
    private void onAlternateViewsCleared(Object sender, EventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        plainBody = null;
        htmlBody = null;
        updateEncoder();
    }

    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        mimeEntity = null;
        cachedStream = null;
        // Each removed content id is passed to transformText with the current HTML text, and each
        // output feeds the next pass. For ids a and b the body becomes transformText(b,
        // transformText(a, html)). With an empty id list the body is still written back,
        // unchanged.
        String str = getHtmlBody();
        for (String id : e.getListContentId())
            str = transformText(id, str);
        setHtmlBody(str);
        updateEncoder();
    }

    // Enumerates the single message itself.
    private static class MailMessageEnumerator implements IGenericEnumerator {
        private final MailMessage message;
        /**
         * Stays false until hasNext has handed out the single element.
         */
        private boolean consumed;

        public MailMessageEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        public final MailMessage getMailMessage() {
            return message;
        }

        @Override
        public final boolean hasNext() {
            // hasNext sets the flag itself, so a pass runs: hasNext true, next returns the
            // message, hasNext false. next never checks the flag and returns the same message on
            // every call.
            if (consumed) {
                return false;
            }
            consumed = true;
            return true;
        }

        @Override
        public final void reset() {
            // Clearing the flag lets the one-element sequence be enumerated again from the start.
            consumed = false;
        }

        @Override
        public final void dispose() {
            //no resources obtained during construction.
        }

        @Override
        public void remove() {
            // The sequence is read-only, so removal always throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return getMailMessage();
        }
    }

    interface ByteTransformer {
        byte[] encode(byte[] data);
        byte[] decode(byte[] data);
    }

    /**
     * Implementations take MIME bytes plus a bodyOnly flag and return transformed bytes, and
     * getName identifies the implementation.
     */
    interface BodyEncoder {
        byte[] transform(byte[] mimeBody, boolean bodyOnly);
        String getName();
    }

    // ***********************************
    // Private Fields
    // ***********************************

    private final String uniqueToken = StringUtil.concat(new String[]{GuidGenerator.newGuid().toString(), ByteStringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), ByteStringDecoder.decode(new byte[]{}), Formatter.format(new EntropySource().next())});
    private static final String PRESET_TEXT = ByteStringDecoder.decode(new byte[]{});
    private static final String PRESET_TEXT_ALT = ByteStringDecoder.decode(new byte[]{});

    // *** Collections

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    // *** Threading

    private static final ThreadLocal<Integer> depth = new ThreadLocal<Integer>();

    // *** Body

    String plainBody;
    /**
     * getHtmlBody and setHtmlBody read and rewrite this when linked resources are removed. It is
     * cleared when the view at index position 19 is removed or all views are cleared.
     */
    String htmlBody;
    List<String> textEntries = new List<>();
    /**
     * Each event handler above resets this and mimeEntity to null whenever a watched collection
     * changes.
     */
    Stream cachedStream;
    private MimeEntity mimeEntity;

    /**
     * Lookup table of 26 strings. onAlternateViewRemoved depends on positions 18 and 19, so
     * reordering or inserting entries changes which body gets cleared.
     */
    private static final com.aspose.email.internal.collections.ColorIndex mediaTypeIndex = new com.aspose.email.internal.collections.ColorIndex(
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}),
                ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
