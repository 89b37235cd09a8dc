/*
 * Holds the header fields of a PST file and validates them as they are set. An out-of-range
 * signature, magic, version, format type, crypt method or encoding throws
 * FormatNotSupportedException. The version chooses between two layouts, and isAnsi drives each
 * offset getter to return one of two constants. Call setMagic before setFormatType, because the
 * encryption flag is derived from both values. verifyHeader re-reads the start of the stream and
 * compares hashes against the two stored checksums.
 */
package com.aspose.email;

final class PstHeader
{
	private int contentVersion;
	private int encryptionFlag;
	private long headerChecksum;
	private int magic;
	private int version;
	private int formatType;
	private long rootOffset;
	private long backupOffset;
	private long[] pageOffsets;
	private BlockInfo buffer;
	private byte pageType;
	private long checksum;

	public final void setChecksum(long value)
	{
		checksum = value;
	}

	public final int getPageType()
	{
		// The byte is masked to 0..255, so a stored page type of 0x80 reads back as 128, not -128.
		return pageType & 0xff;
	}

	public final void setPageType(int value)
	{
		pageType = (byte)value;
	}

	public final void checkSignature(byte signature)
	{
		// Only the byte 0x80, which is -128 as a signed Java byte, is accepted.
		if (signature != -128)
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
	}

	public final BlockInfo getBuffer()
	{
		return buffer;
	}

	public final void setBuffer(BlockInfo value)
	{
		buffer = value;
	}

	public final long[] getPageOffsets()
	{
		return pageOffsets;
	}

	public final void setPageOffsets(long[] value)
	{
		pageOffsets = value;
	}

	public final long getBackupOffset()
	{
		return backupOffset;
	}

	public final void setBackupOffset(long value)
	{
		backupOffset = value;
	}

	public final long getRootOffset()
	{
		return rootOffset;
	}

	public final void setRootOffset(long value)
	{
		rootOffset = value;
	}

	public final void validateCryptMethod(byte cryptMethod)
	{
		// The byte is sign-extended and then masked to 16 bits before lookup, and it must map to a
		// defined CryptType; the values registered below are 1, 2 and 3. The Class object is
		// fetched once and cached in cryptTypeClass.
		if (!BaseEnum.isDefined(cryptTypeClass != null ? cryptTypeClass : (cryptTypeClass = (new CryptType[0]).getClass().getComponentType()), CryptType.toEnum(cryptMethod & 0xffff, cryptTypeClass != null ? cryptTypeClass : (cryptTypeClass = (new CryptType[0]).getClass().getComponentType()))))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
	}

	public final void validateEncoding(byte encoding)
	{
		// Same check as validateCryptMethod against EncodingType, whose registered values are 1
		// and 2.
		if (!BaseEnum.isDefined(encodingTypeClass != null ? encodingTypeClass : (encodingTypeClass = (new EncodingType[0]).getClass().getComponentType()), EncodingType.toEnum(encoding & 0xffff, encodingTypeClass != null ? encodingTypeClass : (encodingTypeClass = (new EncodingType[0]).getClass().getComponentType()))))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
	}

	public final void setFormatType(int value)
	{
		if (!BaseEnum.isDefined(formatTypeClass != null ? formatTypeClass : (formatTypeClass = (new FormatType[0]).getClass().getComponentType()), FormatType.toEnum(value & 0xffff, formatTypeClass != null ? formatTypeClass : (formatTypeClass = (new FormatType[0]).getClass().getComponentType()))))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.formatType = value;
		// The flag is 1 only when magic is 0x4f53 and the format is primary (12) or secondary
		// (11). For example, magic 0x4d53 with format 12 gives 0. This line reads magic, so
		// setMagic must have run already.
		encryptionFlag = (magic == 0x4f53 && (formatType == FormatType.primary.getValue() || formatType == FormatType.secondary.getValue())) ? 1 : 0;
	}

	public final void setVersion(int value)
	{
		if (value != 15 && value != 14 && value != 23)
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.version = value;
		// contentVersion takes the accepted version, and isAnsi reads it: 14 or 15 select the ANSI
		// layout, and 23 selects the other.
		contentVersion = ((this.version == 15) || (this.version == 14) || (this.version == 23)) ? (this.version & 0xffff) : 23;
	}

