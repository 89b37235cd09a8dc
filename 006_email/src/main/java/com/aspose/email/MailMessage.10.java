/*
 * Keeps a mail message's alternate views, linked resources and two cached strings (subject and
 * htmlBody), and keeps those strings in step with changes to the collections. subscribeEvents
 * registers forwarder objects, each built around this message, on the views' clear and removal
 * events and on the linked resources' removal event. Clearing the views drops both strings.
 * Removing an alternate view drops one string, chosen by its media type. Removing linked resources
 * rewrites the HTML body once for each content id. Private helpers merge views and attachments
 * into one list for content-type checks, and rewrite text by marker search or pattern removal.
 */
package com.aspose.email;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

public class MailMessage extends EncodingHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
	/**
	 * Decoded once when the class loads and shared by every instance.
	 */
	private static final String constantText = XorStringDecoder.decode(new byte[]{});
	/**
	 * Each message gets its own collection at construction, so it is never null before any getter
	 * runs.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();

	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	/**
	 * Package-private; set to null by the removal and clear handlers below.
	 */
	java.lang.String subject;

	java.lang.String htmlBody;

	private boolean embedInline;

	private MailAddress sender;

	// True if any alternate view or attachment has a content-type parameter with the looked-up value
	private boolean hasMatchingContentParameter()
	{
		// Alternate views come before attachments in the merged list, so views are checked first
		// and the loop stops at the first match.
		Iterator<AttachmentBase> attachmentCollection = collectAllAttachments().iterator();

		while (attachmentCollection.hasNext())
		{
			AttachmentBase current = attachmentCollection.next();

			// Items without a content type are skipped. Because of the short-circuit &&, get_Item
			// runs only after containsKey has confirmed the key.
			if (current.getContentType() != null && current.getContentType().getParameters()
				.containsKey(XorStringDecoder.decode(new byte[]{})) && StringUtils
				.matchesIgnoreCase(current.getContentType().getParameters().get_Item(XorStringDecoder.decode(new byte[]{})), XorStringDecoder.decode(new byte[]{}), (short)5))
			{
				return true;
			}
		}
		return false;
	}

	private List<AttachmentBase> collectAllAttachments()
	{
		// A fresh list on each call, so adding to it leaves the source collections unchanged.
		List<AttachmentBase> attachments = new List<AttachmentBase>();

		for (AttachmentBase alternate : (Iterable<AttachmentBase>) getAlternateViews())
		{
			attachments.addItem(alternate);
		}
		for (AttachmentBase attachment : (Iterable<AttachmentBase>) getAttachments())
		{
			attachments.addItem(attachment);
		}
		return attachments;
	}

	// Replaces the enclosing segment of the first match of oldValue when an opening marker precedes it
	// more recently than a closing one; found[0] reports whether a replacement was made
	private static java.lang.String replaceSegment(java.lang.String input, java.lang.String oldValue, java.lang.String newValue, boolean[] found)
	{
		// Starts as true, so the early return for null or empty arguments reports true even though
		// nothing was replaced.
		found[0] = true;
		if (StringUtils.isNullOrEmpty(input) || StringUtils.isNullOrEmpty(oldValue) || StringUtils.isNullOrEmpty(newValue))
		{
			return input;
		}

		int index = StringUtils.indexOf(input, oldValue);

		if (index == -1)
		{
			found[0] = false;
			return input;
		}

		java.lang.String beforeMatch = StringUtils.substring(input, 0, index);

		// Both markers are searched only in the text before the match. If neither is found, both
		// indexes are -1, the test at 86 fails and the input comes back unchanged.
		int startTagIndex = StringUtils.lastIndexOf(beforeMatch, XorStringDecoder.decode(new byte[]{}), (short)5);

		int endTagIndex = StringUtils.lastIndexOf(beforeMatch, XorStringDecoder.decode(new byte[]{}), (short)5);

		java.lang.String output = StringUtils.blank;

		if (startTagIndex > endTagIndex)
		{
			java.lang.String formatString = XorStringDecoder.decode(new byte[]{});

			// The third argument is the span from the marker to the end of the match. For example,
			// marker 10, match 20 and oldValue length 5 give 15.
			output = StringUtils.substring(input, startTagIndex, index + oldValue.length() - startTagIndex);
			return StringUtils.replace(input, output, StringUtils.format(formatString, new Object[] { newValue }));
		}
		found[0] = false;
		return input;
	}

	// Escapes characters that are special in regular expressions
	private static java.lang.String escapeRegexChars(java.lang.String path)
	{
		// Replacements nest, so the dot is handled first and the closing brace last; backslash is
		// not in the list.
		return StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(path, ".", XorStringDecoder.decode(new byte[]{})), "+", XorStringDecoder.decode(new byte[]{})), "[", XorStringDecoder.decode(new byte[]{})), "]", XorStringDecoder.decode(new byte[]{})), "$", XorStringDecoder.decode(new byte[]{})), "^", XorStringDecoder.decode(new byte[]{})), "(", XorStringDecoder.decode(new byte[]{})), ")", XorStringDecoder.decode(new byte[]{})), "{", XorStringDecoder.decode(new byte[]{})), "}", XorStringDecoder.decode(new byte[]{}));
	}

	private java.lang.String removeLinkedResourceRef(java.lang.String contentId, java.lang.String htmlBody)
	{
		java.lang.String pattern = StringUtils.concat(new java.lang.String[] {});

		Formatter formatter = new Formatter(pattern, 66);

		// Every match of the built pattern in htmlBody is replaced with an empty string.
		return formatter.format(htmlBody, StringUtils.blank);
	}

	private void subscribeEvents()
	{
		// Each listener wraps this message, so the events reach this instance's state.
		getAlternateViews().clearedEvent.add(new MailMessageEventForwarder(this));
		getAlternateViews().alternateViewRemovedEvent.add(new AlternateViewRemovedForwarder(this));
		getAlternateViews().linkedResourceRemovedEvent.add(new LinkedResourceRemovedHandler2(this));
		getLinkedResources().removedEvent.add(new LinkedResourceRemovedRelay(this));
	}

	private void unsubscribeEvents()
	{
		getAlternateViews().clearedEvent.remove(new MailMessageEventRelay(this));
		getAlternateViews().alternateViewRemovedEvent.remove(new AlternateViewRemovedRelay(this));
		getAlternateViews().linkedResourceRemovedEvent.remove(new LinkedResourceRemovedDispatcher(this));
		getLinkedResources().removedEvent.remove(new LinkedResourceRemovedForwarder(this));
	}

	private void onAlternateViewRemoved(Object source, AlternateViewRemovedEventArgs e)
	{
		// The null and empty checks keep the media-type map from being called with nothing to look
		// up.
		if (e.getAlternateView() != null && e.getAlternateView().getContentType() != null && !StringUtils.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType()))
		{
			java.lang.String mediaType = e.getAlternateView().getContentType().getMediaType();
			// Only results 18 and 19 change state; any other media type leaves both fields alone.
			switch (MailMessage.mediaTypes.map(mediaType))
			{
				case 18:
					this.subject = null;
					break;
				case 19:
					this.htmlBody = null;
					break;
			}
		}
	}

	/**
	 * Drops both cached strings whatever the event arguments hold.
	 */
	private void clearBodyCache(Object source, EventArgs e)
	{
		this.htmlBody = null;
		this.subject = null;
	}

	private void onLinkedResourceRemoved(Object source, LinkedResourceRemovedEventArgs e)
	{
		// The body is read once, each content id is stripped in turn, and the result is written
		// back once. With no ids, the unchanged body is still passed to setHtmlBody.
		java.lang.String body = getHtmlBody();
		Iterator<java.lang.String> ids = e.getListContentId().iterator();
		while (ids.hasNext())
		{
			java.lang.String id = ids.next();
				body = this.removeLinkedResourceRef(id, body);
		}
		setHtmlBody(body);
	}
}
