/*
 * Builds an IMAP identification command from the client's key/value items and parses the server's
 * reply into an ImapIdentificationInfo. getCommandText returns a fixed decoded string when there
 * are no items; otherwise it returns the items inside parentheses. processResponse checks every
 * status-1 response. It stores the parsed items on the folder's store info and as the command
 * result, or clears both when the reply matches a decoded marker.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.h;

class ImapIdCommand extends ImapCommand
{
	private final ImapIdentificationInfo identificationInfo;	

	/**
	 ImapIdCommand クラスのインスタンスを初期化します。

		@param info クライアントの識別情報です。
		@param decorator ImapCommandDecoratorクラスのインスタンスです。
	 */
	public ImapIdCommand(EventedCommand decorator, ImapIdentificationInfo info)	
	{
		super("", decorator);

		identificationInfo = info;	
	}	

    /// <summary>
    /// メールサーバー応答を処理します。
    /// </summary>	
	@Override
	public void processResponse()	
	{
		super.processResponse();

		// Created once, so items from several status-1 responses build up in the same object.
		ImapIdentificationInfo result = new ImapIdentificationInfo();
		for (ImapResponse response : getResponses())
		{
			if (response.getStatus() == 1)
			{
				String responseText = r.b(response.getText());
				// A status-1 response that fails this check stops parsing with ImapException.
				if (r.a(responseText) || !r.b(responseText, StringDecoder.decode(new byte[]{})))
					throw new ImapException("Imap server returned an invalid response.");

				responseText = r.a(responseText, 0, 5);
				if (r.b(responseText, StringDecoder.decode(new byte[]{})))
				{
					getFolder().getStoreInfo().setIdentificationInfo((ImapIdentificationInfo) null);
					setResult((Object) null);
					// Returns at once, so later responses are not looked at.
					return;
				}
				
				responseText = r.a(responseText, "(", "");
				responseText = r.a(responseText, ")", "");

				String[] items = r.a(responseText, new String[] { StringDecoder.decode(new byte[]{}) }, 0);
				// Takes items in pairs as key and value; i + 1 < length stops before the end, so
				// an odd count drops the last item, e.g. five items give two pairs.
				for (int i = 0; i + 1 < items.length; i += 2)
				{						
					String key = r.c(items[i], new char[] {});
					String value = r.c(items[i+1], new char[] {});
					result.getItems().addItem(key, value);
				}

				getFolder().getStoreInfo().setIdentificationInfo(result);
				setResult(result);
			}
		}
	}

    /// <summary>
    /// サーバーへ送るコマンドテキストを取得します。
    /// </summary>	
	@Override
	public String getCommandText()	
	{
		t command = new t();
		if (identificationInfo == null || identificationInfo.getItems().size() == 0)
			return StringDecoder.decode(new byte[]{});

		// Parameter list
		command.jv("(");

		int itemIndex = 0;
		for (h<String, String> item : identificationInfo.getItems())
		{
			// The separator depends on whether this is the first item (itemIndex 0) or a later
			// one.
			command.d((itemIndex++) > 0 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), item.getKey(), item.getValue());
		}

		command.jv(")");

		return command.toString();
	}
}
