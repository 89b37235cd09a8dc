/*
 * Supplies default and embedded color profile streams and reports which applies.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.streams2.StreamWrapper;

public interface ColorProfileProvider {
    StreamWrapper getDefaultProfile() ;
    StreamWrapper getEmbeddedProfile() ;
    boolean isEmbedded();    
}
