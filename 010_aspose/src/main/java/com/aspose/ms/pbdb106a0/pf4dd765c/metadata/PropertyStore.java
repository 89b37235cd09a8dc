/*
 * Keeps tag values in one dictionary keyed by integer tag id and exposes a typed getter and setter
 * for each of many fixed ids. Each getter checks for the key, casts the entry to the class it
 * expects and returns element 0, the whole array, or a default when the id is absent; the default
 * is 0, 1, null or StringHelper.EMPTY depending on the accessor. Each setter reuses an entry
 * already of its class, or replaces one of another class with a new one, stores the data and
 * writes the entry back under the same id. Bulk methods replace or snapshot the whole dictionary,
 * and category queries filter entries through TagTable's group map and its validity check. The
 * only other state is a lazily built sub-item array tied to tag 37500.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.metadata;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.LongFraction;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.IntFraction;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.AsciiTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.ByteArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.RationalArrayTagValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.SignedRationalArray;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedShortArray;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.ByteArrayValue;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues.UnsignedIntArrayTagValue;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

/**
 * A getter and its setter agree on one value class per id, except ids 40962 and 40963, whose
 * getters also accept an unsigned-short entry. Each setter leaves an entry of its own class under
 * its id, so after any setter call the matching casting getter cannot fail on the cast.
 */
public class PropertyStore {
    public boolean modified;
    /**
     * Protected, so subclasses can put entries directly and skip the class checks the setters do;
     * a getter then throws ClassCastException if the entry under its id is of another class.
     */
    protected Dictionary<Integer, TiffTagValue> items;
    /**
     * True while the getSubItems cache must be rebuilt; starts true, is set back to true by
     * setSeedBytes, and is cleared once getSubItems finds non-null seed bytes.
     */
    private boolean pending = true;
    /**
     * Cached result of getSubItems; stays null until the first call that finds a non-null byte
     * array under tag 37500.
     */
    private TiffTagValue[] subItems;

    /**
     * Starts empty, so every getter returns its default until a setter, setAllItems or the array
     * constructor adds that id.
     */
    public PropertyStore() {
        items = new Dictionary<Integer, TiffTagValue>();
    }

    /**
     * Loads the given tags by id through setAllItems; a null array gives an empty store, and a
     * later tag with the same id replaces an earlier one.
     */
    public PropertyStore(TiffTagValue[] tags) {
        items = new Dictionary<Integer, TiffTagValue>();
        setAllItems(tags);
    }

    /**
     * Returns slot 0 of the rational array under 37378, or null when the id is absent. The entry
     * must be a RationalArrayTagValue holding at least one element, otherwise the cast or the
     * index throws.
     */
    public LongFraction getObjectTag37378() {
        return items.containsKey(37378) ? ((RationalArrayTagValue) items.get_Item(37378)).getData()[0] : null;
    }

