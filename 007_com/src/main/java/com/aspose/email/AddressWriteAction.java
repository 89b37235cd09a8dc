/*
 * Writes one mail address as the content of a block: AppointmentWriter.writeAddressWithFlag hands
 * this action to writeBlock, which invokes it with the nesting depth, and each of the address and
 * the display name is written as an escaped string field only when it is non-empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.Action;

class AddressWriteAction extends Action
{
	final MailAddress address;
	final ItemTarget writer;
	final AppointmentWriter owner;

	AddressWriteAction(AppointmentWriter owner, MailAddress address, ItemTarget writer)
	{
		this.owner = owner;
		this.address = address;
		this.writer = writer;
	}

	public void writeAddressFields(Integer depth)
	{
		if (!StringHelper.isNullOrEmpty(address.getAddress()))
		{
			owner.writeEscapedStringField(writer, depth, false,
					StringExtensions.newString(new byte[] {}), address.getAddress());
		}

		// The boolean passed for the display name is true only when the address field was written
		// just before it, so an address that has only a display name writes it with false.
		if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
		{
			owner.writeEscapedStringField(writer, depth, !StringHelper.isNullOrEmpty(address.getAddress()),
					StringExtensions.newString(new byte[] {}),
					address.getDisplayName());
		}
	}

	@Override
	public void invoke(Object depth)
	{
		writeAddressFields((Integer) depth);
	}
}
