/*
 * Sends an SMTP command and reads a 250 reply as a capability list. Each reply line after the
 * first is stored, handed to the session state as extensions and then scanned by applyCapabilities
 * to set client and server flags. Any other reply code raises SmtpException.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.convert.StringUtil;

class SmtpCapabilitiesCommand extends SmtpCommand
{
	private volatile String[] capabilities;

	public SmtpCapabilitiesCommand(NotifyingOperation op, String host)
	{
		super(ByteStringDecoder.decode(new byte[] {}), op, host);
	}

	public SmtpCapabilitiesCommand(String cmd, NotifyingOperation op, String host)
	{
		super(cmd, op, host);
	}

	@Override
	public void readResponse()
	{
		super.readResponse();
		switch (getReplyCode())
		{
			case 250:
				capabilities = new String[getResponseLines().length - 1];
				for (int i = 1; i < getResponseLines().length; i++)
				{
					capabilities[i - 1] = getResponseLines()[i].getText();
				}
				String[] reported = capabilities;

				if (reported == null)
				{
					reported = new String[0];
				}

				getSessionState().setExtensions(reported);
				applyCapabilities();
				break;

			default:
				// Codes below 400 other than 250 are treated as a protocol violation; 400 and
				// above become an SmtpException carrying the code.
				if (getReplyCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				}

				throw new SmtpException(getReplyCode(), getResponseText(), true);
		}
	}

	/**
	Apply SMTP capabilities to client session info.
	*/
	protected final void applyCapabilities()
	{
		if (capabilities == null)
		{
			return;
		}
		long flags = 0L;
		// The advertised flag is reset and the flags are rebuilt from zero on each call, so the
		// server info reflects only the latest capability list.
		getClientState().setKeywordAdvertised(false);
		
		for (String capability : capabilities)
		{
			String line = capability;
			if(line==null)
				line = "";

			// Index 0 means the whole upper-cased line equals the single table entry; the prefix
			// tests below run independently of this.
			switch (capabilityKeywords.indexOf(StringUtil.toUpperInvariant(line)))
			{
				case 0:
					getClientState().setKeywordAdvertised(true);
					break;
			}

			// The prefix tests are case-insensitive and tried in the order 5, 3, then 8
			// characters, so a line matching an earlier prefix skips the later ones. On a
			// 5-character match, each space-separated token that names a PropertyFlag is OR-ed
			// into flags.
			if ((StringUtil.compare(line, 0, ByteStringDecoder.decode(new byte[] {}), 0, 5, true)) == (int)0)
			{
				for (String token : StringUtil.split(line, (char)'\u0020'))
				{
					PropertyFlag flag = PropertyFlag.findByLabel(token);

					if (flag != null)
					{
						flags |= (long)(int)flag.getValue();
					}
				}
			}
			else if ((StringUtil.compare(line, 0, ByteStringDecoder.decode(new byte[] {}), 0, 3, true)) == (int)0)
			{
				getServerInfo().setThreeLetterExtensionSupported(true);
			}
			else if ((StringUtil.compare(line, 0, ByteStringDecoder.decode(new byte[] {}), 0, 8, true)) == (int)0)
			{
				getServerInfo().setEightLetterExtensionSupported(true);
			}
		}

		getServerInfo().setSupportedFlags(flags);
	}


	private static final ColorIndex capabilityKeywords = new ColorIndex(ByteStringDecoder.decode(new byte[] {  }));
}
