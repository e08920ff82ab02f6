/*
 * Edits an existing product. The constructor builds the form, lists all categories, then copies
 * the product's stored values and picture into the fields. The chosen category lives in
 * idCategoria, seeded from the product and replaced only by a click on a category row, because the
 * category text box cannot be typed in. On accept, accion runs every validator and, if all report
 * success, builds a map of new values and passes it with the optional new photo to
 * updateInfoProducto, then refreshes the Products screen if one is registered.
 */
package views.productos;

import controllers.CategoriasController;
import controllers.ProductosController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

import java.awt.Color;
import java.io.InputStream;

import javax.swing.ImageIcon;

import necesario.FormatoDinero;

import rojeru_san.efectos.ValoresEnum;

/**
 * Edits a product with the keys ProductosController.showEditinfo gives (id, idCategoria,
 * codigounicoproducto, nombre, nombrecategoria, stockactual, precio, garantia, descripcion).
 */
public class formUpdateProducto extends VentanaTarjeta {

    /**
     * Supplies the product picture on open and the update call on save.
     */
    private final ProductosController prodCL = new ProductosController();
    /**
     * Fills the category picker table on open and on every search.
     */
    private final CategoriasController categCL = new CategoriasController();
    /**
     * Original values of the product; its id picks the picture loaded on open and the row that
     * accion updates.
     */
    private final RSObjectArray datos;
    /**
     * Category id sent as categoriaid; it starts as the product's current category and changes
     * only in tablaMouseClicked, so the saved id follows the last clicked row, not any text in the
     * category box.
     */
    private String idCategoria;

    public formUpdateProducto(RSObjectArray datos) {
        super("Editar Producto");
        this.datos = datos;
        initComponents();
        btnFoto.setVisible(true);
        colores(new Color(255, 136, 0), new Color(204, 102, 0));
        // Lists every category with an empty filter before the fields are filled, so the picker is
        // ready when the form appears.
        categCL.listarCategoria(tabla, "");
        iniCampos();
    }

    private void iniCampos() {
        // The seven error labels are recoloured to white before any check runs; the validators in
        // accion write into these same labels later.
        lblErrorCodigo.setForeground(Color.white);
        lblErrorNombre.setForeground(Color.white);
        lblErrorCategoria.setForeground(Color.white);
        lblErrorStock.setForeground(Color.white);
        lblErrorPrecio.setForeground(Color.white);
        lblErrorGarantia.setForeground(Color.white);
        lblErrorDescripcion.setForeground(Color.white);
        // idCategoria has to be seeded here, otherwise saving without clicking a category row
        // would send a null categoriaid.
        idCategoria = (String) datos.getValue("idCategoria");
        codigo.setText((String) datos.getValue("codigounicoproducto"));
        nombreProducto.setText((String) datos.getValue("nombre"));
        categoria.setText((String) datos.getValue("nombrecategoria"));
        stockActual.setText((String) datos.getValue("stockactual"));
        txtNumero.setText((String) datos.getValue("precio"));
        // The raw stored price is put in first and then formatted by the same call the key handler
        // uses, so the field looks as it would after typing.
        FormatoDinero.aplicar(txtNumero);
        garantia.setSelectedItem(datos.getValue("garantia"));
        descripcion.setText((String) datos.getValue("descripcion"));
        // The picture is fetched by product id; when listarImg returns null, fotoPerfil keeps
        // whatever it already showed.
        ImageIcon img = prodCL.listarImg((String) datos.getValue("id"));
        if (img != null) {
            fotoPerfil.setImagen(img);
        }
    }