	public final void setMagic(int value)
	{
		if (!(value == 0x4d53 || value == 0x4f53))
		{
			throw new FormatNotSupportedException("The file is not in PST format");
		}
		this.magic = value;
	}

	public final void setHeaderChecksum(long value)
	{
		headerChecksum = value;
	}

	public final int isAnsi()
	{
		return contentVersion == 15 || contentVersion == 14 ? 1 : 0;
	}

	public final int getEncryptionFlag()
	{
		return encryptionFlag;
	}

	/**
	 * The offset getters all choose by isAnsi. For example, version 23 gives isAnsi 0 and a
	 * property offset of 0xc8, and version 14 gives 0xb0.
	 */
	public final int getPropertyOffset()
	{
		return isAnsi() == 0 ? 0xc8 : 0xb0;
	}

	public final int getTableOffset()
	{
		return isAnsi() == 0 ? 0xd0 : 0xb4;
	}

	public final int getRowOffset()
	{
		return isAnsi() == 0 ? 0xb8 : 0xa8;
	}

	public final int getIndexOffset()
	{
		return isAnsi() == 0 ? 0xc0 : 0xac;
	}

	public final int getLeafOffset()
	{
		return isAnsi() == 0 ? 0xd8 : 0xb8;
	}

	public final int getDataOffset()
	{
		return isAnsi() == 0 ? 0xe8 : 0xc0;
	}

	public final int getHeaderOffset()
	{
		return isAnsi() == 0 ? 0xf8 : 0xc8;
	}

	public final int getSizeOffset()
	{
		return isAnsi() == 0 ? 0x2c : 0x24;
	}

	public final int getCountOffset()
	{
		return isAnsi() == 0 ? 0x20 : 0x1c;
	}

	public final int getPaddingOffset()
	{
		return isAnsi() == 0 ? 0x204 : 0x18;
	}

	final boolean verifyHeader(com.aspose.email.internal.io.BinaryReader sourceStream)
	{
		// The first hash covers 0x1d7 bytes starting at offset 8 and is compared with the value
		// from setHeaderChecksum. A mismatch returns false before the second check runs.
		sourceStream.getBaseStream().seek(8L, 0);
		byte[] buffer = null;
		if (ByteCipher.computeHash(buffer = sourceStream.readBytes(0x1d7)) != headerChecksum)
		{
			return false;
		}
		// Non-ANSI headers get a second check: 0x204 bytes, again from offset 8, are hashed and
		// compared with the value from setChecksum.
		if (isAnsi() == 0)
		{
			sourceStream.getBaseStream().seek(8L, 0);
			byte[] padding = null;
			if (ByteCipher.computeHash(padding = sourceStream.readBytes(0x204)) != checksum)
			{
				return false;
			}
		}
		return true;
	}

	private static final class CryptType extends BaseEnum
	{
		static Class cryptTypeClass;
		protected CryptType()
		{
		}

		private CryptType(int value)
				{
			super(value);
		}

		static
		{
			new CryptType(1);
			new CryptType(2);
			new CryptType(3);

			register(cryptTypeClass != null ? cryptTypeClass : (cryptTypeClass = CryptType.class));
		}
	}
	private static final class EncodingType extends BaseEnum
	{
		static Class encodingTypeClass;
		protected EncodingType()
		{
		}

		private EncodingType(int value)
				{
			super(value);
		}

		static
		{
			new EncodingType(1);
			new EncodingType(2);

			register(encodingTypeClass != null ? encodingTypeClass : (encodingTypeClass = EncodingType.class));
		}
	}
	private static final class FormatType extends BaseEnum
	{

		static Class formatTypeClass;
		/**
		 * primary and secondary are the two format values that can set the encryption flag; 19 is
		 * also accepted as valid.
		 */
		public static final FormatType primary = new FormatType(12);
		public static final FormatType secondary = new FormatType(11);
		protected FormatType()
		{
		}

		private FormatType(int value)
				{
			super(value);
		}

		static
		{
			new FormatType(19);

			register(formatTypeClass != null ? formatTypeClass : (formatTypeClass = FormatType.class));
		}
	}
	/**
	 * These three fields start null and are filled by the validators on first use, then reused.
	 */
	static Class formatTypeClass;
	static Class cryptTypeClass;
	static Class encodingTypeClass;
}
