/*
 * Builds one shared set of lookup tables when the class is first initialised and hands them out
 * through getters. The private constructor fills a sparse position-to-code array, then a symbol
 * array, then a private reverse table derived from the symbols, and finally an array of small byte
 * lengths. The reverse table is computed from the symbol array, so the symbols must be assigned
 * before initReverseMap runs. Every getter returns the live array held by INSTANCE rather than a
 * copy. Callers therefore share the same data, and a write through any getter is visible to every
 * other user.
 */
package com.aspose.email;

/**
 * Final with a private constructor, so the constructor runs only to create INSTANCE and no
 * subclass can add state.
 */
final class LengthTable {
    /**
     * Assigned last in the constructor; the reference is final but the ByteStruct elements it
     * holds are not protected by that.
     */
    private final ByteStruct[] lengthCodes;

    /**
     * Returns the internal array itself, so callers must treat it as read-only or they change the
     * table for the whole program.
     */
    final ByteStruct[] getLengthCodes() {
        return lengthCodes;
    }

    // таблица индексов: по номеру ячейки хранится код (0 — нет кода)
    private int[] indexMap;

    /**
     * Indexing reads one table slot directly, with no bounds handling here: getIndexMap()[8]
     * yields 6 and getIndexMap()[9] yields 0. Any index outside 0..298 throws
     * ArrayIndexOutOfBoundsException.
     */
    final int[] getIndexMap() {
        return indexMap;
    }

    /**
     * Set to an empty array in the constructor and never reassigned, so its length is 0 for the
     * lifetime of INSTANCE.
     */
    private ShortStringStruct[] symbols;

    /**
     * Hands back the shared empty array; loops over the result run zero times.
     */
    final ShortStringStruct[] getSymbols() {
        return symbols;
    }

    // обратная таблица: код символа -> индекс в symbols
    private int[] reverseMap;

    /**
     * Singleton instance
     */
    final static LengthTable INSTANCE = new LengthTable();

