package com.aspose.email;

import com.aspose.email.internal.core.ApiMarker;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UniqueIdSource;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.MatchItem;
import com.aspose.email.internal.regex.RegexEngine;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Represents an email message.
 */
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	// ==== Module fields ====
	final private String instanceId = StringHelper.concat(new String[] { GuidGenerator.newGuid().toString(), ResourceStringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[] {}), StringFormatter.toText(new UniqueIdSource().next()) });
	private static final String cachedConstant = ResourceStringDecoder.decode(new byte[] {});
	private static final String secondaryConstant = ResourceStringDecoder.decode(new byte[] {});
	private static final String tertiaryConstant = ResourceStringDecoder.decode(new byte[] {});

	// ==== Fields ====
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String textBody;
	String htmlBody;
	Encodings bodyEncoding;
	boolean hasHtmlBody;
	boolean disposed;
	MessageHeaders context;
	Encodings fallbackEncoding;
	Stream sourceStream;
	private MimeData cachedData;

	interface DataProcessor
	{
		byte[] process(byte[] data, boolean option);

		String getName();
	}

	final void replaceAlternateView(String contentType, AlternateView alternateView)
	{
		for (int i = 0; i < alternateViews.size(); i++)
		{
			if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), contentType, true) == 0)
			{
				if (alternateViews.get_Item(i).getLinkedResources() != null)
				{
					for (LinkedResource linkedResource : alternateViews.get_Item(i).getLinkedResources())
					{
						alternateView.getLinkedResources().addItem(linkedResource);
					}
				}

				alternateViews.set_Item(i, alternateView);
				cachedData = null;
				sourceStream = null;
				return;
			}
		}

		alternateViews.addItem(alternateView);
	}

	private boolean hasAlternateView(String contentType)
	{
		for (int i = 0; i < alternateViews.size(); i++)
		{
			if (StringHelper.compare(alternateViews.get_Item(i).getContentType().getMediaType(), contentType, true) == 0)
			{
				return true;
			}
		}

		return false;
	}

	final void dispatchPart(ChildContainer multipartPart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		switch (mediaTypeIndex.getIndex(multipartPart.getContentType().getMediaType()))
		{
			case 14:
				processRelatedPart(multipartPart, relatedMimePart, alternativeMimePart);
				break;
			case 16:
				processMixedPart(multipartPart, relatedMimePart, alternativeMimePart);
				break;
			default:
				processMultipartBody(multipartPart, relatedMimePart, alternativeMimePart);
				break;
		}
	}

	private void processMultipartBody(ChildContainer multipartPart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		if (multipartPart.getChildren().size() < 1)
			return;
		String level2Type = ((MimePart2)multipartPart.getChildren().get_Item(0)).getContentType().getMediaType();

		switch (mediaTypeIndex.getIndex(level2Type))
		{
			case 14:
				processRelatedPart((ChildContainer)multipartPart.getChildren().get_Item(0), relatedMimePart, alternativeMimePart);
				break;
			case 16:
				processMixedPart((ChildContainer)multipartPart.getChildren().get_Item(0), relatedMimePart, alternativeMimePart);
				break;
			case 19:
				if (alternativeMimePart[0] == null && (((MimePart2)multipartPart.getChildren().get_Item(0)).getDisposition() == null || !StringHelper.areEqual(((MimePart2)multipartPart.getChildren().get_Item(0)).getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), (short)5)))
					alternativeMimePart[0] = (MimePart2)multipartPart.getChildren().get_Item(0);
				else
					addAttachmentPart((MimePart2)multipartPart.getChildren().get_Item(0));

				break;
			default:
				if (StringHelper.startsWith(level2Type, ResourceStringDecoder.decode(new byte[] {}), (short)5))
				{
					if (relatedMimePart[0] == null && (((MimePart2)multipartPart.getChildren().get_Item(0)).getDisposition() == null || !StringHelper.areEqual(((MimePart2)multipartPart.getChildren().get_Item(0)).getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), (short)5)))
						relatedMimePart[0] = (MimePart2)multipartPart.getChildren().get_Item(0);
					else
						addAttachmentPart((MimePart2)multipartPart.getChildren().get_Item(0));
				}
				else
					addAttachmentPart((MimePart2)multipartPart.getChildren().get_Item(0));

				break;
		}

		for (int i = 1; i < multipartPart.getChildren().size(); i++)
		{
			ChildContainer childContainer = TypeConverter.castAs(multipartPart.getChildren().get_Item(i), ChildContainer.class);
			if (childContainer != null)
			{
				for (MimePart2 mp : childContainer.getChildren())
				{
					addAttachmentPart(mp);
				}
			}
			else
			{
				addAttachmentPart((MimePart2)multipartPart.getChildren().get_Item(i));
			}
		}
	}

	private void processRelatedPart(ChildContainer relatedMultipart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		for (MimePart2 level2MimePart : relatedMultipart.getChildren())
		{
			String level2Type = level2MimePart.getContentType().getMediaType();

			switch (mediaTypeIndex.getIndex(level2Type))
			{
				case 18:
					if (relatedMimePart[0] == null && (level2MimePart.getDisposition() == null || !StringHelper.areEqual(level2MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), (short)5)))
						relatedMimePart[0] = level2MimePart;
					else
						addAttachmentPart(level2MimePart);
					continue;
				case 19:
					if (alternativeMimePart[0] == null && (level2MimePart.getDisposition() == null || !StringHelper.areEqual(level2MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), (short)5)))
						alternativeMimePart[0] = level2MimePart;
					else
						addAttachmentPart(level2MimePart);
					continue;
				case 15:
					processMultipartBody((ChildContainer)level2MimePart, relatedMimePart, alternativeMimePart);
					continue;
				case 16:
					AlternateView alternateView = new AlternateView();
					alternateView.setContentType(level2MimePart.getContentType());
					alternateView.setContentId(level2MimePart.getFileName());
					alternateView.setTransferEncoding(level2MimePart.encodingKind());
					processRelatedChildren((ChildContainer)level2MimePart, alternateView, relatedMimePart, alternativeMimePart);
					getAlternateViews().addItem(alternateView);
					continue;
				default:
					AlternateView level3AlternateView = new AlternateView();
					level3AlternateView.setContentType(level2MimePart.getContentType());
					level3AlternateView.setContentId(level2MimePart.getFileName());
					level3AlternateView.setTransferEncoding(level2MimePart.encodingKind());
					getAlternateViews().addItem(level3AlternateView);
					continue;
			}
		}
	}

	private void processRelatedChildren(ChildContainer mixedPart, AlternateView alternateView, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		for (MimePart2 level3MimePart : mixedPart.getChildren())
		{
			String level3Type = level3MimePart.getContentType().getMediaType();

			switch (mediaTypeIndex.getIndex(level3Type))
			{
				case 18:
					if (relatedMimePart[0] == null)
						relatedMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					continue;
				case 19:
					if (alternativeMimePart[0] == null)
						alternativeMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					continue;
				default:
					addLinkedResource(level3MimePart, alternateView.getLinkedResources());
					continue;
			}
		}
	}

	private void addLinkedResource(MimePart2 level3MimePart, LinkedResourceCollection alternativeResources)
	{
		LinkedResource linkedResource = new LinkedResource();
		linkedResource.setContentId(level3MimePart.getFileName());
		linkedResource.setContentType(level3MimePart.getContentType());
		linkedResource.setTransferEncoding(level3MimePart.encodingKind());
		alternativeResources.addItem(linkedResource);
	}

	private void addAttachmentPart(MimePart2 level3MimePart)
	{
		Attachment currentAttachment = new Attachment();
		currentAttachment.setContentType(level3MimePart.getContentType());
		currentAttachment.getDispositionSettings().copyFrom(level3MimePart.getDisposition());
		currentAttachment.setTransferEncoding(level3MimePart.encodingKind());
		if (StringHelper.isNullOrEmpty(currentAttachment.getName()))
			currentAttachment.setName(level3MimePart.getName3());
		getAttachments().addItem(currentAttachment);
	}

	private void processMixedPart(ChildContainer mixedPart, MimePart2[] relatedMimePart, MimePart2[] alternativeMimePart)
	{
		for (MimePart2 level3MimePart : mixedPart.getChildren())
		{
			String level3Type = level3MimePart.getContentType().getMediaType();

			switch (mediaTypeIndex.getIndex(level3Type))
			{
				case 14:
					processRelatedPart((ChildContainer)level3MimePart, relatedMimePart, alternativeMimePart);
					break;
				case 18:
					if (relatedMimePart[0] == null && (level3MimePart.getDisposition() == null || !StringHelper.areEqual(level3MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), (short)5)))
						relatedMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					break;
				case 19:
					if (alternativeMimePart[0] == null && (level3MimePart.getDisposition() == null || !StringHelper.areEqual(level3MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), (short)5)))
						alternativeMimePart[0] = level3MimePart;
					else
						addAttachmentPart(level3MimePart);
					break;
				default:
					if (level3MimePart.getDisposition() == null && StringHelper.beginsWith(level3Type, ResourceStringDecoder.decode(new byte[] {})) || level3MimePart.getDisposition() != null && StringHelper.areEqual(level3MimePart.getDisposition().getDispositionType(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
						addAttachmentPart(level3MimePart);
					else
						addLinkedResource(level3MimePart, getLinkedResources());
					break;
			}
		}
	}

	private MailMessage prepareForMht(MhtSaveOptions options)
	{
		int mhtFormatOptions = options.getMhtFormatOptions();
		MailMessage mailMessage = this.deepClone();
		mailMessage.sourceStream = null;
		if (options.getSkipInlineImages() && !StringHelper.isNullOrEmpty(getHtmlBody()))
		{
			String expression = ResourceStringDecoder.decode(new byte[] {});
			MatchCollection mc = new RegexEngine(expression).matches(mailMessage.getHtmlBody());
			if (mc.count() > 0)
			{
				TextBuffer htmlText = new TextBuffer(mailMessage.getHtmlBody());
				Iterator matchIterator = mc.iterator();
				while (matchIterator.hasNext())
				{
					String foundItem = ((MatchItem)matchIterator.next()).getGroups().get(1).getValue();
					if (foundItem != null && !StringHelper.areEqual(foundItem, StringHelper.EMPTY))
						htmlText.replace(foundItem, StringHelper.EMPTY);
				}

				mailMessage.setHtmlBody(htmlText.toString());
			}
		}

		if (options.getExtractHTMLBodyResourcesAsAttachments())
		{
			HtmlResourceAttachmentResolver resolver = new HtmlResourceAttachmentResolver(mailMessage.getHtmlBody(), options);
			mailMessage.setHtmlBody(resolver.resolve());
			for (AttachmentBase attachment : resolver.getAttachments())
			{
				mailMessage.addAttachment((Attachment)attachment);
			}
		}

		if (!StringHelper.isNullOrEmpty(mailMessage.getHtmlBody()))
		{
			String htmlBody = mailMessage.getHtmlBody().replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})).replace(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			Pattern pat = Pattern.compile(ResourceStringDecoder.decode(new byte[] {}), 32);
			htmlBody = pat.matcher(htmlBody).replaceAll("");
			mailMessage.setHtmlBody(htmlBody);
			stripStyleBlocks(mailMessage);

			if (StringHelper.contains(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {})))
			{
				htmlBody = rewriteHtmlLinks(mailMessage, options);
				if (!StringHelper.isNullOrEmpty(htmlBody))
					mailMessage.setHtmlBody(htmlBody);

				if (StringHelper.contains(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {})))
				{
					String rewritten = rewriteHtmlImages(mailMessage, options);
					if (!StringHelper.isNullOrEmpty(rewritten))
						mailMessage.setHtmlBody(rewritten);
				}
			}

			if (StringHelper.indexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.getComparison()) == -1)
			{
				if (StringHelper.indexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}), EncodingHelper.getComparison()) > 0)
				{
					mailMessage.setHtmlBody(StringHelper.replace(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}), StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { mailMessage.fallbackEncoding.getWebName() })));
				}
				else
				{
					mailMessage.setHtmlBody(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { mailMessage.fallbackEncoding.getWebName(), mailMessage.getHtmlBody() }));
				}
			}
			else if (mailMessage.getPlainBodyEncoding() != null && mailMessage.fallbackEncoding != null && EncodingHelper.areSame(mailMessage.fallbackEncoding, Encodings.getSpecialEncoding()))
			{
				String rewritten = rewriteResourceSource(mailMessage.getHtmlBody(), mailMessage.getPlainBodyEncoding());
				if (!StringHelper.isNullOrEmpty(rewritten))
					mailMessage.setHtmlBody(rewritten);
			}
			else if (mailMessage.fallbackEncoding != null || mailMessage.bodyEncoding != null)
			{
				Encodings bodyEncodingForBody = mailMessage.bodyEncoding;
				if (bodyEncodingForBody == null)
					bodyEncodingForBody = mailMessage.fallbackEncoding;
				String rewritten = rewriteResourceSource(mailMessage.getHtmlBody(), bodyEncodingForBody);
				if (!StringHelper.isNullOrEmpty(rewritten))
					mailMessage.setHtmlBody(rewritten);
			}
		}
		else
		{
			if (mailMessage.textBody != null)
			{
				if (mailMessage.getValue() != null)
					mailMessage.setHtmlBody(RtfConverter.decodeWith(mailMessage.textBody, mailMessage.getValue().equals(Encodings.getSpecialEncoding()) ? Encodings.getSubstituteEncoding() : mailMessage.getValue()));
				else
					mailMessage.setHtmlBody(RtfConverter.decode(mailMessage.textBody));
			}
			else
			{
				mailMessage.setHtmlBody(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { mailMessage.fallbackEncoding.getWebName() }));
			}

		}

		if ((mhtFormatOptions & 1) == 1)
			new MessageFormatter(options).formatMessage(mailMessage, mhtFormatOptions);
		else
			mailMessage.setHtmlBody(MessageFormatter.insertIntoBody(mailMessage.getHtmlBody(), options.getCssStyles()));

		// Remove non-inline attachments based on options
		if ((mhtFormatOptions & 2) != 2)
		{
			for (int i = mailMessage.getAttachments().size() - 1; i >= 0; i--)
			{
				if (!mailMessage.getAttachments().get_Item(i).getContentDisposition().getInline())
					mailMessage.getAttachments().removeAt(i);
			}
		}

		if ((mhtFormatOptions & 8) == 8)
		{
			for (AlternateView alternateView : mailMessage.getAlternateViews())
			{
				alternateView.setTransferEncoding(3);
				for (LinkedResource linkedResource : alternateView.getLinkedResources())
				{
					linkedResource.setTransferEncoding(3);
				}
			}

			Iterator attachmentIterator = mailMessage.getAttachments().iterator();
			while (attachmentIterator.hasNext())
			{
				((Attachment)attachmentIterator.next()).setTransferEncoding(3);
			}

			for (LinkedResource linkedResource : mailMessage.getLinkedResources())
			{
				linkedResource.setTransferEncoding(3);
			}
		}

		String messageId = mailMessage.getHeaders().get_Item(ResourceStringDecoder.decode(new byte[] {}));
		if (!options.getSaveAllHeaders())
		{
			mailMessage.context.setHeaders(filterHeaders(mailMessage.getHeaders(), options));
		}

		if (!StringHelper.isNullOrEmpty(messageId))
		{
			mailMessage.getHeaders().set_Item(ResourceStringDecoder.decode(new byte[] {}), messageId);
		}

		mailMessage.getHeaders().set_Item(HeaderNameTable.getName(16), ResourceStringDecoder.decode(new byte[] {}));
		return mailMessage;
	}

	private static HeaderCollection filterHeaders(HeaderCollection headers, MhtSaveOptions options)
	{
		HeaderCollection filteredHeaders = new HeaderCollection();
		for (String key : headers.getKeys())
		{
			// Keep only headers listed in the options' filter
			if (!options.getHeaderFilter().containsItem(key))
				continue;

			filteredHeaders.setValue(key, headers.getFirstItem(key));
		}

		return filteredHeaders;
	}

	private static void stripStyleBlocks(MailMessage mailMessage)
	{
		int equHtmlTag = StringHelper.split(mailMessage.getHtmlBody(), new String[] { ResourceStringDecoder.decode(new byte[] {}) }, 0).length - 1;
		int endHtmlTag = StringHelper.split(mailMessage.getHtmlBody(), new String[] {}, 0).length - 1;
		int headTagPos = StringHelper.firstIndexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}));
		int headTagEndPos = StringHelper.lastIndexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}));
		if (headTagPos >= 0 && headTagEndPos >= 0 && headTagPos != headTagEndPos && equHtmlTag != endHtmlTag)
		{
			String headerSection = StringHelper.substring(mailMessage.getHtmlBody(), 0, headTagPos + ResourceStringDecoder.decode(new byte[] {}).length());
			if (StringHelper.contains(headerSection, ResourceStringDecoder.decode(new byte[] {})) && !StringHelper.contains(headerSection, ResourceStringDecoder.decode(new byte[] {})))
			{
				int styleStartOffset = StringHelper.firstIndexOf(mailMessage.getHtmlBody(), ResourceStringDecoder.decode(new byte[] {}));
				int styleEndOffset = StringHelper.lastIndexOf(mailMessage.getHtmlBody(), "}") + 1;
				if (styleStartOffset >= 0 && styleEndOffset >= 0 && styleStartOffset < styleEndOffset)
				{
					headerSection = StringHelper.remove(headerSection, styleStartOffset, styleEndOffset - styleStartOffset);
				}
			}

			headerSection = replaceIfPresent(headerSection, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			headerSection = replaceIfPresent(headerSection, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			headerSection = replaceIfPresent(headerSection, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
			mailMessage.setHtmlBody(headerSection);
		}
	}

	private static String replaceIfPresent(String source, String oldVal, String newVal)
	{
		if (StringHelper.contains(source, oldVal) && !StringHelper.contains(source, newVal) || !StringHelper.contains(source, oldVal) && StringHelper.contains(source, newVal))
			source = StringHelper.replace(StringHelper.replace(source, oldVal, StringHelper.EMPTY), newVal, StringHelper.EMPTY);

		return source;
	}
}
