package helpers.reutilizacion;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer of the "Acciones" column: the cell holds the panel of buttons built by
 * General.crearPanelBotones, which is shown as it is.
 */
public class BotonTablaRenderer implements TableCellRenderer {

    public BotonTablaRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The same panel serves both drawing and editing, so the buttons look alike in both. A
        // non-component value draws an empty cell.
        return value instanceof Component ? (Component) value : new JPanel();
    }
}
