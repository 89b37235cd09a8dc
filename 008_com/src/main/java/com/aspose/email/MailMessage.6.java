/*
 * Distributes the parts of a parsed MIME tree into the message's text slots (bodyText, htmlBody),
 * alternate views, linked resources and attachments. dispatchEntity is the entry point: it records
 * the container's boundary, classifies the lowercased media type through mediaTypeIndex and routes
 * the part to readPlainBody, addHtmlPart, processMultipartBody, readEmbeddedMessage or
 * addAttachment3. processMultipartBody treats the first child apart from its siblings, while
 * processRelatedParts and addPart flatten nested containers depth-first. bodyText and htmlBody act
 * as first-wins slots: while one is null the next matching part is decoded into it, and once it is
 * set, later parts of that kind become attachments. readTextBody chooses the text encoding,
 * decodes the content, stores it in an alternate view and sets the codec.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Represents an e-mail message: its subject, body and other common fields, together with
 * collections of attachments, alternate views and linked resources.
 */
public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
	private static final String defaultString = StringDecoder.decode(new byte[] {});

	private Object contentSource = new CheckedEntry();

	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	/**
	 * Null until a body is found; addHtmlPart fills it while it is null, and dispatchEntity falls
	 * back to buildMessageParts if it is still null after a dispatch.
	 */
	String bodyText;
	/**
	 * Filled by readPlainBody from the first part routed there; a non-null value sends later such
	 * parts to addAttachment3, but a null result leaves the slot open for the next part.
	 */
	String htmlBody;
	/**
	 * Set to true by readPlainBody only when the decoded text is non-empty; nothing shown here
	 * resets it.
	 */
	boolean bodyHtml;

	boolean disposed;

	/**
	 * readTextBody reads property id 30 from this to re-decode the subject, so it must be non-null
	 * whenever that branch runs.
	 */
	HeaderAddressReader contentCache;
	EncodingProvider cachedContent;

	/**
	 * Holds the TnefMessage built by readEmbeddedMessage after its MAPI attachments have been
	 * loaded.
	 */
	private TnefMessage mimeState;
	/**
	 * Distinct, non-empty multipart boundaries in the order addBoundary first met them.
	 */
	List<String>  boundaries = new List<String>();

    /**
     * Decodes a leaf part's content to text and returns it, or returns null when the part is
     * diverted to addAttachment3 or its content is missing or empty. The encoding is chosen in
     * order: the Content-Type charset; for one media type, an encoding derived from the
     * default-decoded bytes through setSubjectTextEncoding; the charset of an encoded word in one
     * message header; a byte scan; and MimeParser.defaultEncoding if that scan throws. On success
     * the text goes into altView or into a new alternate view, and the codec is set to the chosen
     * encoding in every path that reaches the end.
     */
    private String readTextBody(MimePart entity, boolean lastNewLine, AlternateView altView)
    {
        String body = null;

        if (altView == null)
        {
            ContentDisposition disp = entity.getContentDisposition();
            // The disposition check applies only when no target view is given; callers that pass a
            // view always get the part decoded.
            if (disp != null && StringHelper.equals(disp.getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5)) {
                this.addAttachment3(entity, lastNewLine);
                return body;
            }

        }

        if (entity.getContent() == null || entity.getContent().getLength() == 0)
        {
            return body;
        }

        ContentType contentType = entity.getContentType();
        // Single-element array used as an out parameter for tryGetEncodingByName.
        EncodingProvider[] encodingItem = new EncodingProvider[] {null};
        // The fallback chain runs when there is no content type or its charset name is not
        // recognised; enc then holds whatever the failed lookup left in the array.
        boolean useParser = contentType == null || !CodePage.tryGetEncodingByName(contentType.getCharSet(), encodingItem);
        EncodingProvider enc = encodingItem[0];

        if (useParser)
        {
            if (contentType != null
            	&&  StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType()))
            {
                EncodingProvider charEnc = this.setSubjectTextEncoding(EncodingProvider.getDefault().getString(
                        ((MemoryStream) entity.getContent()).toArray()));
                if (charEnc != null)
                {
                    enc = charEnc;
                    // The subject is re-decoded only when no subject encoding is set yet and the
                    // subject is non-empty, using the raw bytes of property id 30 with the newly
                    // found encoding.
                    if (this.getSubjectTextEncoding() == null && !StringHelper.isNullOrEmpty(this.getSubject()))
                    {
                        EncodedString authRes = ResponseCodeFormatter.tryCast(
                            this.contentCache.getProperties().get(PropertyKey.fromId(30)), EncodedString.class);

                        if (authRes != null && authRes.getData() != null && authRes.getData().length > 0)
                        {
                            this.setSubject(enc.getString(authRes.getData()));
                        }
                    }
                }
            }

            if (enc == null)
            {
                // Next fallback: the charset named by an encoded word in one message header.
                if (this.getHeaders() != null && this.getHeaders().contains(StringDecoder.decode(new byte[] {})))
                {
                    enc = MimeHeaderBase.getCharsetOfEncodedWord(this.getHeaders().get_Item(
                            StringDecoder.decode(new byte[] {})));
                }
            }

            if (enc == null)
            {
                // Detect the code page from the raw content bytes
                try
                {
                    // Rewinds first so the scan covers the whole content, whatever earlier reads
                    // did to the position.
                    entity.rewindContent();
                    TextAppender sb = new TextAppender();
                    int b;
                    while ((b = entity.getContent().readByte()) != -1)
                    {
                        sb.appendChar((char) b);
                    }
                    int codepage = sb.getLength();

                    sb.clear();
                    enc = EncodingUtils.getEncodingByCodePage(codepage);
                }
                catch (RuntimeException ex)
                {
                    // Any runtime failure while scanning or resolving the code page falls back to
                    // the parser's default encoding instead of aborting the parse.
                    enc = MimeParser.defaultEncoding;
                }
            }
        }

        // Code page 50220 is replaced by 932 when isEmlStream meets a byte with the high bit set
        // before the marker sequence; that scan leaves the stream at position 0.
        if (enc.getCodePage() == 50220)
        {
            if (isEmlStream(entity.getContent()))
            {
                enc = EncodingUtils.getEncodingByCodePage(932);
            }

        }
        // Rewinds again because earlier steps may have consumed the stream; the StreamReader must
        // start at the first byte.
        entity.rewindContent();
        StreamReader reader = new StreamReader(entity.getContent(), enc);
        String text;
        try
        {
            text = StringHelper.replace(reader.readToEnd(), StringDecoder.decode(new byte[] {}),
            	StringDecoder.decode(new byte[] {}));
            // With lastNewLine set, one trailing line break is removed: two characters when the
            // suffix check matches, otherwise one lone '\n', so "ab\n" (length 3) becomes "ab".
            if (lastNewLine && !StringHelper.isNullOrEmpty(text))
            {
            	if(StringHelper.endsWith(text, StringDecoder.decode(new byte[] {})))
                    text = StringHelper.substring(text, 0, text.length() - 2);
            	else if(text.charAt(text.length()-1) == '\n')
	                text = StringHelper.substring(text, 0, text.length() - 1);
            }
        }
        finally
        {
			// The reader is disposed in the finally block, so it is released even when reading
			// throws.
			if (reader != null) reader.dispose();
		}

        // Empty or null text adds no view and leaves body null, but the codec is still set below.
        if (!StringHelper.isNullOrEmpty(text))
        {
            body = text;
            if (altView == null)
            {
                // Without a target view, a new view is built from the decoded text and the part's
                // content type, the part is passed on with that view's lastNewLine flag, and the
                // view joins the message's alternate views.
                AlternateView view = AlternateView.createAlternateViewFromString(body, contentType);
                this.addAttachment3(entity, view.getPart().lastNewLine);
                this.getAlternateViews().addItem(view);
            }
            else
            {
                // With a target view, the caller's view receives the text and no new view is
                // added.
                altView.setStringContent(body, contentType);
                this.addAttachment3(entity, altView.getPart().lastNewLine);
            }
        }

        this.setCodec(enc);
        return body;
    }

	// Returns true at the first byte with the high bit set, false on an ESC $ @ / ESC $ B sequence or at the end
	private boolean isEmlStream(Stream stream)
	{
		int curByte;

		// Every exit resets the position to 0, so callers can read the content from the start
		// afterwards.
		while ((curByte = stream.readByte()) != -1)
        {
            if (curByte == 0x24)
            {
                // The byte after 0x24 is also checked for the high bit below, so 24 C0 returns
                // true while 24 41 keeps scanning.
                curByte = stream.readByte();
                if (curByte == 0x40 || curByte == 0x42)
                {
                    stream.setPosition(0);
                    return false;
                }
            }

            if ((curByte & 0x80) > 0)
            {
                stream.setPosition(0);
                return true;
            }
        }

        stream.setPosition(0);
        return false;
	}

	/**
	 * Routes one MIME entity by media type and is also re-entered from readEmbeddedMessage for
	 * nested messages. It throws ArgumentNullException on null input. After routing, if no
	 * bodyText has been found, it asks buildMessageParts to extract one from the alternate views.
	 */
	private void dispatchEntity(MultipartContainer value) {
		if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        this.addBoundary(value);

        ContentType contentType = value.getContentType();
        if (contentType == null)
        {
            // A missing content type is replaced by a default one and written back, so later code
            // reading the part sees the same type.
            contentType = new ContentType( StringDecoder.decode(new byte[] {}), true);
            value.setContentType(contentType);
        }

        // The index lookup uses the lowercased media type, so the classification ignores case.
        String mediaType = StringHelper.toLower(contentType.getMediaType());

		switch (mediaTypeIndex.getIndex(mediaType)) {
	        case 7:
	        	this.addAttachment3(value, true);
	            break;
	        case 14:
	        	this.parseEntity((MimeHeaderBase) value);
	            break;
			case 15:
	        case 20:
	            // A container that has a child list with no children and a matching disposition is
	            // stored as an attachment instead of being walked; a null child list goes to
	            // processMultipartBody, which returns at once.
	            if (value.getChildren() != null && value.getChildren().size() == 0
                    && value.getContentDisposition() != null
                    && StringDecoder.decode(new byte[] {}).equals(value.getContentDisposition().getDispositionType()))
	            {
	            	this.addAttachment3(value, true);
	            }
	            else
	            {
	            	this.processMultipartBody((MimeHeaderBase) value, true);
	            }
	            break;
	        case 16:
	        	this.addMimeParts((MimeHeaderBase) value);
	            break;
	        case 18:
	        	this.addHtmlPart(value, true, null);
	            break;
	        case 19:
	        	this.readPlainBody(value, true, null);
	            break;
	        case 21:
	        	this.readEmbeddedMessage(value);
	            break;
	        case 22:
	            // With children, the part is walked as a multipart; without any, its raw content
	            // becomes a single alternate view.
	            if (value.getChildren().size() > 0)
	            {
	            	this.processMultipartBody((MimeHeaderBase) value, true);
	            }
	            else
	            {
	                AlternateView view = new AlternateView(value.getContent(),
	                    contentType);

	                // A transfer encoding of -1 means none was set, so the view keeps its own
	                // default.
	                if (value.getTransferEncoding() != -1)
	                {
	                    view.setTransferEncoding(value.getTransferEncoding());
	                }

	                this.getAlternateViews().addItem(view);
	            }

	            break;
	        default:
	            // For unindexed types, two prefix checks choose a multipart walk, then the text
	            // path; anything else becomes an attachment.
	            if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[] {}))) {
	            	this.processMultipartBody((MimeHeaderBase) value, true);
	            }
	            else if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[] {})))
	            {
	            	this.addHtmlPart(value, true, null);
	            }
	            else
	            {
	            	this.addAttachment3(value, true);
	            }
	            break;
		}
        // Runs after every dispatch, so a body found by any route prevents this fallback.
        if (this.bodyText == null)
        {
            this.buildMessageParts();
        }
	}

	/**
	 * Fills bodyText from alternate views of one media type. Each matching view is rewound and
	 * parsed; when parsing yields an entity, a non-empty text of its TYPE_VALUE node becomes
	 * bodyText, so the last matching view with text wins. When parsing returns null, the view's
	 * part is decoded again through readTextBody without a target view.
	 */
	private void buildMessageParts()
    {
        for (AlternateView view : this.getAlternateViews())
        {
            if (view.getContentType() != null
            	&& StringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
            {
                // Rewinds so MimeEntity.parse reads the view from its first byte.
                view.rewind();
                MimeEntity tempEntity = MimeEntity.parse(view.getPart().getContent());
                if (tempEntity != null)
                {
                	ElementNode node = (ElementNode) tempEntity.getAttribute(Property.TYPE_VALUE);

                    if (node != null)
                    {
                        if (node.getMhValue() != null && !StringHelper.isNullOrEmpty(node.getMhValue().getText()))
                        {
                            this.bodyText = node.getMhValue().getText();
                        }
                    }
                }
                else
                {
                    this.readTextBody(view.getPart(), false, null);
                }
            }
        }
    }

	/**
	 * Fills the htmlBody slot from the first part routed here; a null entity is ignored. Example:
	 * with two such parts, the first is decoded into htmlBody (bodyHtml becomes true if non-empty)
	 * and the second goes to addAttachment3.
	 */
	private void readPlainBody(MimePart entity, boolean lastNewLine, AlternateView altView) {
		if (entity == null)
        {
            return;
        }

        if (this.htmlBody == null)
        {
            String value = this.readTextBody(entity, lastNewLine, altView);
            this.htmlBody = value;
            if (!StringHelper.isNullOrEmpty(value))
            {
                this.bodyHtml = true;
            }

        }
        else
        {
            this.addAttachment3(entity, lastNewLine);
        }
	}

	/**
	 * While bodyText is null, decodes the part; a null entity is ignored. When MimeEntity.isValid
	 * accepts the content, only the alternate view keeps the text and bodyText stays null, so
	 * buildMessageParts can fill it later; otherwise the decoded text becomes bodyText. Once
	 * bodyText is set, further parts become attachments.
	 */
	private void addHtmlPart(MimePart entity, boolean lastNewLine, AlternateView altView) {
		if (entity == null)
        {
            return;
        }

        if (this.bodyText == null)
        {
            if (MimeEntity.isValid(entity.getContent()))
            {
                this.readTextBody(entity, lastNewLine, altView);
            }
            else
            {
                this.bodyText = this.readTextBody(entity, lastNewLine, altView);
            }
        }
        else
        {
            this.addAttachment3(entity, lastNewLine);
        }
	}

    /**
     * Expands an embedded message part and throws ArgumentNullException on null. Empty content, or
     * content of exactly CR LF, is dropped. Content that parses into MIME children is dispatched
     * recursively as a new MimeMessage; TNEF content is loaded into mimeState when
     * isLicenseChecked returns false; anything else becomes an attachment.
     */
    private void readEmbeddedMessage(MimePart entity)
    {
        if (entity == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (entity.getContent() == null || entity.getContent().getLength() == 0)
        {
            return;
        }
        if (entity.getContent().getLength() == 2)
        {
            // The second byte is read only if the first was 0x0D; these reads move the position,
            // which the rewind below undoes.
            if (entity.getContent().readByte() == 0x0D && entity.getContent().readByte() == 0x0A)
            {
                return;
            }
        }
        List<MimeHeaderBase> children;
		entity.rewindContent();
		children = MimeParser.buildParts(entity.getContent(), null);

        // A header of the entity is overwritten before the entity's headers are reused for the new
        // MimeMessage that goes back through dispatchEntity.
        if (children != null && children.size() > 0)
        {
            entity.getHeaders().set_Item(StringDecoder.decode(new byte[] {}),
            	StringDecoder.decode(new byte[] {}));
            this.dispatchEntity(new MimeMessage(entity.getHeaders(), children));
        }
        else
        {
			// buildParts consumed the stream, so it is rewound before the TNEF check and read.
			entity.rewindContent();
            if (TnefMessage.isTnef(entity) && !this.isLicenseChecked())
            {
                BinaryReader br = new BinaryReader(entity.getContent());
                try
                {
                    // The buffer is sized from the whole base stream length cast to int, and the
                    // reader is disposed in the finally block even if reading or loading fails.
                    byte[] data = new byte[(int) br.getBaseStream().getLength()];
                    br.read(data, 0, data.length);
                    TnefMessage msg = new TnefMessage(new MemoryStream(data));
                    this.loadMapiAttachment(msg);
                    // The TNEF message is marked before it is stored in mimeState.
                    msg.flag = true;
                    this.mimeState = msg;
                }
                finally
                {
					if (br != null) br.dispose();
				}
            }
            else
            {
                this.addAttachment3(entity, true);
            }
        }
    }

	/**
	 * Records a container's boundary only when it is non-empty and not yet listed. Example: two
	 * containers that share one boundary add a single entry.
	 */
	private void addBoundary(MimeHeaderBase value) {
		if (value.getContentType() != null
				&& !StringHelper.isNullOrEmpty(value.getContentType().getBoundary()) && (boundaries.containsItem(value.getContentType().getBoundary()) == false))
        {
            this.boundaries.addItem(value.getContentType().getBoundary());
        }

	}

	/**
	 * Handles related content, whose first child must be a multipart container; otherwise nothing
	 * is done. That container's children go through addPart first, then the outer siblings from
	 * index 1 on. If the inner container has no children, it returns before any sibling is
	 * processed.
	 */
	private void processRelatedParts(List<MimeHeaderBase> children) {
		if(children == null || children.size() == 0)
		{
		    return;
		}

		MimeHeaderBase entity = children.get_Item(0);
		if (entity != null && ResponseCodeFormatter.tryCast(entity, MultipartContainer.class) != null)
	    {
		    this.addBoundary(ResponseCodeFormatter.tryCast(entity, MultipartContainer.class));
            List<MimeHeaderBase> bodyParts = ((MultipartContainer)entity).getChildren();
            if(bodyParts == null || bodyParts.size() < 1)
            {
            	return;
            }
            for(MimeHeaderBase bp : bodyParts)
	        {
	        	this.addPart(bp);
	        }
            for(int i=1; i<children.size(); i++)
            {
            	this.addPart(children.get_Item(i));
            }
	    }
	}

	/**
	 * Routes one part without the first-child rules of processMultipartBody, always with
	 * lastNewLine false. Containers are walked depth-first through their children, text types go
	 * to addHtmlPart or readPlainBody, and other leaves become attachments. A missing content type
	 * is defaulted and written back.
	 */
	private void addPart(MimeHeaderBase entity) {

		ContentType contentType = entity.getContentType();
        if (contentType == null)
        {
            contentType = new ContentType(StringDecoder.decode(new byte[] {}));
            entity.setContentType(contentType);
        }

        String mediaType = StringHelper.toLower(contentType.getMediaType());

		switch (mediaTypeIndex.getIndex(mediaType)) {
			case 18:
			    this.addHtmlPart(ResponseCodeFormatter.tryCast(entity, MimePart.class), false, null);
				break;
			case 19:
			    this.readPlainBody(ResponseCodeFormatter.tryCast(entity, MimePart.class), false, null);
				break;
			default:
			    if (ResponseCodeFormatter.isInstance(entity, MultipartContainer.class))
		    	{
			    	for(MimeHeaderBase bp : ((MultipartContainer) entity).getChildren())
			        {
			        	this.addPart(bp);
			        }
		    	}
		    	else
			    {
			        this.addAttachment3(ResponseCodeFormatter.tryCast(entity, MimePart.class), false);
			    }
				break;
		}
	}

	/**
	 * Walks a multipart container: the first child is classified on its own, then each later child
	 * is routed by its media type. Null input, non-container input and a null or empty child list
	 * return at once. lastNewLine is used only for the first child's attachment fallback; nested
	 * calls pass false.
	 */
	private void processMultipartBody(MimeHeaderBase container, boolean lastNewLine) {
		if(container == null)
		{
			return;
		}

		if(	ResponseCodeFormatter.tryCast(container, MultipartContainer.class) == null)
		{
			return;
		}

	    this.addBoundary(ResponseCodeFormatter.tryCast(container, MultipartContainer.class));

        List<MimeHeaderBase> children = ((MultipartContainer)container).getChildren();
        if(children == null || children.size() < 1)
        {
        	return;
        }

        // Special case: exactly two children, where the first has no content type and the second
        // has one specific media type. The first then gets a default type and transfer encoding 3
        // and is read as text.
        if(children.size()==2 &&
        	children.get_Item(0).getContentType() == null &&
        	children.get_Item(1).getContentType() != null &&
        	StringDecoder.decode(new byte[] {}).equals(children.get_Item(1).getContentType().getMediaType()))
        {
        	children.get_Item(0).setContentType(new ContentType(StringDecoder.decode(new byte[] {})));
        	MimePart curPart = ResponseCodeFormatter.tryCast(children.get_Item(0), MimePart.class);
        	if(curPart != null)
        		curPart.setTransferEncoding(3);
        	this.addHtmlPart(ResponseCodeFormatter.tryCast(children.get_Item(0), MimePart.class), false, null);
        }
        else
        {
	        ContentType contentType =  children.get_Item(0).getContentType();
	        if (contentType == null)
	        {
	            contentType = new ContentType(StringDecoder.decode(new byte[] {}));
	            children.get_Item(0).setContentType(contentType);
	        }
			String mediaType = StringHelper.toLower(contentType.getMediaType());

			switch (mediaTypeIndex.getIndex(mediaType)) {
				case 8:
	            case 15:
	                this.processMultipartBody(children.get_Item(0), false);
	                break;
	            case 14:
	            	this.parseEntity(children.get_Item(0));
	                break;
	            case 16:
	                this.addMimeParts(children.get_Item(0));
	                break;
	            case 18:
	                this.addHtmlPart(ResponseCodeFormatter.tryCast(children.get_Item(0), MimePart.class), false, null);
	                break;
	            case 19:
	                this.readPlainBody(ResponseCodeFormatter.tryCast(children.get_Item(0), MimePart.class), false, null);
	                break;
	            case 23:
	            	this.processRelatedParts(children);
	            	// Returns instead of breaking because processRelatedParts already handles the
	            	// siblings; the loop below would add them a second time.
	            	return;
	            case 24:
				    // Attaches each child of the first child except those of one media type; each
				    // child is cast straight to MimePart.
				    List<MimeHeaderBase> parts = ((MultipartContainer) children.get_Item(0)).getChildren();
			    	if(parts == null || parts.size() < 1)
			        {
			        	break;
			        }
			    	for(MimeHeaderBase part: parts)
			        {
			        	MimePart mPart = (MimePart)part;
			        	if(StringDecoder.decode(new byte[] {}).equals(mPart.getContentType().getMediaType()))
			        		continue;
			        	this.addAttachment3(mPart, false);
			        }

			    	break;
	            default:
	            	if (StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[] {})))
	                {
	                	this.addHtmlPart(ResponseCodeFormatter.tryCast(children.get_Item(0), MimePart.class), false, null);
	                }
	                else
	                {
	                	this.addAttachment3(ResponseCodeFormatter.tryCast(children.get_Item(0), MimePart.class), lastNewLine);
	                }
	                break;
			}
        }

        // Siblings after the first child; each gets a default content type, written back, when it
        // has none.
        for (int i = 1; i < children.size(); i++)
        {
            ContentType contentType = children.get_Item(i).getContentType();
            if (contentType == null)
            {
                contentType = new ContentType(StringDecoder.decode(new byte[] {}));
                children.get_Item(i).setContentType(contentType);
            }
            String mediaType = StringHelper.toLower(contentType.getMediaType());

            switch (mediaTypeIndex.getIndex(mediaType)) {
	            case 14:
	            	this.parseEntity((MultipartContainer) children.get_Item(i));
	                break;
				case 15:
	                this.processMultipartBody(children.get_Item(i), false);
	                break;
	            case 16:
	            // Container siblings contribute their children, and leaf siblings are wrapped in a
	            // one-item list. Each part is attached with lastNewLine false, and a part of one
	            // media type first gets a new disposition when the sibling carries a given header
	            // value.
	            case 20:
	            case 24:
	                List<MimeHeaderBase> partItems;
	                if (ResponseCodeFormatter.isInstance(children.get_Item(i), MultipartContainer.class))
                    {
                        partItems = ((MultipartContainer) children.get_Item(i)).getChildren();
                    }
                    else
                    {
                        partItems = new List<MimeHeaderBase>();
                        partItems.addItem(children.get_Item(i));
                    }

                    if (partItems == null || partItems.size() < 1)
                    {
                        break;
                    }

                    for (MimeHeaderBase tempPart : partItems)
                    {
                        MimePart part = ((MimePart) tempPart);
                        if (children.get_Item(i).getHeaders().contains(StringDecoder.decode(new byte[] {}))
                            && (StringDecoder.decode(new byte[] {}).equals(children.get_Item((i)).getHeaders().get(StringDecoder.decode(new byte[] {})))))
                            if (StringDecoder.decode(new byte[] {}).equals(part.getContentType().getMediaType()))
                            {
								part.setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[] {})));
                            }

                        addAttachment3(part, false);
                    }
                    break;
	            case 18:
	                // A text sibling with a given header value or a non-empty content type name is
	                // added directly as an Attachment, bypassing addAttachment3; otherwise it
	                // competes for bodyText.
	                if ((children.get_Item(i).getHeaders().contains(StringDecoder.decode(new byte[] {}))
	                        && (StringDecoder.decode(new byte[] {}).equals(
	                        children.get_Item(i).getHeaders().get_Item(StringDecoder.decode(new byte[] {})))))
	                    || !StringHelper.isNullOrEmpty(children.get_Item(i).getContentType().getName())) {
	                    this.getAttachments().addItem(new Attachment(ResponseCodeFormatter.tryCast(children.get_Item(i), MimePart.class)));
	                }
	                else
	                {
	                    this.addHtmlPart(ResponseCodeFormatter.tryCast(children.get_Item(i), MimePart.class), false, null);
	                }
	                break;

	            case 19:
	                this.readPlainBody(ResponseCodeFormatter.tryCast(children.get_Item(i), MimePart.class), false, null);
	                break;
                default:
                    // Siblings that are not MimePart are skipped; a leaf goes to linked resources
                    // exactly when isLinkedResource returns true, and to attachments otherwise.
                    MimePart part1 = ResponseCodeFormatter.tryCast(children.get_Item(i), MimePart.class);

                    if (part1 != null)
                    {
                        boolean linked = this.isLinkedResource(part1);
                        if (linked || (part1.getContentId() != null
                                && part1.getContentDisposition() != null
                                && part1.getContentDisposition().getInline()) && linked)
                        {
                            this.getLinkedResources().addItem(new LinkedResource(part1));
                        }
                        else
                        {
                        	this.addAttachment3(ResponseCodeFormatter.tryCast(children.get_Item(i), MimePart.class), false);
                        }
                    }

                    break;
			}
        }
	}

}
