/*
 * Parses UIDL response lines into a Pop3UidlMap of message index to UID and, unless deferred,
 * stores the map on the session. A null or empty response throws Pop3Exception. Lines are parsed
 * only when the first line's encoding is 1; otherwise the stored map is empty.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;

class Pop3UidlCommand extends Pop3Command {
    private boolean deferred = false;
    private volatile Pop3UidlMap uidlMap;

    public Pop3UidlMap getUidlMap() {
        return uidlMap;
    }

    public Pop3UidlCommand(EventedCommand parent) {
        super(StringDecoder.decode(new byte[]{}), false, parent);

    }

    @Override
    public void processResult() {
        if (getResult2() == null || getResult2().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
        }

        uidlMap = new Pop3UidlMap();

        if (getResult2()[0].getEncoding() == 1) {
            // In persistent mode a line must have three tokens and its first must equal a decoded
            // marker. Otherwise a line has two tokens, index then UID, and lines whose first token
            // equals the marker are skipped.
            int fieldCount = isPersistent() ? 3 : 2;

            for (Pop3ResponseLine line : getResult2()) {
                String[] fields = new String[3];
                int count = new LineTokenizer(line.getText()).readTokens(fields.length, fields);

                // A line whose token count differs from fieldCount is skipped without error; with
                // fieldCount 2, a three-token line adds nothing.
                if (count == fieldCount)
                    try {
                        switch (fieldCount) {
                            case 3:
                                if (StringDecoder.decode(new byte[]{}).equals(fields[0]))
                                    uidlMap.addEntry(ab.a(fields[1]), fields[2]);
                                break;
                            case 2:
                                if (!StringDecoder.decode(new byte[]{}).equals(fields[0]))
                                    uidlMap.addEntry(ab.a(fields[0]), fields[1]);
                                break;
                        }
                    } catch (RuntimeException e) {
                        throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
                    }
            }
        }

        if (!deferred) {
            getSession2().setUidlMap(uidlMap);
        }
    }
}
