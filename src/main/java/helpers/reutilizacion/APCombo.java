package helpers.reutilizacion;

/**
 * Combo box item: key is the text shown, value is the id behind it.
 */
public class APCombo {

    private final String key;
    private final String value;

    /**
     * There is no equals override, so the combo matches a selected item by identity. Select with
     * the instance it already holds.
     */
    public APCombo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    // The combo and AutoCompleteDecorator show and match items by this text.
    @Override
    public String toString() {
        return key;
    }
}
