/*
 * Swing panel that lets the user switch two stored integration flags, product synchronisation
 * ("syncPro") and Mercado Libre ("MERCADO_LIBRE"). Each flag is shown as an on/off image on a
 * button. At construction it builds the widgets, then asks ConfigController for each flag's stored
 * state and for the Mercado Libre extra value, which it uses to paint the icons and fill the token
 * field. A button click goes through manejarCambioEstado, which flips the stored flag, saves it
 * with a per-flag payload, repaints the icon and hands off to ejecutarLogicaServicio. Only an
 * activated "syncPro" leads to real work, a call to ProductosController.sincronizar with the
 * session account id; the other branches only print log lines.
 */
package views.services;

import RSMaterialComponent.RSButtonMaterialGradientOne;

import controllers.ConfigController;
import controllers.ProductosController;
import controllers.UsuariosController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class tabSincronizacion extends javax.swing.JPanel {
    /**
     * Source of truth for each flag: every toggle reads the current state from here rather than
     * from the button icon, so the icon only reflects what this controller last reported.
     */
    ConfigController control;
    /**
     * Created once per panel and reused for every synchronisation started from
     * gestionarSincronizacion.
     */
    private ProductosController prodCL;

    /**
     * initComponents must run first because cargarEstadosIniciales writes to btnMercadoLibre,
     * btnSyncP and txtToken, and both controllers must exist before that load because it queries
     * control.
     */
    public tabSincronizacion() {
        initComponents();
        prodCL = new ProductosController();
        control = new ConfigController();
        cargarEstadosIniciales();
    }

    /**
     * Paints the buttons from stored state without running any service logic. A panel opened with
     * "syncPro" already active shows the on icon but does not start a synchronisation; that only
     * happens on a click. The token field gets whatever obtenerValorExtra returns for
     * "MERCADO_LIBRE", replacing the empty field left by initComponents.
     */
    private void cargarEstadosIniciales() {
        boolean mlActivo = control.esParametroActivo("MERCADO_LIBRE");
        actualizarApariencia(btnMercadoLibre, mlActivo);
        txtToken.setText(control.obtenerValorExtra("MERCADO_LIBRE"));

        boolean syncActivo = control.esParametroActivo("syncPro");
        actualizarApariencia(btnSyncP, syncActivo);
    }

    /**
     * Toggles one flag. The new state is the negation of what control reports now, not of the
     * icon. Example: "MERCADO_LIBRE" is stored off and the token field holds "abc". nuevoEstado is
     * true, datos carries valor_config = "abc", the save runs, the icon switches to on, and
     * ejecutarLogicaServicio prints the connection line.
     */
    private void manejarCambioEstado(RSButtonMaterialGradientOne boton, String parametroBD) {
        boolean nuevoEstado = !control.esParametroActivo(parametroBD);

        RSObjectArray datos = new RSObjectArray();

        // Payload per flag: "syncPro" always stores the same fixed text, and "MERCADO_LIBRE"
        // stores the token exactly as typed at click time, even if empty. "IMPRESORA" or any other
        // key sends an RSObjectArray with nothing added.
        switch (parametroBD) {
            case "syncPro":
                datos.add("valor_config", "sincronizado los productos");
                break;

            case "MERCADO_LIBRE":
                datos.add("valor_config", txtToken.getText());
                break;

            case "IMPRESORA":
            default:
                break;
        }

        // Order matters: persist first, then repaint, then run side effects. If the service step
        // fails, the stored flag and icon already show the new state. A failed save shows the error
        // and changes neither.
        if (!control.cambiarEstadoParametro(parametroBD, nuevoEstado, datos)) {
            General.showAlert(null, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            return;
        }
        actualizarApariencia(boton, nuevoEstado);
        ejecutarLogicaServicio(parametroBD, nuevoEstado, datos);
    }

    /**
     * Runs only after a successful save. Any deactivation just logs, whatever the key. Activation
     * dispatches on the key, and a key not listed here does nothing. Only "syncPro" does work
     * beyond printing, and it always passes true, so the argument of gestionarSincronizacion is
     * fixed on this path.
     */
    private void ejecutarLogicaServicio(String parametro, boolean activo, RSObjectArray valor) {
        if (!activo) {
            System.out.println("LOG: " + parametro + " desactivado.");
            return;
        }

        switch (parametro) {
            case "IMPRESORA":
                // valor is joined into the message through its string form, so the logged text
                // depends on how RSObjectArray renders itself.
                System.out.println("LOG: Configurando impresora para papel de " + valor);
                break;
            // Only prints; gestionarMercadoLibre is not called from this branch.
            case "MERCADO_LIBRE":
                System.out.println("LOG: Conectando a MeLi con Token.");
                break;
            case "syncPro":
                gestionarSincronizacion(true);
                break;
        }
    }

    /**
     * Swaps the button image between two classpath resources whose file names differ beyond
     * on/off. A renamed image must be matched here character for character, or getResource finds
     * nothing and the icon cannot be built.
     */
    private void actualizarApariencia(JButton boton, boolean activo) {
        String ruta = activo ? "/img/on 100x43.png" : "/img/off 100x42.png";
        boton.setIcon(new ImageIcon(getClass().getResource(ruta)));
    }

    /**
     * Public entry for starting a synchronisation. The button is disabled before the call and
     * passed to sincronizar; nothing in this panel calls setEnabled(true) on it. The session id is
     * read through toString and parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException before sincronizar runs, with the button already disabled.
     */
    public void gestionarSincronizacion(boolean activar) {
        if (activar) {
            btnSyncP.setEnabled(false);
            System.out.println("LOG: Iniciando nodo de sincronización local...");
            // The company is the logged account of the hosting, as formInsertProducto reads it.
            prodCL.sincronizar(Integer.parseInt(UsuariosController.sesionHosting.getValue("id").toString()), btnSyncP);
        } else {
            // Stopping only logs: nothing here halts a running synchronisation or re-enables
            // btnSyncP.
            System.out.println("LOG: Nodo de sincronización detenido.");
        }
    }

    /**
     * Prints one of two log lines depending on activar and changes no state or widget.
     */
    public void gestionarMercadoLibre(boolean activar) {
        if (activar) {
            System.out.println("LOG: Sincronizando stock con Mercado Libre...");
        } else {
            System.out.println("LOG: Integración con Mercado Libre pausada.");
        }
    }

    /**
     * Builds a title plus two cards, each a gradient panel holding a toggle button and a label;
     * the Mercado Libre card also holds the token field. Both buttons start with the off image,
     * and their action listeners are the only path from this panel into manejarCambioEstado.
     */
    private void initComponents() {

        rSLabelTextIcon1 = new RSMaterialComponent.RSLabelTextIcon();
        rSPanelMaterialGradient2 = new RSMaterialComponent.RSPanelMaterialGradient();
        btnSyncP = new RSMaterialComponent.RSButtonMaterialGradientOne();
        jLabel2 = new javax.swing.JLabel();
        rSPanelMaterialGradient3 = new RSMaterialComponent.RSPanelMaterialGradient();
        btnMercadoLibre = new RSMaterialComponent.RSButtonMaterialGradientOne();
        jLabel3 = new javax.swing.JLabel();
        txtToken = new RSMaterialComponent.RSTextFieldMaterialIcon();

        setBackground(new java.awt.Color(255, 255, 255));

        rSLabelTextIcon1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        rSLabelTextIcon1.setText("Sincronización");
        rSLabelTextIcon1.setFont(new java.awt.Font("Arial", 1, 24)); // NOI18N
        rSLabelTextIcon1.setIcons(rojeru_san.efectos.ValoresEnum.ICONS.SYNC);

        rSPanelMaterialGradient2.setBackground(new java.awt.Color(0, 0, 204));
        rSPanelMaterialGradient2.setBgShade(new java.awt.Color(51, 51, 51));
        rSPanelMaterialGradient2.setColorPrimario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient2.setColorSecundario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient2.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient2.setIntensity(1);
        rSPanelMaterialGradient2.setPixels(10);
        rSPanelMaterialGradient2.setRound(50);

        btnSyncP.setBackground(new java.awt.Color(255, 153, 102));
        btnSyncP.setForeground(new java.awt.Color(255, 0, 51));
        // Initial image only; the stored state is painted by actualizarApariencia once the
        // constructor has loaded the flag.
        btnSyncP.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/off 100x42.png"))); // NOI18N
        btnSyncP.setBorderPainted(false);
        btnSyncP.setColorPrimario(new java.awt.Color(255, 255, 255));
        btnSyncP.setColorPrimarioHover(new java.awt.Color(255, 255, 255));
        btnSyncP.setColorSecundario(new java.awt.Color(255, 255, 255));
        btnSyncP.setColorSecundarioHover(new java.awt.Color(255, 255, 255));
        btnSyncP.setRound(1);
        btnSyncP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSyncPActionPerformed(evt);
            }
        });

        jLabel2.setText("sincroniza tus productos a tu teienada Web");

        javax.swing.GroupLayout rSPanelMaterialGradient2Layout = new javax.swing.GroupLayout(rSPanelMaterialGradient2);
        rSPanelMaterialGradient2.setLayout(rSPanelMaterialGradient2Layout);
        // Each button is fixed at 100 by 42 in its card's layout, since minimum, preferred and
        // maximum are all set to those values. Swapping the on and off icon therefore never
        // resizes the card.
        rSPanelMaterialGradient2Layout.setHorizontalGroup(
            rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(btnSyncP, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addContainerGap(54, Short.MAX_VALUE))
        );
        rSPanelMaterialGradient2Layout.setVerticalGroup(
            rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient2Layout.createSequentialGroup()
                .addContainerGap(39, Short.MAX_VALUE)
                .addGroup(rSPanelMaterialGradient2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelMaterialGradient2Layout.createSequentialGroup()
                        .addComponent(btnSyncP, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(25, 25, 25))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelMaterialGradient2Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(34, 34, 34))))
        );

        rSPanelMaterialGradient3.setBackground(new java.awt.Color(0, 0, 204));
        rSPanelMaterialGradient3.setBgShade(new java.awt.Color(51, 51, 51));
        rSPanelMaterialGradient3.setColorPrimario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient3.setColorSecundario(new java.awt.Color(255, 255, 255));
        rSPanelMaterialGradient3.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient3.setIntensity(1);
        rSPanelMaterialGradient3.setPixels(10);
        rSPanelMaterialGradient3.setRound(50);

        btnMercadoLibre.setBackground(new java.awt.Color(255, 153, 102));
        btnMercadoLibre.setForeground(new java.awt.Color(255, 0, 51));
        btnMercadoLibre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/off 100x42.png"))); // NOI18N
        btnMercadoLibre.setBorderPainted(false);
        btnMercadoLibre.setColorPrimario(new java.awt.Color(255, 255, 255));
        btnMercadoLibre.setColorPrimarioHover(new java.awt.Color(255, 255, 255));
        btnMercadoLibre.setColorSecundario(new java.awt.Color(255, 255, 255));
        btnMercadoLibre.setColorSecundarioHover(new java.awt.Color(255, 255, 255));
        btnMercadoLibre.setRound(1);
        btnMercadoLibre.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnMercadoLibreActionPerformed(evt);
            }
        });

        jLabel3.setText("agregar metodo de pago MERCADO LIBRE");

        txtToken.setForeground(new java.awt.Color(0, 0, 0));
        txtToken.setColorIcon(new java.awt.Color(51, 51, 51));
        txtToken.setColorMaterial(new java.awt.Color(102, 102, 102));
        txtToken.setIcons(rojeru_san.efectos.ValoresEnum.ICONS.LOCK);
        txtToken.setPhColor(new java.awt.Color(102, 102, 102));
        txtToken.setPlaceholder("Api key: ");
        // Each key release calls an empty handler, so typing saves nothing. The token reaches
        // ConfigController only when the Mercado Libre button is clicked.
        txtToken.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtTokenKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout rSPanelMaterialGradient3Layout = new javax.swing.GroupLayout(rSPanelMaterialGradient3);
        rSPanelMaterialGradient3.setLayout(rSPanelMaterialGradient3Layout);
        rSPanelMaterialGradient3Layout.setHorizontalGroup(
            rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient3Layout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(btnMercadoLibre, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtToken, javax.swing.GroupLayout.PREFERRED_SIZE, 217, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(39, Short.MAX_VALUE))
        );
        rSPanelMaterialGradient3Layout.setVerticalGroup(
            rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelMaterialGradient3Layout.createSequentialGroup()
                .addContainerGap(27, Short.MAX_VALUE)
                .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(rSPanelMaterialGradient3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3)
                        .addComponent(txtToken, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(btnMercadoLibre, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25))
        );

        // Stacks the title, the sync card and the Mercado Libre card top to bottom, with the large
        // trailing gaps absorbing any extra width and height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rSLabelTextIcon1, javax.swing.GroupLayout.PREFERRED_SIZE, 243, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rSPanelMaterialGradient2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rSPanelMaterialGradient3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(605, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(rSLabelTextIcon1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(rSPanelMaterialGradient2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rSPanelMaterialGradient3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(222, Short.MAX_VALUE))
        );
    }

    /**
     * Toggles "syncPro"; when it ends up on, synchronisation starts straight away through
     * ejecutarLogicaServicio.
     */
    private void btnSyncPActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSyncPActionPerformed
        manejarCambioEstado(btnSyncP, "syncPro");

    }//GEN-LAST:event_btnSyncPActionPerformed

    /**
     * Toggles "MERCADO_LIBRE", saving the token text as it stands at that moment.
     */
    private void btnMercadoLibreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnMercadoLibreActionPerformed
        manejarCambioEstado(btnMercadoLibre, "MERCADO_LIBRE");
    }//GEN-LAST:event_btnMercadoLibreActionPerformed

    private void txtTokenKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtTokenKeyReleased
    }//GEN-LAST:event_txtTokenKeyReleased


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonMaterialGradientOne btnMercadoLibre;
    /**
     * Disabled when a synchronisation is started, then handed to ProductosController.sincronizar.
     */
    private RSMaterialComponent.RSButtonMaterialGradientOne btnSyncP;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private RSMaterialComponent.RSLabelTextIcon rSLabelTextIcon1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient2;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient3;
    /**
     * Holds the Mercado Libre value loaded at startup and is read again on each Mercado Libre
     * toggle.
     */
    private RSMaterialComponent.RSTextFieldMaterialIcon txtToken;
    // End of variables declaration//GEN-END:variables
}
