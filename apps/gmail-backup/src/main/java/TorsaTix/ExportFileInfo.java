/*
 * Holds a pair of file names, an original one and a changed one.
 */
package TorsaTix;

 public class ExportFileInfo {
 
 	public String  OriginalFileName;
 	public String  ChangedFileName;
 
}
