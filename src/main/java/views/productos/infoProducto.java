/*
 * Shows the details of one product in a window and offers actions on it. The constructor reads
 * named values from an RSObjectArray and fills the labels with them. It styles the status icon and
 * toggle button from the "estatusPRO" text, draws a Code128 barcode of the unique product code,
 * loads the product photo through ProductosController, and fills a TicketData for printing. The
 * buttons then close the window, toggle the product's status and refresh the main view, save the
 * drawn barcode image to a file, or open a print window with the ticket data. iniCodigo must run
 * after initComponents, because it scales the barcode to the label's laid-out size.
 */
package views.productos;

import controllers.ProductosController;

import helpers.reutilizacion.General;
import helpers.reutilizacion.RSObjectArray;

import impresion.TicketData;
import impresion.imprimir;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import jbarcodebean.JBarcodeBean;

import net.sourceforge.jbarcodebean.model.Code128;

import rojeru_san.complementos.RSEffectFade;
import rojeru_san.complementos.RSUtilities;
import rojeru_san.efectos.ValoresEnum;

/**
 * Frame built from one product's values. Its handlers read state set in the constructor: datos,
 * imagen and data.
 */
public class infoProducto extends javax.swing.JFrame {

    /**
     * Controller for this window's two database-facing calls, listarImg for the photo and
     * updateEstatusProducto for the status toggle.
     */
    private ProductosController prodCL = new ProductosController();
    /**
     * Replaced by the constructor's argument. The status handler reads "id" and "estatus" from it,
     * so those keys must be present for the toggle to work.
     */
    private RSObjectArray datos = new RSObjectArray();
    //Codigo de barras
    JBarcodeBean barcode = new JBarcodeBean();
    /**
     * This window's barcode, drawn at construction.
     */
    private java.awt.image.BufferedImage imagen = null;
    /**
     * Copied from the "id" value and used here only to fetch the product photo.
     */
    private String idProducto;
    /**
     * Filled at the end of the constructor with product name, code and category. The same object
     * is handed to every print window this frame opens.
     */
    TicketData data = new TicketData();

