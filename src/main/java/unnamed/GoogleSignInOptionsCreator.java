/*
 * Rebuilds GoogleSignInOptions from a safe-parcel Parcel. createFromParcel reads the object header
 * to learn where the object ends, then loops over tagged fields and routes each one by its id into
 * a local variable. It finally builds the options from those locals, so any field absent from the
 * parcel keeps its pre-loop default of null, 0 or false.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute data position where this object's fields stop; the loop reads up to
        // it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList scopes = null;
        Account account = null;
        String serverClientId = null;
        String hostedDomain = null;
        ArrayList extensions = null;
        String logSessionId = null;
        // Defaults used when the parcel omits a field, for example a parcel without id 4 yields
        // idTokenRequested false.
        int versionCode = 0;
        boolean idTokenRequested = false;
        boolean serverAuthCodeRequested = false;
        boolean forceCodeForRefreshToken = false;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, so the last
        // occurrence wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The header carries the field id chosen on here, and the same header goes to each
            // read call so that call can consume exactly that field's data.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 3:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 4:
                    idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    serverClientId = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    hostedDomain = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                    break;
                case 10:
                    logSessionId = SafeParcelReader.createString(parcel, header);
                    break;
                // Ids outside 1 to 10 are skipped by their encoded size, so parcels carrying extra
                // fields still parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end, catching a field that ran past the
        // object's bounds.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory required by Parcelable.Creator; the elements are typed GoogleSignInOptions
        // although the signature returns Object[].
        return new GoogleSignInOptions[size];
    }
}
