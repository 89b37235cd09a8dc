/*
 * Holds an email's bodies, alternate views, attachments and linked resources next to a parsed MIME
 * source (mimeEntity), and provides the internal steps for loading, transforming, saving and
 * disposing it. Loading runs initFromParsed, which builds mimeEntity from the parsed headers and
 * hands the content to processEntity; processPart sorts each child of a multipart entity into
 * bodies, alternate views or attachments. Saving runs prepareForSave, counts leaf MIME parts for
 * progress reporting, and forwards save events to progressHandler through raiseProgress. setSource
 * stores a pending state and at once runs initializeDefaults, which appends notes to the subject
 * and bodies. The disposed flag makes dispose release the owned collections only once.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CultureInfos;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.html.ImageTagMatch;
import com.aspose.email.internal.html.ImageTagPattern;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.transform.MessageTransform;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

/** 
 <p>Class for Mail Message.</p>
 <p><code>MailMessage</code> represents an email message.</p>
*/
public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
	private static final String FIRST_PRESET_TEXT = EncodedStrings.decode(new byte[]{});
	private static final String SECOND_PRESET_TEXT = EncodedStrings.decode(new byte[]{});
	private static final String THIRD_PRESET_TEXT = EncodedStrings.decode(new byte[]{});
	private static final String FOURTH_PRESET_TEXT = EncodedStrings.decode(new byte[]{});
	/**
	 * Passed to prepareTransformed when transformMessage builds the transformed message.
	 */
	private static final String TRANSFORM_TEXT = EncodedStrings.decode(new byte[]{});
	private static final String SIXTH_PRESET_TEXT = EncodedStrings.decode(new byte[]{});

	/**
	 * initializeDefaults casts this to PendingMessageState, so any object given to setSource must
	 * be of that type.
	 */
	private Object pendingState = new PendingMessageState();
	/**
	 * The three collections are owned by the message: dispose disposes them, reset swaps in new
	 * ones and flattenAttachments empties them.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	/**
	 * initializeDefaults writes plainBody directly rather than through a setter; dispose sets both
	 * bodies to null.
	 */
	String plainBody;
	String htmlBody;
	AsciiEncoder bodyEncoding;
	/**
	 * Must be true for initializeDefaults to insert its note into htmlBody.
	 */
	boolean bodyHtml;
	/**
	 * Set on the first disposing call so later dispose calls do nothing; reset clears it again.
	 */
	boolean disposed;
	/**
	 * mergeHeaders, getHeaderString and saveTo dereference this, so loadHeaders or initFromParsed
	 * must set it before they run; reset sets it to null.
	 */
	MailSource mimeEntity;
	/**
	 * Bit flags read by getFlagsText: bits 1, 2 and 4, plus the exact value 134217728, which is
	 * handled on its own.
	 */
	int bodyFormat = 0;
	/**
	 * Encoder chosen in initFromParsed for the header field there when it is still null; dispose
	 * clears it.
	 */
	AsciiEncoder baseLocation;
	private AlternateView alternateView;
	Stream sourceStream;
	boolean bodyModified;
	boolean closed = false;

	/**
	 * When null, raiseProgress does nothing, so saving still works without a handler.
	 */
	private ConversionProgressEventHandler progressHandler;
	
	/** 
	 Transforms the serialized message and returns a new message that carries the result as an attachment.
	 
	 @param transform The transformation to apply
	 @return A transformed message
	*/
	MailMessage transformMessage(MessageTransform transform)
	{
		// The transform is required; the message is serialized only after this check.
		if (transform == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		// One-element array used as an out parameter: writeToBytes returns the serialized bytes
		// and stores a list in slot 0.
		Object[] bytes = { (Object)null };

		//get the bytes
		byte[] cp =  this.writeToBytes(bytes);
		List cleanedList = (List)bytes[0];

		//apply the transform
		cp = TransformCodec.decodeWith(cp, transform);

		// The transformed bytes go into a new message that first takes over this message's
		// headers, then is prepared with TRANSFORM_TEXT.
		TransformedMailMessage m = new TransformedMailMessage();
		m.mergeHeaders(mimeEntity);
		prepareTransformed(m, TRANSFORM_TEXT);

		// A fresh collection is assigned so that, on return, the transformed payload is the
		// message's single attachment.
		m.attachments = new AttachmentCollection();
		Attachment a = new Attachment(new MemoryStream(cp), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		m.attachments.addItem( a);
		return m;
	}

	/** 
	 Signs message with a DKIM signature.
	 
	 @param rsa The RSA key to sign with.
	 @param signatureInfo The DKIM signature parameters.
	 @return Returns a signed message
	*/
	public MailMessage dKIMSign(RSACryptoServiceProvider rsa, DKIMSignatureInfo signatureInfo)
	{
		// The signer, built from the key and the signature parameters, does the work, and its
		// result is returned as is.
		DkimSigner e = new DkimSigner(rsa, signatureInfo);
		return e.sign(this);
	}

	/** 
	 Checks if the mail message has bounced / delivery report
	 
	 @return the result of the bounce check
	*/
	public BounceResult checkBounced()
	{
		// A new analyzer is created per call, so no analysis state carries over between checks.
		BounceAnalyzer analyzer = new BounceAnalyzer();
		return analyzer.analyze(this);
	}

	/**
	 * Presents one message as a one-element sequence, so a message can be used where an enumerable
	 * of messages is expected.
	 */
	private static class MailMessageEnumerator implements IGenericEnumerator
	{

		private final MailMessage m;
		private boolean consumed;


		public MailMessageEnumerator(MailMessage m)
		{
			this.m = m;
			this.consumed = false;
		}

		public final MailMessage getMessage()
		{
			return m;
		}

		@Override
		public final boolean hasNext()
		{
			// hasNext itself flips the state: the first call returns true, every later call
			// returns false until reset, even if next was never called.
			if (this.consumed)
			{
				return false;
			}
			this.consumed = true;
			return true;
		}

		@Override
		public final void reset()
		{
			this.consumed = false;
		}

		@Override
		public final void dispose()
		{

		}

		@Override
		public void remove()
		{
			throw new java.lang.UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			// Returns the message whatever the state, so the one-element rule is enforced only by
			// hasNext.
			return this.getMessage();
		}
	}

	@Override
	public final com.aspose.email.system.collections.generic.IGenericEnumerator<MailMessage> iterator()
	{
		// Each call returns a new enumerator, so every for-each loop over the message visits it
		// exactly once.
		return new MailMessageEnumerator(this);
	}

	/** 
	 For the class internal usage
	*/
	final void raiseProgress(ProgressEventHandlerInfo args)
	{
		if (this.progressHandler != null)
		{
			this.progressHandler.invoke(args);
		}
	}

	/** 
	 Overrides the headers of the message with the headers collection in source
	 
	 @param source the headers to apply
	*/
	final void mergeHeaders(MailSource source)
	{
		// The source must be non-null, and mimeEntity must already exist, since its headers are
		// the ones overridden.
		MessageValidator.requireNonNull(source, EncodedStrings.decode(new byte[]{}));
		this.mimeEntity.overrideHeaders(source);
	}

	/** 
	 Load the headers stream
	 
	 @param stream the stream to read the headers from
	*/
	final void loadHeaders(Stream stream)
	{
		// Only the headers of the parsed entity are kept; the body content is not processed here.
		MimeParser parser = new MimeParser(stream);
		ParsedMimeMessage msg = parser.readEntity();
		// A null parse result gives an empty header collection rather than a null mimeEntity.
		this.mimeEntity = new MailSource(msg != null ? msg.getHeaders() : new HeaderCollection());
	}

	/** 
	 Retrieves the header string
	 
	 @return the headers as text
	*/
	final String getHeaderString()
	{
		// The raw headers are written into an in-memory buffer and read back as text; the finally
		// block disposes the buffer even if writing throws.
		BufferedMemoryStream s = new BufferedMemoryStream();
		try
		{
			HeaderWriter w = new HeaderWriter(s);
			w.writeHeaders(this.mimeEntity.getRawHeaders());
			// Flushing before closing moves the writer's buffered output into the stream before
			// its text is read.
			w.flushBuffer();
			w.closeStream();
			return s.toString();
		}
		finally
		{
			if (s!= null)
			{
				s.dispose();
			}
		}
	}

	/** 
	 Hook called before saving; does nothing here.
	*/
	final void onPreSave()
	{

	}

	/** 
	 Saves the mail message with the given options and reports progress.
	 
	 @param saveOptions Mail save options.
	 @param args Progress handler
	*/
	final void saveTo(SaveOptions2 saveOptions, ProgressEventHandlerInfo args)
	{
		// Runs before the parts are counted, so the progress total reflects the tree that will
		// actually be written.
		this.prepareForSave();

		if (args != null)
		{
			// Before any part is written, an event of type 0 carrying the leaf part total is
			// raised.
			args.setEventType(0);
			args.setTotalMimePartCount(countMimeParts(this.mimeEntity.getRootPart()));
			this.raiseProgress(args);
		}

		// The message encoding is copied into the options so mimeEntity.save writes with it.
		saveOptions.setEncoding(getEncoding());

		// Events raised during the save are routed back through raiseProgress, so they reach
		// progressHandler only if one is set.
		this.mimeEntity.save(saveOptions, args, new ConversionProgressEventHandler() { @Override public void invoke(ProgressEventHandlerInfo e) { MailMessage.this.raiseProgress(e); } });
	}

	/** 
	 Returns count of mime parts
	 
	 @param part the part to count, including its children
	 @return the number of leaf parts
	*/
	private static int countMimeParts(MailHeaderSupport part)
	{
		// Counts leaf parts recursively: a multipart holding one text part and a nested multipart
		// with two parts gives 1 + 2 = 3; an empty multipart gives 0, and a non-multipart root
		// gives 1.
		int count = 0;
		if (TypeCast.isInstanceOf(part, MultipartEntity.class))
		{
			for (Object p : ((MultipartEntity)part).getChildren())
			{
				count += countMimeParts((MailHeaderSupport) p);
			}
			return count;
		}
		else
		{
			return 1;
		}
	}

	/** 
	 Builds the text that describes the body format flags.
	*/
	final String getFlagsText()
	{
		// A bodyFormat of 0 gives an empty string, not just the prefix.
		if (this.bodyFormat != 0)
		{
			HtmlStringBuilder text = new HtmlStringBuilder(EncodedStrings.decode(new byte[]{}));
			boolean flag = false;
			// Only the exact value takes this path; if any other bit is set as well, the value
			// falls through to the bit tests below.
			if (this.bodyFormat == 134217728)
			{
				text.append(EncodedStrings.decode(new byte[]{}));
				return text.toString();
			}
			// Each set bit appends its text, with a comma before it when earlier text was
			// appended: a value of 5 gives the prefix, the bit-1 text, a comma and the bit-4 text.
			// Bits other than these three add nothing.
			if ((this.bodyFormat & 1) > 0)
			{
				text.append(EncodedStrings.decode(new byte[]{}));
				flag = true;
			}
			if ((this.bodyFormat & 2) > 0)
			{
				if (flag)
				{
					text.append(",");
				}
				text.append(EncodedStrings.decode(new byte[]{}));
				flag = true;
			}
			if ((this.bodyFormat & 4) > 0)
			{
				if (flag)
				{
					text.append(",");
				}
				text.append(EncodedStrings.decode(new byte[]{}));
			}
			return text.toString();
		}
		else
		{
			return StringHelper.EMPTY;
		}
	}

	/** 
	 Sets the pending state and applies it to the message.
	 
	 @param seed The pending state object.
	*/
	final void setSource(Object seed)
	{
		// The defaults are applied right away, so the subject and bodies change as soon as the
		// state is set.
		this.pendingState = seed;
		initializeDefaults();
	}

	/** 
	 Disposes the object [and internal objects, if configured]
	 
	 @param disposing true to release the owned collections
	*/
	protected void dispose(boolean disposing)
	{
		// Nothing happens when disposing is false; when it is true, the work runs only on the
		// first call.
		if (disposing)
		{
			if (!this.disposed)
			{
				// Set this objects's flag to avoid redundant executions.
				this.disposed = true;

				// Dispose of mailMessage's AlternateViewCollection.
				if (this.alternateViews != null)
				{
					// The collections are disposed but the fields keep referring to them; only the
					// body strings and the encoders are set to null.
					this.alternateViews.dispose();
				}

				// Dispose of mailMessage's AttachmentCollection.
				if (this.attachments != null)
				{
					this.attachments.dispose();
				}

				// Dispose of mailMessage's AlternateView.
				if (this.alternateView != null)
				{
					this.alternateView.dispose();
				}

				// Dispose of mailMessage's LinkedResourceCollection.
				if (this.linkedResources != null)
				{
					this.linkedResources.dispose();
				}

				// Set all of mailMessage's stored values to null.
				this.plainBody = null;
				this.htmlBody = null;
				this.baseLocation = null;
				this.bodyEncoding = null;
			}
		}
	}

	/** 
	 Replaces the URL of the content in the linked content as in the image in the HTML body
	 
	 @param outMsg holder of the message to update
	*/
	private static void processLinkedResources(MailMessage[] outMsg)
	{
		// The array is a holder for the message to update. The image tags are found once from the
		// current HTML and reused for every linked resource, while newHtml collects each rewrite.
		String newHtml = outMsg[0].getHtmlBody();
		Iterable result = ImageTagPattern.findTags(newHtml, EncodedStrings.decode(new byte[]{}), 0);
		for (LinkedResource resource : outMsg[0].linkedResources)
		{
			// Resources with no content link are left unchanged.
			if (resource.getContentLinkValue() == null)
			{
				continue;
			}
			if (resource.getContentLinkValue().isAbsoluteUri())
			{
				// Only absolute links whose scheme starts with the given prefix are given a new
				// content id; other absolute links are not changed.
				if (StringHelper.startsWith(resource.getContentLinkValue().getScheme(), EncodedStrings.decode(new byte[]{})))
				{
					// Stays empty unless some tag's stripped value occurs in the link's original
					// string; the first such tag wins.
					String contentId = StringHelper.EMPTY;
					for (ImageTagMatch img : (Iterable<ImageTagMatch>) result)
					{
						if (StringHelper.isNullOrEmpty(img.getValue()))
						{
							continue;
						}
						// A fixed-length prefix and suffix are cut from the tag value and the rest
						// is trimmed, leaving the referenced value.
						contentId = StringHelper.trim(StringHelper.substring(img.getValue(), 5, img.getValue().length() - 6), new char[]{});
						
						if (StringHelper.indexOf(resource.getContentLinkValue().getOriginalString(), contentId) != -1)
						{
							break;
						}
						else
						{
							contentId = StringHelper.EMPTY;
						}
					}
					// The old content id is uppercased and its hyphens removed, then two slices of
					// it are taken, so the id must be long enough for both slices.
					String newId = StringHelper.replace(StringHelper.toUpper(resource.getContentId()), "-", StringHelper.EMPTY);
					// New id: the link's last path segment, "@", the first slice, a dot and the
					// second slice.
					resource.setContentId(StringHelper.concat(new String[]{resource.getContentLinkValue().getSegments()[resource.getContentLinkValue().getSegments().length - 1], "@", StringHelper.substring(newId, 0, 8), ".", StringHelper.substring(newId, 9, 8)}));
						   
					// The HTML is rewritten only when a matching tag was found.
					if (!StringHelper.areEqual(contentId, StringHelper.EMPTY))
					{
						newHtml = outMsg[0].updateContentReference(newHtml, resource, contentId);
					}
					// The link is cleared even when no tag matched, so the resource is from then
					// on referenced only by its content id.
					resource.setContentLinkValue((Uri)null);
				}
			}
			else if (resource.getSourcePart() != null)
			{
				// For relative links, the HTML is updated only when the source part's disposition
				// file name equals the link string.
				if (resource.getSourcePart().getContentDisposition() != null && StringHelper.areEqual(resource.getSourcePart().getContentDisposition().getFileName(), resource.getContentLinkValue().getOriginalString()))
				{
					// replace the attached file uri with the contentId 
					for (ImageTagMatch img : (Iterable<ImageTagMatch>) result)
					{
						if (StringHelper.isNullOrEmpty(img.getValue()))
						{
							continue;
						}
						String str9 = StringHelper.trim(StringHelper.substring(img.getValue(), 5, img.getValue().length() - 6), new char[]{});
						// No break here, so every tag whose stripped value occurs in the link is
						// rewritten, not only the first.
						if (StringHelper.indexOfWithComparison(resource.getContentLinkValue().getOriginalString(), str9, (short) 5) != -1)
						{
							newHtml = outMsg[0].updateContentReference(newHtml, resource, str9);
						}
					}
				}
			}
		}
		// inlineLinkedImages makes a last pass over the rewritten HTML before it is stored back on
		// the message.
		newHtml = inlineLinkedImages(newHtml, outMsg[0]);
		outMsg[0].setHtmlBody(newHtml);
	}

	private static void copyHeaders(MimePart from, HeaderCollection to)
	{
		// Both arguments are required.
		if (from == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if(to == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// The key is lowercased only to look up its case; the original key is used when writing.
		for (String key : from.getHeaders().getAllKeys())
		{
			String normalizedKey = StringHelper.toLower(key);
			switch(headerTypeMap.getCase(normalizedKey))
			{
				// Headers in case 13 are skipped; every value of any other header is copied.
				case 13:
					// this header is not copied
					break;
				default:
					for (Object value : from.getHeaders().getValueList(key))
					{
						// Keys known to KnownTagTable are put with putObject, while other keys
						// have each value appended.
						if (KnownTagTable.isSupported(key))
						{
							to.putObject(key, value);
						}
						else
						{
							to.appendValue(key, value);
						}
					}
					break;
			}
		}
	}

	/** 
	 This method flattens out the attachments if TNEFData is present
	*/
	private void flattenAttachments()
	{
		// Does nothing unless TNEF data is present.
		if (this.getTnefData() != null)
		{
			// Gathers the attachments, then the message's linked resources, then each alternate
			// view's linked resources, into one list for the TNEF data.
			List attachments = new List<>();
			for (Attachment attachment : this.attachments)
			{
				attachments.addItem( attachment);
			}
			for (LinkedResource liLinkedResource : this.linkedResources)
			{
				attachments.addItem( liLinkedResource);
			}
			for (AlternateView view : this.alternateViews)
			{
				for (LinkedResource linkedResource : view.getLinkedResources())
				{
					attachments.addItem( linkedResource);
				}
			}

			// These two calls must come before the clears below, since they read the collections
			// being emptied.
			this.getTnefData().updateAttachments(attachments);
			this.getTnefData().setBodyFromAlternateView(this.alternateViews);
			//reset the collections
			this.attachments.clear();
			// After the clears, the parts exist only inside the TNEF data.
			this.alternateViews.clear();
			this.linkedResources.clear();

			//save this attachment in the collection
			if (!this.getTnefData().modified)
			{
				// If the TNEF data was not modified, it is serialized into a single attachment
				// with its own file name and media type.
				MemoryStream ms = new MemoryStream();
				this.getTnefData().writeToStream(ms);
				Attachment wia = new Attachment(ms, this.getTnefData().fileName, TnefData.mediaType);
				this.attachments.addItem( wia);
			}
		}
	}

	/** 
	 Intializes the collections for a new message
	*/
	private void reset()
	{
		// Returns the message to an empty state. Because mimeEntity becomes null, the header
		// methods need loadHeaders or initFromParsed first.
		alternateViews = new AlternateViewCollection();
		attachments = new AttachmentCollection();
		linkedResources = new LinkedResourceCollection();
		alternateView = null;
		plainBody = null;
		htmlBody = null;
		bodyEncoding = null;
		bodyHtml = false;
		disposed = false;
		this.mimeEntity = null;
		this.bodyFormat = 0;
	}

	/** 
	 Adds the notes carried by the pending state to the subject and the bodies.
	*/
	private void initializeDefaults()
	{
		String additionalPlainBody = null;
		String additionalSubject = null;
		String additionalHtmlBody = null;
		byte[][] extraInfo = new byte[][]{null };
		// unpack returns the message type and puts the extra bytes in slot 0 of the holder.
		int messageType = PendingMessageState.unpack((PendingMessageState)pendingState, extraInfo);
		byte[] info = extraInfo[0];
		String origBody = getBody();
		if (messageType == 1)
		{
			// Type 1 takes its note from the decoded extra bytes; a null result becomes an empty
			// string.
			String toAddressess = Report.decodeNote( info);
			if (toAddressess == null)
			{
				toAddressess = StringHelper.EMPTY;
			}
			additionalSubject = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {toAddressess });
			additionalHtmlBody = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{toAddressess});	
			// A plain note is built only when there is a body that does not already contain the
			// text, so running this again does not repeat it.
			additionalPlainBody = origBody == null || StringHelper.contains(origBody,  toAddressess) ? null : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {StringHelper.replace(toAddressess, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})), CultureInfos.newLine() });
		}
		else if (messageType == 0 && LicenseState.getState() == 0)
		{
			// Type 0 adds notes only when LicenseState.getState() returns 0; any other type adds
			// nothing.
			additionalSubject = Report.getSubjectNote();
			String str2 = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {Report.getFirstDetail(), Report.getSecondDetail() });
			additionalHtmlBody = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {Report.getBodyNote(), str2 });
			additionalPlainBody = origBody == null || StringHelper.contains(origBody, Report.getBodyNote()) ? null : StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {StringHelper.replace(Report.getBodyNote(), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})), CultureInfos.newLine(), StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {Report.getFirstDetail(), Report.getSecondDetail() }) });
		}
		// The subject is extended only when it does not already end with the note, so repeated
		// calls leave it unchanged.
		if (additionalSubject != null && (!StringHelper.endsWith(getSubject(), additionalSubject)))
		{
			setSubject(StringHelper.concat(new String[]{getSubject(), additionalSubject}));
		}
		// HTML notes need bodyHtml to be true and a non-null htmlBody.
		if (additionalHtmlBody != null && this.bodyHtml && this.htmlBody != null)
		{
			int insertPos = StringHelper.indexOfWithComparison(this.htmlBody, EncodedStrings.decode(new byte[]{}), (short) 5);
			// When the marker is found after position 0 and the note is not already present, the
			// note goes just past the next '>': a marker at 10 with '>' at 15 inserts at 16, and
			// with no '>' the insert falls at 16 (10 + 6).
			if (insertPos > 0 && (!StringHelper.contains(this.htmlBody,  additionalHtmlBody)))
			{
				int endTag = StringHelper.indexOfFrom(this.htmlBody,  ">", insertPos, (short) 5);
				String body = endTag > 0 ? StringHelper.insert(this.htmlBody, endTag + 1, additionalHtmlBody) : StringHelper.insert(this.htmlBody, insertPos + 6, additionalHtmlBody);
				setHtmlBody(body);
			}
			else if (insertPos == -1 && (!StringHelper.contains(this.htmlBody,   additionalHtmlBody)))
			{
				// When there is no marker, the note is put at the very start.
				setHtmlBody(StringHelper.insert(this.htmlBody, 0, additionalHtmlBody));
			}
			else if (this.htmlBody.length() == 0)
			{
				setHtmlBody(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {additionalHtmlBody }));
			}
		}
		if (additionalPlainBody != null)
		{
			// The plain body becomes the note, a newline and the original body.
			this.plainBody = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] {additionalPlainBody, CultureInfos.newLine(), origBody });
			for (AlternateView view : getAlternateViews())
			{
				if (view.getContentType() != null && StringHelper.equalsWithComparison(view.getContentType().getMediaType(), EncodedStrings.decode(new byte[]{}), (short) 5))
				{
					// Before the new text is set on a matching view, a charset that CodePage
					// cannot resolve is replaced with the default charset name.
					AsciiEncoder[] holder = {null};
					boolean flag = view.getContentType().getCharSet() != null
							&& !CodePage.tryGetEncoding(view.getContentType().getCharSet(), holder);
					AsciiEncoder baseLocation = holder[0];
					if (flag)
					{
						view.getContentType().setCharSet(MailHeaderSupport.defaultCharsetName);
					}
					view.setContent(this.plainBody, view.getContentType());
				}
			}
		}
	}

	/** 
	 This function initializes the mail message from parsed message
	 
	 @param msg the parsed message, may be null
	*/
	private void initFromParsed(ParsedMimeMessage msg)
	{
		// A null parsed message gives an empty header collection, and no content is processed.
		mimeEntity = new MailSource(msg != null ? msg.getHeaders() : new HeaderCollection());
		if (msg != null)
		{
			processEntity(  (MultipartEntity) msg);
		}
		// When no encoder is set yet, it comes from the subject encoding if present, else from the
		// parsed headers, else from the parser default.
		if (baseLocation == null)
		{
			if (this.getSubjectEncodingInternal() != null)
			{
				baseLocation = this.getSubjectEncodingInternal();
			}
			else if (msg != null)
			{
				baseLocation = msg.getHeaderEncoding();
			}
			else
			{
				baseLocation = MimeParser.defaultEncoding;
			}
		}
		if (this.getSubjectEncodingInternal() == null && baseLocation != null)
		{
			// The field looked up by KnownTagTable.getName(30) gets the encoder only if it is an
			// EncodedHeaderField and no subject encoding was set.
			EncodedHeaderField subjectField = TypeCast.tryCast(this.mimeEntity.getHeaderFields().getField(KnownTagTable.getName(30)), EncodedHeaderField.class);
			if (subjectField != null)
			{
				subjectField.applyEncoding(  baseLocation);
			}
		}
	}

	/** 
	 This method process the part and assign to appropriate collections.
	 
	 @param msg MailHeaderSupport
	*/
	private void processPart(MailHeaderSupport msg)
	{
		// Only multipart entities are processed; any other part, or null, returns at once.
		if (msg == null || TypeCast.tryCast(msg,  MultipartEntity.class) == null)
		{
			return;
		}
		addBoundary(  (MailHeaderSupport) TypeCast.tryCast(msg,  MultipartEntity.class));
		List parts = ((MultipartEntity)msg).getChildren();
		// A multipart with no children still has its boundary recorded before returning.
		if (parts == null || parts.size() < 1)
		{
			return;
		}
		for(Object item : parts)
		{
			MimePart level = (MimePart) item;
			ContentType contentTypeHeader = level.getContentType();
			// A part with no content type gets a default one, stored on the part so later code
			// sees it.
			if (contentTypeHeader == null)
			{
				contentTypeHeader = new ContentType(EncodedStrings.decode(new byte[]{}));
				level.setContentType( contentTypeHeader);
			}
			String mediaType = StringHelper.toLower(contentTypeHeader.getMediaType());
			switch(headerTypeMap.getCase(mediaType))
			{
				// Nested entities are handled recursively through processEntity.
				case 14:
					processEntity(  (MultipartEntity)TypeCast.tryCast(level,  MultipartEntity.class));
					break;
				case 15:
					processMultipart(  (MailHeaderSupport) level,  true);
					break;
				case 16:
				case 17:
					AlternateView view = new AlternateView();
					fillAlternateView(  level,  view);
					// The view is kept only if it has a content stream with at least one byte.
					if (view.getContentStream() != null && view.getContentStream().getLength() > 0L)
					{
						getAlternateViews().addItem( (AlternateView) view);
					}
					break;
				case 18:
					// This HTML part sets the body only while no plain body exists; once plainBody
					// is set, the part is skipped.
					if (plainBody == null)
					{
						setHtmlBody2(  level,  false,  (AlternateView) null);
					}
					break;
				case 19:
					// Text parts always set the text body, whatever came before them.
					setTextBody(  level,  false,  (AlternateView) null);
					break;
				default:
					// A part becomes an attachment when a given header has a given value, or when
					// its media type has the given prefix and its content type carries a name;
					// otherwise it becomes an alternate view.
					if (level.getHeaders().contains(EncodedStrings.decode(new byte[]{})) && EncodedStrings.decode(new byte[]{}).equals(level.getHeaders().get_Item(EncodedStrings.decode(new byte[]{}))) || StringHelper.startsWith(mediaType, EncodedStrings.decode(new byte[]{})) && (!StringHelper.isNullOrEmpty(contentTypeHeader.getName())))
					{
						getAttachments().addItem( new Attachment(level));
					}
					else
					{
						getAlternateViews().addItem( new AlternateView(level));
					}
					break;
			}
		}
	}

}
