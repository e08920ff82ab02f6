/*
 * AlertConfirmDialog asks a yes/no question and reports the answer through the aceptado flag. Sí
 * sets the flag to true before disposing; No and the window's close box just dispose, leaving it
 * false. showDialog makes the dialog visible and returns the flag. It waits for the answer only
 * when the dialog was built modal, because only then does setVisible block. Header text and colour
 * are filled as in Alert, through the shared colorTipo.
 */
package helpers.reutilizacion;

import javax.swing.JFrame;

/**
 * Modal yes/no question. The RSObjectArray carries "titulo", "msg" and "type"; showDialog shows
 * the dialog and returns true when the user answers "Sí".
 */
public class AlertConfirmDialog extends javax.swing.JDialog {

    /**
     * This stays false unless Sí is pressed, so any other way of closing reads as "No".
     */
    private boolean aceptado = false;

    public AlertConfirmDialog(JFrame parent, boolean modal, RSObjectArray datos) {
        super(parent, modal);
        initComponents();
        lblTitulo.setText(String.valueOf(datos.getValue("titulo")));
        txaMensaje.setText(String.valueOf(datos.getValue("msg")));
        pnlCabecera.setBackground(Alert.colorTipo(String.valueOf(datos.getValue("type"))));
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * With modal true, setVisible blocks until dispose. For example, pressing Sí sets aceptado to
     * true, disposes the dialog, and showDialog returns true. If the dialog is not modal, the
     * method returns false at once.
     */
    public boolean showDialog() {
        setVisible(true);
        return aceptado;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlCabecera = new javax.swing.JPanel();
        lblTitulo = new javax.swing.JLabel();
        txaMensaje = new javax.swing.JTextArea();
        pnlBotones = new javax.swing.JPanel();
        btnSi = new javax.swing.JButton();
        btnNo = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Confirmar");
        setResizable(false);

        pnlCabecera.setBackground(new java.awt.Color(1, 56, 228));

        lblTitulo.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        lblTitulo.setForeground(new java.awt.Color(255, 255, 255));
        lblTitulo.setText("Titulo");
        pnlCabecera.add(lblTitulo);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.NORTH);

        txaMensaje.setEditable(false);
        txaMensaje.setFocusable(false);
        txaMensaje.setColumns(30);
        txaMensaje.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txaMensaje.setLineWrap(true);
        txaMensaje.setWrapStyleWord(true);
        txaMensaje.setBorder(javax.swing.BorderFactory.createEmptyBorder(15, 15, 15, 15));
        getContentPane().add(txaMensaje, java.awt.BorderLayout.CENTER);

        btnSi.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnSi.setText("Sí");
        btnSi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSiActionPerformed(evt);
            }
        });
        pnlBotones.add(btnSi);

        btnNo.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnNo.setText("No");
        btnNo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNoActionPerformed(evt);
            }
        });
        pnlBotones.add(btnNo);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.SOUTH);
        // Enter answers Sí.
        getRootPane().setDefaultButton(btnSi);
    }

    private void btnSiActionPerformed(java.awt.event.ActionEvent evt) {
        // The flag must be set before dispose, because dispose is what releases the waiting
        // showDialog.
        aceptado = true;
        dispose();
    }

    private void btnNoActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnNo;
    private javax.swing.JButton btnSi;
    private javax.swing.JLabel lblTitulo;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTextArea txaMensaje;
    // End of variables declaration
}
