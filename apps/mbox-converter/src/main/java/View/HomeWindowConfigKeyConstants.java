package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class HomeWindowConfigKeyConstants extends StringLookupHelper {
}
