// Stand-in for the TutorialView library (com.braunster.tutorialview): a plain activity that shows
// each step's title, text and buttons in turn. The next / got-it button moves on (the last one
// finishes with RESULT_OK), skip finishes with RESULT_CANCELED.
package com.braunster.tutorialview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braunster.tutorialview.object.Tutorial;
import com.braunster.tutorialview.object.TutorialIntentBuilder;

import java.util.ArrayList;

public class TutorialActivity extends Activity {
    private ArrayList<Tutorial> tutorials;
    private int step;
    private LinearLayout layout;
    private TextView title;
    private TextView text;
    private Button skip;
    private Button gotIt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra(TutorialIntentBuilder.HAS_STATUS_BAR, true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        tutorials = getIntent().getParcelableArrayListExtra(TutorialIntentBuilder.WALK_THROUGH_DATA);
        step = savedInstanceState == null ? 0 : savedInstanceState.getInt("step");
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setTextSize(22);
        text = new TextView(this);
        text.setTextSize(16);
        skip = new Button(this);
        skip.setOnClickListener(v -> finishWith(RESULT_CANCELED));
        gotIt = new Button(this);
        gotIt.setOnClickListener(v -> next());
        layout.addView(title);
        layout.addView(text);
        layout.addView(skip);
        layout.addView(gotIt);
        setContentView(layout);
        showStep();
    }

    private void showStep() {
        Tutorial tutorial = tutorials.get(step);
        layout.setBackgroundColor(tutorial.getBackgroundColor());
        layout.setPadding(tutorial.getPadding(), tutorial.getPadding(), tutorial.getPadding(), tutorial.getPadding());
        title.setText(tutorial.getTitle());
        title.setTextColor(tutorial.getTextColor());
        text.setText(tutorial.getInfoText());
        text.setTextColor(tutorial.getTextColor());
        skip.setText(tutorial.getSkipText());
        skip.setVisibility(TextUtils.isEmpty(tutorial.getSkipText()) ? View.GONE : View.VISIBLE);
        gotIt.setText(tutorial.getGotItText());
    }

    private void next() {
        if (step + 1 < tutorials.size()) {
            step++;
            showStep();
        } else {
            finishWith(RESULT_OK);
        }
    }

    private void finishWith(int result) {
        setResult(result);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(TutorialIntentBuilder.SKIP_TUTORIAL_ON_BACK_PRESSED, false)) {
            finishWith(RESULT_CANCELED);
        }
    }
}
