/*
 * CryptoUtil has two separate jobs. The first is reversible encryption with AES-GCM: encrypt emits
 * Base64 of a random 12-byte IV followed by the cipher text, and decrypt splits that same layout.
 * Both derive the same fixed key through clave, so text from encrypt decrypts with no shared
 * state. The second is one-way password hashing: hashPassword stores a random salt and a PBKDF2
 * result as "salt:hash", and verifyPassword recomputes the hash with the stored salt.
 */
package helpers.reutilizacion;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the database password that LocalSessionStore saves: AES-GCM with a key derived in the
 * code, a random IV in front of the cipher text, all in Base64. Also hashes the users' login
 * passwords (PBKDF2, salt:hash in Base64).
 */
public class CryptoUtil {

    /**
     * The IV length in bytes. encrypt writes this many bytes first, and decrypt reads exactly that
     * prefix back.
     */
    private static final int IV = 12;

    private static SecretKeySpec clave() throws GeneralSecurityException {
        // SHA-256 gives 32 bytes, so the cipher is AES-256. The same input gives the same key on
        // every call.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("HostingPOS-sesion-local".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    public static String encrypt(String texto) throws IOException {
        try {
            byte[] iv = new byte[IV];
            // A fresh IV on each call means encrypting the same text twice gives different
            // outputs.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, clave(), new GCMParameterSpec(128, iv));
            byte[] cifrado = cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8));
            // The output is laid out as IV, then cipher text with the 16-byte tag. An 8-byte
            // password gives 12 + 24 = 36 bytes, which is 48 Base64 characters.
            byte[] salida = Arrays.copyOf(iv, IV + cifrado.length);
            System.arraycopy(cifrado, 0, salida, IV, cifrado.length);
            return Base64.getEncoder().encodeToString(salida);
        } catch (GeneralSecurityException e) {
            throw new IOException("No se pudo cifrar la contraseña", e);
        }
    }

    public static String decrypt(String cifrado) throws GeneralSecurityException {
        // Altered data or a wrong tag makes doFinal fail with a GeneralSecurityException instead
        // of returning text.
        byte[] datos = Base64.getDecoder().decode(cifrado);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, clave(), new GCMParameterSpec(128, datos, 0, IV));
        return new String(cipher.doFinal(datos, IV, datos.length - IV), StandardCharsets.UTF_8);
    }

    public static String hashPassword(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // A 16-byte salt and a 32-byte hash encode to 24 + 1 + 44 = 69 characters.
        return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(pbkdf2(password, salt));
    }

    public static boolean verifyPassword(String password, String almacenado) {
        // The Base64 alphabet has no colon, so a well-formed stored value splits into exactly two
        // parts.
        String[] partes = almacenado.split(":");
        // A wrong part count, or a hash of another length, gives false. isEqual compares the whole
        // arrays.
        return partes.length == 2 && MessageDigest.isEqual(pbkdf2(password, Base64.getDecoder().decode(partes[0])), Base64.getDecoder().decode(partes[1]));
    }

    private static byte[] pbkdf2(String password, byte[] salt) {
        try {
            // hashPassword and verifyPassword share this call, so the 100000 iterations and the
            // 256-bit length must stay equal for stored hashes to verify.
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 100000, 256)).getEncoded();
        } catch (GeneralSecurityException e) {
            // Every Java platform has PBKDF2WithHmacSHA256.
            throw new IllegalStateException(e);
        }
    }
}
