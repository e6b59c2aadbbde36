/*
 * Hosts the main screen. onAttach builds one main subcomponent and injects from it, registers the
 * fragment with MainFragmentHelper so list taps arrive in onItemPicked, and fetches the purchase
 * and recorder presenters. onCreateView adds the three list fragments, and onViewCreated asks for
 * storage and then loads the lists. A picked item opens a dialog whose choice goes to
 * onItemAction, and permission and activity results return under the request codes below.
 * showRecording keeps the recording flag and the record button's text in step.
 */
package mp3.cutter.editor.presentation.main.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Arrays;

import javax.inject.Inject;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.R;
import mp3.cutter.editor.component.MainSubcomponent;
import mp3.cutter.editor.data.RateUsHelper;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.base.BaseFragment;
import mp3.cutter.editor.presentation.main.presenter.MainPresenter;
import mp3.cutter.editor.presentation.main.view.MainView;
import mp3.cutter.editor.presentation.purchase.presenter.PurchasePresenter;
import mp3.cutter.editor.presentation.recorder.presenter.RecorderPresenter;
import mp3.cutter.editor.presentation.recorder.ui.RenameAudioFragment;
import mp3.cutter.editor.util.PermissionUtils;

/**
 * The main screen: the three lists, the record and premium controls, and the actions on a picked
 * item. Messages reach the user through the router.
 */
public class MainFragment extends BaseFragment implements MainView, MainFragmentHelper.ItemListener {

    private static final int REQUEST_STORAGE = 11;
    private static final int REQUEST_RINGTONE = 12;
    private static final int REQUEST_CONTACTS = 13;
    private static final int REQUEST_PICK_CONTACT = 14;
    private static final int REQUEST_RECORD_AUDIO = 17;
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Containers for list keys 0, 1 and 2: a container's position in this array is the key passed
     * to AudioFragment.newInstance.
     */
    private static final int[] LISTS = {R.id.list_media, R.id.list_records, R.id.list_edited};

    @Inject
    MainFragmentHelper mainFragmentHelper;
    @Inject
    AudioFragmentHelper audioFragmentHelper;
    @Inject
    RateUsHelper rateUsHelper;

    @BindView(R.id.btn_record)
    Button recordButton;

    MainPresenter presenter;

    private PurchasePresenter purchasePresenter;
    private RecorderPresenter recorderPresenter;
    /**
     * The flag is kept on the fragment, not in the view, so onCreateView can restore the button
     * text after the view is recreated.
     */
    private boolean recording;
    private Unbinder unbinder;

    /**
     * One graph for the screen and its lists, so they share their presenters and helpers.
     */
    MainSubcomponent component;

