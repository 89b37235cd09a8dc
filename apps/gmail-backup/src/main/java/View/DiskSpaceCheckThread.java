/*
 * Background thread that runs the window's disk-space check, then resumes the window's main
 * thread.
 */
package View;

class DiskSpaceCheckThread extends Thread {
    final StartDownloadUI ui;

    DiskSpaceCheckThread(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void run() {
        ui.checkDiskSpace();
        ui.m_objMainThread.resume();
    }
}
