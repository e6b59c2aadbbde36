// Stand-in for the TutorialView library (com.braunster.tutorialview), in the form this app uses:
// the intent that opens TutorialActivity with one step or a list of steps.
package com.braunster.tutorialview.object;

import android.content.Context;
import android.content.Intent;

import com.braunster.tutorialview.TutorialActivity;

import java.util.ArrayList;
import java.util.Collections;

public class TutorialIntentBuilder {
    public static final String WALK_THROUGH_DATA = "walk_through_data";
    public static final String HAS_STATUS_BAR = "has_status_bar";
    public static final String SKIP_TUTORIAL_ON_BACK_PRESSED = "skip_tutorial_on_back_pressed";

    private final Intent intent;

    public TutorialIntentBuilder(Context context) {
        intent = new Intent(context, TutorialActivity.class);
    }

    public TutorialIntentBuilder setTutorial(Tutorial tutorial) {
        return setWalkThroughList(new ArrayList<>(Collections.singletonList(tutorial)));
    }

    public TutorialIntentBuilder setWalkThroughList(ArrayList<Tutorial> tutorials) {
        intent.putParcelableArrayListExtra(WALK_THROUGH_DATA, tutorials);
        return this;
    }

    public TutorialIntentBuilder hasStatusBar(boolean hasStatusBar) {
        intent.putExtra(HAS_STATUS_BAR, hasStatusBar);
        return this;
    }

    public TutorialIntentBuilder skipTutorialOnBackPressed(boolean skip) {
        intent.putExtra(SKIP_TUTORIAL_ON_BACK_PRESSED, skip);
        return this;
    }

    public Intent getIntent() {
        return intent;
    }
}
