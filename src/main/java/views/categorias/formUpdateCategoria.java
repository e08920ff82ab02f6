/*
 * Reuses the new-category window to rename an existing category, keeping the row passed in and
 * saving through guardar() instead of an insert.
 */
package views.categorias;

import controllers.CategoriasController;

import helpers.reutilizacion.RSObjectArray;

/**
 * Edits a category's name (keys id, categoria); the window is formInsertCategoria's.
 */
public class formUpdateCategoria extends formInsertCategoria {

    private final RSObjectArray datos;

    public formUpdateCategoria(RSObjectArray datos) {
        super(CategoriasController.principalFormInsertProducto);
        this.datos = datos;
        lblTitulo.setText("Editar Categoria");
        txtCategoria.setText((String) datos.getValue("categoria"));
    }

    @Override
    protected boolean guardar() {
        // Only the categoria column goes into the change set, which is keyed by the kept id.
        RSObjectArray nuevos = new RSObjectArray();
        nuevos.add("categoria", txtCategoria.getText());
        return categCL.updateInfoCategorias(datos.getValue("id"), nuevos);
    }
}
