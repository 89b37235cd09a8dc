package BelvoNia;

import Logger.LogFile;
import TorsaTix.CommonParam;
import TorsaTix.IEventListener;
import TorsaTix.IWriter;
import TorsaTix.Mode;
import TorsaTix.StatusEventObject;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

public class ASPOSEWriter implements IWriter {

	private String[] m_strReplyTo;
	private String m_StrDestinationPath;

	// Constants

	private double m_PSTMaxFileSize = CommonConstant$CommonMessageLiterals.PSTMaxFileSizeLimit;

	// PST Object
	private PersonalStorage m_ObjPersonalStorage = null;

	private String m_pstFileName = null;
	private String m_pstFileNAME = null;
	private String m_tempStoragePath = null;

	private String m_strIPM_CLASS_NOTE = CommonConstant$CommonConstant.decryptString("");

	private String m_StrSubjectName = null;
	private IEventListener m_eventListener = null;
	private StatusEventObject m_objEventObject = null;
	private String m_ObjAsposeFolderName = null;

	/**
	 * Opens or creates the PST file and remembers its maximum size.
	 * 
	 * @param mode
	 *            mode: Operational Mode ie Creation or Appending Mode
	 * @param pstFileName
	 *            pstFileName: pstFileName is the name of the PST file to be
	 *            created.
	 * @param pstMaxFileSize
	 *            pstMaxFileSize: Max Size of output file
	 */
	public ASPOSEWriter(Mode mode, String pstFileName, long pstMaxFileSize) {
		int ind = 0;

		try {

			if (m_objEventObject == null) {
				m_objEventObject = new StatusEventObject();
			}
			if (createPST(pstFileName, mode)) {
				String message = new StringBuilder(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(pstFileName).append(CommonConstant$CommonConstant.decryptString("")).toString();
				LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName())).append(message).toString());

			} else {
				LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName()))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString("")).toString());

			}

			this.m_pstFileName = pstFileName;
			m_PSTMaxFileSize = pstMaxFileSize;

		} catch (Exception exception) {
			LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName()))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(exception.getMessage()).toString());
			exception.printStackTrace();
		}
	}

	/***
	 * Accepts the source file path, picks an output file name next to it that
	 * does not exist yet and creates the PST there.
	 * 
	 * @param m_strSourceFilePath
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public ASPOSEWriter(String m_strSourceFilePath)
			throws FileNotFoundException, IOException {
		if (m_objEventObject == null) {
			m_objEventObject = new StatusEventObject();
		}
		int ind = 1;
		File objFile = null;
		String message;

		try {
			for (objFile = new File(
					new StringBuilder(String.valueOf(m_strSourceFilePath))
							.append(CommonConstant$CommonConstant.decryptString(""))
							.append(FilenameUtils.getBaseName(m_strSourceFilePath))
							.append(CommonConstant$CommonConstant.decryptString(""))
							.append(CommonConstant$CommonConstant.decryptString("")).toString()); objFile
					.exists(); objFile = new File(message)) {
				message = new StringBuilder(String.valueOf(m_strSourceFilePath))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(FilenameUtils.getBaseName(m_strSourceFilePath))
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString("")).append(ind)
						.append(CommonConstant$CommonConstant.decryptString(""))
						.append(CommonConstant$CommonConstant.decryptString("")).toString();
				ind++;
			}

			setOutputFilePath(objFile.getAbsolutePath());
			message = objFile.getAbsolutePath();
			createPST(message, Mode.CREATE);
		} catch (Exception exception) {
			exception.printStackTrace();
			LogFile.writeMsg(new StringBuilder(String.valueOf(getClass().getName()))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(CommonConstant$CommonConstant.decryptString(""))
					.append(exception.getMessage()).toString());
		}
	}

	/**
	 * Creates a new PST with its predefined folders, or opens an existing one.
	 * 
	 * @param strFileName
	 * @param mode
	 * @return true if the PST was created or opened
	 */
	private boolean createPST(String strFileName, Mode mode) {
		String metaInfo = BelvoNia$ASPOSEWriter.decodeString("");
		String stackTrace = BelvoNia$ASPOSEWriter.decodeString("");
		boolean bReturn = false;

		try {
			if ((strFileName == null) || (strFileName.isEmpty())) {
				LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
						.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
						.append(BelvoNia$ASPOSEWriter.decodeString(""))
						.append(BelvoNia$ASPOSEWriter.decodeString("")).toString());
				return bReturn;

			} else if (mode == Mode.CREATE) {

				int ind = 1;
				String fileName = strFileName;

				for (File objFile = new File(fileName); objFile.exists(); objFile = new File(fileName)) {

					fileName = new StringBuilder(String.valueOf(strFileName))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(FilenameUtils.getBaseName(strFileName))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(ind++).append(BelvoNia$ASPOSEWriter.decodeString("")).toString();

				}

				m_ObjPersonalStorage = PersonalStorage.create(fileName, 0);
				bReturn = true;
				m_pstFileName = fileName;
				m_pstFileNAME = fileName;

				try {
					if (m_ObjPersonalStorage != null) {
						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 5);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 4);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 9);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 8);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 7);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 6);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 0);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 2);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}


						try {

							m_ObjPersonalStorage.createPredefinedFolder(BelvoNia$ASPOSEWriter.decodeString(""), 3);
						} catch (Exception excep) {
							LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
									.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
									.append(excep.getMessage()).toString());

						}

					}
				} catch (Exception excep) {
					LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
							.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(strFileName).append(BelvoNia$ASPOSEWriter.decodeString(""))
							.append(excep.getMessage()).toString());

				}
				bReturn = true;
				m_pstFileName = strFileName;
				m_ObjPersonalStorage.getStore().changeDisplayName(
						FilenameUtils.getBaseName(strFileName));
				// Add a folder named after the validated user
				m_ObjPersonalStorage.getRootFolder().addSubFolder(
						CommonParam.m_validatedUserName);
			} else {

				m_ObjPersonalStorage = PersonalStorage.fromFile(strFileName);
				bReturn = true;
				m_pstFileName = strFileName;


			}
		} catch (Exception exception) {
			exception.printStackTrace();
			System.out.println(new StringBuilder(BelvoNia$ASPOSEWriter.decodeString("")).append(exception
					.getLocalizedMessage()).toString());
			System.out.println(new StringBuilder(BelvoNia$ASPOSEWriter.decodeString("")).append(exception
					.getCause()).toString());

			LogFile.writeMsg(new StringBuilder(String.valueOf(metaInfo))
					.append(BelvoNia$ASPOSEWriter.decodeString("")).append(stackTrace)
					.append(BelvoNia$ASPOSEWriter.decodeString("")).append(exception.getMessage()).toString());

		}
		return bReturn;
	}

}
