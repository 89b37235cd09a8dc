/*
 * Copies an ImapResponse and, for a code-1 response with data, takes a mailbox name from that data
 * when the r.d() check passes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.af.d;
import com.belvovio.parser.internal.c.a.e.i.af.f;

class ImapMailboxResponse extends ImapResponse
{
	/**
	 * Null from the no-argument constructor, or when no name was taken.
	 */
	private String mailboxName;

	/**
	 * ImapMailboxResponse クラスのインスタンスを初期化します。 
	 */
	ImapMailboxResponse()	
	{
	}

	/**
	 * ImapMailboxResponse クラスのインスタンスを他の ImapResponse オブジェクトから初期化します。
	 * @param response The response.
	 */
	ImapMailboxResponse(ImapResponse response)	
	{
		super(response);
		if (response.getCode() == 1 && response.getData() != null)	
		{
			d r = f.ag(response.getData(), StringDecoder.decode(new byte[]{}));
			if (r.d())
				mailboxName = r.aVr().qV(1).c();
		}
	}

	/**
	 * IMAPサーバーのフォルダーの名前を取得します。
	 */
	final String getMailboxName()	
	{
		return mailboxName;
	}
}
