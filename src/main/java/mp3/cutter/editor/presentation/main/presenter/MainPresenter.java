/*
 * Drives the main screen. A list tap calls chooseItem, which stores the list key and hands the
 * item to RingtoneMenuHandler. The item actions (open, share, delete, ringtone, contact) read that
 * item back and go either to the list presenter under the stored key or to the router, so
 * chooseItem must run before any of them. The presenter also listens on the router's "editor"
 * result channel from the first view attach until onDestroy, and turns each result into a rename
 * prompt.
 */
package mp3.cutter.editor.presentation.main.presenter;

import com.arellomobile.mvp.MvpPresenter;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import mp3.cutter.editor.R;
import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.main.view.MainView;
import ru.terrakok.cicerone.result.ResultListener;

/**
 * The main screen: its three lists by key, and the actions on the item the user picked.
 */
public class MainPresenter extends MvpPresenter<MainView> implements ResultListener {

    private static final String EDITOR_CHANNEL = "editor";

    private final AudioEditor router;
    /**
     * Keyed by list key; get returns null for a key not in the map, so canDelete, openItem and
     * deleteItem then throw NullPointerException.
     */
    private final Map<Integer, AudioListPresenter> presenters;
    private final RingtoneMenuHandler ringtoneMenuHandler;
    /**
     * Key of the list the current item came from; it is 0 until chooseItem sets it.
     */
    private int list;

    @Inject
    public MainPresenter(AudioEditor router, Map<Integer, AudioListPresenter> presenters,
                         RingtoneMenuHandler ringtoneMenuHandler, InterstitialGate interstitialGate,
                         BillingManager billingManager) {
        this.router = router;
        this.presenters = presenters;
        this.ringtoneMenuHandler = ringtoneMenuHandler;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        router.setResultListener(EDITOR_CHANNEL, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        router.removeResultListener(EDITOR_CHANNEL);
    }

    /**
     * A saved recording: its list shows it by itself; the user may name it.
     */
    @Override
    public void onResult(Object item) {
        // The cast assumes every object sent on the editor channel is an AudioItem; any other type
        // throws ClassCastException.
        getViewState().showRenameDialog((AudioItem) item);
    }

    /**
     * Starts a load for every list the map holds, in the map's iteration order.
     */
    public void loadLists() {
        for (AudioListPresenter presenter : presenters.values()) {
            presenter.loadItems();
        }
    }

    public void chooseItem(int list, AudioItem item) {
        this.list = list;
        ringtoneMenuHandler.setAudioForMenu(item);
    }

    public boolean canDelete(int list) {
        return presenters.get(list).canDelete();
    }

    public void openItem(String screenKey) {
        presenters.get(list).openItem(screenKey, ringtoneMenuHandler.getAudioForMenu());
    }

    public void setAsRingtone() {
        // The emitted flag picks the message: true shows main_ringtone_set, false shows
        // main_ringtone_failed.
        ringtoneMenuHandler.setAsDefault().subscribe(done ->
                router.showMessage(done ? R.string.main_ringtone_set : R.string.main_ringtone_failed));
    }

    /**
     * contact is the picked contact's id, appended to the contacts URI.
     */
    public void assignToContact(String contact) {
        ringtoneMenuHandler.assignToContact(contact).subscribe(done ->
                router.showMessage(done ? R.string.main_contact_set : R.string.main_contact_failed));
    }

    public void shareItem() {
        router.share(new File(ringtoneMenuHandler.getAudioForMenu().getPath()), "audio/*", R.string.share);
    }

    public void deleteItem() {
        // The item is wrapped in a one-item list because the list presenter deletes in batches;
        // that list reloads once the delete completes.
        presenters.get(list).delete(Collections.singletonList(ringtoneMenuHandler.getAudioForMenu()));
    }
}
