/*
 * Loads one message through the Graph client as a MapiMessage. A blank resource path defaults to
 * the Inbox folder before being parsed into an identifier, which getFilter turns into the request
 * string. A response starting with a brace is read as JSON and copied property by property into a
 * new message; any other text is loaded as MIME and converted. Both routes store an encoded
 * identifier as the object URI.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

class MapiMessageRequest extends AbstractRestRequest<MapiMessage> {

	private final ItemIdentifier locator;

	public MapiMessageRequest(GraphClientImpl setOwner, String uniqueResourcePath) {
		super(setOwner);
		String path = uniqueResourcePath;
		if (path == null) {
			path = "";
		}
		if ("".equals(StringHelper.trim(path))) {
			uniqueResourcePath = GraphKnownFolders.Inbox;
		}
		locator = ItemIdentifier.parseAlias(uniqueResourcePath);
	}

	@Override
	public String getFilter() {
		String name = locator.getName();
		if (name == null) {
			name = "";
		}
		String path = locator.getPath();
		if (path == null) {
			path = "";
		}
		int index = path.indexOf(StringDecoder.decodeString(new byte[] { }));
		// Only a match past the first character trims the path, dropping everything up to and
		// including that character; a match at 0 or no match keeps it whole.
		if (index > 0) {
			path = path.substring(index + 1);
		}
		// The name segment is appended, with a slash, only when the name is not blank.
		return new TextBuilder().append(path)
				.append(StringHelper.trim(name).length() == 0 ? "" : StringHelper.concat(new String[] { "/", locator.getName() }))
				.append(StringDecoder.decodeString(new byte[] { })).toString();
	}

	@Override
	public int getResourceType() {
		return (locator != null && locator.getFlags() != 0) ? locator.getFlags() : super.getResourceType();
	}

	@Override
	public String getResourceId2() {
		return (locator != null && locator.getFlags() != 0) ? locator.getExtra() : super.getResourceId2();
	}

	@Override
	protected void onResponseText(String value) {
		if (value.startsWith("{")) {
			// JSON representation of the message
			JsonObject json = new JsonObject(value);
			MapiPropertyCollection collection = GraphMessageInfo.toMapiPropertyCollection(json);
			ItemIdentifier identifier = new ItemIdentifier(locator.getType(), json.getString(""),
					json.getString(StringDecoder.decodeString(new byte[] { })), locator.getPath(), locator.getFlags(), locator.getExtra());
			// The identifier combines the request's type, path, flags and extra value with the two
			// ids read from the response, and its encoded form becomes the object URI.
			collection.setProperty(KnownPropertyList.OBJECT_URI, identifier.encode());
			setResult(new MapiMessage());
			for (KeyValuePair pair : collection) {
				getResult().setProperty(((MapiProperty) pair.getValue()).getDescriptor(),
						((MapiProperty) pair.getValue()).getData());
			}
			// Without an internet code page property and with a US-ASCII code page, take the charset declared in the HTML body
			if (!getResult().getProperties().containsKey(1071513603L) && getResult().getCodePage() == 20127 && !StringHelper.isNullOrEmpty(getResult().getBodyHtml())) {
				Encoding encoding = findHtmlEncoding(getResult().getBodyHtml());
				if (encoding != null) {
					getResult().setLongProperty(1071513603L, encoding.getCodePage());
					getResult().cachedCodePage = encoding.getCodePage();
				}
			}
			GraphMessageInfo.addRecipients(json, getResult());
		} else {
			// MIME representation of the message
			MemoryStream stream = new MemoryStream();
			try {
				StreamWriter writer = new StreamWriter(stream);
				writer.write(value);
				writer.flush();
				// Rewinds the stream so loading reads the text just written from its start.
				stream.setPosition(0L);
				MapiMessage message = MapiMessage.fromMailMessage(MailMessage.loadFromStream(stream),
						MapiConversionOptions.getUnicodeFormat());
				// The MIME text supplies no id, so the identifier reuses the request's own name.
				ItemIdentifier identifier = new ItemIdentifier(locator.getType(), locator.getName(), null, locator.getPath(), locator.getFlags(), locator.getExtra());
				message.setProperty(KnownPropertyList.OBJECT_URI, identifier.encode());
				setResult(message);
			} finally {
				// The stream is disposed even when loading or conversion throws.
				stream.dispose();
			}
		}
	}

	/**
	 * Finds a marker in the HTML, takes the text after it up to the character before the next '>',
	 * and maps that name to a code page; no marker, or an unknown name giving code page 0, returns
	 * null.
	 */
	private static Encoding findHtmlEncoding(String html) {
		int start = StringHelper.indexOfWithComparison(html, StringDecoder.decodeString(new byte[] { }), (short) 5);
		if (start != -1) {
			int end = StringHelper.indexOf(html, ">", start);
			String declaration = StringHelper.substring(html, start + StringDecoder.decodeString(new byte[] { }).length(),
					end - 1 - (start + StringDecoder.decodeString(new byte[] { }).length()));
			int codePage = com.aspose.email.internal.text.EncodingTable.getCodePageFromName(declaration);
			if (codePage != 0) {
				return Encoding.getEncoding(codePage);
			}
		}
		return null;
	}
}
