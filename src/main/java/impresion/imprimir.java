package impresion;

import controllers.ConfigController;

import helpers.reutilizacion.General;

import java.awt.Graphics2D;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Print window: shows a sale ticket (infoPrint80mm) or a barcode label (infoPrintCodigo) and
 * prints it on the default printer with no dialog.
 */
public class imprimir extends javax.swing.JFrame {

    /**
     * Ticket printer: "impresora58" is 58 mm paper, anything else 80 mm (the sale ticket is
     * narrowed for 58 mm in imprimirAutomatico, infoPrintCodigo scales the label by it).
     */
    public static String tipoTicket = ConfigController.impresora;

    /**
     * The panel last shown. It is null until setDataImp or setDataCodigo runs, and
     * imprimirAutomatico casts it to Printable.
     */
    private JPanel panel;

    public imprimir() {
        initComponents();
        setLocationRelativeTo(null);
    }

    /**
     * Shows a sale ticket; imprimirAutomatico prints whatever was shown last.
     */
    public void setDataImp(TicketData data) {
        infoPrint80mm ticket = new infoPrint80mm();
        ticket.setData(data);
        mostrar(ticket);
    }

    /**
     * Shows a barcode label in place of any ticket shown before.
     */
    public void setDataCodigo(TicketData data) {
        infoPrintCodigo codigo = new infoPrintCodigo();
        codigo.setData(data);
        mostrar(codigo);
    }

    private void mostrar(JPanel p) {
        panel = p;
        scrollPanel.setViewportView(p);
        // Packed here so the panel is laid out before printing, even while the window is hidden.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Prints the panel on the default printer, on that printer's default page (a ticket printer
     * gives its roll width).
     */
    public void imprimirAutomatico() {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setJobName("Ticket POS");
        // Both panel types must implement Printable; any other panel here throws
        // ClassCastException.
        Printable hoja = (Printable) panel;
        if (panel instanceof infoPrint80mm && "impresora58".equals(tipoTicket)) {
            // A 58 mm roll: the ticket is drawn at 58/80 of its 80 mm width.
            hoja = (g, pf, pagina) -> {
                Graphics2D g2 = (Graphics2D) g;
                // Scaling is done around the imageable origin (move there, shrink, move back), so
                // the page margin stays and only the drawing shrinks.
                g2.translate(pf.getImageableX(), pf.getImageableY());
                // 58 / 80.0 = 0.725; the double literal matters, since the integer division 58 /
                // 80 would be 0. Example: 80 mm of content becomes 80 × 0.725 = 58 mm.
                g2.scale(58 / 80.0, 58 / 80.0);
                g2.translate(-pf.getImageableX(), -pf.getImageableY());
                return ((Printable) panel).print(g2, pf, pagina);
            };
        }
        job.setPrintable(hoja);
        try {
            // No printDialog call comes first, so the job goes straight to the default printer.
            job.print();
        } catch (PrinterException ex) {
            Logger.getLogger(imprimir.class.getName()).log(Level.SEVERE, null, ex);
            General.showAlert(this, "Ops", "No se pudo imprimir: " + ex.getMessage(), "error");
        }
        // Printing lays the HTML labels out again and can change the panel's preferred size.
        pack();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        scrollPanel = new javax.swing.JScrollPane();
        pnlBotones = new javax.swing.JPanel();
        btnImprimir = new javax.swing.JButton();
        btnCerrar = new javax.swing.JButton();

        // Closing disposes only this window and leaves the program running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        scrollPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        scrollPanel.getViewport().setBackground(new java.awt.Color(255, 255, 255));
        getContentPane().add(scrollPanel, java.awt.BorderLayout.CENTER);

        btnImprimir.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        pnlBotones.add(btnImprimir);

        btnCerrar.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnCerrar.setText("Cerrar");
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnCerrar);

        getContentPane().add(pnlBotones, java.awt.BorderLayout.SOUTH);

        pack();
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        imprimirAutomatico();
    }

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    // Variables declaration - do not modify
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JScrollPane scrollPanel;
    // End of variables declaration
}
