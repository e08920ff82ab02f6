package controllers;

import helpers.reutilizacion.RSObjectArray;

import models.ConfigModel;

public class ConfigController {

    private ConfigModel configModel;
    /**
     * Static default printer name shared by every instance.
     */
    public static String impresora = "impresora58";
    /**
     * Kept as text; "0" until something assigns a value.
     */
    public String porcentajePuntos = "0";

    public ConfigController() {
        configModel = new ConfigModel();
    }

    /**
     * Cambia el estado de un parámetro específico.
     */
    public boolean cambiarEstadoParametro(String nombre, boolean estado, RSObjectArray datos) {
        // The success message is printed only when the model saved the parameter.
        if (!configModel.actualizarConfiguracionCompleta(nombre, estado, datos)) {
            return false;
        }
        System.out.println("Parámetro " + nombre + " actualizado con éxito.");
        return true;
    }

    /**
     * Verifica si un parámetro específico está activo.
     */
    public boolean esParametroActivo(String nombre) {
        return configModel.esParametroActivo(nombre);
    }

    /**
     * Obtiene el valor adicional de un parámetro.
     */
    public String obtenerValorExtra(String nombre) {
        return configModel.obtenerValorExtra(nombre);
    }
}
