/*
 * Reads the password-hash and cryptographic provider attributes of an element into fields, then
 * skips its content. Three attributes become int codes through their converters, five are parsed
 * as unsigned integers into long fields, and the other four are kept as strings. resetDefaults
 * runs before the attributes are read, so any attribute that is absent keeps its default value.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;

public class EncryptionInfo extends XmlParserBase
{
	private int cryptProviderType;
	private int cryptAlgorithmClass;
	private int cryptAlgorithmType;
	private long cryptAlgorithmSid;
	private long spinCount;
	private String saltData;
	private String hashData;
	private String cryptProvider;
	private long algIdExt;
	private String algIdExtSource;
	private long cryptProviderTypeExt;
	private String cryptProviderTypeExtSource;
	
	private static final AttributeNames attributeNames = new AttributeNames("cryptProviderType", "cryptAlgorithmClass", "cryptAlgorithmType", "cryptAlgorithmSid", "spinCount", "saltData", "hashData", "cryptProvider", "algIdExt", "algIdExtSource", "cryptProviderTypeExt", "cryptProviderTypeExtSource");
	
	public EncryptionInfo(XmlReader reader)
	{
		resetDefaults();
		skipAttributes(reader, new AttributeHandler() {
	
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					case 0: cryptProviderType = CryptProviderConverter.parse(value); return true;
					// ChecksumState.parse supplies the int code stored for the algorithm class.
					case 1: cryptAlgorithmClass = ChecksumState.parse(value); return true;
					case 2: cryptAlgorithmType = CryptAlgorithmTypeConverter.parse(value); return true;
					case 3: cryptAlgorithmSid = parseUnsignedInt(value); return true;
					case 4: spinCount = parseUnsignedInt(value); return true;
					case 5: saltData = value; return true;
					case 6: hashData = value; return true;
					case 7: cryptProvider = value; return true;
					case 8: algIdExt = parseUnsignedInt(value); return true;
					case 9: algIdExtSource = value; return true;
					case 10: cryptProviderTypeExt = parseUnsignedInt(value); return true;
					case 11: cryptProviderTypeExtSource = value; return true;
					default: return false;
				}
				
			}
		});
		
		skipElement(reader);
	}
	
	public EncryptionInfo()
	{
		resetDefaults();
	}
	
	/**
	 * The three codes default to 0, while algIdExt and cryptProviderTypeExt default to 4294967295,
	 * the largest unsigned 32-bit value, which differs from an explicit 0 in the input.
	 * cryptAlgorithmSid and spinCount are not set here and keep Java's default of 0.
	 */
	private void resetDefaults()
	{
		this.cryptProviderType = 0;
		this.cryptAlgorithmClass = 0;
		this.cryptAlgorithmType = 0;
		this.algIdExt = 4294967295L;
		this.cryptProviderTypeExt = 4294967295L;
	}
}
