/*
 * Turns a parsed MIME tree into this message's bodies, alternate views, linked resources and
 * attachments, and unpacks TNEF containers into the message. processParts walks a multipart node's
 * children and sends each one, by its lower-cased media type, to the HTML body setter, a recursive
 * walk, text parsing, or attachment and linked-resource handling. addAttachment2 builds and names
 * Attachment objects, and hands TNEF parts to applyTnefMessage. That method either reloads this
 * message from an EML rendering of the converted MAPI message, or rebuilds the HTML view from the
 * container body and turns referenced attachments into linked resources. These steps share
 * htmlBody, plainBody, bodyEncoding, mimeEntity2 and the three collections, and the HTML checks
 * only find resources once htmlBody has been set.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.io.Closeable;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{      	
	/**
	 * Joins a new GUID, the current long time string and formatted output from a fresh entropy
	 * value, with decoded separators between them, so each instance gets its own identifier at
	 * construction.
	 */
	private final String uniqueId = StringUtil.concat(new String[]{
											GuidGenerator.newGuid().toString(), 
											StringDecoder.decode(new byte[]{}), 
											DateTime.getNow().toLongTimeString(), 
											StringDecoder.decode(new byte[]{}), 
											Formatter.toText(new EntropySource().next())});
	private static final String blankText = StringDecoder.decode(new byte[]{});
	private static final String separator = StringDecoder.decode(new byte[]{});

	/**
	 * Views are added by processParts and applyTnefMessage, and removed by removePlainTextView and
	 * clearHtmlView.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	/**
	 * addAttachment2 appends to this collection, and collectLinkedResources moves referenced
	 * entries out of it into linked resources.
	 */
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	String plainBody;
	/**
	 * Read by isAttachmentPart2 and collectLinkedResources to test whether a part is referenced
	 * from the HTML; collectLinkedResources also rewrites it.
	 */
	String htmlBody;
	TextEncoding bodyEncoding;
	boolean bodyChecked;
	/**
	 * Root entity: its headers are read by hasMediaType and getBoundaryParameter, and restored
	 * after a TNEF reload.
	 */
	MimeMessageEntity mimeEntity2;

	private AlternateView mainView;
	/**
	 * Assigned only after applyTnefMessage returns without throwing.
	 */
	private TnefContainer tnefData;

	private final com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, Object> propertyValues = new com.aspose.email.system.collections.generic.Dictionary<PropertyDescriptor, Object>();        
	/**
	 * Passed to TnefContainer.extractAttachments whenever container attachments are copied into
	 * this message.
	 */
	private boolean isLoaded;
	boolean isClosed = false;

	/**
	 * Signer bound to one private key and one certificate; transform passes the input and the
	 * forEncryption flag straight to the sign helper, with a one-element certificate chain.
	 */
	static class CertificateCryptoTransform implements MessageSigner
	{
		private final PrivateKey privateKey;
		private final X509Certificate certificate;

		public CertificateCryptoTransform(PrivateKey privateKey, X509Certificate certificate)
		{
			this.privateKey = privateKey;
			this.certificate = certificate;
		}

		@Override
		public byte[] transform(byte[] input, boolean forEncryption)
		{
			return PalCryptographyBC.sign(input, this.privateKey, new X509Certificate[]{ this.certificate }, forEncryption);
		}

		@Override
		public String getName2()
		{
			return StringDecoder.decode(new byte[]{});
		}
	}
		
	/**
	 * Removes only the first non-null view whose media type matches the decoded constant under
	 * comparison mode 5; any later matching views stay in place.
	 */
	private void removePlainTextView()
	{
		AlternateView view = null;
		for (AlternateView v : getAlternateViews())
		{
			if (v != null && StringUtil.compare(v.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == 0)
			{
				view = v;
				break;
			}
		}

		if (view != null)
			getAlternateViews().removeItem(view);
	}
		
	/**
	 * The cached HTML text is cleared even when no matching view is found; otherwise only the
	 * first match is removed.
	 */
	private void clearHtmlView()
	{
		this.htmlBody = null;

		AlternateView view = null;
		for (AlternateView v : getAlternateViews())
		{
			if (v != null && StringUtil.compare(v.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == 0)
			{
				view = v;
				break;
			}
		}

		if (view != null)
			getAlternateViews().removeItem(view);
	}

	/**
	 * Does nothing unless the node is a MultipartEntity, and registers its boundary before
	 * visiting the children, so multiparts reached through recursion register their boundaries
	 * too.
	 */
	private void processParts(MimeNode entity)
	{
	    final MimeNode parent = entity;
		if (parent == null || TypeCaster.safeCast(parent, MultipartEntity.class) == null)
			return;

		registerBoundary((MimeNode) TypeCaster.safeCast(parent, MultipartEntity.class));

		com.aspose.email.system.collections.generic.List<MimeNode> children = ((MultipartEntity)parent).getChildren();
		if (children == null || children.size() < 1)
			return;

		for (MimeNode entity2 : children)
		{
			// Every child is expected to be a MimeEntity; the direct cast throws for any other
			// node type.
			MimeEntity child = (MimeEntity)entity2;

			ContentType contentType = child.getContentType();
			// A part with no Content-Type gets a default one built from a decoded constant and
			// stored on the part, so later code reading the part sees it as well.
			if (contentType == null)
			{
			    final MimeEntity ent2 = child;
			    ContentType type1 = new ContentType(StringDecoder.decode(new byte[]{}));
			    ent2.setContentType(type1);
			    contentType = type1;
			}

			// safeCast gives null when the header is missing or is not a ContentDisposition, and
			// the case 18 checks guard against that.
			ContentDisposition contentDisposition = TypeCaster.safeCast(child.getHeaders().getFirstObject(StringDecoder.decode(new byte[]{})), ContentDisposition.class);

			// dispatch on the lower-cased media type of the part
			int typeOfContent = 0;
			String mediaType = StringUtil.toLowerInvariant(contentType.getMediaType());
			// The index picks the handler below; any value not listed falls to the default branch.
			typeOfContent = mediaTypeIndex.lookup(mediaType);
			switch (typeOfContent) {
                case 19:
                    setHtmlBody2(child, false, null);
                    break;
                // The recursive call registers the child's boundary and walks its parts; for a
                // child that is not multipart it returns at once.
                case 16:
                    processParts(child);
                    break;
                case 14:
                    loadParts(child);
                    break;
                case 15:
                    parseMultipartParts(child, false);
                    break;
				case 18:
				{
					// Such a part becomes an attachment when its disposition file name equals a
					// decoded constant or its Content-Type name ends with a decoded suffix;
					// otherwise it is parsed as body text.
					if (contentDisposition != null && contentDisposition.getFileName() != null && StringUtil.areEqual(contentDisposition.getFileName(), StringDecoder.decode(new byte[]{})))
						addAttachment2(child, false);
					else if (!StringUtil.isNullOrEmpty(contentType.getName()) && StringUtil.endsWith(contentType.getName(), StringDecoder.decode(new byte[]{})))
						addAttachment2(child, false);
					else
						parseTextPart(child, false, null);
					break;
				}

				default:
					// Parts approved by isAttachmentPart2 become linked resources and everything
					// else becomes an attachment, so a part seen before htmlBody is set always
					// ends up as an attachment.
					if (isAttachmentPart2(child))
						getLinkedResources().addItem(new LinkedResource(child));
					else
						addAttachment2(child, false);
					break;
			}
		}
	}

	private boolean isAttachmentPart2(MimeEntity childEntity)
	{
		// Returns false when there is no HTML yet, when the part has no Content-Type, or when its
		// media type equals the excluded decoded type.
		if (StringUtil.isNullOrEmpty(this.htmlBody) || childEntity.getContentType() == null || childEntity.getContentType().getMediaType().equals(StringDecoder.decode(new byte[]{})))
			return false;

		if (StringUtil.isNullOrEmpty(childEntity.getContentId()))
		{
			if (StringUtil.isNullOrEmpty(childEntity.getContentLocation()))
				return false;

			// With no Content-ID, the part counts only if some pattern match in the HTML, trimmed,
			// occurs inside its Content-Location under comparison mode 4.
			for (ParseResult match : Pattern2.matches(this.htmlBody, StringDecoder.decode(new byte[]{}), 0))
			{
				if (!StringUtil.isNullOrEmpty(match.getValue()))
				{
					// Takes a substring starting at offset 5, bounded by the match length minus 6,
					// to peel fixed wrapper characters off each match.
					String matchValue = StringUtil.substring(match.getValue(), 5, match.getValue().length() - 6);
					matchValue = StringUtil.trimStart(matchValue, new char[]{});
					if (StringUtil.indexOf(childEntity.getContentLocation(), matchValue, (short) 4) != -1)
						return true;
				}
			}

			return false;
		}
		else
			return StringUtil.contains(this.htmlBody, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.trimEnd(StringUtil.trimStart(childEntity.getContentId(), new char[]{}), new char[]{})}));
	}
		  
	/**
	 * A null part is ignored. When loaded is true, content, Content-Type and disposition are
	 * copied into a new Attachment; otherwise the Attachment wraps the entity itself.
	 */
	private void addAttachment2(MimeEntity child, boolean loaded)
	{
	  final MimeEntity ent = child;
	  if (ent == null)
	    return;

		registerBoundary((MimeNode) ent);

		Attachment att = null;
		if (loaded)
		{
		    final MimeEntity ent2 = ent;
		    att = new Attachment(ent2.getContent(), ent2.getContentType().copy());
			if (ent.getContentDisposition() != null)
			{
				att.getData2().setContentDisposition(ent.getContentDisposition().copy());
			}
		}
		else
		    att = new Attachment(ent);

		if (loaded)
		{
			// This header value is copied onto the new attachment's headers below, so it survives
			// the copy.
			String name = ent.getHeaders().get_Item(NameTable.nameAt(7));

			if (StringUtil.isNullOrEmpty(att.getName()))
			{
				final ContentDisposition cDisp = ent.getContentDisposition();
				if (cDisp != null && !StringUtil.isNullOrEmpty(cDisp.getFileName()))
				{
					att.setName(cDisp.getFileName());
				}
			}

			if (!StringUtil.isNullOrEmpty(name))
			{
				att.getData2().getHeaders().set_Item(NameTable.nameAt(7), name);
			}
		}

		// Fallback naming for unnamed, non-inline parts. A part of the decoded special media type
		// takes its name from a header inside its own content; any other part tries the
		// disposition parameter and then a generated name.
		if ((StringUtil.isNullOrEmpty(att.getName())) && (!isInline((MimeEntity) ent)))
		{
            if ((ent.getContentType() != null) && (StringDecoder.decode(new byte[]{}).equals(ent.getContentType().getMediaType())))
            {
                if ((ent.getContent() != null) && (ent.getContent().getLength() > 0L))
                {
                    // The stream is reset before and after reading the embedded headers, so later
                    // readers start at the beginning. Read failures are swallowed and leave the
                    // name unset.
                    ent.reset();
                    EncodedText tempEncodedName = null;
                    try
                    {
                        MessageReader message = new MessageReader(ent.getContent());
                        HeaderCollection headers = message.readHeaders();

                        ent.reset();
                        tempEncodedName = TypeCaster.safeCast(headers.getFirstObject(NameTable.nameAt(30)), EncodedText.class);
                    }
                    catch (RuntimeException ex)
                    {}

                    if ((tempEncodedName != null) && (!StringUtil.isNullOrEmpty(tempEncodedName.getText())))
                    {
                        // CR and LF are stripped, so a folded header value becomes a single-line
                        // raw name.
                        att.setRawName(StringUtil.replace(
                        		StringUtil.replace(tempEncodedName.getText(), "\r", StringUtil.EMPTY),
                                        "\n", StringUtil.EMPTY));
                    }
                }
            }
            else
            {
                String tempFileName = decodeFileName(ent.getContentDisposition());
                // The generated name uses the next position. For example, with two attachments
                // already stored, buildHeaderName receives 3.
                att.setName(!StringUtil.isNullOrEmpty(tempFileName) ? tempFileName : ((ent == null) || (ent.getContentType() == null) ?
                		null :
                		((Attachment)att).buildHeaderName(getAttachments().size() + 1)));
            }
		}

		// A TNEF attachment with content, while not metered, is applied to the message and not
		// stored as an attachment. If tryIgnore accepts the error, the raw attachment is kept
		// instead; otherwise the exception is rethrown.
		if (TnefContainer.isTnefAttachment((MimeEntity) ent) && !isMetered() && ent.getContent() != null && ent.getContent().getLength() > 0L)
		{
			try
			{
				TnefContainer topTnefData = new TnefContainer(att);
				applyTnefMessage(topTnefData);
				this.tnefData = topTnefData;
			}
			catch (AsposeException topException)
			{				
			    final AsposeException e = topException;
			    
				if (e.tryIgnore(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})))
					getAttachments().addItem(att);
				else
					throw e;
			}
		}
		else
			getAttachments().addItem(att);
	}
	
	private boolean isInline(MimeEntity entity)
	{
		ContentDisposition disposition = entity.getContentDisposition();

		if (disposition != null && StringUtil.areEqual(DispositionTypeNames.INLINE, disposition.getDispositionType()))
		{
			// An inline disposition counts only with a non-empty Content-ID; an inline part
			// without one is treated as not inline and still gets a fallback name.
			return !StringUtil.isNullOrEmpty(entity.getContentId());
		}
		return false;
	}

	/**
	 * Splits the named disposition parameter on apostrophes, looks up an encoding from the first
	 * segment and URL-decodes the last. For example, utf-8'en'q1%20report.pdf gives q1 report.pdf.
	 * Returns null when the parameter is absent.
	 */
	private String decodeFileName(ContentDisposition contentDisposition)
	{
	    final ContentDisposition disp = contentDisposition;
		String fileName = null;

		if (disp != null && disp.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
		{
		    final String[] values = StringUtil.split(disp.getParameters().get_Item(StringDecoder.decode(new byte[]{})), '\'');
			TextEncoding defaultEncoding;

			try
			{
				// An unknown or bad charset name falls back to getDefaultEncoding instead of
				// failing the parse.
				defaultEncoding = CodePages.encodingByName(values[0]);
			}
			catch (RuntimeException ex)
			{
				defaultEncoding = getDefaultEncoding();
			}

			fileName = HttpUtility.urlDecode(values[values.length - 1], defaultEncoding);
		}

		return fileName;
	}

	/**
	 * Chooses one of three paths from the container's message text. Two reload this message from a
	 * converted MAPI message; the third builds the body from the container's RTF or HTML bytes.
	 */
	private void applyTnefMessage(TnefContainer tnefContainer)
	{
		if (tnefContainer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String str = tnefContainer.getMessageText();
		MapiMessage msg = tnefContainer.toMapiMessage();
		if (StringDecoder.decode(new byte[]{}).equals(str) || StringDecoder.decode(new byte[]{}).equals(str))
		{
			// The converter is chosen by the MAPI message class; the plain body found so far is
			// carried over if the converted message has none.
			MailMessage message = MessageConverterRegistry.getInstance().getHandler(msg.getMessageClass()).convert(msg);

			if (StringUtil.isNullOrEmpty(message.plainBody) && !StringUtil.isNullOrEmpty(this.plainBody))
			{
				message.plainBody = this.plainBody;
				message.getAlternateViews().insertItem(0, AlternateView.createFromStringMediaType(this.plainBody, this.bodyEncoding, MediaTypeNames.Text.PLAIN));
			}

			// The current headers are captured before loadFromStream replaces the entity, and put
			// back afterwards so the original header values survive the reload.
			HeaderCollection headers = getHeaders();
			final MemoryStream stream = new MemoryStream();
			try
			{
				message.saveEml(stream);
				loadFromStream(stream);
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
			mimeEntity2.setHeaders(headers);

			getLinkedResources().clear();
			// The reload has filled these from the converted EML; they are cleared and refilled
			// straight from the container, so no entry appears twice.
			getAttachments().clear();
			tnefContainer.extractAttachments(getAttachments(), isLoaded);
		}
		else if (StringDecoder.decode(new byte[]{}).equals(str))
		{
			MailMessage message = MessageConverterRegistry.getInstance().getHandler(msg.getMessageClass()).convert(msg);

			HeaderCollection headers = getHeaders();			
			final MemoryStream stream = new MemoryStream();
			try
			{
				
				message.saveEml(stream);
				loadFromStream(stream);
				
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}

			}
			
			// Keeps the reloaded message's Content-Type on the restored headers, so the header
			// matches the new body structure.
			ContentType ct = TypeCaster.safeCast(mimeEntity2.buildHeaders().getFirstObject(NameTable.nameAt(8)), ContentType.class);
			headers.setObject(NameTable.nameAt(8), ct);

			mimeEntity2.setHeaders(headers);

		}
		else
		{
			// Also copies the container's attachments into this message, so collectLinkedResources
			// below can see them.
			byte[] rtfBody = extractBodyBytes(tnefContainer, msg);

			if (StringUtil.isNullOrEmpty(getHtmlBody())) 
			{
				// One-element array used as an out value for the code page reported by
				// getBodyText.
				int []codePage = new int[]{0};
				byte[] htmlBodyBytes = tnefContainer.getBodyText(codePage);
				TextEncoding bodyEncodingLocal = getEncodingByCodePage(codePage[0]);

				if (htmlBodyBytes == null && rtfBody != null)
				{
					// When there are no HTML bytes but RTF exists, the RTF is decoded to text and
					// re-encoded with the same encoding.
					htmlBodyBytes = bodyEncodingLocal.getBytes(
									StringCodec.decodeStream(new MemoryStream(rtfBody), bodyEncodingLocal));
				}
				if (htmlBodyBytes != null)
				{
					this.htmlBody = bodyEncodingLocal.getString(htmlBodyBytes);

					if (!StringUtil.isNullOrEmpty(this.htmlBody))
					{
						// Runs before the view is created because it can rewrite htmlBody
						// references.
						List<LinkedResource> resources = this.collectLinkedResources();
						ContentType contentType = new ContentType(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{CodePages.getCodePageWebName(bodyEncodingLocal)}));
						AlternateView view = AlternateView.createAlternateViewFromString(this.htmlBody, contentType);
						for (LinkedResource resource : resources)
						{
							view.getLinkedResources().addItem(resource);
						}

						getAlternateViews().addItem(view);
					}
				}
				else if (rtfBody == null && htmlBodyBytes == null && StringUtil.isNullOrEmpty(getBody()) && !StringUtil.isNullOrEmpty(msg.getBody()))
				{
					setBody(msg.getBody());
				}
			}
		}
	}

	/**
	 * Iterates over an array snapshot, so removing attachments inside the loop does not disturb
	 * the iteration. An attachment referenced by Content-ID or by its formatted name becomes a
	 * resource, and a name reference is rewritten to a Content-ID reference. Content must be a
	 * MemoryStream, as the casts require.
	 */
	private List<LinkedResource> collectLinkedResources()
	{   
		List<LinkedResource> list = new List();

		if (getAttachments().size() > 0)
		{
			Attachment[] arrItems = new Attachment[this.getAttachments().size()];
			getAttachments().copyToTArray(arrItems, 0);

			for (Attachment attachment : arrItems)
			{
				boolean flag = false;
			    String name = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getName()});
				if (!StringUtil.isNullOrEmpty(attachment.getContentId()) && StringUtil.contains(this.htmlBody, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getContentId()})))
					flag = true;
				else if (StringUtil.contains(this.htmlBody, name))
				{
					flag = true;

					this.htmlBody = StringUtil.replace(this.htmlBody, name, StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{attachment.getContentId()}));
				}

				if (flag)
				{
					LinkedResource resource = new LinkedResource(new MemoryStream(((MemoryStream)attachment.getData2().getContent()).toArray()));
					resource.setContentId(attachment.getContentId());
					resource.setContentType(attachment.getContentType());
					resource.index = attachment.index;

					list.addItem(resource);
					getAttachments().removeItem(attachment);
				}
				// When the HTML still holds the decoded marker, its first occurrence is tagged
				// with this attachment's Content-ID; the attachment becomes a resource only if
				// HtmlHelper detects an encoding in its bytes.
				if (StringUtil.contains(this.htmlBody, StringDecoder.decode(new byte[]{})))
				{
					this.htmlBody = HtmlHelper.replaceFirstOccurrence(this.htmlBody, StringDecoder.decode(new byte[]{}), 
														StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), attachment.getContentId()}));

					byte[] buffer = ((MemoryStream)attachment.getData2().getContent()).toArray();
					if (HtmlHelper.detectEncodingId(buffer) != -1)
					{
						LinkedResource resource = new LinkedResource(new MemoryStream(buffer));
						resource.setContentId(attachment.getContentId());
						resource.setContentType(attachment.getContentType());
						resource.index = attachment.index;

						list.addItem(resource);
						getAttachments().removeItem(attachment);
					}
				}
			}
		}
		return list;
	}

	private static TextEncoding getEncodingByCodePage(int codePage)
	{
		TextEncoding textEncode = TextEncoding.getDefault();

		// Code page 0 and failed lookups both give the default encoding.
		if (codePage != 0)
		{
			try
			{
				textEncode = CodePages.encodingByCodePage(codePage);
			}
			catch (RuntimeException exception)
			{
				textEncode = TextEncoding.getDefault();
			}
		}
		
		return textEncode;
	}

	private byte[] extractBodyBytes(TnefContainer tnefContainer, MapiMessage msg)
	{
		byte[] rtf = tnefContainer.getRtfBody();
		
		// Attachments are extracted whether or not RTF exists, and the RTF bytes are returned even
		// when no view is added.
		tnefContainer.extractAttachments(getAttachments(), isLoaded);

		// An RTF view is added only when the MAPI body type is 2.
		if (rtf != null && msg.getBodyType() == 2)
		{
			AlternateView view = new AlternateView(new MemoryStream(rtf), StringDecoder.decode(new byte[]{}));
			getAlternateViews().addItem(view);
		}

		return rtf;
	}

	private String replaceContentIdReference(String html, LinkedResource resource, String contentId)
	{

		// A null link leaves the HTML unchanged. With an absolute link whose scheme starts with
		// the decoded prefix, references are replaced using the resource's own ID. With a relative
		// link, the resource adopts contentId first, but only if the prefixed form is not yet
		// present.
		if (resource.getContentLink() != null)
		{
			if (resource.getContentLink().isAbsoluteUri())
			{
				if (StringUtil.startsWith(resource.getContentLink().getScheme(), StringDecoder.decode(new byte[]{})) && !StringUtil.isNullOrEmpty(html))
				{
				    html = StringUtil.replace(html, contentId, StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), resource.getContentId()}));

				}
			}
			else if (!StringUtil.isNullOrEmpty(html) && !StringUtil.contains(html, StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), contentId})))
			{
				resource.setContentId(contentId);
			    html = StringUtil.replace(html, contentId, StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), resource.getContentId()}));

			}
		}
		return html;
	}

	private void addBoundary(MimeEntity entity, com.aspose.email.system.collections.generic.List<String> boundaries)
	{
	        final MimeEntity e = entity;
		if (e != null && e.getContentType() != null && e.getContentType().getBoundary() != null && !boundaries.containsItem(e.getContentType().getBoundary()))
		{			
			// Inserting at index 0 keeps the most recently added boundary first, and the
			// containment check skips duplicates.
			boundaries.insertItem(0, e.getContentType().getBoundary());
		}
	}

	private boolean hasMediaType(String mediaType)
	{
		// Substring test under mode 5 against the root media type; false when the header is
		// missing or has no media type.
		ContentType contentType = (ContentType)mimeEntity2.buildHeaders().getFirstObject(StringDecoder.decode(new byte[]{}));
		return contentType != null &&
			contentType.getMediaType() != null &&
			StringUtil.indexOf(contentType.getMediaType(), mediaType, (short) 5) >= 0;
	}

	private String getBoundaryParameter()
	{
		// Returns the named Content-Type parameter of the root entity, or null when either the
		// header or the parameter is missing.
		ContentType mimePart = (ContentType)mimeEntity2.buildHeaders().getFirstObject(StringDecoder.decode(new byte[]{}));
		if (mimePart != null && mimePart.getParameters().containsKey(StringDecoder.decode(new byte[]{})))
		{
			return mimePart.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		}
		return null;
	}

	/**
	 * Depth-first search that returns true at the first part, at any nesting depth, whose media
	 * type equals the TNEF media type.
	 */
	private static boolean isTnefPart(MimeEntity entity)
	{
		if (entity != null && entity.getContentType() != null && TnefContainer.TNEF_MEDIA_TYPE.equals(entity.getContentType().getMediaType()))
		{
			return true;
		}
		MultipartEntity multipart = TypeCaster.safeCast(entity, MultipartEntity.class);
		if (multipart != null)
		{
			for (MimeNode e : multipart.getChildren())
			{
				MimeEntity part = (MimeEntity)e;
				if (isTnefPart(part))
				{
					return true;
				}
			}
		}
		return false;
	}

}
