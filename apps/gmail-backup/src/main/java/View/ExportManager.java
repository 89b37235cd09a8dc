/*
 * Prepares the conversion report for an export. The constructor copies the report folder and file
 * names from a new ConfigKeyConstants. createCSVReport then asks ExportReport to create the report
 * under the given folder, and publishes the returned file name and writer through static
 * CommonParam fields for later use.
 */
package View;

import Model.ExportParam;

import TorsaTix.CommonParam;
import TorsaTix.ExportReport;

import java.io.FileWriter;
import java.util.ArrayList;

public class ExportManager {

	
	public HomeWindow view;
    private String f_StrExportReportFolderName;
    private String f_StrConversionReportName;
    public static boolean f_boolExportStatus = true;

    
	public ExportManager() {
	    try {
			ConfigKeyConstants objConstant =new ConfigKeyConstants();
	    	this.f_StrExportReportFolderName = objConstant.exportReportFolderName;
	    	this.f_StrConversionReportName = objConstant.conversionReportName;
		} catch (Exception error) {
			error.printStackTrace();
		}
	}
	
	public void startExporting(final ExportParam convertedInfo, HomeWindow viewObj) {
		
	}

	public void createCSVReport(String folderPath, String totalFileCount,
			String totalFieldsEx, String totalLongHeaderError,
			String unsupportedSharedPermission, String unsupportedAttachment) {

		try {
			String StrFolderPath = folderPath + DateLabelStrings.decrypt("")
					+ this.f_StrExportReportFolderName;
			ExportReport objExporter = new ExportReport();
			ArrayList conversionReportFileDetails = objExporter
					.createConversionReport(StrFolderPath,
							this.f_StrConversionReportName, totalFileCount,
							totalFieldsEx, totalLongHeaderError,
							unsupportedSharedPermission, unsupportedAttachment);
			objExporter = null;
			// Both names are cleared after one use, so each instance creates one report; a second
			// call would build its path with the text null.
			this.f_StrExportReportFolderName = null;
			this.f_StrConversionReportName = null;
			// The list is expected to hold the file name at index 0 and a FileWriter at index 1; a
			// list without them throws into the catch below.
			CommonParam.m_StrconversionReportFileName = (String) conversionReportFileDetails
					.get(0);
			CommonParam.m_ObjFileWriter = (FileWriter) conversionReportFileDetails
					.get(1);

		} catch (Exception error) {
			error.printStackTrace();
		}
	}
}
