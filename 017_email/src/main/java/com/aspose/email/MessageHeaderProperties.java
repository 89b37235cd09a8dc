/*
 * Keeps a message's top-level header values in one HeaderCollection, with typed getters and
 * setters that store and read objects under keys taken from HeaderTable by index, plus a flag and
 * an optional MIME entity. The address-collection getters create and store an empty collection on
 * first read, so callers can change the returned collection in place, and the constructors rely on
 * this. buildHeaders and buildMinimalHeaders copy the collection and strip entries whose value is
 * empty or default. writeTo sends the buildHeaders result to a sink before the MIME entity's own
 * headers. Subject and its code page share one SubjectValue, and date and delay share one
 * DateTimeAndSpan.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.FallbackCodePage;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

class MessageHeaderProperties {
    /**
     * Encoding provider consulted by setSubject for a non-ASCII subject's code page; it is null
     * after the HeaderCollection constructor, which makes setSubject fall back to
     * MimeParser.getHelper().
     */
    private EncodingBase source;
    /**
     * Optional body entity; when set, writeTo emits its headers after the message headers and
     * buildHeaders may merge them in.
     */
    private MailHeader mimeEntity;
    /**
     * Store behind every typed property; the HeaderCollection constructor replaces this default.
     */
    private HeaderCollection headers = new HeaderCollection();
    /**
     * When isFlagged reports true, buildHeaders drops the header at index 0 even if it holds
     * addresses.
     */
    private boolean flagged;

    /**
     * Adopts the given collection as is; source stays null, so subject code pages come from
     * MimeParser.getHelper().
     */
    MessageHeaderProperties(HeaderCollection headers) {
        this.headers = headers;
    }

    MessageHeaderProperties(EncodingBase source) {
        this.source = source;
    }

    /**
     * Uses EncodingHolder.INSTANCE as encoding source; both address constructors chain here.
     */
    MessageHeaderProperties() {
        this.source = EncodingHolder.INSTANCE;
    }

    /**
     * Nulls raise ArgumentNullException and empty strings ArgumentException, checked for from and
     * then to, before anything is stored; to becomes the single string entry of a new To
     * collection.
     */
    MessageHeaderProperties(String from, String to) {
        this();
        if (from == null) {
            throw new ArgumentNullException("from");
        }
        if (to == null) {
            throw new ArgumentNullException("to");
        }
        if (StringArrayUtil.isEmpty(from, StringArrayUtil.EMPTY)) {
            throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"from"}), "from");
        }
        if (StringArrayUtil.isEmpty(to, StringArrayUtil.EMPTY)) {
            throw new ArgumentException(StringArrayUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"to"}), "to");
        }
        setFrom(new MailAddress(from));
        MailAddressCollection coll = new MailAddressCollection();
        coll.add(to);
        setToAddresses(coll);
    }

    /**
     * from must not be null because setFrom rejects it, while to is not checked; getToAddresses
     * creates and stores the To collection, so adding to it updates the headers.
     */
    MessageHeaderProperties(MailAddress from, MailAddress to) {
        this();
        setFrom(from);
        getToAddresses().addMailAddress(to);
    }

    /**
     * Looks under index 17, then 32, then 11 and takes the first non-null value, so a value at 17
     * hides the others. A string is mapped through priorityLevels: "4" sits at position 3 and
     * gives Low, while "7" is not found and gives Normal. An empty string or no value also gives
     * Normal; any other object is returned by cast, so it must already be a MailPriority.
     */
    public MailPriority getPriority() {
        Object priorityTemp = null;
        if (headers.containsKey(HeaderTable.nameByIndex(17))) {
            priorityTemp = headers.getFirstValue(HeaderTable.nameByIndex(17));
        }

        if (priorityTemp == null) {
            if (headers.containsKey(HeaderTable.nameByIndex(32))) {
                priorityTemp = headers.getFirstValue(HeaderTable.nameByIndex(32));
            }

        }

        if (priorityTemp == null) {
            if (headers.containsKey(HeaderTable.nameByIndex(11))) {
                priorityTemp = headers.getFirstValue(HeaderTable.nameByIndex(11));
            }

        }

        // Textual levels "1".."5" map to high, normal and low priority
        if (priorityTemp instanceof String) {
            String priorityString = (String) priorityTemp;
            if (!StringArrayUtil.isEmpty(priorityString, StringArrayUtil.EMPTY)) {
                switch (priorityLevels.indexOf(priorityString)) {
                    case 0:
                    case 1:
                        priorityTemp = MailPriority.High;
                        break;
                    case 2:
                        priorityTemp = MailPriority.Normal;
                        break;
                    case 3:
                    case 4:
                        priorityTemp = MailPriority.Low;
                        break;
                    default:
                        priorityTemp = MailPriority.Normal;
                        break;
                }
            }
        }

        // Covers a missing value and an empty string, both of which the switch above leaves
        // untouched.
        if (priorityTemp == null || ((priorityTemp instanceof String)
                && StringArrayUtil.isEmpty((String) priorityTemp, StringArrayUtil.EMPTY))) {
            priorityTemp = MailPriority.Normal;
        }

        return (MailPriority) priorityTemp;
    }

    /**
     * Writes the value under all three keys that getPriority consults, keeping them in step;
     * buildMinimalHeaders also removes all three together.
     */
    public void setPriority(MailPriority value)

    {
        headers.addKey(HeaderTable.nameByIndex(17), value);
        headers.addKey(HeaderTable.nameByIndex(32), value);
        headers.addKey(HeaderTable.nameByIndex(11), value);
    }

    /**
     * Any value under index 28 that is not a MailSensitivity object, including a raw string or no
     * value, reads as None, which buildHeaders treats as a reason to drop the header.
     */
    public MailSensitivity getSensitivity() {
        Object sensitivityString = null;
        if (headers.containsKey(HeaderTable.nameByIndex(28))) {
            sensitivityString = headers.getFirstValue(HeaderTable.nameByIndex(28));
        }

        if (!(sensitivityString instanceof MailSensitivity)) {
            sensitivityString = MailSensitivity.None;
        }
        return (MailSensitivity) sensitivityString;
    }

    public void setSensitivity(MailSensitivity value)

    {
        headers.addKey(HeaderTable.nameByIndex(28), value);
    }

    /**
     * Gives null when the header is absent or holds something other than a MailAddress;
     * buildHeaders then drops it.
     */
    MailAddress getFrom() {
        return (MailAddress) TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(10)),
                MailAddress.class);
    }

    /**
     * Null is rejected, so From can't be cleared through this setter.
     */
    void setFrom(MailAddress value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        headers.addKey(HeaderTable.nameByIndex(10), value);
    }

    /**
     * Reads the header at index 34 as text, splits it on tab characters and turns the parts into
     * one MailAddress; a missing or non-string value gives null.
     */
    MailAddress getReplyTo() {
        String addrs = (String) TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(34)),
                String.class);
        if (addrs == null) {
            return null;
        }
        return MailAddress.toMailAddress(StringArrayUtil.split(addrs, new char[]{'\t'}));
    }

    MailAddress getSender() {
        return (MailAddress) TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(27)),
                MailAddress.class);
    }

    /**
     * Unlike setFrom, null is passed on to the collection.
     */
    void setSender(MailAddress value) {
        headers.addKey(HeaderTable.nameByIndex(27), value);
    }

    /**
     * Creates and stores an empty collection when none is present, so the returned collection
     * stays linked to the headers and changes to it are kept; a read can therefore add an entry to
     * the headers.
     */
    MailAddressCollection getReplyToAddresses() {
        MailAddressCollection value = TypeUtils.tryCast(
                headers.getFirstValue(HeaderTable.nameByIndex(19)),
                MailAddressCollection.class);
        if (value == null) {
            value = new MailAddressCollection();
            setReplyToAddresses(value);
        }
        return value;
    }

    /**
     * Null is ignored rather than clearing the entry; an empty collection is what makes the build
     * methods omit the header.
     */
    void setReplyToAddresses(MailAddressCollection value) {
        if (value != null) {
            headers.addKey(HeaderTable.nameByIndex(19), value);
        }
    }

    /**
     * Same lazy create-and-store pattern as getReplyToAddresses; the MailAddress constructor adds
     * its recipient through it.
     */
    MailAddressCollection getToAddresses() {
        MailAddressCollection value = TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(30)),
                MailAddressCollection.class);
        if (value == null) {
            value = new MailAddressCollection();
            setToAddresses(value);
        }
        return value;
    }

    void setToAddresses(MailAddressCollection value) {
        if (value != null) {
            headers.addKey(HeaderTable.nameByIndex(30), value);
        }
    }

    boolean isFlagged() {
        return flagged;
    }

    /**
     * Lazily stored like the other address getters; buildHeaders still drops it when isFlagged is
     * true.
     */
    MailAddressCollection getBccAddresses() {
        MailAddressCollection value = TypeUtils.tryCast(
                headers.getFirstValue(HeaderTable.nameByIndex(0)),
                MailAddressCollection.class);
        if (value == null) {
            value = new MailAddressCollection();
            setBccAddresses(value);
        }
        return value;
    }

    void setBccAddresses(MailAddressCollection value) {
        if (value != null) {
            headers.addKey(HeaderTable.nameByIndex(0), value);
        }
    }

    /**
     * Same lazy create-and-store pattern as the other address getters.
     */
    MailAddressCollection getCcAddresses() {
        MailAddressCollection value = TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(1)),
                MailAddressCollection.class);
        if (value == null) {
            value = new MailAddressCollection();
            setCcAddresses(value);
        }
        return value;
    }

    void setCcAddresses(MailAddressCollection value) {
        if (value != null) {
            headers.addKey(HeaderTable.nameByIndex(1), value);
        }
    }

    String getSubject() {
        SubjectValue subject = TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(29)),
                SubjectValue.class);
        if (subject == null) {
            return null;
        }
        return subject.getText();
    }

    /**
     * Rejects text with line breaks before anything changes; null removes the subject entry, along
     * with the code page held in it. Otherwise an existing SubjectValue is reused, so a code page
     * set earlier by setContent or a previous subject is kept.
     */
    void setSubject(String value) {
        if (value != null) {
            if (MailHeaderParser.containsLineBreak(value)) {
                throw new ArgumentException("The specified string is not in the form required for a subject.");
            }
        }

        if (value == null) {
            headers.remove(HeaderTable.nameByIndex(29));
            return;
        }

        SubjectValue subjectObj = TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(29)),
                SubjectValue.class);
        if (subjectObj == null) {
            subjectObj = new SubjectValue();
            headers.addKey(HeaderTable.nameByIndex(29), subjectObj);
        }
        // A code page is chosen only when none is set and the text can't be folded to ASCII: the
        // source's encoding when there is one, else MimeParser.getHelper(), and FallbackCodePage
        // if either step throws a RuntimeException.
        if (subjectObj.getCodePage() == null) {
            if (!MailHeader.isAsciiFoldable(value, false)) {
                try {
                    subjectObj.setCodePage(
                            source != null && source.getEncoding() != null ? source.getEncoding() : MimeParser.getHelper());
                } catch (RuntimeException e) {
                    subjectObj.setCodePage(new FallbackCodePage());
                }
            }
        }

        subjectObj.setText(value);
    }

    /**
     * Read as a plain string item, unlike the typed headers above.
     */
    String getReferences() {
        return headers.get_Item(HeaderTable.nameByIndex(15));
    }

    /**
     * Line breaks raise ArgumentException; null is handed to set_Item, and buildHeaders omits a
     * null or empty value.
     */
    void setReferences(String value) {
        if (value != null) {
            if (MailHeaderParser.containsLineBreak(value)) {
                throw new ArgumentException();
            }
        }
        headers.set_Item(HeaderTable.nameByIndex(15), value);
    }

    String getComments() {
        return headers.get_Item(HeaderTable.nameByIndex(31));
    }

    /**
     * Same rules as setReferences, for the header at index 31.
     */
    void setComments(String value) {
        if (value != null) {
            if (MailHeaderParser.containsLineBreak(value)) {
                throw new ArgumentException();
            }
        }
        headers.set_Item(HeaderTable.nameByIndex(31), value);
    }

    /**
     * Date and delay share one DateTimeAndSpan under index 9; with no holder the delay reads as
     * TimeSpan.Zero.
     */
    TimeSpan getDelay() {
        DateTimeAndSpan obj = TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(9)),
                DateTimeAndSpan.class);
        return obj == null ? TimeSpan.Zero : obj.getSpan();
    }

    /**
     * Creates the shared holder when absent, leaving its date part alone, and stores a clone of
     * the value rather than the caller's instance.
     */
    void setDelay(TimeSpan value) {
        DateTimeAndSpan obj = TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(9)),
                DateTimeAndSpan.class);
        if (obj == null) {
            obj = new DateTimeAndSpan();
            headers.addKey(HeaderTable.nameByIndex(9), obj);
        }
        obj.setSpan(value.Clone());
    }

    /**
     * DateTime.MinValue marks an unset date; buildHeaders replaces it with the current time.
     */
    DateTime getDate() {
        DateTimeAndSpan timeTemp = (DateTimeAndSpan) TypeUtils.tryCast(
                headers.getFirstValue(HeaderTable.nameByIndex(9)), DateTimeAndSpan.class);
        return timeTemp == null ? DateTime.MinValue : timeTemp.getDateTime();
    }

    /**
     * Shares the holder with setDelay, so setting the date keeps any delay already stored.
     */
    void setDate(DateTime value) {
        DateTimeAndSpan obj = (DateTimeAndSpan) TypeUtils.tryCast(
                headers.getFirstValue(HeaderTable.nameByIndex(9)), DateTimeAndSpan.class);
        if (obj == null) {
            obj = new DateTimeAndSpan();
            headers.addKey(HeaderTable.nameByIndex(9), obj);
        }
        obj.setDateTime(value.Clone());
    }

    /**
     * The code page lives in the subject's SubjectValue, so there is none until a subject or
     * content has been set.
     */
    CodePage getContent() {
        SubjectValue subject = TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(29)),
                SubjectValue.class);
        if (subject == null) {
            return null;
        }
        return subject.getCodePage();
    }

    /**
     * Creates an empty SubjectValue when no subject exists; the build methods still drop it while
     * its text is null or empty.
     */
    void setContent(CodePage value) {
        SubjectValue subjectObj = TypeUtils.tryCast(
                headers.getFirstValue(HeaderTable.nameByIndex(29)), SubjectValue.class);
        if (subjectObj == null) {
            subjectObj = new SubjectValue();

            headers.addKey(HeaderTable.nameByIndex(29), subjectObj);
        }
        subjectObj.setCodePage(value);
    }

    /**
     * Creates and keeps a fresh collection if the field is null, so the result is never null.
     */
    HeaderCollection getHeaders() {
        HeaderCollection result = headers;
        if (result == null) {
            HeaderCollection tempHeaders = new HeaderCollection();
            headers = tempHeaders;
            result = tempHeaders;
        }
        return result;
    }

    void setHeaders(HeaderCollection value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        headers = value;
    }

    MailHeader getMimeEntity() {
        return mimeEntity;
    }

    void setMimeEntity(MailHeader value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        mimeEntity = value;
    }

    /**
     * Replaces this object's collection with the other's minimal build instead of using the
     * other's collection directly.
     */
    void copyHeadersFrom(MessageHeaderProperties source) {
        headers = source.buildMinimalHeaders();
    }

    /**
     * Builds headers first, which also stamps the current date if none is set, then writes the
     * MIME entity's headers, passing true when its media type is not multipart; without an entity
     * the sink's stream is closed instead.
     */
    void writeTo(MessageSink sink, boolean formatSource) {
        sink.writeHeaders(buildHeaders(formatSource));
        if (getMimeEntity() != null) {
            boolean noMixtureBoundaries = !StringArrayUtil.equalsIgnoreCase(
                    getMimeEntity().getContentType().getMediaType(), "multipart", true,
                    CultureInfo.getInvariantCulture());
            getMimeEntity().writeHeaders(sink, noMixtureBoundaries);
        } else {
            sink.getStream().close();
        }
    }

    /**
     * Copies the current headers, forces the header at index 16 to "1.0", and removes empty
     * address lists, the three priority headers when getPriority's value is -1, and an empty
     * subject. Unlike buildHeaders it keeps sensitivity, From, references and comments, and sets
     * no date. The address getters run after the copy, so empty collections they create land in
     * this object's headers but not in the result.
     */
    HeaderCollection buildMinimalHeaders() {
        HeaderCollection result = new HeaderCollection();
        if (headers != null) {
            if (headers.size() > 0)
                result.add(headers);
        }

        result.set_Item(HeaderTable.nameByIndex(16), "1.0");

        if (getToAddresses().size() < 1) {
            result.remove(HeaderTable.nameByIndex(30));
        }
        if (getCcAddresses().size() < 1) {
            result.remove(HeaderTable.nameByIndex(1));
        }
        if (getBccAddresses().size() < 1) {
            result.remove(HeaderTable.nameByIndex(0));
        }
        if (getReplyToAddresses().size() < 1) {
            result.remove(HeaderTable.nameByIndex(19));
        }
        if (this.getPriority().getValue() == -1) {
            result.remove(HeaderTable.nameByIndex(32));
            result.remove(HeaderTable.nameByIndex(17));
            result.remove(HeaderTable.nameByIndex(11));
        }
        if (StringArrayUtil.isNullOrEmpty(getSubject())) {
            result.remove(HeaderTable.nameByIndex(29));
        }
        return result;
    }

    /**
     * Produces the collection that writeTo sends; this object changes only through the date stamp
     * and the lazy address getters.
     */
    HeaderCollection buildHeaders(boolean formatSource) {
        // The stamped date is stored in this object, so repeated builds reuse the same time.
        if (DateTime.op_Equality(getDate(), DateTime.MinValue)) {
            setDate(DateTime.getNow().Clone());
        }

        HeaderCollection result = new HeaderCollection(getHeaders());
        if (mimeEntity != null) {
            // With a MIME entity present, the headers at index 8 and 7 are not taken from the
            // message's own collection.
            result.remove(HeaderTable.nameByIndex(8));
            result.remove(HeaderTable.nameByIndex(7));

            // Single-part entities contribute their own headers to the message
            if (!StringArrayUtil.equalsIgnoreCase(getMimeEntity().getContentType().getMediaType(), "multipart", true,
                    CultureInfo.getInvariantCulture())) {
                // Every name the entity defines is removed before the entity's headers are added,
                // so for a single-part body its values take the place of the message's.
                Iterator iterator = getMimeEntity().getHeaders().getKeys().iterator();
                while (iterator.hasNext()) {
                    result.remove((String) iterator.next());
                }
                result.add(getMimeEntity().getHeaders());
            }
        }

        result.set_Item(HeaderTable.nameByIndex(16), "1.0");

        if (getToAddresses().size() < 1) {
            result.remove(HeaderTable.nameByIndex(30));
        }
        if (getCcAddresses().size() < 1) {
            result.remove(HeaderTable.nameByIndex(1));
        }
        // Bcc is dropped when empty or when the message is flagged.
        if (getBccAddresses().size() < 1 || isFlagged()) {
            result.remove(HeaderTable.nameByIndex(0));
        }
        if (getSensitivity() == MailSensitivity.None) {
            result.remove(HeaderTable.nameByIndex(28));
        }
        if (StringArrayUtil.isNullOrEmpty(getSubject())) {
            result.remove(HeaderTable.nameByIndex(29));
        }
        if (StringArrayUtil.isNullOrEmpty(getReferences())) {
            result.remove(HeaderTable.nameByIndex(15));
        }
        if (StringArrayUtil.isNullOrEmpty(getComments())) {
            result.remove(HeaderTable.nameByIndex(31));
        }

        // From is kept only when it has an address or a display name; a MailAddress with both
        // empty counts as unset.
        if (getFrom() == null || (StringArrayUtil.isNullOrEmpty(getFrom().getAddress())
                && StringArrayUtil.isNullOrEmpty(getFrom().getDisplayName()))) {
            result.remove(HeaderTable.nameByIndex(10));
        }
        if (getReplyTo() == null) {
            result.remove(HeaderTable.nameByIndex(34));
        }
        // The header at index 35 is kept only when the stored value is a string; the check reads
        // the stored headers, not the copy.
        if (TypeUtils.tryCast(headers.getFirstValue(HeaderTable.nameByIndex(35)),
                String.class) == null) {
            result.remove(HeaderTable.nameByIndex(35));
        }

        return result;
    }

    static {
        priorityLevels = new StringIndexMap("1", "2", "3", "4", "5");
    }

    private static final StringIndexMap priorityLevels;
}
