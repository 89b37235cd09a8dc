/*
 * Fills a MailMessage from a MapiMessage. After the transport headers are copied, it makes sure a
 * content type header exists, building one with a fresh boundary when none was copied. It then
 * sets the subject, message id and date when the source has them. Sender and recipient copying is
 * skipped when headers are preserved and a From address has already come through.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class MapiToMailConverter extends MessageConverter
{

	@Override
	MessageConverter newInstance()
	{
		return new MapiToMailConverter();
	}
	@Override
	protected void copyMessageProperties(MailMessage target, MapiMessage source)
	{
		copyTransportHeaders(target, source);
		ContentType contentType = (ContentType)target.getHeaders().getHeaderObject(StringDecoder.decode(new byte[] {}));
		if (contentType == null)
		{
			contentType = new ContentType(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), MultipartBuilder.generateBoundary(true), "\"" }));
			target.getHeaders().addHeaderObject(TagNames.nameOf(8), contentType);
		}

		if (source.getSubject() != null)
		{
			target.setSubject(source.getSubject());
		}

		if (source.getInternetMessageId() != null)
		{
			target.setMessageId(source.getInternetMessageId());
		}

		// The date travels through a one-element array so the try-call can return a value. It is
		// applied only when the call reports success.
		DateTime date = DateTime.MinValue.Clone();

		DateTime[] dateRef = { date };
		boolean hasDate = source.tryGetDateTimeInto(3735616L, dateRef);
		dateRef[0].CloneTo(date);
		if (hasDate)
		{
			target.setDateValue(date.Clone());
		}

		if (getPreserveHeaders() && target.getFrom() != null)
		{
			return;
		}

		boolean isUnicode = detectEncoding(source);
		copySenderAddresses(target, source, isUnicode, true);
		String emailAddress = source.tryGetPropertyString(4456478L);
		String displayName = source.tryGetPropertyString(7864350L);
		// When the property 4456478L is present, the To list is replaced by that single address.
		// The address itself serves as the display name when 7864350L is missing.
		if (emailAddress != null)
		{
			target.getTo().clear();
			if (displayName == null)
			{
				displayName = emailAddress;
			}

			target.getTo().addMailAddress(MailAddress.createAddress(displayName, emailAddress, true));
		}

	}

}
