/*
 * Reads the child storage entries of an attachment into a new MapiAttachment, fills in its
 * file-name properties and attaches it to the owning message. applyEntries drives the work. Each
 * child entry becomes a node that writes into the attachment, then setAttachmentNames derives the
 * short name, long name and 0x3703 value, and finally the attachment is stored on the message.
 * Names come from the embedded message's subject, decoded with the code page chosen by
 * getMessageCodePage. When there is no subject they come from the attachment's own 0x3001 string
 * property. buildShortName reduces either source to an 8.3-style name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.TypeHelper;

class AttachmentFlagSetter extends MapiStorageWriter
{	
	/**
	 * Only attachments whose object data is an Outlook message get names. nameIndex is 0 or 1 and
	 * is added to tags ending in 001E, so the existence checks look at the 8-bit tag when
	 * unicodeOk is false and at the tag ending in 001F when it is true. The short name is written
	 * only if none exists yet, while the long name and the 0x3703 value are overwritten on each
	 * path that reaches them.
	 */
	static void setAttachmentNames(MapiAttachment msgAtch, boolean unicodeOk)
	{
		int nameIndex = unicodeOk ? 1 : 0;
		MapiObjectProperty objProperty = msgAtch.getObjectData();
		if(objProperty == null || !objProperty.isOutlookMessage())
			return;

		// attachmentName is passed as the ext argument of buildShortName and as the second format
		// argument of both long names.
		String attachmentName = StringDecoder.decodeString(new byte[] {});

		// The subject is looked up under the 8-bit tag first, and under the tag ending in 001F
		// only when that is absent.
		MapiProperty subjectProp = objProperty.getProperties().get_Item(0x0037001EL);

		if (subjectProp == null)
			subjectProp = objProperty.getProperties().get_Item(0x0037001FL);

		if (subjectProp != null &&  !StringHelper.isNullOrEmpty(subjectProp.getString()))
		{
			// The subject is decoded with the embedded message's code page and normalized. Then
			// ':' is removed and each of / * ? " < > | becomes a space, so "Re: A/B?" turns into
			// "Re A B ".
			String sanitizedSubject = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
					StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
					StringHelper.normalize(subjectProp.getString(getMessageCodePage(objProperty))), ":", StringHelper.EMPTY),
					'/', ' '), '*', ' '), '?', ' '), '"', ' '), '<', ' '), '>', ' '), '|', ' ');
			
			String longFilName = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { sanitizedSubject, attachmentName });
			String shortFileName = buildShortName(sanitizedSubject, attachmentName);

			if (!msgAtch.getProperties().containsKey(0x3704001EL + nameIndex))
				msgAtch.setUnicodeString(0x3704001EL, shortFileName, unicodeOk);
			msgAtch.setUnicodeString(0x3707001EL, longFilName, unicodeOk);
			msgAtch.setUnicodeString(0x3703001EL, attachmentName, unicodeOk);	
		}
		else
		{
			msgAtch.setUnicodeString(0x3703001EL, attachmentName, unicodeOk);

			// Without a subject and without the 0x3001 property of the matching width, only the
			// 0x3703 value is set.
			if (!msgAtch.getProperties().containsKey(0x3001001EL + nameIndex))
				return;

			String tempFileName = msgAtch.getProperties().get_Item(0x3001001EL + nameIndex).getString();
			String longFilName = StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { tempFileName, attachmentName });

			// A present property whose string is null produces neither a short nor a long name.
			if(tempFileName != null)
			{
				String shortFileName = buildShortName(tempFileName, attachmentName);
				msgAtch.setUnicodeString(0x3707001EL, longFilName , unicodeOk);

				if (!msgAtch.getProperties().containsKey(0x3704001EL + nameIndex))
				{
					msgAtch.setUnicodeString(0x3704001EL, shortFileName, unicodeOk);
				}
			}
		}
	}

	/**
	 * Returns the first of 0x3FDE0003, 0x3FFD0003 and 0x3FF10003 that exists, in that order,
	 * because || stops at the first successful tryGetValue. With none present it falls back to the
	 * ASCII code page.
	 */
	private static int getMessageCodePage(MapiObjectProperty objProperty)
	{
		int codePage = 0;
    	// A one-element array acts as the out parameter that tryGetValue fills.
    	MapiProperty[] codePageProp = new MapiProperty[] { null };
    	boolean gotCodePageProp = objProperty.getProperties().tryGetValue(0x3FDE0003L, codePageProp)
    			|| objProperty.getProperties().tryGetValue(0x3FFD0003L, codePageProp)
    			|| objProperty.getProperties().tryGetValue(0x3FF10003L, codePageProp);
        if(gotCodePageProp) 
        { codePage = codePageProp[0].getInt32(); }
        else
        { codePage = Encoding.getASCII().getCodePage(); }
      
		return codePage;
	}

	@Override
	protected void applyEntries(MapiPropertyContainer msg, StorageEntry entry,
			StorageEntryCollection children, StorageStreams streams) {

		// An entry without children adds nothing to the message.
		if(children == null || children.size() <= 0)
			return;

		MapiAttachment attachment = new MapiAttachment();
		attachment.cachedCodePage = msg.getCodePage();
        for (StorageEntry subEntry : children)
        {
        	// Each child is turned into a writer chosen by its entry name, and storage-backed
        	// writers are given this writer's storage so nested entries resolve against the same
        	// storage.
        	MapiPropertyWriter subnode = attachment.createMapiNode(subEntry.getName());
            if (TypeHelper.isInstance(subnode, MapiStorageWriter.class))
            {
                TypeHelper.cast(subnode, MapiStorageWriter.class).storage = storage;
            }

            // When dispatch returns true the child counts as handled and writeProperties is not
            // called for it.
            if(MapiStorageWriter.dispatch(subnode, attachment, subEntry, streams))
            	continue;
            
            subnode.writeProperties(attachment, subEntry, streams);
        }
        
        //set flags for attachment names
        setAttachmentNames(attachment, msg.isStoreUnicodeOk());

        // The attachment is new, so any properties it holds came from its children. One that
        // received none is dropped. Otherwise it is stored on the message, which the cast requires
        // to be a MapiMessage, with 0x06 and getLength2 as further arguments.
        if (attachment.getProperties().size() > 0)
            ((MapiMessage)msg).setProperty(attachment, 0x06, getLength2());
	}

	@Override
	public long getLength2()
	{
		return 9223372036854774805L;
	}

	/**
	 * Builds an 8.3-style name. Characters above 127 become 'X', the result is trimmed, the
	 * characters ; . = space \ [ ] + are removed and '-' becomes '_'. ext is trimmed and cut to 4
	 * characters. A name of up to 8 characters is kept whole, a longer one keeps its first 6
	 * characters plus "~1", and a name that ends up empty yields an empty string without ext. For
	 * example "Café plan-A" becomes "CafXplan_A", which is 10 characters long, so the result is
	 * "CafXpl~1" followed by ext.
	 */
	private static String buildShortName(String fullname, String ext)

	{
		TextBuilder shortName = new TextBuilder();
		for (int i = 0; i < fullname.length(); i++)
		{
			if (fullname.charAt(i) > 127)
			{
				shortName.append('X');
			}
			else
			{
				shortName.append(fullname.charAt(i));
			}
		}

		// trim

		String ext1 = StringHelper.trim(ext);
		fullname = StringHelper.trim(shortName.toString());

		// 8.3 length limit
		// ext limit 4 symbol
		if (ext1.length() > 4) ext1 = StringHelper.substring(ext1, 0, 4);
		// name limit 8 symbol

		fullname = StringHelper.replace(fullname, ";", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, ".", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, "=", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, " ", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, "\\", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, "[", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, "]", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, "+", StringHelper.EMPTY);
		fullname = StringHelper.replace(fullname, "-", "_");

		if (StringHelper.areEqual(fullname, StringHelper.EMPTY)) return StringHelper.EMPTY;

		if (fullname.length() <= 8)

			return StringHelper.concat(new String[] { fullname, ext1 });
		else
		{
			// keep the first 6 symbols and append ~1
			return StringHelper.concat(new String[] { StringHelper.substring(fullname, 0, 6), "~1", ext1 });
		}

	}
}
