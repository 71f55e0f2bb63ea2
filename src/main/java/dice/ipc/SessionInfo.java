/*
 * Carries a label, three flags and a Context through an Android Parcel, with the Context passed as
 * a wrapped IBinder instead of being written out field by field.
 */
package dice.ipc;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelBase;
import parcel.ParcelWriter;
import wrapper.BinderHelper;
import wrapper.ObjectWrapper;

public final class SessionInfo extends ParcelBase {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionParcelCreator();
    private final boolean active;
    private final boolean enabled;
    private final Context context;
    private final String label;
    private final boolean visible;

    SessionInfo(String label, boolean enabled, boolean visible, IBinder binder, boolean active) {
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        // Casts the incoming binder and unwraps the object it holds, which must be a Context or
        // the cast fails.
        this.context = (Context) ObjectWrapper.unwrap(BinderHelper.InterfaceCaster.cast(binder));
        this.active = active;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be passed to finishHeader after the last
        // field; ids 1 to 5 tag each field in the order written.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.label, false);
        ParcelWriter.writeBoolean(parcel, 2, this.enabled);
        ParcelWriter.writeBoolean(parcel, 3, this.visible);
        ParcelWriter.writeIBinder(parcel, 4, (IBinder) ObjectWrapper.wrap(this.context), false);
        ParcelWriter.writeBoolean(parcel, 5, this.active);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
