/*
 * Turns a parsed MIME entity tree into the message's plain body, HTML body, alternate views,
 * attachments and linked resources. processMultipart is the entry point: it routes the top entity
 * by the numeric code that keywordLookup gives for its lowercased media type, fanning out to
 * processEntityParts, processMultipartChildren, processAlternativeParts and processSignedPart,
 * which recurse and end in addInlinePart, addAlternateViewPart or addPartAsAttachment. The first
 * part that yields text fills bodyText or htmlBody, and later candidates of the same kind become
 * attachments, so the order of parts in the tree decides which one is the body. readTextPart
 * decodes each text part, choosing its charset through a chain of fallbacks and recording that
 * charset as the message encoding.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import java.util.Iterator;

/**
 * Represents an email message.
 */
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable 
{				
	private static final String defaultMediaType = StringDecoder.decode(new byte[]{}); 
	AlternateViewCollection alternateViews = new AlternateViewCollection();	
	/**
	 * First plain body found; addInlinePart fills it only while it is null, so any later inline
	 * candidate is routed to attachments instead.
	 */
	String bodyText;
	/**
	 * First HTML body found; addAlternateViewPart fills it only while it is null and sends later
	 * candidates to attachments.
	 */
	String htmlBody;
	/**
	 * Set by addAlternateViewPart once a non-empty HTML body has been read.
	 */
	boolean bodyChanged;
	/**
	 * readTextPart searches this entity's headers for the raw subject bytes so it can re-decode
	 * the subject once a charset has been found in the content.
	 */
	MessageHeaders bodyPart;
	int flags = 0;	
	/**
	 * Holds the document that processSignedPart loads from a signed part's bytes.
	 */
	private MsgDocument encryptionInfo;

	/**
	 * Walks each child of a multipart entity and routes it by the lookup code of its media type; a
	 * null or non-multipart entity is ignored.
	 */
	private void processMultipartChildren(MimeEntity entity)
	{
		if (entity == null || Operators.as(entity, MultipartEntity.class) == null)
		{
			return;
		}
		
		//Register Boundary of the part.
		registerBoundary((MimeEntity)Operators.as(entity, MultipartEntity.class));
		
		List childrens = null;
		if ((childrens = ((MultipartEntity)entity).getParts()) != null && childrens.size() > 0)
		{
			for (Iterator childrens_iterator = childrens.iterator(); childrens_iterator.hasNext(); )
			{
				// Every child is cast to MimeBody, so a child of any other type makes this loop
				// throw ClassCastException.
				MimeEntity child = (MimeEntity)childrens_iterator.next();
				MimeBody part = (MimeBody)child;
				ContentType currentcontenttype = null;
				// A missing content type is replaced by a default one and stored on the part, so
				// later passes over the same part see it too.
				if ((currentcontenttype = part.getContentType()) == null)
				{
					part.setContentType(currentcontenttype = new ContentType(StringDecoder.decode(new byte[]{})));
				}
				String mediaType = StringHelper.toLowerCase(currentcontenttype.getMediaType());
				switch (keywordLookup.lookup(mediaType)) 
				{
					case 14:
						{
							processMultipart((MultipartEntity)Operators.as(part, MultipartEntity.class));
							break;
						}
					case 15:
						{
							processEntityParts(child, true);
							break;
						}
					// Codes 16 and 17 build a fresh view, and only a view whose content is
					// non-empty is kept.
					case 16:
					case 17:
						{
							AlternateView view = new AlternateView();
							loadAlternateView(part, view);
							if (view.getContent() != null && view.getContent().getLength() > 0)
							{
								getAlternateViews().addItem(view);
							}
							break;
						}
					case 19:
						{
							addAlternateViewPart(part, false, null);//Sub alternate view part.
							break;
						}
					case 18:
						{
							// Once a plain body exists, a further part with this code is skipped
							// at this level rather than passed on as an attachment.
							if (this.bodyText == null)
							{
								addInlinePart(part, false, null);
							}
							break;
						}
					default:
						{
							// The header test comes first, so a part it matches is attached even
							// if its media type would otherwise make it a view; next, a media-type
							// prefix plus a non-empty content-type name also means attachment, and
							// anything left becomes an alternate view.
							if (part.getHeaders().contains(StringDecoder.decode(new byte[]{})))
							{
								if (StringDecoder.decode(new byte[]{}).equals(part.getHeaders().get_Item(StringDecoder.decode(new byte[]{}))))
								{
									getAttachments().addItem(new Attachment(part));
									break;
								}
							}
		
							if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[]{})) && !StringHelper.isNullOrEmpty(currentcontenttype.getName()))
							{
								getAttachments().addItem(new Attachment(part));
								break;
							}
		
							getAlternateViews().addItem(new AlternateView(part));
							break;
						}
				}
			}
		}
	}
	
	/**
	 * Decodes a text part and returns its text, or null when the part is diverted to attachments
	 * or has no content. As side effects it adds a new alternate view, or fills the given one, and
	 * passes the part on to addPartAsAttachment. The early returns skip setEncoding.
	 */
	private String readTextPart(MimeBody part, boolean stripEoln, AlternateView alternateView)
	{
		String body = null;
		ContentDisposition contentDisposition = null;
		// With no target view, a part whose disposition type matches the constant is attached
		// whole and not read as text.
		if (alternateView == null && (contentDisposition = part.getContentDisposition()) != null && StringHelper.matchesIgnoreCase(contentDisposition.getDispositionType(), StringDecoder.decode(new byte[]{}), (short)5))
		{
			addPartAsAttachment(part, stripEoln);
			return null;
		}

		if (part.getContent() == null || part.getContent().getLength() == 0)
		{
			return null;
		}
		ContentType currentcontenttype = part.getContentType();		
		boolean charsetNotFound = true;
		// One-element array used as the out parameter of tryGetEncodingByName.
		TextEncoding[] ret = new TextEncoding[1];
		ret[0] = null;
		if (currentcontenttype != null && EncodingHelper.tryGetEncodingByName(currentcontenttype.getCharSet(), ret))
			charsetNotFound = false;		
		TextEncoding messageEncoding = ret[0];
		// Fallbacks run in order: a charset named in the content (only for one media type), the
		// encoded-word charset of a message header, then a code page guessed from the raw bytes.
		// Each later step runs only while messageEncoding is still null.
		if (charsetNotFound) //Couldn't find a relevent character set.
		{
			//Try to find an encoding named inside the content itself.
			String text;
	        TextEncoding tempEncoding = null;
			// The content must be a MemoryStream here; its bytes are read as a raw string so
			// findEncodingByName can spot a declared charset.
			if (currentcontenttype != null && StringDecoder.decode(new byte[]{}).equals(currentcontenttype.getMediaType()) && (tempEncoding = findEncodingByName(text = TextEncoding.getRawEncoding().getString(((MemoryStream)part.getContent()).toArray()))) != null){
	            messageEncoding = tempEncoding;
				// The subject is re-decoded from its stored raw bytes only when no subject
				// encoding was recorded and a non-empty subject exists.
				if (getSubjectEncodingValue() == null &&  !StringHelper.isNullOrEmpty(getSubject()))
				{
					ContentHolder contentHolder = (ContentHolder)Operators.as(this.bodyPart.getAllHeaders().getFirstObject(NameTable.getName(30)), ContentHolder.class);
					if (contentHolder != null)
					{
						if (contentHolder.getData() != null && contentHolder.getData().length > 0)
						{
							//Set proper subject value
							setSubject(messageEncoding.getString(contentHolder.getData()));
						}
					}
				}
			}

			if ((messageEncoding == null) && (getHeaders() != null) && getHeaders().contains(StringDecoder.decode(new byte[]{})))
			{
				String headerValue = getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
				messageEncoding = MimeEntity.parseEncodedWordCharset(headerValue);				
			}

			if (messageEncoding == null)
			{
				try
				{
					// Earlier reads may have moved the stream, so it is rewound before sniffing.
					part.rewind();
					TextWriterBuffer buffer = new TextWriterBuffer();
					int byt;
					while ((byt = part.getContent().readByte()) != -1)
					{
						// Each byte is widened to a char unchanged so the buffer can estimate a
						// code page from the raw byte values.
						buffer.append((char)byt);
					}
					int codePage = buffer.getCodePage();
					
					buffer.clear();
					messageEncoding = EncodingResolver.getEncodingForCodePage(codePage);
				}
				catch (RuntimeException rte)
				{
					// Any runtime failure while sniffing falls back to the reader's default
					// encoding rather than aborting the parse.
					messageEncoding = MimeReader.defaultEncoding;
				}
			}
		}		
		// check if this is the ISO-2022-JP code page
		if (messageEncoding.getCodePage() == 50220)
		{
			// check if content has any high-bit bytes outside of JIS escape sequences.
			boolean isJIS = hasHighBitBytes(part.getContent());
			// if such bytes are present then treat it as SHIFT-JIS encoding
			if (isJIS)
			{
				messageEncoding = EncodingResolver.getEncodingForCodePage(932);
			}
		}
		// hasHighBitBytes and the sniffing loop both consume the stream, so it is rewound before
		// the full read.
		part.rewind();
		StreamReader reader = new StreamReader(part.getContent(), messageEncoding);
		
		try
		{
			body = ((String)(reader.readToEnd()));
			body = StringHelper.replace(body, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
			// Only one trailing line break is removed: two characters when the body ends with the
			// constant pair, otherwise a single final '\n'. For example, "Hi\n" becomes "Hi".
			if (stripEoln && !StringHelper.isNullOrEmpty(body))
			{
				if (StringHelper.endsWith(body, StringDecoder.decode(new byte[]{})))
				{
					//Remove the CRLF.
					body = StringHelper.substring(body, 0, body.length() - 2);
				}
				else if (body.charAt(body.length() - 1) == '\n')
				{
					body = StringHelper.substring(body, 0, body.length() - 1);
				}
			}
			
		}
		finally
		{
			// The reader is disposed even when reading throws.
			reader.dispose();
		}
		// An empty body adds no view and no attachment, though the encoding is still recorded
		// below.
		if (!StringHelper.isNullOrEmpty(body))
		{
			if (alternateView == null)
			{
				// With no target view, a new view is created from the decoded text and added, and
				// the part also goes to addPartAsAttachment using that view's stripEoln flag.
				AlternateView view = AlternateView.createAlternateViewFromString(body, currentcontenttype);
				addPartAsAttachment(part, view.getContentInfo().stripEoln);
				getAlternateViews().addItem(view);
			}
			else
			{
				alternateView.setTextContent(body, currentcontenttype);
				addPartAsAttachment(part, alternateView.getContentInfo().stripEoln);
			}
		}		
		setEncoding(messageEncoding);		
		return body;
	}
	
	/**
	 * Scans from the current position and returns false as soon as '$' is followed by '@' or 'B',
	 * and true at the first byte with its top bit set. Each return path resets the position to 0.
	 * For bytes 0x24 0x41 0xA0, the byte after '$' does not match, is then tested itself (no high
	 * bit), and 0xA0 gives true.
	 */
	private boolean hasHighBitBytes(Stream content)
	{
		int b;
		while ((b = (int)content.readByte()) != -1)
		{
			if (b == 0x24) // '$' char JIS identifier found.
			{
				b = (int)content.readByte(); // read next byte
				if (b == 0x40 || b == 0x42) // is '@' | 'B' ?
				{
					content.setPosition(0L);
					return false;
				}
			}
			boolean isHighBibBytes = ((b & 0x80) > 0);
			if (isHighBibBytes)
			{
				// set stream to beginning
				content.setPosition(0L);
				return true;
			}
		}
		// set stream to beginning
		content.setPosition(0L);
		return false;
	}

	/**
	 * Entry point that routes a multipart entity by its media-type code; null input throws
	 * ArgumentNullException.
	 */
	private void processMultipart(MultipartEntity part)
	{
		if (part == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Register Boundary of the part.
		registerBoundary((MimeEntity)part);
		ContentType currentcontenttype = part.getContentType();
		if (currentcontenttype == null)
		{
			part.setContentType((currentcontenttype = new ContentType(StringDecoder.decode(new byte[]{}), true)));
		}
		String mediaType = StringHelper.toLowerCase(currentcontenttype.getMediaType());
		switch (keywordLookup.lookup(mediaType)) 
		{
			case 16:
				processRelatedParts(part);
				break;
			case 15:
			case 20:
				// For codes 15 and 20, a part with an empty part list and a matching disposition
				// type is attached whole; a null part list, like a non-empty one, goes to
				// processEntityParts.
				if (part.getParts() != null && part.getParts().size() == 0)
				{
					if (part.getContentDisposition() != null && StringDecoder.decode(new byte[]{}).equals(part.getContentDisposition().getDispositionType()))
					{
						addPartAsAttachment(part, true);
					}
					else
					{
						processEntityParts((MimeEntity)part, true);
					}
				}
				else
				{
					processEntityParts((MimeEntity)part, true);
				}
				break;
			case 14:
				processMultipartChildren((MimeEntity)part);
				break;
			case 22:
				{
					// The part list is used without a null check here, unlike the code 15 and 20
					// branch.
					if (part.getParts().size() > 0)
					{
						processEntityParts((MimeEntity)part, true);
					}
					else
					{
						// With no child parts, the whole content becomes a single alternate view.
						AlternateView entryPoint = new AlternateView(part.getContent(), currentcontenttype);
						if (part.getTransferEncoding() != 0xFFFFFFFF)
						{
							entryPoint.setTransferEncoding(part.getTransferEncoding());
						}
						getAlternateViews().addItem(entryPoint);
					}
					break;
				}
			case 18:
				{
					addInlinePart((MimeBody)part, true, null);
					break;
				}
			case 19:
				{
					addAlternateViewPart((MimeBody)part, true, null);
					break;
				}
			case 21:
				processSignedPart(part);
				break;
			case 7:
				addPartAsAttachment(part, true);
				break;
			default:
				// The two prefix tests run in order: the first sends the part to
				// processEntityParts, the second reads it as an inline body, and anything else is
				// attached.
				if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[]{})))
				{
					processEntityParts((MimeEntity)part, true);
					break;
				}
				else if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[]{})))
				{
					addInlinePart((MimeBody)part, true, null);
					break;
				}
		
				addPartAsAttachment(part, true);
				break;
		}
		// Runs only when the dispatch produced no plain body, giving calendar views a chance to
		// supply one.
		if (bodyText == null)
		{
			this.resolveBaseUrl();
		}
	}
	
	/**
	 * For each alternate view with a specific media type, loads its content as a calendar and
	 * takes the non-empty value of the entry under CalendarNames.itemKey as the plain body. If the
	 * content does not load as a calendar, it is read as text instead.
	 */
	private void resolveBaseUrl()
	{
		for (Iterator alternatearView_iterator = getAlternateViews().iterator(); alternatearView_iterator.hasNext(); )
		{
			AlternateView alternateView = (AlternateView)alternatearView_iterator.next();
			if (alternateView.getContentType() != null && StringDecoder.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
			{
				// The view is reset so the calendar loader reads its content from the start.
				alternateView.reset();
				CalendarObject item = CalendarObject.load(alternateView.getContentInfo().getContent());
				if (item != null)
				{
					CalendarComponent component = (CalendarComponent)item.findComponent(CalendarNames.itemKey);
					if (component != null && component.getEntry() != null && !StringHelper.isNullOrEmpty(component.getEntry().getValue()))
					{
						this.bodyText = component.getEntry().getValue();
					}
				}
				else
				{
					readTextPart(alternateView.getContentInfo(), false, null);
				}
			}
		}
	}
	
	/**
	 * Reads the part into htmlBody only while no HTML body exists. If the read returns null,
	 * htmlBody stays null and the next candidate is tried; otherwise later candidates are
	 * attached. A null part is ignored.
	 */
	private void addAlternateViewPart(MimeBody part, boolean stripEoln, AlternateView alternateView)
	{
		if (part == null)
		{
			return;
		}
		if (this.htmlBody == null)
		{
			this.htmlBody = readTextPart(part, stripEoln, alternateView);
			if (!StringHelper.isNullOrEmpty(this.htmlBody))
			{
				this.bodyChanged = true;
			}
		}
		else
		{
			addPartAsAttachment(part, stripEoln);
		}
	}
	
	/**
	 * Mirrors addAlternateViewPart for the plain body.
	 */
	private void addInlinePart(MimeBody part, boolean stripEoln, AlternateView alternateView)
	{
		if (part == null)
		{
			return;
		}
		if (this.bodyText == null)
		{	
			// Calendar content is read into a view but not kept as bodyText, so bodyText stays
			// null and a later part can still become the body.
			if (CalendarObject.isValidCalendar(part.getContent()))
			{
				// read text part data to alternate view object.
				this.readTextPart(part, stripEoln, alternateView);
			}
			else
			{
				this.bodyText = this.readTextPart(part, stripEoln, alternateView);
			}
		}
		else
		{
			addPartAsAttachment(part, stripEoln);
		}
	}

	/**
	 * Loads the part as a separate document when it has an attachment media type and local-only
	 * mode is off; otherwise attaches it. Null input throws ArgumentNullException.
	 */
	private void processSignedPart(MimeBody part)
	{
		if (part == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Rewound so the byte copy starts at the beginning of the content.
		part.rewind();
		if (MsgDocument.isAttachmentMediaType(part) && !isLocalOnly())
		{
			// copy the part's data and load it as a separate document.
			BinaryReader reader = new BinaryReader(part.getContent());
			try
			{
				// The buffer is sized from the whole stream length, cast to int.
				byte[] bytes = new byte[(int)reader.getBaseStream().getLength()];
				reader.read(bytes, 0, bytes.length);

				MsgDocument message = new MsgDocument(new MemoryStream(bytes));
				applyTnefContent(message);
				message.unicodeFlag = true;
				encryptionInfo = message;
			}
			finally
			{
				reader.dispose();
			}
		}
		else
		{
			addPartAsAttachment(part, true);
		}
	}

	//Stores boundaries while parsing our mail.
	List boundaries = new List();
	/**
	 * Records each non-empty boundary of an entity once, in the order first seen; entities without
	 * a content type or boundary are skipped.
	 */
	private void registerBoundary(MimeEntity part)
	{
		if (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getBoundary()))
		{
			//Add only unique elements, duplicate
			//values would make it hard to tell
			//the boundaries apart.
			if (!boundaries.containsItem(part.getContentType().getBoundary()))
			{
				boundaries.addItem(part.getContentType().getBoundary());
			}
		}
	}

	/**
	 * Acts only when the first item is a multipart with children: each of its children, then each
	 * remaining list item, goes through addAttachmentPart. If the first item is not such a
	 * multipart, nothing in the list is processed.
	 */
	private void processAlternativeParts(List list)
	{
		if (list == null || list.size() == 0)
		{
			return;
		}
		MimeEntity part = null;
		if ((part = (MimeEntity)list.get_Item(0)) != null && Operators.as(part, MultipartEntity.class) != null)
		{
			//Register Boundary of the part.
			registerBoundary((MimeEntity)Operators.as(part, MultipartEntity.class));
			List childrens = null;
			if ((childrens = ((MultipartEntity)part).getParts()) != null && childrens.size() > 0)
			{
				for (Iterator childrens_iterator = childrens.iterator(); childrens_iterator.hasNext(); )
				{
					addAttachmentPart((MimeEntity)childrens_iterator.next());
				}
				for (int i = 1; i < list.size(); i++)
				{
					addAttachmentPart((MimeEntity)list.get_Item(i));
				}
			}
		}
	}

	/**
	 * Routes one entity: code 18 to the plain body, code 19 to the HTML body, a multipart
	 * recursively child by child, and any other part to attachments.
	 */
	private void addAttachmentPart(MimeEntity part)
	{
        ContentType currentContent = part.getContentType();
	    if (currentContent == null)
		{
			part.setContentType((currentContent = new ContentType(StringDecoder.decode(new byte[]{}))));
		}
		String mediaType = StringHelper.toLowerCase(currentContent.getMediaType());
		switch (keywordLookup.lookup(mediaType)) 
		{
			case 18:
				addInlinePart((MimeBody)Operators.as(part, MimeBody.class), false, null);
				break;
			case 19:
				addAlternateViewPart((MimeBody)Operators.as(part, MimeBody.class), false, null);
				break;
			default:
				if (Operators.is(part, MultipartEntity.class))
				{
					MultipartEntity multiPart = (MultipartEntity)part;
					for (Iterator c_iterator = multiPart.getParts().iterator(); c_iterator.hasNext(); )
					{
						MimeEntity c = (MimeEntity)c_iterator.next();						
						addAttachmentPart(c);
					}
					return;
				}
				else
				{
					addPartAsAttachment((MimeBody)Operators.as(part, MimeBody.class), false);
				}
				break;
		}
	}

	/**
	 * Handles the first child of a multipart on its own, then routes the remaining children in a
	 * loop; null or non-multipart input is ignored.
	 */
	private void processEntityParts(MimeEntity part, boolean stripEoln)
	{
		if (part == null || Operators.as(part, MultipartEntity.class) == null)
		{
			return;
		}
		
		//Register Boundary of the part.
		registerBoundary((MimeEntity)Operators.as(part, MultipartEntity.class));
		
		//If this is a multi-part entity then we need to process each part separately to 
		//Find out the content e.g inline, alternate view etc.
		List list = null;
		if ((list = ((MultipartEntity)part).getParts()) != null && list.size() > 0)
		{
			// Special case of exactly two parts where the first has no content type and the second
			// has one specific media type: the first part gets a default type and transfer
			// encoding 3 and is read as the plain body.
			if (list.size() == 2
				     && ((MimeEntity)list.get_Item(0)).getContentType() == null
				     && ((MimeEntity)list.get_Item(1)).getContentType() != null
				     && StringDecoder.decode(new byte[]{}).equals(((MimeEntity)list.get_Item(1)).getContentType().getMediaType()))
			{
				((MimeEntity)list.get_Item(0)).setContentType(new ContentType(StringDecoder.decode(new byte[]{})));
				
				MimeBody mimeBody = (MimeBody)Operators.as(list.get_Item(0), MimeBody.class);
				if(mimeBody != null)
				{
					mimeBody.setTransferEncoding(3);
				}				
				addInlinePart((MimeBody)Operators.as(list.get_Item(0), MimeBody.class), false, null);
			}
			else
			{
				ContentType currentContent = ((MimeEntity)list.get_Item(0)).getContentType();
				if (currentContent == null)
					((MimeEntity)list.get_Item(0)).setContentType((currentContent
							= new ContentType(StringDecoder.decode(new byte[]{}))));
				String mediaType = StringHelper.toLowerCase(currentContent.getMediaType());
				switch (keywordLookup.lookup(mediaType)) 
				{		
					case 8:
					case 15:
						processEntityParts((MimeEntity)list.get_Item(0), false);
						break;
					case 16:
						processRelatedParts((MimeEntity)list.get_Item(0));
						break;
					case 23:
						// Code 23 hands the whole list to processAlternativeParts and returns, so
						// the loop over the remaining children below is skipped.
						processAlternativeParts(list);
						return;
					case 14:
						processMultipartChildren((MimeEntity)list.get_Item(0));
						break;
					case 18:
						addInlinePart((MimeBody)Operators.as(list.get_Item(0), MimeBody.class), false, null);
						break;
					case 19:
						addAlternateViewPart((MimeBody)Operators.as(list.get_Item(0), MimeBody.class), false, null);
						break;
					case 24:
						{
							List nestedChildren = null;
							if ((nestedChildren = ((MultipartEntity)list.get_Item(0)).getParts()) != null && nestedChildren.size() > 0)
							{
								for (Iterator nested_iterator = nestedChildren.iterator(); nested_iterator.hasNext(); )
								{
									MimeEntity nested = (MimeEntity)nested_iterator.next();
									MimeBody nestedPart = (MimeBody)nested;
									// Every nested child except those with one specific media type
									// is attached; each child must have a content type here.
									if (!StringDecoder.decode(new byte[]{}).equals(nestedPart.getContentType().getMediaType()))
									{
										addPartAsAttachment(nestedPart, false);
									}
								}
							}
						}
						break;
					default:
						// Only this fallback passes the caller's stripEoln through; the other
						// branches for the first child use false.
						if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[]{})))
						{
							addInlinePart((MimeBody)Operators.as(list.get_Item(0), MimeBody.class), false, null);
						}
						else
						{
							addPartAsAttachment((MimeBody)Operators.as(list.get_Item(0), MimeBody.class), stripEoln);
						}
						break;
				}
			}
			// The remaining children are routed from index 1 onward.
			for (int i = 1; i < list.size(); i++)
			{
				ContentType currentContent = ((MimeEntity)list.get_Item(i)).getContentType();
				if (currentContent == null)
					((MimeEntity)list.get_Item(i)).setContentType(currentContent
							= new ContentType(StringDecoder.decode(new byte[]{})));
				String mediaType = StringHelper.toLowerCase(currentContent.getMediaType());
				switch (keywordLookup.lookup(mediaType)) 
				{
					case 14:
						// The cast requires a multipart; another part type with code 14 throws
						// ClassCastException.
						processMultipartChildren((MimeEntity)(MultipartEntity)list.get_Item(i));
						break;
					case 15:
					case 16:
					case 20:
					case 24:
						{
							//Process each part of a nested multipart.
							List nestedChildren = null;
							// Flattens one level: every nested child is attached. When the
							// parent's header matches and the child has one media type, the
							// child's disposition is replaced first.
							if ((nestedChildren = ((MultipartEntity)list.get_Item(i)).getParts()) != null && nestedChildren.size() > 0)
							{
								for (Iterator nested_iterator = nestedChildren.iterator(); nested_iterator.hasNext(); )
								{
									MimeEntity nested = (MimeEntity)nested_iterator.next();
									MimeBody nestedPart = (MimeBody)nested;
									if (((MimeEntity)list.get_Item(i)).getHeaders().contains(StringDecoder.decode(new byte[]{}))
											    && StringDecoder.decode(new byte[]{}).equals(((MimeEntity)list.get_Item(i)).getHeaders().get(StringDecoder.decode(new byte[]{})))
											    && StringDecoder.decode(new byte[]{}).equals(nestedPart.getContentType().getMediaType()))
									{
										nestedPart.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
									}
									addPartAsAttachment(nestedPart, false);
								}
							}
						}
						break;
					
					case 18:
							// Since && binds tighter than ||, the part is attached directly when
							// the header is present and matches, or when its content-type name is
							// non-empty; otherwise it is read as the plain body.
							if (((MimeEntity)list.get_Item(i)).getHeaders().contains(StringDecoder.decode(new byte[]{}))
						    && StringDecoder.decode(new byte[]{}).equals(((MimeEntity)list.get_Item(i)).getHeaders().get_Item(StringDecoder.decode(new byte[]{})))
						    || !StringHelper.isNullOrEmpty(((MimeEntity)list.get_Item(i)).getContentType().getName()))
						{
							getAttachments().addItem(new Attachment((MimeBody)Operators.as(list.get_Item(i), MimeBody.class)));
							break;
						}
						else
						{
							addInlinePart((MimeBody)Operators.as(list.get_Item(i), MimeBody.class), false, null);
						}
					
						break;
					case 19:
						addAlternateViewPart((MimeBody)Operators.as(list.get_Item(i), MimeBody.class), false, null);
						break;
					default:
						// Entries that are not MimeBody are skipped. A part referenced from the
						// body becomes a linked resource, and an unreferenced part ends up as an
						// attachment.
						MimeBody mimeBody = (MimeBody)Operators.as(list.get_Item(i), MimeBody.class);
						if (mimeBody != null)
						{
							boolean linkedResourceCandidate = this.isReferencedInBody(mimeBody);
							if (!linkedResourceCandidate)
							{
								if (mimeBody.getContentId() != null && mimeBody.getContentDisposition() != null)
								{
									if (mimeBody.getContentDisposition().getInline() && linkedResourceCandidate)
									{
										this.getLinkedResources().addItem(new LinkedResource(mimeBody));
										break;
									}
								}
								addPartAsAttachment((MimeBody)Operators.as(list.get_Item(i), MimeBody.class), false);
							}
							else
							{
								this.getLinkedResources().addItem(new LinkedResource(mimeBody));
							}
						}
						break;
				}
			}
		}
	}
	
}
