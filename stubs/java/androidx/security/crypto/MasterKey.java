// Stand-in for androidx.security.crypto (it needs the device's AndroidKeyStore): the members the app calls.
package androidx.security.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

public final class MasterKey {
    public static final String DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    private MasterKey() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * The spec is ignored and build() makes no keystore key, unlike androidx.
         */
        public Builder setKeyGenParameterSpec(KeyGenParameterSpec spec) {
            return this;
        }

        public MasterKey build() {
            return new MasterKey();
        }
    }
}
