/*
 * Immutable holder of a computed waveform. Every field is public and final, but the arrays are
 * kept as passed, not copied, so whoever built them can still change their contents.
 */
package mp3.cutter.editor.models;

/**
 * The waveform of one decoded file at each zoom level: per level the leading padding, the number
 * of points (padding included), the points per frame and the gains (0..1, -1 in the padding).
 */
public class WaveformData {
    public final int sampleRate;
    /**
     * Together with sampleRate this gives a frame's duration: 1152 samples per frame at 44100 Hz
     * is about 26 ms per frame.
     */
    public final int samplesPerFrame;
    public final int numZoomLevels;
    public final int defaultZoomLevel;
    /**
     * All per-level arrays are indexed by zoom level, from 0 to numZoomLevels - 1.
     */
    public final int[] offsetsByZoomLevel;
    public final int[] lenByZoomLevel;
    public final double[] zoomFactorByZoomLevel;
    public final double[][] gainsByZoomLevel;

    public WaveformData(int sampleRate, int samplesPerFrame, int numZoomLevels, int defaultZoomLevel,
                        int[] offsetsByZoomLevel, int[] lenByZoomLevel,
                        double[] zoomFactorByZoomLevel, double[][] gainsByZoomLevel) {
        this.sampleRate = sampleRate;
        this.samplesPerFrame = samplesPerFrame;
        this.numZoomLevels = numZoomLevels;
        this.defaultZoomLevel = defaultZoomLevel;
        this.offsetsByZoomLevel = offsetsByZoomLevel;
        this.lenByZoomLevel = lenByZoomLevel;
        this.zoomFactorByZoomLevel = zoomFactorByZoomLevel;
        this.gainsByZoomLevel = gainsByZoomLevel;
    }
}
