/*
 * Shows a ticket's code as a QR image, drawn twice, and as a Code 128 barcode, with product and
 * category text, and prints the whole panel as one page. The constructor builds the labels.
 * setData then stores a TicketData and calls cargarDatos, which renders images with ZXing and
 * JBarcodeBean and sets them as label icons. print paints the panel scaled onto the printer page.
 * Image sizes and print scale both depend on whether imprimir.tipoTicket equals "impresora58".
 */
package impresion;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import jbarcodebean.JBarcodeBean;

import net.sourceforge.jbarcodebean.model.Code128;

public class infoPrintCodigo extends JPanel implements Printable {

    /**
     * One bean per panel, reconfigured with the new code on each cargarDatos call.
     */
    JBarcodeBean barcode = new JBarcodeBean();
    private static BufferedImage imagenPrint = null;
    
    /**
     * Null until setData runs, and cargarDatos dereferences it, so setData must receive a non-null
     * value.
     */
    private TicketData data; 

    public infoPrintCodigo() {
        initComponents();
    }

    /**
     * Rebuilds both code images from data.codigo. When that value is null or blank it clears the QR and
     * barcode icons and returns early, so the product and category labels keep their earlier text.
     */
    private void cargarDatos() {
        Color colorFrente = Color.BLACK;
        Color colorFondo = Color.WHITE;

        String datoAEncodificar = data.codigo; 
        if (datoAEncodificar == null || datoAEncodificar.trim().isEmpty()) {
            codigoQr.setIcon(null);
            codigoQr1.setIcon(null);
            lblImagen.setIcon(null);
            return;
        }
        datoAEncodificar = datoAEncodificar.trim();
        
        lblProducto.setText("<html><body style='width: 100%;'>" + data.producto + "</body></html>");
        lblCategoria.setText("<html><body style='width: 100%;'>" + data.categoria + "</body></html>");

        // The length of the trimmed code drives the size growth below and the choice to skip the
        // barcode.
        int largo = datoAEncodificar.length();

        int qrTam = 80; 
        int barrasAncho = 185; 
        int barrasAlto = 30;   

        // The 58 printer keeps a 185x30 barcode area; any other ticket type gets 210x35.
        if ("impresora58".equals(imprimir.tipoTicket)) {
             barrasAncho = 185; 
        } else {
             barrasAncho = 210; 
             barrasAlto = 35;
        }
        
        // A code of 25 characters gives a 100 px QR, and one of 45 characters gives 120 px, so
        // denser codes get more pixels per module.
        if (largo > 20) { barrasAncho += 40; qrTam += 20; }
        if (largo > 40) { qrTam += 20; }

        codigoQr.setHorizontalAlignment(SwingConstants.LEFT);
        lblImagen.setHorizontalAlignment(SwingConstants.LEFT);

        // --- GENERACIÓN QR ---
        try {
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Uses a one-module quiet zone instead of ZXing's wider default, so the QR fills more
            // of its small label.
            hints.put(EncodeHintType.MARGIN, 1); 
            
            // ZXing scales the symbol into the requested size, so the matrix is qrTam by qrTam and
            // the loop below can read every cell.
            BitMatrix bitMatrix = qrCodeWriter.encode(datoAEncodificar, BarcodeFormat.QR_CODE, qrTam, qrTam, hints);
            
            BufferedImage qrImage = new BufferedImage(qrTam, qrTam, BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < qrTam; x++) {
                for (int y = 0; y < qrTam; y++) {
                    // Copies each matrix cell into one pixel: black where the module is set, white
                    // elsewhere.
                    qrImage.setRGB(x, y, bitMatrix.get(x, y) ? colorFrente.getRGB() : colorFondo.getRGB());
                }
            }
            codigoQr.setIcon(new ImageIcon(qrImage));
            // Both QR labels get the same image, which prints the code twice side by side.
            codigoQr1.setIcon(new ImageIcon(qrImage));
            
        } catch (Exception e) {
            System.out.println("Error QR: " + e.getMessage());
            codigoQr.setIcon(null);
            codigoQr1.setIcon(null);
        }

        // --- GENERACIÓN CÓDIGO DE BARRAS ---
        try {
            // Codes over 20 characters get no barcode, and the QR is left as the only code; this
            // return ends the method.
            if (largo > 20) {  
                lblImagen.setIcon(null);
                return;
            }

            barcode.setCode(datoAEncodificar);
            barcode.setCodeType(new Code128());
            barcode.setCheckDigit(true);
            barcode.setShowText(true);
            barcode.setFont(new Font("Arial", Font.PLAIN, 11));
            barcode.setNarrowestBarWidth(1); 

            // Adds 15 px below the bars for the printed text; for a non-58 ticket the image is
            // 210x50.
            int altoConTexto = barrasAlto + 15; 
            
            BufferedImage buffer = new BufferedImage(barrasAncho, altoConTexto, BufferedImage.TYPE_BYTE_BINARY);
            Graphics2D g2 = buffer.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            
            // A new binary image starts with all pixels black, so it is painted white before the
            // bars are laid over it.
            g2.setColor(Color.WHITE);
            g2.fillRect(0, 0, barrasAncho, altoConTexto);
            
            // The barcode is drawn into a separate image of the same size, then composed onto the
            // white buffer.
            BufferedImage barras = barcode.draw(new BufferedImage(barrasAncho, altoConTexto, BufferedImage.TYPE_BYTE_BINARY));
            
            g2.drawImage(barras, 0, 0, null);
            g2.dispose();
            
            lblImagen.setIcon(new ImageIcon(buffer));

        } catch (Exception e) {
            System.out.println("Error Barras: " + e.getMessage());
            lblImagen.setIcon(null);
        }
    }

