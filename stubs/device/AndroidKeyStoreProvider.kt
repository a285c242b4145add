/*
 * Keeps AES keys in one static map shared by every provider instance, so keys made through
 * AesGenerator are what Store finds until install clears the map.
 */
package stubs.device

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * STAND-IN for the device's key store: the JCA provider "AndroidKeyStore" that Android has and
 * Robolectric lacks. It holds AES keys in memory: KeyGenerator("AES", "AndroidKeyStore") initialised
 * with a KeyGenParameterSpec stores a new key under the spec's alias; KeyStore("AndroidKeyStore")
 * loads, finds, returns and deletes them. Only what FingerprintManagerImpl calls. Tests install it
 * with [install].
 */
class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "stand-in for the device's key store") {

    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        private val keys = ConcurrentHashMap<String, SecretKey>()

        /** Puts an empty key store in place of any earlier one. */
        fun install() {
            Security.removeProvider("AndroidKeyStore")
            keys.clear()
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by KeyGenerator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are made by KeyGenerator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("no certificates")
        override fun engineStore(stream: OutputStream?, password: CharArray?) =
            throw UnsupportedOperationException("the store lives in memory")
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineInit(random: SecureRandom?) =
            throw UnsupportedOperationException("a KeyGenParameterSpec names the key")

        override fun engineInit(keysize: Int, random: SecureRandom?) =
            throw UnsupportedOperationException("a KeyGenParameterSpec names the key")

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "not initialised" }
            // Makes an ordinary AES key from the default provider and ignores the spec's purposes,
            // modes and user-authentication settings, unlike Android, whose keys refuse export and
            // enforce those settings.
            val key = KeyGenerator.getInstance("AES").apply { init(if (spec.keySize > 0) spec.keySize else 128) }.generateKey()
            keys[spec.keystoreAlias] = key
            return key
        }
    }
}
