package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Represents a MAPI Recipient.
 **/
public class MapiRecipient extends MapiPropertyContainer
{
	private MapiMessageItemBase owner;

	MapiRecipient()
	{

	}

	MapiRecipient(String addr, String name, int recipientType, int index, int storageType, int codePage)
	{
		this();

		if (StringHelper.isNullOrEmpty(name))
			name = addr;

		this.codePage = codePage;

		com.aspose.email.internal.text.Encoding enc = TextEncodingUtils.getEncoding(codePage);
		int flags = 0;

		// unicode string tags are one above their 8-bit counterparts
		if (storageType == 1)
		{
			enc = com.aspose.email.internal.text.Encoding.getUnicode();
			flags = 1;
		}

		initProperties(addr, StringDecoder.decodeString(new byte[] {}), name, recipientType, index, flags, enc);
	}

	MapiRecipient(String addr, String addressType, String name, int recipientType, int index, int storageType,
			int codePage)
	{

		this();
		this.codePage = codePage;

		com.aspose.email.internal.text.Encoding enc = TextEncodingUtils.getEncoding(codePage);
		if (!enc.isSingleByte())
		{
			enc = com.aspose.email.internal.text.Encoding.getASCII();
		}

		int flags = 0;

		// unicode string tags are one above their 8-bit counterparts
		if (storageType == 1)
		{
			enc = com.aspose.email.internal.text.Encoding.getUnicode();
			flags = 1;
		}

		initProperties(addr, addressType, name, recipientType, index, flags, enc);

	}

	/**
	 * Gets the display name of the recipient.
	 * 
	 * @return The display name of the recipient.
	 */
	public final String getDisplayName()
	{
		String tmp = tryGetPropertyString(0x3001001eL);
		return tmp;
	}

	/**
	 * Sets the display name of the recipient.
	 * 
	 * @param value
	 *           The display name of the recipient.
	 */
	public final void setDisplayName(String value)
	{
		if (value == null)
			value = StringHelper.Empty;
		if (StringHelper.areEqual(value, StringHelper.Empty))
			value = getEmailAddress();

		// check if owner message was set
		if (owner != null)
		{
			MapiProperty p;
			if (owner.isStoreUnicodeOk())
			{
				p = new MapiProperty(0x3001001fL, com.aspose.email.internal.text.Encoding
						.getUnicode().encode(value));
			}
			else
			{
				p = new MapiProperty(0x3001001eL, com.aspose.email.internal.text.Encoding
						.getASCII().encode(value));
			}

			setProperty(p);
			owner.setRecipientDisplayNames(getRecipientType());
		}
		else
		{
			if (getProperties().containsKey(0x3001001fL))
				setProperty(new MapiProperty(0x3001001fL, com.aspose.email.internal.text.Encoding
						.getUnicode().encode(value)));
			else if (getProperties().containsKey(0x3001001eL))
				setProperty(new MapiProperty(0x3001001eL, com.aspose.email.internal.text.Encoding
						.getASCII().encode(value)));
		}
	}

	/**
	 * Gets the type of the address.
	 * 
	 * @return The type of the address.
	 */
	public final String getAddressType()
	{
		String addrType = tryGetPropertyString(0x3002001eL);
		if ("".equals(addrType)
				&& !StringHelper.isNullOrEmpty(
						tryGetPropertyString(0x39fe001eL)))
		{
			return StringDecoder.decodeString(new byte[] {});
		}

		return addrType;
	}

	/**
	 * Gets the e-mail address of the recipient.
	 * 
	 * @return The e-mail address of the recipient.
	 */
	public final String getEmailAddress()
	{
		// with an empty address type the SMTP address is preferred when present
		if ("".equals(tryGetPropertyString(0x3002001eL)))
		{
			String smtpAddress = tryGetPropertyString(0x39fe001eL);
			if (!StringHelper.isNullOrEmpty(smtpAddress))
				return smtpAddress;
		}

		return tryGetPropertyString(0x3003001eL);
	}

