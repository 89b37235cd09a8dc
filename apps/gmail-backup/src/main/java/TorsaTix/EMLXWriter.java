/*
 * Exports mail items as EMLX files, one file per message, into a destination folder, and reports
 * each outcome through an event listener. addItem casts the item to Mail and takes the library
 * MailMessage from its extra properties. It derives a file name from the subject with
 * getTrimedSubject, which may shorten the name and move the output to the CDTPL folder, then picks
 * a free path with getEMLFilePath, saves, and rewrites the saved file line by line. Failures
 * become CSVManager records that are passed to the listener and logged. Shared state lives in
 * static CommonParam fields and in the writer's destination path, which getTrimedSubject can
 * overwrite, so a listener must be set before addItem runs.
 */
package TorsaTix;

import Logger.LogFile;

import TelroRen.Folder;
import TelroRen.GenericMessageItem;
import TelroRen.Mail;

import static TorsaTix.IReaderFactory$MailReader.StringDecoderMailReader;
import static TorsaTix.StatusSendObject.ProgramSettings;

import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.system.exceptions.IOException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class EMLXWriter implements IWriter {
	/**
	 * Read by getOutputFilePath and checkDiskSpaceAvailable; getTrimedSubject overwrites it
	 * through setOutputFilePath, and nothing here restores it, so later items keep going to the
	 * new folder.
	 */
	private String m_StrDestinationPath;
	private IEventListener _eventListener = null;
	/**
	 * A single status object created by the constructor and reused by NormalFailure and
	 * OutOfMemoryFaluire, which overwrite its status before each event, so a listener that keeps
	 * the reference sees later changes.
	 */
	public StatusEventObject m_objEventObject = null;

	public EMLXWriter(String strDestinationPath) {
		m_StrDestinationPath = strDestinationPath;
		if (m_objEventObject == null) {
			m_objEventObject = new StatusEventObject();
		}
	}

	public IEventListener get_eventListener() {
		return _eventListener;
	}

	@Override
	public void setEventListener(IEventListener listener) {
		_eventListener = listener;
	}

	@Override
	public String getOutputFilePath() {
		return m_StrDestinationPath;
	}

	@Override
	public void setOutputFilePath(String strPath) {
		m_StrDestinationPath = strPath;
	}

	/**
	 * Saves one Mail as EMLX. Precondition: the item is a Mail whose extra properties hold a
	 * MailMessage, and the listener is set, since get_eventListener() is dereferenced without a
	 * check on both the success and failure paths.
	 */
	@Override
	public void addItem(Object objItem) {
		// Creating the EMLX file:
		MailMessage msg = null;
		Mail objMail = null;
		EmlSaveOptions saveOptions = null;
		String eml = null;
		FileOutputStream fos = null;
		String outputFile = null;
		try {
			objMail = (Mail) objItem;
			msg = (MailMessage) objMail.getExtraMailProperties();
			// getTrimedSubject can call setOutputFilePath with the CDTPL folder, so the second
			// getOutputFilePath call below must come after it to build the path in the folder
			// actually chosen.
			String subject = getTrimedSubject(msg, getOutputFilePath());
			if (subject.equals("")) {
				// Keeps the shared subject name in step when trimming produced an empty subject;
				// the finally block clears it again after the item.
				CommonParam.m_StrSubjectName = StringDecoderMailReader.decode("");
			}
			outputFile = getEMLFilePath(getOutputFilePath(), subject);
			// The body encoding has to be set before save, because the saved file is what gets
			// rewritten afterwards.
			msg.setBodyEncoding(StandardCharsets.UTF_16LE);
			saveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
			msg.save(outputFile, saveOptions);
			// Re-read the saved file and write it back with normalised line endings
			eml = readEmlxFile(outputFile);
			fos = new FileOutputStream(outputFile);
			// getBytes() uses the platform default charset, the same one FileReader used when
			// reading, so the round trip only changes the line endings.
			fos.write(eml.getBytes());
			fos.close();
			// Found is raised only after the rewrite succeeds; a failure in any earlier step jumps
			// to a catch block instead.
			get_eventListener().eventRaised(StatusEventObject.Status.Found);
		} catch (Exception ex) {
			// A failure is reported only when no output file exists, for example when saving
			// failed. If the file was written and only the later rewrite threw, no event is
			// raised.
			if (outputFile == null || !(new File(outputFile).exists())) {
				if (ex.getCause() != null && ex.getCause().getMessage() != null
						&& ex.getCause().getMessage().contains(StringDecoderMailReader.decode(""))) {
					raisedEventMethod(msg, objMail, ex, StringDecoderMailReader.decode(""));
				}
				raisedEventMethod(msg, objMail, ex, StringDecoderMailReader.decode(""));
			}
			objItem = null;
		} catch (OutOfMemoryError ex) {
			objItem = null;
			CSVManager obj = new CSVManager();
			obj.setMailFailureReason(ex.getMessage());
			obj.setFolderPath(objMail.getFolderPath());
			obj.setFolderName(objMail.getFolderName());
			obj.setFailStatus(StringDecoderMailReader.decode(""));
			if (null != msg) {
				if (msg.getSubject() != null && !msg.getSubject().isEmpty()) {
					obj.setMailSubject(msg.getSubject());
				} else {
					obj.setMailSubject(StringDecoderMailReader.decode(""));
				}
			} 
			// Removes one leading and one trailing character from the folder path when they match
			// the decoded marker. Each check strips at most one character from each end.
			if (obj.getFolderPath().startsWith(StringDecoderMailReader.decode(""))) {
				obj.setFolderPath(obj.getFolderPath().substring(1, obj.getFolderPath().length()));
			}
			if (obj.getFolderPath().endsWith(StringDecoderMailReader.decode(""))) {
				obj.setFolderPath(obj.getFolderPath().substring(0, obj.getFolderPath().length() - 1));
			}
			get_eventListener().eventRaised(obj);
			LogFile.writeMsg(getClass().getName() + StringDecoderMailReader.decode("")
					+ StringDecoderMailReader.decode("") + StringDecoderMailReader.decode("")
					+ ex.getMessage());
			objItem = null;
		} finally {
			saveOptions = null;
			msg = null;
			objMail = null;
			CommonParam.m_StrSubjectName = null;
			saveOptions = null;
			eml = null;
			fos = null;
		}
	}

	/**
	 * Builds a failure record from the exception message, the Mail's folder path and name, and the
	 * given status. The subject falls back to a decoded default when it is null or empty, and no
	 * subject is set at all when msg is null. The record is sent to the listener and the failure
	 * is logged.
	 */
	private void raisedEventMethod(MailMessage msg, Mail objMail, Exception ex, String failStatus) {
		CSVManager obj = new CSVManager();
		obj.setMailFailureReason(ex.getMessage());
		obj.setFolderPath(objMail.getFolderPath());
		obj.setFolderName(objMail.getFolderName());
		obj.setFailStatus(failStatus);
		if (null != msg) {
			if (msg.getSubject() != null && !msg.getSubject().isEmpty()) {
				obj.setMailSubject(msg.getSubject());
			} else {
				obj.setMailSubject(IEventObject.EMLXWriter.decode(""));
			}
		} 
		if (obj.getFolderPath().startsWith(IEventObject.EMLXWriter.decode(""))) {
			obj.setFolderPath(obj.getFolderPath().substring(1, obj.getFolderPath().length()));
		}
		if (obj.getFolderPath().endsWith(IEventObject.EMLXWriter.decode(""))) {
			obj.setFolderPath(obj.getFolderPath().substring(0, obj.getFolderPath().length() - 1));
		}

		get_eventListener().eventRaised(obj);
		LogFile.writeMsg(getClass().getName() + IEventObject.EMLXWriter.decode("") + IEventObject.EMLXWriter.decode("")
				+ IEventObject.EMLXWriter.decode("") + ex.getMessage());
		obj = null;
	}

	/**
	 * Returns the absolute path of a file that does not yet exist, built from the base path, the
	 * subject and decoded separator and extension parts. Returns null if any step throws,
	 * including the folder check.
	 */
	private String getEMLFilePath(String strOutputBasePath, String subjectName) {
		File objFile = null;
		String m_StrChangeFileName = null;
		try {
			objFile = new File(strOutputBasePath + EMLWriterFactory.Mode.decrypt("") + subjectName
					+ EMLWriterFactory.Mode.decrypt(""));
			if (objFile.exists()) {
				// Append a counter until the file name is free
				int suffix = 1;
				// Tries suffix 1, 2, 3 and so on. For example, if the plain name and the suffix-1
				// name both exist, the suffix-2 name is returned. The loop stops at the first name
				// that does not exist.
				while (objFile.exists()) {
					objFile = null;
					objFile = new File(strOutputBasePath + EMLWriterFactory.Mode.decrypt("") + subjectName
							+ EMLWriterFactory.Mode.decrypt("") + suffix + EMLWriterFactory.Mode.decrypt("")
							+ EMLWriterFactory.Mode.decrypt(""));
					suffix++;
				}
				// Only the final candidate is checked. Because a subject can hold path parts, its
				// canonical form may point outside the base folder.
				ensureInsideFolder(strOutputBasePath, objFile);
				m_StrChangeFileName = objFile.getAbsolutePath();
			} else {
				ensureInsideFolder(strOutputBasePath, objFile);
				m_StrChangeFileName = objFile.getAbsolutePath();
			}
			objFile = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + EMLWriterFactory.Mode.decrypt("") + EMLWriterFactory.Mode.decrypt("")
					+ EMLWriterFactory.Mode.decrypt("") + e.getMessage());
		}
		return m_StrChangeFileName;
	}

	/**
	 * Compares canonical paths so that ".." parts and links are resolved first. The separator is
	 * appended so that a base of /data/out accepts /data/out/x but rejects /data/outside/x, which
	 * plain prefix matching would accept. Throws java.io.IOException when the file is outside the
	 * folder.
	 */
	private static void ensureInsideFolder(String strBasePath, File objFile) throws java.io.IOException {
		String basePath = new File(strBasePath).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!objFile.getCanonicalPath().startsWith(basePath)) {
			throw new java.io.IOException("Output file is outside the destination folder: " + objFile.getPath());
		}
	}

	/**
	 * Returns the subject-based file name, capped at 245 bytes. When the full path is long or the
	 * name is capped, it also moves the output to the CDTPL folder and reports the original and
	 * changed names in a CSVManager record.
	 */
	private String getTrimedSubject(MailMessage msg, String strBasePath) {
		int m_intOriMaxlenght = 245;
		String m_StrOriginalFileName = null;
		byte[] m_OriRawData = null;
		byte[] m_ChaneRawData = null;
		String m_StrChangeFileName;
		m_StrChangeFileName = null;
		try {
			// The path check measures base path, separator, name and extension in bytes. For
			// example, a 900-byte base with a 200-byte subject reaches the 1020-byte limit, so the
			// output moves to the CDTPL folder even though the name itself stays whole.
			m_StrOriginalFileName = getSubject(msg);
			// Paths that are too long are redirected to the CDTPL folder
			if ((strBasePath + EMLWriterFactory.Mode.decrypt("") + m_StrOriginalFileName + EMLWriterFactory.Mode.decrypt(""))
					.getBytes().length >= 1020) {
				m_StrChangeFileName = null;
				m_OriRawData = null;
				m_ChaneRawData = null;
				m_OriRawData = m_StrOriginalFileName.getBytes();
				// A name of 245 bytes or more is cut to its first 245 bytes. For example, 300
				// bytes become 245. The bytes come from getBytes() in the platform charset but are
				// decoded as UTF-8, so a multi-byte character split at the cut is turned into a
				// replacement character.
				if (m_OriRawData.length >= m_intOriMaxlenght) {
					m_ChaneRawData = Arrays.copyOfRange(m_OriRawData, 0, m_intOriMaxlenght);
					m_StrChangeFileName = new String(m_ChaneRawData, StandardCharsets.UTF_8);
					// Removes one trailing character if it matches the decoded marker left at the
					// end of the cut.
					if (m_StrChangeFileName.endsWith(EMLWriterFactory.Mode.decrypt(""))) {
						m_StrChangeFileName = m_StrChangeFileName.substring(0, m_StrChangeFileName.length() - 1);
					}
					CSVManager obj = new CSVManager();
					obj.setOriginalFileName(
							strBasePath + EMLWriterFactory.Mode.decrypt("") + m_StrOriginalFileName + EMLWriterFactory.Mode.decrypt(""));
					obj.setChangeFileName(CommonParam.m_StrCDTPLFolderPath + EMLWriterFactory.Mode.decrypt("") + m_StrChangeFileName + EMLWriterFactory.Mode.decrypt(""));
					obj.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
					obj.setFailStatus(EMLWriterFactory.Mode.decrypt(""));
					m_StrOriginalFileName = m_StrChangeFileName;
					File NewDir = new File(CommonParam.m_StrCDTPLFolderPath);
					// The CDTPL folder is created before it becomes the destination, because
					// msg.save in addItem writes straight into it.
					if (!NewDir.exists()) {
						NewDir.mkdirs();
						NewDir = null;
					}
					setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);

					get_eventListener().eventRaised(obj);
					obj = null;
				} else {
					// A long path with a short name: the name is kept and only the folder changes
					// to CDTPL.
					CSVManager obj = new CSVManager();
					obj.setOriginalFileName(
							strBasePath + EMLWriterFactory.Mode.decrypt("") + m_StrOriginalFileName + EMLWriterFactory.Mode.decrypt(""));
					obj.setChangeFileName(CommonParam.m_StrCDTPLFolderPath + EMLWriterFactory.Mode.decrypt("") + m_StrOriginalFileName + EMLWriterFactory.Mode.decrypt(""));
					obj.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
					obj.setFailStatus(EMLWriterFactory.Mode.decrypt(""));

					File NewDir = new File(CommonParam.m_StrCDTPLFolderPath);
					if (!NewDir.exists()) {
						NewDir.mkdirs();
						NewDir = null;
					}
					setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
					get_eventListener().eventRaised(obj);
					obj = null;
				}
			} else {
				m_StrChangeFileName = null;
				m_OriRawData = null;
				m_ChaneRawData = null;
				m_OriRawData = m_StrOriginalFileName.getBytes();
				// When the path is short, only an overlong name triggers a change. A name under
				// 245 bytes returns unchanged with no event and no folder change.
				if (m_OriRawData.length >= m_intOriMaxlenght) {
					m_ChaneRawData = Arrays.copyOfRange(m_OriRawData, 0, m_intOriMaxlenght);
					m_StrChangeFileName = new String(m_ChaneRawData, StandardCharsets.UTF_8);
					if (m_StrChangeFileName.endsWith(EMLWriterFactory.Mode.decrypt(""))) {
						m_StrChangeFileName = m_StrChangeFileName.substring(0, m_StrChangeFileName.length() - 1);
					}
					CSVManager obj = new CSVManager();
					obj.setOriginalFileName(
							strBasePath + EMLWriterFactory.Mode.decrypt("") + m_StrOriginalFileName + EMLWriterFactory.Mode.decrypt(""));
					obj.setChangeFileName(CommonParam.m_StrCDTPLFolderPath + EMLWriterFactory.Mode.decrypt("") + m_StrChangeFileName + EMLWriterFactory.Mode.decrypt(""));
					obj.setCDTPLFolderPath(CommonParam.m_StrCDTPLFolderPath);
					obj.setFailStatus(EMLWriterFactory.Mode.decrypt(""));
					File NewDir = new File(CommonParam.m_StrCDTPLFolderPath);
					if (!NewDir.exists()) {
						NewDir.mkdirs();
						NewDir = null;
					}
					setOutputFilePath(CommonParam.m_StrCDTPLFolderPath);
					m_StrOriginalFileName = m_StrChangeFileName;
					get_eventListener().eventRaised(obj);
					obj = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + EMLWriterFactory.Mode.decrypt("") + EMLWriterFactory.Mode.decrypt("")
					+ EMLWriterFactory.Mode.decrypt("") + e.getMessage());
		} finally {
			msg = null;
			m_OriRawData = null;
			m_ChaneRawData = null;
		}
		// If getSubject or anything before the reassignment throws, the value returned is whatever
		// had been assigned up to that point.
		return m_StrOriginalFileName;
	}

	/**
	 * An empty subject is replaced by a decoded default. A regex replacement and a literal
	 * replacement are then applied, both with decoded arguments.
	 */
	private String getSubject(MailMessage msg) {
		String m_StrSubject = null;
		try {
			if (msg.getSubject().equals("")) {
				m_StrSubject = ProgramSettings.decrypt("");
			} else {
				m_StrSubject = msg.getSubject();
			}
			m_StrSubject = m_StrSubject.replaceAll(ProgramSettings.decrypt(""), ProgramSettings.decrypt(""));
			if (m_StrSubject.contains(ProgramSettings.decrypt(""))) {
				m_StrSubject = m_StrSubject.replace(ProgramSettings.decrypt(""),
						ProgramSettings.decrypt(""));
			}
			// Side effect: publishes the cleaned subject through the shared CommonParam field,
			// which addItem clears in its finally block.
			CommonParam.m_StrSubjectName = m_StrSubject;
		} catch (Exception e) {
			LogFile.writeMsg(getClass().getName() + ProgramSettings.decrypt("") + ProgramSettings.decrypt("")
					+ ProgramSettings.decrypt("") + e.getMessage());
		}
		return m_StrSubject;
	}

	/**
	 * Rebuilds the file by appending the decoded terminator after every line, the last line
	 * included, so the file's original line endings are replaced by that terminator.
	 */
	private String readEmlxFile(String emlxFile) throws IOException, java.io.IOException {
		BufferedReader objReader = null;
		String strLine = null;
		StringBuilder objFileText = null;
		try {
			objReader = new BufferedReader(new FileReader(emlxFile));
			objFileText = new StringBuilder();
			strLine = objReader.readLine();
			while (strLine != null) {
				objFileText.append(strLine);
				objFileText.append(StringDecoderMailReader.decode(""));
				strLine = objReader.readLine();
			}
			return objFileText.toString();
		} finally {
			objReader.close();
			objReader = null;
			objFileText = null;
		}
	}

	/**
	 * Same free-name search as getEMLFilePath, but it builds the name and suffix parts with the
	 * ProgramSettings decoder.
	 */
	private String getEMLXFilePath(String strOutputBasePath, String subjectName) {
		File objFile = null;
		String m_StrChangeFileName = null;
		try {
			objFile = new File(strOutputBasePath + ProgramSettings.decrypt("") + subjectName
					+ ProgramSettings.decrypt(""));
			if (objFile.exists()) {
				int suffix = 1;
				while (objFile.exists()) {
					objFile = null;
					objFile = new File(strOutputBasePath + ProgramSettings.decrypt("") + subjectName
							+ ProgramSettings.decrypt("") + suffix + ProgramSettings.decrypt("")
							+ ProgramSettings.decrypt(""));
					suffix++;
				}
				ensureInsideFolder(strOutputBasePath, objFile);
				m_StrChangeFileName = objFile.getAbsolutePath();
			} else {
				ensureInsideFolder(strOutputBasePath, objFile);
				m_StrChangeFileName = objFile.getAbsolutePath();
			}
			objFile = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + ProgramSettings.decrypt("") + ProgramSettings.decrypt("")
					+ ProgramSettings.decrypt("") + e.getMessage());
		}
		return m_StrChangeFileName;
	}

	/**
	 * Builds an output name from the naming convention, using the subject capped by
	 * splitlongSubjectPath and the sender address, with a decoded default when there is no sender.
	 * An empty result falls back to the subject. One value of CommonParam.m_StrIsDemoVersion adds
	 * a decoded prefix.
	 */
	private String getSubjectName(MailMessage msg) {
		String m_StrSubject = null;
		String m_StrMailFrom = null;
		String m_StrOutputFilePath = null;

		try {
			if (msg.getSubject().equals("")) {
				m_StrSubject = IEventObject.EMLXWriter.decode("");
			} else {
				m_StrSubject = msg.getSubject();
			}
			m_StrSubject = splitlongSubjectPath(m_StrSubject);
			if (msg.getFrom() == null) {
				m_StrMailFrom = IEventObject.EMLXWriter.decode("");
			} else {
				m_StrMailFrom = msg.getFrom().getAddress();
			}

			if (m_StrMailFrom.contains(IEventObject.EMLXWriter.decode(""))) {
				m_StrMailFrom = m_StrMailFrom.replace(IEventObject.EMLXWriter.decode(""),
						IEventObject.EMLXWriter.decode(""));
			}
			m_StrOutputFilePath = getEMLXPathFromNamingConvension(m_StrSubject, m_StrMailFrom, msg.getDate());
			if (m_StrOutputFilePath.equals("")) {
				m_StrOutputFilePath = m_StrSubject;
			}
			if (CommonParam.m_StrIsDemoVersion.equals(IEventObject.EMLXWriter.decode(""))) {
				m_StrOutputFilePath = IEventObject.EMLXWriter.decode("")
						+ m_StrOutputFilePath;
			}
			m_StrSubject = null;
			m_StrMailFrom = null;
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + IEventObject.EMLXWriter.decode("") + IEventObject.EMLXWriter.decode("")
					+ IEventObject.EMLXWriter.decode("") + e.getMessage());
			m_StrSubject = null;
			m_StrMailFrom = null;
		}
		return m_StrOutputFilePath;
	}

	/**
	 * Caps the subject at 180 bytes, decoding the cut bytes with the charset named by the decoded
	 * string. It then applies decoded replacements and drops one matching trailing character. If
	 * anything throws, it returns the subject as far as it had been processed.
	 */
	private String splitlongSubjectPath(String m_StrSubject) {
		String m_StrOriginalFileName = ProgramSettings.decrypt("");
		String m_StrChangeFileName = ProgramSettings.decrypt("");
		StatusEventObject m_eventObject = null;
		byte[] m_OriRawData = null;
		byte[] m_ChaneRawData = null;
		int m_intOriMaxlenght = 180;
		try {
			m_OriRawData = m_StrSubject.getBytes();
			if (m_OriRawData.length >= m_intOriMaxlenght) {
				m_ChaneRawData = Arrays.copyOfRange(m_OriRawData, 0, m_intOriMaxlenght);
				String strTrimmedSubject = new String(m_ChaneRawData, ProgramSettings.decrypt(""));
				// The original and changed names sit in the shared CommonParam fields only while
				// the LongSubject event is raised, so a listener can read them during eventRaised;
				// they are cleared right after.
				CommonParam.m_StrOriginalFileName = m_StrSubject;
				m_StrSubject = strTrimmedSubject;
				CommonParam.m_StrChangeFileName = m_StrSubject;
				if (!(CommonParam.m_StrNamingConvension.contains(ProgramSettings.decrypt("")))) {
					m_eventObject = new StatusEventObject();
					m_eventObject.setStatus(StatusEventObject.Status.LongSubject);
					_eventListener.eventRaised(m_eventObject);
				}

				m_eventObject = null;
				CommonParam.m_StrOriginalFileName = null;
				CommonParam.m_StrChangeFileName = null;
				m_OriRawData = null;
				m_ChaneRawData = null;

			}
			m_StrSubject = m_StrSubject.replaceAll(ProgramSettings.decrypt(""), ProgramSettings.decrypt(""));
			if (m_StrSubject.contains(ProgramSettings.decrypt(""))) {
				m_StrSubject = m_StrSubject.replace(ProgramSettings.decrypt(""),
						ProgramSettings.decrypt(""));
			}
			if (m_StrSubject.endsWith(ProgramSettings.decrypt(""))) {
				m_StrSubject = m_StrSubject.substring(0, m_StrSubject.length() - 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(m_StrOriginalFileName + ProgramSettings.decrypt("") + m_StrChangeFileName
					+ ProgramSettings.decrypt("") + e.getMessage());
			return m_StrSubject;
		} finally {
			m_OriRawData = null;
			m_ChaneRawData = null;
		}
		return m_StrSubject;
	}

	/**
	 * Expands the shared naming convention into a file name. The date pattern is found between two
	 * markers and formatted with the mail date; the sender and subject placeholders are then
	 * substituted. A counter mode replaces the whole result with the next number.
	 */
	private String getEMLXPathFromNamingConvension(String strFileName, String strMailFrom, Date date) {
		String strOutputFilePath = "";
		try {
			if (CommonParam.m_StrNamingConvension.contains(IEventObject.EMLXWriter.decode(""))) {

				// These replacements write back into the static CommonParam.m_StrNamingConvension,
				// so they change it for every later call, not just this one.
				if (CommonParam.m_StrNamingConvension.contains(IEventObject.EMLXWriter.decode(""))) {
					CommonParam.m_StrNamingConvension = CommonParam.m_StrNamingConvension.replace(
							IEventObject.EMLXWriter.decode(""), IEventObject.EMLXWriter.decode(""));
				}
				if (CommonParam.m_StrNamingConvension.contains(IEventObject.EMLXWriter.decode(""))) {
					CommonParam.m_StrNamingConvension = CommonParam.m_StrNamingConvension.replace(
							IEventObject.EMLXWriter.decode(""), IEventObject.EMLXWriter.decode(""));
				}
				// The date pattern sits between two markers in the naming convention
				String strDateFormat = CommonParam.m_StrNamingConvension.substring(
						CommonParam.m_StrNamingConvension.indexOf(IEventObject.EMLXWriter.decode("")) + 1,
						CommonParam.m_StrNamingConvension.indexOf(IEventObject.EMLXWriter.decode("")));
				// If a marker is missing, indexOf returns -1 and substring throws before anything
				// is added. The catch then returns "", and getSubjectName falls back to the
				// subject alone.
				SimpleDateFormat objSDF = new SimpleDateFormat(strDateFormat);
				String strDate = objSDF.format(date);

				strOutputFilePath = strOutputFilePath
						+ CommonParam.m_StrNamingConvension.replace(strDateFormat, strDate);
				if (strOutputFilePath.contains(IEventObject.EMLXWriter.decode(""))) {
					strOutputFilePath = strOutputFilePath.replace(IEventObject.EMLXWriter.decode(""), "");
				}
				if (strOutputFilePath.contains(IEventObject.EMLXWriter.decode(""))) {
					strOutputFilePath = strOutputFilePath.replace(IEventObject.EMLXWriter.decode(""), "");
				}
				objSDF = null;
				strDate = null;
				date = null;
			}
			if (CommonParam.m_StrNamingConvension.contains(IEventObject.EMLXWriter.decode(""))) {
				strOutputFilePath = strOutputFilePath.replace(IEventObject.EMLXWriter.decode(""), strMailFrom);
			}
			if (CommonParam.m_StrNamingConvension.contains(IEventObject.EMLXWriter.decode(""))) {
				strOutputFilePath = strOutputFilePath.replace(IEventObject.EMLXWriter.decode(""), strFileName);
			}
			// The counter is shared and goes up by one per call. For example, a counter at 41
			// yields the name "42", discarding any date, sender or subject built above.
			if (CommonParam.m_StrNamingConvension.contains(IEventObject.EMLXWriter.decode(""))) {
				CommonParam.autoIncrement = CommonParam.autoIncrement + 1;
				strOutputFilePath = String.valueOf(CommonParam.autoIncrement);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + IEventObject.EMLXWriter.decode("") + IEventObject.EMLXWriter.decode("")
					+ IEventObject.EMLXWriter.decode("") + e.getMessage());
		}
		return strOutputFilePath;
	}

	/**
	 * Deletes the output file only when the error message contains the decoded marker, so a partly
	 * written file is removed only for that kind of failure.
	 */
	private void InvalidEMLXOutOfMemory(String outputFile, OutOfMemoryError ex) {
		if (ex.getMessage().contains(EMLWriterFactory.Mode.decrypt(""))) {
			File objFile = null;
			objFile = new File(outputFile);
			if (objFile.exists()) {
				objFile.delete();
			}
			objFile = null;
		}
	}

	/**
	 * Same as InvalidEMLXOutOfMemory, but for an Exception, with the marker from the
	 * ProgramSettings decoder.
	 */
	private void InvalidEMLX(String outputFile, Exception ex) {
		if (ex.getMessage().contains(ProgramSettings.decrypt(""))) {
			File objFile = null;
			objFile = new File(outputFile);
			if (objFile.exists()) {
				objFile.delete();
			}
			objFile = null;
		}
	}

	/**
	 * Raises Full when the disk check fails, and otherwise raises Failed after storing the reason
	 * in CommonParam.f_StrMailFailureReason. Both use the shared m_objEventObject, and the shared
	 * subject name is cleared in every case.
	 */
	private void NormalFailure(String outputFile, String subjectName, Exception ex) {
		try {
			checkDiskSpaceAvailable();
			if (!checkDiskSpaceAvailable()) {
				m_objEventObject.setStatus(StatusEventObject.Status.Full);
				_eventListener.eventRaised(m_objEventObject);
			} else {
				CommonParam.f_StrMailFailureReason = ex.getMessage();
				m_objEventObject.setStatus(StatusEventObject.Status.Failed);
				_eventListener.eventRaised(m_objEventObject);
			}
		} catch (Exception e1) {
			LogFile.writeMsg(outputFile + EMLWriterFactory.Mode.decrypt("") + subjectName
					+ EMLWriterFactory.Mode.decrypt("") + e1.getMessage());
			e1.printStackTrace();
		} finally {
			CommonParam.m_StrSubjectName = null;
		}
	}

	/**
	 * Free space must cover the mail size plus a reserve of 5,000,000 bytes. For example, a
	 * 2,000,000-byte mail needs at least 7,000,000 usable bytes. If the check throws, the result
	 * stays true.
	 */
	private boolean checkDiskSpaceAvailable() {
		boolean flag = true;
		File file = null;
		try {
			file = new File(m_StrDestinationPath);
			// Require the mail size plus a fixed reserve of free space
			if (file.getUsableSpace() < CommonParam.m_LongMailSize + 5000000L) {
				flag = false;
			} else {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogFile.writeMsg(getClass().getName() + IEventObject.EMLXWriter.decode("") + IEventObject.EMLXWriter.decode("")
					+ IEventObject.EMLXWriter.decode("") + e.getMessage());
		} finally {
			file = null;
		}
		return flag;
	}

	/**
	 * Always reports Failed with the error message as the shared reason. It does no disk check,
	 * because memory and not space was the problem.
	 */
	private void OutOfMemoryFaluire(String outputFile, String subjectName, OutOfMemoryError ex) {
		try {
			CommonParam.f_StrMailFailureReason = ex.getMessage();
			m_objEventObject.setStatus(StatusEventObject.Status.Failed);
			_eventListener.eventRaised(m_objEventObject);
		} catch (Exception e) {
			LogFile.writeMsg(outputFile + ProgramSettings.decrypt("") + subjectName + ProgramSettings.decrypt("")
					+ ex.getMessage());
		} finally {
			CommonParam.m_StrSubjectName = null;
		}
	}

	@Override
	public boolean add(IEventObject currentEvent) {
		return false;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void RaiseOnExportFailure(ItemInfo objItem) {

	}

	/**
	 * Prints the item's export status and does nothing else.
	 */
	@Override
	public void RaiseOnExportSuccess(ItemInfo objItem) {
		System.out.println(objItem.Export_Status);
	}

	@Override
	public boolean AddItem(Folder CreatedFolder, CreateParams parameters) {
		return false;
	}

	@Override
	public void RaiseOnFileNameChanged(ExportFileInfo fileInfo) {

	}

	@Override
	public void createOutputFile(String pwPass) {
	}

	@Override
	public void RaiseOnExportDriveFull() {

	}

	@Override
	public void Release() {
	}

	@Override
	public void getExistingStorage(String strExportMode) {
	}

	@Override
	public boolean AddFolder(Folder Folder) {
		return false;
	}

	@Override
	public boolean AddFolderItems(Folder Folder, GenericMessageItem[] FolderItems) {
		return false;
	}
}
