/*
 * Builds IMAP command text either for fetching one message part or for fetching a message's body
 * structure, and turns the server's replies into a content stream or a MimePart2 tree. A stack of
 * state codes drives both steps: getCommandText and processResponse branch on the top value, where
 * 1 selects part content and 2 selects structure, and the command counts as completed once the
 * stack is empty. Structure replies are tokenized with ImapTokenizer and parsed recursively by
 * parseBodyPart, which uses appendParameters to build content type and disposition strings.
 * Fetched content is decoded only when encodingType is 0 or 1.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.GenericStack;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.io.MemoryStream;

// 获取邮件正文结构及正文部分内容的IMAP命令实现。
// <p>
// 将正文结构响应解析为MimePart2对象层次结构，
// 并在需要时对获取的邮件部分内容进行解码。
// </p>
class ImapBodyStructureCommand extends ImapCommandBase2
{
    // 邮件部分的编码类型标识。
    // 值为 0 或 1 时对内容进行解码，其他值时保留原始数据。
    protected volatile int encodingType = -1;

    // message number
    protected volatile int messageNumber;

    // 指向要检索的特定邮件部分的路径说明符
    protected volatile String partSpecifier;

    // 包含邮件部分内容的存储流对象。
    protected volatile MemoryStream contentStream;

    // 表示正文结构中的主 MIME 部件对象。
    protected volatile MimePart2 bodyPart;

    // 从响应中读取的部件名称。
    protected volatile String partName;

    // 记录命令管道内的执行状态转换
    private final GenericStack<Integer> stateStack = new GenericStack<Integer>();

    // 按照提供的请求信息初始化对象的新实例。
    //
    // @param info 请求信息
    public ImapBodyStructureCommand(CompletableRequest info)
    {
        super(info);
        // State 0 is the base of the stack, and getCommandText throws for it, so a state of 1 or 2
        // must be pushed before the command text is requested.
        this.pushState(0);
    }

    // 获取表示命令完成的值。
    //
    // @return 如果命令完成，则为 True，否则为 False。
    @Override
    public boolean isCompleted()
    {
        // Integer.MAX_VALUE from getCurrentState means the state stack is empty, so popping every
        // state with getLastState also ends the command.
        return this.isTerminated() || this.isCanceled() || this.getErrorInfo() != null || this.getCurrentState() == Integer.MAX_VALUE;
    }

    // [内部] 返回当前管道执行状态。
    //
    // @return 当前管道执行状态；如果没有状态，则为 Integer.MAX_VALUE。
    protected final int getCurrentState()
    {
        // Every access to the stack locks the stack itself, so peek, push and pop calls from
        // different threads do not interleave.
        synchronized (stateStack)
        {
            // An empty stack reports Integer.MAX_VALUE instead of throwing, and isCompleted treats
            // that value as finished.
            return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.peek();
        }
    }

    // 将执行状态推入当前管道。
    //
    // @param stateCode 状态代码。
    protected final void pushState(int stateCode)
    {
        synchronized (stateStack)
        {
            stateStack.push(stateCode);
        }
    }

    // [内部] 从管道中弹出执行状态。
    //
    // @return 弹出的管道执行状态；如果没有状态，则为 Integer.MAX_VALUE。
    protected final int getLastState()
    {
        synchronized (stateStack)
        {
            // Unlike getCurrentState, this removes the top value, so the state below it becomes
            // current; popping the base 0 leaves the stack empty.
            return stateStack.size() == 0 ? Integer.MAX_VALUE : stateStack.pop();
        }
    }

    // 获取创建 IMAP 请求的命令。
    //
    // @return IMAP 请求命令。
    @Override
    public String getCommandText()
    {
        switch (this.getCurrentState())
        {
            case 1:
                // A one-argument format is used when no part specifier is set; otherwise a second
                // format gets both the message number and the specifier.
                return StringHelper.isNullOrEmpty(this.partSpecifier) ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { messageNumber }) : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { messageNumber, partSpecifier });

            case 2:
                // Fetching the structure needs only the message number.
                return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { messageNumber });

            default:
                // Reached for the initial state 0 and for any other code.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getCurrentState());

        }
    }

    // [内部] 处理来自 IMAP 远程服务器的请求结果。
    @Override
    public void processResponse()
    {
        try
        {
            switch (this.getCurrentState())
            {
                case 1:
                    this.decodeContent();
                    break;

                case 2:
                    this.parseResponses();
                    break;

                default:
                    break;
            }
        }
        catch (RuntimeException exp)
        {
            // Any runtime failure while decoding or parsing is rethrown as ImapException, with the
            // original as its cause.
            throw new ImapException("An error has arisen while command is sent.", exp);
        }
    }

    // Decodes a part of message contents.
    private void decodeContent()
    {
        // Only the first response entry and its first data item are used, so at least one entry is
        // expected.
        ImapResponseEntry it = this.getResponses()[0];
        byte[] buffer = it.getData().size() > 0 ? (byte[]) it.getData().get_Item(0) : new byte[0];
        // An entry without data yields an empty stream rather than null, so contentStream is
        // always set after this call.
        if (buffer.length == 0)
        {
            this.contentStream = new MemoryStream(new byte[0]);
            return;
        }

        // Any encodingType other than 0 or 1, including the initial -1, keeps the raw bytes
        // unchanged.
        if (this.encodingType != 1 && this.encodingType != 0)
        {
            this.contentStream = new MemoryStream(buffer);
            return;
        }

        // encodingType 1 selects PartContentDecoder and 0 selects PartStreamDecoder; either one
        // reads from this buffer and writes into decodedStream.
        MemoryStream baseStream = new MemoryStream(buffer);
        MemoryStream decodedStream = new MemoryStream();
        (this.encodingType == 1 ? new PartContentDecoder() : new PartStreamDecoder()).decode(baseStream, decodedStream);
        // Writing leaves the position at the end of the output, so it is rewound to 0 and readers
        // start at the first decoded byte.
        decodedStream.seek(0, (int)0);
        this.contentStream = decodedStream;
    }

    final void parseResponses()
    {
        // Cleared first so that a reply without a structure group leaves bodyPart null instead of
        // a value from an earlier call.
        this.bodyPart = null;
        for (int i = 0; i < this.getResponses().length; i++)
        {
            // Sequence 1 entries carry data to parse, while sequence 2 entries are only checked
            // for the count 4, which raises ImapException with the entry's text.
            switch (this.getResponses()[i].getSequence())
            {
                case 1:
                    ImapTokenizer parser1 = this.getResponses()[i].createTokenizer();
                    while (parser1.hasNext())
                    {
                        String token = parser1.currentToken();
                        // A null token is replaced by an empty string so the keyword lookup always
                        // receives a non-null value.
                        if (token == null)
                            token = "";

                        switch (keywordMatcher.getIndex(StringHelper.toKeywordForm(token)))
                        {
                            // The token after keyword index 0 is the part name, so the tokenizer
                            // is advanced once and that token is kept.
                            case 0:
                                parser1.hasNext();
                                this.partName = parser1.currentToken();
                                break;

                            case 1:
                                // For keyword index 1, a structure is parsed only when a
                                // parenthesized group follows; it becomes the root part with an
                                // empty name, so its children are numbered from 1.
                                if (parser1.skipParenthesized())
                                {
                                    this.bodyPart = parseBodyPart(parser1.currentToken(), "");
                                }

                                break;

                            default:
                                break;
                        }
                    }

                    break;

                case 2:
                    if (this.getResponses()[i].getCount() == 4)
                    {
                        throw new ImapException(this.getResponses()[i].getCount(), this.getResponses()[i].getText());
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Parses one parenthesized structure group recursively: a group that starts with nested groups
     * becomes a ChildContainer with one child per nested group, otherwise a plain MimePart2;
     * partName is this part's name and the base for its children's names.
     */
    private MimePart2 parseBodyPart(String structure, String partName)
    {
        MimePart2 part;
        String partPrefix;
        ImapTokenizer parser = new ImapTokenizer(structure);
        // A leading nested group marks a container, and each following nested group is parsed as
        // another child until an item that is not a group appears.
        if (parser.skipParenthesized())
        {
            part = new ChildContainer();
            int partCount = 1;

            do
            {
                // 如果部件名称为空、使用数字引用，否则使用复合名称。
                String effectiveName = StringHelper.isNullOrEmpty(partName) ? NumberFormatter.formatInt(partCount)
                        : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { partName, partCount });
                // At the root, the children are named 1, 2 and 3 by formatInt; below the root,
                // each name is formatted from the parent name and the counter, so the second child
                // of part 1 gets a name built from 1 and 2.
                MimePart2 childPart = parseBodyPart(parser.currentToken(), effectiveName);
                ((ChildContainer) part).getChildren().addItem(childPart);
                partCount += 1;
            } while (parser.skipParenthesized());

            partPrefix = ResourceStringDecoder.decode(new byte[] {});
        }
        else
        {
            part = new MimePart2();
            parser.hasNext();
            // For a single part, the first token, normalized, is the prefix of the content type.
            partPrefix = StringHelper.normalizeToken(parser.currentToken());
        }

        part.setName(partName);
        parser.hasNext();
        TextBuffer formatter = new TextBuffer();
        // The content type string starts with the prefix and the next token, and parameters are
        // appended after them.
        formatter.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { partPrefix, StringHelper.normalizeToken(parser.currentToken()) });
        if (parser.skipParenthesized())
        {
            appendParameters(formatter, parser.currentToken());
        }
        else
        {
            // Without a parameter group, one extra token is consumed unless the prefix matches the
            // constant compared here, which keeps the following field reads in position.
            if (StringHelper.areEqualByComparison(ResourceStringDecoder.decode(new byte[] {}), partPrefix, EncodingHelper.getEncodingFormatId()) == false)
            {
                parser.hasNext();
            }
        }

        part.setContentType(new ContentType(formatter.toString()));

        // The field reads below run only when the prefix differs from that constant; each field is
        // taken from the next token, and a NIL token leaves the property unset.
        if (!StringHelper.areEqualByComparison(ResourceStringDecoder.decode(new byte[] {}), partPrefix, EncodingHelper.getEncodingFormatId()))
        {
            parser.hasNext();
            if (!parser.isNil())
                part.setFileName(parser.currentToken());

            parser.hasNext();
            if (!parser.isNil())
                part.setDescription(parser.currentToken());

            parser.hasNext();
            if (!parser.isNil())
                part.setTransferEncoding(parser.currentToken());

            parser.hasNext();
            // The result arrays hold 0 before parsing, and whatever they hold afterwards is stored
            // as size, offset and length.
            long[] sizeResult = {0};
            LongParser.tryParse(parser.currentToken(), sizeResult);
            part.setSize(sizeResult[0]);
            parser.hasNext();
            int[] offsetResult = {0};
            NumberFormatter.tryParse(parser.currentToken(), offsetResult);
            part.setOffset(offsetResult[0]);
            // A structure that ends after the offset field returns here without a length.
            if (!parser.hasNext())
                return part;

            int[] lengthResult = {0};
            NumberFormatter.tryParse(parser.currentToken(), lengthResult);
            part.setLength(lengthResult[0]);
        }

        if (parser.skipParenthesized())
        {
            // The disposition group is tokenized separately: its first token is the disposition
            // value, and an optional parameter group may follow.
            ImapTokenizer dispParser = new ImapTokenizer(parser.currentToken());
            dispParser.hasNext();
            TextBuffer dispFormatter = new TextBuffer(dispParser.currentToken());
            if (dispParser.skipParenthesized())
            {
                appendParameters(dispFormatter, dispParser.currentToken());
            }

            part.setDisposition(new ContentDisposition(dispFormatter.toString()));
        }
        else
        {
            // Without a disposition group the tokenizer still advances past that item, and running
            // out of tokens ends the part here.
            if (!parser.hasNext())
                return part;
        }

        // 跳过其余的扩展项。
        if (parser.skipParenthesized())
        {
        }
        else
        {
            // Each remaining extension item may be a group or a single token; either one is passed
            // over, and the part is returned as soon as tokens run out.
            if (parser.hasNext())
            {
            }
            else
            {
                return part;
            }
        }

        // The next extension item is passed over the same way.
        if (parser.skipParenthesized())
        {
        }
        else
        {
            if (parser.hasNext())
            {
            }
            else
            {
                return part;
            }
        }

        // Only two extension items after the disposition are passed over, and any later items are
        // not read.
        return part;
    }

    /**
     * Parameters are read as name and value pairs: the name is normalized and appended with one
     * format, the value is appended as it is with another, and a trailing name without a value is
     * appended alone.
     */
    private void appendParameters(TextBuffer formatter, String parameters)
    {
        // Only the formatter is checked for null, before parameters is tokenized.
        if (formatter == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));

        ImapTokenizer tokenizer = new ImapTokenizer(parameters);
        while (tokenizer.hasNext())
        {
            formatter.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.normalizeToken(tokenizer.currentToken()) });
            if (tokenizer.hasNext())
            {
                formatter.appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { tokenizer.currentToken() });
            }
        }
    }

    // Defines recognizable names for a matcher.
    private static final FieldMap keywordMatcher = new FieldMap(new String[] {
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}) });
}
