// Stand-in for necesario.FormatoDinero (unserved Swing library): money fields as whole amounts with
// the thousands grouped as they are typed, and such text read back as a number.
package necesario;

import java.math.BigInteger;
import java.text.DecimalFormat;
import javax.swing.JTextField;

public class FormatoDinero {

    /** Keeps only the digits and groups their thousands; an empty field stays empty. */
    public static void aplicar(JTextField campo) {
        String digitos = campo.getText().replaceAll("[^0-9]", "");
        String texto = digitos.isEmpty() ? "" : new DecimalFormat("#,###").format(new BigInteger(digitos));
        if (!texto.equals(campo.getText())) {
            campo.setText(texto);
        }
    }

    /** Whole number of a grouped amount ("1.234.567", "-1,234", "0"); empty or null gives 0. */
    public static long getValor(String texto) {
        if (texto == null) {
            return 0;
        }
        String digitos = texto.replaceAll("[^0-9]", "");
        if (digitos.isEmpty()) {
            return 0;
        }
        long valor = Long.parseLong(digitos);
        return texto.trim().startsWith("-") ? -valor : valor;
    }
}
