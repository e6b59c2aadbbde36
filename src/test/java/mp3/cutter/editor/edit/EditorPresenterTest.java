/*
 * Runs EditorPresenter.decodeWaveform on a tiny WAV and checks the whole WaveformData it yields.
 * It covers sample rate, frame size, five zoom levels with halving zoom factors, and, for each
 * level, where its points sit in the gain array and what values they hold. Each level's array is
 * padded so that its points are centred on a screen as wide as the test display.
 */
package mp3.cutter.editor.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.WaveformData;
import mp3.cutter.editor.presentation.editor.audio.TestAudio;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorPresenterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns one level's drawn points, the values between its start offset and its length. It
     * first checks that the slot just before them holds the -1 padding, so a level needs an offset
     * of at least one.
     */
    private static double[] points(WaveformData data, int level) {
        int offset = data.offsetsByZoomLevel[level];
        assertEquals(-1, data.gainsByZoomLevel[level][offset - 1], 0);
        return Arrays.copyOfRange(data.gainsByZoomLevel[level], offset, data.lenByZoomLevel[level]);
    }

    @Test
    public void decodeWaveformBuildsFiveZoomLevelsCentredOnTheScreen() throws Exception {
        // Four WAV frames whose peaks give gains 0, 10, 20, 10; smoothed 5, 10, 13.33, 15; scaled
        // by the loudest (15) and squared.
        short[] samples = new short[4 * 1024];
        samples[1024] = 100;
        samples[2048] = 400;
        samples[3072] = 100;
        File wav = TestAudio.wav(tmp.newFile("a.wav"), 8000, samples);
        AudioItem item = new AudioItem();
        item.setPath(wav.getPath());
        Context context = RuntimeEnvironment.getApplication();
        // The expected offsets depend on this width: a level with n points starts at (width - n) /
        // 2, which puts the n points in the middle.
        int width = context.getResources().getDisplayMetrics().widthPixels;

        // Decoding needs only the item and the context, so the other constructor arguments are
        // null.
        WaveformData data = new EditorPresenter(item, context, null, null, null).decodeWaveform().blockingGet();

        // These are the squared normalised gains: 5/15, 10/15, 13.33/15 and 15/15 give 1/3, 2/3,
        // 8/9 and 1, and squaring gives 1/9, 4/9, 64/81 and 1.
        double n0 = 1 / 9.0, n1 = 4 / 9.0, n2 = 64 / 81.0, n3 = 1;
        assertEquals(8000, data.sampleRate);
        assertEquals(1024, data.samplesPerFrame);
        assertEquals(5, data.numZoomLevels);
        assertEquals(0, data.defaultZoomLevel);
        assertArrayEquals(new double[]{2, 1, 0.5, 0.25, 0.125}, data.zoomFactorByZoomLevel, 0);
        assertArrayEquals(new int[]{(width - 8) / 2, (width - 4) / 2, (width - 2) / 2, (width - 1) / 2, width / 2},
                data.offsetsByZoomLevel);
        assertArrayEquals(new int[]{(width - 8) / 2 + 8, (width - 4) / 2 + 4, (width - 2) / 2 + 2, (width - 1) / 2 + 1,
                width / 2}, data.lenByZoomLevel);
        // Level 0 doubles the four frames to eight points: each frame value is preceded by its
        // average with the one before, starting from 0, hence n0/2. Levels 2 and 3 average
        // neighbouring pairs, and level 4 holds no points because its offset equals its length.
        assertArrayEquals(new double[]{n0 / 2, n0, (n0 + n1) / 2, n1, (n1 + n2) / 2, n2, (n2 + n3) / 2, n3},
                points(data, 0), 1e-9);
        assertArrayEquals(new double[]{n0, n1, n2, n3}, points(data, 1), 1e-9);
        assertArrayEquals(new double[]{(n0 + n1) / 2, (n2 + n3) / 2}, points(data, 2), 1e-9);
        assertArrayEquals(new double[]{((n0 + n1) / 2 + (n2 + n3) / 2) / 2}, points(data, 3), 1e-9);
    }
}
