/*
 * Rebuilds DiceView.SavedState objects from a parcel and makes typed arrays of them, the two
 * methods Parcelable.Creator requires.
 */
package net.dorbetix.dicing;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<DiceView.SavedState> {
    @Override
    public DiceView.SavedState createFromParcel(Parcel source) {
        return new DiceView.SavedState(source);
    }

    @Override
    public DiceView.SavedState[] newArray(int size) {
        return new DiceView.SavedState[size];
    }
}
