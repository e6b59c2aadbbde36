/*
 * Checks how SoundFile parses MP3 and WAV files into frames with per-frame gains, the format
 * values it reports, and how writeFile cuts a frame range back to disk. Inputs are built byte by
 * byte, so every expected value can be traced from the bytes written. The last test covers both
 * ways create ends with null.
 */
package mp3.cutter.editor.presentation.editor.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class SoundFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the parts one after another into a new temporary file.
     */
    private File write(String name, byte[]... parts) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] part : parts) out.write(part);
        }
        return file;
    }

    private static byte[] concat(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part);
        return out.toByteArray();
    }

    @Test
    public void mp3FramesAreFoundByTheirHeadersAndCutWholeWithoutTheTagFrame() throws Exception {
        // An ID3v2 header declaring 5 bytes of tag body, and that body looks like a frame header.
        // Only three frames are counted, so the parser must skip the tag by its size rather than
        // scan inside it.
        byte[] id3 = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 5, (byte) 0xff, (byte) 0xfb, (byte) 0x90, 0, 0};
        // MPEG 1 layer III stereo, 44100 Hz: 128 kbps is 417 bytes, 418 with padding; 64 kbps 208.
        byte[] f0 = TestAudio.mp3Frame(417, 0xfb, 0x90, 0x00, 41, 120);
        byte[] f1 = TestAudio.mp3Frame(418, 0xfb, 0x92, 0x00, 41, 200);
        byte[] f2 = TestAudio.mp3Frame(208, 0xfb, 0x50, 0x00, 41, 90);
        // Junk between frames that holds 0xFF bytes; the scan must step over it, or the frame
        // count and the gains would change.
        byte[] junk = {0, (byte) 0xff, 0x00, (byte) 0xff, (byte) 0xe2};
        // An encoder's tag frame: "Info" after the 32 bytes of side info, no audio.
        byte[] info = TestAudio.mp3Frame(417, 0xfb, 0x90, 0x00, 41, 0);
        System.arraycopy("Info".getBytes(), 0, info, 36, 4);
        // The trailing "TAG" is far too short to be a frame and must not be counted.
        File mp3 = write("a.mp3", id3, info, f0, junk, f1, f2, "TAG".getBytes());

        SoundFile soundFile = SoundFile.create(mp3.getPath(), fraction -> true);

        // Only f0, f1 and f2 count: the info frame carries no audio, and the ID3 body and the junk
        // are skipped.
        assertEquals(3, soundFile.getNumFrames());
        assertArrayEquals(new int[]{120, 200, 90}, soundFile.getFrameGains());
        assertEquals(44100, soundFile.getSampleRate());
        assertEquals(1152, soundFile.getSamplesPerFrame());
        // This is the average bitrate in whole kbps: (128 + 128 + 64) / 3 = 320 / 3, truncated to
        // 106.
        assertEquals((128 + 128 + 64) / 3, soundFile.getBitrateKbps());
        assertEquals("MP3", soundFile.getFileType());
        File cut = tmp.newFile("cut.mp3");
        // Frames 0 and 1 are written byte for byte, with no ID3 tag, info frame or junk around
        // them.
        soundFile.writeFile(cut, 0, 2);
        assertArrayEquals(concat(f0, f1), Files.readAllBytes(cut.toPath()));

        // MPEG 2 layer III mono, 22050 Hz, 64 kbps: 208 bytes of 576 samples.
        byte[] g = TestAudio.mp3Frame(208, 0xf3, 0x80, 0xc0, 30, 77);
        // An upper-case extension is still read as MP3.
        SoundFile mpeg2 = SoundFile.create(write("b.MP3", g, g).getPath(), fraction -> true);
        assertEquals(2, mpeg2.getNumFrames());
        assertEquals(22050, mpeg2.getSampleRate());
        assertEquals(576, mpeg2.getSamplesPerFrame());
        assertArrayEquals(new int[]{77, 77}, mpeg2.getFrameGains());
    }

    @Test
    public void wavFramesGainsAndSliceWithItsHeader() throws Exception {
        // 2500 samples at 1024 per frame give three frames, and the last one holds only 452
        // samples.
        short[] samples = new short[2500];
        samples[3] = 100;
        samples[1500] = -400;
        samples[2100] = 2500;
        File wav = TestAudio.wav(tmp.newFile("a.wav"), 8000, samples);

        SoundFile soundFile = SoundFile.create(wav.getPath(), fraction -> true);

        assertEquals(3, soundFile.getNumFrames());
        assertEquals(1024, soundFile.getSamplesPerFrame());
        // The expected gains are the square roots of each frame's largest absolute sample: 100
        // gives 10, -400 gives 20 and 2500 gives 50.
        assertArrayEquals(new int[]{10, 20, 50}, soundFile.getFrameGains());
        // 8000 samples a second at 16 bits each is 128000 bits a second.
        assertEquals(128, soundFile.getBitrateKbps());
        File cut = tmp.newFile("cut.wav");
        // Starting at frame 1 for two frames takes samples 1024 to 2499, including the partial
        // last frame. The output must equal a fresh WAV of just those samples, so the header sizes
        // are rewritten for the slice.
        soundFile.writeFile(cut, 1, 2);
        File slice = TestAudio.wav(tmp.newFile("slice.wav"), 8000, Arrays.copyOfRange(samples, 1024, 2500));
        assertArrayEquals(Files.readAllBytes(slice.toPath()), Files.readAllBytes(cut.toPath()));
    }

    @Test
    public void createEndsWithNullForOtherExtensionsAndWhenStopped() throws Exception {
        // An unsupported extension gives null whatever the contents are.
        assertNull(SoundFile.create(write("a.ogg", new byte[100]).getPath(), fraction -> true));
        File wav = TestAudio.wav(tmp.newFile("b.wav"), 8000, new short[3000]);
        // A progress listener that returns false stops the read, and create then gives null.
        assertNull(SoundFile.create(wav.getPath(), fraction -> false));
    }
}
