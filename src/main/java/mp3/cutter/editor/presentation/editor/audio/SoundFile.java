/*
 * Reads a whole audio file into memory once and keeps a gain per frame, plus each frame's byte
 * offset and length for MP3. create picks the parser from the extension. readMp3 scans for frame
 * headers and reads each frame's side info through mp3Gain and readBits. readWav walks the RIFF
 * chunks and then scans the PCM samples, and both parsers report progress after every frame.
 * writeFile copies a frame range back out of the original file, so that file must still be present
 * and unchanged.
 */
package mp3.cutter.editor.presentation.editor.audio;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An MP3 (MPEG layer III) or 16-bit PCM WAV file read frame by frame in plain Java. An MP3 frame is
 * one MPEG frame, its gain the largest global gain of its granules; a WAV frame is
 * SAMPLES_PER_WAV_FRAME samples, its gain the square root of its largest sample. writeFile copies
 * whole frames. An MP3's Xing or Info tag frame is not an audio frame.
 */
public class SoundFile {

    public interface ProgressCallback {
        /**
         * @return false to stop reading
         */
        boolean reportProgress(double fractionComplete);
    }

    private static final int SAMPLES_PER_WAV_FRAME = 1024;
    // Layer III bitrates in kbps by index 1..14: MPEG 1, then MPEG 2 and 2.5.
    private static final int[][] BITRATES = {
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    // Sample rates by index 0..2 for MPEG 1, 2 and 2.5.
    private static final int[][] SAMPLE_RATES = {{44100, 48000, 32000}, {22050, 24000, 16000}, {11025, 12000, 8000}};

    private final File file;
    private final boolean wav;
    private int sampleRate;
    private int samplesPerFrame;
    /**
     * Set by the parsers; create rejects 0, so every returned object has at least one frame and
     * getBitrateKbps never divides by zero.
     */
    private int numFrames;
    private int[] frameGains;
    /**
     * MP3 only: the byte position and length of each accepted frame, at the array's full capacity,
     * with the entries past numFrames unused.
     */
    private int[] frameOffsets;
    private int[] frameLengths;
    private long bitrateSum;
    // WAV only
    private int channels;
    private int blockAlign;
    /**
     * 0 means no data chunk has been found yet; a real offset is at least 20, past the RIFF header
     * and one chunk header.
     */
    private int dataOffset;
    private int dataSize;

    private SoundFile(File file, boolean wav) {
        this.file = file;
        this.wav = wav;
    }

    /**
     * @return null for an extension other than mp3 or wav, or when the callback answers false
     * @throws IOException when the file can't be read or holds no audio frames
     */
    public static SoundFile create(String path, ProgressCallback callback) throws IOException {
        String name = path.toLowerCase();
        if (!name.endsWith(".mp3") && !name.endsWith(".wav")) return null;
        SoundFile soundFile = new SoundFile(new File(path), name.endsWith(".wav"));
        // The whole file goes into one array, so memory use equals the file size.
        byte[] data = readAll(soundFile.file);
        boolean done = soundFile.wav ? soundFile.readWav(data, callback) : soundFile.readMp3(data, callback);
        if (!done) return null;
        if (soundFile.numFrames == 0) throw new IOException("No audio frames in " + path);
        return soundFile;
    }

    private static byte[] readAll(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return data;
        }
    }