    /**
     * Expects these keys: nombre, codigounicoproducto, nombrecategoria, stockactual, precio,
     * descripcion, usuarioregistro, usuarioedito, estatusPRO, id and estatus. Each one read
     * through a (String) cast must hold a String or null, or a ClassCastException is thrown.
     */
    public infoProducto(RSObjectArray parametros) {
        // Keeps the caller's object itself so the status handler later sees the same "id" and
        // "estatus".
        datos = parametros;
        // Runs before initComponents, whose closing pack() sizes the frame again from its
        // components.
        RSUtilities.setFullScreenJFrame(this);//Tamaño completo del Escritorio
        // Must come before any label is touched, because the components are only created here.
        initComponents();
        //Animacion al abrir la ventana
        RSEffectFade.setFadeWindowIn(this, 30, .3f);
        // Centering runs after pack() inside initComponents, so it uses the packed frame size.
        RSUtilities.setCenterWindow(this);
        RSUtilities.setOpaqueWindow(this, false);//Comprobar la transparencia soporte
        // Makes the dark background panel partly see-through, so the desktop shows around the
        // white card.
        RSUtilities.setOpacityComponent(pnlForm, 150);//150 de opacidad
        lblNombreCompleto.setText((String) parametros.getValue("nombre"));
        // The unique code goes into the barcode label as text, and iniCodigo later reads it back
        // from here. The label therefore shows the code string beside the barcode icon.
        lblImagen.setText((String) parametros.getValue("codigounicoproducto"));
        lblCategoria.setText((String) parametros.getValue("nombrecategoria"));
        // Stock must already be a String. A numeric object here fails the cast and is not
        // converted.
        lblStockActual.setText((String) parametros.getValue("stockactual"));
        // The price may be any object. toString() then parseDouble turns, for example, an Integer
        // 1500 into 1500.0 before formateaMiles formats it. Non-numeric text throws
        // NumberFormatException, and a missing price throws NullPointerException.
        lblPrecio.setText(General.formateaMiles.format(
                Double.parseDouble(parametros.getValue("precio").toString())
        ));
        // The text area is read-only (set in initComponents), so this text is display only.
        descripcion.setText((String) parametros.getValue("descripcion"));
        lblRegistro.setText((String) parametros.getValue("usuarioregistro"));
        lblEdito.setText((String) parametros.getValue("usuarioedito"));
        // The raw status text is shown as is. The branch below decides only colors, icons and the
        // button's wording.
        lblEstatus.setText((String) parametros.getValue("estatusPRO"));
        //Cambio de Icons
        if (parametros.getValue("estatusPRO").equals("Activo")) {
            // Both branches set the same radio icon, so only the foreground color tells active
            // (success color) from inactive (danger color).
            iconoEstatusPoducto.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
            iconoEstatusPoducto.setForeground(General.bg_success);
            // Active products get a red button offering to disable them. The DELETE icon from
            // initComponents is kept.
            btnEstatusC.setText("Inhabilitar");
            btnEstatusC.setBackground(new Color(204, 0, 0));
            btnEstatusC.setBackgroundHover(new Color(221, 11, 11));
        } else {
            iconoEstatusPoducto.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
            iconoEstatusPoducto.setForeground(General.bg_danger);
            // Inactive products get a green button offering to enable them. The icon is switched
            // to CHECK to match.
            btnEstatusC.setText("Habilitar");
            btnEstatusC.setBackground(new Color(0, 153, 51));
            btnEstatusC.setBackgroundHover(new Color(13, 178, 68));
            btnEstatusC.setIcons(ValoresEnum.ICONS.CHECK);
        }
        // Encodes the code just put in lblImagen. It relies on initComponents having run pack(),
        // so the label has a non-zero size for scaling.
        iniCodigo(lblImagen.getText());
        // Cast to String, so an "id" stored as a number would throw ClassCastException here.
        idProducto = (String) parametros.getValue("id");
        ImageIcon img = prodCL.listarImg(idProducto);
        // Replaces the placeholder "noimagen" picture set in initComponents with the stored photo.
        fotoPerfilProducto.setImagen(img);

        //Datos para impresion
        data.producto = "".equals(lblNombreCompleto.getText()) ? "sin datos" : lblNombreCompleto.getText();
        data.codigo = (String) parametros.getValue("codigounicoproducto");
        data.categoria = (String) parametros.getValue("nombrecategoria");
    }

