/*
 * Opens a folder with a one-line command and turns the server's replies into a fresh
 * ImapFolderInfo. sendCommand() writes the tag, the command name, the folder name encoded by
 * ImapUtf7Codec and an optional parenthesised option list in a single write. processResponses()
 * walks every status-1 response and reads keyword-driven fields through responseKeywords. It then
 * hands the result and isWritable() to the context. The protected constructor lets a subclass
 * supply a different command name and override isWritable().
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.text.StringBuilderWrapper;

class ImapSelectFolderCommand extends ImapCommand
{
    /**
     * Replaced by a new instance on each processResponses() call, so values never carry over
     * between runs.
     */
    private volatile ImapFolderInfo folderInfo;
    private final String folderName;

    public ImapSelectFolderCommand(CompletableImapOperation context, String folderName)
    {
        this(StringDecoder.decode(new byte[]{}), context, folderName);
    }

    protected ImapSelectFolderCommand(String command, CompletableImapOperation context, String folderName)
    {
        super(command, context);
        this.folderName = folderName;
    }

    /**
     * Passed to the context after parsing; always false here, and a subclass can override it to
     * report a writable folder.
     */
    public boolean isWritable()
    {
        return false;
    }

     public void sendCommand()
    {
        StringBuilderWrapper options = new StringBuilderWrapper();
        ByteWriter b = new ByteWriter();
        b.append(getTag());
	b.appendChar(' ');
        b.append(getCommandName());
        b.appendChar(' ');
        b.appendFormat(StringDecoder.decode(new byte[]{}), ImapUtf7Codec.encode(folderName));
        // The Boolean option must be non-null and true; a null option counts as off.
        if(getContext().getOptions().isSelectOptionEnabled() != null && getContext().getOptions().isSelectOptionEnabled())
        {
            options.append(StringDecoder.decode(new byte[]{}));
        }

        // Nothing is appended when no option was collected, so the line ends right after the
        // folder name.
        if(options.length() > 0)
        {
            b.append(" (").append(options.toString()).append(")");
        }
        b.append(lineEnd);
        
        getWriter().write(b.build());
        // The whole command goes out in one write, so it is marked sent at once.
        setSent(true);
    }

    
    public void processResponses()
    {
        super.processResponses();
        // Built before the loop so the context receives a folder info even when no response has
        // status 1.
        folderInfo = new ImapFolderInfo(folderName);
        for(int k = 0; k < getResponses().length; k++)
        {
            ImapResponse r = getResponses()[k];
            switch(r.getStatus())
            {
            case 1:{
                    ImapTokenizer tok = r.getTokenizer();
                    // The first token of each response is skipped in both branches.
                    tok.hasNext();
                    // Type-1 responses are read as keyword-then-value pairs; other types are read
                    // as value-then-keyword pairs in the branch below.
                    if(r.getType() == 1)
                    {
                        // Skips a second token before the keyword scan starts.
                        tok.hasNext();
                        do
                        {
                            if(!tok.hasNext())
                                break;
                            // The index is the keyword's position in responseKeywords; indexes 7
                            // to 9 and unknown tokens fall to default and are ignored in this
                            // branch.
                            switch(responseKeywords.getIndex(tok.getCurrent()))
                            {
                            default:
                                break;

                            // The token after the keyword is read as an int count; a value that
                            // fails to parse leaves the count untouched, and in each numeric case
                            // here the value token is consumed either way.
                            case 0:
                                if(tok.hasNext())
                                {
                                    int parsedInt[] = {
                                    		0
                                    };
                                    boolean parsed = NumberParser.tryParseInt(tok.getCurrent(), parsedInt);
                                    int value = parsedInt[0];
                                    if(parsed)
                                        folderInfo.setCount(value);
                                }
                                break;

                            case 1:
                                // Reads the current token as a list; each non-nil item becomes a
                                // permanent flag, and a nil or non-list token adds nothing.
                                if(tok.isList() && !tok.isNil())
                                {
                                    ImapTokenizer responses = new ImapTokenizer(tok.getCurrent());
                                    while(responses.hasNext()) 
                                        if(!responses.isNil())
                                            folderInfo.getPermanentFlags().addItem(responses.getCurrent());
                                }
                                break;

                            // Cases 2 to 4 read the next token as a long, so values beyond the int
                            // range are kept.
                            case 2:
                                if(tok.hasNext())
                                {
                                    long parsedLong[] = {
                                    		0
                                    };
                                    boolean parsed = NumberParser.tryParseLong(tok.getCurrent(), parsedLong);
                                    long value = parsedLong[0];
                                    if(parsed)
                                        folderInfo.setNextUid(value);
                                }
                                break;

                            case 3:
                                if(tok.hasNext())
                                {
                                    long parsedLong[] = {
                                    		0
                                    };
                                    boolean parsed = NumberParser.tryParseLong(tok.getCurrent(), parsedLong);
                                    long value = parsedLong[0];
                                    if(parsed)
                                        folderInfo.setUidValidity(value);
                                }
                                break;

                            case 4:
                                if(tok.hasNext())
                                {
                                    long parsedLong[] = {
                                    		0
                                    };
                                    boolean parsed = NumberParser.tryParseLong(tok.getCurrent(), parsedLong);
                                    long value = parsedLong[0];
                                    if(parsed)
                                        folderInfo.setModificationSequence(value);
                                }
                                break;

                            // Cases 5 and 6 need no value; each only sets its flag to true, so
                            // both can end up true if both keywords appear.
                            case 5:
                                folderInfo.setReadWrite(true);
                                break;

                            case 6:
                                folderInfo.setReadOnly(true);
                                break;

                            }
                        } while(true);
                    } else
                    {
                        // a number comes before its keyword, so the previous token is kept
                        String error = StringHelper.EMPTY;
                        while(tok.hasNext())
                        {
                            switch(responseKeywords.getIndex(tok.getCurrent()))
                            {
                            default:
                                break;

                            // Example: the token 12 followed by the index-7 keyword leaves error
                            // holding 12 when the keyword is seen, so the message count becomes
                            // 12; if the keyword comes first, error is empty or not a number and
                            // nothing is set.
                            case 7:
                            {
                                int parsedInt[] = {
                                        0
                                };
                                boolean parsed = NumberParser.tryParseInt(error, parsedInt);
                                int value = parsedInt[0];
                                if(parsed)
                                    folderInfo.setMessageCount(value);
                                break;
                            }

                            case 8:
                            {
                                int parsedInt[] = {
                                        0
                                };
                                boolean parsed = NumberParser.tryParseInt(error, parsedInt);
                                int value = parsedInt[0];
                                if(parsed)
                                    folderInfo.setRecentCount(value);
                                break;
                            }

                            // Same list handling as for permanent flags, but the items go to the
                            // folder's flags.
                            case 9:
                                if(tok.isList() && !tok.isNil())
                                {
                                    ImapTokenizer responses = new ImapTokenizer(tok.getCurrent());
                                    while(responses.hasNext()) 
                                        if(!responses.isNil())
                                            folderInfo.getFlags().addItem(responses.getCurrent());
                                }
                                break;
                            }
                            // Updated after the switch for every token, so each keyword sees the
                            // token just before it.
                            error = tok.getCurrent();
                        }
                    }
                    break;
                }
            }
        }

        // These two calls publish the parse result; whatever the context held before is replaced.
        getContext().setFolderInfo(folderInfo);
        getContext().setWritable(isWritable());
    }


    /**
     * The ten keywords in index order; their positions fix which switch case handles each one, so
     * reordering entries changes the parsing.
     */
    private static final CodeMap responseKeywords = new CodeMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
