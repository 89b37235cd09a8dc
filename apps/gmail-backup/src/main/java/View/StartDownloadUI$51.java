/*
 * Start-button listener that picks an action from the button's current label: start a backup for
 * the stored user name, resume, or pause. Each case first matches the label's hash code and then
 * compares the label with a decoded string, so a hash collision alone triggers nothing.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

class StartDownloadUI$51 implements ActionListener {
    final StartDownloadUI ui;

    StartDownloadUI$51(StartDownloadUI ui) {
        this.ui = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            String button = this.ui.StartButton.getText();
            // Every decrypt call here is keyed on this class and method name, so renaming either
            // one changes the decoded labels and no case will match.
            switch (button.hashCode()) {
                case 80204866:
                    if (!button.equals(ConfigStringDecoder.decrypt(""))) {
                        break;
                    }
                    this.ui.startButtonAction(this.ui.m_str_UserName);
                    break;
                case -1850559411:
                    if (!button.equals(ConfigStringDecoder.decrypt(""))) {
                        break;
                    }
                    this.ui.resumeButtonClicked();
                    break;
                case 76887510:
                    if (button.equals(ConfigStringDecoder.decrypt(""))) {
                        this.ui.pauseButtonClicked();
                        break;
                    }
                    break;
            }
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
