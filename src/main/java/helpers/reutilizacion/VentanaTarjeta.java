package helpers.reutilizacion;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Ventana de alta, edición o información de un módulo: a pantalla completa, con fondo oscuro y en el
 * centro una tarjeta con cabecera (título, subtítulo, cerrar), la foto, el botón "Foto" (oculto
 * hasta que la pantalla lo muestre) y un botón de acción abajo. Cada pantalla pone sus campos en
 * el panel tarjeta (AbsoluteLayout; la foto y su botón ocupan de 20,20 a 140,180) y le da su
 * tamaño; la cabecera toma el ancho de la tarjeta.
 */
public class VentanaTarjeta extends javax.swing.JFrame {

    /**
     * Ruta de la foto elegida con el botón "Foto"; null mientras no se elija ninguna.
     */
    protected String rutaFoto = null;

    /**
     * Full-screen setup runs before initComponents. lblTitulo exists only afterwards, so the title
     * is set last.
     */
    public VentanaTarjeta(String titulo) {
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        // The window is not opaque; the partly transparent black pnlForm forms the dark backdrop
        // behind the card.
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        lblTitulo.setText(titulo);
    }

    /**
     * Colores de la cabecera y del borde de la tarjeta, los del módulo.
     */
    protected void colores(Color primario, Color secundario) {
        // secundario colours both the gradient's second colour and the card's border.
        rSPanelMaterialGradient1.setColorPrimario(primario);
        rSPanelMaterialGradient1.setColorSecundario(secundario);
        rSPanelBorder1.setBgBorder(secundario);
    }

    /**
     * La foto elegida abierta para guardarla; null si no se eligió.
     */
    protected FileInputStream archivoFoto() {
        try {
            // The caller owns the returned stream and must close it.
            return rutaFoto == null ? null : new FileInputStream(rutaFoto);
        } catch (FileNotFoundException ex) {
            // A chosen file that is gone is logged and gives null, the same as no photo.
            Logger.getLogger(VentanaTarjeta.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

    /**
     * Lo que hace el botón de acción (guardar, cambiar el estatus).
     */
    protected void accion() {
    }

    /**
     * true cuando ninguna validación de FormValidate dio "error".
     */
    protected static boolean valido(String... validaciones) {
        // Only the exact string "error" counts. No arguments gives true.
        return !Arrays.asList(validaciones).contains("error");
    }

    /**
     * Si resultado es true recarga la lista del módulo, avisa del éxito y cierra; si no, avisa del
     * error y deja la ventana abierta.
     */
    protected void terminar(boolean resultado, String mensaje, Runnable recargar) {
        if (resultado) {
            // The list is reloaded before the alert, so it is already up to date behind it.
            // recargar must not be null when resultado is true.
            recargar.run();
            General.showAlert(this, "¡Muy Bien Hecho!", mensaje, "success");
            dispose();
        } else {
            // The window stays open so the user can correct the data and try again.
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }

    /**
     * Pantalla de información: el encabezado y el estatus junto a la foto (arriba a la izquierda si
     * la foto está oculta), debajo un dato por línea, dado como etiqueta y valor, y el botón de
     * acción de estatus. Devuelve las etiquetas de los valores, en orden.
     */
    protected JLabel[] mostrarInfo(String encabezado, String estatus, boolean activo, String... datos) {
        // The photo spans x 20 to 140, so text starts at 160 beside it. Rows start under the photo
        // at y 160, or at 120 when it is hidden.
        int x = fotoPerfil.isVisible() ? 160 : 20, y = fotoPerfil.isVisible() ? 160 : 120;
        JLabel lblEncabezado = new JLabel(encabezado);
        lblEncabezado.setFont(new Font("Segoe UI", Font.BOLD, 18));
        // Header and status end at x 500: 340 wide beside the photo, 480 wide without it.
        tarjeta.add(lblEncabezado, new AbsoluteConstraints(x, 40, 500 - x, 30));
        JLabel lblEstatus = new JLabel(estatus);
        lblEstatus.setFont(new Font("Segoe UI", Font.BOLD, 14));
        lblEstatus.setForeground(activo ? General.bg_success : General.bg_danger);
        tarjeta.add(lblEstatus, new AbsoluteConstraints(x, 80, 500 - x, 25));
        // datos alternates label and value. An odd last element has no pair and is ignored, so 7
        // strings give 3 rows.
        JLabel[] valores = new JLabel[datos.length / 2];
        for (int i = 0; i < valores.length; i++) {
            JLabel lblDato = new JLabel(datos[2 * i]);
            lblDato.setFont(new Font("Segoe UI", Font.BOLD, 14));
            // Rows are 32 apart and 28 high, leaving a 4-pixel gap.
            tarjeta.add(lblDato, new AbsoluteConstraints(30, y + 32 * i, 130, 28));
            valores[i] = new JLabel(datos[2 * i + 1]);
            valores[i].setFont(new Font("Segoe UI", Font.PLAIN, 15));
            // Labels run from x 30 to 160 and values from 170 to 490, inside the 520-wide card.
            tarjeta.add(valores[i], new AbsoluteConstraints(170, y + 32 * i, 320, 28));
        }
        // Height is y + 10 + 32 per row. With the photo visible and 3 rows: 160 + 10 + 96 = 266.
        tarjeta.setPreferredSize(new Dimension(520, y + 10 + 32 * valores.length));
        botonEstatus(activo);
        // pack runs after the card and the button are final, so the layout uses their sizes.
        pack();
        return valores;
    }

    /**
     * El botón de acción cambia el estatus: Inhabilitar si está activo, si no Habilitar.
     */
    protected void botonEstatus(boolean activo) {
        // Only text, colours and icon change; the click still runs the subclass's accion().
        btnAccion.setText(activo ? "Inhabilitar" : "Habilitar");
        btnAccion.setBackground(activo ? new Color(204, 0, 0) : new Color(0, 153, 51));
        btnAccion.setBackgroundHover(activo ? new Color(221, 11, 11) : new Color(13, 178, 68));
        btnAccion.setIcons(activo ? ValoresEnum.ICONS.DELETE : ValoresEnum.ICONS.CHECK);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        lblTitulo = new javax.swing.JLabel();
        lblSubtitulo = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        tarjeta = new javax.swing.JPanel();
        fotoPerfil = new RSMaterialComponent.RSPanelBorderImage();
        btnFoto = new RSMaterialComponent.RSButtonMaterialIconOne();
        pnlAccion = new javax.swing.JPanel();
        btnAccion = new RSMaterialComponent.RSButtonMaterialIconOne();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));
        pnlForm.setLayout(new java.awt.GridBagLayout());

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 0, 255));
        rSPanelBorder1.setRound(5);
        rSPanelBorder1.setLayout(new java.awt.BorderLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(0, 176, 255));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(0, 0, 255));
        rSPanelMaterialGradient1.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient1.setPreferredSize(new java.awt.Dimension(520, 70));
        rSPanelMaterialGradient1.setLayout(new java.awt.GridBagLayout());

