package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;

/**
 * Provides methods for modified UTF-7 encoding of folder names.
 */
class ImapModifiedUtf7 { 

    /**
     * Encodes folder name as modified UTF-7.
     *
     * @param folderName Folder name to encode.
     * @return Encoded folder name.
     */
    public static String encodeFolderName(String folderName) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            return folderName;
        }

        // Replace quote characters.
        folderName = StringHelper.replace(folderName, "\"", StringDecoder.decode(new byte[]{}));

        ItemTarget sb = new ItemTarget();

        // & is reserved symbol in MUTF-7, use &-
        folderName = StringHelper.replace(folderName, "&", "&-");

        int index = 0;
        for (int i = 0; i < folderName.length(); i++) {
            char symbol = folderName.charAt(i);
            if (symbol > 0x7e || symbol < 0x20) {
                if (i > 0) {
                    sb.append(folderName, index, i - index);
                }

                index = i;
                int length = 0;
                do {
                    length++;
                    i++;
                } while (i < folderName.length() && folderName.charAt(i) > 0x7F);

                byte[] buffer = TextEncoding.getBigEndianUnicode().getBytes(StringHelper.substring(folderName, index, length));
                sb.appendFormat(StringDecoder.decode(new byte[]{}),
                    new Object[]{StringHelper.substring(StringHelper.replace(TextEncoding.getUtf7().getString(buffer), '/', ','), 1)});
                index = i;
            }
        }

        if (index < folderName.length()) {
            sb.append(StringHelper.substring(folderName, index, folderName.length() - index));
        }

        return sb.toString();
    }

    /**
     * Decodes modified UTF-7 folder name.
     *
     * @param modifiedUtf7 Modified UTF-7 folder name.
     *
     * @return Decoded folder name.
     */
    public static String decodeFolderName(String modifiedUtf7) {
        if (StringHelper.isNullOrEmpty(modifiedUtf7)
            || !StringHelper.contains(modifiedUtf7, "&")) {
            return modifiedUtf7;
        }

        ItemTarget sb = new ItemTarget();
        int index = 0;
        int markerIndex;

        while ((markerIndex = StringHelper.indexOf(modifiedUtf7, '&', index)) >= 0) {
            sb.append(modifiedUtf7, index, markerIndex - index);
            if ((index = markerIndex + 1) < modifiedUtf7.length())
            //checking that there are more symbols to avoid StringIndexOutOfBoundsException
            {
                markerIndex = StringHelper.indexOf(modifiedUtf7, '-', index);
            }
            
            if (markerIndex > index)
            // the ampersand starts an encoded sequence closed by a later dash
            {
                byte[] byteArray = TextEncoding.getUtf7()
                    .getBytes(
                        StringHelper.concat(
                        new String[]{"+"
                        , StringHelper.replace(StringHelper.substring(modifiedUtf7,
                            index, markerIndex - index + 1),
                        ',', '/')
                        }));
                sb.append(TextEncoding.getBigEndianUnicode()
                    .getString(byteArray));
            }
            else
            // the ampersand is not followed by an encoded sequence
            {
                sb.append('&');
            }

            if (markerIndex > 0) {
                index = markerIndex + 1;
            }
            if (index >= modifiedUtf7.length()) {
                break;
            }
        }

        if (index < modifiedUtf7.length()) {
            sb.append(modifiedUtf7, index, modifiedUtf7.length() - index);
        }

        return sb.toString();
    }
}
