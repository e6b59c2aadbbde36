/*
 * Hosts the screens in R.id.container and acts as the router's Navigator. Screens call the router.
 * While a screen is resumed, its base class hands this activity to the NavigatorHolder, and the
 * commands arrive through applyCommands. Each command becomes a fragment transaction, a finish, a
 * share chooser or a toast. Back presses go first to a screen that handles them itself.
 */
package mp3.cutter.editor.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.rennetec.RenneTec;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.R;
import mp3.cutter.editor.engine.OnBackPressedListener;
import mp3.cutter.editor.engine.SaveOperation;
import mp3.cutter.editor.engine.SeekOperation;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.editor.ui.EditorFragment;
import mp3.cutter.editor.presentation.main.ui.MainFragment;
import mp3.cutter.editor.presentation.play.ui.PlayFragment;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

/**
 * The launcher. Runs the splash step, shows the main screen and turns the router's commands into
 * screens, the share chooser and messages.
 */
public class MainActivity extends AppCompatActivity implements Navigator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every creation, re-creation included, before any screen is added.
        RenneTec.init(this, "rennetec.json");
        // A null state means first creation. After rotation or a restore, the fragment manager
        // brings back the shown screens itself, so neither the splash step nor a second
        // MainFragment is added.
        if (savedInstanceState == null) {
            AndroidApplication.getComponent().splashSubcomponent().getPresenter().start();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new MainFragment())
                    .commit();
        }
    }

    /**
     * The resumed screen sets this activity as the navigator of the router's commands.
     */
    @Override
    public void applyCommands(Command[] commands) {
        for (Command command : commands) {
            apply(command);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the screen in the container is asked; when it handles back itself the activity does
        // nothing more, so that screen decides whether to pop or stay.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof OnBackPressedListener) {
            ((OnBackPressedListener) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void apply(Command command) {
        FragmentManager fragments = getSupportFragmentManager();
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            // A Forward must carry an AudioItem as its transition data, or this cast throws.
            AudioItem item = (AudioItem) forward.getTransitionData();
            // Only the key "play" opens the player; any other key, null included, opens the
            // editor.
            Fragment screen = "play".equals(forward.getScreenKey())
                    ? PlayFragment.newInstance(item) : EditorFragment.newInstance(item);
            // replace keeps a single screen in the container, and the back-stack entry named by
            // the key lets Back return to the previous screen.
            fragments.beginTransaction()
                    .replace(R.id.container, screen)
                    .addToBackStack(forward.getScreenKey())
                    .commit();
        } else if (command instanceof Back) {
            // With nothing left on the back stack the activity closes, so Back from the main
            // screen exits.
            if (fragments.getBackStackEntryCount() > 0) {
                fragments.popBackStack();
            } else {
                finish();
            }
        } else if (command instanceof SaveOperation) {
            SaveOperation save = (SaveOperation) command;
            // The file is shared as a content URI from FileUriHelper, and the read-permission flag
            // lets the chosen app open it.
            Intent share = new Intent(Intent.ACTION_SEND)
                    .setType(save.getMimeType())
                    .putExtra(Intent.EXTRA_STREAM, AndroidApplication.getComponent().fileUriHelper().toUri(save.getFile()))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(save.getTitleId())));
        } else if (command instanceof SeekOperation) {
            // A SeekOperation only carries a message here; any other command type is ignored
            // without error.
            Toast.makeText(this, ((SeekOperation) command).getMessageId(), Toast.LENGTH_SHORT).show();
        }
    }
}
