/*
 * Callback contract for code that reacts to a back press.
 */
package mp3.cutter.editor.engine;

public interface OnBackPressedListener {
    void onBackPressed();
}
