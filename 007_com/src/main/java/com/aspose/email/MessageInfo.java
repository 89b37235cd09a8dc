/*
 * Holds a message's entry identifier, its container keys and a collection of MAPI properties, and
 * checks restriction trees against them. The package-private constructors fill the collection from
 * raw records and strip a marker from the subject data before each property is added. The public
 * getters read values back: for string values they prefer the tag decoded as Unicode, then the tag
 * decoded as ANSI, and otherwise return a default. matches walks a ContactContext tree. Operator
 * nodes combine their children through matchesAll or matchesAny, which call matches again on each
 * child. Leaf nodes go to matchesLeaf, which picks a getter or a typed comparison by field name
 * and hands it to MapiPropertyUtil.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.Culture;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.HexConverter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.ContactContext;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Iterator;

/**
 * Represents the extended information about MAPI messages.
 */
public final class MessageInfo {

     /**
      * Entry identifier wrapped by MapiPropertyUtil.wrapWithHeader with the store key. It stays
      * null after the public no-argument constructor, and getEntryIdString then returns an empty
      * string.
      */
     private byte[] entryId;
     /**
      * Key of the container holding this message. The first package constructor builds it from the
      * record index, and the second takes it as given. It is also the key used to wrap entryId.
      */
     private PackedKey store;
    /**
     * The source container key.
     */
    private PackedKey sourceStore;
    /**
     * Shared by every getter and matcher. The constructors add to it, and getProperties returns
     * this same instance, so a caller's changes are seen by later matches calls.
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    /**
     * Text compared by the leaf field that reads getText. Only setText assigns it.
     */
    private String text;
    /**
     * The index that lookup returns drives both switches. matches expects 0 or 1 for the logical
     * operators, and matchesLeaf expects 2 through 22 for field names. Any other result makes
     * matches return false or matchesLeaf throw.
     */
    private static final KeywordLookup keywordTable = new KeywordLookup(beg.a(new byte[]{}), "", beg.a(new byte[]{}), beg.a(new byte[]{}),
            "", "", beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}), beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}),
            beg.a(new byte[]{}));

    /**
     * Gets the importance of the message.
     */
    public final int getImportance() {
        // A missing importance property reads as 1, which lies inside the 0 to 2 range that
        // matchesImportance accepts.
        if (properties.containsKey(1507331L)) {
            return properties.get_Item(1507331L).getInt32();
        } else {
            return 1;
        }
    }

    /**
     * Gets the message class name of the message.
     */
    public final String getMessageClass() {
        // The Unicode-decoded tag wins when both forms are present. With neither, the class name
        // is empty, and string restrictions then compare against the empty string.
        if (getProperties().containsKey(1703967L)) {
            return TextEncoding.getUnicode().getString(getProperties().get_Item(1703967L).getData());
        } else if (getProperties().containsKey(1703966L)) {
            return TextEncoding.getAnsi().getString(getProperties().get_Item(1703966L).getData());
        } else {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Gets the sensitivity level of the message.
     */
    public final int getSensitivity() {
        // A missing sensitivity property reads as 0.
        if (properties.containsKey(3538947L)) {
            return properties.get_Item(3538947L).getInt32();
        } else {
            return 0;
        }
    }

    /**
     * Gets the MAPI entry identifier for the message.
     */
    public final byte[] getEntryId() {
        return entryId;
    }

    /**
     * Gets the MAPI entry identifier for the message as a string.
     */
    public final String getEntryIdString() {
        if (entryId == null) {
            return StringHelper.EMPTY;
        } else {
            return HexConverter.toHexString(entryId);
        }
    }

    /**
     * Gets the subject of the message.
     */
    public final String getSubject() {
        // Subject data loaded through a constructor had its marker removed by decodeProperty, so
        // these bytes are already stripped. Subjects added later through getProperties were not
        // stripped.
        if (getProperties().containsKey(3604511L)) {
            return TextEncoding.getUnicode().getString(getProperties().get_Item(3604511L).getData());
        } else if (getProperties().containsKey(3604510L)) {
            return TextEncoding.getAnsi().getString(getProperties().get_Item(3604510L).getData());
        } else {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Gets the name of the delegate on whose behalf the message is sent.
     */
    public final String getSenderRepresentativeName() {
        if (getProperties().containsKey(4325407L)) {
            return TextEncoding.getUnicode().getString(getProperties().get_Item(4325407L).getData());
        } else if (getProperties().containsKey(4325406L)) {
            return TextEncoding.getAnsi().getString(getProperties().get_Item(4325406L).getData());
        } else {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Gets a DisplayCC of the message.
     */
    public final String getDisplayCC() {
        // Uses the same Unicode-then-ANSI fallback as getSubject, but these tags get no marker
        // removal.
        if (getProperties().containsKey(235077663L)) {
            return TextEncoding.getUnicode().getString(getProperties().get_Item(235077663L).getData());
        } else if (getProperties().containsKey(235077662L)) {
            return TextEncoding.getAnsi().getString(getProperties().get_Item(235077662L).getData());
        } else {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Gets a DisplayTo of the message.
     */
    public final String getDisplayTo() {
        if (getProperties().containsKey(235143199L)) {
            return TextEncoding.getUnicode().getString(getProperties().get_Item(235143199L).getData());
        } else if (getProperties().containsKey(235143198L)) {
            return TextEncoding.getAnsi().getString(getProperties().get_Item(235143198L).getData());
        } else {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Gets the properties.
     */
    public final MapiPropertyCollection getProperties() {
        return properties;
    }

    /**
     * Initializes a new instance.
     */
    public MessageInfo() {
    }

    /**
     * Gets the source container key.
     */
    final PackedKey getSourceStore() {
        return sourceStore;
    }

    /**
     * Gets the container key.
     */
    final PackedKey getStore() {
        return store;
    }

    /**
     * Null reads as empty, so string restrictions on this field never receive null.
     */
    final String getText() {
        return text != null ? text : "";
    }

    final void setText(String value) {
        text = value;
    }

    /**
     * Builds the info from one container's raw records, which must be non-null. Records with null
     * data are skipped. The rest are decoded and keyed by their raw tag.
     */
    MessageInfo(RecordIterator records, PackedKey parent, byte[] entryId, ContactContext context) {
        Checks.checkNotNull(records, beg.a(new byte[]{}));
        this.sourceStore = parent;
        // entryId is wrapped with the key built here, so store must be assigned first.
        this.store = new PackedKey(records.getIndex());
        this.entryId = MapiPropertyUtil.wrapWithHeader(this.store, entryId);
        Iterator iterator = records.iterator();

        while (iterator.hasNext()) {
            MapiRawProperty record = (MapiRawProperty) iterator.next();
            if (record.getData() != null) {
                MapiProperty prop = record.toMapiProperty();
                // Marker removal must happen before add, because the collection stores this same
                // object and getSubject reads it as-is.
                this.decodeProperty(prop);
                this.properties.add(record.getTag(), prop);
            }
        }

        if (context != null) {
            MapiRawProperty rec;
            // The record is looked up by tag only when that tag is not already present, so a value
            // loaded above is never replaced. This depends on the context's content class.
            if (!this.properties.containsKey(3735616L) && StringHelper.equals(context.getContentClass(), beg.a(new byte[]{}))) {
                rec = records.getRecord(3735616L);
                if (rec != null) {
                    this.properties.add(rec.getTag(), rec.toMapiProperty());
                }
            }

            if (StringHelper.equals(context.getContentClass(), beg.a(new byte[]{}))) {
                // Tries one tag and falls back to its companion tag. Whichever is found is added
                // without passing through decodeProperty.
                rec = records.getRecord(268435486L);
                if (rec == null) {
                    rec = records.getRecord(268435487L);
                }

                if (rec != null) {
                    this.properties.add(rec.getTag(), rec.toMapiProperty());
                }
            }
        }

    }

    /**
     * Takes the container key as given instead of deriving it from the records.
     */
    MessageInfo(IGenericEnumerator records, PackedKey index, PackedKey parent, byte[] entryId) {
        this.sourceStore = parent;
        this.store = index;
        this.entryId = MapiPropertyUtil.wrapWithHeader(index, entryId);

        while(records.hasNext()) {
            if (records.next() != null) {
                MapiProperty prop = ((MapiRawProperty)records.next()).toMapiProperty();
                this.decodeProperty(prop);
                this.properties.add(prop.getTag(), prop);
            }
        }

    }

    /**
     * Strips a marker only from subject data: the Unicode tag passes 0 and the ANSI tag passes 1
     * to removeMarker. Other tags are left unchanged.
     */
    private void decodeProperty(MapiProperty prop) {
        if (prop.getTag() == 3604511L) {
            prop.setData(MapiPropertyUtil.removeMarker(prop.getData(), 0));
        } else if (prop.getTag() == 3604510L) {
            prop.setData(MapiPropertyUtil.removeMarker(prop.getData(), 1));
        }

    }

    /**
     * Returns false for a null context or one without fields. A node with a logical-operator field
     * dispatches on that field's value. A node with a property field is a leaf. A node with
     * neither matches nothing.
     */
    final boolean matches(ContactContext context) {
        if (context != null && context.getFields() != null) {
            if (context.getFields().getField(RestrictionKeys.LOGICAL_OPERATOR) != null) {
                String value = context.getFields().getField(RestrictionKeys.LOGICAL_OPERATOR).getValue();
                // An operator value that the table maps to neither 0 nor 1 makes the node false
                // instead of throwing.
                switch(keywordTable.lookup(value)) {
                    case 0:
                        return this.matchesAll(context);
                    case 1:
                        return this.matchesAny(context);
                    default:
                        return false;
                }
            } else {
                return context.getFields().getField(RestrictionKeys.PROPERTY) != null ? this.matchesLeaf(context) : false;
            }
        } else {
            return false;
        }
    }

    /**
     * Stops at the first child that matches. An empty child list gives false.
     */
    private boolean matchesAny(ContactContext context) {
        Iterator iterator = context.getChildren().iterator();

        ContactContext child;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            child = (ContactContext)iterator.next();
        } while(!this.matches(child));

        return true;
    }

    /**
     * Stops at the first child that fails. An empty child list gives true, so an all-of node with
     * no children matches every message.
     */
    private boolean matchesAll(ContactContext context) {
        Iterator iterator = context.getChildren().iterator();

        ContactContext child;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            child = (ContactContext)iterator.next();
        } while(this.matches(child));

        return false;
    }

    private boolean matchesLeaf(ContactContext context) {
        if (context.getFields() == null) {
            return false;
        } else {
            boolean ignoreCase = false;
            // Property, operator and value fields are all required. getRequiredProperty throws
            // ArgumentNullException for any that is absent, before the empty checks below run.
            String field = getRequiredProperty(context, RestrictionKeys.PROPERTY);
            String operatorCode = getRequiredProperty(context, RestrictionKeys.OPERATOR);
            String value = getRequiredProperty(context, RestrictionKeys.VALUE);
            // Case folding stays off unless an IGNORE_CASE field is present and parses as true.
            if (context.getFields().getField(RestrictionKeys.IGNORE_CASE) != null) {
                ignoreCase = BooleanHelper.parseBoolean(context.getFields().getField(RestrictionKeys.IGNORE_CASE).getValue());
            }

            // A field or operator that is present but empty makes the leaf false instead of
            // throwing.
            if (!StringHelper.isNullOrEmpty(field) && !StringHelper.isNullOrEmpty(operatorCode)) {
                // Cases 2 to 7 pass a getter's string, so a missing property compares as an empty
                // string. Cases 8 to 11 and 13 to 22 return false when their property is missing.
                switch(keywordTable.lookup(field)) {
                    case 2:
                        return MapiPropertyUtil.evaluateStringRestriction(this.getSubject(), operatorCode, value, ignoreCase);
                    case 3:
                        return MapiPropertyUtil.evaluateStringRestriction(this.getText(), operatorCode, value, ignoreCase);
                    case 4:
                        return MapiPropertyUtil.evaluateStringRestriction(this.getDisplayTo(), operatorCode, value, ignoreCase);
                    case 5:
                        return MapiPropertyUtil.evaluateStringRestriction(this.getDisplayCC(), operatorCode, value, ignoreCase);
                    case 6:
                        return MapiPropertyUtil.evaluateStringRestriction(this.getSenderRepresentativeName(), operatorCode, value, ignoreCase);
                    case 7:
                        return MapiPropertyUtil.evaluateStringRestriction(this.getMessageClass(), operatorCode, value, ignoreCase);
                    case 8:
                        return this.matchesText(operatorCode, value, ignoreCase);
                    case 9:
                        return this.matchesLongValue(operatorCode, value);
                    case 10:
                        return this.matchesImportance(operatorCode, value);
                    case 11:
                        return this.matchesDate(operatorCode, value);
                    case 12:
                        String text = PropertyTextReader.readText(this.getProperties());
                        // This case always compares case-sensitively, whatever IGNORE_CASE says,
                        // and a null text gives false.
                        return text != null && MapiPropertyUtil.evaluateStringRestriction(text, operatorCode, value, false);
                    case 13:
                        // Cases 13 to 22 each test one bit of the same flags property with their
                        // own power-of-two mask. For example, case 14 passes 16.
                        return this.matchesFlag(1L, operatorCode, value);
                    case 14:
                        return this.matchesFlag(16L, operatorCode, value);
                    case 15:
                        return this.matchesFlag(8L, operatorCode, value);
                    case 16:
                        return this.matchesFlag(2L, operatorCode, value);
                    case 17:
                        return this.matchesFlag(32L, operatorCode, value);
                    case 18:
                        return this.matchesFlag(64L, operatorCode, value);
                    case 19:
                        return this.matchesFlag(128L, operatorCode, value);
                    case 20:
                        return this.matchesFlag(256L, operatorCode, value);
                    case 21:
                        return this.matchesFlag(512L, operatorCode, value);
                    case 22:
                        return this.matchesFlag(1024L, operatorCode, value);
                    default:
                        // A field name outside the leaf cases throws NotSupportedException, with
                        // the field name in the message.
                        throw new NotSupportedException(StringHelper.format(beg.a(new byte[]{}), new Object[]{field}));
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the field's value, which may itself be null or empty. Only a missing field set or a
     * missing field throws.
     */
    private static String getRequiredProperty(ContactContext context, String key) {
        if (context.getFields() != null && context.getFields().getField(key) != null) {
            return context.getFields().getField(key).getValue();
        } else {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
    }

    /**
     * A message without the date property never matches. value is parsed with the invariant
     * culture.
     */
    private boolean matchesDate(String operatorCode, String value) {
        if (!this.properties.containsKey(3735616L)) {
            return false;
        } else {
            DateTime actualDate = this.properties.get_Item(3735616L).getDateTime().Clone();
            DateTime testDate = DateTime.parse(value, Culture.getInvariant()).Clone();
            // Values longer than a plain date also carry a time part
            int withTime = value.length() > 12 ? 1 : 0;

            // For example, a 10-character value passes 0 and a 19-character value passes 1.
            return MapiPropertyUtil.evaluateDateRestriction(actualDate.Clone(), operatorCode, testDate.Clone(), withTime);
        }
    }

    /**
     * Both numbers must be positive. A stored value of 0, or a test value that ends up 0 or less,
     * gives false without any comparison.
     */
    private boolean matchesLongValue(String operatorCode, String value) {
        if (!this.properties.containsKey(235405315L)) {
            return false;
        } else {
            long actual = this.properties.get_Item(235405315L).getLong();
            long[] parsed = new long[]{0L};
            LongHelper.tryParseLong(value, parsed);
            long test = parsed[0];
            return actual > 0L && test > 0L ? MapiPropertyUtil.evaluateNumericRestriction(actual, operatorCode, test) : false;
        }
    }

    private boolean matchesImportance(String operatorCode, String value) {
        if (!this.properties.containsKey(1507331L)) {
            return false;
        } else {
            int actual = this.properties.get_Item(1507331L).getInt32();
            long[] parsed = new long[]{0L};
            LongHelper.tryParseLong(value, parsed);
            long test = parsed[0];
            // Both sides must lie in 0 to 2. For example, a stored 1 against a test of 3 returns
            // false before any comparison.
            return !(actual >= 0 && actual <= 2) || !(test >= 0L && test <= 2L) ? false : MapiPropertyUtil.evaluateIntegerRestriction(actual, operatorCode, test);
        }
    }

    /**
     * Prefers the Unicode-decoded tag, falls back to the other tag, and returns false when neither
     * exists. Both the stored text and the test value are trimmed at each end before comparing.
     */
    private boolean matchesText(String operatorCode, String value, boolean ignoreCase) {
        String actual;
        if (this.properties.containsKey(271908895L)) {
            actual = this.properties.get_Item(271908895L).getString();
        } else {
            if (!this.properties.containsKey(271908894L)) {
                return false;
            }

            actual = this.properties.get_Item(271908894L).getString();
        }

        return MapiPropertyUtil.evaluateStringRestriction(StringHelper.trimEnd(StringHelper.trimStart(actual, new char[0]), new char[0]), operatorCode, StringHelper.trimEnd(StringHelper.trimStart(value, new char[0]), new char[0]), ignoreCase);
    }

    /**
     * A missing or negative flags value gives false. Otherwise the flags, operator, mask and raw
     * value go to evaluateBitmaskRestriction.
     */
    private boolean matchesFlag(long mask, String operatorCode, String value) {
        long flags;
        return !this.properties.containsKey(235339779L) ? false : ((flags = this.properties.get_Item(235339779L).getLong()) < 0L ? false : MapiPropertyUtil.evaluateBitmaskRestriction(flags, operatorCode, mask, value));
    }
}
