/*
 * Writes an address block body when a block writer runs this action with the indent as its
 * argument. The address field is written only if it is non-empty, and so is the display name. The
 * display name gets a leading comma only when the address field was written before it, so a lone
 * field gets no comma.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Action;

class MailAddressAction extends Action
{
    final MessageBuilder writer;
    final AppointmentFormatter owner;
    final MailAddress address;

    MailAddressAction( AppointmentFormatter formatter, MailAddress address, MessageBuilder writer)
    {
            this.owner = formatter;
            this.address = address;
            this.writer = writer;
        
    }

    public void writeAddressParts( Integer indent)
    {
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address.getAddress()))
        {
            owner.writeNamedValueWithComma(writer, indent.intValue(), false, XorStringDecoder.decode(new byte[] {}), address.getAddress());
        }

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address.getDisplayName()))
        {
            owner.writeNamedValueWithComma(writer, indent.intValue(), !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address.getAddress()), XorStringDecoder.decode(new byte[] {}), address.getDisplayName());
        }
    }

    @Override
    public void invoke( Object pred)
    {
        // The argument must be an Integer indent, or the cast fails.
        writeAddressParts((Integer)pred);
    }
}
