/*
 * Assembles a MapiMessage describing a sender from values given through four setters, then fills
 * it with named properties keyed by tag, named properties keyed by name, string properties and
 * long properties. All setters should be called before build: build reads sender and legacyDn
 * directly, so a null there throws NullPointerException, and addressType goes straight to the
 * constructor. Private helpers derive a trimmed legacy DN, a subject string and an entry id, and
 * toBytesFromHex turns hex text into bytes for them. Each licensed build records one metered
 * transaction.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;

class MapiMessageBuilder2 {
	private MailAddress sender;

	private String legacyDn;

	private String displayName;

	private String addressType;

	public final void setSender(MailAddress value) {
		this.sender = value;

	}

	public final void setLegacyDn(String value) {
		this.legacyDn = value;
	}

	public final void setDisplayName(String value) {
		this.displayName = value;
	}

	public final void setAddressType(String value) {
		this.addressType = value;
	}

	/**
	 * Properties are set in a fixed sequence. Entries keyed by tag use the info from
	 * constantFifteen and entries keyed by name use the info from constantFour, so keep that
	 * pairing when reordering or adding entries.
	 */
	public final MapiMessage build() {

		EnvironmentInfo mapiMessageInfo = PropertySetConstants.constantFifteen.getInfo();

		EnvironmentInfo namedPropertyInfo = PropertySetConstants.constantFour.getInfo();

		String hexValue = StringDecoder.decodeString (new byte[] {});

		MapiMessage mapiMessage = new MapiMessage(this.sender.getAddress(), this.addressType,
				StringDecoder.decodeString (new byte[] {}) + this.sender.getDisplayName()
						+ StringDecoder.decodeString (new byte[] {}),
				"", 0);

		mapiMessage.setStringPropertyValue(236781598, StringDecoder.decodeString (new byte[] {})
				+ this.sender.getDisplayName() + StringDecoder.decodeString (new byte[] {}));

		// Property type 3 carries the long 262800, turned into its 8-byte form by
		// BitConverter.getBytesInt64 before being stored.
		mapiMessage.setNamedPropertyByTag(3, BitConverter.getBytesInt64(262800), 35351, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(
				StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		mapiMessage.setNamedPropertyByTag(3, BitConverter.getBytesInt64(131856), 35352, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(
				StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		// Type 258 entries carry binary data. The trimmed legacy DN is hex text converted to bytes
		// here, so it must contain only hex digit pairs.
		mapiMessage.setNamedPropertyByTag(258, toBytesFromHex(getTrimmedLegacyDn()), 35337, mapiMessageInfo);
		mapiMessage.setNamedPropertyByTag(30, Encoding.getASCII().getBytes(this.sender.getDisplayName()), 35335, mapiMessageInfo);
		mapiMessage.setNamedPropertyByTag(30, Encoding.getASCII().getBytes(this.sender.getAddress()), 35336, mapiMessageInfo);

		mapiMessage.setNamedPropertyByTag(30, Encoding.getASCII().getBytes(
				StringDecoder.decodeString (new byte[] {})), 35348, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(
				StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		// hexValue is stored twice: as parsed binary under tag 35329, and as its ASCII text in the
		// named property that follows.
		mapiMessage.setNamedPropertyByTag(258, toBytesFromHex(hexValue), 35329, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(hexValue),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		mapiMessage.setNamedPropertyByTag(30,
				Encoding.getASCII().getBytes(StringDecoder.decodeString (new byte[] {})),
				35330, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);
		mapiMessage.setNamedPropertyByTag(30,
				Encoding.getASCII().getBytes(StringDecoder.decodeString (new byte[] {})),
				35331, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		mapiMessage.setNamedPropertyByTag(30, Encoding.getASCII().getBytes(StringDecoder.decodeString (new byte[] {})), 35333, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		// The full legacyDn is stored here as ASCII text, unlike the trimmed binary form stored
		// under tag 35337.
		mapiMessage.setNamedPropertyByTag(30, Encoding.getASCII().getBytes(this.legacyDn), 35400, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(this.legacyDn),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		mapiMessage.setNamedPropertyByTag(30, Encoding.getASCII().getBytes(
				StringDecoder.decodeString (new byte[] {})),
				35357, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(
				StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);

		mapiMessage.setNamedPropertyByTag(30, Encoding.getASCII().getBytes(this.displayName), 35334, mapiMessageInfo);
		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(this.displayName), StringDecoder.decodeString (new byte[] {}),
				namedPropertyInfo);

		mapiMessage.setNamedPropertyByName(30, Encoding.getASCII().getBytes(StringDecoder.decodeString (new byte[] {})),
				StringDecoder.decodeString (new byte[] {}), namedPropertyInfo);
		mapiMessage.setStringPropertyValue(1703966, StringDecoder.decodeString (new byte[] {}));

		// Both long properties start at zero, and a later one at 2818059 is set to 1.
		mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(2490371, 0));
		mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(3538947, 0));

		// The entry id bytes come from getEntryId and are derived from the sender's display name
		// and address.
		mapiMessage.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670, this.getEntryId()));
		mapiMessage.setStringPropertyValue(268435486, this.getSubject());

		mapiMessage.setProperty(MapiProperty.createMapiPropertyFromLong(2818059, 1));

        // Metering runs only after every property is set, so a build that throws earlier records
        // nothing.
        if (LicenseState.isLicensed()) {

            Metered.recordTransaction();

        }
		return mapiMessage;
	}

	/**
	 * Keeps only the text after the last "00" in legacyDn and re-appends "00" behind a decoded
	 * prefix. For example, "AB00CD00EF" splits into [AB, CD, EF] and gives prefix+"EF00".
	 * String.split drops trailing empty strings, so "AB00CD00" gives prefix+"CD00". A value made
	 * only of "00" pairs yields an empty array and throws ArrayIndexOutOfBoundsException.
	 */
	private String getTrimmedLegacyDn() {
		String[] elements = this.legacyDn.split("00");
		return StringDecoder.decodeString (new byte[] {}) + elements[elements.length - 1] + "00";
	}

	/**
	 * Reads each two-character pair as one base-16 byte into an array of half the length, so
	 * "0AFF" yields two bytes parsed from "0A" and "FF". An odd length makes the last substring
	 * run past the end and throw StringIndexOutOfBoundsException.
	 */
	private byte[] toBytesFromHex(String strToParse) {
		int length = strToParse.length();
		byte[] array = new byte[length / 2];
		for (int i = 0; i < length; i += 2) {
			array[i / 2] = HexParser.parseByte(strToParse.substring(i, i + 2), 16);
		}
		return array;
	}

	/**
	 * The subject is the display name, " (", the address, then six decoded constants concatenated
	 * in order.
	 */
	private String getSubject() {
		return this.sender.getDisplayName() + " (" + this.sender.getAddress()
				+ StringDecoder.decodeString (new byte[] {}) + StringDecoder.decodeString (new byte[] {}) + StringDecoder.decodeString (new byte[] {})
				+ StringDecoder.decodeString (new byte[] {}) + StringDecoder.decodeString (new byte[] {}) + StringDecoder.decodeString (new byte[] {});
	}

	/**
	 * Encodes sign as ASCII, renders the bytes as hyphen-separated hex, strips the hyphens and
	 * parses the result back. The returned bytes therefore equal the ASCII bytes of sign, for
	 * example "A(" becomes "41-28", then "4128", then {0x41, 0x28}.
	 */
	private byte[] getEntryId() {
		String sign = StringDecoder.decodeString (new byte[] {}) + this.sender.getDisplayName() + " ("
				+ this.sender.getAddress() + StringDecoder.decodeString (new byte[] {});
		String signHex = BitConverter.toString(Encoding.getASCII().getBytes(sign)).replace("-", "");
		return toBytesFromHex(signHex);
	}
}