    /**
     * Draws the Code128 barcode for the given text into imagen, then shows a copy scaled to
     * lblImagen's size as that label's icon.
     */
    void iniCodigo(String codigo) {
        barcode.setCodeType(new Code128());
        barcode.setCode(codigo);
        // Asks the library to add the Code128 check character to the encoded value.
        barcode.setCheckDigit(true);
//        Crea la imagen
        BufferedImage imag = new BufferedImage(240, 65, BufferedImage.TYPE_INT_RGB);
        // barcode.draw paints onto the 240x65 buffer; the result is kept in this window's field so
        // the download button saves exactly the image shown here.
        imagen = barcode.draw(imag);
        // Wraps the drawn image so its Image can be scaled for display. imagen itself keeps the
        // unscaled 240x65 pixels.
        ImageIcon barras = new ImageIcon(imagen);
        // Scales to the label's laid-out bounds (240x70 from its constraints), so the
        // 65-pixel-high drawing is stretched to 70. Image.getScaledInstance throws
        // IllegalArgumentException for a zero width or height, which is what an unlaid-out label
        // would give.
        Icon icono = new ImageIcon(barras.getImage().getScaledInstance(lblImagen.getWidth(), lblImagen.getHeight(), Image.SCALE_DEFAULT));
        lblImagen.setIcon(icono);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlForm = new javax.swing.JPanel();
        rSPanelBorder1 = new RSMaterialComponent.RSPanelBorder();
        fotoPerfilProducto = new RSMaterialComponent.RSPanelBorderImage();
        rSPanelMaterialGradient1 = new RSMaterialComponent.RSPanelMaterialGradient();
        jLabel1 = new javax.swing.JLabel();
        btnCerrar = new RSMaterialComponent.RSButtonIconOne();
        jLabel3 = new javax.swing.JLabel();
        lblRegistro = new javax.swing.JLabel();
        lblEstatus = new javax.swing.JLabel();
        iconoEstatusPoducto = new RSMaterialComponent.RSLabelIcon();
        btnEstatusC = new RSMaterialComponent.RSButtonMaterialIconOne();
        lblNombreCompleto = new javax.swing.JLabel();
        rSButtonIconOne1 = new RSMaterialComponent.RSButtonIconOne();
        lblCodigo1 = new javax.swing.JLabel();
        lblCodigo2 = new javax.swing.JLabel();
        lblCategoria = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        lblEdito = new javax.swing.JLabel();
        rSLabelIcon3 = new RSMaterialComponent.RSLabelIcon();
        jScrollPane2 = new javax.swing.JScrollPane();
        descripcion = new javax.swing.JTextArea();
        iconoEstatusPoducto2 = new RSMaterialComponent.RSLabelIcon();
        lblPrecio = new javax.swing.JLabel();
        lblImagen = new javax.swing.JLabel();
        rSButtonIconOne2 = new RSMaterialComponent.RSButtonIconOne();
        lblCod3 = new javax.swing.JLabel();
        lblStockActual = new javax.swing.JLabel();

        // Closing the window frees only this frame and leaves the rest of the application running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        pnlForm.setBackground(new java.awt.Color(0, 0, 0));

        rSPanelBorder1.setBackground(new java.awt.Color(255, 255, 255));
        rSPanelBorder1.setForeground(new java.awt.Color(0, 0, 51));
        rSPanelBorder1.setBgBorder(new java.awt.Color(0, 0, 255));
        rSPanelBorder1.setRound(5);
        rSPanelBorder1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // Placeholder picture shown until the constructor loads the product's own photo.
        fotoPerfilProducto.setImagen(new javax.swing.ImageIcon(getClass().getResource("/resources/noimagen.png"))); // NOI18N
        // Draws the photo inside a circle with a 3-pixel border. The panel is 175x175, as set by
        // its layout below.
        fotoPerfilProducto.setShapePanel(ValoresEnum.PANEL_FORMA.CIRCLE);
        fotoPerfilProducto.setWidthBorder(3);

        javax.swing.GroupLayout fotoPerfilProductoLayout = new javax.swing.GroupLayout(fotoPerfilProducto);
        fotoPerfilProducto.setLayout(fotoPerfilProductoLayout);
        fotoPerfilProductoLayout.setHorizontalGroup(
            fotoPerfilProductoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 175, Short.MAX_VALUE)
        );
        fotoPerfilProductoLayout.setVerticalGroup(
            fotoPerfilProductoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 175, Short.MAX_VALUE)
        );

        rSPanelBorder1.add(fotoPerfilProducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 100, -1, -1));

        rSPanelMaterialGradient1.setBackground(new java.awt.Color(0, 0, 204));
        rSPanelMaterialGradient1.setColorPrimario(new java.awt.Color(0, 176, 255));
        rSPanelMaterialGradient1.setColorSecundario(new java.awt.Color(0, 0, 255));
        rSPanelMaterialGradient1.setGradiente(RSMaterialComponent.RSPanelMaterialGradient.Gradiente.CIRCULAR);
        rSPanelMaterialGradient1.setShadowTop(false);

        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setFont(new java.awt.Font("Segoe UI", 1, 24)); // NOI18N
        jLabel1.setForeground(new java.awt.Color(255, 255, 255));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Header title shown in white on the gradient.
        jLabel1.setText("Infromación del Producto");

        btnCerrar.setBackground(new java.awt.Color(255, 0, 0));
        btnCerrar.setToolTipText("Cerrar");
        btnCerrar.setBackgroundHover(new java.awt.Color(204, 0, 0));
        btnCerrar.setIcons(ValoresEnum.ICONS.CLOSE);
        btnCerrar.setRound(8);
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCerrarActionPerformed(evt);
            }
        });

        jLabel3.setForeground(new java.awt.Color(255, 255, 255));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("Producto Registrado Por:");

        lblRegistro.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblRegistro.setForeground(new java.awt.Color(255, 255, 255));
        lblRegistro.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text replaced by "usuarioregistro" in the constructor.
        lblRegistro.setText("registro");

        javax.swing.GroupLayout rSPanelMaterialGradient1Layout = new javax.swing.GroupLayout(rSPanelMaterialGradient1);
        rSPanelMaterialGradient1.setLayout(rSPanelMaterialGradient1Layout);
        rSPanelMaterialGradient1Layout.setHorizontalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                        .addGap(36, 36, 36)
                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 386, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rSPanelMaterialGradient1Layout.createSequentialGroup()
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(lblRegistro, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 323, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(33, 33, 33)))
                .addComponent(btnCerrar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        rSPanelMaterialGradient1Layout.setVerticalGroup(
            rSPanelMaterialGradient1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(rSPanelMaterialGradient1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(btnCerrar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(rSPanelMaterialGradient1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblRegistro)
                .addContainerGap(72, Short.MAX_VALUE))
        );

        // Header spans the full 480-pixel width of the card at the top.
        rSPanelBorder1.add(rSPanelMaterialGradient1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 480, -1));

        lblEstatus.setFont(new java.awt.Font("Segoe UI", 0, 14)); // NOI18N
        lblEstatus.setForeground(new java.awt.Color(102, 102, 102));
        lblEstatus.setText("Estatus");
        // Status text placed right of the status icon at x=340 on the same row.
        rSPanelBorder1.add(lblEstatus, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 160, -1, 40));

        iconoEstatusPoducto.setForeground(new java.awt.Color(0, 0, 0));
        iconoEstatusPoducto.setIcons(ValoresEnum.ICONS.RADIO_BUTTON_CHECKED);
        rSPanelBorder1.add(iconoEstatusPoducto, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 160, 40, -1));

        btnEstatusC.setBackground(new java.awt.Color(255, 0, 0));
        btnEstatusC.setBackgroundHover(new java.awt.Color(204, 0, 0));
        btnEstatusC.setIcons(ValoresEnum.ICONS.DELETE);
        // Default text and colors for an active product. The constructor overwrites them for
        // either status.
        btnEstatusC.setLabel("Inhabilitar");
        btnEstatusC.setRound(5);
        // Toggles the product status. See btnEstatusCActionPerformed.
        btnEstatusC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnEstatusCActionPerformed(evt);
            }
        });
        // Toggle button at the bottom right of the card, 107 pixels wide.
        rSPanelBorder1.add(btnEstatusC, new org.netbeans.lib.awtextra.AbsoluteConstraints(360, 650, 107, -1));

        lblNombreCompleto.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblNombreCompleto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblNombreCompleto.setText("Nombre");
        rSPanelBorder1.add(lblNombreCompleto, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 280, 460, -1));

        rSButtonIconOne1.setToolTipText("Descargar Codigo");
        rSButtonIconOne1.setIcons(ValoresEnum.ICONS.VERTICAL_ALIGN_BOTTOM);
        // Saves the drawn barcode image through rSButtonIconOne1ActionPerformed.
        rSButtonIconOne1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rSButtonIconOne1ActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(rSButtonIconOne1, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 300, 40, -1));

        lblCodigo1.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblCodigo1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblCodigo1.setText("Codigo de barras:");
        rSPanelBorder1.add(lblCodigo1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 340, 150, -1));

        lblCodigo2.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblCodigo2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblCodigo2.setText("Categoria:");
        rSPanelBorder1.add(lblCodigo2, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 400, 90, -1));

        lblCategoria.setForeground(new java.awt.Color(102, 102, 102));
        lblCategoria.setText("categoria");
        rSPanelBorder1.add(lblCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 390, -1, 46));

        jLabel4.setBackground(new java.awt.Color(255, 255, 255));
        jLabel4.setFont(new java.awt.Font("Segoe UI", 0, 14)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(102, 102, 102));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("Producto Editado Por:");
        rSPanelBorder1.add(jLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 630, 140, 20));

        lblEdito.setFont(new java.awt.Font("Segoe UI", 2, 14)); // NOI18N
        lblEdito.setForeground(new java.awt.Color(102, 102, 102));
        lblEdito.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        lblEdito.setText("editado");
        // Placeholder text replaced by "usuarioedito" in the constructor.
        rSPanelBorder1.add(lblEdito, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 630, 270, 20));

        rSLabelIcon3.setForeground(new java.awt.Color(0, 0, 0));
        rSLabelIcon3.setIcons(ValoresEnum.ICONS.INFO);
        rSLabelIcon3.setSizeIcon(45.0F);
        rSPanelBorder1.add(rSLabelIcon3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 520, -1, 46));

        // Description is shown read-only inside the scroll pane.
        descripcion.setEditable(false);
        descripcion.setColumns(20);
        descripcion.setRows(5);
        jScrollPane2.setViewportView(descripcion);

        rSPanelBorder1.add(jScrollPane2, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 530, 410, 90));

        iconoEstatusPoducto2.setForeground(new java.awt.Color(0, 0, 0));
        iconoEstatusPoducto2.setIcons(ValoresEnum.ICONS.MONETIZATION_ON);
        rSPanelBorder1.add(iconoEstatusPoducto2, new org.netbeans.lib.awtextra.AbsoluteConstraints(340, 200, 40, -1));

        lblPrecio.setFont(new java.awt.Font("Segoe UI", 0, 14)); // NOI18N
        lblPrecio.setForeground(new java.awt.Color(102, 102, 102));
        lblPrecio.setText("Precio");
        rSPanelBorder1.add(lblPrecio, new org.netbeans.lib.awtextra.AbsoluteConstraints(380, 200, -1, 40));

        lblImagen.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImagen.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 102, 153)));
        // Bounds of 240x70 fix the size that iniCodigo scales the barcode into.
        rSPanelBorder1.add(lblImagen, new org.netbeans.lib.awtextra.AbsoluteConstraints(170, 320, 240, 70));

        rSButtonIconOne2.setToolTipText("Descargar Codigo");
        rSButtonIconOne2.setIcons(ValoresEnum.ICONS.PRINT);
        // Opens the print window through rSButtonIconOne2ActionPerformed.
        rSButtonIconOne2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rSButtonIconOne2ActionPerformed(evt);
            }
        });
        rSPanelBorder1.add(rSButtonIconOne2, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 370, 40, -1));

        lblCod3.setFont(new java.awt.Font("Segoe UI", 1, 18)); // NOI18N
        lblCod3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblCod3.setText("Stock Actual:");
        rSPanelBorder1.add(lblCod3, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 440, 130, -1));

        lblStockActual.setForeground(new java.awt.Color(102, 102, 102));
        lblStockActual.setText("stock");
        // Placeholder text replaced by "stockactual" in the constructor.
        rSPanelBorder1.add(lblStockActual, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 430, -1, 46));

        javax.swing.GroupLayout pnlFormLayout = new javax.swing.GroupLayout(pnlForm);
        pnlForm.setLayout(pnlFormLayout);
        pnlFormLayout.setHorizontalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlFormLayout.setVerticalGroup(
            pnlFormLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlFormLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(rSPanelBorder1, javax.swing.GroupLayout.PREFERRED_SIZE, 699, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pnlForm, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Lays out every component and gives lblImagen its final size, which iniCodigo needs.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCerrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCerrarActionPerformed
        // Frees this frame. No data is saved or refreshed.
        dispose();
    }//GEN-LAST:event_btnCerrarActionPerformed

    /**
     * Sends the stored id and estatus to updateEstatusProducto. On success or failure it closes
     * this frame, reloads the main view's tabs, then shows an alert. ProductosController.principal
     * must be set, or this throws NullPointerException.
     */
    private void btnEstatusCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnEstatusCActionPerformed
        // Passes the values as held in datos at construction, so the toggle uses the status the
        // window was opened with.
        boolean resultado = prodCL.updateEstatusProducto(datos.getValue("id"), datos.getValue("estatus"));
        if (resultado) {
            dispose();
            // Reloads the main view so its lists show the new status.
            ProductosController.principal.iniTabs();
            // "estatus" must be numeric text or a number. Anything else throws
            // NumberFormatException.
            int estatus = Integer.parseInt(datos.getValue("estatus").toString());
            // The message follows the status before the toggle: 1 reports "Inhabilitado" and any
            // other number reports "Habilitado".
            if (estatus == 1) {
                General.showAlert(this, "Alerta", "Producto Inhabilitado con Exito", "success");
            } else {
                General.showAlert(this, "Alerta", "Producto Habilitado con Exito", "success");
            }

        } else {
            // The failure path also closes and refreshes, so the main view stays in step with the
            // database either way.
            dispose();
            ProductosController.principal.iniTabs();
            // The alert is given this frame as owner even though it has already been disposed.
            General.showAlert(this, "Ops, algo salio mal", "No se pudo completar la solicitud", "error");
        }
    }//GEN-LAST:event_btnEstatusCActionPerformed

    /**
     * Saves the unscaled 240x65 barcode image from imagen. A false result from
     * General.getGuardarImagen shows a warning instead of the success alert.
     */
    private void rSButtonIconOne1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rSButtonIconOne1ActionPerformed
        boolean result = General.getGuardarImagen(imagen);
        if (result) {
            General.showAlert(this, "¡Muy Bien Hecho!", "Archivo Guardado con éxito", "success");
        } else {
            General.showAlert(this, "¡Aviso!", "No se Guardo el archivo", "warning");
        }
    }//GEN-LAST:event_rSButtonIconOne1ActionPerformed

    private void rSButtonIconOne2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rSButtonIconOne2ActionPerformed
        // Each click opens a new print window. All of them share the same TicketData object built
        // in the constructor.
        imprimir ventana = new imprimir();
        ventana.setDataCodigo(data);
        ventana.setVisible(true);
    }//GEN-LAST:event_rSButtonIconOne2ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus if it is installed. Otherwise the loop ends without a match and the
            // default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged at SEVERE and start-up continues without
            // rethrowing.
            java.util.logging.Logger.getLogger(infoProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(infoProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(infoProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(infoProducto.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private RSMaterialComponent.RSButtonIconOne btnCerrar;
    /**
     * Toggle button whose text, colors and icon are set twice, first by initComponents and then by
     * the constructor according to status.
     */
    private RSMaterialComponent.RSButtonMaterialIconOne btnEstatusC;
    private javax.swing.JTextArea descripcion;
    private RSMaterialComponent.RSPanelBorderImage fotoPerfilProducto;
    /**
     * Status icon. Its color, not its shape, tells active from inactive.
     */
    private RSMaterialComponent.RSLabelIcon iconoEstatusPoducto;
    /**
     * Price row icon, placed left of lblPrecio.
     */
    private RSMaterialComponent.RSLabelIcon iconoEstatusPoducto2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblCategoria;
    private javax.swing.JLabel lblCod3;
    private javax.swing.JLabel lblCodigo1;
    private javax.swing.JLabel lblCodigo2;
    private javax.swing.JLabel lblEdito;
    private javax.swing.JLabel lblEstatus;
    /**
     * Holds both the product code as text and the scaled barcode as icon. iniCodigo reads the code
     * back from this label's text.
     */
    private javax.swing.JLabel lblImagen;
    private javax.swing.JLabel lblNombreCompleto;
    private javax.swing.JLabel lblPrecio;
    private javax.swing.JLabel lblRegistro;
    private javax.swing.JLabel lblStockActual;
    private javax.swing.JPanel pnlForm;
    /**
     * Download button feeding imagen to the file save.
     */
    private RSMaterialComponent.RSButtonIconOne rSButtonIconOne1;
    /**
     * Print button passing data to a new print window.
     */
    private RSMaterialComponent.RSButtonIconOne rSButtonIconOne2;
    private RSMaterialComponent.RSLabelIcon rSLabelIcon3;
    private RSMaterialComponent.RSPanelBorder rSPanelBorder1;
    private RSMaterialComponent.RSPanelMaterialGradient rSPanelMaterialGradient1;
    // End of variables declaration//GEN-END:variables
}
