// Stand-in for Play services auth's GoogleSignInOptionsExtensionParcelable: only the members this project's fragments call.
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A sign-in options extension as parcelled: field 2 is the extension type; other fields are skipped.
 */
public final class GoogleSignInOptionsExtensionParcelable {
    public static final Parcelable.Creator<GoogleSignInOptionsExtensionParcelable> CREATOR = new Parcelable.Creator<GoogleSignInOptionsExtensionParcelable>() {
        @Override
        public GoogleSignInOptionsExtensionParcelable createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int type = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    type = SafeParcelReader.readInt(parcel, header);
                } else {
                    // The Play services class keeps field 1, its version code, and field 3, the
                    // extension's Bundle; this stub drops both.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInOptionsExtensionParcelable(type);
        }

        @Override
        public GoogleSignInOptionsExtensionParcelable[] newArray(int size) {
            return new GoogleSignInOptionsExtensionParcelable[size];
        }
    };

    private final int type;

    public GoogleSignInOptionsExtensionParcelable(int type) {
        this.type = type;
    }
}
