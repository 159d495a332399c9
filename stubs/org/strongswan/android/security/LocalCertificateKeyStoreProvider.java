// Stand-in for strongSwan's JCA provider of the "LocalCertificateStore" KeyStore.
package org.strongswan.android.security;

import java.security.Provider;

public class LocalCertificateKeyStoreProvider extends Provider {
    public LocalCertificateKeyStoreProvider() {
        super("strongSwanKeyStore", "1.0", "KeyStore provider for local certificates");
        put("KeyStore.LocalCertificateStore", LocalCertificateKeyStoreSpi.class.getName());
    }
}
