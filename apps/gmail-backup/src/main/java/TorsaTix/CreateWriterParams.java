/*
 * Collects what a writer is built from: version, mode, subtype, licence file path, two size
 * limits, a file password, and CSV parameters keyed by string.
 */
package TorsaTix;

import java.util.Hashtable;

public class CreateWriterParams {

    public Version objVersion;
    public Mode objMode;
    
    public boolean IsHtml ;
    public String Lic_FilePath;
    public long SizeLimit;
    public long longSizeLimit;
    public Hashtable<String,CSVParams> csv_headers;
    public String p_strPath;
    public String FilePassword;
    
    public WriterSubTypes objWriterSubTypes;
    
}
