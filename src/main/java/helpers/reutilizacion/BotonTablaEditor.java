package helpers.reutilizacion;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the "Acciones" column: it hands out the cell's own panel of buttons so that they
 * receive the clicks while the row is being edited (their listeners read tabla.getEditingRow()).
 */
public class BotonTablaEditor extends AbstractCellEditor implements TableCellEditor {

    private Object valor;

    // The check box of the classic DefaultCellEditor form is not needed (callers pass null):
    // the editor component is the panel held in the cell.
    public BotonTablaEditor(JCheckBox checkBox) {
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The cell's own panel is kept and handed back by getCellEditorValue, so stopping the edit
        // writes the same panel back into the cell.
        valor = value;
        // A value that is not a component gives an empty panel.
        return value instanceof Component ? (Component) value : new JPanel();
    }

    @Override
    public Object getCellEditorValue() {
        return valor;
    }
}
