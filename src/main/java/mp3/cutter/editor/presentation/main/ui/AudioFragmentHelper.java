/*
 * Turns audio items into list rows: describe builds the row text, and createAdapter returns an
 * adapter whose rows show that text.
 */
package mp3.cutter.editor.presentation.main.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import javax.inject.Inject;

import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.util.DurationFormatter;

/**
 * How an item is shown: its title and its duration.
 */
public class AudioFragmentHelper {

    @Inject
    public AudioFragmentHelper() {
    }

    public String describe(AudioItem item) {
        // Title, then three spaces, then DurationFormatter's text for getDuration().
        return item.getTitle() + "   " + DurationFormatter.format(item.getDuration());
    }

    public ArrayAdapter<AudioItem> createAdapter(Context context) {
        return new ArrayAdapter<AudioItem>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base call inflates or reuses simple_list_item_1, whose root is a TextView;
                // the default toString text it sets is then overwritten with describe.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setText(describe(getItem(position)));
                return row;
            }
        };
    }
}
