/*
 * Keeps a mail message's alternate views, attachments and linked resources in collections and
 * listens to their change events. When a resource is rendered into HTML, its bytes come from the
 * stream in the event arguments or from the attachment's own stream and are copied into memory. If
 * the detected file type passes a prefix check, replaceImageSource swaps the matching image
 * reference for an inline Base64 source. Lookup helpers scan the alternate views for an HTML or
 * plain-text view, and getAllParts gives the list of parts that the attachment tests walk.
 * registerEventHandlers routes collection events to the message's handler methods, so only changes
 * raised after it runs reach those handlers.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.lang.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
    /**
     * Computed once per instance at construction by joining a new GUID, the current long time
     * string and a formatted entropy value with decoded separators, so two messages made in the
     * same second still differ by GUID and entropy.
     */
    private final String uniqueId = StringUtil.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{}),
            DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), Formatter.format(new EntropySource().next())});
    /**
     * Static constants, decoded once when the class loads and shared by every instance.
     */
    private static final String blankText = StringDecoder.decode(new byte[]{});
    private static final String separator = StringDecoder.decode(new byte[]{});
    private static final String attachmentMarker = StringDecoder.decode(new byte[]{});
    private static final String headerValueFour = StringDecoder.decode(new byte[]{});
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	TextEncoding bodyEncoding;
	boolean bodyChecked;
	MessageEntity mimeEntity2;
	List<String> references = new List<String>();
	
	private EmlContent mimeEntity;
	
	private MailAddress sender;

	/**
	 * Static, yet each thread holds its own value; until a thread sets it, get returns null rather
	 * than zero.
	 */
	private static final ThreadLocal<Integer> depth = new ThreadLocal<Integer>();

	private MailboxInfo mailboxInfo;

    /**
     * Picks the media type from the content type, or a decoded default when the content type is
     * null or its media type is empty, and formats it into the data-source prefix. Returns the
     * HTML unchanged unless the stream has content and its detected type passes the prefix test.
     */
    private static String renderResourceHtml(String html, AttachmentBase attachment, ResourceHtmlRenderingEventArgs args) {
        String mediaType =  attachment.getContentType() != null && !StringUtil.isNullOrEmpty(attachment.getContentType().getMediaType())
                ? attachment.getContentType().getMediaType() : StringDecoder.decode(new byte[]{});
        String prefix = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{mediaType});
        // A stream supplied through the event arguments takes precedence over the attachment's own
        // stream.
        Stream stream = args.getResourceStreamHandle();
        if (stream == null)
        {
            stream = attachment.getStream();
        }
        Stream source = stream;
        // A null or zero-length stream skips embedding and leaves the HTML as given.
        if (source != null && source.getLength() != 0)
        {
            // Rewinds the stream before copying its content.
            if (source.canSeek())
            {
                // Non-seekable streams cannot be rewound and are copied from their current
                // position, so earlier reads shorten what gets embedded.
                source.seek(0, 0);
            }
            Object pending = null;
            MemoryStream streamContent = null;
            byte[] bytes;
            try
            {
                streamContent = new MemoryStream();
                StreamUtils.copyStream(source, streamContent);
                bytes = streamContent.toArray();
            }
            finally
            {
                // The memory buffer is disposed even when copying throws; the bytes were already
                // taken with toArray.
                if (streamContent != null)
                    streamContent.dispose();
            }

            // The content is embedded only when a file type is detected and it matches.
            String detectedType = ResourceContentHelper.detectFileType(bytes);
            // An empty detection result fails the first test, so unrecognised content is never
            // embedded.
            if (!StringUtil.isNullOrEmpty(detectedType) && StringUtil.startsWith(detectedType, StringDecoder.decode(new byte[]{})))
            {
                // Standard Base64 turns every three bytes into four characters, so a 3000-byte
                // image becomes 4000 characters of inline source.
                String base64Text = Base64.encode(bytes);
                // The caption is passed as the suffix; a non-empty caption selects the
                // tag-rewriting branch of replaceImageSource.
                return replaceImageSource(html, attachment, StringUtil.concat(new String[]{prefix, base64Text}), args.getCaption());
            }
        }
        return html;
    }

    /**
     * Finds the text in the HTML that refers to the attachment and replaces its first occurrence
     * with imageSource. Candidates are tried in order: the formatted content id, the encoding info
     * text, the formatted content-type name, a decoded literal, then a pattern match.
     */
    private static String replaceImageSource(String html, AttachmentBase attachment, String imageSource, String suffix)
    {
        // An empty image source means nothing to insert, so the HTML is returned untouched.
        if (StringUtil.isNullOrEmpty(imageSource))
        {
            return html;
        }
        String contentIdValue = null;
        if (!StringUtil.isNullOrEmpty(attachment.getContentId()))
        {
            contentIdValue = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getContentId()});
        }
        // The fallbacks run only when there is no content id or its formatted form does not appear
        // in the HTML.
        if (StringUtil.isNullOrEmpty(contentIdValue) || !StringUtil.contains(html, contentIdValue))
        {
            // Gets original src if available.
            if (attachment.getEncodingInfo() != null && StringUtil.contains(html, attachment.getEncodingInfo().getText()))
            {
                contentIdValue = attachment.getEncodingInfo().getText();
            }
            // Gets the image name if available.
            else if (attachment.getContentType() != null && !StringUtil.isNullOrEmpty(attachment.getContentType().getName())
                    && StringUtil.contains(html, StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{attachment.getContentType().getName()})))
            {
                contentIdValue = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{attachment.getContentType().getName()});
            }
            else if (StringUtil.contains(html, StringDecoder.decode(new byte[]{})))
            {
                contentIdValue = StringDecoder.decode(new byte[]{});
            }
            // Falls back to a pattern match.
            else
            {
                ParseResult parseResult = Pattern2.match(html, StringDecoder.decode(new byte[]{}));
                if (parseResult.isSuccess())
                {
                    contentIdValue = parseResult.getValue();
                }
            }
        }
        // Reached with the content-id form when it is present, otherwise with whichever fallback
        // matched; when none matched, the HTML comes back unchanged.
        if (!StringUtil.isNullOrEmpty(contentIdValue) && StringUtil.contains(html, contentIdValue))
        {
            if (StringUtil.isNullOrEmpty(suffix))
            {
                // Replaces only the first occurrence.
                return ResourceContentHelper.replaceFirstOccurrence(html, contentIdValue, imageSource);
            }
            else
            {
                int refIndex;
                int closeIndex;
                String tail;
                refIndex = StringUtil.indexOf(html, contentIdValue);
                // Looks for the first '>' after the reference, i.e. the end of the tag holding it.
                // For <img src="X"> with reference X at index 10, '>' is at 12, so closeIndex
                // becomes 13, just past the tag.
                closeIndex = StringUtil.indexOfFrom(html, ">", refIndex);
                closeIndex++;
                // The formatted suffix is inserted after the reference, so refIndex still points
                // at the same place in tail.
                tail = StringUtil.insert(html, closeIndex, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{suffix}));
                // Finds the start of the enclosing tag.
                int i = refIndex;
                // Decrements before testing, so the search starts one character left of the
                // reference and stops at the tag's '<' or at index 0; in the example it walks from
                // 9 down to 0.
                do
                {
                    i--;
                }
                while (tail.charAt(i) != '<' && i != 0);
                // Replaces only the first occurrence.
                return ResourceContentHelper.replaceFirstOccurrence(StringUtil.insert(tail, i, StringDecoder.decode(new byte[]{})), contentIdValue, imageSource);
            }
        }
        return html;
    }

	/**
	 * Returns the first alternate view, in collection order, whose media type compares equal to
	 * the HTML media type, or null if none does; views with no content type or an empty media type
	 * are skipped.
	 */
	final AlternateView findHtmlView()
    {
        for (AlternateView view : getAlternateViews())
        {
            if (view.getContentType() != null && !StringUtil.isNullOrEmpty(view.getContentType().getMediaType())
                    && StringUtil.areEqual(view.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short) 5))
            {
                return view;
            }
        }
        return null;
    }

    /**
     * Same scan as findHtmlView but for the plain-text media type; the first match wins and null
     * means no such view.
     */
    final AlternateView findPlainTextView()
    {
        for (AlternateView view : getAlternateViews())
        {
            if (view.getContentType() != null && !StringUtil.isNullOrEmpty(view.getContentType().getMediaType())
                    && StringUtil.areEqual(view.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short) 5))
            {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns true at the first part that passes the test and false for an empty list. Because &&
     * binds tighter than ||, the condition is either the null-guarded group of media-type suffix
     * and parameter tests, or an exact media-type test joined with a parameter or name test.
     */
    private boolean hasSpecialAttachment()
    {
        for (AttachmentBase attachment : getAllParts())
        {
            if (attachment.getContentType() != null
                    && (StringUtil.endsWith(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                    && !StringUtil.endsWith(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                    || attachment.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[]{}))
                    && StringUtil.areEqual(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})),
                    StringDecoder.decode(new byte[]{}), (short) 5))
                    || (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())
                    || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()))
                    && (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))
                    || StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getName()) && !StringDecoder.decode(new byte[]{}).equals(
                    attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any view or attachment has the decoded parameter key with a value equal to
     * the decoded constant; parts without a content type are skipped.
     */
    private boolean hasMatchingParameter()
    {
        for (AttachmentBase attachment : getAllParts())
        {
            if (attachment.getContentType() != null && attachment.getContentType().getParameters()
                    .containsKey(StringDecoder.decode(new byte[]{})) && StringUtil.areEqual(
                    attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}),
                    (short) 5))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list on each call, alternate views first and then attachments, so adding to the
     * result does not change the message; linked resources are not included.
     */
    final List<AttachmentBase> getAllParts()
    {
        List<AttachmentBase> attachments = new List<AttachmentBase>();
        for (AttachmentBase view : getAlternateViews())
        {
            attachments.addItem(view);
        }
        for (AttachmentBase attachment : getAttachments())
        {
            attachments.addItem(attachment);
        }
        return attachments;
    }
	
	/**
	 * Replaces the span from the nearest preceding marker through the end of oldContentId with the
	 * formatted new id. atChar[0] reports whether a replacement was attempted.
	 */
	private static String replaceFirstMatch(String oldValue, String oldContentId, String newContentId, boolean[] atChar)
    {
        // Defaults to true, so an early return for empty input still reports true.
        atChar[0] = true;
        if (StringUtil.isNullOrEmpty(oldValue) || StringUtil.isNullOrEmpty(oldContentId) || StringUtil.isNullOrEmpty(newContentId))
        {
            return oldValue;
        }

        // A missing id returns the input unchanged and sets the flag to false.
        int index = StringUtil.ordinalIndexOf(oldValue, oldContentId);
        if (index == -1)
        {
            atChar[0] = false;
            return oldValue;
        }

        String substring = StringUtil.substring(oldValue, 0, index);
        // Both searches look only at the text before the id and find the last position of each
        // decoded marker.
        int leftIdx = StringUtil.lastIndexOf(substring, StringDecoder.decode(new byte[]{}), (short) 5);
        int rightIdx = StringUtil.lastIndexOf(substring, StringDecoder.decode(new byte[]{}), (short) 5);
        int position = 0;
        String last = StringUtil.EMPTY;
        int idx;

        // The first marker must come after the second; when both are absent, -1 > -1 fails, so the
        // flag is set to false.
        if (leftIdx > rightIdx)
            idx = leftIdx;
        else
        {
            atChar[0] = false;
            return oldValue;
        }
        String letter = StringDecoder.decode(new byte[]{});
        // The span has length index - idx + id length; for idx 3, index 10 and an id of 5
        // characters that is 12 characters, positions 3 to 14.
        return StringUtil.replace(oldValue, StringUtil.substring(oldValue, idx, index - idx + oldContentId.length()), StringUtil.format(letter, new Object[]{newContentId}));
    }
	
	/**
	 * Replaces ten regex metacharacters in turn, each step working on the output of the one before
	 * it.
	 */
	private static String escapeRegex(String str)
	{
		str = StringUtil.replace(str, ".", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "+", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "[", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "]", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "$", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "^", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "(", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, ")", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "{", StringDecoder.decode(new byte[]{}));
		str = StringUtil.replace(str, "}", StringDecoder.decode(new byte[]{}));
		return str;
	}

    /** 
     Removes the matches of a multiline pattern from 'src'.
    
     @param contentId not used
     @param src The source string.
    @return the transformed string
    */
	private String transformText(String contentId, String src)
	{
		String re = StringUtil.concat(new String[]{});
        Pattern2 pattern = new Pattern2(re, 66);
        String replacement = StringUtil.EMPTY;
		return pattern.replace(src, replacement);
	}

    /**
     * Marks the object from getTnefData as modified so later output reflects the change; if there
     * is none, the call does nothing.
     */
    private void updateEncoder()
    {
        if (getTnefData() != null)
        {
            getTnefData().setModified(true);
        }
    }
	
	private void registerEventHandlers()
    {
        // Subscribes to the change and removal events of the message's collections.
        getAlternateViews().clearedEvent.add(new EventHandler()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args)
            {
                MailMessage.this.onAlternateViewsCleared(sender, args);
            }
        });
        getAlternateViews().removedEvent.add(new EventHandler()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

            public void handle(Object sender, AlternateViewRemovedEventArgs args)
            {
                MailMessage.this.onAlternateViewRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args)
            {
                // The cast means the event must be raised with AlternateViewRemovedEventArgs; any
                // other argument type throws ClassCastException.
                handle(sender, (AlternateViewRemovedEventArgs) args);
            }
        });
        // Removals of linked resources made through the alternate views and through the message's
        // own linked-resource collection both end in onLinkedResourceRemoved.
        getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs args)
            {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args)
            {
                handle(sender, (LinkedResourceRemovedEventArgs) args);
            }
        });
        getLinkedResources().resourceRemovedEvent.add(new EventHandler()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs args)
            {
                MailMessage.this.onLinkedResourceRemoved(sender, args);
            }

            @Override
            public void invoke(Object sender, EventArgs args)
            {
                handle(sender, (LinkedResourceRemovedEventArgs) args);
            }
        });
        getAttachments().changedEvent.add(new EventHandler()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args)
            {
                MailMessage.this.onAttachmentsChanged(sender, args);
            }
        });
        // Insertions reuse onAlternateViewsChanged, whereas clearing and removal have their own
        // handlers.
        getAlternateViews().insertedEvent.add(new EventHandler()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args)
            {
                MailMessage.this.onAlternateViewsChanged(sender, args);
            }
        });
        getLinkedResources().changedEvent.add(new EventHandler()
        {
            @Override
            public String getDelegateId()
            {
                return StringDecoder.decode(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs args)
            {
                MailMessage.this.onLinkedResourcesChanged(sender, args);
            }
        });
    }
}
