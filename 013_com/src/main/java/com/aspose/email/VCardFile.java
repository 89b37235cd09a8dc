/*
 * Reads and writes vCard contact data as ContactPropertyList objects, one list of entries per
 * card. Loading goes from a file name to a FileStream to the Stream overload. That overload pulls
 * content lines from a LineReader, turns each into a ContactPropertyEntry through readItem and
 * closes a card when an entry with a fixed name and value prefix arrives. Saving validates its
 * arguments, re-encodes entries when a target encoding is given and places boundary and version
 * entries in the caller's list. It then hands that list to a writer chosen by version.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardFile
{
	
	/**
	 * Passes firstOnly as true so parsing stops after the first card, and relies on loadAll
	 * returning at least one card.
	 */
	public static ContactPropertyList load(String fileName, VCardLoadOptions loadOptions)
	{
		List<ContactPropertyList> cards =
				VCardFile.loadAll(fileName, loadOptions, true);
		return cards.get_Item(0);
	}
	
	public static ContactPropertyList load(Stream input, VCardLoadOptions loadOptions)
	{
		List<ContactPropertyList> cards =
				VCardFile.loadAll(input, loadOptions, true);
		return cards.get_Item(0);
	}
	
	public static List<ContactPropertyList> loadAll(String fileName, VCardLoadOptions loadOptions, boolean firstOnly)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}
		
		// The stream is disposed in the finally block whether parsing returns or throws, so the
		// caller never holds it open.
		FileStream stream = new FileStream(fileName, 3, 1);
		try
		{
			return VCardFile.loadAll(stream, loadOptions, firstOnly);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}
	
	public static List<ContactPropertyList> loadAll(Stream input, VCardLoadOptions loadOptions, boolean firstOnly)
	{
		// Rejects a null, unreadable or zero-length stream before any reading; loadOptions must be
		// non-null because it is dereferenced below.
		if (input == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (!input.canRead())
		{
			throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (input.getLength() == 0)
		{
			throw new AsposeException(ByteStringHelper.decode(new byte[] {}));
		}
		
		// The default encoding is used unless the load options carry their own parse settings.
		Encodings encoding = Encodings.getDefault();
		if (loadOptions.getParseSettings() != null)
		{
			encoding = loadOptions.getParseSettings();
		}
		
		List<ContactPropertyList> cards = new List<ContactPropertyList>();
		ContactPropertyList currentCard = new ContactPropertyList();
		
		LineReader reader = new LineReader(input);
		
		// lastPos holds the reader position after the previous read; starting at 0, an empty first
		// read that leaves the position at 0 throws at once.
		for (int lastPos = 0; !reader.isEndOfStream(); )
		{
			String[] __refArg0_content = {null};
			boolean hasContent = readContentLine(reader, __refArg0_content);
			
			String content = __refArg0_content[0];
			if (!hasContent)
			{
				// No progress since the previous empty read means the input cannot be parsed
				if (reader.getPosition() == lastPos)
				{
					throw new AsposeException(ByteStringHelper.decode(new byte[] {}));
				}
				
				// Recording the new position lets the next empty read be compared against it: an
				// empty read at 42 after one at 40 continues, a second empty read still at 42
				// throws.
				lastPos = reader.getPosition();
				
				continue;
			}
			else
			{
				lastPos = reader.getPosition();
			}
			
			// Only lines that produced content reach this point, so every parsed entry joins the
			// current card.
			ContactPropertyEntry item = readItem(encoding, reader, content);
			
			currentCard.addItem(item);
			
			// A card ends at an entry whose name matches a fixed name, ignoring case, and whose
			// trimmed value starts with a fixed prefix; entries after the last such entry are
			// never returned.
			if (StringHelper.equalsIgnoreCase(item.getName(), ByteStringHelper.decode(new byte[] {}), (short)3)
					&& !StringHelper.isNullOrEmpty(item.getDecodedValue())
					&& StringHelper.startsWith(StringHelper.trim(item.getDecodedValue()), ByteStringHelper.decode(new byte[] {})))
			{
				cards.addItem(currentCard);
				
				if (firstOnly)
				{
					break;
				}
				
				// The size equals 10 only once, when the tenth card is stored. A status of 1, or a
				// status of 0 with a license status of 0, returns those ten cards; any other
				// outcome keeps loading with no further check.
				if (cards.size() == 10)
				{
					byte[][] __refArg1_key = {null};
					int status = ConversionSettings.unwrapValue(loadOptions.getVerificationData(), __refArg1_key);
					
					byte[] key = __refArg1_key[0];
					if (status == 1)
					{
						return cards;
					}
					else if (status == 0 && LicenseVerifier.checkLicenseStatus() == 0)
					{
						return cards;
					}
				}
				
				// A fresh list keeps the card just stored from receiving later entries.
				currentCard = new ContactPropertyList();
			}
		}
		
		return cards;
	}
	
	/**
	 * content is a one-element array used as an out parameter. The method returns true once a
	 * non-empty line has been primed.
	 */
	private static boolean readContentLine(LineReader reader, String[] content)
	{
		content[0] = reader.prime();
		
		if (reader.isEndOfStream() || StringHelper.isNullOrEmpty(content[0]))
		{
			// Skip line feeds, carriage returns and spaces until a non-empty line is found
			while (!reader.isEndOfStream() && (((reader.isHeaderNameAhead() & 0xff) == 10) || ((reader.isHeaderNameAhead() & 0xff) == 13) || ((reader.isHeaderNameAhead() & 0xff) == 32)))
			{
				reader.advance();
				
				content[0] = reader.prime();
				if (!StringHelper.isNullOrEmpty(content[0]))
					return true;
			}
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * The header is parsed first because its encoding type decides how the value bytes are taken:
	 * type 0 through skipBom, any other type through readToEnd.
	 */
	private static ContactPropertyEntry readItem(Encodings encoding, LineReader reader, String content)
	{
		ContactPropertyEntry item = ContactPropertyEntry.parseHeader(content);
	
		byte[] bytes = null;
		if (item.getEncodingType() == 0)
		{
			bytes = reader.skipBom();
		}
		else
		{
			bytes = reader.readToEnd();
		}
	
		item.setValueFromBytes(bytes, encoding);
	
		return item;
	}
	
	/**
	 * Wraps the version in a new VCardSaveOptions and delegates to the options overload.
	 */
	public static void save(String fileName, ContactPropertyList contactPropertyList, int version)
	{
		save(fileName, contactPropertyList, new VCardSaveOptions(version));
	}
	
	public static void save(String fileName, ContactPropertyList contactPropertyList, VCardSaveOptions saveOptions)
	{
		if (contactPropertyList == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (saveOptions == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		}
		
		FileStream stream = new FileStream(fileName, 2, 2);
		try
		{
			save(stream, contactPropertyList, saveOptions);
			// Usage is reported inside the try block, so the stream is still open when it is
			// passed on, before the finally block disposes it.
			if (MeteredLicense.isEnabled())
			{
				Metered.reportStreamUsage(stream);
			}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}
	
	public static void save(Stream stream, ContactPropertyList contactPropertyList, VCardSaveOptions saveOptions)
	{
		if (contactPropertyList == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (saveOptions == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (!stream.canWrite())
		{
			throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
		}
		
		// The version must be a defined VCardVersion value, which bounds the switches below.
		if (!Enum.isDefined(TypeConverter.typeOf(VCardVersion.class), saveOptions.getVersion()))
		{
			throw new NotSupportedException(ByteStringHelper.decode(new byte[] {}));
		}
		
		if (saveOptions.getEncoding() != null)
		{
			// For each entry whose charset differs, the decoded value is read before the encoding
			// changes; entries of encoding type 0 then get that text set again under the new
			// encoding, and other entries only change their encoding.
			for (ContactPropertyEntry item : contactPropertyList)
			{
				if (!StringHelper.areEqual(item.getEncoding().getCharsetName(), saveOptions.getEncoding().getCharsetName()))
				{
					String content = item.getDecodedValue();
					item.setEncoding(saveOptions.getEncoding());
					if (item.getEncodingType() == 0)
					{
						item.setDecodedValue(content);
					}
				}
			}
		}
		
		// This changes the caller's list in place. The list must contain at least one entry, since
		// get_Item(0) is read before anything is inserted; a first entry with a non-matching name
		// gets a new boundary entry placed before it, while a matching one only has its value
		// reset.
		if (!StringHelper.equalsIgnoreCase(contactPropertyList.get_Item(0).getName(), ByteStringHelper.decode(new byte[] {}), (short)5))
		{
			ContactPropertyEntry privateBegin = new ContactPropertyEntry();
			privateBegin.setName(ByteStringHelper.decode(new byte[] {}));
			privateBegin.setDecodedValue(ByteStringHelper.decode(new byte[] {}));
			contactPropertyList.insertItem(0, privateBegin);
		}
		else
		{
			contactPropertyList.get_Item(0).setDecodedValue(ByteStringHelper.decode(new byte[] {}));
		}
		
		// Same check for the last entry: a new boundary entry is appended unless the name already
		// matches, in which case only its value is reset.
		if (!StringHelper.equalsIgnoreCase(contactPropertyList.get_Item(contactPropertyList.size() - 1).getName(), ByteStringHelper.decode(new byte[] {}), (short)5))
		{
			ContactPropertyEntry privateEnd = new ContactPropertyEntry();
			privateEnd.setName(ByteStringHelper.decode(new byte[] {}));
			privateEnd.setDecodedValue(ByteStringHelper.decode(new byte[] {}));
			contactPropertyList.addItem(privateEnd);
		}
		else
		{
			contactPropertyList.get_Item(contactPropertyList.size() - 1).setDecodedValue(ByteStringHelper.decode(new byte[] {}));
		}
		
		// Every entry with a fixed name is removed before the new entry is inserted at index 1,
		// right after the leading boundary entry.
		contactPropertyList.removeAllByName(ByteStringHelper.decode(new byte[] {}));
		
		ContactPropertyEntry version = new ContactPropertyEntry();
		version.setName(ByteStringHelper.decode(new byte[] {}));
		switch (saveOptions.getVersion())
		{
		case 0:
			version.setDecodedValue(ByteStringHelper.decode(new byte[] {}));
			break;
		
		case 1:
			version.setDecodedValue(ByteStringHelper.decode(new byte[] {}));
			break;
		
		case 2:
			version.setDecodedValue(ByteStringHelper.decode(new byte[] {}));
			break;
		}
		contactPropertyList.insertItem(1, version);
		
		StreamWriter2 writer = createWriter(saveOptions);
		writer.writeTo(stream, contactPropertyList);
	}
	
	/**
	 * Version 1 selects VCardExtendedWriter, version 2 VCardEntryWriter, and version 0 or any
	 * other value VCardWriter.
	 */
	private static StreamWriter2 createWriter(VCardSaveOptions saveOptions)
	{
		StreamWriter2 writer;
		switch (saveOptions.getVersion())
		{
		case 1:
			writer = new VCardExtendedWriter(saveOptions);
			break;
		
		case 2:
			writer = new VCardEntryWriter(saveOptions);
			break;
		
		case 0:
		default:
			writer = new VCardWriter(saveOptions);
			break;
		}
		return writer;
	}
}
