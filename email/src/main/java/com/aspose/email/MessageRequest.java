/*
 * Fetches one message over REST and converts the reply into a MapiMessage. The constructor parses
 * the resource id into an EntryIdentifier, defaulting to the inbox folder constant. That
 * identifier supplies the request path, the resource type and the secondary id. onResponseText
 * accepts either a JSON object or raw message text. From the JSON it copies properties, recipients
 * and an identifier onto a new message; raw text is loaded as a MailMessage and converted in
 * Unicode format.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

class MessageRequest extends AbstractRestRequest<MapiMessage> {
	
	private final EntryIdentifier resourceId;
	
	public MessageRequest(SyncContext clientToUse, String resourceId) {
		super(clientToUse);
		// A null or blank id falls back to GraphKnownFolders.Inbox.
		if (resourceId == null)
			resourceId = "";
		if ("".equals(StringHelper.trim(resourceId)))
			resourceId = GraphKnownFolders.Inbox;
		
		this.resourceId = EntryIdentifier.parseId(resourceId);
	}
	
	@Override
	public String getFilter() {
		String objectId = resourceId.getItemId();
		 if (objectId == null)
			 objectId = "";
		 
		String filter = resourceId.getEntityType();
		if (filter == null)
			filter = "";
		// The entity type is cut after the separator only when it is found past index 0: a
		// separator at index 3 keeps the text from index 4, while one at index 0 or none keeps the
		// whole string.
		int pos = filter.indexOf(ByteStringHelper.decode(new byte[]{}));
		if (pos > 0)
			filter = filter.substring(pos + 1);
	    
	    // The path is the entity part, then "/" and the item id when that id is not blank, then a
	    // fixed suffix.
	    return new TextBuffer()
	    		.append(filter)
	    		.append(StringHelper.trim(objectId).length() == 0 ?
                    "" : StringHelper.concat(new String[]{"/", resourceId.getItemId()}))
	    		.append(ByteStringHelper.decode(new byte[]{}))
	    		.toString();				 	    
	}
	 
	@Override
	public int getResourceType() {
		return resourceId != null && resourceId.getVersion() != 0 ? resourceId.getVersion()
			: super.getResourceType();
	}
	 
	@Override
	public String getResourceId2() {
		return resourceId != null && resourceId.getVersion() != 0 ? resourceId.getOwnerId()
			: super.getResourceId2();
	}

	@Override
	protected void onResponseText(String body) {
		// Only a body whose first character is '{' is read as JSON; anything else, including
		// leading whitespace, goes to the message-text branch.
		if (body.startsWith("{")) {
			JsonReader reader = new JsonReader(body);
			MapiPropertyCollection props = GraphMessageInfo.toMapiPropertyCollection(reader);
			EntryIdentifier entryId = new EntryIdentifier(resourceId.getType(),
				reader.getString(""), reader.getString(ByteStringHelper.decode(new byte[]{})),
				resourceId.getEntityType(), resourceId.getVersion(), resourceId.getOwnerId());

			props.setProperty(KnownPropertyList.OBJECT_URI, entryId.encode());
			
			setResult(new MapiMessage());
			
			for (KeyValuePair entry : props)
			{
				getResult().setProperty
				(
					((MapiProperty) entry.getValue()).getDescriptor(),
					((MapiProperty) entry.getValue()).getData()
				);
			}
			
			// take the code page from the HTML body when none is set
			if (!getResult().getProperties().containsKey(Long.valueOf(0x3FDE0003L)) && getResult().getCodePage() == 20127 &&
				!StringHelper.isNullOrEmpty(getResult().getBodyHtml()))
			{
				// This runs only when property 0x3FDE0003 is absent, the code page reads 20127 and
				// the HTML body is not empty; on success the property and cachedCodePage are set
				// to the same value.
				Encodings msgEnc = findEmbeddedBody(getResult().getBodyHtml());
				if (msgEnc != null)
				{
					getResult().setLongProperty(0x3FDE0003L, msgEnc.getCodePage());
					getResult().cachedCodePage = msgEnc.getCodePage();
				} 
			}
			// Recipients are added after the property copy, so they go onto the finished message.
			GraphMessageInfo.addRecipients(reader, getResult());
		} else {
			MemoryStream source = new MemoryStream();
			try {
				StreamWriter writer = new StreamWriter(source);
				writer.write(body);
				writer.flush();
				// The stream is rewound so loadFromStream reads from the start; the finally block
				// disposes it even if parsing throws.
				source.setPosition(0L);
				MapiMessage message = MapiMessage.fromMailMessage
				(
					MailMessage.loadFromStream(source),
					MapiConversionOptions.getUnicodeFormat()
				);
				// Raw text carries no second id, so the identifier keeps the request's item id and
				// passes null for it.
				EntryIdentifier entryId = new EntryIdentifier(resourceId.getType(),
					resourceId.getItemId(), null, resourceId.getEntityType(),
					resourceId.getVersion(), resourceId.getOwnerId());

				message.setProperty(KnownPropertyList.OBJECT_URI, entryId.encode());
				setResult(message);
			} finally {
				source.dispose();
			}
		}
	}
	
	 /**
	  * The name is the text after the marker up to the second character before the next '>': with
	  * the marker at 10, marker length 8 and '>' at 30, it takes 11 characters from index 18,
	  * leaving out index 29.
	  */
	 private static Encodings findEmbeddedBody(String source)
     {
         int pos = StringHelper.indexOfWithComparison(source, ByteStringHelper.decode(new byte[]{}),
                 EncodingHelper.getEncodingFormatId());
         
         if (pos != -1)
         {
             int pos2 = StringHelper.indexOf(source, ">", pos);
             Encodings res = null;
             String encName = StringHelper.substring(source, pos + ByteStringHelper.decode(new byte[]{}).length(),
            		 pos2 - 1 - (pos + ByteStringHelper.decode(new byte[]{}).length()));
             
             CodePageInfo[] pageInfo = new CodePageInfo[]
            		 {
            		 	null
            		 };
            		 
             // An unknown name or an encoding that fails to load gives null, leaving the message's
             // code page as it was.
             boolean res1 = CodePageInfo.tryGetCodePageInfoByName(encName, pageInfo);
             CodePageInfo pi = pageInfo[0];
             if (res1)
             {
            	 Encodings[] enc = new Encodings[]
                		 {
                		 	null
                		 };
                		 
            	 boolean res2 = pi.tryLoadEncoding(enc);
            	 res = enc[0];
            	 if (res2)
            		 return res;
             }
         }
         
         return null;
     }
	 
	 
}
