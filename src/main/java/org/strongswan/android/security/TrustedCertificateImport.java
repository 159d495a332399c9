package org.strongswan.android.security;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Observable;

import org.strongswan.android.logic.TrustedCertificateManager;

/**
 * Reads, parses and stores a base64-encoded certificate.
 */
public class TrustedCertificateImport extends Observable {

    /**
     * Reads and stores a certificate from a string containing the
     * base64-encoded certificate.
     *
     * @param data string containing the base64-encoded certificate.
     * @return The alias for the imported certificate or null on failure.
     */
    public String importCertificate(String data) {
		String alias = null;
		if (data != null && !data.trim().equals("")) {
	        X509Certificate cacert = parseCertificate(data);
	        if (cacert != null) {
	        	alias = storeCertificate(cacert);
	        }
		}
        return alias;
    }

    /**
     * Parses an X.509 certificate from a string.
     *
     * @param cert string containing the base64-encoded certificate.
     * @return The certificate or null on error.
     */
    private X509Certificate parseCertificate(String cert) {
        X509Certificate cacert = null;
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            cacert = (X509Certificate)factory.generateCertificate(new ByteArrayInputStream(cert.getBytes()));
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return cacert;
    }

    /**
     * Store certificate in local certificate store.
     *
     * @param cert X.509 certificate to store.
     * @return The alias for the imported certificate or null on failure.
     */
    private String storeCertificate(X509Certificate cert) {
        try {
            // store the certificate in the "LocalCertificateStore"
            KeyStore ks = KeyStore.getInstance("LocalCertificateStore");
            ks.load(null, null);
            ks.setCertificateEntry(null, cert);
			TrustedCertificateManager.getInstance().reset();
            return ks.getCertificateAlias(cert);
        } catch (Exception e) {
            e.printStackTrace();
			return null;
        }
    }
}