	/**
	 * Sets the e-mail address of the recipient.
	 * 
	 * @param value
	 *           The e-mail address of the recipient.
	 */
	public final void setEmailAddress(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}),
					StringDecoder.decodeString(new byte[] {}));
		if (!MapiPropertyWriter.isRfc2047Encoded(value))
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}),
					StringDecoder.decodeString(new byte[] {}));

		byte[] searchKey = com.aspose.email.internal.text.Encoding.getASCII().encode(
				StringHelper.format("", new Object[] { StringHelper.toUpperInvariant(value) }));
		setProperty(new MapiProperty(0x300b0102L, searchKey));
		byte[] entryId = MapiPropertyWriter.buildHeaderBytes(value, null, StringDecoder.decodeString(new byte[] {}));
		setProperty(new MapiProperty(0x0fff0102L, entryId));

		// check if owner message was set
		if (owner != null)
		{
			MapiProperty emailProperty;
			MapiProperty smtpProperty;
			if (owner.isStoreUnicodeOk())
			{
				emailProperty = new MapiProperty(0x3003001fL, com.aspose.email.internal.text.Encoding
						.getUnicode().encode(value));
				smtpProperty = new MapiProperty(0x39fe001fL, com.aspose.email.internal.text.Encoding
						.getUnicode().encode(value));
			}
			else
			{
				emailProperty = new MapiProperty(0x3003001eL, com.aspose.email.internal.text.Encoding
						.getASCII().encode(value));
				smtpProperty = new MapiProperty(0x39fe001eL, com.aspose.email.internal.text.Encoding
						.getASCII().encode(value));
			}

			setProperty(emailProperty);
			setProperty(smtpProperty);
		}
		else if (!getProperties().containsKey(0x3003001fL) && !getProperties().containsKey(0x39fe001fL))
		{
			if (getProperties().containsKey(0x3003001eL) || getProperties().containsKey(0x39fe001eL))
			{
				setProperty(new MapiProperty(0x3003001eL, com.aspose.email.internal.text.Encoding
						.getASCII().encode(value)));
				setProperty(new MapiProperty(0x39fe001eL, com.aspose.email.internal.text.Encoding
						.getASCII().encode(value)));
			}
		}
		else
		{
			setProperty(new MapiProperty(0x3003001fL, com.aspose.email.internal.text.Encoding
					.getUnicode().encode(value)));
			setProperty(new MapiProperty(0x39fe001fL, com.aspose.email.internal.text.Encoding
					.getUnicode().encode(value)));
		}
	}

	/**
	 * Gets the organization e-mail address.
	 * 
	 * @return The organization e-mail address.
	 */
	public final String getOrganizationEmailAddress()
	{
		return tryGetPropertyString(0x403e001eL);
	}

	/**
	 * Gets the type of the recipient.
	 * 
	 * @return The type of the recipient.
	 */
	public final int getRecipientType()
	{
		MapiProperty property = properties.get_Item(0x0c150003L);
		if (property == null)
			return MapiRecipientType.Unknown;
		else
			return (int) property.getLong();
	}

	/**
	 * 
	 * Gets the recipient class.
	 * 
	 */
	public final int getRecipientClass()
	{
		MapiProperty property = properties.get_Item(0x0ffe0003L);
		if (property == null)
			return 0;
		else
			return (int) property.getLong();
	}

	/**
	 * Gets a <see cref="MapiPropertyStream"/> containing the properties.
	 * 
	 * @return <see cref="MapiPropertyStream"/> representing the recipient
	 *         properties.
	 */
	public final MapiPropertyStream getPropertyStream()
	{
		return new MapiRecipientPropertyStream(getProperties());
	}

	/**
	 * Returns SubStorages
	 * 
	 * @return SubStorages
	 */
	public final MapiPropertyCollection getSubStorages()
	{
		return getSerializableProperties();
	}

	/**
	 * Gets a <see cref="NamedStreamCollection"/> containing the recipient data.
	 * 
	 * @return <see cref="NamedStreamCollection"/> representing the recipient.
	 */
	public final Object getContent()
	{
		return toStorage();
	}

	/**
	 * Gets the recipient tracking status.
	 * 
	 * @return The recipient tracking status.
	 */
	public final int getRecipientTrackStatus()
	{
		int status = MapiRecipientTrackStatus.None;
		int[] statusValue = { 0 };
		if (tryGetPropertyInt32(0x5fff0003L, statusValue))
		{
			switch (statusValue[0])
			{
				case 2:
					status = MapiRecipientTrackStatus.Tentative;
					break;
				case 3:
					status = MapiRecipientTrackStatus.Accepted;
					break;
				case 4:
					status = MapiRecipientTrackStatus.Declined;
					break;
			}
		}
		return status;
	}

	/**
	 * Sets the recipient tracking status.
	 * 
	 * @param value
	 *           The recipient tracking status.
	 */
	public final void setRecipientTrackStatus(int value)
	{
		long result = 0;
		switch (value)
		{
			case MapiRecipientTrackStatus.Tentative:
				result = 2;
				break;
			case MapiRecipientTrackStatus.Accepted:
				result = 3;
				break;
			case MapiRecipientTrackStatus.Declined:
				result = 4;
				break;
		}
		setProperty(MapiProperty.createMapiPropertyFromLong(0x5fff0003L, result));
	}

	final int getPropertyCount()
	{
		return getProperties().getTotalByteSize();
	}

	/**
	 * Set MessageItem's instance which contains this MapiRecipient.
	 * 
	 * @param owner
	 *           the owner message
	 */
	final void setOwner(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	/**
	 * Creates a MAPI node for the specified key.
	 * 
	 * @param key
	 *           the key to create the node for.
	 * @return the created node
	 */
	@Override
	public MapiNode createMapiNode(String key)
	{
		return MapiNodeFactory.getInstance().createNode(key);
	}

	static MapiRecipient fromRecipientInfo(ResolvedNode recipInfo, int storeType, int recipIndex,
			int codePage)
	{
		ArgumentGuard.requireNonNull(recipInfo, StringDecoder.decodeString(new byte[] {}));

		String recipType = StringHelper.Empty;
		String recipeName = StringHelper.Empty;
		String recipAddress = StringHelper.Empty;
		VCardProperty type = recipInfo.getParameter(VCardProperty.TYPE_KEY);
		if (type != null)
			recipType = type.getValue();
		VCardProperty name = recipInfo.getParameter("");
		if (name != null)
			recipeName = name.getValue();
		String emailAddress = recipInfo.getValue();
		recipAddress = StringHelper.replace(emailAddress,
				StringDecoder.decodeString(new byte[] {}),
				StringHelper.Empty);
		// create mapi recipient
		MapiRecipient recipient = new MapiRecipient(recipAddress, recipeName, parseRecipientType(recipType),
				recipIndex, storeType, codePage);
		VCardProperty pendingStatus = recipInfo.getParameter(VCardProperty.STATUS_KEY);
		int status = MapiRecipientTrackStatus.None;
		if (pendingStatus != null && !StringHelper.isNullOrEmpty(pendingStatus.getValue()))
			status = parseTrackStatus(pendingStatus.getValue());
		recipient.setRecipientTrackStatus(status);

		return recipient;
	}

	/**
	 * Parses the track status from the node.
	 * 
	 * @param trackStatus
	 *           The track status.
	 * @return The track status.
	 */
	private static int parseTrackStatus(String trackStatus)
	{
		switch (addressMatcher.indexOf(trackStatus))
		{
			case 0:
				return MapiRecipientTrackStatus.Accepted;
			case 1:
				return MapiRecipientTrackStatus.Declined;
			case 2:
				return MapiRecipientTrackStatus.Tentative;
			default:
				return MapiRecipientTrackStatus.None;
		}
	}

	/**
	 * Parses the recipient type from the node.
	 * 
	 * @param roleName
	 *           The role name.
	 * @return The recipient type.
	 */
	private static int parseRecipientType(String roleName)
	{
		switch (addressMatcher.indexOf(roleName))
		{
			case 3:
				return MapiRecipientType.MAPI_TO;
			case 4:
				return MapiRecipientType.MAPI_CC;
			case 5:
				return MapiRecipientType.MAPI_BCC;
			default:
				return MapiRecipientType.MAPI_TO;
		}
	}

	/**
	 * Represents this instance as a node containing recipient information.
	 * 
	 * @param recipStatus
	 *           whether the recipient flags are checked
	 * @return The node created.
	 */
	final ResolvedNode toRecipientInfo(boolean recipStatus)
	{

		String recipAddress = (StringHelper
				.isNullOrEmpty(getEmailAddress()))
						? StringDecoder.decodeString(new byte[] {}) : StringHelper.format(
								StringDecoder.decodeString(new byte[] {}),
								new Object[] { getEmailAddress() });
		NodePath nodePath = new NodePath();
		// if the recipient name is not set then don't set the name property.
		if (!StringHelper.isNullOrEmpty(getDisplayName()))
			nodePath.add(new PathNode(getDisplayName()));

		// When the flags are checked and read, a recipient matching the flag test
		// or having recipient type 0 gets a plain address node.
		int recipType = 0;
		int[] recipflags = { 0 };
		boolean recipSubmitStatus = recipStatus == true
				&& tryGetPropertyInt32(0x5ffd0003L, recipflags);
		if (recipSubmitStatus)
		{
			int[] recipTypeValue = { 0 };
			boolean submittedRecipient = (recipflags[0] & 0x20) == 0
					&& (recipflags[0] & 2) == 2;
			boolean recipTypeNotSet = !submittedRecipient
					&& tryGetPropertyInt32(0x0c150003L, recipTypeValue)
					&& recipTypeValue[0] == 0;
			recipType = recipTypeValue[0];
			if (submittedRecipient || recipTypeNotSet)
			{
				return new AddressNode(nodePath, recipAddress);
			}
		}

		// Based on the recipient type, process the nodepath
		if (recipType == MapiRecipientType.MAPI_BCC)
		{
			nodePath.add(new TextNode(StringDecoder.decodeString(new byte[] {})));
		}

		// Check for the recipient delivery status
		int[] recipTrackstatus = { 0 };
		tryGetPropertyInt32(0x5fff0003L, recipTrackstatus);
		switch (recipTrackstatus[0])
		{
			case 2:
				nodePath.add(SaslMechanism.SCRAM_SHA1);
				break;
			case 3:
				nodePath.add(SaslMechanism.EXTERNAL);
				break;
			case 4:
				nodePath.add(SaslMechanism.DIGEST_MD5);
				break;
			default:
				break;
		}

		switch (getRecipientType())
		{
			case MapiRecipientType.MAPI_TO:
				nodePath.add(RecipientRoleValue.TO);
				break;
			case MapiRecipientType.MAPI_CC:
				nodePath.add(RecipientRoleValue.CC);
				break;
			case MapiRecipientType.MAPI_BCC:
				nodePath.add(RecipientRoleValue.BCC);
				break;
			default:
				break;
		}

		return new EncodedTextProperty(nodePath, recipAddress);
	}

	/** 
	Retrieves a collection of additional MS Exchange message properties defined for the e-mail message.
	  */
	public final MapiPropertyCollection getNamedProperties()
	{
		return (owner != null) ? owner.properties.resolveNamedProperties(
				owner.getNamedPropertyMapping()) : new MapiPropertyCollection();
	}

	@Override
	boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		namedProperty[0] = null;
		return (owner != null) ? owner.resolveNamedProperty(property, namedProperty) : false;
	}

	private NamedStreamCollection toStorage()
	{
		NamedStreamCollection contents = new NamedStreamCollection();

		// add other properties
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			// check if we need to serialize the property
			if (!prop.isStreamProperty())
				continue;

			// write the stream to storage
			contents.addStream(
					StringHelper.format(StringDecoder.decodeString(new byte[] {}),
							new Object[] { Long.valueOf(prop.getTag()) }), new MemoryStream(prop.getData()));
		}

		// add the property stream
		MapiRecipientPropertyStream propStream = new MapiRecipientPropertyStream(getProperties());
		contents.addItem(propStream.getName(), propStream.getContent());
		return contents;
	}

	private void initProperties(String addr, String addressType, String name, int rcptType, int index,
			int storageType, com.aspose.email.internal.text.Encoding enc)
	{
		// strip a recognized prefix and the closing character from the address
		String field1 = addr;
		String field2 = addressType;

		if (StringDecoder.decodeString(new byte[] {}).equals(field2)
				&& StringHelper.startsWith(field1,
						StringDecoder.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion())
				&& StringHelper.endsWith(field1, ""))
		{
			field1 = StringHelper.substring(field1, 5, field1.length() - 6);
			if (StringHelper.isNullOrEmpty(field2))
			{
				field2 = StringDecoder.decodeString(new byte[] {});
			}
		}
		else if (("".equals(field2))
				&& StringHelper.startsWith(field1, StringDecoder.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion())
				&& StringHelper.endsWith(field1, ""))
		{
			field1 = StringHelper.substring(field1, 4, field1.length() - 5);
			if (StringHelper.isNullOrEmpty(field2))
			{
				field2 = "";
			}
		}
		else if (StringDecoder.decodeString(new byte[] {}).equals(field2)
				&& StringHelper.startsWith(field1,
						StringDecoder.decodeString(new byte[] {}), TextEncodingUtils.getDefaultVersion())
				&& StringHelper.endsWith(field1, ""))
		{
			field1 = StringHelper.substring(field1, 6, field1.length() - 7);
			if (StringHelper.isNullOrEmpty(field2))
			{
				field2 = StringDecoder.decodeString(new byte[] {});
			}
		}

		setProperty(MapiProperty.createMapiPropertyFromBytes(0x0ff60102L,
				MapiPropertyWriter.toLittleEndian4(index * 3 + 2399141888L)));
		setProperty(MapiProperty.createMapiPropertyFromBytes(0x0fff0102L,
				MapiPropertyWriter.buildHeaderBytes(field1, name, field2)));
		setProperty(MapiProperty.createMapiPropertyFromBytes(0x3001001eL + storageType,
				enc.encode(StringHelper.isNullOrEmpty(name) ? field1 : name)));
		setProperty(MapiProperty.createMapiPropertyFromBytes(0x3002001eL + storageType,
				enc.encode(field2)));
		setProperty(MapiProperty.createMapiPropertyFromBytes(0x3003001eL + storageType, enc.encode(field1)));
		if (null == name)
		{
			name = StringHelper.Empty;
		}
		setProperty(MapiProperty.createMapiPropertyFromBytes(0x300b0102L,
				com.aspose.email.internal.text.Encoding.getASCII().encode(StringHelper.format(
						"",
						new Object[] { !StringHelper.isNullOrEmpty(field1)
								? StringHelper.toUpperInvariant(field1) : StringHelper.toUpperInvariant(name),
								field2 }))));
		setProperty(MapiProperty.createMapiPropertyFromLong(0x0c150003L, rcptType));
		setProperty(MapiProperty.createMapiPropertyFromLong(0x30000003L, index, 0L));
	}

	/** 
	 Creates a deep copy of this <see cref="MapiRecipient"/> instance.
	 
	 @return A deep copy of this <see cref="MapiRecipient"/> instance.
	 */
	final MapiRecipient copy()
	{
		MapiRecipient recipient = new MapiRecipient();
		getProperties().copyInto(recipient.getProperties());
		recipient.codePage = codePage;
		return recipient;
	}

	private static final DayNameTable addressMatcher = new DayNameTable(
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}),
			StringDecoder.decodeString(new byte[] {}));
}
