/*
 * Runs one of six fetch forms against a folder: by query, by prefix and suffix, by a set of
 * strings, by one index, by an index range, or by a set of integer ids. Each form has three
 * constructors that differ only in what the base command is built on: a connection, a client or an
 * enclosing operation. Each constructor records its form in requestKind and fills only that form's
 * fields. startCore later builds the matching inner command, executes it and stores its result as
 * this request's result.
 */
package com.aspose.email;

import com.aspose.email.internal.propertyaccess.TypeConverter;

class FetchRequest extends ImapCommandBase2
{
    /**
     * Passed to the inner command for every kind.
     */
    private final String folderName;
    private String query;
    private String prefix;
    private String suffix;
    private int index;
    private int rangeStart;
    private int rangeEnd;
    private Iterable<String> values;
    private java.lang.Iterable<Integer> ids;
    /**
     * Set once, to a value from 1 to 6, by the constructor used. It decides which fields startCore
     * reads. Fields that belong to other kinds keep their defaults of null or 0.
     */
    private final int requestKind;

    ///#region Constructors

    public FetchRequest(IConnection connection, String folderName, String query)
    {
        // Every constructor passes the same decoded command name to the base.
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        // Kind 1 is the single-query form, and startCore reads only query here.
        requestKind = 1;

        this.folderName = folderName;
        this.query = query;
    }

    public FetchRequest(EmailClient client, String folderName, String query)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        requestKind = 1;

        this.folderName = folderName;
        this.query = query;
    }

    public FetchRequest(CompletableImapOperation request, String folderName, String query)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);

        requestKind = 1;

        this.folderName = folderName;
        this.query = query;
    }

    public FetchRequest(IConnection connection, String folderName, String prefix, String suffix)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        // Kind 2 sends prefix and suffix together, in that order, to the inner command.
        requestKind = 2;

        this.folderName = folderName;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public FetchRequest(EmailClient client, String folderName, String prefix, String suffix)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        requestKind = 2;

        this.folderName = folderName;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public FetchRequest(CompletableImapOperation request, String folderName, String prefix, String suffix)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);

        requestKind = 2;

        this.folderName = folderName;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    /**
     * The string-set and id-set constructors both take an Iterable, and the two erase to the same
     * type. The boolean here and the int on the id form keep the signatures distinct; neither
     * value is read.
     */
    public FetchRequest(IConnection connection, String folderName, Iterable<String> values, boolean dummy)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        // Kind 3 passes the strings as given to the inner command, which iterates them later
        // rather than here.
        requestKind = 3;

        this.folderName = folderName;
        this.values = values;
    }

    public FetchRequest(EmailClient client, String folderName, Iterable<String> values, boolean dummy)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        requestKind = 3;

        this.folderName = folderName;
        this.values = values;
    }

    public FetchRequest(CompletableImapOperation request, String folderName, Iterable<String> values, boolean dummy)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);

        requestKind = 3;

        this.folderName = folderName;
        this.values = values;
    }

    public FetchRequest(IConnection connection, String folderName, int index)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        // Kind 4 is a single index, stored unchanged and checked nowhere in this class.
        requestKind = 4;

        this.folderName = folderName;
        this.index = index;
    }

    public FetchRequest(EmailClient client, String folderName, int index)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        requestKind = 4;

        this.folderName = folderName;
        this.index = index;
    }

    public FetchRequest(CompletableImapOperation request, String folderName, int index)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);

        requestKind = 4;

        this.folderName = folderName;
        this.index = index;
    }

    public FetchRequest(IConnection connection, String folderName, int rangeStart, int rangeEnd)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        // Kind 5 keeps both ends exactly as passed. Example: 3 and 9 reach the inner command as 3
        // and 9.
        requestKind = 5;

        this.folderName = folderName;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public FetchRequest(EmailClient client, String folderName, int rangeStart, int rangeEnd)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        requestKind = 5;

        this.folderName = folderName;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public FetchRequest(CompletableImapOperation request, String folderName, int rangeStart, int rangeEnd)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);

        requestKind = 5;

        this.folderName = folderName;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * The int argument only separates this id-set form from the boolean string-set form.
     */
    public FetchRequest(IConnection connection, String folderName, java.lang.Iterable<Integer> ids, int dummy)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        // Kind 6 passes the ids as given to the inner command.
        requestKind = 6;

        this.folderName = folderName;
        this.ids = ids;
    }

    public FetchRequest(EmailClient client, String folderName, java.lang.Iterable<Integer> ids, int dummy)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        requestKind = 6;

        this.folderName = folderName;
        this.ids = ids;
    }

    public FetchRequest(CompletableImapOperation request, String folderName, java.lang.Iterable<Integer> ids, int dummy)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), request);

        requestKind = 6;

        this.folderName = folderName;
        this.ids = ids;
    }

    ///#endregion


    @Override
    void startCore()
    {
        ImapCommand command = null;
        // Kinds 1 to 3 build an ArgumentCommand from the stored strings, and kinds 4 to 6 build an
        // IntegerSetTerm from the stored numbers.
        switch (requestKind)
        {
            case 1:
                command = new ArgumentCommand(this, query, folderName);
                break;

            case 2:
                command = new ArgumentCommand(this, prefix, suffix, folderName);
                break;

            case 3:
                command = new ArgumentCommand(this, values, folderName);
                break;

            case 4:
                command = new IntegerSetTerm(this, index, folderName);
                break;

            case 5:
                command = new IntegerSetTerm(this, rangeStart, rangeEnd, folderName);
                break;

            case 6:
                command = new IntegerSetTerm(this, ids, folderName);
                break;

            // The constructors set only 1 to 6, so this branch guards the switch against any other
            // value.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", requestKind);
        }

        // The inner command is executed before its result is read below.
        command.execute();

        // When the conversion gives null, the command is taken to be an IntegerSetTerm and its
        // result is read through the cast. Example: kind 5 builds an IntegerSetTerm, so the stored
        // result comes from getResult.
        ArgumentCommand argument = TypeConverter.convert(command, ArgumentCommand.class);
        setResult(argument != null ? argument.getResolved()
                : ((IntegerSetTerm) command).getResult());
    }

}
