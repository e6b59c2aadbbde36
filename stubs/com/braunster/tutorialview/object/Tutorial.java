// Stand-in for the TutorialView library (com.braunster.tutorialview), in the form this app uses:
// one tutorial step as the plain TutorialActivity shows it.
package com.braunster.tutorialview.object;

import android.os.Parcel;
import android.os.Parcelable;

public class Tutorial implements Parcelable {
    String title;
    String infoText;
    int backgroundColor;
    int textColor;
    int padding;
    String gotItText;
    String skipText;

    Tutorial() {
    }

    private Tutorial(Parcel in) {
        title = in.readString();
        infoText = in.readString();
        backgroundColor = in.readInt();
        textColor = in.readInt();
        padding = in.readInt();
        gotItText = in.readString();
        skipText = in.readString();
    }

    public static final Creator<Tutorial> CREATOR = new Creator<Tutorial>() {
        @Override
        public Tutorial createFromParcel(Parcel in) {
            return new Tutorial(in);
        }

        @Override
        public Tutorial[] newArray(int size) {
            return new Tutorial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(infoText);
        dest.writeInt(backgroundColor);
        dest.writeInt(textColor);
        dest.writeInt(padding);
        dest.writeString(gotItText);
        dest.writeString(skipText);
    }

    public String getTitle() {
        return title;
    }

    public String getInfoText() {
        return infoText;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getPadding() {
        return padding;
    }

    public String getGotItText() {
        return gotItText;
    }

    public String getSkipText() {
        return skipText;
    }
}
