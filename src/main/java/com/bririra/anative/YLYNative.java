package com.bririra.anative;

/**
 * Secrets the app shares with its server. The original kept them in a native library; here the signature key is a
 * plain constant, the 16-byte AES key with which the token is signed for H5 pages (AESUtils.encryptCBC).
 */
public final class YLYNative {
    private static final String SIGNATURE_KEY = "nlSignKey2021AES";

    private YLYNative() {
    }

    public static String getSignatureKey() {
        return SIGNATURE_KEY;
    }
}
