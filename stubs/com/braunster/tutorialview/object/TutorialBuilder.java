// Stand-in for the TutorialView library (com.braunster.tutorialview), in the form this app uses:
// builds one tutorial step. The plain TutorialActivity draws no highlight around a view, so the
// view, radius, offsets, scales, repeat, dismiss and highlight settings are taken and not used.
package com.braunster.tutorialview.object;

import android.view.View;

public class TutorialBuilder {
    private final Tutorial tutorial = new Tutorial();

    public TutorialBuilder setTitle(String title) {
        tutorial.title = title;
        return this;
    }

    public TutorialBuilder setInfoText(String infoText) {
        tutorial.infoText = infoText;
        return this;
    }

    public TutorialBuilder setBackgroundColor(int color) {
        tutorial.backgroundColor = color;
        return this;
    }

    public TutorialBuilder setTutorialTextColor(int color) {
        tutorial.textColor = color;
        return this;
    }

    public TutorialBuilder setPadding(int padding) {
        tutorial.padding = padding;
        return this;
    }

    public TutorialBuilder setGotItText(String text) {
        tutorial.gotItText = text;
        return this;
    }

    public TutorialBuilder setSkipText(String text) {
        tutorial.skipText = text;
        return this;
    }

    public TutorialBuilder setViewToSurround(View view, int radius) {
        return this;
    }

    public TutorialBuilder setAnimationDuration(long duration) {
        return this;
    }

    public TutorialBuilder setOffsetX(float offsetX) {
        return this;
    }

    public TutorialBuilder setOffsetY(float offsetY) {
        return this;
    }

    public TutorialBuilder setScaleX(int scaleX) {
        return this;
    }

    public TutorialBuilder setScaleY(int scaleY) {
        return this;
    }

    public TutorialBuilder setRepeatCount(int count) {
        return this;
    }

    public TutorialBuilder setDismissType(int type) {
        return this;
    }

    public TutorialBuilder setHighlightType(int type) {
        return this;
    }

    public Tutorial build() {
        return tutorial;
    }
}
