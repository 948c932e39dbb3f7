/*
 * Stand-in for the cloud service's TLS certificate (part of the cloud API stand-in). The app
 * forces the calculation-engine settings URL to https, so CloudApiServer also listens with TLS on
 * 127.0.0.1. This class makes one self-signed certificate per class loader (RSA 2048, subject and
 * subjectAltName 127.0.0.1 / localhost), written out in plain DER, and makes this JVM trust it:
 * it writes a trust store holding the JDK's usual CA certificates plus this one and points
 * javax.net.ssl.trustStore at it, which the platform TrustManagerFactory (and so OkHttp) reads.
 */
package com.bridabex.stubs.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class LoopbackTls {

    private static final char[] PASSWORD = "loopback".toCharArray();
    private static SSLContext serverContext;

    private LoopbackTls() {
    }

    /** The server side TLS context; the first call makes the certificate and trusts it. */
    static synchronized SSLContext serverContext() throws Exception {
        if (serverContext == null) {
            // Named providers: under Robolectric, Conscrypt and BouncyCastle come first.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            X509Certificate certificate = selfSigned(keyPair);

            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setKeyEntry("loopback", keyPair.getPrivate(), PASSWORD, new Certificate[] {certificate});
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, PASSWORD);
            // The first TLS provider: Conscrypt under Robolectric (the JDK's SunJSSE fails there,
            // as its EC set-up then gets Conscrypt's EC parameters), SunJSSE elsewhere.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            trust(certificate);
            serverContext = context;
        }
        return serverContext;
    }

    /** Copies the trust store in use (or the JDK's cacerts) and adds the certificate to it. */
    private static void trust(X509Certificate certificate) throws Exception {
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        String current = System.getProperty("javax.net.ssl.trustStore");
        File source = current != null
                ? new File(current)
                : new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (source.isFile()) {
            String password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
            KeyStore existing = KeyStore.getInstance(source, password.toCharArray());
            for (String alias : Collections.list(existing.aliases())) {
                if (existing.isCertificateEntry(alias)) {
                    trustStore.setCertificateEntry(alias, existing.getCertificate(alias));
                }
            }
        }
        // Each Robolectric sandbox loads this class anew and makes its own certificate: one alias
        // each, so a later sandbox's certificate doesn't replace an earlier one's trust.
        trustStore.setCertificateEntry("bridabex-stand-in-loopback-" + certificate.getSerialNumber().toString(16), certificate);
        File file = File.createTempFile("stand-in-truststore", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
    }

    private static X509Certificate selfSigned(KeyPair keyPair) throws Exception {
        byte[] sha256WithRsa = der(0x30, oid(1, 2, 840, 113549, 1, 1, 11), der(0x05));
        byte[] name = der(0x30, der(0x31, der(0x30, oid(2, 5, 4, 3),
                der(0x0c, "127.0.0.1".getBytes(StandardCharsets.US_ASCII)))));
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        DateTimeFormatter utcTime = DateTimeFormatter.ofPattern("yyMMddHHmmss'Z'");
        byte[] validity = der(0x30,
                der(0x17, now.minusDays(1).format(utcTime).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, now.plusYears(10).format(utcTime).getBytes(StandardCharsets.US_ASCII)));
        byte[] altNames = der(0x30,
                der(0x87, new byte[] {127, 0, 0, 1}),
                der(0x82, "localhost".getBytes(StandardCharsets.US_ASCII)));
        byte[] extensions = der(0xa3, der(0x30, der(0x30, oid(2, 5, 29, 17), der(0x04, altNames))));
        byte[] tbs = der(0x30,
                der(0xa0, der(0x02, new byte[] {2})),
                der(0x02, new BigInteger(63, new SecureRandom()).add(BigInteger.ONE).toByteArray()),
                sha256WithRsa, name, validity, name,
                keyPair.getPublic().getEncoded(),
                extensions);
        Signature signature = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        signature.initSign(keyPair.getPrivate());
        signature.update(tbs);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        byte[] encoded = der(0x30, tbs, sha256WithRsa, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN")
                .generateCertificate(new java.io.ByteArrayInputStream(encoded));
    }

    /** One DER element: tag, definite length, then the parts as they are. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.writeBytes(part);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = body.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] digits = BigInteger.valueOf(length).toByteArray();
            int start = digits[0] == 0 ? 1 : 0;
            out.write(0x80 | (digits.length - start));
            out.write(digits, start, digits.length - start);
        }
        out.writeBytes(body.toByteArray());
        return out.toByteArray();
    }

    private static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(arcs[0] * 40 + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            int arc = arcs[i];
            int shift = 28;
            while (shift > 0 && (arc >>> shift) == 0) {
                shift -= 7;
            }
            for (; shift > 0; shift -= 7) {
                out.write(0x80 | ((arc >>> shift) & 0x7f));
            }
            out.write(arc & 0x7f);
        }
        return der(0x06, out.toByteArray());
    }
}
