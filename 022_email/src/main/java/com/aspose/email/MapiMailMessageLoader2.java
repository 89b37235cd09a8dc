/*
 * Fills a MailMessage from a MapiMessage: it parses the stored body bytes as a whole message, then
 * overlays subject, message id, a date and, when needed, sender and recipient taken from MAPI
 * properties. newConverter yields another instance of this class, and readBody picks which
 * property supplies the body.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiMailMessageLoader2 extends MapiMailMessageConverter
{
    @Override
    MapiMailMessageConverter newConverter()
    {
        return new MapiMailMessageLoader2();
    }
    
    @Override
    protected void copyMessageFields(MailMessage message, MapiMessage mapiMessage)
    {
        byte[] body = this.readBody(mapiMessage);
        // A null body skips parsing, so the message keeps its current content and only the
        // overlays below apply.
        if (body != null)
        {
            MemoryStream ms = new MemoryStream(body);
            try
            {
                message.loadFromStream2(ms);
            }
            finally
            {
                // dispose runs even when loadFromStream2 throws.
                if (ms != null)
                    ms.dispose();
            }
        }
        
        if (null != mapiMessage.getSubject())
            message.setSubject(mapiMessage.getSubject());
        
        if (mapiMessage.getInternetMessageId() != null)
            message.setMessageId(mapiMessage.getInternetMessageId());
        
        // The one-element array acts as an out parameter: tryGetPropertyDateTime writes into
        // times[0], which is copied back into dt; the date is applied only when the property was
        // found.
        DateTime dt = DateTime.MinValue.Clone();
        DateTime[] times = {dt};
        boolean found = mapiMessage.tryGetPropertyDateTime(3735616L, times);
        times[0].CloneTo(dt);
        if (found)
            message.setDate2(dt.Clone());
        
        // Runs unless the converter is inline and the parsed message already has a sender.
        if (!this.getInline() || message.getFrom() == null)
        {
            this.copySenderAddresses(message, mapiMessage, this.resolveEncoding(mapiMessage), true);
            String name = mapiMessage.tryGetPropertyString(4456478L);
            String address = mapiMessage.tryGetPropertyString(7864350L);
            
            // With no name property, To keeps what was parsed; otherwise To is replaced by a
            // single address.
            if (name == null)
                return;
            
            message.getTo().clear();
            // A missing address falls back to the name, so name Team with no address gives Team as
            // both address and display name.
            if (address == null)
                address = name;
            
			message.getTo().addMailAddress(MailAddress.createUnchecked(address, name, true));
        }
    }
    
	// Takes the 8-bit string property as is, else converts the Unicode one
	private byte[] readBody(MapiMessage m)
	{
		// containsKey is checked first; when the tag is present its data is returned even if null,
		// and the second tag is not tried.
		if(m.getProperties() != null && m.getProperties().containsKey(8192030L))
		{
			final byte[] data;
			data = m.tryGetPropertyData(8192030L);
			return data;
		}
		if(m.getProperties() != null && m.getProperties().containsKey(8192031L))
		{
			byte[] textBytes = m.tryGetPropertyData(8192031L);
			if(textBytes != null)
			{
				// The Unicode bytes are converted to the ANSI encoding; a null lookup result falls
				// through to return null.
				byte[] ansiBytes = TextEncoding.transcode(TextEncoding.unicode(), TextEncoding.ansi(), textBytes);
				return ansiBytes;
			}
		}
		return null;
	}
}
