/*
 * Turns an IMAP server's namespace reply into an array of ImapNamespace objects. verifyDefault
 * takes each response line with index 1, strips a fixed prefix and hands the remaining characters
 * to parseNamespaces. parseNamespaces reads three lists in turn and tags their entries 0, 1 and 2.
 * A list is either the letters n, i, l in any case or a parenthesized group of entries, each entry
 * holding two quoted strings. All the helpers share a one-element int array as a cursor, so each
 * call resumes where the last one stopped. Any malformed part makes verifyDefault throw
 * ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClass;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class ImapNamespaceParser extends ImapCommand {

    public ImapNamespaceParser(AsyncCommand2 command) {
        super(ResourceStringReader.decodeString(new byte[]{}), command);
    }

    @Override
    public void verifyDefault() {
        super.verifyDefault();
        for (ImapResponseLine response : this.getResponses()) {
            // Only lines with index 1 are parsed. If several lines match, each one calls setResult
            // and the last one wins.
            if (response.getIndex() == 1) {
                String value = StringHelper.trim(response.getValue());
                String prefix = ResourceStringReader.decodeString(new byte[]{});
                // A null, empty or wrongly prefixed line is rejected before any parsing.
                if (StringHelper.isNullOrEmpty(value) || !StringHelper.startsWith(value, prefix)) {
                    throw new ImapException("Imap server returned an invalid response.");
                }
                // Removing prefix.length() characters from the front leaves just the three lists
                // to scan.
                char[] chars = StringHelper.toCharArray(StringHelper.remove(value, 0, prefix.length()));
                List<ImapNamespace> namespaces = new List<ImapNamespace>();
                if (!this.parseNamespaces(chars, namespaces)) {
                    throw new ImapException(StringHelper.concat("Imap server returned an invalid response.", "\n", response.getValue()));
                }
                this.setResult(namespaces.toArray(new ImapNamespace[0]));
            }
        }
    }
    
    // Parses the personal, other users' and shared namespace lists in that order
    private boolean parseNamespaces(char[] data, List<ImapNamespace> namespaces) {
        int pos = 0;
        // posRef serves as an out parameter, so each list parse advances the position that the
        // next one starts from.
        int[] posRef = new int[] { pos };
        boolean result = this.parseNamespaceList(data, posRef, 0, namespaces);
        pos = posRef[0];
        if (!result) {
            return false;
        }
        posRef[0] = pos;
        result = this.parseNamespaceList(data, posRef, 1, namespaces);
        pos = posRef[0];
        if (!result) {
            return false;
        }
        posRef[0] = pos;
        result = this.parseNamespaceList(data, posRef, 2, namespaces);
        pos = posRef[0];
        return result;
    }

    private boolean parseNamespaceList(char[] data, int[] offset, int index, List<ImapNamespace> namespaces) {
        // state counts the letters matched so far: 0 before n, 1 after n, 2 after i. An l in state
        // 2 completes the word, and the list counts as empty and successful. For example, "NIL"
        // moves the state from 0 to 1 to 2 and then returns true with the cursor past the L.
        int state = 0;
        scan:
        while (offset[0] < data.length) {
            char ch = data[offset[0]];
            if (!CharClass.isWhiteSpace(ch)) {
                switch (ch) {
                    // An opening parenthesis ends the letter scan and begins the list of entries,
                    // with the cursor moved past it.
                    case '(':
                        ++offset[0];
                        break scan;
                    case 'I':
                    case 'i':
                        if (state == 1) {
                            ++state;
                            break;
                        }
                        --offset[0];
                        return false;
                    case 'L':
                    case 'l':
                        if (state == 2) {
                            ++offset[0];
                            return true;
                        }
                        offset[0] -= 2;
                        return false;
                    case 'N':
                    case 'n':
                        if (state == 0) {
                            ++state;
                            break;
                        }
                        return false;
                    default:
                        return false;
                }
            }
            ++offset[0];
        }
        // Entries are added until parseNamespace returns false. When it meets the list's closing
        // ')', it returns false without consuming it, which leaves the parenthesis for the loop
        // below. For example, (("" "/")) yields one entry and then ends on the outer ')'.
        boolean trailing = true;
        while (trailing) {
            ImapNamespace[] namespaceRef = new ImapNamespace[] { null };
            trailing = this.parseNamespace(data, offset, index, namespaceRef);
            ImapNamespace namespace = namespaceRef[0];
            if (trailing) {
                namespaces.addItem(namespace);
            }
        }
        while (offset[0] < data.length) {
            char ch = data[offset[0]];
            if (CharClass.isWhiteSpace(ch)) {
                ++offset[0];
            } else {
                if (ch == ')') {
                    ++offset[0];
                    return true;
                }
                return false;
            }
        }
        // Running out of characters before the list's closing parenthesis fails the whole list.
        return false;
    }

    private boolean parseNamespace(char[] data, int[] offset, int index, ImapNamespace[] item) {
        item[0] = null;
        while (offset[0] < data.length) {
            char ch = data[offset[0]];
            if (CharClass.isWhiteSpace(ch)) {
                ++offset[0];
            } else {
                // Anything other than whitespace or '(' before an entry means this list has no
                // more entries.
                if (ch != '(') {
                    return false;
                }
                ++offset[0];
                break;
            }
        }
        String ns_prefix = null;
        String[] textRef = new String[] { ns_prefix };
        boolean result = this.parseString(data, offset, textRef);
        ns_prefix = textRef[0];
        if (!result) {
            return false;
        }
        String delimiter = null;
        textRef[0] = delimiter;
        result = this.parseString(data, offset, textRef);
        delimiter = textRef[0];
        if (!result) {
            return false;
        }
        // The namespace is built as soon as the prefix and delimiter strings parse. Any further
        // characters before the entry's ')' are skipped without being read.
        item[0] = new ImapNamespace(index, ns_prefix, delimiter);
        while (offset[0] < data.length) {
            if (data[offset[0]] == ')') {
                ++offset[0];
                return true;
            }
            ++offset[0];
        }
        return false;
    }
    
    /**
     * In state 0 leading whitespace is skipped until an opening quote. In state 1 characters are
     * copied as they are until the next quote. A non-quote character in state 0, such as the N of
     * NIL, returns true with an empty string and does not consume that character. parseNamespace
     * then skips ahead to the entry's ')'.
     */
    private boolean parseString(char[] data, int[] offset, String[] s) {
        TextBuilder buffer = new TextBuilder();
        s[0] = "";
        int state = 0;
        while (offset[0] < data.length) {
            char ch = data[offset[0]];
            handled:
            {
                if (state != 0 || !CharClass.isWhiteSpace(ch)) {
                    if (ch == '\"') {
                        switch (state) {
                            case 0: {
                                ++state;
                                break handled;
                            }
                            case 1: {
                                ++offset[0];
                                s[0] = buffer.toString();
                                return true;
                            }
                        }
                    }
                    switch (state) {
                        case 0: {
                            s[0] = "";
                            return true;
                        }
                        case 1: {
                            buffer.append(ch);
                            break;
                        }
                    }
                }
            }
            ++offset[0];
        }
        // If the input ends inside a quoted string, the call returns false with the partial text
        // set.
        s[0] = buffer.toString();
        return false;
    }
}
