/*
 * Turns packed message ids into MessageObject values built from raw property collections and
 * reports one metered unit per object. Each object gets a version property when it lacks one, plus
 * attachments and recipients read only when the attachment offset is non-zero; recipient rows are
 * enumerated from that same offset. hasNext loads and caches the object, next returns it, and the
 * enumerator cannot be reset.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

/** 
 Enumerates message objects.
*/
 class MessageObjectEnumerator implements IGenericEnumerable, IGenericEnumerator
{
	private final MapiStoreReader store;
	private MessageObject current;
	/**
	 * Always 6; used as the type argument of every property this enumerator adds.
	 */
	private final int propertyType;
	private final IGenericEnumerator source;

	public MessageObjectEnumerator(IGenericEnumerator source, MapiStoreReader store)
	{
		this.store = store;
		this.propertyType = 6;

		this.source = source;
	}

	/** 
	 Moves to the next message object.
	*/
	public final boolean hasNext()
	{
		if (this.source.hasNext())
		{
			long entryId = ((Long)this.source.next()).longValue();
			MessageObjectPropertiesCollection properties = this.store.storage.readMessageObjectProperties(entryId, null);

			//Init message version
			int version = (this.store.getVersion() == 0) ? 265849 : 134777;

			// Added only when absent, with 265849 for version 0 and 134777 otherwise, matching the
			// value the store reader uses.
			if (!properties.containsKey(873267203L))
			{
				properties.addItem(new MessageObjectProperty(873267203L, this.propertyType, version));
			}

			//Init attachments
			MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();

			//Init recipients
			MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();

			TaggedOffset offset;
			//Read attachments
			if ((offset = this.store.storage.getAttachmentOffset(new NodeId(((Long)this.source.next()).longValue()))).getOffset() != 0)
			{
				IGenericEnumerator attachmentListEnum = this.store.storage.enumerateAttachmentIds(offset);

				//Read specific attachment
				while (attachmentListEnum.hasNext())
				{
					MessageObjectPropertiesCollection attachPros = this.store.storage.readAttachmentObjectProperties(offset, new NodeId(((Long)attachmentListEnum.next()).longValue()));

					attachments.addItem(new MessageObjectAttachmentEntity(attachPros));
				}

				IGenericEnumerator recipientListEnum = this.store.storage.enumerateRecipientRows(offset);

				//Read recipients
				while (recipientListEnum.hasNext())
				{
					MessageObjectPropertiesCollection recipientProps = this.store.storage.readRecipientObjectProperties((PropertyRow)recipientListEnum.next());

					// The row id uses the count before adding: 2399141888 with row number 0 for
					// the first recipient, 2399141891 with 1 for the second.
					byte[] rowId = PropertyTagHelper.toBytes32(recipients.size() * 3 + 2399141888L);
					recipientProps.addItem(new MessageObjectProperty(267780354L, this.propertyType, rowId));
					recipientProps.addItem(new MessageObjectProperty(805306371L, this.propertyType, recipients.size()));

					recipients.addItem(new MessageObjectRecipientEntity(recipientProps));
				}
			}

			this.current = new MessageObject(properties, recipients, attachments);

			Metered.reportSingleUnit();
			return true;
		}

		return false;
	}

	/** 
	 Gets current message object.
	*/
	public final MessageObject getCurrent()
	{
		return current;
	}

	/** 
	 Reset enumeration.
	*/
	public final void reset()
	{
		throw new NotSupportedException();
	}

	/** 
	 Disposes enumerator.
	*/
	public final void dispose()
	{
	}

	public final IGenericEnumerator iterator()
	{
		return this;
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public Object next()
	{
		return getCurrent();
	}
}
