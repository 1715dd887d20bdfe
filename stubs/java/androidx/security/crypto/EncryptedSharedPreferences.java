// Stand-in for androidx.security.crypto (it needs the device's AndroidKeyStore): it hands on to the
// plain SharedPreferences of the same name, so values are stored unencrypted here.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private EncryptedSharedPreferences() {
    }

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
            PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme) {
        // The key and both schemes go unread here; the androidx class encrypts with them.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
