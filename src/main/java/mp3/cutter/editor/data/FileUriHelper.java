/*
 * Turns a File into a shareable Uri. It first asks FileProvider. If FileProvider throws
 * IllegalArgumentException, as it does for a file outside its configured paths, the exception is
 * logged and the result comes from the injected RingtoneMenuHandler's getShareUri for the same
 * path.
 */
package mp3.cutter.editor.data;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;
import mp3.cutter.editor.edit.RingtoneMenuHandler;

/**
 * converts files to URIs, falling back when FileProvider cannot serve the file
 */
@Singleton
public class FileUriHelper {

    private final Context context;
    private final RingtoneMenuHandler storageUriResolver;

    @Inject
    public FileUriHelper(Context context,
                         RingtoneMenuHandler storageUriResolver) {
        this.storageUriResolver = storageUriResolver;
        this.context = context;
    }

    public Uri toUri(File file) {
        try {
            // The authority is built from the running package name, e.g. package a.b gives
            // a.b.fileprovider.
            return FileProvider.getUriForFile(
                    context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            Timber.d(e);
            return storageUriResolver.getShareUri(file.getPath());
        }
    }
}
