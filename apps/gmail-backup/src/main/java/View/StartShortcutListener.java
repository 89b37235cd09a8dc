package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

class StartShortcutListener implements ActionListener {
    final StartDownloadUI this$0;

    StartShortcutListener(StartDownloadUI uI) {
        this.this$0 = uI;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            String button = this.this$0.StartButton.getText();
            switch (button.hashCode()) {
                case 80204866:
                    if (!button.equals(ConfigStringDecoder.decrypt(""))) {
                        break;
                    }
                    this.this$0.startButtonAction(this.this$0.m_str_UserName);
                    break;
                case -1850559411:
                    if (!button.equals(ConfigStringDecoder.decrypt(""))) {
                        break;
                    }
                    this.this$0.resumeButtonClicked();
                    break;
                case 76887510:
                    if (button.equals(ConfigStringDecoder.decrypt(""))) {
                        this.this$0.pauseButtonClicked();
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
