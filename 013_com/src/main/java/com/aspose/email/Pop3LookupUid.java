package com.aspose.email;

/**
 * Looks up the number of the message by its unique id; the result is -1 when unique ids are not supported.
 */
class Pop3LookupUid extends Pop3Command {
    private final String uid;

    /**
     * Initializes a new instance of the {@link Pop3LookupUid} class
     *
     * @param parent     The parent command
     * @param uid        The unique id of the message on POP3 server
     */
    public Pop3LookupUid(Pop3Command parent, String uid) {
        super(ResourceStringDecoder.decode(new byte[] {}), parent);
        this.uid = uid;
    }

    /**
     * A template method, that executes POP3 command.
     */
    @Override void executeCore() {
        Pop3Connection cnc = getConnection();
        Pop3ConnectionSettings stn = (Pop3ConnectionSettings) cnc.getSettings();
        if (stn.getSupported() == null || !stn.getSupported()) {
            setResult(Integer.valueOf(-1));
            return;
        }
        if (cnc.getSession2() == null)
            new Pop3UidlCommand(this).execute();
        setResult(Integer.valueOf(cnc.getSession2().getNumber(uid)));
    }
}
