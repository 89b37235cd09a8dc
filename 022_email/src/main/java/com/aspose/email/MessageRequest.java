/*
 * Fetches one message and turns the response into a MapiMessage. A JSON response is mapped
 * property by property, and any other text is parsed as a MIME message and converted. Both
 * branches tag the result with an encoded EntryId as its object URI. A null or blank path falls
 * back to the inbox location, and nonzero locator flags override the resource type and parent id.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamWriter;

/// 
	/// Represents a get request operation for parsing message content.
	/// 
	class MessageRequest extends AbstractRestRequest<MapiMessage>
	{

		private final EntryId locator;

		public MessageRequest(GraphApiClient client, String path)
		{
			super(client);
			locator = EntryId.fromString(StringUtil.trim(path != null ? path : "").equals("") ? GraphKnownFolders.Inbox : path);
		}

		@Override
		public String getCustomPath()
		{
			String itemId = locator.getItemId() != null ? locator.getItemId() : "";
			String changeKey = locator.getChangeKey() != null ? locator.getChangeKey() : "";
			// When the separator is found past position 0, the change key keeps only the text
			// after the character at that position; a match at position 0, or no match, leaves it
			// whole.
			int pos = changeKey.indexOf(StringDecoder.decode(new byte[]{}));
			if (pos > 0)
			{
				changeKey = changeKey.substring(pos + 1);
			}

			return new TextBuilder()
					.append(changeKey)
					.append(StringUtil.trim(itemId).length() == 0 ? "" : StringUtil.concat(new String[]{"/", locator.getItemId()}))
					.append(StringDecoder.decode(new byte[]{})).toString();
		}

		@Override
		public int getResourceType()
		{
			return (locator == null || locator.getFlags() == 0) ? super.getResourceType() : locator.getFlags();
		}

		@Override
		public String getResourceId2()
		{
			return (locator == null || locator.getFlags() == 0) ? super.getResourceId2() : locator.getParentId();
		}

		@Override
		protected void setRequestPath(String response)
		{
			// A leading brace is the only test for JSON; every other response goes to the MIME
			// branch below.
			if (response.startsWith("{")) // response is json
			{
				JsonObject json = new JsonObject(response);
				MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(json);
				EntryId messageId = new EntryId(locator.getType(), json.getString(""), json.getString(StringDecoder.decode(new byte[]{})), locator.getChangeKey(), locator.getFlags(), locator.getParentId());
				properties.setProperty(KnownPropertyList.OBJECT_URI, messageId.encode());

				setResult(new MapiMessage());
				for(KeyValuePair p: properties)
				{
					getResult().setProperty(((MapiProperty) p.getValue()).getDescriptor(), ((MapiProperty) p.getValue()).getData());
				}

				// 1071513603 is the internet code page property tag
				if (!getResult().getProperties().containsKey(1071513603L) && getResult().getCodePage() == 20127)
				{
					String bodyHtml = getResult().getBodyHtml();
					if (!StringUtil.isNullOrEmpty(bodyHtml))
					{
						TextEncoding htmlEnc = detectHtmlEncoding(bodyHtml);
						if (htmlEnc != null)
						{
							getResult().setIntegerProperty(1071513603L, htmlEnc.getCodePage());
							getResult().codePage = htmlEnc.getCodePage();
						}
					}
				}

				GraphMessageInfo.addRecipients(json, getResult());

				return;
			}

			MemoryStream stream = new MemoryStream();
			try
			{
				StreamWriter sw = new StreamWriter(stream);
				sw.write(response);
				sw.flush();
				// The writer leaves the position at the end; resetting it to 0 lets loading start
				// from the first character.
				stream.setPosition(0L);

				MailMessage mailMessage = MailMessage.loadDefault(stream);
				MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());

				// Here the locator's own item id is reused and the second id part is left null,
				// unlike the JSON branch, which takes both from the response.
				EntryId messageId = new EntryId(locator.getType(), locator.getItemId(), null, locator.getChangeKey(), locator.getFlags(), locator.getParentId());
				mapiMessage.setProperty(KnownPropertyList.OBJECT_URI, messageId.encode());

				setResult(mapiMessage);
			}
			finally
			{
				// Runs even when loading or conversion throws.
				stream.dispose();
			}
		}

		private static TextEncoding detectHtmlEncoding(String htmlContent)
		{
			int foundIndex = StringUtil.findIndex(htmlContent, StringDecoder.decode(new byte[]{}), StringComparisons.getDefault());
			if (foundIndex != -1)
			{
				int foundCharset = StringUtil.indexOf(htmlContent, ">", foundIndex);
				// The charset text runs from the end of the marker to one character before the
				// next '>', e.g. marker at 10 with length 8 and '>' at 25 gives start 18 and
				// length 25 - 1 - 18 = 6.
				String charsetStr = StringUtil.substring(htmlContent, foundIndex + StringDecoder.decode(new byte[]{}).length(), foundCharset - 1 - (foundIndex + StringDecoder.decode(new byte[]{}).length()));

				EncodingInfo[] plainContentEnc = new EncodingInfo[]{null};
				if (EncodingInfo.tryGetByWebName(charsetStr, plainContentEnc))
				{
					TextEncoding[] e = new TextEncoding[]{null};
					if (plainContentEnc[0].tryLoadEncoding(e))
					{
						return e[0];
					}
				}
			}
			// Null covers no marker, an unknown web name and an encoding that failed to load; the
			// caller then leaves the code page unchanged.
			return null;
		}
	}
