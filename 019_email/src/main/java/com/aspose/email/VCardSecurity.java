package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.hf.StreamAction;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents contact security information.
 */
public final class VCardSecurity {
    /**
     * Initializes a new instance.
     */
    public VCardSecurity() {
    }

    VCardSecurity(VCardPropertyCollection properties) {
        if (properties == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        if (properties.containsName(zblm.a(new byte[]{}))) {
            encoding = properties.getByName(zblm.a(new byte[]{})).getType();
            if (encoding == 1) {
                key = properties.getByName(zblm.a(new byte[]{})).getGroup();
            } else {
                key = properties.getByName(zblm.a(new byte[]{})).getDecodedValue();
            }
            if ((properties.getByName(zblm.a(new byte[]{})).getAdditionalValues().size() > 0)
                    && !StringHelper.isNullOrEmpty((String) properties.getByName(zblm.a(new byte[]{})).getAdditionalValues().get_Item(
                            0))) {
                type = (String) properties.getByName(zblm.a(new byte[]{})).getAdditionalValues().get_Item(0);
            }
            properties.removeByName(zblm.a(new byte[]{}));
        }
        if (properties.containsName(zblm.a(new byte[]{}))) {
            accessClass = properties.getByName(zblm.a(new byte[]{})).getDecodedValue();
            properties.removeByName(zblm.a(new byte[]{}));
        }
    }

    private String key;

    /**
     * Key (public key).
     * 
     * @return Key string.
     */
    public final String getKey() {
        return key;
    }
    /**
     * Key (public key).
     * 
     * @param value
     *            Key string.
     */
    public final void setKey(String value) {
        key = value;
    }

    private String accessClass;

    /**
     * This value describes how the contents of the vCard should be treated in the case of sharing over the Internet.
     * 
     * @return the access class
     * @param value
     *            the access class
     */
    public final String getAccessClass() {
        return accessClass;
    }

    public final void setAccessClass(String value) {
        accessClass = value;
    }

    private int encoding = -1;

    /**
     * Gets and sets the key encoding.
     * 
     * @return the encoding
     * @param value
     *            the encoding
     */
    public final int getEncoding() {
        return encoding;
    }

    public final void setEncoding(int value) {
        encoding = value;
    }

    private String type;

    /**
     * Gets and sets the type.
     * 
     * @return the type
     */
    public final String getType() {
        return type;
    }

    public final void setType(String value) {
        type = value;
    }

    /**
     * Save VCard security information to PEM format file.
     * 
     * @param path
     *            Full path to the file to save to.
     */
    public final void saveToPEM(String path) {
        // opens the file for writing, creating or overwriting it
        FileStream fs = new FileStream(path, 2, 2);
        try {
            writePem(fs);
            if (LicenseManager.isLicensed())
                Metered.reportStreamUsage(fs);
        } finally {
            if (fs != null)
                fs.dispose();
        }
    }

    /**
     * Save VCard security information to PEM format stream.
     * 
     * @param stream
     *            The stream.
     */
    public final void saveToPEM(OutputStream stream) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void execute(Stream s) {
                writePem(s);
            }
        });
    }

    void writePem(Stream s) {
        if (encoding != 1) {
            throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        String header = StringHelper.startsWith(key, "\n") ? zblm.a(new byte[]{}) : zblm.a(new byte[]{});
        String footer = StringHelper.endsWith(key, "\n") ? zblm.a(new byte[]{}) : zblm.a(new byte[]{});
        byte[] data = EncodingHelper.getDefaultEncoding().getBytes(
                StringHelper.concat(new String[] { header, key, footer }));
        s.write(data, 0, data.length);
    }

    final void writeProperties(VCardPropertyCollection properties) {
        if (properties == null) {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }
        if (!StringHelper.isNullOrEmpty(key)) {
            VCardProperty temp = new VCardProperty();
            temp.setValue(zblm.a(new byte[]{}));
            temp.setEncoding(TextEncoding.getStandardEncoding());
            if (!StringHelper.isNullOrEmpty(type)) {
                temp.addValue(type);
            }
            if (encoding == 1) {
                temp.setType(1);
                temp.setGroup(key);
            } else {
                temp.setEncodedValue(key);
            }
            properties.setByName(zblm.a(new byte[]{}), temp);
        }
    }

}
