/*
 * Opens a read-only card for one category, using estatusCL for the status shown, and sends its
 * stored estatus to the controller to change whether it is enabled. Afterwards it reloads the
 * category tabs of the product form held in CategoriasController.
 */
package views.categorias;

import controllers.CategoriasController;

import helpers.reutilizacion.RSObjectArray;
import helpers.reutilizacion.VentanaTarjeta;

/**
 * Shows a category (keys id, categoria, estatus, usuarioregistro, estatusCL) and enables or
 * disables it.
 */
public class infoCategoria extends VentanaTarjeta {

    private final CategoriasController categCL = new CategoriasController();
    private final RSObjectArray datos;

    public infoCategoria(RSObjectArray datos) {
        super("Información de la Categoria");
        this.datos = datos;
        fotoPerfil.setVisible(false);
        mostrarInfo((String) datos.getValue("categoria"), (String) datos.getValue("estatusCL"),
                "Activo".equals(datos.getValue("estatusCL")), "Registrada por:", (String) datos.getValue("usuarioregistro"));
    }

    @Override
    protected void accion() {
        // The message is chosen from the status before the change: estatus "1" gives the disabled
        // text, and any other value gives the enabled text.
        terminar(categCL.updateEstatusCategorias(datos.getValue("id"), datos.getValue("estatus")),
                "1".equals(datos.getValue("estatus")) ? "Categoria Inhabilitada con Exito" : "Categoria Habilitada con Exito",
                () -> CategoriasController.principalFormInsertProducto.iniTabsCategoria());
    }
}
