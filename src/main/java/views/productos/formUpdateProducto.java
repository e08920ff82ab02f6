package views.productos;

import controllers.CategoriasController;
import controllers.ProductosController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import java.awt.Color;
import java.awt.Image;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import necesario.FormatoDinero;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

import rsscalelabel.RSScaleLabel;

/**
 * Edits a product with the keys ProductosController.showEditinfo gives (id, idCategoria,
 * codigounicoproducto, nombre, nombrecategoria, stockactual, precio, garantia, descripcion).
 */
public class formUpdateProducto extends javax.swing.JFrame {

    private final ProductosController prodCL = new ProductosController();
    private final CategoriasController categCL = new CategoriasController();
    private final RSObjectArray datos;
    private String idCategoria;
    /**
     * Path of a newly chosen photo; null keeps the stored one.
     */
    private String foto = null;

    public formUpdateProducto(RSObjectArray datos) {
        this.datos = datos;
        RSUtilities.setFullScreenJFrame(this);
        initComponents();
        RSEffectFade.setFadeWindowIn(this, 30, 0.3f);
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);
        RSUtilities.setOpacityComponent(pnlForm, 150);
        categCL.listarCategoria(tabla, "");
        iniCampos();
    }

    private void iniCampos() {
        lblErrorCodigo.setForeground(Color.white);
        lblErrorNombre.setForeground(Color.white);
        lblErrorCategoria.setForeground(Color.white);
        lblErrorStock.setForeground(Color.white);
        lblErrorPrecio.setForeground(Color.white);
        lblErrorGarantia.setForeground(Color.white);
        lblErrorDescripcion.setForeground(Color.white);
        idCategoria = (String) datos.getValue("idCategoria");
        codigo.setText((String) datos.getValue("codigounicoproducto"));
        nombreProducto.setText((String) datos.getValue("nombre"));
        categoria.setText((String) datos.getValue("nombrecategoria"));
        stockActual.setText((String) datos.getValue("stockactual"));
        txtNumero.setText((String) datos.getValue("precio"));
        FormatoDinero.aplicar(txtNumero);
        garantia.setSelectedItem(datos.getValue("garantia"));
        descripcion.setText((String) datos.getValue("descripcion"));
        ImageIcon img = prodCL.listarImg((String) datos.getValue("id"));
        if (img != null) {
            lblFoto.setIcon(new ImageIcon(img.getImage().getScaledInstance(200, 200, Image.SCALE_SMOOTH)));
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        lblFoto = new javax.swing.JLabel();
        btnOpen = new RSMaterialComponent.RSButtonIconOne();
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
        btnGuardar = new newscomponents.RSButtonIcon_new();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setBgBorder(new java.awt.Color(255, 136, 0));
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(255, 136, 0));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(204, 102, 0));
        rSPanelMaterialGradient1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Editar Producto");
        rSPanelMaterialGradient1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, 780, 40));

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setForeground(new java.awt.Color(255, 255, 255));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });
        rSPanelMaterialGradient1.add(btnCerrar, new org.netbeans.lib.awtextra.AbsoluteConstraints(850, 10, 40, 40));

        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 900, 60));

        lblFoto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblFoto.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 2));
        rSPanelBorder1.add(lblFoto, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, 200, 200));

        btnOpen.setBackground(new java.awt.Color(255, 136, 0));
        btnOpen.setForeground(new java.awt.Color(255, 255, 255));
        btnOpen.setText("Cambiar foto");
        btnOpen.setToolTipText("Buscar Foto");
        btnOpen.setIcons(ValoresEnum.ICONS.FOLDER);
        btnOpen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOpenActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnOpen, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 290, 200, 35));

        codigo.setBorderColor(new java.awt.Color(204, 204, 204));
        codigo.setPlaceholder("Codigo Producto");
        rSPanelBorder1.add(codigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 80, 300, 40));

        lblErrorCodigo.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorCodigo, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 120, 300, 20));

        nombreProducto.setBorderColor(new java.awt.Color(204, 204, 204));
        nombreProducto.setPlaceholder("Nombre Producto");
        rSPanelBorder1.add(nombreProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 145, 300, 40));

        lblErrorNombre.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorNombre, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 185, 300, 20));

        stockActual.setBorderColor(new java.awt.Color(204, 204, 204));
        stockActual.setPlaceholder("Stock");
        stockActual.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                stockActualKeyTyped(evt);
            }
        });
        rSPanelBorder1.add(stockActual, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 210, 100, 40));

        lblErrorStock.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorStock, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 250, 100, 20));

        txtNumero.setColorMaterial(new java.awt.Color(0, 204, 204));
        txtNumero.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        txtNumero.setPlaceholder("Precio");
        txtNumero.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtNumeroKeyReleased(evt);
            }
        });
        rSPanelBorder1.add(txtNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 210, 190, 40));

        lblErrorPrecio.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorPrecio, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 250, 190, 20));

        garantia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Seleccionar Garantia", "0", "1 Mes", "2 Meses", "3 Meses", "4 Meses", "5 Meses", "6 Meses", "7 Meses", "8 Meses", "9 Meses", "10 Meses", "11 Meses", "12 Meses", " " }));
        garantia.setColorFondo(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.add(garantia, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 275, 300, 40));

        lblErrorGarantia.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorGarantia, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 315, 300, 20));

        categoria.setEditable(false);
        categoria.setBorderColor(new java.awt.Color(204, 204, 204));
        categoria.setPlaceholder("Categoria");
        rSPanelBorder1.add(categoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 80, 320, 40));

        lblErrorCategoria.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 120, 320, 20));

        txtBuscarCategoria.setColorMaterial(new java.awt.Color(102, 102, 102));
        txtBuscarCategoria.setIcons(ValoresEnum.ICONS.SEARCH);
        txtBuscarCategoria.setPlaceholder("Buscar Categoria");
        txtBuscarCategoria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtBuscarCategoriaKeyReleased(evt);
            }
        });
        rSPanelBorder1.add(txtBuscarCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 145, 320, 40));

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
        tabla.getColumnModel().getColumn(0).setMinWidth(0);
        tabla.getColumnModel().getColumn(0).setMaxWidth(0);

        rSPanelBorder1.add(jScrollPane1, new org.netbeans.lib.awtextra.AbsoluteConstraints(560, 190, 320, 145));

        jLabel2.setFont(new java.awt.Font("Segoe UI", 1, 14)); // NOI18N
        jLabel2.setText("Descripción:");
        rSPanelBorder1.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 345, 200, 25));

        descripcion.setColumns(20);
        descripcion.setLineWrap(true);
        descripcion.setRows(5);
        jScrollPane2.setViewportView(descripcion);

        rSPanelBorder1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 370, 860, 100));

        lblErrorDescripcion.setText("etiqueta de error");
        rSPanelBorder1.add(lblErrorDescripcion, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 470, 500, 20));

        btnGuardar.setBackground(new java.awt.Color(255, 136, 0));
        btnGuardar.setForeground(new java.awt.Color(255, 255, 255));
        btnGuardar.setText("Guardar");
        btnGuardar.setIcons(ValoresEnum.ICONS.SAVE);
        btnGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(btnGuardar, new org.netbeans.lib.awtextra.AbsoluteConstraints(750, 500, 130, 40));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 900, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
            .addGroup(pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 560, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(pnlForm, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    private void btnOpenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOpenActionPerformed
        String elegida = General.getFoto();
        if (elegida != null) {
            foto = elegida;
            RSScaleLabel.setScaleLabel(lblFoto, foto);
        }
    }//GEN-LAST:event_btnOpenActionPerformed

    private void stockActualKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_stockActualKeyTyped
        FormValidate.numberField(evt);
    }//GEN-LAST:event_stockActualKeyTyped

    private void txtNumeroKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyReleased
        FormatoDinero.aplicar(txtNumero);
    }//GEN-LAST:event_txtNumeroKeyReleased

    private void txtBuscarCategoriaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtBuscarCategoriaKeyReleased
        categCL.listarCategoria(tabla, txtBuscarCategoria.getText());
    }//GEN-LAST:event_txtBuscarCategoriaKeyReleased

    private void tablaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMouseClicked
        int fila = tabla.getSelectedRow();
        if (fila != -1) {
            idCategoria = tabla.getValueAt(fila, 0).toString();
            categoria.setText(tabla.getValueAt(fila, 1).toString());
        }
    }//GEN-LAST:event_tablaMouseClicked

    /**
     * Same checks as the add form; the photo column is only written when a new photo was chosen.
     */
    private void btnGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGuardarActionPerformed
        String codigoV = FormValidate.validarCampos(codigo, lblErrorCodigo, "requerid", 0, 0);
        String nombreV = FormValidate.validarCampos(nombreProducto, lblErrorNombre, "minienght", 2, 0);
        String categoriaV = FormValidate.validarCampos(categoria, lblErrorCategoria, "requerid", 0, 0);
        String stockV = FormValidate.validarCampos(stockActual, lblErrorStock, "minmaxienght", 1, 3);
        String precioV = FormValidate.validarCamposRSTextFieldMaterialIcon(txtNumero, lblErrorPrecio, "requerid");
        String garantiaV = FormValidate.validarComboBox(garantia, lblErrorGarantia, "requerid");
        String descripcionV = FormValidate.validarCamposTextArea(descripcion, lblErrorDescripcion, "minmaxienght", 0, 250);
        if (codigoV.equals("success") && nombreV.equals("success") && categoriaV.equals("success") && stockV.equals("success")
                && precioV.equals("success") && garantiaV.equals("success") && descripcionV.equals("success")) {
            RSObjectArray nuevos = new RSObjectArray();
            nuevos.add("codigounicoproducto", General.normalizarCodigoScanner(codigo.getText()));
            nuevos.add("nombre", nombreProducto.getText());
            nuevos.add("categoriaid", idCategoria);
            nuevos.add("stockactual", stockActual.getText());
            nuevos.add("precio", FormatoDinero.getValor(txtNumero.getText()));
            nuevos.add("garantia", garantia.getSelectedItem().toString());
            nuevos.add("descripcion", descripcion.getText());
            nuevos.add("usuarioeditoid", General.getUsuario());
            nuevos.add("fechaedito", General.getNow());
            InputStream archivofoto = null;
            try {
                archivofoto = foto == null ? null : new FileInputStream(foto);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(formUpdateProducto.class.getName()).log(Level.SEVERE, null, ex);
            }
            boolean result = prodCL.updateInfoProducto(datos.getValue("id"), nuevos, archivofoto, archivofoto != null);
            if (result) {
                dispose();
                if (ProductosController.principal != null) {
                    ProductosController.principal.iniTabs();
                }
                General.showAlert(this, "¡Muy Bien Hecho!", "Producto actualizado con éxito", "success");
            } else {
                General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
            }
        }
    }//GEN-LAST:event_btnGuardarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    private newscomponents.RSButtonIcon_new btnGuardar;
    private RSMaterialComponent.RSButtonIconOne btnOpen;
    private RSMaterialComponent.RSTextFieldOne categoria;
    private RSMaterialComponent.RSTextFieldOne codigo;
    private javax.swing.JTextArea descripcion;
    private RSMaterialComponent.RSComboBox garantia;
    private javax.swing.JLabel jLabel1;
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
    private javax.swing.JLabel lblFoto;
    private RSMaterialComponent.RSTextFieldOne nombreProducto;
    private javax.swing.JPanel pnlForm;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    private RSMaterialComponent.RSTextFieldOne stockActual;
    private javax.swing.JTable tabla;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtBuscarCategoria;
    private RSMaterialComponent.RSTextFieldMaterialIcon txtNumero;
    // End of variables declaration//GEN-END:variables
}
