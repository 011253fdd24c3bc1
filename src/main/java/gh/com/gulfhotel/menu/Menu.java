package gh.com.gulfhotel.menu;

import android.graphics.drawable.Drawable;

/**
 * One row of the drawer and of the restaurant details list: a text and an icon (the icon may be
 * null).
 */
public class Menu {
    private String text;
    private Drawable drawable;

    public Menu(String text, Drawable drawable) {
        this.text = text;
        this.drawable = drawable;
    }

    public String getText() {
        return text;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
