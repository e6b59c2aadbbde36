/*
 * Drives the editing of one audio file. It reads the file's title and metadata, decodes it into a
 * SoundFile while publishing throttled percentage progress, turns frame gains into multi-level
 * waveform data for drawing, and cuts a frame range into a new file that is recorded in the
 * database. Work is exposed as Rx Singles built from small helper classes in this package, which
 * call back into the package-private methods here. A successful decodeWaveform must come before
 * cutAudio, and before loadFileInfo can describe the format, because the decoded SoundFile is kept
 * in mp3Decoder and shared by trimFile and describeFormat.
 */
package mp3.cutter.editor.edit;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import javax.inject.Inject;

import mp3.cutter.editor.R;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.data.metadata.AudioMetadataReader;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.models.AudioInfo;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.EditedItem;
import mp3.cutter.editor.models.WaveformData;
import mp3.cutter.editor.presentation.editor.audio.SoundFile;
import mp3.cutter.editor.util.FileUtils;

public class EditorPresenter {

    private final AudioItem audioItem;
    private final String filePath;
    private final AppDataBase db;
    private final Settings settings;
    /**
     * Set true when decodeWaveform is called and false by stop. Being volatile, a write from stop
     * is seen by progress callbacks running on another thread, and onProgress returns it to the
     * decoder.
     */
    private volatile boolean running;
    /**
     * Monotonic milliseconds of the last progress emission, used to keep onProgress to at most one
     * value per 100 ms.
     */
    private long lastProgressTime;
    /**
     * Emits whole percentages. As a relay it never completes or errors, and a subscriber only
     * receives values published after it subscribes.
     */
    private final PublishRelay<Integer> progressSubject;
    private final String cutLabel;
    private final int screenWidth;
    private final String savedSuffix;
    private final AudioMetadataReader metadataReader;
    /**
     * Leading padding that computeSpacing returns when a zoom level has at least as many points as
     * the screen has pixels.
     */
    private final int fallbackSize;
    /**
     * Null until decodeFile succeeds; trimFile and describeFormat read it afterwards.
     */
    private SoundFile mp3Decoder;

    @Inject
    public EditorPresenter(AudioItem audioItem,
                           Context context,
                           AudioMetadataReader metadataReader,
                           AppDataBase db,
                           Settings settings) {
        this.audioItem = audioItem;
        filePath = audioItem.getPath();


        this.db = db;
        this.settings = settings;

        this.metadataReader = metadataReader;
        progressSubject = PublishRelay.create();

        // Strings, the dimension and the screen width are read once here and cached for the
        // presenter's lifetime.
        Resources resources = context.getResources();
        this.cutLabel = resources.getString(R.string.cut);
        // The leading space lets callers append the suffix directly to a title.
        this.savedSuffix = " " + resources.getString(R.string.saved);
        // getDimension gives pixels as a float and the cast truncates, e.g. 37.5 becomes 37.
        this.fallbackSize = (int) resources.getDimension(R.dimen.default_fake);
        this.screenWidth = resources.getDisplayMetrics().widthPixels;
    }

    /**
     * Maps the path through metadataReader.loadFile, whose result TitleFunction casts to
     * AudioMetadataReader, then appends the cut label to its title. Both maps run on subscription,
     * not at this call.
     */
    public Single<String> loadTitle() {
        return Single.just(filePath)
                .map(RepositoryMapper.create(metadataReader))
                .map(new TitleFunction(this));
    }

    /**
     * Uses the reader passed in, which shadows the field; a title "Song" gives "Song " followed by
     * the cut label.
     */
    final String buildTitle(AudioMetadataReader metadataReader) throws Exception {
        return metadataReader.title + " " + cutLabel;
    }

    public Single<WaveformData> decodeWaveform() {
        File file = new File(filePath);

        // The timer and flag are reset when this method is called, not when the Single is
        // subscribed, so the first percentage is published only after more than 100 ms of
        // decoding.
        lastProgressTime = nowMillis();
        running = true;

        ProgressListener progressListener = new ProgressListener(this);

        // Open or decode failures arrive as error Singles from decodeFile, and a failure in
        // computeWaveform arrives as the RuntimeException thrown from the map step.
        return Single.just(file)
                .flatMap(new DecodeFunction(this, progressListener))
                .map(new WaveformFunction(this));
    }

