/*
 * Builds audio files and single frames byte by byte for the editor tests, so that each expected
 * frame count, gain and byte range follows from known input.
 */
package mp3.cutter.editor.presentation.editor.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes small audio files for the editor tests.
 */
public final class TestAudio {

    /**
     * A 16-bit mono PCM WAV file with the given samples.
     */
    public static File wav(File file, int sampleRate, short[] samples) throws IOException {
        // The buffer holds 44 header bytes plus two bytes per sample, little-endian as WAV
        // requires; for example, 2500 samples give 5044 bytes.
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: 36 more header bytes plus the data.
        // The byte rate is sampleRate * 2 and the block align is 2, because each mono sample takes
        // two bytes.
        b.put("RIFF".getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) b.putShort(s);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /**
     * An MPEG audio frame of length bytes: the header bytes 0xFF, b1, b2, b3, zeros, and gain as
     * the 8 bits at gainBit of the side info (which starts after the header).
     */
    public static byte[] mp3Frame(int length, int b1, int b2, int b3, int gainBit, int gain) {
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xff;
        frame[1] = (byte) b1;
        frame[2] = (byte) b2;
        frame[3] = (byte) b3;
        for (int i = 0; i < 8; i++) {
            int bit = gainBit + i;
            // Bits are placed most significant first, counted from byte 4. With gainBit 41 the
            // first bit lands in frame[9] under mask 0x40 and the last in frame[10] under mask
            // 0x80. Only set bits are OR-ed into the zeroed array.
            if ((gain >> (7 - i) & 1) != 0) frame[4 + bit / 8] |= (byte) (0x80 >> (bit % 8));
        }
        return frame;
    }
}
