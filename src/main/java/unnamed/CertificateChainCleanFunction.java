/*
 * Deferred computation that holds a certificate pinner, an unverified handshake and an address
 * until invoke runs. It then passes the handshake's certificate list, together with a value read
 * from the address, to the pinner's certificate chain cleaner and returns what the cleaner gives
 * back.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class CertificateChainCleanFunction implements Function0 {
    public final CertificatePinner certificatePinner;
    public final Address address;
    public final Handshake unverifiedHandshake;

    public CertificateChainCleanFunction(CertificatePinner certificatePinner, Handshake handshake, Address address) {
        this.certificatePinner = certificatePinner;
        this.unverifiedHandshake = handshake;
        this.address = address;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = ConnectPlan.x;
        CertificateChainCleaner certificateChainCleaner = this.certificatePinner.certificateChainCleaner;
        // Calling getClass() here only throws NullPointerException when the pinner has no cleaner.
        certificateChainCleaner.getClass();
        List<Certificate> certificates = this.unverifiedHandshake.a();
        // The cleaner's result is returned as-is.
        return certificateChainCleaner.a(this.address.h.d, certificates);
    }
}
