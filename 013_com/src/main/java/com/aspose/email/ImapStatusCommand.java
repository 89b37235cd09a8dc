/*
 * Builds a folder status request and turns the server's replies into an ImapFolderInfo.
 * getCommandText formats the folder name, encoded as modified UTF-7, and appends a space-separated
 * attribute list closed with ')'. readResponse then walks the collected responses and creates an
 * ImapFolderInfo from each response of index 1, filling counters from its attribute list. The
 * result lives in a volatile field read by getFolderInfo. It is null until readResponse runs, and
 * it is cleared again when a matching index-2 response ends processing early.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

/**
 * Retrieves status information for the specified folder.
 */
class ImapStatusCommand extends ImapCommand {
    /**
     * The name is used unencoded as the name of the resulting ImapFolderInfo, and it is encoded
     * only when building the command text.
     */
    private final String folderName;

    public ImapStatusCommand(ImapSession session, String folderName) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.folderName = folderName;
    }

    @Override
    public String getCommandText() {
        List<String> req = new List<String>();
        req.addRange(Array.toGenericList(new String[]{}));
        // supportsExtendedStatus returns a Boolean that may be null. The null check comes first so
        // unboxing cannot throw, and the extra attribute is requested only when the value is true.
        if (getSession().getServerCapabilities().supportsExtendedStatus() != null && getSession().getServerCapabilities().supportsExtendedStatus())
            req.addItem(ResourceStringDecoder.decode(new byte[]{}));
        MessageBuilder strBuilder = new MessageBuilder();
        strBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{(ImapUtf7Codec.encodeModifiedUtf7(folderName))});
        int i = 0;
        java.util.Iterator<String> iterator = req.iterator();
        String part;
        while (iterator.hasNext()) {
            part = iterator.next();
            // The counter puts a single space between entries and none before the first. For
            // example, entries A and B yield "A B" followed by the closing parenthesis.
            strBuilder.append((i++) > 0 ? " " : "").append(part);
        }
        strBuilder.append(")");

        return strBuilder.toString();
    }

    /**
     * The field is volatile so a value set by readResponse is visible to other threads calling
     * getFolderInfo.
     */
    private volatile ImapFolderInfo folderInfo;

    public final ImapFolderInfo getFolderInfo() {
        return this.folderInfo;
    }

    @Override
    public void readResponse() {
        setErrorStates(16);

        // The field is cleared first so a result from an earlier call never survives a response
        // set that yields none.
        this.folderInfo = null;
        java.util.Iterator<ImapCommandResponse> iterator = getResponses().iterator();

        while (iterator.hasNext()) {
            ImapCommandResponse imapCommandResponse = iterator.next();
            switch (imapCommandResponse.getIndex()) {
                case 1:
                    // A response of size 16 is raised as an ImapException carrying the size and
                    // raw text instead of being parsed.
                    if (imapCommandResponse.getSize() == 16)
                        throw new ImapException(imapCommandResponse.getSize(), imapCommandResponse.getRaw());

                    ImapTokenizer statusAttrParser = imapCommandResponse.createTokenizer();
                    // skip the three leading tokens
                    statusAttrParser.hasNext();
                    statusAttrParser.hasNext();
                    statusAttrParser.hasNext();

                    // The info is created before the list is checked. A response without an
                    // attribute list therefore still yields an info holding just the folder name,
                    // and a later index-1 response replaces it.
                    this.folderInfo = new ImapFolderInfo(folderName);

                    if (statusAttrParser.tryReadList() && !statusAttrParser.isNil()) {
                        ImapTokenizer statusAttrsParser = new ImapTokenizer(statusAttrParser.readToken());
                        int readedValue = 0;
                        long readedValueLong = 0;
                        // Each pass reads a name and looks up its position in attributeNames. A
                        // name not in the table matches no case and its value is not consumed, so
                        // that value is read as the next name.
                        while (statusAttrsParser.hasNext())
                            switch (attributeNames.indexOf(statusAttrsParser.readToken())) {
                                case 0:
                                {
                                    // The one-element array lets tryParseInt hand back the parsed
                                    // value. The setter runs only when a value token exists and
                                    // parses, so a missing or malformed value leaves the field
                                    // unset.
                                    int[] readedValues = {readedValue};
                                    boolean parsed = statusAttrsParser.hasNext() && NumberParser.tryParseInt(statusAttrsParser.readToken(), readedValues);
                                    readedValue = readedValues[0];
                                    if (parsed) {
                                        this.folderInfo.setTotalMessageCount(readedValue);
                                    }
                                    break;
                                }
                                case 1:
                                {
                                    int[] readedValues = {readedValue};
                                    boolean parsed2 = statusAttrsParser.hasNext() && NumberParser.tryParseInt(statusAttrsParser.readToken(), readedValues);
                                    readedValue = readedValues[0];
                                    if (parsed2) {
                                        this.folderInfo.setRecentMessageCount(readedValue);
                                    }
                                    break;
                                }
                                case 2:
                                {
                                    // The UID-next and validity values go through tryParseLong, so
                                    // values above the int range are kept.
                                    long[] readedValues = {readedValueLong};
                                    boolean parsed3 = statusAttrsParser.hasNext() && NumberParser.tryParseLong(statusAttrsParser.readToken(), readedValues);
                                    readedValueLong = readedValues[0];
                                    if (parsed3) {
                                        this.folderInfo.setUIDNext(readedValueLong);
                                    }
                                    break;
                                }
                                case 3:
                                {
                                    long[] readedValues = {readedValueLong};
                                    boolean parsed4 = statusAttrsParser.hasNext() && NumberParser.tryParseLong(statusAttrsParser.readToken(), readedValues);
                                    readedValueLong = readedValues[0];
                                    if (parsed4) {
                                        this.folderInfo.setValidityId(readedValueLong);
                                    }
                                    break;
                                }
                                case 4:
                                {
                                    int[] readedValues = {readedValue};
                                    boolean parsed5 = statusAttrsParser.hasNext() && NumberParser.tryParseInt(statusAttrsParser.readToken(), readedValues);
                                    readedValue = readedValues[0];
                                    if (parsed5) {
                                        this.folderInfo.setNewMessageCount(readedValue);
                                    }
                                    break;
                                }
                                case 5:
                                {
                                    // This value is parsed as an int and then widened to long, so
                                    // a value outside the int range fails to parse and is not
                                    // stored.
                                    int[] readedValues = {readedValue};
                                    boolean parsed6 = statusAttrsParser.hasNext() && NumberParser.tryParseInt(statusAttrsParser.readToken(), readedValues);
                                    readedValue = readedValues[0];
                                    if (parsed6) {
                                        this.folderInfo.setHighestModSequence((long) readedValue);
                                    }
                                    break;
                                }
                            }
                    }
                    break;
                case 2:
                    // A size of 2, or a size of 4 whose text starts with a fixed prefix ignoring
                    // case, clears the result and stops processing the remaining responses. Any
                    // other size-4 response throws.
                    if (imapCommandResponse.getSize() == 2 || (imapCommandResponse.getSize() == 4 && StringHelper.startsWithIgnoreCase(imapCommandResponse.getValue(), ResourceStringDecoder.decode(new byte[]{})))) {
                        this.folderInfo = null;
                        return;
                    }
                    if (imapCommandResponse.getSize() == 4)
                        throw new ImapException(imapCommandResponse.getSize(), imapCommandResponse.getRaw());
                    break;
            }
        }
    }

    /**
     * Positions 0 to 5 map to the switch cases in readResponse: total, recent, UID next, validity,
     * new, and highest mod sequence. Reordering the table changes which setter each attribute
     * reaches.
     */
    private static final MediaTypeTable attributeNames = new MediaTypeTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
