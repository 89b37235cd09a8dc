/*
 * Turns the reply to a capability request into session state. processResponse checks the final
 * reply line, keeps every earlier line and passes them to parseCapabilities. That method first
 * resets the capability flags it manages. It then matches each token against the
 * capabilityKeywords table, which switches on flags and collects literal-plus parameters, Gmail
 * extension options and folder flags. At the end it stores the folder flag mask and the full token
 * list.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapCapabilityCommand extends ImapCommand {

	/**
	 * Holds every reply line except the final one as raw text, and is replaced as a whole on each
	 * call.
	 */
	private volatile String[] mailboxNames;

    public ImapCapabilityCommand(CompletableRequest request){
    	super( ByteStringHelper.decode(new byte[] {}),request);
	}

    /**Processes the command response.*/
    @Override
	public void processResponse() {
        // An absent or empty reply array is an error, since the final element is read as the
        // status line.
        if (getLastResponse2() == null || getLastResponse2().length < 1)
            throw new ImapException("Empty response was received");

        ImapResponse res = getLastResponse2()[getLastResponse2().length - 1];

        // A count other than 1 on the final line aborts with that count and line, before any flag
        // is touched.
        if (res.getCount() != 1)
            throw new ImapException(res.getCount(), res.getLine());

        // A reply of n lines gives n - 1 slots; a reply holding only the status line gives an
        // empty array, and parsing then does nothing but its resets.
        String[] names = new String[getLastResponse2().length - 1];

        for (int i = 0; i < getLastResponse2().length - 1; i++)
        {
            names[i] = getLastResponse2()[i].getLine();
        }

        mailboxNames = names;

        parseCapabilities(mailboxNames);
    }

    /**Parses capabilities and sets the corresponding flags in session.*/
    private void parseCapabilities(String[] lines)
    {
        // A null array leaves stored capabilities untouched; an empty one still goes through the
        // resets below.
        if (lines == null)
        {
            return;
        }

        List<String> arPart = new List<String>();

        // Options and flags are reset first, so a later capability reply replaces earlier state
        // instead of merging with it.
        getCapabilities().setExtensionOptions(0);

        getCapabilities().resetCapabilities();
        getCapabilities().setCapabilitiesLoaded(false);


        //deselect all by default
        getCapabilities().setAuthPlainSupported(false);
        getCapabilities().setAuthCramMd5Supported(false);
        getCapabilities().setAuthKerberosSupported(false);
        getCapabilities().setAuthNtlmSupported(false);
        getCapabilities().setAuthLoginSupported(false);
        getCapabilities().setAclSupported(false);
        getCapabilities().setAcl2Supported(false);
        getCapabilities().setCatenateSupported(false);
        getCapabilities().setSortSupported(false);
        getCapabilities().setThreadSupported(false);
        getCapabilities().setMultiappendSupported(false);
        getCapabilities().setIdSupported(false);
        getCapabilities().setNamespaceSupported(false);
        getCapabilities().setQuotaSupported(false);
        getCapabilities().setGmailExtensionsSupported(false);
        getCapabilities().setLabelsSupported(false);
        getCapabilities().setLiteralPlusSupported(false);
        getCapabilities().setLoginDisabled(false);
        getCapabilities().setStartTlsSupported(false);
        // Starts on, matching bit 28 set in folderFlags below; ImapFolderFlag.DEFAULT_FLAG uses
        // the same 1 << 28 value.
        getCapabilities().setDefaultFolderFlagEnabled(true);

        // Example: the mask starts at 268435456; a keyword at index 14 clears it to 0, and an
        // index-17 token naming a known flag then ORs that flag's value in. ~(1 << 28) is an int
        // widened with sign extension, so clearing removes only bit 28 and keeps higher bits.
        long folderFlags = 1 << 28;

        for (String capability : lines)
        {
            String raw_caps = StringHelper.trim(capability);
            // A line starting with the fixed prefix, compared ignoring case, has the prefix cut
            // off and the rest trimmed and upper-cased; other lines are only trimmed, so their
            // tokens keep their case in arPart.
            if(StringHelper.startsWith(capability,  ByteStringHelper.decode(new byte[] {}), true, CultureInfoProvider.getInvariantCulture()))
            {
            	raw_caps = StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(capability,  ByteStringHelper.decode(new byte[] {}).length())));
            }
            
            // Every token of every line is collected, duplicates included, for the session's raw
            // capability list.
            List<String> list = Array.toGenericList(StringHelper.split(raw_caps, new char[] {}, (short) 1));
            arPart.addRange(list);
            for (String line : StringHelper.split(raw_caps, new char[] {}, (short) 1))
            {
                // Each token is split again: its first piece selects the case, and later pieces
                // are parameters read only by cases 15, 17 and 18.
                String[] part = StringHelper.split(line, new char[] {}, (short) 1);
                String imapCapability = part[0];
                // The lookup uses the position in capabilityKeywords after upper-casing, so
                // matching ignores case; positions with no case are skipped.
                switch (capabilityKeywords.indexOf(StringHelper.toUpperInvariant(imapCapability)))
                {
                    case 0:
                        getCapabilities().setAuthPlainSupported(true);
                        break;
                    case 1:
                        getCapabilities().setAuthCramMd5Supported(true);
                        break;
                    case 2:
                        getCapabilities().setAuthKerberosSupported(true);
                        break;
                    case 3:
                        getCapabilities().setAuthNtlmSupported(true);
                        break;
                    case 4:
                        getCapabilities().setAuthLoginSupported(true);
                        break;
                    case 5:
                        getCapabilities().setAclSupported(true);
                        break;
                    case 6:
                        getCapabilities().setAcl2Supported(true);
                        break;
                    case 7:
                        getCapabilities().setCatenateSupported(true);
                        break;
                    case 8:
                        getCapabilities().setSortSupported(true);
                        break;
                    case 9:
                        getCapabilities().setThreadSupported(true);
                        break;
                    case 10:
                        getCapabilities().setMultiappendSupported(true);
                        break;
                    case 11:
                        getCapabilities().setIdSupported(true);
                        break;
                    case 12:
                        getCapabilities().setNamespaceSupported(true);
                        break;
                    case 13:
                        getCapabilities().setQuotaSupported(true);
                        break;
                    case 14:
                        getCapabilities().setDefaultFolderFlagEnabled(false);
                        folderFlags &= ~(1 << 28);
                        break;
                    case 15:
                        getCapabilities().setGmailExtensionsSupported(true);
                        // Options are cleared again here, so only the parameters of the last such
                        // token count; a parameter at table position 21 sets option bit 1 and
                        // version 1.
                        getCapabilities().setExtensionOptions(0);
                        for (int i = 1; i < part.length; i++)
                        {
                            String caps = StringHelper.toUpperInvariant(part[i]);
                            switch (capabilityKeywords.indexOf(caps))
                            {
                                case 21:
                                    getCapabilities().setExtensionOptions(getCapabilities().getExtensionOptions() | 1);
                                    getCapabilities().setExtensionVersion(1);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 16:
                        getCapabilities().setLabelsSupported(true);
                        break;
                    case 17:
                        // The first parameter names a folder flag; names that MessageFlag.findFlag
                        // does not know are ignored.
                        MessageFlag imapFolderFlag = MessageFlag.findFlag(StringHelper.toUpperInvariant(part[1]));
                        if (imapFolderFlag != null)
                        {
                            folderFlags |= (long) (int) imapFolderFlag.getValue();
                        }
                        break;
                    case 18:
                        getCapabilities().setLiteralPlusSupported(true);

                        for (int i = 1; i < part.length; i++)
                        {
                            String currentString = StringHelper.toUpperInvariant(part[i]);
                            // Each parameter is stored upper-cased, in reply order.
                            getCapabilities().addCapabilityParameter(currentString);
                        }
                        break;
                    case 19:
                        getCapabilities().setLoginDisabled(true);
                        break;
                    case 20:
                        getCapabilities().setStartTlsSupported(true);
                        break;
                    default:
                        break;
                }
            }
        }

        // The mask is written once, after every line has been scanned.
        getCapabilities().setFolderFlags(folderFlags);
        getSessionInfo().setCapabilities(arPart.toArray(new String[0]));
    }

    // основные возможности IMAP
    private static final FieldMap capabilityKeywords = new FieldMap(
    	ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        "",
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}),
        ByteStringHelper.decode(new byte[] {}));
    
}
