/*
 * Copies basic header fields from a MapiMessage into a MailMessage: the RTF body, the subject, the
 * message id, a date, the sender and one To recipient. A field is set only when its source value
 * is found, so otherwise the target keeps what it already had.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

/// <summary>
///     <para>Fills the headers of a MailMessage from a MapiMessage.</para>
/// </summary>
class BasicMapiMessageConverter
    extends MapiMessageConverter
{
	@Override MapiMessageConverter createConverter()
	{
		return (MapiMessageConverter) new BasicMapiMessageConverter();
	}


    @Override protected void populateHeaders(MailMessage message, MapiMessage msg)
    {
        loadRtfBody(message, msg);

        if (msg.getSubject() != null)
        {
            message.setSubject(msg.getSubject());
        }

        if (msg.getInternetMessageId() != null)
        {
            message.setMessageId(msg.getInternetMessageId());
        }

        //pick up date
        DateTime mDate = DateTime.MinValue.Clone();
        // The one-element array works as an out parameter: tryGetDateTime writes the found value
        // into dates[0], and the next line copies it back into mDate.
        DateTime[] dates = new DateTime[] { mDate };
        boolean result = msg.tryGetDateTime(3735616L, dates);
        dates[0].CloneTo(mDate);
        if (result)
        {
            message.setDateTime(mDate.Clone());
        }

        //pick up from; the name stands in for a missing address
        if (msg.getSenderEmailAddress() != null)
        {
            message.setFrom(MailAddress.fromString(msg.getSenderEmailAddress(), msg.getSenderName(), true));
        }
        else if (msg.getSenderName() != null)
        {
            message.setFrom(MailAddress.fromString(msg.getSenderName(), msg.getSenderName(), true));
        }

        //pick up to-name and to-email address
        String dispName = msg.tryGetPropertyString(4456478L);
        String emailAddress = msg.tryGetPropertyString(7864350L);
        // The To list is cleared and refilled with one address only when a display name is found;
        // the address falls back to the display name when the second property is missing.
        if (dispName != null)
        {
            message.getTo().clear();
            message.getTo()
                   .addMailAddress(MailAddress.fromString((emailAddress != null ? emailAddress : dispName), dispName,
                                                             true));
        }
    }
}
