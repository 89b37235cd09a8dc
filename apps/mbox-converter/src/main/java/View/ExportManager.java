/*
 * Runs a batch export of mailbox source files. It builds a root destination folder and one
 * conversion report, then, for each path in m_SourceFileNameArrayList, sets up a new Converter and
 * the static ReaderParam and WriterParam fields before calling convert. Each file's destination is
 * rebuilt from the saved root, first by the folder-hierarchy step and then by the export-type
 * step, and both of them append to the path in place. Configuration values come from
 * readConfingFile, which decrypts and parses a properties file on every call. The static
 * f_boolExportStatus and MailAnalyser.isStopProcess decide how the loop ends.
 */
package View;

import Control.Converter;

import Logger.LogFile;

import Model.ExportParam;

import TorsaTix.ExportReport;
import TorsaTix.MailAnalyser;
import TorsaTix.ReaderParam;
import TorsaTix.StatusEventObject;
import TorsaTix.StatusEventObject.Status;
import TorsaTix.WriterParam;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.FilenameUtils;

/*
	@description It is the first point to start exporting stuffs. Here exporting parameters are set first, and
				 then sent to the Worker Thread for exporting purposes.
*/
public class ExportManager {

/*-----------------------------Class Memebers------------------------------*/	

	/*
		@description it stores view of home window.
	*/
	public HomeWindow view;

	/*
		@description Temporary eml folder
	*/
	String m_StrTemporaryEMLFolder = System.getProperty(StringLookupHelperAlt.lookup("")) + StringLookupHelperAlt.lookup("");
	
	/*
		@description It holds the list of source file path which are to be exported
	*/
	public ArrayList<String> m_SourceFileNameArrayList; 
	
	/*
		@description It holds the value of export report folder name
	*/
	private String f_StrExportReportFolderName =  null;
	
	/*
		@description It holds the value of application support path
	*/
	private String m_StrApplicationSupportPath;
	
	/*
		@description It holds the name of conversion report. For all exports, conversion report is same
	*/
	private String f_StrConversionReportName;

	
	/*
		@description It holds the status of exporting. If success then it is true, otherwise it will be false.
	*/
	public static boolean f_boolExportStatus = true;
	
/*-----------------------------Constructors------------------------------*/	
	
	public ExportManager()
	{
		try {
			
			// The report folder and report names are read once per instance, and createCSVReport
			// clears both after using them, so they serve a single export run.
			ConfigKeyConstants l_ObjConfigKeyConstants = new ConfigKeyConstants();
			f_StrExportReportFolderName = l_ObjConfigKeyConstants.exportReportFolderName;
			f_StrConversionReportName = l_ObjConfigKeyConstants.conversionReportName;
			
		} catch (Exception e) {
			// Only the stack trace is printed here; if this fails, both report fields stay null.
			e.printStackTrace();
		}	
	}
	
