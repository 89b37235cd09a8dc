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
        if ((this.getResponses() == null) || (this.getResponses().length < 1)) {
            throw new ImapException("Empty response was received");
        }
        ImapResponse response = this.getResponses()[this.getResponses().length - 1];
        if (response.getIndex() != 1) {
            throw new ImapException(response.getIndex(), response.getText());
        }
        String[] temp = new String[this.getResponses().length - 1];
        for (int i = 0; i < this.getResponses().length - 1; i++)
        {
            temp[i] = this.getResponses()[i].getText();
        }
        this.capabilities = temp;
        this.parseCapabilities(this.capabilities);
    }
    
    private void parseCapabilities(String[] capabilities) {
        if (capabilities == null) {
            return;
        }
        List<String> caps = new List<String>();
        this.getConnection().setKeyword15Options(0);
        this.getConnection().clearCapabilityValues();
        this.getConnection().setCapabilityState(false);
        this.getConnection().setKeyword0Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword1Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword2Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword3Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword4Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword5Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword6Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword7Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword8Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword9Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword10Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword11Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword12Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword13Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword15Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword16Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword18Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword19Supported(Boolean.valueOf(false));
        this.getConnection().setKeyword20Supported(Boolean.valueOf(false));
        this.getConnection().setDefaultAuthAllowed(Boolean.valueOf(true));
        long flags = 268435456L;

        for (String line : capabilities) {
            String subs = StringHelper.trim(line);
            // Cut off the leading prefix, if the line has one.
            if (StringHelper.startsWith(line, StringDecoder.decode(new byte[] { }), true, CodePageSpec.getInvariant())) {
                subs = StringHelper.toUpperInvariant(StringHelper.trim(StringHelper.substring(line, StringDecoder.decode(new byte[] { }).length())));
            }
            String[] capabilityList = StringHelper.split(subs, new char[] { }, (short)1);
            caps.addRange(Array.toGenericList(capabilityList));
            for (String capability : capabilityList) {
                String[] subList = StringHelper.split(capability, new char[] { }, (short)1);
                String capKey = subList[0];
                switch (keywordMap.indexOf(StringHelper.toUpperInvariant(capKey)))
                {
                    case 0:
                        this.getConnection().setKeyword0Supported(Boolean.valueOf(true));
                        continue;
                    case 1:
                        this.getConnection().setKeyword1Supported(Boolean.valueOf(true));
                        continue;
                    case 2:
                        this.getConnection().setKeyword2Supported(Boolean.valueOf(true));
                        continue;
                    case 3:
                        this.getConnection().setKeyword3Supported(Boolean.valueOf(true));
                        continue;
                    case 4:
                        this.getConnection().setKeyword4Supported(Boolean.valueOf(true));
                        continue;
                    case 5:
                        this.getConnection().setKeyword5Supported(Boolean.valueOf(true));
                        continue;
                    case 6:
                        this.getConnection().setKeyword6Supported(Boolean.valueOf(true));
                        continue;
                    case 7:
                        this.getConnection().setKeyword7Supported(Boolean.valueOf(true));
                        continue;
                    case 8:
                        this.getConnection().setKeyword8Supported(Boolean.valueOf(true));
                        continue;
                    case 9:
                        this.getConnection().setKeyword9Supported(Boolean.valueOf(true));
                        continue;
                    case 10:
                        this.getConnection().setKeyword10Supported(Boolean.valueOf(true));
                        continue;
                    case 11:
                        this.getConnection().setKeyword11Supported(Boolean.valueOf(true));
                        continue;
                    case 12:
                        this.getConnection().setKeyword12Supported(Boolean.valueOf(true));
                        continue;
                    case 13:
                        this.getConnection().setKeyword13Supported(Boolean.valueOf(true));
                        continue;
                    case 14:
                        this.getConnection().setDefaultAuthAllowed(Boolean.valueOf(false));
                        flags &= ~0x10000000L;
                        continue;
                    case 15:
                        this.getConnection().setKeyword15Supported(Boolean.valueOf(true));
                        this.getConnection().setKeyword15Options(0);
                        for (int i1 = 1; i1 < subList.length; i1++) {
                            String mech = StringHelper.toUpperInvariant(subList[i1]);
                            switch (ImapCapabilityCommand.keywordMap.indexOf(mech))
                            {
                                case 21:
                                    this.getConnection().setKeyword15Options(this.getConnection().getKeyword15Options() | 1);
                                    this.getConnection().setKeyword15Mode(1);
                                    continue;
                                default:
                                    continue;
                            }
                        }
                        continue;
                    case 16:
                        this.getConnection().setKeyword16Supported(Boolean.valueOf(true));
                        continue;
                    case 17:
                        FileAttributeFlag attr = FileAttributeFlag.findByLabel(StringHelper.toUpperInvariant(subList[1]));
                        if (attr != null) {
                            flags |= (long) (int) attr.getBits();
                        }
                        continue;
                    case 18:
                        this.getConnection().setKeyword18Supported(Boolean.valueOf(true));
                        for (int i1 = 1; i1 < subList.length; i1++) {
                            String bug = StringHelper.toUpperInvariant(subList[i1]);
                            this.getConnection().addKeyword18Value(bug);
                        }
                        continue;
                    case 19:
                        this.getConnection().setKeyword19Supported(Boolean.valueOf(true));
                        continue;
                    case 20:
                        this.getConnection().setKeyword20Supported(Boolean.valueOf(true));
                        continue;
                    default:
                        continue;
                }
            }
        }
        this.getConnection().setAuthFlags(flags);
        this.getSession().setCapabilities((String[])caps.toArray(new String[0]));
    }
    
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
