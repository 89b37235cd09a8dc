/*
 * Parses an IMAP NAMESPACE reply into ImapNamespace objects. processResponse picks out the
 * response lines at offset 1, checks for and strips a fixed prefix, and hands the rest to
 * parseNamespaces. parseNamespaces reads three groups in order, personal, other users and shared,
 * and each group is either NIL or a parenthesized list of (prefix separator) entries. All the
 * parsers share one int[] cursor into the char array, so each one starts where the previous one
 * stopped. A failure at any step makes processResponse throw ImapException.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.collections.generic.List;

class NamespaceResponseCommand extends ImapCommand {

    public NamespaceResponseCommand(CompletableImapOperation command) {
        super(StringDecoder.decode(new byte[]{}), command);
    }


    @Override
    public void processResponse() {
        // Base processing runs first so that getResponses holds the server's lines.
        super.processResponse();
        for (ImapResponse literal : getResponses()) {
            // Every line at offset 1 is parsed and each one calls setResult, so the last such line
            // decides the result.
            if (literal.getOffset() == 1) {
                String data = StringHelper.trim(literal.getText());
                String prefix = StringDecoder.decode(new byte[]{});
                // An empty line, or one that lacks the prefix, is rejected before any parsing.
                if (StringHelper.isNullOrEmpty(data) || !StringHelper.startsWith(data, prefix)) {
                    throw new ImapException("Imap server returned an invalid response.");
                }
                data = StringHelper.remove(data, 0, prefix.length());
                char[] cdata = StringHelper.toCharArray(data);

                List<ImapNamespace> namespaces = new List<ImapNamespace>();

                boolean isNamespace = parseNamespaces(cdata, namespaces);
                if (!isNamespace) {
                    String[] strings0 = new String[]{"Imap server returned an invalid response.", "\n", literal.getText()};
                    throw new ImapException(StringHelper.concat(strings0));
                }

                // The array keeps group order: type 0 entries first, then 1, then 2.
                setResult(namespaces.toArray(new ImapNamespace[0]));
            }
        }
    }


    private boolean parseNamespaces(char[] namespace, List<ImapNamespace> namespaces) {
        boolean success = true;
        // A one-element array acts as a by-reference cursor that every parser below advances.
        int[] index = new int[]{0};

        // Group type codes 0, 1 and 2 are passed to each ImapNamespace in that order; the first
        // failing group stops the parse.
        int namespaceTypePersonal = 0;
        success = parseNamespaceEntry(namespace, index, namespaceTypePersonal, namespaces);

        if (!success) return false;

        int namespaceTypeOtherUsers = 1;
        success = parseNamespaceEntry(namespace, index, namespaceTypeOtherUsers, namespaces);

        if (!success) return false;

        int namespaceTypeShared = 2;
        success = parseNamespaceEntry(namespace, index, namespaceTypeShared, namespaces);

        if (!success) return false;

        return true;
    }


    private boolean parseNamespaceEntry(char[] namespace, int[] index, int namespaceType, List<ImapNamespace> namespaces) {
        // State while matching the letters of a "NIL" entry
        int namespaceTypeState = 0;
        int skipConstant = 0;
        int skipConstant1 = 1;
        int skipConstant2 = 2;

        // Whitespace is skipped until NIL completes, which returns true and adds nothing, or until
        // '(' opens a list. Any other character fails the group.
        while (index[0] < namespace.length) {
            char ch = namespace[index[0]];

            if (!com.aspose.email.internal.lang.CharHelper.isWhiteSpace(ch)) {
                boolean break0 = false;
                switch (ch) {
                    case 'n':
                    case 'N': {
                        if (namespaceTypeState == skipConstant) {
                            namespaceTypeState = (namespaceTypeState + 1);
                        } else {
                            return false;
                        }
                        break;
                    }

                    case 'I':
                    case 'i': {
                        if (namespaceTypeState == skipConstant1) {
                            namespaceTypeState = (namespaceTypeState + 1);
                        } else {
                            // A letter out of order moves the cursor back and fails the group; for
                            // example, 'I' with no 'N' before it steps back one position.
                            index[0] = index[0] - 1;
                            return false;
                        }
                        break;
                    }

                    case 'l':
                    case 'L': {
                        if (namespaceTypeState == skipConstant2) {
                            index[0] = index[0] + 1;
                            return true;
                        } else {
                            index[0] = index[0] - 2;
                            return false;
                        }
                    }

                    case '(':
                        // The cursor moves past '(' and break0 then leaves the while loop. A plain
                        // switch break would leave only the switch, and the increment below would
                        // run a second time.
                        index[0] = index[0] + 1;
                        break0 = true;
                        break;

                    default:
                        return false;
                }
                if (break0) break;
            }
            index[0] = index[0] + 1;
        }

        boolean hasNamespace = true;

        // Entries are read until one fails. A failed entry is not added; at the group's closing
        // ')', parseNamespace fails without moving the cursor, so the loop below can consume it.
        while (hasNamespace) {
            ImapNamespace[] namespaceValue = new ImapNamespace[]{null};
            hasNamespace = parseNamespace(namespace, index, namespaceType, namespaceValue);
            ImapNamespace namespaceInstance = namespaceValue[0];
            if (hasNamespace) {
                namespaces.addItem(namespaceInstance);
            }

        }

        // After the entries, only whitespace and then ')' may follow; reaching the end of input
        // without ')' fails. Example: (("" "/")) NIL NIL yields one type-0 namespace with prefix
        // "" and separator "/".
        while (index[0] < namespace.length) {
            char ch = namespace[index[0]];

            if (com.aspose.email.internal.lang.CharHelper.isWhiteSpace(ch)) {
                index[0] = index[0] + 1;
            } else if (ch == ')') {
                index[0] = index[0] + 1;
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    private boolean parseNamespace(char[] namespace, int[] index, int namespaceType, ImapNamespace[] namespaceObject) {
        // Cleared first so that the caller gets null on every failure path.
        namespaceObject[0] = null;
        String[] namespacePrefix = new String[]{null};
        String[] namespaceSeparator = new String[]{null};


        // An entry must open with '(' after optional whitespace. Any other character, including
        // the group's ')', returns false with the cursor left on it.
        while (index[0] < namespace.length) {
            char ch = namespace[index[0]];

            if (com.aspose.email.internal.lang.CharHelper.isWhiteSpace(ch)) {
                index[0] = index[0] + 1;
            } else if (ch == '(') {
                index[0] = index[0] + 1;
                break;
            } else {
                return false;
            }
        }


        boolean isPrefix = parseQuotedString(namespace, index, namespacePrefix);
        String prefix = namespacePrefix[0];

        if (!isPrefix) return false;

        boolean isSeparator = parseQuotedString(namespace, index, namespaceSeparator);
        String separator = namespaceSeparator[0];

        if (!isSeparator) return false;

        namespaceObject[0] = new ImapNamespace(namespaceType, prefix, separator);


        // Everything from after the separator up to the next ')' is skipped, so any further fields
        // in an entry are ignored.
        while (index[0] < namespace.length) {
            char ch;

            ch = namespace[index[0]];

            if (ch == ')') {
                index[0] = index[0] + 1;
                return true;
            }
            index[0] = index[0] + 1;
        }

        return false;
    }


    /**
     * Reads one double-quoted string after optional whitespace, copying every character up to the
     * next quote with no escape handling. If the first non-space character is not a quote, as with
     * NIL as a separator, it returns true with an empty value and leaves the cursor on that
     * character, and the caller's skip-to-')' loop then steps over it.
     */
    private boolean parseQuotedString(char[] namespace, int[] index, String[] value) {
        StringBuilder nameTemp = new StringBuilder();
        value[0] = "";

        int nameState = 0;
        int skipState = 0;
        int nameInProgressState = 1;


        while (index[0] < namespace.length) {
            char ch = namespace[index[0]];

            if ((nameState == skipState) && com.aspose.email.internal.lang.CharHelper.isWhiteSpace(ch)) {
                // Skip whitespace
            } else if (ch == '"' && nameState == skipState) {
                nameState += 1;
            } else if (ch == '"' && nameState == nameInProgressState) {
                index[0] = index[0] + 1;
                value[0] = nameTemp.toString();
                return true;
            } else {
                switch (nameState) {
                    case 0: {
                        value[0] = "";
                        return true;
                    }


                    case 1: {
                        nameTemp.append(ch);
                        break;
                    }
                }
            }

            index[0] = index[0] + 1;
        }

        // An unterminated string keeps the text gathered so far but reports failure.
        value[0] = nameTemp.toString();

        return false;
    }

}