    /**
     * Reached through ProgressListener. It publishes fractionComplete as a truncated percentage,
     * e.g. 0.427 becomes 42, only when more than 100 ms have passed since the last publish, and
     * drops values in between. The returned running flag is the callback's answer to the decoder.
     */
    final boolean onProgress(double fractionComplete) {
        long now = nowMillis();
        if (now - lastProgressTime > 100) {
            progressSubject.accept((int) (fractionComplete * 100));
            lastProgressTime = now;
        }

        return running;
    }

    final SingleSource decodeFile(SoundFile.ProgressCallback progressListener, File file) throws Exception {
        // openDecoder already turns an IOException into null, so this catch sees only other
        // exceptions or an OutOfMemoryError, reported as "File too big".
        try {
            mp3Decoder = openDecoder(file, progressListener);
        } catch (Exception | OutOfMemoryError ignored) {
            return Single.error(new Throwable("File too big"));
        }

        // A null decoder means openDecoder hit an IOException, which is reported as an unsupported
        // extension.
        if (mp3Decoder == null) {
            return Single.error(new Throwable("extension is not supported"));
        }

        return Single.just(mp3Decoder);
    }

    /*
     * Builds the waveform data:
     *     - Smooths the gain of each frame with its neighbours
     *     - Builds the gain arrays for several zoom levels
     */
    private WaveformData computeWaveform(SoundFile soundFile) {
        try {
            int frames = soundFile.getNumFrames();
            int[] frameGains = soundFile.getFrameGains();

            /*
             * Smooth gain of each frame with its neighbours
             */
            double[] smoothedGains = new double[frames];
            // Three-point moving average, with each edge averaged over two frames; gains 3, 6, 9
            // give 4.5, 6, 7.5. One or two frames are copied unchanged, and zero frames leave the
            // array empty.
            if (frames == 1) {
                smoothedGains[0] = frameGains[0];
            } else if (frames == 2) {
                smoothedGains[0] = frameGains[0];
                smoothedGains[1] = frameGains[1];
            } else if (frames > 2) {

                smoothedGains[0] = (frameGains[0] / 2.0) + (frameGains[1] / 2.0);
                for (int i = 1; i < frames - 1; i++) {
                    smoothedGains[i] = (frameGains[i - 1] / 3.0) +
                            (frameGains[i] / 3.0) +
                            (frameGains[i + 1] / 3.0);
                }
                smoothedGains[frames - 1] = (frameGains[frames - 2] / 2.0) + (frameGains[frames - 1] / 2.0);
            }

            /*
             * Cap values so that we dont have peaks higher than we can draw
             */
            double maxGain = 1.0;
            // maxGain starts at 1.0, so scaling only happens when some smoothed gain is above 255;
            // a peak of 510 gives scaleFactor 0.5.
            for (int i = 0; i < frames; i++) {
                if (smoothedGains[i] > maxGain) {
                    maxGain = smoothedGains[i];
                }
            }

            double scaleFactor = 1.0;
            if (maxGain > 255.0) {
                scaleFactor = 255 / maxGain;
            }

            /*
             * Build histogram of 256 bins and find the largest gain index
             */
            int[] histogram = new int[256];

            double maxIndex = 0;

            for (int i = 0; i < frames; i++) {
                // The cast truncates toward zero, and the clamps below keep the bin index within 0
                // to 255.
                int smoothedGain = (int) (smoothedGains[i] * scaleFactor);

                if (smoothedGain < 0) {
                    smoothedGain = 0;
                }

                if (smoothedGain > 255) {
                    smoothedGain = 255;
                }

                // maxIndex ends as the highest bin that holds any frame.
                if (smoothedGain > maxIndex) {
                    maxIndex = smoothedGain;
                }

                //Count the value in its bin
                histogram[smoothedGain]++;
            }

            double minGain = 0;
            int counted = 0;

            //Skip the quietest 5 percent of frames
            while (minGain < 255 && counted < (frames / 20)) {
                // minGain ends one past the last bin needed to cover frames/20 frames, e.g. 50 of 1000.
                // With fewer than 20 frames the loop never runs and minGain stays 0.
                counted = counted + histogram[(int) minGain];
                minGain = minGain + 1;
            }

            //Find proper index of max gain
            counted = 0;

            // Walks down from the loudest bin until at least frames/100 frames are counted, e.g.
            // 10 of 1000, so the loudest 1 percent reach full scale. It stops at 2, and with fewer
            // than 100 frames it stays at the highest bin. The decrement follows the add, so
            // maxIndex ends one below the last bin counted: if bin 200 alone holds those 10
            // frames, it ends at 199.
            while (maxIndex > 2 && counted < (frames / 100)) {
                counted += histogram[(int) maxIndex];
                maxIndex--;
            }

            // Gains at or below minGain become 0 after clamping, and those at or above maxIndex become
            // 1.
            double range = maxIndex - minGain;

            //Normalize gain
            double[] normalizedGains = new double[frames];
            for (int i = 0; i < frames; i++) {
                // With minGain 10 and maxIndex 200, a scaled gain of 105 gives 0.5, which is
                // stored squared as 0.25; squaring pushes quieter frames further down than louder
                // ones.
                double value = (smoothedGains[i] * scaleFactor - minGain) / range;

                if (value < 0.0) {
                    value = 0.0;
                }

                if (value > 1.0) {
                    value = 1.0;
                }

                normalizedGains[i] = value * value;
            }


            /*
             * Build the arrays for each of the 5 zoom levels
             */
            int[] lenByZoomLevel = new int[5];
            int[] offsetsByZoomLevel = new int[5];
            double[] zoomFactorByZoomLevel = new double[5];

            //Number of points at each zoom level
            int[] interval = new int[5];

            double[][] gainsByZoomLevel = new double[5][];

            // Level 0 has two points per frame
            zoomFactorByZoomLevel[0] = 2.0;
            interval[0] = frames * 2;//2 Different points to interpolate
            // The offset centres the level on screen when it is narrower than the screen (see
            // computeSpacing).
            offsetsByZoomLevel[0] = computeSpacing(screenWidth, interval[0]);

            // Each level array holds the -1 padding followed by its points, so its length equals
            // the value later stored in lenByZoomLevel.
            gainsByZoomLevel[0] = new double[interval[0] + offsetsByZoomLevel[0]];

            //Pad the leading offset with -1
            for (int i = 0; i < offsetsByZoomLevel[0]; i++) {
                gainsByZoomLevel[0][i] = -1;
            }

            //Interpolate values
            if (frames > 0) {
                // The first frame has no previous frame, so its midpoint point is half its value.
                gainsByZoomLevel[0][offsetsByZoomLevel[0]] = normalizedGains[0] * 0.5;
                gainsByZoomLevel[0][offsetsByZoomLevel[0] + 1] = normalizedGains[0];
            }

            // Point 2i is the average of frames i-1 and i, and point 2i+1 is frame i. Normalized
            // gains 0.2 and 0.6 give 0.1, 0.2, 0.4, 0.6.
            for (int i = 1; i < frames; i++) {
                gainsByZoomLevel[0][offsetsByZoomLevel[0] + 2 * i] = (normalizedGains[i - 1] + normalizedGains[i]) * 0.5;
                gainsByZoomLevel[0][offsetsByZoomLevel[0] + 2 * i + 1] = normalizedGains[i];
            }
            lenByZoomLevel[0] = interval[0] + offsetsByZoomLevel[0];


            // Level 1 has one point per frame
            zoomFactorByZoomLevel[1] = 1.0;
            interval[1] = frames;
            offsetsByZoomLevel[1] = computeSpacing(screenWidth, interval[1]);

            gainsByZoomLevel[1] = new double[interval[1] + offsetsByZoomLevel[1]];

            //Pad the leading offset with -1
            for (int i = 0; i < offsetsByZoomLevel[1]; i++) {
                gainsByZoomLevel[1][i] = -1;
            }

            //Copy values
            for (int i = 0; i < interval[1]; i++) {
                gainsByZoomLevel[1][offsetsByZoomLevel[1] + i] = normalizedGains[i];
            }
            lenByZoomLevel[1] = interval[1] + offsetsByZoomLevel[1];

            // Level 2 and up are made by merging pairs from previous level
            for (int i = 2; i < 5; i++) {
                // Each level halves the previous point count with integer division, so an odd last
                // point is dropped. 1001 frames give 1001, 500, 250 and 125 points at levels 1 to
                // 4, with zoom factors 1, 0.5, 0.25 and 0.125.
                zoomFactorByZoomLevel[i] = zoomFactorByZoomLevel[i - 1] / 2.0;

                interval[i] = interval[i - 1] / 2;

                offsetsByZoomLevel[i] = computeSpacing(screenWidth, interval[i]);

                gainsByZoomLevel[i] = new double[interval[i] + offsetsByZoomLevel[i]];

                //Pad the leading offset with -1
                for (int j = 0; j < offsetsByZoomLevel[i]; j++) {
                    gainsByZoomLevel[i][j] = -1;
                }

                for (int j = 0; j < interval[i]; j++) {
                    // Pairs are read after the previous level's own offset, so its -1 padding is
                    // never averaged in.
                    gainsByZoomLevel[i][offsetsByZoomLevel[i] + j] =
                            (gainsByZoomLevel[i - 1][offsetsByZoomLevel[i - 1] + 2 * j]
                                    + gainsByZoomLevel[i - 1][offsetsByZoomLevel[i - 1] + 2 * j + 1]) * 0.5;

                }
                lenByZoomLevel[i] = interval[i] + offsetsByZoomLevel[i];
            }

            Timber.d("Real frames %s", frames);
            /*
             *  Pick the default zoom level from the number of frames
             */
            int defaultScale = 0;
            // Larger files start at a level with fewer points; 2000 frames select level 2 and 700
            // frames select level 0.
            if (frames > 6000) {
                defaultScale = 4;
            } else if (frames > 3000) {
                defaultScale = 3;
            } else if (frames > 1500) {
                defaultScale = 2;
            } else if (frames > 750) {
                defaultScale = 1;
            }

            return new WaveformData(
                    soundFile.getSampleRate(),
                    soundFile.getSamplesPerFrame(),
                    5, // The number of zoom levels
                    defaultScale,
                    offsetsByZoomLevel, // The offset of the start of each zoom level
                    lenByZoomLevel, // The number of lines at each zoom level
                    zoomFactorByZoomLevel, // The zoom factor of each zoom level
                    gainsByZoomLevel);
        } catch (Exception | OutOfMemoryError ignored) {
            // Any failure here, including running out of memory for the level arrays, is rethrown
            // as a RuntimeException, which the Rx map step delivers as an error.
            throw new RuntimeException("File too big");
        }
    }

