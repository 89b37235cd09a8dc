/*
 * Handles the reply to a capability query. When the status line has kind 1, each following line is
 * one capability; the lines are stored on the connection and folded into the capability object.
 * applyCapabilities matches each line's first word, upper-cased, against a lookup table. Depending
 * on the result, it turns on a feature switch or ORs bits into a flag mask, and that mask replaces
 * the previous flags.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.DayNameTable;

class CapaCommand extends MultiStepTask
{

    public CapaCommand(AsyncCommand2 impl)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), impl);
    }

    @Override
    public void processResponse()
    {
        // A reply with no lines at all is treated as a protocol error and throws Pop3Exception.
        if (getResponses() == null || getResponses().length < 1)
        {
            throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
        }
        // A status line of any other kind leaves the capabilities untouched.
        if (getResponses()[0].getKind() != 1)
        {
            return;
        }

        if (getResponses().length > 1)
        {
            String[] flags = new String[getResponses().length - 1];
            for (int i = 1; i < getResponses().length; i++)
            {
                flags[i - 1] = getResponses()[i].getText();
            }
            getConnection().setCapabilities(flags);
            applyCapabilities(flags);
        }
        else
        {
            // A status line with no capability lines sets the single bit 2^32, the same value as
            // ExtendedMessageFlag.bit32Flag, in place of parsed flags.
            getCapabilities().setFlags(4294967296L);
        }
    }

    private void applyCapabilities(String[] capabilities)
    {
        if (capabilities == null)
        {
            return;
        }

        long flags = 0;
        // The primary switch is cleared first, so it ends true only if a matching line appears;
        // the secondary switch is not reset here.
        getCapabilities().setPrimaryFeature(false);

        for (String line : capabilities)
        {
            if (line == null)
            {
                // A null line is treated as empty text, so trim and split never receive null.
                line = "";
            }

            line = StringUtil.trim(line);
            String[] tokens = StringUtil.splitAny(line, new char[]{}, (short) 1);
            if (tokens.length > 0)
            {
                // Only lookup results 5 to 9 act; any other result, including a miss, leaves the
                // line without effect.
                switch (capabilityMap.lookup(StringUtil.toUpper(tokens[0])))
                {
                    case 5:
                        getCapabilities().setPrimaryFeature(true);
                        break;
                    case 6:
                        getCapabilities().setSecondaryFeature(true);
                        break;
                    case 7:
                        // Cases 7 and 8 set bits 33 and 32, the same values as
                        // ExtendedMessageFlag.bit33Flag and bit32Flag.
                        flags = flags | 0x200000000L;
                        break;
                    case 8:
                        flags = flags | 0x100000000L;
                        break;
                    case 9:
                        // The remaining words on the line are flag names. fromName returns null
                        // for unknown names, and those are skipped.
                        if (tokens.length > 1)
                        {
                            for (int i = 1; i < tokens.length; i++)
                            {
                                MessageFlag flag = MessageFlag.fromName(StringUtil.toUpper(tokens[i]));
                                if (flag != null)
                                {
                                    // Each known name ORs its value into the mask, so a name
                                    // listed twice has no extra effect.
                                    flags = flags | (long) (int) flag.getValue();
                                }
                            }
                        }
                        break;
                }
            }
        }
        // The mask replaces the earlier flags rather than merging with them, including the bit set
        // for an empty listing.
        getCapabilities().setFlags(flags);
    }

    /**
     * Ten keyword entries; applyCapabilities acts only on lookup results 5 to 9.
     */
    private final static DayNameTable capabilityMap =
        new DayNameTable(
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}));

}