    @Override
    public MainPresenter createPresenter() {
        return component.mainPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // component must be set before the list fragments attach, because they read it in their
        // own onAttach and createPresenter.
        component = AndroidApplication.getComponent().mainSubcomponent();
        component.inject(this);
        // Without this the helper's listener stays null, and a tap in any list throws
        // NullPointerException.
        mainFragmentHelper.setItemListener(this);
        purchasePresenter = AndroidApplication.getComponent().purchaseSubcomponent().getPresenter();
        recorderPresenter = AndroidApplication.getComponent().recorderSubcomponent().getPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmt_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Called only after binding, because showRecording writes to recordButton.
        showRecording(recording);
        FragmentManager lists = getChildFragmentManager();
        // After recreation the child manager restores the lists itself, so they are added only
        // when the first container is empty; adding them again would stack duplicates.
        if (lists.findFragmentById(LISTS[0]) == null) {
            for (int i = 0; i < LISTS.length; i++) {
                lists.beginTransaction().add(LISTS[i], AudioFragment.newInstance(i)).commit();
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadLists is also called from onRequestPermissionsResult for REQUEST_STORAGE once the
        // request is fully granted.
        PermissionUtils.requestPermissions(this, STORAGE, REQUEST_STORAGE, presenter::loadLists);
    }

    @Override
    public void onResume() {
        super.onResume();
        rateUsHelper.maybeShowRateDialog(getActivity(), false);
    }

    @Override
    public void onItemPicked(int list, AudioItem item) {
        // The item and its list are recorded before the dialog opens, so the action chosen later
        // reads this item and this list.
        presenter.chooseItem(list, item);
        // When the list cannot delete, the last entry is cut: with six actions,
        // Arrays.copyOf(actions, 5) keeps indices 0 to 4, so case 5 can't be chosen. This relies
        // on delete being the last entry.
        String[] actions = getResources().getStringArray(R.array.main_item_actions);
        new AlertDialog.Builder(getContext())
                .setTitle(audioFragmentHelper.describe(item))
                .setItems(presenter.canDelete(list) ? actions : Arrays.copyOf(actions, actions.length - 1), this::onItemAction)
                .show();
    }

    /**
     * The actions in the order of R.array.main_item_actions.
     */
    void onItemAction(DialogInterface dialog, int action) {
        // The index is the position in the shown array, and it matches these cases because only
        // the last entry is ever dropped.
        switch (action) {
            case 0:
                presenter.openItem("play");
                break;
            case 1:
                presenter.openItem("editor");
                break;
            // Without write-settings access, the settings screen opens first; its result lands in
            // onActivityResult under REQUEST_RINGTONE, which sets the ringtone only if writing is
            // allowed by then.
            case 2:
                // From API 23 the user allows changing the settings on the system's screen for the app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getContext())) presenter.setAsRingtone();
                else startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getContext().getPackageName())), REQUEST_RINGTONE);
                break;
            case 3:
                // The contact picker opens only after both contact permissions are granted, either
                // here or through onRequestPermissionsResult.
                PermissionUtils.requestPermissions(this, CONTACTS, REQUEST_CONTACTS, this::pickContact);
                break;
            case 4:
                presenter.shareItem();
                analytics.onAudioShared();
                rateUsHelper.maybeShowRateDialog(getActivity(), true);
                break;
            case 5:
                // This case is reachable only from the full array, that is, when canDelete was
                // true for the picked list.
                presenter.deleteItem();
                break;
        }
    }

    private void pickContact() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_PICK_CONTACT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is used; the last path segment of the returned URI is
        // passed on as the contact.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            presenter.assignToContact(data.getData().getLastPathSegment());
        } else if (requestCode == REQUEST_RINGTONE && Settings.System.canWrite(getContext())) {
            presenter.setAsRingtone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = PermissionUtils.allGranted(grantResults);
        // Record requests are checked before the general refusal branch, so a refused record
        // permission goes to the recorder presenter and not to the shared message.
        if (requestCode == REQUEST_RECORD_AUDIO) {
            if (granted) startRecording();
            else recorderPresenter.onPermissionDenied();
        } else if (!granted) {
            // Any other refused request, storage or contacts, ends with this one message and no
            // follow-up.
            router.showMessage(R.string.main_permission_denied);
        } else if (requestCode == REQUEST_STORAGE) {
            presenter.loadLists();
        } else if (requestCode == REQUEST_CONTACTS) {
            pickContact();
        }
    }

    @OnClick(R.id.btn_record)
    void onRecordClicked() {
        // The flag, not the button text, decides whether a tap stops or starts recording.
        if (recording) {
            recorderPresenter.stopRecording();
            showRecording(false);
        } else {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO, this::startRecording);
        }
    }

    private void startRecording() {
        recorderPresenter.startRecording();
        // The button switches to the stop label only after the presenter has been told to start.
        showRecording(true);
    }

    private void showRecording(boolean recording) {
        this.recording = recording;
        recordButton.setText(recording ? R.string.stop_recording : R.string.record);
    }

    @OnClick(R.id.btn_premium)
    void onPremiumClicked() {
        purchasePresenter.purchase(getActivity());
    }

    @Override
    public void showRenameDialog(AudioItem item) {
        // A saved recording means recording has ended, so the button returns to the record label
        // before the prompt appears.
        showRecording(false);
        // commitAllowingStateLoss lets the prompt be added even after the fragment's state was
        // saved, where a plain commit would throw IllegalStateException.
        getChildFragmentManager().beginTransaction()
                .add(RenameAudioFragment.newInstance(item.getId(), 0, 0, item.getTitle()), "rename record")
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recordButton and the other bindings; the recording flag stays for the next
        // onCreateView.
        unbinder.unbind();
    }
}