    /**
     * Returns the left padding that centres a level narrower than the screen; width 1080 and 500
     * points give 290. A level at least as wide as the screen gets fallbackSize.
     */
    private int computeSpacing(int screenWidth, int frameCount) {
        if (screenWidth > frameCount) {
            return (screenWidth - frameCount) / 2;
        }

        return fallbackSize;
    }

    /**
     * Callers subscribe here before or during decodeWaveform to receive percentages, since earlier
     * values are not replayed.
     */
    public Observable<Integer> getProgress() {
        return progressSubject;
    }

    /**
     * Returns null on IOException so decodeFile can report it separately; other exceptions
     * propagate to decodeFile's catch.
     */
    private SoundFile openDecoder(File file, SoundFile.ProgressCallback progressListener) {
        try {
            return SoundFile.create(file.getAbsolutePath(), progressListener);
        } catch (IOException e) {
            return null;
        }
    }

    public AudioItem getAudioItem() {
        return audioItem;
    }

    public String getSavedSuffix() {
        return savedSuffix;
    }

    /**
     * Resolves a free output path for the name, writes frames start to end into it, builds an
     * EditedItem with the display name and duration, inserts it into the database and emits it as
     * an AudioItem. The name is fixed at call time, while the path search, write and insert run on
     * subscription. The write uses mp3Decoder, so a successful decode must come first.
     */
    public Single<AudioItem> cutAudio(String userTitle, int start, int end, int duration) {
        final String name = defaultNameIfEmpty(userTitle);

        return Single.just(name)
                .flatMap(new PathFunction(this))
                .flatMap(new CutFunction(this, start, end))
                .map(new SaveFunction(this, name, duration))
                .doOnSuccess(new ItemSavedAction(this))
                .map(new ToAudioItemFunction(this));
    }