        lblTitulo.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        rSPanelMaterialGradient1.add(lblTitulo, gridBagConstraints);

        lblSubtitulo.setFont(new java.awt.Font("Segoe UI", 2, 13)); // NOI18N
        lblSubtitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblSubtitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 0, 0);
        rSPanelMaterialGradient1.add(lblSubtitulo, gridBagConstraints);

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setBackgroundHover(new java.awt.Color(204, 0, 0));
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.setPreferredSize(new java.awt.Dimension(40, 40));
        btnCerrar.setRound(8);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        rSPanelMaterialGradient1.add(btnCerrar, gridBagConstraints);

        rSPanelBorder1.add(rSPanelMaterialGradient1, java.awt.BorderLayout.NORTH);

        tarjeta.setOpaque(false);
        tarjeta.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The default image stays until a file is chosen. rutaFoto remains null meanwhile, so
        // archivoFoto returns null.
        fotoPerfil.setImagen(General.loadDefaultImage());
        fotoPerfil.setShapePanel(ValoresEnum.PANEL_FORMA.CIRCLE);
        fotoPerfil.setWidthBorder(3);
        tarjeta.add(fotoPerfil, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 120, 120));

        btnFoto.setBackground(new java.awt.Color(0, 102, 204));
        btnFoto.setForeground(new java.awt.Color(255, 255, 255));
        btnFoto.setText("Foto");
        btnFoto.setToolTipText("Elegir foto (opcional)");
        // Hidden by default. Only screens that take a photo show it.
        btnFoto.setVisible(false);
        btnFoto.setBackgroundHover(new java.awt.Color(0, 51, 204));
        btnFoto.setIcons(ValoresEnum.ICONS.FOLDER);
        btnFoto.setRound(5);
        btnFoto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFotoActionPerformed(evt);
            }
        });
        // Sits under the photo at y 150, in the same x 20 to 140 column.
        tarjeta.add(btnFoto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 150, 120, 30));

        rSPanelBorder1.add(tarjeta, java.awt.BorderLayout.CENTER);

        pnlAccion.setOpaque(false);
        pnlAccion.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 5, 15));

        btnAccion.setBackground(new java.awt.Color(0, 153, 51));
        btnAccion.setForeground(new java.awt.Color(255, 255, 255));
        btnAccion.setText("Guardar");
        btnAccion.setBackgroundHover(new java.awt.Color(13, 178, 68));
        btnAccion.setIcons(ValoresEnum.ICONS.SAVE);
        btnAccion.setPreferredSize(new java.awt.Dimension(180, 40));
        btnAccion.setRound(5);
        btnAccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAccionActionPerformed(evt);
            }
        });
        pnlAccion.add(btnAccion);

        rSPanelBorder1.add(pnlAccion, java.awt.BorderLayout.SOUTH);

        // Default constraints leave the card at its preferred size, centred in the full-screen
        // dark panel.
        pnlForm.add(rSPanelBorder1, new java.awt.GridBagConstraints());

        getContentPane().add(pnlForm, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void btnFotoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFotoActionPerformed
        String ruta = General.getFoto();
        // A null path, meaning nothing was chosen, keeps the previous photo and rutaFoto.
        if (ruta != null) {
            rutaFoto = ruta;
            fotoPerfil.setImagen(new ImageIcon(ruta));
        }
    }//GEN-LAST:event_btnFotoActionPerformed

    private void btnAccionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAccionActionPerformed
        // Does nothing unless the subclass overrides accion().
        accion();
    }//GEN-LAST:event_btnAccionActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected RSMaterialComponent.RSButtonMaterialIconOne btnAccion;
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    protected RSMaterialComponent.RSButtonMaterialIconOne btnFoto;
    protected RSMaterialComponent.RSPanelBorderImage fotoPerfil;
    protected javax.swing.JLabel lblSubtitulo;
    protected javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlAccion;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    protected javax.swing.JPanel tarjeta;
    // End of variables declaration//GEN-END:variables
}
