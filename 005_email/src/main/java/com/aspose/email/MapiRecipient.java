/*
 * Represents one recipient of a MAPI message as a property container. The constructors choose a
 * text encoder from the code page and property format, then populateProperties writes the entry
 * id, display name, address type, email address, search key, recipient type and row-based
 * properties. The getters read those properties back. The display-name and email setters write
 * either the Unicode or the 8-bit tag, depending on the owner set through setMessageItem, or on
 * whichever tag already exists when there is no owner. fromRecipientData and toRecipientNode
 * convert between OptionBase nodes and recipients, and buildStorage packs the properties into a
 * PropertyMap.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents the recipient of MapiMessage. 
 */
public class MapiRecipient extends MapiPropertyContainer {
	/**
	 * Owning message item, null until setMessageItem is called; it decides which tag variant the
	 * setters write and receives display updates.
	 */
	private MapiMessageItemBase messageItem;

	MapiRecipient() {
	}

	/**
	 * Uses a fixed address type and replaces a null or empty name with the address before
	 * populating.
	 */
	MapiRecipient(String emailAddress, String recipientName, int recipType, int rowId, int propertyFormat,
			int codePage) {
		this();
		if (StringHelper.isNullOrEmpty(recipientName)) {
			recipientName = emailAddress;
		}

		this.codePage = codePage;
		AsciiEncoder asciiEncoder = EncodingUtils.getEncodingByCodePage(codePage);
		// A multi-byte encoder other than UTF-8 is swapped for ASCII, so the single-byte string
		// tags never get multi-byte text from this path.
		if (!asciiEncoder.isSingleByte() && asciiEncoder != AsciiEncoder.utf8())
			asciiEncoder = AsciiEncoder.ascii();

		int version = 0;
		// In a MAPI property tag the low word is the type, so the version of 1 later added to the
		// base string tags turns PT_STRING8 (0x001E) into PT_UNICODE (0x001F), matching the
		// Unicode encoder.
		if (propertyFormat == 1) {
			asciiEncoder = AsciiEncoder.unicode();
			version = 1;
		}

		populateProperties(emailAddress, zbfi.a(new byte[]{}), recipientName, recipType, rowId, version,
				asciiEncoder);
	}

	/**
	 * Unlike the other constructor, this one swaps any multi-byte encoder, UTF-8 included, for
	 * ASCII and leaves an empty name as it is; populateProperties still falls back to the address
	 * for the display name.
	 */
	MapiRecipient(String emailAddress, String recipAddressType, String recipientName, int recipType, int rowId,
			int propertyFormat, int codePage) {
		this();
		this.codePage = codePage;
		AsciiEncoder asciiEncoder = EncodingUtils.getEncodingByCodePage(codePage);
		if (!asciiEncoder.isSingleByte())
			asciiEncoder = AsciiEncoder.ascii();

		int version = 0;
		if (propertyFormat == 1) {
			asciiEncoder = AsciiEncoder.unicode();
			version = 1;
		}
		populateProperties(emailAddress, recipAddressType, recipientName, recipType, rowId, version, asciiEncoder);
	}

	/**
	 * Gets the recipient's display name.
	 * 
	 * @return The recipient's display name.
	 */
	public final String getDisplayName() {
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
	}

