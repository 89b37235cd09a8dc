/*
 * Handles the reply to the capability command. The first line is the status. On a positive status,
 * the remaining lines are stored as the connection's headers and mapped onto session settings: the
 * APOP and extended-feature switches, and a bit set of supported methods. A positive status with
 * no capability lines sets the methods to the single value 2^32.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;

class CapabilityTask extends Pop3ProtocolCommand
{
	/**
	 * Tokens are matched by index. Only indexes 5 to 9 change anything in applyCapabilities.
	 */
	private static final ContactSchema capabilityTokens = new ContactSchema(StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) ,StringDecoder.decode(new byte[]{}) );

    public CapabilityTask(CompletableImapOperation operation)
    {
        super(StringDecoder.decode(new byte[]{}) ,operation);
    }

    @Override
    public void processResponses()
    {
        // A missing or empty reply is rejected before the status line is read.
        if (this.getResponses() == null || this.getResponses().length < 1)
        {
        	throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
        }

        // Kind 1 comes from the first status prefix in Pop3ResponseLoop. Any other kind leaves the
        // session unchanged.
        if (this.getResponses()[0].getType() == 1)
        {
            if (this.getResponses().length > 1)
            {
            	String capabilities[] = new String[this.getResponses().length - 1];
                for (int index = 1; index < this.getResponses().length; index++)
                {
                    capabilities[index - 1] = this.getResponses()[index].getText();
                }

                this.getConnection().setHeaders(capabilities);
                this.applyCapabilities(capabilities);
            }
            else
            {
                ((Pop3ClientSession) this.getConnection().getOwner()).setSupportedMethods(4294967296L);
            }
        }
    }

    private void applyCapabilities(String[] capabilities)
    {
        if (capabilities == null)
            return;

        long flags = 0;

        ((Pop3ClientSession) this.getConnection().getOwner()).setApopSupported(false);

        for (String item : capabilities)
        {
            String capability;

            // A null line is treated as empty, so it simply matches no token.
            if (item == null)
                capability = "";
            else
                capability = item;

            String parts[] = StringHelper.splitAny(StringHelper.toUpperInvariant(capability),new char[]{  },(short) 1);

            if (parts.length > 0)
            {
                // The first token is trimmed and looked up. For example, lines that hit indexes 7
                // and 8 give flags 0x300000000.
                switch (capabilityTokens.indexOf(StringHelper.trim(parts[0])))
                {
                    case 7:
                        flags |= 0x200000000L;
                        break;
                    case 8:
                        flags |= 0x100000000L;
                        break;
                    case 9:
                        // For index 9, each further token is looked up as a FileAttributeFlag
                        // label and its bits are OR'd in. Unknown labels are skipped.
                        if (parts.length > 1)
                        {
                            for (int i = 1; i < parts.length; i++)
                            {
                                FileAttributeFlag flag = FileAttributeFlag.findByLabel(StringHelper.trim(parts[i]));
                                if (flag!=null)
                                {
                                    flags |= (long) (int) flag.getBits();
                                }
                            }
                        }
                        break;
                    case 5:
                    	((Pop3ClientSession) this.getConnection().getOwner()).setApopSupported(true);
                        break;
                    case 6:
                    	((Pop3ClientSession) this.getConnection().getOwner()).setExtendedFeatureSupported(true);
                        break;
                    default:
                        break;
                }
            }
        }

        ((Pop3ClientSession) this.getConnection().getOwner()).setSupportedMethods(flags);
    }
}
