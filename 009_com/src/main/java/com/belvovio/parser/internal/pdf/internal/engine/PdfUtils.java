/*
 * Static helpers for three jobs: flattening a name tree into a map, drawing bounded random
 * integers, and URL-decoding a file name. collectNamedItems walks the tree depth-first and renames
 * repeated names with a numeric suffix. Both randomInt overloads scale four random bytes into the
 * range from min to max. validateFileName rejects null or empty input and returns the decoded
 * name.
 */
package com.belvovio.parser.internal.pdf.internal.engine;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Security.Cryptography.RandomNumberGenerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BitConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LoadContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.InvalidPathException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NameTreeNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.ObjectPair;
import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

public class PdfUtils {

    /**
     * A node with null children is a leaf, and only its pairs whose first element is a dictionary
     * are added. The same target map is filled and returned.
     */
    public static <TObject> ContentStreamDict<String, TObject> collectNamedItems(NameTreeNode root,
            ContentStreamDict<String, TObject> target) {
        if (root.getChildren() == null) { // Leaf
            if (root.getLeaves() != null) {
                for (ObjectPair pair : root.getLeaves()) {
                    if (pair.getFirst().asDictionary() != null) {
                        String name = pair.getFirst().asDictionary().getStringValue();
                        if (target.containsKey(name)) {
                            // duplicate names get a ":<n>" suffix
                            int counter = 1;
                            // Tries ":1", ":2" and so on until a free key is found. For example,
                            // if "A" and "A:1" are already present, the counter stops at 2 and the
                            // entry is stored as "A:2".
                            while (target.containsKey(StringUtils.concat(name, ":", IntParser.toStringValue(counter)))) {
                                counter++;
                            }

                            name = StringUtils.concat(name, ":", IntParser.toStringValue(counter));
                        }

                        // The cast is unchecked, so a wrong TObject only fails later, when a
                        // caller reads the value.
                        target.put(name, (TObject) pair.getSecond());
                    }
                }
            }
        } else {
            // Children are visited in order, so a name's first occurrence keeps the plain key and
            // later ones get suffixes.
            for (NameTreeNode node : root.getChildren()) {
                collectNamedItems(node, target);
            }
        }

        return target;
    }

    public static int randomInt(int min, int max) {
        if (min > max) {
            throw new PathException("Min value should be geater than max");
        }

        // A new generator is made on every call.
        RandomNumberGenerator generator = new RandomNumberGenerator();
        byte[] data = new byte[8];
        generator.nextBytes(data);
        // Only the first 4 of the 8 bytes are read, as an unsigned 32-bit value from 0 to
        // 0xffffffff.
        long num = BitConverter.readUInt32(data, 0);
        long all = 0xffffffffL;
        // num / all falls in [0, 1]. For example, min 10, max 20 and num 0 give 10, while num
        // equal to all makes the product exactly 10 before roundTo, giving 20.
        int result = min
                + ValueConverter.roundTo(((max - min) * (ValueConverter.toDouble(num, 10) / ValueConverter.toDouble(all, 10))), 14);
        return result;
    }

    /**
     * Same computation as the overload above, but it draws from the caller's generator so one
     * generator can serve many calls.
     */
    public static int randomInt(RandomNumberGenerator generator, int min, int max) {
        if (min > max) {
            throw new PathException("Min value should be geater than max");
        }

        byte[] data = new byte[8];
        generator.nextBytes(data);
        long num = BitConverter.readUInt32(data, 0);
        long all = 0xffffffffL;
        int result = min
                + ValueConverter.roundTo(((max - min) * (ValueConverter.toDouble(num, 10) / ValueConverter.toDouble(all, 10))), 14);
        return result;
    }

    public static String validateFileName(String fileName) {
        // Null and empty names both throw ArgumentNullException.
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException();
        }

        // '+' is kept as an encoded space before URL decoding
        fileName = LoadContext.decodeUrl(StringUtils.replace(fileName, "+", "%20"));
        // Takes the file-name part of the decoded path via PathConstants and swaps PATH_SEPARATOR
        // for ALT_SEPARATOR. This converted form is used only in the comparison below.
        String convertedFileName = StringUtils.replace(PathConstants
                .getFileName(new LoadContext(fileName).toBytes()), PathConstants.PATH_SEPARATOR,
                PathConstants.ALT_SEPARATOR);
        if (!StringUtils.contentEquals(convertedFileName, fileName) && StringUtils.isNullOrEmpty(fileName)
                && StringUtils.indexOfAny(fileName, PathConstants.getInvalidChars()) > -1) {
            throw new InvalidPathException("FileName not valid");
        }

        // Returns the URL-decoded name, not convertedFileName.
        return fileName;
    }

}
