/*
 * Identifies a folder by kind, item id, key, folder name, level and mailbox, and converts it to
 * readable text, to a Base64 token and back. encode writes six numbers (the kind, three lengths,
 * the level and the mailbox length) and then the strings back to back. parse reads those numbers
 * and cuts the strings out by length, so colons inside the strings do not upset it. The key always
 * passes through setKey, which strips a leading prefix when present and records that, so
 * getQuotedKey can put the quoting back.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.ms.System.StringHelper;

class FolderId
{
	/**
	 * The key is routed through setKey rather than stored as given, so a null, empty or blank key
	 * ends up null.
	 */
	public FolderId(int kind, String itemId, String quotedKey, String folderName, int level, String mailbox)
	{
		this.kind = kind;
		this.itemId = itemId;
		this.setKey(quotedKey);
		this.folderName = folderName;
		this.level = level;
		this.mailbox = mailbox;
	}

	private String itemId;

	public final String getItemId()
	{
		return itemId;
	}

	private String mailbox;

	public String getMailbox()
	{
		return mailbox;
	}

	private int level = 0;
	
	public int getLevel()
	{
		return level;
	}

	private int kind;

	public final int getKind()
	{
		return kind;
	}

	/**
	 * The prefix and a closing double quote are added back only when setKey found the prefix; a
	 * null key gives null.
	 */
	public final String getQuotedKey()
	{
		if (getKey() == null)
		{
			return null;
		}
		return quoted ? StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), getKey(), "\"" }) : getKey();
	}
	
	private String key;
	
	/**
	 * Null is treated as empty text; blank text leaves key null and quoted false.
	 */
	final void setKey(String quotedKey)
	{
		if (quotedKey == null)
		{
			quotedKey = "";
		}

		if (StringHelper.trim(quotedKey).length() > 0)
		{
			if (StringHelper.startsWith(quotedKey, StringDecoder.decode(new byte[]{})))
			{
				// strip the quoting around the key
				String address = StringHelper.remove(quotedKey, 0, 4);
				// The first four and the last two characters are removed, so a 10-character input
				// keeps the 4 characters between them. The input must be at least six characters
				// long for both removals to work.
				key = StringHelper.remove(address, address.length() - 2, 2);
				quoted = true;
			}
			else
			{
				key = quotedKey;
				quoted = false;
			}
		}
		else
		{
			key = null;
			quoted = false;
		}
	}

	private boolean quoted;

	public final String getKey()
	{
		return key;
	}

	private String folderName;

	public final String getFolderName()
	{
		return folderName;
	}

	/**
	 * Starts with the kind and appends each non-empty part after a colon. The level appears only
	 * when it is non-zero, and the mailbox only alongside it: kind 3, item id "AB", no key, folder
	 * "Inbox", level 0 gives "3:AB:Inbox".
	 */
	@Override
	public String toString()
	{
		StringBuilderWrapper result = new StringBuilderWrapper();
		result.appendInt(getKind());
		if (!StringHelper.isNullOrEmpty(getItemId()))
		{
			result.append(":").append(getItemId());
		}
		if (!StringHelper.isNullOrEmpty(getQuotedKey()))
		{
			result.append(":").append(getQuotedKey());
		}
		if (!StringHelper.isNullOrEmpty(getFolderName()))
		{
			result.append(":").append(getFolderName());
		}
		if (getLevel() != 0)
		{
			result.append(":").appendInt(getLevel());
		}
		if (getLevel() != 0 && !StringHelper.isNullOrEmpty(getMailbox()))
		{
			result.append(":").append(getMailbox());
		}
		return result.toString();
	}

	public final String encode()
	{
		StringBuilderWrapper result = new StringBuilderWrapper();
		// For kind 1, item id "ab", no key, folder "X", level 0, the text is "1:2:0:1:0:0:abX". A
		// mailbox counts as length 0 and is left out while the level is 0, so it comes back empty
		// after parse.
		result.appendInt(getKind()).append(":").appendInt(StringHelper.isNullOrEmpty(getItemId()) ? 0 : getItemId().length()).append(":").appendInt(StringHelper.isNullOrEmpty(getQuotedKey()) ? 0 : getQuotedKey().length()).append(":").appendInt(StringHelper.isNullOrEmpty(getFolderName()) ? 0 : getFolderName().length()).append(":").appendInt(getLevel()).append(":").appendInt(getLevel() != 0 && !StringHelper.isNullOrEmpty(getMailbox()) ? getMailbox().length() : 0).append(":").append(StringHelper.isNullOrEmpty(getItemId()) ? "" : getItemId()).append(StringHelper.isNullOrEmpty(getQuotedKey()) ? "" : getQuotedKey()).append(StringHelper.isNullOrEmpty(getFolderName()) ? "" : getFolderName()).append(getLevel() != 0 && !StringHelper.isNullOrEmpty(getMailbox()) ? getMailbox() : "");
		// The text is turned into bytes with the provider's encoding before Base64, and parse
		// decodes with the same encoding.
		return Base64Codec.toBase64String(EncodingProvider.getEncoding().getBytes(result.toString()));
	}

	public static FolderId parse(String s)
	{
		if (s == null)
		{
			s = "";
		}
		// Null, empty or blank input gives null instead of an exception.
		if ("".equals(StringHelper.trim(s)))
		{
			return null;
		}

		byte[] bytes = Base64Codec.fromBase64String(s);
		String decodedString = EncodingProvider.getEncoding().getString(bytes);
		String[] args = StringHelper.split(decodedString, ':');
		// Fewer than six colon-separated parts means the numeric header is incomplete, and the
		// input is reported in the exception.
		if (args.length < 6)
		{
			throw new AsposeInvalidDataException("Invalid data structure: '{0}'", s);
		}

		int kind = Base64Codec.parseInt(args[0]);
		int idLength = Base64Codec.parseInt(args[1]);
		int keyLength = Base64Codec.parseInt(args[2]);
		int folderNameLength = Base64Codec.parseInt(args[3]);
		int level = Base64Codec.parseInt(args[4]);
		int mailboxLength = Base64Codec.parseInt(args[5]);

		// The strings start right after the six header fields and their six colons: for
		// "1:2:0:1:0:0:abX" that is 6 one-character fields plus 6, giving 12.
		int offset = args[0].length() + args[1].length() + args[2].length() + args[3].length() + args[4].length() + args[5].length() + 6;
		// Continuing the example, the item id is 2 characters from 12 ("ab"), the key 0 from 14,
		// the folder name 1 from 14 ("X") and the mailbox 0 from 15. The constructor's setKey then
		// turns the empty key into null.
		String itemId = StringHelper.substring(decodedString, offset, idLength);
		String quotedKey = StringHelper.substring(decodedString, offset + idLength, keyLength);
		String folderName = StringHelper.substring(decodedString, offset + idLength + keyLength, folderNameLength);
		String mailbox = StringHelper.substring(decodedString, offset + idLength + keyLength + folderNameLength, mailboxLength);
		return new FolderId(kind, itemId, quotedKey, folderName, level, mailbox);
	}

	public static FolderId fromString(String id)
	{
		return parse(id);
	}

	public static String encodeId(FolderId folderId)
	{
		// A null folder id maps to a null string instead of throwing.
		return folderId == null ? null : folderId.encode();
	}
}
