package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * IMAP command that requests message data and parses the server responses into
 * {@link ImapMessageInfo} objects.
 *
 * Supports extra parameters for fields names.
 *
 * Supports retrieving a single message or a range of messages.
 */
class ImapFetchCommand extends ImapCommand {
    private final String[] zeroModeItems =
            new String[]
                    {
                            ResourceStringReader.decodeString(new byte[]{})
                    };
    private final String[] defaultItems = new String[] {};

    private static final String headerItem = ResourceStringReader.decodeString(new byte[]{});

    private final List<String> extraFields = new List<String>();

    /**
     * Gets the messages parsed from the server responses.
     */
    public ImapMessageInfoCollection getMessages() {
        return fetchedMessages;
    }

    private volatile ImapMessageInfoCollection fetchedMessages;

    private final long changedSince;
    private final String fetchItems;
    private java.lang.Integer fetchMode;

    public ImapFetchCommand(AsyncCommand2 asyncCommand, long index, long count, Iterable<String> extraFields) {
        this(asyncCommand, Array.toGenericList(new Long[]{index}), count, extraFields, 1);
    }

    public ImapFetchCommand(AsyncCommand2 asyncCommand, long index, long count, long sinceDate, int mode) {
        super(ResourceStringReader.decodeString(new byte[]{}), asyncCommand);
        this.changedSince = sinceDate;
        String txtCount = count < 1 ? "*" : NumberFormatter.toString(count);
        fetchItems = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                new Object[]{Long.valueOf(index), txtCount});
        fetchMode = mode;
    }

    public ImapFetchCommand(AsyncCommand2 asyncCommand, long index, long count, long sinceDate, Iterable<String> extraFields) {
        super(ResourceStringReader.decodeString(new byte[]{}), asyncCommand);

        this.changedSince = sinceDate;
        String txtCount = count < 1 ? "*" : NumberFormatter.toString(count);
        fetchItems = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                new Object[]{Long.valueOf(index), txtCount});

        if (extraFields != null) {
            for (String ef : extraFields) {
                this.extraFields.addItem(StringHelper.toUpperInvariant(ef));
            }
        }
    }

    public ImapFetchCommand(AsyncCommand2 asyncCommand, Iterable<?> items, long sinceDate, Iterable<String> extraFields, int mode) {
        super(ResourceStringReader.decodeString(new byte[]{}), asyncCommand);

        this.changedSince = sinceDate;
        if (extraFields != null) {
            for (String ef : extraFields) {
                this.extraFields.addItem(StringHelper.toUpperInvariant(ef));
            }
        }

        TextBuilder tb = new TextBuilder();
        for (Object uid : items) {
            if (tb.getLength() == 0)
                tb.append(uid);
            else
                tb.append(",").append(uid);

        }

        fetchItems = tb.append(" ").toString();
    }

    public ImapFetchCommand(AsyncCommand2 asyncCommand, String body, long sinceDate, Iterable<String> extraFields) {
        this(asyncCommand, Array.toGenericList(new String[]{body}), 0, extraFields, true);
    }

    public ImapFetchCommand(AsyncCommand2 asyncCommand, Iterable<String> items, long sinceDate, Iterable<String> extraFields, boolean isRange) {
        super(ResourceStringReader.decodeString(new byte[]{}), asyncCommand);

        this.changedSince = sinceDate;
        if (extraFields != null) {
            for (String ef : extraFields) {
                this.extraFields.addItem(StringHelper.toUpperInvariant(ef));
            }
        }

        TextBuilder tb = new TextBuilder();
        for (String uid : items) {
            if (tb.getLength() == 0)
                tb.append(uid);
            else
                tb.append(",").append(uid);
        }

        fetchItems = tb.append(" ").toString();
    }


    @Override
    public String buildCommandText() {
        TextBuilder result = new TextBuilder(fetchItems);

        /*
        'fields' is the string representing the items to return for each message.
        they should be enclosed in brackets separated with a single space
        */

        List<String> fields = new List<String>();
        if (fetchMode != null) {
            if (fetchMode == 0) {
                fields.addRange(zeroModeItems);
            } else {
                fields.addRange(defaultItems);
            }
        } else {
            fields.addRange(defaultItems);
        }

        if ((fetchMode != null) && (fetchMode == 0)) {
            //*** DON'T REQUEST ANY EXTRA DATA! ***
        } else {
            // Add the extra fields requested by the caller.
            for (String extra : extraFields)
                fields.add(extra);
            if ((getFolderInfo().getAddHeaderItem() != null) && (getFolderInfo().getAddHeaderItem()))
                fields.add(headerItem);
        }

        // Request one more item when the server supports it and the selected folder allows mod-sequences.
        if ((getFolder().getCapabilities().getModSeqSupported() != null) && (getFolder().getCapabilities().getModSeqSupported()) && (getFolder().getSelectedFolder() != null) &&
                (!getFolder().getSelectedFolder().getNoModSeq()))
            fields.addItem(ResourceStringReader.decodeString(new byte[]{}));

        // If defined fields are present, concat them into a command suffix.
        if (fields.size() > 0) {
            result.append("(");
            int i = 0;
            for (String f : fields)
                result.append(i++ > 0 ? " " : "").append(f);
            result.append(")");
        }

        // Append the changedSince condition when the server supports it.
        TextBuilder sb = new TextBuilder();
        if ((getFolder().getCapabilities().getModSeqSupported() != null) && (getFolder().getCapabilities().getModSeqSupported()) && (changedSince > 0))
            sb.append(ResourceStringReader.decodeString(new byte[]{})).append(changedSince);

        if (sb.getLength() > 0) {
            result.append(" (").append(sb.toString()).append(")");
        }

        return result.toString();
    }

    @Override
    public void verifyDefault() {
        // Traverse all the intermediate/untagged responses in order to
        // interpret the server status.
        fetchedMessages = parseResponses(getResponses());
    }


    final ImapMessageInfoCollection parseResponses(ImapResponse[] responses) {
        ImapMessageInfoCollection list = new ImapMessageInfoCollection();
        if (responses == null || responses.length == 0) {
            // The server returned an invalid response.
            throw new ImapException("Imap server returned an invalid response.");
        }

        for (ImapResponse response : responses) {
            String command = StringHelper.trimChars(response.getText(), '*', ' ', '\t', '\r', '\n');
            if (StringHelper.startsWith(command, ResourceStringReader.decodeString(new byte[]{}), (short) 3)) {
                throw new ImapException(response.getStatus(), response.getText());
            } else if (response.getStatus() == 4) {
                break;
            }

            try
            {
                parseFetchLine(response, list);
            }
            catch (RuntimeException ex)
            {
                if (isIgnoringErrors()) {
                    list.getOrCreateExceptions().addItem(new ElementProcessingException(list.size(), ex));
                } else {
                    throw ex;
                }
            }
        }

        return list;
    }

    /**
     * Given the response of the server, this method calls the parsing helpers to fill the
     * {@link ImapMessageInfo} fields with their values.
     *
     * @param response
     * @param messages
     */
    private void parseFetchLine(ImapResponse response, ImapMessageInfoCollection messages) {
        ImapMessageInfo msg = null;

        switch (response.getType()) {
            case 1:

                // Read the leading tokens of the response line.
                ImapTokenEnumerator tokenizer = response.getTokens();
                final int ATOM_SEQUENCE_NUM = 1;
                final int ATOM_FETCH = 2;
                String[] tokens = new String[4];
                if (tokenizer.readTokens(3, tokens) == 3) {
                    if (ResourceStringReader.decodeString(new byte[]{}).equals(tokens[(int) ATOM_FETCH]) ||
                            ResourceStringReader.decodeString(new byte[]{}).equals(tokens[(int) ATOM_FETCH])) {
                        // Skip lines marked by either of these keywords.
                        return;
                    }

                    String mailName = null;
                    if (getFolder().getSelectedFolder() != null) {
                        mailName = getFolder().getSelectedFolder().getName();
                    }

                    int[] sequenceNumber = {0};
                    if (!ParseHelper.matchIntArray(tokens[ATOM_SEQUENCE_NUM], sequenceNumber)) {
                        return;
                    }

                    msg = new ImapMessageInfo(sequenceNumber[0]);
                    msg.setFolderName(mailName);
                }

                String keyword;
                for (ImapTokenEnumerator i = tokenizer; i.hasNext(); ) {
                    keyword = StringHelper.toUpperInvariant(i.getToken());
                    switch (keywordTable.getIndex(keyword)) {
                        case 0:
                            parseUid(i, msg);
                            break;
                        case 1:
                            parseSize(i, msg);
                            break;
                        case 2:
                            parseEnvelope(i, msg);
                            break;
                        case 3:
                            parseFlags(i, msg);
                            break;
                        case 4:
                            if (!i.hasNext())
                                break;
                            if (msg != null) {
                                msg.setInternalDate(DateParser2.parseDate(i.getToken()).Clone());
                            }
                            break;
                        case 5:
                            parseInternalDate(i, msg);
                            break;
                        case 6:
                            if (msg != null) {
                                msg.setConversationId(i.readNextToken());
                            }
                            break;
                        case 7:
                            parseHeaderFields(i, msg);
                            break;
                        default:
                            if (extraFields.indexOf(StringHelper.toUpperInvariant(keyword)) >= 0) {
                                // This is an extra field request.
                                String val = i.readNextToken();
                                if (msg != null)
                                    msg.getExtraParameters().addItem(keyword, val);
                            }

                            break;
                    }
                }

                break;
            default:
                break;
        }

        if (msg != null) {
            messages.add(msg);
        }
    }

    /**
     * Parses the header lines that follow in the tokens and sets the matching properties of the message info.
     *
     * @param tokens the tokens returned by the server
     * @param msg    the {@link ImapMessageInfo} object where the values are stored
     */
    private void parseHeaderFields(ImapTokenEnumerator tokens, ImapMessageInfo msg) {
        if (msg == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        String keyword;
        while (tokens.hasNext()) {
            keyword = tokens.getToken();

            switch (keywordTable.getIndex(keyword)) {
                case 7:
                case 8:
                case 9:
                case 10:

                    break;
                default:
                    // Split the fetched header block into lines and look at each of them.
                    String[] headers = StringHelper.split(tokens.getToken(), new String[]{ResourceStringReader.decodeString(new byte[]{})}, 1);

                    for (String header : headers) {
                        if (StringHelper.startsWith(header, ResourceStringReader.decodeString(new byte[]{}), (short) 5)) {
                            msg.setListUnsubscribe(StringHelper.trim(StringHelper.substringFrom(header, ResourceStringReader.decodeString(new byte[]{}).length())));
                        } else if (StringHelper.startsWith(header, ResourceStringReader.decodeString(new byte[]{}), (short) 5)) {
                            String messageId = StringHelper.trim(StringHelper.substringFrom(header, ResourceStringReader.decodeString(new byte[]{}).length()));
                            if (StringHelper.isNullOrEmpty(msg.getMessageId()) || StringHelper.isSame(msg.getMessageId(), ResourceStringReader.decodeString(new byte[]{}))) {
                                msg.setMessageId(messageId);
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void parseUid(ImapTokenEnumerator tokens, ImapMessageInfo msg) {
        if (tokens == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (msg == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (!StringHelper.areEqualWith(tokens.getToken(), ResourceStringReader.decodeString(new byte[]{}), (short) 5)) {
            return;
        }

        if (!tokens.hasNext())
            return;

        msg.uniqueId = tokens.getToken();
    }

    /**
     * Parses the message size and sets it on the {@link ImapMessageInfo} object.
     *
     * @param tokens the token array above
     * @param msg    the {@link ImapMessageInfo} object where the size of the message is stored.
     */
    private void parseSize(ImapTokenEnumerator tokens, ImapMessageInfo msg) {
        if (tokens == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (msg == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!StringHelper.areEqualWith(tokens.getToken(), ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            return;

        if (!tokens.hasNext())
            return;
        int[] size = {0};
        if (ParseHelper.matchIntArray(tokens.getToken(), size)) {
            msg.setSize(size[0]);
        }
    }

    /**
     * Fills the envelope details of an {@link ImapMessageInfo} object: date, subject,
     * the address lists and the message id.
     *
     * @param tokens the tokenized response
     * @param msg    the {@link ImapMessageInfo} object to fill
     */
    private void parseEnvelope(ImapTokenEnumerator tokens, ImapMessageInfo msg) {

        if (tokens == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (msg == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!StringHelper.areEqualWith(tokens.getToken(), ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            return;

        // Create a tokenizer for the envelope wrapped block.
        if (!tokens.skipParenthesizedGroup())
            return;
        ImapTokenEnumerator i = new ImapTokenEnumerator(tokens.getToken());

        // Move to the date field.
        if (!i.hasNext())
            return;

        if (!i.isNilToken())
            msg.setClientSubmitTime(DateParser2.parseDate(i.getToken()).Clone());
        // Move to the subject field.
        if (!i.hasNext())
            return;

        String s;
        if (!i.isNilToken()) {
            s = HeaderDecoder.decode(i.getToken());

            if (s != null) {
                s = StringHelper.replace(StringHelper.replace(s, "\r", ""), "\n", "");
                s = StringHelper.replace(s, ResourceStringReader.decodeString(new byte[]{}), "\\");
            }
            msg.setSubject(s);
        }

        // Parse the group of fields defining the "from" address
        MailAddressCollection addresses = parseAddressList(i);
        if (addresses != null && addresses.size() > 0)
            msg.setFrom(addresses.get_Item(0));

        // Parse the group of fields defining the "Sender" address
        addresses = parseAddressList(i);
        if (addresses != null && addresses.size() > 0)
            msg.setSender(addresses.get_Item(0));

        // Parse the group of fields defining the "ReplyTo" address
        addresses = parseAddressList(i);
        if (addresses != null && addresses.size() > 0)
            msg.setReplyTo(addresses);

        // Parse the group of fields defining the "To" address
        addresses = parseAddressList(i);
        if (addresses != null && addresses.size() > 0)
            msg.setTo(addresses);

        // Parse the group of fields defining the "Cc" address
        addresses = parseAddressList(i);
        if (addresses != null && addresses.size() > 0)
            msg.setCc(addresses);

        // Parse the group of fields defining the "Bcc" address
        addresses = parseAddressList(i);
        if (addresses != null && addresses.size() > 0)
            msg.setBcc(addresses);

        // Skip the next field, it is not used.
        addresses = parseAddressList(i);

        // Parse the group of fields defining the MessageId information
        if (i.hasNext() && (!i.isNilToken())) {
            msg.setMessageId(i.getToken());
        }
    }

    /**
     * Parse an address list term. An address list term is a parenthesized list of groups. Each group contains a parenthesized list of the following term parts:
     * <p>
     * display-name at-domain mailbox mailbox-name
     *
     * @param tokens the tokenized info
     * @return MailAddressCollection
     */
    private MailAddressCollection parseAddressList(ImapTokenEnumerator tokens) {
        if (tokens == null) {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (tokens.skipParenthesizedGroup()) {
            // Create a new wrapped comma separated tokenizer.
            ImapTokenEnumerator i = new ImapTokenEnumerator(tokens.getToken());
            final MailAddressCollection result = new MailAddressCollection();
            MailAddressCollection subList = new MailAddressCollection();

            MailAddress mailAddress = null;
            boolean lastAddressIsGroupStart = false;
            while (i.skipParenthesizedGroup()) {
                // For each address, check whether it's NIL, end group or begin group marker
                boolean[] flag = {lastAddressIsGroupStart};
                mailAddress = parseAddress(i.getToken(), flag);
                lastAddressIsGroupStart = flag[0];

                if (lastAddressIsGroupStart) {
                    //this is a group, parse the sub addresses until the next marker.
                    MailAddress groupMarker = mailAddress;

                    while (lastAddressIsGroupStart && i.skipParenthesizedGroup()) {
                        flag[0] = lastAddressIsGroupStart;
                        mailAddress = parseAddress(i.getToken(), flag);
                        lastAddressIsGroupStart = flag[0];

                        if (mailAddress == null)
                            break;
                        else
                            subList.addMailAddress(mailAddress);
                    }

                    if (subList.size() > 0) {
                        result.addRange(subList);
                    } else
                        result.addMailAddress(groupMarker);

                    subList = new MailAddressCollection();
                    lastAddressIsGroupStart = false;
                }

                if (mailAddress != null)
                    result.addMailAddress(mailAddress);
            }

            return result;
        } else {
            if (tokens.hasNext() && tokens.isNilToken())
                return new MailAddressCollection();    //this list is NIL, return an empty list.
            else
                return null;    //invalid list.
        }
    }

    /**
     * Parses a parenthesized address structure.
     *
     * @param csAddress            the address structure text
     * @param undisclosedRecipient set to true when the address starts a group, false when it ends one
     * @return a MailAddress, or null for an empty text or an end of group marker
     */
    private MailAddress parseAddress(String csAddress, boolean[] undisclosedRecipient) {
        if (StringHelper.isNullOrEmpty(csAddress))
            return null;

        String csDisplayname = null;
        String csName = null;

        ImapTokenEnumerator tokens = new ImapTokenEnumerator(csAddress);

        //the first element is the display name
        if (tokens.hasNext() && !tokens.isNilToken())
            csDisplayname = HeaderDecoder.decode(tokens.getToken());

        //the second element is skipped
        tokens.hasNext();

        //the third element is the username
        if (tokens.hasNext() && !tokens.isNilToken())
            csName = tokens.getToken();

        //the fourth element is the host name
        String csHost = null;
        if (tokens.hasNext() && !tokens.isNilToken())
            csHost = tokens.getToken();

        if (csHost == null) {
            //the host name is null, we got a special case here
            //either it's an end group marker, or the group name itself

            if (csName == null) {
                //this is an end marker
                //the addressinfo shall be null to identify the end of group
                //the undisclosed recipient is set to false
                undisclosedRecipient[0] = false;
                return null;
            } else {
                //this is a group marker
                //the undisclosed recipient is set to true

                undisclosedRecipient[0] = true;

                if (csName.length() > 1 && csName.charAt(0) == '"' && csName.charAt(
                        csName.length() - 1) == '"') {
                    csName = StringHelper.substring(csName, 1, (csName.length() - 2));
                }
                return new MailAddress("", HeaderDecoder.decodeWords(csName, null, false), 0);
            }
        }
        String csAddr = null;

        if (StringHelper.isNullOrEmpty(csName) && StringHelper.isNullOrEmpty(csHost))
            csAddr = "";
        else if (StringHelper.isNullOrEmpty(csName))
            csAddr = csHost;
        else if (StringHelper.isNullOrEmpty(csHost))
            csAddr = csName;
        else
            csAddr = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{csName, csHost});

        if (csDisplayname == null)
            csDisplayname = "";

        return new MailAddress(csAddr, HeaderDecoder.decodeWords(csDisplayname, null, false), 0);
    }

    /**
     * Parses the token and adds the flags to the corresponding
     * {@link ImapMessageInfo} object.
     *
     * @param tokens
     * @param msg
     */
    private void parseFlags(ImapTokenEnumerator tokens, ImapMessageInfo msg) {

        if (tokens == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (msg == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!StringHelper.areEqualWith(tokens.getToken(), ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            return;

        if (!tokens.skipParenthesizedGroup())
            return;
        ImapTokenEnumerator i = new ImapTokenEnumerator(tokens.getToken());

        while (i.hasNext()) {
            String curFlag = StringHelper.toUpper(i.getToken());
            switch (keywordTable.getIndex(curFlag)) {
                case 11:
                    msg.setFlags(ImapMessageFlags.op_BitwiseOr(msg.getFlags(), ImapMessageFlags.isRead()));
                    break;
                case 12:
                    msg.setFlags(ImapMessageFlags.op_BitwiseOr(msg.getFlags(), ImapMessageFlags.getDraft()));
                    break;
                case 13:
                    msg.setFlags(ImapMessageFlags.op_BitwiseOr(msg.getFlags(), ImapMessageFlags.getDeleted()));
                    break;
                case 14:
                    msg.setFlags(ImapMessageFlags.op_BitwiseOr(msg.getFlags(), ImapMessageFlags.getAnswered()));
                    break;
                case 15:
                    msg.setFlags(ImapMessageFlags.op_BitwiseOr(msg.getFlags(), ImapMessageFlags.getFlagged()));
                    break;
                case 16:
                    msg.setFlags(ImapMessageFlags.op_BitwiseOr(msg.getFlags(), ImapMessageFlags.getRecent()));
                    break;
                default:
                    // Generic flag - it is simply part of the KEYWORDS.
                    String s = i.getToken();
                    if (s == null)
                        s = "";
                    if (!StringHelper.areEqual(s, StringHelper.Empty))
                        msg.setFlags(ImapMessageFlags.op_BitwiseOr(msg.getFlags(), ImapMessageFlags.keyword(i.getToken())));

                    break;
            }
        }
    }

    /**
     * Reads the modification sequence value and sets it on the message.
     *
     * @param tokens
     * @param msg
     */
    private void parseInternalDate(ImapTokenEnumerator tokens, ImapMessageInfo msg) {
        if (tokens == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }
        if (msg == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (!StringHelper.areEqualWith(tokens.getToken(), ResourceStringReader.decodeString(new byte[]{}), (short) 5))
            return;

        if (!tokens.skipParenthesizedGroup())
            return;
        ImapTokenEnumerator i = new ImapTokenEnumerator(tokens.getToken());
        // Move to the value; the result is not checked.
        i.hasNext();
        msg.setModificationSequence(com.aspose.email.internal.b.HexParser.parse(i.getToken()));
    }

    /**
     * Maps response keywords to the indices used in the switch statements above.
     */
    private static final DayNameTable keywordTable = new DayNameTable(ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}),
            ResourceStringReader.decodeString(new byte[]{}));
}
