package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Guid;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.SheetContext;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.collections.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.core.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.core.EnumHelper;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordWrapException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.descriptors.DescriptorItem;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.descriptors.IntegerItem;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.descriptors.StringItem;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streams.StringStreamHelper;

import java.util.Iterator;

/**
 * Base frame containing link resource data (e.g. path to linked file).
 */
public abstract class TiffFrameBase
{
	public static final EntryList<String> KEY_NAMES = new EntryList<String>();
	/**
	 * Items of the frame, keyed by their names.
	 */
	public final Dictionary<String, LinkItem> items = new Dictionary<String, LinkItem>(10);
	private final int sourceType;
	private int version;
	private String name;
	private final Guid uniqueId = new Guid();
	private String elementRef;
	private String libraryName;
	private boolean hasCompInfo;
	private IntegerItem compId;
	private IntegerItem originalCompId;
	private String childDocId;
	private double assetModTime;
	private boolean assetLocked;
	private boolean complete;

	static
	{
		KEY_NAMES.addItem("elementRef");
		KEY_NAMES.addItem("libraryName");
		KEY_NAMES.addItem("elementName");
		KEY_NAMES.addItem("adobeStockId");
	}

	private static final KeywordTable COMP_KEYWORDS = new KeywordTable("compID", "originalCompID");

	public TiffFrameBase(int sourceType)
	{
		this.sourceType = sourceType;

		this.version = 7;
		this.hasCompInfo = false;
		this.name = Strings.EMPTY;
		this.childDocId = Strings.EMPTY;
		this.initCompInfo(0, 0);
		switch (sourceType)
		{
			case 0: // None
			case 1: // liFD
				return;
			case 2: // liFE
				this.initFromDefaults();
				return;
			case 3: // liFA
				throw new NotImplementedException("liFA type of link data source is not implemented.");
			default:
				throw new ArgumentOutOfRangeException("type", Strings.format("Unexpected value '{0}': only liFD, liFE, liFA are supported ", EnumHelper.getName(LinkDataSourceType.class, sourceType)));
		}
	}


	/**
	 * Gets the type of the link source.
	 */
	public final int getSourceType()
	{
		return this.sourceType;
	}


	/**
	 * Gets unique id of the link resource data.
	 */
	public final Guid getUniqueId()
	{
		if (this.sourceType == 0)
		{
			throw new RecordWrapException("You cannot access UniqueId property, it is unavailable for empty data source");
		}
		return this.uniqueId;
	}


	/**
	 * Gets version of the frame.
	 */
	public final int getVersion()
	{
		return this.version;
	}


	/**
	 * Gets document identifier associated with the linked file.
	 */
	public final String getChildDocId()
	{
		if ((this.sourceType != 2 && this.sourceType != 1) || this.version < 5)
		{
			throw new RecordWrapException("You cannot access ChildDocId property, it is available only for liFE or liFE data source with version 5 or greater");
		}
		return this.childDocId;
	}


	/**
	 * Gets modification date of the linked file.
	 */
	public final double getAssetModTime()
	{
		if ((this.sourceType != 2 && this.sourceType != 1) || this.version < 6)
		{
			throw new RecordWrapException("You cannot access AssetModTime property, it is available only for liFE or liFE data source with version 6 or greater");
		}
		return this.assetModTime;
	}


	/**
	 * Gets the asset locked state of the linked file.
	 */
	public final boolean isAssetLocked()
	{
		if ((this.sourceType != 2 && this.sourceType != 1) || this.version < 7)
		{
			throw new RecordWrapException("You cannot access AssetLockedState property, it is available only for liFE or liFE data source with version 7");
		}
		return this.assetLocked;
	}


	/**
	 * Gets completion status of the data source.
	 */
	public final boolean isComplete()
	{
		return this.complete;
	}


	public final long getLength()
	{
		return PixelSizeChunk.getAlignedLength(this.computeLength());
	}


	/**
	 * Determines the size of extra data with the current version of frame.
	 */
	public int getExtraSize()
	{
		return 0;
	}


	final LinkItem getItem(String key)
	{
		return this.items.get_Item(key);
	}


