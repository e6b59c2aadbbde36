/*
 * Reads the cached AdItem from the AdManager, and with none it finishes before inflating any
 * layout. Otherwise it fills the layout from the ad and from the ViewSettings extra, makes the
 * close button finish the activity, and only then calls refresh on the AdManager.
 */
package lib.co.wakeads.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.co.wakeads.R;
import lib.co.wakeads.WakeAds;
import lib.co.wakeads.core.AdManager;
import lib.co.wakeads.models.AdItem;
import lib.co.wakeads.models.ViewSettings;

/**
 * Shows the cached native ad under the app's icon and title, in the ViewSettings colours; the
 * cache is then refreshed so the next return gets a new ad.
 */
public class WakeUpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager adManager = WakeAds.getComponent().getAdManager();
        AdItem ad = adManager.getCachedAd();
        // Returning right after finish keeps the rest of onCreate from running, so an empty cache
        // shows nothing.
        if (ad == null) {
            finish();
            return;
        }
        setContentView(R.layout.wakeads_activity_wake_up);
        // The starting Intent must carry a ViewSettings under "settings"; without it the next line
        // throws a NullPointerException.
        ViewSettings settings = (ViewSettings) getIntent().getSerializableExtra("settings");

        findViewById(R.id.wakeads_root).setBackgroundColor(settings.getBackgroundColor());
        findViewById(R.id.wakeads_header).setBackgroundColor(settings.getPrimaryColor());
        ((ImageView) findViewById(R.id.wakeads_icon)).setImageResource(settings.getIconId());
        ((TextView) findViewById(R.id.wakeads_app_title)).setText(settings.getTitle());
        showText(R.id.wakeads_ad_title, ad.getTitle(), settings);
        showText(R.id.wakeads_ad_body, ad.getBody(), settings);
        TextView action = findViewById(R.id.wakeads_call_to_action);
        action.setText(ad.getCallToAction());
        action.setBackgroundColor(settings.getPrimaryColor());
        findViewById(R.id.wakeads_footer).setBackgroundColor(settings.getFooterColor());
        findViewById(R.id.wakeads_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called only after the views have taken the cached ad's text.
        adManager.refresh();
    }

    /**
     * Gives the ad title and the body the same text and background colours.
     */
    private void showText(int id, CharSequence text, ViewSettings settings) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setTextColor(settings.getTextAdColor());
        view.setBackgroundColor(settings.getTextBackgroundColor());
    }
}
