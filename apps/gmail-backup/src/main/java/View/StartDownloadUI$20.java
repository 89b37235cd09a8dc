package View;

class StartDownloadUI$20 extends Thread {
    final StartDownloadUI ui;

    StartDownloadUI$20(final StartDownloadUI ui) {
        super();
        this.ui = ui;
    }

    @Override
	public void run() {
        ui.checkDiskSpace();
        ui.m_objMainThread.resume();
    }
}
