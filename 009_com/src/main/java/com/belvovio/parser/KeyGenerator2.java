/*
 * Builds a key string and salt bytes from constants in ParserConstants. The constructor walks a
 * password string one character position at a time. At each position it uses entries of the
 * encoded tables to choose a distinct entry of the shared products list and stores that entry's
 * instance in a byte-keyed cipher map. deriveKey and deriveSalt then enumerate that map in its key
 * order, so the same tables give the same map and the same KeyMaterial. create and
 * buildKeyMaterial are the entry points, and every constructor call resets the static Counter.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

class KeyGenerator2 {
    /**
     * Order matters: the indices chosen in the constructor refer to positions in this list.
     */
    public static GenericList<ByteMappedText> products;

    private Dictionary<Byte, ByteMappedText> _cipherMap;

    public Dictionary<Byte, ByteMappedText> getCipherMap() {
        return this._cipherMap;
    }

    public void setCipherMap(Dictionary<Byte, ByteMappedText> value) {
        this._cipherMap = value;
    }

    /**
     * Shared across instances; each constructor sets it to products.size() before nextIndex uses
     * it as the wrap-around bound.
     */
    private static int Counter = 0;
    private GenericList<Integer> usedIndices = new GenericList<Integer>();

    static {
        products = new GenericList<ByteMappedText>();
        products.addItem(new ImageHeaderChunk("Aspose.Words"));
        products.addItem(new CellsProduct("Aspose.Cells"));
        products.addItem(new PaletteChunk("Aspose.Pdf"));
        products.addItem(new ImagesProduct("Aspose.Images"));
        products.addItem(new EmailsProduct("Aspose.Emails"));
        products.addItem(new RawChunk("Aspose.Slides"));
        products.addItem(new DiagramProduct("Aspose.Diagram"));
        products.addItem(new BaseProduct("Aspose.Base"));
        products.addItem(new LicenseProduct("Aspose.License"));
        products.addItem(new BarcodeProduct("Aspose.Barcode"));
    }

    /**
     * Probes forward from the initial index to the first index not yet used, wrapping to 0 once;
     * with Counter 10 and indices 3 and 4 taken, 3 gives 5. If a second wrap occurs because every
     * index is taken, the initial index is returned and reused. The result is recorded as used.
     */
    private int nextIndex(int _initialIndex) {
        Boolean _firstTry = true;
        int _idx = _initialIndex;

        while (usedIndices.containsItem(_idx)) {
            _idx++;
            if (_idx >= Counter) {
                _idx = 0;
                if (_firstTry) {
                    _firstTry = false;
                    continue;
                } else {
                    _idx = _initialIndex;
                    break;
                }
            }
        }
        usedIndices.addItem(_idx);
        return _idx;
    }

    private KeyGenerator2(String passwd) {
        usedIndices.clear();
        Counter = products.size();
        int _passwordLength = passwd.length();
        this.setCipherMap(new Dictionary<Byte, ByteMappedText>());

        int _tableIndex1 = 0;
        int _tableIndex2 = 0;
        int _bitFive = 0;
        ByteMappedText _product = null;
        // The encoded tables must have at least as many entries as the password has characters,
        // since position x indexes each of them.
        for (int _x = 0; _x < _passwordLength; _x++) {
            _tableIndex1 = TypeCast.toInt32(ParserConstants.encodedTables[0][_x], 6);
            _tableIndex2 = TypeCast.toInt32(ParserConstants.encodedTables[1][_x], 6);

            // The absolute difference of the two table entries selects the product.
            if (_tableIndex2 > _tableIndex1)
                _bitFive = _tableIndex2 - _tableIndex1;
            else
                _bitFive = _tableIndex1 - _tableIndex2;

            /*
             * The lowest set bit of the difference is bit 0, i.e. the
             * difference is odd.
             */
            if ((_bitFive & ~(_bitFive & (_bitFive - 1))) == 0x01) {
                // An odd difference maps directly: a difference of 13 with 10 products starts
                // probing at 3.
                int _productIndex = nextIndex(_bitFive % Counter);
                _product = products.get_Item(_productIndex);
                this.getCipherMap().addItem(Byte.valueOf(ParserConstants.encodedTables[2][_x]),
                        _product.createInstance(passwd));
            } else {
                // An even difference is mirrored: with 10 products, a difference of 4 starts
                // probing at 9 - 4 = 5, and a difference of 0 starts at 9.
                int check = 9 - (_bitFive % Counter);
                int _productIndex = nextIndex(check);
                _product = products.get_Item(_productIndex);
                this.getCipherMap().addItem(Byte.valueOf(ParserConstants.encodedTables[2][_x]),
                        _product.createInstance(passwd));
            }
        }
    }

    public KeyGenerator2() {
        this(ParserConstants.encodedTextA);
    }

    /**
     * Derives the key.
     * 
     * @param deriveKey The derivation key.
     * @param keyLength Length of the key.
     * @return The derived cryptographic key.
     */
    private String deriveKey(final String deriveKey, final int keyLength) {
        byte _byte = 0;

        String key = Strings.EMPTY;
        String keysCombined = Strings.EMPTY;
        String newKeyString = null;
        // Map order decides the order in which chunks are appended, and so the resulting key.
        Iterator enumerator = this.getCipherMap().getKeys().iterator();
        try {
            while (enumerator.hasNext()) {
                _byte = TypeCast.unbox(enumerator.next(), byte.class).byteValue();
                ByteMappedText _operator = this.getCipherMap().get_Item(_byte);
                newKeyString = _operator.encodeToHex(deriveKey);
                // The hex string is cut into chunks of the operator's alignment length. Each chunk
                // is kept only if it is not already a substring of the combined key.
                while (!Strings.isNullOrEmpty(newKeyString)) {
                    key = Strings.substring(newKeyString, 0,
                            _operator.getAlignment());
                    if (!Strings.contains(keysCombined, key)) {
                        keysCombined = Strings.append(keysCombined, key);
                    }
                    newKeyString = Strings.remove(newKeyString, 0,
                            _operator.getAlignment());
                }

            }
        } finally {
            if (TypeCast.isOfType(enumerator, IDisposable.class))
                ((IDisposable) enumerator).dispose();
        }

        // Trims from alternating ends until keyLength is reached: a 7-character key trimmed to 5
        // first loses its last character (odd length), then its first (even length).
        while (keysCombined.length() > keyLength) {
            if ((keysCombined.length() & 0x1) == 0)
                keysCombined = Strings.remove(keysCombined, 0, 1);
            else
                keysCombined = Strings.remove(keysCombined,
                        keysCombined.length() - 1, 1);
        }

        return keysCombined;
    }

    /**
     * Derives the salt.
     * 
     * @param deriveKey
     *            The derivation key.
     * @param saltLength
     *            Length of the salt.
     * @return The cryptography salt.
     */
    private byte[] deriveSalt(final String deriveKey, final int saltLength) {
        byte _byte = 0;
        byte[] salt = new byte[saltLength];

        int _x = 0;
        int _y = 0;
        // Each map entry contributes two salt bytes per pass, and the map is enumerated again
        // until the salt is filled.
        do {
            Iterator enumerator = this.getCipherMap().getKeys().iterator();
            try {
                while (enumerator.hasNext()) {
                    _byte = TypeCast.unbox(enumerator.next(), byte.class).byteValue();
                    ByteMappedText _operator = this.getCipherMap().get_Item(_byte);
                    salt[_y + 0] = _operator.byteMix(deriveKey, _x);
                    salt[_y + 1] = _operator.byteBlend(deriveKey, _x);
                    _x++;
                    // The character index wraps to 0 when it reaches the length minus one, so it
                    // cycles over 0 to length - 2.
                    _x = _x < (deriveKey.length() - 1) ? _x : 0;
                    _y += 2;
                    // Stops when fewer than two free slots remain. For saltLength 8, pairs fill
                    // bytes 0 to 7; for saltLength 7, pairs fill 0 to 5 and the last byte stays 0.
                    if (_y >= (saltLength - 1))
                        break;
                }
            } finally {
                if (TypeCast.isOfType(enumerator, IDisposable.class))
                    ((IDisposable) enumerator).dispose();
            }
        } while (_y < (saltLength - 1));
        return salt;
    }

    /**
     * Key and salt both derive from encodedTextB, with lengths byteRange and blockSize.
     */
    public KeyMaterial buildKeyMaterial() {
        KeyMaterial resultProduct = new KeyMaterial();
        resultProduct.setKey(this.deriveKey(ParserConstants.encodedTextB,
                ParserConstants.byteRange));
        resultProduct.setSalt(this.deriveSalt(ParserConstants.encodedTextB,
                ParserConstants.blockSize));
        return resultProduct;
    }

    /**
     * Builds a new generator on each call, so the cipher map and used indices start fresh.
     */
    public static KeyMaterial create() {

        KeyGenerator2 keyGenerator = new KeyGenerator2();
        KeyMaterial initialKeyAndSalt = keyGenerator.buildKeyMaterial();
        return initialKeyAndSalt;

    }
}
