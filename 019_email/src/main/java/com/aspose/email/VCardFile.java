package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardFile
{
	/**
	 * Loads all properties from vCard file.
	 * 
	 * @param path The vCard file full name.
	 * @return The {@link VCardPropertyCollection} of the first vCard in the file.
	 */
	public static VCardPropertyCollection load(String path)
	{
		return load(path, EncodingHelper.getDefaultEncoding());
	}

	/** 
	 Loads all properties from vCard file.
	 
	 @param path The vCard file full name.
	 @param encoding The text encoding applied to the property values.
	 @return The {@link VCardPropertyCollection} of the first vCard in the file.
	*/
	public static VCardPropertyCollection load(String path, TextEncoding encoding)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		FileStream fileStream = new FileStream(path, 3, 1);
		try
		{
			VCardPropertyCollection result = load(fileStream, encoding);
			// report FileStream usage 
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamUsage(fileStream);
			}
			return result;
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Loads all properties from vCard stream.
	 
	 @param stream The vCard {@link Stream} object.
	 @return The {@link VCardPropertyCollection} of the first vCard in the stream.
	*/
	public static VCardPropertyCollection load(Stream stream)
	{
		return load(stream, EncodingHelper.getDefaultEncoding());
	}

	/** 
	 Loads all properties from vCard stream.
	 
	 @param stream The vCard {@link Stream} object.
	 @param encoding The text encoding applied to the property values.
	 @return The {@link VCardPropertyCollection} of the first vCard in the stream.
	*/
	public static VCardPropertyCollection load(Stream stream, TextEncoding encoding)
	{
		VCardLoadOptions options = new VCardLoadOptions();
		options.setEncodingValue(encoding);

		List<VCardPropertyCollection> vcalendars = loadAll(stream, options);
		return vcalendars.get_Item(0);
	}

	/** 
	 Loads all vCard items from the {@link Stream} object with the vCard load options.
	 
	 @param stream The vCard {@link Stream} object.
	 @param options An instance of {@link VCardLoadOptions}.
	 @return The list of {@link VCardPropertyCollection} objects which represent each vCard.
	*/
	public static List<VCardPropertyCollection> loadAll(Stream stream, VCardLoadOptions options)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		TextEncoding textEnc = TextEncoding.getDefault();
		if (options.getEncodingValue() != null)
		{
			 textEnc = options.getEncodingValue();
		}

		List<VCardPropertyCollection> vcalendars = new List<VCardPropertyCollection>();

		VCardPropertyCollection vcard = new VCardPropertyCollection();
		VCardValueReader vcardReader = new VCardValueReader(stream);
		while (!vcardReader.isAtEnd())
		{
			String[] holderLine={null};
			boolean isEmpty=!readLine(vcardReader, holderLine);
			String line=holderLine[0];

			if (isEmpty)
			{
				continue;
			}

			VCardProperty value = readCard(textEnc, vcardReader, line);
			vcard.addItem(value);
			if (StringHelper.equalsIgnoreCase(value.getValue(),StringDecoder.decode(new byte[]{}),(short)3)
				&&!StringHelper.isNullOrEmpty(value.getDecodedValue())
				&&StringHelper.startsWith(StringHelper.trim(value.getDecodedValue()),StringDecoder.decode(new byte[]{})))
			{
				vcalendars.addItem(vcard);
				if (vcalendars.size() == 10)
				{
					// stop at ten items depending on the license state
					byte[][] holderResult = new byte[][]{null};
					int licenseStatus = SignedPayload.extractPayload(options.getSettings(),holderResult);
					byte[] bResult = holderResult[0];
					if (licenseStatus == 1 || (licenseStatus == 0 &&
						com.aspose.email.LicenseLoader.getLicenseStatus() == 0))
					{
						return vcalendars;
					}
				}

				vcard = new VCardPropertyCollection();
			}
		}

		return vcalendars;
	}

	private static boolean readLine( VCardValueReader vcardReader, String[] outLine)
	{
		outLine[0]=vcardReader.abort ();
		if(!vcardReader.isAtEnd ()&&!(StringHelper.isNullOrEmpty(outLine[0])))
			return true;

		// skip line breaks and spaces until a non-empty line is found
		while ((!vcardReader.isAtEnd ()) && (vcardReader.isFieldNameEnd () == '\n' || vcardReader.isFieldNameEnd () == '\r' || vcardReader.isFieldNameEnd () == ' '))
		{
			vcardReader.advance ();
			outLine[0]=vcardReader.abort ();
			if(!(StringHelper.isNullOrEmpty(outLine[0])))
				return true;
		}
		return false;
	}

	private static VCardProperty readCard(TextEncoding textEnc, VCardValueReader vcardReader, String line)
	{
		VCardProperty card = VCardProperty.parse(line);

		byte[] data=null;
		if (card.getType() == 0)
		{

			data=vcardReader.skipBom();     

		}
		else
		{
			data=vcardReader.readRest();

		}

		card.setValueFromBytes(data,textEnc);

		return card;
	}

	/** 
	 Saves all vCard items to a file.
	 
	 @param path The vCard file full name.
	 @param vCards The vCard properties to be saved.
	 @param version The vCard version to be saved.
	*/
	public static void save(String path, VCardPropertyCollection vCards, int version)
	{
		save(path, vCards, new VCardSaveOptions(version));
	}

	/** 
	 Saves all vCard items to a file.
	 
	 @param path The vCard file full name.
	 @param vCards The vCard properties to be saved.
	 @param options The vCard save options.
	*/
	public static void save(String path, VCardPropertyCollection vCards, VCardSaveOptions options)
	{
		if (vCards == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		FileStream fileStream = new FileStream(path, 2, 2);
		try
		{
			save(fileStream, vCards, options);
			// report FileStream usage 
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamUsage(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Saves all vCard items to a {@link Stream} object.
	 
	 @param stream The {@link Stream} object to write to.
	 @param vCard The vCard properties to be saved.
	 @param options The vCard save options.
	*/
	public static void save(Stream stream, VCardPropertyCollection vCard, VCardSaveOptions options)
	{
		if (vCard == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (!com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(VCardVersion.class), options.getVersion()))
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (options.getPreferredEncodingValue() != null)
		{
			for (VCardProperty property:vCard)
			{
				if (!StringHelper.equals(property.getEncoding().getName(),options.getPreferredEncodingValue().getName()))
				{
					String decodedValue = property.getDecodedValue();
					property.setEncoding(options.getPreferredEncodingValue());
					//re-apply the decoded value for the new encoding
					if (property.getType() == 0)
					{
						property.setEncodedValue(decodedValue);
					}
				}
			}
		}

		// normalize the first entry
		if (!StringHelper.equalsIgnoreCase(vCard.get_Item(0).getValue(),StringDecoder.decode(new byte[]{}),(short)5))
		{
			VCardProperty firstProperty = new VCardProperty();
			firstProperty.setValue(StringDecoder.decode(new byte[]{}));
			firstProperty.setEncodedValue(StringDecoder.decode(new byte[]{}));
			vCard.insertItem(0, firstProperty);
		}
		else
		{
			vCard.get_Item(0).setEncodedValue(StringDecoder.decode(new byte[]{}));
		}

		// normalize the last entry
		if (!StringHelper.equalsIgnoreCase(vCard.get_Item(vCard.size() - 1).getValue(),StringDecoder.decode(new byte[]{}),(short)5))
		{
			VCardProperty lastProperty = new VCardProperty();
			lastProperty.setValue(StringDecoder.decode(new byte[]{}));
			lastProperty.setEncodedValue(StringDecoder.decode(new byte[]{}));
			vCard.addItem(lastProperty);
		}
		else
		{
			vCard.get_Item(vCard.size() - 1).setEncodedValue(StringDecoder.decode(new byte[]{}));
		}

		// replace the entry placed at the second position with one matching the requested version
		vCard.removeAllByName(StringDecoder.decode(new byte[]{}));
		VCardProperty headerProperty = new VCardProperty();
		headerProperty.setValue(StringDecoder.decode(new byte[]{}));
		switch (options.getVersion())
		{
			case 0:
			headerProperty.setEncodedValue(StringDecoder.decode(new byte[]{}));
			break;
			case 1:
			headerProperty.setEncodedValue(StringDecoder.decode(new byte[]{}));
			break;
		}

		vCard.insertItem(1, headerProperty);

		// write with the writer for the requested version
		VCardContentWriter propertyWriter = createWriter(options);
		propertyWriter.writeTo(stream, vCard);
	}

	private static VCardContentWriter createWriter(VCardSaveOptions options)
	{
		switch (options.getVersion())
		{
			case 1:
			return new SelectivePropertyWriter(options);
			default:
			return new ConditionalPropertyWriter(options);
		}
	}

}
