/*
 * Turns a MapiMessage into a MailMessage by overriding how message-level properties are applied.
 * Headers are copied first, and a content type built around a fresh boundary is added only when
 * none is present. Subject, message id and date are copied when the MAPI message has them, then
 * senders and the To list are filled under the conditions below.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class MapiMessageConverter2 extends MapiMessageConverter
{
	@Override
	MapiMessageConverter createConverter()
	{
		return new MapiMessageConverter2();
	}
	
    @Override
    protected void applyMessageProperties(MailMessage m, MapiMessage message)
    {
        //Copy headers from the MAPI message
        copyHeaders(m, message);

        //set content-type if it not set yet
        if ((ContentType) m.getHeaders().getTypedValue(ByteStringHelper.decode(new byte[]{})) == null)
        {
            ContentType contentType = new ContentType(StringHelper.concat((new String[] {  ByteStringHelper.decode(new byte[]{}), BoundaryGenerator.nextBoundary(true), "\"" })));
            m.getHeaders().setTypedValue(HeaderNameTable.getName(8), contentType);
        }

        if (message.getSubject() != null) m.setSubject(message.getSubject());
        if (message.getInternetMessageId() != null) m.setMessageId(message.getInternetMessageId());

        // The date is read into a one-element array and copied back into d. The mail's date is set
        // only when the property was found, so a missing property leaves it unchanged.
        DateTime d = DateTime.MinValue.Clone();
        DateTime[] dt0=new DateTime[] {d};
        boolean success = message.tryGetDateTimeInternal(3735616L, dt0);
        dt0[0].CloneTo(d);
        if (success) m.setDateTime(d.Clone());

        // Senders and To are applied when RTF preserving is off, or when the mail has no From yet.
        if (!getPreserveRtf() || m.getFrom() == null)
        {
            applySenders(m, message, getCodePageEncoding(message), true);

            //Build To from the stored display name and address
            String display = message.tryGetPropertyString(4456478L);
            String emailTo = message.tryGetPropertyString(7864350L);
            // To is replaced only when a display name is stored. If no address is stored, the
            // display name is used as the address too.
            if (display != null)
            {
                m.getTo().clear();
                if (emailTo == null) emailTo = display;
                m.getTo().addMailAddress(MailAddress.fromString(emailTo, display, true));
            }
        }
    }

};
