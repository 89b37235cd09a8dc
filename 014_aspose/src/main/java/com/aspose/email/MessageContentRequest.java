/*
 * Builds a single-attempt request that carries one message's content, either as hex-encoded EML
 * converted with TNEF or as a JSON container holding the message's property bag and a compact
 * flag. The constructor parses an item identifier only when the item is a MapiMessage. getLevel
 * and getLabel read that identifier's flags and extra when flags are non-zero, and otherwise defer
 * to ApiRequest. getDefaultContent chooses its format from useTnef, which is fixed at
 * construction.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HexParser;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.system.io.MemoryStream;

class MessageContentRequest extends ApiRequest<MapiMessage>
{
	private final ItemIdentifier itemId;
	private final Object item;
	private final boolean compact;
	private final boolean useTnef;

	public MessageContentRequest(GraphClientImpl web, Object item, boolean compact, boolean useTnef)
	{
		super(web);
		this.compact = compact;
		this.useTnef = useTnef;
		this.item = item;
		// Any other item, such as a MailMessage, leaves itemId null, so getLevel and getLabel fall
		// back to the base class.
		if (item instanceof MapiMessage)
		{
			itemId = ItemIdentifier.parseAlias(((MapiMessage)item).getItemId());
		}
		else
		{
			itemId = null;
		}
	}

	@Override
	public String getUrl()
	{
		return StringDecoder.decodeString(new byte[] {});
	}

	@Override
	protected int getAttemptLimit()
	{
		return 1; // No retry.
	}

	@Override
	public int getLevel()
	{
		return this.itemId != null && itemId.getFlags() != 0
				? itemId.getFlags()
				: super.getLevel();
	}

	@Override
	public String getLabel()
	{
		return this.itemId != null && itemId.getFlags() != 0
				? itemId.getExtra()
				: super.getLabel();
	}

	@Override
	protected String getDefaultContent()
	{
		if (useTnef)
		{
			// A MapiMessage is converted with options that keep TNEF, embedded message formats and
			// the original addresses; a MailMessage is written as it is.
			MailConversionOptions options;
			{
				options = new MailConversionOptions();
				options.setConvertAsTnef(true);
				options.setPreserveEmbeddedMessageFormat(true);
				options.setKeepOriginalEmailAddresses(true);
			}

			MemoryStream stream = new MemoryStream();
			try
			{
				MailMessage msg;
				if (item instanceof MapiMessage)
				{
					msg = ((MapiMessage)item).toMailMessage(options);
				}
				else
				{
					msg = (MailMessage)item;
				}
				msg.writeEml(stream);

				return HexParser.toHex(stream.toArray());
			}
			finally
			{
				// The stream is disposed even when conversion or writing throws.
				stream.dispose();
			}
		}

		// This path casts item to MapiMessage, so it requires a MapiMessage whenever useTnef is
		// false.
		ContactSourceEntry o = GraphMessageInfo.toPropertyBag((MapiMessage)item);
		ContactSourceEntry containter = new ContactSourceEntry();
		containter.put(StringDecoder.decodeString(new byte[] {}), (Object)o);
		containter.putValue(StringDecoder.decodeString(new byte[] {}), compact);

		return containter.toString();
	}
}
