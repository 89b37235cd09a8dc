/*
 * Compares license data names against the stored encoded tables. Each name is UTF-8 encoded,
 * passed through StreamCipher with LicenseChecker's key, and compared byte for byte with every
 * table entry. It returns 0 on the first match, and 3 when nothing matches, when names is null, or
 * when any step throws.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.external.libs.imaging.core.protection.StreamCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

class BlacklistChecker implements ItemComparer {
    @Override
    public int compare(LicenseModel.Data data) {
        try {
            String[] names = data.names;
            if (names != null) {
                byte[] key = LicenseChecker.decryptKey;
                for (String name : names) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    StreamCipher.transform(new ByteArrayInputStream(name.getBytes("UTF-8")), output, key);
                    byte[] encoded = output.toByteArray();

                    for (int i = 0; i < EncodedTables.tables.length; i++)
                    {
                        // Arrays.equals needs both the same length and the same bytes, so a prefix
                        // match does not count.
                        if (Arrays.equals(encoded, EncodedTables.tables[i])) {
                            return 0;
                        }
                    }
                }
            }

            return 3;
        } catch (Throwable ex) {
            // Catching Throwable means errors such as OutOfMemoryError also give 3 instead of
            // propagating.
            return 3;
        }
    }
}