	/**
	 * Writes this frame.
	 */
	public final void writeTo(OffsetStream value)
	{
		final long startPos = value.getPosition();
		final long len = this.computeLength();
		final long endPos = startPos + len + 8 + PixelSizeChunk.getPadding(len);
		int type = this.sourceType;
		value.write(SheetContext.longToBytes(len));
		StringStreamHelper.writePaddedString(value, EnumHelper.getName(LinkDataSourceType.class, type), 4);
		value.write(SheetContext.intToBytes(this.version));
		StringStreamHelper.writeString(value, this.uniqueId.toString());
		StringStreamHelper.writeUnicodeString(value, Strings.concat(this.name, '\u0000'));
		StringStreamHelper.writePaddedString(value, this.elementRef, 4);
		StringStreamHelper.writePaddedString(value, this.libraryName, 4);
		value.write(SheetContext.longToBytes(getExtraSize()));
		value.writeByte((byte)(hasCompInfo ? 1 : 0));
		if (hasCompInfo)
		{
			this.writeCompInfo(value, "null", "compInfo");
		}

		switch (type)
		{
			case 1: // liFD
			case 2: // liFE
				this.writeBody(value);
				this.writeVersionFields(value);
				break;
			case 3: // liFA
				value.write(SheetContext.longToBytes(0L));
				break;
			default:
				throw new ArgumentOutOfRangeException("type", Strings.format("Unexpected value '{0}': only liFD, liFE, liFA are supported ", EnumHelper.getName(LinkDataSourceType.class, type)));
			}

		// pad up to the computed end position
		value.write(new byte[(int)(endPos - value.getPosition())]);
	}


	/**
	 * Writes body of a frame.
	 */
	public void writeBody(OffsetStream value)
	{
	}


	/**
	 * Writes the version fields of the frame.
	 */
	public final void writeVersionFields(OffsetStream value)
	{
		int writtenVer = this.version;
		if (writtenVer >= 5)
		{
			StringStreamHelper.writeUnicodeString(value, Strings.concat(this.getChildDocId(), '\u0000'));
		}

		if (writtenVer >= 6)
		{
			value.write(SheetContext.doubleToBytes(this.getAssetModTime()));
		}

		if (writtenVer >= 7)
		{
			value.writeByte((byte)(isAssetLocked() ? 1 : 0));
		}
	}


	/**
	 * Writes CompInfo resource data.
	 * 
	 * @param type Type name
	 * @param keywordsList List of keyword names
	 */
	public final void writeCompInfo(OffsetStream outputStream, String type, String... keywordsList)
	{
		outputStream.write(SheetContext.intToBytes(16));
		StringStreamHelper.writeUnicodeString(outputStream, "\u0000");
		new DiagramProduct(type).writeKey(outputStream);
		outputStream.write(SheetContext.intToBytes(keywordsList.length));
		for (String keyword : keywordsList)
		{
			LinkItem items = this.getItem(keyword);
			items.writeItem(outputStream);
		}
	}


	/**
	 * Computes the length of the frame in bytes.
	 */
	public final long computeLength()
	{
		long length = 69 + this.getExtraSize(); // fixed-size header fields
		if (!Strings.isNullOrEmpty(this.name))
		{
			length += this.name.length() * 2L; // 16-bit symbols
		}

		if (this.hasCompInfo)
		{
			length += 100;
		}

		int version = this.version;

		if (this.sourceType == 2)
		{
			Iterator iterator = this.items.getValues().getEnumerator();
			try
			{
				while (iterator.hasNext())
				{
					LinkItem item = (LinkItem) iterator.next();
					if (item != null && !ImageHelper.isInstanceOf(item, DescriptorItem.class))
					{
						length += item.getItemSize();
					}
				}
			}
			finally
			{
				if (ImageHelper.canCast(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
			length += 33;

			if (version >= 3)
			{
				length += 16;
			}

			length += 8;
		}

		if (version >= 5)
		{
			length += 6 + this.getChildDocId().length() * 2L; // child document id
		}

		if (version >= 6)
		{
			length += 8; // AssetModTime
		}

		if (version >= 7)
		{
			if (this.sourceType == 2 || this.sourceType == 1)
			{
				length += 1; // AssetLocked state
			}
		}

		return length;
	}

	private void initFromDefaults()
	{
		this.complete = false;
		if (this.items.size() < 2)
		{
			this.addLinkItem(new IntegerItem(new DiagramProduct("descVersion")));
			this.addLinkItem(new StringItem(new DiagramProduct("fullPath"), Strings.EMPTY));
		}
		else if (this.items.size() >= 6)
		{
			this.items.removeItemByKey("elementRef");
			this.items.removeItemByKey("libraryName");
			this.items.removeItemByKey("elementName");
			this.items.removeItemByKey("adobeStockId");
		}

		this.addLinkItem(new StringItem(new DiagramProduct("Nm  "), Strings.EMPTY));
		this.addLinkItem(new StringItem(new DiagramProduct("relPath"), Strings.EMPTY));
	}

	private void addLinkItem(LinkItem item)
	{
		this.items.addItem(item.getKey().getValue(), item);
	}

	private void initCompInfo(int compID, int originalCompID)
	{
		this.compId = new IntegerItem(new DiagramProduct("compID"));
		this.compId.setValue(compID);

		this.originalCompId = new IntegerItem(new DiagramProduct("originalCompID"));
		this.originalCompId.setValue(originalCompID);

		LinkItem[] infoItems = { this.compId, this.originalCompId };

		this.addLinkItem(new DescriptorItem(new DiagramProduct("compInfo"), new DiagramProduct("null"), "\u0000", infoItems));
	}
}
