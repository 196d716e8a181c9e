/*
 * Keeps a signed-in session in two SharedPreferences files. The main file holds the active
 * session, and the entries file holds per-slot copies under keys prefixed with the slot number.
 * Tokens are encrypted with a secret key kept in the platform KeyStore, created on first use and
 * cached in memory, and stored as Base64. saveSession writes both files and readEncrypted decrypts
 * from the main file. A failure in either ends in clearSession, which removes the active slot's
 * entries and the main session keys.
 */
package nemesis;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class SecureStorage {

  public static final String logTag = StringDecoder.decode("", "");
  public static final String mainPrefsName = StringDecoder.decode("", "");
  public static final String keyAlias = StringDecoder.decode("", "");
  public static final String keyStoreProvider = StringDecoder.decode("", "");
  public static final String cipherTransformation = StringDecoder.decode("", "");
  public static final String accessTokenKey = StringDecoder.decode("", "");
  public static final String refreshTokenKey = StringDecoder.decode("", "");
  public static final String activeSlotKey = StringDecoder.decode("", "");
  public static final String userIdKey = StringDecoder.decode("", "");
  public static final String expiryKey = StringDecoder.decode("", "");
  public static final String entriesPrefsName = StringDecoder.decode("", "");
  /**
   * The fast path reads this without the lock, so it is volatile; keyLock serialises creation so
   * two threads in this process do not generate two keys under one alias.
   */
  public static volatile SecretKey cachedKey;
  public static final Object keyLock = new Object();

  /**
   * Builds a per-slot key from the slot number, a decoded separator and the base name; slot 3 with
   * base b yields "3" + separator + "b".
   */
  public static String slotKey(final int slot, final String base) {
    return slot + StringDecoder.decode("", "") + base;
  }

  // The IV is prepended to the ciphertext before Base64 encoding.
  public static String encrypt(final String plain) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    final Cipher cipher = Cipher.getInstance(cipherTransformation);
    // Mode 1 is encryption, and because no IV is passed the cipher generates a fresh one, read
    // back on the next line.
    cipher.init(1, getOrCreateKey());
    final byte[] iv = cipher.getIV();
    final byte[] ct = cipher.doFinal(plain.getBytes(StringDecoder.decode("", "")));
    final byte[] out = new byte[iv.length + ct.length];
    System.arraycopy(iv, 0, out, 0, iv.length);
    System.arraycopy(ct, 0, out, iv.length, ct.length);
    // Flag 2 omits line breaks, matching the flag decrypt uses.
    return Base64.encodeToString(out, 2);
  }

  public static SharedPreferences entriesPrefs(final Context ctx) {
    return ctx.getSharedPreferences(entriesPrefsName, Context.MODE_PRIVATE);
  }

  public static String decrypt(final String encoded) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
    final byte[] blob = Base64.decode(encoded, 2);
    // A blob of 12 bytes or fewer holds no ciphertext after the IV, so it yields null rather than
    // an exception.
    if (blob.length <= 12) return null;
    final byte[] iv = new byte[12];
    System.arraycopy(blob, 0, iv, 0, 12);
    final Cipher cipher = Cipher.getInstance(cipherTransformation);
    // Mode 2 is decryption with a 128-bit tag length; for a 44-byte blob, bytes 0 to 11 form the
    // IV and the remaining 32 go to doFinal.
    cipher.init(2, getOrCreateKey(), new GCMParameterSpec(128, iv));
    final byte[] pt = cipher.doFinal(blob, 12, blob.length - 12);
    return new String(pt, StringDecoder.decode("", ""));
  }

  public static void migrateLegacySlot(final Context ctx) {
    final SharedPreferences main = mainPrefs(ctx);
    final int slot = main.getInt(activeSlotKey, -1);
    final String legacyRefresh = main.getString(refreshTokenKey, null);
    // Copies only when a positive active slot and a legacy refresh token exist and the slot has no
    // entry yet, so repeated calls never overwrite a slot.
    if (slot <= 0 || legacyRefresh == null || hasSlot(ctx, slot)) return;
    // Values move as stored, already encrypted, and a missing expiry is copied as 0.
    entriesPrefs(ctx).edit().putString(slotKey(slot, accessTokenKey), main.getString(accessTokenKey, null)).putString(slotKey(slot, refreshTokenKey), legacyRefresh).putString(slotKey(slot, userIdKey), main.getString(userIdKey, null)).putLong(slotKey(slot, expiryKey), main.getLong(expiryKey, 0L)).apply();
  }

  public static SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
    if (cachedKey != null) return cachedKey;
    synchronized (keyLock) {
      if (cachedKey != null) return cachedKey;
      final KeyStore ks = KeyStore.getInstance(keyStoreProvider);
      // Loading with null initialises the provider-backed store so the alias can be looked up.
      ks.load(null);
      final Key existing = ks.getKey(keyAlias, null);
      if (existing instanceof SecretKey) {
        cachedKey = (SecretKey) existing;
        return cachedKey;
      }
      final KeyGenerator keyGen = KeyGenerator.getInstance(StringDecoder.decode("", ""), keyStoreProvider);
      // Purpose 3 combines encryption and decryption, and the key is 256 bits.
      keyGen.init(new KeyGenParameterSpec.Builder(keyAlias, 3).setBlockModes(StringDecoder.decode("", "")).setEncryptionPaddings(StringDecoder.decode("", "")).setKeySize(256).build());
      cachedKey = keyGen.generateKey();
      return cachedKey;
    }
  }

  public static boolean hasSlot(final Context ctx, final int slot) {
    return slot > 0 && entriesPrefs(ctx).contains(slotKey(slot, refreshTokenKey));
  }

  public static void saveSlotTokens(final Context ctx, final int slot, final String accessToken, final String refreshToken) {
    // Updates tokens only for a slot that hasSlot already reports, storing null tokens as empty
    // strings.
    if (!hasSlot(ctx, slot)) return;
    entriesPrefs(ctx).edit().putString(slotKey(slot, StringDecoder.decode("", "")), accessToken == null ? "" : accessToken).putString(slotKey(slot, StringDecoder.decode("", "")), refreshToken == null ? "" : refreshToken).apply();
  }

  public static String readEncrypted(final Context ctx, final String key) {
    final SharedPreferences p = mainPrefs(ctx);
    final String stored = p.getString(key, null);
    if (stored == null) return null;
    try {
      return decrypt(stored);
    }
    catch (final Throwable t) {
      final StringBuilder message = new StringBuilder();
      CommonUtils.appendDecoded("", "", message, key);
      Log.w(SecureStorage.logTag, message.append(StringDecoder.decode("", "")).append(t).toString());
      clearSession(ctx);
      return null;
    }
  }

  public static void clearSession(final Context ctx) {
    final SharedPreferences.Editor e = mainPrefs(ctx).edit();
    // The slot is read before the main-file removals below are applied, so the entries removed are
    // those of the slot that was active.
    final int slot = getActiveSlot(ctx);
    if (slot > 0) {
      entriesPrefs(ctx).edit().remove(slotKey(slot, SecureStorage.accessTokenKey)).remove(slotKey(slot, SecureStorage.refreshTokenKey)).remove(slotKey(slot, SecureStorage.userIdKey)).remove(slotKey(slot, SecureStorage.expiryKey)).remove(slotKey(slot, StringDecoder.decode("", ""))).remove(slotKey(slot, StringDecoder.decode("", ""))).apply();
    }
    e.remove(SecureStorage.accessTokenKey).remove(SecureStorage.refreshTokenKey).remove(SecureStorage.activeSlotKey).remove(SecureStorage.userIdKey).remove(SecureStorage.expiryKey).apply();
  }

  public static SharedPreferences mainPrefs(final Context ctx) {
    return ctx.getSharedPreferences(mainPrefsName, Context.MODE_PRIVATE);
  }

  public static void saveSession(final Context ctx, final String accessToken, final String refreshToken, final int slotId, final String userId, final int expiresIn) {
    try {
      // Expiry is set 30 seconds early and never before now: expiresIn 3600 gives now + 3,570,000
      // ms, and expiresIn 20 gives now.
      final long expiresAtMs = System.currentTimeMillis() + (long) Math.max(0, expiresIn - 30) * 1000L;
      // Both tokens are encrypted before anything is written, so a failure here, a null token
      // included, writes nothing before the catch clears the session.
      final String accessStored = encrypt(accessToken);
      final String refreshStored = encrypt(refreshToken);
      mainPrefs(ctx).edit().putString(SecureStorage.accessTokenKey, accessStored).putString(SecureStorage.refreshTokenKey, refreshStored).putInt(SecureStorage.activeSlotKey, slotId).putString(SecureStorage.userIdKey, userId).putLong(SecureStorage.expiryKey, expiresAtMs).apply();
      // The same encrypted strings are mirrored into the slot entry only for a positive slot id;
      // the user id is stored unencrypted in both files.
      if (slotId > 0) {
        entriesPrefs(ctx).edit().putString(slotKey(slotId, SecureStorage.accessTokenKey), accessStored).putString(slotKey(slotId, SecureStorage.refreshTokenKey), refreshStored).putString(slotKey(slotId, SecureStorage.userIdKey), userId).putLong(slotKey(slotId, SecureStorage.expiryKey), expiresAtMs).apply();
      }
    }
    catch (final Throwable t) {
      Log.e(SecureStorage.logTag, StringDecoder.decode("", "") + t);
      clearSession(ctx);
    }
  }

  public static int getActiveSlot(final Context ctx) {
    // Returns -1 when no slot has been saved.
    return mainPrefs(ctx).getInt(SecureStorage.activeSlotKey, -1);
  }

  public static boolean hasSession(final Context ctx) {
    // A session needs both a stored refresh token and a positive active slot.
    return mainPrefs(ctx).contains(SecureStorage.refreshTokenKey) && mainPrefs(ctx).getInt(SecureStorage.activeSlotKey, -1) > 0;
  }

  // Keeps the server of a slot's account beside its tokens.
  public static void setServer(final Context ctx, final int slot, final String name, final String address) {
    // Non-positive slots are ignored; unlike saveSlotTokens, this does not require the slot to
    // exist already.
    if (slot <= 0) return;
    entriesPrefs(ctx).edit().putString(slotKey(slot, StringDecoder.decode("", "")), name).putString(slotKey(slot, StringDecoder.decode("", "")), address).apply();
  }

  public SecureStorage() {
  }

  static {
    SecureStorage.cachedKey = null;
  }
}
