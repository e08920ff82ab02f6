/*
 * Shows the user login window and also holds the program's start-up. main picks the Nimbus look
 * when it is installed. Then, on the event thread, it opens either the server setup window or this
 * login, depending on whether credentials were saved locally. When both fields pass validation,
 * the typed user and password are checked through UsuariosController. A success stores the user
 * name in UserSession next to the database settings already there, opens the menu and closes this
 * window, while Cambiar servidor forgets the saved credentials and returns to the server setup.
 */
package views;

import config.AppInfo;
import config.DBManager;
import config.UserSession;

import controllers.LoginController;
import controllers.MenuController;
import controllers.UsuariosController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.LocalSessionStore;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import rojeru_san.efectos.ValoresEnum;

/**
 * Inicio de sesion del usuario del sistema.
 */
public class Login extends javax.swing.JFrame {

    /**
     * Creating the window also shows it, so callers only need new Login().
     */
    public Login() {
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
        txtUsuario = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorUsuario = new JLabel();
        jLabel2 = new JLabel();
        txtPassword = new RSMaterialComponent.RSPasswordMaterialIcon();
        lblErrorPassword = new JLabel();
        btnIngresar = new RSMaterialComponent.RSButtonMaterialIconOne();
        btnServidor = new javax.swing.JButton();
        lblVersion = new JLabel();

        // Closing this window ends the whole program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Iniciar Sesión");
        setResizable(false);

        FormAcceso.titulo(pnlForm, lblTitulo, 24, "Iniciar Sesión");
        // One listener is shared by the user field, the password field and the button, so Enter in
        // either field submits just like a click.
        java.awt.event.ActionListener ingresar = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIngresarActionPerformed(evt);
            }
        };
        FormAcceso.campo(jLabel1, "Usuario:", txtUsuario, ValoresEnum.ICONS.INFO, "Ingrese su usuario", lblErrorUsuario, ingresar);
        FormAcceso.campo(jLabel2, "Contraseña:", txtPassword, "Ingrese su contraseña", lblErrorPassword, ingresar);
        FormAcceso.boton(btnIngresar, "Ingresar", ValoresEnum.ICONS.LOCK, ingresar);

        btnServidor.setText("Cambiar servidor");
        btnServidor.setBorderPainted(false);
        btnServidor.setContentAreaFilled(false);
        btnServidor.setForeground(new java.awt.Color(0, 0, 204));
        btnServidor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnServidorActionPerformed(evt);
            }
        });

        lblVersion.setForeground(new java.awt.Color(102, 102, 102));
        lblVersion.setHorizontalAlignment(SwingConstants.RIGHT);
        lblVersion.setText("Versión " + AppInfo.VERSION);

        // Six components make two label, field and error rows. Cambiar servidor goes to the lower
        // left corner and the version to the lower right.
        FormAcceso.disponer(this, pnlForm, lblTitulo, 320, btnIngresar, btnServidor, lblVersion,
                jLabel1, txtUsuario, lblErrorUsuario, jLabel2, txtPassword, lblErrorPassword);
    }

    private void btnIngresarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnIngresarActionPerformed
        // Both validators run before the check, so each field's error label is updated even when
        // the first field already fails. Login is tried only when both return "success".
        String usuario = FormValidate.validarCamposRSTextFieldMaterialIcon(txtUsuario, lblErrorUsuario, "requerid");
        String password = FormValidate.validarCamposPasswordMaterialIcon(txtPassword, lblErrorPassword, "requerid", 0, 0);
        if (usuario.equals("success") && password.equals("success")) {
            boolean acceso;
            // DBManager throws a RuntimeException when the saved server can't be reached.
            try {
                acceso = new UsuariosController().checkLoginUsuario(txtUsuario.getText(), txtPassword.getText());
            } catch (RuntimeException ex) {
                Logger.getLogger(Login.class.getName()).log(Level.SEVERE, null, ex);
                General.showAlert(this, "Ops, algo salio mal", "No se pudo conectar con el servidor", "error");
                // Returning here keeps this window open with the typed values, so the user can try
                // again.
                return;
            }
            if (acceso) {
                // The database name, user and password are read back from UserSession and passed
                // in again, so only the user part changes; main and LoginServer set it to null.
                UserSession.setSession(txtUsuario.getText(), UserSession.getBaseDatos(), UserSession.getDbUser(), UserSession.getDbPass());
                // The menu is opened with the typed user name before this window is disposed.
                new MenuController().index(txtUsuario.getText());
                dispose();
            } else {
                // Wrong credentials leave the window open for another attempt.
                General.showAlert(this, "Acceso denegado", "Usuario o contraseña incorrectos", "error");
            }
        }
    }//GEN-LAST:event_btnIngresarActionPerformed

    private void btnServidorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnServidorActionPerformed
        // The saved credentials are cleared first, so a restart from this point also begins at the
        // server setup. The current DBManager is then shut down before this window is replaced by
        // the server form.
        LocalSessionStore.clearCredentials();
        DBManager.shutdown();
        dispose();
        new LoginController().showLoginServer();
    }//GEN-LAST:event_btnServidorActionPerformed

    /**
     * Arranque del programa: sin credenciales guardadas pide el servidor, si no va al login.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // If Nimbus is not installed, the loop ends without a change and Swing's default look
            // stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | javax.swing.UnsupportedLookAndFeelException ex) {
            // A failure to set the look is only logged, and start-up goes on.
            Logger.getLogger(Login.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The first window is created on the event dispatch thread.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A null result means nothing was saved. Otherwise the indexes follow the order of
                // saveCredentials in LoginServer: database, user, password.
                String[] credenciales = LocalSessionStore.loadCredentials();
                if (credenciales == null) {
                    new LoginController().showLoginServer();
                } else {
                    // No one has logged in yet, so the user part stays null until a login
                    // succeeds.
                    UserSession.setSession(null, credenciales[0], credenciales[1], credenciales[2]);
                    new LoginController().showLogin();
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    RSMaterialComponent.RSButtonMaterialIconOne btnIngresar;
    private javax.swing.JButton btnServidor;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel lblErrorPassword;
    private JLabel lblErrorUsuario;
    private JLabel lblTitulo;
    private JLabel lblVersion;
    private RSMaterialComponent.RSPanelMaterialGradient pnlForm;
    RSMaterialComponent.RSPasswordMaterialIcon txtPassword;
    RSMaterialComponent.RSTextFieldMaterialIcon txtUsuario;
    // End of variables declaration//GEN-END:variables
}