    private boolean readMp3(byte[] data, ProgressCallback callback) {
        int capacity = data.length / 48 + 1; // no layer III frame is shorter than 48 bytes
        frameOffsets = new int[capacity];
        frameLengths = new int[capacity];
        frameGains = new int[capacity];
        int pos = 0;
        // An ID3v2 tag: 10 header bytes, a size in four 7-bit bytes, 10 more bytes with a footer.
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // Skips the tag: size bytes 00 00 02 01 give 2 << 7 | 1 = 257, so the frame search
            // starts at 267, or at 277 when flag bit 0x10 marks a footer.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f))
                    + ((data[5] & 0x10) != 0 ? 10 : 0);
        }
        // The scan moves one byte whenever a check fails, so junk or a damaged frame only costs a
        // resync, and each accepted frame moves the scan past its whole length.
        while (pos + 4 <= data.length) {
            int b1 = data[pos + 1] & 0xff, b2 = data[pos + 2] & 0xff;
            int version = (b1 >> 3) & 3; // 0: MPEG 2.5, 1: reserved, 2: MPEG 2, 3: MPEG 1
            int layer = (b1 >> 1) & 3; // 1: layer III
            int bitrateIndex = b2 >> 4;
            int rateIndex = (b2 >> 2) & 3;
            int rate = rateIndex == 3 ? 0 : SAMPLE_RATES[version == 3 ? 0 : version == 2 ? 1 : 2][rateIndex];
            // A header: sync bits, a known version, layer III, a bitrate index 1..14, and the
            // sample rate of the first frame.
            if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || layer != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rate == 0 || (numFrames > 0 && rate != sampleRate)) {
                pos++;
                continue;
            }
            int bitrate = BITRATES[version == 3 ? 0 : 1][bitrateIndex - 1];
            // Length from bitrate and rate plus the padding bit: MPEG 1 at 128 kbps and 44100 Hz
            // gives 144000 * 128 / 44100 = 417, or 418 with padding.
            int length = (version == 3 ? 144000 : 72000) * bitrate / rate + ((b2 >> 1) & 1);
            // A frame that would run past the end of the data is not taken, so a truncated last
            // frame is dropped.
            if (pos + length > data.length) {
                pos++;
                continue;
            }
            // Checked only before the first audio frame; the tag frame's length is skipped, and it
            // neither sets the rate nor counts as a frame.
            if (numFrames == 0 && isTagFrame(data, pos, version == 3)) {
                pos += length;
                continue;
            }
            // The first audio frame fixes the rate that every later frame must match, and the
            // frame size: 1152 samples for MPEG 1, 576 otherwise.
            if (numFrames == 0) {
                sampleRate = rate;
                samplesPerFrame = version == 3 ? 1152 : 576;
            }
            bitrateSum += bitrate;
            frameOffsets[numFrames] = pos;
            frameLengths[numFrames] = length;
            frameGains[numFrames] = mp3Gain(data, pos, length);
            numFrames++;
            pos += length;
            // Progress is the byte position over the file size; a false answer stops at once, and
            // create then returns null.
            if (!callback.reportProgress((double) pos / data.length)) return false;
        }
        frameGains = Arrays.copyOf(frameGains, numFrames);
        return true;
    }

    /**
     * A frame whose side info is followed by an encoder's Xing or Info tag: it holds no audio.
     */
    private static boolean isTagFrame(byte[] data, int pos, boolean mpeg1) {
        boolean mono = (data[pos + 3] & 0xc0) == 0xc0;
        // The tag sits right after the header, which is 4 bytes, or 6 with a CRC when the
        // protection bit is 0. The side info comes before it: 17 bytes for mono or 32 for stereo
        // in MPEG 1, and 9 or 17 in MPEG 2 and 2.5.
        int at = pos + ((data[pos + 1] & 1) == 0 ? 6 : 4) + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
        if (at + 4 > data.length) return false;
        String tag = new String(data, at, 4, StandardCharsets.US_ASCII);
        return tag.equals("Xing") || tag.equals("Info");
    }

    /**
     * The largest global_gain of the frame's granules and channels, read from its side info.
     */
    private int mp3Gain(byte[] data, int pos, int length) {
        boolean mpeg1 = (data[pos + 1] & 0x08) != 0;
        boolean mono = (data[pos + 3] & 0xc0) == 0xc0;
        int sideInfo = pos + ((data[pos + 1] & 1) == 0 ? 6 : 4);
        int channelCount = mono ? 1 : 2;
        // Bits before the first granule: main_data_begin, private bits, and in MPEG 1 scfsi.
        int bit = mpeg1 ? (mono ? 18 : 20) : (mono ? 9 : 10);
        int granules = mpeg1 ? 2 : 1;
        // Side info bits per channel in one granule. Granule 0's channels come first, then granule
        // 1's, so g times this stride reaches each block in turn.
        int granuleBits = mpeg1 ? 59 : 63;
        int gain = 0;
        for (int g = 0; g < granules * channelCount; g++) {
            int at = bit + g * granuleBits + 21; // after part2_3_length and big_values
            // Stops when the byte holding the last of the 8 gain bits would lie past the frame
            // end; (at + 15) / 8 is that byte's index plus one.
            if (sideInfo + (at + 8 + 7) / 8 > pos + length) break;
            gain = Math.max(gain, readBits(data, sideInfo, at, 8));
        }
        return gain;
    }

    private static int readBits(byte[] data, int start, int bit, int count) {
        int value = 0;
        for (int i = bit; i < bit + count; i++) {
            // Bits are taken most significant first: from byte 0xB0, bit 0 with count 3 gives
            // binary 101, which is 5.
            value = (value << 1) | ((data[start + i / 8] >> (7 - i % 8)) & 1);
        }
        return value;
    }

    private boolean readWav(byte[] data, ProgressCallback callback) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The 12-byte RIFF header must read RIFF at 0 and WAVE at 8; anything else is refused
        // before any chunk is read.
        if (data.length < 12 || !"RIFF".equals(new String(data, 0, 4, "US-ASCII"))
                || !"WAVE".equals(new String(data, 8, 4, "US-ASCII"))) {
            throw new IOException("Not a WAV file");
        }
        int pos = 12;
        // The walk stops at the data chunk, so a fmt chunk placed after it is never seen and the
        // file fails with No PCM data.
        while (pos + 8 <= data.length && dataOffset == 0) {
            String id = new String(data, pos, 4, "US-ASCII");
            int size = buffer.getInt(pos + 4);
            if (id.equals("fmt ")) {
                // Only format code 1, which is PCM, with 16 bits per sample is accepted; other
                // values throw before any sample is read.
                if (buffer.getShort(pos + 8) != 1 || buffer.getShort(pos + 22) != 16) {
                    throw new IOException("Only 16-bit PCM WAV is supported");
                }
                channels = buffer.getShort(pos + 10);
                sampleRate = buffer.getInt(pos + 12);
                blockAlign = buffer.getShort(pos + 20);
            } else if (id.equals("data")) {
                dataOffset = pos + 8;
                // A declared data size larger than the bytes present is cut to what the file
                // actually holds.
                dataSize = Math.min(size, data.length - dataOffset);
            }
            // Chunks are padded to an even length, so an odd size such as 7 advances 8 + 7 + 1 =
            // 16 bytes.
            pos += 8 + size + (size & 1);
        }
        if (blockAlign == 0 || dataOffset == 0) throw new IOException("No PCM data");
        samplesPerFrame = SAMPLES_PER_WAV_FRAME;
        int samples = dataSize / blockAlign;
        // Rounds up, so 2500 samples make 3 frames of 1024, the last holding 452.
        numFrames = (samples + samplesPerFrame - 1) / samplesPerFrame;
        frameGains = new int[numFrames];
        for (int i = 0; i < numFrames; i++) {
            int peak = 0;
            int end = Math.min(samples, (i + 1) * samplesPerFrame) * blockAlign;
            for (int at = i * samplesPerFrame * blockAlign; at < end; at += 2) {
                peak = Math.max(peak, Math.abs(buffer.getShort(dataOffset + at)));
            }
            // The square root narrows the range: a full-scale peak of 32767 gives 181.
            frameGains[i] = (int) Math.sqrt(peak);
            if (!callback.reportProgress((double) (i + 1) / numFrames)) return false;
        }
        return true;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public String getFileType() {
        return wav ? "WAV" : "MP3";
    }

    public int getBitrateKbps() {
        // Bytes per second times 8, in kbps, so 44100 Hz with 4-byte blocks gives 1411.
        if (wav) return sampleRate * blockAlign * 8 / 1000;
        return (int) (bitrateSum / numFrames);
    }

    /**
     * Writes frames startFrame .. startFrame + numFrames - 1 to outFile.
     */
    public void writeFile(File outFile, int startFrame, int numFrames) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r");
             DataOutputStream out = new DataOutputStream(new FileOutputStream(outFile))) {
            if (wav) {
                // Byte offset within the data chunk: frame 2 with 4-byte blocks starts at 2 * 1024
                // * 4 = 8192.
                int from = startFrame * samplesPerFrame * blockAlign;
                // Clamped to what remains of the data and never negative, so a range past the end
                // writes a header with size 0.
                int size = Math.max(0, Math.min(numFrames * samplesPerFrame * blockAlign, dataSize - from));
                out.write(wavHeader(channels, sampleRate, size));
                copy(in, out, dataOffset + from, size);
            } else {
                // Frames are copied back to back with nothing before them, so the output has no
                // ID3 tag and no Xing or Info frame.
                for (int i = startFrame; i < startFrame + numFrames; i++) {
                    copy(in, out, frameOffsets[i], frameLengths[i]);
                }
            }
        }
    }

    /**
     * The 44-byte RIFF header of 16-bit PCM data of the given size.
     */
    public static byte[] wavHeader(int channels, int sampleRate, int dataSize) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes, 36 + dataSize. The byte rate is
        // rate * channels * 2 and the block align is channels * 2, since each 16-bit sample takes
        // 2 bytes.
        header.put("RIFF".getBytes("US-ASCII")).putInt(36 + dataSize).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes("US-ASCII")).putInt(dataSize);
        return header.array();
    }

    private static void copy(RandomAccessFile in, DataOutputStream out, long offset, int length) throws IOException {
        // One buffer of the full length per call, so copying a large WAV range holds all of it in
        // memory.
        byte[] buffer = new byte[length];
        in.seek(offset);
        in.readFully(buffer);
        out.write(buffer);
    }
}
