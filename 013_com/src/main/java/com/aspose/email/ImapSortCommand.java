/*
 * Writes an IMAP sort request straight to the connection and parses the returned id list into
 * MessageThreadResult entries. The constructor refuses to build the command unless the session
 * reports sort support, and it substitutes default SortConditions for null. execute puts the tag,
 * an optional UID prefix, the command name, the parenthesized sort keys, the charset and the
 * search criteria on one CRLF-terminated line. parseResponse reads the matching untagged lines
 * into results, which ImapSortOperation fetches through getResults after calling start.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class ImapSortCommand extends ImapCommand
{

	private final SortConditions conditions;
	/**
	 * Filled by parseResponse and cleared at the start of each parse; getResults returns this same
	 * instance.
	 */
	private final List<MessageThreadResult> results = new List<MessageThreadResult>();

	public ImapSortCommand(CompletableRequest request, SortConditions conditions)
	{
		super(zbpb.a(new byte[]{}), request);

		// supportsSort returns a Boolean; a null counts as unsupported and leads to
		// AsposeNotSupportedException.
		if (getSession().supportsSort() != null && getSession().supportsSort())
		{
			this.conditions = conditions != null ? conditions : new SortConditions();
		}
		else
		{
			throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ServerExtensions.sort);
		}
	}

	@Override
	public void execute()
	{
		ByteBuilder cmd = new ByteBuilder();
		cmd.append(this.getTag());
		cmd.append(' ');
		// With UseUId set, a prefix goes before the command name, and parseResponse later stores
		// each id as a UID string.
		if (conditions.getUseUId())
		{
			cmd.append(zbpb.a(new byte[]{}));
		}
		cmd.append(getCommandName());
		cmd.append(' ');

		// Append sort keys.
		cmd.append('(');
		int sentKeysCount = 0;
		// Every SortingKey value, in the order getValues returns them, unboxed to ints so each can
		// be tested as bits against the sort and reverse masks.
		int[] allKeys = TypeConverter.unboxArray(
				com.aspose.email.system.Enum.getValues(TypeConverter.typeOf(SortingKey.class)), int[].class);

		for (int key : allKeys)
		{
			// getSortBy is a bit mask, and a key is sent when its bits overlap it. Example: if two
			// keys' bits are set, both names are written upper-cased with one space between them.
			if ((key & conditions.getSortBy()) > 0)
			{
				// sentKeysCount is shared with the next loop so the spacing rule spans both lists.
				if (sentKeysCount++ > 0)
				{
					cmd.append(' ');
				}

				cmd.append(StringHelper.toUpperCase(
						EnumExtensions.toString(SortingKey.class, key)));
			}
		}

		// Append reversed keys that are not sort keys already.
		for (int key : allKeys)
		{
			// Keys already in the sort mask are skipped here, so a key set in both masks is sent
			// once, without the reversal prefix.
			if ((key & conditions.getReverseBy()) > 0 && (key & conditions.getSortBy()) == 0)
			{
				if (sentKeysCount++ > 0)
				{
					cmd.append(' ');
				}

				cmd.append(zbpb.a(new byte[]{}))
						.append(StringHelper.toUpperCase(
								EnumExtensions.toString(SortingKey.class, key)));
			}
		}

		// If no key matches either mask, the list goes out as "() ".
		cmd.append(") ");

		// Charset: the supplied one or the connection default.
		cmd.append(StringHelper.trim(
				conditions.getCharset() != null ? conditions.getCharset() : "")
				.length() > 0 ? conditions.getCharset()
						: this.getSession().getConnection().getDefaultCharset())
				.append(' ');

		// Build search conditions.
		String searchConditions = "";

		// Add text to search conditions.
		if (StringHelper.trim(conditions.getText() != null ? conditions.getText() : "").length() > 0)
		{
			// Each criterion is appended to the string, and the whole string is trimmed before it
			// is written.
			searchConditions = StringHelper.concat(searchConditions, StringHelper.format(zbpb.a(new byte[]{}), new Object[]{conditions.getText()}));
		}

		// Add the since date to search conditions.
		if (conditions.getSince() != null)
		{
			// The null test uses getSince, but the value written comes from getSinceValue,
			// formatted with a fixed pattern and the provider's culture.
			searchConditions = StringHelper.concat(searchConditions, StringHelper.concat(new String[]{zbpb.a(new byte[]{}),
					conditions.getSinceValue().toString(zbpb.a(new byte[]{}), CultureInfoProvider.getCulture())}));
		}

		// No conditions given: use the default search key.
		if (StringHelper.trim(searchConditions == null ? "" : searchConditions).length() == 0)
		{
			searchConditions = zbpb.a(new byte[]{});
		}

		cmd.append(StringHelper.trim(searchConditions));
		// CrLf ends the single request line.
		cmd.append(CrLf);

		// Send the command to server and set command complete flag.
		this.getConnectionBase().write(cmd.toByteArray());
		// The command is flagged complete right after writing, without waiting for a reply in this
		// method.
		this.setCompleted(true);
	}

	@Override
	public void parseResponse()
	{
		// Base parsing runs first; clearing results afterwards keeps repeated parses from piling
		// up entries.
		super.parseResponse();

		results.clear();

		for (ImapResponse response : this.getResponseLines())
		{
			// Only untagged lines that start with the fixed prefix carry ids.
			if (response.getSequence() == 1 && StringHelper.startsWith(response.getLine(), zbpb.a(new byte[]{})))
			{
				String[] parts = StringHelper.split(response.getLine(), ' ');
				// The first two tokens of the line are not message ids.
				for (int i = 2; i < parts.length; i++)
				{
					String item = parts[i];
					// A null item becomes "" before trimming.
					if (item == null)
					{
						item = "";
					}
					item = StringHelper.trim(item);
					MessageThreadResult result = new MessageThreadResult();
					result.setUseUId(conditions.getUseUId());
					// In UID mode the id stays a string; otherwise it is converted with
					// NumberFormatter.parse.
					if (result.getUseUId())
					{
						result.setUid(item);
					}
					else
					{
						result.setNumber(NumberFormatter.parse(item));
					}

					// Add result to the collection.
					results.addItem(result);
				}
			}
		}
	}

	/**
	 * Parsed results. 
	 */
	public final List<MessageThreadResult> getResults()
	{
		// Returns the live list rather than a copy, so callers see it change on the next parse.
		return results;
	}
}
