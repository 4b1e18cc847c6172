package adapters;

import android.widget.TextView;

/** Binding adapter through which the data bindings put a bound string into a TextView. */
public class TextAdapter {

    public static void setText(TextView view, String text) {
        view.setText(text);
    }
}