    /**
     * All setters follow the same three-way choice: no entry yet creates one, an entry already of
     * the expected class is reused and changed in place, and an entry of any other class is
     * removed and replaced by a new one.
     */
    public void setObjectTag37378(LongFraction value) {
        RationalArrayTagValue tagValue;
        // First case: nothing stored under 37378, so a new RationalArrayTagValue is built for that
        // id.
        if (!items.containsKey(37378)) {
            tagValue = new RationalArrayTagValue(37378);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37378), RationalArrayTagValue.class)) {
            // Second case reuses the stored object instead of building a new one, so its id and
            // class stay as they were.
            tagValue = (RationalArrayTagValue) items.get_Item(37378);
        } else {
            // Third case drops an entry of another class, for example an AsciiTagValue loaded by
            // setAllItems under this id, so the getter's cast succeeds afterwards.
            items.removeItemByKey(37378);
            tagValue = new RationalArrayTagValue(37378);
        }
        // A fresh one-element array replaces any earlier data, so a stored array of three
        // rationals shrinks to one.
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        // Writes the entry back under the same id; for a reused entry this puts the same object
        // again.
        items.set_Item(37378, tagValue);
    }

    /**
     * An absent id yields StringHelper.EMPTY rather than null, so callers can use the result
     * without a null check; the entry must be an AsciiTagValue or the cast throws.
     */
    public String getStringTag42033() {
        return items.containsKey(42033) ? ((AsciiTagValue) items.get_Item(42033)).getData() : StringHelper.EMPTY;
    }

    /**
     * Same reuse-or-replace choice as the rational setters, with AsciiTagValue as the expected
     * class.
     */
    public void setStringTag42033(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(42033)) {
            tagValue = new AsciiTagValue(42033);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42033), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(42033);
        } else {
            items.removeItemByKey(42033);
            tagValue = new AsciiTagValue(42033);
        }
        // The string goes to setData as given; nothing here checks it for null or length.
        tagValue.setData(value);
        items.set_Item(42033, tagValue);
    }

    /**
     * Signed counterpart of the rational getters: returns element 0 of the IntFraction array under
     * 37379, or null when the id is absent.
     */
    public IntFraction getHandleTag37379() {
        return items.containsKey(37379) ? ((SignedRationalArray) items.get_Item(37379)).getData()[0] : null;
    }

    /**
     * Writes a single IntFraction into a SignedRationalArray; an entry of any other class under
     * 37379 is removed first.
     */
    public void setHandleTag37379(IntFraction value) {
        SignedRationalArray tagValue;
        if (!items.containsKey(37379)) {
            tagValue = new SignedRationalArray(37379);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37379), SignedRationalArray.class)) {
            tagValue = (SignedRationalArray) items.get_Item(37379);
        } else {
            items.removeItemByKey(37379);
            tagValue = new SignedRationalArray(37379);
        }
        // As in the unsigned setters, the old array is discarded for a one-slot array, so only
        // this value remains.
        tagValue.setData(new IntFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(37379, tagValue);
    }

    /**
     * Returns the stored byte array itself, with no copy made in this method, or null when 41730
     * is absent.
     */
    public byte[] getBytesTag41730() {
        return items.containsKey(41730) ? ((ByteArrayValue) items.get_Item(41730)).getData() : null;
    }

    /**
     * Stores a whole byte array under 41730 as a ByteArrayValue, reusing an existing entry of that
     * class.
     */
    public void setBytesTag41730(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(41730)) {
            tagValue = new ByteArrayValue(41730);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41730), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(41730);
        } else {
            items.removeItemByKey(41730);
            tagValue = new ByteArrayValue(41730);
        }
        // The byte array goes to setData as given; its length is not checked here, so an empty or
        // null array is passed on.
        tagValue.setData(bytes);
        items.set_Item(41730, tagValue);
    }

    /**
     * Like the 42033 getter, an absent id yields StringHelper.EMPTY rather than null.
     */
    public String getStringTag42032() {
        return items.containsKey(42032) ? ((AsciiTagValue) items.get_Item(42032)).getData() : StringHelper.EMPTY;
    }

    /**
     * Reuses an AsciiTagValue under 42032 or replaces any other entry there before storing the
     * text.
     */
    public void setStringTag42032(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(42032)) {
            tagValue = new AsciiTagValue(42032);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42032), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(42032);
        } else {
            items.removeItemByKey(42032);
            tagValue = new AsciiTagValue(42032);
        }
        tagValue.setData(value);
        items.set_Item(42032, tagValue);
    }

    /**
     * Unlike the other unsigned-short getters, which default to 0, this one returns 1 when 40961
     * is absent. The mask keeps the low 16 bits: a stored 70000 (0x11170) reads back as 4464
     * (0x1170), and a stored -1 reads as 65535.
     */
    public int getUnsignedShortTag40961() {
        return items.containsKey(40961) ? ((UnsignedShortArray) items.get_Item(40961)).getData()[0] & 0xffff : 1;
    }

    /**
     * Writes one unsigned-short value under 40961 as an UnsignedShortArray.
     */
    public void setUnsignedShortTag40961(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(40961)) {
            tagValue = new UnsignedShortArray(40961);
        } else if (ValueConverter.isInstanceOf(items.get_Item(40961), UnsignedShortArray.class)) {
            // Uses ValueConverter.cast where the sibling setters use a plain cast; the
            // isInstanceOf check just above means this branch only runs for an UnsignedShortArray
            // entry.
            tagValue = ValueConverter.cast(items.get_Item(40961), UnsignedShortArray.class);
        } else {
            items.removeItemByKey(40961);
            tagValue = new UnsignedShortArray(40961);
        }
        tagValue.setData(new int[1]);
        // The int is stored unmasked; a value above 65535 stays as given and is only cut to 16
        // bits when read back through the getter.
        tagValue.getData()[0] = value;
        items.set_Item(40961, tagValue);
    }

    /**
     * Returns the raw ByteArrayValue data under 37121, or null when absent; an entry of another
     * class makes the cast throw.
     */
    public byte[] getBytesTag37121() {
        return items.containsKey(37121) ? ((ByteArrayValue) items.get_Item(37121)).getData() : null;
    }

    /**
     * Reuse-or-replace setter storing the caller's byte array under 37121.
     */
    public void setBytesTag37121(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(37121)) {
            tagValue = new ByteArrayValue(37121);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37121), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(37121);
        } else {
            items.removeItemByKey(37121);
            tagValue = new ByteArrayValue(37121);
        }
        tagValue.setData(bytes);
        items.set_Item(37121, tagValue);
    }

    /**
     * Single rational under 37122: element 0 when present, null when absent, and an empty stored
     * array throws on the index.
     */
    public LongFraction getObjectTag37122() {
        return items.containsKey(37122) ? ((RationalArrayTagValue) items.get_Item(37122)).getData()[0] : null;
    }

    /**
     * Replaces whatever rational data 37122 held with exactly one LongFraction.
     */
    public void setObjectTag37122(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(37122)) {
            tagValue = new RationalArrayTagValue(37122);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37122), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(37122);
        } else {
            items.removeItemByKey(37122);
            tagValue = new RationalArrayTagValue(37122);
        }
        // Discards any longer array before writing slot 0.
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(37122, tagValue);
    }

    /**
     * Unsigned 16-bit read of element 0 under 41992, defaulting to 0; a stored -2 reads as 65534
     * after the mask.
     */
    public int getUnsignedShortTag41992() {
        return items.containsKey(41992) ? ((UnsignedShortArray) items.get_Item(41992)).getData()[0] & 0xffff : 0;
    }

    /**
     * Stores one int under 41992 in a new one-slot array; the value is not range-checked here.
     */
    public void setUnsignedShortTag41992(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41992)) {
            tagValue = new UnsignedShortArray(41992);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41992), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41992);
        } else {
            items.removeItemByKey(41992);
            tagValue = new UnsignedShortArray(41992);
        }
        tagValue.setData(new int[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41992, tagValue);
    }

    /**
     * Same 16-bit masked read for 41985, default 0 when the id is absent.
     */
    public int getUnsignedShortTag41985() {
        return items.containsKey(41985) ? ((UnsignedShortArray) items.get_Item(41985)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes a single unsigned short under 41985, replacing an entry of another class if one is
     * present.
     */
    public void setUnsignedShortTag41985(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41985)) {
            tagValue = new UnsignedShortArray(41985);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41985), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41985);
        } else {
            items.removeItemByKey(41985);
            tagValue = new UnsignedShortArray(41985);
        }
        tagValue.setData(new int[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41985, tagValue);
    }

    /**
     * Written as an if block but behaves like the ternary getters: AsciiTagValue data when
     * present, null otherwise, so callers must handle null here, not StringHelper.EMPTY.
     */
    public String getStringTag36868() {
        if (items.containsKey(36868)) {
            return ((AsciiTagValue) items.get_Item(36868)).getData();
        }
        return null;
    }

    /**
     * Stores text under 36868, reusing an AsciiTagValue already there.
     */
    public void setStringTag36868(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(36868)) {
            tagValue = new AsciiTagValue(36868);
        } else if (ValueConverter.isInstanceOf(items.get_Item(36868), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(36868);
        } else {
            items.removeItemByKey(36868);
            tagValue = new AsciiTagValue(36868);
        }
        tagValue.setData(value);
        items.set_Item(36868, tagValue);
    }

    /**
     * Returns null, not StringHelper.EMPTY, when 36867 is absent; this default differs from
     * getters such as the one for 42033.
     */
    public String getStringTag36867() {
        return items.containsKey(36867) ? ((AsciiTagValue) items.get_Item(36867)).getData() : null;
    }

    /**
     * Reuse-or-replace setter for the text under 36867.
     */
    public void setStringTag36867(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(36867)) {
            tagValue = new AsciiTagValue(36867);
        } else if (ValueConverter.isInstanceOf(items.get_Item(36867), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(36867);
        } else {
            items.removeItemByKey(36867);
            tagValue = new AsciiTagValue(36867);
        }
        tagValue.setData(value);
        items.set_Item(36867, tagValue);
    }

    /**
     * Raw byte array under 41995 or null; the array is returned as stored.
     */
    public byte[] getBytesTag41995() {
        return items.containsKey(41995) ? ((ByteArrayValue) items.get_Item(41995)).getData() : null;
    }

    /**
     * Stores the caller's byte array under 41995 in a ByteArrayValue.
     */
    public void setBytesTag41995(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(41995)) {
            tagValue = new ByteArrayValue(41995);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41995), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(41995);
        } else {
            items.removeItemByKey(41995);
            tagValue = new ByteArrayValue(41995);
        }
        tagValue.setData(bytes);
        items.set_Item(41995, tagValue);
    }

    /**
     * First rational under 41988 or null when absent.
     */
    public LongFraction getObjectTag41988() {
        return items.containsKey(41988) ? ((RationalArrayTagValue) items.get_Item(41988)).getData()[0] : null;
    }

    /**
     * Writes one LongFraction under 41988.
     */
    public void setObjectTag41988(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(41988)) {
            tagValue = new RationalArrayTagValue(41988);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41988), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(41988);
        } else {
            items.removeItemByKey(41988);
            tagValue = new RationalArrayTagValue(41988);
        }
        // Builds the one-element array inline with the value already in place, instead of
        // allocating and then writing slot 0 as most siblings do.
        tagValue.setData(new LongFraction[]{value});
        items.set_Item(41988, tagValue);
    }

    /**
     * Byte array under 36864 or null when absent.
     */
    public byte[] getBytesTag36864() {
        return items.containsKey(36864) ? ((ByteArrayValue) items.get_Item(36864)).getData() : null;
    }

    /**
     * Stores a byte array under 36864, removing an entry of any other class first.
     */
    public void setBytesTag36864(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(36864)) {
            tagValue = new ByteArrayValue(36864);
        } else if (ValueConverter.isInstanceOf(items.get_Item(36864), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(36864);
        } else {
            items.removeItemByKey(36864);
            tagValue = new ByteArrayValue(36864);
        }
        tagValue.setData(bytes);
        items.set_Item(36864, tagValue);
    }

    /**
     * First signed rational under 37380, or null when absent; the entry must be a
     * SignedRationalArray.
     */
    public IntFraction getHandleTag37380() {
        return items.containsKey(37380) ? ((SignedRationalArray) items.get_Item(37380)).getData()[0] : null;
    }

    /**
     * Writes one IntFraction under 37380 in a fresh one-slot array.
     */
    public void setHandleTag37380(IntFraction value) {
        SignedRationalArray tagValue;
        if (!items.containsKey(37380)) {
            tagValue = new SignedRationalArray(37380);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37380), SignedRationalArray.class)) {
            tagValue = (SignedRationalArray) items.get_Item(37380);
        } else {
            items.removeItemByKey(37380);
            tagValue = new SignedRationalArray(37380);
        }
        tagValue.setData(new IntFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(37380, tagValue);
    }

    /**
     * First unsigned rational under 41493, or null.
     */
    public LongFraction getObjectTag41493() {
        return items.containsKey(41493) ? ((RationalArrayTagValue) items.get_Item(41493)).getData()[0] : null;
    }

    /**
     * Replaces the data under 41493 with a single LongFraction.
     */
    public void setObjectTag41493(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(41493)) {
            tagValue = new RationalArrayTagValue(41493);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41493), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(41493);
        } else {
            items.removeItemByKey(41493);
            tagValue = new RationalArrayTagValue(41493);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41493, tagValue);
    }

    /**
     * Masked 16-bit read of element 0 under 41986; absent gives 0.
     */
    public int getUnsignedShortTag41986() {
        return items.containsKey(41986) ? ((UnsignedShortArray) items.get_Item(41986)).getData()[0] & 0xffff : 0;
    }

    /**
     * Stores one int under 41986 as an UnsignedShortArray.
     */
    public void setUnsignedShortTag41986(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41986)) {
            tagValue = new UnsignedShortArray(41986);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41986), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41986);
        } else {
            items.removeItemByKey(41986);
            tagValue = new UnsignedShortArray(41986);
        }
        // One-element array literal; the value is not masked on write.
        tagValue.setData(new int[]{value});
        items.set_Item(41986, tagValue);
    }

    /**
     * 16-bit read under 34850 with default 0; a stored 65536 reads as 0 because only the low 16
     * bits survive the mask.
     */
    public int getUnsignedShortTag34850() {
        return items.containsKey(34850) ? ((UnsignedShortArray) items.get_Item(34850)).getData()[0] & 0xffff : 0;
    }

    /**
     * Stores one unsigned short under 34850.
     */
    public void setUnsignedShortTag34850(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(34850)) {
            tagValue = new UnsignedShortArray(34850);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34850), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(34850);
        } else {
            items.removeItemByKey(34850);
            tagValue = new UnsignedShortArray(34850);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(34850, tagValue);
    }

    /**
     * First rational under 33434, or null when absent.
     */
    public LongFraction getObjectTag33434() {
        return items.containsKey(33434) ? ((RationalArrayTagValue) items.get_Item(33434)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 33434.
     */
    public void setObjectTag33434(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(33434)) {
            tagValue = new RationalArrayTagValue(33434);
        } else if (ValueConverter.isInstanceOf(items.get_Item(33434), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(33434);
        } else {
            items.removeItemByKey(33434);
            tagValue = new RationalArrayTagValue(33434);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(33434, tagValue);
    }

    /**
     * First rational under 33437, or null when absent.
     */
    public LongFraction getObjectTag33437() {
        return items.containsKey(33437) ? ((RationalArrayTagValue) items.get_Item(33437)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 33437.
     */
    public void setObjectTag33437(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(33437)) {
            tagValue = new RationalArrayTagValue(33437);
        } else if (ValueConverter.isInstanceOf(items.get_Item(33437), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(33437);
        } else {
            items.removeItemByKey(33437);
            tagValue = new RationalArrayTagValue(33437);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(33437, tagValue);
    }

    /**
     * Reads the first byte of the ByteArrayValue under 41728. The & 0xff widens it to 0..255 and
     * the cast narrows it back, so a stored 0xFF still returns -1. An absent id returns 0, and an
     * empty stored array throws on index 0.
     */
    public byte getByteTag41728() {
        return items.containsKey(41728) ? (byte) (((ByteArrayValue) items.get_Item(41728)).getData()[0] & 0xff) : (byte) 0;
    }

    /**
     * Stores one byte under 41728, reusing a ByteArrayValue already present.
     */
    public void setByteTag41728(byte value) {
        ByteArrayValue tagValue;
        if (!items.containsKey(41728)) {
            tagValue = new ByteArrayValue(41728);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41728), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(41728);
        } else {
            items.removeItemByKey(41728);
            tagValue = new ByteArrayValue(41728);
        }
        // Stores through setValue rather than setData, passing a one-element array that holds the
        // byte.
        tagValue.setValue(new byte[]{value});
        items.set_Item(41728, tagValue);
    }

    /**
     * 16-bit read of element 0 under 37385, default 0.
     */
    public int getUnsignedShortTag37385() {
        return items.containsKey(37385) ? ((UnsignedShortArray) items.get_Item(37385)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 37385.
     */
    public void setUnsignedShortTag37385(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(37385)) {
            tagValue = new UnsignedShortArray(37385);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37385), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(37385);
        } else {
            items.removeItemByKey(37385);
            tagValue = new UnsignedShortArray(37385);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(37385, tagValue);
    }

    /**
     * First rational under 41483, or null when absent.
     */
    public LongFraction getObjectTag41483() {
        return items.containsKey(41483) ? ((RationalArrayTagValue) items.get_Item(41483)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 41483.
     */
    public void setObjectTag41483(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(41483)) {
            tagValue = new RationalArrayTagValue(41483);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41483), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(41483);
        } else {
            items.removeItemByKey(41483);
            tagValue = new RationalArrayTagValue(41483);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41483, tagValue);
    }

    /**
     * Byte array under 40960 or null when absent.
     */
    public byte[] getBytesTag40960() {
        return items.containsKey(40960) ? ((ByteArrayValue) items.get_Item(40960)).getData() : null;
    }

    /**
     * Stores the caller's byte array under 40960.
     */
    public void setBytesTag40960(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(40960)) {
            tagValue = new ByteArrayValue(40960);
        } else if (ValueConverter.isInstanceOf(items.get_Item(40960), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(40960);
        } else {
            items.removeItemByKey(40960);
            tagValue = new ByteArrayValue(40960);
        }
        tagValue.setData(bytes);
        items.set_Item(40960, tagValue);
    }

    /**
     * First rational under 37386, or null when absent.
     */
    public LongFraction getObjectTag37386() {
        return items.containsKey(37386) ? ((RationalArrayTagValue) items.get_Item(37386)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 37386.
     */
    public void setObjectTag37386(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(37386)) {
            tagValue = new RationalArrayTagValue(37386);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37386), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(37386);
        } else {
            items.removeItemByKey(37386);
            tagValue = new RationalArrayTagValue(37386);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(37386, tagValue);
    }

    /**
     * 16-bit read under 41989, default 0.
     */
    public int getUnsignedShortTag41989() {
        return items.containsKey(41989) ? ((UnsignedShortArray) items.get_Item(41989)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41989 into a new one-slot array.
     */
    public void setUnsignedShortTag41989(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41989)) {
            tagValue = new UnsignedShortArray(41989);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41989), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41989);
        } else {
            items.removeItemByKey(41989);
            tagValue = new UnsignedShortArray(41989);
        }
        tagValue.setData(new int[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41989, tagValue);
    }

    /**
     * 16-bit read under 41488, default 0.
     */
    public int getUnsignedShortTag41488() {
        return items.containsKey(41488) ? ((UnsignedShortArray) items.get_Item(41488)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41488.
     */
    public void setUnsignedShortTag41488(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41488)) {
            tagValue = new UnsignedShortArray(41488);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41488), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41488);
        } else {
            items.removeItemByKey(41488);
            tagValue = new UnsignedShortArray(41488);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41488, tagValue);
    }

    /**
     * First rational under 41486, or null when absent.
     */
    public LongFraction getObjectTag41486() {
        return items.containsKey(41486) ? ((RationalArrayTagValue) items.get_Item(41486)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 41486.
     */
    public void setObjectTag41486(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(41486)) {
            tagValue = new RationalArrayTagValue(41486);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41486), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(41486);
        } else {
            items.removeItemByKey(41486);
            tagValue = new RationalArrayTagValue(41486);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41486, tagValue);
    }

    /**
     * First rational under 41487, or null when absent.
     */
    public LongFraction getObjectTag41487() {
        return items.containsKey(41487) ? ((RationalArrayTagValue) items.get_Item(41487)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 41487.
     */
    public void setObjectTag41487(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(41487)) {
            tagValue = new RationalArrayTagValue(41487);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41487), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(41487);
        } else {
            items.removeItemByKey(41487);
            tagValue = new RationalArrayTagValue(41487);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41487, tagValue);
    }

    /**
     * First rational under id 6, or null when absent.
     */
    public LongFraction getObjectTag6() {
        return items.containsKey(6) ? ((RationalArrayTagValue) items.get_Item(6)).getData()[0] : null;
    }

    /**
     * One-value rational setter for id 6.
     */
    public void setObjectTag6(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(6)) {
            tagValue = new RationalArrayTagValue(6);
        } else if (ValueConverter.isInstanceOf(items.get_Item(6), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(6);
        } else {
            items.removeItemByKey(6);
            tagValue = new RationalArrayTagValue(6);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(6, tagValue);
    }

    /**
     * The only getter that also asks hasValue(): an entry that is present but holds no value
     * yields 0 instead of reaching getData()[0]. The expected class here is ByteArrayTagValue, not
     * the ByteArrayValue used by most byte getters.
     */
    public byte getByteTag5() {
        return items.containsKey(5) && items.get_Item(5).hasValue() ? (byte) (((ByteArrayTagValue) items.get_Item(5)).getData()[0] & 0xff) : (byte) 0;
    }

    /**
     * Stores one byte under id 5 as a ByteArrayTagValue; an existing ByteArrayValue there counts
     * as another class and is replaced.
     */
    public void setByteTag5(byte value) {
        ByteArrayTagValue tagValue;
        if (!items.containsKey(5)) {
            tagValue = new ByteArrayTagValue(5);
        } else if (ValueConverter.isInstanceOf(items.get_Item(5), ByteArrayTagValue.class)) {
            tagValue = (ByteArrayTagValue) items.get_Item(5);
        } else {
            items.removeItemByKey(5);
            tagValue = new ByteArrayTagValue(5);
        }
        // One-element array with the byte in place, given to setData.
        tagValue.setData(new byte[]{value});
        items.set_Item(5, tagValue);
    }

    /**
     * Byte array under id 28 or null when absent.
     */
    public byte[] getBytesTag28() {
        return items.containsKey(28) ? ((ByteArrayValue) items.get_Item(28)).getData() : null;
    }

    /**
     * Stores the caller's byte array under id 28.
     */
    public void setBytesTag28(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(28)) {
            tagValue = new ByteArrayValue(28);
        } else if (ValueConverter.isInstanceOf(items.get_Item(28), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(28);
        } else {
            items.removeItemByKey(28);
            tagValue = new ByteArrayValue(28);
        }
        tagValue.setData(bytes);
        items.set_Item(28, tagValue);
    }

    /**
     * First rational under id 11, or null when absent.
     */
    public LongFraction getObjectTag11() {
        return items.containsKey(11) ? ((RationalArrayTagValue) items.get_Item(11)).getData()[0] : null;
    }

    /**
     * One-value rational setter for id 11.
     */
    public void setObjectTag11(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(11)) {
            tagValue = new RationalArrayTagValue(11);
        } else if (ValueConverter.isInstanceOf(items.get_Item(11), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(11);
        } else {
            items.removeItemByKey(11);
            tagValue = new RationalArrayTagValue(11);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(11, tagValue);
    }

    /**
     * First rational under id 24, or null when absent.
     */
    public LongFraction getObjectTag24() {
        return items.containsKey(24) ? ((RationalArrayTagValue) items.get_Item(24)).getData()[0] : null;
    }

    /**
     * One-value rational setter for id 24.
     */
    public void setObjectTag24(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(24)) {
            tagValue = new RationalArrayTagValue(24);
        } else if (ValueConverter.isInstanceOf(items.get_Item(24), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(24);
        } else {
            items.removeItemByKey(24);
            tagValue = new RationalArrayTagValue(24);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(24, tagValue);
    }

    /**
     * Text under id 23, defaulting to StringHelper.EMPTY when absent.
     */
    public String getStringTag23() {
        return items.containsKey(23) ? ((AsciiTagValue) items.get_Item(23)).getData() : StringHelper.EMPTY;
    }

    /**
     * Reuse-or-replace text setter for id 23.
     */
    public void setStringTag23(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(23)) {
            tagValue = new AsciiTagValue(23);
        } else if (ValueConverter.isInstanceOf(items.get_Item(23), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(23);
        } else {
            items.removeItemByKey(23);
            tagValue = new AsciiTagValue(23);
        }
        tagValue.setData(value);
        items.set_Item(23, tagValue);
    }

    /**
     * First rational under id 26, or null when absent.
     */
    public LongFraction getObjectTag26() {
        return items.containsKey(26) ? ((RationalArrayTagValue) items.get_Item(26)).getData()[0] : null;
    }

    /**
     * One-value rational setter for id 26.
     */
    public void setObjectTag26(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(26)) {
            tagValue = new RationalArrayTagValue(26);
        } else if (ValueConverter.isInstanceOf(items.get_Item(26), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(26);
        } else {
            items.removeItemByKey(26);
            tagValue = new RationalArrayTagValue(26);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(26, tagValue);
    }

    /**
     * Text under id 25, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag25() {
        return items.containsKey(25) ? ((AsciiTagValue) items.get_Item(25)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 25.
     */
    public void setStringTag25(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(25)) {
            tagValue = new AsciiTagValue(25);
        } else if (ValueConverter.isInstanceOf(items.get_Item(25), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(25);
        } else {
            items.removeItemByKey(25);
            tagValue = new AsciiTagValue(25);
        }
        tagValue.setData(value);
        items.set_Item(25, tagValue);
    }

    /**
     * Returns the whole rational array rather than slot 0, so an empty stored array comes back as
     * is instead of throwing.
     */
    public LongFraction[] getObjectsTag20() {
        return items.containsKey(20) ? ((RationalArrayTagValue) items.get_Item(20)).getData() : null;
    }

    /**
     * Array form of the rational setter: the caller decides how many values id 20 holds.
     */
    public void setObjectsTag20(LongFraction[] values) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(20)) {
            tagValue = new RationalArrayTagValue(20);
        } else if (ValueConverter.isInstanceOf(items.get_Item(20), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(20);
        } else {
            items.removeItemByKey(20);
            tagValue = new RationalArrayTagValue(20);
        }
        // The caller's array becomes the data without a length check, so any count of rationals,
        // including none, is passed on.
        tagValue.setData(values);
        items.set_Item(20, tagValue);
    }

    /**
     * Text under id 19, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag19() {
        return items.containsKey(19) ? ((AsciiTagValue) items.get_Item(19)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 19.
     */
    public void setStringTag19(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(19)) {
            tagValue = new AsciiTagValue(19);
        } else if (ValueConverter.isInstanceOf(items.get_Item(19), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(19);
        } else {
            items.removeItemByKey(19);
            tagValue = new AsciiTagValue(19);
        }
        tagValue.setData(value);
        items.set_Item(19, tagValue);
    }

    /**
     * Whole rational array under id 22, or null when absent.
     */
    public LongFraction[] getObjectsTag22() {
        return items.containsKey(22) ? ((RationalArrayTagValue) items.get_Item(22)).getData() : null;
    }

    /**
     * Array rational setter for id 22; the stored count follows the caller's array.
     */
    public void setObjectsTag22(LongFraction[] values) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(22)) {
            tagValue = new RationalArrayTagValue(22);
        } else if (ValueConverter.isInstanceOf(items.get_Item(22), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(22);
        } else {
            items.removeItemByKey(22);
            tagValue = new RationalArrayTagValue(22);
        }
        tagValue.setData(values);
        items.set_Item(22, tagValue);
    }

    /**
     * Text under id 21, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag21() {
        return items.containsKey(21) ? ((AsciiTagValue) items.get_Item(21)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 21.
     */
    public void setStringTag21(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(21)) {
            tagValue = new AsciiTagValue(21);
        } else if (ValueConverter.isInstanceOf(items.get_Item(21), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(21);
        } else {
            items.removeItemByKey(21);
            tagValue = new AsciiTagValue(21);
        }
        tagValue.setData(value);
        items.set_Item(21, tagValue);
    }

    /**
     * 16-bit read under id 30, default 0.
     */
    public int getUnsignedShortTag30() {
        return items.containsKey(30) ? ((UnsignedShortArray) items.get_Item(30)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under id 30.
     */
    public void setUnsignedShortTag30(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(30)) {
            tagValue = new UnsignedShortArray(30);
        } else if (ValueConverter.isInstanceOf(items.get_Item(30), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(30);
        } else {
            items.removeItemByKey(30);
            tagValue = new UnsignedShortArray(30);
        }
        tagValue.setData(new int[1]);
        tagValue.getData()[0] = value;
        items.set_Item(30, tagValue);
    }

    /**
     * First rational under id 17, or null when absent.
     */
    public LongFraction getObjectTag17() {
        return items.containsKey(17) ? ((RationalArrayTagValue) items.get_Item(17)).getData()[0] : null;
    }

    /**
     * One-value rational setter for id 17.
     */
    public void setObjectTag17(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(17)) {
            tagValue = new RationalArrayTagValue(17);
        } else if (ValueConverter.isInstanceOf(items.get_Item(17), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(17);
        } else {
            items.removeItemByKey(17);
            tagValue = new RationalArrayTagValue(17);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(17, tagValue);
    }

    /**
     * Text under id 16 with a null default, unlike the neighbouring getters for ids 19, 21 and 23.
     */
    public String getStringTag16() {
        return items.containsKey(16) ? ((AsciiTagValue) items.get_Item(16)).getData() : null;
    }

    /**
     * Text setter for id 16.
     */
    public void setStringTag16(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(16)) {
            tagValue = new AsciiTagValue(16);
        } else if (ValueConverter.isInstanceOf(items.get_Item(16), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(16);
        } else {
            items.removeItemByKey(16);
            tagValue = new AsciiTagValue(16);
        }
        tagValue.setData(value);
        items.set_Item(16, tagValue);
    }

    /**
     * Text under id 29, null when absent.
     */
    public String getStringTag29() {
        return items.containsKey(29) ? ((AsciiTagValue) items.get_Item(29)).getData() : null;
    }

    /**
     * Text setter for id 29.
     */
    public void setStringTag29(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(29)) {
            tagValue = new AsciiTagValue(29);
        } else if (ValueConverter.isInstanceOf(items.get_Item(29), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(29);
        } else {
            items.removeItemByKey(29);
            tagValue = new AsciiTagValue(29);
        }
        tagValue.setData(value);
        items.set_Item(29, tagValue);
    }

    /**
     * Whole rational array under id 2, or null when absent.
     */
    public LongFraction[] getObjectsTag2() {
        return items.containsKey(2) ? ((RationalArrayTagValue) items.get_Item(2)).getData() : null;
    }

    /**
     * Array rational setter for id 2.
     */
    public void setObjectsTag2(LongFraction[] values) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(2)) {
            tagValue = new RationalArrayTagValue(2);
        } else if (ValueConverter.isInstanceOf(items.get_Item(2), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(2);
        } else {
            items.removeItemByKey(2);
            tagValue = new RationalArrayTagValue(2);
        }
        tagValue.setData(values);
        items.set_Item(2, tagValue);
    }

    /**
     * Text under id 1, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag1() {
        return items.containsKey(1) ? ((AsciiTagValue) items.get_Item(1)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 1.
     */
    public void setStringTag1(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(1)) {
            tagValue = new AsciiTagValue(1);
        } else if (ValueConverter.isInstanceOf(items.get_Item(1), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(1);
        } else {
            items.removeItemByKey(1);
            tagValue = new AsciiTagValue(1);
        }
        tagValue.setData(value);
        items.set_Item(1, tagValue);
    }

    /**
     * Whole rational array under id 4, or null when absent.
     */
    public LongFraction[] getObjectsTag4() {
        return items.containsKey(4) ? ((RationalArrayTagValue) items.get_Item(4)).getData() : null;
    }

    /**
     * Array rational setter for id 4.
     */
    public void setObjectsTag4(LongFraction[] values) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(4)) {
            tagValue = new RationalArrayTagValue(4);
        } else if (ValueConverter.isInstanceOf(items.get_Item(4), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(4);
        } else {
            items.removeItemByKey(4);
            tagValue = new RationalArrayTagValue(4);
        }
        tagValue.setData(values);
        items.set_Item(4, tagValue);
    }

    /**
     * Text under id 3, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag3() {
        return items.containsKey(3) ? ((AsciiTagValue) items.get_Item(3)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 3.
     */
    public void setStringTag3(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(3)) {
            tagValue = new AsciiTagValue(3);
        } else if (ValueConverter.isInstanceOf(items.get_Item(3), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(3);
        } else {
            items.removeItemByKey(3);
            tagValue = new AsciiTagValue(3);
        }
        tagValue.setData(value);
        items.set_Item(3, tagValue);
    }

    /**
     * Text under id 18, null when absent.
     */
    public String getStringTag18() {
        return items.containsKey(18) ? ((AsciiTagValue) items.get_Item(18)).getData() : null;
    }

    /**
     * Text setter for id 18.
     */
    public void setStringTag18(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(18)) {
            tagValue = new AsciiTagValue(18);
        } else if (ValueConverter.isInstanceOf(items.get_Item(18), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(18);
        } else {
            items.removeItemByKey(18);
            tagValue = new AsciiTagValue(18);
        }
        tagValue.setData(value);
        items.set_Item(18, tagValue);
    }

    /**
     * Text under id 10, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag10() {
        return items.containsKey(10) ? ((AsciiTagValue) items.get_Item(10)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 10.
     */
    public void setStringTag10(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(10)) {
            tagValue = new AsciiTagValue(10);
        } else if (ValueConverter.isInstanceOf(items.get_Item(10), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(10);
        } else {
            items.removeItemByKey(10);
            tagValue = new AsciiTagValue(10);
        }
        tagValue.setData(value);
        items.set_Item(10, tagValue);
    }

    /**
     * Byte array under id 27 or null when absent.
     */
    public byte[] getBytesTag27() {
        return items.containsKey(27) ? ((ByteArrayValue) items.get_Item(27)).getData() : null;
    }

    /**
     * Stores the caller's byte array under id 27.
     */
    public void setBytesTag27(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(27)) {
            tagValue = new ByteArrayValue(27);
        } else if (ValueConverter.isInstanceOf(items.get_Item(27), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(27);
        } else {
            items.removeItemByKey(27);
            tagValue = new ByteArrayValue(27);
        }
        tagValue.setData(bytes);
        items.set_Item(27, tagValue);
    }

    /**
     * Text under id 8, null when absent.
     */
    public String getStringTag8() {
        return items.containsKey(8) ? ((AsciiTagValue) items.get_Item(8)).getData() : null;
    }

    /**
     * Text setter for id 8.
     */
    public void setStringTag8(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(8)) {
            tagValue = new AsciiTagValue(8);
        } else if (ValueConverter.isInstanceOf(items.get_Item(8), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(8);
        } else {
            items.removeItemByKey(8);
            tagValue = new AsciiTagValue(8);
        }
        tagValue.setData(value);
        items.set_Item(8, tagValue);
    }

    /**
     * First rational under id 13, or null when absent.
     */
    public LongFraction getObjectTag13() {
        return items.containsKey(13) ? ((RationalArrayTagValue) items.get_Item(13)).getData()[0] : null;
    }

    /**
     * One-value rational setter for id 13.
     */
    public void setObjectTag13(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(13)) {
            tagValue = new RationalArrayTagValue(13);
        } else if (ValueConverter.isInstanceOf(items.get_Item(13), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(13);
        } else {
            items.removeItemByKey(13);
            tagValue = new RationalArrayTagValue(13);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(13, tagValue);
    }

    /**
     * Text under id 12, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag12() {
        return items.containsKey(12) ? ((AsciiTagValue) items.get_Item(12)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 12.
     */
    public void setStringTag12(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(12)) {
            tagValue = new AsciiTagValue(12);
        } else if (ValueConverter.isInstanceOf(items.get_Item(12), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(12);
        } else {
            items.removeItemByKey(12);
            tagValue = new AsciiTagValue(12);
        }
        tagValue.setData(value);
        items.set_Item(12, tagValue);
    }

    /**
     * Text under id 9, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag9() {
        return items.containsKey(9) ? ((AsciiTagValue) items.get_Item(9)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 9.
     */
    public void setStringTag9(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(9)) {
            tagValue = new AsciiTagValue(9);
        } else if (ValueConverter.isInstanceOf(items.get_Item(9), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(9);
        } else {
            items.removeItemByKey(9);
            tagValue = new AsciiTagValue(9);
        }
        tagValue.setData(value);
        items.set_Item(9, tagValue);
    }

    /**
     * Whole rational array under id 7, or null when absent.
     */
    public LongFraction[] getObjectsTag7() {
        return items.containsKey(7) ? ((RationalArrayTagValue) items.get_Item(7)).getData() : null;
    }

    /**
     * Array rational setter for id 7.
     */
    public void setObjectsTag7(LongFraction[] values) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(7)) {
            tagValue = new RationalArrayTagValue(7);
        } else if (ValueConverter.isInstanceOf(items.get_Item(7), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(7);
        } else {
            items.removeItemByKey(7);
            tagValue = new RationalArrayTagValue(7);
        }
        tagValue.setData(values);
        items.set_Item(7, tagValue);
    }

    /**
     * Text under id 15, null when absent.
     */
    public String getStringTag15() {
        return items.containsKey(15) ? ((AsciiTagValue) items.get_Item(15)).getData() : null;
    }

    /**
     * Text setter for id 15.
     */
    public void setStringTag15(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(15)) {
            tagValue = new AsciiTagValue(15);
        } else if (ValueConverter.isInstanceOf(items.get_Item(15), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(15);
        } else {
            items.removeItemByKey(15);
            tagValue = new AsciiTagValue(15);
        }
        tagValue.setData(value);
        items.set_Item(15, tagValue);
    }

    /**
     * Text under id 14, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag14() {
        return items.containsKey(14) ? ((AsciiTagValue) items.get_Item(14)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for id 14.
     */
    public void setStringTag14(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(14)) {
            tagValue = new AsciiTagValue(14);
        } else if (ValueConverter.isInstanceOf(items.get_Item(14), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(14);
        } else {
            items.removeItemByKey(14);
            tagValue = new AsciiTagValue(14);
        }
        tagValue.setData(value);
        items.set_Item(14, tagValue);
    }

    /**
     * Unlike the other byte getters, reads the untyped getValue() of whatever entry is under id 0
     * and converts it with ValueConverter.cast, so no cast to a particular tag class is done here.
     * When the id is absent, null is handed to cast and its result is returned.
     */
    public byte[] getBytesTag0() {
        return ValueConverter.cast(items.containsKey(0) ? items.get_Item(0).getValue() : null, byte[].class);
    }

    /**
     * Stores a byte array under id 0 as a ByteArrayTagValue, replacing an entry of any other
     * class.
     */
    public void setBytesTag0(byte[] bytes) {
        ByteArrayTagValue tagValue;
        if (!items.containsKey(0)) {
            tagValue = new ByteArrayTagValue(0);
        } else if (ValueConverter.isInstanceOf(items.get_Item(0), ByteArrayTagValue.class)) {
            tagValue = (ByteArrayTagValue) items.get_Item(0);
        } else {
            items.removeItemByKey(0);
            tagValue = new ByteArrayTagValue(0);
        }
        tagValue.setData(bytes);
        items.set_Item(0, tagValue);
    }

    /**
     * 16-bit read under 41991, default 0.
     */
    public int getUnsignedShortTag41991() {
        return items.containsKey(41991) ? ((UnsignedShortArray) items.get_Item(41991)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41991.
     */
    public void setUnsignedShortTag41991(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41991)) {
            tagValue = new UnsignedShortArray(41991);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41991), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41991);
        } else {
            items.removeItemByKey(41991);
            tagValue = new UnsignedShortArray(41991);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41991, tagValue);
    }

    /**
     * First rational under 42240, or null when absent.
     */
    public LongFraction getObjectTag42240() {
        return items.containsKey(42240) ? ((RationalArrayTagValue) items.get_Item(42240)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 42240.
     */
    public void setObjectTag42240(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(42240)) {
            tagValue = new RationalArrayTagValue(42240);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42240), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(42240);
        } else {
            items.removeItemByKey(42240);
            tagValue = new RationalArrayTagValue(42240);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(42240, tagValue);
    }

    /**
     * The mask keeps the low 32 bits of the stored long as an unsigned value: a stored -1 reads as
     * 4294967295, and 4294967301 (2^32 + 5) reads as 5. An absent id reads as 0.
     */
    public long getLongTag34867() {
        return items.containsKey(34867) ? ((UnsignedIntArrayTagValue) items.get_Item(34867)).getData()[0] & 0xffffffffL : 0;
    }

    /**
     * Writes one long under 34867 as an UnsignedIntArrayTagValue.
     */
    public void setLongTag34867(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(34867)) {
            tagValue = new UnsignedIntArrayTagValue(34867);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34867), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(34867);
        } else {
            items.removeItemByKey(34867);
            tagValue = new UnsignedIntArrayTagValue(34867);
        }
        tagValue.setData(new long[1]);
        // Stored unmasked; the 32-bit cut only happens when the getter reads it.
        tagValue.getData()[0] = value;
        items.set_Item(34867, tagValue);
    }

    /**
     * Unsigned 32-bit read under 34868, default 0.
     */
    public long getLongTag34868() {
        return items.containsKey(34868) ? ((UnsignedIntArrayTagValue) items.get_Item(34868)).getData()[0] & 0xffffffffL : 0;
    }

    /**
     * Writes one long under 34868.
     */
    public void setLongTag34868(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(34868)) {
            tagValue = new UnsignedIntArrayTagValue(34868);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34868), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(34868);
        } else {
            items.removeItemByKey(34868);
            tagValue = new UnsignedIntArrayTagValue(34868);
        }
        tagValue.setData(new long[1]);
        tagValue.getData()[0] = value;
        items.set_Item(34868, tagValue);
    }

    /**
     * Unsigned 32-bit read under 34869, default 0.
     */
    public long getLongTag34869() {
        return items.containsKey(34869) ? ((UnsignedIntArrayTagValue) items.get_Item(34869)).getData()[0] & 0xffffffffL : 0;
    }

    /**
     * Writes one long under 34869.
     */
    public void setLongTag34869(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(34869)) {
            tagValue = new UnsignedIntArrayTagValue(34869);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34869), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(34869);
        } else {
            items.removeItemByKey(34869);
            tagValue = new UnsignedIntArrayTagValue(34869);
        }
        tagValue.setData(new long[1]);
        tagValue.getData()[0] = value;
        items.set_Item(34869, tagValue);
    }

    /**
     * Unsigned 32-bit read under 34855, default 0.
     */
    public long getLongTag34855() {
        return items.containsKey(34855) ? ((UnsignedIntArrayTagValue) items.get_Item(34855)).getData()[0] & 0xffffffffL : 0;
    }

    /**
     * Writes one long under 34855.
     */
    public void setLongTag34855(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(34855)) {
            tagValue = new UnsignedIntArrayTagValue(34855);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34855), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(34855);
        } else {
            items.removeItemByKey(34855);
            tagValue = new UnsignedIntArrayTagValue(34855);
        }
        tagValue.setData(new long[1]);
        tagValue.getData()[0] = value;
        items.set_Item(34855, tagValue);
    }

    /**
     * Text under 42016, null when absent.
     */
    public String getStringTag42016() {
        return items.containsKey(42016) ? ((AsciiTagValue) items.get_Item(42016)).getData() : null;
    }

    /**
     * Text setter for 42016.
     */
    public void setStringTag42016(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(42016)) {
            tagValue = new AsciiTagValue(42016);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42016), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(42016);
        } else {
            items.removeItemByKey(42016);
            tagValue = new AsciiTagValue(42016);
        }
        tagValue.setData(value);
        items.set_Item(42016, tagValue);
    }

    /**
     * Text under 42035, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag42035() {
        return items.containsKey(42035) ? ((AsciiTagValue) items.get_Item(42035)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for 42035.
     */
    public void setStringTag42035(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(42035)) {
            tagValue = new AsciiTagValue(42035);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42035), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(42035);
        } else {
            items.removeItemByKey(42035);
            tagValue = new AsciiTagValue(42035);
        }
        tagValue.setData(value);
        items.set_Item(42035, tagValue);
    }

    /**
     * Text under 42036, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag42036() {
        return items.containsKey(42036) ? ((AsciiTagValue) items.get_Item(42036)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for 42036.
     */
    public void setStringTag42036(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(42036)) {
            tagValue = new AsciiTagValue(42036);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42036), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(42036);
        } else {
            items.removeItemByKey(42036);
            tagValue = new AsciiTagValue(42036);
        }
        tagValue.setData(value);
        items.set_Item(42036, tagValue);
    }

    /**
     * Text under 42037, defaulting to StringHelper.EMPTY.
     */
    public String getStringTag42037() {
        return items.containsKey(42037) ? ((AsciiTagValue) items.get_Item(42037)).getData() : StringHelper.EMPTY;
    }

    /**
     * Text setter for 42037.
     */
    public void setStringTag42037(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(42037)) {
            tagValue = new AsciiTagValue(42037);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42037), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(42037);
        } else {
            items.removeItemByKey(42037);
            tagValue = new AsciiTagValue(42037);
        }
        tagValue.setData(value);
        items.set_Item(42037, tagValue);
    }

    /**
     * Whole rational array under 42034, or null when absent.
     */
    public LongFraction[] getObjectsTag42034() {
        return items.containsKey(42034) ? ((RationalArrayTagValue) items.get_Item(42034)).getData() : null;
    }

    /**
     * Array rational setter for 42034; the stored count follows the caller's array.
     */
    public void setObjectsTag42034(LongFraction[] values) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(42034)) {
            tagValue = new RationalArrayTagValue(42034);
        } else if (ValueConverter.isInstanceOf(items.get_Item(42034), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(42034);
        } else {
            items.removeItemByKey(42034);
            tagValue = new RationalArrayTagValue(42034);
        }
        tagValue.setData(values);
        items.set_Item(42034, tagValue);
    }

    /**
     * 16-bit read under 37384, default 0.
     */
    public int getUnsignedShortTag37384() {
        return items.containsKey(37384) ? ((UnsignedShortArray) items.get_Item(37384)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 37384.
     */
    public void setUnsignedShortTag37384(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(37384)) {
            tagValue = new UnsignedShortArray(37384);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37384), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(37384);
        } else {
            items.removeItemByKey(37384);
            tagValue = new UnsignedShortArray(37384);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(37384, tagValue);
    }

    // Once tag 37500 holds data, an empty array is cached until that tag is set again.
    public TiffTagValue[] getSubItems() {
        // pending is true on a new store and after setSeedBytes; while getSeedBytes returns null
        // the cache is left as it is, so a new store returns null here.
        if (pending && getSeedBytes() != null) {
            // The only assignment to subItems in this class, and the array it makes has length 0.
            subItems = new TiffTagValue[0];
            // Clearing pending stops later calls from rebuilding. Example: after setSeedBytes(b)
            // the first getSubItems call caches a new empty array, and a second call returns that
            // same array.
            pending = false;
        }
        return subItems;
    }

    /**
     * Returns the ByteArrayValue data under 37500 or null; getSubItems uses a non-null result as
     * its trigger to build the cache.
     */
    public byte[] getSeedBytes() {
        return items.containsKey(37500) ? ((ByteArrayValue) items.get_Item(37500)).getData() : null;
    }

    /**
     * Stores the caller's bytes under 37500 and marks the sub-item cache for rebuilding.
     */
    public void setSeedBytes(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(37500)) {
            tagValue = new ByteArrayValue(37500);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37500), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(37500);
        } else {
            items.removeItemByKey(37500);
            tagValue = new ByteArrayValue(37500);
        }
        tagValue.setData(bytes);
        // Setting pending here, on every call, makes the next getSubItems call build a new array,
        // even if an earlier call had already cached one.
        pending = true;
        items.set_Item(37500, tagValue);
    }

    /**
     * First rational under 37381, or null when absent.
     */
    public LongFraction getObjectTag37381() {
        return items.containsKey(37381) ? ((RationalArrayTagValue) items.get_Item(37381)).getData()[0] : null;
    }

    /**
     * One-value rational setter for 37381.
     */
    public void setObjectTag37381(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(37381)) {
            tagValue = new RationalArrayTagValue(37381);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37381), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(37381);
        } else {
            items.removeItemByKey(37381);
            tagValue = new RationalArrayTagValue(37381);
        }
        tagValue.setData(new LongFraction[1]);
        tagValue.getData()[0] = value;
        items.set_Item(37381, tagValue);
    }

    /**
     * 16-bit read under 37383, default 0.
     */
    public int getUnsignedShortTag37383() {
        return items.containsKey(37383) ? ((UnsignedShortArray) items.get_Item(37383)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 37383.
     */
    public void setUnsignedShortTag37383(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(37383)) {
            tagValue = new UnsignedShortArray(37383);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37383), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(37383);
        } else {
            items.removeItemByKey(37383);
            tagValue = new UnsignedShortArray(37383);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(37383, tagValue);
    }

    /**
     * Byte array under 34856 or null when absent.
     */
    public byte[] getBytesTag34856() {
        return items.containsKey(34856) ? ((ByteArrayValue) items.get_Item(34856)).getData() : null;
    }

    /**
     * Stores the caller's byte array under 34856.
     */
    public void setBytesTag34856(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(34856)) {
            tagValue = new ByteArrayValue(34856);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34856), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(34856);
        } else {
            items.removeItemByKey(34856);
            tagValue = new ByteArrayValue(34856);
        }
        tagValue.setData(bytes);
        items.set_Item(34856, tagValue);
    }

    // Accepts the value stored either as a short or as a long tag.
    public long getLongTag40962() {
        // An absent id reads as 0.
        if (!items.containsKey(40962)) {
            return 0;
        }

        // The short entry is checked first; element 0 of its int data is widened to long, so a
        // stored 640 returns 640.
        if (ValueConverter.isInstanceOf(items.get_Item(40962), UnsignedShortArray.class)) {
            return ((UnsignedShortArray) items.get_Item(40962)).getData()[0];
        } else if (ValueConverter.isInstanceOf(items.get_Item(40962), UnsignedIntArrayTagValue.class)) {
            // A long entry returns element 0 of its long data as stored.
            return ((UnsignedIntArrayTagValue) items.get_Item(40962)).getData()[0];
        }

        // Entries of any other class fall through to 0 rather than throwing, unlike the casting
        // getters.
        return 0;
    }

    /**
     * Writes only UnsignedIntArrayTagValue entries; an entry failing the isInstanceOf check, such
     * as an UnsignedShortArray the getter accepts, is removed and replaced on the first set.
     */
    public void setLongTag40962(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(40962)) {
            tagValue = new UnsignedIntArrayTagValue(40962);
        } else if (ValueConverter.isInstanceOf(items.get_Item(40962), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(40962);
        } else {
            items.removeItemByKey(40962);
            tagValue = new UnsignedIntArrayTagValue(40962);
        }
        // One-slot long array with the value written to slot 0.
        tagValue.setData(new long[1]);
        tagValue.getData()[0] = value;
        items.set_Item(40962, tagValue);
    }

    // Accepts the value stored either as a short or as a long tag.
    public long getLongTag40963() {
        // Same two-class read as for 40962: absent gives 0.
        if (!items.containsKey(40963)) {
            return 0;
        }

        // Short entry first, widened from int to long.
        if (ValueConverter.isInstanceOf(items.get_Item(40963), UnsignedShortArray.class)) {
            return ((UnsignedShortArray) items.get_Item(40963)).getData()[0];
        } else if (ValueConverter.isInstanceOf(items.get_Item(40963), UnsignedIntArrayTagValue.class)) {
            // Then a long entry, returned as stored.
            return ((UnsignedIntArrayTagValue) items.get_Item(40963)).getData()[0];
        }

        // Any other class under 40963 reads as 0.
        return 0;
    }

    /**
     * Always leaves an UnsignedIntArrayTagValue under 40963, even when a short entry was there
     * before.
     */
    public void setLongTag40963(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(40963)) {
            tagValue = new UnsignedIntArrayTagValue(40963);
        } else if (ValueConverter.isInstanceOf(items.get_Item(40963), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(40963);
        } else {
            items.removeItemByKey(40963);
            tagValue = new UnsignedIntArrayTagValue(40963);
        }
        // Inline one-element array, unlike the allocate-then-fill form in the 40962 setter.
        tagValue.setData(new long[]{value});
        items.set_Item(40963, tagValue);
    }

    /**
     * Copies the dictionary values into a new array sized from items.size(), in the order
     * getValues yields them. An empty store gives a zero-length array, not null, unlike
     * getItemsByCategory; later puts or removals do not change the length of the array already
     * returned.
     */
    public TiffTagValue[] getAllItems() {
        TiffTagValue[] tags = new TiffTagValue[items.size()];
        items.getValues().copyToTArray(tags, 0);
        return tags;
    }

    /**
     * Replaces the whole content: clear runs first even when tags is null, so setAllItems(null)
     * leaves an empty store.
     */
    public void setAllItems(TiffTagValue[] tags) {
        items.clear();
        if (tags != null) {
            for (TiffTagValue tag : tags) {
                // Keys come from getTagId(), so two tags with the same id leave only the later
                // one, and a null element fails on the method call. No class check happens here,
                // so a tag whose class differs from what a getter casts to makes that getter throw
                // until the matching setter replaces it. pending is not touched, so a cached
                // sub-item array survives this call.
                items.set_Item(tag.getTagId(), tag);
            }
        }
    }

    /**
     * Unsigned 32-bit read under 34866, default 0.
     */
    public long getLongTag34866() {
        return items.containsKey(34866) ? ((UnsignedIntArrayTagValue) items.get_Item(34866)).getData()[0] & 0xffffffffL : 0;
    }

    /**
     * Writes one long under 34866.
     */
    public void setLongTag34866(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(34866)) {
            tagValue = new UnsignedIntArrayTagValue(34866);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34866), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(34866);
        } else {
            items.removeItemByKey(34866);
            tagValue = new UnsignedIntArrayTagValue(34866);
        }
        tagValue.setData(new long[1]);
        tagValue.getData()[0] = value;
        items.set_Item(34866, tagValue);
    }

    /**
     * Text under 40964, null when absent.
     */
    public String getStringTag40964() {
        return items.containsKey(40964) ? ((AsciiTagValue) items.get_Item(40964)).getData() : null;
    }

    /**
     * Text setter for 40964.
     */
    public void setStringTag40964(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(40964)) {
            tagValue = new AsciiTagValue(40964);
        } else if (ValueConverter.isInstanceOf(items.get_Item(40964), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(40964);
        } else {
            items.removeItemByKey(40964);
            tagValue = new AsciiTagValue(40964);
        }
        tagValue.setData(value);
        items.set_Item(40964, tagValue);
    }

    /**
     * 16-bit read under 41993, default 0.
     */
    public int getUnsignedShortTag41993() {
        return items.containsKey(41993) ? ((UnsignedShortArray) items.get_Item(41993)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41993.
     */
    public void setUnsignedShortTag41993(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41993)) {
            tagValue = new UnsignedShortArray(41993);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41993), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41993);
        } else {
            items.removeItemByKey(41993);
            tagValue = new UnsignedShortArray(41993);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41993, tagValue);
    }

    /**
     * 16-bit read under 41990, default 0.
     */
    public int getUnsignedShortTag41990() {
        return items.containsKey(41990) ? ((UnsignedShortArray) items.get_Item(41990)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41990.
     */
    public void setUnsignedShortTag41990(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41990)) {
            tagValue = new UnsignedShortArray(41990);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41990), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41990);
        } else {
            items.removeItemByKey(41990);
            tagValue = new UnsignedShortArray(41990);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41990, tagValue);
    }

    /**
     * Same mask-and-narrow read as for 41728: a stored 0x80 returns -128, and an absent id returns
     * 0.
     */
    public byte getByteTag41729() {
        return items.containsKey(41729) ? (byte) (((ByteArrayValue) items.get_Item(41729)).getData()[0] & 0xff) : (byte) 0;
    }

    /**
     * Stores one byte under 41729 as a ByteArrayValue.
     */
    public void setByteTag41729(byte value) {
        ByteArrayValue tagValue;
        if (!items.containsKey(41729)) {
            tagValue = new ByteArrayValue(41729);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41729), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(41729);
        } else {
            items.removeItemByKey(41729);
            tagValue = new ByteArrayValue(41729);
        }
        // Allocates a one-byte array and then writes slot 0, where setByteTag41728 builds the
        // array inline and calls setValue.
        tagValue.setData(new byte[1]);
        tagValue.getData()[0] = value;
        items.set_Item(41729, tagValue);
    }

    /**
     * 16-bit read under 41495, default 0.
     */
    public int getUnsignedShortTag41495() {
        return items.containsKey(41495) ? ((UnsignedShortArray) items.get_Item(41495)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41495.
     */
    public void setUnsignedShortTag41495(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41495)) {
            tagValue = new UnsignedShortArray(41495);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41495), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41495);
        } else {
            items.removeItemByKey(41495);
            tagValue = new UnsignedShortArray(41495);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41495, tagValue);
    }

    /**
     * 16-bit read under 34864, default 0.
     */
    public int getUnsignedShortTag34864() {
        return items.containsKey(34864) ? ((UnsignedShortArray) items.get_Item(34864)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 34864.
     */
    public void setUnsignedShortTag34864(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(34864)) {
            tagValue = new UnsignedShortArray(34864);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34864), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(34864);
        } else {
            items.removeItemByKey(34864);
            tagValue = new UnsignedShortArray(34864);
        }
        // Stores through setValue rather than setData, with a one-element array.
        tagValue.setValue(new int[]{value});
        items.set_Item(34864, tagValue);
    }

    /**
     * 16-bit read under 41994, default 0.
     */
    public int getUnsignedShortTag41994() {
        return items.containsKey(41994) ? ((UnsignedShortArray) items.get_Item(41994)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41994.
     */
    public void setUnsignedShortTag41994(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41994)) {
            tagValue = new UnsignedShortArray(41994);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41994), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41994);
        } else {
            items.removeItemByKey(41994);
            tagValue = new UnsignedShortArray(41994);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41994, tagValue);
    }

    /**
     * First signed rational under 37377, or null when absent.
     */
    public IntFraction getHandleTag37377() {
        return items.containsKey(37377) ? ((SignedRationalArray) items.get_Item(37377)).getData()[0] : null;
    }

    /**
     * Writes one IntFraction under 37377.
     */
    public void setHandleTag37377(IntFraction value) {
        SignedRationalArray tagValue;
        if (!items.containsKey(37377)) {
            tagValue = new SignedRationalArray(37377);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37377), SignedRationalArray.class)) {
            tagValue = (SignedRationalArray) items.get_Item(37377);
        } else {
            items.removeItemByKey(37377);
            tagValue = new SignedRationalArray(37377);
        }
        // Inline one-element array holding the value.
        tagValue.setData(new IntFraction[]{value});
        items.set_Item(37377, tagValue);
    }

    /**
     * Byte array under 41484 or null when absent.
     */
    public byte[] getBytesTag41484() {
        return items.containsKey(41484) ? ((ByteArrayValue) items.get_Item(41484)).getData() : null;
    }

    /**
     * Stores the caller's byte array under 41484.
     */
    public void setBytesTag41484(byte[] bytes) {
        ByteArrayValue tagValue;
        if (!items.containsKey(41484)) {
            tagValue = new ByteArrayValue(41484);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41484), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(41484);
        } else {
            items.removeItemByKey(41484);
            tagValue = new ByteArrayValue(41484);
        }
        tagValue.setData(bytes);
        items.set_Item(41484, tagValue);
    }

    /**
     * Text under 34852, null when absent.
     */
    public String getStringTag34852() {
        return items.containsKey(34852) ? ((AsciiTagValue) items.get_Item(34852)).getData() : null;
    }

    /**
     * Text setter for 34852.
     */
    public void setStringTag34852(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(34852)) {
            tagValue = new AsciiTagValue(34852);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34852), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(34852);
        } else {
            items.removeItemByKey(34852);
            tagValue = new AsciiTagValue(34852);
        }
        tagValue.setData(value);
        items.set_Item(34852, tagValue);
    }

    /**
     * Unsigned 32-bit read under 34865, default 0.
     */
    public long getLongTag34865() {
        return items.containsKey(34865) ? ((UnsignedIntArrayTagValue) items.get_Item(34865)).getData()[0] & 0xffffffffL : 0;
    }

    /**
     * Writes one long under 34865.
     */
    public void setLongTag34865(long value) {
        UnsignedIntArrayTagValue tagValue;
        if (!items.containsKey(34865)) {
            tagValue = new UnsignedIntArrayTagValue(34865);
        } else if (ValueConverter.isInstanceOf(items.get_Item(34865), UnsignedIntArrayTagValue.class)) {
            tagValue = (UnsignedIntArrayTagValue) items.get_Item(34865);
        } else {
            items.removeItemByKey(34865);
            tagValue = new UnsignedIntArrayTagValue(34865);
        }
        tagValue.setData(new long[1]);
        tagValue.getData()[0] = value;
        items.set_Item(34865, tagValue);
    }

    /**
     * Returns the whole int array of the UnsignedShortArray with no 16-bit masking, unlike the
     * single-value short getters, so elements come back as stored; null when absent.
     */
    public int[] getIntsTag37396() {
        return items.containsKey(37396) ? ((UnsignedShortArray) items.get_Item(37396)).getData() : null;
    }

    /**
     * Array form of the unsigned-short setter; the caller's array is stored without a length or
     * range check.
     */
    public void setIntsTag37396(int[] values) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(37396)) {
            tagValue = new UnsignedShortArray(37396);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37396), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(37396);
        } else {
            items.removeItemByKey(37396);
            tagValue = new UnsignedShortArray(37396);
        }
        tagValue.setData(values);
        items.set_Item(37396, tagValue);
    }

    /**
     * First rational under 37382, or null when absent.
     */
    public LongFraction getObjectTag37382() {
        return items.containsKey(37382) ? ((RationalArrayTagValue) items.get_Item(37382)).getData()[0] : null;
    }

    /**
     * Writes one LongFraction under 37382.
     */
    public void setObjectTag37382(LongFraction value) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(37382)) {
            tagValue = new RationalArrayTagValue(37382);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37382), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(37382);
        } else {
            items.removeItemByKey(37382);
            tagValue = new RationalArrayTagValue(37382);
        }
        // Inline one-element array holding the value.
        tagValue.setData(new LongFraction[]{value});
        items.set_Item(37382, tagValue);
    }

    /**
     * 16-bit read under 41996, default 0.
     */
    public int getUnsignedShortTag41996() {
        return items.containsKey(41996) ? ((UnsignedShortArray) items.get_Item(41996)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41996.
     */
    public void setUnsignedShortTag41996(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41996)) {
            tagValue = new UnsignedShortArray(41996);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41996), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41996);
        } else {
            items.removeItemByKey(41996);
            tagValue = new UnsignedShortArray(41996);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41996, tagValue);
    }

    /**
     * Whole unmasked int array under 41492, or null when absent.
     */
    public int[] getIntsTag41492() {
        return items.containsKey(41492) ? ((UnsignedShortArray) items.get_Item(41492)).getData() : null;
    }

    /**
     * Array setter for 41492.
     */
    public void setIntsTag41492(int[] values) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41492)) {
            tagValue = new UnsignedShortArray(41492);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41492), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41492);
        } else {
            items.removeItemByKey(41492);
            tagValue = new UnsignedShortArray(41492);
        }
        // Goes through setValue rather than setData, as in the 34864 setter.
        tagValue.setValue(values);
        items.set_Item(41492, tagValue);
    }

    /**
     * Text under 37520, null when absent.
     */
    public String getStringTag37520() {
        return items.containsKey(37520) ? ((AsciiTagValue) items.get_Item(37520)).getData() : null;
    }

    /**
     * Text setter for 37520.
     */
    public void setStringTag37520(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(37520)) {
            tagValue = new AsciiTagValue(37520);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37520), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(37520);
        } else {
            items.removeItemByKey(37520);
            tagValue = new AsciiTagValue(37520);
        }
        tagValue.setData(value);
        items.set_Item(37520, tagValue);
    }

    /**
     * Text under 37522, null when absent.
     */
    public String getStringTag37522() {
        return items.containsKey(37522) ? ((AsciiTagValue) items.get_Item(37522)).getData() : null;
    }

    /**
     * Text setter for 37522.
     */
    public void setStringTag37522(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(37522)) {
            tagValue = new AsciiTagValue(37522);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37522), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(37522);
        } else {
            items.removeItemByKey(37522);
            tagValue = new AsciiTagValue(37522);
        }
        tagValue.setData(value);
        items.set_Item(37522, tagValue);
    }

    /**
     * Text under 37521, null when absent.
     */
    public String getStringTag37521() {
        return items.containsKey(37521) ? ((AsciiTagValue) items.get_Item(37521)).getData() : null;
    }

    /**
     * Text setter for 37521.
     */
    public void setStringTag37521(String value) {
        AsciiTagValue tagValue;
        if (!items.containsKey(37521)) {
            tagValue = new AsciiTagValue(37521);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37521), AsciiTagValue.class)) {
            tagValue = (AsciiTagValue) items.get_Item(37521);
        } else {
            items.removeItemByKey(37521);
            tagValue = new AsciiTagValue(37521);
        }
        tagValue.setData(value);
        items.set_Item(37521, tagValue);
    }

    /**
     * Turns the raw bytes under 37510 into a string with the default code page; an absent id
     * yields null, and an entry of another class makes the cast throw.
     */
    public String getDecodedText() {
        if (items.containsKey(37510)) {
            byte[] bytes = ((ByteArrayValue) items.get_Item(37510)).getData();
            // Decoding starts at offset 0 and the length comes from
            // ArrayUtil2.wrap(bytes).getLength(), so the full stored array is decoded.
            return CodePageEncoding.getDefault().getString(bytes, 0, ArrayUtil2.wrap(bytes).getLength());
        }
        return null;
    }

    /**
     * Encodes the text with the same default code page getDecodedText uses, so text that code page
     * can represent comes back unchanged. value must be non-null, since value.length() is called.
     */
    public void setEncodedText(String value) {
        ByteArrayValue tagValue;
        if (!items.containsKey(37510)) {
            tagValue = new ByteArrayValue(37510);
        } else if (ValueConverter.isInstanceOf(items.get_Item(37510), ByteArrayValue.class)) {
            tagValue = (ByteArrayValue) items.get_Item(37510);
        } else {
            items.removeItemByKey(37510);
            tagValue = new ByteArrayValue(37510);
        }
        // Encodes every character from index 0 to value.length() and stores the resulting bytes as
        // the entry's data.
        tagValue.setData(CodePageEncoding.getDefault().getBytes(StringHelper.toCharArray(value), 0, value.length()));
        items.set_Item(37510, tagValue);
    }

    /**
     * 16-bit read under 41987, default 0.
     */
    public int getUnsignedShortTag41987() {
        return items.containsKey(41987) ? ((UnsignedShortArray) items.get_Item(41987)).getData()[0] & 0xffff : 0;
    }

    /**
     * Writes one unsigned short under 41987.
     */
    public void setUnsignedShortTag41987(int value) {
        UnsignedShortArray tagValue;
        if (!items.containsKey(41987)) {
            tagValue = new UnsignedShortArray(41987);
        } else if (ValueConverter.isInstanceOf(items.get_Item(41987), UnsignedShortArray.class)) {
            tagValue = (UnsignedShortArray) items.get_Item(41987);
        } else {
            items.removeItemByKey(41987);
            tagValue = new UnsignedShortArray(41987);
        }
        tagValue.setData(new int[]{value});
        items.set_Item(41987, tagValue);
    }

    /**
     * Whole rational array under 318, or null when absent.
     */
    public LongFraction[] getObjectsTag318() {
        return items.containsKey(318) ? ((RationalArrayTagValue) items.get_Item(318)).getData() : null;
    }

    /**
     * Array rational setter for 318; the stored count follows the caller's array.
     */
    public void setObjectsTag318(LongFraction[] values) {
        RationalArrayTagValue tagValue;
        if (!items.containsKey(318)) {
            tagValue = new RationalArrayTagValue(318);
        } else if (ValueConverter.isInstanceOf(items.get_Item(318), RationalArrayTagValue.class)) {
            tagValue = (RationalArrayTagValue) items.get_Item(318);
        } else {
            items.removeItemByKey(318);
            tagValue = new RationalArrayTagValue(318);
        }
        tagValue.setData(values);
        items.set_Item(318, tagValue);
    }

    /**
     * Package-private shortcut for category 0; the public methods below ask for categories 1 and
     * 2. All three return null, not an empty array, when nothing matches.
     */
    TiffTagValue[] getPrimaryItems() {
        return getItemsByCategory(0);
    }

    public TiffTagValue[] getSecondaryItems() {
        return getItemsByCategory(1);
    }

    public TiffTagValue[] getTertiaryItems() {
        return getItemsByCategory(2);
    }

    /**
     * Removes the entry for tagId, so that id's getter falls back to its default. Removing 37500
     * does not reset pending, so getSubItems keeps any array it already cached.
     */
    public void removeItem(int tagId) {
        items.removeItemByKey(tagId);
    }

    // Collects the valid tags whose group in TagTable equals the given category; null when none match.
    protected TiffTagValue[] getItemsByCategory(int category) {
        // Collects matches in the order getValues yields the entries.
        List<TiffTagValue> list = new List<TiffTagValue>();
        for (TiffTagValue tag : items.getValues()) {
            // containsKey guards get_Item for tags TagTable does not list, and the comparison
            // picks one group; the key used is getTag(), while setAllItems keys the dictionary by
            // getTagId().
            if (TagTable.groups.containsKey(tag.getTag()) && TagTable.groups.get_Item(tag.getTag()) == category) {
                // A tag in the right group is still left out if TagTable.isValid rejects it.
                if (TagTable.isValid(tag)) {
                    list.addItem(tag);
                }
            }
        }
        // An empty result becomes null rather than a zero-length array, so callers must check for
        // null; getAllItems returns an empty array instead.
        if (list.size() > 0) {
            return list.toArray(new TiffTagValue[0]);
        }
        return null;
    }
}
