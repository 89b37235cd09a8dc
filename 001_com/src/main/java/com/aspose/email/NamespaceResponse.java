/*
 * Parses the server's reply listing namespaces. The reply must have at least one item and its last
 * item must carry code 0, or an ImapException is thrown. Each item of type 1 must begin with a
 * fixed command word; the rest goes to a small parser that reads three groups in order, typed 0, 1
 * and 2, each NIL or a parenthesized list of quoted prefix and delimiter pairs. The parse helpers
 * share one cursor passed as a one-element int array, and each parsed list is handed to
 * setNamespaces.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.CharClassifier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Class representing Server response to NAMESPACE command.
/// </summary>
class NamespaceResponse extends ImapCommand {

    /**
     * Initializes a new instance of {@link NamespaceResponse}.
     *
     * @param session The {@link ImapSession}.
     */
    public NamespaceResponse(ImapSession session) {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    /**
     * Parses response for NAMESPACE command.
     */
    @Override
    public void parseNamespaceResponse() {
        if (getResponseItems() == null || getResponseItems().length < 1) {
            // The server sent nothing.
            throw new ImapException(StringDecoder.decode(new byte[]{}));
        }

        // Is command completed successfully.
        if (getResponseItems()[getResponseItems().length - 1].getCode() != 0) {
            // A non-zero code on the last item means failure; the exception reports the first
            // item's code and text.
            throw new ImapException(getResponseItems()[0].getCode(), getResponseItems()[0].getText());
        }

        ImapIdentificationInfo serverInfo = new ImapIdentificationInfo();

        for (ImapResponseItem item : getResponseItems()) {
            // Only type 1 items are parsed; all others are skipped.
            if (item.getType() != 1)
                continue;

            String line = StringUtil.trim(item.getText());
            String command = StringDecoder.decode(new byte[]{});

            if (StringUtil.isNullOrEmpty(line) || !StringUtil.startsWith(line, command)) {
                throw new ImapException(ExtendedPropertiesComparisonField$Appointment.decode(""));
            }

            line = StringUtil.substringFrom(line, command.length());

            char[] l = StringUtil.toCharArray(line);

            // The rest of the line holds three groups (personal, shared, other); each one is
            // either NIL or a parenthesized list of ("prefix" "delimiter") pairs.
            List<ImapNamespace> namespaces = new List<ImapNamespace>();
            boolean result = parseNamespaceList(l, namespaces);

            if (!result) {
                throw new ImapException(StringUtil.concat(new String[]{ExtendedPropertiesComparisonField$Appointment.decode(""),
                        StringDecoder.decode(new byte[]{}), item.getText()}));
            }

            setNamespaces(namespaces.toArray(new ImapNamespace[0]));

        }
    }

    private boolean parseNamespaceList(char[] s, List<ImapNamespace> namespaces) {
        // One-element array used as a cursor shared by reference, so each group starts where the
        // previous one ended.
        int[] i = {0};
        boolean result = parseNamespaceGroup(s, i, 0, namespaces);
        if (!result) {
            return false;
        }
        result = parseNamespaceGroup(s, i, 1, namespaces);
        if (!result) {
            return false;
        }
        result = parseNamespaceGroup(s, i, 2, namespaces);
        return result;
    }

    /**
     * Accepts NIL, with letters in any case, or '(' followed by namespaces and a closing ')'. On a
     * misspelt NIL the cursor is moved back over the letters already matched. Example: (("" "/"))
     * yields one namespace; the second parseNamespace call meets ')' without consuming it, and the
     * closing loop takes it.
     */
    private boolean parseNamespaceGroup(char[] s, int[] i, int type, List<ImapNamespace> namespaces) {
        int state = 0;
        ImapNamespace namespace = null;

        while (i[0] < s.length) {
            char c = s[i[0]];
            if (CharClassifier.isWhiteSpace(c)) {
                i[0]++;
                continue;
            }

            switch (c) {

                case 'N':
                case 'n':
                    if (state == 0) {
                        state++;
                    } else {
                        return false;
                    }
                    break;
                case 'I':
                case 'i':
                    if (state == 1) {
                        state++;
                    } else {
                        i[0] = i[0] - 1;
                        return false;
                    }
                    break;
                case 'L':
                case 'l':
                    if (state == 2) {
                        // NIL is complete: the cursor moves past the L and the group adds no
                        // namespaces.
                        i[0]++;
                        return true;
                    } else {
                        i[0] = i[0] - 2;
                        return false;
                    }
                case '(':
                    i[0]++;
                    state = -1; // break out and enclose state machine
                    break;
                default:
                    return false;
            }
            if (state == -1)
                break;

            i[0]++;
        }

        // Namespaces are read until one fails to parse; that failure only ends the list and does
        // not fail the group.
        boolean end = false;
        while (!end) {
            namespace = null;
            ImapNamespace[] namespaceForRef = new ImapNamespace[]{namespace};
            boolean match = parseNamespace(s, i, type, namespaceForRef);
            namespace = namespaceForRef[0];
            end = !match;
            if (match) {
                namespaces.addItem(namespace);
            }

        }
        while (i[0] < s.length) {
            char c = s[i[0]];
            if (CharClassifier.isWhiteSpace(c)) {
                i[0]++;
                continue;
            }
            switch (c) {
                case ')':
                    i[0]++;
                    return true;
            }
            return false;
        }
        // Running out of input before ')' fails the group.
        return false;
    }

    /**
     * Reads one (prefix delimiter) pair into namespace[0]. Anything after the delimiter, up to and
     * including the first ')', is skipped. A non-space character other than '(' at the start fails
     * without moving the cursor.
     */
    private boolean parseNamespace(char[] s, int[] i, int type, ImapNamespace[] namespace) {
        namespace[0] = null;

        String prefix = null;
        String delim = null;

        boolean end = false;
        while (i[0] < s.length) {
            char c = s[i[0]];
            if (CharClassifier.isWhiteSpace(c)) {
                i[0]++;
                continue;
            }
            switch (c) {
                case '(':
                    i[0]++;
                    end = true; // break out and enclose state machine
                    break;

                default:
                    return false;

            }
            if (end)
                break;
        }

        String[] prefixForRef = new String[]{prefix};
        boolean match = parseQuotedString(s, i, prefixForRef);
        prefix = prefixForRef[0];
        if (!match) {
            return false;
        }

        String[] delimForRef = new String[]{delim};
        match = parseQuotedString(s, i, delimForRef);
        delim = delimForRef[0];
        if (!match) {
            return false;
        }

        namespace[0] = new ImapNamespace(type, prefix, delim);

        while (i[0] < s.length) {
            char c = s[i[0]];
            switch (c) {
                case ')':
                    i[0]++;
                    return true;

                default:
                    i[0]++;
                    break;

            }
        }
        return false;
    }

    /**
     * Skips leading whitespace, then returns the text between the next two double quotes; a
     * backslash gets no special treatment. A bare token such as NIL returns true with the value of
     * StringDecoder.decode(new byte[0]) and leaves the cursor on the token, so parseNamespace
     * skips it while looking for ')'. Text with no closing quote is stored but reported as false.
     */
    private boolean parseQuotedString(char[] s, int[] i, String[] str) {
        TextBuilder delim = new TextBuilder();
        str[0] = StringDecoder.decode(new byte[0]);
        int state = 0;
        while (i[0] < s.length) {
            char c = s[i[0]];
            if (state != 0 || !CharClassifier.isWhiteSpace(c)) {
                switch (c) {

                    case '"':
                        switch (state) {
                            case 0:
                                state++;
                                break;
                            case 1:
                                str[0] = delim.toString();
                                i[0]++;
                                return true;
                        }
                        break;
                    default:
                        switch (state) {
                            case 0:
                                str[0] = StringDecoder.decode(new byte[0]);
                                return true;
                            case 1:
                                delim.append(c);
                        }
                        break;
                }
            }

            i[0]++;
        }
        str[0] = delim.toString();
        return false;
    }
}
