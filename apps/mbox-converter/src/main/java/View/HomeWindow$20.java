package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeWindow$20
implements ActionListener {
    final HomeWindow homeWindow;

    HomeWindow$20(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.browseButtonAction();
    }
}
