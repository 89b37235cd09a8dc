/*
 * On a window-closing event, creates the HomeWindow's PopUpView if none exists and asks it to
 * confirm; a result of 1 writes a log entry and ends the JVM with status 0, while any other result
 * drops the popup so the next close request builds a new one.
 */
package View;

import Logger.LogFile;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingListener extends WindowAdapter {
    final HomeWindow homeWindow;

    WindowClosingListener(HomeWindow window) {
        this.homeWindow = window;
    }

    public void windowClosing(WindowEvent event) {
        if(this.homeWindow.m_objPopUpView == null) {
            this.homeWindow.m_objPopUpView = new PopUpView();
        }

       if(this.homeWindow.m_objPopUpView.CloseApplicationPopUp() == 1) {
                LogFile.writeMsg(StringLookupHelper.decryptString(""));
                System.exit(0);
            }
            this.homeWindow.m_objPopUpView = null;
    }
}
