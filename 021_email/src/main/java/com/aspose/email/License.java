/*
 * Applies a license from a name string, an InputStream or a File, each time by handing it to a new
 * LicenseManager. The name overload also passes the class that called setLicense, which the other
 * overloads do not. The File overload wraps the file in a FileStreamAdapter and reuses the stream
 * overload.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileStreamAdapter;

import java.io.File;
import java.io.InputStream;


public class License {
    public void setLicense(String name) throws Exception {
        ProductEdition product = ProductEdition.Professional;
        
        String edition;
        switch (product) {
            case Professional: edition = "Professional"; break;
            case Enterprise: edition = "Enterprise"; break;
            default: throw new PleaseReportException("Invalid edition type.");
        }

        switch (product) {
            case Professional: edition = "Professional"; break;
            case Enterprise: edition = "Enterprise"; break;
            default: throw new PleaseReportException("Invalid edition type.");
        }

        // A null name is rejected before any LicenseManager is created.
        if (name == null)
            throw new NullPointerException("licenseName");
        LicenseManager m = new LicenseManager();

        // getCallerClass gives the class that invoked this setLicense; the walker must be built
        // with RETAIN_CLASS_REFERENCE, or that call throws UnsupportedOperationException.
        m.setLicense(name, StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }

    public void setLicense(InputStream stream) throws Exception {
        ProductEdition product = ProductEdition.Professional;
        
        String edition;
        switch (product) {
            case Professional: edition = "Professional"; break;
            case Enterprise: edition = "Enterprise"; break;
            default: throw new PleaseReportException("Invalid edition type.");
        }

        switch (product) {
            case Professional: edition = "Professional"; break;
            case Enterprise: edition = "Enterprise"; break;
            default: throw new PleaseReportException("Invalid edition type.");
        }

        if (stream == null)
            throw new NullPointerException("stream");
        LicenseManager m = new LicenseManager();

        m.setLicense(stream);
    }

    public void setLicense(File file) throws Exception {
        // Routing through the InputStream overload means this path gets that overload's null check
        // and passes no caller class.
        this.setLicense(new FileStreamAdapter(file));
    }
}
