/*
 * Renders a sales report to a PDF on the user's Desktop with iText, then asks the platform to open
 * it. The constructor stores the texts, totals, flags, column names and row data, and prepares the
 * Document, the title and the highlight font. crearPlantilla writes the logo, title, metadata,
 * body text, highlighted line, table, optional totals and footer, in that order. Table cells are
 * looked up in each row map by lower-cased column name. The Document is created in the
 * constructor, closed at the end of crearPlantilla, and never recreated.
 */
package helpers.reutilizacion;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class PlantillaPdf {

    String descripcion;

    String fechaNow;

    String lorem;

    String descuento;

    String subTotal;

    String total,totalEfectivo,totalApps,totalTarjetas;

    /**
     * Only the inner maps are printed, one per table row, in the outer map's iteration order. The
     * Integer keys themselves never appear in the PDF.
     */
    Map<Integer, Map<String, Object>> datosVentas;

    String periodoReporte;

    /**
     * These flags decide which of the subtotal, discount and totals sections follow the table.
     */
    boolean incluirDescuento,incluirSubtotal,incluirTotales;

    String nombreArchivo;

    /**
     * Text of the underlined, shaded line printed between the body text and the table.
     */
    String pedazo;

    /**
     * Serves as the header row and, lower-cased, as the keys read from each row map. Its length
     * sets the number of table columns.
     */
    String[] columnas;

    Document documento;

    Paragraph titulo;

    Font fuente;

    BaseColor fondoColorChunk = new BaseColor(230, 230, 250);

    /**
     * tituloReportePersonalizado is not kept as a field; it only becomes the text of titulo.
     */
    public PlantillaPdf(String tituloReportePersonalizado,
            String fechaNow,String descripcion,
            String lorem,
            String descuento,String subTotal,String total,
            String totalEfectivo,String totalApps,String totalTarjetas,   
            Map<Integer, Map<String, Object>> datosVentas,
            String periodoReporte,boolean incluirDescuento,boolean incluirSubTotal,boolean incluirTotales,
            String nombreArchivo, String pedazo,String []columnas) {
        this.descripcion = descripcion;
        this.fechaNow = fechaNow;
        this.lorem = lorem;
        this.descuento = descuento;
        this.subTotal = subTotal;
        this.total = total;
        this.totalEfectivo = totalEfectivo;
        this.totalApps = totalApps;
        this.totalTarjetas = totalTarjetas;
        this.datosVentas = datosVentas;
        this.periodoReporte = periodoReporte;
        this.incluirDescuento = incluirDescuento;
        this.incluirSubtotal = incluirSubTotal;
        this.incluirTotales = incluirTotales;
        this.nombreArchivo = nombreArchivo;
        this.pedazo = pedazo;
        this.columnas = columnas;

        this.documento = new Document();
        BaseColor textoColor = new BaseColor(0, 102, 204); // Azul
        this.titulo = new Paragraph(tituloReportePersonalizado,
                FontFactory.getFont("Helvetica-Bold", 16, textoColor));
        this.titulo.setAlignment(Element.ALIGN_CENTER);

        BaseColor textoColorChunk = new BaseColor(0, 102, 204); // Azul
        this.fuente = FontFactory.getFont("Helvetica", 16, Font.BOLDITALIC, textoColorChunk);

    }

  /**
   * Returns the absolute path of the written PDF, or null if writing failed, and shows an alert in
   * both cases. A file with the same name is overwritten, and the Desktop folder is created if
   * missing.
   */
  public String crearPlantilla() {
    String rutaSalidaPdf = null;

    try {
        // Ruta absoluta del escritorio
        String escritorio = System.getProperty("user.home") + File.separator + "Desktop";
        new File(escritorio).mkdirs();
        rutaSalidaPdf = escritorio + File.separator + nombreArchivo + ".pdf";

        // Usa la ruta absoluta del escritorio
        PdfWriter.getInstance(documento, new FileOutputStream(rutaSalidaPdf));
        documento.open();


        // Logo
        try (InputStream is = PlantillaPdf.class.getResourceAsStream("/resources/LOGOV1.png")) {
            if (is != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                int nRead;
                // Copies the resource in 1 KB blocks until read returns -1, so Image.getInstance
                // gets the complete bytes. A null stream (resource not found) just leaves out the
                // logo.
                while ((nRead = is.read(data, 0, data.length)) != -1) {
                    buffer.write(data, 0, nRead);
                }
                Image imagen = Image.getInstance(buffer.toByteArray());
                // Shrinks or grows the logo to fit an 80×80 point box while keeping its aspect
                // ratio.
                imagen.scaleToFit(80, 80);
                imagen.setAlignment(Image.ALIGN_LEFT);
                documento.add(imagen);
            }
        }

        // Título
        titulo.setAlignment(Element.ALIGN_CENTER);
        documento.add(titulo);
        documento.add(new Paragraph(" "));

        // Metadatos
        documento.add(new Paragraph("Fecha de generación: " + fechaNow));
        documento.add(new Paragraph(periodoReporte));
        documento.add(new Paragraph("Descripción: " + descripcion));
        documento.add(Chunk.NEWLINE);

        // lorem
        Paragraph texto = new Paragraph(lorem + " ");
        texto.setAlignment(Element.ALIGN_JUSTIFIED);
        documento.add(texto);

        // Chunk
        Chunk chunk = new Chunk(pedazo, fuente);
        // Draws the underline 0.1 pt thick and 2 pt below the baseline.
        chunk.setUnderline(0.1f, -2f);
        chunk.setBackground(fondoColorChunk);
        Paragraph parrafo = new Paragraph();
        parrafo.add(chunk);
        parrafo.setAlignment(Element.ALIGN_CENTER);
        parrafo.setIndentationLeft(20);
        parrafo.setIndentationRight(20);
        parrafo.setSpacingBefore(10);
        parrafo.setSpacingAfter(20);
        parrafo.setLeading(20f);
        documento.add(parrafo);

        // Tabla
        PdfPTable tabla = new PdfPTable(columnas.length);
        tabla.setWidthPercentage(100);

        for (String encabezado : columnas) {
            PdfPCell celda = new PdfPCell(new Phrase(encabezado));
            celda.setBackgroundColor(BaseColor.ORANGE);
            tabla.addCell(celda);
        }

        for (Map<String, Object> fila : datosVentas.values()) {
            for (String col : columnas) {
                // Each row gives one cell per header, in columnas order. For example the header
                // "Total" reads the key "total". A missing key prints an empty cell, while a key
                // mapped to null prints the text "null".
                tabla.addCell(String.valueOf(fila.getOrDefault(col.toLowerCase(), "")));
            }
        }

        documento.add(tabla);

        // Total
        if( this.incluirSubtotal){
            documento.add(Chunk.NEWLINE);
            Paragraph totalFinal = new Paragraph("VALOR NETO: $" + subTotal);
            totalFinal.setAlignment(Element.ALIGN_RIGHT);
            documento.add(totalFinal);
        }

        if(this.incluirDescuento){
            documento.add(Chunk.NEWLINE);
            Paragraph totalFinal = new Paragraph("DESCUENTO: $" + descuento);
            totalFinal.setAlignment(Element.ALIGN_RIGHT);
            documento.add(totalFinal);
        }
        if(this.incluirTotales){
            documento.add(Chunk.NEWLINE);
                Paragraph seccionTotales = new Paragraph();
                seccionTotales.setAlignment(Element.ALIGN_RIGHT);

                seccionTotales.add(new Chunk("Total Efectivo: $" + totalEfectivo + "\n"));
                seccionTotales.add(new Chunk("Total Apps: $" + totalApps + "\n"));
                seccionTotales.add(new Chunk("Total Tarjetas: $" + totalTarjetas + "\n"));
                // The leading "\n" leaves a blank line between the three partial totals and TOTAL.
                seccionTotales.add(new Chunk("\nTOTAL: $" + total));

                documento.add(seccionTotales);
        }
        // Pie
        documento.add(new Paragraph("Gracias por confiar en TIENDADEMO.EXAMPLE",
                FontFactory.getFont("Helvetica-Oblique", 10)));
        
            // The success alert appears before the document is closed in finally.
            General.showAlert(null, "¡Muy Bien Hecho!", "Reporte Generado con éxito", "success");

    } catch (IOException | DocumentException e) {
        e.printStackTrace();
        General.showAlert(null, "Ops, algo salio mal", "No se pudo generar el reporte", "error");
        return null;
    } finally {
        // Closing finishes writing the PDF to disk, which has to happen before the file is opened
        // below.
        documento.close(); // Cierra el documento PRIMERO
    }

   try {
    // Construir la ruta absoluta correctamente
    File archivo = new File(System.getProperty("user.home") + File.separator + "Desktop" + File.separator + nombreArchivo + ".pdf");

     if (archivo.exists()) {         
       // Desktop.getDesktop() throws UnsupportedOperationException on headless or unsupported
       // platforms; then the PDF stays written and is just not opened.
       Desktop.getDesktop().open(archivo);
        System.out.println("📂 PDF abierto automáticamente.");
      } else {
        System.err.println("❌ No se encontró el archivo para abrir.");
       }

    } catch (IOException | RuntimeException e) {
     System.err.println("❌ No se pudo abrir el PDF automáticamente.");
      e.printStackTrace();
    }
     // Reached only when the PDF was written; a failed write returns null above.
     return rutaSalidaPdf;

        
    }
}
