/*
 * Processes the reply to an IMAP capability query and records what the server supports.
 * handleResponse checks that the final response has index 1, collects the text of every earlier
 * response, and passes those lines to parseCapabilities. That parser first resets every feature
 * switch on the connection. It then splits each line into tokens and looks up each token's key in
 * keywordMap, where the key's position picks the feature to enable. It finishes by storing a flag
 * mask on the connection and every token on the session.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapCapabilityCommand extends ImapCommand {
    
    private volatile String[] capabilities;
    
    public ImapCapabilityCommand(CompletableImapOperation parent) {
        super(StringDecoder.decode(new byte[] { }), parent);
    }
    
    @Override
    public void handleResponse() {
        // A null or empty response list cannot hold the status line, so it is rejected.
        if ((this.getResponses() == null) || (this.getResponses().length < 1)) {
            throw new ImapException("Empty response was received");
        }
        // The last response is the status; any index other than 1 is raised with its index and
        // text.
        ImapResponse response = this.getResponses()[this.getResponses().length - 1];
        if (response.getIndex() != 1) {
            throw new ImapException(response.getIndex(), response.getText());
        }
        // All responses but the last are capability lines; with 3 responses, 2 lines are kept.
        String[] temp = new String[this.getResponses().length - 1];
        for (int i = 0; i < this.getResponses().length - 1; i++)
        {
            temp[i] = this.getResponses()[i].getText();
        }
        this.capabilities = temp;
        this.parseCapabilities(this.capabilities);
    }
    
    /**
     * A null array returns before anything is reset, leaving the connection's previous settings in
     * place.
     */
    private void parseCapabilities(String[] capabilities) {
        if (capabilities == null) {
            return;
        }
        List<String> caps = new List<String>();
        // Everything is cleared first so features from an earlier query do not survive when the
        // server stops listing them.
        this.getConnection().setLevel(0);
        this.getConnection().clearFolderNames();
        this.getConnection().setCapabilityState(false);
        this.getConnection().setIdleSupport(Boolean.valueOf(false));
        this.getConnection().setNamespaceSupport(Boolean.valueOf(false));
        this.getConnection().setQuotaSupport(Boolean.valueOf(false));
        this.getConnection().setExtendedListSupport(Boolean.valueOf(false));
        this.getConnection().setSortSupport(Boolean.valueOf(false));
        this.getConnection().setUidPlusSupport(Boolean.valueOf(false));
        this.getConnection().setBinarySupport(Boolean.valueOf(false));
        this.getConnection().setChildrenSupport(Boolean.valueOf(false));
        this.getConnection().setLiteralPlusSupport(Boolean.valueOf(false));
        this.getConnection().setMoveSupport(Boolean.valueOf(false));
        this.getConnection().setEnableSupport(Boolean.valueOf(false));
        this.getConnection().setUnselectSupport(Boolean.valueOf(false));
        this.getConnection().setIdSupport(Boolean.valueOf(false));
        this.getConnection().setCondStoreSupport(Boolean.valueOf(false));
        this.getConnection().setCompressSupport(Boolean.valueOf(false));
        this.getConnection().setSaslIrSupport(Boolean.valueOf(false));
        this.getConnection().setThreadSupport(Boolean.valueOf(false));
        this.getConnection().setSpecialUseSupport(Boolean.valueOf(false));
        this.getConnection().setUtf8Support(Boolean.valueOf(false));
        // Authentication support starts on and is turned off only by keyword position 14.
        this.getConnection().setAuthSupport(Boolean.valueOf(true));
        // 268435456 is 0x10000000, bit 28, the same value as DefaultAuthFlag.DEFAULT_FLAG;
        // position 14 clears it and position 17 ORs further bits in.
        long flags = 268435456L;

        for (String line : capabilities) {
            // Lines without the prefix keep their original case here; keys are upper-cased at the
            // switch, but the tokens stored in caps are not.
            String subs = StringHelper.trim(line);
            // Cut off the leading prefix, if the line has one.
            if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] { }), true, CodePageSpec.getInvariant())) {
                // The prefix test runs on the untrimmed line and ignores case, and the cut uses
                // the prefix length; the remainder is then trimmed and upper-cased.
                subs = StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(line, StringDecoder.decode(new byte[] { }).length())));
            }
            String[] capabilityList = StringHelper.split(subs, new char[] { }, (short)1);
            // Every token, known or not, is kept for the session's header list.
            caps.addRange(Array.toGenericList(capabilityList));
            for (String capability : capabilityList) {
                // The first part of a token is the key; any further parts are parameters read by
                // positions 15, 17 and 18.
                String[] subList = StringHelper.split(capability, new char[] { }, (short)1);
                String capKey = subList[0];
                // Case numbers are positions in keywordMap; positions with no case fall to default
                // and are ignored.
                switch (keywordMap.indexOf(StringHelper.toUpperInvariant(capKey)))
                {
                    case 0:
                        this.getConnection().setIdleSupport(Boolean.valueOf(true));
                        continue;
                    case 1:
                        this.getConnection().setNamespaceSupport(Boolean.valueOf(true));
                        continue;
                    case 2:
                        this.getConnection().setQuotaSupport(Boolean.valueOf(true));
                        continue;
                    case 3:
                        this.getConnection().setExtendedListSupport(Boolean.valueOf(true));
                        continue;
                    case 4:
                        this.getConnection().setSortSupport(Boolean.valueOf(true));
                        continue;
                    case 5:
                        this.getConnection().setUidPlusSupport(Boolean.valueOf(true));
                        continue;
                    case 6:
                        this.getConnection().setBinarySupport(Boolean.valueOf(true));
                        continue;
                    case 7:
                        this.getConnection().setChildrenSupport(Boolean.valueOf(true));
                        continue;
                    case 8:
                        this.getConnection().setLiteralPlusSupport(Boolean.valueOf(true));
                        continue;
                    case 9:
                        this.getConnection().setMoveSupport(Boolean.valueOf(true));
                        continue;
                    case 10:
                        this.getConnection().setEnableSupport(Boolean.valueOf(true));
                        continue;
                    case 11:
                        this.getConnection().setUnselectSupport(Boolean.valueOf(true));
                        continue;
                    case 12:
                        this.getConnection().setIdSupport(Boolean.valueOf(true));
                        continue;
                    case 13:
                        this.getConnection().setCondStoreSupport(Boolean.valueOf(true));
                        continue;
                    case 14:
                        // Clears only bit 28: a mask of 0x10000004 becomes 0x4, so bits added by
                        // position 17 survive whatever order the tokens come in.
                        this.getConnection().setAuthSupport(Boolean.valueOf(false));
                        flags &= ~0x10000000L;
                        continue;
                    case 15:
                        this.getConnection().setCompressSupport(Boolean.valueOf(true));
                        // Level restarts at 0 and gets bit 1 only if a parameter matches map
                        // position 21; other parameters are ignored.
                        this.getConnection().setLevel(0);
                        for (int i1 = 1; i1 < subList.length; i1++) {
                            String mech = StringHelper.toUpperInvariant(subList[i1]);
                            switch (ImapCapabilityCommand.keywordMap.indexOf(mech))
                            {
                                case 21:
                                    this.getConnection().setLevel(this.getConnection().getLevel() | 1);
                                    this.getConnection().setSecondaryValue(1);
                                    continue;
                                default:
                                    continue;
                            }
                        }
                        continue;
                    case 16:
                        this.getConnection().setSaslIrSupport(Boolean.valueOf(true));
                        continue;
                    case 17:
                        // The first parameter is upper-cased and looked up as a flag label; an
                        // unknown label adds nothing.
                        FileAttributeFlag attr = FileAttributeFlag.findByLabel(StringHelper.toUpperInvariant(subList[1]));
                        if (attr != null) {
                            // For a label whose bits are 0x4, a mask of 0x10000000 becomes
                            // 0x10000004.
                            flags |= (long) (int) attr.getBits();
                        }
                        continue;
                    case 18:
                        this.getConnection().setThreadSupport(Boolean.valueOf(true));
                        // Each parameter, upper-cased, is passed to addFolderName;
                        // clearFolderNames at the start empties these on every parse.
                        for (int i1 = 1; i1 < subList.length; i1++) {
                            String bug = StringHelper.toUpperInvariant(subList[i1]);
                            this.getConnection().addFolderName(bug);
                        }
                        continue;
                    case 19:
                        this.getConnection().setSpecialUseSupport(Boolean.valueOf(true));
                        continue;
                    case 20:
                        this.getConnection().setUtf8Support(Boolean.valueOf(true));
                        continue;
                    default:
                        continue;
                }
            }
        }
        // The mask is stored once after all tokens, so a later token can still clear the bit 28
        // set at the start.
        this.getConnection().setFlags(flags);
        // The session receives every token in order of appearance, including unrecognized ones.
        this.getSession().setHeaders(caps.toArray(new String[0]));
    }
    
    /**
     * Switch case numbers in parseCapabilities are positions in this list, so inserting or
     * reordering entries changes which feature each keyword enables; entries are compared against
     * upper-cased text.
     */
    private static final ContactSchema keywordMap = new ContactSchema(
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        "", 
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { }),
        StringDecoder.decode(new byte[] { })
    );
    
}
