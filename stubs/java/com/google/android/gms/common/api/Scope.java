// Stand-in for Play services basement's Scope (an OAuth scope): only the members this project's fragments call.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Scope {
    /**
     * Reads a SafeParcel whose field 2 is the scope URI; other fields are skipped.
     */
    public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
        @Override
        public Scope createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String scopeUri = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 2) {
                    scopeUri = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Scope(scopeUri);
        }

        @Override
        public Scope[] newArray(int size) {
            return new Scope[size];
        }
    };

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
