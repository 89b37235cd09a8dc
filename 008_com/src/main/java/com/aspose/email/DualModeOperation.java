package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;

/// <summary>
/// Runs a request either as one command, when the session allows it,
/// or as a fetch command followed by a store command.
/// </summary>
class DualModeOperation extends ClientOperation 
{
    // Fields for operation parameters of possible types
    private final String propertyName;
    private final boolean eatKey;
    private String stringArg1;
    private String stringArg2;
    private String stringArg3;
    private Iterable<String> enumStrings;
    private int intArg;
    private int intArg1;
    private int intArg2;
    private Iterable<Integer> enumInts;

    // Selects which field-set is in use
    private final int mode;

    // ------------------------------------------------------------------
    //  String-argument constructors
    // ------------------------------------------------------------------

    /// <summary>
    /// Constructor for a single string argument via IConnection.
    /// </summary>
    ///
    /// <param name="conn">The connection.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="value">The string value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(IConnection conn, String dataName, String value, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), conn);
        mode = 1;
        propertyName = dataName;
        stringArg1 = value;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for a single string argument via EmailClient.
    /// </summary>
    ///
    /// <param name="client">The client.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="value">The string value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(EmailClient client, String dataName, String value, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 1;
        propertyName = dataName;
        stringArg1 = value;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for two string arguments via IConnection.
    /// </summary>
    ///
    /// <param name="conn">The connection.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="first">The first string value.</param>
    /// <param name="second">The second string value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(IConnection conn, String dataName, String first, String second, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), conn);
        mode = 2;
        propertyName = dataName;
        stringArg2 = first;
        stringArg3 = second;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for two string arguments via EmailClient.
    /// </summary>
    ///
    /// <param name="client">The client.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="first">The first string value.</param>
    /// <param name="second">The second string value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(EmailClient client, String dataName, String first, String second, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 2;
        propertyName = dataName;
        stringArg2 = first;
        stringArg3 = second;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for an iterable of string arguments via IConnection.
    /// </summary>
    ///
    /// <param name="conn">The connection.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="values">The string values.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    /// <param name="unused">Dummy selector; ignored.</param>
    public DualModeOperation(IConnection conn, String dataName, Iterable<String> values, boolean isStore, boolean unused)
    {
        super(StringDecoder.decode(new byte[]{}), conn);
        mode = 3;
        propertyName = dataName;
        enumStrings = values;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for an iterable of string arguments via EmailClient.
    /// </summary>
    ///
    /// <param name="client">The client.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="values">The string values.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    /// <param name="unused">Dummy selector; ignored.</param>
    public DualModeOperation(EmailClient client, String dataName, Iterable<String> values, boolean isStore, boolean unused)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 3;
        propertyName = dataName;
        enumStrings = values;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for an iterable of string arguments via a task container.
    /// </summary>
    ///
    /// <param name="container">The task container.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="values">The string values.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    /// <param name="unused">Dummy selector; ignored.</param>
    public DualModeOperation(CompletableImapOperation container, String dataName, Iterable<String> values, boolean isStore, boolean unused)
    {
        super(StringDecoder.decode(new byte[]{}), container);
        mode = 3;
        propertyName = dataName;
        enumStrings = values;
        eatKey = isStore;
    }

    // ------------------------------------------------------------------
    //  Int-argument constructors
    // ------------------------------------------------------------------

    /// <summary>
    /// Constructor for a single int argument via IConnection.
    /// </summary>
    ///
    /// <param name="conn">The connection.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="value">The int value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(IConnection conn, String dataName, int value, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), conn);
        mode = 4;
        propertyName = dataName;
        intArg = value;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for a single int argument via EmailClient.
    /// </summary>
    ///
    /// <param name="client">The client.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="value">The int value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(EmailClient client, String dataName, int value, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 4;
        propertyName = dataName;
        intArg = value;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for two int arguments via IConnection.
    /// </summary>
    ///
    /// <param name="conn">The connection.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="first">First int value.</param>
    /// <param name="second">Second int value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(IConnection conn, String dataName, int first, int second, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), conn);
        mode = 5;
        propertyName = dataName;
        intArg1 = first;
        intArg2 = second;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for two int arguments via EmailClient.
    /// </summary>
    ///
    /// <param name="client">The client.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="first">First int value.</param>
    /// <param name="second">Second int value.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    public DualModeOperation(EmailClient client, String dataName, int first, int second, boolean isStore)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 5;
        propertyName = dataName;
        intArg1 = first;
        intArg2 = second;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for an iterable of int arguments via IConnection.
    /// </summary>
    ///
    /// <param name="conn">The connection.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="values">The int values.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    /// <param name="unused">Dummy selector; ignored.</param>
    public DualModeOperation(IConnection conn, String dataName, Iterable<Integer> values, boolean isStore, int unused)
    {
        super(StringDecoder.decode(new byte[]{}), conn);
        mode = 6;
        propertyName = dataName;
        enumInts = values;
        eatKey = isStore;
    }

    /// <summary>
    /// Constructor for an iterable of int arguments via EmailClient.
    /// </summary>
    ///
    /// <param name="client">The client.</param>
    /// <param name="dataName">The name passed to each command.</param>
    /// <param name="values">The int values.</param>
    /// <param name="isStore">The flag passed to the store command.</param>
    /// <param name="unused">Dummy selector; ignored.</param>
    public DualModeOperation(EmailClient client, String dataName, Iterable<Integer> values, boolean isStore, int unused)
    {
        super(StringDecoder.decode(new byte[]{}), client);
        mode = 6;
        propertyName = dataName;
        enumInts = values;
        eatKey = isStore;
    }

    /// <summary>
    /// Executes the operation appropriate for the current mode and session capabilities.
    /// </summary>
    @Override 
    void execute()
    {
        if (getSession().getSupportsCombinedCommand() != null && getSession().getSupportsCombinedCommand())
        {
            ExecutableCommand cmd = null;
            switch (mode)
            {
                case 1: cmd = new ImapFetchCommand(this, stringArg1, propertyName); break;
                case 2: cmd = new ImapFetchCommand(this, stringArg2, stringArg3, propertyName); break;
                case 3: cmd = new ImapFetchCommand(this, enumStrings, propertyName); break;
                case 4: cmd = new FetchRangeRequest(this, intArg, propertyName); break;
                case 5: cmd = new FetchRangeRequest(this, intArg1, intArg2, propertyName); break;
                case 6: cmd = new FetchRangeRequest(this, enumInts, propertyName); break;
                default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
            }

            cmd.run();

            FetchRangeRequest fa = ResponseCodeFormatter.tryCast(cmd, FetchRangeRequest.class);
            setResult(fa != null ? fa.getResult() : ((ImapFetchCommand)cmd).getResult());
        }
        else
        {
            CompletableImapOperation fa = null;
            CompletableImapOperation sc = null;
            switch (mode)
            {
                case 1: fa = new MessageFetchCommand(this, propertyName, stringArg1); sc = new ImapStoreCommand3(this, stringArg1, 0L, eatKey); break;
                case 2: fa = new MessageFetchCommand(this, propertyName, stringArg2, stringArg3); sc = new ImapStoreCommand3(this, stringArg2, stringArg3, 0L, eatKey); break;
                case 3: fa = new MessageFetchCommand(this, propertyName, enumStrings, true); sc = new ImapStoreCommand3(this, enumStrings, 0L, eatKey, true); break;
                case 4: fa = new MessageFetchCommand(this, propertyName, intArg); sc = new ImapStoreCommand3(this, intArg, 0L, eatKey); break;
                case 5: fa = new MessageFetchCommand(this, propertyName, intArg1, intArg2); sc = new ImapStoreCommand3(this, intArg1, intArg2, 0L, eatKey); break;
                case 6: fa = new MessageFetchCommand(this, propertyName, enumInts, 1); sc = new ImapStoreCommand3(this, enumInts, 0L, eatKey, 1); break;
                default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
            }

            fa.run();
            setResult(fa.getResponse());

            sc.run();
        }
    }
}
