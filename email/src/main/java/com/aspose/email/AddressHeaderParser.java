/*
 * Checks whether a header value is a well-formed mail address or address list, and reports the
 * first problem as a message instead of throwing it. parseHeader trims the value. tokenize cuts it
 * into ImapResponseItem tokens: atoms, escaped characters, quoted strings and domain literals,
 * while comments are parsed but dropped. extractAngleAddress folds each <...> span into one type 4
 * item, and splitMailboxList cuts the result at ',', ';' and group ':' into single addresses, each
 * checked by validateAddress and then down through the addr-spec, local-part, domain and atom
 * checks. Every level throws FormatException on a bad value, which parseHeader catches and returns
 * as text, and null means success.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

import java.util.Iterator;

//Item types: 0 - atom, 1 - escaped character, 2 - quoted string, 3 - comment, 4 - angle address, 5 - domain literal
class AddressHeaderParser
{
    /**
     * Characters that checkAtomChars refuses anywhere inside an atom; phrases, local parts and
     * subdomains all reach that check.
     */
    private final static char[] forbiddenChars = new char[] { };
    /**
     * Passed to every trim call in the class, so it decides which characters are stripped from the
     * ends of each text fragment before that fragment is tested for emptiness and either kept as
     * an atom or dropped.
     */
    private final static char[] trimChars = new char[] { };
    /**
     * Validates the specified single mail address.
     * @param headerValue A String that represents single mail address.
     * @return null if the specified value is a well formed Internet address; otherwise a message describing the error.
     */
    static String parseAddress(String headerValue) {
        // Passing false makes splitMailboxList stop after the first delimiter-ended address and
        // turn any non-empty remainder into a FormatException, which comes back here as the
        // message.
        return parseHeader(headerValue, false);
    }

    /**
     * Validates the specified mail address list.
     * @param headerValue A String that contains list of addresses separated by comas or semicolons.
     * @return null if the specified value is a well formed Internet address list; otherwise a message describing the error.
     */
    static String parseAddressList(String headerValue) {
        // Passing true lets splitMailboxList validate every comma or semicolon separated address
        // and every group in turn.
        return parseHeader(headerValue, true);
    }

    /**
     * Shared by both entry points. A null or empty argument is a caller error and throws, while a
     * value made only of trimmable characters is a content problem and comes back as a message.
     */
    private static String parseHeader(String headerValue, boolean allowList) {
        if (StringHelper.isNullOrEmpty(headerValue)) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        // The trimmed text is assigned back to headerValue, so tokenize never sees leading or
        // trailing trimmable characters.
        if (StringHelper.isNullOrEmpty(headerValue = StringHelper.trim(headerValue, trimChars)))
            return StringHelper.format("{0} header is empty.", new Object[]{beg.a(new byte[]{})});

        // Only FormatException is turned into a returned message; the argument exceptions the
        // helpers throw for null lists or bad positions propagate to the caller.
        try {
            //converting string into tokens: atoms, escaped characters, quoted strings and domain literals
            List list = tokenize(headerValue);

            //extracting angle addresses (addresses enclosed in <>) and validating the address list
            splitMailboxList(extractAngleAddress(list), allowList);
            // Reaching this point means no stage threw, which callers read as a valid header.
            return null;
        } catch (FormatException ex2) {
            return ex2.getMessage();
        }
    }

    private static void splitMailboxList(IGenericList addressList, boolean allowSeveral) {
        if (null == addressList) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        int elementEnd = 0; //position in addressList[addrListStart] where the next list item starts
        int addrListStart = 0; //index of the 1st element of the next list item
        int delimPos = -1; //position of last delimiter found in the addressList[i]
        // ',' and ';' end an address; ':' ends a group name whose members run up to the next ';'.
        char[] delims = {',', ';', ':'};
        boolean separatorFound = false; //set when a group end or a further address in single address mode is found
        // i advances only when item i holds no further delimiter after delimPos, so an atom
        // containing several delimiters is revisited once per delimiter, each search starting just
        // past the previous one.
        for (int i = 0; i < addressList.size();) {

            //skipping non-atom items and atoms without delimiters
            if (((ImapResponseItem) addressList.get_Item(i)).getType() != 0
                    || (delimPos = StringHelper.indexOfAny(((ImapResponseItem) (addressList.get_Item(i))).getText(), delims, delimPos + 1)) < 0) {
                i++; //proceed to next element
                continue;
            }

            //getting next address
            List nextAddressPostfixs = new List();
            // Items from addrListStart up to i belong to the pending address. When elementEnd is
            // positive, the first of them was partly used by an earlier delimiter, so only its
            // trimmed text after elementEnd is taken, and the index then moves past it.
            if (addrListStart < i) {
                if (elementEnd > 0) {
                    //copying the rest of the element where the previous item ended
                    String currentPart;
                    if (elementEnd < ((ImapResponseItem) (addressList.get_Item(addrListStart))).getText().length()
                            && !StringHelper.isNullOrEmpty(currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addressList.get_Item(addrListStart)).getText(), elementEnd, ((ImapResponseItem) (addressList.get_Item(addrListStart))).getText().length() - elementEnd), trimChars))) {
                        nextAddressPostfixs.addItem(new ImapResponseItem(0,
                                currentPart));
                    }
                    addrListStart++;
                }

                while (addrListStart < i) {
                    nextAddressPostfixs.addItem(addressList.get_Item(addrListStart));
                    addrListStart++;
                }

                elementEnd = 0; //resetting the position of start of the next item
            }

            //copying the part of the current element before the delimiter
            if (delimPos > elementEnd) {
                String currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addressList.get_Item(i)).getText(), elementEnd, delimPos - elementEnd), trimChars);
                if (!StringHelper.isNullOrEmpty(currentPart)) {
                    nextAddressPostfixs.addItem(new ImapResponseItem(0, currentPart));
                }
            }

            //process the ending
            switch (((ImapResponseItem) addressList.get_Item(i)).getText().charAt(delimPos)) {
                case ',':
                case ';':
                    elementEnd = delimPos + 1;
                    // A piece with nothing in it, as with ",," or a leading ',', is skipped.
                    // continue restarts the for loop directly and bypasses the single-address
                    // check below, so empty pieces never count as the one allowed address.
                    if (nextAddressPostfixs.size() <= 0) {
                        continue;
                    }

                    //verify parsed item as a address
                    validateAddress(nextAddressPostfixs);
                    break;

                // The text before ':' is a group name and must pass as a phrase before the members
                // are read.
                case ':':
                    //current element is a name of the address group
                    validatePhrase(nextAddressPostfixs);

                    //parsing the group of addresses
                    elementEnd = delimPos + 1;
                    // Members start inside item i just after the colon. If the colon is the last
                    // character, they start at the next item instead, so the offsets are reset and
                    // i moves on.
                    addrListStart = i;
                    if (elementEnd == ((ImapResponseItem) addressList.get_Item(i)).getText().length()) {
                        elementEnd = 0;
                        delimPos = -1;
                        i++;
                    }

                    //searching for the ';' that ends the group
                    for (; i < addressList.size(); i++) {
                        if (((ImapResponseItem) addressList.get_Item(i)).getType() != 0) {
                            i++;
                        } else if ((delimPos = StringHelper.indexOf(((ImapResponseItem) addressList.get_Item(i)).getText(), ";", delimPos + 1)) >= 0) {
                            //getting the group members
                            List subItemPostfixs = new List();
                            // Collects the members with the same scheme as the outer loop: the
                            // tail of a partly used first item, whole middle items, then the head
                            // of the current item.
                            if (addrListStart < i) {
                                if (elementEnd > 0) {
                                    String currentPart;
                                    if (elementEnd < ((ImapResponseItem) addressList.get_Item(addrListStart)).getText().length()
                                            && !StringHelper.isNullOrEmpty(currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addressList.get_Item(addrListStart)).getText(), elementEnd, ((ImapResponseItem) addressList.get_Item(addrListStart)).getText().length() - elementEnd), trimChars))) {
                                        subItemPostfixs.addItem(new ImapResponseItem(0, currentPart));
                                    }
                                    addrListStart++;
                                }

                                while (addrListStart < i) {
                                    subItemPostfixs.addItem(addressList.get_Item(addrListStart));
                                    addrListStart++;
                                }

                                elementEnd = 0; //resetting the position of start of the next item
                            }

                            //copying the part of the current element before the ';' character
                            if (delimPos > elementEnd) {
                                String currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addressList.get_Item(i)).getText(), elementEnd, delimPos - elementEnd), trimChars);
                                if (!StringHelper.isNullOrEmpty(currentPart)) {
                                    subItemPostfixs.addItem(new ImapResponseItem(0, currentPart));
                                }
                            }

                            // Members are split and checked recursively with several addresses
                            // allowed. An empty group such as "team:;" yields no items and gets no
                            // member check.
                            if (subItemPostfixs.size() > 0) {
                                splitMailboxList(subItemPostfixs, true);
                            }

                            // The outer scan resumes in the same item just after ';', and
                            // separatorFound records that the group was closed.
                            elementEnd = delimPos + 1;
                            separatorFound = true;
                            break;
                        }
                    }

                    // If the search ends without a closing ';' while separatorFound is still
                    // false, the header is rejected; groupItem is built from the group-name items.
                    if (!separatorFound) {
                        ImapResponseItem groupItem = new ImapResponseItem(7, nextAddressPostfixs);
                        throw new FormatException(StringHelper.format("{0} header contains group \"{1}\" that doesn't have ';' character at the end.",
                                new Object[]{}));
                    }
                    break;
            }

            // In single-address mode the loop stops after the first delimiter-ended piece, and
            // separatorFound marks that any text left after it is an error.
            if (!allowSeveral) {
                //a single address is expected, the rest is checked below
                separatorFound = true;
                break;
            }
        }
        // Whatever follows the last handled delimiter, or the whole list when no delimiter was
        // found, forms the final address.
        List nextAddressPostfixs = new List();
        //copying the rest of the list
        if (elementEnd > 0) {
            String currentPart;
            if (elementEnd < ((ImapResponseItem) addressList.get_Item(addrListStart)).getText().length()
                    && !StringHelper.isNullOrEmpty(currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addressList.get_Item(addrListStart)).getText(), elementEnd, ((ImapResponseItem) addressList.get_Item(addrListStart)).getText().length() - elementEnd), trimChars))) {
                nextAddressPostfixs.addItem(new ImapResponseItem(0, currentPart));
            }
            addrListStart++;
        }

        while (addrListStart < addressList.size()) {
            nextAddressPostfixs.addItem(addressList.get_Item(addrListStart));
            addrListStart++;
        }

        if (nextAddressPostfixs.size() > 0) {
            if (!allowSeveral && separatorFound) {
                //can parse list of addresses, but the passed item contains single one
                throw new FormatException("\"{0}\" header contains an email address list, but can contain only a single email address.");
            }

            // The final piece is validated in both modes; in list mode it is simply the last
            // address.
            validateAddress(nextAddressPostfixs);
        }
    }

    //errors are: FormatException
    private static void validateAddress(List postfixItems) {
        // Chooses between a bare addr-spec, a phrase alone, or a phrase followed by one angle
        // address. A null list is an argument error; an empty list passes without checks.
        if (null == postfixItems) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        if (postfixItems.size() <= 0) {
            return;
        }

        // Position of the first item that ImapResponseTypeFourFilter matches, used as the
        // angle-address position; a negative value means the list has none.
        int globalAddressLevel = postfixItems.findIndex(new ImapResponseTypeFourFilter());
        // Built over the whole list only to render it in error messages through toString.
        ImapResponseItem addressItem = new ImapResponseItem(6, postfixItems);
        // Without an angle address, the pieces must parse as an addr-spec or, failing that, as a
        // phrase, so a display name on its own is accepted. Only the phrase error reaches the
        // message; the addr-spec error is discarded.
        if (globalAddressLevel < 0) {
            //no global address
            try {
                //global address is not found. check must perform as addr-spec
                validateAddrSpec(postfixItems);
            } catch (FormatException eSpec) {
                try {
                    //check must perform as phrase
                    validatePhrase(postfixItems);
                } catch (FormatException ePhrase) {
                    throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[]{beg.a(new byte[]{}), addressItem.toString(),
                            ePhrase.getMessage()}));
                }
            }
        } else {
            //global address is found. check the items before it as phrase
            if (postfixItems.findIndex(globalAddressLevel + 1, new ImapResponseNotTypeThreeFilter()) > 0) {
                //global address is not the last item in the postfixs
                throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                        new Object[]{beg.a(new byte[]{}), addressItem.toString(),
                        "phrase can't be placed after global address."}));
            }

            // The phrase is every item before the angle address; the items after it were tested
            // against ImapResponseNotTypeThreeFilter just above.
            List phrase = new List();
            for (int i = 0; i < globalAddressLevel; i++) {
                phrase.addItem(postfixItems.get_Item(i));
            }

            //check the phrase before the global address
            validatePhrase(phrase);
        }
    }

    //check the given postfix items list is a valid phrase or group name
    //postfix items are: atoms, quoted strings and comments
    //errors are: FormatException
    private static void validatePhrase(List postfixItems) {
        // Checks each item by type. Atoms must have valid characters, quoted strings (2) and
        // comments (3) pass unchecked, and any other type, such as an escaped character or an
        // angle address, rejects the whole phrase. An empty list passes.
        if (null == postfixItems) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        for (Iterator iterator = postfixItems.iterator(); iterator.hasNext(); ) {
            ImapResponseItem i;
            switch ((i = (ImapResponseItem) iterator.next()).getType()) {
                case 0:
                    {
                        // Spaces are swapped for underscores first, so a multi-word atom such as
                        // "John Smith" is checked as "John_Smith" and not refused by the space
                        // check in checkAtomChars.
                        String atom = StringHelper.replace(i.getText(), (' '), '_');
                        checkAtomChars(atom);
                    }
                    break;
                case 2:
                case 3:
                    break;
                default:
                    {
                        // The phrase is wrapped in a type 7 item only to print it in the message.
                        ImapResponseItem resp = new ImapResponseItem(7, postfixItems);
                        throw new FormatException(StringHelper.format("{0} address contains invalid phrase \"{1}\".", new Object[]{beg.a(new byte[]{}), resp.toString()}));
                    }
            }
        }
    }

    //Makes postfix items logical partitioning of the given header value
    private static List tokenize(String headerValue) {
        // Cuts the value at the characters the switch below handles. Trimmed text between them
        // becomes type 0 atoms, enclosed parts are read by readEnclosed, and escapes become type 1
        // items. A null or empty value is an argument error.
        if (StringHelper.isNullOrEmpty(headerValue)) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        List postfixItems = new List();
        int itemEnd = 0;
        char[] bracketEnds = new char[]{};
        int itemStart = 0;
        // Each case of the switch either moves itemStart past the consumed token or throws, and
        // the loop ends once no further match follows itemStart.
        while ((itemEnd = StringHelper.indexOfAny(headerValue, bracketEnds, itemStart)) >= 0) {
            //trim previous element and add it, if needed
            String currentString;
            // Text between the previous token and this character is kept as an atom when it is
            // non-empty after trimming.
            if (itemEnd > itemStart && !StringHelper.isNullOrEmpty(currentString = StringHelper.trim(StringHelper.substring(headerValue, itemStart, itemEnd - itemStart), trimChars))) {
                postfixItems.addItem(new ImapResponseItem(0,
                        currentString));
            }

            switch (headerValue.charAt(itemEnd)) {
                case ' ':
                    // A space only separates atoms, so "John Smith" yields two atoms.
                    itemStart = itemEnd + 1;
                    break;

                case '\"':
                    // readEnclosed appends the quoted string and returns the index just after its
                    // closing quote, where scanning resumes.
                    itemStart = readEnclosed(headerValue, itemEnd, 2, postfixItems);
                    break;

                case '[':
                    itemStart = readEnclosed(headerValue, itemEnd, 5, postfixItems);
                    break;

                case '(':
                    // Comments are read for balance and carriage-return checks, but readEnclosed
                    // does not add them to the list.
                    itemStart = readEnclosed(headerValue, itemEnd, 3, postfixItems);
                    break;

                // A closing bracket met here had no opener, because every opener hands its own
                // closer to readEnclosed.
                case ')':
                case ']':
                    throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character \'{1}\'.", new Object[]{beg.a(new byte[]{}), Character.valueOf(headerValue.charAt(itemEnd))}));

                case '\\':
                    //escaped character
                    if (itemEnd == headerValue.length() - 1) {
                        //escape character is at the end
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }

                    // The backslash and the character after it become one type 1 item, and
                    // itemStart skips both, so the escaped character is never treated as special.
                    postfixItems.addItem(new ImapResponseItem(1,
                            StringHelper.concat(new Object[]{"\\", Character.valueOf(headerValue.charAt(itemEnd + 1))})));
                    itemStart = itemEnd + 2;
                    break;
            }
        }

        String currentItem;
        // Text after the last handled character becomes the final atom; when nothing matched at
        // all, this is the whole trimmed value.
        if (itemStart < headerValue.length() && !StringHelper.isNullOrEmpty(currentItem = StringHelper.trim(StringHelper.substring(headerValue, itemStart, headerValue.length() - itemStart), trimChars))) {
            //handling the text after the last special character
            postfixItems.addItem(new ImapResponseItem(0,
                    currentItem));
        }

        return postfixItems;
    }

    //Reads the quoted string, comment or domain literal that starts at the given position and returns the position after it
    private static int readEnclosed(String headerValue, int startPosition, int type, List tokens) {
        // startPosition must index the opening character, and type selects quoted string (2),
        // comment (3) or domain literal (5). The parsed content, a list of atoms and escaped
        // characters, is appended to tokens unless it is a comment. Returns the index after the
        // closer.
        if(StringHelper.isNullOrEmpty(headerValue)) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        if (startPosition < 0 || startPosition >= headerValue.length()) {
            //error: invalid startPosition
            throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
        } else {
            if (null == tokens) {
                throw new ArgumentNullException(beg.a(new byte[]{}));
            }

            char[] searchSpecialItem;
            // For a quoted string only quotes and backslashes are searched, so brackets and
            // parentheses inside quotes stay plain text.
            switch (type) {
                case 2:
                    searchSpecialItem = new char[]{'\"', '\\'};
                    break;
                case 3:
                    searchSpecialItem = new char[]{};
                    break;
                case 5:
                    searchSpecialItem = new char[]{};
                    break;
                default:
                    throw new InvalidEnumArgumentException(beg.a(new byte[]{}));
            }
            // Nesting starts at 1 for the opener at startPosition. Each '(' raises it, each closer
            // lowers it, and only the closer that brings it to 0 ends the token.
            int keepInAction = 1; //nesting level
            int tokenEnd = startPosition;
            int tokenStart = startPosition + 1;
            List enclosedPostfixItems = new List();
            // The search starts at tokenEnd + 1, which is at least 1, so any hit is positive and
            // the comparison with 0 ends the loop only when nothing is found.
            while ((tokenEnd = StringHelper.indexOfAny(headerValue, searchSpecialItem, tokenEnd + 1)) > 0) {
                // Example for the text quote, a, backslash, quote, b, quote, starting at 0: the
                // backslash at 2 stores atom "a" and the escaped pair, tokenStart becomes 4 and
                // tokenEnd 3, the next search finds the quote at 5, the level drops to 0, atom "b"
                // is stored, and 6 is returned.
                if (headerValue.charAt(tokenEnd) == '\\') {
                    String currentToken;
                    if (tokenEnd - tokenStart > 0 && !StringHelper.isNullOrEmpty(currentToken = StringHelper.trim(StringHelper.substring(headerValue, tokenStart, tokenEnd - tokenStart), trimChars))) {
                        enclosedPostfixItems.addItem(new ImapResponseItem(0, currentToken));
                    }

                    if (tokenEnd == headerValue.length() - 1) {
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }

                    enclosedPostfixItems.addItem(new ImapResponseItem(1,
                            StringHelper.concat(new Object[]{"\\", Character.valueOf(headerValue.charAt(tokenEnd + 1))})));

                    tokenStart = tokenEnd + 2;
                    // tokenEnd moves onto the escaped character, so the next search, which starts
                    // one further on, skips it.
                    tokenEnd++;
                    continue;
                }

                // Any of the three closers lowers the level, whichever opener started the token.
                switch (headerValue.charAt(tokenEnd)) {
                    case ')':
                    case ']':
                    case '\"':
                        keepInAction--;
                        if (keepInAction != 0) {
                            continue;
                        } else {
                            String currentToken;
                            if (tokenEnd - tokenStart > 0 && !StringHelper.isNullOrEmpty(currentToken = StringHelper.trim(StringHelper.substring(headerValue, tokenStart, tokenEnd - tokenStart), trimChars)))
                                enclosedPostfixItems.addItem(new ImapResponseItem(0, currentToken));
                        }
                        // Only the atoms of the finished token are checked for carriage returns,
                        // before the token is stored.
                        checkNoCarriageReturn(enclosedPostfixItems, type);
                        //comments are not kept
                        if (3 != type)
                            tokens.addItem(new ImapResponseItem(type, enclosedPostfixItems));
                        return tokenEnd + 1;

                    case '(':
                        keepInAction++;
                        continue;

                    case '[':
                        // A '[' found inside the enclosed text is refused outright rather than
                        // nested.
                        throw new FormatException("\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                    default:
                        continue;
                }
            }

            // Running out of text before the level reaches 0 means the opener was never closed;
            // the message names the first searched character.
            throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character \'{1}\'.", new Object[]{beg.a(new byte[]{}), Character.valueOf(searchSpecialItem[0])}));
        }
    }

    //Extracts angle-addresses from tokenized list of postfixs.
    //errors are: ArgumentNullException, FormatException
    private static List extractAngleAddress(IGenericList postfixItems) {
        // Copies the tokens to a new list, replacing each <...> span with one type 4 item that
        // holds its inner pieces after validateGroup has checked them. angleBracketFirst marks the
        // first item not yet copied, subitemEnd the position of an open '<' (-1 when none), and
        // itemEnd the search position inside item i. Non-atom items are never searched but are
        // copied in bulk with their neighbours.
        if(null == postfixItems) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        int angleBracketFirst = 0; //index of the 1st item that is not copied yet
        int i = 0;
        int subitemEnd = -1; //position of the opening angle bracket
        int itemEnd = 0; //position in the current item to search from
        char[] bracketVariants = new char[]{'<', '>'};
        List resultPostfixs = new List();
        while (i < postfixItems.size()) {
            if (((ImapResponseItem) postfixItems.get_Item(i)).getType() != 0) {
                i++;
                continue;
            }

            if (itemEnd < ((ImapResponseItem) postfixItems.get_Item(i)).getText().length()
                    && (subitemEnd = StringHelper.indexOfAny(((ImapResponseItem) postfixItems.get_Item(i)).getText(), bracketVariants, itemEnd)) >= 0) {
                // A '>' met before any '<' is unpaired.
                if (((ImapResponseItem) postfixItems.get_Item(i)).getText().charAt(subitemEnd) == '>')
                    throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character \'{1}\'.",
                            new Object[]{beg.a(new byte[]{}), Character.valueOf('>')}));

                //copying the items before the opening angle bracket
                while (angleBracketFirst < i) {
                    resultPostfixs.addItem(postfixItems.get_Item(angleBracketFirst));
                    angleBracketFirst++;
                }

                //copying the text before the opening angle bracket
                String currentPart;
                if (subitemEnd > itemEnd
                        && !StringHelper.isNullOrEmpty(currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) postfixItems.get_Item(i)).getText(), itemEnd, subitemEnd - itemEnd), trimChars))) {
                    resultPostfixs.addItem(new ImapResponseItem(0, currentPart));
                }

                itemEnd = subitemEnd;

                //searching for closing angle bracket
                while (i < postfixItems.size()) {
                    if (((ImapResponseItem) postfixItems.get_Item(i)).getType() != 0) {
                        i++;
                        continue;
                    }

                    // The search resumes after the last position in this item. When it fails,
                    // itemEnd becomes -1, so the next atom is searched from its start.
                    if ((itemEnd = StringHelper.indexOfAny(((ImapResponseItem) postfixItems.get_Item(i)).getText(), bracketVariants, itemEnd + 1)) >= 0) {
                        // A second '<' before the closing '>' is refused.
                        if (((ImapResponseItem) postfixItems.get_Item(i)).getText().charAt(itemEnd) == '<')
                            throw new FormatException("\"{0}\" address is invalid: there is no a closing angle bracket (\'>\') between two opening angle brackets (\'<\').");

                        //closing angle bracket found
                        List angleAddressPostfixs = new List();

                        // subitemEnd now points just past '<', where the angle-address text starts
                        // in the opening item.
                        subitemEnd++;
                        // When the angle address spans several items, the opening item gives its
                        // text after '<', the items between are taken whole, and the closing
                        // item's text is then read from offset 0.
                        if (i > angleBracketFirst) {
                            if (subitemEnd == 0) {
                                angleAddressPostfixs.addItem(postfixItems.get_Item(angleBracketFirst));
                            } else {
                                //copying the text after the opening angle bracket
                                String openingPart;
                                if (subitemEnd < ((ImapResponseItem) postfixItems.get_Item(angleBracketFirst)).getText().length()
                                        && !StringHelper.isNullOrEmpty(openingPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) postfixItems.get_Item(angleBracketFirst)).getText(), subitemEnd, ((ImapResponseItem) postfixItems.get_Item(angleBracketFirst)).getText().length() - subitemEnd), trimChars)))
                                    angleAddressPostfixs.addItem(new ImapResponseItem(0, openingPart));
                            }

                            while (++angleBracketFirst < i) {
                                angleAddressPostfixs.addItem(postfixItems.get_Item(angleBracketFirst));
                            }

                            subitemEnd = 0;
                        }

                        //copying the text before the closing angle bracket
                        String closingPart;
                        // Text of the closing item from subitemEnd up to '>' completes the angle
                        // address.
                        if (!StringHelper.isNullOrEmpty(closingPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) postfixItems.get_Item(i)).getText(), subitemEnd, itemEnd - subitemEnd), trimChars)))
                            angleAddressPostfixs.addItem(new ImapResponseItem(0, closingPart));
                        validateGroup(angleAddressPostfixs);
                        resultPostfixs.addItem(new ImapResponseItem(4, angleAddressPostfixs));

                        // itemEnd moves past '>' and subitemEnd returns to -1, so no bracket
                        // counts as open.
                        itemEnd++;
                        subitemEnd = -1;
                        break;
                    }
                    i++;
                }
                // There is no i++ here: the same item is searched again from itemEnd, or the outer
                // loop ends if the inner one ran out of items.
                continue;
            }

            //copying the text after the closing angle bracket
            if (itemEnd > 0 && itemEnd < ((ImapResponseItem) postfixItems.get_Item(angleBracketFirst)).getText().length()) {
                // Once the last '>' of an atom is passed, the rest of that atom is kept as its own
                // atom and the atom counts as copied.
                String currentPart;
                if (!StringHelper.isNullOrEmpty(currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) postfixItems.get_Item(i)).getText(), itemEnd, ((ImapResponseItem) postfixItems.get_Item(i)).getText().length() - itemEnd), trimChars)))
                    resultPostfixs.addItem(new ImapResponseItem(0, currentPart));
                angleBracketFirst = i + 1;
                itemEnd = 0;
            }
            i++;
        }

        //error: an opening angle bracket is not closed
        if (subitemEnd > 0) {
            // A '<' still open when the items run out is reported with the '>' character.
            throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character \'{1}\'.",
                    new Object[]{beg.a(new byte[]{}), Character.valueOf('>')}));
        }

        //adding everything that is left w/o any handling
        if (angleBracketFirst < postfixItems.size()) {
            // Items not yet copied are appended unchanged, except that the already consumed part
            // of the first one is cut off.
            if (itemEnd > 0) {
                String currentPart;
                if (itemEnd < ((ImapResponseItem) postfixItems.get_Item(angleBracketFirst)).getText().length()
                        && !StringHelper.isNullOrEmpty(currentPart = StringHelper.trim(StringHelper.substring(((ImapResponseItem) postfixItems.get_Item(angleBracketFirst)).getText(), itemEnd + 1, ((ImapResponseItem) postfixItems.get_Item(angleBracketFirst)).getText().length() - itemEnd - 1), trimChars)))
                    resultPostfixs.addItem(new ImapResponseItem(0, currentPart));
                angleBracketFirst++;
            }

            while (angleBracketFirst < i) {
                resultPostfixs.addItem(postfixItems.get_Item(angleBracketFirst));
                angleBracketFirst++;
            }
        }

        return resultPostfixs;
    }

    /**
     * Scans the atoms of a finished quoted string, comment or domain literal and rejects any
     * carriage return; escaped characters and other item types are not scanned. The type number
     * appears in the message.
     */
    private static void checkNoCarriageReturn(IGenericEnumerable enclosedPostfixItems, int type) {
        if (null == enclosedPostfixItems) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        for (Iterator iterator = enclosedPostfixItems.iterator(); iterator.hasNext(); ) {
            ImapResponseItem postfix;
            if ((postfix = (ImapResponseItem) iterator.next()).getType() == 0) {
                for (int i = 0; i < postfix.getText().length(); i++) {
                    if (postfix.getText().charAt(i) == '\r') {
                        throw new FormatException(StringHelper.format("{0} address is invalid: {1} can't contain CR char.", new Object[]{beg.a(new byte[]{}), Integer.valueOf(type)}));
                    }
                }
            }
        }
    }

    //Validates the content of an angle address: optional route followed by ':' and the addr-spec
    private static void validateGroup(List groupPostfixItems) {
        // Checks the inside of an angle address. If an atom holds ':' after its first character,
        // everything before the colon is a route and everything after it an addr-spec; otherwise
        // the whole content must be an addr-spec. Empty content passes.
        if(null == groupPostfixItems) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        if (groupPostfixItems.size() <= 0) {
            return;
        }

        for (int colonPosition, i = 0; i < groupPostfixItems.size(); i++) {
            if (((ImapResponseItem) groupPostfixItems.get_Item(i)).getType() == 0
                    && (colonPosition = StringHelper.indexOf(((ImapResponseItem) groupPostfixItems.get_Item(i)).getText(), ':', 0)) > 0) {
                List copyToItems = new List();
                String currentItem;
                for (int j = 0; j < i; j++) {
                    copyToItems.addItem(groupPostfixItems.get_Item(j));
                }
                // The route is every item before this atom plus the atom's text before the colon.
                currentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) groupPostfixItems.get_Item(i)).getText(), 0, colonPosition), trimChars);
                if (!StringHelper.isNullOrEmpty(currentItem))
                    copyToItems.addItem(new ImapResponseItem(0, currentItem));
                //verifying the route
                validateRoute(copyToItems);

                //verifying address
                colonPosition++;
                // The addr-spec is the atom's text after the colon plus every later item; an empty
                // one is refused.
                copyToItems = new List();
                if (colonPosition < ((ImapResponseItem) groupPostfixItems.get_Item(i)).getText().length()) {
                    currentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) groupPostfixItems.get_Item(i)).getText(), colonPosition), trimChars);
                    if (!StringHelper.isNullOrEmpty(currentItem))
                        copyToItems.addItem(new ImapResponseItem(0, currentItem));
                }

                for (int j = i + 1; j < groupPostfixItems.size(); j++) {
                    copyToItems.addItem(groupPostfixItems.get_Item(j));
                }

                if (copyToItems.size() <= 0) {
                    throw new FormatException(StringHelper.format("{0} address is invalid: a global address is expected after ':' character in {1}.",
                            new Object[]{beg.a(new byte[]{}), new ImapResponseItem(4, groupPostfixItems).toString()}));
                }
                validateAddrSpec(copyToItems);

                // Only the first qualifying colon is handled; any further colons stay inside the
                // addr-spec text.
                return;
            }
        }

        //there is no ':'.
        validateAddrSpec(groupPostfixItems);
    }

    //Validates the route to the global address
    //routePostfixItems must contain postfixs of the route only!
    private static void validateRoute(List routePostfixItems) {

        // The route is one or more domains, each introduced by '@'. The first item must be an atom
        // starting with '@', and each later '@' ends the current domain, which goes to
        // validateDomain. An empty route is refused.
        if(null == routePostfixItems) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        if (routePostfixItems.size() <= 0) {
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");
        }

        if (((ImapResponseItem) routePostfixItems.get_Item(0)).getType() == 0 && ((ImapResponseItem) routePostfixItems.get_Item(0)).getText().charAt(0) == '@') {
            int domainStart = 0;
            int currentPosition = 1;
            int itemEnd = 1;
            int i = 0;
            while (i < routePostfixItems.size()) {
                if (((ImapResponseItem) routePostfixItems.get_Item(i)).getType() != 0) {
                    i++;
                } else if ((itemEnd = StringHelper.indexOf(((ImapResponseItem) routePostfixItems.get_Item(i)).getText(), '@', itemEnd)) < 0) {
                    i++;
                } else {
                    String currentItem;
                    List subitemPostfixs = new List();
                    // A domain that crosses items takes the tail of its first item after
                    // currentPosition, the middle items whole, then the current item's text from
                    // 0.
                    if (domainStart < i) {
                        if (currentPosition > 0) {
                            if (currentPosition < ((ImapResponseItem) routePostfixItems.get_Item(domainStart)).getText().length()
                                    && !StringHelper.isNullOrEmpty(currentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) routePostfixItems.get_Item(domainStart)).getText(), currentPosition, ((ImapResponseItem) routePostfixItems.get_Item(domainStart)).getText().length() - currentPosition), trimChars))) {
                                subitemPostfixs.addItem(new ImapResponseItem(0, currentItem));
                            }
                            domainStart++;
                        }

                        while (domainStart < i) {
                            subitemPostfixs.addItem(routePostfixItems.get_Item(domainStart));
                            domainStart++;
                        }
                        currentPosition = 0;
                    }

                    if (itemEnd > 0
                            && !StringHelper.isNullOrEmpty(currentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) routePostfixItems.get_Item(i)).getText(), currentPosition, itemEnd - currentPosition), trimChars))) {
                        subitemPostfixs.addItem(new ImapResponseItem(0, currentItem));
                    }

                    // Two adjacent '@' characters leave an empty domain, which is refused.
                    if (subitemPostfixs.size() <= 0) {
                        throw new FormatException("\"{0}\" address contains invalid route.");
                    }
                    validateDomain(subitemPostfixs);
                    // The next '@' search starts after this one, and the following domain begins
                    // there.
                    itemEnd++;
                    currentPosition = itemEnd;
                }
            }

            // The text after the last '@' plus any remaining items form the last domain, which
            // must not be empty.
            List subitemPostfixs = new List();
            if (currentPosition > 0) {
                String currrentItem;
                if (currentPosition < ((ImapResponseItem) routePostfixItems.get_Item(domainStart)).getText().length()
                        && !StringHelper.isNullOrEmpty(currrentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) routePostfixItems.get_Item(domainStart)).getText(), currentPosition, ((ImapResponseItem) routePostfixItems.get_Item(domainStart)).getText().length() - currentPosition), trimChars))) {
                    subitemPostfixs.addItem(new ImapResponseItem(0, currrentItem));
                }
                domainStart++;
            }

            while (domainStart < routePostfixItems.size()) {
                subitemPostfixs.addItem(routePostfixItems.get_Item(domainStart));
                domainStart++;
            }

            if (subitemPostfixs.size() <= 0) {
                throw new FormatException("\"{0}\" address contains invalid route.");
            }
            validateDomain(subitemPostfixs);
        } else
            throw new FormatException(StringHelper.format("{0} address contains invalid route \"{1}\": domain should start with \'@\' character.", new Object[]{beg.a(new byte[]{}), new ImapResponseItem(7, routePostfixItems).toString()}));
    }

    //Validates single addr-spec.
    private static void validateAddrSpec(List addrSpecPostfixs) {

        // Splits at the first '@' found inside an atom, so an '@' inside a quoted string is not a
        // separator. The local part and the domain are checked separately, and their errors are
        // rewrapped with the whole address. An empty list is a format error.
        if(null == addrSpecPostfixs) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        } else if (addrSpecPostfixs.size() <= 0) {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }

        // Used only to print the address in messages.
        ImapResponseItem addressType = new ImapResponseItem(6, addrSpecPostfixs);

        for (int currentPosition, i = 0; i < addrSpecPostfixs.size(); i++) {
            if ((((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getType() == 0)
                    && ((currentPosition = StringHelper.indexOf(((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText(), '@', 0)) >= 0)) {
                //found '@'.
                List localPartPostfixs = new List();
                String currentItemToAdd;
                for (int j = 0; j < i; j++) {
                    localPartPostfixs.addItem(addrSpecPostfixs.get_Item(j));
                }
                if (currentPosition > 0) {
                    currentItemToAdd = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText(), 0, currentPosition), trimChars);
                    if (!StringHelper.isNullOrEmpty(currentItemToAdd))
                        localPartPostfixs.addItem(new ImapResponseItem(0, currentItemToAdd));
                }

                if (localPartPostfixs.size() <= 0) {
                    throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": local-part is not specified",
                            new Object[]{beg.a(new byte[]{}), addressType.toString()}));
                }

                try {
                    validateLocalPart(localPartPostfixs);
                } catch (FormatException ex) {
                    throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[]{beg.a(new byte[]{}), addressType.toString(), ex.getMessage()}));
                }

                currentPosition++;
                // The domain is the text after '@', not trimmed here, plus every later item. "j@"
                // leaves it empty and is refused.
                List domainPostfixs = new List();
                if (currentPosition < ((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText().length()) {
                    currentItemToAdd = StringHelper.substring(((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText(), currentPosition, ((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText().length() - currentPosition);
                    if (!StringHelper.isNullOrEmpty(currentItemToAdd))
                        domainPostfixs.addItem(new ImapResponseItem(0, currentItemToAdd));
                }

                for (int j = i + 1; j < addrSpecPostfixs.size(); j++) {
                    domainPostfixs.addItem(addrSpecPostfixs.get_Item(j));
                }

                if (domainPostfixs.size() <= 0) {
                    throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": domain is not specified",
                            new Object[]{beg.a(new byte[]{}), addressType.toString()}));
                }

                try {
                    validateDomain(domainPostfixs);
                } catch (FormatException ex) {
                    throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[]{beg.a(new byte[]{}), addressType.toString(), ex.getMessage()}));
                }
                // Only the first '@' splits the address; any later one becomes part of the domain
                // text.
                return;
            }
        }

        //there is no @
        throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": \'@\' character is missing.", new Object[]{beg.a(new byte[]{}), addressType.toString()}));
    }

    //Validates the domain from the addr-spec
    private static void validateDomain(IGenericList addrSpecPostfixs) {

        // Splits the domain at each '.' in its atoms and passes every span between dots to
        // validateSubdomain, so empty spans are refused: for "a..b" the second span is empty, for
        // ".a" the first, and for "a." the last. subDomainStart and currrentPosition track where
        // the current span began, possibly inside an earlier item.
        if(null == addrSpecPostfixs) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        int subDomainStart = 0;
        int currrentPosition = 0;
        int itemEnd = -1;

        // i advances only when item i has no further dot after itemEnd, so an atom like "a.b.c" is
        // revisited for each dot.
        for (int i = 0; i < addrSpecPostfixs.size(); ) {
            if ((((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getType() != 0) || (itemEnd = StringHelper.indexOf(((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText(), '.', itemEnd + 1)) < 0) {
                //not found '.'
                i++;
                continue;
            }

            //found '.'.
            List subDomainPostfixs = new List();
            // A span that crosses items takes the tail of its start item after currrentPosition,
            // then the whole items up to i.
            if (subDomainStart < i) {
                //copying last part of the last sub-domain
                if (currrentPosition >= 0 &&
                        currrentPosition < ((ImapResponseItem) addrSpecPostfixs.get_Item(subDomainStart)).getText().length()) {
                    String currentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addrSpecPostfixs.get_Item(subDomainStart)).getText(),
                            currrentPosition, ((ImapResponseItem) addrSpecPostfixs.get_Item(
                                    subDomainStart)).getText().length() - currrentPosition), trimChars);
                    if (!StringHelper.isNullOrEmpty(currentItem))
                        subDomainPostfixs.addItem(new ImapResponseItem(0, currentItem));
                }
                currrentPosition = 0;
                subDomainStart++;

                while (subDomainStart < i) {
                    subDomainPostfixs.addItem(addrSpecPostfixs.get_Item(subDomainStart));
                    subDomainStart++;
                }
            }

            //copying first part of the current sub-domain
            if (itemEnd > 0) {
                String currentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText(), currrentPosition, itemEnd - currrentPosition), trimChars);
                if (!StringHelper.isNullOrEmpty(currentItem))
                    subDomainPostfixs.addItem(new ImapResponseItem(0, currentItem));
            }
            //verify last sub-domain
            if (subDomainPostfixs.size() <= 0) {
                throw new FormatException("Subdomain is not specified.");
            }
            validateSubdomain(subDomainPostfixs);

            //moving to the next item when the '.' is the last character
            currrentPosition = itemEnd + 1;
            // A dot that ends the atom makes the next span start in the next item, so the offsets
            // reset and i advances.
            if (currrentPosition == ((ImapResponseItem) addrSpecPostfixs.get_Item(i)).getText().length()) {
                itemEnd = -1;
                i++;
            }
        }

        //copying last sub-domain
        List subDomainPostfixs = new List();
        // After the loop, the text past the last dot plus any remaining items form the last span.
        if (currrentPosition > 0) {
            String currentItem;
            if (currrentPosition < ((ImapResponseItem) addrSpecPostfixs.get_Item(subDomainStart)).getText().length()
                    && !StringHelper.isNullOrEmpty(currentItem = StringHelper.trim(StringHelper.substring(((ImapResponseItem) addrSpecPostfixs.get_Item(subDomainStart)).getText(), currrentPosition, ((ImapResponseItem) addrSpecPostfixs.get_Item(subDomainStart)).getText().length() - currrentPosition), trimChars))) {
                subDomainPostfixs.addItem(new ImapResponseItem(0, currentItem));
            }
            subDomainStart++;
        }
        while (subDomainStart < addrSpecPostfixs.size()) {
            subDomainPostfixs.addItem(addrSpecPostfixs.get_Item(subDomainStart));
            subDomainStart++;
        }

        if (subDomainPostfixs.size() <= 0) {
            throw new FormatException("Subdomain is not specified.");
        }
        validateSubdomain(subDomainPostfixs);
    }

    //subdomain = atoms or domain-literal
    //a single domain-literal is not checked
    //errors are: FormatException
    private static void validateSubdomain(IGenericList subDomainPostfixs) {

        // A subdomain made of exactly one domain literal is accepted as is; anything else must
        // consist of atoms only.
        if(null == subDomainPostfixs) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        if(subDomainPostfixs.size() == 1 && ((ImapResponseItem) subDomainPostfixs.get_Item(0)).getType() == 5) {
            //this is a domain-literal
            //no checks are required for now
            return;
        }

        validateAtoms(subDomainPostfixs);
    }

    //checks the given postfixs on matching local-part requirements:
    //local-part = Item . Item
    //errors are: FormatException
    private static void validateLocalPart(IGenericList localPartPostfixs) {
        // Uses the same dot-splitting walk as validateDomain, but each span goes to
        // validateQuotedLocalPart. So "j.doe" checks "j" and "doe", and an empty span, as in
        // "j..doe", is refused.
        if(null == localPartPostfixs) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        int currentItemStart = 0;
        int currentPosition = 0;
        int itemEnd = -1;

        for (int i = 0; i < localPartPostfixs.size(); ) {
            if (((ImapResponseItem) localPartPostfixs.get_Item(i)).getType() != 0
                    || (itemEnd = StringHelper.indexOf(((ImapResponseItem) localPartPostfixs.get_Item(i)).getText(), '.', itemEnd + 1)) < 0) {
                //not found '.'
                i++;
                continue;
            }

            //found '.'.
            List localPartItemPostfixs = new List();
            if (currentItemStart < i) {
                //copying last part of the last local-part item
                if (currentPosition >= 0
                        && currentPosition < ((ImapResponseItem) localPartPostfixs.get_Item(currentItemStart)).getText().length()) {
                    String currentItemToAdd = StringHelper.trim(StringHelper.substring(((ImapResponseItem) localPartPostfixs.get_Item(currentItemStart)).getText(), currentPosition, ((ImapResponseItem) localPartPostfixs.get_Item(currentItemStart)).getText().length() - currentPosition), trimChars);
                    if (!StringHelper.isNullOrEmpty(currentItemToAdd)) {
                        localPartItemPostfixs.addItem(new ImapResponseItem(0, currentItemToAdd));
                    }
                }
                currentPosition = 0;
                currentItemStart++;
                while (currentItemStart < i) {
                    localPartItemPostfixs.addItem(localPartPostfixs.get_Item(currentItemStart));
                    currentItemStart++;
                }
            }

            //copying first part of the current local-part item
            if (itemEnd > 0) {
                String currentPiece = StringHelper.trim(StringHelper.substring(((ImapResponseItem) localPartPostfixs.get_Item(i)).getText(), currentPosition, itemEnd - currentPosition), trimChars);
                if (!StringHelper.isNullOrEmpty(currentPiece)) {
                    localPartItemPostfixs.addItem(new ImapResponseItem(0, currentPiece));
                }
            }

            //verifying the current local part item
            if (localPartItemPostfixs.size() <= 0) {
                throw new FormatException("local-part is invalid.");
            }
            validateQuotedLocalPart(localPartItemPostfixs);

            //moving to the next item when the '.' is the last character
            currentPosition = itemEnd + 1;
            // A dot that ends the atom moves the next span to the following item.
            if (currentPosition == ((ImapResponseItem) localPartPostfixs.get_Item(i)).getText().length()) {
                itemEnd = -1;
                i++;
            }
        }

        //copying everything else
        List localPartItemPostfixs = new List();
        // The text after the last dot plus any remaining items form the final span.
        if (currentPosition > 0) {
            String currentItemToAdd;
            if (currentPosition < ((ImapResponseItem) localPartPostfixs.get_Item(currentItemStart)).getText().length()
                    && !StringHelper.isNullOrEmpty(currentItemToAdd = StringHelper.trim(StringHelper.substring(((ImapResponseItem) localPartPostfixs.get_Item(currentItemStart)).getText(), currentPosition, ((ImapResponseItem) localPartPostfixs.get_Item(currentItemStart)).getText().length() - currentPosition), trimChars))) {
                localPartItemPostfixs.addItem(new ImapResponseItem(0, currentItemToAdd));
            }
            currentItemStart++;
        }

        while (currentItemStart < localPartPostfixs.size()) {
            localPartItemPostfixs.addItem(localPartPostfixs.get_Item(currentItemStart));
            currentItemStart++;
        }

        //checking local-part item
        if (localPartItemPostfixs.size() <= 0) {
            throw new FormatException("local-part is invalid.");
        }
        validateQuotedLocalPart(localPartItemPostfixs);
    }

    //local-part item = atoms OR a single quoted-string
    private static void validateQuotedLocalPart(IGenericList localPart) {

        // A span is either exactly one quoted string, accepted unchecked, or atoms only; a quoted
        // string mixed with atoms fails in validateAtoms.
        if(null == localPart) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        if (localPart.size() == 1 && ((ImapResponseItem) localPart.get_Item(0)).getType() == 2) {
            //this is quoted-string
            //no checks are required for now
            return;
        }

        validateAtoms(localPart);
    }

    //all items must be atoms with valid characters
    private static void validateAtoms(IGenericEnumerable atomItems) {

        // Any non-atom item is refused, and each atom's characters go through checkAtomChars.
        if(null == atomItems) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        for (Iterator iterator = atomItems.iterator(); iterator.hasNext(); ) {
            ImapResponseItem atomItem;
            if ((atomItem = (ImapResponseItem) iterator.next()).getType() != 0) {
                throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                        new Object[]{}));
            }
            checkAtomChars(atomItem.getText());
        }

    }

    /**
     * Null or empty text passes. Otherwise the atom is refused if it contains a forbiddenChars
     * character, a space, or any character below ' ', that is a control character such as CR or
     * tab, checked in that order.
     */
    private static void checkAtomChars(String atom) {
        if(StringHelper.isNullOrEmpty(atom)) {
            return;
        }

        if (StringHelper.indexOfAny(atom, forbiddenChars) >= 0) {
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                    new Object[]{}));
        } else if (StringHelper.indexOf(atom, (' ')) >= 0) {
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                    new Object[]{beg.a(new byte[]{})}));
        } else
            for (int i = 0; i < atom.length(); i++) {
                //control characters are not allowed
                if (atom.charAt(i) < (' ')) {
                    throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                            new Object[]{}));
                }
            }
    }

}
