/*
 * Holds the header-level state of a mail message, keeping most properties (priority, sensitivity,
 * addresses, body, subject, dates, return path) as typed objects inside one HeaderCollection
 * rather than in separate fields. Getters read the first object stored under a header name and
 * cast it, falling back to a default when it is absent or of another type; setters replace that
 * header's value. Address lists handed out by getTo, getCc, getBcc and getReplyTo before their
 * header exists are cached in fields and are written into the collection only when getHeaders
 * runs. writeTo gives a conversion target a filtered copy from getEntityHeaders, then delegates to
 * the attached MailHeaderCodec, or closes the stream when none is attached.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.helpers.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.encoding.FallbackEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/// <summary>
/// The class for internal use.
/// </summary>
class MailMessageState {

	/**
	 * Supplies the preferred body encoding in setBody; the no-argument constructor sets it to
	 * DefaultEncodingProvider.instance, while the HeaderCollection constructor leaves it null.
	 */
	private MailItemBase source;
	/**
	 * Optional codec that writes the rest of the message; while null, writeTo emits headers only
	 * and closes the stream. setEntity rejects null, so once set it cannot be cleared through the
	 * setter.
	 */
	private MailHeaderCodec entity;
	/**
	 * Single backing store for nearly every property below; getHeaders recreates it if it is null.
	 */
	private HeaderCollection headers;
	private boolean dirty;
	/**
	 * Caches for the four address getters: each is created empty when its header holds no
	 * collection, so callers can add to it. getHeaders pushes it into headers once it is
	 * non-empty, and the matching setter or setHeaders resets it to null.
	 */
	private MailAddressCollection bcc;
	private MailAddressCollection to;
	private MailAddressCollection cc;
	private MailAddressCollection replyTo;
	/**
	 * When set and the target is a HeaderWriter, writeTo uses it as the writer's terminator and,
	 * without an entity, calls writeTerminator.
	 */
	private String contentLocation;
	/**
	 * Written as an extra line after entity conversion, and only when an entity exists and the
	 * target is a HeaderWriter.
	 */
	private String contentId;

	/** 
	 Gets contents location.
	
	*/
	final String getContentLocation() {
		return contentLocation;
	}

	/** 
	 Sets contents location.
	
	 @param value The value.
	*/
	final void setContentLocation(String value) {
		contentLocation = value;
	}

	/** 
	 Gets content id.
	
	*/
	final String getContentId() {
		return contentId;
	}

	/** 
	 Sets content id.
	
	 @param value The value.
	*/
	final void setContentId(String value) {
		contentId = value;
	}

	/**
	 * Starts from a copy of the given headers; source stays null, so setBody falls back to
	 * MimeParser.defaultCharset for non-ASCII text.
	 */
	MailMessageState(HeaderCollection storedHeaders) {
		headers= new HeaderCollection();
		headers = new HeaderCollection(storedHeaders);
	}

	MailMessageState(MailItemBase item) {
		headers = new HeaderCollection();
		source = item;
	}

	MailMessageState() {
		headers = new HeaderCollection();
		source = DefaultEncodingProvider.instance;
	}

	/** 
	Gets the priority.
	
	 @return the priority.
	*/
	public final MailPriority getPriority() {
		// Header names 17, 34 and 11 are checked in that order, and the first non-null value wins.
		// A String goes through priorityLevels: "2" is at index 1 and gives High, "3" gives
		// Normal, and "7" goes to default and ends at Normal. A non-String value skips the switch.
		Object value = null;
		if (headers.contains(KnownHeaderNames.getName(17))) {
			value = headers.getFirstObject(KnownHeaderNames.getName(17));
		}
		if (value == null && headers.contains(KnownHeaderNames.getName(34))) {
			value = headers.getFirstObject(KnownHeaderNames.getName(34));
		}
		if (value == null && headers.contains(KnownHeaderNames.getName(11))) {
			value = headers.getFirstObject(KnownHeaderNames.getName(11));
		}
		String priority = TypeCaster.castOrNull(value, String.class);
		if (!StringHelper.isNullOrEmpty(priority)) {
			// Textual values are mapped to a priority level
			switch (priorityLevels.indexOf(priority)) {
				case 0:
				case 1:
					return MailPriority.High;
				case 2:
					return MailPriority.Normal;
				case 3:
				case 4:
					return MailPriority.Low;
				default:
					// Text that is not in priorityLevels is re-tested as digits; any other text,
					// such as "high", gives Normal.
					if (StringHelper.equalStrings(value.toString(), "1") || StringHelper.equalStrings(value.toString(), "2")) {
						return MailPriority.High;
					}
					if (StringHelper.equalStrings(value.toString(), "3")) {
						return MailPriority.Normal;
					}
					if (StringHelper.equalStrings(value.toString(), "4") || StringHelper.equalStrings(value.toString(), "5")) {
						return MailPriority.Low;
					}
					return MailPriority.Normal;
			}
		}
		if (value instanceof String && StringHelper.equals((String) value, StringHelper.Empty)) {
			return MailPriority.Normal;
		}
		if (value == null) {
			return MailPriority.Normal;
		}
		// Reached only for a non-null, non-String value, such as the MailPriority stored by
		// setPriority; any other type makes this cast throw ClassCastException.
		return (MailPriority)value;
	}

	/** 
	 Sets the priority.
	
	 @param value the priority.
	 */
	public final void setPriority(MailPriority value) {

		{
			// The same value goes under all three names, so getPriority finds it whichever name it
			// reaches first, and getStoredHeaders can drop all three together.
			headers.replaceValue(KnownHeaderNames.getName(17), value);
		}

		{
			headers.replaceValue(KnownHeaderNames.getName(34), value);
		}

		{
			headers.replaceValue(KnownHeaderNames.getName(11), value);
		}
	}

	/** 
	Gets the sensitivity.
	
	 @return the sensitivity.
	*/
	public final MailSensitivity getSensitivity() {
		Object value = null;
		if (headers.contains(KnownHeaderNames.getName(29))) {
			value = headers.getFirstObject(KnownHeaderNames.getName(29));
		}

		// Only a MailSensitivity object counts; a String or any other type yields None.
		if (value instanceof MailSensitivity) {
			return (MailSensitivity)value;
		}

		return MailSensitivity.None;
	}

	/** 
	 Sets the sensitivity.
	
	 @param value the sensitivity.
	 */
	public final void setSensitivity(MailSensitivity value) {
		headers.replaceValue(KnownHeaderNames.getName(29), value);
	}

	/** 
	 Gets the from addresses.
	
	*/
	final MailAddressCollection getFromAddresses() {
		// Never returns null. The empty fallback collection is not stored, so adding to it does
		// not change the headers.
		MailAddressCollection result = TypeCaster.castOrNull(getHeaders().getFirstObject(StringDecoder.decode(new byte[] {})), MailAddressCollection.class);
		if (result == null) {
			result = new MailAddressCollection();
		}
		return result;
	}

	/** 
	 Sets the from addresses.
	
	 @param value The addresses.
	*/
	final void setFromAddresses(MailAddressCollection value) {
		// Null clears header 36; a non-null value is added under the decoded key through
		// getHeaders, which first flushes the cached address lists.
		if (value == null) {
			headers.remove(KnownHeaderNames.getName(36));
		}
		else {
			getHeaders().addObject(StringDecoder.decode(new byte[] {}), value);
		}
	}

	/** 
	 Gets the sender.
	
	*/
	final MailAddress getSender() {

		return TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(28)), MailAddress.class);
	}

	/** 
	 Sets the sender.
	
	 @param value the sender.
	*/
	final void setSender(MailAddress value) {

		{
			headers.replaceValue(KnownHeaderNames.getName(28), value);
		}
	}

	/** 
	 Gets the recipient e-mail addresses.
	
	*/
	final MailAddressCollection getTo() {
		// Uses mergeAddressLists, so every collection stored under header 19 is folded into the
		// first. If there is none, the cached list is returned, and later changes to it reach the
		// headers through getHeaders.
		MailAddressCollection result = mergeAddressLists(headers.getValueList(KnownHeaderNames.getName(19)));
		if (result == null) {
			if (to == null) {
				to = new MailAddressCollection();
			}
			return to;
		}
		return result;
	}

	/** 
	 Sets the recipient e-mail addresses.
	
	 @param value the recipient e-mail addresses.
	*/
	final void setTo(MailAddressCollection value) {
		// Null is ignored. The cache is dropped so that getHeaders cannot overwrite the new value
		// with a stale list.
		if (value != null) {
			headers.replaceValue(KnownHeaderNames.getName(19), value);
			to = null;
		}
	}

	/** 
	 Gets Bcc addresses collection.
	
	*/
	final MailAddressCollection getBcc() {
		MailAddressCollection result = mergeAddressLists(headers.getValueList(KnownHeaderNames.getName(32)));
		if (result == null) {
			if (bcc == null) {
				bcc = new MailAddressCollection();
			}
			return bcc;
		}
		return result;
	}

	/** 
	 Sets bcc addresses.
	
	 @param value The value.
	*/
	final void setBcc(MailAddressCollection value) {
		if (value != null) {
			headers.replaceValue(KnownHeaderNames.getName(32), value);
			bcc = null;
		}
	}

	final void setDirty(boolean value) {
		dirty = value;
	}

	/** 
	 Gets Cc addresses collection.
	
	*/
	final MailAddressCollection getCc() {
		MailAddressCollection result = mergeAddressLists(headers.getValueList(KnownHeaderNames.getName(0)));
		if (result == null) {
			if (cc == null) {
				cc = new MailAddressCollection();
			}
			return cc;
		}
		return result;
	}

	/** 
	 Sets cc addresses.
	
	 @param value The value.
	*/
	final void setCc(MailAddressCollection value) {
		if (value != null) {
			headers.replaceValue(KnownHeaderNames.getName(0), value);
			cc = null;
		}
	}

	/** 
	 Gets a value that specifies reply addresses.
	
	*/
	final MailAddressCollection getReplyTo() {
		MailAddressCollection result = mergeAddressLists(headers.getValueList(KnownHeaderNames.getName(1)));
		if (result == null) {
			if (replyTo == null) {
				replyTo = new MailAddressCollection();
			}
			return replyTo;
		}
		return result;
	}

	/** 
	 Sets a value that specifies reply addresses.
	
	 @param value A MailAddressCollection object.
	*/
	final void setReplyTo(MailAddressCollection value) {
		if (value != null) {
			headers.replaceValue(KnownHeaderNames.getName(1), value);
			replyTo = null;
		}
	}

	/** 
	 Gets the body text.
	
	 @see #getBodyContent()
	 @see #setBodyContent(EncodingProvider) 
	*/
	final String getBody() {
		// The text lives in a BodyHolder under header 30; without one, the result is null rather
		// than empty.
		BodyHolder body = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(30)), BodyHolder.class);
		if (body == null) {
			return null;
		}
		return body.getText();
	}

	/** 
	 Sets the body.
	
	 @param value The value.
	*/
	final void setBody(String value) {
		// Removing the holder also discards any encoding set through setBodyContent.
		if (value == null) {
			headers.remove(KnownHeaderNames.getName(30));
			return;
		}

		BodyHolder body = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(30)), BodyHolder.class);
		if (body == null) {
			body = new BodyHolder();
			headers.replaceValue(KnownHeaderNames.getName(30), body);
		}
		// Non-ASCII text needs an encoding; fall back when the default one fails
		if (body.getEncoding() == null && !MailHeaderCodec.isSafeAscii(value, false)) {
			// An encoding already on the holder is kept. Otherwise the source's encoding is used,
			// then MimeParser.defaultCharset; ASCII-only text leaves the encoding null.
			try {
				body.setEncoding((source != null && source.getEncoding() != null) ? source.getEncoding() : MimeParser.defaultCharset);
			}
			catch (RuntimeException e) {
				body.setEncoding(new FallbackEncoding());
			}

		}
		body.setText(value);
	}

	/** 
	 Gets the subject line.
	
	 @see #setSubject(String) 
	*/
	final String getSubject() {
		return headers.get_Item(KnownHeaderNames.getName(15));
	}

	/** 
	 Sets the subject line.
	
	 @param value The value.
	*/
	final void setSubject(String value) {
		headers.set_Item(KnownHeaderNames.getName(15), value);
	}

	/** 
	 Gets value of the message id field (Message-ID) of the header.
	
	 @see #setMessageId(String) 
	 @see #getDate()
	*/
	final String getMessageId() {
		return headers.get_Item(KnownHeaderNames.getName(33));
	}

	/** 
	 Sets value of the message id field (Message-ID) of the header.
	
	 @param value The value.
	*/
	final void setMessageId(String value) {
		// Null skips the check and is passed to set_Item; text that InvalidCharChecker flags is
		// rejected with ArgumentException.
		if (value != null && InvalidCharChecker.containsInvalidChars(value)) {
			throw new ArgumentException();
		}

		headers.set_Item(KnownHeaderNames.getName(33), value);
	}

	/** 
	 Gets the delivery delay.
	
	 @see #setDeliveryDelay(TimeSpan) 
	*/
	final TimeSpan getDeliveryDelay() {
		// Delay and date share one DeliveryDateValue under header 9; without it the delay is
		// TimeSpan.Zero.
		DeliveryDateValue deliveryDate = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(9)), DeliveryDateValue.class);
		if (deliveryDate == null) {
			return TimeSpan.Zero.Clone();
		}
		return deliveryDate.getDelay();
	}

	/** 
	 Sets the delivery delay.
	
	 @param value The value.
	*/
	final void setDeliveryDelay(final TimeSpan value) {
		DeliveryDateValue deliveryDate = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(9)), DeliveryDateValue.class);
		if (deliveryDate == null) {
			deliveryDate = new DeliveryDateValue();
			headers.replaceValue(KnownHeaderNames.getName(9), deliveryDate);
		}

		deliveryDate.setDelay(value.Clone());
	}

	/** 
	 Gets the date of the message.
	
	 @see #setDate(DateTime) 
	 @see #setHeaders(HeaderCollection) 
	 @see #getDeliveryDelay()
	*/
	final DateTime getDate() {
		// Header 31 is consulted only when header 9 holds no DeliveryDateValue; if neither does,
		// the result is DateTime.MinValue.
		DeliveryDateValue deliveryDate = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(9)), DeliveryDateValue.class);
		if (deliveryDate == null) {
			deliveryDate = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(31)), DeliveryDateValue.class);
		}
		if (deliveryDate == null) {
			return DateTime.MinValue.Clone();
		}
		return deliveryDate.getDate();
	}

	/** 
	 Sets the date and time of the message.
	
	 @param value The value.
	*/
	final void setDate(final DateTime value) {
		// The existing holder is updated, header 9 before header 31. A new holder is created only
		// under header 9, where it also carries the delivery delay.
		DeliveryDateValue deliveryDate = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(9)), DeliveryDateValue.class);
		if (deliveryDate == null) {
			deliveryDate = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(31)), DeliveryDateValue.class);
			if (deliveryDate == null) {
				deliveryDate = new DeliveryDateValue();
				headers.replaceValue(KnownHeaderNames.getName(9), deliveryDate);
			}
		}
		deliveryDate.setDate(value.Clone());
	}

	/** 
	 Gets the encoding of the body.
	
	 @see #getBody()
	 @see #setBody(String)
	*/
	final EncodingProvider getBodyContent() {
		BodyHolder body = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(30)), BodyHolder.class);
		if (body == null) {
			return null;
		}
		return body.getEncoding();
	}

	/** 
	 Sets the encoding of the body.
	
	 @param value The value.
	*/
	final void setBodyContent(EncodingProvider value) {
		// Creates a holder with no text if needed, so an encoding can be set before the body.
		BodyHolder body = TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(30)), BodyHolder.class);
		if (body == null) {
			body = new BodyHolder();
			headers.replaceValue(KnownHeaderNames.getName(30), body);
		}
		body.setEncoding(value);
	}

	/** 
	Returns header collection (see {@link HeaderCollection} class for details).
	Non-empty address collections created by the getters are stored into it first.
	
	*/
	final HeaderCollection getHeaders() {
		// Empty caches are not written, so an empty list fetched from getTo leaves its header
		// absent. Caches are not cleared after the push, so later additions are pushed again on
		// the next call.
		if (headers == null) {
			headers = new HeaderCollection();
		}

		if (bcc != null && bcc.size() > 0) {
			headers.replaceValue(KnownHeaderNames.getName(32), bcc);
		}

		if (replyTo != null && replyTo.size() > 0) {
			headers.replaceValue(KnownHeaderNames.getName(1), replyTo);
		}

		if (cc != null && cc.size() > 0) {
			headers.replaceValue(KnownHeaderNames.getName(0), cc);
		}

		if (to != null && to.size() > 0) {
			headers.replaceValue(KnownHeaderNames.getName(19), to);
		}

		return headers;
	}

	/** 
	 Sets the headers.
	
	 @param value The value.
	*/
	final void setHeaders(HeaderCollection value) {
		// The given collection becomes the store itself. The caches are dropped so that getHeaders
		// cannot overwrite its address headers.
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers = value;
		bcc = null;
		replyTo = null;
		cc = null;
		to = null;
	}

	MailHeaderCodec getEntity() {
		return entity;
	}

	void setEntity(MailHeaderCodec value) {
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		entity = value;
	}

	/** 
	 Gets the "From" e-mail address.
	
	*/
	final MailAddress getFrom() {
		return TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(10)), MailAddress.class);
	}

	final void setFrom(MailAddress value) {
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers.replaceValue(KnownHeaderNames.getName(10), value);
	}

	/**
	 * Header 48 may hold a MailAddress or a String. A String is parsed into a new MailAddress on
	 * every call, and any other type throws ClassCastException.
	 */
	final MailAddress getReturnPath() {
		Object returnPath = headers.getFirstObject(KnownHeaderNames.getName(48));
		if (returnPath == null) {
			return null;
		}
		if (returnPath instanceof MailAddress) {
			return TypeCaster.castOrNull(returnPath, MailAddress.class);
		}
		else {
			return new MailAddress((String)returnPath);
		}
	}

	final void setReturnPath(MailAddress value) {
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		headers.replaceValue(KnownHeaderNames.getName(48), value);
	}

	/**
	 * Only headers are taken, in the filtered form from getStoredHeaders; entity, source,
	 * contentId and contentLocation are left as they are.
	 */
	final void copyFrom(final MailMessageState value) {
		ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[] {}));
		setHeaders(value.getStoredHeaders());
	}

	/**
	 * Headers go to the target before the entity writes. The body is written unless the entity's
	 * media type starts with the decoded prefix (case-insensitive). isMessageHeaders is true when
	 * the headers contain the decoded key.
	 */
	void writeTo(ConversionSource2 conversionSource, final ProgressEventHandlerInfo progressEventHandlerInfo, final ConversionProgressEventHandler progressEventHandler) {
		conversionSource.setHeaders(getEntityHeaders());
		if (getContentLocation() != null) {
			HeaderWriter headerWriter = TypeCaster.castOrNull(conversionSource, HeaderWriter.class);
			if (headerWriter != null) {
				headerWriter.terminator = getContentLocation();
			}
		}
		if (getEntity() != null) {
			boolean writeBody = getEntity().getContentType() == null || !StringHelper.startsWith((getEntity().getContentType().getMediaType()), (StringDecoder.decode(new byte[] {})), true, CultureInfoProvider.getCulture());
			boolean isMessageHeaders = getHeaders().contains(StringDecoder.decode(new byte[] {}));
			getEntity().convertWithProgress(conversionSource, writeBody, isMessageHeaders, progressEventHandlerInfo, progressEventHandler);
			if (getContentId() != null) {
				HeaderWriter headerWriter = TypeCaster.castOrNull(conversionSource, HeaderWriter.class);
				if (headerWriter != null) {
					headerWriter.writeLine(getContentId());
					headerWriter.flushBuffer();
				}
			}
		}
		else {
			if (getContentLocation() != null) {
				HeaderWriter headerWriter = TypeCaster.castOrNull(conversionSource, HeaderWriter.class);
				if (headerWriter != null) {
					headerWriter.writeTerminator();
				}
			}
			conversionSource.getStream().close();
		}
	}

	/**
	 * A copy of getHeaders with header 16 overwritten. The three priority headers are removed when
	 * getPriority's value is -1, and the body holder is removed when the text is null or empty.
	 */
	final HeaderCollection getStoredHeaders() {
		HeaderCollection result = new HeaderCollection(getHeaders());
		result.set_Item(KnownHeaderNames.getName(16), (StringDecoder.decode(new byte[] {})));
		if (getPriority().getValue() == -1) {
			result.remove(KnownHeaderNames.getName(34));
			result.remove(KnownHeaderNames.getName(17));
			result.remove(KnownHeaderNames.getName(11));
		}

		if (StringHelper.isNullOrEmpty(getBody())) {
			result.remove(KnownHeaderNames.getName(30));
		}

		return result;
	}

	/**
	 * A copy of getHeaders adjusted against the entity. When both content types share a media
	 * type, one parameter is copied from the header's type into the entity's, which changes the
	 * entity. Headers 8 and 7 are removed. Unless the entity's media type starts with the decoded
	 * prefix, the entity's headers replace same-named ones in the copy. An entity without a
	 * content type adopts the header's.
	 */
	final HeaderCollection getEntityHeaders() {
		HeaderCollection result = new HeaderCollection(getHeaders());

		if (entity != null) {
			ContentType entityContentType = (ContentType) entity.getHeaders().getFirstObject(StringDecoder.decode(new byte[] {}));
			ContentType headerContentType = (ContentType) result.getFirstObject(StringDecoder.decode(new byte[] {}));
			if (entityContentType != null && headerContentType != null) {
				if (entityContentType.getMediaType() != null && StringHelper.equals(entityContentType.getMediaType(), headerContentType.getMediaType())) {
					if (headerContentType.getParameters().containsKey(StringDecoder.decode(new byte[] {}))) {
						entityContentType
								.getParameters()
										.set_Item(StringDecoder.decode(new byte[] {}),
												headerContentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})));
					}
				}
			}

			result.remove(KnownHeaderNames.getName(8));
			result.remove(KnownHeaderNames.getName(7));
			if (getEntity().getContentType() != null && !StringHelper.startsWith((getEntity().getContentType().getMediaType()), (StringDecoder.decode(new byte[] {})), true, CultureInfoProvider.getCulture())) {
				Iterator iterator = getEntity().getHeaders().getKeys().iterator();
				while (iterator.hasNext()) {
					result.remove((String) iterator.next());
				}
				result.add(getEntity().getHeaders());
			}
			else if (getEntity().getContentType() == null && headerContentType != null) {
				getEntity().setContentType(headerContentType);
			}
		}

		result.set_Item(KnownHeaderNames.getName(16), ((StringDecoder.decode(new byte[] {}))));

		// The copy also omits fields left at a default or blank: sensitivity None, empty body,
		// subject or message id, and a From address with neither address nor display name.
		if (getSensitivity() == MailSensitivity.None) {
			result.remove(KnownHeaderNames.getName(29));
		}

		if (StringHelper.isNullOrEmpty(getBody())) {
			result.remove(KnownHeaderNames.getName(30));
		}

		if (StringHelper.isNullOrEmpty(getSubject())) {
			result.remove(KnownHeaderNames.getName(15));
		}

		if (StringHelper.isNullOrEmpty(getMessageId())) {
			result.remove(KnownHeaderNames.getName(33));
		}
		if (getFrom() == null
				|| (StringHelper.isNullOrEmpty(getFrom().getAddress()) && StringHelper
						.isNullOrEmpty(getFrom().getDisplayName()))) {
			result.remove(KnownHeaderNames.getName(10));
		}

		if (getFromAddresses() == null) {
			result.remove(KnownHeaderNames.getName(36));
		}

		// Header 37 is kept only when its first value is a String.
		if (TypeCaster.castOrNull(headers.getFirstObject(KnownHeaderNames.getName(37)), String.class) == null) {
			result.remove(KnownHeaderNames.getName(37));
		}

		return result;
	}

	/**
	 * Returns null for a null or empty list, or when the first item is not a collection. Otherwise
	 * every later collection is appended to the first and then cleared: [a] and [b,c] become
	 * [a,b,c] and []. Later items that are not collections are skipped.
	 */
	private MailAddressCollection mergeAddressLists(List<Object> container) {
		if ((container != null) && (container.size() >= 1)) {
			MailAddressCollection result = TypeCaster.castOrNull(container.get_Item(0), MailAddressCollection.class);
			if (result == null) {
				return null;
			}
			for (int i = 1; i < container.size(); i++) {
				MailAddressCollection addresses = TypeCaster.castOrNull(container.get_Item(i), MailAddressCollection.class);
				if (addresses != null) {
					result.addRange(addresses);
					addresses.clear();
				}
			}
			return result;
		}
		return null;
			
	}

	/**
	 * Indexes 0 to 4 select the cases of the switch in getPriority.
	 */
	private static final CodeMap priorityLevels = new CodeMap("1", "2", "3", "4", "5");
}
