/*
 * Builds the MIME body of a message from its text and HTML bodies, alternate views, linked
 * resources and attachments, and routes parsed multipart entities into body slots and attachments.
 * saveMessageBytes calls buildMimeParts, which replaces the content of bodyPart, and then
 * serializes that content into memory through a MimeBoundaryWriter. buildMimeParts depends on
 * static boundary state in MultipartEntity: for encrypted messages that state is seeded from the
 * boundaries list, and otherwise it is reset. On the parsing side, dispatchPart picks a handler
 * from a keyword code for the media type, and the one-element arrays act as out-parameters that
 * receive the first suitable body parts.
 */
package com.aspose.email;
import com.aspose.email.internal.collections.BoundaryQueue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

/**
 * Represents a MIME mail message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
	
	private static final String defaultMediaType = StringDecoder.decode(new byte[]{});
	
	private Object syncRoot = new SyncObject();
	
	private static final byte[] emptyBytes = {};
	
	/**
	 * Message-level views; each view may carry its own linked resources, separate from the
	 * message-level linkedResources below.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();

	/**
	 * Linked resources that belong to the message as a whole rather than to one view;
	 * buildMimeParts places them beside the body in a kind 3 multipart, or directly in the body
	 * multipart.
	 */
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	
	/**
	 * Used to build a plain view only when isBodyHtml() is false; otherwise htmlBody is used if it
	 * is not null.
	 */
	String bodyText;
	String htmlBody;
	TextEncoding bodyEncoding;
	/**
	 * Read only when deciding whether a single-part body multipart can be unwrapped.
	 */
	boolean bodyChanged;
	/**
	 * Header set whose content buildMimeParts overwrites on every build; its first ContentType
	 * header object steers several branches.
	 */
	MessageHeaders bodyPart;
	private String[] extraHeaderNames;
	int flags = 0;
	/**
	 * View synthesized from bodyText, htmlBody or TNEF data; it is disposed and rebuilt on every
	 * build, so only one generated view is alive at a time.
	 */
	private AlternateView alternateView;
	/**
	 * Handed to a BoundaryQueue when the message is encrypted, so the rebuilt multiparts take
	 * boundaries from this list.
	 */
	List boundaries = new List();
	
	boolean isEncrypted;
	
	/**
	 * When false, attachments of one particular media type get transfer encoding 3 while the body
	 * is built.
	 */
	boolean isHtmlLoaded = false;
	
	/**
	 * Returns a parameter of the first ContentType header object, or null when that header is
	 * absent or lacks the parameter; the general branch of buildMimeParts compares the result to
	 * pick the multipart kind.
	 */
	private String getBoundaryParameter() 
	{
		ContentType contentType;

		if ((contentType = ((ContentType)bodyPart.getAllHeaders().getFirstObject(StringDecoder.decode(new byte[]{})))) != null)
		{
			if (contentType.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
			{
				return contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
			}
		}

		return null;
	}
	
	/**
	 * Builds the MIME content of the body part from the bodies, alternate views,
	 * linked resources and attachments of the message.
	 */
	private List buildMimeParts() 
	{
		// Passed to every addBoundary call and returned on every path, so the caller receives
		// whatever those calls add.
		List linkedResourceList = new List();

		// With no attachments, a disposition header whose type equals the decoded value is removed
		// along with a second header, so the rebuilt body does not keep them.
		if (this.getAttachments().size() == 0 && this.getHeaders().contains(StringDecoder.decode(new byte[]{})))
		{
			ContentDisposition contentDisposition = new ContentDisposition(this.getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
			if (StringDecoder.decode(new byte[]{}).equals(contentDisposition.getDispositionType()))
			{
				this.getHeaders().remove(StringDecoder.decode(new byte[]{}));
				this.getHeaders().remove(StringDecoder.decode(new byte[]{}));
			}
		}
		
		// MultipartEntity keeps its boundary source in static state, so this choice affects every
		// multipart created during this build.
		if (this.isEncrypted)
		{
			MultipartEntity.setBoundaryQueue(new BoundaryQueue(boundaries));
		}
		else
		{
			MultipartEntity.reset();
		}
		
		// Drops the view generated by the previous build, so the new one reflects the current
		// bodies.
		if (this.alternateView != null)
		{
			this.alternateView.dispose();
			this.alternateView = null;
		}
		
		ContentType contentType = ((ContentType)bodyPart.getAllHeaders().getFirstObject(StringDecoder.decode(new byte[]{})));
		// Local-only shortcut: with exactly one attachment of the decoded name and a matching body
		// media type, the attachment's content becomes the body as is, with no multipart.
		if (this.isLocalOnly() && contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && this.getAttachments().size() == 1 && StringDecoder.decode(new byte[]{}).equals(((Attachment)this.getAttachments().get_Item(0)).getName()))
		{
			this.bodyPart.setContent(((Attachment)this.getAttachments().get_Item(0)).getContentInfo());
			return linkedResourceList;
		}
		
		// Branch one has no views and no attachments, so the body is a single view, optionally
		// wrapped with the message-level linked resources.
		if (this.getAlternateViews().size() == 0 && this.getAttachments().size() == 0)
		{
			// A TNEF message with the unicode flag set is saved to memory and its bytes become the
			// view; local-only messages skip this and use the text bodies.
			if (!this.isLocalOnly() && this.getTnefMessage() != null && this.getTnefMessage().unicodeFlag)
			{
				AlternateView view = new AlternateView();
				MemoryStream msDataStream = new MemoryStream();
				this.getTnefMessage().save(msDataStream);
				
				view.setContentFromBytes(msDataStream.toArray());
				this.alternateView = view;
			}
			else
			{
				// If both bodyText and htmlBody are null, alternateView stays null, and the checks
				// below handle that case.
				if (bodyText != null && !isBodyHtml())
				{
					this.alternateView = AlternateView.createFromStringWithEncoding(bodyText, bodyEncoding, MediaTypeNames$Text.PLAIN);
				}
				else if (htmlBody != null)
				{
					this.alternateView = AlternateView.createFromStringWithEncoding(htmlBody, bodyEncoding, MediaTypeNames$Text.HTML);
				}
			}
			
			if (linkedResources.size() > 0)
			{
				// With no view, only the resources go into a kind 0 multipart, and null entries
				// are skipped.
				if (alternateView == null)
				{
					MultipartEntity relatedPart = new MultipartEntity(0);
					addBoundary(relatedPart, linkedResourceList);
					Iterator llinkedenum = this.linkedResources.iterator();
					while (llinkedenum.hasNext())
					{
						LinkedResource resource;
						if ((resource = (LinkedResource)llinkedenum.next()) != null)
						{
							resource.reset();
							relatedPart.getParts().addItem(resource.getContentInfo());
						}
					}
					bodyPart.setContent(relatedPart);
				}
				else
				{
					// The view comes first, followed by every message-level resource, each reset
					// before its content is taken.
					MultipartEntity relatedPart = new MultipartEntity(3);
					addBoundary(relatedPart, linkedResourceList);
					
					relatedPart.getParts().addItem(alternateView.getContentInfo());

					Iterator llinkedenum = this.linkedResources.iterator();
					while (llinkedenum.hasNext())
					{
						LinkedResource relatedAttachment;
						(relatedAttachment = (LinkedResource)llinkedenum.next()).reset();
						relatedPart.getParts().addItem(relatedAttachment.getContentInfo());
					}

					bodyPart.setContent(relatedPart);
				}
			}
			else if (alternateView != null) 
			{
				bodyPart.setContent(alternateView.getContentInfo());
			}
			else 
			{
				// With neither a view nor resources, only a content type header is written, and
				// the body content is left as it was.
				bodyPart.getAllHeaders().putValue(NameTable.getName(8), new ContentType(StringDecoder.decode(new byte[]{})));
			}
		}
		else if (this.getAlternateViews().size() == 0 && this.getAttachments().size() > 0)
		{
			// Branch two has attachments but no views: the text body plus each attachment go into
			// a kind 0 multipart, unless the early exit below applies.
			String cdType = bodyPart.getAllHeaders().get_Item(StringDecoder.decode(new byte[]{}));

			if (contentType != null && cdType != null) 
			{
				// When both the body media type and the header value match, the first attachment
				// with one of two media types becomes the whole body, and the method returns
				// without building a multipart.
				if ((StringHelper.compareRange(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)0x0004) != -1 || StringHelper.compareRange(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)0x0004) != -1) && StringHelper.compareRange(cdType, StringDecoder.decode(new byte[]{}), (short)0x0004) != -1)
				{
					Attachment relatedAttachment;
					Iterator attachmentEnum = this.getAttachments().iterator();
					while (attachmentEnum.hasNext())
					{
						if ((relatedAttachment = (Attachment)attachmentEnum.next()) != null && (StringDecoder.decode(new byte[]{}).equals(relatedAttachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[]{}).equals(relatedAttachment.getContentType().getMediaType())))
						{
							this.bodyPart.setContent(relatedAttachment.getContentInfo());
							return linkedResourceList;
						}
					}
				}
			}

			MultipartEntity bodyMultipart = new MultipartEntity(0);
			addBoundary(bodyMultipart, linkedResourceList);
			
			Attachment relatedAttachment;
			if (bodyText != null && !isBodyHtml())
			{
				alternateView = AlternateView.createFromStringWithEncoding(bodyText, bodyEncoding, MediaTypeNames$Text.PLAIN);
			}
			else if (htmlBody != null)
			{
				alternateView = AlternateView.createFromStringWithEncoding(htmlBody, bodyEncoding, MediaTypeNames$Text.HTML);
			}
			else
			{
				// Even without any body text, an empty view is created, so the multipart still
				// begins with a body part before the attachments.
				this.alternateView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY);
			}
			
			// Resources nest the view in a kind 3 part, and that part becomes the first child of
			// the outer multipart.
			if (linkedResources.size() > 0) 
			{
				MultipartEntity relatedPart = new MultipartEntity(3);
				relatedPart.getParts().addItem(alternateView.getContentInfo());
				addBoundary(relatedPart, linkedResourceList);
				Iterator llinkedenum = this.linkedResources.iterator();
				while (llinkedenum.hasNext())
				{
					LinkedResource relatedResource;
					(relatedResource = (LinkedResource)llinkedenum.next()).reset();
					relatedPart.getParts().addItem(relatedResource.getContentInfo());
				}
				bodyMultipart.getParts().addItem(relatedPart);
			}
			else
			{
				bodyMultipart.getParts().addItem(alternateView.getContentInfo());
			}
			// Attachments are reset before their content is read; null entries are skipped.
			Iterator relatedEnumerator = this.getAttachments().iterator();
			while (relatedEnumerator.hasNext())
			{
				if ((relatedAttachment = (Attachment)relatedEnumerator.next()) != null)
				{
					relatedAttachment.reset();
					bodyMultipart.getParts().addItem(relatedAttachment.getContentInfo());
				}
			}
			this.bodyPart.setContent(bodyMultipart);
		}
		else if (!(contentType != null && StringHelper.compareRange(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)0x0004) == 0) && this.getAlternateViews().size() == 1 && ((AlternateView)this.getAlternateViews().get_Item(0)).getLinkedResources().size() == 0 && this.getAttachments().size() == 0 && this.getLinkedResources().size() == 0 && (hasAlternateView(MediaTypeNames$Text.PLAIN) || hasAlternateView(MediaTypeNames$Text.HTML) || StringHelper.containsText(((AlternateView)this.getAlternateViews().get_Item(0)).getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))))
		{
			// Branch three: one view with no resources of its own, no attachments, no
			// message-level resources, and a plain, HTML or matching media type, so the view's
			// content becomes the body directly.
			this.bodyPart.setContent(((AlternateView)this.getAlternateViews().get_Item(0)).getContentInfo());
		}
		else
		{
			// Branch four covers the general case: all views go into one multipart, then linked
			// resources and attachments are layered around it.
			MultipartEntity bodyMultipart = null;
			
			// When the body media type matches and the boundary parameter differs from the decoded
			// value, one view is removed and a kind 3 multipart is used; otherwise kind 1 is used.
			if (isMediaTypeMatch(StringDecoder.decode(new byte[]{}))
					&& !StringDecoder.decode(new byte[]{}).equals(getBoundaryParameter()))
			{
				removeRichAlternateView();
				bodyMultipart = new MultipartEntity(3);
			}
			else
			{
				bodyMultipart = new MultipartEntity(1);
			}
			
			addBoundary(bodyMultipart, linkedResourceList);
			
			AlternateView relatedAttachment;
			Iterator relatedEnumerator = this.getAlternateViews().iterator();
			while (relatedEnumerator.hasNext())
			{
				if ((relatedAttachment = (AlternateView)relatedEnumerator.next()) != null)
				{
					relatedAttachment.reset();
					// A view with its own linked resources is wrapped in a kind 3 part that holds
					// the view first and then its resources, and the wrapper takes the view's
					// content id.
					if (relatedAttachment.getLinkedResources().size() > 0)
					{
						MultipartEntity subRelatedPart = new MultipartEntity(3);
						addBoundary(subRelatedPart, linkedResourceList);
						
						// the outer part and the nested related part swap boundaries
						String boundary = bodyMultipart.getContentType().getBoundary();
						bodyMultipart.getContentType().setBoundary(subRelatedPart.getContentType().getBoundary());
						subRelatedPart.getContentType().setBoundary(boundary);
						
						subRelatedPart.setContentId(relatedAttachment.getContentInfo().getContentId());
						
						subRelatedPart.getParts().addItem(relatedAttachment.getContentInfo());

						Iterator alinkededEnumerator = relatedAttachment.getLinkedResources().iterator();
						while (alinkededEnumerator.hasNext())
						{
							LinkedResource relatedResource;
							(relatedResource = (LinkedResource)alinkededEnumerator.next()).reset();
							subRelatedPart.getParts().addItem(relatedResource.getContentInfo());
						}

						bodyMultipart.getParts().addItem(subRelatedPart);
					}
					else
					{
						bodyMultipart.getParts().addItem(relatedAttachment.getContentInfo());
					}
				}
			}
			
			if (linkedResources.size() > 0)
			{
				// If the body multipart's media type already compares as the matching kind, the
				// resources are appended to it directly instead of adding a wrapper.
				if (StringHelper.compareRange(bodyMultipart.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short)0x0005) >= 0)
				{
					Iterator linkedEnumerator = this.linkedResources.iterator();
					while (linkedEnumerator.hasNext())
					{
						LinkedResource relatedResource;
						(relatedResource = (LinkedResource)linkedEnumerator.next()).reset();
						bodyMultipart.getParts().addItem(relatedResource.getContentInfo());
					}
				}
				else
				{
					MultipartEntity subRelatedPart = new MultipartEntity(3);
					addBoundary(subRelatedPart, linkedResourceList);
					
					// A single-part body is unwrapped: one view with two resources yields [view,
					// r1, r2] rather than [[view], r1, r2].
					if (bodyMultipart.getParts().size() == 1)
					{
						subRelatedPart.getParts().addItem(bodyMultipart.getParts().get_Item(0));
					}
					else
					{
						subRelatedPart.getParts().addItem(bodyMultipart);
					}
					Iterator linkedEnumerator = this.linkedResources.iterator();
					while (linkedEnumerator.hasNext())
					{
						LinkedResource relatedResource;
						(relatedResource = (LinkedResource)linkedEnumerator.next()).reset();
						subRelatedPart.getParts().addItem(relatedResource.getContentInfo());
					}
					bodyMultipart = subRelatedPart;
				}
			}

			// Attachments, or a matching body media type, add a composite layer that holds the
			// body followed by the attachments.
			if (this.getAttachments().size() > 0 || isMediaTypeMatch(StringDecoder.decode(new byte[]{})))
			{
				MimeBody messageText = null;
				MultipartEntity compositeBody = null;
				
				if (isMediaTypeMatch(StringDecoder.decode(new byte[]{})) && isMediaTypeMatch(StringDecoder.decode(new byte[]{})))
				{
					compositeBody = new MultipartEntity(4);
					
					// setContentType replaces the object that holds the boundary, so the generated
					// boundary is saved and put back afterwards.
					String boundary = compositeBody.getContentType().getBoundary();
					compositeBody.setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
					compositeBody.getContentType().setBoundary(boundary);
				}
				else if (contentType == null || StringHelper.compareRange(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)0x0005) == -1)
				{
					compositeBody = new MultipartEntity(0, false);
					addBoundary(compositeBody, linkedResourceList);
				}
				
				MultipartEntity relatedMultipart = null;
				// This multipart reuses the message's own content type; with one attachment, it
				// gets the body (unwrapped if single) plus that attachment only when it has one of
				// two media types, and then returns early.
				if (isMediaTypeMatch(StringDecoder.decode(new byte[]{})))
				{
					relatedMultipart = new MultipartEntity(0, false);
					relatedMultipart.setContentTypeValue(null, contentType);
					if (this.getAttachments().size() == 1)
					{
						relatedMultipart.getParts().addItem(bodyMultipart.getParts().size() == 1 ? (InternetContent)bodyMultipart.getParts().get_Item(0) : bodyMultipart);
						if
						(StringHelper.equalsText(((Attachment)this.getAttachments().get_Item(0)).getContentType().getMediaType(),
								StringDecoder.decode(new byte[]{})) ||
								StringHelper.equalsText(((Attachment)this.getAttachments().get_Item(0)).getContentType().getMediaType(),
										StringDecoder.decode(new byte[]{})))
						{
							((Attachment)this.getAttachments().get_Item(0)).reset();
							relatedMultipart.getParts().addItem(((Attachment)this.getAttachments().get_Item(0)).getContentInfo());
						}
						bodyPart.setContent(relatedMultipart);
						return linkedResourceList;
					}
				}

				// In this case the attachments are appended straight into the body multipart
				// instead of a separate composite.
				if (isMediaTypeMatch(StringDecoder.decode(new byte[]{})))
				{
					compositeBody = bodyMultipart;
				}
				else
				{
					compositeBody.getParts().addItem(bodyMultipart.getParts().size() == 1 ? (InternetContent)bodyMultipart.getParts().get_Item(0) : bodyMultipart);
				}
				
				Attachment attachment;
				Iterator atEnumerator = getAttachments().iterator();
				while (atEnumerator.hasNext())
				{
					// Attachments of two media types are held back in messageText instead of being
					// added in order; if several qualify, the last one wins.
					if ((attachment = (Attachment)atEnumerator.next()) != null)
					{
						if
						(StringHelper.equalsText(attachment.getContentType().getMediaType(),
								StringDecoder.decode(new byte[]{})) ||
								StringHelper.equalsText(attachment.getContentType().getMediaType(),
										StringDecoder.decode(new byte[]{})))
						{
							messageText = attachment.getContentInfo();
						}
						else
						{
							attachment.reset();
		
							// Attachments whose media type matches get transfer encoding 3, but
							// only when isHtmlLoaded is false.
							if (StringDecoder.decode(new byte[]{}).equals(
									attachment.getContentInfo().getContentType().getMediaType()) && !(this.isHtmlLoaded)) 
							{
								attachment.getContentInfo().setTransferEncoding(3);
							}
							compositeBody.getParts().addItem(attachment.getContentInfo());
						}
					}
				}
				
				// The held-back part always ends up last: either as the second child of
				// relatedMultipart after the composite, or as the last child of the composite.
				if (relatedMultipart != null && messageText != null)
				{
					relatedMultipart.getParts().addItem(compositeBody);
					relatedMultipart.getParts().addItem(messageText);
					bodyPart.setContent(relatedMultipart);
				}
				else
				{
					if (messageText != null)
					{
						compositeBody.getParts().addItem(messageText);
					}
					this.bodyPart.setContent(compositeBody);
				}
			}
			else if (bodyMultipart.getParts().size() == 1 && StringHelper.isNullOrEmpty(this.bodyText) &&
					(!this.bodyChanged || StringHelper.equalsText(this.bodyText, StringHelper.EMPTY)) &&
					StringHelper.isNullOrEmpty(this.htmlBody))
			{
				// With no attachments, a lone part is unwrapped only when both bodies are empty
				// and bodyText is either unchanged or equal to the empty string.
				this.bodyPart.setContent((InternetContent)bodyMultipart.getParts().get_Item(0));
			}
			else 
			{
				bodyPart.setContent(bodyMultipart);
			}
		}
		return linkedResourceList;
	}
	
	/**
	 * Does nothing when getBodyType() returns 0; otherwise it removes the first view whose media
	 * type compares as matching, and at most one view.
	 */
	private void removeRichAlternateView() 
	{
		if (this.getBodyType() == 0)
		{
			return;
		}
		for (int i = 0; i <  this.getAlternateViews().size(); i++)
		{
			ContentType contentType = ((AlternateView)this.getAlternateViews().get_Item(i)).getContentType();
			if (contentType != null && StringHelper.compareRange(
					contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short)0x0005) >= 0) 
			{
				this.getAlternateViews().removeAt(i);
				return;
			}
		}
	}
	
	/**
	 * Saves current MailMessage instance to byte array.
	 */
	byte[] saveMessageBytes(Object[] linkedResourceList) 
	{
		// Must run first, because it replaces bodyPart's content; its boundary list is returned
		// through element 0 of the array.
		linkedResourceList[0] = buildMimeParts();
		MemoryStream ms = new MemoryStream();
		try 
		{
			MimeBoundaryWriter mbw = new MimeBoundaryWriter(ms);
			this.bodyPart.getContent().writeTo(mbw, false);
			// Buffered lines would be missing from the array without this flush before toArray.
			mbw.flushLineBuffer();
			return ms.toArray();
		}
		finally
		{
			// The stream is disposed even when writing throws; on success, the bytes have already
			// been copied out by toArray.
			ms.dispose();
		}
	}

	/**
	 * Replaces the first view whose media type matches under compareText with the flag true, and
	 * moves the old view's linked resources onto the new one; if no view matches, the new view is
	 * appended. For example, setting an HTML view over one with two resources leaves the new view
	 * with those two added.
	 */
	private void setAlternateView(String mediaType, AlternateView alternateView) 
	{
		for (int k = 0; k < this.alternateViews.size(); k++) 
		{
			if (StringHelper.compareText(((AlternateView)this.alternateViews.get_Item(k)).getContentType().getMediaType(), mediaType, true) == 0) 
			{
				if (((AlternateView)this.alternateViews.get_Item(k)).getLinkedResources() != null) 
				{
					Iterator linkedResourceEnumerator = ((AlternateView)this.alternateViews.get_Item(k)).getLinkedResources().iterator();
					while (linkedResourceEnumerator.hasNext()) 
					{
						LinkedResource linkedResource = (LinkedResource)linkedResourceEnumerator.next();
						alternateView.getLinkedResources().addItem(linkedResource);
					}
				}
				this.alternateViews.set_Item(k, alternateView);
				return;
			}
		}
		this.alternateViews.addItem(alternateView);
	}

	/**
	 * Uses the same media type comparison as setAlternateView and stops at the first match.
	 */
	private boolean hasAlternateView(String mediaType) 
	{
		for (int k = 0; k <  this.alternateViews.size(); k++) 
		{
			if (StringHelper.compareText(((AlternateView)this.alternateViews.get_Item(k)).getContentType().getMediaType(), mediaType, true) == 0) 
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Dispatches a multipart entity to the handler for its media type.
	 */
	void dispatchPart(MultipartEntity2 multipart, AttachmentInfo[] primaryContent, AttachmentInfo[] alternateContent) 
	{
		String mediaType = multipart.getContentType().getMediaType();
		// Codes 14 and 16 each select a dedicated collector; every other code falls through to
		// processChildParts, which inspects only the first child.
		switch(keywordLookup.lookup(mediaType))
		{
			case 14:
				addMultipartParts(multipart, primaryContent, alternateContent);
				break;
			case 16:
				this.collectAlternativeParts(multipart, primaryContent, alternateContent);
				break;
			default:
				this.processChildParts(multipart, primaryContent, alternateContent);
				break;
		}
	}
	
	/**
	 * Only the first child can fill primaryContent or alternateContent; children from index 1 on
	 * always become attachments, and a nested MultipartEntity2 there is flattened one level, so
	 * its direct children are added instead.
	 */
	private void processChildParts(
			MultipartEntity2 multipart, AttachmentInfo[] primaryContent, AttachmentInfo[] alternateContent) 
	{
		if (multipart.getChildren().size() <= 0)
		{
			return;
		}
		
		String mediaType = ((AttachmentInfo)multipart.getChildren().get_Item(0)).getContentType().getMediaType();
		switch(keywordLookup.lookup(mediaType))
		{
			case 14:
				addMultipartParts((MultipartEntity2)multipart.getChildren().get_Item(0), primaryContent, alternateContent);
				break;
			case 16:
				collectAlternativeParts((MultipartEntity2)multipart.getChildren().get_Item(0), primaryContent, alternateContent);
				break;
			case 19:
				// The slot is filled only while it is still empty and the child either has no
				// disposition or a disposition type not starting with the decoded prefix;
				// otherwise the child becomes an attachment.
				if (alternateContent[0] == null && (((AttachmentInfo)multipart.getChildren().get_Item(0)).getContentDisposition() == null || 
						!StringHelper.startsWithText(((AttachmentInfo)multipart.getChildren().get_Item(0)).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[]{}), (short)0x0005)))
				{
					alternateContent[0] = (AttachmentInfo)multipart.getChildren().get_Item(0);
				}
				else
				{
					this.addAttachment2((AttachmentInfo)multipart.getChildren().get_Item(0));
				}
				break;
			default:
				// Other media types that match the decoded pattern compete for primaryContent
				// under the same empty-slot and disposition rule; non-matching types become
				// attachments.
				if (StringHelper.matchesText(mediaType, StringDecoder.decode(new byte[]{}), (short)0x0005))
				{
					if (primaryContent[0] == null && (((AttachmentInfo)multipart.getChildren().get_Item(0)).getContentDisposition() == null ||
							!StringHelper.startsWithText(((AttachmentInfo)multipart.getChildren().get_Item(0)).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[]{}), (short)0x0005)))
					{
						primaryContent[0] = (AttachmentInfo)multipart.getChildren().get_Item(0);
					}
					else
					{
						this.addAttachment2((AttachmentInfo)multipart.getChildren().get_Item(0));
					}
				}
				else
				{
					this.addAttachment2((AttachmentInfo)multipart.getChildren().get_Item(0));
				}
				break;
		}
		
		for (int i = 1; i < multipart.getChildren().size(); i++)
		{
			MultipartEntity2 childMultipart;
			// tryCast yields null for a child that is not a MultipartEntity2, which sends it down
			// the single-attachment path.
			if ((childMultipart = (MultipartEntity2)ResponseCodeFormatter.tryCast(multipart.getChildren().get_Item(i), MultipartEntity2.class)) != null)
			{
				Iterator childEnumer = childMultipart.getChildren().iterator();
				while (childEnumer.hasNext())
				{
					this.addAttachment2((AttachmentInfo)childEnumer.next());
				}
			}
			else
			{
				this.addAttachment2((AttachmentInfo)multipart.getChildren().get_Item(i));
			}
		}
	}
}