    /**
     * The order of the steps matters. indexMap and lengthCodes are independent, but symbols must
     * be non-null before initReverseMap reads symbols.length, or construction fails with a
     * NullPointerException during class initialisation.
     */
    private LengthTable() {
        // Holds 299 slots, indexed 0 to 298. Non-zero values rise strictly from 1 at slot 0 to 135
        // at slot 295, and some values in that range never appear, such as 2, 5 and 12. Slot 0
        // holds 1 rather than 0, so a zero result from any lookup can only come from the other
        // slots.
        indexMap = new int[]{1, // 0
        3, // 1
        0, // 2
        4, // 3
        0, // 4
        0, // 5
        0, // 6

        0, // 7
        6, // 8
        0, // 9
        0, // 10
        0, // 11
        0, // 12
        0, // 13
        0, // 14

        0, // 15
        7, // 16
        0, // 17
        8, // 18
        9, // 19
        0, // 20
        0, // 21
        10, // 22
        11, // 23

        0, // 24
        0, // 25
        0, // 26
        0, // 27
        0, // 28
        13, // 29
        14, // 30
        15, // 31
        16, // 32

        17, // 33
        18, // 34
        19, // 35
        20, // 36
        0, // 37
        0, // 38
        0, // 39
        0, // 40

        0, // 41
        0, // 42
        0, // 43
        0, // 44
        0, // 45
        0, // 46
        0, // 47
        0, // 48

        22, // 49
        0, // 50
        23, // 51
        24, // 52
        0, // 53
        0, // 54
        0, // 55
        0, // 56

        25, // 57
        26, // 58
        0, // 59
        0, // 60
        0, // 61
        0, // 62
        0, // 63
        0, // 64

        27, // 65
        0, // 66
        28, // 67
        29, // 68
        0, // 69
        0, // 70
        0, // 71

        30, // 72
        0, // 73
        0, // 74
        31, // 75
        0, // 76
        0, // 77
        32, // 78
        0, // 79

        33, // 80
        35, // 81
        36, // 82
        37, // 83
        38, // 84
        39, // 85
        40, // 86
        0, // 87

        0, // 88
        0, // 89
        0, // 90
        0, // 91
        0, // 92
        0, // 93
        0, // 94
        0, // 95

        41, // 96
        0, // 97
        42, // 98
        43, // 99
        0, // 100
        44, // 101
        45, // 102
        0, // 103

        46, // 104
        47, // 105
        0, // 106
        48, // 107
        0, // 108
        0, // 109
        0, // 110
        0, // 111

        49, // 112
        0, // 113
        0, // 114
        0, // 115
        0, // 116
        0, // 117
        0, // 118
        0, // 119

        0, // 120
        50, // 121
        0, // 122
        52, // 123
        53, // 124
        0, // 125
        0, // 126
        0, // 127

        54, // 128
        0, // 129
        0, // 130
        55, // 131
        0, // 132
        57, // 133
        0, // 134
        0, // 135

        58, // 136
        0, // 137
        59, // 138
        0, // 139
        0, // 140
        60, // 141
        61, // 142
        63, // 143

        0, // 144
        0, // 145
        0, // 146
        0, // 147
        65, // 148
        0, // 149
        0, // 150
        66, // 151

        0, // 152
        0, // 153
        67, // 154
        0, // 155
        68, // 156
        69, // 157
        0, // 158
        0, // 159

        0, // 160
        70, // 161
        71, // 162
        0, // 163
        0, // 164
        0, // 165
        73, // 166
        0, // 167

        0, // 168
        74, // 169
        75, // 170
        76, // 171
        0, // 172
        77, // 173
        0, // 174
        78, // 175

        79, // 176
        80, // 177
        82, // 178
        0, // 179
        0, // 180
        0, // 181
        83, // 182
        0, // 183

        0, // 184
        84, // 185
        85, // 186
        86, // 187
        0, // 188
        0, // 189
        87, // 190
        0, // 191

        0, // 192
        0, // 193
        0, // 194
        88, // 195
        0, // 196
        0, // 197
        0, // 198
        0, // 199

        89, // 200
        90, // 201
        92, // 202
        93, // 203
        94, // 204
        95, // 205
        0, // 206
        96, // 207

        97, // 208
        0, // 209
        0, // 210
        0, // 211
        0, // 212
        99, // 213
        0, // 214
        0, // 215

        100, // 216
        101, // 217
        0, // 218
        103, // 219
        104, // 220
        0, // 221
        0, // 222
        105, // 223

        0, // 224
        0, // 225
        109, // 226
        0, // 227
        0, // 228
        0, // 229
        110, // 230
        0, // 231

        0, // 232
        0, // 233
        0, // 234
        111, // 235
        112, // 236
        114, // 237
        115, // 238
        0, // 239

        0, // 240
        0, // 241
        0, // 242
        0, // 243
        0, // 244
        116, // 245
        0, // 246
        117, // 247

        0, // 248
        118, // 249
        0, // 250
        119, // 251
        0, // 252
        120, // 253
        0, // 254
        121, // 255

        0, // 256
        0, // 257
        0, // 258
        0, // 259
        122, // 260
        0, // 261
        123, // 262
        0, // 263

        0, // 264
        124, // 265
        0, // 266
        0, // 267
        0, // 268
        0, // 269
        0, // 270
        125, // 271

        126, // 272
        0, // 273
        0, // 274
        127, // 275
        0, // 276
        128, // 277
        0, // 278
        0, // 279

        129, // 280
        0, // 281
        0, // 282
        0, // 283
        130, // 284
        0, // 285
        0, // 286
        0, // 287

        132, // 288
        133, // 289
        0, // 290
        134, // 291
        0, // 292
        0, // 293
        0, // 294
        135, // 295
        0, // 296
        0, // 297
        0, // 298
        };
        // Must be assigned before the next call, because initReverseMap walks this array to fill
        // reverseMap.
        symbols = new ShortStringStruct[]{};

        // Runs after symbols is set and before lengthCodes is built; it touches only reverseMap,
        // so moving it after lengthCodes would not change the result.
        initReverseMap();

        // Each entry wraps one byte value. The first and last entries are 1, the third is 3, and
        // every entry in between is 2, so a reader indexing this array gets 2 for any interior
        // position other than index 2.
        lengthCodes = new ByteStruct[]{new ByteStruct((byte) 1), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 3), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 2), new ByteStruct(
                (byte) 2), new ByteStruct((byte) 2), new ByteStruct((byte) 1),};
    }

    /**
     * Rebuilds reverseMap from scratch on each call by mapping each symbol's count back to that
     * symbol's position. It is called only from the constructor, so reverseMap is filled once.
     */
    private void initReverseMap() {
        // Java zero-fills the new array, so any key not written by the loop reads as 0. With 136
        // slots the valid keys are 0 to 135, which matches the largest value stored in indexMap.
        this.reverseMap = new int[136];

        // Walks symbols in ascending order, so if two symbols share a key the later position
        // overwrites the earlier one. With the empty symbol array set in the constructor the body
        // never executes and reverseMap stays all zeros.
        for (int i = 0; i < this.symbols.length; i++) {
            // Zero counts are skipped so that they never claim a slot. The count is masked with
            // 0xFFFF so only its low 16 bits pick the slot, read as an unsigned number; a symbol
            // at position 4 whose count has low bits 40 stores 4 at slot 40. A masked key above
            // 135 would throw ArrayIndexOutOfBoundsException.
            if (this.symbols[i].count != 0)
                this.reverseMap[this.symbols[i].count & 0xFFFF] = (byte) i;
        }
        // Resets slot 0 after the loop, so a lookup for key 0 always yields 0 whatever the loop
        // stored there.
        this.reverseMap[0] = 0;
    }
}
