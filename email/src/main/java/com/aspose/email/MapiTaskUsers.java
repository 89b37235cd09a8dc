package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/**
 * Holds the users of a MAPI task.
 */
 public final class MapiTaskUsers
{
	/**
	 *<p>The sender of the email message.
	 */
	private MapiElectronicAddress assigner;
	/**
	 *<p>The recipient of the email message.
	 */
	private final MapiRecipientCollection attendees;

	/**
	 *<p>The last assigner.
	 */
	private String lastAssigner;

	/**
	 *<p>The delegator.
	 */
	private String delegator;

	/**
	 *<p>The name of the last user to make changes to the task.
	 */
	private String lastUser;

	/**
	 *<p>The last delegate.
	 */
	private String lastDelegate;

	/**
	 *<p>The owner.
	 */
	private String owner;

	/**
	 *<p>The ownership.
	 */
	private int ownership;

	/**
	 * Initializes a new instance of the MapiTaskUsers class.
	 */
	public MapiTaskUsers()
	{
        assigner = new MapiElectronicAddress();
		attendees = new MapiRecipientCollection();
	}

	/**
	 * Initializes a new instance of the MapiTaskUsers class.
	 *
	 * @param mapiMessage The MAPI message.
	 * @exception ArgumentNullException {@code mapiMessage} is null.
	 */
	MapiTaskUsers(MapiMessage mapiMessage)
	{
		this();

		ArgumentChecks.requireNonNull(mapiMessage, zbfa.a(new byte[]{}));
        //set the delegator and the last assigner
        delegator = mapiMessage
                .tryGetPropertyString(mapiMessage.findTagByLid(33057));

        lastAssigner = mapiMessage
                .tryGetPropertyString(mapiMessage.findTagByLid(33057));

        //set the last user
        lastUser = mapiMessage
                .tryGetPropertyString(mapiMessage.findTagByLid(33058));

        //set the last delegate
        lastDelegate = mapiMessage
                .tryGetPropertyString(mapiMessage.findTagByLid(33061));

        //set the owner
        owner = mapiMessage.tryGetPropertyString(mapiMessage
                .findTagByLid(33055));

        //set the ownership
        int[] intArr = {ownership};
        mapiMessage
                .tryGetPropertyInt32(
                        mapiMessage.findTagByLid(33065),
                        intArr);
        ownership = intArr[0];

		// Set the assigner.
		if (!StringUtils.isNullOrEmpty(mapiMessage.getSenderName()) && !StringUtils.isNullOrEmpty(mapiMessage.getSenderAddressType()) && !StringUtils.isNullOrEmpty(mapiMessage.getSenderEmailAddress()))
		{
			assigner = new MapiElectronicAddress(mapiMessage.getSenderName(), mapiMessage.getSenderAddressType(), mapiMessage.getSenderEmailAddress());
		}

		// Retrieve the attendees in the message and add them to the collection.
		for (MapiRecipient attendee : (Iterable<MapiRecipient>) mapiMessage.getRecipients())
		{
			getAttendees().addMapiRecipient(attendee);
		}
	}

	/**
	 * Writes MAPI to the message.
	 *
	 * @param mapiMessage The MAPI message.
	 */
	final void writeToMessage(MapiMessage mapiMessage)
	{

        // Write the string properties.
        writeStringProperty(delegator, 33057,
                mapiMessage);
        writeStringProperty(lastAssigner, 33057,
                mapiMessage);
        writeStringProperty(lastUser, 33058, mapiMessage);
        writeStringProperty(lastDelegate, 33061, mapiMessage);
        writeStringProperty(owner, 33055, mapiMessage);

        // Write the ownership.
        mapiMessage.setNamedPropertyByLid(3,
                BitConverter.getBytesInt64(ownership),
                33065L, KnownPropertySets.TASK.copy());

        // Write the assigner information.
        if (!StringUtils.isNullOrEmpty(getAssigner().getDisplayName()))
        {
            mapiMessage.setSenderName(getAssigner().getDisplayName());
            mapiMessage.setSentRepresentingName(getAssigner()
                    .getDisplayName());
        }

        if (!StringUtils.isNullOrEmpty(getAssigner().getEmailAddress()))
        {
            mapiMessage.setSenderEmailAddress(getAssigner().getEmailAddress());
            mapiMessage.setSentRepresentingEmailAddress(getAssigner()
                    .getEmailAddress());
        }

        int unicodeOffset = mapiMessage.isStoreUnicodeOk() ? 1 : 0;
        if (!StringUtils.isNullOrEmpty(getAssigner().getAddressType()))
        {
            mapiMessage.setProperty(new MapiProperty(
                    203292702L
                            + unicodeOffset, mapiMessage.getStringEncoding()
                    .getBytes(getAssigner().getAddressType())));
            mapiMessage.setProperty(new MapiProperty(
                    6553630L
                            + unicodeOffset, mapiMessage.getStringEncoding()
                    .getBytes(getAssigner().getAddressType())));
        }
        else
        {
            mapiMessage.setProperty(new MapiProperty(
                    203292702L
                            + unicodeOffset, mapiMessage.getStringEncoding().getBytes(zbfa.a(new byte[]{}))));
        }

        // Write the assignee.
        mapiMessage.getRecipients().clear();
        for (MapiRecipient attendee : (Iterable<MapiRecipient>) getAttendees())
        {
            mapiMessage.getRecipients().addMapiRecipient(attendee);
        }

        // Purge owner data.
        if (mapiMessage.getProperties().containsKey(
                mapiMessage.findTagByLid(33047)))
        {
            long tag = mapiMessage.findTagByLid(33047);
            mapiMessage.getProperties().remove(tag);
        }

        writeOwnerBlob(mapiMessage);

	}

