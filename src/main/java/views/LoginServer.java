/*
 * Asks for the server's database name, user and password and keeps them only when a connection
 * with them works. After the three fields pass validation, the values go into UserSession and a
 * test connection is opened and closed. Only after that are the values saved locally and the login
 * window shown. A failed connection leaves this window open with the typed data and nothing saved.
 */
package views;

import config.DBManager;
import config.UserSession;

import controllers.LoginController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.LocalSessionStore;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;

import rojeru_san.efectos.ValoresEnum;

/**
 * Configuracion inicial: base de datos, usuario y contraseña del servidor de la tienda.
 */
public class LoginServer extends javax.swing.JFrame {

    /**
     * Creating the window also shows it.
     */
    public LoginServer() {
        initComponents();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlForm = new RSMaterialComponent.RSPanelMaterialGradient();
        lblTitulo = new JLabel();
        jLabel1 = new JLabel();
        txtBaseDatos = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorBaseDatos = new JLabel();
        jLabel2 = new JLabel();
        txtUsuario = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorUsuario = new JLabel();
        jLabel3 = new JLabel();
        txtPassword = new RSMaterialComponent.RSPasswordMaterialIcon();
        lblErrorPassword = new JLabel();
        btnAceptar = new RSMaterialComponent.RSButtonMaterialIconOne();

        // Closing this window without saving ends the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Configuración del Servidor");
        setResizable(false);

        FormAcceso.titulo(pnlForm, lblTitulo, 22, "Configuración del Servidor");
        java.awt.event.ActionListener aceptar = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        };
        // The three fields and the button share one listener, so Enter in any field acts like the
        // button.
        FormAcceso.campo(jLabel1, "Base de datos:", txtBaseDatos, ValoresEnum.ICONS.ARCHIVE, "Nombre de la base de datos", lblErrorBaseDatos, aceptar);
        FormAcceso.campo(jLabel2, "Usuario:", txtUsuario, ValoresEnum.ICONS.INFO, "Usuario de la base de datos", lblErrorUsuario, aceptar);
        FormAcceso.campo(jLabel3, "Contraseña:", txtPassword, "Contraseña de la base de datos", lblErrorPassword, aceptar);
        FormAcceso.boton(btnAceptar, "Guardar y continuar", ValoresEnum.ICONS.SAVE, aceptar);

        // Nine components make three rows. The null footers give the 25-pixel bottom margin
        // instead of a footer row.
        FormAcceso.disponer(this, pnlForm, lblTitulo, 340, btnAceptar, null, null,
                jLabel1, txtBaseDatos, lblErrorBaseDatos, jLabel2, txtUsuario, lblErrorUsuario, jLabel3, txtPassword, lblErrorPassword);
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAceptarActionPerformed
        // All three validators run before the combined check, so every invalid field shows its
        // error at the same time.
        String baseDatos = FormValidate.validarCamposRSTextFieldMaterialIcon(txtBaseDatos, lblErrorBaseDatos, "requerid");
        String usuario = FormValidate.validarCamposRSTextFieldMaterialIcon(txtUsuario, lblErrorUsuario, "requerid");
        String password = FormValidate.validarCamposPasswordMaterialIcon(txtPassword, lblErrorPassword, "requerid", 0, 0);
        if (baseDatos.equals("success") && usuario.equals("success") && password.equals("success")) {
            // The user part stays null because no one has logged in yet. The typed values are
            // placed in the session before the test connection is opened.
            UserSession.setSession(null, txtBaseDatos.getText(), txtUsuario.getText(), txtPassword.getText());
            // DBManager throws a RuntimeException when its pool can't be built; it stays unbuilt, so
            // the user can correct the data and try again.
            try (Connection con = DBManager.getConexion()) {
            } catch (SQLException | RuntimeException ex) {
                // The exception is logged, and the user sees only a general connection message.
                Logger.getLogger(LoginServer.class.getName()).log(Level.SEVERE, null, ex);
                General.showAlert(this, "Ops, algo salio mal", "No se pudo conectar con el servidor", "error");
                return;
            }
            // The values are saved only after the test connection succeeded. The argument order
            // here is the order in which Login.main reads them back.
            LocalSessionStore.saveCredentials(txtBaseDatos.getText(), txtUsuario.getText(), txtPassword.getText());
            // This window is disposed before the login window opens.
            dispose();
            new LoginController().showLogin();
        }
    }//GEN-LAST:event_btnAceptarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    RSMaterialComponent.RSButtonMaterialIconOne btnAceptar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel lblErrorBaseDatos;
    private JLabel lblErrorPassword;
    private JLabel lblErrorUsuario;
    private JLabel lblTitulo;
    private RSMaterialComponent.RSPanelMaterialGradient pnlForm;
    RSMaterialComponent.RSPasswordMaterialIcon txtPassword;
    RSMaterialComponent.RSTextFieldMaterialIcon txtBaseDatos;
    RSMaterialComponent.RSTextFieldMaterialIcon txtUsuario;
    // End of variables declaration//GEN-END:variables
}