    /**
     * Same checks as the add form; the photo column is only written when a new photo was chosen.
     */
    @Override
    protected void accion() {
        // Each validator is called and stored before the combined test, so all seven error labels
        // are updated in one pass instead of stopping at the first failing field.
        String codigoV = FormValidate.validarCampos(codigo, lblErrorCodigo, "requerid", 0, 0);
        String nombreV = FormValidate.validarCampos(nombreProducto, lblErrorNombre, "minienght", 2, 0);
        String categoriaV = FormValidate.validarCampos(categoria, lblErrorCategoria, "requerid", 0, 0);
        String stockV = FormValidate.validarCampos(stockActual, lblErrorStock, "minmaxienght", 1, 3);
        String precioV = FormValidate.validarCamposRSTextFieldMaterialIcon(txtNumero, lblErrorPrecio, "requerid");
        String garantiaV = FormValidate.validarComboBox(garantia, lblErrorGarantia, "requerid");
        String descripcionV = FormValidate.validarCamposTextArea(descripcion, lblErrorDescripcion, "minmaxienght", 0, 250);
        // Nothing is saved unless all seven results are exactly success; otherwise accion returns
        // without calling the controller.
        if (codigoV.equals("success") && nombreV.equals("success") && categoriaV.equals("success") && stockV.equals("success")
                && precioV.equals("success") && garantiaV.equals("success") && descripcionV.equals("success")) {
            RSObjectArray nuevos = new RSObjectArray();
            // The code is stored after General.normalizarCodigoScanner, so the saved value may
            // differ from the text shown in the field.
            nuevos.add("codigounicoproducto", General.normalizarCodigoScanner(codigo.getText()));
            nuevos.add("nombre", nombreProducto.getText());
            // The id comes from idCategoria, not from the category text, which is only for
            // display.
            nuevos.add("categoriaid", idCategoria);
            nuevos.add("stockactual", stockActual.getText());
            // The price field holds text formatted by FormatoDinero.aplicar, and getValor is the
            // same helper's reading of that text for storage.
            nuevos.add("precio", FormatoDinero.getValor(txtNumero.getText()));
            nuevos.add("garantia", garantia.getSelectedItem().toString());
            nuevos.add("descripcion", descripcion.getText());
            // Editor and edit time are taken at the moment of saving, not when the form was
            // opened.
            nuevos.add("usuarioeditoid", General.getUsuario());
            nuevos.add("fechaedito", General.getNow());
            // archivoFoto is read once and the same value serves both as the data and, through its
            // null test, as the flag passed to updateInfoProducto. Example: with no new picture
            // chosen the call gets null and false.
            InputStream archivofoto = archivoFoto();
            terminar(prodCL.updateInfoProducto(datos.getValue("id"), nuevos, archivofoto, archivofoto != null),
                    "Producto actualizado con éxito", () -> {
                        // The static Products screen reference may still be null, and then there
                        // is nothing to refresh.
                        if (ProductosController.principal != null) {
                            ProductosController.principal.iniTabs();
                        }
                    });
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        codigo = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCodigo = new javax.swing.JLabel();
        nombreProducto = new RSMaterialComponent.RSTextFieldOne();
        lblErrorNombre = new javax.swing.JLabel();
        stockActual = new RSMaterialComponent.RSTextFieldOne();
        lblErrorStock = new javax.swing.JLabel();
        txtNumero = new RSMaterialComponent.RSTextFieldMaterialIcon();
        lblErrorPrecio = new javax.swing.JLabel();
        garantia = new RSMaterialComponent.RSComboBox();
        lblErrorGarantia = new javax.swing.JLabel();
        categoria = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCategoria = new javax.swing.JLabel();
        txtBuscarCategoria = new RSMaterialComponent.RSTextFieldMaterialIcon();
        jScrollPane1 = new javax.swing.JScrollPane();
        tabla = new javax.swing.JTable();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        descripcion = new javax.swing.JTextArea();
        lblErrorDescripcion = new javax.swing.JLabel();

        // Height 430 matches the bottom of the description error label, placed at y 410 with
        // height 20.
        tarjeta.setPreferredSize(new java.awt.Dimension(820, 430));

        codigo.setBorderColor(new java.awt.Color(204, 204, 204));
        codigo.setPlaceholder("Codigo Producto");
        tarjeta.add(codigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 20, 300, 40));

        lblErrorCodigo.setText("etiqueta de error");
        tarjeta.add(lblErrorCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 60, 300, 20));

