package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HomeWindow$32
extends MouseAdapter {
    final HomeWindow homeWindow;
    private final String link;

    HomeWindow$32(HomeWindow homeWindow, String string) {
        this.homeWindow = homeWindow;
        this.link = string;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        HomeWindow.makeLink(this.link);
    }
}
