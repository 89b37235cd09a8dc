/*
 * Parses a parameter string of key=value pairs separated by semicolons into typed fields, and
 * writes them back out with toString. The constructor tokenizes on ';' and '=', looks each key up
 * in keyTable, and reads the next token as that key's value. Each value goes to a string, an int,
 * a date-time or one of several list fields, and unrecognised keys go to extras. The nine list
 * fields are created lazily by their getters, so callers can use them without null checks. Index
 * and length start at -1, which means unset.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class HeaderFieldParameters {

    private static final String keyName = StringDecoder.decode(new byte[] {});

    private static final String keyContent = StringDecoder.decode(new byte[] {});

    private static final String keyIndex = StringDecoder.decode(new byte[] {});

    private static final String keyLength = StringDecoder.decode(new byte[] {});

    private static final String keyCharset = StringDecoder.decode(new byte[] {});

    private static final String keyA = StringDecoder.decode(new byte[] {});

    private static final String keyB = StringDecoder.decode(new byte[] {});

    private static final String keyC = StringDecoder.decode(new byte[] {});

    private static final String keyD = StringDecoder.decode(new byte[] {});

    private static final String keyE = StringDecoder.decode(new byte[] {});

    private static final String keyF = StringDecoder.decode(new byte[] {});

    private static final String keyG = StringDecoder.decode(new byte[] {});

    private static final String keyH = StringDecoder.decode(new byte[] {});

    private static final String keyTitle = StringDecoder.decode(new byte[] {});

    static final String valueA = StringDecoder.decode(new byte[] {});

    static final String valueB = StringDecoder.decode(new byte[] {});

    static final String valueC = StringDecoder.decode(new byte[] {});

    static final String valueD = StringDecoder.decode(new byte[] {});

    static final String valueE = StringDecoder.decode(new byte[] {});

    static final String valueF = StringDecoder.decode(new byte[] {});

    static final String valueG = StringDecoder.decode(new byte[] {});

    private String value;

    /**
     * Holds either a DateTimeValue2 or a DateTimeWithZone from parsing, or whatever setContent
     * receives.
     */
    private DateTimeValue content;

    /**
     * -1 means unset. setContent resets it to -1, and toString writes it only when it is greater
     * than zero.
     */
    private int index;

    /**
     * -1 means unset, and toString writes it only when it is positive.
     */
    private int length;

    private IntegerList charset;

    private IntegerList listA;

    private IntegerList listB;

    private ItemList payload;

    private IntegerList listD;

    private IntegerList listE;

    private IntegerList listF;

    private IntegerList listG;

    private IntegerList listH;

    private String title;

    /**
     * Parameters whose key matched no table entry, stored under the raw key text. Because values
     * are set through set_Item, a later duplicate key replaces the earlier value.
     */
    private final Dictionary extras = new Dictionary();

    /**
     * The constructor's switch depends on the numbers lookup returns for these entries: 0 for
     * value, 1 content, 2 index, 3 length, 4 charset, 5 to 12 the lists and payload, and 13 title.
     * Any other result sends the pair to extras.
     */
    private static final com.aspose.email.internal.collections.KeywordLookup keyTable = new com.aspose.email.internal.collections.KeywordLookup(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

    /**
     * Lazy creation means this getter and its siblings never return null. toString calls them, so
     * formatting also creates any missing list as an empty one.
     */
    public ItemList getPayload() {
        if (payload == null) {
            payload = new ItemList();
        }

        return payload;
    }

    public IntegerList getListB() {
        if (listB == null) {
            listB = new IntegerList();
        }

        return listB;
    }

    public IntegerList getListA() {
        if (listA == null) {
            listA = new IntegerList();
        }

        return listA;
    }

    public IntegerList getListD() {
        if (listD == null) {
            listD = new IntegerList();
        }

        return listD;
    }

    public IntegerList getListG() {
        if (listG == null) {
            listG = new IntegerList();
        }

        return listG;
    }

    public IntegerList getCharsetList() {
        if (charset == null) {
            charset = new IntegerList();
        }

        return charset;
    }

    public IntegerList getListH() {
        if (listH == null) {
            listH = new IntegerList();
        }

        return listH;
    }

    public IntegerList getListF() {
        if (listF == null) {
            listF = new IntegerList();
        }

        return listF;
    }

    public IntegerList getListE() {
        if (listE == null) {
            listE = new IntegerList();
        }

        return listE;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }

    public DateTimeValue getContent() {
        return content;
    }

    /**
     * Setting content also resets index to -1, so an index parsed or passed in earlier is dropped
     * and toString leaves it out.
     */
    public void setContent(DateTimeValue value) {
        content = value;
        index = -1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public HeaderFieldParameters(String value) {
        // Both numbers start at -1 before parsing, so a string without the index or length key
        // leaves them unset.
        index = -1;
        length = -1;
        CharTokenizer tokenizer = new CharTokenizer(value, ";=");
        while (tokenizer.hasMoreTokens()) {
            String current = tokenizer.nextToken();
            switch (keyTable.lookup(current)) {
                case 0:
                    this.value = tokenizer.nextToken();
                    break;

                case 1:
                    // The content token becomes either a DateTimeValue2 built from a parsed copy
                    // or a DateTimeWithZone marked as UTC, depending on the test below. A null
                    // token short-circuits into the first branch.
                    String timestamp = tokenizer.nextToken();
                    if (timestamp == null || com.aspose.ms.System.StringHelper.indexOf(timestamp, "") < 0) {
                        content = new DateTimeValue2(DateTimeWithZone.parseDateTime(timestamp).Clone());
                    } else {
                        content = new DateTimeWithZone(timestamp);
                        ((DateTimeWithZone) content).setUtc(true);
                    }

                    break;

                case 2:
                    index = com.aspose.email.internal.lang.IntConverter.parse(tokenizer.nextToken());
                    break;

                case 3:
                    length = com.aspose.email.internal.lang.IntConverter.parse(tokenizer.nextToken());
                    break;

                case 4:
                    // A repeated key replaces the earlier list instead of merging into it; the
                    // same holds for every list case below.
                    charset = new IntegerList(tokenizer.nextToken());
                    break;

                case 5:
                    listA = new IntegerList(tokenizer.nextToken());
                    break;

                case 6:
                    listB = new IntegerList(tokenizer.nextToken());
                    break;

                case 7:
                    payload = new ItemList(tokenizer.nextToken());
                    break;

                case 8:
                    listD = new IntegerList(tokenizer.nextToken());
                    break;

                case 9:
                    listE = new IntegerList(tokenizer.nextToken());
                    break;

                case 10:
                    listF = new IntegerList(tokenizer.nextToken());
                    break;

                case 11:
                    listG = new IntegerList(tokenizer.nextToken());
                    break;

                case 12:
                    listH = new IntegerList(tokenizer.nextToken());
                    break;

                case 13:
                    title = tokenizer.nextToken();
                    break;

                // Unknown keys still consume the following token, which keeps the key/value
                // alternation in step for the keys after them.
                default:
                    extras.set_Item(current, tokenizer.nextToken());
                    break;
            }
        }

    }

    /**
     * Takes a ready value and index without any parsing. Length stays -1 and every list stays null
     * until its getter runs. The first -1 written to index is immediately replaced by the
     * argument.
     */
    public HeaderFieldParameters(String value, int index) {
        this.index = -1;
        length = -1;
        this.value = value;
        this.index = index;
    }

    /**
     * Always starts with the value key and value, which is appended without a null check. Each
     * optional part follows, prefixed by ';' and written as key=value, in this fixed order: title,
     * length, content, index, then lists F, E, D, payload, G, B, A, charset, H. For example, value
     * v with length 5 and no lists gives keyName=v;keyLength=5, where the key names are the
     * decoded constants.
     */
    @Override
    public String toString() {
        com.aspose.email.internal.text.ItemTarget sb = new com.aspose.email.internal.text.ItemTarget();
        sb.append(keyName);
        sb.append('=');
        sb.append(value);
        if (title != null) {
            sb.append(';');
            sb.append(keyTitle);
            sb.append('=');
            sb.append(title);
        }

        // Both 0 and -1 are skipped, so only positive lengths are written.
        if (length > 0) {
            sb.append(';');
            sb.append(keyLength);
            sb.append('=');
            sb.appendNumber(length);
        }

        if (content != null) {
            sb.append(';');
            sb.append(keyContent);
            sb.append('=');
            sb.append(content);
        }

        // Only positive indexes are written; 0 and the -1 unset marker are both left out.
        if (index > 0) {
            sb.append(';');
            sb.append(keyIndex);
            sb.append('=');
            sb.appendNumber(index);
        }

        // The size check goes through the getter, so a list that was never created is made empty
        // and skipped. The field appended afterwards is then non-null.
        if (getListF().size() != 0) {
            sb.append(';');
            sb.append(keyF);
            sb.append('=');
            sb.append(listF);
        }

        if (getListE().size() != 0) {
            sb.append(';');
            sb.append(keyE);
            sb.append('=');
            sb.append(listE);
        }

        if (getListD().size() != 0) {
            sb.append(';');
            sb.append(keyD);
            sb.append('=');
            sb.append(listD);
        }

        if (getPayload().size() != 0) {
            sb.append(';');
            sb.append(keyC);
            sb.append('=');
            sb.append(payload);
        }

        if (getListG().size() != 0) {
            sb.append(';');
            sb.append(keyG);
            sb.append('=');
            sb.append(listG);
        }

        if (getListB().size() != 0) {
            sb.append(';');
            sb.append(keyB);
            sb.append('=');
            sb.append(listB);
        }

        if (getListA().size() != 0) {
            sb.append(';');
            sb.append(keyA);
            sb.append('=');
            sb.append(listA);
        }

        if (getCharsetList().size() != 0) {
            sb.append(';');
            sb.append(keyCharset);
            sb.append('=');
            sb.append(charset);
        }

        if (getListH().size() != 0) {
            sb.append(';');
            sb.append(keyH);
            sb.append('=');
            sb.append(listH);
        }

        return sb.toString();
    }

}