	/**
	 * Write Owner Blob.
	 */
	private void writeOwnerBlob(MapiMessage mapiMessage)
	{
		List<Byte> ownerBlobData = new List<Byte>();

		ownerBlobData.addRange(Array.toGenericList(Array.boxing(new byte[]{})));

		ownerBlobData.addRange(Array.toGenericList(Array.boxing(new byte[]{})));

		ownerBlobData.addRange(Array.toGenericList(Array.boxing(new byte[]{})));

		ownerBlobData.addRange(Array.toGenericList(Array.boxing(new byte[]{})));

		// Write the assigner address.
		if (!StringUtils.isNullOrEmpty(getAssigner().getEmailAddress()))
        {
		    ownerBlobData.addRange(Array.toGenericList(Array.boxing(CodepageDefaults.getEncodingById(mapiMessage.getCodePage()).getBytes(getAssigner().getEmailAddress()))));
		    ownerBlobData.addItem((byte)0);
        }

		// Remember the length written so far.
		int assignerLength = ownerBlobData.size();

		// Write the assigner name.
        if (!StringUtils.isNullOrEmpty(getAssigner().getDisplayName()))
        {
            ownerBlobData.addRange(Array.toGenericList(Array.boxing(CodepageDefaults.getEncodingById(mapiMessage.getCodePage()).getBytes(getAssigner().getDisplayName()))));
            ownerBlobData.addItem((byte)0);
        }

		// Write the Unicode assigner name.
        if ((!StringUtils.isNullOrEmpty(getAssigner().getDisplayName())))
        {
            ownerBlobData.addRange(Array.toGenericList(Array.boxing(EncodingHelper.getUnicode().getBytes(getAssigner().getDisplayName()))));
            ownerBlobData.addItem((byte)0);
            ownerBlobData.addItem((byte)0);
        }

		// Write the preliminary segment length.
		ownerBlobData.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(assignerLength))));

		// Write the complete segment length.
		ownerBlobData.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(ownerBlobData.size()))));

		// Write the number of segments.
		ownerBlobData.insertRange(0, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));

		// Write the owner blob.
        mapiMessage.setNamedPropertyByLid(258,
                toByteArray(ownerBlobData.toArray(new Byte[0])),
                33047L, KnownPropertySets.TASK.copy());

	}

	final byte[] toByteArray(Byte[] bytes)
	{
		byte[] retValue = new byte[bytes.length];

		for (int i = 0; i < bytes.length; i++)
		{
			retValue[i] = bytes[i] == null ? 0 : bytes[i];
		}

		return retValue;
	}

	/**
	 * Write string property.
	 */
	private void writeStringProperty(String propertyValue, int propertyTag, MapiMessage mapiMessage)
	{
        mapiMessage.setNamedStringProperty(propertyValue, propertyTag,
                KnownPropertySets.TASK.copy());
	}

	/**
	 * Gets the assigner for this task.
	 */
	public final MapiElectronicAddress getAssigner()
	{
		return assigner;
	}

	/**
	 * Sets the assigner for this task.
	 */
	public final void setAssigner(MapiElectronicAddress value)
	{
		assigner = value;
	}

	/**
	 * Gets the Attendees. This property is required for TaskRequest, TaskAccept, and TaskDecline MAPI messages.
	 */
	public final MapiRecipientCollection getAttendees()
	{
		return attendees;
	}

	/**
	 * Gets the last assigner for this task.
	 */
	public final String getLastAssigner()
	{
		return lastAssigner;
	}

	/**
	 * Sets the last assigner for this task.
	 */
	public final void setLastAssigner(String value)
	{
		lastAssigner = value;
	}

	/**
	 * Gets the delegator of the message attributed to a different user.
	 */
	public final String getDelegator()
	{
		return delegator;
	}

	/**
	 * Sets the delegator of the message attributed to a different user.
	 */
	public final void setDelegator(String value)
	{
		delegator = value;
	}

	/**
	 * Gets the last user for this message.
	 */
	public final String getLastUser()
	{
		return lastUser;
	}

	/**
	 * Sets the last user for this message.
	 */
	public final void setLastUser(String value)
	{
		lastUser = value;
	}

	/**
	 * Gets the last delegate for this message.
	 */
	public final String getLastDelegate()
	{
		return lastDelegate;
	}

	/**
	 * Sets the last delegate for this message.
	 */
	public final void setLastDelegate(String value)
	{
		lastDelegate = value;
	}

	/**
	 * Gets the owner for this message.
	 */
	public final String getOwner()
	{
		return owner;
	}

	/**
	 * Sets the owner for this message.
	 */
	public final void setOwner(String value)
	{
		owner = value;
	}

	/**
	 * Gets the ownership for this message.
	 * Specifies a value of {@link MapiTaskOwnership}.
	 */
	public final int getOwnership()
	{
		return ownership;
	}

	/**
	 * Sets the ownership for this message.
	 *  @exception InvalidEnumArgumentException value is not a defined MapiTaskOwnership.
	 */
	public final void setOwnership(int value)
	{
		if ((com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(MapiTaskOwnership.class), value)))
		{
			ownership = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(zbfa.a(new byte[]{}));
		}
	}
}
