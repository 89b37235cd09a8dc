/*
 * Pairs a CSV file name with a table of string properties.
 */
package TorsaTix;

import java.util.Hashtable;

public class CSVParams {
    public String csv_file_name;
    public Hashtable<String, String> properties;
}
