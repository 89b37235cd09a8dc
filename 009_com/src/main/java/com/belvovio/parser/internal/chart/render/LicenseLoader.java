/*
 * Loads a license from a caller's stream or from a file and hands the bytes to LicenseReader. The
 * path overload tries the path as given, then the same name beside the library's code location,
 * and passes the stream it opens to the stream overload.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.internal.PackageAnchor;
import com.belvovio.parser.internal.chart.render.internal.licensing.LicenseReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Contains methods to load the component license.
 */
public final class LicenseLoader {

    /**
     * Loads the component's license.
     * @param stream The stream of the component's license.
     * @exception PackageException 
     */
    public final void setLicense(InputStream stream) throws PackageException {
        try {
            // Stays null when no stream is given, and LicenseReader is then called with null.
            ByteArrayInputStream bais = null;
            if (stream != null) {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final byte[] buf = new byte[1024];
                // Copies the whole stream into memory in 1024-byte chunks until read returns -1;
                // closing the stream is left to the caller.
                for (int len; (len = stream.read(buf)) > 0;) {
                    baos.write(buf, 0, len);
                }
                baos.flush();
                bais = new ByteArrayInputStream(baos.toByteArray());
            }
            (new LicenseReader()).read(bais);
        } catch (IOException e) {
            throw new SerializationException2("License stream is not available for reading");
        }
    }
    
    /**
     * Loads the component's license.
     * @param namePath The path of the component's license.
     * @exception PackageException 
     */
    public final void setLicense(String namePath) throws PackageException {
        InputStream streamLicense = null;
        try {
            // A null or empty path opens no file, so the stream overload receives null.
            if (null != namePath && (!"".equals(namePath))) {
                streamLicense = new FileInputStream(namePath);  // path as given
            }
            setLicense(streamLicense);  
        } catch (FileNotFoundException e) {  
            try {
                // Reached only when the file cannot be opened as given, since the stream overload
                // handles its own IOException.
                String path = PackageAnchor.class.getProtectionDomain().getCodeSource().getLocation().getPath();
                if (null != path)
                    {
                            // Decodes URL escapes such as %20 in the code-source path before it is
                            // used as a file path.
                            String encodePath = URLDecoder.decode(path, "UTF-8");

                            File url = new File(encodePath);
                            streamLicense = new FileInputStream(url.getParentFile().getPath() + File.separator + namePath );   // path relative to the library's location
                }
                
                setLicense(streamLicense);                
            } catch (FileNotFoundException e1) {
                throw new SerializationException2("License stream is not available for reading");
            } catch (UnsupportedEncodingException e1) {
                throw new SerializationException2("License stream is not available for reading");
            }
        }
    }
    
}
