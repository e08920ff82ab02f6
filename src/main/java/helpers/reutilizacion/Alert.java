/*
 * Alert shows one modal message: a header strip with the title, a read-only wrapping text area
 * with the message, and an Aceptar button that closes it. The constructor builds the components
 * first and only then fills them from the RSObjectArray. It then sizes the window to that content
 * and centres it on the parent. colorTipo maps the type text to a header colour, and
 * AlertConfirmDialog reuses it.
 */
package helpers.reutilizacion;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * Modal message dialog used by General.showAlert. The RSObjectArray carries "titulo", "msg" and
 * "type" ("error", "success", "warning"; anything else is shown as information).
 */
public class Alert extends javax.swing.JDialog {

    /**
     * Keys missing from datos read as null, and String.valueOf turns that into the text "null". A
     * missing "type" therefore falls to the default colour.
     */
    public Alert(JFrame parent, boolean modal, RSObjectArray datos) {
        super(parent, modal);
        initComponents();
        lblTitulo.setText(String.valueOf(datos.getValue("titulo")));
        txaMensaje.setText(String.valueOf(datos.getValue("msg")));
        pnlCabecera.setBackground(colorTipo(String.valueOf(datos.getValue("type"))));
        // pack runs after the texts are set, so the window fits this title and message. Centring
        // comes after it so it uses the final size.
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * String.valueOf never yields null here, so the switch cannot get a null. An unknown type, for
     * example "info", returns bg_primary.
     */
    static Color colorTipo(String type) {
        switch (type) {
            case "error":
                return General.bg_danger;
            case "success":
                return General.bg_success;
            case "warning":
                return General.bg_warning;
            default:
                return General.bg_primary;
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlCabecera = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        txaMensaje = new javax.swing.JTextArea();
        pnlBotones = new javax.swing.JPanel();
        btnAceptar = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Aviso");
        setResizable(false);

        // This is only the designer colour; the constructor replaces it with the colour from
        // colorTipo.
        pnlCabecera.setBackground(new java.awt.Color(1, 56, 228));

        lblTitulo.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("Titulo");
        pnlCabecera.add(lblTitulo);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.NORTH);

        txaMensaje.setEditable(false);
        txaMensaje.setFocusable(false);
        // Thirty columns give the preferred width that pack uses. With word wrapping, a long
        // message grows downward instead of widening the dialog.
        txaMensaje.setColumns(30);
        txaMensaje.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txaMensaje.setLineWrap(true);
        txaMensaje.setWrapStyleWord(true);
        txaMensaje.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 15, 15, 15));
        getContentPane().add(txaMensaje, java.awt.BorderLayout.CENTER);

        btnAceptar.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnAceptar);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.SOUTH);
        // Enter presses Aceptar.
        getRootPane().setDefaultButton(btnAceptar);
    }

    private void btnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // Disposing a modal dialog lets the caller's setVisible return.
        dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnAceptar;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTextArea txaMensaje;
    // End of variables declaration
}
