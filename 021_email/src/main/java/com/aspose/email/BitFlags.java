/*
 * Wraps a byte array, tagged with an owner and a long key, and reads or changes single bits in it.
 * setBit writes into the same array that getBytes returns, so any holder of that array sees the
 * change.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Operators;

class BitFlags {
        private final BitFlagsOwner owner;
        private final long key;
        private final byte[] bytes;

        BitFlags(byte[] bytes, BitFlagsOwner owner, long key) {

            this.owner = owner;
            this.bytes = bytes;
            this.key = key;
        }

        public byte[] getBytes() {
            return bytes;
        }

        BitFlagsOwner getOwner(){
            return owner;
        }

        public long getKey() {
            return key;
        }

        // Bits are numbered from the most significant bit of each byte.
        public boolean getBit(int index)
        {
            // Index 10 selects byte 10 / 8 = 1 and mask 1 << (7 - 2) = 0x20. An index at or beyond
            // bytes.length * 8 throws an array index exception.
            return ((Operators.castToInt32(bytes[index/8],6) & (1 << (7 - (index % 8)))) != 0);
        }

        public void setBit(int index, boolean value)
        {
            // A true value ORs the mask in, and a false value ANDs with the inverted mask. Either
            // way the byte's other seven bits keep their values.
            getBytes()[index / 8] = value ? Operators.castToByte(
                    Operators.castToInt32(bytes[index/8],6)
                    | (1 << (7 - (index % 8))), 9)
                    : Operators.castToByte(
                            Operators.castToInt32(bytes[index/8],6)
                            & ~(1 << (7 - (index % 8))), 9);
        }

    };
