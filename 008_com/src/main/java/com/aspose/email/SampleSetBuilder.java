package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Sample sets builder
 */
class SampleSetBuilder {
    /**
     * Builds a NamedItemList by name.
     * @param name Name of sample collection.
     * @return Sample collection, or an empty one when the name is not known.
     */
    static NamedItemList create(String name) {
        NamedItemList result = new NamedItemList();
        switch (nameIndex.indexOf(name)) {
            case 0:
                result = createSetA();
                break;
            case 1:
                result = createSetB();
                break;
            case 2:
                result = createSetC();
                break;
            case 3:
                result = createSetD();
                break;
            case 4:
                result = createSetE();
                break;
            case 5:
                result = createSetF();
                break;
            case 6:
                result = createSetG();
                break;
            case 7:
                result = createSetH();
                break;
            case 8:
                result = createSetI();
                break;
            case 9:
                result = createSetJ();
                break;
            case 10:
                result = createSetK();
                break;
            case 11:
                result = createSetL();
                break;
            case 12:
                result = createSetM();
                break;
            case 13:
                result = createSetN();
                break;
            case 14:
                result = createSetO();
                break;
            case 15:
                result = createSetP();
                break;
            case 16:
                result = createSetQ();
                break;
            case 17:
                result = createSetR();
                break;
            case 18:
                result = createSetS();
                break;
            case 19:
                result = createSetT();
                break;
            case 20:
                result = createSetU();
                break;
            case 21:
                result = createSetV();
                break;
            case 22:
                result = createSetW();
                break;
            case 23:
                result = createSetX();
                break;
            case 24:
                result = createSetY();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Creates the first sample collection.
     * @return Sample collection.
     */
    static NamedItemList createSetA() {
        NamedItemList result = new NamedItemList();

        Item item1 = createItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));
        result.addItem(item1);

        Item item2 = createItem(StringDecoder.decode(new byte[]{}), null, null, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        Assertions.check(StringDecoder.decode(new byte[]{}).equals(item2.toString()));
        result.addItem(item2);

        return result;
    }

    /**
     * Creates the second sample collection.
     * @return Sample collection.
     */
    static NamedItemList createSetB() {
        NamedItemList result = new NamedItemList();

        Item item1 = createItem(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
        result.addItem(item1);
        Assertions.check(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), item1.toString()));

        return result;
    }
}
