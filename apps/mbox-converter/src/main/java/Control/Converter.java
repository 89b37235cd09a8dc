/*
 * Drives one MBOX conversion: convert builds an MBOX reader for the source and a PST or EML writer
 * for the destination, registers itself as listener on both, then scans. Results come back through
 * eventRaised: a MailMessage goes straight to the writer, and a StatusEventObject is matched by
 * its status name to update the HomeWindow view, the counts, the failure and conversion reports,
 * or to pass the status back to the reader. The report helpers work through static state in
 * WriterParam, PSTWriterParam, MBOXCommon and MailAnalyser. setView must run before any status
 * arrives, and the source, destination and export type must be set before convert.
 */
package Control;

import Logger.LogFile;

import TorsaTix.EMLWriterFactory;
import TorsaTix.ExportReport;
import TorsaTix.FailureReport;
import TorsaTix.IEventListener;
import TorsaTix.IReader;
import TorsaTix.IWriter;
import TorsaTix.MBOXCommon;
import TorsaTix.MBOXReaderFactory;
import TorsaTix.MailAnalyser;
import TorsaTix.PSTWriterFactory;
import TorsaTix.PSTWriterParam;
import TorsaTix.StatusEventObject;
import TorsaTix.StatusEventObject.Status;
import TorsaTix.WriterParam;

import View.ConfigKeyConstants;
import View.HomeWindow;

import com.aspose.email.MailMessage;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.RandomAccessFile;

public class Converter implements IEventListener {

	/**
	 * Path of the MBOX file being read; it is also the source name written into the failure and
	 * conversion reports.
	 */
	private String sourceFile;
	private String destinationFile;

	private IEventListener _eventListener = null;
	FileWriter m_ObjFileWriter = null;

	private String f_StrExportReportFolderName = null;
	private HomeWindow view;
	/**
	 * Running totals for this instance; convert does not reset them, so a second conversion on the
	 * same Converter continues the counts.
	 */
	int m_intMailCount = 0;
	int m_intFailCount = 0;
	int processors = Runtime.getRuntime().availableProcessors();

	/**
	 * Must equal Constants.f_StrPST or f_StrEML for getWriter to make a writer; any other value
	 * leaves the writer null.
	 */
	public String m_StrExportFileType;

	private IWriter m_objWriter = null;
	private IReader m_objReader = null;

	public boolean m_boolIsDateFilterCheck;

	private String f_StrFailureReportName;

	public void setView(HomeWindow view) {
		this.view = view;
	}

	public IEventListener getEventListener() {
		return this._eventListener;
	}

	public void setEventListener(IEventListener eventListener) {
		this._eventListener = eventListener;
	}

	public String getSourceFile() {
		return sourceFile;
	}

	public void setSourceFile(String sourceFile) {
		this.sourceFile = sourceFile;
	}

	public String getDestinationFile() {
		return destinationFile;
	}

	public void setDestinationFile(String destinationFile) {
		this.destinationFile = destinationFile;
	}

