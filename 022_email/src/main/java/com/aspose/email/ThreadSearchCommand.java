package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ThreadSearchCommand extends ImapCommand
{
    private final ThreadSearchConditions conditions;
    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    public ThreadSearchCommand(NotifyingOperation client, ThreadSearchConditions conditions)
    {
        super(zbny.a(new byte[]{}), client);
        if (getCommander().isThreadSupported() == null || !getCommander().isThreadSupported())
        {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", StringConstants2.constantR);
        }

        this.conditions = (conditions == null) ? new ThreadSearchConditions() : conditions;
    }

    @Override
    public void buildCommand()
    {
        ByteWriter2 buffer = new ByteWriter2();
        buffer.writeString(getTag());
        buffer.writeChar(' ');
        if (conditions.getUseUId())
        {
            buffer.writeString(zbny.a(new byte[]{}));
        }
        buffer.writeString(getCommandName());
        buffer.writeChar(' ');
        List methods = new List(Array.toGenericList(getCommander().getThreadAlgorithms()));
        String method = conditions.getAlgorithm();
        if (method  == null) method = "";
        if (StringUtil.trim(method).length() > 0 && methods.containsItem(conditions.getAlgorithm()))
        {
            buffer.writeString(conditions.getAlgorithm());
        }
        else if (methods.size() != 0)
        {
            buffer.writeString(getCommander().getThreadAlgorithms()[0]);
        }
        else
        {
            throw new AsposeArgumentOutOfRangeException("Value '{0}' cann't be empty.", zbny.a(new byte[]{}));
        }

        buffer.writeChar(' ');
        String charset = conditions.getCharset();
        if (charset  == null) charset = "";
        buffer.writeString(StringUtil.trim(charset).length() > 0 ? conditions.getCharset() : getCommander().getEncoding().getWebName()).
                writeChar(' ');
        String query = "";
        String text = conditions.getText();
        if (text  == null) text = "";
        if (StringUtil.trim(text).length() > 0)
        {
            query = StringUtil.concat(query, StringUtil.format(zbny.a(new byte[]{}), new Object[]{conditions.getText()}));
        }

        if (conditions.getSince() != null)
        {
            String dateString = conditions.getSinceDate().toString(zbny.a(new byte[]{}), com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture());
            query = StringUtil.concat(query, StringUtil.concatArray(new String[]{zbny.a(new byte[]{}), dateString}));
        }

        String tmp = query;
        if (tmp  == null) tmp = "";
        if (StringUtil.trim(tmp).length() == 0)
        {
            query = zbny.a(new byte[]{});
        }

        buffer.writeString(StringUtil.trim(query));
        buffer.writeString(lineTerminator);
        getSessionBase().send(buffer.toByteArray());
        setDone(true);
    }



    @Override

    public void parseResponse()
    {
        super.parseResponse();
        results.clear();

        for (ImapResponseLine line : getResponseLines())
        {
            if (line.getIndex() == 1 && StringUtil.startsWith(line.getLine(), zbny.a(new byte[]{})))
            {
                String response = StringUtil.trim(StringUtil.remove(line.getLine(), 0, 8));

                // Block requested messages into threads data. Each thread lies into due brackets as:
                // "(thread 1 thread 2 thread 3)" or "(thread1 thread2 thread3)" or ... etc
                // Each of these threads can contain other threads data - sub-threads.
                // To read the data "as is" we ask parseThread method to read one thread at the time and proceed sub-threads. When no one entity is left - it's
                // time to stop
                int[] index = {0};
                while (isThreadStart(response, index[0]))
                {
                    parseThread(response, index, results, null);
                }
            }
        }
    }

    private boolean parseThread(String value, int[] index, List<MessageThreadResult> threads, MessageThreadResult parentThread)
    {
        char [] delimiter =  {(char)0};
        String [] token = {null};
        boolean isToken = readToken(value, index, delimiter, token);
        char activeDelimiter = delimiter[0];
        String firstToken = token [0];

        // Is it a search result entity?
        if (activeDelimiter == 0)
        {
            return false;    // EOL
        }

        // Wrap sub-threads into brackets? It's "false" at this moment but can be changed further
        boolean shouldClose = value.charAt(index[0]) == '(';
        // Already prepared to read a new sub-thread? Position can be set on " " token which means a thread part (ID or UID) was just read.
        boolean readSingleToken = value.charAt(index[0]) == ' ';

        if (shouldClose || readSingleToken)
        {
            index[0]++;    // Proceed the next character
            activeDelimiter = delimiter[0];
            firstToken = token [0];
            // Read the token just after "(" or " "
            isToken = readToken(value, index, delimiter, token);
            activeDelimiter = delimiter[0];
            firstToken = token[0];

            if (readSingleToken && !isToken && activeDelimiter == '(')       // A " " followed by "(" starts the 1st sub-thread of the current thread
            {
                shouldClose = true;
                index[0]++;    // Proceed the next character
                activeDelimiter = delimiter[0];
                firstToken = token[0];
                isToken = readToken(value, index, delimiter, token);
                activeDelimiter = delimiter[0];
                firstToken = token[0];

            }
        }


        MessageThreadResult thread = new MessageThreadResult();
        thread.setParent(parentThread);
        thread.setUseUId(conditions.getUseUId());        // One server can report IDs and another - UIDs, that's normal

        List<MessageThreadResult> threadList = (parentThread != null) ? parentThread.getChildList() : threads;
        threadList.addItem(thread);
                    // let's store the thread entity into Results collection
        if (isToken)
        {
            if (conditions.getUseUId())
            {
                thread.setUniqueId(firstToken);
            }
            else
            {
                thread.setSequenceNumber(com.aspose.email.internal.core.Int32Parser.parse(firstToken));
            }
        }
        // Try to read the internal thread elements (e.g. sub-threads) to the level up to closing bracket or EOL
        while (isThreadStart(value, index[0]))
        {
            parseThread(value, index, threads, thread);
        }

        // If any opening bracket was read - don't forget to read closing one
        if (shouldClose)
        {
            // Step over the closing bracket
            index[0]++;
        }
        return true;
    }

    private boolean isThreadStart(String value, int i)
    {
        return i < value.length() && (value.charAt(i) == '(' || value.charAt(i) == ' ');
    }

    private boolean readToken(String value, int[] index, char [] delimiter, String [] token)
    {
        TextBuilder buffer = new TextBuilder();
        while (index[0] < value.length())
        {
            char chr = value.charAt(index[0]);
            switch (chr)
            {
                case '\0':
                case '\r':
                case '\n':
                case ' ':
                case '(':
                case ')':
                    delimiter[0] = chr;
                    token[0] = buffer.toString();
                    return buffer.length() > 0;
                default:
                    buffer.append(chr);
                    index[0]++;
                    break;
            }
        }

        delimiter[0] = 0;
        token[0] = buffer.toString();
        return buffer.length() > 0;
    }

    public final List<MessageThreadResult> getResults()
    {
        return results;
    }

}