	/**
	 * Sets the recipient's display name.
	 * 
	 * @param value The recipient's display name.
	 */
	public final void setDisplayName(String value) {
		// Null and empty input both end up as the current email address, so the name is stored
		// empty only when the address is empty too.
		if (value == null) {
			value = StringHelper.Empty;
		}

		if (StringHelper.equals(value, StringHelper.Empty)) {
			value = this.getEmailAddress();
		}
		// With an owner, its isStoreUnicodeOk picks the tag, and the owner then refreshes its
		// display list for this recipient type. Without an owner, only the variant already present
		// is overwritten, and nothing is written if neither exists.
		if (this.messageItem != null) {
			if (this.messageItem.isStoreUnicodeOk()) {
				this.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W,
						AsciiEncoder.unicode().getBytes(value)));
			} else {
				this.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME, AsciiEncoder.ascii().getBytes(value)));
			}

			this.messageItem.updateRecipientDisplay(this.getRecipientType());
		} else {
			if (getProperties().containsKey(MapiPropertyTag.PR_DISPLAY_NAME_W)) {
				this.setProperty(
						new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, AsciiEncoder.unicode().getBytes(value)));
			} else if (getProperties().containsKey(MapiPropertyTag.PR_DISPLAY_NAME)) {
				this.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME, AsciiEncoder.ascii().getBytes(value)));
			}
		}
	}

	/**
	 * Gets the recipient's address type.
	 * 
	 * @return The recipient's address type.
	 */
	public final String getAddressType() {
		String addressType = this.tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE);
		// Only an empty-string address type, not a missing one, together with a non-empty property
		// 972947486L makes this return a fixed string instead of the stored type.
		if ("".equals(addressType) && !StringHelper.isNullOrEmpty(tryGetPropertyString(972947486L)))
			return zbfi.a(new byte[]{});
		return addressType;
	}

	/**
	 * Gets the recipient's email address.
	 * 
	 * @return The recipient's email address.
	 */
	public final String getEmailAddress() {
		// Same condition as getAddressType: an empty address type with a non-empty property
		// 972947486L returns that value; otherwise PR_EMAIL_ADDRESS is read.
		if ("".equals(tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE))) {
			String smtpAddress = this.tryGetPropertyString(972947486L);
			if (!StringHelper.isNullOrEmpty(smtpAddress))
				return smtpAddress;
		}

		return this.tryGetPropertyString(MapiPropertyTag.PR_EMAIL_ADDRESS);
	}

	/**
	 * Sets the recipient's email address.
	 * 
	 * @param value The recipient's email address.
	 */
	public final void setEmailAddress(String value) {
		// Both checks run before any property is touched, so a rejected value leaves the recipient
		// unchanged.
		if (StringHelper.isNullOrEmpty(value)) {
			throw new ArgumentNullException(zbfi.a(new byte[]{}),
					zbfi.a(new byte[]{}));
		}
		if (!MapiHelper.isEncodedFormat(value))
			throw new ArgumentException(
					zbfi.a(new byte[]{}),
					zbfi.a(new byte[]{}));

		byte[] searchKeyData = AsciiEncoder.ascii()
				.getBytes(StringHelper.format("", new Object[] { StringHelper.normalize(value) }));

		// The search key and entry id are rewritten whether or not there is an owner; only the
		// email tag below follows the owner rule used by setDisplayName.
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_SEARCH_KEY, searchKeyData));
		byte[] entryIDData = MapiHelper.buildStreamContent(value, null,
				zbfi.a(new byte[]{}));
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_ENTRYID, entryIDData));
		if (this.messageItem != null) {
			if (this.messageItem.isStoreUnicodeOk()) {
				this.setProperty(
						new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W, AsciiEncoder.unicode().getBytes(value)));
			} else {
				this.setProperty(
						new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS, AsciiEncoder.ascii().getBytes(value)));
			}
		} else {
			if (this.getProperties().containsKey(MapiPropertyTag.PR_EMAIL_ADDRESS_W)) {
				this.setProperty(
						new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS_W, AsciiEncoder.unicode().getBytes(value)));
			} else if (this.getProperties().containsKey(MapiPropertyTag.PR_EMAIL_ADDRESS)) {
				this.setProperty(
						new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS, AsciiEncoder.ascii().getBytes(value)));
			}
		}
	}

	/**
	 * Gets the recipient's organization email address.
	 * 
	 * @return The recipient's organization email address.
	 */
	public final String getOrganizationEmailAddress() {
		return tryGetPropertyString(1077805086L);
	}

	/**
	 * Gets the type of the recipient.
	 * 
	 * @return The recipient type, or -1 if it is not set.
	 */
	public final int getRecipientType() {
		// Reads the field directly and returns -1 when the tag is absent.
		MapiProperty property = this.properties.get_Item(MapiPropertyTag.PR_RECIPIENT_TYPE);
		if (property == null)
			return -1;

		return (int) property.getLong();
	}

	public final int getRecipientClass() {
		// Returns 0 when property 268304387L is absent.
		MapiProperty property = this.properties.get_Item(268304387L);
		if (property == null)
			return 0;

		return (int) property.getLong();
	}

	/**
	 * Returns recipient property stream
	 */
	public final MapiPropertyStream getPropertyStream() {
		return new MapiRecipientPropertyStream(getProperties());
	}

	public final MapiPropertyCollection getSubStorages() {
		return this.getChangedProperties();
	}

	/**
	 * Returns recipient storage
	 */
	public final Object getContent() {
		return this.buildStorage();
	}

	/**
	 * Gets the recipient tracking status.
	 */
	public final int getRecipientTrackStatus() {
		// Maps stored values 2, 3 and 4 to 1, 2 and 3; an absent value or any other stored value
		// gives 0. Round trip: setRecipientTrackStatus(2) stores 3, and this returns 2.
		int[] trackStatus = new int[] { 0 };
		boolean status = tryGetPropertyInt32(MapiPropertyTag.PR_RECIPIENT_TRACKSTATUS, trackStatus);
		if (status) {
			switch (trackStatus[0]) {
			case 2:
				return 1;

			case 3:
				return 2;

			case 4:
				return 3;
			}
		}

		return 0;
	}

	/**
	 * Sets the recipient tracking status.
	 */
	public final void setRecipientTrackStatus(int value) {
		long dataLong = 0;
		// The inverse of getRecipientTrackStatus; any value other than 1, 2 or 3 is stored as 0.
		switch (value) {
		case 1:
			dataLong = 2;
			break;
		case 2:
			dataLong = 3;
			break;
		case 3:
			dataLong = 4;
			break;
		}

		this.setProperty(MapiProperty.createMapiPropertyFromLong(MapiPropertyTag.PR_RECIPIENT_TRACKSTATUS, dataLong));
	}

	final int getPropertyCount() {
		return this.getProperties().getTotalLength();
	}

	final void setMessageItem(MapiMessageItemBase value) {
		messageItem = value;
	}

	@Override
	public MapiPropertySerializer createMapiNode(String nodeTag) {
		return MapiNodeFactory.getInstance().createNode(nodeTag);
	}

	/**
	 * A missing type parameter passes an empty string, which parseResponseType maps to 1. The
	 * first constructor turns an empty display name into the address.
	 */
	static MapiRecipient fromRecipientData(OptionBase recipientData, int propertyFormat, int rowId, int codePage) {
		MessageValidator.requireNonNull(recipientData, zbfi.a(new byte[]{}));
		VProperty recipTypeParameter = recipientData.findParameter(VProperty.RECIPIENT_TYPE_PARAMETER);
		int recipientType = MapiRecipient.parseResponseType(recipTypeParameter != null ? recipTypeParameter.getValue()
				: StringHelper.Empty);
		String displayName = recipientData.findParameter("") != null
				? recipientData.findParameter("").getValue()
				: StringHelper.Empty;

		String emailAddress = StringHelper.getOrDefault(recipientData.getValue(),
				zbfi.a(new byte[]{}), StringHelper.Empty);
		MapiRecipient recipient = new MapiRecipient(emailAddress, displayName, recipientType, rowId, propertyFormat,
				codePage);

		VProperty trackStatusParameter = recipientData.findParameter(VProperty.TRACK_STATUS_PARAMETER);
		// A missing or empty track-status parameter stores 0.
		recipient.setRecipientTrackStatus(
				trackStatusParameter != null && !StringHelper.isNullOrEmpty(trackStatusParameter.getValue())
						? parseTrackStatus(trackStatusParameter.getValue())
						: 0);
		return recipient;
	}

	private static int parseTrackStatus(String trackStatus) {
		// addressFormat indices 0, 1 and 2 give 2, 3 and 1, which setRecipientTrackStatus then
		// stores as 3, 4 and 2; an unmatched string gives 0.
		switch (MapiRecipient.addressFormat.map(trackStatus)) {
		case 0:
			return 2;
		case 1:
			return 3;
		case 2:
			return 1;
		default:
			return 0;
		}
	}

	private static int parseResponseType(String value) {
		// Indices 3, 4 and 5 give 1, 2 and 3; every other result, unmatched text included, gives
		// 1.
		switch (MapiRecipient.addressFormat.map(value)) {
		case 3:
			return 1;
		case 4:
			return 2;
		case 5:
			return 3;
		default:
			return 1;
		}
	}

	final OptionBase toRecipientNode(boolean toDisplayOptionOptimization) {
		String emailValue = StringHelper.isNullOrEmpty(getEmailAddress())
				? zbfi.a(new byte[]{})
				: StringHelper.format(zbfi.a(new byte[]{}), new Object[] { getEmailAddress() });
		HeaderList properties = new HeaderList();

		if (!StringHelper.isNullOrEmpty(this.getDisplayName())) {
			properties.add(new TextItem(this.getDisplayName()));
		}

		boolean isNoAddressNode = false;
		int recipientType = 0;
		int[] recipType = new int[] { 0 };
		// When toDisplayOptionOptimization is false the read of property 1610416131L is skipped,
		// so the flags stay 0 and the short-node branch is never taken.
		boolean recipTypeSuccess = toDisplayOptionOptimization
				&& tryGetPropertyInt32(1610416131L, recipType);
		int recipientFlags = recipType[0];

		if (recipTypeSuccess) {
			// Flags of 0x02 return the short node; flags of 0x22 do not, because bit 0x20 is set,
			// unless the stored recipient type is 0.
			int[] recipientTypeLocal = new int[] { recipientType };
			// Recipients marked by the flags or of type 0 are written without the extra parameters
			if (((recipientFlags & 0x20) == 0 && (recipientFlags & 2) == 2)
					|| (tryGetPropertyInt32(MapiPropertyTag.PR_RECIPIENT_TYPE, recipientTypeLocal)
							&& recipientTypeLocal[0] == 0))
				isNoAddressNode = true;
			// The stored type is copied only when the flag test fails and the type read runs, so
			// recipientType can be 3 only in the optimized path.
			recipientType = recipientTypeLocal[0];
			if (isNoAddressNode)
				return new AddressValue(properties, emailValue);
		}

		if (recipientType == 3) {
			properties.add(new ValueItem(zbfi.a(new byte[]{})));
		}

		// Stored track status 2, 3 and 4 each add one item, and recipient type 1, 2 and 3 each add
		// one more; other values add nothing before the DecodedTextValue is built.
		int[] recipTrackStatus = new int[] { 0 };
		tryGetPropertyInt32(MapiPropertyTag.PR_RECIPIENT_TRACKSTATUS, recipTrackStatus);

		switch (recipTrackStatus[0]) {
		case 2:
			properties.add(ContentKind.Html);
			break;
		case 3:
			properties.add(ContentKind.Xml);
			break;
		case 4:
			properties.add(ContentKind.Rtf);
			break;
		}

		switch (this.getRecipientType()) {
		case 1:
			properties.add(PageSizeFormat.A3);
			break;
		case 2:
			properties.add(PageSizeFormat.Letter);
			break;
		case 3:
			properties.add(PageSizeFormat.Legal);
			break;
		}

		return new DecodedTextValue(properties, emailValue);
	}

	public final MapiPropertyCollection getNamedProperties() {
		// Named properties are resolved from the owner's collection through its mapping; without
		// an owner a fresh empty collection is returned.
		if (this.messageItem != null)
			return this.messageItem.properties.resolveNamedProperties(this.messageItem.getNamedPropertyMapping());

		return new MapiPropertyCollection();
	}

	private PropertyMap buildStorage() {
		PropertyMap map = new PropertyMap();
		// Each streamable property becomes its own stream, named by formatting its tag and backed
		// by a MemoryStream over its data; the property stream item added after covers the whole
		// collection.
		for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
			if (!property.isStreamable())
				continue;
			map.addStream(StringHelper.format(zbfi.a(new byte[]{}),
					new Object[] { Long.valueOf(property.getTag()) }), new MemoryStream(property.getData()));
		}
		MapiRecipientPropertyStream propertyStream = new MapiRecipientPropertyStream(this.getProperties());
		map.addItem(propertyStream.getName(), propertyStream.getContent());
		return map;
	}

	private void populateProperties(String emailAddress, String recipAddressType, String recipientName, int recipType,
			int rowId, int version, AsciiEncoder asciiEncoder) {
		// Strip the enclosing prefix and suffix from addresses of known address types
		if (zbfi.a(new byte[]{}).equals(recipAddressType)
				&& StringHelper.startsWith(emailAddress, zbfi.a(new byte[]{}),
						EncodingUtils.getEncodingVersion())
				&& StringHelper.endsWith(emailAddress, "")) {
			// The three branches drop 5/6, 4/5 or 6/7 characters, chosen by matching the address
			// type and the address prefix; an address that matches none is kept as given.
			emailAddress = StringHelper.substring(emailAddress, 5, emailAddress.length() - 6);
			if (StringHelper.isNullOrEmpty(recipAddressType))
				recipAddressType = zbfi.a(new byte[]{});
		} else if ("".equals(recipAddressType)
				&& StringHelper.startsWith(emailAddress, zbfi.a(new byte[]{}),
						EncodingUtils.getEncodingVersion())
				&& StringHelper.endsWith(emailAddress, "")) {
			emailAddress = StringHelper.substring(emailAddress, 4, emailAddress.length() - 5);
			if (StringHelper.isNullOrEmpty(recipAddressType))
				recipAddressType = "";
		} else if (zbfi.a(new byte[]{}).equals(recipAddressType)
				&& StringHelper.startsWith(emailAddress, zbfi.a(new byte[]{}),
						EncodingUtils.getEncodingVersion())
				&& StringHelper.endsWith(emailAddress, "")) {
			emailAddress = StringHelper.substring(emailAddress, 6, emailAddress.length() - 7);
			if (StringHelper.isNullOrEmpty(recipAddressType))
				recipAddressType = zbfi.a(new byte[]{});
		}
		// Stores rowId * 3 + 2399141888 as bytes; for example, rowId 2 gives 2399141894.
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
				MapiHelper.longToBytes(rowId * 3 + 2399141888L)));
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(MapiPropertyTag.PR_ENTRYID,
				MapiHelper.buildStreamContent(emailAddress, recipientName, recipAddressType)));
		// An empty recipient name falls back to the address here, and the version offset selects
		// the 8-bit or Unicode tag.
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(MapiPropertyTag.PR_DISPLAY_NAME + version,
				asciiEncoder.getBytes(StringHelper.isNullOrEmpty(recipientName) ? emailAddress : recipientName)));
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(MapiPropertyTag.PR_ADDRTYPE + version,
				asciiEncoder.getBytes(recipAddressType)));
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(MapiPropertyTag.PR_EMAIL_ADDRESS + version,
				asciiEncoder.getBytes(emailAddress)));
		// The search key uses the normalized address, or the normalized name when the address is
		// empty.
		this.setProperty(MapiProperty.createMapiPropertyFromBytes(MapiPropertyTag.PR_SEARCH_KEY, AsciiEncoder.ascii()
				.getBytes(StringHelper.format("", new Object[] { !StringHelper.isNullOrEmpty(emailAddress)
						? StringHelper.normalize(emailAddress) : StringHelper.normalize(recipientName), recipAddressType }))));
		this.setProperty(MapiProperty.createMapiPropertyFromLong(MapiPropertyTag.PR_RECIPIENT_TYPE, recipType));
		// Records the row id under property 805306371L.
		this.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, rowId, 0L));
	}

	/**
	 * Copies the properties and the code page but not messageItem, so the copy has no owner and
	 * its setters follow the existing-tag rule.
	 */
	final MapiRecipient copy() {
		MapiRecipient recipient = new MapiRecipient();
		this.getProperties().copyPropertiesTo(recipient.getProperties());
		recipient.codePage = this.codePage;
		return recipient;
	}

	/**
	 * Shared by parseTrackStatus, which uses indices 0 to 2, and parseResponseType, which uses
	 * indices 3 to 5.
	 */
	final private static CategoryMapper addressFormat = new CategoryMapper(zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}),
			zbfi.a(new byte[]{}));
}