        nombreProducto.setBorderColor(new java.awt.Color(204, 204, 204));
        nombreProducto.setPlaceholder("Nombre Producto");
        tarjeta.add(nombreProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 85, 300, 40));

        lblErrorNombre.setText("etiqueta de error");
        tarjeta.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 125, 300, 20));

        stockActual.setBorderColor(new java.awt.Color(204, 204, 204));
        stockActual.setPlaceholder("Stock");
        stockActual.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                stockActualKeyTyped(evt);
            }
        });
        tarjeta.add(stockActual, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 150, 100, 40));

        lblErrorStock.setText("etiqueta de error");
        tarjeta.add(lblErrorStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 190, 100, 20));

        txtNumero.setColorMaterial(new java.awt.Color(0, 204, 204));
        txtNumero.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        txtNumero.setPlaceholder("Precio");
        txtNumero.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNumeroKeyReleased(evt);
            }
        });
        tarjeta.add(txtNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 150, 190, 40));

        lblErrorPrecio.setText("etiqueta de error");
        tarjeta.add(lblErrorPrecio, new org.netbeans.lib.awtextra.AbsoluteConstraints(270, 190, 190, 20));

        // The first entry is a prompt, not a warranty; iniCampos selects the stored garantia by
        // matching it against these strings.
        garantia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Seleccionar Garantia", "0", "1 Mes", "2 Meses", "3 Meses", "4 Meses", "5 Meses", "6 Meses", "7 Meses", "8 Meses", "9 Meses", "10 Meses", "11 Meses", "12 Meses", " " }));
        garantia.setColorFondo(new java.awt.Color(255, 255, 255));
        tarjeta.add(garantia, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 215, 300, 40));

        lblErrorGarantia.setText("etiqueta de error");
        tarjeta.add(lblErrorGarantia, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 255, 300, 20));

        // Read-only, so the category can only change through a click on the table below, which
        // keeps this text and idCategoria in step.
        categoria.setEditable(false);
        categoria.setBorderColor(new java.awt.Color(204, 204, 204));
        categoria.setPlaceholder("Categoria");
        tarjeta.add(categoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 20, 320, 40));

        lblErrorCategoria.setText("etiqueta de error");
        tarjeta.add(lblErrorCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 60, 320, 20));

        txtBuscarCategoria.setColorMaterial(new java.awt.Color(102, 102, 102));
        txtBuscarCategoria.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscarCategoria.setPlaceholder("Buscar Categoria");
        txtBuscarCategoria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarCategoriaKeyReleased(evt);
            }
        });
        tarjeta.add(txtBuscarCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 85, 320, 40));

        // Columns of CategoriasController.listarCategoria: id (hidden), categoria, estatus.
        tabla.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "id", "Categoria", "Estatus"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tabla.setRowHeight(30);
        tabla.getTableHeader().setReorderingAllowed(false);
        tabla.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tabla);
        // Hides the id column; the minimum goes to 0 first because TableColumn never lets the
        // maximum fall below the current minimum.
        tabla.getColumnModel().getColumn(0).setMinWidth(0);
        tabla.getColumnModel().getColumn(0).setMaxWidth(0);

        tarjeta.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(480, 130, 320, 145));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Descripción:");
        tarjeta.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 285, 200, 25));

        descripcion.setColumns(20);
        descripcion.setLineWrap(true);
        descripcion.setRows(5);
        jScrollPane2.setViewportView(descripcion);

        tarjeta.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 310, 780, 100));

        lblErrorDescripcion.setText("etiqueta de error");
        tarjeta.add(lblErrorDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 410, 500, 20));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Filtering runs on keyTyped, which listeners receive before the character is inserted into
     * the field.
     */
    private void stockActualKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_stockActualKeyTyped
        FormValidate.numberField(evt);
    }//GEN-LAST:event_stockActualKeyTyped

    /**
     * Formatting runs on keyReleased, after the typed character is already in the text, so each
     * keystroke reformats the whole value.
     */
    private void txtNumeroKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyReleased
        FormatoDinero.aplicar(txtNumero);
    }//GEN-LAST:event_txtNumeroKeyReleased

    /**
     * The search text is passed untrimmed, so leading or trailing spaces become part of the
     * filter.
     */
    private void txtBuscarCategoriaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarCategoriaKeyReleased
        categCL.listarCategoria(tabla, txtBuscarCategoria.getText());
    }//GEN-LAST:event_txtBuscarCategoriaKeyReleased

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        // getSelectedRow gives -1 when no row is selected, and then the category is left
        // unchanged.
        int fila = tabla.getSelectedRow();
        if (fila != -1) {
            // Column 0 is the hidden id and column 1 the name, in the model order declared in
            // initComponents; column dragging is off, so view and model positions match.
            idCategoria = tabla.getValueAt(fila, 0).toString();
            categoria.setText(tabla.getValueAt(fila, 1).toString());
        }
    }//GEN-LAST:event_tablaMouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSTextFieldOne categoria;
    private RSMaterialComponent.RSTextFieldOne codigo;
    private javax.swing.JTextArea descripcion;
    private RSMaterialComponent.RSComboBox garantia;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblErrorCategoria;
    private javax.swing.JLabel lblErrorCodigo;
    private javax.swing.JLabel lblErrorDescripcion;
    private javax.swing.JLabel lblErrorGarantia;
    private javax.swing.JLabel lblErrorNombre;
    private javax.swing.JLabel lblErrorPrecio;
    private javax.swing.JLabel lblErrorStock;
    private RSMaterialComponent.RSTextFieldOne nombreProducto;
    private RSMaterialComponent.RSTextFieldOne stockActual;
    private javax.swing.JTable tabla;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscarCategoria;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtNumero;
    // End of variables declaration//GEN-END:variables
}