    /**
     * Entry point for content; each call replaces the data and rebuilds the images right away.
     */
    public void setData(TicketData data) {
        this.data = data;
        cargarDatos();
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Labels are created here before any data, so they show the placeholder text until setData
        // sets a non-blank code.
        lblProducto = new JLabel();
        lblImagen = new JLabel();
        codigoQr = new JLabel();
        codigoQr1 = new JLabel();
        lblCategoria = new JLabel();

        setBackground(new Color(255, 255, 255));

        lblProducto.setBackground(new Color(255, 255, 255));
        lblProducto.setFont(new Font("Arial", 1, 11));
        lblProducto.setForeground(new Color(0, 0, 0));
        lblProducto.setHorizontalAlignment(SwingConstants.LEFT);
        lblProducto.setText("jLabel1");
        lblProducto.setVerticalAlignment(SwingConstants.TOP);
        lblProducto.setHorizontalTextPosition(SwingConstants.LEFT);

        lblImagen.setBackground(new Color(255, 255, 255));
        lblImagen.setFont(new Font("Arial", 0, 3));
        lblImagen.setForeground(new Color(0, 0, 0));
        lblImagen.setHorizontalAlignment(SwingConstants.LEFT);
        lblImagen.setHorizontalTextPosition(SwingConstants.LEFT);
        lblImagen.setVerticalTextPosition(SwingConstants.BOTTOM);

        codigoQr.setBackground(new Color(255, 255, 255));
        codigoQr.setFont(new Font("Arial", 0, 8));
        codigoQr.setForeground(new Color(0, 0, 0));
        codigoQr.setHorizontalAlignment(SwingConstants.LEFT);
        codigoQr.setHorizontalTextPosition(SwingConstants.LEFT);
        codigoQr.setVerticalTextPosition(SwingConstants.BOTTOM);

        codigoQr1.setBackground(new Color(255, 255, 255));
        codigoQr1.setFont(new Font("Arial", 0, 8));
        codigoQr1.setForeground(new Color(0, 0, 0));
        codigoQr1.setHorizontalAlignment(SwingConstants.LEFT);
        codigoQr1.setHorizontalTextPosition(SwingConstants.LEFT);
        codigoQr1.setVerticalTextPosition(SwingConstants.BOTTOM);

        lblCategoria.setText("jLabel1");

        // The wide fixed trailing gaps keep the content in a narrow left column, which suits the
        // scaled ticket print.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblProducto, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addGap(245, 245, 245))
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblImagen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addComponent(codigoQr, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(codigoQr1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(236, 236, 236))
            .addGroup(layout.createSequentialGroup()
                .addComponent(lblCategoria)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From top to bottom: the QR pair, a 7 px gap, the barcode, the product, the category,
        // then 160 px of trailing space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(codigoQr, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)
                    .addComponent(codigoQr1, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                .addGap(7, 7, 7)
                .addComponent(lblImagen, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblProducto, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblCategoria)
                .addGap(160, 160, 160))
        );
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // The ticket is a single page, so any index after the first ends the print job.
        if (pageIndex > 0) return Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        double scale;
        // The 58 printer gets the smaller 0.5 scale; any other ticket type is drawn at 0.6.
        if ("impresora58".equals(imprimir.tipoTicket)) {
            scale = 0.5; 
        } else {
            scale = 0.6; 
        }
        // Shifted to the imageable area, so a page with a top margin does not clip the codes.
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.scale(scale, scale);
        // printAll paints the panel and its child labels through the scaled graphics.
        this.printAll(g2);
        return Printable.PAGE_EXISTS;
    }

    /**
     * These labels are created in initComponents and are filled by cargarDatos.
     */
    private javax.swing.JLabel codigoQr;
    private javax.swing.JLabel codigoQr1;
    private javax.swing.JLabel lblCategoria;
    private javax.swing.JLabel lblImagen;
    private javax.swing.JLabel lblProducto;
}
