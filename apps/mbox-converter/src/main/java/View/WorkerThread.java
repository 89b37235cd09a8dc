package View;

import Model.ExportParam;

/**
 * Runs an export off the event thread: hands the chosen files to the export manager and starts it.
 */
public class WorkerThread extends Thread {

	private ExportParam m_exportParam;
	private HomeWindow m_view;
	private ExportManager m_exportManager;

	public WorkerThread(ExportParam exportParam, HomeWindow view, ExportManager exportManager) {
		m_exportParam = exportParam;
		m_view = view;
		m_exportManager = exportManager;
	}

	@Override
	public void run() {
		m_view.m_mailThread = this;
		m_exportManager.m_SourceFileNameArrayList = m_exportParam.m_SourceFileNameArray;
		m_exportManager.startExporting(m_exportParam, m_view);
		m_view.m_mailThread = null;
	}
}
