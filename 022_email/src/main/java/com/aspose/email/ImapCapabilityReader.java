/*
 * Parses the reply to a capability request into the shared server info and the client's capability
 * list. processResponse() checks that the last response line is a status of size 1, copies every
 * earlier line into lines and hands them to parseResponse(). parseResponse() first resets every
 * tracked keyword setting, then looks each keyword up in keywordTable by its uppercased name and
 * switches on the index it finds. Index 17 adds a flag bit taken from its parameter. At the end
 * the accumulated flag bits go to setSupportedFlags and the raw keywords go to the client.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapCapabilityReader extends ImapCommand {
    public ImapCapabilityReader(NotifyingOperation owner) {
        super(zbny.a(new byte[]{}), owner);
    }

    @Override
    public void processResponse() {
        // A reply with no lines at all is an error, since the last line is needed as the status.
        if (getResponses() == null || getResponses().length < 1)
            throw new ImapException("Empty response was received");

        ImapResponseLine status = getResponses()[getResponses().length - 1];

        // Any status whose size is not 1 is raised as an ImapException carrying the size and line;
        // data lines are kept only on success.
        if (status.getSize() == 1) {
            // Every line except the final status is a capability line; for three responses, lines
            // gets the first two.
            String[] lines = new String[getResponses().length - 1];

            for (int i = 0; i < getResponses().length - 1; i++) {
                lines[i] = getResponses()[i].getLine();
            }

            this.lines = lines;

            this.parseResponse(this.lines);
        } else {
            throw new ImapException(status.getSize(), status.getLine());
        }
    }

    private void parseResponse(String[] lines) {
        if (lines == null)
            return;

        List<String> capabilities = new List<String>();

        // Every setting is reset first, so keywords dropped since a previous parse no longer
        // count; keyword 14 is tracked inversely and starts as missing.
        getServerInfo().setKeyword15Options(0);
        getServerInfo().clearKeyword18Parameters();
        getServerInfo().setInitialized(false);
        getServerInfo().setKeyword0Supported(false);
        getServerInfo().setKeyword1Supported(false);
        getServerInfo().setKeyword2Supported(false);
        getServerInfo().setKeyword3Supported(false);
        getServerInfo().setKeyword4Supported(false);
        getServerInfo().setKeyword5Supported(false);
        getServerInfo().setKeyword6Supported(false);
        getServerInfo().setKeyword7Supported(false);
        getServerInfo().setKeyword8Supported(false);
        getServerInfo().setKeyword9Supported(false);
        getServerInfo().setKeyword10Supported(false);
        getServerInfo().setKeyword11Supported(false);
        getServerInfo().setKeyword12Supported(false);
        getServerInfo().setKeyword13Supported(false);
        getServerInfo().setKeyword15Supported(false);
        getServerInfo().setKeyword16Supported(false);
        getServerInfo().setKeyword18Supported(false);
        getServerInfo().setKeyword19Supported(false);
        getServerInfo().setKeyword20Supported(false);
        getServerInfo().setKeyword14Missing(true);

        // Starts with bit 0x10000000 set; the bit stays set unless a keyword at index 14 is seen.
        long flags = 268435456L;

        for (String line : lines) {
            String rawKeywords = StringUtil.trim(line);

            // Lines beginning with the prefix, in any case, have it cut off and the rest
            // uppercased; other lines are only trimmed, so capabilities keeps their original case.
            if (StringUtil.startsWith(line, zbny.a(new byte[]{}), true,
                    com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture()))
                rawKeywords = StringUtil.toUpper(StringUtil.trim(StringUtil.substring(line,
                        zbny.a(new byte[]{}).length())));

            // 1 removes empty entries
            String[] keywords = StringUtil.split(rawKeywords, new char[]{}, (short) 1);

            // Every keyword goes into the client list, including ones that match no case below.
            capabilities.addRange(Array.toGenericList(keywords));

            for (String text : keywords) {
                // The first token names the keyword and is matched in uppercase; any further
                // tokens are its parameters. Names that match no case are ignored.
                String[] tokens = StringUtil.split(text, new char[]{}, (short) 1);
                String token = tokens[0];

                String match = StringUtil.toUpper(token);

                switch (keywordTable.indexOf(match)) {
                    case 0:
                        getServerInfo().setKeyword0Supported(true);
                        break;
                    case 1:
                        getServerInfo().setKeyword1Supported(true);
                        break;
                    case 2:
                        getServerInfo().setKeyword2Supported(true);
                        break;
                    case 3:
                        getServerInfo().setKeyword3Supported(true);
                        break;
                    case 4:
                        getServerInfo().setKeyword4Supported(true);
                        break;
                    case 5:
                        getServerInfo().setKeyword5Supported(true);
                        break;
                    case 6:
                        getServerInfo().setKeyword6Supported(true);
                        break;
                    case 7:
                        getServerInfo().setKeyword7Supported(true);
                        break;
                    case 8:
                        getServerInfo().setKeyword8Supported(true);
                        break;
                    case 9:
                        getServerInfo().setKeyword9Supported(true);
                        break;
                    case 10:
                        getServerInfo().setKeyword10Supported(true);
                        break;
                    case 11:
                        getServerInfo().setKeyword11Supported(true);
                        break;
                    case 12:
                        getServerInfo().setKeyword12Supported(true);
                        break;
                    case 13:
                        getServerInfo().setKeyword13Supported(true);
                        break;
                    case 14:
                        getServerInfo().setKeyword14Missing(false);
                        // Clears the starting bit, so a reply whose keywords hit only index 14
                        // ends with flags at 0.
                        flags &= ~0x10000000L;
                        break;
                    case 15: {
                        getServerInfo().setKeyword15Supported(true);
                        // Options are rebuilt from this keyword's own parameters; a parameter at
                        // table index 21 sets bit 1 and mode 1.
                        getServerInfo().setKeyword15Options(0);

                        for (int i = 1; i < tokens.length; i++) {
                            String param = StringUtil.toUpper(tokens[i]);

                            switch (keywordTable.indexOf(param)) {
                                case 21:
                                    getServerInfo().setKeyword15Options(getServerInfo().getKeyword15Options() | 1);
                                    getServerInfo().setKeyword15Mode(1);
                                    break;
                            }
                        }
                        break;
                    }
                    case 16:
                        getServerInfo().setKeyword16Supported(true);
                        break;
                    case 17: {
                        // The parameter names a PropertyFlag whose value is ORed into flags, so
                        // several such keywords combine, while unknown labels add nothing.
                        String p = StringUtil.toUpper(tokens[1]);

                        PropertyFlag flag = PropertyFlag.findByLabel(p);

                        if (flag != null) {
                            flags |= (long) (int) flag.getValue();
                        }
                        break;
                    }
                    case 18:
                        getServerInfo().setKeyword18Supported(true);

                        // Each parameter is stored uppercased; the list was cleared at the start
                        // of the parse.
                        for (int i = 1; i < tokens.length; i++) {
                            String id = StringUtil.toUpper(tokens[i]);
                            getServerInfo().addKeyword18Parameter(id);
                        }
                        break;
                    case 19:
                        getServerInfo().setKeyword19Supported(true);
                        break;
                    case 20:
                        getServerInfo().setKeyword20Supported(true);
                        break;
                }
            }
        }

        // Stored only after all lines are read, so both the index 14 and the index 17 adjustments
        // are included.
        getServerInfo().setSupportedFlags(flags);
        getClient().setCapabilities((String[]) capabilities.toArray(new String[0]));
    }

    /**
     * Holds the capability lines of the latest successful reply, without the status line.
     */
    private volatile String[] lines;

    /**
     * Lookup table whose positions are the case labels in parseResponse; reordering entries
     * changes which setting each keyword controls.
     */
    private static final ColorIndex keywordTable = new ColorIndex(zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), "",
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}), zbny.a(new byte[]{}),
            zbny.a(new byte[]{}),
            zbny.a(new byte[]{}));
}
