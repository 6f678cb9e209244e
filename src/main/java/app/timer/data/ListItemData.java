/*
 * Parcelable value for a list entry holding an id, a name and a mutable disabled flag.
 * writeToParcel emits id, name, then disabled as an int, and the nested creator reads the same
 * three values in that order, so both sides must change together. equals and hashCode cover all
 * three fields.
 */
package app.timer.data;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemData implements Parcelable {
  @NonNull
  public final String toString() {
    return "ListItemData(id=" + id + ", name=" + name + ", disabled=" + disabled + ')';
  }

  public final int id;

  @NonNull public final String name;

  /**
   * Mutable yet part of equals and hashCode, so changing it while the item sits in a hash-based
   * collection leaves it in the wrong bucket.
   */
  public boolean disabled;

  public ListItemData(int id, @NonNull String name, boolean disabled) {
    this.id = id;
    this.name = name;
    this.disabled = disabled;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof ListItemData)) return false;
    ListItemData it = (ListItemData) other;
    if (id != it.id) return false;
    if (!Intrinsics.areEqual(name, it.name)) return false;
    if (disabled != it.disabled) return false;
    return true;
  }

  public final int hashCode() {
    // Example: id 3, name hash h and disabled true give (3 * 31 + h) * 31 + 1.
    int hash = id;
    hash = hash * 31 + name.hashCode();
    hash = hash * 31 + (disabled ? 1 : 0);
    return hash;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel out, int flags) {
    Intrinsics.checkNotNullParameter(out, "out");
    out.writeInt(id);
    out.writeString(name);
    out.writeInt(disabled ? 1 : 0);
  }

  public static final class ListItemDataCreator
      implements Parcelable.Creator<ListItemData> {
    @NonNull
    public final ListItemData createFromParcel(@NonNull Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Any nonzero int reads back as true, while writeToParcel writes only 1 or 0.
      return new ListItemData(
        parcel.readInt(),
        parcel.readString(),
        (parcel.readInt() != 0)
      );
    }

    @NonNull
    public final ListItemData[] newArray(int size) {
      return new ListItemData[size];
    }
  }

  @NonNull
  public static final Parcelable.Creator<ListItemData> CREATOR =
    new ListItemDataCreator();
}
