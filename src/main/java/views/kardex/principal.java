package views.kardex;

import controllers.PdfController;

import helpers.reutilizacion.PantallaLista;

/**
 * Pantalla de compras del menú: facturas de proveedores (PDF) activas e inactivas, búsqueda y
 * registro de una nueva entrada de mercancía.
 */
public class principal extends PantallaLista {

    public principal() {
        // Each method reference is bound to its own new PdfController. Together with iniPrincipal
        // and nuevo, this screen uses four separate instances.
        super("Compras", "Buscar por proveedor, archivo, fecha, estatus o usuario",
                new PdfController()::listarPdf, new PdfController()::getTotalPdf,
                "id", "Acciones", "Proveedor", "Almacén", "Archivo PDF", "Registrado por", "Fecha", "Estatus");
        new PdfController().iniPrincipal(this);
    }

    @Override
    protected void nuevo() {
        new PdfController().showFormInsert(this);
    }
}
