/*
 * Builds an ImapResponseData by walking one ResponseReader through three nested loops. parse
 * handles the top level, parseSection a nested block and parseList an attribute list. Each loop
 * advances the shared reader until its own end test holds, so the reader's position carries from
 * one method into the next. All three look up the current key in the single tokenKeys table, and
 * each acts only on the range of positions it owns. Of the fields collected, only type is read
 * back, through getType and toRecord.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.collections.generic.Dictionary;

class ImapResponseData {
    private String name;
    private String path;
    private String owner;
    private String domain;
    private String type;
    private String flags;
    private String value;
    private int count;
    private int size;
    private Dictionary<String, String> attributes = new Dictionary<String, String>();

    private ImapResponseData() {
    }

    /**
     * Reads nodes until reader.isEnd(depth, constant133) reports the end of this element; depth
     * goes straight into that test. Only nodes at level 1 are dispatched, and the next advance
     * passes over the rest.
     */
    static ImapResponseData parse(ResponseReader reader, int depth) {
        Guard.requireNonNull(reader, StringDecoder.a(new byte[]{}));

        ImapResponseData result = new ImapResponseData();

        do {
            reader.advance();
            if (1 == reader.getLevel()) {
                // The key's position in tokenKeys chooses the field. Positions 0 to 3 are handled
                // here; any other position matches no case and is ignored.
                switch (tokenKeys.indexOf(reader.getKey())) {
                    case 0:
                        result.setName(reader.readValue());
                        break;
                    case 1:
                        result.setPath(reader.readValue());
                        break;
                    case 2:
                        result.setOwner(reader.readValue());
                        break;
                    case 3:
                        // Hands the reader to parseSection, which consumes nodes up to its own end
                        // marker, so this loop resumes after that block.
                        result.parseSection(reader);
                        break;
                }
            }
        }
        while (!reader.isEnd(depth, StringConstants.constant133));

        return result;
    }

    /**
     * Handles key positions 4 to 10 and stops once isEnd is true for depth 0 and constant137.
     */
    private void parseSection(ResponseReader reader) {
        do {
            reader.advance();
            if (1 == reader.getLevel()) {
                switch (tokenKeys.indexOf(reader.getKey())) {
                    case 4:
                        // If reading the domain throws AsposeArgumentException, a decoded default
                        // is stored instead, so one bad value does not abort the parse. Flags get
                        // the same fallback below.
                        try {
                            setDomain(reader.readValue());
                        } catch (AsposeArgumentException e) {
                            setDomain(StringDecoder.a(new byte[]{}));
                        }
                        break;
                    case 5:
                        setType(reader.readValue());
                        break;
                    case 6:
                        // Count and size are read through readAs with Integer.class and unboxed
                        // into int fields.
                        setCount(reader.readAs(Integer.class));
                        break;
                    case 7:
                        setSize(reader.readAs(Integer.class));
                        break;
                    case 8:
                        try {
                            setFlags(reader.readValue());
                        } catch (AsposeArgumentException e) {
                            setFlags(StringDecoder.a(new byte[]{}));
                        }
                        break;
                    case 9:
                        setValue(reader.readValue());
                        break;
                    case 10:
                        parseList(reader);
                        break;
                }
            }
        }
        while (!reader.isEnd(0, StringConstants.constant137));
    }

    private void parseList(ResponseReader reader) {
        // The list's end depth comes from reader.readCount() through CalendarSource.resolve and is
        // used in the loop's end test.
        int depth = CalendarSource.resolve(reader.readCount());
        // For an empty list node the loop does not run, so attributes stays unchanged.
        if (!reader.isEmpty()) {
            do {
                reader.advance();
                // Nodes that are not values, or that are empty, are skipped. In a do-while,
                // continue still runs the end test, so the loop cannot stall on them.
                if (!reader.isValue() || reader.isEmpty()) {
                    continue;
                }

                switch (tokenKeys.indexOf(reader.getKey())) {
                    case 11:
                        // Key position 11 adds one attribute, named by reader.readAttribute with
                        // constant010 and mapped to the node's value.
                        attributes.addItem(reader.readAttribute(StringConstants.constant010), reader.readValue());
                        break;
                }
            }
            while (!reader.isEnd(depth, StringConstants.constant007));
        }
    }

    final void setName(String name) {
        this.name = name;
    }

    final void setPath(String path) {
        this.path = path;
    }

    final void setOwner(String owner) {
        this.owner = owner;
    }

    final void setDomain(String value) {
        this.domain = value;
    }

    final String getType() {
        return type;
    }

    final void setType(String value) {
        this.type = value;
    }

    final void setFlags(String flags) {
        this.flags = flags;
    }

    final void setValue(String value) {
        this.value = value;
    }

    final void setCount(int value) {
        count = value;
    }

    final void setSize(int value) {
        size = value;
    }

    /**
     * Builds an ErrorDetails from the parsed type alone, passing 0 and null for the other two
     * arguments.
     */
    final ErrorDetails toRecord() {
        return new ErrorDetails(0, getType(), null);
    }

    /**
     * Twelve keys shared by the three parse methods. Their order fixes the case numbers above, so
     * inserting or reordering an entry changes which field every later key sets.
     */
    private static final ColorIndex tokenKeys = new ColorIndex(StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}));
}
