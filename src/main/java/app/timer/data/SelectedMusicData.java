/*
 * Parcelable holder for one optional Uri. writeToParcel delegates to Parcel.writeParcelable with
 * the caller's flags, and the creator restores it with readParcelable using this class's loader,
 * so a null uri comes back as null. equals and hashCode go by the uri alone.
 */
package app.timer.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedMusicData implements Parcelable {
  @NonNull
  public final String toString() {
    return "SelectedMusicData(uri=" + uri + ')';
  }

  @Nullable public final Uri uri;

  public SelectedMusicData(@Nullable Uri uri) {
    this.uri = uri;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof SelectedMusicData)) return false;
    SelectedMusicData it = (SelectedMusicData) other;
    // Intrinsics.areEqual treats two null uris as equal, which matches hashCode returning 0 for
    // null.
    if (!Intrinsics.areEqual(uri, it.uri)) return false;
    return true;
  }

  public final int hashCode() {
    return uri == null ? 0 : uri.hashCode();
  }

  @Override
  public final void writeToParcel(@NonNull Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeParcelable(uri, flags);
  }

  public static final class SelectedMusicDataCreator
      implements Parcelable.Creator<SelectedMusicData> {
    @NonNull
    public final SelectedMusicData createFromParcel(@NonNull Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // The class loader is passed so the Uri class named in the parcel can be resolved.
      return new SelectedMusicData(
        (Uri) parcel.readParcelable(SelectedMusicData.class.getClassLoader())
      );
    }

    @NonNull
    public final SelectedMusicData[] newArray(int size) {
      return new SelectedMusicData[size];
    }
  }

  @NonNull
  public static final Parcelable.Creator<SelectedMusicData> CREATOR =
    new SelectedMusicDataCreator();
}
