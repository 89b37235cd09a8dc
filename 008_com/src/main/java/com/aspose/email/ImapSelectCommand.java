/*
 * Builds a folder-selection command and turns the server's replies into an ImapFolderInfo.
 * buildCommand starts from an empty option list, adds one option only when the session reports
 * mod-sequence support, and writes the encoded folder name followed by the space-separated options
 * and a closing parenthesis. validateResponse must run after the responses arrive; it clears the
 * stored info and then walks each response line. Lines at offset 1 carry a status list that is
 * parsed into a fresh ImapFolderInfo, while lines at offset 2 either clear the result and stop, or
 * throw. getFolderInfo then returns whatever the last pass left behind.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapSelectCommand extends ValueTask
{
    private final String folderName;
    /**
     * Volatile so that a thread reading getFolderInfo sees the latest assignment made by
     * validateResponse; it is null until a status line has been parsed.
     */
    private volatile ImapFolderInfo folderInfo;

    public ImapSelectCommand(TaskContainer folderObj, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), folderObj);
        this.folderName = folderName;
    }

    @Override
    public String buildCommand()
    {
        List<String> options = new List<String>();
        options.addRange(Array.toGenericList(new String[] {}));

        // The support flag is a Boolean that may be null; the null check keeps unboxing from
        // failing and treats an unknown state as unsupported.
        if ((getFolder().getSession().getModSequenceSupported() != null && getFolder().getSession().getModSequenceSupported()))
        {
            options.addItem(StringDecoder.decode(new byte[] {}));
        }

        StringBuilder commandBuilder = new  StringBuilder();
        commandBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] {ImapFolderNameEncoder.encode(this.folderName)});

        // Only the first option is written without a leading space. For example, options A and B
        // produce "A B" before the closing parenthesis.
        int count = 0;
        for (String option : options)
        {
            commandBuilder.append(count++ > 0 ? " " : "");
            commandBuilder.append(option);
        }

        // The closing parenthesis is appended even when no option was added.
        commandBuilder.append(")");

        return commandBuilder.toString();
    }

    public final ImapFolderInfo getFolderInfo()
    {
        return this.folderInfo;
    }

    @Override
    public void validateResponse()
    {
        // Runs before the reset below, so if it throws, folderInfo keeps the value from the
        // previous call.
        this.checkResponses(4);

        // Cleared so that a result from an earlier call is not returned when no status line
        // arrives this time.
        this.folderInfo = null;

        for (HeaderLine headerLine : this.getResponses())
        {
            switch (headerLine.getOffset())
            {
                case 1:
                    {
                        // A status line whose literal size is 4 is raised as an ImapException
                        // carrying that size and the line's quoted text.
                        if (headerLine.getLiteralSize() == 4)
                        {
                            throw new ImapException(headerLine.getLiteralSize(), headerLine.getQuotedText());
                        }
                        else
                        {
                            ImapTokenizer tokenizer = headerLine.toFormattedPart();

                            // Advances over three leading tokens so that skipList starts at the
                            // status list; each result overwrites the one before.
                            boolean flag = tokenizer.hasNext();
                            flag = tokenizer.hasNext();
                            flag = tokenizer.hasNext();

                            // A new object is created for every status line, so a later offset-1
                            // line replaces all values parsed from an earlier one.
                            folderInfo = new ImapFolderInfo(folderName);

                            // we expect a list of status values next
                            if (!tokenizer.skipList() || tokenizer.isNil())
                            {
                                // With no list, or a NIL list, the info holds only the folder
                                // name, and this break leaves the switch so the next response is
                                // processed.
                                break;
                            }

                            // The list token is tokenized again so that its name and value pairs
                            // can be walked one token at a time.
                            ImapTokenizer statTokenizer = new ImapTokenizer(tokenizer.getToken());
                            while (statTokenizer.hasNext())
                            {
                                int[] s1;
                                int[] s2;
                                long[] s3;
                                long[] s4;
                                // The name's position in categoryMapping selects the setter. A
                                // name that matches no case is skipped without consuming a value,
                                // so its value token is read as the next name.
                                switch (categoryMapping.indexOf(statTokenizer.getToken()))
                                {
                                    case 0:
                                        // One-element arrays act as out parameters. The setter
                                        // runs only when a value token exists and parses; for
                                        // example, a value of 17 under index 0 calls
                                        // setTotalMessageCount(17).
                                        s1 = new int[] { 0 };
                                        flag = statTokenizer.hasNext() && ImapNumberParser.matchIntArray(statTokenizer.getToken(), s1);
                                        if (flag)
                                        {
                                            folderInfo.setTotalMessageCount(s1[0]);
                                        }
                                        break;
                                    case 1:
                                        s1 = new int[] { 0 };
                                        flag = statTokenizer.hasNext() && ImapNumberParser.matchIntArray(statTokenizer.getToken(), s1);
                                        if (flag)
                                        {
                                            folderInfo.setRecentMessageCount(s1[0]);
                                        }
                                        break;
                                    case 2:
                                        // UIDNext and the validity id are parsed as long, while
                                        // the counts and the highest mod sequence are parsed as
                                        // int.
                                        s3 = new long[] { 0 };
                                        flag = statTokenizer.hasNext() && ImapNumberParser.matchLongArray(statTokenizer.getToken(), s3);
                                        if (flag)
                                        {
                                            folderInfo.setUIDNext(s3[0]);
                                        }
                                        break;
                                    case 3:
                                        s4 = new long[] { 0 };
                                        flag = statTokenizer.hasNext() && ImapNumberParser.matchLongArray(statTokenizer.getToken(), s4);
                                        if (flag)
                                        {
                                            folderInfo.setValidityId(s4[0]);
                                        }
                                        break;
                                    case 4:
                                        s2 = new int[] { 0 };
                                        flag = statTokenizer.hasNext() && ImapNumberParser.matchIntArray(statTokenizer.getToken(), s2);
                                        if (flag)
                                        {
                                            folderInfo.setNewMessageCount(s2[0]);
                                        }
                                        break;
                                    case 5:
                                        s2 = new int[] { 0 };
                                        flag = statTokenizer.hasNext() && ImapNumberParser.matchIntArray(statTokenizer.getToken(), s2);
                                        if (flag)
                                        {
                                            folderInfo.setHighestModSequence(s2[0]);
                                        }
                                        break;
                                }
                            }
                        }

                        break;
                    }
                case 2:
                    {
                        // Literal size 1, or size 2 with raw text starting with the given prefix,
                        // ends validation with a null result, discarding any info already parsed.
                        // Any other size-2 line throws.
                        if (headerLine.getLiteralSize() == 1 || headerLine.getLiteralSize() == 2 && StringHelper.startsWith(headerLine.getRawText(), StringDecoder.decode(new byte[] {})))
                        {
                            this.folderInfo = null;
                            return;
                        }
                        else if (headerLine.getLiteralSize() == 2)
                        {
                            throw new ImapException(headerLine.getLiteralSize(), headerLine.getQuotedText());
                        }

                    break;
                    }
            }
        }
    }

    /**
     * The entry order fixes the case numbers in validateResponse; reordering the entries changes
     * which setter receives each value.
     */
    private static final CategoryMapping categoryMapping = new CategoryMapping(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