	public void startExporting(ExportParam p_ObjExportParam, HomeWindow hWindow)
	{
		try
		{
			/*----------------------------------------
			 * Saving the original destination folder path
			 * ---------------------------------*/
			final String m_StrDestinationFolderPath_SaveForLast = p_ObjExportParam.m_StrDestinationFolderPath;
			
			// Every method in this class catches its own exceptions and logs them instead of
			// rethrowing, so a failed step leaves its state as it was and the run goes on.
			LogFile.writeMsg(StringLookupHelper.lookup(""));
			
			//check if export is demo version
			checkIsDemoVersion();
						
			/*----------------------------------------------
			 * Creating the destination directory path by company tag name
			 * ---------------------------------*/
			ExportParam l_ObjExportParamMain = destPathByCompanyTagName(p_ObjExportParam);
			
			// The report is created in the root folder before any per-file subfolders are added,
			// so all source files share one report; its name and FileWriter end up in static
			// WriterParam fields.
			createCSVReport(l_ObjExportParamMain.m_StrDestinationFolderPath);
			// WriterParam keeps the root path, not the per-file path computed inside the loop.
			WriterParam.m_StrDestinationFolderPath = l_ObjExportParamMain.m_StrDestinationFolderPath;
			
			// The root path is saved because the hierarchy and export-type steps change
			// m_StrDestinationFolderPath in place; without resetting to it, the second file's
			// folder would nest inside the first file's folder.
			String m_StrDestinationFolderPath_Resetting = l_ObjExportParamMain.m_StrDestinationFolderPath;
			
			// m_SourceFileNameArrayList must be set before this call; an empty list goes straight
			// to the completion handling below.
			for (String l_StrSourceFileName : m_SourceFileNameArrayList) {
					
				// The stop flag is checked here only at the start of each file, so a file whose
				// convert call has already begun is not interrupted by this check.
				if(MailAnalyser.isStopProcess)
				{
					break;
				}
				
				/*--------------------------------------------
				 * Restting destination folder path to main destination folder path, so that 
				 * it does not take the modified destination folder path with file name appended 
				 * at last of it.
				 *-------------------------------------*/
				l_ObjExportParamMain.m_StrDestinationFolderPath = m_StrDestinationFolderPath_Resetting;
				
				/*----------------------------------------
				 * Checking option for folder hierarchy
				 * --------------------------------------*/
				l_ObjExportParamMain = getPathFromFolderHierarchyCheck(l_ObjExportParamMain, l_StrSourceFileName);
				// This runs after the hierarchy step, so whatever it appends goes onto the path
				// that step produced.
				l_ObjExportParamMain = getDestPathFromExportType(l_ObjExportParamMain, l_StrSourceFileName);
				
				/*--------------------------------------
				 * Setting the source file path to export parameters class
				 * ----------------------------------------*/
				l_ObjExportParamMain.f_StrSourceFileName = l_StrSourceFileName;
				
				//creating new Converter object in view for each new file
				Converter l_ObjConverter = new Converter();
				// HomeWindow holds a reference to the current file's converter, and it is replaced
				// on each iteration.
				hWindow.m_ObjConverter = l_ObjConverter;
				
				StatusEventObject p_ObjStatusEventObject = new StatusEventObject();
				p_ObjStatusEventObject.setStatus(Status.InProgress);
				// Adds a table row for the file with both progress values at 0, the file size, and
				// the status name InProgress.
				long l_intFileSize = hWindow.getFileSize(l_ObjExportParamMain.f_StrSourceFileName);
				hWindow.fillExportTable(l_ObjExportParamMain.f_StrSourceFileName, 0,
													0,
													l_intFileSize,
													p_ObjStatusEventObject.getStatus().name());
				
				// The back button is enabled while a file is exporting; its text and tooltip are
				// set from config after the loop.
				HomeWindow.m_btnBackButton.setEnabled(true);
				
				/*----------------------------------------
				 * Setting converter parameters for this file
				 * ---------------------------------------*/
				Converter l_ObjConverter_Set = setConverterParam(l_ObjExportParamMain, hWindow, l_ObjConverter);
				
				/*-----------------------------------------
				 * Reader input Parameters
				 * ---------------------------------*/
				
				setReaderParam(l_ObjExportParamMain, hWindow);
				
				/*---------------------------------------
				 * Writer input parameter
				 * -------------------------------*/
				setWriterParam(l_ObjExportParamMain);
				
				/*----------------------------------------
				 * Adding entry to conversion report
				 * ---------------------------------*/
				l_ObjConverter_Set.addConversionReport(l_StrSourceFileName, 0);
				
				/*--------------------------------------
				 * Converting the file
				 * ----------------------------------------*/
				l_ObjConverter_Set.convert();
				
				/*----------------------------------------------
				 *  Once the part is complete, date filter related setting is initalized to null
				 *-----------------------------------------------*/
				ReaderParam.m_fromDate = null;
				// The date filters are cleared after each file; setReaderParam sets them again for
				// the next file, so after the loop they are left null.
				ReaderParam.m_toDate = null;
				
			}
			
			// f_boolExportStatus is static and is set back to true in both branches, so the next
			// run starts as a success unless other code sets it to false.
			if(f_boolExportStatus == true)
			{
				f_boolExportStatus = true;
				LogFile.writeMsg(StringLookupHelper.lookup(""));
				new PopUpView().ExportCompletedPopUp();//Popup creation
				// File.delete removes the temporary folder only when it is empty; otherwise it
				// returns false without throwing.
				new File(m_StrTemporaryEMLFolder).delete();
			}
			else
			{
				f_boolExportStatus = true;
				hWindow.updateExportingStatus(Status.Stopped.name());				
				new File(m_StrTemporaryEMLFolder).delete();
			}
			
			hWindow.m_btnNextButton.setEnabled(true);
			
			if(HomeWindow.m_btnBackButton != null)
			{
				HomeWindow.m_btnBackButton.setVisible(true);
			}
			// The button text and tooltip are read from the decrypted config, which means two more
			// decrypt-and-parse passes.
			HomeWindow.m_btnBackButton.setText(readConfingFile(StringLookupHelper.lookup("")));
			HomeWindow.m_btnBackButton.setToolTipText(readConfingFile(StringLookupHelper.lookup("")).replace(StringLookupHelper.lookup(""),StringLookupHelper.lookup("")));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelper.lookup("")+e.getMessage());				
		}
	}
	
	/*------------------------------------------------------------------------------------
	 * This method is for creating file writer object for conversion report and 
	 * passing it to default writer parameter class. 
	 ------------------------------------------------------------------------------------*/
	private void createCSVReport(String p_StrDestinationFolderPath) {

		try
		{
			ExportReport l_ObjExportReport = new ExportReport();
			
			// The report path is the destination, a looked-up separator and the report folder
			// name; the returned list must hold the file name at index 0 and the FileWriter at
			// index 1.
			ArrayList<Object> l_ArrLst_values = l_ObjExportReport.createConversionReport(p_StrDestinationFolderPath+StringLookupHelper.lookup("")+f_StrExportReportFolderName, f_StrConversionReportName);
			// Clearing these fields makes the report a one-time setup for this instance.
			f_StrExportReportFolderName = null;
			f_StrConversionReportName = null;
			WriterParam.m_StrconversionReportFileName = (String) l_ArrLst_values.get(0);
			WriterParam.m_ObjFileWriter = (FileWriter) l_ArrLst_values.get(1);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelper.lookup("")+e.getMessage());
		}		
	}

	/*------------------------------------------------
	 * Setting Converter object Parameters
	 - ------------------------------------------------*/
	private Converter setConverterParam(ExportParam p_ObjExportParam_Set, final HomeWindow hWindow, Converter p_ObjConverter_Set) {
		try
		{	
			// The converter receives the export type, the view, the source file and the final
			// per-file destination; the same instance is returned, so the caller's two converter
			// variables refer to one object.
			p_ObjConverter_Set.m_StrExportFileType = p_ObjExportParam_Set.m_StrExportType;
			p_ObjConverter_Set.setView(hWindow);
			p_ObjConverter_Set.setSourceFile(p_ObjExportParam_Set.f_StrSourceFileName);
			p_ObjConverter_Set.setDestinationFile(p_ObjExportParam_Set.m_StrDestinationFolderPath);
			
			
		} catch (Exception e) {
			e.printStackTrace();		
			LogFile.writeMsg(StringLookupTable.lookup("") + e.getMessage());
		}
		return p_ObjConverter_Set;
	}	
	
	/*------------------------------------------------
	 * Setting Writer Parameters
	 - ------------------------------------------------*/
	private void setWriterParam(ExportParam p_ObjExportParam_Writer) {
		try
		{
			WriterParam.m_StrNamingConvension = p_ObjExportParam_Writer.m_StrNamingConvension;
			//setting auto increment to default value
			WriterParam.autoIncrement = 0;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelperAlt.lookup("")+e.getMessage());				
		}
	}

	/*------------------------------------------------
	 * Setting Reader Parameters
	 - ------------------------------------------------*/	
	private void setReaderParam(ExportParam p_ObjExportParam_Reader, HomeWindow hWindow) {


		try
		{
			ReaderParam.m_boolIsDateFilterCheck = p_ObjExportParam_Reader.m_boolIsDateFilterCheck;
			ReaderParam.m_fromDate = p_ObjExportParam_Reader.m_fromDate;
			ReaderParam.m_toDate = p_ObjExportParam_Reader.m_toDate;
			// The demo flag and demo limit are read again from the decrypted config for every
			// file.
			ReaderParam.m_StrIsDemoVersion = hWindow.readConfingFile(StringLookupStore.lookup(""));
			ReaderParam.m_StrDemoVersionLimit = hWindow.readConfingFile(StringLookupStore.lookup(""));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupStore.lookup("")+e.getMessage());				
		}
	}

	/*----------------------------------------------------
	 * Get path after checking Folder Hierarchy Check
	 ------------------------------------------------------*/
	private ExportParam getPathFromFolderHierarchyCheck(ExportParam p_ObjExportParam_MergeDestinationFilePath, String p_StrSourceFileName_InArrLst) {
		try
		{
			// With the hierarchy option on, the mirrored folder replaces the path. Otherwise the
			// file name is appended unless the export type equals one looked-up value.
			if(p_ObjExportParam_MergeDestinationFilePath.m_boolIsFolderHierarchyCheck)
			{
				p_ObjExportParam_MergeDestinationFilePath = createFolderHierarchy(p_ObjExportParam_MergeDestinationFilePath, p_StrSourceFileName_InArrLst);
			}
			else
			{
				if(!p_ObjExportParam_MergeDestinationFilePath.m_StrExportType.equals(StringLookupHelperAlt.lookup("")))
				{
					// The substring starts at the last separator and keeps it, with no +1, so the
					// appended piece begins with the separator. A path ending in SEP name gives
					// SEP name.
					String l_StrFileName = p_StrSourceFileName_InArrLst.substring(p_StrSourceFileName_InArrLst.lastIndexOf(StringLookupHelperAlt.lookup("")), p_StrSourceFileName_InArrLst.length());
					// The else-if chain removes at most one matching substring, the first one
					// tested that appears.
					if(l_StrFileName.contains(StringLookupHelperAlt.lookup("")))
					{
						l_StrFileName = l_StrFileName.replace(StringLookupHelperAlt.lookup(""), "");
					}
					else if(l_StrFileName.contains(StringLookupHelperAlt.lookup("")))
					{
						l_StrFileName = l_StrFileName.replace(StringLookupHelperAlt.lookup(""), "");
					}
					
					p_ObjExportParam_MergeDestinationFilePath.m_StrDestinationFolderPath = p_ObjExportParam_MergeDestinationFilePath.m_StrDestinationFolderPath + l_StrFileName;
				}
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelperAlt.lookup("")+e.getMessage());				
		}
		
		return p_ObjExportParam_MergeDestinationFilePath;
	}

	/*----------------------------------------
	 * This method checks the demo version setting of the writer parameters.
	 * If it matches, the demo popup will appear when user will export email files.
	 ---------------------------------------*/
	private void checkIsDemoVersion() {
		try {
			
			// The null and empty checks come first so that equals runs only on a real value; the
			// popup appears only on an exact match.
			if(WriterParam.isDemoVersion != null && !WriterParam.isDemoVersion.isEmpty())
			{
				if(WriterParam.isDemoVersion.equals(StringLookupHelperAlt.lookup("")))
				{
					new PopUpView().DemoVersionPopUp();//Popup creation 
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelperAlt.lookup("")+e.getMessage());
		}
	}



	/*----------------------------------------------------
	 * Getting destination path from export type: for one export type the destination
	 * folder is created if it is missing, for another a sub-folder named after the
	 * cleaned source file name is appended to the destination path.
	 ------------------------------------------------------*/
	private ExportParam getDestPathFromExportType(ExportParam getDestPathFromExportType_ObjParam, String p_StrSourceFileName_InArrLst) {

		try
		{
			String l_StrExportType = getDestPathFromExportType_ObjParam.m_StrExportType;
			// The switch on hashCode picks a branch, and each case checks equals again because
			// different strings can share a hash code. A type that does not match leaves the path
			// unchanged.
			switch(l_StrExportType.hashCode())
			{
				case 68772:
								
					/*--------------------------------------------------------------------
					 * 	checking condition that if folder is present with respect to export type, 
					 *  "if not" then create new folder.
					 * --------------------------------*/
					if(l_StrExportType.equals(StringLookupTable.lookup("")) && !new File(getDestPathFromExportType_ObjParam.m_StrDestinationFolderPath).exists() == true)
					{
						new File(getDestPathFromExportType_ObjParam.m_StrDestinationFolderPath).mkdirs();
					}

				break;
				
				case 79537:
					
					if(!l_StrExportType.equals(StringLookupTable.lookup("")))
					{
						break;
					}

					// Here the +1 drops the separator, so only the bare file name remains before a
					// suffix is removed.
					String l_StrFullSrcFileName = p_StrSourceFileName_InArrLst.substring(p_StrSourceFileName_InArrLst.lastIndexOf(StringLookupTable.lookup(""))+1, p_StrSourceFileName_InArrLst.length());
					// At most one of these substrings is removed, the first one in chain order
					// that the name contains.
					if(l_StrFullSrcFileName.contains(StringLookupTable.lookup("")))
					{
						l_StrFullSrcFileName = l_StrFullSrcFileName.replace(StringLookupTable.lookup(""), "");
					}
					else if(l_StrFullSrcFileName.contains(StringLookupTable.lookup("")))
					{
						l_StrFullSrcFileName = l_StrFullSrcFileName.replace(StringLookupTable.lookup(""), "");
					}
					else if(l_StrFullSrcFileName.contains(StringLookupTable.lookup("")))
					{
						l_StrFullSrcFileName = l_StrFullSrcFileName.replace(StringLookupTable.lookup(""), "");
					}
					else if(l_StrFullSrcFileName.contains(StringLookupTable.lookup("")))
					{
						l_StrFullSrcFileName = l_StrFullSrcFileName.replace(StringLookupTable.lookup(""), "");
					}
					else if(l_StrFullSrcFileName.contains(StringLookupTable.lookup("")))
					{
						l_StrFullSrcFileName = l_StrFullSrcFileName.replace(StringLookupTable.lookup(""), "");
					}
					else if(l_StrFullSrcFileName.contains(StringLookupTable.lookup("")))
					{
						l_StrFullSrcFileName = l_StrFullSrcFileName.replace(StringLookupTable.lookup(""), "");
					}
					
					// The result is the current path, a looked-up prefix, the cleaned name and a
					// looked-up suffix, joined in that order.
					getDestPathFromExportType_ObjParam.m_StrDestinationFolderPath = getDestPathFromExportType_ObjParam.m_StrDestinationFolderPath + StringLookupTable.lookup("") + l_StrFullSrcFileName + StringLookupTable.lookup("");
					
				
				break;
				
				default:
				break;
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupTable.lookup("") +e.getMessage());			
		}
		
		return getDestPathFromExportType_ObjParam;
	}

	/*----------------------------------------------------
	 * Adding exporting elements to table and starting timer
	 ------------------------------------------------------*/	
	public void addExportingElements(ExportParam l_ObjparamExport, ExportManager view) {
		try
		{
			ExportManager m_ObjExportManager = view;
			// The worker thread is given the export parameters, this.view and the manager passed
			// in; it receives the window before the field is cleared below.
			WorkerThread l_ObjWorkerThread = new WorkerThread(l_ObjparamExport, this.view, m_ObjExportManager);
			l_ObjWorkerThread.start();	
			// Clearing the local reference does not affect the running thread; clearing this.view
			// drops this manager's hold on the window.
			l_ObjWorkerThread = null;
			this.view = null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupStore.lookup("")+e.getMessage());				
		}
	}

	/*---------------------------------------------------
	 * Creates the destination sub-folder that mirrors the folder hierarchy of the source file
	 -------------------------------------------------------*/
	private ExportParam createFolderHierarchy(ExportParam getDestPathFromFolderHierarcy_ObjParam, String p_StrSourceFileName_InArrLst)
	{
		
		try
		{
			File f;
			
			// Two comparison strings are read from config, and each read decrypts the file again.
			String l_StrCompareString = readConfingFile(StringLookupHelperAlt.lookup(""));
			String l_StrCompareString_Second = readConfingFile(StringLookupHelperAlt.lookup(""));
			
			
			String l_StrSystemPropertyValue = System.getProperty(StringLookupHelperAlt.lookup(""));
			
			if(p_StrSourceFileName_InArrLst.contains(l_StrSystemPropertyValue))
			{
				// The property value is removed from the path first. replaceFirst then treats
				// l_StrCompareString as a regular expression and removes its first match, and the
				// substring keeps the path from the next occurrence onward. If no occurrence is
				// found, indexOf returns -1, the exception is logged and the path is left
				// unchanged.
				p_StrSourceFileName_InArrLst = p_StrSourceFileName_InArrLst.replace(l_StrSystemPropertyValue, "").replaceFirst(l_StrCompareString, "");
				p_StrSourceFileName_InArrLst = p_StrSourceFileName_InArrLst.substring(p_StrSourceFileName_InArrLst.indexOf(l_StrCompareString), p_StrSourceFileName_InArrLst.length());
			}
			
			
			// A path with no extension only has the second comparison string removed; a path with
			// an extension is cut at the first looked-up marker.
			if(FilenameUtils.getExtension(p_StrSourceFileName_InArrLst).equals(""))
			{
				if(p_StrSourceFileName_InArrLst.contains(l_StrCompareString_Second))
				{
					p_StrSourceFileName_InArrLst = p_StrSourceFileName_InArrLst.replace(l_StrCompareString_Second, "");
				}
			}
			else
			{
				p_StrSourceFileName_InArrLst = p_StrSourceFileName_InArrLst.substring(0, p_StrSourceFileName_InArrLst.indexOf(StringLookupHelperAlt.lookup("")));
			}
			
			
			// The relative part is joined straight onto the destination, and no separator is added
			// between them.
			f = new File(getDestPathFromFolderHierarcy_ObjParam.m_StrDestinationFolderPath + p_StrSourceFileName_InArrLst);
			
			// The result of mkdirs is ignored, and the absolute path is stored whether or not the
			// folder was created.
			f.mkdirs();
			getDestPathFromFolderHierarcy_ObjParam.m_StrDestinationFolderPath = f.getAbsolutePath();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelperAlt.lookup("")+e.getMessage());	
		}
		return getDestPathFromFolderHierarcy_ObjParam;
	}

	/*-------------------------------------------------
	 * This method appends the company tag name from the config file to the destination path,
	 * using a numbered folder if that folder already exists.
	 ---------------------------------------------------*/
	private ExportParam destPathByCompanyTagName(ExportParam destPathByCompanyTagName_Obj) {
		
		try
		{
			// If the key is absent, getProperty returns null, equals throws, and the catch block
			// returns the path unchanged; an empty value also skips the tag folder.
			String l_StrCompany_Tag_Name = readConfingFile(StringLookupHelper.lookup(""));
			
			if(!l_StrCompany_Tag_Name.equals(""))
			{
				File l_ObjFile = new File(destPathByCompanyTagName_Obj.m_StrDestinationFolderPath + l_StrCompany_Tag_Name);
				
				if(l_ObjFile.exists() == true)
				{
					String l_StrPOP_Directory_Name;
					int l_intCounter = 1;
					
					// The counter starts at 1, so if Tag exists the loop tries Tag plus prefix
					// plus 1 plus suffix, then 2, and so on, and stops at the first name that does
					// not exist yet.
					while(l_ObjFile.exists() == true)
					{
						l_StrPOP_Directory_Name = null;
						
						l_StrPOP_Directory_Name = destPathByCompanyTagName_Obj.m_StrDestinationFolderPath + l_StrCompany_Tag_Name + StringLookupHelper.lookup("") + l_intCounter + StringLookupHelper.lookup("");
						l_ObjFile = new File(l_StrPOP_Directory_Name);
						l_intCounter ++;
					}
					
					l_ObjFile.mkdirs();
				}
				else
				{
					l_ObjFile.mkdirs();
				}
				
				// getAbsolutePath gives the path with no trailing separator, so later steps that
				// append depend on their own separators.
				destPathByCompanyTagName_Obj.m_StrDestinationFolderPath = l_ObjFile.getAbsolutePath();
				
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelper.lookup("")+e.getMessage());	
			
		}
		
		return destPathByCompanyTagName_Obj;
	}

	private void getApplicationSupportPath() {
		try
		{
			ConfigKeyConstants l_ObjConfigKeyConstants = new ConfigKeyConstants();
			m_StrApplicationSupportPath = l_ObjConfigKeyConstants.ApplicationSupportPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String readConfingFile(String p_StrKeyValue) {
		
		String l_StrValueReceived = null;
		
		try
		{
			// The support path is fetched again and the config is decrypted and parsed on every
			// call; nothing is cached.
			getApplicationSupportPath();
			InputStream l_ObjFileIntputStream = decryptConfig(m_StrApplicationSupportPath+StringLookupHelper.lookup(""));
		
			Properties l_ObjProperties = new Properties();
			// If decryption failed, the stream is null and load throws; the catch block then makes
			// this method return null.
			l_ObjProperties.load(l_ObjFileIntputStream);
			l_StrValueReceived = l_ObjProperties.getProperty(p_StrKeyValue);
			
		}		
		catch(Exception e)
		{
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelper.lookup("")+e.getMessage());			
		}
		
		return l_StrValueReceived;
		
	}

	private InputStream decryptConfig(String l_StrFilePath) {
		try {
			File l_ObjFile = new File(l_StrFilePath);

			FileInputStream fis = new FileInputStream(l_ObjFile);

			// The buffer size is the file length cast to int, and a single read call fills it.
			byte[] encryptedBytes = new byte[(int) l_ObjFile.length()];
			fis.read(encryptedBytes);

			// The key bytes are hashed, and Arrays.copyOf then cuts the digest to 16 bytes,
			// padding with zeros if it is shorter.
			byte[] key = StringLookupHelperAlt.lookup("").getBytes(StringLookupHelperAlt.lookup(""));
			MessageDigest hashVal = MessageDigest.getInstance(StringLookupHelperAlt.lookup(""));
			key = hashVal.digest(key);
			key = Arrays.copyOf(key, 16);
			SecretKeySpec sKey = new SecretKeySpec(key, StringLookupHelperAlt.lookup(""));
			Cipher cipher = Cipher.getInstance(StringLookupHelperAlt.lookup(""));
			cipher.init(Cipher.DECRYPT_MODE, sKey);
			// The file holds Base64 text, which is decoded and then decrypted in one doFinal call,
			// so the whole plaintext is kept in memory.
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedBytes));

			ByteArrayInputStream bin = new ByteArrayInputStream(decryptedBytes);

			return bin;

		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(StringLookupHelperAlt.lookup("") + e.getMessage());
		}
		// Any failure while reading, hashing or decrypting leads to this null, which
		// readConfingFile passes on.
		return null;
	}

}
