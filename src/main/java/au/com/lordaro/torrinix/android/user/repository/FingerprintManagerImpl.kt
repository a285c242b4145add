/*
 * Keeps an AES key under the alias fingerprint_enabled in the Android keystore that needs user
 * authentication, and mirrors the on/off choice in a stored boolean under usefinger_print.
 * Enabling deletes any old key, makes a fresh one and then stores true. Disabling deletes the key
 * and then stores false. Both run on the I/O scheduler. The state check combines device biometric
 * support, the stored flag and whether a cipher can still be initialized with the key.
 */
package au.com.lordaro.torrinix.android.user.repository

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import au.com.lordaro.torrinix.android.biometric.BiometricHelper
import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.storage.SettingsStore
import au.com.lordaro.torrinix.android.util.logThrowable
import app.error.AppException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey

/**
 * Manages fingerprint secret key.
 */
@TargetApi(Build.VERSION_CODES.M)
class FingerprintManagerImpl(
		private val context: Context,
		private val appStore: SettingsStore,
		private val mIoScheduler: Scheduler,
		private val analytics: AnalyticsTracker) : FingerprintManager2
{

	// Generates an AES/CBC/PKCS7 key for encryption and decryption inside the keystore. User
	// authentication is required, and a validity of -1 means every use of the key needs a fresh
	// authentication.
	@Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class, InvalidAlgorithmParameterException::class)
	private fun createFingerprintKey(keyName: String): SecretKey
	{
		val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
		val keySpec = KeyGenParameterSpec.Builder(
				keyName,
				KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
				.setUserAuthenticationRequired(true)
				.setUserAuthenticationValidityDurationSeconds(-1)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
				.build()
		generator.init(keySpec)
		return generator.generateKey()
	}

	// Opens the Android keystore; load(null) must run before entries can be queried.
	@Throws(KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class, IOException::class)
	private fun openKeyStore(): KeyStore
	{
		val keyStore: KeyStore
		keyStore = KeyStore.getInstance("AndroidKeyStore")
		keyStore.load(null)
		return keyStore
	}

	// Creates the key on first use, then returns the keystore once a cipher can be put in encrypt
	// mode with the key. This trial init is what detects a key that can no longer be used. That
	// exception is logged and rethrown, while every other failure is logged and turns into null.
	@Throws(KeyPermanentlyInvalidatedException::class)
	private fun ensureFingerprintKey(): KeyStore?
	{
		try
		{
			val keyStore = openKeyStore()
			if (!keyStore.containsAlias("fingerprint_enabled"))
			{
				createFingerprintKey("fingerprint_enabled")
				// Reloads the store before the newly generated alias is read back.
				keyStore.load(null)
			}
			val cipher = Cipher.getInstance(
					KeyProperties.KEY_ALGORITHM_AES + "/"
							+ KeyProperties.BLOCK_MODE_CBC + "/"
							+ KeyProperties.ENCRYPTION_PADDING_PKCS7)
			cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey("fingerprint_enabled", null) as SecretKey)
			return keyStore
		}
		catch (e: KeyStoreException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: NoSuchAlgorithmException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: NoSuchProviderException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: InvalidAlgorithmParameterException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: CertificateException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: IOException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: NoSuchPaddingException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: KeyPermanentlyInvalidatedException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
			// Rethrown so getFingerprintState can report invalidation. This catch must stay above
			// the InvalidKeyException catch, since that is its superclass and would otherwise take
			// it.
			throw e
		}
		catch (e: UnrecoverableKeyException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: InvalidKeyException)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		catch (e: Exception)
		{
			logThrowable(e, "FingerPrintManagerImpl", "error", analytics)
		}
		return null
	}

	// Streams the stored flag, passing false as the default when nothing is stored.
	override fun watchUseFingerprint(): Observable<Boolean>
	{
		return appStore.watch(Boolean::class.javaPrimitiveType!!, "usefinger_print", false)
				.subscribeOn(mIoScheduler)
	}

	override fun enableFingerprint(): Completable
	{
		return Completable
				.defer {
					try
					{
						// Deleting first means enabling replaces any older, possibly invalidated
						// key with a new one before the flag is stored.
						openKeyStore().deleteEntry("fingerprint_enabled")
						ensureFingerprintKey()
						Completable.complete()
					}
					catch (e: Exception)
					{
						// A keystore failure is wrapped in AppException and the flag stays
						// unchanged, because andThen does not run after an error.
						Completable.error(AppException(e))
					}
				}
				.andThen(appStore.persist(true, "usefinger_print").ignoreElement())
				.subscribeOn(mIoScheduler)
	}

	// Without biometric support the result is 2 whatever the flag says. With the flag false it is
	// 1. With the flag true it is 3 when the key check succeeds, 2 when the check fails with a
	// logged error, and 4 when the key was invalidated.
	override fun getFingerprintState(): Int
	{
		val usingFingerprint: Boolean = appStore.getBoolean("usefinger_print", false)
		// 1 disabled, 2 unavailable, 3 enabled, 4 key invalidated
		var useState: Int = 2
		if (BiometricHelper.canUseBiometrics(context))
		{
			useState = if (usingFingerprint)
			{
				try
				{
					if (ensureFingerprintKey() != null)
					{
						3
					}
					else
					{
						2
					}
				}
				catch (e: KeyPermanentlyInvalidatedException)
				{
					4
				}
			}
			else
			{
				1
			}
		}
		return useState
	}

	override fun disableFingerprint(): Completable
	{
		return Completable
				.defer {
					try
					{
						// The flag is set to false only after the key deletion succeeds.
						openKeyStore().deleteEntry("fingerprint_enabled")
						Completable.complete()
					}
					catch (e: Exception)
					{
						Completable.error(AppException(e))
					}
				}
				.andThen(appStore.persist(false, "usefinger_print").ignoreElement())
				.subscribeOn(mIoScheduler)
	}

}
