/*
 * Turns TutorialItem settings into a tutorialview screen launched from an activity. showTutorials
 * optionally waits on a Handler, then startTutorials builds either one tutorial or a walk-through
 * list, each step through buildTutorial, and starts the resulting intent, for a result when a
 * request code is given. buildTutorial copies the item's target, texts, padding and shape settings
 * and picks button labels from the step's position.
 */
package mp3.cutter.editor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.braunster.tutorialview.object.Tutorial;
import com.braunster.tutorialview.object.TutorialBuilder;
import com.braunster.tutorialview.object.TutorialIntentBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mp3.cutter.editor.R;

/**
 * Tutorial helper class to make tutorial view created easier
 */
@SuppressWarnings("ALL")
public class TutorialHelper {

    /**
     * Shared by every tutorial built here; being a non-final static, any change affects all later
     * builds.
     */
    private static int animationDurationMs = 500;

    public static void showTutorials(final Activity activity, final int requestCode, final int delay, TutorialItem[] tutorialsIt) {
        // Arrays.asList is backed by the array, so changes to the array before a delayed start are
        // seen.
        showTutorials(activity, requestCode, delay, Arrays.asList(tutorialsIt));
    }

    public static void showTutorials(final Activity activity, final int requestCode, final int delay, final List<TutorialItem> tutorialsIt) {
        if (delay > 0) {
            // new Handler() binds to the calling thread's Looper, so a delayed call needs a thread
            // that has one; zero or negative delay starts at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTutorials(activity, requestCode, tutorialsIt);
                }
            }, delay);
        } else
            startTutorials(activity, requestCode, tutorialsIt);
    }

    private static void startTutorials(Activity activity, int requestCode, List<TutorialItem> tutorialsIt) {
        // An empty list starts nothing, so no activity result arrives even with a request code.
        if (tutorialsIt.isEmpty()) {
            return;
        }
        TutorialIntentBuilder builder = new TutorialIntentBuilder(activity);

        if (tutorialsIt.size() != 1) {
            ArrayList<Tutorial> tutorials = new ArrayList<>();
            for(TutorialItem it : tutorialsIt){
                // The last step is found by reference, so if one TutorialItem appears several
                // times, every copy counts as last.
                tutorials.add(buildTutorial(activity, it, true, (it==tutorialsIt.get(tutorialsIt.size() - 1))));
            }

            builder.setWalkThroughList(tutorials);

        } else
            builder.setTutorial(buildTutorial(activity, tutorialsIt.get(0), false, true));

        builder.hasStatusBar(true);
        builder.skipTutorialOnBackPressed(true);

        // start activity and wait for result if needed
        Intent intent = builder.getIntent();

        // -1 means no result is wanted; any other code, including 0, uses startActivityForResult.
        if (requestCode != -1)
            activity.startActivityForResult(intent, requestCode);
        else
            activity.startActivity(intent);

        // override in-out animations with our custom ones
        activity.overridePendingTransition(R.anim.dummy, R.anim.dummy);
    }

    private static Tutorial buildTutorial(Context context, TutorialItem tutorialItem, boolean multipleTutorials, boolean isLast) {
        TutorialBuilder tutorial = new TutorialBuilder();
        tutorial
                .setTitle(tutorialItem.getTitle())
                .setViewToSurround(tutorialItem.getTarget(), tutorialItem.getRadius())
                .setInfoText(tutorialItem.getDescription())
                // transparent black overlay, against which our tutorial is drawn
                .setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_black_color))
                .setTutorialTextColor(Color.WHITE)
                .setPadding(tutorialItem.getPadding())
                .setAnimationDuration(animationDurationMs);

        // Offsets and scales apply only to circular items; other items keep the builder's
        // defaults.
        if (tutorialItem.isCircular()){
            tutorial.setOffsetY(tutorialItem.getOffsetY());
            tutorial.setOffsetX(tutorialItem.getOffsetX());
            tutorial.setScaleX(tutorialItem.getScaleX());
            tutorial.setScaleY(tutorialItem.getScaleY());
        }
        if (tutorialItem.isRepeatable())
            tutorial.setRepeatCount(3);

        String callToActionButton;
        String callToActionTextSkip;
        // Example: with three items, steps one and two get the next and skip labels, step three
        // gets got-it with empty skip text; a single tutorial always gets got-it.
        if (multipleTutorials && !isLast) {
            // we have multiple tutorials and we're not at the last one, so the call to action should be next_it
            // moving onto the next tutorial
            callToActionButton = context.getString(R.string.showcase_next_it_text);
            callToActionTextSkip = context.getString(R.string.showcase_skip_text);

        }else {
            callToActionButton = context.getString(R.string.showcase_got_it_text);
            callToActionTextSkip = "";
        }

        // Dismiss and highlight types change only when the flag is true; otherwise the builder's
        // defaults stay.
        if (tutorialItem.isDismissable())
            tutorial.setDismissType(2);

        if (tutorialItem.isHighlighted())
            tutorial.setHighlightType(2);

        tutorial.setGotItText(callToActionButton);
        tutorial.setSkipText(callToActionTextSkip);

        return tutorial.build();
    }

}
