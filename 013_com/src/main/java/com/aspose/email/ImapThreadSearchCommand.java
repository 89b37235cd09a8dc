/*
 * Builds a generic IMAP threading request from ThreadSearchConditions and parses the reply into a
 * tree of MessageThreadResult nodes. The constructor demands thread support from the session.
 * writeCommand picks an algorithm and charset and appends the search criteria. processResponse
 * walks each matching reply line with the recursive parseThreadList, which uses readAtom to pull
 * ids and isThreadStart to decide whether another list follows; a one-element int array carries
 * the read position through the recursion.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapThreadSearchCommand extends ImapCommand
{
    private final ThreadSearchConditions conditions;

    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    public ImapThreadSearchCommand(CompletableImapOperation request, ThreadSearchConditions conditions)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);
        // Null thread support is treated like false; null conditions are replaced by defaults, so
        // the other methods never see null conditions.
        if (getSession().getThreadSupported() == null || !getSession().getThreadSupported())
        {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtensions.threadExtension);
        }
        this.conditions = conditions != null ? conditions : new ThreadSearchConditions();
    }

    @Override
    public void writeCommand()
    {
        ByteBuilder builder = new ByteBuilder();
        builder.append(this.getTag());
        builder.append((char) 0x20);
        if (this.conditions.getUseUId())
            builder.append(ResourceStringDecoder.decode(new byte[]{}));

        builder.append(this.getCommandName());
        builder.append((char) 0x20);

        List<String> threadingAlgorithms = new List<String>(Array.toGenericList(getSession().getThreadAlgorithms()));
        String algorithm = conditions.getAlgorithm();
        if (null == algorithm)
            algorithm = "";
        // The requested algorithm is used only when it is nonblank and present verbatim in the
        // session's advertised list; otherwise the first advertised one is used, so a request for
        // X against [A, B] sends A, and an empty list throws.
        if (StringHelper.trim(algorithm).length() > 0 && threadingAlgorithms.containsItem(this.conditions.getAlgorithm()))
        {
            builder.append(this.conditions.getAlgorithm());
        }
        else
        {
            if (threadingAlgorithms.size() == 0)
                throw new AsposeArgumentOutOfRangeException("Value '{0}' cann't be empty.", ResourceStringDecoder.decode(new byte[]{}));

            builder.append(getSession().getThreadAlgorithms()[0]);
        }

        builder.append((char) 0x20);

        // A blank or null charset falls back to the charset name of the session's encoding.
        String charset = conditions.getCharset();
        if (null == charset)
            charset = "";
        //append charset for further search
        String charsetName = StringHelper.trim(charset).length() > 0
                ? conditions.getCharset()
                : getSession().getEncoding().getCharsetName();

        builder.append(charsetName)
                .append((char) 0x20);

        String searchCriteria = "";

        String text = conditions.getText();
        if (null == text)
            text = "";
        //append text search criteria for further search
        if (StringHelper.trim(text).length() > 0)
            searchCriteria = StringHelper.concat(searchCriteria, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{conditions.getText()}));

        if (conditions.getSince() != null)
            searchCriteria = StringHelper.concat(searchCriteria, StringHelper.concatAll(new String[] {ResourceStringDecoder.decode(new byte[]{}), conditions.getSinceDate().toString(ResourceStringDecoder.decode(new byte[]{}), CultureInfoProvider.getInvariantCulture())}));

        // When neither text nor a since date contributed, a fixed default criterion replaces the
        // blank string before it is trimmed and appended.
        if (null == searchCriteria)
            searchCriteria = "";
        if (StringHelper.trim(searchCriteria).length() == 0)
            searchCriteria = ResourceStringDecoder.decode(new byte[]{});

        //append search criteria to threading command
        builder.append(StringHelper.trim(searchCriteria));

        builder.append(lineBreak);

        getTransport().send(builder.toByteArray());
        setSent(true);
    }

    @Override
    public void processResponse()
    {
        super.processResponse();
        results.clear();
        for (ResponseLine line : this.getResponseLines())
        {
            if (line.getSequence() == 1)
            {
                if (StringHelper.startsWith(line.getLine(), ResourceStringDecoder.decode(new byte[]{})))
                {
                    // The first eight characters of the line are dropped and the rest is trimmed;
                    // startIndex then advances through each top-level list in turn until no '(' or
                    // space follows.
                    String source = StringHelper.trim(StringHelper.remove(line.getLine(), 0, 8));
                    int startIndex = 0;
                    while (this.isThreadStart(source, startIndex))
                    {
                        // The position travels in a one-element array because parseThreadList
                        // moves it forward and the caller needs the new value.
                        int[] offset = new int[]{startIndex};
                        this.parseThreadList(source, offset, this.results, null);
                        startIndex = offset[0];
                    }
                }
            }
        }
    }

    /**
     * Parses one node and, recursively, everything after it in the same list. Each later id in a
     * list becomes the child of the one before it, and a list that opens with a nested list yields
     * a node with no id whose children are those nested lists. It returns false only when readAtom
     * hit the end of input or a NUL. Trace for (1 2): node 1 is added at the top level, the space
     * leads to node 2 as its child, and the ')' stops the loop before node 1's level skips it.
     */
    private boolean parseThreadList(String source, int[] startIndex, List<MessageThreadResult> messageThreadResults, MessageThreadResult parentResult)
    {
        char token = (char) 0;
        String buffer = null;

        char[] tokenRef = new char[1];
        tokenRef[0] = token;
        String[] bufferRef = new String[1];
        bufferRef[0] = buffer;

        boolean atomRead = this.readAtom(source, startIndex, tokenRef, bufferRef);
        token = tokenRef[0];
        buffer = bufferRef[0];
        if (token == 0)
            return false;
        boolean firstToken = false;
        boolean canRollBack = false;

        if (source.charAt(startIndex[0]) == '(')
            firstToken = true;

        if (source.charAt(startIndex[0]) == ' ')
            canRollBack = true;

        // Check for the new thread list
        if (firstToken || canRollBack)
        {
            // The delimiter that readAtom stopped on is skipped before reading the id that follows
            // it.
            startIndex[0]++;

            tokenRef = new char[1];
            tokenRef[0] = token;
            bufferRef = new String[1];
            bufferRef[0] = buffer;
            atomRead = this.readAtom(source, startIndex, tokenRef, bufferRef);
            token = tokenRef[0];
            buffer = bufferRef[0];

            // A space followed straight by '(' means a sibling list rather than an id, so the '('
            // is consumed too and the node counts as list-opening, which makes its closing
            // character get skipped at the end.
            if (canRollBack && (atomRead == false) && (token == '('))
            {
                firstToken = true;
                startIndex[0]++;

                tokenRef = new char[1];
                tokenRef[0] = token;
                bufferRef = new String[1];
                bufferRef[0] = buffer;
                atomRead = this.readAtom(source, startIndex, tokenRef, bufferRef);
                token = tokenRef[0];
                buffer = bufferRef[0];
            }
        }

        // The node is attached before its id is set and before its children are parsed, so the
        // tree keeps the order of the reply.
        MessageThreadResult messageThreadResult = new MessageThreadResult();
        messageThreadResult.setParent(parentResult);
        messageThreadResult.setUseUId(this.conditions.getUseUId());

        (parentResult != null ? parentResult.getChildren() : messageThreadResults)
           .addItem(messageThreadResult);

        if (atomRead)
        {
            if (conditions.getUseUId())
            {
                messageThreadResult.setUniqueId(buffer);
            }
            else
            {
                int sN = NumberFormatter.parseInt(buffer);
                messageThreadResult.setSequenceNumber(sN);
            }
        }

        // Nesting continues while the next character is '(' or a space; a ')' or the end of the
        // string ends this level.
        while (this.isThreadStart(source, startIndex[0]))
        {
            this.parseThreadList(source, startIndex, messageThreadResults, messageThreadResult);
        }

        // Only a level that consumed an opening '(' steps past the closing character that ends it.
        if (firstToken)
            startIndex[0]++;

        return true;
    }

    private boolean isThreadStart(String command, int idx)
    {
        return ((idx < command.length()) && ((command.charAt(idx) == '(') || (command.charAt(idx) == ' ')));
    }

    /**
     * Collects characters up to the next '(', ')', space, CR, LF or NUL and leaves pos on that
     * delimiter, reporting it through appendChar; at the end of input appendChar is 0. It returns
     * whether any character was collected, so an immediate delimiter gives false with an empty
     * result.
     */
    private boolean readAtom(String inputString, int[] pos, char[] appendChar, String[] result)
    {
        TextBuffer buffer = new TextBuffer();

        while (pos[0] < inputString.length())
        {
            char c = inputString.charAt(pos[0]);

            switch (c)
            {
                case '(':
                case ')':
                case ' ':
                case '\r':
                case '\n':
                case 0:
                    appendChar[0] = c;
                    result[0] = buffer.toString();
                    return buffer.length() > 0;
                default:
                    // Proc char
                    buffer.append(c);
                    pos[0]++;
                    break;
            }
        }

        appendChar[0] = 0;
        result[0] = buffer.toString();
        return buffer.length() > 0;
    }

    public final List<MessageThreadResult> getResults()
    {
        return results;
    }
}
