/*
 * Checks a purchase's signature. The base64 X.509 public key is turned into an RSA PublicKey, and
 * the signed data's bytes are checked against the base64 signature with SHA1withRSA.
 * verifyPurchase is the entry point and calls generatePublicKey, then verify. A malformed
 * signature, or a key or signature the verifier rejects, comes back as false, while a missing
 * algorithm becomes a RuntimeException.
 */
package com.raldebex.apptivevideos.inAppBilling

import android.text.TextUtils
import android.util.Base64

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

class Security {

    private val KEY_FACTORY_ALGORITHM = "RSA"
    private val SIGNATURE_ALGORITHM = "SHA1withRSA"

    fun verifyPurchase(
        base64PublicKey: String?, signedData: String?, signature: String?
    ): Boolean {
        // Any null or empty argument returns false before decoding starts. Because of this check,
        // verify can assert that signedData is non-null.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(
                signature
            )
        ) {
            return false
        }
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }

    fun generatePublicKey(encodedPublicKey: String?): PublicKey {
        try {
            // A string that is not valid base64 throws IllegalArgumentException here. This method
            // does not catch it, so it reaches the caller of verifyPurchase.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory =
                KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)

            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            // Kotlin has no checked exceptions, so this IOException goes undeclared and callers
            // are not forced to handle it.
            throw IOException("Invalid key specification: $e")
        }
    }

    private fun verify(
        publicKey: PublicKey, signedData: String?, signature: String?
    ): Boolean {
        val signatureBytes: ByteArray
        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }

        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // toByteArray encodes with UTF-8, so the bytes being checked are the UTF-8 form of the
            // signed data.
            signatureAlgorithm.update(signedData!!.toByteArray())

            // Returns false for a well-formed signature that does not match. The catches below
            // also turn a rejected key or a malformed signature into false.
            return signatureAlgorithm.verify(signatureBytes)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            return false
        } catch (e: SignatureException) {
            return false
        }
    }
}
