package views.categorias;

import controllers.CategoriasController;

import helpers.reutilizacion.FormValidate;
import helpers.reutilizacion.General;
import helpers.reutilizacion.VentanaTarjeta;

import java.awt.Color;

import views.productos.formInsertProducto;

/**
 * New category, opened from the category table of formInsertProducto; formUpdateCategoria reuses
 * this window and overrides guardar().
 */
public class formInsertCategoria extends VentanaTarjeta {

    /**
     * The field is protected so formUpdateCategoria's guardar() can use the same controller.
     */
    protected final CategoriasController categCL = new CategoriasController();

    public formInsertCategoria(formInsertProducto principal) {
        super("Nueva Categoria");
        initComponents();
        fotoPerfil.setVisible(false);
        colores(new Color(0, 204, 0), new Color(7, 109, 7));
        // White hides the placeholder error text until validation gives the label a visible
        // colour.
        lblErrorCategoria.setForeground(Color.white);
    }

    /**
     * Saves the typed name; true when the database took it.
     */
    protected boolean guardar() {
        // The values are, in order: the name, estatus 1, the current user and the current time.
        // infoCategoria treats estatus "1" as enabled, so a new category starts enabled.
        return categCL.newCategoria(new Object[]{txtCategoria.getText(), 1, General.getUsuario(), General.getNow()});
    }

    /**
     * Saves, then reloads the category table of the product form that opened the category windows.
     */
    @Override
    protected void accion() {
        // The name's length is checked with the bounds 2 and 100. Nothing is saved when the check
        // fails.
        if (valido(FormValidate.validarCampos(txtCategoria, lblErrorCategoria, "minmaxienght", 2, 100))) {
            // The reload goes through the static CategoriasController.principalFormInsertProducto,
            // not the constructor argument. That field must be set before this window can save.
            terminar(guardar(), "Categoria guardada con éxito",
                    () -> CategoriasController.principalFormInsertProducto.iniTabsCategoria());
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtCategoria = new RSMaterialComponent.RSTextFieldOne();
        lblErrorCategoria = new javax.swing.JLabel();

        tarjeta.setPreferredSize(new java.awt.Dimension(520, 85));

        txtCategoria.setBorderColor(new java.awt.Color(204, 204, 204));
        txtCategoria.setPlaceholder("Nombre de la categoria");
        txtCategoria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtCategoriaKeyTyped(evt);
            }
        });
        tarjeta.add(txtCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 25, 460, 40));

        lblErrorCategoria.setText("etiqueta de error");
        tarjeta.add(lblErrorCategoria, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 65, 460, 20));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void txtCategoriaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtCategoriaKeyTyped
        FormValidate.letrasField(evt);
    }//GEN-LAST:event_txtCategoriaKeyTyped

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblErrorCategoria;
    /**
     * The field is protected so formUpdateCategoria can prefill it and read the new name.
     */
    protected RSMaterialComponent.RSTextFieldOne txtCategoria;
    // End of variables declaration//GEN-END:variables
}
