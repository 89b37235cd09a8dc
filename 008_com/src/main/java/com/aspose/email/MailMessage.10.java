/*
 * Keeps an email message's body parts (alternate views, attachments, linked resources), its cached
 * plain and HTML body text, and a property dictionary. Lookup helpers pick the HTML or plain-text
 * view by media type and scan every view and attachment for inline-content or parameter markers.
 * String helpers rewrite MIME text around content-ID placeholders and find or strip
 * linked-resource references in the HTML body. initialize() hooks handlers to the collections'
 * events, so that removing or clearing views drops the cached body text and removing linked
 * resources rewrites the HTML body. Enumerating the message yields the message itself once.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage> {

    private static final String attachmentNameKey = StringDecoder.decode(new byte[]{});
    private static final String attachmentTypeKey = StringDecoder.decode(new byte[]{});

    private static final String defaultString = StringDecoder.decode(new byte[]{});

    /**
     * Property values keyed by descriptor; the field is final, so the same dictionary lasts as
     * long as the message.
     */
    private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<>();

    /**
     * These collection instances are the ones initialize() subscribes to, so replacing a field
     * would leave the handlers on the old collection.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Cached plain body; onAlternateViewRemoved and resetCachedViews set it to null when the
     * matching view is removed or the views are cleared.
     */
    String bodyText;
    /**
     * Cached HTML body, cleared the same way as bodyText but for the other media-type index.
     */
    String htmlBody;
    boolean bodyChanged;
    private boolean bodyLoaded;
    private MailAddress reversePath;

    /**
     * Used to build part of mime message.
     */
    private static String buildMimePart(String mime, AttachmentBase attachmentBase) {

        // Falls back to a fixed default media type when the part has no content type or its media
        // type is null or empty.
        String mediaType = attachmentBase.getContentType() == null
                || StringHelper.isNullOrEmpty(attachmentBase.getContentType().getMediaType())
                ? StringDecoder.decode(new byte[]{})
                : attachmentBase.getContentType().getMediaType();
        String contentTypeString = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{mediaType});

        // The part's stream must be a MemoryStream or the cast throws; its whole buffer is encoded
        // into text for the MIME output.
        String mediaContent = ByteArrayHelper.encode(((MemoryStream) attachmentBase.getStream()).toArray());

        // The placeholder is formatted from the content ID. If the MIME text lacks it and the part
        // has a body, the body's text becomes the search string instead.
        String contentidTrueString = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachmentBase.getContentId()});
        if (!StringHelper.contains(mime, contentidTrueString) && attachmentBase.getBody() != null) {
            contentidTrueString = attachmentBase.getBody().getText();
        }

        // The located placeholder text is swapped for the content-type header directly followed by
        // the encoded data.
        return StringHelper.replace(mime, contentidTrueString, StringHelper.concat(new String[]{contentTypeString, mediaContent}));
    }

    /**
     * Used to build part of mime message.
     */
    private static String combineMimePart(String mime, AttachmentBase attachmentBase, String contentidString) {
        // Builds the placeholder from the content ID and substitutes the caller's string for it,
        // leaving the MIME text unchanged when the placeholder is absent.
        String contentidTrueString = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachmentBase.getContentId()});

        return StringHelper.replace(mime, contentidTrueString, contentidString);
    }

    /**
     * Maps media-type strings to positions; onAlternateViewRemoved acts only on positions 18 and
     * 19, so the order of the entries matters.
     */
    private static final CategoryMapping mediaTypeIndex = new CategoryMapping(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Returns the first view whose media type matches HTML under comparison mode 5. Views with no
     * content type or an empty media type are skipped, and null means no view matched.
     */
    final AlternateView getHtmlAlternateView() {
        for (AlternateView alternateView : this.getAlternateViews()) {
            if (alternateView.getContentType() != null
                    && !StringHelper.isNullOrEmpty(alternateView.getContentType().getMediaType())) {
                if (StringHelper.equals(alternateView.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short) 5)) {
                    return alternateView;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getHtmlAlternateView but for plain text; with several plain views, the first
     * one in collection order wins.
     */
    final AlternateView getPlainTextAlternateView() {
        for (AlternateView alternateView : this.getAlternateViews()) {
            if (alternateView.getContentType() != null
                    && !StringHelper.isNullOrEmpty(alternateView.getContentType().getMediaType())) {
                if (StringHelper.equals(alternateView.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short) 5)) {
                    return alternateView;
                }
            }
        }
        return null;
    }

    /**
     * Walks alternate views then attachments and stops at the first part that passes either test.
     * The first test is a media-type prefix or a matching parameter value. The second is one of
     * two exact media types plus parameter or name conditions. Parts with no content type are
     * skipped, and empty collections give false.
     */
    private boolean hasInlineContent() {
        for (AttachmentBase attachmentBase : this.getAllBodyParts()) {
            if (attachmentBase.getContentType() == null) {
                continue;
            }
            if (StringHelper.startsWith(attachmentBase.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                    || attachmentBase.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[]{}))
                    && StringHelper.equals(attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), (short) 5)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}).equals(attachmentBase.getContentType().getMediaType())
                    || StringDecoder.decode(new byte[]{}).equals(attachmentBase.getContentType().getMediaType())) {
                // get_Item is read without a containsKey check here, unlike the first test above.
                if (StringDecoder.decode(new byte[]{}).equals(attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                    return true;
                }

                if (StringDecoder.decode(new byte[]{}).equals(attachmentBase.getContentType().getName())
                        && !StringDecoder.decode(new byte[]{}).equals(attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as any view or attachment has the fixed parameter key set to the fixed value
     * under comparison mode 5; parts without a content type are ignored.
     */
    private boolean hasNamedParameter() {
        for (AttachmentBase attachmentBase : this.getAllBodyParts()) {
            if (attachmentBase.getContentType() == null) {
                continue;
            }
            if (attachmentBase.getContentType().getParameters()
                    .containsKey(StringDecoder.decode(new byte[]{}))
                    && StringHelper.equals(attachmentBase.getContentType().getParameters()
                    .get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), (short) 5)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds a new list with alternate views first, then attachments; linked resources are not
     * included. Changing the list does not alter the collections, though the part objects are
     * shared.
     */
    private List<AttachmentBase> getAllBodyParts() {
        List<AttachmentBase> parts = new List<>();
        for (AttachmentBase alt : this.getAlternateViews()) {
            parts.addItem(alt);
        }
        for (AttachmentBase attachment : this.getAttachments()) {
            parts.addItem(attachment);
        }
        return parts;
    }

    /**
     * replaced is a one-element out-flag. A null or empty body, content ID or replacement returns
     * the body unchanged with the flag left true. A content ID not found in the body returns it
     * unchanged with the flag false.
     */
    private static String replaceLinkedResourceReference(String body, String contentId, String replacement, boolean[] replaced) {
        replaced[0] = true;
        if (StringHelper.isNullOrEmpty(body) || StringHelper.isNullOrEmpty(contentId) || StringHelper.isNullOrEmpty(replacement)) {
            return body;
        }
        int refIndex = StringHelper.indexOf(body, contentId);
        if (refIndex == -1) {
            replaced[0] = false;
            return body;
        }
        String previous = StringHelper.substring(body, 0, refIndex);
        // Both markers are searched only in the text before the reference. Whichever lies closer
        // to the reference decides the outcome, and if neither occurs both indexes are -1 and the
        // flag ends false.
        int firstMarkerIndex = StringHelper.lastIndexOf(previous, StringDecoder.decode(new byte[]{}), (short) 5);
        int secondMarkerIndex = StringHelper.lastIndexOf(previous, StringDecoder.decode(new byte[]{}), (short) 5);
        int matchStart = 0;
        String matchText = StringHelper.EMPTY;

        // Example: first marker at 10, second at 4, and an 8-character content ID at 20. The span
        // starting at 10 of length 20 + 8 - 10 = 18 is replaced by the formatted template.
        if (firstMarkerIndex > secondMarkerIndex) {
            int start = firstMarkerIndex;
            String template = StringDecoder.decode(new byte[]{});
            return StringHelper.replace(body, StringHelper.substring(body, start, refIndex + contentId.length() - start),
                    StringHelper.format(template, new Object[]{replacement}));
        }
        replaced[0] = false;
        return body;
    }

    /**
     * Ten regex metacharacters are replaced one after another, so each later replacement runs on
     * the output of the earlier ones; characters not listed pass through unchanged.
     */
    private static String escapeRegex(String input) {
        String result = input;
        result = StringHelper.replace(result, ".", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "+", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "[", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "]", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "$", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "^", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "(", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, ")", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "{", StringDecoder.decode(new byte[]{}));
        result = StringHelper.replace(result, "}", StringDecoder.decode(new byte[]{}));

        return result;
    }

    private String removeLinkedResourceReference(String contentId, String body) {

        /**
         * Compile the regex
         */
        String r = StringHelper.concat(new String[]{});
        // Option flags 66 are passed to Regex as a combined bit value.
        Regex regex = new Regex(r, 66);

        /**
         * Match and replace
         */
        return regex.replace(body, StringHelper.EMPTY);
    }

    /**
     * Enumerator over exactly one item, the owning message, used so a MailMessage can be iterated
     * as a sequence of itself.
     */
    private static class SingleItemEnumerator implements IGenericEnumerator {
        private final MailMessage message;

        private boolean consumed;

        public SingleItemEnumerator(MailMessage message) {
            this.message = message;
            this.consumed = false;
        }

        public final MailMessage getMessage() {
            return message;
        }

        @Override
        public final boolean hasNext() {
            // hasNext both tests and consumes, so a second call returns false even if next() was
            // never called; reset() makes the message available again.
            if (this.consumed) {
                return false;
            }

            this.consumed = true;
            return true;
        }

        @Override
        public final void reset() {
            this.consumed = false;
        }

        @Override
        public final void dispose() {
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            // Returns the message on every call whether or not hasNext was checked first.
            return this.getMessage();
        }
    }

    /**
     * Must run before the collections are changed, or the caches will not be cleared on removal.
     * Each typed handler casts the incoming EventArgs to its specific subclass, so raising the
     * event with other args throws ClassCastException.
     */
    private void initialize() {
        this.getAlternateViews().clearedEvent.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                resetCachedViews(sender, e);
            }
        });

        this.getAlternateViews().removedEvent.add(new EventHandler() {
            public void handle(Object sender, AlternateViewRemovedEventArgs e) {
                onAlternateViewRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (AlternateViewRemovedEventArgs) e);
            }
        });

        // Linked resources removed through an alternate view and those removed from the message's
        // own collection both go to onLinkedResourceRemoved.
        this.getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        this.getLinkedResources().removedEvent.add(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
    }

    private void unsubscribeCollectionEvents() {
        // Unsubscribe the handlers added in initialize()
        this.getAlternateViews().clearedEvent.remove(new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                resetCachedViews(sender, e);
            }
        });

        this.getAlternateViews().removedEvent.remove(new EventHandler() {
            public void handle(Object sender, AlternateViewRemovedEventArgs e) {
                onAlternateViewRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (AlternateViewRemovedEventArgs) e);
            }
        });

        this.getAlternateViews().linkedResourceRemovedEvent.remove(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        this.getLinkedResources().removedEvent.remove(new EventHandler() {
            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });
    }

    /**
     * A null view, or a view without a media type, is ignored. Otherwise the media type's index in
     * mediaTypeIndex chooses which cache to drop; for example, a view mapping to 19 nulls htmlBody
     * and keeps bodyText.
     */
    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e) {
        if (e.getAlternateView() != null) {
            if (e.getAlternateView().getContentType() != null
                    && !StringHelper.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType())) {
                String mediatype = e.getAlternateView().getContentType().getMediaType();
                switch (mediaTypeIndex.getIndex(mediatype)) {
                    case 18:
                        this.bodyText = null;
                        break;
                    case 19:
                        this.htmlBody = null;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sender and arguments are ignored; clearing the views drops both cached bodies at once.
     */
    private void resetCachedViews(Object sender, EventArgs e) {
        this.bodyText = null;
        this.htmlBody = null;
    }

    /// <summary>
    /// Handle linked resource removed event. Updates HtmlBody by removing references to the removed linked resources.
    /// </summary>
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e) {
        String s = this.getHtmlBody();
        // Each content ID is applied to the result of the previous removal, so references to
        // several resources are stripped in one pass.
        for (String contentId : e.getListContentId()) {
            s = removeLinkedResourceReference(contentId, s);
        }
        // Written back once after the loop, even when the content-ID list is empty and the text is
        // unchanged.
        this.setHtmlBody(s);
    }
}
