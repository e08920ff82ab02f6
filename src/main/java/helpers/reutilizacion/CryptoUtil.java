package helpers.reutilizacion;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the database password that LocalSessionStore saves: AES-GCM with a key derived in the
 * code, a random IV in front of the cipher text, all in Base64.
 */
public class CryptoUtil {

    private static final int IV = 12;

    private static SecretKeySpec clave() throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("HostingPOS-sesion-local".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    public static String encrypt(String texto) throws IOException {
        try {
            byte[] iv = new byte[IV];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, clave(), new GCMParameterSpec(128, iv));
            byte[] cifrado = cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8));
            byte[] salida = Arrays.copyOf(iv, IV + cifrado.length);
            System.arraycopy(cifrado, 0, salida, IV, cifrado.length);
            return Base64.getEncoder().encodeToString(salida);
        } catch (GeneralSecurityException e) {
            throw new IOException("No se pudo cifrar la contraseña", e);
        }
    }

    public static String decrypt(String cifrado) throws GeneralSecurityException {
        byte[] datos = Base64.getDecoder().decode(cifrado);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, clave(), new GCMParameterSpec(128, datos, 0, IV));
        return new String(cipher.doFinal(datos, IV, datos.length - IV), StandardCharsets.UTF_8);
    }
}
