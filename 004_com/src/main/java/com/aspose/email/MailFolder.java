/*
 * Represents a folder of a MailStore: the constructor encodes the path with StringEncoder, formats
 * it into a string, and passes that and the store to FolderBase. DateComparator orders MailFolder
 * objects by getDate, earliest first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Comparator;

class MailFolder extends FolderBase {

    public MailFolder(MailStore provider, String fullPath) {
        super(ByteStringDecoder.decode(new byte[]{}), provider, StringHelper.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{StringEncoder.encode(fullPath)}));
    }

    static class DateComparator implements Comparator {

        /**
         * A null x sorts first, even when y is also null, because x is checked before y. Equal
         * dates give 0, and otherwise a later x gives 1.
         */
        public final int compareDates(MailFolder x, MailFolder y) {
            if (x == null) {
                return -1;
            }

            if (y == null) {
                return 1;
            }

            if (DateTime.op_Equality(x.getDate(), y.getDate())) {
                return 0;
            }
            return DateTime.op_GreaterThan(x.getDate(), y.getDate()) ? 1 : -1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareDates((MailFolder) o1, (MailFolder) o2);
        }

        public static DateComparator getInstance() {
            return new DateComparator();
        }
    }
}
