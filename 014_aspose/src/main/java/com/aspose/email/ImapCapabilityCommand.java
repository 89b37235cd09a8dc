/*
 * Sends the IMAP capability command and loads the reply into folder state. verifyDefault requires
 * at least one response and a last response of size 1, and treats every response before the last
 * as a capability line. parseCapabilities first resets every capability flag on the folder info.
 * It then splits each line into tokens and maps each token's key through a shared keyword table to
 * a flag, parameters or permanent-flag bits. Finally it stores the permanent-flag mask and every
 * token seen on the folder.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapCapabilityCommand extends ImapCommand {
    /**
     * Holds the capability lines of the last verified reply; volatile so a reader on another
     * thread sees the finished array.
     */
    private volatile String[] capabilities;

    public ImapCapabilityCommand(AsyncCommand2 asyncCommand2) {
        super(ResourceStringReader.decodeString(new byte[]{}), asyncCommand2);
    }

    @Override
    public void verifyDefault() {
        // A null or empty response array is an error, not an empty capability set.
        if (getResponses() == null || getResponses().length < 1) {
            throw new ImapException("Empty response was received");
        }
        ImapResponse response = getResponses()[getResponses().length - 1];
        // Any size other than 1 on the last response raises an ImapException carrying its size and
        // value.
        if (response.getSize() != 1) {
            throw new ImapException(response.getSize(), response.getValue());
        }
        // All responses but the last are capability lines; for example, 3 responses give 2 lines.
        String[] capabilities = new String[getResponses().length - 1];
        for (int i = 0; i < getResponses().length - 1; i++) {
            capabilities[i] = getResponses()[i].getValue();
        }
        this.capabilities = capabilities;
        parseCapabilities(this.capabilities);
    }

    /**
     * Rebuilds all capability state from the given lines, so keywords missing from this reply end
     * up false even if an earlier call set them.
     */
    private void parseCapabilities(String[] lines) {
        // On null it returns before the reset, which leaves the earlier state untouched.
        if (lines == null) {
            return;
        }

        List<String> list = new List<String>();
        // Reset before parsing: option bits go to 0 and the Boolean flags to false. The fifteenth
        // is tracked the other way round, as "absent", so it starts true.
        getFolderInfo().setSixteenthCapabilityOptions(0);
        getFolderInfo().clearCapabilities();
        getFolderInfo().setCapabilityState(false);
        getFolderInfo().setFirstCapability(Boolean.valueOf(false));
        getFolderInfo().setSecondCapability(Boolean.valueOf(false));
        getFolderInfo().setThirdCapability(Boolean.valueOf(false));
        getFolderInfo().setFourthCapability(Boolean.valueOf(false));
        getFolderInfo().setFifthCapability(Boolean.valueOf(false));
        getFolderInfo().setSixthCapability(Boolean.valueOf(false));
        getFolderInfo().setSeventhCapability(Boolean.valueOf(false));
        getFolderInfo().setEighthCapability(Boolean.valueOf(false));
        getFolderInfo().setNinthCapability(Boolean.valueOf(false));
        getFolderInfo().setTenthCapability(Boolean.valueOf(false));
        getFolderInfo().setEleventhCapability(Boolean.valueOf(false));
        getFolderInfo().setTwelfthCapability(Boolean.valueOf(false));
        getFolderInfo().setThirteenthCapability(Boolean.valueOf(false));
        getFolderInfo().setFourteenthCapability(Boolean.valueOf(false));
        getFolderInfo().setSixteenthCapability(Boolean.valueOf(false));
        getFolderInfo().setSeventeenthCapability(Boolean.valueOf(false));
        getFolderInfo().setNineteenthCapability(Boolean.valueOf(false));
        getFolderInfo().setTwentiethCapability(Boolean.valueOf(false));
        getFolderInfo().setTwentyFirstCapability(Boolean.valueOf(false));
        getFolderInfo().setFifteenthCapabilityAbsent(Boolean.valueOf(true));

        // The default flag stays set unless the fifteenth keyword is reported
        long availablePermanentFlags = 0x10000000;

        // Lines are handled in order, and a later token can overwrite state set by an earlier one,
        // such as the sixteenth options.
        for (String line : lines) {
            String normalized = StringHelper.trim(line);

            // A line starting with the prefix (case-insensitive) has it stripped, then is trimmed
            // and keyed. Any other line is only trimmed.
            if (StringHelper.startsWith(line, ResourceStringReader.decodeString(new byte[]{}), true, com.aspose.email.internal.globalization.CodePageRecordInfo.getDefault())) {
                String rest = StringHelper.substring(line, ResourceStringReader.decodeString(new byte[]{}).length());
                String trimmed = StringHelper.trim(rest);
                normalized = StringHelper.toKey(trimmed);
            }

            String[] tokens = StringHelper.split(normalized, new char[]{}, (short) 1);
            // Every token is kept, known or not, and later becomes the folder's capability list.
            list.addRange(Array.toGenericList(tokens));

            for (String token : tokens) {
                // The first part is the key; any further parts are parameters, read only by cases
                // 15, 17 and 18.
                String[] tokenSeq = StringHelper.split(token, new char[]{}, (short) 1);
                String key = tokenSeq[0];

                // Lookups that match no case, such as unknown keys, change nothing beyond the
                // token list.
                switch (capabilityKeywords.lookup(StringHelper.toKey(key))) {
                    case 0:
                        getFolderInfo().setFirstCapability(Boolean.valueOf(true));
                        break;

                    case 1:
                        getFolderInfo().setSecondCapability(Boolean.valueOf(true));
                        break;

                    case 2:
                        getFolderInfo().setThirdCapability(Boolean.valueOf(true));
                        break;

                    case 3:
                        getFolderInfo().setFourthCapability(Boolean.valueOf(true));
                        break;

                    case 4:
                        getFolderInfo().setFifthCapability(Boolean.valueOf(true));
                        break;

                    case 5:
                        getFolderInfo().setSixthCapability(Boolean.valueOf(true));
                        break;

                    case 6:
                        getFolderInfo().setSeventhCapability(Boolean.valueOf(true));
                        break;

                    case 7:
                        getFolderInfo().setEighthCapability(Boolean.valueOf(true));
                        break;

                    case 8:
                        getFolderInfo().setNinthCapability(Boolean.valueOf(true));
                        break;

                    case 9:
                        getFolderInfo().setTenthCapability(Boolean.valueOf(true));
                        break;

                    case 10:
                        getFolderInfo().setEleventhCapability(Boolean.valueOf(true));
                        break;

                    case 11:
                        getFolderInfo().setTwelfthCapability(Boolean.valueOf(true));
                        break;

                    case 12:
                        getFolderInfo().setThirteenthCapability(Boolean.valueOf(true));
                        break;
                    case 13:
                        getFolderInfo().setFourteenthCapability(Boolean.valueOf(true));
                        break;
                    case 14:
                        getFolderInfo().setFifteenthCapabilityAbsent(Boolean.valueOf(false));
                        // Clears the default bit: with no other bits set, 0x10000000 & ~0x10000000
                        // gives 0.
                        availablePermanentFlags &= ~0x10000000;
                        break;
                    case 15:
                        getFolderInfo().setSixteenthCapability(Boolean.valueOf(true));
                        // Options are zeroed when the keyword is seen, so a repeated keyword drops
                        // the options of the earlier one.
                        getFolderInfo().setSixteenthCapabilityOptions(0);

                        for (int i = 1; i < tokenSeq.length; i++) {
                            String s = StringHelper.toKey(tokenSeq[i]);

                            switch (capabilityKeywords.lookup(s)) {
                                // Result 21 is checked only among the parameters of this keyword;
                                // it sets option bit 1 and mode 1.
                                case 21:
                                    getFolderInfo().setSixteenthCapabilityOptions(getFolderInfo().getSixteenthCapabilityOptions() | 1);
                                    getFolderInfo().setSixteenthCapabilityMode(1);
                                    break;
                            }
                        }
                        break;
                    case 16:
                        getFolderInfo().setSeventeenthCapability(Boolean.valueOf(true));
                        break;
                    case 17:
                        // Expects a parameter after the key, and reads it as a flag name; names
                        // that MessageFlag.fromName does not know give null and add no bits.
                        MessageFlag flag = MessageFlag.fromName(StringHelper.toKey(tokenSeq[1]));
                        if (flag != null) {
                            availablePermanentFlags |= (long) (int) flag.getValue();
                        }
                        break;
                    case 18:
                        getFolderInfo().setNineteenthCapability(Boolean.valueOf(true));

                        // Each parameter is keyed before it is stored, so later checks compare
                        // normalized text.
                        for (int i = 1; i < tokenSeq.length; i++) {
                            String s = StringHelper.toKey(tokenSeq[i]);
                            getFolderInfo().addNineteenthCapabilityParameter(s);
                        }
                        break;
                    case 19:
                        getFolderInfo().setTwentiethCapability(Boolean.valueOf(true));
                        break;
                    case 20:
                        getFolderInfo().setTwentyFirstCapability(Boolean.valueOf(true));
                        break;
                }
            }
        }

        // Written once after all lines; for example, with no fifteenth keyword and one case 17
        // flag of value v, the mask is 0x10000000 | v.
        getFolderInfo().setPermanentFlags(availablePermanentFlags);
        // Stores every token from every line in reading order, including ones the switch did not
        // recognize.
        getFolder().setCapabilities(list.toArray(new String[0]));
    }

    /**
     * Shared keyword table of 22 entries; its lookup results select the cases 0 through 21 handled
     * by the switches above.
     */
    private static final DayNameTable capabilityKeywords = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), "",
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
}
