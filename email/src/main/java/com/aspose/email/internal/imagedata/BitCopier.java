package com.aspose.email.internal.imagedata;

public class BitCopier {
    // Copies bc bits from bit offset sc of tb to bit offset dc of db, most significant bit first.
    public static void copyBits(byte[] tb, int sc, byte[] db, int dc, int bc) {
        // Each pass takes rc bits from one source byte. When they cross a destination byte
        // boundary, bl bits go to the current byte and cc to the next. Example: sc 3, dc 6 and bc
        // 4 put two bits at the low end of one byte and two at the top of the next.
        int sb, sp, rc, bl, dp, cc;
        int tb_sc = sc;
        int db_dc = dc;
        while (bc > 0) {
            sp = tb_sc % 8;
            if (8 - sp > bc) rc = bc;
            else rc = 8 - sp;
            sb = (tb[tb_sc / 8]);
            dp = db_dc % 8;
            if (8 - dp > rc) bl = rc;
            else bl = 8 - dp;
            // A one-element array lets writeBits hand back the changed byte.
            byte[] tbyte = new byte[1];
            tbyte[0] = db[db_dc / 8];
            writeBits((byte) sb, sp, tbyte, dp, bl);
            db[db_dc / 8] = tbyte[0];
            cc = rc - bl;
            // the remaining bits of the source byte go into the next destination byte
            if (0 < cc) {
                db_dc += bl;
                tbyte[0] = db[db_dc / 8];
                writeBits((byte) sb, sp + bl, tbyte, db_dc % 8, cc);
                db[db_dc / 8] = tbyte[0];
                db_dc += cc;
                bc -= rc;
                tb_sc += rc;
            } else {
                db_dc += rc;
                bc -= bl;
                tb_sc += rc;
            }
        }

    }

    // Writes wl bits of src, starting at bit ss, into dest[0] starting at bit sd.
    private static void writeBits(byte src, int ss, byte[] dest, int sd, int wl) {
        long l;
        l = 255;
        // Bits are counted from the most significant, so sd 6 and wl 2 give the mask 0x03. Both sd
        // + wl and ss + wl must not exceed 8.
        dest[0] = (byte) ((dest[0] & 0xff) & (~(((l >> 8 - sd - wl) << (32 - wl & 0x1f) & 0xffffffffL) >> 24 + sd)));
        dest[0] = (byte) (((dest[0] & 0xff) & (~(((l >> 8 - sd - wl) << (32 - wl & 0x1f) & 0xffffffffL) >> 24 + sd)))
                | (((((long) (src & 0xff)) >> 8 - ss - wl) << (32 - wl & 0x1f) & 0xffffffffL) >> 24 + sd));
    }
}
