/*
 * Builds a MapiMessage that describes one sender, from four values supplied through setters: a
 * MailAddress, an entry id, an address and an address type. toMapiMessage fills the message
 * through setStringPropertyValue, setNamedProperty and setProperty. It uses the private helpers to
 * turn hex text into bytes, to shorten the entry id and to compose display strings. Named
 * properties go either into the MAPI property set by numeric id or into the public-strings set by
 * name, and several values are written to both.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder2
{
	/**
	 * Has no default; toMapiMessage calls its getAddress and getDisplayName, so it throws
	 * NullPointerException if this was never set.
	 */
	private MailAddress sender;
	public final void setSender(MailAddress value)
	{
		sender = value;
	}
	
	/**
	 * Must be set before toMapiMessage, which splits it. Its shortened form is hex-decoded under
	 * 0x8a09, and its full text is stored as ASCII bytes under 0x8a48 and again by name.
	 */
	private String entryId;
	public final void setEntryId(String value)
	{
		entryId = value;
	}
	/**
	 * Stored unchanged as ASCII bytes under 0x8a06 and again under a public-strings name.
	 */
	private String address;
	public final void setAddress(String value)
	{
		address = value;
	}
	/**
	 * Used only as an argument to the MapiMessage constructor.
	 */
	private String addressType;
	public final void setAddressType(String value)
	{
		addressType = value;
	}
	
	public final MapiMessage toMapiMessage()
	{
		Guid PS_MAPI = KnownPropertySets.mapi.getGuid();
		Guid PS_PUBLIC_STRINGS = KnownPropertySets.publicStrings.getGuid();
		// lid feeds two properties: its hex-decoded bytes under 0x8a01 and its ASCII text under a
		// name, so it must be even-length hex.
		String lid = EncodedStrings.decode(new byte[] {});
		MapiMessage mapiMessage = new MapiMessage(sender.getAddress(), addressType,
				EncodedStrings.decode(new byte[] {}) + sender.getDisplayName() + EncodedStrings.decode(new byte[] {}), "",
				0);
		mapiMessage.setStringPropertyValue(0xe1d001e, EncodedStrings.decode(new byte[] {}) + sender.getDisplayName() + EncodedStrings.decode(new byte[] {}));
		// Integer named properties take the eight bytes that getBytesInt64 produces from the
		// constant.
		mapiMessage.setNamedProperty(3, BitConverter.getBytesInt64(0x00040290), 0x8a17, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(3, BitConverter.getBytesInt64(0x00020310), 0x8a18, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		// Binary named properties take their bytes from hexToBytes, here applied to the shortened
		// entry id.
		mapiMessage.setNamedProperty(0x102, hexToBytes(getShortEntryId()), 0x8a09, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(sender.getDisplayName()), 0x8a07, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(sender.getAddress()), 0x8a08, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), 0x8a14, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(0x102, hexToBytes(lid), 0x8a01, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(lid), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), 0x8a02, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), 0x8a03, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), 0x8a05, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		// This call and the next store the same entryId text, first by numeric id in the MAPI set
		// and then by name in the public-strings set; address below is paired the same way.
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(entryId), 0x8a48, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(entryId), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), 0x8a1d, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(address), 0x8a06, PS_MAPI);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(address), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setNamedProperty(0x1E, com.aspose.email.internal.text.AsciiEncoder.getInstance()
				.getBytes(EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), PS_PUBLIC_STRINGS);
		mapiMessage.setStringPropertyValue(0x1a001e, EncodedStrings.decode(new byte[] {}));
		MapiProperty mapiProperty = MapiProperty.createMapiPropertyFromLong(0x260003, 0x00);
		mapiMessage.setProperty(mapiProperty);
		mapiProperty = MapiProperty.createMapiPropertyFromLong(0x360003, 0x00);
		mapiMessage.setProperty(mapiProperty);
		// The search key holds the bytes of a string that joins the display name and the address,
		// built by getSearchKey.
		mapiProperty = MapiProperty.createMapiPropertyFromBytes(0x1013001e, getSearchKey());
		mapiMessage.setProperty(mapiProperty);
		mapiMessage.setStringPropertyValue(0x1000001E,
				getDisplayNameAndAddress()
		);
		mapiProperty = MapiProperty.createMapiPropertyFromLong(0x2B000B, 0x01);
		mapiMessage.setProperty(mapiProperty);
		// Runs only after every property has been set, so a build that throws earlier records no
		// usage.
		Metered.registerUsage();
		return mapiMessage;
	}
	
	// Keeps only the part of the entry id after its last "00" separator.
	private String getShortEntryId()
	{
		// String.split drops trailing empty pieces, so "AB00CD00" splits into AB and CD and the
		// result is the prefix, then CD, then 00. Text with no 00 comes back whole. entryId must
		// contain something besides 00 pairs; otherwise the array is empty and the last-index
		// lookup throws.
		String[] id = entryId.split("00");
		return EncodedStrings.decode(new byte[] {}) + id[id.length - 1] + "00";
	}
	
	private byte[] hexToBytes(String hex)
	{
        // Reads two hex digits for each output byte, so "0A1B" becomes {10, 27} and an empty
        // string becomes an empty array. The text must have even length, since with an odd length
        // the last substring runs past the end and throws.
        int len = hex.length();
        byte[] data = new byte[len/2];
        for (int i = 0; i < len; i += 2)
        {
            data[i/2] = ValueConverter.parseByte(hex.substring(i, i+2), 16);
        }
		return data;
	}
	
	private String getDisplayNameAndAddress()
	{
		// Used for property 0x1000001E: the display name, then " (" and the address, followed by
		// six decoded constant strings.
		return sender.getDisplayName() + " (" + sender.getAddress() + EncodedStrings.decode(new byte[] {}) 
				+ EncodedStrings.decode(new byte[] {}) + EncodedStrings.decode(new byte[] {}) + EncodedStrings.decode(new byte[] {})
				+ EncodedStrings.decode(new byte[] {}) + EncodedStrings.decode(new byte[] {});
	}
	
	private byte[] getSearchKey()
	{
		String str = EncodedStrings.decode(new byte[] {}) + sender.getDisplayName() + " (" + sender.getAddress()
				+ EncodedStrings.decode(new byte[] {});
        // BitConverter.toString writes the bytes as dash-separated hex pairs. Removing the dashes
        // and passing the result to hexToBytes gives back the same bytes, so the key is the ASCII
        // encoding of str; for "A" the hex is 41 and the key is {0x41}.
        String hex = BitConverter.toString(com.aspose.email.internal.text.AsciiEncoder.getInstance()
						.getBytes(str)).replace("-", "");
        byte[] searchKeys;
        searchKeys = hexToBytes(hex);
		return searchKeys;
	}
}