    final SingleSource cutRange(int start, int end, String newPath) throws Exception {
        // Converts the end frame to a count: start 100 and end 250 write 150 frames beginning at
        // frame 100.
        return trimFile(newPath, start, end - start);
    }

    final EditedItem toEditedItem(String name, int duration, String newPath) throws Exception {
        return buildEditedItem(name, newPath, duration);
    }

    /**
     * Copies title, path, duration, artist, album, selected, date added and size. The id is not
     * copied.
     */
    private AudioItem toAudioItem(EditedItem editedItem) {
        AudioItem audioItem = new AudioItem();
        audioItem.setTitle(editedItem.getTitle());
        audioItem.setPath(editedItem.getPath());
        audioItem.setDuration(editedItem.getDuration());
        audioItem.setArtist(editedItem.getArtist());
        audioItem.setAlbum(editedItem.getAlbum());
        audioItem.setSelected(editedItem.isSelected());
        audioItem.setDateAdded(editedItem.getDateAdded());
        audioItem.setSize(editedItem.getSize());
        return audioItem;
    }

    private String defaultNameIfEmpty(String userTitle) {
        // An empty title falls back to the source file's base name from FileUtils, a space and the
        // cut label.
        return (userTitle.length() > 0) ? userTitle : FileUtils.getBaseName(filePath) + " " + cutLabel;
    }

