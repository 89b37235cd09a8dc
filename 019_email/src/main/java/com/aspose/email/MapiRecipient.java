/*
 * Holds one MAPI recipient as a set of tagged properties and converts it to and from header-style
 * recipient nodes and a storage bag. Both constructors call initialize, which writes the address,
 * name, type and row-id properties. initialize picks the 8-bit or the Unicode string tags by
 * adding 0 or 1 to each base tag. The name and address setters pick their tags from the owning
 * message's isStoreUnicodeOk, or from the tags already present when there is no owner. The owner
 * is set by MapiRecipientCollection. It also resolves named properties and is told to refresh its
 * per-type recipient names.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public class MapiRecipient extends MapiPropertyContainer
{
	/**
	 * The owning message, null until setOwner runs. The setters, getNamedProperties and
	 * tryMapNamedProperty all branch on it.
	 */
	private MapiMessageItemBase messageItem;
	
	MapiRecipient()
	{
	}
	
	/**
	 * Uses a fixed address type for this overload, and an empty or null display name becomes the
	 * address. With flags equal to 1, the encoding is Unicode and every string tag written by
	 * initialize shifts by one. Any other flags value keeps offset 0 and the code-page encoding.
	 */
	MapiRecipient(String email, String displayName, int recipientType, int rowID, int flags, int codePage)
	{
		this();
		if (StringHelper.isNullOrEmpty(displayName))
			displayName = email;
		this.codePageCache = codePage;
		TextEncoding unicodeEnc = EncodingHelper.encodingForCodePage(codePage);
		int index = 0;
		String emailAddressType = XorStringDecoder.decode(new byte[]{});
		// Example: flags 1 gives index 1, so the name goes to 805371934 + 1 = 805371935, the same
		// tag setDisplayName uses for Unicode.
		if (flags == 1)
		{
			index = 1;
			unicodeEnc = TextEncoding.unicode();
		}
		this.initialize(email, emailAddressType, displayName, recipientType, rowID, index, unicodeEnc);
	}
	
	/**
	 * Takes the address type from the caller and keeps a null or empty display name as it is.
	 * initialize then stores the trimmed address as the name.
	 */
	MapiRecipient(String email, String emailAddressType, String displayName, int recipientType,
			int rowID, int flags, int codePage)
	{
		this();
		this.codePageCache = codePage;
		// fall back to ANSI when the code page encoding is not supported
		TextEncoding unicodeEnc = EncodingHelper.encodingForCodePage(codePage);
		if (!unicodeEnc.isSupported())
		{
			unicodeEnc = TextEncoding.ansi();
		}
		int index = 0;
		// With flags 1 the encoding is always Unicode, even when the ANSI fallback above ran.
		if (flags == 1)
		{
			index = 1;
			unicodeEnc = TextEncoding.unicode();
		}
		this.initialize(email, emailAddressType, displayName, recipientType, rowID, index, unicodeEnc);
	}
	
	public final String getDisplayName()
	{
		// Reads base tag 805371934; the Unicode name tag written elsewhere is one above it.
		return this.tryGetPropertyString(805371934L);
	}

	public final void setDisplayName(String value)
	{
		// Null is folded into empty so that the next check also replaces it with the address.
		if (value == null)
			value = StringHelper.EMPTY;
		// If the name is empty, replace it with the recipient's e-mail address
		if (StringHelper.isEqual(value, StringHelper.EMPTY))
			value = this.getEmailAddress();
		// is the recipient associated with a message?
		if ((this.messageItem != null))
		{
			if (this.messageItem.isStoreUnicodeOk())
			{
				// save the name in the unicode property
				this.setProperty(new MapiProperty(805371935L, TextEncoding.unicode().encode(value)));
			}
			else
			{
				// save the name in the 8-bit property, encoded as ansi
				this.setProperty(new MapiProperty(805371934L, TextEncoding.ansi().encode(value)));
			}
			// Runs after either branch so the owner's name list for this recipient's type reflects
			// the new value.
			this.messageItem.setRecipientNamesByType(this.getRecipientType());
		}
		else
		{
			// not associated with any message: update whichever name property already exists
			if (this.getProperties().containsKey(805371935L))
			{
				// The Unicode tag wins when both tags exist. With no owner and neither tag
				// present, nothing is written.
				this.setProperty(new MapiProperty(805371935L, TextEncoding.unicode().encode(value)));
			}
			else if (this.getProperties().containsKey(805371934L))
			{
				this.setProperty(new MapiProperty(805371934L, TextEncoding.ansi().encode(value)));
			}
		}
	}
	
	public final String getAddressType()
	{
		String value = this.tryGetPropertyString(805437470L);
		// if an address type is "" and an internal address is set, report a fixed type string
		if ("".equals(value) && !StringHelper.isNullOrEmpty(this.tryGetPropertyString(972947486L)))
		{
			value = XorStringDecoder.decode(new byte[]{});
		}
		return value;
	}
	
	public final String getEmailAddress()
	{
		String value = "";
		// if an address type is "", try to read an internal e-mail address first
		if ("".equals(this.tryGetPropertyString(805437470L)))
		{
			value = this.tryGetPropertyString(972947486L);
			if (!StringHelper.isNullOrEmpty(value))
				return value;
		}
		// Used when the type tag is not empty or when 972947486 holds nothing. 805503006 is the
		// address tag initialize writes when flags is 0.
		value = this.tryGetPropertyString(805503006L);
		return value;
	}

	/**
	 * Null or empty input throws ArgumentNullException, and input failing MailUtilities.isMarked
	 * throws ArgumentException. Both checks come before any property changes. Tags 806027522 and
	 * 268370178 are then rewritten whether or not there is an owner.
	 */
	public final void setEmailAddress(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		if (!MailUtilities.isMarked(value))
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		// store the normalized address
		byte[] sData = TextEncoding.ansi().encode(StringHelper.format("", StringHelper.normalize(value)));
		this.setProperty(new MapiProperty(806027522L, sData));
		// store the entry data built from the address
		byte[] mvalue = MailUtilities.buildTextPart(value, null, XorStringDecoder.decode(new byte[]{}));
		this.setProperty(new MapiProperty(268370178L, mvalue));
		// the recipient belongs to a message
		if ((this.messageItem != null))
		{
			MapiProperty email;
			MapiProperty emailu;
			if (this.messageItem.isStoreUnicodeOk())
			{
				// save data in the unicode properties
				email = new MapiProperty(805503007L, TextEncoding.unicode().encode(value));
				emailu = new MapiProperty(972947487L, TextEncoding.unicode().encode(value));
			}
			else
			{
				// save data in the 8-bit properties
				email = new MapiProperty(805503006L, TextEncoding.ansi().encode(value));
				emailu = new MapiProperty(972947486L, TextEncoding.ansi().encode(value));
			}
			this.setProperty(email);
			this.setProperty(emailu);
		}
		else
		{
			// not associated with any message: update whichever address properties already exist
			if (this.getProperties().containsKey(805503007L) || this.getProperties().containsKey(972947487L))
			{
				// The Unicode pair is used if either of its tags exists. With no owner and none of
				// the four tags present, only the two tags written above change.
				this.setProperty(new MapiProperty(805503007L, TextEncoding.unicode().encode(value)));
				this.setProperty(new MapiProperty(972947487L, TextEncoding.unicode().encode(value)));
			}
			else if (this.getProperties().containsKey(805503006L) || this.getProperties().containsKey(972947486L))
			{
				this.setProperty(new MapiProperty(805503006L, TextEncoding.ansi().encode(value)));
				this.setProperty(new MapiProperty(972947486L, TextEncoding.ansi().encode(value)));
			}
		}
	}
	
	public final String getOrganizationEmailAddress()
	{
		return this.tryGetPropertyString(1077805086L);
	}
	
	/**
	 * Returns -1 when the tag is missing, the same value as MapiRecipientType.Unknown; otherwise
	 * the stored long is narrowed to int.
	 */
	public final int getRecipientType()
	{
		MapiProperty property = properties.get_Item(202702851L);
		if (property == null)
			return -1;
		else
			return (int)property.getLong();
	}
	
	/**
	 * Returns 0 when the tag is missing.
	 */
	public final int getRecipientClass()
	{
		MapiProperty property = properties.get_Item(268304387L);
		if (property == null)
			return 0;
		else
			return (int)property.getLong();
	}

	public final MapiPropertyStream getPropertyStream()
	{
		return new MapiRecipientPropertyStream(this.getProperties());
	}

	public final MapiPropertyCollection getSubStorages()
	{
		return this.getFilteredProperties();
	}

	/**
	 * Builds a new PropertyBag through toStorage on every call.
	 */
	public final Object getContent()
	{
		return this.toStorage();
	}
	
	/**
	 * Maps stored 2, 3 and 4 to Tentative (1), Accepted (2) and Declined (3). A missing tag or any
	 * other value gives None. Example: stored 3 returns Accepted, which is 2.
	 */
	public final int getRecipientTrackStatus()
	{
		int[] value = {0};
		boolean result = this.tryGetPropertyInt32(1610547203L, value);
		int status = (result) ? value[0] : 0;
		switch (status)
		{
			case 2:
				return MapiRecipientTrackStatus.Tentative;
			case 3:
				return MapiRecipientTrackStatus.Accepted;
			case 4:
				return MapiRecipientTrackStatus.Declined;
			default:
				return MapiRecipientTrackStatus.None;
		}
	}

	/**
	 * Inverse of the getter: Tentative, Accepted and Declined are written as 2, 3 and 4. None or
	 * any unlisted value writes 0, so the tag is always set.
	 */
	public final void setRecipientTrackStatus(int value)
	{
		long val = 0;
		switch (value)
		{
			case MapiRecipientTrackStatus.Tentative:
				val = 2;
				break;
			case MapiRecipientTrackStatus.Accepted:
				val = 3;
				break;
			case MapiRecipientTrackStatus.Declined:
				val = 4;
				break;
		}

		this.setProperty(MapiProperty.createMapiPropertyFromLong(1610547203L, val));
	}
	
	final int getPropertyCount()
	{
		return this.getProperties().getTotalSize();
	}
	
	/**
	 * Called by MapiRecipientCollection when an item is added to or inserted into a collection
	 * that has an owner.
	 */
	final void setOwner(MapiMessageItemBase value)
	{
		this.messageItem = value;
	}
	
    @Override
    public MapiPropertyWriter createMapiNode(String key){
        return DefaultNodeFactory.getInstance2().createNode(key);
    }
	
	/**
	 * The recipient-type parameter picks the type, and another parameter gives the display name.
	 * The address is the node value, with fallbacks chosen by StringHelper.coalesce. formatType is
	 * passed as flags, so 1 selects Unicode tags. A non-empty track-status parameter is parsed;
	 * otherwise None is stored, which is written as 0.
	 */
	static MapiRecipient fromItem(HeaderField node, int formatType, int rowID, int codePage)
	{
		Preconditions.requireNonNull(node, XorStringDecoder.decode(new byte[]{}));

		String typeStr = "";
		String dispNameBang = "";
		String emailBang = "";
		int recType = MapiRecipientType.Unknown;
		NamedValue2 param = node.findParameter(NamedValue2.RECIPIENT_TYPE_KEY);
		typeStr = ((param != null) ? param.getValue() : StringHelper.EMPTY);
		recType = parseRecipientType(typeStr);
		param = node.findParameter("");
		dispNameBang = ((param != null) ? param.getValue() : StringHelper.EMPTY);
		emailBang = StringHelper.coalesce(node.getValue(), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
		MapiRecipient rec = new MapiRecipient(emailBang, dispNameBang, recType, rowID, formatType, codePage);
		param = node.findParameter(NamedValue2.TRACK_STATUS_KEY);
		rec.setRecipientTrackStatus((param != null && !StringHelper.isNullOrEmpty(param.getValue())) ? parseTrackStatus(param.getValue()) : MapiRecipientTrackStatus.None);
		return rec;
	}
	
	/**
	 * Looks the text up in addressTypeMap. Entries 0, 1 and 2 give Accepted, Declined and
	 * Tentative, and any other result gives None.
	 */
	private static int parseTrackStatus(String trackChg)
	{
		int value = 0;
		switch (addressTypeMap.lookup(trackChg))
	    {
	    	case 0:
	    		value = MapiRecipientTrackStatus.Accepted;
	    		break;
	    	case 1:
	    		value = MapiRecipientTrackStatus.Declined;
	    		break;
	    	case 2:
	    		value = MapiRecipientTrackStatus.Tentative;
	    		break;
	    	default:
	    		value = MapiRecipientTrackStatus.None;
	    		break;
	    }
	    return value;
	}
	
	/**
	 * Entries 3, 4 and 5 give To, Cc and Bcc. Any other result gives MAPI_TO, so fromItem never
	 * keeps the Unknown type it starts with.
	 */
	private static int parseRecipientType(String typeStr)
	{
		int value = 0;
		switch (addressTypeMap.lookup(typeStr))
	    {
	    	case 3:
	    		value = MapiRecipientType.MAPI_TO;
	    		break;
	    	case 4:
	    		value = MapiRecipientType.MAPI_CC;
	    		break;
	    	case 5:
	    		value = MapiRecipientType.MAPI_BCC;
	    		break;
	    	default:
	    		value = MapiRecipientType.MAPI_TO;
	    		break;
	    }
	    return value;
	}
	
	/**
	 * Lists the display name, an optional marker, a response tag and a To/Cc/Bcc command, together
	 * with the formatted address. When useMailbox is set and tag 1610416131 is present, a
	 * MailboxHeaderValue holding only the name may be returned early.
	 */
	final HeaderField toRecipientNode(boolean useMailbox)
	{
		String addrSpec = StringHelper.isNullOrEmpty(this.getEmailAddress()) ? XorStringDecoder.decode(new byte[]{}) : StringHelper.format(XorStringDecoder.decode(new byte[]{}), this.getEmailAddress());
		NamedValueCollection heads = new NamedValueCollection();
		if (!StringHelper.isNullOrEmpty(this.getDisplayName()))
		{
			heads.add(new TextItem2(this.getDisplayName()));
		}
		int intAddrTC = 0;
		int[] intStatus = {0};
		boolean hasStatus = useMailbox && this.tryGetPropertyInt32(1610416131L, intStatus);
		if (hasStatus)
		{
			// use the plain mailbox form when the flags ask for it or the recipient type is zero
			int[] addrTC = {intAddrTC};
			// Example: flags 2 gives (2 & 32) == 0 and (2 & 2) == 2, so the mailbox form is used
			// and the type tag is not read. Flags 34 fail the test, so a stored type of 0 is
			// needed instead.
			boolean defaultToL2 = ((intStatus[0] & 32) == 0 && (intStatus[0] & 2) == 2)
					|| (this.tryGetPropertyInt32(202702851L, addrTC) && addrTC[0] == 0);
			intAddrTC = addrTC[0];
			if (defaultToL2)
			{
				MailboxHeaderValue l2 = new MailboxHeaderValue(heads, addrSpec);
				return l2;
			}
		}
		// intAddrTC is non-zero only when the flag test failed and the type tag was then read. So
		// this marker needs useMailbox, the status tag and a stored type of 3.
		if (intAddrTC == 3)
		{
			heads.add(new ConstantValue(XorStringDecoder.decode(new byte[]{})));
		}
		int[] ptrv = {0};
		// The result is ignored: a missing tag leaves 0, which adds no response tag. Raw stored
		// values 2–4 are tested here, not the enum constants.
		this.tryGetPropertyInt32(1610547203L, ptrv);
		int trType = ptrv[0];
		switch (trType)
		{
			case 0:
				break;
			case 2:
				heads.add(ResponseTag.TENTATIVE);
				break;
			case 3:
				heads.add(ResponseTag.ACCEPTED);
				break;
			case 4:
				heads.add(ResponseTag.DECLINED);
				break;
		}
		// A missing type (-1) or any other MapiRecipientType value adds no command.
		switch (this.getRecipientType())
		{
			case MapiRecipientType.MAPI_TO:
				heads.add(CommandName.TO);
				break;
			case MapiRecipientType.MAPI_CC:
				heads.add(CommandName.CC);
				break;
			case MapiRecipientType.MAPI_BCC:
				heads.add(CommandName.BCC);
				break;
			default:
				break;
		}
		return new TextHeaderValue(heads, addrSpec);
	}
	
	/**
	 * With an owner, the owner's own properties are mapped through its named-property mapping.
	 * Without one, a new empty collection is returned.
	 */
	public final MapiPropertyCollection getNamedProperties()
	{
		if ((this.messageItem != null))
			return messageItem.properties.mapNamedProperties(messageItem.getNamedPropertyMapping());
		else
			return new MapiPropertyCollection();
	}
	
	@Override
	boolean tryMapNamedProperty(MapiProperty property, MapiNamedProperty[] namedProp)
	{
		// named properties are resolved through the owning message, if any
		namedProp[0] = null;
		if ((this.messageItem != null))
		{
			return this.messageItem.tryMapNamedProperty(property, namedProp);
		}
		return false;
	}
	
	private PropertyBag toStorage()
	{
		PropertyBag itemsContainer = new PropertyBag();
		for (MapiProperty item : (IGenericCollection<MapiProperty>) this.getProperties().getValues())
		{
			// Only variable-length properties become separate streams named from their tag. The
			// property stream added after the loop is built from the whole collection.
			if (!item.isVariableLength())
			{
				continue;
			}
			itemsContainer.addStream(StringHelper.format(XorStringDecoder.decode(new byte[]{}), item.getTag()), new MemoryStream(item.getData()));
		}
		// add the property stream
		MapiRecipientPropertyStream propertyStream = new MapiRecipientPropertyStream(this.getProperties());
		itemsContainer.addItem(propertyStream.getName(), propertyStream.getContent());
		return itemsContainer;
	}
	
	/**
	 * Trims the address for three type-and-prefix pairs, then writes a fixed set of properties.
	 * That set covers row-id bytes, entry data, the name, type and address under base tag plus
	 * flags, a normalized ANSI value, the recipient type and the row id. flags is 0 or 1 and
	 * selects the 8-bit or Unicode tags.
	 */
	private void initialize(String email, String emailAddressType, String displayName, int recipientType, int rowID, int flags, TextEncoding unicodeEnc)
	{
		// for some address types, strip a known prefix and suffix from the address
		String email1 = email;
		String emailAddressType1 = emailAddressType;
		if (XorStringDecoder.decode(new byte[]{}).equals(emailAddressType1) && StringHelper.startsWith(email1, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(email1, ""))
		{
			// take substring from position 5
			email1 = StringHelper.substring(email1, 5, email1.length() - 6);
			// if the email type was not set, reset it
			if (StringHelper.isNullOrEmpty(emailAddressType1))
			{
				emailAddressType1 = XorStringDecoder.decode(new byte[]{});
			}
		}
		else if ("".equals(emailAddressType1) && StringHelper.startsWith(email1, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(email1, ""))
		{
			// take substring from position 4
			email1 = StringHelper.substring(email1, 4, email1.length() - 5);
			// if the email type was not set, reset it
			if (StringHelper.isNullOrEmpty(emailAddressType1))
			{
				emailAddressType1 = "";
			}
		}
		else if (XorStringDecoder.decode(new byte[]{}).equals(emailAddressType1) && StringHelper.startsWith(email1, XorStringDecoder.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(email1, ""))
		{
			// take substring from position 6
			email1 = StringHelper.substring(email1, 6, email1.length() - 7);
			// if the email type was not set, reset it
			if (StringHelper.isNullOrEmpty(emailAddressType1))
			{
				emailAddressType1 = XorStringDecoder.decode(new byte[]{});
			}
		}
		// flags derived from the row id
		long flagsAndType = (rowID * 3) + 2399141888L;
		byte[] sData = MailUtilities.toLittleEndian32(flagsAndType);
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, sData));
		sData = MailUtilities.buildTextPart(email1, displayName, emailAddressType1);
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(268370178L, sData));
		// An empty name falls back to the trimmed address.
		sData = unicodeEnc.encode((StringHelper.isNullOrEmpty(displayName) ? email1 : displayName));
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(805371934L + flags, sData));
		// write the address type
		sData = unicodeEnc.encode(emailAddressType1);
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(805437470L + flags, sData));
		// write email address string
		sData = unicodeEnc.encode(email1);
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(805503006L + flags, sData));
		TextEncoding ansiEnc = TextEncoding.ansi();
		// buildTextPart above received the name as it was. From here on, null becomes empty for
		// the normalized value.
		if (displayName == null)
		{
			displayName = StringHelper.EMPTY;
		}
		// store the normalized address and its type
		sData = ansiEnc.encode(StringHelper.format("", StringHelper.isNullOrEmpty(email1) ? StringHelper.normalize(displayName) : StringHelper.normalize(email1), emailAddressType1));
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(806027522L, sData));
		// write the recipient type and the row id
		this.setProperty(MapiProperty.createMapiPropertyFromLong(202702851L, recipientType));
		this.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, rowID, 0L));
	}
	
	/**
	 * Copies the property set and code-page cache but not the owner. messageItem stays null until
	 * the copy is added to a collection with an owner, as copyTo does.
	 */
	final MapiRecipient copy()
	{
		MapiRecipient copy = new MapiRecipient();
		this.getProperties().copyPropertiesTo(copy.getProperties());
		copy.codePageCache = this.codePageCache;
		return copy;
	}
	// ############################################################################################
	// Constants
    
	private static final ContactSchema addressTypeMap;
	
	static
	{
		// Six lookup strings: parseTrackStatus reads indices 0–2 and parseRecipientType reads 3–5.
		addressTypeMap = new ContactSchema(
				XorStringDecoder.decode(new byte[]{}), // (0)
				XorStringDecoder.decode(new byte[]{}), // (1)
				XorStringDecoder.decode(new byte[]{}), // (2)
				XorStringDecoder.decode(new byte[]{}), // (3)
				XorStringDecoder.decode(new byte[]{}), // (4)
				XorStringDecoder.decode(new byte[]{}));// (5)
	}
}
