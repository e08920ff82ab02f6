/*
 * Static helpers for Swing forms. Each validar* method checks one input component against a rule
 * picked by a string key. It writes the outcome into a companion JLabel and returns "success" or
 * "error", so a form can combine many results. The key-event helpers consume unwanted keystrokes
 * from inside listeners. The text helpers turn "1.234,56"-style input into parseable numbers or
 * formatted amounts. validarCampos and validarCamposPasswordMaterialIcon both use validateImail
 * for their "email" rule.
 */
package helpers.reutilizacion;

import RSMaterialComponent.RSComboBox;
import RSMaterialComponent.RSPasswordMaterialIcon;
import RSMaterialComponent.RSTextFieldMaterialIcon;
import RSMaterialComponent.RSTextFieldOne;

import com.toedter.calendar.JDateChooser;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import rojeru_san.rsdate.RSDateChooser;

public class FormValidate {
    
    /**
     * The switch compares validacion with String.equals, so the keys must match exactly as spelled
     * here. valor1 is the minimum length and valor2 the maximum, counted in chars of getText(). A
     * failing rule writes a message into l and colours it General.bg_danger. A passing rule only
     * recolours l with General.bg_white and leaves its old text in place. A key matching no case
     * leaves l untouched and returns "error".
     */
    public static String validarCampos(RSTextFieldOne txt, JLabel l, String validacion, int valor1, int valor2){
        String tipo = "error";
         // The length is computed once before the switch, but only the length rules read it.
         int totalCaracteres = txt.getText().length();       
         switch (validacion){
             case "requerid":
                 // Only the exact empty string fails, so text made only of spaces counts as
                 // filled.
                 if(txt.getText().equals("")){
                    l.setText("Campo requerido");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }

             break;
             case "minienght":
                 // Example with valor1 = 3: "ab" has length 2, so the label shows "debe escribir
                 // al menos 3 caracteres." and the result is "error"; "abc" passes.
                 if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }
             break;
             
             case "maxienght":
                 // The bound is inclusive. With valor2 = 5, a five-character text passes and a
                 // six-character text fails.
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }
             break;

