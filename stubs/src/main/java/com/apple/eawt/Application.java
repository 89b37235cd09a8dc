/*
 * Stand-in for Apple's com.apple.eawt.Application (part of Apple's Java for macOS, which can't
 * be had here). Only the members the programs call; the work is handed on to java.awt.Desktop
 * and java.awt.Taskbar where this platform offers the feature, and skipped where it doesn't.
 */
package com.apple.eawt;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Taskbar;

import javax.swing.JMenuBar;

/** The application's menu bar, dock icon and quit handling. */
public class Application {

    private static Application application;

    /** The one shared instance. */
    public static synchronized Application getApplication() {
        if (application == null) {
            application = new Application();
        }
        return application;
    }

    /**
     * The adapter's handleQuit is called when the platform asks the application to quit
     * (e.g. the Quit menu item). If it returns, the quit is cancelled: it calls System.exit itself.
     */
    public void addApplicationListener(final ApplicationAdapter listener) {
        if (!desktopSupports(Desktop.Action.APP_QUIT_HANDLER)) {
            return;
        }
        Desktop.getDesktop().setQuitHandler((event, response) -> {
            listener.handleQuit(new ApplicationEvent(Application.this));
            response.cancelQuit();
        });
    }

    /** The menu bar shown when no window is open, where the platform has one. */
    public void setDefaultMenuBar(JMenuBar menuBar) {
        if (desktopSupports(Desktop.Action.APP_MENU_BAR)) {
            Desktop.getDesktop().setDefaultMenuBar(menuBar);
        }
    }

    /** The dock (task bar) icon, where the platform has one. */
    public void setDockIconImage(Image image) {
        if (!GraphicsEnvironment.isHeadless() && Taskbar.isTaskbarSupported()
                && Taskbar.getTaskbar().isSupported(Taskbar.Feature.ICON_IMAGE)) {
            Taskbar.getTaskbar().setIconImage(image);
        }
    }

    private static boolean desktopSupports(Desktop.Action action) {
        return !GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
                && Desktop.getDesktop().isSupported(action);
    }
}
