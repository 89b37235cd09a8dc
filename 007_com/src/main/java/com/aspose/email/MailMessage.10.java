/*
 * Keeps a MailMessage's stored plain-text and HTML bodies in step with its alternate-view and
 * linked-resource collections. Handlers registered on those collections set the bodyText and
 * htmlBody fields to null when views change or are removed. When linked resources are removed,
 * they rewrite the HTML body to drop references to the removed content ids. attachEventHandlers
 * must run before collection events can reach this message.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;

/**
 * Represents a MIME email message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
    private static final String defaultMediaType = StringDecoder.decode(new byte[]{});
    /**
     * Collection whose itemsChanged, itemRemoved and linkedResourcesRemoved events drive the
     * handlers below.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    /**
     * Plain-text body, set to null by the handlers when a view change makes it stale.
     */
    String bodyText;
    /**
     * HTML body, set to null by the handlers when a view change makes it stale.
     */
    String htmlBody;
    private boolean attached;
    private MailAddress mailAddress;

    /**
     * Runs ten replacements in sequence, one for each listed regex metacharacter, and each one
     * works on the output of the one before it.
     */
    private static String escapeRegexChars(String text)
    {
        text = com.aspose.ms.System.StringHelper.replace(text, ".", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "+", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "[", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "]", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "$", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "^", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "(", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, ")", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "{", StringDecoder.decode(new byte[]{}));
        text = com.aspose.ms.System.StringHelper.replace(text, "}", StringDecoder.decode(new byte[]{}));
        return text;
    }

    private String removeContentIdReference(String s, String s1)
    {
        String pattern = com.aspose.ms.System.StringHelper.concat(new String[]{});
        // Compiles the built pattern with option flags 66 and deletes every match in s1, so the
        // returned text is s1 minus the matches.
        com.aspose.email.internal.regex.Regex regex = new com.aspose.email.internal.regex.Regex(pattern, 66);
        return regex.replace(s1, com.aspose.ms.System.StringHelper.EMPTY);
    }

    private void attachEventHandlers()
    {
        // Each handler is bound to this message, so collection events call back into the private
        // methods of this instance.
        this.getAlternateViews().itemsChanged.add(new AlternateViewHandler(this));
        this.getAlternateViews().itemRemoved.add(new AlternateViewRemovedHandler(this));
        this.getAlternateViews().linkedResourcesRemoved.add(new LinkedResourceRemovedForwarder(this));
        this.getLinkedResources().itemRemoved.add(new LinkedResourceCollectionHandler(this));
    }

    private void detachEventHandlers()
    {
        this.getAlternateViews().itemsChanged.remove(new AlternateViewForwarder(this));
        this.getAlternateViews().itemRemoved.remove(new AlternateViewRemovedForwarder(this));
        this.getAlternateViews().linkedResourcesRemoved.remove(new LinkedResourceRemovedForwarder2(this));
        this.getLinkedResources().itemRemoved.remove(new LinkedResourceRemovedHandler(this));
    }

    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs args)
    {
        // Guards against a removal event that carries no view or no content type, which would
        // otherwise fail on the getter chain below.
        if (!(args.getAlternateView() == null) && !(args.getAlternateView().getContentType() == null))
        {
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(args.getAlternateView().getContentType().getMediaType()))
            {
                String mediaType = args.getAlternateView().getContentType().getMediaType();

                // The media type's position in keywordLookup decides which stored body is cleared;
                // a type found at neither position leaves both fields unchanged.
                switch (keywordLookup.indexOf(mediaType))
                {
                    case 18:
                        this.bodyText = null;
                        break;
                    case 19:
                        this.htmlBody = null;
                        break;
                }
            }
        }
    }

    private void resetBodyCache(Object sender, EventArgs args)
    {
        // Any change to the views clears both bodies, since either one may now be stale.
        this.bodyText = null;
        this.htmlBody = null;
    }

    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
    {
        // Reads the HTML body through its getter, strips each content id's reference in list
        // order, and writes the result back with the setter, even if the list is empty.
        String htmlBody = this.getHtmlBody();
        for (String contentId : (Iterable<String>) args.getListContentId())
        {
            htmlBody = this.removeContentIdReference(contentId, htmlBody);
        }
        this.setHtmlBody(htmlBody);
    }
}