             case "minmaxienght":
                 // The maximum is tested before the minimum. Example with valor1 = 2 and valor2 =
                 // 5: "abcdef" gets the maximum message, "a" gets the minimum message, and "abc"
                 // returns "success".
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }
             break;             
             case "email":
                 // The raw text goes to validateImail with no trimming, so a leading or trailing
                 // space makes the address fail.
                 if(validateImail(txt.getText()) == false){
                    l.setText("ingreso un correo valido.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }
             break;
         }
        return tipo;
    }

        /**
         * Supports only the "requerid" rule. Any other key returns "error" and leaves l as it is.
         */
        public static String validarRSButtonIconOne(RSTextFieldMaterialIcon txt, JLabel l, String validacion){
        String tipo = "error";
         switch (validacion){
             case "requerid":
                 if(txt.getText().equals("")){
                    l.setText("Campo requerido");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
            break;
         }

        return  tipo;
     }

          /**
           * The "requerid" rule here means the box must be ticked. An unticked box shows "Campo
           * requerido".
           */
          public static String validarCheckBox(JCheckBox txt, JLabel l, String validacion, int valor1, int valor2){
        String tipo = "error";
         switch (validacion){
             case "requerid":

                 if(txt.isSelected() != true){
                    l.setText("Campo requerido");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;
         }
         return tipo;
    }

    /**
     * Applies the same four length rules as validarCampos to a JTextArea, but has no "email" rule.
     * Line breaks count as characters in the length.
     */
    public static String validarCamposTextArea(JTextArea txt, JLabel l, String validacion, int valor1, int valor2){
        String tipo = "error";
         int totalCaracteres = txt.getText().length();       
         switch (validacion){
             case "requerid":
                 if(txt.getText().equals("")){
                    l.setText("Campo requerido");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;
             case "minienght":
                 if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;
             
             case "maxienght":
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;

             case "minmaxienght":
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;             
             
         }
        return tipo;
    }

    /**
     * A null from getDatoFecha means no date is set, which fails the "requerid" rule. Here tipo is
     * the rule key, and the result is held in resultado.
     */
    public static String validarCamposRSDateChooser(RSDateChooser fecha, JLabel label, String tipo){
            String resultado = "error";

            switch(tipo){
              case "requerid":
                if(fecha.getDatoFecha() == null){
                    label.setText("Campo requerido");
                    label.setForeground(General.bg_danger);
                }else{
                    label.setForeground(General.bg_white);
                    resultado = "success";
                }
              break;
            }
            return resultado;
        }

    /**
     * Overload for JDateChooser: a null from getDate() fails the rule, and any set date passes.
     */
    public static String validarCamposRSDateChooser(JDateChooser fecha, JLabel label, String tipo){
            String resultado = "error";

            switch(tipo){
              case "requerid":
                if(fecha.getDate() == null){
                    label.setText("Campos requerido");
                    label.setForeground(General.bg_danger);
                }else{
                    label.setForeground(General.bg_white);
                    resultado = "success";
                }
              break;
            }
            return resultado;
        }

       /**
        * Index 0 is treated as the placeholder entry, so only picking a later item passes
        * "requerid". Any other key returns "error" without touching the label.
        */
       public static String validarComboBox(RSComboBox combo, JLabel label,  String tipo) {
            String resultado = "error";
            switch(tipo){
              case "requerid":
                
                if(combo.getSelectedIndex() == 0){
                    label.setText(" Este Campo es requerido");
                    label.setForeground(General.bg_danger);
                }else{
                    label.setForeground(General.bg_white);
                    resultado = "success";
                }
              break;
            }

            return resultado;
     }

    /**
     * Text typed into an editable combo that names no item is a plain String, not an APCombo: the
     * combo goes back to its placeholder (item 0), so validarComboBox reports that nothing was
     * chosen and the callers' casts meet an APCombo.
     */
    public static void textoSinItemEsSinSeleccion(RSComboBox combo) {
        // instanceof is also false for null, so a combo with no selected item is reset to index 0
        // as well.
        if (!(combo.getSelectedItem() instanceof APCombo)) {
            combo.setSelectedIndex(0);
        }
    }

/**
 * For a JFormattedTextField, getText() returns the text as displayed, so any literal characters
 * added by its formatter count toward the length limits.
 */
public static String validarFieldFormatted(JFormattedTextField txt, JLabel l, String validacion, int valor1, int valor2){
        String tipo = "error";
         int totalCaracteres = txt.getText().length();       

         switch (validacion){
             case "requerid":
                 if(txt.getText().equals("")){
                    l.setText("Campo requerido");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }

             break;
             case "minienght":
                 if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }
             break;
             
             case "maxienght":
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }
             break;

             case "minmaxienght":
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white); 
                    tipo = "success";
                 }
             break;             
             
         }
        return tipo;
    }

        /**
         * Applies the same five rules, "email" included, as validarCampos, reading the password
         * component through getText().
         */
        public static String validarCamposPasswordMaterialIcon(RSPasswordMaterialIcon txt, JLabel l, String validacion, int valor1, int valor2){
        String tipo = "error";
         int totalCaracteres = txt.getText().length();       
         switch (validacion){
             case "requerid":
                 if(txt.getText().equals("")){
                    l.setText("Campo requerido");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;
             case "minienght":
                 if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;
             
             case "maxienght":
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;

             case "minmaxienght":
                 if(totalCaracteres > valor2){
                    l.setText("debe escribir maximo " + valor2 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else if(totalCaracteres < valor1){
                    l.setText("debe escribir al menos " + valor1 + " caracteres.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;             
             case "email":
                 if(validateImail(txt.getText()) == false){
                    l.setText("ingreso un correo valido.");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;
         }
        return tipo;
    }

     /**
      * Same "requerid"-only check as validarRSButtonIconOne, for the same component type.
      */
     public static String validarCamposRSTextFieldMaterialIcon(RSTextFieldMaterialIcon txt, JLabel l, String validacion){
        String tipo = "error";
         switch (validacion){
             case "requerid":
                 if(txt.getText().equals("")){
                    l.setText("Campo requerido");
                    l.setForeground(General.bg_danger);
                 }else{
                    l.setForeground(General.bg_white);
                    tipo = "success";
                 }
             break;
         }
        return tipo;
     }

    /**
     * Digits '0' to '9' pass. Every other typed character, including '-', '.', ',' and the space,
     * is consumed so the field never inserts it.
     */
    public static void numberField(KeyEvent evt){
         char car = evt.getKeyChar();
         if((car<'0') || (car>'9')){
              evt.consume();
         }
     }

     public static void letrasField(KeyEvent evt){
           char car = evt.getKeyChar();
           // The comparisons work because VK_SPACE and VK_BACK_SPACE have the same numeric values
           // as ' ' and '\b'. Character.isLetter also accepts accented letters such as 'á' or 'ñ'.
           if ((Character.isLetter(car) || car == KeyEvent.VK_SPACE || car == KeyEvent.VK_BACK_SPACE) ==  false){
                evt.consume();
           }
     }

    public static void evitarPegar(RSPasswordMaterialIcon password){
         InputMap map = password.getInputMap(JComponent.WHEN_FOCUSED);
         // Ctrl+V in the focused input map now points to the action name "null". Unless an action
         // is registered under that name, the keystroke runs nothing and the component's paste
         // binding for it no longer fires.
         map.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), "null");
     }

     public static void evitarDelete(KeyEvent evt){
         // getKeyCode() is VK_UNDEFINED for KEY_TYPED events, so this only takes effect in a
         // keyPressed or keyReleased listener.
         if (evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
              evt.consume();
         }
     }

      public static void limiteField(RSTextFieldMaterialIcon campo, int rango, KeyEvent evt){
         // The key is consumed once the text already holds rango characters, so typing stops at
         // exactly rango. Example with rango = 10: the eleventh keystroke is dropped.
         if (campo.getText().length() >= rango) {
               evt.consume();
         }
     }

     public static void limiteField(RSTextFieldOne campo, int rango, KeyEvent evt){
         // Same limit for RSTextFieldOne: a key is consumed while the text length is at least
         // rango.
         if (campo.getText().length() >= rango) {
               evt.consume();
         }
     }

    public static void cambiarCaracterComitaSilpleporaya(RSTextFieldMaterialIcon desc, KeyEvent evt){
        String texto = desc.getText();
        // Replaces each character that is not an ASCII letter or digit, an accented vowel, ñ/Ñ or
        // whitespace with '-'. For example "a'b,c" becomes "a-b-c". setText then rewrites the
        // whole field.
        texto = texto.replaceAll("[^a-zA-Z0-9áéíóúÁÉÍÓÚñÑ\\s]", "-");
        desc.setText(texto);
    }
    
     public static String quitarCaracterPuntoComa(RSTextFieldOne desc){
        // Turns "1.234,56" into "1234.56": dots (thousands separators) are dropped first, then the
        // comma becomes the decimal point. Doing it in the other order would delete the new
        // decimal point.
        return desc.getText().replace(".", "").replace(",", ".");
    }

    public static String aplicarFormatoMiles(JTextField enterPrice) {
        try {
            // Empty text skips parsing and falls through to return null.
            if (!enterPrice.getText().isEmpty()) {
                // Uses the same normalisation as quitarCaracterPuntoComa. For example "1.234,5"
                // becomes "1234.5" and parses to 1234.5, which General.formateador then renders.
                String texto = enterPrice.getText().replace(".", "").replace(",", ".");
                double valor = Double.parseDouble(texto);
                return General.formateador.format(valor);
            }
        } catch (NumberFormatException e) {
            // Unparseable text resets the field to "0", and the method still returns null.
            enterPrice.setText("0");
        }

        return null;
    }

    public static boolean validateImail(String email){
        String regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(regex);
        Matcher mather = pattern.matcher(email);
        if(mather.find() == true){
            return true;
        }else{
            return false;
        }
    }
    
}