    /**
     * Keeps only the name's letters and digits, e.g. "My Song (1)" becomes "MySong1". It tries the
     * bare name in the edits directory, then the same name with suffixes 1 to 99. A candidate
     * counts as free when opening it for reading throws for any reason. After 100 taken names it
     * returns null.
     */
    private String findUniqueFileName(String name, String extension) {
        String base = FileUtils.getEditsDir().getPath() + "/";
        String realName = "";
        for (int i = 0; i < name.length(); i++) {
            if (Character.isLetterOrDigit(name.charAt(i))) {
                realName += name.charAt(i);
            }
        }

        String result = null;
        for (int i = 0; i < 100; i++) {
            String testName;
            if (i > 0) {
                testName = base + realName + i + extension;
            } else {
                testName = base + realName + extension;
            }
            try {
                RandomAccessFile f = new RandomAccessFile(new File(testName), "r");
                f.close();
            } catch (Exception e) {
                result = testName;
                break;
            }
        }
        return result;
    }

    /*
     * Finds an output file name that doesn't exist yet
     */
    private Single<String> findUniqueName(String title) {
        // The extension comes from the source path, so the output keeps the source file's
        // extension. A null from the search becomes an error Single.
        String fileName = findUniqueFileName(title, FileUtils.getExtension(this.filePath));
        if (fileName == null) {
            return Single.error(new Throwable("no unique file name"));
        }
        return Single.just(fileName);
    }

    private Single<String> trimFile(String outPath, int startFrame, int frameCount) {
        File outFile = new File(outPath);
        try {
            // Writes frameCount frames starting at startFrame from the decoded source into
            // outFile.
            mp3Decoder.writeFile(outFile, startFrame, frameCount);
            return Single.just(outPath);
        } catch (IOException e) {
            // On IOException a partly written output file is removed before the error is returned.
            if (outFile.exists()) {
                outFile.delete();
            }

            return Single.error(e);
        }
    }

    private EditedItem buildEditedItem(String title, String path, int duration) {
        File file = new File(path);

        // Size is read from the file just written, so this must run after trimFile.
        long size = file.length();
        EditedItem editedItem = new EditedItem();
        editedItem.setTitle(title);
        editedItem.setPath(path);
        editedItem.setDuration(duration);
        editedItem.setArtist("Edited");
        editedItem.setAlbum("Edited");
        // The item is marked selected when its title contains the cut label, which is always true
        // for the default names from defaultNameIfEmpty.
        editedItem.setSelected(title.contains(cutLabel));
        editedItem.setDateAdded(System.currentTimeMillis());
        editedItem.setSize(size);

        return editedItem;
    }

    private void insertItem(EditedItem editedItem) {
        // Logs the value db.insertEditedItem returns; the EditedItem passed on down the chain is
        // the same object.
        Timber.d("EDITOR/ saved with id %s", db.insertEditedItem(editedItem));
    }

    public void stop() {
        // Only affects progress callbacks that arrive after this call; they return false to the
        // decoder.
        running = false;
    }

    private long nowMillis() {
        // Monotonic clock, so throttling is unaffected by wall-clock changes. The value has no
        // fixed origin and is only used in differences.
        return System.nanoTime() / 1000000;
    }

    public Single<AudioInfo> loadFileInfo() {
        // Arguments are evaluated at call time: the artist as the reader holds it now, and an
        // empty format string if no decode has succeeded yet.
        return Single.just(new AudioInfo(filePath, metadataReader.artist, describeFormat()));
    }

    private String describeFormat() {
        if (mp3Decoder == null) {
            return "";
        }
        // Type "MP3", rate 44100 and bitrate 128 would give "MP3, 44100 Hz, 128 kbps".
        return mp3Decoder.getFileType() + ", " + mp3Decoder.getSampleRate() + " Hz, " + mp3Decoder.getBitrateKbps() + " kbps";
    }

    public boolean isBusy() {
        return this.settings.isBusy();
    }

    public void clearBusy() {
        this.settings.setBusy(false);
    }

    /**
     * These package-private bridges give the Rx helper classes in this package access to the
     * private steps they wrap.
     */
    final Single findUniqueNameAsync(String userTitle) {
        return findUniqueName(userTitle);
    }

    final WaveformData waveformOf(SoundFile audioFile) {
        return computeWaveform(audioFile);
    }

    final void saveItem(EditedItem item) {
        insertItem(item);
    }

    final AudioItem asAudioItem(EditedItem item) {
        return toAudioItem(item);
    }
}
