/*
 * Holds the MAPI-backed state shared by message-like items: a property collection inherited from
 * MapiPropertyContainer, recipient and attachment collections, and a named-property mapping
 * storage that turns named ids or names into allocated property tags. The descriptor-driven
 * setProperty converts .NET-style values into raw bytes or value lists by data type, then routes
 * them to a fixed tag or to a named-property helper. The body accessors move text between plain,
 * RTF and HTML tags, picking encodings from the store's Unicode flag and code-page properties.
 * Most public accessors call checkIsDisposed first, so they throw once dispose has nulled the
 * shared state.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.parsing.ParsedPrefix;
import com.aspose.email.internal.parsing.SubjectParser;
import com.aspose.email.internal.lang.BooleanConverter;
import com.aspose.email.internal.runtime.Decimal;
import com.aspose.email.internal.system.ObjectHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.email.internal.system.RuntimeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.system.ValueConverter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/// <summary>
/// This is base class for objects which can export /import data
/// using MSG file format.
/// </summary>
public abstract class MapiMessageItemBase extends MapiPropertyContainer implements
	IMapiMessageItem, IDisposable
{
	/**
	 * Name used by getCategories to find the categories property through findTagByName, which
	 * compares it as a prefix against each resolved named property.
	 */
	private static final String categoriesPropertyName = EncodedStrings.decode(new byte[]{});
	/**
	 * Created in the constructor with a back-reference to this item; emptied by dispose.
	 */
	protected MapiAttachmentCollection attachments;
	/**
	 * Created in the constructor with a back-reference to this item; setRecipients appends to this
	 * collection and setRecipientDisplayNames reads it back.
	 */
	protected MapiRecipientCollection recipients;
	/**
	 * Allocates tags for named properties and records their id or name mappings;
	 * getNamedProperties resolves the property collection against it, so every named lookup
	 * depends on it being set.
	 */
	protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;
	/**
	 * Set once by dispose; checkIsDisposed throws while it is true.
	 */
	private boolean disposed;
	/// <summary>
	/// Intializes new object.
	/// </summary>
	protected MapiMessageItemBase()
	{
		// Runs after the implicit base constructor, so the inherited property collection already
		// exists when the collections are bound to this item.
		this.initRecipientsAndAttachments();
		this.initNamedPropertyMappingStorage();
	}
	/// <summary>
	/// Initializes new object with the specified properties.
	/// </summary>
	/// <param name="properties">The properties collection.</param>
	protected MapiMessageItemBase(MapiPropertyCollection properties)
	{
		// The supplied collection goes to the base first; the same two initializers then run as in
		// the no-argument constructor.
		super(properties);
		this.initRecipientsAndAttachments();
		this.initNamedPropertyMappingStorage();
	}

	/**
	 * Writes the priority tag and the importance tag together from one MailPriority, so the two
	 * always agree.
	 */
	static void setPriority(MapiMessageItemBase item, MailPriority priority)
	{
		// Defaults give the Normal case: priority 0 and importance 1, used for any value other
		// than High or Low.
		long mapiPriority = 0;
		long importance = 1;

		switch(priority)
		{
			case High:
				mapiPriority = 1;
				importance = 2;
				break;
			case Low:
				// Low writes all 32 bits set (0xFFFFFFFF, the unsigned form of -1) with importance
				// 0; High writes 1 with importance 2.
				mapiPriority = 0xFFFFFFFFL;
				importance = 0;
				break;
			default:
				break;
		}

		// Both values go through setPropertyLong, so an earlier value under either tag is
		// overwritten.
		item.setPropertyLong(0x260003L, mapiPriority);
		item.setPropertyLong(0x170003L, importance);
	}

	/// <summary class="ph">
	/// Sets the value of the element using descriptor specified.
	/// </summary>
	/// <param name="descriptor">The value descriptor.</param>
	/// <param name="value">New value for the element.</param>
	public void setProperty(
		PropertyDescriptor descriptor,
		Object value) 
	{
		// A null descriptor fails here, before any conversion or lookup.
		ArgumentChecker.checkNotNull(descriptor, "");

		Iterable list = null;
		byte[] newData = null;
		// A byte array is taken as already encoded and skips the whole type switch, whatever data
		// type the descriptor declares.
		byte[] rawData = (byte[])ResponseCodeFormatter.tryCast(value, byte[].class);
		if (rawData != null)
			newData = rawData;
		else
		{
			// Each case turns the value into newData for single-value types or into list for
			// multi-value types; exactly one of them is filled before the dispatch below.
			switch(descriptor.getDataType())
			{
				// Data type 1 always stores an empty byte array and ignores the value.
				case 1:
					newData = new byte[0];
					break;

				// Types 2, 3, 10, 11 and 20 are all written as 8-byte integers; numbers and
				// booleans convert through ValueConverter.toLong.
				case 2:
				case 3:
				case 10:
				case 11:
				case 20:
					if (ResponseCodeFormatter.isInstanceOf(value, Byte.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Short.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Integer.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Long.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Float.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Double.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Decimal.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Boolean.class))
						newData = BitConverter.getBytesInt64(ValueConverter.toLong(value));
					else if (ResponseCodeFormatter.isInstanceOf(value, String.class))
					{
						String bool = (String)ResponseCodeFormatter.tryCast(value, String.class);
						// Strings starting with "True" or "False" are parsed as booleans, so
						// "True" becomes 1 and is written as 8 bytes; any other string is
						// converted as a number and fails there if it is not numeric.
						if (StringHelper.startsWith(bool, "True", (short)5) || StringHelper.startsWith(bool, "False", (short)5))
							newData = BitConverter.getBytesInt64(ValueConverter.booleanToLong(Boolean.valueOf(BooleanConverter.parse(bool))));
						else
							newData = BitConverter.getBytesInt64(ValueConverter.toLong(value));
					}
					else MapiMessageItemBase.throwUnsupportedValueType(value);
					break;

				// Type 4 stores a 4-byte single; strings are accepted and converted numerically.
				case 4:
					if (ResponseCodeFormatter.isInstanceOf(value, String.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Byte.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Short.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Integer.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Long.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Float.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Double.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Decimal.class))
						newData = BitConverter.getBytesSingle(ValueConverter.toFloat(value));
					else MapiMessageItemBase.throwUnsupportedValueType(value);
					break;

				// Type 5 stores an 8-byte double, parsing strings with the invariant culture so
				// the decimal separator does not depend on the machine locale.
				case 5:
					if (ResponseCodeFormatter.isInstanceOf(value, String.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Byte.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Short.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Integer.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Long.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Float.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Double.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Decimal.class))
						newData = BitConverter.getBytesDouble(ValueConverter.toDouble(value, Cultures.getInvariant()));
					else MapiMessageItemBase.throwUnsupportedValueType(value);
					break;

				case 6:
				{
					if (!ResponseCodeFormatter.isInstanceOf(value, String.class)
							&& !ResponseCodeFormatter.isInstanceOf(value, Byte.class)
							&& !ResponseCodeFormatter.isInstanceOf(value, Short.class)
							&& !ResponseCodeFormatter.isInstanceOf(value, Integer.class)
							&& !ResponseCodeFormatter.isInstanceOf(value, Long.class)
							&& !ResponseCodeFormatter.isInstanceOf(value, Float.class)
							&& !ResponseCodeFormatter.isInstanceOf(value, Double.class)
							&& !ResponseCodeFormatter.isInstanceOf(value, Decimal.class))
						MapiMessageItemBase.throwUnsupportedValueType(value);
					// Type 6 accepts the same value kinds as type 5; the value is copied to a
					// Decimal before arithmetic.
					Decimal dValue = ValueConverter.toDecimal(value).copy();

					// The value is divided by 10000 and converted to a long, so 50000 is stored as
					// 5 in 8 bytes.
					dValue =
							Decimal.divide(dValue,
									ResponseCodeFormatter.convertDecimal(Integer.valueOf(10000), 9));
					long y = ResponseCodeFormatter.convertTo(dValue, 15);

					newData = BitConverter.getBytesInt64(y);
				}
					break;

				// Type 7 stores an 8-byte double: numbers and strings directly, DateTime values as
				// OLE automation dates.
				case 7:
					if (ResponseCodeFormatter.isInstanceOf(value, String.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Float.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Double.class)
							|| ResponseCodeFormatter.isInstanceOf(value, Decimal.class))
						newData = BitConverter.getBytesDouble(ValueConverter.toDoubleValue(value));
					else if (ResponseCodeFormatter.isInstanceOf(value, DateTime.class))
						newData = BitConverter.getBytesDouble(DateConverter.toOleDate(((DateTime)ResponseCodeFormatter.castTo(value, DateTime.class)).Clone()));
					else  MapiMessageItemBase.throwUnsupportedValueType(value);
					break;

				case 30:
				case 31:
				{
					// Type 31 encodes strings as UTF-16 and type 30 with the default encoding.
					TextEncoding encoding = descriptor.getDataType() == 31 ?
							TextEncoding.getUnicode()
							: TextEncoding.getDefault();
					// Null is allowed only for the two string types and becomes empty data instead
					// of an exception.
					if (value == null)
					{
						newData = new byte[] { };
						break;
					}

					String strValue = (String)ResponseCodeFormatter.tryCast(value, String.class);
					if (strValue != null)
						newData = encoding.encode(strValue);
					else MapiMessageItemBase.throwUnsupportedValueType(value);
				}
					break;

				// Type 64 takes a long as-is, or a DateTime or parsable string converted to a
				// 64-bit file time.
				case 64:
					if (ResponseCodeFormatter.isInstanceOf(value, Long.class))
					{
						newData = BitConverter.getBytesInt64((Long)ResponseCodeFormatter.castTo(value, long.class));
					}
					else 
						if (ResponseCodeFormatter.isInstanceOf(value, DateTime.class))
						{
							DateTime dateValue = ((DateTime)ResponseCodeFormatter.castTo(value, DateTime.class)).Clone();
							// A DateTime with this exact tick count and kind 0 is written as file
							// time 0 instead of being converted; the string branch below applies
							// the same rule after parsing.
							long toFileTime = dateValue.getTicks() == 504911232000000000L && dateValue.getKind() == 0L
									? 0
									: dateValue.toFileTime();

							newData = BitConverter.getBytesInt64( toFileTime);
						}
						else
							if (ResponseCodeFormatter.isInstanceOf(value, String.class))
							{
								DateTime dateValue = DateTime.parse((String)value).Clone();
								long toFileTime = dateValue.getTicks() == 504911232000000000L && dateValue.getKind() == 0L
										? 0
										: dateValue.toFileTime();

								newData = BitConverter.getBytesInt64( toFileTime);
							}
							else
								MapiMessageItemBase.throwUnsupportedValueType(value);
					break;

				// Type 72 accepts a string, which is parsed into a PropertyGroup, or a
				// PropertyGroup instance; both are serialized with toBytes.
				case 72:
				{
					String srvIdData = (String)ResponseCodeFormatter.tryCast(value, String.class);
					if (srvIdData != null)
						newData = new PropertyGroup(srvIdData).toBytes();
					else if (ResponseCodeFormatter.isInstanceOf(value, PropertyGroup.class))
						newData = ((PropertyGroup)ResponseCodeFormatter.castTo(value, PropertyGroup.class)).toBytes();
					else MapiMessageItemBase.throwUnsupportedValueType(value);
					break;
				}

				// Type 258 accepts only strings, converted to bytes by ValueConverter.toBytes.
				case 258:
				{
					String strValue = (String)ResponseCodeFormatter.tryCast(value, String.class);
					if (strValue != null)
						newData = ValueConverter.toBytes(strValue);
					else
						MapiMessageItemBase.throwUnsupportedValueType(value);
				}
					break;

				case 4098:
				case 4099:
				case 4100:
				case 4101:
				case 4102:
				case 4107:
				case 4116:
				case 4126:
				case 4127:
				case 4160:
				case 4168:
				{
					// Multi-value types take either an array, wrapped as an Iterable, or an
					// Iterable; elements are stored unconverted.
					list = value.getClass().isArray()
							? IterableHelper.toIterable(value)
							: (Iterable)value;
				}
					break;

				// For type 4103 each element must be a Double or a DateTime (stored as an OLE
				// date); one element of any other kind throws, naming the type of the whole value.
				case 4103:
				{
					List mvdoublelist = new List();

					Iterable vlist = value.getClass().isArray()
							? IterableHelper.toIterable(value)
							: (Iterable)value;

					for(Object o : vlist)
					{
						if (ResponseCodeFormatter.isInstanceOf(o, Double.class))
							mvdoublelist.addItem(ResponseCodeFormatter.castTo(o, double.class));

						else if (ResponseCodeFormatter.isInstanceOf(o, DateTime.class))
							mvdoublelist.addItem(DateConverter.toOleDate(((DateTime)ResponseCodeFormatter.castTo(
									o, DateTime.class)).Clone()));
						else  MapiMessageItemBase.throwUnsupportedValueType(value);
					}

					list = mvdoublelist;
				}
					break;

				// For type 4354 string elements are converted to bytes and every other element is
				// added unchanged.
				case 4354:
				{
					List mvcobjlist = new List();

					Iterable vlist = value.getClass().isArray()
							? IterableHelper.toIterable(value)
							: (Iterable)value;

					for(Object o : vlist)
					{
						if (ResponseCodeFormatter.isInstanceOf(o, String.class) )
						{
							byte[] encvalue = ValueConverter.toBytes( (String)ResponseCodeFormatter.tryCast(o, String.class));
							mvcobjlist.addItem(encvalue);
						}
						else
							mvcobjlist.addItem(o);
					}

					list = mvcobjlist;
				}
					break;

				// Unknown data types throw, so nothing is written.
				default:
					MapiMessageItemBase.throwUnsupportedValueType(value);
					return;
			}
		}

		// Multi-value path: a new MapiProperty is built from the list and added through
		// setProperty(MapiProperty).
		if(list != null)
		{
			MapiProperty p = null;
			// we have multyvalue property 
			PidLidPropertyDescriptor pidlidpropertyDescriptor =
					(PidLidPropertyDescriptor)ResponseCodeFormatter.tryCast(descriptor, PidLidPropertyDescriptor.class) ;
			// Named-id descriptors always get a freshly allocated tag from the mapping storage,
			// then the id and property-set mapping is recorded for that tag.
			if (pidlidpropertyDescriptor != null)
			{
				long tagId
				= this.getNamedPropertyMapping().getNextAvailablePropertyId(pidlidpropertyDescriptor.getDataType());
				// The tag must be allocated before the property is built, because addIdMapping
				// needs the property carrying that tag.
				p = new MapiProperty(tagId, list);

				// Save the named property mapping information
				this.getNamedPropertyMapping().addIdMapping(p, pidlidpropertyDescriptor.getLongId(), pidlidpropertyDescriptor.getPropertySetData().getId());
			}
			else
				if (ResponseCodeFormatter.isInstanceOf(descriptor, PidNamePropertyDescriptor.class) )
				{
					PidNamePropertyDescriptor pidnamepropertyDescriptor = (PidNamePropertyDescriptor)descriptor;

					// Created named property
					long tagId
					= this.getNamedPropertyMapping().getNextAvailablePropertyId(descriptor.getDataType());
					p = new MapiProperty(tagId, list);

					// Save the named property mapping information
					this.getNamedPropertyMapping().addStringMapping(p, pidnamepropertyDescriptor.getName(), pidnamepropertyDescriptor.getPropertySetData().getId());
				}
				else
					if (ResponseCodeFormatter.isInstanceOf(descriptor, PidTagPropertyDescriptor.class))
					{
						// If there is already a property with such ID then delete it first.
						PidTagPropertyDescriptor pt = (PidTagPropertyDescriptor)descriptor;
						// Fixed-tag descriptors drop any existing entry under the same tag before
						// the new list property is added.
						if (this.getProperties().containsKey(pt.getTag()))
							this.getProperties().remove(pt.getTag());

						p = new MapiProperty(pt.getTag(), list);
					}

			// add property to collections.
			this.setProperty(p);
		}
		else
		{
			// Single-value path: named descriptors reuse an existing tag when the id or name is
			// already mapped; otherwise the helpers allocate one and record the mapping.
			PidLidPropertyDescriptor pidlidpropertyDescriptor =
					(PidLidPropertyDescriptor)ResponseCodeFormatter.tryCast(descriptor, PidLidPropertyDescriptor.class);
			if (pidlidpropertyDescriptor != null)
			{
				// setPropertyBytesById looks the id up with findTagByNameId and allocates a tag
				// only when that returns 1.
				this.setPropertyBytesById(pidlidpropertyDescriptor.getDataType(),
						newData,
						pidlidpropertyDescriptor.getLongId(),
						pidlidpropertyDescriptor.getPropertySetData().getId());
			}
			else if (ResponseCodeFormatter.isInstanceOf(descriptor, PidNamePropertyDescriptor.class) )
			{
				PidNamePropertyDescriptor pidnamepropertyDescriptor = (PidNamePropertyDescriptor)descriptor;
				// Name-based descriptors resolve through findTagByName, which matches by prefix,
				// not by exact name.
				this.setPropertyBytesByName(pidnamepropertyDescriptor.getDataType(),
						newData,
						pidnamepropertyDescriptor.getName(),
						pidnamepropertyDescriptor.getPropertySetData().getId());
			}
			else if (ResponseCodeFormatter.isInstanceOf(descriptor, PidTagPropertyDescriptor.class))
			{
				// If there is already a property with such ID then delete it first.
				PidTagPropertyDescriptor pt = (PidTagPropertyDescriptor)descriptor;
				// The existing entry is removed first, so the new bytes fully replace it under the
				// fixed tag.
				if (this.getProperties().containsKey(pt.getTag()))
					this.getProperties().remove(pt.getTag());

				this.setProperty(
						MapiProperty.createMapiPropertyFromBytes(pt.getTag(), newData));
			}
		}
	}


	/**
	 * Always throws; the message includes the value's type name when the value is not null.
	 */
	private static void throwUnsupportedValueType(Object value)
	{
		if (value == null)
			throw new AsposeNotSupportedException("Unsupported value type");
		else
			throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectHelper.getTypeName(value).toString());
	}


	/// <summary>
	/// Gets attachments.
	/// </summary>
	public MapiAttachmentCollection getAttachments()
	{
		// Returns the live collection, so callers' changes apply to this item directly.
		checkIsDisposed();
		return attachments;
	}

	/**
	 * A new stream wrapper over this item is created on each call.
	 */
	public MapiPropertyStream getPropertyStream()
	{
		checkIsDisposed();
		return new MapiMessagePropertyStream(this);
	}

	/// <summary>
	/// Gets root named properties.
	/// </summary>
	public MapiPropertyCollection getNamedProperties()
	{
		checkIsDisposed();
		// Recomputed on every call from the current properties and mapping storage, so
		// findTagByNameId and findTagByName pay this cost on each lookup.
		return properties.resolveNamedProperties(namedPropertyMappingStorage);
	}

	/// <summary>
	/// Gets recipients.
	/// </summary>
	public MapiRecipientCollection getRecipients()
	{
		checkIsDisposed();
		return recipients;
	}

	/**
	 * Copies each recipient's address, address type, display name and type into the existing
	 * collection; the current recipients stay and the new ones are added after them.
	 */
	public void setRecipients(MapiRecipientCollection value)
	{
		ArgumentChecker.checkNotNull(value, EncodedStrings.decode(new byte[]{}));
		// Collects each recipient type once, so display-name strings are rebuilt only once per
		// type.
		List typesList = new List();

		for(MapiRecipient r : (Iterable<MapiRecipient>)value)
		{
			if (!(typesList.containsItem(r.getRecipientType())))
				typesList.addItem(r.getRecipientType());

			// The trailing false is passed to every added recipient; the passed collection itself
			// is only read.
			recipients.addRecipient(r.getEmailAddress(), r.getAddressType(), r.getDisplayName(), r.getRecipientType(), false);
		}

		// Runs after all recipients are added, so each rebuilt display-name string includes every
		// recipient of that type.
		Iterator iterator = typesList.iterator();
		while (iterator.hasNext())
		{
			int pos = ((Integer)iterator.next()).intValue();
			this.setRecipientDisplayNames(pos);
		}
	}

	/// <summary>
	/// Gets sub storages.
	/// </summary>
	public MapiPropertyCollection getSubStorages()
	{
		// Sub storages are the savable subset reported by the base container.
		checkIsDisposed();
		return this.getSavableProperties();
	}

	/// <summary>
	/// Gets the current named property mapping storage.
	/// </summary>
	public MapiNamedPropertyMappingStorage getNamedPropertyMapping()
	{
		// Returns the live storage object; toMapiMessage shares this same instance with the new
		// message.
		checkIsDisposed();
		return this.namedPropertyMappingStorage;
	}

	/// <summary>
	/// Gets subject prefix.
	/// </summary>
	public String getSubjectPrefix()
	{
		// Returns the value setSubject writes under this tag when it finds a prefix.
		checkIsDisposed();
		return this.tryGetPropertyString(0x003D001EL);
	}

	/// <summary>
	/// Gets body type
	/// </summary>
	public int getBodyType()
	{
		// The type is inferred from the decoded body text, not stored: see detectBodyType.
		checkIsDisposed();
		String body = this.getBodyText();
		return this.detectBodyType(body);
	}

	/// <summary>
	/// Gets the rtf of current message.
	/// </summary>
	public String getBodyRtf()
	{
		checkIsDisposed();
		String body = this.getBodyText();

		// When the detected type is 2, the property bytes are split into sections by
		// MailTextCodec.splitSections and decoded with the default encoding; otherwise the body
		// text is returned as read.
		if (this.detectBodyType(body) == 2)
			return TextEncoding.getDefault().decode(
					MailTextCodec.splitSections(getProperties().getPropertyBytes()));
		else
			return body;
	}

	/// <summary>
	/// Sets the rtf of current message.
	/// </summary>
	public void setBodyRtf(String value)
	{
		// Null is treated as empty, which stores empty text.
		checkIsDisposed();
		if (value == null) value = StringHelper.EMPTY;

		// The code page is taken from the text itself when CodePages finds one; otherwise the
		// default encoding is used.
		Integer cp = CodePages.findCodePage(value);
		TextEncoding enc = (cp != null)
				? EncodingResolver.resolve(cp.intValue())
				: TextEncoding.getDefault();

		byte[] convdata = enc.encode(value);

		// Empty input stores an empty string; otherwise the bytes are decoded and re-encoded by
		// MailTextCodec with UTF-8 when the store is Unicode, or with the detected encoding when
		// it is not.
		String rtfData1 = StringHelper.equals(value, StringHelper.EMPTY)
				? StringHelper.EMPTY
				: isStoreUnicodeOk() 
				? MailTextCodec.encodeTextWith(MailTextCodec.decodeBytes(convdata, TextEncoding.getUtf8()), TextEncoding.getUtf8()) 
						: MailTextCodec.encodeTextWith(MailTextCodec.decodeBytes(convdata, enc), enc);

				// The raw encoded bytes go under 0x10090102 and the converted text under
				// 0x1000001E with the same encoding; setBodyContent removes 0x10090102 again when
				// switching to plain text.
				getProperties().add(0x10090102L, new RawProperty(convdata));
				setPropertyString(0x1000001EL, rtfData1, enc);
	}

	/// <summary>
	/// Gets the message text in HTML format.
	/// </summary>
	public String getBodyHtml()
	{
		checkIsDisposed();

		// HTML comes from the first available source: the binary HTML tag, then the 8-bit HTML
		// string tag, then RTF-derived text.
		if (getProperties().containsKey(0x10130102L))
		{
			int tmpCodePage = getCodePage();
			// Only code pages 1 to 65535 are trusted for decoding the binary HTML; any other value
			// falls through to the default encoding.
			if ((tmpCodePage > 0) && (tmpCodePage <= 65535))
			{
				int[] tmpRefCodePage = new int[]{tmpCodePage};
				// The array starts with the message code page and is updated by
				// tryGetPropertyInt32 when the 0x3FDE0003 property exists.
				boolean tmpResult = this.tryGetPropertyInt32(0x3FDE0003L, tmpRefCodePage);
				int p = tmpRefCodePage[0];
				if (tmpResult)
				{
					TextEncoding encoding;
					try
					{
						// If the stored code page cannot be resolved, the message's own code page
						// is tried instead.
						encoding = EncodingResolver.resolve(p);
					}
					catch (RuntimeException e)
					{
						encoding = EncodingResolver.resolve(getCodePage());
					}
					return encoding.decode(getProperties().get_Item(0x10130102L).getData());
				}
				// With no stored code page property, the HTML is decoded from the property bytes
				// as a stream when those exist.
				byte[] bodyData = this.getProperties().getPropertyBytes();
				if (bodyData != null)
				{
					MemoryStream ms  = new MemoryStream(bodyData);
					try
					{
						// A non-Unicode store with code page 65001 forces UTF-8; otherwise the
						// stream is decoded with a null encoding passed to MailTextCodec.
						if (!isStoreUnicodeOk() && getCodePage() == 65001)
							return MailTextCodec.decodeStream(ms, TextEncoding.getUtf8());

						return MailTextCodec.decodeStream(ms, null);
					}
					finally
					{
						ms.dispose();
					}
				}
				// Reached only when neither the code page property nor the property bytes exist; p
				// still holds the value left in the array.
				return EncodingResolver.resolve(p).decode(getProperties().get_Item(0x10130102L).getData());
			}
			return TextEncoding.getDefault().decode(getProperties().get_Item(0x10130102L).getData());
		}
		else if (getProperties().containsKey(0x1013001EL))
			return TextEncoding.getDefault().decode(getProperties().get_Item(0x1013001EL).getData());
		else if (StringHelper.isNullOrEmpty(this.getBodyRtf()))
			return StringHelper.EMPTY;
		else if (this.getBodyType() == 0)
			return !StringHelper.isNullOrEmpty(getBody()) ? MailTextCodec.decodeText(getBody()) : StringHelper.EMPTY;

		// Fallback when RTF text exists and the body type is not 0: the property bytes are decoded
		// as a stream with the same encoding rule as above.
		byte[] bodyData = this.getProperties().getPropertyBytes();
		if (bodyData != null)
		{
			MemoryStream ms = new MemoryStream(bodyData);
			try 
			{
				if (!isStoreUnicodeOk() && getCodePage() == 65001)
					return MailTextCodec.decodeStream(ms, TextEncoding.getUtf8());

				return MailTextCodec.decodeStream(ms, null);
			}
			finally
			{
				ms.dispose();
			}
		}
		// No source had data, so the result is the empty string, not null.
		return StringHelper.EMPTY;

	}

	/// <summary>
	/// Gets the Microsoft Outlook Message (* .msg) file company property.
	/// </summary>
	public String[] getCompanies()
	{
		String[] companies = null;
		// Company names live in the named property with id 34105; findTagByNameId returns 1 when
		// no such mapping exists.
		long tag = this.findTagByNameId(34105);
		MapiProperty prop;
		// Returns null, not an empty array, when the collection has no property under the found
		// tag.
		if ((prop = this.getProperties().get_Item(tag)) != null)
		{
			companies = new String[prop.getMVEntries().size()];
			for (int i = 0; i < prop.getMVEntries().size(); i++)
				companies[i] = prop.getMVEntries().get_Item(i).toString();
		}
		return companies;
	}


	/// <summary>
	/// Sets the Microsoft Outlook Message (* .msg) file company property.
	/// </summary>
	public void setCompanies(String[] value)
	{
		// A null array is rejected; an empty array empties an existing entry or creates an empty
		// one.
		if (value == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));

		long tag = this.findTagByNameId(34105);
		MapiProperty prop;
		if ((prop = this.getProperties().get_Item(tag)) != null)
		{
			// An existing property keeps its tag and mapping; only its value list is replaced in
			// place.
			prop.getMVEntries().clear();
			for (String s : value)
			{
				prop.getMVEntries().addItem(s);
			}
		}
		else
		{
			// A new list property uses the Unicode multi-value string type 0x101f when the store
			// supports Unicode, otherwise 0x101e.
			int type = (isStoreUnicodeOk() ? 0x101f : 0x101e);
			List values = new List();
			for (String s : value)
				values.addItem(s);

			long newTagID = this.getNamedPropertyMapping().getNextAvailablePropertyId(type);
			MapiProperty np = new MapiProperty(newTagID, values);
			this.setProperty(np);
			// The mapping to id 34105 in the default property set is recorded after the property
			// is added, so getCompanies finds it on the next lookup.
			this.getNamedPropertyMapping().addIdMapping(np, 34105L, LookupKeys.defaultPropertySet.getId());
		}
	}

	/// <summary>
	/// Gets the Microsoft Outlook Message (* .msg) file category property.
	/// </summary>
	public String[] getCategories()
	{
		String[] categories = null;
		// Categories are found by name rather than by numeric id; null is returned when no
		// property is found under that tag.
		long tag = this.findTagByName(categoriesPropertyName);
		MapiProperty prop;
		if ((prop = this.getProperties().get_Item(tag)) != null)
		{
			categories = new String[prop.getMVEntries().size()];
			for (int i = 0; i < prop.getMVEntries().size(); i++)
				categories[i] = prop.getMVEntries().get_Item(i).toString();
		}
		return categories;
	}

	/// <summary>
	/// Sets the Microsoft Outlook Message (* .msg) file category property.
	/// </summary>
	public void setCategories(String[] value)
	{
		ArgumentChecker.checkNotNull(value, EncodedStrings.decode(new byte[]{}));

		// Each category is added through FollowUpManager one at a time, in array order.
		for (String cat : value)
		{
			FollowUpManager.addCategoryInternal(this, cat);
		}
	}

	/// <summary>
	/// Gets the Microsoft Outlook Message (* .msg) file mileage property.
	/// </summary>
	public String getMileage()
	{
		// Reads the string under whatever tag is mapped to named id 34100.
		return this.tryGetPropertyString(
				this.findTagByNameId(34100));
	}

	/// <summary>
	/// Sets the Microsoft Outlook Message (* .msg) file mileage property.
	/// </summary>
	public void setMileage(String value)
	{
		// Null or empty values are ignored, leaving any earlier mileage in place; setBilling below
		// follows the same rule.
		if (!StringHelper.isNullOrEmpty(value))
		{
			this.setLocalizedStringProperty(value, 34100, LookupKeys.defaultPropertySet.getId());
		}
	}

	/// <summary>
	/// Gets billing property
	/// </summary>
	public String getBilling()
	{
		return this.tryGetPropertyString(this.findTagByNameId(34101));
	}

	/// <summary>
	/// Sets billing property
	/// </summary>
	public void setBilling(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			this.setLocalizedStringProperty(value, 34101, LookupKeys.defaultPropertySet.getId());
		}
	}

	/// <summary>
	/// Gets sensitivity
	/// </summary>
	public int getSensitivity()
	{
		// Returns 0 when the sensitivity tag is absent.
		if (getProperties().containsKey(0x00360003L))
			return getProperties().get_Item(0x00360003L).getInt32();
		else
			return 0;
	}

	/// <summary>
	/// Sets sensitivity.
	/// </summary>
	/// <param name="value"></param>
	public void setSensitivity(int value)
	{
		setInt32Property(0x00360003L, value);
	}

	/**
	 * Null or empty values are ignored; non-empty text either overwrites the existing named
	 * property or creates one.
	 */
	void setLocalizedStringProperty(String value, int id, PropertyGroup propGroupId)
	{

		if (StringHelper.isNullOrEmpty(value))
		{
			return;
		}

		// A newly created property gets type 0x1F on a Unicode store and 0x1E otherwise.
		int unicode = isStoreUnicodeOk() ? 0x1F : 0x1E;
		long tag1 = this.findTagByNameId(id);

		// An existing property keeps its tag: its data is replaced with text from getEncoding and
		// the property is re-set.
		if (getProperties().containsKey(tag1))
		{
			MapiProperty prop = getProperties().get_Item(tag1);
			byte[] data = this.getEncoding().encode(value);
			prop.setData(data);
			this.setProperty(prop);
		}
		else
		{
			// Without an existing tag, setPropertyBytesById allocates one and records the id
			// mapping.
			byte[] data = this.getEncoding().encode(value);
			setPropertyBytesById(unicode, data, id, propGroupId.getId());
		}

	}

	/// <summary>
	/// Gets the Microsoft® Outlook Message (*.msg) file message class property.
	/// </summary>
	@Override
	public String getMessageClass()
	{
		checkIsDisposed();
		return this.tryGetPropertyString(0x001A001EL);
	}

	/// <summary>
	/// Sets the Microsoft® Outlook Message (*.msg) file message class property.
	/// </summary>
	public void setMessageClass(String value)
	{
		this.setPropertyString(0x001A001EL, value);
	}

	/// <summary>
	/// Returns the body of the mail message.
	/// </summary>
	@Override
	public String getBody()
	{
		checkIsDisposed();

		// The plain body tag differs only in its last digit: 0x1000001f on Unicode stores,
		// 0x1000001e otherwise.
		String body = this.tryGetPropertyString(isStoreUnicodeOk() ? 0x1000001fL : 0x1000001eL);

		// A non-empty plain body, or any detected body type other than 0, is returned directly.
		if (!StringHelper.isNullOrEmpty(body) || this.getBodyType() != 0)
				return body;

		// When plain text is empty, it is converted from the property bytes using the stored code
		// page, or UTF-16 on a Unicode store.
		if (this.getProperties().getPropertyBytes() != null && this.getProperties().containsKey(0x3FDE0003L))
		{
			int[] tmpIntRefCodePage = new int[]{0};
			boolean tmpResult = this.tryGetPropertyInt32(0x3FDE0003L, tmpIntRefCodePage);
			int tmpRefCodePage = tmpIntRefCodePage[0];
			if (tmpResult)
			{
				// The MemoryStream built here is passed to MailTextCodec.encodeStream and not
				// disposed by this method.
				return MailTextCodec.encodeStream(new MemoryStream(this.getProperties().getPropertyBytes()),
						isStoreUnicodeOk() ? TextEncoding.getUnicode() : EncodingResolver.resolve(tmpRefCodePage));
			}
		}
		// The last fallback converts the RTF-or-body text returned by getBodyRtf.
		if (this.getBodyRtf() != null)
			return MailTextCodec.encodeLegacyText(this.getBodyRtf());

		return body;
	}

	/// <summary>
	/// Sets the Microsoft® Outlook Message (*.msg) file body property.
	/// </summary>
	@Override
	public void setBody(String value)
	{
		checkIsDisposed();

		if (value == null)
			value = StringHelper.EMPTY;

		// The current detected body type is kept, so setting the body does not change its kind.
		this.setBodyContent(value, this.getBodyType());
	}

	/// <summary>
	/// Gets subject of this message.
	/// </summary>
	@Override
	public String getSubject()
	{
		checkIsDisposed();
		return tryGetPropertyString(0x0037001EL);
	}

	/// <summary> 
	/// Sets subject of this message.
	/// </summary>
	/// <remarks>
	/// maximum allowed subject length is 255 charscters.
	/// </remarks>
	@Override
	public void setSubject(String value)
	{
		// The text is cut to its first 255 characters, then split into prefix and remainder.
		checkIsDisposed();
		if (value == null)
			value = StringHelper.EMPTY;

		// PR_SUBJECT_W is limited to 255 characters.
		if (value.length() > 255)
			value = StringHelper.substring(value, 0, 255);

		// Push subject prefix part into convenient property first
		String prefixStr = EncodedStrings.decode(new byte[]{});
		String realSubject;
		// With a prefix, the remainder starts after it: a 9-character subject with a 4-character
		// prefix keeps the 5 characters from index 4.
		if (SubjectParser.isPrefixed(value, prefixStr))
		{
			ParsedPrefix parsedPrefix = SubjectParser.parsePrefix(value, prefixStr);
			String prefix = parsedPrefix.getPrefix();
			realSubject = StringHelper.substring(value, prefix.length(), value.length() - prefix.length());

			// The prefix property is rewritten only when it differs from the stored prefix.
			if (!StringHelper.equals(prefix, getSubjectPrefix()))
			{
				this.setPropertyString(0x003D001EL, prefix);
			}
		}
		else
		{
			// With no prefix, the stored prefix is cleared so it never belongs to an earlier
			// subject.
			realSubject = value;
			this.setPropertyString(0x003D001EL, StringHelper.EMPTY);
		}

		// The remainder and the full subject are written after the prefix, so the three subject
		// properties stay consistent.
		setPropertyString(0x0E1D001EL, realSubject);
		setPropertyString(0x0037001EL, value);

	}
	/// <summary>
	/// Set properties that implements interface IMapiMessageItem.
	/// </summary>
	protected void setsIMapiMessageItemMembers(String messageClass, String body, String subject)
	{
		// The message class is required; body and subject are then set through their setters,
		// which apply null handling and truncation.
		if (StringHelper.isNullOrEmpty(messageClass))
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

		this.setPropertyString(0x001A001EL, messageClass);
		this.setBody(body);
		this.setSubject(subject);
	}
	/// <summary>
	/// Implements <c>IDisposable</c> disposing functionality.
	/// </summary>
	@Override
	public void dispose()
	{
		// Repeat calls do nothing; after the first call the mapping storage and properties are
		// null, and accessors that call checkIsDisposed throw.
		if (!disposed)
		{
			this.namedPropertyMappingStorage = null;
			this.properties = null;

			if (recipients != null)
				recipients.clear();

			if (attachments != null)
				attachments.clear();

			disposed = true;
		}
	}
	/// <summary>
	/// Throws <c>ObjectDisposedException</c> in case when object is in disposed state.
	/// </summary>
	protected void checkIsDisposed()
	{
		// Called at the start of most accessors; methods that do not call it, such as
		// getCompanies, fail later on the nulled state instead.
		if (disposed)
			throw new ObjectDisposedException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
	}
	/// <summary>
	/// Converts this item to <c>MapiMessage</c> object.
	/// </summary>
	/// <returns>A <c>MapiMessage</c> object.</returns>
	MapiMessage toMapiMessage()
	{
		// The new message is built from this item's own property collection, and the mapping
		// storage instance is shared rather than copied.
		MapiMessage msg = MapiMessage.createFromProperties(this.getProperties(), false);
		// The mapping must be set before the setters below, because setMileage and setBilling
		// resolve named tags through it.
		msg.setNamedPropertyMapping(this.namedPropertyMappingStorage);

		// Set IMapiMessageItem properties
		msg.setSubject(this.getSubject());
		// Copied through the setters, so empty mileage or billing values are skipped.
		msg.setMileage(this.getMileage());
		msg.setBilling(this.getBilling());
		msg.setPropertyString(0x001A001EL, this.getMessageClass());
		return msg;
	}

	protected void initNamedPropertyMappingStorage()
	{
		// Keeps a storage already present and creates the default only when none is set.
		if (this.namedPropertyMappingStorage == null)
		{
			this.namedPropertyMappingStorage = createDefaultNamedPropertyStorage();
		}
	}

	private static MapiNamedPropertyMappingStorage createDefaultNamedPropertyStorage()
	{
		MapiNamedPropertyMappingStorage storage = new MapiNamedPropertyMappingStorage();

		// The default storage starts with three empty binary entries under the tags 0x00020102,
		// 0x00030102 and 0x00040102.
		storage.getProperties().add(0x00030102L, new MapiProperty(0x00030102L, new byte[] { }));
		storage.getProperties().add(0x00040102L, new MapiProperty(0x00040102L, new byte[] { }));
		storage.getProperties().add(0x00020102L, new MapiProperty(0x00020102L, new byte[] { }));

		return storage;
	}

	/**
	 * Replaces the storage reference without copying; later named lookups resolve through the new
	 * storage.
	 */
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
	{
		this.namedPropertyMappingStorage = value;
	}

	long findTagByNameId(int id)
	{
		// Scans the resolved named properties in order and returns the first whose numeric id
		// matches.
		for (final Iterator iter = this.getNamedProperties().getValues().iterator(); iter.hasNext();)
		{
			MapiProperty entry = (MapiProperty)iter.next();
			MapiNamedProperty np = (MapiNamedProperty)entry;
			// The stored id is converted from long to int before comparing with the requested id.
			if (ResponseCodeFormatter.toInt32(Long.valueOf(np.propertyLid), 10) == id)
				return np.getTag();
		}

		// The value 1 means not found; every caller checks tag != 1 before reusing a tag.
		return 1;
	}

	long findTagByName(String name)
	{
		if (StringHelper.isNullOrEmpty(name))
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));

		for (final Iterator iter = this.getNamedProperties().getValues().iterator(); iter.hasNext();)
		{
			MapiProperty entry = (MapiProperty)iter.next();
			MapiNamedProperty np = (MapiNamedProperty)entry;
			// Matches when the requested name begins with a stored name id; entries with no name
			// id are skipped.
			if (np.getNameId() != null && StringHelper.startsWith(name, np.getNameId(), (short)5))
				return np.getTag();
		}

		// Same not-found value as findTagByNameId.
		return 1;
	}

	void setPropertyBytesById(int type, byte[] value, long id, PropertyGroup propGroupId)
	{
		// Reuses the tag already mapped to this id; otherwise allocates one of the given type and
		// records the id-to-set mapping.
		long tag = this.findTagByNameId((int)id);
		MapiProperty prop;

		if (tag != 1)
		{
			prop = MapiProperty.createMapiPropertyFromBytes(tag, value);
		}
		else
		{
			// The mapping is recorded only for new tags, so repeated writes to the same id keep
			// one tag.
			tag = this.getNamedPropertyMapping().getNextAvailablePropertyId(type);
			prop = MapiProperty.createMapiPropertyFromBytes(tag, value);

			// Save the named property mapping information
			this.getNamedPropertyMapping().addIdMapping(prop, id, propGroupId.getId());
		}

		this.setProperty(prop);
	}

	/**
	 * Same tag lookup and allocation as setPropertyBytesById, with the supplied list then set as
	 * the property's values.
	 */
	void setPropertyListById(int type, byte[] value, long id,
			PropertyGroup propGroupId, IGenericList mvAddresses)
	{
		long tag = this.findTagByNameId((int)id);
		MapiProperty prop;

		if (tag != 1)
		{
			prop = MapiProperty.createMapiPropertyFromBytes(tag, value);
		}
		else
		{
			tag = this.getNamedPropertyMapping().getNextAvailablePropertyId(type);
			prop = MapiProperty.createMapiPropertyFromBytes(tag, value);

			// Save the named property mapping information
			this.getNamedPropertyMapping().addIdMapping(prop, id, propGroupId.getId());
		}
		// The values are set after the property is built from bytes, so the list is applied on top
		// of the byte data.
		prop.setValues(mvAddresses);
		this.setProperty(prop);
	}

	void setPropertyBytesByName(int type, byte[] value, String name, PropertyGroup propGroupId)
	{
		long tag = this.findTagByName(name);
		MapiProperty prop;

		if (tag != 1)
		{
			prop = MapiProperty.createMapiPropertyFromBytes(tag, value);
		}
		else
		{
			tag = this.getNamedPropertyMapping().getNextAvailablePropertyId(type);
			prop = MapiProperty.createMapiPropertyFromBytes(tag, value);

			// Save the named property mapping information
			this.getNamedPropertyMapping().addStringMapping(prop, name, propGroupId.getId());
		}

		this.setProperty(prop);
	}

	/**
	 * The tag comes from this item's mapping storage but the property is set on msg, so both must
	 * share that storage for the tag to resolve.
	 */
	long addNamedPropertyMapping(MapiMessage msg, int type, byte[] value, Object name, PropertyGroup propGroupId)
	{
		long tag;

		ArgumentChecker.checkNotNull(msg, EncodedStrings.decode(new byte[]{}));

		// A new tag is always allocated; no existing mapping is looked up.
		tag = this.getNamedPropertyMapping().getNextAvailablePropertyId(type);

		MapiProperty prop = MapiProperty.createMapiPropertyFromBytes(tag, value);

		// Save the named property mapping information
		// Set the named property in the new mapping
		// String Named Property
		String nameStr = (String)ResponseCodeFormatter.tryCast(name, String.class);
		// A String name gets a string mapping and a Long name an id mapping; for any other kind no
		// mapping is recorded, but the property is still added.
		if (nameStr != null)
		{
			this.getNamedPropertyMapping().addStringMapping(prop, nameStr, propGroupId.getId());

		}
		else if (ResponseCodeFormatter.isInstanceOf(name, Long.class) )
		{
			this.getNamedPropertyMapping().addIdMapping(prop, ResponseCodeFormatter.convertTo((Long)name, 10), propGroupId.getId());
		}

		// Returns the allocated tag so the caller can read the value back.
		msg.setProperty(prop);

		return tag;
	}


	/**
	 * Writes the body as plain text (0), RTF-style text (1) or encoded text (2), removing the tag
	 * that would conflict with the new form.
	 */
	public void setBodyContent(String content, int bodyType)
	{
		checkIsDisposed();
		if (content == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

		// Text is encoded as UTF-16 on Unicode stores, otherwise with the message code page.
		byte[] encodedData = isStoreUnicodeOk()
				? TextEncoding.getUnicode().encode(content)
						: EncodingResolver.resolve(this.getCodePage()).encode(content);

				// The offset turns 0x1000001e into 0x1000001f on Unicode stores, matching the tag
				// getBody reads.
				int offset = isStoreUnicodeOk() ? 1 : 0;

				switch (bodyType)
				{
				// Removing 0x10090102, which setBodyRtf writes, keeps stale RTF data from being
				// read with the new plain body.
				case 0:
					this.setProperty(new MapiProperty((0x1000001eL + offset), encodedData));
					getProperties().remove(0x10090102L);
					break;

				// The content is normalized before being stored as RTF, and the binary HTML tag is
				// removed so getBodyHtml does not read old HTML.
				case 1:
					content = MailTextCodec.normalizeText(content);
					this.setBodyRtf(content);
					this.removeProperty(0x10130102L);
					break;

				// Content equal, ignoring case, to a fixed marker string is stored unchanged;
				// anything else is converted by MailTextCodec with the item encoding first.
				case 2:
					content = !StringHelper.equalsIgnoreCase(content, EncodedStrings.decode(new byte[]{}))
							? MailTextCodec.encodeLegacyTextWith(content, this.getEncoding())
									: content;

							this.setBodyRtf(content);
							break;

				// Any other body type value throws and writes nothing.
				default:
					throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
				}
	}

	public void setMessageFlags(long flags)
	{
		checkIsDisposed();
		// The flags are stored as a long-valued property, replacing any earlier flags.
		this.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003L, flags));
	}

	public void removeProperty(long tag)
	{
		this.getProperties().remove(tag);
	}

	/**
	 * Only ensures the has-attachment state when attachments exist; it never clears it when they
	 * are gone.
	 */
	void updateHasAttachmentFlag()
	{
		byte[] value = new byte[]{ };
		long mf = this.getMessageFlags();

		// The boolean tag is written, with an empty byte array, only when it is missing or
		// currently false.
		if (this.getAttachments().size() > 0)
		{

			if (!this.getProperties().containsKey(0x0E1B000BL))
				this.setPropertyBytes(0x0E1B000BL, value);
			else
			{
				if (!this.getProperties().get_Item(0x0E1B000BL).getBoolean())
					this.setPropertyBytes(0x0E1B000BL, value);
			}

			// The 0x10 bit is added to the flags only when missing: flags 0x1 become 0x11.
			if ((mf & 0x10L) != 0x10L)
			{
				this.setMessageFlags(mf | 0x10L);
			}
		}
	}

	/**
	 * Reads the first 4 bytes as an unsigned 32-bit value; a missing, null or shorter property
	 * gives 0.
	 */
	private long getMessageFlags()
	{
		if (getProperties().containsKey(0x0E070003L)
				&& getProperties().get_Item(0x0E070003L).getData() != null 
				&& getProperties().get_Item(0x0E070003L).getData().length >= 4)
			return ResponseCodeFormatter.convertTo(BitConverter.toUInt32(this.getProperties().get_Item(0x0E070003L).getData(), 0), 10);
		else
			return 0;
	}

	/**
	 * Rebuilds one display-name summary property from all recipients of the given type.
	 */
	void setRecipientDisplayNames(int recipType)
	{
		long tag = 0;

		// Types 1, 2 and 3 map to three different tags; any other type leaves the tag at 0.
		if (recipType == 1)
			tag = 0x0E04001EL;
		else if (recipType == 2)
			tag = 0x0E03001EL;
		else if (recipType == 3)
			tag = 0x0E02001EL;

		// Names are joined with "; ", so two recipients A and B produce "A; B"; with none of that
		// type the text is empty.
		ItemTarget ret = new ItemTarget(1024);

		Iterator iterator = this.getRecipients().iterator();
		while (iterator.hasNext())
		{
			MapiRecipient iter = (MapiRecipient)iterator.next();
			if (iter.getRecipientType() == recipType)
			{
				if (ret.getLength() > 0)
					ret.append("; ");
				ret.append(iter.getDisplayName());
			}
		}

		setPropertyString(tag, ret.toString());
	}

	void setDateProperty(DateTime value, long tagId, PropertyGroup propGroupId)
	{

		// The property is created with tag 0 only to get the date's byte encoding, which is then
		// stored as type 64.
		MapiProperty dateMapiProp = MapiProperty.createFromDate(0L, value.Clone());
		this.setPropertyBytesById(64, dateMapiProp.getData(), tagId, propGroupId.getId());
	}

	void setDatePropertyById(DateTime value, int id, PropertyGroup propGroupId)
	{
		// Widens the int id to long and delegates; the date is cloned first.
		setDateProperty(value.Clone(), (long)id, propGroupId.getId());
	}

	void setBooleanPropertyById(boolean value, int id, PropertyGroup propGroupId)
	{
		setBooleanProperty(value, (long)id, propGroupId.getId());
	}

	void setBooleanProperty(boolean value, long tagId, PropertyGroup propGroupId)
	{
		// True is stored as 1 and false as 0 in 8 bytes under data type 11.
		byte[] data = BitConverter.getBytesInt64(ResponseCodeFormatter.convertTo(Integer.valueOf(value ? 1 : 0), 9));
		this.setPropertyBytesById(11, data, tagId, propGroupId.getId());
	}

	void setInt32PropertyById(long value, int id, PropertyGroup propGroupId)
	{
		// Despite its name, the value is stored in 8 bytes as data type 3.
		setInt64Property(value, (long)id, propGroupId.getId());
	}

	void setInt64Property(long value, long id, PropertyGroup propGroupId)
	{
		byte[] tmpData = BitConverter.getBytesInt64(value);
		setPropertyBytesById(3, tmpData, id, propGroupId.getId());
	}

	void setStringPropertyByCode(String value, int ucType, int id, PropertyGroup propGroupId)
	{
		setStringPropertyById(value, ucType, (long)id, propGroupId.getId());
	}

	void setLocalizedStringPropertyUnused(String value, int id, PropertyGroup propGroupId)
	{
		setStringPropertyById(value, (isStoreUnicodeOk() ? 1 : 0), (long)id, propGroupId.getId());
	}

	/**
	 * ucType 1 stores UTF-16 text as type 0x001F; any other value stores the item encoding's bytes
	 * as type 0x001E.
	 */
	void setStringPropertyById(String value, int ucType, long id, PropertyGroup propGroupId)
	{
		if (ucType == 1)
		{
			setPropertyBytesById(0x001F, TextEncoding.getUnicode().encode(value), id, propGroupId.getId());
		}
		else
		{
			setPropertyBytesById(0x001E, this.getEncoding().encode(value), id, propGroupId.getId());
		}
	}

	/**
	 * Both binary setters store the bytes unchanged as data type 258, differing only in whether
	 * the id is long or int.
	 */
	void setBinaryProperty(byte[] value, long id, PropertyGroup propGroupId)
	{
		setPropertyBytesById(258, value, id, propGroupId.getId());
	}

	void setBinaryPropertyById(byte[] value, int id, PropertyGroup propGroupId)
	{
		setPropertyBytesById(258, value, id, propGroupId.getId());
	}

	/**
	 * Produces the text that detectBodyType and getBodyRtf work on.
	 */
	private String getBodyText()
	{
		TextEncoding encoding;

		// With no property bytes, HTML data under either HTML tag is decoded and normalized
		// instead.
		if (this.getProperties().getPropertyBytes() == null)
		{
			if (this.getProperties().containsKey(0x10130102L))
				return MailTextCodec.normalizeText(TextEncoding.getDefault().decode(this.getProperties().get_Item(0x10130102L).getData()));

			if (this.getProperties().containsKey(0x1013001EL))
				return MailTextCodec.normalizeText(TextEncoding.getDefault().decode(this.getProperties().get_Item(0x1013001EL).getData()));
		}

		// The default code page is resolved after the runtime is initialized; UTF-16 is chosen
		// instead when the byte pattern matches.
		RuntimeHelper.ensureInitialized();
		encoding = EncodingResolver.resolve(defaultCodePage);
		final byte[] bodyData = this.getProperties().getPropertyBytes();
		// zero second and fourth bytes indicate UTF-16 text
		if (bodyData != null && bodyData.length > 4
				&& ResponseCodeFormatter.convertInt32(Byte.valueOf(bodyData[1]), 6) == 0
				&& ResponseCodeFormatter.convertInt32(Byte.valueOf(bodyData[3]), 6) == 0)
			encoding = TextEncoding.getUnicode();

		// Returns null when there are no property bytes and neither HTML tag applies.
		String body = bodyData != null
				? encoding.decode(bodyData)
						: null;

				return body;
	}

	/**
	 * Picks the body type from a text prefix: the first prefix gives 1, the second gives 0, any
	 * other non-null text gives 2, and null gives 0.
	 */
	private int detectBodyType(String body)
	{
		if (body != null)
		{
			if (StringHelper.hasPrefix(body, EncodedStrings.decode(new byte[]{})))
			{
				return 1;
			}
			else if (StringHelper.hasPrefix(body, EncodedStrings.decode(new byte[]{})))
			{
				return 0;
			}
			else
			{
				return 2;
			}
		}
		else
		{
			return 0;
		}
	}


	/**
	 * Both collections hold this item as their owner, so they must be created after the base
	 * constructor has run.
	 */
	private void initRecipientsAndAttachments()
	{
		EncodingResolver.checkName(EncodedStrings.decode(new byte[]{}));
		this.recipients = new MapiRecipientCollection(this);
		this.attachments = new MapiAttachmentCollection(this);
	}
}
