/*
 * Interprets the server's reply to a capability request and records the features it advertises on
 * the shared store and folder. processResponse treats the last response as the tagged completion
 * and throws ImapException unless its status is 1. It takes the text of every earlier response as
 * a capability line and passes these lines to applyCapabilities. That method first resets all
 * store feature flags and then turns flags back on only for the terms this reply lists, so no
 * feature from an earlier reply survives. Finally it publishes the combined mechanism mask and the
 * full list of terms.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.api.engine.impl.util.NameList;
import com.belvovio.parser.internal.common.api.engine.impl.globalization.Culture;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;

class ImapCapabilityCommand extends ImapCommand
{
	/**
	 * Holds the capability lines from the latest successful reply; volatile, so another thread
	 * sees the array once it is assigned.
	 */
	private volatile String[] capabilities;

	/**
	 * The position of a term in this table is the case label used in applyCapabilities, so
	 * reordering the entries changes which store flag each term sets.
	 */
	private final static NameList capabilityTable = new NameList(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			"",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	public ImapCapabilityCommand(EventedCommand parent)
	{
		super(StringDecoder.decode(new byte[] {}), parent);
	}

	@Override
	public void processResponse()
	{
		// A reply must hold at least the tagged completion; a null or empty array raises "Empty
		// response was received".
		if (getResponses() != null && getResponses().length >= 1)
		{
			ImapResponse resp = getResponses()[getResponses().length - 1];

			if (resp.getStatus() != 1)
				throw new ImapException(resp.getStatus(), resp.getText());

			// Every response except the last becomes a capability line; with a single response the
			// array is empty, and applyCapabilities still resets every flag.
			final String[] temp = new String[getResponses().length - 1];
			for (int i = 0; i < getResponses().length - 1; ++i)
			{
				temp[i] = (getResponses()[i].getText());
			}
			capabilities = temp;
			applyCapabilities(capabilities);
		}
		else
		{
			throw new ImapException("Empty response was received");
		}
	}

	private void applyCapabilities(final String[] capabilities)
	{
		if (capabilities == null)
			return;

		final GenericList<String> caps = new GenericList<String>();

		// Cleared before parsing so that only an auth entry in this reply can set mask bits.
		getStore().setAuthMask(0);

		getStore().reset();

		getStore().setReady(false);
		getStore().setIdle(false);
		getStore().setNamespace(false);
		getStore().setQuota(false);
		getStore().setAcl(false);
		getStore().setSort(false);
		getStore().setUidPlus(false);
		getStore().setBinary(false);
		getStore().setChildren(false);
		getStore().setLiteralPlus(false);
		getStore().setMove(false);
		getStore().setEnable(false);
		getStore().setUnselect(false);
		getStore().setId(false);
		getStore().setCondStore(false);
		getStore().setAuth(false);
		getStore().setSaslIr(false);

		getStore().setStartTls(false);
		getStore().setCompress(false);
		getStore().setUtf8(false);
		getStore().setImap4Rev1(true);

		// 268435456 is 0x10000000 (bit 28); it stays set unless the term at table position 14
		// appears, which also clears the IMAP4rev1 flag.
		long mechanisms = 268435456L;

		for (String capabilityLine : capabilities)
		{
			String capabilityName = InternalStrings.toUpperInvariant(capabilityLine);
			// A line that begins with the prefix (compared with case ignored) loses the prefix
			// before it is upper-cased and trimmed; any other line is only upper-cased.
			if (InternalStrings.startsWithCase(capabilityLine, StringDecoder.decode(new byte[] {}), true, Culture.getCurrent()))
			{
				capabilityName = InternalStrings.trim(InternalStrings.toUpperInvariant(
						InternalStrings.substringFromIndex(capabilityLine, StringDecoder.decode(new byte[] {}).length())));
			}

			String[] terms = InternalStrings.splitCharsOptions(capabilityName, new char[] {},
					(short) 1);

			// Every term is kept for the folder's list, whether the table knows it or not.
			caps.addRange(SystemArray.asList(terms));

			for (String capability : terms)
			{
				// parameters[0] is the name used for the lookup; the elements after it are that
				// term's parameters.
				String[] parameters = InternalStrings.splitCharsOptions(capability, new char[] {},
						(short) 1);

				String name = parameters[0];

				int code = capabilityTable.indexOf(InternalStrings.trim(name));
				switch (code)
				{
					case 20:
						getStore().setUtf8(true);
						break;
					case 12:
						getStore().setId(true);
						break;
					case 1:
						getStore().setNamespace(true);
						break;
					case 3:
						getStore().setAcl(true);
						break;
					case 17:
					{
						// If fromName returns null, nothing is added; a known mechanism ORs its
						// value into the mask, so a value of 4 turns 0x10000000 into 0x10000004.
						AuthMechanism m = AuthMechanism.fromName(InternalStrings.trim(parameters[1]));
						if (m != null)
						{
							mechanisms |= (int)m.getValue();
						}
						break;
					}
					case 14:
						getStore().setImap4Rev1(false);
						mechanisms &= ~0x10000000L;
						break;
					case 7:
						getStore().setChildren(true);
						break;
					case 11:
						getStore().setUnselect(true);
						break;
					// Sets the auth flag and clears the mask again; then each parameter found at
					// table position 21 sets bit 1 and mechanism 1, and all other parameters are
					// ignored.
					case 15:
						getStore().setAuth(true);
						getStore().setAuthMask(0);
						for (int i = 1; i < parameters.length; i++)
						{
							String m = InternalStrings.trim(parameters[i]);
							switch (capabilityTable.indexOf(m))
							{
								case 21:
									getStore().setAuthMask(getStore().getAuthMask() | 1);
									getStore().setMechanism(1);
									break;
								default:
									break;
							}
						}
						break;
					case 8:
						getStore().setLiteralPlus(true);
						break;
					case 18:
						getStore().setStartTls(true);
						// Every parameter after the name is passed to addAuthType.
						for (int i = 1; i < parameters.length; i++)
						{
							String m = InternalStrings.trim(parameters[i]);
							getStore().addAuthType(m);
						}
						break;
					case 16:
						getStore().setSaslIr(true);
						break;
					case 19:
						getStore().setCompress(true);
						break;
					case 10:
						getStore().setEnable(true);
						break;
					case 9:
						getStore().setMove(true);
						break;
					case 4:
						getStore().setSort(true);
						break;
					case 6:
						getStore().setBinary(true);
						break;
					case 5:
						getStore().setUidPlus(true);
						break;
					case 0:
						getStore().setIdle(true);
						break;
					case 13:
						getStore().setCondStore(true);
						break;
					case 2:
						getStore().setQuota(true);
						break;
					default:
						break;
				}
			}
		}

		// Published only after all lines are parsed, so the store receives a single final mask.
		getStore().setMechanisms(mechanisms);
		getFolder().setCapabilities(caps.toArray(new String[0]));
	}

}
