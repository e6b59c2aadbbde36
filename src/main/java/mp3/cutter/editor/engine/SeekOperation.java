package mp3.cutter.editor.engine;

import e.a.a.b.c_2;

/**
 * Carries a position for a seek. No setter exists, so the value never changes after construction.
 */
public class SeekOperation implements c_2 {
    private int position;

    public SeekOperation(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