	/**
	 * Reads the report folder and failure report names from ConfigKeyConstants; if that throws,
	 * the error is only printed and both names stay null.
	 */
	public Converter() {

		try {
			ConfigKeyConstants configKeyConstants = new ConfigKeyConstants();
			f_StrExportReportFolderName = configKeyConstants.exportReportFolderName;
			f_StrFailureReportName = configKeyConstants.FailureReportName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void eventRaised(Object obj) {

		// Compares the exact runtime class, so a subclass of MailMessage is not handed to the
		// writer; obj must not be null.
		if (obj.getClass() == MailMessage.class) {
			m_objWriter.addItem(obj);
		}

		// The status checks are separate ifs, not an else chain, so every check runs for each
		// status event.
		if (obj.getClass() == StatusEventObject.class) {

			StatusEventObject info = (StatusEventObject) obj;
			if (info.getStatus().name().equals(SplashController.HomeWindowController.Y(""))) {
				view.updateExportingStatus(Status.Completed.name());
			}
			if (info.getStatus().name().equals(SplashController.HomeWindowController.Y(""))) {
				// Failure path: counts the failure, writes a report entry, then refreshes the
				// table with both totals.
				m_intFailCount++;
				createFailureReport();
				view.updateExportTable(m_intMailCount, m_intFailCount);
			}
			if (info.getStatus().name().equals(SplashController.HomeWindowController.Y(""))) {
				view.createLongFilePathReport();
			}
			if (info.getStatus().name().equals(SplashController.HomeWindowController.Y(""))) {
				view.updateExportingFullStatus(destinationFile);
			}
			if (info.getStatus().name().equals(SplashController.HomeWindowController.Y(""))) {
				// hand the status back to the reader
				if (m_objReader != null) {
					// Whenever a reader exists, it replaces any listener set earlier through
					// setEventListener before the status is passed on.
					this.setEventListener((IEventListener) m_objReader);
				}
				if (this._eventListener != null) {
					this._eventListener.eventRaised(obj);
				}
			}
			if (info.getStatus().name().equals(SplashController.HomeWindowController.Y(""))) {
				// Success path: after the third success the table shows (3, 0) and the conversion
				// report is rewritten with 3 for this source.
				m_intMailCount++;
				view.updateExportTable(m_intMailCount, 0);
				updateConversionReport(WriterParam.m_StrconversionReportFileName, sourceFile, m_intMailCount);
			}

		}
	}

	/**
	 * Opens the failure report under the destination folder and writes one entry naming the
	 * source, a subject and MBOXCommon's failure reason. The subject is MailAnalyser's when the
	 * reason matches one fixed text; otherwise it is WriterParam's subject if set, else
	 * PSTWriterParam's, else a fixed text. Errors are only printed.
	 */
	private void createFailureReport() {
		FailureReport failureReport = null;
		FileWriter lObjFileWriter = null;
		try {
			failureReport = new FailureReport();
			lObjFileWriter = failureReport.createFailureReport(WriterParam.m_StrDestinationFolderPath
					+ SplashController.HomeWindowController.Y("") + f_StrExportReportFolderName,
					f_StrFailureReportName);
			if (lObjFileWriter != null) {
				// Stored in the static WriterParam.failureWriter; when creation gives null, the
				// writer stored earlier is used instead.
				WriterParam.failureWriter = lObjFileWriter;
			}
			if (MBOXCommon.f_StrMailFailureReason.equals(SplashController.HomeWindowController.Y(""))) {
				failureReport.addFailureReport(WriterParam.failureWriter, sourceFile, MailAnalyser.m_StrSubjectName,
						MBOXCommon.f_StrMailFailureReason);
				// Each branch clears the reason after writing, so one reason yields one entry and
				// the next failure needs a fresh reason.
				MBOXCommon.f_StrMailFailureReason = null;
			} else {
				if (WriterParam.m_StrSubjectName != null) {
					if (MBOXCommon.f_StrMailFailureReason != null) {
						failureReport.addFailureReport(WriterParam.failureWriter, sourceFile,
								WriterParam.m_StrSubjectName, MBOXCommon.f_StrMailFailureReason);
						MBOXCommon.f_StrMailFailureReason = null;
					}
				} else {
					if (PSTWriterParam.m_StrSubjectName != null) {
						if (MBOXCommon.f_StrMailFailureReason != null) {
							failureReport.addFailureReport(WriterParam.failureWriter, sourceFile,
									PSTWriterParam.m_StrSubjectName, MBOXCommon.f_StrMailFailureReason);
							MBOXCommon.f_StrMailFailureReason = null;
						}
					} else {
						if (MBOXCommon.f_StrMailFailureReason != null) {
							failureReport.addFailureReport(WriterParam.failureWriter, sourceFile,
									SplashController.HomeWindowController.Y(""),
									MBOXCommon.f_StrMailFailureReason);
							MBOXCommon.f_StrMailFailureReason = null;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			failureReport = null;
			lObjFileWriter = null;
		}
	}

	/**
	 * Opens the report file with a mode from Y and lets ExportReport update the count for
	 * sourceName through the shared WriterParam.m_ObjFileWriter; any exception is ignored, so a
	 * report error never reaches the caller.
	 */
	public void updateConversionReport(String reportFileName, String sourceName, int mailCount) {

		RandomAccessFile lpSplStringObj = null;
		ExportReport exportReport = null;
		try {
			exportReport = new ExportReport();
			lpSplStringObj = new RandomAccessFile(reportFileName, SplashController.HomeWindowController.Y(""));
			exportReport.updateConversionReport(WriterParam.m_ObjFileWriter, lpSplStringObj, sourceName, mailCount);
		} catch (Exception e) {
		} finally {
			lpSplStringObj = null;
			exportReport = null;

		}
	}

	/**
	 * Adds a source's count through the same shared writer; errors are ignored here too.
	 */
	public void addConversionReport(String sourceName, int mailCount) {
		ExportReport exportReport = null;
		try {
			exportReport = new ExportReport();
			exportReport.addConversionReport(WriterParam.m_ObjFileWriter, sourceName, mailCount);
		} catch (Exception e) {
		} finally {
			exportReport = null;
		}
	}

	private IReader getReader() {

		String lStrClassName = SplashController.HomeWindowController.Y("");
		String lStrMessage = SplashController.HomeWindowController.Y("");

		// Reset first, so when the factory throws, null is returned instead of an earlier reader.
		m_objReader = null;

		try {
			MBOXReaderFactory mboxFactory = new MBOXReaderFactory();
			m_objReader = mboxFactory.CreateInstance(getSourceFile());
		} catch (Exception ex) {
			ex.printStackTrace();
			LogFile.writeMsg(lStrClassName + SplashController.HomeWindowController.Y("") + lStrMessage
					+ SplashController.HomeWindowController.Y("") + ex.getMessage());
		} finally {
			lStrClassName = null;
			lStrMessage = null;
		}
		return m_objReader;
	}

	/**
	 * Picks the writer factory by m_StrExportFileType and builds it for the destination; a failure
	 * is printed and logged, and null is returned.
	 */
	private IWriter getWriter() {

		String lStrClassName = SplashController.HomeWindowController.Y("");
		String lStrMessage = SplashController.HomeWindowController.Y("");

		m_objWriter = null;

		try {

			// A null type makes the switch throw NullPointerException inside the try, so it ends
			// in the same logged, null-returning path.
			switch (m_StrExportFileType) {

			case Constants.f_StrPST:
				PSTWriterFactory pstFactory = new PSTWriterFactory();
				m_objWriter = pstFactory.CreateInstance(getDestinationFile());
				break;
			case Constants.f_StrEML:
				EMLWriterFactory emlFactory = new EMLWriterFactory();
				m_objWriter = emlFactory.CreateInstance(getDestinationFile());
				break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LogFile.writeMsg(lStrClassName + SplashController.HomeWindowController.Y("") + lStrMessage
					+ SplashController.HomeWindowController.Y("") + ex.getMessage());
		} finally {
			lStrClassName = null;
			lStrMessage = null;
		}
		return m_objWriter;
	}

	public void convert() throws FileNotFoundException {

		// The reader and writer are both assigned inside their getters as well; convert depends on
		// those fields being set before scan.
		m_objReader = getReader();

		m_objWriter = getWriter();

		// If either factory failed, the null reader or writer makes these calls throw
		// NullPointerException out of convert.
		m_objReader.setSource(sourceFile);
		// Both listeners point at this Converter before scan, so the first mail and status events
		// already reach eventRaised.
		m_objReader.setEventListener(this);
		m_objWriter.setEventListener(this);

		m_objReader.scan();

		// Once cleared, a MailMessage event would find no writer, so mail is written only until
		// this point.
		m_objReader = null;
		m_objWriter = null;
	}
}
