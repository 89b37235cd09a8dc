package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;

/**
 Converter of contact messages: the message converts as every message does, and the contact it
 holds is added as an alternate view carrying the contact written as a vCard.
*/
class UuEncoder2 extends MhtMessageWriter
{
    public UuEncoder2()
    {
        extraHeaders = new StringDictionary();
        formatRules = new List<FormatRule>();
    }

    @Override
    MapiMessageConverter createConverter()
    {
        return new UuEncoder2();
    }

    @Override
    MailMessage convert(MapiMessage source)
    {
        MailMessage message = super.convert(source);
        IMapiMessageItem item = source.toMapiMessageItem();
        if (item instanceof MapiContact)
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // save format 0: vCard
            ((MapiContact) item).save(stream, ContactSaveFormat.VCard);
            Charset charset = message.getPreferredTextEncoding();
            AlternateView view = AlternateView.createAlternateViewFromString(new String(stream.toByteArray(), charset),
                    charset, StringDecoder.decode(new byte[]{}));
            message.getAlternateViews().addItem(view);
        }

        return message;
    }
}
