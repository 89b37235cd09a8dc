/*
 * Appends each address of a collection, in index order, to a MessageBuilder under one kind code.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Action;

class MailAddressListAction extends Action
{
	final AppointmentFormatter owner;
	final MailAddressCollection addresses;
	final MessageBuilder item;
	final int kind;
	
	MailAddressListAction(AppointmentFormatter owner, MailAddressCollection addresses, MessageBuilder item, int kind)
	{
		this.owner = owner;
		this.addresses = addresses;
		this.item = item;
		this.kind = kind;
	}
	

	public final void apply(Integer value)
	{
		for (int i = 0; i < this.addresses.size(); i++)
		{
			// The flag is false for index 0 and true for each later address, e.g. three addresses
			// give false, true, true. The apply argument is not used, and an empty collection
			// appends nothing.
			this.owner.appendAddressWithFlag(this.item, this.kind, (i > 0) ? true : false, null, this.addresses.get_Item(i));
		}
	}
	
	@Override
	public void invoke(Object value)
	{
		apply((Integer)value);
	}
}
