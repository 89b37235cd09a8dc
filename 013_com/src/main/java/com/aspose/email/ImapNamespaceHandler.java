/*
 * Parses a server response into an array of ImapNamespace objects. parseNamespaces takes each
 * response line with sequence 1, strips the expected prefix, and hands the remaining characters to
 * parseNamespaceList. That method reads three groups in turn through parseNamespaceEntries. Each
 * group is NIL or a parenthesised list whose elements parseNamespace reads as two quoted strings
 * via parseQuotedString. All these helpers share one cursor, a single-element int array, so each
 * starts where the previous one stopped. Any failure returns false, which parseNamespaces turns
 * into an ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

class ImapNamespaceHandler extends ImapResponseHandler {

    public ImapNamespaceHandler(CompletableRequest request) {
        super(ByteStringHelper.decode(new byte[]{}), request);
    }

    @Override
    public void parseNamespaces() {
        super.parseNamespaces();

        for (ImapResponseLine it : getResponseLines()) {
            // Only lines with sequence number 1 are parsed. If several qualify, each one sets the
            // result again, so the last one wins.
            if (it.getSequence() != 1) continue;
            
            String line = StringHelper.trim(it.getLine());
            String prefix = ByteStringHelper.decode(new byte[]{});

            // A blank line, or one without the expected prefix, cannot hold namespace groups, so
            // it fails at once with a generic message.
            if (StringHelper.isNullOrEmpty(line) || !StringHelper.startsWith(line, prefix))            
				throw new ImapException("Imap server returned an invalid response.");            

            // The prefix is cut off and the rest becomes a char array, so the helpers can index it
            // through a shared cursor.
            char[] span = StringHelper.toCharArray(StringHelper.remove(line, 0, prefix.length()));            

            List<ImapNamespace> namespaces = new List<ImapNamespace>();
            
            // On a parse failure the exception message carries the raw, untrimmed line after a
            // newline.
            if (!parseNamespaceList(span, namespaces))
				throw new ImapException(StringHelper.concat((new String[] {  "Imap server returned an invalid response.", "\n", it.getLine() })));

            // Namespaces from all three groups end up in one array in group order. The type stored
            // in each ImapNamespace tells the groups apart.
            setResult(namespaces.toArray(new ImapNamespace[0]));
        }
    }

    /**
     * Reads the groups in order and stops at the first one that fails. The list keeps whatever
     * namespaces were added before the failure.
     */
    private boolean parseNamespaceList(char[] input, List<ImapNamespace> list) {
        // p is the cursor passed by reference to the helpers. p1 and p2 only hold copies of it
        // between calls.
        int[] p = new int[]{0};
        int[] p1 = new int[1];
        int[] p2 = new int[1];

        // Three namespace groups follow one another, typed 0, 1 and 2.

        boolean result = parseNamespaceEntries(input, p, 0, list);
        p1[0] = p[0];
        if (!result) {
            return false;
        }

        p[0] = p1[0];
        result = parseNamespaceEntries(input, p, 1, list);
        p2[0] = p[0];
        if (!result) {
            return false;
        }

        p[0] = p2[0];
        result = parseNamespaceEntries(input, p, 2, list);
        p1[0] = p[0];
        if (!result) {
            return false;
        }

        return result;
    }

    /**
     * Reads one group from position and adds its namespaces to list with the given type. Example
     * for (("" "/")): the first loop consumes the outer '(', and parseNamespace consumes ("" "/")
     * and adds one namespace. The next parseNamespace call sees ')' and returns false. The last
     * loop then consumes that ')' and returns true. For NIL, true is returned right after the L
     * and nothing is added.
     */
    private boolean parseNamespaceEntries(char[] input, int[] position, int namespaceType, List<ImapNamespace> list) {
        int state = 0; // 0 = processing NIL or '(' , 1 = processing IL , 2 = processing L

        // A group is either NIL or a '(' that opens a list of namespaces.
        while (position[0] < input.length) { 
            if (CharUtil.isWhiteSpace(input[position[0]])) {
                position[0]++;
                continue;
            }
            
            switch (input[position[0]]) {
            // N is only accepted as the first non-blank character of a group. Anywhere later it
            // fails the group.
            case 'N':
            case 'n':
                if (state == 0) {
                    state = state + 1;
                } else {
                    return false;
                }
                break;

            case 'I':
            case 'i':
                if (state == 1) {
                    state = state + 1;
                } else {
                    position[0] = position[0] -1;
                    return false;
                }
                break;

            case 'L':
            case 'l':
                // The letter L completes NIL, which is an empty group.
                if (state == 2) {
                    position[0] = position[0] + 1;
                    return true;
                } else {
                    position[0] = position[0] - 2;
                    return false;
                }

            case '(':
                position[0] = position[0] + 1;
                // It wasn't NIL, so it must be the starting '(' for a list of Namespace responses.
                // Set the state to 6 to break out of the loop.
                state = 6;
                break;

            default:
                // Any other character, a quote or ')' included, fails the group without moving the
                // cursor.
                return false;
            }

            if (state == 6) {
                break;
            }

            // The cursor advances past each letter of NIL. The '(' case leaves the loop with the
            // cursor already past the parenthesis.
            position[0] = position[0] + 1;
        }

        boolean status = true;
        ImapNamespace[] arr = new ImapNamespace[] {null};
        
        // At this point we are processing a list of Namespaces
        while (status) {
                      
            // parseNamespace returns false when the next non-blank character is not '('. This is
            // how the group's closing ')' ends the loop while staying unconsumed.
            status = parseNamespace(input, position, namespaceType, arr);
            ImapNamespace ns = arr[ 0 ];
            
            // If we are false, we didn't get a Namespace.
            if (status) {
                list.addItem(ns);
            }
        }

        // At this point we hit the end of a list of Namespaces.
        while (position[0] < input.length) {
            if (CharUtil.isWhiteSpace(input[position[0]])) {
                position[0]++;
                continue;
            }
            if (input[position[0]] == ')') {
                position[0]++;
                return true;
            }
            return false;
        }

        // Running out of input before the closing ')' fails the group.
        return false;
    }

    /**
     * Reads one parenthesised prefix-and-delimiter entry into ns[0]. ns[0] is cleared first, so
     * callers see null unless both strings were read. No '(' means false, with the cursor left on
     * the offending character.
     */
    private boolean parseNamespace(char[] input, int[] position, int namespaceType, ImapNamespace[] ns) {
        ns[0] = null;
        String prefix;
        String delimiter = null;

        // Look for the starting '(' of a namespace.
        while (position[0] < input.length) {
            if (CharUtil.isWhiteSpace(input[position[0]])) {
                position[0]++;
                continue;
            }
            if (input[position[0]] != '(') {
                return false;
            }
            position[0]++;
            break;
        }

        String[] string1 = new String[] {delimiter};
        boolean success = parseQuotedString(input, position, string1);
        prefix = string1[0];
        
        if (!success) {
            return false;
        }

        string1 = new String[] {delimiter};
        success = parseQuotedString(input, position, string1);
        delimiter = string1[0];
        if (!success) {
            return false;
        }

        // The entry is built as soon as both strings are read, before its closing ')' has been
        // found.
        ns[0] = new ImapNamespace(namespaceType, prefix, delimiter);

        // Any characters up to ')' are skipped unread. Example: for ("" NIL), the delimiter read
        // returns an empty string at N, and this loop passes over NIL and consumes ')'.
        while (position[0] < input.length) {
            if (input[position[0]] == ')') {
                position[0]++;
                return true;
            }

            position[0]++;
        }

        return false;
    }

    /**
     * Reads a double-quoted string into output[0], skipping blanks before the opening quote. If
     * the first non-blank character is not a quote, it returns true with an empty string and
     * leaves the cursor on that character, so a NIL value reads as empty. Inside the quotes every
     * character, blanks included, is kept up to the next quote. If input ends first, output gets
     * the partial text and false is returned.
     */
    private boolean parseQuotedString(char[] input, int[] position, String[] output) {
        TextBuffer workString = new TextBuffer();
        int state = 0; // 0 = looking for start, 1 = processing string
        output[0] = "";

        while (position[0] < input.length) {
            char c = input[position[0]];

            if (state == 0 && CharUtil.isWhiteSpace(c)) {
                position[0]++;
                continue;
            }

            if (c == '"') {
                switch (state) {
                case 0:
                    state = state + 1;
                    position[0]++;
                    continue;
                case 1:
                    position[0]++;
                    output[0] = workString.toString();
                    return true;
                default:
                    break;
                }
            }

            switch (state) {
            case 0:
                output[0] = "";
                return true;
            case 1:
                workString.append(c);
                break;
            default:
                break;
            }

            position[0]++;
        }
        output[0] = workString.toString();
        return false;
    }
}
