package helpers.reutilizacion;

import java.util.LinkedHashMap;

/**
 * Key to value bag that carries rows and form data between views, controllers and models. Keys
 * keep the order they were added in; a missing key reads as null.
 */
public class RSObjectArray {

    private final LinkedHashMap<String, Object> datos = new LinkedHashMap<>();

    public RSObjectArray() {
    }

    // A repeated key overwrites the value and keeps its first position.
    public void add(String key, Object value) {
        datos.put(key, value);
    }

    public Object getValue(String key) {
        return datos.get(key);
    }

    public Object get(String key) {
        // The same lookup as getValue.
        return datos.get(key);
    }

    @Override
    public String toString() {
        // Prints the entries in insertion order, for example {titulo=..., msg=...}.
        return datos.toString();
    }
}
