package com.aspose.email;

import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.collections.generic.List;

/**
Wraps PST file header data.
*/
class PstHeader
{
	private int versionCode;
	private int compatibilityFlag;
	private long signature;
	private long checksum;
	private int byteOrder;
	private int clientVersion;
	private int fileFormatVersion;
	private byte platformCreate;
	private byte platformAccess;
	private long freeOffset;
	private long sectionOffset;
	private long fileSize;
	private long[] pageOffsets;
	private long rootPageOffset;
	private RecordInfo encryption;
	private long indexOffset;
	private byte encryptType;
	private byte fileType;
	private long headerCrc;
	private List<String> warnings = null;
	
	/**
	Sets value of header CRC.
	*/
	public final void setHeaderCrc(long value)
	{
		headerCrc = value;
	}

	/**
	Gets file type of PST file.
	*/
	public final int getFileType()
	{
		return (fileType & 0xFF);
	}
	/**
	Sets file type of PST file.
	*/
	public final void setFileType(int value)
	{
		fileType = (byte)value;
	}

	/**
	Sets encryption type.
	*/
	public final void setEncryptType(byte value)
	{
		if ((value & 0xFF) != 128)
		{
			if (getWarnings() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getWarnings().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		encryptType = value;
	}

	/**
	Sets index offset value.
	*/
	public final void setIndexOffset(long value)
	{
		indexOffset = value;
	}

	/**
	Gets encryption info.
	*/
	public final RecordInfo getEncryption()
	{
		return encryption;
	}

	public final void setEncryption(RecordInfo value)
	{
		encryption = value;
	}

	/**
	Sets root page offset.
	*/
	public final void setRootPageOffset(long value)
	{
		rootPageOffset = value;
	}

	
	public final long[] getPageOffsets()
	{
		return pageOffsets;
	}
	
	public final void setPageOffsets(long[] value)
	{
		pageOffsets = value;
	}

	
	PstHeader(boolean throwHeaderDataExceptions)
	{
		if(!throwHeaderDataExceptions)
		{
			warnings = new List<String>();
		}
	}
	
	/**
	Gets PST file size.
	*/
	public final long getFileSize()
	{
		return fileSize;
	}
	public final void setFileSize(long value)
	{
		fileSize = value;
	}

	/**
	Gets section size.
	*/
	public final long getSectionOffset()
	{
		return sectionOffset;
	}
	public final void setSectionOffset(long value)
	{
		sectionOffset = value;
	}

	/**
	Gets pointer to free section and is used to store pst file additional meta information.
	*/
	public final long getFreeOffset()
	{
		return freeOffset;
	}
	public final void setFreeOffset(long value)
	{
		this.freeOffset = value;
	}

	/**
	Sets identifier of client OS used to open the PST file last time.
	*/
	public final void setPlatformAccess(byte value)
	{
		if (!isDefinedPlatformAccess(value & 255))
		{
			if (getWarnings() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getWarnings().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		this.platformAccess = value;
	}
	

	/**
	Sets identifier of client OS used to create the PST file.
	*/
	public final void setPlatformCreate(byte value)
	{
		if (!isDefinedPlatformCreate(value & 255))
		{
			if (getWarnings() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));			
			}
			else
			{
				getWarnings().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		this.platformCreate = value;
	}

	/**
	Sets PST fileformatversion property value.
	*/
	public final void setFileFormatVersion(int value)
	{
		if (!isDefinedClientVersion(value))
		{
			if (getWarnings() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getWarnings().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		fileFormatVersion = value;
		compatibilityFlag = (byteOrder == 20307 && isOstVersion(fileFormatVersion)) ? 1: 0;
	}

	/**
	Gets client version.
	*/
	public final int getClientVersion()
	{
		return clientVersion;
	}
	/**
	Sets client version.
	*/
	public final void setClientVersion(int value)
	{
		if ((value& 0xFFFF) != 15 && (value& 0xFFFF) != 14 && (value& 0xFFFF) != 23 && (value& 0xFFFF) != 36)
		{
			if (getWarnings() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getWarnings().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		clientVersion = value;
				
		if (clientVersion == 15 || clientVersion == 14 || clientVersion == 23)
		{
			versionCode = (clientVersion& 0xFFFF);
		}
		else
		{
			versionCode = 23;
		}
	}

	/**
	Sets byte order value.
	*/
	public final void setByteOrder(int value)
	{
		if (!isValidByteOrder(value))
		{
			if (getWarnings() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getWarnings().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		byteOrder = value;
	}

	/**
	Sets chechsum value.
	*/	
	public final void setChecksum(long value)
	{
		this.checksum = value;
	}

	/**
	Sets signature value.
	*/
	public final void setSignature(long value)
	{
		if ((value & 0XFFFFFFFFL) != 1313096225L)
		{
			if (getWarnings() == null)
			{
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
			}
			else
			{
				getWarnings().addItem(StringDecoder.decode(new byte[]{}));
			}
		}
		signature = value;
	}
	
	/**
	Examine the version field.
	*/
	public final int isAnsiVersion()
	{
		return (versionCode == 15 || versionCode == 14) ? 1: 0;
	}

	/**
	Returns PST Compatibility Flags.
	*/
	public final int getCompatibilityFlag()
	{
		return compatibilityFlag;
	}

	/**
	Gets position of data block.
	*/
	public final int getDataBlockOffset()
	{
		return isAnsiVersion() == 0 ? 200: 176;
	}

	/**
	Gets position of free bitmask list.
	*/
	public final int getFreeListOffset()
	{
		return isAnsiVersion() == 0 ? 208: 180;
	}

	/**
	Gets offset of b-block.
	*/
	public final int getBlockOffset()
	{
		return isAnsiVersion() == 0 ? 184: 168;
	}

	/**
	Gets offset of b-childs.
	*/
	public final int getNodeOffset()
	{
		return isAnsiVersion() == 0 ? 192 : 172;
	}

	/**
	Gets offset of b-tree.
	*/
	public final int getTreeOffset()
	{
		return isAnsiVersion() == 0 ? 216 : 184;
	}

	/**
	Gets offset of b-table.
	*/
	public final int getTableOffset()
	{
		return isAnsiVersion() == 0 ? 232 : 192;
	}

	/**
	Gets bitmap offset.
	*/
	public final int getMapOffset()
	{
		return isAnsiVersion() == 0 ? 248 : 200;
	}

	/**
	Gets entry offset.
	*/
	public final int getEntryOffset()
	{
		return isAnsiVersion() == 0 ? 44 : 36;
	}
	
	/**
	Header size.
	*/
	public final int getHeaderOffset()
	{
		return isAnsiVersion() == 0 ? 32 : 28;
	}

	/**
	Gets checksum offset.
	*/
	public final int getChecksumOffset()
	{
		return isAnsiVersion() == 0 ? 516 : 24;
	}
	
	final List<String> getWarnings()
	{
		return warnings;
	}

	
	/**
	Validates PST file header data.

	@param reader Binary reader.
	@returns True if header is valid.
	*/
	final boolean isValid(BinaryReader reader)
	{
		Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
		
		reader.getBaseStream().seek(8, 0);
		
		if (MapiUtils.computeHash(reader.readBytes(471)) != this.checksum)
		{
			return false;
		}
		if (isAnsiVersion() == 0)
		{
			reader.getBaseStream().seek(8, 0);
			return MapiUtils.computeHash(reader.readBytes(516)) == this.headerCrc;
		}
				
		return true;
	}

	/**
	Gets a value indicating that the specified byte order is valid.

	@param byteOrder Byte order value.
	@returns True if byte order is valid.
	*/
	private boolean isValidByteOrder(int byteOrder)
	{
		boolean result = false;
		switch (byteOrder)
		{
			case 19795:
				result = true;
				break;
			case 20307:
				result = true;
				break;
		}
		return result;
	}
	
	private boolean isDefinedClientVersion(int value)
	{
        return com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(ClientFileFormatVersion.class), value & 0xFFFF);
	}
	
	private boolean isDefinedPlatformCreate(int value)
	{
        return com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(PlatformCreateVersion.class), value & 0xFFFF);
	}
	
	private boolean isDefinedPlatformAccess(int value)
	{
		return com.aspose.email.system.Enum.isDefined(TypeCaster.typeOf(PlatformAccessVersion.class), value & 0xFFFF);
	}

	/**
	Gets a value indicating that the specified file format version is an OST version.

	@param clientVersion File format version value.
	@returns True if the version is an OST version.
	*/
	private boolean isOstVersion(int clientVersion)
	{
		return clientVersion == ClientFileFormatVersion.OstVersion || clientVersion == ClientFileFormatVersion.OstVersion55;
	}
	
	/** 
	 Client OS identifier.

	*/
	public static final class PlatformCreateVersion extends com.aspose.email.system.Enum
	{				
		/**
		 Identifier of client OS used to create the PST file
		*/
		public static final int NdbPlatformNt = 0x01;
		/**
		 Identifier of client OS used to create the PST file
		*/
		public static final int NdbPlatformChi = 0x02;
		/**
		 Identifier of client OS used to create the PST file
		*/
		public static final int NdbPlatformNew = 0x04;

		 static
		{
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformCreateVersion.class, Integer.class) {{            addConstant(StringDecoder.decode(new byte[] {

                    }), 1);addConstant(StringDecoder.decode(new byte[] {

                    }), 2);addConstant(StringDecoder.decode(new byte[] {

                    }), 4);
            }});
        }
        /** 
         Not instantiable
        */
		private PlatformCreateVersion() { }
	}
	/** 
	 Client OS identifier
	*/
	public static final class PlatformAccessVersion extends com.aspose.email.system.Enum
	{
		/**
		 Identifier of client OS used to open the PST file last time
		*/
		public static final int NdbPlatformNt = 0x01;
		/**
		 Identifier of client OS used to open the PST file last time
		*/
		public static final int NdbPlatformChi = 0x02;
		/**
		 Identifier of client OS used to open the PST file last time
		*/
		public static final int NdbPlatformNt1 = 0x03;
		/**
		 Identifier of client OS used to open the PST file last time
		*/
		public static final int NdbPlatformNew = 0x05;

		 static
		{
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformAccessVersion.class, Integer.class) {{            addConstant(StringDecoder.decode(new byte[] {

                    }), 1);addConstant(StringDecoder.decode(new byte[] {

                    }), 2);addConstant(StringDecoder.decode(new byte[] {

                    }), 3);addConstant(StringDecoder.decode(new byte[] {

                    }), 5);
            }});
        }
        /** 
         Not instantiable
        */
		private PlatformAccessVersion() { }
}
	
	/** 
	 PST format version
	*/
	public static final class ClientFileFormatVersion extends com.aspose.email.system.Enum
	{
		public static final int OstVersion = 0x0000000C;
		public static final int OstVersion55 = 0x0000000B;
		public static final int PstVersion = 0x00000013;

		 static
		{
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClientFileFormatVersion.class, Integer.class) {{            addConstant(StringDecoder.decode(new byte[] {

                    }), 12);addConstant(StringDecoder.decode(new byte[] {

                    }), 11);addConstant(StringDecoder.decode(new byte[] {

                    }), 19);
            }});
        }
        /** 
         Not instantiable
        */
		private ClientFileFormatVersion() { }
}
}
